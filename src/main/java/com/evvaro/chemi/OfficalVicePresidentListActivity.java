/*
 * Lists the vice presidents of the room passed in the extra, and opens a member's profile on tap.
 * onCreate reads the room, then loadVicePresidents starts OfficialViceListTask with the room id.
 * VicePresidentListLoader receives the result, and onItemClick reads individuals by the tapped
 * position.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvaro.chemi.adapter.IndividualSimpleAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.OfficialViceListTask;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 官方车友会副会长列表
 * <p>
 * Reads the room from the "groupRoomApi1VO" extra and lists its vice presidents
 * (/v1/group/member/getAdmins); VicePresidentListLoader fills the list. A row opens the profile.
 */
public class OfficalVicePresidentListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private TitleBar titleBar;
	ListView listView;
	View emptyView;
	IndividualSimpleAdapter adapter;
	List<IndividualVO> individuals;
	OfficialViceListTask loadTask;
	private GroupRoomVO room;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titlebar));
		titleBar.setTitle("副会长");
		titleBar.setBackButton(this);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.vice_president_listview);
		emptyView = findViewById(R.id.vice_president_empty);
		listView.setOnItemClickListener(this);
	}

	private void loadVicePresidents() {
		// Without a room there is no id to ask for, so the empty view replaces the list and no
		// task starts.
		if (room == null) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			return;
		}
		loadTask = new OfficialViceListTask(this, new VicePresidentListLoader(this), room.getRoomId());
		loadTask.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// individuals is null until the loader has set it. The bounds check drops clicks on
		// positions the list no longer holds.
		if (individuals == null || position < 0 || position >= individuals.size()) {
			return;
		}
		IndividualVO individual = individuals.get(position);
		if (individual == null) {
			return;
		}
		Intent intent = new Intent(this, PersondetailsTwoActivity.class);
		// PersondetailsTwoActivity receives the member's account id and jid under these keys.
		intent.putExtra("accountId", individual.getUserAccountId());
		intent.putExtra("jid", individual.getJid());
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offical_vice_president_list);
		room = (GroupRoomVO) getIntent().getSerializableExtra("groupRoomApi1VO");
		initTitleBar();
		initViews();
		loadVicePresidents();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
