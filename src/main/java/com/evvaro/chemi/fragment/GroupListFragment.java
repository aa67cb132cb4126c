/*
 * Shows a paged, pull-to-refresh list of group rooms, built the same way as the circle list. A
 * pull posts a RefreshRunnable or GroupLoadMoreRunnable after one second, and each starts a
 * HomeListTask. Its callback appends to groupList and posts to handler, a GroupHandler. The paging
 * fields, groupList and loadTask are package-visible so those helpers can share them.
 */
package com.evvaro.chemi.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.base.BaseFragment;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表展示
 */
public class GroupListFragment extends BaseFragment implements
		OnFooterRefreshListener, OnHeaderRefreshListener {

	private View rootView;

	PullToRefreshView refreshView;
	ListView listView;
	TextView emptyView;
	/**
	 * categoryId, status and flag are sent unchanged to every task.
	 */
	Integer categoryId = 0;
	
	Integer status = 0;
	Integer flag = 0;

	// 分页
	Integer offset = 0; // 数据偏移量
	Integer pageSize = 10; // 每页显示记录条数
	Integer pageIndex = 0; // 页数

	List<GroupRoomVO> groupList = new ArrayList<GroupRoomVO>();

	GroupRoomAdapter2 groupAdapter;

	String text;
	Handler handler = new GroupHandler(this);

	HomeListTask loadTask;

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.list);

		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.refreshable_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		listView.setOnItemClickListener(new GroupItemClickListener(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle data = getArguments();
		// Arguments must be present, and only "text" is read from them.
		text = data.getString("text");

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_common_list, null);
		initViews();
		return rootView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new GroupLoadMoreRunnable(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new RefreshRunnable(this), 1000);
	}

	/**
	 * messageType 1 resets offset to 0, pageSize to 10 and pageIndex to 0 and empties groupList,
	 * so a refresh starts again from the first page. Other values append to the entries already
	 * held.
	 */
	public void loadData(int messageType, String text) {
		this.text = text;
		if (messageType == 1) {
			offset = 0;
			pageSize = 10;
			pageIndex = 0;
			groupList.clear();
		}
		// Type code 2 is the same one GroupLoadMoreRunnable sends.
		loadTask = new HomeListTask(getActivity(),
				new GroupLoadCallback(this), 2,
				offset, pageSize, categoryId, text, status, flag, this.text);
		loadTask.execute();
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancelling lets GroupLoadCallback skip its view update through its isCancelled() check.
		if (loadTask != null && !loadTask.isCancelled()) {
			loadTask.cancel(true);
		}
	}
}
