/*
 * Tabbed screen of event lists. A radio group swaps between a joined list and a favorites page in
 * one container, hiding the old fragment and adding or showing the new one. onCreate adds the
 * joined fragment under the "joined" tag, or reuses it if the manager already holds it. Filter
 * values rangeTime, type and orderBy come back through onActivityResult and are pushed into the
 * joined list before it reloads. The created tab opens MyEventActivity from its click handler
 * instead of showing a fragment.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evvaro.chemi.fragment.EventListFragment;
import com.evvaro.chemi.fragment.EventListFragment2;
import com.evvaro.chemi.fragment.EventPageFragment;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * NearbyActivitiesActivity
 * 附近活动列表
 */
public class NearbyActivitiesActivity extends FragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener  {
	private TitleBar titleBar;
	private RadioGroup tabGroup;
	private RadioButton createdTab;
	/**
	 * The fragment now on screen; switchFragment compares against it and then replaces it.
	 */
	private Fragment currentFragment;

	private EventListFragment joinedFragment;
	private EventListFragment2 createdFragment;
	private EventPageFragment favoriteFragment;

	private FragmentManager fragmentManager;
	/**
	 * Most recently begun transaction; switchFragment overwrites it with its own animated one.
	 */
	private FragmentTransaction transaction;
	private int screenWidth;
	private int screenHeight;

	private List<String> tabTitles = new ArrayList<String>(Arrays.asList("我报名的活动", "我收藏的活动", "我创建的活动"));

	// 查询参数
	int rangeTime = 4;
	/**
	 * Same defaults as the selector screen; onActivityResult keeps each value when its extra is
	 * absent.
	 */
	int type = 0;
	int orderBy = 1;

	/**
	 * Index 0 shows the selection icon handled by NearbyActivitiesOpenClickListener, 1 and 2 clear
	 * it, and any other index keeps the title; finishWithResult is applied in every case.
	 */
	private void updateTitle(int index) {
		if(index == 0) {
			titleBar.setTitle(R.string.nearby_activities_title);
			titleBar.setFirstIconButton(this, new NearbyActivitiesOpenClickListener(this), getResources().getDrawable(R.drawable.nearby_activities_open_selection));
		} else if (index == 1) {
			titleBar.setTitle(R.string.nearby_activities_favites_title);
			titleBar.setFirstIconButton(null, null, null);
		} else if (index == 2) {
			titleBar.setTitle(R.string.nearby_activities_created_title);
			titleBar.setFirstIconButton(null, null, null);
		}

		titleBar.finishWithResult(this);
	}

	public void switchFragment(Fragment from, Fragment to) {
		// Does nothing when the target is already current, so checking the same tab again adds
		// nothing twice.
		if (currentFragment != to) {
			currentFragment = to;
			transaction = fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
			// On the first visit the target is added to the container, later it is only shown;
			// from is hidden either way, so it must be a fragment of this manager.
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.activity_fragment, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
			// Called by hand right after commit, which schedules rather than applies the
			// transaction.
			to.onResume();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result with code 0 (the value of RESULT_CANCELED) and data applies the filters,
		// whatever the request code, then reloads the joined list.
		if (resultCode == 0 && data!=null) {
			rangeTime = data.getIntExtra("rangeTime", rangeTime);
			type = data.getIntExtra("type", type);
			orderBy = data.getIntExtra("orderBy", orderBy);
			joinedFragment.setFilter(rangeTime, type, orderBy);
			joinedFragment.loadActivities();
		}
	}

	/**
	 * 切换标签
	 *
	 * @param group
	 * @param checkedId
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.tab_joined:
				transaction = fragmentManager.beginTransaction();
				if (joinedFragment == null) {
					joinedFragment = new EventListFragment();
				}

				switchFragment(currentFragment, joinedFragment);
				updateTitle(0);
				// The list reloads every time this tab is checked, not only on first creation.
				joinedFragment.loadActivities();
				break;

			case R.id.tab_favorite:
				transaction = fragmentManager.beginTransaction();
				if (favoriteFragment == null) {
					favoriteFragment = new EventPageFragment();
				}
				switchFragment(currentFragment, favoriteFragment);

				updateTitle(1);
				// Same for favorites: reloaded on each check after the switch.
				favoriteFragment.loadActivities();
				break;

			// The created tab switches no fragment and only retitles. Its click handler opens
			// MyEventActivity instead.
			case R.id.tab_created:
				transaction = fragmentManager.beginTransaction();
				if (createdFragment == null) {
					createdFragment = new EventListFragment2();
				}
				updateTitle(2);
				break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleBackButton:
				onBackPressed();
				break;

			case R.id.tab_created: {
				Intent intent = new Intent();
				intent.setClass(this, MyEventActivity.class);
				startActivity(intent);
				break;
			}

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_car_tribe_nearby_activities);

		fragmentManager = getSupportFragmentManager();
		tabGroup = (RadioGroup) findViewById(R.id.tab_radiogroup);
		// The created tab also gets a click listener, so tapping it opens MyEventActivity in
		// onClick as well as firing the checked change.
		createdTab = (RadioButton) findViewById(R.id.tab_created);
		createdTab.setOnClickListener(this);

		transaction = fragmentManager.beginTransaction();

		// After recreation the manager still holds the tagged fragment, so it is shown again
		// instead of being added twice.
		joinedFragment = (EventListFragment) fragmentManager.findFragmentByTag("joined");
		if (joinedFragment == null) {
			joinedFragment = new EventListFragment();
			transaction.add(R.id.activity_fragment, joinedFragment, "joined");
		} else {
			transaction.show(joinedFragment);
		}
		// Set before any tab change so the first switch knows which fragment to hide.
		currentFragment = joinedFragment;
		transaction.commit();

		tabGroup.setOnCheckedChangeListener(this);

		titleBar = new TitleBar(findViewById(R.id.titleBar));
		titleBar.setBackButton(this);
		// Title starts in the joined state, matching the fragment shown first.
		updateTitle(0);

		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		Log.v("displayWidth>>>>>>", String.valueOf(screenWidth));
		Log.v("displayHeight>>>>>>", String.valueOf(screenHeight));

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
	}
}
