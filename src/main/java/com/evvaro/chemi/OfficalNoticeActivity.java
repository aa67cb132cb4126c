/*
 * Paged list of group notices for one room. onCreate takes the room id and member type from the
 * passed GroupRoomVO, keeping 1 and -1 when no room arrives. It then wires the title bar, the list
 * and its pull listener, and requests the first page. Pull-to-refresh and a return under request
 * code 1 both reset paging and reload with the list cleared. Pull-up asks for the next page
 * through a separate loader, and updateRefreshTime ends both list animations and stamps the time.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.GroupNoticeAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupNoticeVO;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomNoticeListTask;
import com.evvaro.chemi.view.CustomListView;
import com.evvaro.chemi.view.CustomListView.IXListViewListener;
import com.evvaro.chemi.view.CustomToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 群公告
 * 
 */
public class OfficalNoticeActivity extends BaseActivity implements
		IXListViewListener {
	CustomListView listView;
	TextView emptyView;
	private TitleBar titleBar;
	GroupNoticeAdapter noticeAdapter;
	private GroupRoomVO room;
	/**
	 * Notices held for the end-of-list test in onLoadMore; loadNotices(1) clears them.
	 */
	List<GroupNoticeVO> notices = new ArrayList<GroupNoticeVO>();
	RoomNoticeListTask noticeTask;
	Integer roomId = 1;
	private ImageView addNoticeIcon;
	Integer memberType = -1;
	Handler refreshHandler = new NoticeHandler3(this);
	/**
	 * offset is the first row requested, pageIndex counts pages asked for beyond the first, and
	 * pageSize stays 10.
	 */
	private int offset = 0;
	private int pageSize = 10;
	private int pageIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offical_activity_notice);
		room = (GroupRoomVO) this.getIntent().getSerializableExtra(
				"groupRoomApi1VO");
		if (room != null) {
			roomId = room.getRoomId();
			memberType = room.getMemberType();
		}
		this.initTitleBar();
		this.initViews();
		this.loadNotices(0);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.searchbar));
		titleBar.setTitle("群公告");
		LinearLayout btn_left = (LinearLayout) findViewById(R.id.titlebar_back_button);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new NoticeBackListener(this));
		LinearLayout btn_right = (LinearLayout) findViewById(R.id.addnotice_layout);
		addNoticeIcon = (ImageView) findViewById(R.id.txt_addnotice);
		// The add button appears only for member type 0 or 1; with the default -1 it stays hidden.
		if (memberType != 0 && memberType != 1) {
			btn_right.setVisibility(View.GONE);
		} else {
			btn_right.setVisibility(View.VISIBLE);
			btn_right.setOnClickListener(new NoticeAddClickListener(this));
		}
	}

	/**
	 * flag 1 clears the held notices first, while any other value keeps them. Pull-up loading is
	 * switched off and the indicators are stopped before the task starts. listView must already
	 * exist, which is why onCreate calls initViews before this.
	 */
	private void loadNotices(int flag) {
		if (flag == 1 && notices != null && notices.size() > 0) {
			notices.clear();
		}
		listView.setPullLoadEnable(false);
		this.updateRefreshTime();
		noticeTask = new RoomNoticeListTask(new NoticeLoader(this), roomId,
				offset, pageSize);
		noticeTask.execute();
	}

	private void initViews() {
		listView = (CustomListView) findViewById(R.id.action_listview);
		emptyView = (TextView) findViewById(R.id.empty_text);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			offset = 0;
			pageSize = 10;
			pageIndex = 0;
			loadNotices(1);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefresh() {
		offset = 0;
		pageSize = 10;
		pageIndex = 0;
		loadNotices(1);
	}

	@Override
	public void onLoadMore() {
		// End test, for example: with offset 10 and only 7 notices held, 10 - 7 = 3 is more than
		// 2, so paging stops and pull-up is disabled. Otherwise, from pageIndex 0, offset becomes
		// (0 + 1) * 10 = 10 and pageIndex becomes 1.
		if (notices != null && offset - notices.size() > 2) {
			CustomToast.showToastMessage(this, "已到末尾");
			updateRefreshTime();
			listView.setPullLoadEnable(false);
		} else {
			offset = (pageIndex + 1) * pageSize;
			pageIndex += 1;
			noticeTask = new RoomNoticeListTask(new NoticeMoreLoader(this),
					roomId, offset, pageSize);
			noticeTask.execute();
		}

	}

	/**
	 * Formats the current time with the pattern month-day hour:minute and shows it as the last
	 * refresh time, after stopping both the refresh and load-more indicators.
	 */
	final synchronized void updateRefreshTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		String refreshTime = dateFormat.format(new Date());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(refreshTime);
	}

	/**
	 * Result code 2 is set and the screen finishes without calling super.
	 */
	@Override
	public void onBackPressed() {
		setResult(2);
		finish();

	}
}
