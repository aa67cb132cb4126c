/*
 * Lists activities fetched by MySearchActivityTask and opens EventDetailActivity for a tapped row.
 * loadEvents clears the shared activities list and starts the task with an EventListLoadListener.
 * That listener appends the results and posts to EventListHandler2, which creates or refreshes the
 * adapter over the same list. The fragment, listener and handler all read and write these package
 * fields directly.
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
import android.widget.RelativeLayout;

import com.evvaro.chemi.EventDetailActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.NearbyActivityAdapter;
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.task.MySearchActivityTask;
import com.evvaro.chemi.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EventListFragment2 extends Fragment implements AdapterView.OnItemClickListener{

	List<ActivityVO> activities = new ArrayList<ActivityVO>();
	Handler handler = new EventListHandler2(this);

	private View contentView;
	XListView listView;
	RelativeLayout loadingLayout;

	NearbyActivityAdapter adapter;
	MySearchActivityTask loadTask;
	
	private ActivityVO selectedActivity;

	/**
	 * Each call replaces rows rather than appending them: the list is emptied and the adapter
	 * notified at once, so old rows vanish before the new page arrives. page is handed straight to
	 * the task.
	 */
	public void loadEvents(int page){
		this.activities.clear();
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
		// loadTask must be stored before execute, because the listener reads the results back
		// through this field.
		this.loadTask = new MySearchActivityTask(this.getActivity(), new EventListLoadListener(this),page);
		this.loadTask.execute();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_event_list, null);
		ViewGroup p = (ViewGroup) contentView.getParent();
		if (p != null) {
			p.removeAllViewsInLayout();
		}
		loadingLayout = (RelativeLayout) this.contentView.findViewById(R.id.loadingLayout);
		listView = (XListView) contentView.findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		return contentView;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Row positions are shifted by one, so position 1 maps to the first activity.
		selectedActivity=this.activities.get(position-1);
		
		 Intent intent = new Intent(this.getActivity(), EventDetailActivity.class);
		 intent.putExtra("apiVO", selectedActivity);
		 intent.putExtra("activityId", selectedActivity.getActivityId());
		 this.startActivity(intent);
	}
	
	
	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(EventListFragment2.class.getName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(EventListFragment2.class.getName());
	}
}
