/*
 * Group settings screen for the room id, type and display name passed in the intent. onCreate
 * reads these extras, wires the title bar and rows, then starts a member task with
 * GroupSetNickCallback bound to this activity. The rows open the report screen with the current
 * display name (its result updates the shown name), the invite screen and the group news screen,
 * each given the room id. The quit button shows a confirmation dialog whose listeners receive this
 * activity, and exitRoom starts the room quit task. Back and the title bar's right button both
 * finish with result code 2.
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
import com.evvaro.chemi.task.RoomQuitTask;
import com.umeng.analytics.MobclickAgent;

/**
 * 群聊设置
 */
public class CarFriendsGroupSet extends BaseActivity implements View.OnClickListener {
	private TitleBar titleBar;
    /**
     * Room id kept as a string; the integer extra is converted in onCreate.
     */
    String roomId;
    private String type;
    private String displayName;
    /**
     * Read only in onClick. Until it holds a non-empty nick, the displayName field is sent to the
     * report screen instead.
     */
    GroupRoomVO room;
    TextView nameText;

    /**
     * Last member task and last quit task started.
     */
    CancelGroupUserTask memberInfoTask;
    RoomQuitTask quitTask;

	/**
		 * 弹出是否真的要退出的对话框
		 */
		private void showQuitDialog() {
			AlertDialog.Builder build = new AlertDialog.Builder(this);// 定义一个AlertDialog.Builder对象
	
			build.setTitle("车友群设置主页");
			build.setMessage("你确定要退出吗?");
	
			// Both dialog buttons use listeners bound to this activity, so what happens on confirm
			// or dismiss is handled by those listeners.
			build.setPositiveButton("确定",new GroupSetConfirmListener(this))
					.setNegativeButton("取消",new GroupSetDismissListener(this));
	
			build.show();// 使用show()方法显示对话框.
		}
		/**
		 * 退出当前群聊
		 */
		final void exitRoom(){
			// Quits the room by its id with a fixed second argument of 1, and GroupSetExitCallback
			// receives this activity.
			quitTask = new RoomQuitTask(new GroupSetExitCallback(this), roomId, 1);
			quitTask.execute();
		}

		private void initTitleBar() {
			titleBar = new TitleBar(findViewById(R.id.titlebar_left));
			titleBar.setTitle(R.string.com_chemi_group_set);
			LinearLayout rightLayout = (LinearLayout)findViewById(R.id.head_right);
			// The right-hand title area is made visible and routed to onClick, where it behaves
			// like back.
			rightLayout.setVisibility(View.VISIBLE);
			rightLayout.setOnClickListener(this);
		}

		private void initViews() {
			((LinearLayout)findViewById(R.id.g_s_loadlist)).setOnClickListener(this);
			((LinearLayout)findViewById(R.id.g_s_loadbylist)).setOnClickListener(this);
			RelativeLayout setLayout = (RelativeLayout) findViewById(R.id.g_s_headlayout);
			nameText = (TextView) findViewById(R.id.g_s_group_name);
			setLayout.setOnClickListener(this);
			((Button)findViewById(R.id.outgroup)).setOnClickListener(this);
		}

		private void loadRoomInfo() {
			// roomId is parsed back to an int here. The parse cannot fail because the string came
			// from String.valueOf of an int.
			memberInfoTask = new CancelGroupUserTask(new GroupSetNickCallback(this), Integer.valueOf(roomId),
					1);
			memberInfoTask.execute();
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			// Request 2 with result code 2 carries the edited name in the "displayName" extra. Any
			// other result leaves the name unchanged.
			case 2:
				if (resultCode == 2) {
					displayName = data.getStringExtra("displayName");
					nameText.setText(displayName);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onBackPressed() {
			// The caller always gets result code 2 before this screen finishes.
			setResult(2);
			finish();
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.head_right:
				onBackPressed();
				break;
			case R.id.g_s_headlayout:
				Intent reportIntent = new Intent(this,ReportCarFriendsActivity.class);
				reportIntent.putExtra("roomId", roomId);
				reportIntent.putExtra("memberType", "2");//普通成员
				reportIntent.putExtra("type", type+"");
				// Once room has loaded, its nick takes precedence over the displayName extra
				// when it is not empty.
				if (room != null && !TextUtils.isEmpty(room.getNick())) {
					reportIntent.putExtra("displayName", room.getNick());
				} else {
					reportIntent.putExtra("displayName", displayName);
				}
				startActivityForResult(reportIntent, 2);
				break;
			case R.id.g_s_loadbylist:
				Intent intent = new Intent(this, InviteNewMembersActivity.class);
				intent.putExtra("roomId", roomId);
				intent.putExtra("type", type);
				startActivity(intent);
				break;
			case R.id.g_s_loadlist:
				Intent newsIntent = new Intent(this, GroupNewsRemenberActivity.class);
				newsIntent.putExtra("roomId", roomId);
				startActivity(newsIntent);
				break;
			case R.id.outgroup:
				showQuitDialog();
				break;
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_group_set_layout);
			// A missing roomId extra defaults to 0, which is stored as "0".
			roomId = String.valueOf(getIntent().getIntExtra("roomId", 0));
			type = getIntent().getStringExtra("type");
			displayName = getIntent().getStringExtra("displayName");
			initTitleBar();
			initViews();
			loadRoomInfo();
		}

	//为了友盟统计
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	//为了友盟统计
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
