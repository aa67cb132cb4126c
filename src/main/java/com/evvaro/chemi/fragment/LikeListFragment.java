/*
 * Shows the users who liked a thread, in a grid inside a pull-to-refresh view. loadLikes starts a
 * ZanListFetchTask, and LikeLoadCallback adds the returned page to items and posts message 0.
 * LikeMessageHandler handles that message by creating or refreshing a ZanHeadAdapter. A footer
 * pull runs LikeFooterRefreshRunnable three seconds later to advance the page; a header pull only
 * finishes the animation.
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
import android.widget.TextView;

import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.ZanHeadAdapter;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.ZanEntity;
import com.evvaro.chemi.task.ZanListFetchTask;
import com.evvaro.chemi.util.NetworkUtils;
import com.evvaro.chemi.view.MyGridView;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞用户列表
 */
@SuppressLint("ValidFragment")
public class LikeListFragment extends Fragment implements
		AdapterView.OnItemClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {

	private View rootView;
	MyGridView gridView;
	TextView emptyView;

	PullToRefreshView refreshView;

	Context context;

	/**
	 * Grid rows; LikeLoadCallback appends each page here, and LikeMessageHandler hands this list
	 * to the adapter.
	 */
	List<ZanEntity> items = new ArrayList<ZanEntity>();

	ZanHeadAdapter adapter;

	Handler handler = new LikeMessageHandler(this);

	private IndividualThreadVO thread;

	private String refType = "";

	/**
	 * Becomes true in onCreateView; before that loadLikes returns at once, so views are not
	 * touched while still unassigned.
	 */
	private boolean loaded = false;

	/**
	 * offset is the first row requested; after a footer advance it equals pageIndex * pageSize.
	 */
	int offset = 0;
	int pageSize = 10;
	int pageIndex = 0;

	ZanListFetchTask loadTask;

	@SuppressLint("ValidFragment")
	public LikeListFragment(IndividualThreadVO thread, String refType) {
		this.thread = thread;
		this.refType = refType;
	}

	public void loadLikes() {
		if (loaded) {
			// Cleared on every call, first page or not, and before the network check, so going
			// offline empties the grid too. With pageSize 10, after the second page items.size()
			// is 10 while (pageIndex + 1) * pageSize is 20, so the next footer pull shows the end
			// toast.
			items.clear();
			if (!NetworkUtils.isNetworkAvailable()) {
				refreshView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				String refid = "";
				// refType "1" selects the thread's own id and "2" its referenced thread's id; any
				// other value gives an empty id.
				if ("1".equals(refType)) {
					refid = "" + thread.getId();
				} else if ("2".equals(refType)) {
					refid = "" + thread.getReferenceThreadId();
				}

				loadTask = new ZanListFetchTask(new LikeLoadCallback(this),
						refid, "" + offset, "" + pageSize);
				loadTask.execute();
			}
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 reloads the current page regardless of the result code.
		switch (requestCode) {
		case 1:
			loadLikes();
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
		rootView = inflater.inflate(R.layout.layout_likes, null);
		gridView = (MyGridView) rootView.findViewById(R.id.list);
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.refresh_view);

		refreshView.setHeaderVisibleView(false);
		refreshView.setFooterVisibleView(false);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		// Set before loadLikes so that the first load passes the guard.
		loaded = true;
		loadLikes();
		return rootView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Paging waits a fixed three seconds.
		refreshView.postDelayed(new LikeFooterRefreshRunnable(this), 3000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new LikeHeaderRefreshRunnable(this), 3000);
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
		// Umeng page timing, paired with onPageStart in onResume.
		MobclickAgent.onPageEnd(LikeListFragment.class.getName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(LikeListFragment.class.getName());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The grid was assigned in onCreateView, which runs before this.
		gridView.setOnItemClickListener(this);
	}

}
