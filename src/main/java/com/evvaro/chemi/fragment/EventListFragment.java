/*
 * Lists nearby events page by page with a pull-up "load more", filtered by type and sort order and
 * centred on the stored longitude and latitude. Each load builds a search task whose callback
 * appends its rows to the shared activities list and then signals the handler, which creates or
 * refreshes the adapter and toggles the empty view and the loading dialog. The instance is
 * retained across configuration changes, so the list and the filter survive while onCreateView
 * rebuilds the views and restarts at page one. setFilter changes the query but leaves starting a
 * load to the caller.
 */
package com.evvaro.chemi.fragment;

import android.app.Dialog;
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
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.task.SearchNearbyActivitiesTask;
import com.evvaro.chemi.view.XListView;
import com.evvaro.chemi.view.XListView.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EventListFragment extends Fragment implements
		OnItemClickListener, IXListViewListener {

	private View rootView;

	XListView listView;

	RelativeLayout emptyView;
	NearbyActivityAdapter adapter;

	List<ActivityVO> activities = new ArrayList<ActivityVO>();
	/**
	 * Created with the fragment and bound to the looper of the thread that constructs it; loads
	 * report back only through this handler.
	 */
	Handler handler = new EventListHandler(this);
	private ActivityVO selected;

	Dialog loadingDialog;

	// 可变查询条件
	private int pageSize = 4;
	private int typeId = 0;
	private int sortType = 1;
	/**
	 * One-based page counter sent with each search. setFilter and a rebuilt view reset it to 1,
	 * and onLoadMore advances it.
	 */
	private int pageIndex = 1;

	SearchNearbyActivitiesTask loadTask;
	
	public void loadActivities(){
		// A new task is made for each load and kept in loadTask, because the callback reads the
		// results back from it. The location comes from the stored prefs at the time of the call.
		loadTask = new SearchNearbyActivitiesTask(getActivity(),
				new EventListLoadCallback(this), AppPrefs.getLon(), AppPrefs.getLat(),
				pageSize, typeId, sortType, pageIndex);
		loadTask.execute();
	}

	public void setFilter(int pageSize, int typeId, int sortType) {

		this.pageIndex = 1; // 从第一页开始
		// Clears the old rows so that the next load's results, which the callback appends, are not
		// mixed with the previous filter's.
		this.activities.clear(); // 清除老的活动列表
		
		this.pageSize = pageSize;
		this.typeId = typeId;
		this.sortType = sortType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeps this instance, and with it activities and the filter values, when the activity is
		// recreated.
		setRetainInstance(true);
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.activity_event_mylist, null);

		// Stays shown until the handler receives the first result and dismisses it.
		loadingDialog = new Dialog(getActivity(), R.style.dialog);
		loadingDialog.setContentView(R.layout.dialog_loading);
		loadingDialog.setCanceledOnTouchOutside(true);

		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}

		this.listView = (XListView) this.rootView.findViewById(R.id.my_list);
		this.listView.setOnItemClickListener(this);
		// Only the pull-up load is enabled, and onRefresh is left empty to match.
		this.listView.setPullRefreshEnable(false);
		this.listView.setPullLoadEnable(true);
		this.listView.setXListViewListener(this);

		this.emptyView = (RelativeLayout) this.rootView
				.findViewById(R.id.empty_view);

		// A recreated view reloads from page 1 so retained results are not appended twice, and the
		// adapter is rebuilt on the new list view.
		this.adapter = null;
		if (!this.activities.isEmpty()) {
			this.pageIndex = 1;
			this.activities.clear();
		}
		loadActivities();
		return this.rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Shifts the list position down by one, so tapping position 1 opens activities[0].
		this.selected = this.activities.get(position - 1);
		Intent intent = new Intent(getActivity(), EventDetailActivity.class);
		intent.putExtra("apiVO", this.selected);
		intent.putExtra("activityId", this.selected.getActivityId());
		this.startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// 下拉刷新已关闭
	}

	@Override
	public void onLoadMore() {
		// With pageSize 4, the third call requests page 4, and its rows are appended after the
		// twelve already shown.
		this.pageIndex++;
		this.loadActivities();
	}

	/**
	 * @Title: onPause
	 * @Description: 暂停添加统计
	 * @return void
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(EventListFragment.class.getName());
	}

	/**
	 * @Title: onResume
	 * @Description: 重新开始
	 * @return void
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(EventListFragment.class.getName());
	}
}
