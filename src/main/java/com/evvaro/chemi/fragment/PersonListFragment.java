/*
 * Shows a paged, pull-to-refresh list of people loaded by HomeListTask with type 3. loadPage
 * starts a request answered by PersonLoadCallback, a header pull posts PersonRefreshTask to reload
 * from the first page, and a footer pull posts PersonLoadMoreTask to fetch the next page. Paging
 * state, items and loadTask are package-private so those helpers and PersonHandler can change them
 * in place; the handler relies on the views set in bindViews.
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
import com.evvaro.chemi.adapter.IndividualAdapter2;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PersonListFragment extends BaseFragment implements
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
	 * 个人列表加载
	 */
	HomeListTask loadTask;

	/**
	 * 个人列表
	 */
	List<IndividualVO> items = new ArrayList<IndividualVO>();

	/**
	 * 个人列表适配器
	 */
	IndividualAdapter2 adapter;

	/**
	 * 个人列表控件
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
	Handler handler = new PersonHandler(this);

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
		listView.setOnItemClickListener(new PersonItemClickListener(this));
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
			// A refresh (index 1) resets to offset 0, pageIndex 0 and pageSize 10; any other index
			// keeps the offset that load-more left.
			offset = 0;
			pageSize = 10;
			pageIndex = 0;

			// Emptied first so the reload does not stack the new page after the old rows.
			items.clear();
		}

		// Assigned before execute; PersonLoadCallback reads getIndividualList from
		// fragment.loadTask when the task finishes.
		loadTask = new HomeListTask(this.getActivity(), new PersonLoadCallback(
				this), 3, offset, pageSize, categoryId, keyword, sortType,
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
		// The "text" argument seeds keyword; getArguments must not be null here.
		keyword = getArguments().getString("text");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the same layout as the Niuyu list, so listview, pulltorefreshview and empty come
		// from that layout.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_home_niuyu, null);
		bindViews();
		return rootView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new PersonLoadMoreTask(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new PersonRefreshTask(this), 1000);
	}

	@Override
	public void onStop() {
		super.onStop();

		// 取消加载
		if (loadTask != null && !loadTask.isCancelled()) {
			// PersonLoadCallback checks isCancelled and then sends no message.
			loadTask.cancel(true);
		}
	}
}
