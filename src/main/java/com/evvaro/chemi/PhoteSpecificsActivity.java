/*
 * Shows one album's photos in a grid and lets the album's creator select and delete them. The ids
 * and creator identity come from the intent, and loadPhotos starts a GroupAlbumDetailTask that
 * reports to AttachmentListCallback. Selection is stored on each photo as isNum "1" or "0";
 * syncSelection mirrors those flags into selectedPhotos, which the delete dialog and
 * deleteSelected read. On back, the screen broadcasts the "newPhoto" action and removes itself
 * from the application's activity stack.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvaro.chemi.adapter.GroupPhotoAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.GroupAlbumDetailTask;
import com.evvaro.chemi.task.RoomQunDeleteAttachmentTask;

import java.util.ArrayList;
import java.util.List;

public class PhoteSpecificsActivity extends BaseActivity implements OnClickListener {
	List<GroupPhoteVo> photos = new ArrayList<GroupPhoteVo>();
	/**
	 * Derived from the isNum flags by syncSelection, with entries kept in the order they were
	 * added.
	 */
	List<GroupPhoteVo> selectedPhotos = new ArrayList<GroupPhoteVo>();
	GridView photoGrid;
	private RelativeLayout selectBar;
	private ImageView selectAllIcon;
	GroupPhotoAdapter photoAdapter;
	private TitleBar titleBar;
	private Integer albumId, roomId;
	GroupAlbumDetailTask photoListTask;
	private String creatorJid = "";
	private RoomQunDeleteAttachmentTask deleteTask;
	Handler handler = new PhotoListHandler(this);
	private String creatorAccountId;
	private boolean allSelected = false;
	private int pageOffset = 0;
	private int pageSize = 10;
	private int pageIndex = 0;

	@Override
	public void onBackPressed() {
		// RESULT_FIRST_USER and the "newPhoto" broadcast are sent before super.onBackPressed
		// finishes the activity.
		setResult(RESULT_FIRST_USER);
		Intent intent = new Intent();
		intent.setAction("newPhoto");
		sendBroadcast(intent);
		MyApplication.activityStack.logout(this);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phote_specifics);
		albumId = Integer.valueOf(getIntent().getStringExtra("albumId"));
		roomId = Integer.valueOf(getIntent().getStringExtra("roomId"));
		creatorAccountId = getIntent().getStringExtra("creatorAccountId");
		creatorJid = getIntent().getStringExtra("tCreatorJid");
		initTitleBar();
		initViews();
		loadPhotos();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.titlebar));
		titleBar.setTitle("相册详情");
		LinearLayout retView = (LinearLayout) this.findViewById(R.id.ll_titlebar_return);
		retView.setVisibility(View.VISIBLE);
		retView.setOnClickListener(this);
		
		// The account test uses contains, so it matches whenever the stored account id occurs
		// anywhere in creatorAccountId. The creatorAccountId extra must be present, since it is
		// dereferenced without a null check.
		if (creatorAccountId.contains(AppPrefs.getAccountId())
				|| (creatorJid != null && creatorJid.equals(AppPrefs.getMobile()))) {
			titleBar.setTextButton(this, new SubmitClickListener(this), "删除");
		}
	}

	private void initViews() {
		photoGrid = (GridView) this.findViewById(R.id.tweet_draft_gridview);
		selectBar = (RelativeLayout) this.findViewById(R.id.tweet_draft_select_all_layout);
		selectAllIcon = (ImageView) this.findViewById(R.id.tweet_draft_select_all_icon);
		selectBar.setOnClickListener(this);
		// The jid match is checked first and gets PhotoSelectItemClickListener. An account-id
		// match gets PhotoToggleItemClickListener. Everyone else gets the preview listener and no
		// select bar.
		if (creatorJid != null && creatorJid.equals(AppPrefs.getMobile())) {
			selectBar.setVisibility(View.VISIBLE);
			photoGrid.setOnItemClickListener(new PhotoSelectItemClickListener(this));
		} else if (creatorAccountId.contains(AppPrefs.getAccountId())) {
			selectBar.setVisibility(View.VISIBLE);
			photoGrid.setOnItemClickListener(new PhotoToggleItemClickListener(this));
		} else {
			selectBar.setVisibility(View.GONE);
			photoGrid.setOnItemClickListener(new PhotoPreviewClickListener(this));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_titlebar_return:
			this.onBackPressed();
			break;
		case R.id.tweet_draft_select_all_layout:
			toggleSelectAll();
			break;
		default:
			break;
		}
	}

	/**
	 * Only the isNum flags and the icon change here; selectedPhotos is reconciled later by
	 * syncSelection. Message 1 is then posted to PhotoListHandler.
	 */
	private void toggleSelectAll() {
		if (!this.allSelected) {
			selectAllIcon.setImageResource(R.drawable.round_check);
			for (int i = 0; i < photos.size(); i++) {
				photos.get(i).setIsNum("1");
			}
			this.allSelected = true;
		} else {
			selectAllIcon.setImageResource(R.drawable.round_uncheck);
			for (int i = 0; i < photos.size(); i++) {
				photos.get(i).setIsNum("0");
			}
			this.allSelected = false;
		}
		handler.sendEmptyMessage(1);
	}

	final void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除照片");
		// The count comes from selectedPhotos as of its last sync, not from the flags directly.
		builder.setMessage("确定删除" + selectedPhotos.size() + "张照片？");
		builder.setPositiveButton("确定", new ConfirmDialogListener2(this))
				.setNegativeButton("取消", new DismissDialogListener4(this))
				.show();
	}

	private void loadPhotos() {
		// Always requests the page at pageOffset with pageSize; neither value changes in this
		// class.
		photoListTask = new GroupAlbumDetailTask(new AttachmentListCallback(this), albumId, pageOffset, pageSize);
		photoListTask.execute();
	}

	final void syncSelection() {
		for (int i = 0; i < photos.size(); i++) {
			// Concatenating with "" turns a null isNum into "null". That value matches neither "0"
			// nor "1", so such a photo keeps its current membership.
			String isNum = photos.get(i).getIsNum() + "";
			if (selectedPhotos.contains(photos.get(i))) {
				if ("0".equals(isNum)) {
					selectedPhotos.remove(photos.get(i));
				}
			} else {
				if ("1".equals(isNum)) {
					selectedPhotos.add(photos.get(i));
				}
			}
		}
	}

	final void deleteSelected() {
		// Builds a comma-separated id list. For example, ids 5, 8 and 13 become "5,8,13", a single
		// id gives "5", and an empty selection gives "".
		String ids = "";
		for (int i = 0; i < selectedPhotos.size(); i++) {
			if (i == selectedPhotos.size() - 1) {
				ids += selectedPhotos.get(i).getId();
			} else {
				ids += selectedPhotos.get(i).getId() + ",";
			}
		}

		deleteTask = new RoomQunDeleteAttachmentTask(this, new RemoveSelectedCallback(this), ids);
		deleteTask.execute();
	}
}
