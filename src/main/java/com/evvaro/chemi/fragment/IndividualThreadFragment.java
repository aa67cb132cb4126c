/*
 * Shows one tag's thread feed in a pull-to-refresh list. loadThreads resets paging when asked and
 * then, if the fragment is visible, starts a PictorialListTask for the current offset and
 * pageSize. ThreadMoreLoadCallback appends further pages and sends message 0. ThreadMessageHandler
 * handles that message by rebuilding the adapter and keeping the scroll position. A pull posts the
 * footer or header runnable after one second.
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
import com.evvaro.chemi.adapter.ThreadFeedAdapter;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.task.PictorialListTask;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.List;

public class IndividualThreadFragment extends BaseFragment implements OnFooterRefreshListener,
		OnHeaderRefreshListener {

	ListView listView;

	PullToRefreshView refreshView;

	TextView emptyView;

	PictorialListTask loadTask;

	List<IndividualThreadVO> threads;

	ThreadFeedAdapter adapter;
	
	/**
	 * Paging state starts at the first page of ten rows; case 1 of loadThreads restores these
	 * values.
	 */
	Integer offset = 0;
	Integer pageSize = 10;
	Integer pageIndex = 0;
	Handler handler = new ThreadMessageHandler(this);

	private String title;
	private String threadId;

	private View rootView;
 
	/**
	 * Tag id sent with each page request and handed to ThreadFeedAdapter by ThreadMessageHandler.
	 */
	Integer tagId;

	public IndividualThreadFragment() {
	}

	// type 为 1 时重置分页并清空列表后重新加载
	final void loadThreads(int type) {

		switch (type) {
		case 1:
			offset = 0;
			pageSize = 10;
			pageIndex = 0;
			threads.clear();
			break;

		default:
			break;
		}

		if (visible) {
			// The pager can make a page visible before its onCreate has read the tag.
			tagId = Integer.valueOf(getArguments().getString("id"));
			// Each call replaces loadTask; the load callbacks read the fetched threads back
			// through this field.
			loadTask = new PictorialListTask(getActivity(),

			new IndividualThreadLoadCallback(this), offset, pageSize, tagId);
			loadTask.execute();
		}
	}
 
	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.thread_list);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.thread_refresh_view);
		emptyView = (TextView) rootView.findViewById(R.id.thread_empty_view);

		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		listView.setOnItemClickListener(new IndividualThreadItemClickListener(
				IndividualThreadFragment.this));
	}

	@Override
	protected void loadData() {
		// Type 0 keeps the current paging and rows, so this fetches the page at the current
		// offset.
		loadThreads(0);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are read before super.onCreate. "id" must be a decimal integer, because
		// Integer.valueOf throws NumberFormatException for anything else, including the empty
		// fallback.
		Bundle args = getArguments();
		title = args != null ? args.getString("text") : "";
		threadId = args != null ? args.getString("id") : "";
		tagId=Integer.valueOf(threadId);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_threads, null);
		initViews();

		return rootView;
	}

	

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The footer work waits one second after the pull.
		refreshView.postDelayed(new IndividualThreadFooterRefreshRunnable(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new IndividualThreadHeaderRefreshRunnable(this), 1000);
	}

   

}
