/*
 * Management screen for a group room, opened with the GroupRoomVO under "groupRoomApi1VO". It
 * wires eight rows to onClick, each opening another screen with the room id or, for the edit row,
 * the whole room. It also starts a CancelGroupUserTask reporting to a PresidentSetInfoLoader that
 * holds this activity. The nickname row sends memberType "0", launches only once currentOwner is
 * set, and its result under request code 2 replaces the text in nickText. Leaving through
 * onBackPressed reports result code 2.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.CancelGroupUserTask;

public class OfficalPresidentSetActivity extends BaseActivity implements
		OnClickListener {
	private TitleBar titleBar;
	private RelativeLayout changeNickLayout;
	private LinearLayout albumLayout;
	private RelativeLayout inviteLayout;
	private LinearLayout inviteMemberLayout;
	private LinearLayout editInfoLayout;
	private LinearLayout manageMemberLayout;
	private LinearLayout noticeLayout;
	private LinearLayout newsLayout;
	/**
	 * Package-visible nickname view; onActivityResult rewrites it.
	 */
	TextView nickText;
	private TextView memberCountText;
	private GroupRoomVO room;
	CancelGroupUserTask memberInfoTask;
	/**
	 * Only read in onClick and not assigned in this class; the nickname row does nothing while it
	 * is null.
	 */
	GroupRoomVO currentOwner;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offical_activity_president_set);
		room = (GroupRoomVO) this.getIntent().getSerializableExtra(
				"groupRoomApi1VO");
		this.initTitleBar();
		this.initViews();
		this.loadRoomInfo();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.searchbar));
		titleBar.setTitle(R.string.qunliaotian);
		LinearLayout btn_left = (LinearLayout) findViewById(R.id.titlebar_back_button);
		btn_left.setOnClickListener(new PresidentSetBackListener(this));
		titleBar.setBackButton(this);
	}

	/**
	 * Only finds the views and sets this activity as their listener. Unlike the member screen, no
	 * name is filled in here.
	 */
	private void initViews() {
		changeNickLayout = (RelativeLayout) findViewById(R.id.form_back_layout);
		changeNickLayout.setOnClickListener(this);
		inviteLayout = (RelativeLayout) findViewById(R.id.invite_vice_layout);
		inviteLayout.setOnClickListener(this);
		inviteMemberLayout = (LinearLayout) findViewById(R.id.invite_new_member_layout);
		inviteMemberLayout.setOnClickListener(this);
		editInfoLayout = (LinearLayout) findViewById(R.id.edit_ziliao_layout);
		editInfoLayout.setOnClickListener(this);
		manageMemberLayout = (LinearLayout) findViewById(R.id.member_manage_layout);
		manageMemberLayout.setOnClickListener(this);
		noticeLayout = (LinearLayout) findViewById(R.id.notice_layout);
		noticeLayout.setOnClickListener(this);
		albumLayout = (LinearLayout) findViewById(R.id.album_manager_layout);
		albumLayout.setOnClickListener(this);
		newsLayout = (LinearLayout) findViewById(R.id.news_layout);
		newsLayout.setOnClickListener(this);
		nickText = (TextView) findViewById(R.id.owner_name);
		memberCountText = (TextView) findViewById(R.id.member_count);
	}

	private void loadRoomInfo() {
		// Started last in onCreate, after every view has been assigned.
		memberInfoTask = new CancelGroupUserTask(new PresidentSetInfoLoader(this),
				room.getRoomId(), 0);
		memberInfoTask.execute();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Sends the room id as text, with memberType "0", type "0" and displayName (empty when
		// blank), and waits for a result under request code 2.
		case R.id.form_back_layout:
			intent = new Intent(this, ReportCarFriendsActivity.class);
			intent.putExtra("roomId", "" + room.getRoomId());
			intent.putExtra("memberType", "0");
			intent.putExtra("type", "0");
			if (currentOwner != null) {
				if (!TextUtils.isEmpty(currentOwner.getNick())) {
					intent.putExtra("displayName", currentOwner.getNick());
				} else {
					intent.putExtra("displayName", "");
				}
				this.startActivityForResult(intent, 2);
			}
			break;
		case R.id.invite_vice_layout:
			intent = new Intent(this, OfficalManageVicePresidentActivity.class);
			// The vice, new-member and member-manage rows pass the room id as the raw value, while
			// the news, notice and album rows pass it as text.
			intent.putExtra("roomId", room.getRoomId());
			startActivity(intent);
			break;
		case R.id.invite_new_member_layout:
			intent = new Intent(this, YaoQingNewMemberActivity.class);
			intent.putExtra("roomId", room.getRoomId());
			intent.putExtra("type", "0");
			startActivity(intent);
			break;
		case R.id.member_manage_layout:
			intent = new Intent(this, GroupMemberManagerActivity.class);
			intent.putExtra("roomId", room.getRoomId());
			intent.putExtra("type", "0");
			startActivity(intent);
			break;
		case R.id.edit_ziliao_layout:
			intent = new Intent(this, OfficakEditQunZiliaoActivity.class);
			// The edit row passes the whole room under the same key this screen was opened with.
			intent.putExtra("groupRoomApi1VO", room);
			startActivity(intent);
			break;
		case R.id.news_layout:
			intent = new Intent(this, GroupNewsRemenberActivity.class);
			intent.putExtra("roomId","" + room.getRoomId());
			startActivity(intent);
			break;
		case R.id.notice_layout:
			intent = new Intent(this, NewNoticeActivity.class);
			intent.putExtra("roomId","" + room.getRoomId());
			startActivity(intent);
			break;
		case R.id.album_manager_layout:
			intent = new Intent(this, PhoteManAgeActivity.class);
			intent.putExtra("roomId","" + room.getRoomId());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with result code 2 is handled. The returned displayName replaces
		// nickText, and a missing or empty one clears it.
		switch (requestCode) {
		case 2: {
			if (resultCode == 2) {
				String nikeName = data.getStringExtra("displayName");
				if (!TextUtils.isEmpty(nikeName)) {
					nickText.setText(nikeName);
				} else {
					nickText.setText("");
				}
			}
		}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Result code 2 is set before finishing so the caller sees it.
		setResult(2);
		finish();
		super.onBackPressed();
	}
}
