/*
 * Shows a paged, pull-to-refresh list of Niuyu items loaded by HomeListTask. loadPage starts a
 * request whose NiuyuLoadCallback2 appends to items and messages NiuyuHandler2; a header pull
 * posts NiuyuRefreshTask, which calls loadPage(1, ...), and a footer pull posts NiuyuLoadMoreTask,
 * which moves offset and pageIndex itself. Those helpers read and write the package-private fields
 * directly, and the handler needs the views bound in onCreateView.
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
import com.evvaro.chemi.adapter.NiuyuListAdapter2;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NiuyuListFragment extends BaseFragment implements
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
	 * 牛娱列表加载
	 */
	HomeListTask loadTask;

	/**
	 * 牛娱列表
	 */
	List<Niuyu> items = new ArrayList<Niuyu>();

	/**
	 * 牛娱列表适配器
	 */
	NiuyuListAdapter2 adapter;

	/**
	 * 牛娱列表控件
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
	Handler handler = new NiuyuHandler2(this);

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
		listView.setOnItemClickListener(new NiuyuItemClickListener(this));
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
			// Only index 1 resets paging; other values reuse the current offset. After two
			// load-mores (offset 20, pageIndex 2), a refresh returns to offset 0, pageIndex 0.
			offset = 0;
			pageSize = 10;
			pageIndex = 0;

			// Cleared before the request, so the callback appends the first page to an empty list.
			items.clear();
		}

		// Type 1 pairs with getNiuyuList in the callbacks; the keyword argument and this.keyword
		// hold the same value here.
		loadTask = new HomeListTask(this.getActivity(), new NiuyuLoadCallback2(
				this), 1, offset, pageSize, categoryId, keyword, sortType,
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
		// Reads the search text from the "text" argument, so the fragment must be created with
		// arguments.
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
		refreshView.postDelayed(new NiuyuLoadMoreTask(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new NiuyuRefreshTask(this), 1000);
	}

	@Override
	public void onStop() {
		super.onStop();

		// 取消加载
		if (loadTask != null && !loadTask.isCancelled()) {
			// NiuyuLoadCallback2 sees isCancelled and drops the result without messaging the
			// handler.
			loadTask.cancel(true);
		}
	}
}
