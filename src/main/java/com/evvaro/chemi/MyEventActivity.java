/*
 * Shows the user's own events in a list and fetches them again each time the activity resumes.
 * onCreate builds the title bar, then looks up four layouts, the list view and the create button.
 * The task started in onResume reports to MyEventLoadCallback. That callback receives this
 * activity, so it can reach the package-visible list, adapter and layout fields. Taps on list
 * items go to MyEventItemClickListener, and the create button leaves the screen through
 * onBackPressed, the same as back.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evvaro.chemi.adapter.NearbyActivityAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.MySearchActivityTask;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyEventActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleBar titleBar;
	ListView eventListView;
	MySearchActivityTask loadTask;
	NearbyActivityAdapter adapter;
	List<ActivityVO> events;
	ActivityVO selectedEvent;
	RelativeLayout firstLayout, secondLayout, thirdLayout, fourthLayout;

	private void initViews() {
		firstLayout = (RelativeLayout) findViewById(R.id.nolayout);
		secondLayout = (RelativeLayout) findViewById(R.id.layout_after_search);
		thirdLayout = (RelativeLayout) findViewById(R.id.myevent_listview_title);
		fourthLayout = (RelativeLayout) findViewById(R.id.element2_a);
		eventListView = (ListView) findViewById(R.id.nearby_activity_list);
		((Button) findViewById(R.id.new_myevent_createactivity))
				.setOnClickListener(this);
		eventListView
				.setOnItemClickListener(new MyEventItemClickListener(this));
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout_titlebar));
		titleBar.setBackButton(this);
		titleBar.setTitle(R.string.title_my_event);
	}

	@Override
	public void onClick(View v) {
		// The titlebar_back case serves the title bar's back button when its clicks reach this
		// listener.
		switch (v.getId()) {
		case R.id.titlebar_back:
			onBackPressed();
			break;
		case R.id.new_myevent_createactivity:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_myevent);
		initTitleBar();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// A new task is built on every resume, so coming back to this screen fetches the list
		// again; the argument 1 is passed unchanged to MySearchActivityTask.
		loadTask = new MySearchActivityTask(this, new MyEventLoadCallback(
				this), 1);
		loadTask.execute();

	}
}
