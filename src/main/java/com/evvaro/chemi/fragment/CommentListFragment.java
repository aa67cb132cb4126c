/*
 * Shows a thread's comments, one page at a time, in a pull-to-refresh list. loadRemarks starts a
 * CommentListTask, and CommentLoadCallback appends the returned page to items and posts message 0.
 * CommentMessageHandler handles that message by creating or refreshing the adapter. A footer pull
 * runs CommentFooterRefreshRunnable three seconds later to advance offset and pageIndex and call
 * loadRemarks again; a header pull only ends the animation. No load happens until onCreateView has
 * found the views.
 */
package com.evvaro.chemi.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.ZanAdapter;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.ZanEntity;
import com.evvaro.chemi.task.CommentListTask;
import com.evvaro.chemi.util.NetworkUtils;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
@SuppressLint("ValidFragment")
public class CommentListFragment extends Fragment implements
		AdapterView.OnItemClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {

	private View rootView;
	ListView listView;
	TextView emptyView;

	PullToRefreshView refreshView;

	Context context;

	/**
	 * Rows shared by the callback, which appends each page here, and by the handler, which hands
	 * this list to ZanAdapter.
	 */
	List<ZanEntity> items = new ArrayList<ZanEntity>();

	ZanAdapter adapter;

	Handler handler = new CommentMessageHandler(this);

	private IndividualThreadVO thread;

	private String refType = "";

	/**
	 * Set in onCreateView; until then loadRemarks returns at once, so it does not touch views that
	 * have not been found yet.
	 */
	private boolean loaded = false;

	/**
	 * offset is the first row asked of the server and pageIndex the zero-based page; after a
	 * footer advance offset equals pageIndex * pageSize.
	 */
	int offset = 0;
	int pageSize = 10;
	int pageIndex = 0;

	/**
	 * Replaced on each load; CommentLoadCallback reads the result back through this field.
	 */
	CommentListTask loadTask;

	@SuppressLint("ValidFragment")
	public CommentListFragment(IndividualThreadVO thread, String refType) {
		this.thread = thread;
		this.refType = refType;
	}

	public void loadRemarks() {
		if (loaded) {
			// For the first page the list is emptied before the network check, so going offline
			// clears the rows already shown.
			if (offset == 0) {
				items.clear();
			}
			if (!NetworkUtils.isNetworkAvailable()) {
				refreshView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				// refType "1" pages the comments of the thread itself and "2" those of its
				// referenced thread; any other value sends an empty id.
				String refid = "";
				if ("1".equals(refType)) {
					refid = "" + thread.getId();
				} else if ("2".equals(refType)) {
					refid = "" + thread.getReferenceThreadId();
				}

				// Offset and page size reach the task as decimal strings.
				loadTask = new CommentListTask(new CommentLoadCallback(this),
						refid, "" + offset, "" + pageSize);
				loadTask.execute();
			}
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 reloads the current page whatever the result code is; other codes are
		// ignored.
		switch (requestCode) {
		case 1:
			loadRemarks();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_comments, null);
		listView = (ListView) rootView.findViewById(R.id.list);
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.refresh_view);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		refreshView.setHeaderVisibleView(false);
		refreshView.setFooterVisibleView(false);

		// Must come before loadRemarks, whose guard would otherwise skip the first load.
		loaded = true;
		loadRemarks();
		return rootView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The next page is requested only after a fixed three-second delay.
		refreshView.postDelayed(new CommentFooterRefreshRunnable(this), 3000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new CommentHeaderRefreshRunnable(this), 3000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ZanEntity item = items.get(position);
		if (item != null) {
			Intent intent = new Intent(context, NiuyuDetailActivity.class);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Umeng page end, paired with onPageStart in onResume and keyed by class name.
		MobclickAgent.onPageEnd(CommentListFragment.class.getName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(CommentListFragment.class.getName());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The listener is wired here because onCreateView has already assigned listView.
		listView.setOnItemClickListener(this);
	}

}
