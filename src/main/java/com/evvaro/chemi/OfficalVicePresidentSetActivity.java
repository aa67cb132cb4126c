/*
 * Offers the room settings entries a vice president can open, each starting another screen with
 * the room id. onCreate reads the room and builds the title and entries. It then asks for my
 * member record through CancelGroupUserTask with VicePresidentSetInfoLoader, and that record feeds
 * the nickname editor. The editor's answer updates nickText in onActivityResult, and pressing back
 * sets result 2 for the caller.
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

/**
 * Settings screen for a vice president (memberType 1) of an official room: nickname, invite,
 * members, new notice, message reminder and album. The room comes in the "groupRoomApi1VO" extra.
 */
public class OfficalVicePresidentSetActivity extends BaseActivity implements
		OnClickListener {
	private TitleBar titleBar;
	private RelativeLayout changeNickLayout;
	private LinearLayout inviteMemberLayout;
	private LinearLayout manageMemberLayout;
	private LinearLayout noticeLayout;
	private LinearLayout newsLayout;
	private LinearLayout albumLayout;
	TextView nickText;
	private GroupRoomVO room;
	CancelGroupUserTask memberInfoTask;
	/**
	 * My member record in this room; null until VicePresidentSetInfoLoader has run, and the
	 * nickname entry does nothing while it is null.
	 */
	GroupRoomVO roomInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offical_activity_vice_president_set);
		room = (GroupRoomVO) this.getIntent().getSerializableExtra(
				"groupRoomApi1VO");
		this.initTitleBar();
		this.initViews();
		this.loadRoomInfo();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.searchbar));
		titleBar.setTitle(R.string.qunliaotian);
		LinearLayout backButton = (LinearLayout) findViewById(R.id.titlebar_back_button);
		backButton.setOnClickListener(new VicePresidentSetBackListener(this));
		titleBar.setBackButton(this);
	}

	private void initViews() {
		changeNickLayout = (RelativeLayout) findViewById(R.id.form_back_layout);
		changeNickLayout.setOnClickListener(this);
		inviteMemberLayout = (LinearLayout) findViewById(R.id.invite_new_member_layout);
		inviteMemberLayout.setOnClickListener(this);
		manageMemberLayout = (LinearLayout) findViewById(R.id.member_manage_layout);
		manageMemberLayout.setOnClickListener(this);
		noticeLayout = (LinearLayout) findViewById(R.id.notice_layout);
		noticeLayout.setOnClickListener(this);
		newsLayout = (LinearLayout) findViewById(R.id.news_layout);
		newsLayout.setOnClickListener(this);
		albumLayout = (LinearLayout) findViewById(R.id.album_manager_layout);
		albumLayout.setOnClickListener(this);
		nickText = (TextView) findViewById(R.id.owner_name);
	}

	private void loadRoomInfo() {
		// No room means no room id to send, so no request starts.
		if (room == null) {
			return;
		}
		memberInfoTask = new CancelGroupUserTask(new VicePresidentSetInfoLoader(this),
				room.getRoomId(), 0);
		memberInfoTask.execute();
	}

	@Override
	public void onClick(View v) {
		// A missing room disables every entry, since each one needs the room id.
		if (room == null) {
			return;
		}
		Intent intent = null;
		switch (v.getId()) {
		case R.id.form_back_layout:
			// The nickname editor opens only after my member record has loaded.
			if (roomInfo != null) {
				intent = new Intent(this, ReportCarFriendsActivity.class);
				// ReportCarFriendsActivity gets the room id as a string, memberType "1" and the
				// current nick ("" when there is none). Request code 2 is matched in
				// onActivityResult.
				intent.putExtra("roomId", "" + room.getRoomId());
				intent.putExtra("memberType", "1");
				intent.putExtra("type", "0");
				intent.putExtra("displayName",
						TextUtils.isEmpty(roomInfo.getNick()) ? "" : roomInfo.getNick());
				this.startActivityForResult(intent, 2);
			}
			break;
		case R.id.invite_new_member_layout:
			intent = new Intent(this, YaoQingNewMemberActivity.class);
			// The invite and member-manage screens get roomId in the type getRoomId returns, while
			// notice, news and album get it as a string. Each receiver must read the key with the
			// matching type.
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
		case R.id.notice_layout:
			intent = new Intent(this, NewNoticeActivity.class);
			intent.putExtra("roomId", "" + room.getRoomId());
			startActivity(intent);
			break;
		case R.id.news_layout:
			intent = new Intent(this, GroupNewsRemenberActivity.class);
			intent.putExtra("roomId", "" + room.getRoomId());
			startActivity(intent);
			break;
		case R.id.album_manager_layout:
			intent = new Intent(this, PhoteManAgeActivity.class);
			intent.putExtra("roomId", "" + room.getRoomId());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The nickname editor returns result code 2 with the new "displayName".
		if (requestCode == 2 && resultCode == 2 && data != null) {
			String nick = data.getStringExtra("displayName");
			nickText.setText(TextUtils.isEmpty(nick) ? "" : nick);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Result 2 tells the detail screen that this screen closed.
		setResult(2);
		finish();
		super.onBackPressed();
	}
}
