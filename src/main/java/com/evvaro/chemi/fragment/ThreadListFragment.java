/*
 * Shows a paged, pull-to-refresh list of threads loaded by HomeListTask with type 5. loadPage
 * sends a request whose ThreadLoadCallback fills items and messages ThreadHandler; a header pull
 * posts ThreadRefreshTask and a footer pull posts ThreadLoadMoreTask, each after a one-second
 * delay on refreshView. The helpers share this fragment's package-private paging fields, items and
 * loadTask, and onStop cancels whichever request is current.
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
import com.evvaro.chemi.base.BaseFragment;
import com.evvaro.chemi.adapter.IndividualThreadAdapter2;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ThreadListFragment extends BaseFragment implements
		OnFooterRefreshListener, OnHeaderRefreshListener {
	Integer categoryId = 0;

	Integer sortType = 0;

	Integer filterId = 0;

	/**
	 * 加载关键字
	 */
	String keyword;

	/**
	 * 偏移量
	 */
	Integer offset = 0;

	/**
	 * 当前页索引
	 */
	Integer pageIndex = 0;

	/**
	 * 单页条数
	 */
	Integer pageSize = 10;
	/**
	 * 列表加载
	 */
	HomeListTask loadTask;

	/**
	 * 列表数据
	 */
	List<IndividualThreadVO> items = new ArrayList<IndividualThreadVO>();

	/**
	 * 列表适配器
	 */
	IndividualThreadAdapter2 adapter;

	/**
	 * 列表控件
	 */
	ListView listView;

	/**
	 * 刷新控件
	 */
	PullToRefreshView refreshView;

	/**
	 * 无数据时显示
	 */
	TextView emptyView;

	/**
	 * 更新列表Handler
	 */
	Handler handler = new ThreadHandler(this);

	/**
	 * 初始化列表
	 */
	private void bindViews() {
		listView = (ListView) rootView.findViewById(R.id.listview);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.pulltorefreshview);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		emptyView = (TextView) rootView.findViewById(R.id.empty);
		listView.setOnItemClickListener(new ThreadItemClickListener(this));
	}

	/**
	 * 加载页面
	 * 
	 * @param index
	 *            为1时重置分页并刷新
	 * @param keyword
	 *            加载关键字
	 */
	public void loadPage(int index, String keyword) {
		this.keyword = keyword;

		/**
		 * 刷新时重置分页
		 */
		if (index == 1) {
			// Example: after three load-mores offset is 30 and pageIndex 3; index 1 puts both back
			// to 0 and pageSize back to 10.
			offset = 0;
			pageSize = 10;
			pageIndex = 0;

			// Clearing items does not touch the rows on screen, since the adapter was given
			// copies; they change when the handler next runs.
			items.clear();
		}

		// Type 5 pairs with getJianyiOtherList in the callbacks; keyword is passed twice with the
		// same value.
		loadTask = new HomeListTask(this.getActivity(), new ThreadLoadCallback(
				this), 5, offset, pageSize, categoryId, keyword, sortType,
				filterId, this.keyword);
		loadTask.execute();
	}

	/**
	 * 加载数据
	 */
	@Override
	protected void loadData() {

	}

	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The "text" argument seeds keyword before super.onCreate runs.
		keyword = getArguments().getString("text");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_home_niuyu, null);
		bindViews();
		return rootView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// View.postDelayed runs the task on the UI thread once the one-second delay has passed.
		refreshView.postDelayed(new ThreadLoadMoreTask(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new ThreadRefreshTask(this), 1000);
	}

	@Override
	public void onStop() {
		super.onStop();

		// 取消加载
		if (loadTask != null && !loadTask.isCancelled()) {
			// Prints to standard output before cancelling; ThreadLoadCallback then drops the
			// result.
			System.out.println("HomeSearchTeardFragment我被取消了");
			loadTask.cancel(true);
		}
	}
}
