/*
 * Edits a group room's profile (avatar, address, name and description) and shows a swipeable,
 * auto-scrolling banner of cover images. onCreate reads roomId and a serialized room from the
 * intent, registers a receiver for "backRefresh", binds views, and starts two background tasks:
 * one for the room info and one for the background list. showGroupRoom renders a room into the
 * text rows and avatar, and setupPager builds the banner from groupRooms. Row taps launch picker
 * or editor activities under request codes, and onActivityResult routes each result back into the
 * matching view, chaining album or camera results into a crop. The banner keeps the dots array in
 * step with pageViews, and a Timer drives auto-scroll until onDestroy cancels it and unregisters
 * the receiver.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.evvaro.chemi.adapter.NiuyuPagerAdapter;
import com.evvaro.chemi.adapter.TextIconAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.GroupRoomInfoTask;
import com.evvaro.chemi.task.RoomBgListTask;
import com.evvaro.chemi.task.RoomUpdateTask;
import com.evvaro.chemi.util.ActivityPopupWindow;
import com.evvaro.chemi.util.AvatarLoader;
import com.evvaro.chemi.view.UploadAvatarCommonQunHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 群资料
 */
public class EditQunZiliaoActivity extends BaseActivity implements
		OnPageChangeListener, OnClickListener {

	// 群资料
	private TitleBar titleBar;

	private RelativeLayout avatarRow;
	private RelativeLayout addressRow;
	private RelativeLayout nameRow;
	private RelativeLayout descriptionRow;
	private ImageView avatarView;
	ImageView backgroundView;
	TextView addressView;
	TextView nameView;
	TextView descriptionView;

	// 其它
	RoomBgListTask backgroundListTask;
	GroupRoomInfoTask groupInfoTask;
	RoomUpdateTask updateTask;

	String roomId;
	private GroupRoomVO intentGroupRoom;
	GroupRoomVO groupRoomInfo;

	// 对话框
	private AlertDialog pickerDialog;
	/**
	 * Read when a crop result (request 3) arrives to decide whether the bitmap replaces the
	 * background or the avatar; tapping the avatar row resets it to false.
	 */
	private boolean isBackgroundPick = false;

	/**
	 * Holds the value the cache manager returns after a cropped avatar is stored.
	 */
	String avatarUrl;

	List<GroupRoomVO> groupRooms;
	/**
	 * Taken from the address picker result (request 4) together with the shown title.
	 */
	String pguid;
	/**
	 * Sent to the room info task as a string; it stays 1 in the code here, so the request is
	 * always for "1".
	 */
	private int pageNum = 1;

	Handler handler = new QunZiliaoHandler(this);
	Bitmap defaultBitmap = null;

	/**
	 * The two entries listed in the bottom popup opened from the background image.
	 */
	private List<String> menuItems = new ArrayList<String>(Arrays.asList(
			"管理封面图", "取消"));

	private String groupTitle;

	/**
	 * Picks the page layout each banner page is inflated from; while true, every page uses
	 * pager_image rather than pager_image_normal.
	 */
	private boolean useLargeLayout = true;

	ActivityPopupWindow avatarPopup;
	private View popupView;
	ViewPager viewPager;
	private List<View> pageViews;
	private NiuyuPagerAdapter pagerAdapter;
	LinearLayout dotsLayout;
	/**
	 * One dot per banner page; the disabled dot marks the current page and every other dot is
	 * enabled.
	 */
	private ImageView[] dots;
	private int currentPage;
	/**
	 * Period of the auto-scroll timer in milliseconds, so the banner task runs every 3 seconds.
	 */
	private int autoScrollInterval = 3000;
	private Timer timer;
	TimerTask timerTask;
	RelativeLayout maskLayout;
	/**
	 * Last position reported by onPageSelected.
	 */
	int pageSelected = 0;
	private RefreshReceiver refreshReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_qun_ziliao);
		Intent intent = getIntent();
		roomId = intent.getStringExtra("roomId");
		intentGroupRoom = (GroupRoomVO) intent
				.getSerializableExtra("groupRoomApi1VO");

		// Must be paired with the unregisterReceiver call in onDestroy; registering again without
		// unregistering would leak the receiver.
		refreshReceiver = new RefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("backRefresh");
		registerReceiver(refreshReceiver, filter);

		initTitleBar();
		bindViews();

		// Both requests start at once and finish independently; the initial background load passes
		// flag 0, while returning from request 7 reloads with flag 1.
		loadGroupInfo();
		loadBackground(0);
	}

	private void loadGroupInfo() {
		groupInfoTask = new GroupRoomInfoTask(roomId, pageNum + "",
				new RoomInfoCallback(this));
		groupInfoTask.execute();
	}

	void loadBackground(int flag) {
		// Integer.valueOf throws NumberFormatException if roomId is null or not numeric, so the
		// intent must carry a numeric "roomId".
		backgroundListTask = new RoomBgListTask(new BackgroundListCallback(this,
				flag), Integer.valueOf(roomId));
		backgroundListTask.execute();
	}

	private void initDots(LinearLayout dotsLayout) {

		// Expects dotsLayout to hold at least one child per page, which setupPager guarantees by
		// adding one dot per page just before calling here, and at least one page, since dots[0]
		// is touched.
		dots = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			dots[i] = (ImageView) dotsLayout.getChildAt(i);
			dots[i].setEnabled(true);
		}
		currentPage = 0;
		dots[currentPage].setEnabled(false);
	}

	void showGroupRoom(GroupRoomVO groupRoomInfo) {

		if (groupRoomInfo != null) {
			addressView.setText(groupRoomInfo.getAddress());
			nameView.setText(groupRoomInfo.getNaturalName());
			descriptionView.setText(groupRoomInfo.getDescription());
			// The stored avatar is a relative path; prefixing the resource host gives the full URL
			// to load.
			String url = TBUrlManager.getHOST_RESCOURCE()
					+ groupRoomInfo.getAvatar();
			AvatarLoader.load(this, avatarView, url);
			CacheGroupRoomManager.getInstance().showAvatarBitmap(avatarView,
					groupRoomInfo.getAvatar());
		}
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titlebar_wrapper));
		titleBar.setTitle(R.string.title_topbar_qunziliao);
		titleBar.setBackButton(this);
		// Adds a text button labelled with the done string, handled by CreateGroupClickListener.
		titleBar.setTextButton(this, new CreateGroupClickListener(this), getResources()
				.getString(R.string.done_title));
	}

	final void selectDot(int position) {
		// Ignores positions outside the page range and re-selection of the current page; with 3
		// pages, position 3 returns at once, and moving from 0 to 2 disables dot 2, re-enables dot
		// 0 and sets currentPage to 2.
		if (position < 0 || position > pageViews.size() - 1
				|| currentPage == position) {
			return;
		}
		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);

		currentPage = position;
	}

	private void bindViews() {
		avatarView = (ImageView) findViewById(R.id.avatar_view);
		backgroundView = (ImageView) findViewById(R.id.trigger_popup);
		addressView = (TextView) findViewById(R.id.address_View);
		nameView = (TextView) findViewById(R.id.name_View);
		descriptionView = (TextView) findViewById(R.id.description_View);
		avatarRow = (RelativeLayout) findViewById(R.id.avatar_row);
		addressRow = (RelativeLayout) findViewById(R.id.address_row);
		nameRow = (RelativeLayout) findViewById(R.id.qun_name_row);
		descriptionRow = (RelativeLayout) findViewById(R.id.qun_description_row);
		avatarRow.setOnClickListener(this);
		addressRow.setOnClickListener(this);
		nameRow.setOnClickListener(this);
		descriptionRow.setOnClickListener(this);
		backgroundView.setOnClickListener(this);

		// 横幅
		viewPager = (ViewPager) findViewById(R.id.banner_pager);
		// Page changes arrive in onPageSelected, which keeps the dots in step.
		viewPager.setOnPageChangeListener(this);

		dotsLayout = (LinearLayout) findViewById(R.id.banner_dots);

		// Overlay made visible when the popup menu opens.
		maskLayout = (RelativeLayout) findViewById(R.id.fragment_control);

	}

	private void showAvatarChooser() {
		View choose = View.inflate(this, R.layout.dialog_pick_photo, null);
		LinearLayout camera = (LinearLayout) choose
				.findViewById(R.id.camera_picker);
		LinearLayout album = (LinearLayout) choose
				.findViewById(R.id.album_picker);
		LinearLayout cancle = (LinearLayout) choose
				.findViewById(R.id.cancel_picker);
		camera.setOnClickListener(this);
		album.setOnClickListener(this);
		cancle.setOnClickListener(this);
		// Kept in a field so the camera, album and cancel branches of onClick can dismiss the same
		// dialog.
		pickerDialog = new AlertDialog.Builder(this).create();
		pickerDialog.setView(choose, 0, 0, 0, 0);
		pickerDialog.show();
	}

	// 弹框
	final void showMenuPopup() {
		maskLayout.setVisibility(View.VISIBLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.activity_listitem, null);
		avatarPopup = new ActivityPopupWindow(this, popupView);
		// Anchored to the background image and shown at the bottom, horizontally centred.
		avatarPopup.showAtLocation((View) findViewById(R.id.trigger_popup),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		avatarPopup.setOnDismissListener(new PopupDismissListener(this));

		ListView lv = (ListView) popupView.findViewById(R.id.lv_activity);
		TextIconAdapter adapter = new TextIconAdapter(this, menuItems,
				null);
		lv.setVerticalScrollBarEnabled(false);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new PopupItemClickListener(this));
	}

	/**
	 * 加载banner
	 */
	final void setupPager() {
		// Turns each room into {"head_img": fullPath} at the same index, the form handed to the
		// pager adapter.
		JSONArray imgsJson = new JSONArray();

		for (int i = 0; i < groupRooms.size(); i++) {
			try {
				JSONObject jobj = new JSONObject();
				jobj.put("head_img", groupRooms.get(i).getFullPath());
				imgsJson.add(i, jobj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Reuses the existing page list when it has pages, otherwise creates one, so repeated
		// calls replace rather than append pages.
		if (pageViews != null && pageViews.size() > 0) {
			pageViews.clear();
		} else {
			pageViews = new ArrayList<View>();
		}

		// Clears old dots so the dot count equals the new page count before initDots indexes them.
		dotsLayout.removeAllViews();
		for (int i = 0; i < imgsJson.size(); i++) {
			if (useLargeLayout) {
				pageViews.add(LayoutInflater.from(this).inflate(
						R.layout.pager_image, null));
			} else {
				pageViews.add(LayoutInflater.from(this).inflate(
						R.layout.pager_image_normal, null));
			}

			dotsLayout.addView(LayoutInflater.from(this).inflate(
					R.layout.dot_image_light, null));
		}

		initDots(dotsLayout);

		pagerAdapter = new NiuyuPagerAdapter(this, pageViews, imgsJson, "group");
		// Keeps up to 3 pages on each side of the current page alive.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.setItemClickListener(new ActivityRefreshListener(this));

		// 自动切换

		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timerTask = new CarouselTask(this, imgsJson);
		// First run immediately, then every autoScrollInterval milliseconds.
		timer.schedule(timerTask, 0, autoScrollInterval);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Album result: the picked image's URI is handed to the crop intent, which answers as
		// request 3.
		case 1:
			if (data != null) {
				Intent albumCropIntent = UploadAvatarCommonQunHelper
						.buildCropIntent(data.getData());
				startActivityForResult(albumCropIntent, 3);
			}
			break;
		// Request 2 returns from the camera; after a shot the crop intent is built without a URI
		// and answers as request 3.
		case 2:
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			Intent cameraCropIntent = UploadAvatarCommonQunHelper
					.buildCropIntent();
			startActivityForResult(cameraCropIntent, 3);
			break;
		case 3:
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			// Background branch: the cropped bitmap goes to the cache manager together with the
			// background view and roomId.
			if (isBackgroundPick) {// 背景
				Bitmap bitmap = UploadAvatarCommonQunHelper.getCropedBackImg(
						this, data);
				CacheGroupRoomManager.getInstance().updateQunBackground(
						backgroundView, bitmap, roomId);
			} else { // 头像
				Bitmap bitmap = UploadAvatarCommonQunHelper.getCropedImg(this,
						data);

				avatarView.setImageBitmap(bitmap);
				// The avatar view shows the bitmap first; the cache update also gets the account
				// id and roomId.
				avatarUrl = CacheGroupRoomManager.getInstance()
						.updateAvatarBitmap(avatarView, bitmap,
								AppPrefs.getAccountId(),roomId);
			}
			break;
		case 4: // 地址
			// On success the chosen address title is shown and its pguid kept; a cancelled pick
			// leaves both unchanged.
			if (resultCode == Activity.RESULT_OK) {
				groupTitle = data.getStringExtra("title");
				addressView.setText(groupTitle);
				pguid = data.getStringExtra("pguid");
			}
			break;
		case 5: // 群名称
			if (resultCode == Activity.RESULT_OK) {
				String carGroupName = data.getStringExtra("carGroupName");
				nameView.setText(carGroupName);
			}
			break;
		case 6: // 群介绍
			if (resultCode == Activity.RESULT_OK) {
				String carGroupJieshao = data.getStringExtra("carGroupJieshao");
				descriptionView.setText(carGroupJieshao);
			}
			break;
		// Reloads the background list with flag 1 whatever the resultCode is.
		case 7:
			loadBackground(1);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Only the address, name and description branches assign this intent.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.avatar_row:
			isBackgroundPick = false;
			showAvatarChooser();
			break;
		case R.id.camera_picker:
			Intent cameraIntent = UploadAvatarCommonQunHelper
					.buildCameraIntent();
			// The dialog is dismissed after launching, so the picker closes whichever option is
			// chosen.
			startActivityForResult(cameraIntent, 2);
			pickerDialog.dismiss();
			break;
		case R.id.album_picker:
			Intent albumIntent = UploadAvatarCommonQunHelper.buildAlbumIntent();
			startActivityForResult(albumIntent, 1);
			pickerDialog.dismiss();
			break;
		case R.id.cancel_picker:
			pickerDialog.dismiss();
			break;
		case R.id.address_row:
			intent = new Intent(this, ChooseAddressActivity.class);
			startActivityForResult(intent, 4);
			break;
		case R.id.qun_name_row:
			intent = new Intent(this, CarGroupNameActivity.class);
			// Passes the current name so the editor opens with it; the edited value returns under
			// request 5.
			intent.putExtra("carGroup", nameView.getText().toString());
			startActivityForResult(intent, 5);
			break;
		case R.id.qun_description_row:
			intent = new Intent(this, CarGroupDescriptionActivity.class);
			intent.putExtra("carGroupJieshao", descriptionView.getText()
					.toString());
			startActivityForResult(intent, 6);
			break;
		case R.id.trigger_popup:
			showMenuPopup();
			break;
		default:
			break;
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		pageSelected = position;
		selectDot(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are paired across the two lifecycle callbacks.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// 注销广播并停止自动切换
		unregisterReceiver(refreshReceiver);
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

}
