/*
 * Hosts two pages, nearby people and nearby groups, in a ViewPager with two text tabs and a
 * sliding cursor. initTabs measures the screen to size the cursor, and updateTabIcons colours the
 * tabs and positions the cursor for a given page. initTabs must run before initPager, because
 * initPager already calls updateTabIcons. The people filter returns here with request code 111 and
 * is forwarded to the people fragment.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.FragmentPageAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.Individual4UI;
import com.evvaro.chemi.fragment.GroupListFragment2;
import com.evvaro.chemi.fragment.NearbyFragment;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 附近：人 / 群 两页
 * <p>
 * Page 0 is NearbyFragment (nearby people, with a filter icon in the title bar), page 1 is
 * GroupListFragment2 (nearby groups, with a "create group" text button). NearbyPagerListener swaps
 * the title button when the page changes.
 */
public class NearbyPersonAndQunActivity extends BaseActivity implements View.OnClickListener {
	TitleBar titleBar;
	private ViewPager viewPager;
	private TextView personTab;
	private TextView qunTab;
	private ImageView tabCursor;
	NearbyFragment personFragment;
	GroupListFragment2 qunFragment;
	/** 筛选条件，交给 FilterActivity 并从它取回 */
	Individual4UI selectedIndividual;
	/** 游标左右留白 */
	int pageIndex;
	/** 游标宽度 */
	int initialTab;
	/** 当前页 */
	int startIndex = 0;
	private int selectedColor;
	private int unselectedColor;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titleBar));
		titleBar.setTitle("附近");
		titleBar.setBackButton(this);
		// The pager listener only runs on a page change, so the first page's button is set here.
		titleBar.setFirstIconButton(this, new NearbyPersonFilterListener(this),
				getResources().getDrawable(R.drawable.filter_bg));
	}

	private void initTabs() {
		personTab = (TextView) findViewById(R.id.nearby_tab_person);
		qunTab = (TextView) findViewById(R.id.nearby_tab_qun);
		tabCursor = (ImageView) findViewById(R.id.nearby_tab_cursor);
		personTab.setOnClickListener(this);
		qunTab.setOnClickListener(this);
		selectedColor = getResources().getColor(R.color.text_color1);
		unselectedColor = getResources().getColor(R.color.text_color2);

		// Two tabs: the cursor is a quarter of the screen wide and centred under its tab.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Worked example for a 1080 px wide screen: the cursor is 270 px wide and the side margin
		// is (540 − 270) / 2 = 135.
		initialTab = metrics.widthPixels / 4;
		pageIndex = (metrics.widthPixels / 2 - initialTab) / 2;
		ViewGroup.LayoutParams params = tabCursor.getLayoutParams();
		// If the layout params are null, the cursor keeps its XML width, while positions still use
		// the computed width.
		if (params != null) {
			params.width = initialTab;
			tabCursor.setLayoutParams(params);
		}
	}

	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.nearby_viewpager);
		personFragment = new NearbyFragment();
		qunFragment = new GroupListFragment2();
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(personFragment);
		fragments.add(qunFragment);
		new FragmentPageAdapter(getSupportFragmentManager(), viewPager, fragments);
		viewPager.setOnPageChangeListener(new NearbyPagerListener(this));
		// With startIndex 0 the pager is already on page 0, so no page change need fire. The tabs
		// are therefore set directly below.
		viewPager.setCurrentItem(startIndex);
		updateTabIcons(startIndex);
	}

	/**
	 * Highlights the tab of the given page and moves the cursor under it.
	 */
	final void updateTabIcons(int index) {
		personTab.setTextColor(index == 0 ? selectedColor : unselectedColor);
		qunTab.setTextColor(index == 1 ? selectedColor : unselectedColor);
		// The offset is the margin plus the index times a full half-screen. On a 1080 px screen,
		// page 0 gives 135 and page 1 gives 135 + 540 = 675, centring the 270 px cursor under each
		// tab.
		tabCursor.setTranslationX(pageIndex + index * (pageIndex * 2 + initialTab));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nearby_tab_person:
			// Tab taps only move the pager. This method changes neither the tab colours nor the
			// cursor.
			viewPager.setCurrentItem(0);
			break;
		case R.id.nearby_tab_qun:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 111: the filter screen opened from the title bar; the people page applies the filter.
		if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
			Serializable filter = data.getSerializableExtra("individual4search");
			// instanceof also rejects a missing extra, so the fragment is only called with a
			// usable filter.
			if (filter instanceof Individual4UI) {
				selectedIndividual = (Individual4UI) filter;
				// The result arrived at this activity rather than the fragment, so it is passed on
				// by hand.
				personFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_person_and_qun);
		initTitleBar();
		initTabs();
		initPager();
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
