/*
 * Paged group album list. onCreate reads the room id, creator jid and member type from the passed
 * GroupRoomVO and registers a receiver for the "newPhoto" broadcast, which onDestroy removes. It
 * then builds the views and the title bar and asks for the first page of three albums. Members of
 * type 0, 1 or 2 get a title button that opens a popup with upload-photo and new-album entries;
 * each entry starts its screen with the room id as text under request code 1. Pull-down posts a
 * runnable after one second, and pull-up fetches the next page through a separate loader.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.GroupRoomAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.GroupAlbumTask;
import com.evvaro.chemi.util.PopupWindows;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 群相册
 */
public class OfficalPhoneActivity extends BaseActivity implements
		OnClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {
	private TitleBar titleBar;
	PullToRefreshView refreshView;
	private GroupRoomVO room;
	private Integer roomId;
	ListView listView;
	GroupRoomAdapter albumAdapter;
	/**
	 * Albums held so far; loadAlbums(1) clears them and the footer end test compares their count
	 * with offset.
	 */
	List<GroupRoomVO> albums = new ArrayList<GroupRoomVO>();
	String creatorJid = "";
	Integer memberType = -1;
	GroupAlbumTask albumTask;
	Handler refreshHandler = new PhoneHandler2(this);
	ImageView moreIcon;
	private ImageView addPhotoIcon;
	private View titleBarView;
	private PopupWindow popupWindow;
	private int popupOffset;
	private View popupView;
	RelativeLayout bottomBar;
	private LinearLayout uploadPhotoItem;
	private LinearLayout newAlbumItem;
	private PhoneRefreshReceiver2 uploadReceiver;
	/**
	 * Paging state: offset is the first album requested, pageIndex counts pages requested past the
	 * first, and pageSize is 3.
	 */
	int offset = 0;
	int pageSize = 3;
	int pageIndex = 0;
	private int popupFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offical_activity_phone);
		room = (GroupRoomVO) this.getIntent().getSerializableExtra(
				"groupRoomApi1VO");
		if (room != null) {
			roomId = room.getRoomId();
			creatorJid = room.getCreatorJid();
			memberType = room.getMemberType();
		}
		// Registered here and unregistered in onDestroy, so the receiver lives for exactly one
		// activity lifetime.
		uploadReceiver = new PhoneRefreshReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("newPhoto");
		registerReceiver(uploadReceiver, filter);
		// initViews must run before initTitleBar and loadAlbums because they use moreIcon,
		// bottomBar and the refresh view.
		this.initViews();
		this.initTitleBar();
		this.loadAlbums(0);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.searchbar));
		titleBar.setTitle("群相册");
		LinearLayout btn_left = (LinearLayout) findViewById(R.id.titlebar_back_button);
		LinearLayout btn_right = (LinearLayout) findViewById(R.id.addnotice_layout);
		moreIcon = (ImageView) findViewById(R.id.txt_addnotice);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		// Type -1, the default when no room arrives, hides the button.
		if (memberType != 0 && memberType != 1 && memberType != 2) {
			btn_right.setVisibility(View.GONE);
		} else {
			btn_right.setVisibility(View.VISIBLE);
			btn_right.setOnClickListener(this);
		}
	}

	/**
	 * flag 1 empties the list and notifies the adapter, if one exists, before the task starts;
	 * other values keep the albums already held. Both album requests in this class pass 1 as the
	 * last argument.
	 */
	void loadAlbums(int flag) {
		if (flag == 1) {
			if (albums != null && albums.size() > 0) {
				albums.clear();
			}
			if (albumAdapter != null) {
				albumAdapter.notifyDataSetChanged();
			}
		}
		albumTask = new GroupAlbumTask(new PhoneAlbumLoader(this), roomId,
				offset, pageSize, Integer.valueOf("1"));
		albumTask.execute();
	}

	private void initViews() {
		titleBarView = findViewById(R.id.searchbar);
		addPhotoIcon = (ImageView) findViewById(R.id.title_top);
		listView = (ListView) findViewById(R.id.photo_listview);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.titlebar_back_button:
			this.onBackPressed();
			break;
		// Opening the popup switches the title icon to its up image. Picking either entry
		// dismisses the popup and restores the add icon.
		case R.id.addnotice_layout:
			this.showPopup();
			moreIcon.setImageResource(R.drawable.icon_album_up);
			break;
		case R.id.item_upload_photo:
			popupWindow.dismiss();
			moreIcon.setImageResource(R.drawable.add_notice_icon);
			intent = new Intent(this, UploadingPhoteActivity.class);
			// Room id goes as text; if no room was passed, roomId is null and the extra becomes
			// "null".
			intent.putExtra("roomId", "" + roomId);
			startActivityForResult(intent, 1);
			break;
		case R.id.item_new_album:
			popupWindow.dismiss();
			moreIcon.setImageResource(R.drawable.add_notice_icon);
			intent = new Intent(this, NewPhoteActivity.class);
			intent.putExtra("roomId","" + roomId);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		setResult(2);
		finish();
		super.onBackPressed();
	}

	/**
	 * Makes the bottom bar visible and builds the popup only on first use, anchored by the title
	 * bar, reusing it afterwards. It is shown beside addPhotoIcon with popupOffset, which nothing
	 * here changes from 0, and the dismiss listener is set again on each show.
	 */
	private void showPopup() {
		bottomBar.setVisibility(View.VISIBLE);
		if (popupWindow == null) {
			popupWindow = PopupWindows.makeGrayPopWindow(this,
					createPopupView(), titleBarView, 2);
		}
		PopupWindows.showPopWindow(this, popupOffset, popupWindow, addPhotoIcon);
		popupWindow.setOnDismissListener(new PhonePopupDismissListener(this));
	}

	/**
	 * Inflates the shared two-entry layout and relabels its icons and texts for photo upload and
	 * new album. This activity handles both entry clicks, which is why onClick dismisses
	 * popupWindow in those cases.
	 */
	private View createPopupView() {
		popupView = LayoutInflater.from(this).inflate(
				R.layout.layout_share_to_group_room_item, null);
		uploadPhotoItem = (LinearLayout) popupView
				.findViewById(R.id.item_upload_photo);
		newAlbumItem = (LinearLayout) popupView
				.findViewById(R.id.item_new_album);
		uploadPhotoItem.setOnClickListener(this);
		newAlbumItem.setOnClickListener(this);
		ImageView uploadIcon = (ImageView) popupView
				.findViewById(R.id.share_item_icon1);
		uploadIcon.setImageResource(R.drawable.icon_action_up_photo);
		ImageView newAlbumIcon = (ImageView) popupView
				.findViewById(R.id.share_item_icon2);
		newAlbumIcon.setImageResource(R.drawable.icon_album_new);
		TextView uploadText = (TextView) popupView
				.findViewById(R.id.item_upload_photo_text);
		uploadText.setText("上传照片");
		TextView newAlbumText = (TextView) popupView
				.findViewById(R.id.item_new_album_text);
		newAlbumText.setText("新建相册");
		return popupView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Same end test as the notice list: with pageSize 3, offset 9 and 5 albums gives 4, which
		// is more than 2, so paging stops.
		if (albums != null && (offset - albums.size()) > 2) {
			CustomToast.showToastMessage(this, "已到末尾");
			refreshView.onFooterRefreshComplete();
		} else {
			offset = (pageIndex + 1) * pageSize;
			pageIndex += 1;
			albumTask = new GroupAlbumTask(new PhoneMoreAlbumLoader(this),
					roomId, offset, pageSize, Integer.valueOf("1"));
			albumTask.execute();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Waits one second before running the refresh runnable instead of loading at once.
		refreshView.postDelayed(new PhoneRefreshRunnable2(this), 1000);
	}

	@Override
	protected void onDestroy() {
		// Paired with the registerReceiver call in onCreate.
		unregisterReceiver(uploadReceiver);
		super.onDestroy();
	}
}
