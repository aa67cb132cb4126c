/*
 * Lists the members of one group in a pinned-header list. onCreate reads the room id (0 if absent)
 * and the type, titles the page by type, and shows a loading dialog. It then starts a
 * RoomMemberListTask for the first page of 50 members, with a MemberListLoadCallback built with
 * this activity. Tapping a row opens the person-details screen for the member at that position in
 * memberList.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.evvaro.chemi.adapter.IndividualPinnedAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomMemberListTask;
import com.evvaro.chemi.util.PinyinHelper;
import com.evvaro.chemi.view.MyPinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class GroupMemberListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private static final Integer MIN_MEMBERS = 6;
	private TitleBar titleBar;

	MyPinnedHeaderListView memberListView;
	LinearLayout headerLayout;

	RoomMemberListTask memberTask;

	IndividualPinnedAdapter memberAdapter;

	Integer roomId;

	String type;
	Dialog loadingDialog;

	private PinyinHelper pinyinHelper;
	private CacheGroupRoomManager groupRoomCache = CacheGroupRoomManager
			.getInstance();
	private CacheIndividualManager individualCache = CacheIndividualManager
			.getInstance();

	List<IndividualVO> allMembers = null;
	List<IndividualVO> memberList = null;
	List<IndividualVO> adminMembers = null;

	Handler handler = new MemberListHandler2(this);

	/**
	 * Paging for the member request is page index 0 with 50 members per page; only that first page
	 * is requested here.
	 */
	private int pageSize = 50;
	private int pageIndex = 0;

	private void initListView() {
		memberListView = (MyPinnedHeaderListView) findViewById(R.id.groupMemberList);
		memberListView.setOnItemClickListener(this);

		headerLayout = (LinearLayout) findViewById(R.id.no_record_header);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout));
		// Type "0" gets the fixed car-club title; any other value, including null, gets the string
		// resource.
		if ("0".equals(type)) {
			titleBar.setTitle("车友会成员");
		} else {
			titleBar.setTitle(R.string.groupmembers);
		}
		titleBar.setBackButton(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImageButton:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupmemberlist);

		pinyinHelper = PinyinHelper.getInstance();
		roomId = getIntent().getIntExtra("roomId", 0);
		type = getIntent().getStringExtra("type");
		initTitleBar();
		initListView();

		loadingDialog = new Dialog(this, R.style.dialog);
		loadingDialog.setContentView(R.layout.loading_bar_animate);
		// The spinner can be dismissed by touching outside it.
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.show();

		memberTask = new RoomMemberListTask(
				new MemberListLoadCallback(this), roomId, type,
				pageIndex, pageSize);
		memberTask.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position indexes memberList directly, so memberList must hold the members in the
		// order the list shows them.
		String accountId = memberList.get(position).getUserAccountId();
		String jid = memberList.get(position).getJid();
		Intent intent = new Intent(this, PersondetailsTwoActivity.class);
		intent.putExtra("accountId", accountId);
		intent.putExtra("jid", jid);
		startActivity(intent);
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
