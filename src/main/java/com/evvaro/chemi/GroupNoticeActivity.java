/*
 * Shows a group's notices in a list that pages by offset, with pull-to-refresh and load-more.
 * onCreate parses the room id, shows the new-notice button only when the "Joined" extra equals the
 * stored mobile number, then loads the first page. Refresh and the return from request code 1 both
 * reset paging to offset 0 with 10 per page, clear the notices and reload. Load-more moves the
 * offset one page on and uses a separate callback.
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
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomNoticeListTask;
import com.evvaro.chemi.view.CustomListView;
import com.evvaro.chemi.view.CustomToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 车友会群公告Activity
 * 
 */
public class GroupNoticeActivity extends BaseActivity implements
		CustomListView.IXListViewListener {
	private TitleBar titleBar;

	CustomListView listView;

	TextView lastUpdateView;

	RoomNoticeListTask noticeTask;

	GroupNoticeAdapter adapter;

	Integer roomId;
	String joined;
	List<GroupNoticeVO> notices = new ArrayList<GroupNoticeVO>();

	Handler handler = new NoticeHandler(this);
	private ImageView emptyImage;
	private int start = 0;
	private int pageSize = 10;
	private int pageIndex = 0;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout));
		titleBar.setTitle("群公告");

		LinearLayout backButton = (LinearLayout) findViewById(R.id.fanhuiLayout);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new NoticeBackClickListener(this));

		LinearLayout newNotices = (LinearLayout) findViewById(R.id.qunconfirmLayout);
		emptyImage = (ImageView) findViewById(R.id.notice_null);
		// 判断当前用户是否为群主

		if (joined.equals(AppPrefs.getMobile())) {
			newNotices.setVisibility(View.VISIBLE);
			newNotices.setOnClickListener(new NewNoticeClickListener(this));
		} else {
			newNotices.setVisibility(View.GONE);
		}
	}

	private void loadNotices(int flag) {
		// Flag 1 empties the held notices first so a reload replaces them; flag 0 keeps them.
		if (flag == 1 && notices != null && notices.size() > 0) {
			notices.clear();
		}
		
		// Pull-to-load is turned off as each fresh load starts. Before the task runs,
		// updateRefreshTime stops both spinners and stamps the current time.
		listView.setPullLoadEnable(false);
		updateRefreshTime();

		noticeTask = new RoomNoticeListTask(new NoticeLoadCallback(this),
				roomId, start, pageSize);
		noticeTask.execute();
	}

	private void initListView() {
		listView = (CustomListView) findViewById(R.id.groupNoticeList);
		lastUpdateView = (TextView) findViewById(R.id.lastUpdateTimeView);

		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}

	final synchronized void updateRefreshTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		String curTime = format.format(new Date());

		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(curTime);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from request code 1 reloads, whatever the result code.
		switch (requestCode) {
		case 1:
			/* 如果是从写群公告返回的 重新请求数据 */
			start = 0;
			pageSize = 10;
			pageIndex = 0;
			loadNotices(1);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 处理返回键：设置结果码后关闭当前页面。 */
	@Override
	public void onBackPressed() {
		setResult(2);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupnoticelist);

		// The room id extra must be a numeric string, or Integer.valueOf throws.
		roomId = Integer.valueOf(getIntent().getStringExtra("roomId"));
		joined = getIntent().getStringExtra("Joined");

		initTitleBar();
		initListView();

		loadNotices(0);
	}

	@Override
	public void onLoadMore() {
		// Stops when the offset has run more than 2 past the notices held. With pageSize 10 and 10
		// notices, offset 10 gives 0, so another page is requested. Offset 20 gives 10, so the end
		// toast shows and pull-to-load is turned off.
		if (notices != null && (start - notices.size()) > 2) {
			CustomToast.showToastMessage(this, "已到末尾");
			updateRefreshTime();
			listView.setPullLoadEnable(false);
			return;
		}
		// Computes the offset of the next page. From pageIndex 0 with 10 per page it becomes 10,
		// and pageIndex becomes 1.
		start = (pageIndex + 1) * pageSize;
		pageIndex++;

		noticeTask = new RoomNoticeListTask(new NoticeMoreCallback(this),
				roomId, start, pageSize);
		noticeTask.execute();

	}

	@Override
	public void onRefresh() {
		start = 0;
		pageSize = 10;
		pageIndex = 0;
		loadNotices(1);
	}

}
