/*
 * Management hub for a car club group's owner. It reads the room id, type, display name and a
 * GroupRoomVO from the launching intent, wires each settings row to onClick, and starts a
 * CancelGroupUserTask for the room once the views exist. onClick routes each row to its own
 * screen, passing the room id and often the type; the disband button goes through a confirmation
 * dialog first. The display name shown here changes only in onActivityResult, when the report
 * screen launched with request code 2 returns result code 2 with a "displayName" extra.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.CancelGroupUserTask;
import com.evvaro.chemi.task.RoomDestroyTask;
import com.umeng.analytics.MobclickAgent;

/**
 * 车友会主人管理中心
 * 
 */
public class GroupMasterSetActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleBar titleBar;

	private Button disbandButton;

	RoomDestroyTask destroyTask;

	/**
	 * Holds the int room id as text; with no extra it is "0".
	 */
	String roomId;
	TextView displayNameView;
	/**
	 * Last known display name. It comes from the intent at first and later from the report
	 * screen's result.
	 */
	private String displayName;
	CancelGroupUserTask memberInfoTask;
	private GroupRoomVO groupRoom;
	GroupRoomVO roomInfo;
	private String type;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout));
		titleBar.setTitle(R.string.masterset);
		LinearLayout ll = (LinearLayout) findViewById(R.id.fanhuiLayout);
		ll.setOnClickListener(new BackClickListener2(this));
		titleBar.setBackButton(this);
	}

	private void initViews() {
		((LinearLayout) findViewById(R.id.xinwengruzhushouLayout))
				.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.yaoqinghuiyuanLayout))
				.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.qunziliaocompileLayout))
				.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.chengyuanguanliLayout))
				.setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.qunliutrmichengyuanLayout))
				.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.xingquyuruzhuLayout))
				.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.photomanageLayout))
				.setOnClickListener(this);
		disbandButton = (Button) findViewById(R.id.disbandgroupButton);
		disbandButton.setOnClickListener(this);

		displayNameView = (TextView) findViewById(R.id.xianshimingchengTextView);
	}

	private void showDisbandDialog() {
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle("车友群主页");
		ab.setMessage("你确定要解散车友群吗?");
		ab.setPositiveButton("确定", new ConfirmDialogListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this));
		ab.show();
	}

	/**
	 * Package-visible rather than private, so other classes in this package can start the room
	 * deletion. The result goes to a DeleteGroupCallback built with this activity.
	 */
	final void destroyRoom() {
		destroyTask = new RoomDestroyTask(new DeleteGroupCallback(this),
				roomId, type);
		destroyTask.execute();
	}

	private void fetchGroupRoom() {
		// roomId was made from an int in onCreate, so Integer.valueOf cannot fail here.
		memberInfoTask = new CancelGroupUserTask(new NickNameLoadCallback(this),
				Integer.valueOf(roomId), 1);
		memberInfoTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 is handled, which is the ReportCarFriendsActivity launch in onClick;
		// other codes are ignored.
		switch (requestCode) {
		case 2:
			// 申请赋值显示 更改后的名称
			if (resultCode == 2) {
				Intent intent = data;
				// A result of 2 must carry a data intent. The new name is both shown and kept, so
				// the next launch of the report screen sends it.
				displayName = intent.getStringExtra("displayName");
				displayNameView.setText(displayName);
			}
			break;
		default:
			break;
		}
	}

	/** 处理返回键：设置结果码后关闭当前页面。 */
	@Override
	public void onBackPressed() {
		setResult(2);
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.fanhuiLayout:
			onBackPressed();
			break;
		case R.id.xinwengruzhushouLayout:
			intent = new Intent(this, GroupNewsRemenberActivity.class);
			intent.putExtra("roomId", roomId);
			startActivity(intent);
			break;
		case R.id.yaoqinghuiyuanLayout:
			intent = new Intent(this, YaoQingNewMemberActivity.class);
			// This screen and the member manager get the int room id straight from this activity's
			// intent, while the other screens get the String copy, so each receiver must read the
			// matching type.
			intent.putExtra("roomId", getIntent().getIntExtra("roomId", 0));
			intent.putExtra("type", type);
			startActivity(intent);
			break;
		case R.id.qunziliaocompileLayout:
			intent = new Intent(this, EditQunZiliaoActivity.class);
			intent.putExtra("roomId", roomId);
			// Forwards the GroupRoomVO exactly as it came in the launching intent, which may be
			// null.
			intent.putExtra("groupRoomApi1VO", groupRoom);
			startActivity(intent);
			break;
		case R.id.chengyuanguanliLayout:
			intent = new Intent(this, GroupMemberManagerActivity.class);
			intent.putExtra("roomId", getIntent().getIntExtra("roomId", 0));
			// Concatenating with an empty string turns a null type into the text "null" instead of
			// passing null.
			intent.putExtra("type", type + "");
			startActivity(intent);
			break;
		case R.id.disbandgroupButton:
			showDisbandDialog();
			break;
		case R.id.qunliutrmichengyuanLayout:
			intent = new Intent(this, ReportCarFriendsActivity.class);
			intent.putExtra("roomId", roomId);
			intent.putExtra("memberType", "0");
			intent.putExtra("type", type + "");
			// Prefers the nick from roomInfo and falls back to the display name from the intent or
			// from the last edit, also when roomInfo has not been set yet.
			if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getNick())) {
				intent.putExtra("displayName", roomInfo.getNick());
			} else {
				intent.putExtra("displayName", displayName);
			}
			startActivityForResult(intent, 2);
			break;
		case R.id.photomanageLayout:
			intent = new Intent(this, PhoteManAgeActivity.class);
			intent.putExtra("roomId", roomId);
			startActivity(intent);
			break;
		case R.id.xingquyuruzhuLayout:
			intent = new Intent(this, NewNoticeActivity.class);
			intent.putExtra("roomId", roomId);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupmastersetlayout);
		// getIntExtra falls back to 0 when the extra is missing, so roomId is never null.
		roomId = String.valueOf(getIntent().getIntExtra("roomId", 0));
		type = getIntent().getStringExtra("type");
		displayName = getIntent().getStringExtra("displayName");
		groupRoom = (GroupRoomVO) getIntent().getSerializableExtra(
				"groupRoomApi1VO");

		initTitleBar();
		initViews();
		fetchGroupRoom();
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
