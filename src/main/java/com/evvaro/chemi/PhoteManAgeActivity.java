/*
 * Lists a group room's albums. onCreate parses the room id, then loadAlbums shows the loading
 * dialog and starts a GroupAlbumTask that reports to AlbumListCallback. The albums list is shared
 * with the adapter, so callbacks fill it and then call refreshList. The first call to refreshList
 * wires the swipe menu and the adapter, and later calls only notify.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.GroupRoomAdapter6;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.GroupAlbumTask;
import com.evvaro.chemi.task.RoomPhotoDeleteTask;
import com.shjp.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class PhoteManAgeActivity extends BaseActivity implements OnClickListener {
	private TitleBar titleBar;
	List<GroupRoomVO> albums = new ArrayList<GroupRoomVO>();
	GroupRoomAdapter6 albumAdapter;
	SwipeMenuListView albumListView;
	TextView emptyView;
	Dialog loadingDialog;
	Integer roomId;
	GroupAlbumTask albumTask;
	Handler handler = new AlbumListHandler(this);
	RoomPhotoDeleteTask deleteTask;
	/**
	 * pageOffset and pageSize are passed to each album task; loadAlbums does not advance
	 * pageOffset.
	 */
	private int pageOffset = 0;
	private int pageSize = 10;
	private int totalCount = 0;
	private int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phote_man_age);
		loadingDialog = new Dialog(this, R.style.Loading_Dialog);
		loadingDialog.setContentView(R.layout.loading_dialog);
		loadingDialog.setCanceledOnTouchOutside(true);
		// A missing or non-numeric roomId extra makes Integer.valueOf throw NumberFormatException,
		// ending onCreate.
		roomId = Integer.valueOf(getIntent().getStringExtra("roomId"));
		initTitleBar();
		findViews();
		loadAlbums(0);

	}

	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.titlebar));
		titleBar.setTitle("相册管理");
		LinearLayout retView = (LinearLayout) this.findViewById(R.id.ll_titlebar_return);
		retView.setVisibility(View.VISIBLE);
		retView.setOnClickListener(this);
	}

	/**
	 * An op of 1 empties the list first for a full reload, and any other value keeps existing
	 * items. onCreate passes 0 while the list is still empty.
	 */
	private void loadAlbums(int op) {
		if (op == 1)
		{
			albums.clear();
		}
		// Checking isShowing first avoids calling show again on a dialog that is already visible.
		if (loadingDialog!=null&&!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		albumTask = new GroupAlbumTask(new AlbumListCallback(this), roomId, pageOffset, pageSize, Integer.valueOf("1"));
		albumTask.execute();
	}


	/**
	 * Converts using the display density and truncates. For example, 90 dp at density 2.0 gives
	 * 180 px, and 5 dp at density 1.5 gives 7.5, truncated to 7.
	 */
	final int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
	}

	private void findViews() {
		albumListView = (SwipeMenuListView) this.findViewById(R.id.fragtweet_article_list);
		emptyView = (TextView) this.findViewById(R.id.empty_list_view);
		albumListView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	/**
	 * The first call builds the adapter and attaches the swipe menu; later calls only notify,
	 * because the adapter wraps the same albums list that callbacks mutate.
	 */
	final void refreshList() {
		if (albumAdapter == null) {
			albumAdapter = new GroupRoomAdapter6(this, albums);
			AlbumSwipeMenuCreator creator = new AlbumSwipeMenuCreator(this);
			albumListView.setMenuCreator(creator);
			
			albumListView.setOnMenuItemClickListener(new AlbumSwipeMenuListener(this));
			albumListView.setAdapter(albumAdapter);
		} else {
			albumAdapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_titlebar_return:
			this.finish();
			break;
		default:
			break;
		}
	}

	
}
