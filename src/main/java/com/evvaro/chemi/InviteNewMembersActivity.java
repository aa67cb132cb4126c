/*
 * A screen that lists the user's friends, lets them tick some, and sends the ticked ones an
 * invitation to a chat room. onCreate reads the room id and chat type from the launching intent,
 * builds the title bar and list, then starts FriendListTask with a callback that holds this
 * activity. The title bar's confirm button goes through InviteNewMembersClickListener to
 * inviteSelectedMembers, which turns the adapter's ticked rows into JIDs and starts
 * InviteFriendsTask. Tapping a row instead opens that friend's detail screen.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.evvaro.chemi.adapter.IndividualAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.FriendListTask;
import com.evvaro.chemi.task.InviteFriendsTask;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请新成员
 */
public class InviteNewMembersActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {
	private TitleBar titleBar;

	private EditText searchInput;
	FriendListTask loadMembersTask;
	List<IndividualVO> members;
	ListView memberListView;
	IndividualAdapter inviteAdapter;
	InviteFriendsTask inviteTask;
	private ImageView backButton;
	private Integer roomId;
	private String chatType;

	/**
	 * inviteSelectedMembers fills this list from the ticked rows and then joins it into the
	 * recipient string.
	 */
	private List<String> selectedJids = new ArrayList<String>();

	private void loadMembers() {
		loadMembersTask = new FriendListTask(
				new InviteFriendsLoadCallback(this));
		loadMembersTask.execute();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);

		this.memberListView = (ListView) findViewById(R.id.memberList);
		this.searchInput = (EditText) findViewById(R.id.searchInput);

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		memberListView.setOnItemClickListener(this);

	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setBackButton(this);
		titleBar.setTitle(R.string.invite_new_members);
		titleBar.setTextButton(this, new InviteNewMembersClickListener(this),
				getResources().getString(R.string.confirm));
	}

	final void inviteSelectedMembers() {
		// The checked map is a static on IndividualAdapter whose keys are row positions, read here
		// with Integer.parseInt, mapped to Boolean ticked states. Each position is used as an
		// index into members, so members must follow the same order as the adapter rows. If the
		// map is null, the method does nothing and shows no toast.
		Map checkedMap = IndividualAdapter.getCheckedMap();
		if (checkedMap != null) {
			Object[] keys = checkedMap.keySet().toArray();
			for (Object key : keys) {
				if ((Boolean) checkedMap.get(key)) {
					selectedJids.add(members
							.get(Integer.parseInt(key.toString())).getJid());
				}
			}

			// Joins the JIDs with commas and no trailing comma. For example, ticked JIDs a and b
			// give "a,b", and a single JID is sent on its own.
			if (selectedJids.size() > 0) {
				String toJid = "";
				for (int i = 0; i < selectedJids.size(); i++) {
					if (i < selectedJids.size() - 1) {
						toJid += selectedJids.get(i) + ",";
					} else {
						toJid += selectedJids.get(i);
					}
				}

				System.out.println("-----------------toJid:" + toJid);
				// chatType is parsed here, so the "type" extra must be numeric text.
				inviteTask = new InviteFriendsTask(
						new InviteResultCallback(this), roomId,
						Integer.parseInt(chatType), toJid);
				inviteTask.execute();

			} else {
				CustomToast.showToastMessage(this, "请选择新成员");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.invite_new_members);
		// roomId arrives as a String extra and is parsed at once; Integer.valueOf throws on null
		// or non-numeric text.
		roomId = Integer.valueOf(getIntent().getStringExtra("roomId"));
		chatType = getIntent().getStringExtra("type");
		initTitleBar();
		initViews();
		loadMembers();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes members directly, so the rows shown must match the order of
		// members.
		String accountId = members.get(position).getUserAccountId();
		String jid = members.get(position).getJid();
		Intent intent = new Intent(this, PersondetailsTwoActivity.class);
		intent.putExtra("accountId", accountId);
		intent.putExtra("jid", jid);
		this.startActivity(intent);
	}

	protected void onPause() {
		super.onPause();
		// Umeng analytics needs onPause and onResume called in pairs to time the page session.
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
