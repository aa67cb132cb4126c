/*
 * Settings screen for a group member, built from the GroupRoomVO passed under "groupRoomApi1VO".
 * onCreate sets up the title bar and then the rows, whose setup calls refreshOwnerName with the
 * passed room. It then starts a CancelGroupUserTask that reports to a MemberSetInfoLoader holding
 * this activity. Each row click opens another screen with the room id, except quit, which goes
 * through a confirmation dialog whose listeners are handed this activity. The nickname row only
 * launches once currentOwner is non-null, and its result under request code 2 rewrites the name
 * shown in ownerNameView.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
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
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.CancelGroupUserTask;
import com.evvaro.chemi.task.RoomQuitTask;
import com.evvaro.chemi.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class OfficalMemberSetActivity extends BaseActivity implements
		OnClickListener {
	private TitleBar titleBar;
	private RelativeLayout backLayout;
	private LinearLayout albumLayout;
	private LinearLayout inviteLayout;
	private LinearLayout applyPresidentLayout;
	private LinearLayout applyViceLayout;
	private LinearLayout quitLayout;
	private LinearLayout noticeLayout;
	/**
	 * Room taken from the intent in onCreate; the click handlers, quitRoom and loadRoomInfo all
	 * read its id from here.
	 */
	GroupRoomVO room;
	TextView ownerNameView;
	RoomQuitTask quitTask;
	CancelGroupUserTask memberInfoTask;
	/**
	 * Read only by the nickname row in onClick and never assigned in this class, so that row does
	 * nothing while it stays null.
	 */
	GroupRoomVO currentOwner;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offical_member_set);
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
		btn_left.setOnClickListener(new MemberSetBackListener(this));
		titleBar.setBackButton(this);
	}

	/**
	 * Chooses between the apply-president and apply-vice rows, then fills ownerNameView from the
	 * owner, or from the first admin when there is no owner. Worked cases: only a room with no
	 * owner and an empty, non-null admin list shows apply-president. Every other non-null room,
	 * including one with no owner and a non-empty admin list, shows apply-vice.
	 */
	private void refreshOwnerName(GroupRoomVO groupRoomVO) {
		if (groupRoomVO != null) {
			List<IndividualVO> admins = new ArrayList<IndividualVO>();
			admins = groupRoomVO.getAdmins();
			// A room with no owner and a null admin list falls through to the next branch.
			if (groupRoomVO.getOwner() == null&&admins!=null&&admins.size()<=0) {
				applyPresidentLayout.setVisibility(View.VISIBLE);
				applyViceLayout.setVisibility(View.GONE);
			} else if (groupRoomVO.getOwner() == null&&((admins==null)||(admins.size()<=0))) {
				applyViceLayout.setVisibility(View.VISIBLE);
				applyPresidentLayout.setVisibility(View.GONE);
			} else {
				applyPresidentLayout.setVisibility(View.GONE);
				applyViceLayout.setVisibility(View.VISIBLE);
			}
			IndividualVO owner = groupRoomVO.getOwner();
			List<IndividualVO> adminUsers = new ArrayList<IndividualVO>();
			// Name fallback for whichever person is used: nickname, then display name, then empty
			// text. With no owner and a null or empty admin list, or a null first admin,
			// ownerNameView is left as it was.
			if (owner == null) {
				adminUsers = groupRoomVO.getAdmins();
				if (adminUsers != null && adminUsers.size() > 0) {
					IndividualVO vo = adminUsers.get(0);
					if (vo != null) {
						if (!TextUtils.isEmpty(vo.getNickName())) {
							ownerNameView.setText(vo.getNickName());
						} else if (!TextUtils.isEmpty(vo.getDisplayName())) {
							ownerNameView.setText(vo.getDisplayName());
						} else {
							ownerNameView.setText("");
						}
					}
				}
			} else {
				if (!TextUtils.isEmpty(owner.getNickName())) {
					ownerNameView.setText(owner.getNickName());
				} else if (!TextUtils.isEmpty(owner.getDisplayName())) {
					ownerNameView.setText(owner.getDisplayName());
				} else {
					ownerNameView.setText("");
				}
			}

		} else {
			// A null room only shows a toast; neither apply row nor the name is touched.
			CustomToast.showToastMessage(this,"为空了，I'm sorry");
		}

	}

	/**
	 * Each row gets this activity as its click listener. refreshOwnerName runs last because it
	 * needs both apply rows and ownerNameView already assigned.
	 */
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.form_back_layout);
		backLayout.setOnClickListener(this);
		inviteLayout = (LinearLayout) findViewById(R.id.invite_new_member_layout);
		inviteLayout.setOnClickListener(this);
		applyPresidentLayout = (LinearLayout) findViewById(R.id.apply_president_layout);
		applyPresidentLayout.setOnClickListener(this);
		applyViceLayout = (LinearLayout) findViewById(R.id.apply_vice_layout);
		applyViceLayout.setOnClickListener(this);
		noticeLayout = (LinearLayout) findViewById(R.id.news_layout);
		noticeLayout.setOnClickListener(this);
		quitLayout = (LinearLayout) findViewById(R.id.quit_layout);
		quitLayout.setOnClickListener(this);
		albumLayout = (LinearLayout) findViewById(R.id.album_manager_layout);
		albumLayout.setOnClickListener(this);
		ownerNameView = (TextView) findViewById(R.id.owner_name);
		refreshOwnerName(room);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Room id goes as text, with memberType "2" and type "0". The nickname is sent as
		// displayName, empty when blank, and request code 2 brings the edited name back to
		// onActivityResult.
		case R.id.form_back_layout:
			intent = new Intent(this, ReportCarFriendsActivity.class);
			intent.putExtra("roomId", "" + room.getRoomId());
			intent.putExtra("memberType", "2");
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
		case R.id.invite_new_member_layout:
			intent = new Intent(this, YaoQingNewMemberActivity.class);
			// Unlike the other rows, the room id is put here as the raw value rather than as text.
			intent.putExtra("roomId", room.getRoomId());
			intent.putExtra("type", "0");
			startActivity(intent);
			break;
		case R.id.apply_president_layout:
			// Both apply rows open the same screen with the same room; only isNumber differs, 1
			// here and 2 below.
			intent = new Intent(this, OfficalApplyPresidentActivity.class);
			intent.putExtra("groupRoomApi1VO", room);
			intent.putExtra("isNumber", 1);
			startActivity(intent);
			break;
		case R.id.apply_vice_layout:
			intent = new Intent(this, OfficalApplyPresidentActivity.class);
			intent.putExtra("groupRoomApi1VO", room);
			intent.putExtra("isNumber", 2);
			startActivity(intent);
			break;
		case R.id.quit_layout:
			this.showExitDialog();
			break;
		case R.id.news_layout:
			intent = new Intent(this, GroupNewsRemenberActivity.class);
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

	/**
	 * Nothing is sent until the positive button is pressed; the negative button has its own
	 * listener.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("车友群设置主页");
		builder.setMessage("你确定要退出吗?");
		builder.setPositiveButton("确定", new MemberSetConfirmListener(this))
				.setNegativeButton("取消", new MemberSetDismissListener(this));
		builder.show();
	}

	/**
	 * Sends the quit request; it is used from the exit confirmation and
	 * passes the room type along with the id.
	 */
	final void quitRoom() {
		quitTask = new RoomQuitTask(new MemberSetDeleteCallback(this), ""
				+ room.getRoomId(),room.getType());
		quitTask.execute();
	}

	private void loadRoomInfo() {
		// Started last in onCreate, after initViews has assigned every view.
		memberInfoTask = new CancelGroupUserTask(new MemberSetInfoLoader(this),
				room.getRoomId(), 0);
		memberInfoTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with result code 2 is handled. The returned displayName replaces the
		// shown name, and a missing or empty one clears it; every call still goes on to super.
		switch (requestCode) {
		case 2: {
			if (resultCode == 2) {
				String nikeName = data.getStringExtra("displayName");
				if (!TextUtils.isEmpty(nikeName)) {
					ownerNameView.setText(nikeName);
				} else {
					ownerNameView.setText("");
				}
			}
		}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Result code 2 is set before finishing so the caller receives it.
		setResult(2);
		finish();
		super.onBackPressed();
	}
}
