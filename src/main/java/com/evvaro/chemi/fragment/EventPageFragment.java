/*
 * Shows the list of nearby events in a single load with no paging parameters, and opens an event's
 * details on tap. loadActivities starts the task, whose callback swaps in the returned list and
 * signals the handler to rebuild the adapter or show the empty view. onCreateView does not start a
 * load, so loadActivities must be called after the view exists, because the handler writes to
 * listView and emptyView. onDestroy cancels a pending task.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import com.evvaro.chemi.EventDetailActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.NearbyActivityAdapter;
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.task.NearActivityListFriendTask;
import com.evvaro.chemi.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近活动列表的Fragment
 */
public class EventPageFragment extends Fragment implements
		OnItemClickListener {

	private ActivityVO selected;

	private View rootView;

	XListView listView;
	NearbyActivityAdapter adapter;

	List<ActivityVO> activities = new ArrayList<ActivityVO>();
	/**
	 * Message target for the load callback; all adapter and empty-view changes go through it.
	 */
	Handler handler = new EventPageHandler(this);

	RelativeLayout emptyView;

	NearActivityListFriendTask loadTask;

	public void loadActivities(){
		// Each call replaces loadTask, and the callback reads its rows from that task.
		loadTask = new NearActivityListFriendTask(getActivity(),
				new EventPageLoadCallback(this));
		loadTask.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.view_event_list, null);

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}

		this.emptyView = (RelativeLayout) this.rootView
				.findViewById(R.id.empty_view);

		this.listView = (XListView) this.rootView.findViewById(R.id.my_list);
		this.listView.setOnItemClickListener(this);
		this.listView.setPullRefreshEnable(false);
		this.listView.setPullLoadEnable(true);

		return this.rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.loadTask != null) {
			// Stops a load still in progress when the fragment is destroyed; passing true asks for
			// a running load to be interrupted.
			this.loadTask.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Same one-row offset as the list's positions: position 1 opens activities[0].
		this.selected = this.activities.get(position - 1);
		Intent intent = new Intent(getActivity(), EventDetailActivity.class);
		intent.putExtra("apiVO", this.selected);
		intent.putExtra("activityId", this.selected.getActivityId());
		this.startActivity(intent);
	}

	/**
	 * @Title: onPause
	 * @Description: 暂停添加统计
	 * @return void
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(EventPageFragment.class.getName());
	}

	/**
	 * @Title: onResume
	 * @Description: 重新开始
	 * @return void
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(EventPageFragment.class.getName());
	}
}
