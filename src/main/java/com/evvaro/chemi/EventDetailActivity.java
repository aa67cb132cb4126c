/*
 * Shows one event's details and lets the user join or watch it, or undo either. onCreate reads an
 * ActivityVO and activityId (default 1) from the intent, binds views and starts
 * ActivityDetailTask; while activityDetail is null, the join and watch buttons do nothing. Each
 * button picks a dialog from the current isJoin or isLook flag: a confirm dialog when the flag is
 * not 1, an undo dialog when it is, with num 0 meaning join and 1 meaning watch. joinEvent,
 * watchEvent, cancelJoin and cancelWatch each start their own task for activityId, and the friend
 * and visitor rows open a list screen with type 0 or 1.
 */
package com.evvaro.chemi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.ImageUrlAdapter;
import com.evvaro.chemi.adapter.ImageUrlAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.ActivityDetailVO;
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.ActivityDetailTask;
import com.evvaro.chemi.task.CancelActivityTask;
import com.evvaro.chemi.task.JoinActivityTask;
import com.evvaro.chemi.task.NearDetailActivityCancelLookTask;
import com.evvaro.chemi.task.NearDetailActivityLookTask;
import com.umeng.analytics.MobclickAgent;

public class EventDetailActivity extends BaseActivity implements
		OnClickListener {

	private RelativeLayout headerLayout;
	private LinearLayout friendsLayout;
	private LinearLayout visitorsLayout;
	private TitleBar titleBar;

	// 页面元素
	ImageView coverView;
	TextView titleView;
	TextView joinCountText;
	GridView joinedGrid;
	GridView lookingGrid;
	TextView lookCountText;
	TextView creatorNameText;
	ImageView creatorAvatarView;
	TextView addressText;
	TextView detailView;
	TextView timeRangeText;
	private TextView websiteView;
	private TextView sponsorView;

	private RadioGroup tabGroup;
	RadioButton joinRadio;
	RadioButton lookRadio;

	// 参数
	private ActivityVO activity;
	ActivityDetailVO activityDetail;
	/**
	 * Falls back to 1 when the intent has no "activityId".
	 */
	private int activityId;

	// 数据处理
	ImageUrlAdapter lookingAdapter;
	ImageUrlAdapter2 joinAvatarAdapter;
	JoinActivityTask joinTask;
	CancelActivityTask cancelJoinTask;
	ActivityDetailTask activityTask;
	/**
	 * Shared by both dialog builders; each new dialog replaces the reference, so only the latest
	 * can be reached through it.
	 */
	AlertDialog dialog;

	NearDetailActivityLookTask lookTask;

	NearDetailActivityCancelLookTask cancelLookTask;

	Handler handler = new EventDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 接收传参
		Intent intent = getIntent();
		activity = (ActivityVO) intent.getSerializableExtra("apiVO");
		activityId = intent.getIntExtra("activityId", 1);

		setContentView(R.layout.activity_event_detail);
		initTitleBar();
		bindViews();
		loadDetail();
		// The sponsor name comes from the intent's ActivityVO, not from the detail task, so
		// "apiVO" must be present.
		sponsorView.setText(activity.getSponsorName());
	}

	/**
	 * The lint suppression covers setTextIsSelectable below, which needs a newer API level.
	 */
	@SuppressLint("NewApi")
	private void bindViews() {

		friendsLayout = (LinearLayout) findViewById(R.id.ll_friends);
		visitorsLayout = (LinearLayout) findViewById(R.id.ll_visitors);
		friendsLayout.setOnClickListener(this);
		visitorsLayout.setOnClickListener(this);

		coverView = (ImageView) findViewById(R.id.cover_image);
		titleView = (TextView) findViewById(R.id.goods_title);
		joinCountText = (TextView) findViewById(R.id.info_text);
		joinedGrid = (GridView) findViewById(R.id.picture_view);
		lookCountText = (TextView) findViewById(R.id.joined_label);
		lookingGrid = (GridView) findViewById(R.id.picture_view2);
		creatorNameText = (TextView) findViewById(R.id.looking_label);
		creatorAvatarView = (ImageView) findViewById(R.id.online_status);
		addressText = (TextView) findViewById(R.id.vendor_text);
		detailView = (TextView) findViewById(R.id.detail_text);
		timeRangeText = (TextView) findViewById(R.id.address_text);
		websiteView = (TextView) findViewById(R.id.website_text);
		sponsorView = (TextView) findViewById(R.id.sponsor_text);

		tabGroup = (RadioGroup) findViewById(R.id.radio_group);
		joinRadio = (RadioButton) findViewById(R.id.join_button);
		joinRadio.setOnClickListener(this);
		lookRadio = (RadioButton) findViewById(R.id.like_button);
		lookRadio.setOnClickListener(this);

		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);

		// The whole span is clickable; LinkMovementMethod is required for clicks on a span to
		// fire, and the long-click listener plus non-selectable text keep the line from entering
		// text selection.
		SpannableString s = new SpannableString("www.company.example");
		s.setSpan(
				new LinkClickableSpan(this, "http://www.company.example"),
				0,
				s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		websiteView.append(s);
		websiteView.setMovementMethod(LinkMovementMethod.getInstance());
		websiteView.setOnLongClickListener(new ConsumeLongClickListener(this));
		websiteView.setTextIsSelectable(false);

	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.event_detail_head));
		titleBar.setTitle(R.string.title_topbar_activity_detail);
		titleBar.setBackButton(this);
	}

	public void loadDetail() {
		activityTask = new ActivityDetailTask(
				new EventDetailLoadCallback(this), activityId);
		activityTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Only the two list-row branches use this intent.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.join_button:
			if (activityDetail == null) {
				break;
			}
			// 如果显示是参加过，那么点击后显示对话框为 已经参加，是否取消？
			if (activityDetail.getIsJoin() == 1) {
				showOptionDialog(0);
			} else {
				// 弹出一个对话框，确认参加
				showJoinDialog(0);
			}
			break;
		case R.id.like_button:
			if (activityDetail == null) {
				break;
			}
			// An isLook of 1 offers the undo dialog for watching (num 1); any other value asks to
			// confirm watching.
			if (activityDetail.getIsLook() == 1) {
				showOptionDialog(1);
			} else {
				showJoinDialog(1);
			}

			break;
		case R.id.ll_friends:// 已参加列表跳转
			intent.setClass(this, GoodsFriendListActivity.class);
			intent.putExtra("activityId", activityId);
			// Type 0 lists participants; the visitors row below sends type 1 for watchers.
			intent.putExtra("type", 0);
			startActivity(intent);
			break;
		case R.id.ll_visitors:// 已围观列表跳转
			intent.setClass(this, GoodsFriendListActivity.class);
			intent.putExtra("activityId", activityId);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.back_button:
			onBackPressed();
			break;
		}
	}

	/**
	 * 确认是否改变
	 */
	public void showOptionDialog(int num) {

		View picker = LayoutInflater.from(this).inflate(
				R.layout.activities_choose_select_alert_dialog, null);
		Button btWake = (Button) picker
				.findViewById(R.id.comment_picker_wake_btn);
		Button btCancel = (Button) picker
				.findViewById(R.id.comment_picker_cancel_btn);

		// num 0 labels the action button as leaving the event; any other value labels it as no
		// longer watching.
		if (num == 0) {
			btWake.setText(getResources().getString(R.string.i_am_leave));
		} else {
			btWake.setText(getResources().getString(R.string.i_will_not_watch));
		}
		// The listener receives num, so one dialog layout serves both the join and the watch case.
		btWake.setOnClickListener(new DialogChoiceAltListener(this, num));

		btCancel.setOnClickListener(new DialogDismissClickListener(this));

		dialog = new AlertDialog.Builder(this).create();
		dialog.setView(picker, 0, 0, 0, 0);
		dialog.show();
	}

	/**
	 * 参加活动
	 */
	public void joinEvent() {

		// The task is kept in a field, like the other three actions, each built with activityId
		// and its own callback.
		joinTask = new JoinActivityTask(new SignUpCallback(this), activityId);
		joinTask.execute();
	}

	/**
	 * 围观活动
	 */
	public void watchEvent() {

		lookTask = new NearDetailActivityLookTask(new FavoriteCallback(this),
				activityId);
		lookTask.execute();
	}

	/**
	 * 取消参加
	 */
	public void cancelJoin() {

		cancelJoinTask = new CancelActivityTask(new CancelSignUpCallback(this),
				activityId);
		cancelJoinTask.execute();
	}

	/**
	 * 取消围观
	 */
	public void cancelWatch() {

		cancelLookTask = new NearDetailActivityCancelLookTask(
				new CancelFavoriteCallback(this), activityId);
		cancelLookTask.execute();
	}

	/**
	 * 是否参与
	 */
	private void showJoinDialog(final int num) {

		View picker = LayoutInflater.from(this).inflate(
				R.layout.dialog_comment_or_many, null);

		TextView tv = (TextView) picker.findViewById(R.id.join_picker_tv);
		// num 0 asks whether to join; any other value asks whether to watch.
		if (num == 0) {
			tv.setText(getResources().getString(R.string.join_or_not));
		} else {
			tv.setText(getResources().getString(R.string.will_watch_or_not));
		}

		Button btWake = (Button) picker
				.findViewById(R.id.comment_picker_wake_btn);
		Button btCancel = (Button) picker
				.findViewById(R.id.comment_picker_cancel_btn);

		// DialogChoiceListener gets the same num, so the confirm button acts on join or watch
		// accordingly.
		btWake.setOnClickListener(new DialogChoiceListener(this, num));

		btCancel.setOnClickListener(new CloseDialogClickListener(this));

		dialog = new AlertDialog.Builder(this).create();
		dialog.setView(picker, 0, 0, 0, 0);
		dialog.show();
	}

	/**
	 * 打开申请配件界面
	 */
	void openParts(String str) {

		Intent intent = new Intent();
		// Starts CreateActivitysParts with no extras.
		intent.setClass(this, CreateActivitysParts.class);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume mirror the ones in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
