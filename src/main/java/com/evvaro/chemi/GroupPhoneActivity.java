/*
 * Shows a group's albums, three per page. onCreate reads the extras, registers for "newPhoto" and
 * loads the first page through AlbumLoadCallback2. A footer pull fetches the next page through
 * AlbumMoreCallback, using startIndex = pageIndex × pageSize. A header pull runs
 * PhoneRefreshRunnable one second later. The receiver registered in onCreate is removed in
 * onDestroy.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
 * 群相册 (common group)
 * <p>
 * The album list of a common group, three albums a page. Extras: "roomId", "tCreatorJid" and
 * "Joined" (all Strings). Members who joined get the add button, which offers uploading photos and
 * creating an album; both screens broadcast "newPhoto" when they close, and the list reloads.
 */
public class GroupPhoneActivity extends BaseActivity implements
		OnClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {
	private TitleBar titleBar;
	PullToRefreshView refreshView;
	ListView listView;
	GroupRoomAdapter adapter;
	List<GroupRoomVO> albums = new ArrayList<GroupRoomVO>();
	String creatorJid = "";
	/**
	 * GroupRoomVO.Joined ordinal: 1 joined, 0 not.
	 */
	Integer joinedState = GroupRoomVO.Joined.unjoined.ordinal();
	private Integer roomId;
	GroupAlbumTask albumTask;
	Handler handler = new PhoneHandler(this);
	ImageView addImage;
	/**
	 * Grey mask shown while the add popup is open.
	 */
	RelativeLayout popupMask;
	private PopupWindow popupWindow;
	private LinearLayout uploadPhotoItem;
	private LinearLayout newAlbumItem;
	private PhoneRefreshReceiver refreshReceiver;
	/**
	 * The offset of the next page request, always derived from pageIndex.
	 */
	int startIndex = 0;
	/**
	 * Three albums per page.
	 */
	int pageSize = 3;
	int pageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_phone);
		Intent intent = getIntent();
		String room = intent.getStringExtra("roomId");
		if (!TextUtils.isEmpty(room)) {
			// roomId stays null when the extra is missing or empty; a value that is not a number
			// makes Integer.valueOf throw.
			roomId = Integer.valueOf(room);
		}
		if (intent.getStringExtra("tCreatorJid") != null) {
			creatorJid = intent.getStringExtra("tCreatorJid");
		}
		// The caller passes getJoined() + "", so "null" stands for an unknown state.
		String joined = intent.getStringExtra("Joined");
		// For example, "1" becomes 1 (joined), while "null" or "" keep the unjoined default.
		if (joined != null && joined.matches("\\d+")) {
			joinedState = Integer.valueOf(joined);
		}

		// Uploads and new albums broadcast "newPhoto" when their screens close.
		refreshReceiver = new PhoneRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("newPhoto");
		// Registered before the first load, so a broadcast that arrives during loading still
		// triggers a reload.
		registerReceiver(refreshReceiver, filter);

		initTitleBar();
		initViews();
		// With flag 0 nothing is cleared; the list is empty at this point anyway.
		loadAlbums(0);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle("群相册");
		titleBar.setBackButton(this);
	}

	private void initViews() {
		addImage = (ImageView) findViewById(R.id.group_phone_add);
		popupMask = (RelativeLayout) findViewById(R.id.group_phone_mask);
		popupMask.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.photo_listview);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// Only members may upload photos or create albums.
		if (joinedState.intValue() == GroupRoomVO.Joined.joined.ordinal()) {
			addImage.setVisibility(View.VISIBLE);
			addImage.setImageResource(R.drawable.btn_add);
			addImage.setOnClickListener(this);
		} else {
			addImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the page at startIndex; flag 1 first empties the list, as a refresh does.
	 */
	void loadAlbums(int flag) {
		// Clearing and notifying first removes stale rows from the screen before the new page
		// arrives.
		if (flag == 1) {
			albums.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		// This uses whatever startIndex holds, so a reload from the top needs startIndex (and
		// pageIndex) set back to 0 first.
		albumTask = new GroupAlbumTask(new AlbumLoadCallback2(this), roomId,
				startIndex, pageSize, Integer.valueOf(1));
		albumTask.execute();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.group_phone_add:
			showPopup();
			break;
		case R.id.item_upload_photo:
			// Dismissing runs PopupDismissListener2, which hides the mask and resets the add icon.
			popupWindow.dismiss();
			intent = new Intent(this, UploadingPhoteActivity.class);
			intent.putExtra("roomId", "" + roomId);
			// The list then reloads through the "newPhoto" broadcast that the upload screen sends
			// when it closes.
			startActivityForResult(intent, 1);
			break;
		case R.id.item_new_album:
			popupWindow.dismiss();
			intent = new Intent(this, NewPhoteActivity.class);
			intent.putExtra("roomId", "" + roomId);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	private void showPopup() {
		// The mask is shown before the popup; only the dismiss listener hides it again.
		popupMask.setVisibility(View.VISIBLE);
		// Built once; the dismiss listener hides the mask and resets the add icon.
		if (popupWindow == null) {
			// Built on first use only; later opens reuse this window and its two item views.
			popupWindow = PopupWindows.makeGrayPopWindow(this, createPopupView(), findViewById(R.id.title_bar), 2);
			popupWindow.setOnDismissListener(new PopupDismissListener2(this));
		}
		PopupWindows.showPopWindow(this, 0, popupWindow, addImage);
	}

	private View createPopupView() {
		View popupView = LayoutInflater.from(this).inflate(
				R.layout.layout_share_to_group_room_item, null);
		uploadPhotoItem = (LinearLayout) popupView.findViewById(R.id.item_upload_photo);
		newAlbumItem = (LinearLayout) popupView.findViewById(R.id.item_new_album);
		uploadPhotoItem.setOnClickListener(this);
		newAlbumItem.setOnClickListener(this);
		ImageView uploadIcon = (ImageView) popupView.findViewById(R.id.share_item_icon1);
		uploadIcon.setImageResource(R.drawable.icon_action_up_photo);
		ImageView newAlbumIcon = (ImageView) popupView.findViewById(R.id.share_item_icon2);
		newAlbumIcon.setImageResource(R.drawable.icon_album_new);
		TextView uploadText = (TextView) popupView.findViewById(R.id.item_upload_photo_text);
		uploadText.setText("上传照片");
		TextView newAlbumText = (TextView) popupView.findViewById(R.id.item_new_album_text);
		newAlbumText.setText("新建相册");
		return popupView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The last page came back short when fewer albums are held than pages asked for.
		if (albums.size() < (pageIndex + 1) * pageSize) {
			CustomToast.showToastMessage(this, "已到末尾");
			// This must still be called, or the footer spinner keeps turning.
			refreshView.onFooterRefreshComplete();
		} else {
			// The page index moves forward before the request, whatever the request later returns.
			pageIndex += 1;
			startIndex = pageIndex * pageSize;
			albumTask = new GroupAlbumTask(new AlbumMoreCallback(this), roomId,
					startIndex, pageSize, Integer.valueOf(1));
			albumTask.execute();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The reload is posted after a fixed 1000 ms delay instead of running at once.
		refreshView.postDelayed(new PhoneRefreshRunnable(this), 1000);
	}

	@Override
	public void onBackPressed() {
		// The group detail screen was started for this result.
		setResult(2);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Matches the registerReceiver in onCreate, so no broadcast reaches this activity after it
		// is destroyed.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
