/*
 * Shows a pull-to-refresh list of search results of one of five kinds, chosen by the "number"
 * extra, filtered by sort, make and series ids from the launching intent. onCreate shows a loading
 * dialog, reads the extras, sets the title and loads the first page through HomeListTask, whose
 * results come back through MoversSearchLoadCallback. One list is kept per kind, and loadData with
 * type 1 resets paging and clears only the list of the current kind. Pulling at the top or bottom
 * posts a refresh or load-more runnable after one second.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.adapter.IndividualAdapter2;
import com.evvaro.chemi.adapter.IndividualThreadAdapter2;
import com.evvaro.chemi.adapter.NiuyuListAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MoversSearchActivity extends BaseActivity implements
		OnFooterRefreshListener, OnHeaderRefreshListener {
	ListView listView;
	TextView footerText;
	TextView emptyView;
	Dialog loadingDialog;
	PullToRefreshView refreshView;
	GroupRoomAdapter2 groupRoomAdapter;
	IndividualAdapter2 individualAdapter;
	IndividualThreadAdapter2 threadAdapter;
	IndividualThreadAdapter2 threadAdapterSecond;
	NiuyuListAdapter2 niuyuAdapter;
	/**
	 * number picks the result kind: 1 niuyu, 2 group rooms, 3 individuals, 4 and 5 individual
	 * thread lists.
	 */
	Integer number,sortId,makeId,seriesId;
	String sortName,seriesName = "";
	/**
	 * Paging starts at offset 0 with pages of 10; a refresh with loadData(1) restores these
	 * values.
	 */
	Integer start = 0;
	Integer pageSize = 10;
	Integer offset = 0;
	HomeListTask searchTask;
	Handler searchHandler = new MoversSearchHandler(this);
	private TitleBar titleBar;

	List<Niuyu> niuyuList = new ArrayList<Niuyu>();
	List<GroupRoomVO> groupRoomList = new ArrayList<GroupRoomVO>();
	List<IndividualVO> individualList = new ArrayList<IndividualVO>();
	List<IndividualThreadVO> individualThreadList = new ArrayList<IndividualThreadVO>();
	List<IndividualThreadVO> individualThreadSecondList = new ArrayList<IndividualThreadVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movers_search_activity);
		loadingDialog = new Dialog(this, R.style.dialog);
		loadingDialog.setContentView(R.layout.custom_progress_dialog);
		// A touch outside the loading dialog cancels it.
		loadingDialog
				.setCanceledOnTouchOutside(true);

		if (loadingDialog != null) {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}

		// Missing integer extras fall back to 0.
		sortId = getIntent().getIntExtra("sortId", 0);
		number = getIntent().getIntExtra("number", 0);

		makeId = getIntent().getIntExtra("makeId", 0);
		sortName = getIntent().getStringExtra("sortName");

		// The series extras are read under the keys "seriseId" and "seriseName", so the caller
		// must use exactly these keys.
		seriesId = getIntent().getIntExtra("seriseId", 0);
		seriesName = getIntent().getStringExtra("seriseName");

		initTitleBar();

		initViews();
		// The first load uses type 0, so the paging values from the field initializers are used
		// unchanged.
		loadData(0);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.common_action_bar));
		// The title prefers the sort name and falls back to the series name, which is null if that
		// extra was not sent.
		if (!TextUtils.isEmpty(sortName)) {
			titleBar.setTitle(sortName);
		} else {
			titleBar.setTitle(seriesName);
		}

		titleBar.setBackButton(this);
	}

	/**
	 * loadType 1 is a refresh: it resets paging and clears only the list for the current number.
	 * Any other value keeps the current state and loads from start.
	 */
	void loadData(int loadType) {
		if (loadType == 1) {
			start = 0;
			pageSize = 10;
			offset = 0;
			if (number == 1) {
				niuyuList.clear();
			} else if (number == 2) {
				groupRoomList.clear();
			} else if (number == 3) {
				individualList.clear();
			} else if (number == 4) {
				individualThreadList.clear();
			} else if (number == 5) {
				individualThreadSecondList.clear();
			}
		}
		// Each call starts a new HomeListTask with the current paging and filter values and stores
		// it in searchTask.
		searchTask = new HomeListTask(this,
				new MoversSearchLoadCallback(this), number, start,
				pageSize, sortId, sortName, seriesId, makeId,seriesName);
		searchTask.execute();

	}

	private void initViews() {

		listView = (ListView) findViewById(R.id.niuyu_xlistview);

		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		footerText = (TextView) findViewById(R.id.footer_text);

		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		emptyView = (TextView) findViewById(R.id.empty_view);

		// Item clicks are handled by MoversSearchItemClickListener.
		listView.setOnItemClickListener(new MoversSearchItemClickListener(this));

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After 1000 ms the view runs MoversSearchLoadMoreRunnable on its own thread.
		refreshView.postDelayed(new MoversSearchLoadMoreRunnable(this), 1000);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// After the same 1000 ms delay the refresh runnable runs.
		refreshView.postDelayed(new MoversSearchRefreshRunnable(this), 1000);
	}
}
