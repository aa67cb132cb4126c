/*
 * Builds a tabbed screen: a search box, four tab labels with a sliding cursor image, and a
 * ViewPager whose four child fragments are created here. onCreateView does all the setup and must
 * run before any other method that touches views or tabs. It also reaches into the host activity's
 * layout for the title bar and the search tab layout, so it only works inside an activity that
 * holds those views. onCancel reloads every tab, and the fragment stores itself in
 * AddCarFriendsActivity's static refresher field as a ResultCallback.
 */
package com.evvaro.chemi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.AddCarFriendsActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.ui.DensityUtil;
import com.evvaro.chemi.ui.ResultCallback;
import com.evvaro.chemi.view.ClearEditText;
import com.evvaro.chemi.view.MyCustomLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Hosts four list tabs in a ViewPager: friends (0), fans (1), follow (2) and idol (3). Tab order
 * here must match the order of the fragments list and the tab ids in onClick. The fans tab is an
 * IdolListFragment (it loads "fansRelations"); follow and idol are both FollowListFragments (they
 * load "idolRelations", the users followed).
 */
public class NearbyFragment2 extends Fragment implements View.OnClickListener, ResultCallback {

	public NearbyFragment2() {
	}

	ClearEditText searchEdit;
	FriendListFragment tabFragment0;
	IdolListFragment tabFragment1;
	FollowListFragment tabFragment2;
	FollowListFragment tabFragment3;
	private TabPageListener pageChangeListener;
	ViewPager viewPager;
	TextView tab0, tab1, tab2, tab3;
	ImageView cursor;
	/**
	 * Always 0 here, because pageMargin is 0.
	 */
	int cursorOffset = 0;
	/**
	 * Set in initCursor; on a 1080 px screen these are 360 and 720.
	 */
	int oneThirdWidth = 0;
	int twoThirdWidth = 0;
	private ArrayList<Fragment> fragments;
	private View rootView;
	private int currentIndex = -1;
	private FrameLayout.LayoutParams layoutParams;
	private MyCustomLayout pagerContainer;
	private Integer currentTab = 1;
	private LinearLayout tabBarLayout;
	int offsetIndex = 0;
	private LinearLayout topLayout;

	/**
	 * Wraps the host activity's search_layout view; built in onCreateView.
	 */
	TitleBar emptyView;



	// Sets the title bar icon for the selected tab
	final void updateEmptyView(int currentItem){
		switch (currentItem) {
		case 0:
			emptyView.setFirstIconButton(getActivity(), null, getResources().getDrawable(R.drawable.btn_all_address_book_add));
			break;
		case 1:
			emptyView.setFirstIconButton((Activity) null, (View.OnClickListener) null, (Drawable) null);
			searchEdit.setText(R.string.search);
			break;
		case 2:
			emptyView.setFirstIconButton(getActivity(), null, getResources().getDrawable(R.drawable.btn_all_address_book_add));
			break;
		case 3:

			emptyView.setFirstIconButton(getActivity(), null, getResources().getDrawable(R.drawable.btn_all_address_book_add));

			break;

		}
	}

	/**
	 * Sizes the cursor from the screen width: one sixth wide, 4 px tall, indented by one twelfth.
	 * On a 1080 px screen that is 180 px wide with a 90 px left margin.
	 */
	private void initCursor() {

		cursor = (ImageView) rootView.findViewById(R.id.cursor);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreen = dm.widthPixels;

		Log.d("TAG", "cursor imageview mScreen=" + mScreen);
		int pageMargin = 0;
		cursorOffset = pageMargin;
		Log.d("TAG", "cursor imageview offset=" + cursorOffset);
		oneThirdWidth = mScreen / 3;
		twoThirdWidth = oneThirdWidth * 2;

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mScreen / 6, 4);

		linearParams.setMargins(mScreen / 6 / 2, 0, 0, 0);

		cursor.setLayoutParams(linearParams);
	}

	/**
	 * Makes each tab label a quarter of the display width and full height, e.g. 270 px on a 1080
	 * px display, and routes their clicks to onClick.
	 */
	private void initTabs() {
		tab0 = (TextView) rootView.findViewById(R.id.tv_tab0);
		tab1 = (TextView) rootView.findViewById(R.id.tv_tab1);
		tab2 = (TextView) rootView.findViewById(R.id.tv_tab2);
		tab3 = (TextView) rootView.findViewById(R.id.tv_tab3);

		WindowManager wm = getActivity().getWindowManager();

		int width = wm.getDefaultDisplay().getWidth();

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);

		tab0.setLayoutParams(linearParams);
		linearParams = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
		tab1.setLayoutParams(linearParams);
		linearParams = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
		tab2.setLayoutParams(linearParams);
		linearParams = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
		tab3.setLayoutParams(linearParams);

		tab0.setOnClickListener(this);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public void onResult(Object result, int position) {

	}

	// Reloads the data of every tab
	@Override
	public void onCancel() {
		// Needs the tab fragments created in onCreateView.
		tabFragment0.loadFriends(1);
		tabFragment1.loadFollowList();
		tabFragment2.loadFensAndIdols();
		tabFragment3.loadFensAndIdols();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 reloads every tab whatever the result code; other codes only reach the
		// superclass.
		switch (requestCode) {
		case 1:
			onCancel();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		// Each tab label id selects the page with the same index; the page change listener set in
		// onCreateView then receives the switch.
		switch (view.getId()) {
		case R.id.btn_add_friends:
			startActivity(new Intent(getActivity(), AddCarFriendsActivity.class));
			break;
		case R.id.tv_tab0:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_tab1:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tv_tab2:
			viewPager.setCurrentItem(2);
			break;
		case R.id.tv_tab3:
			viewPager.setCurrentItem(3);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_nearby2, container, false);
		viewPager = (ViewPager) rootView.findViewById(R.id.myviewpager);


		pagerContainer =(MyCustomLayout) rootView.findViewById(R.id.viewpager_container);
		pagerContainer.setChild_viewpager(viewPager);
		
		topLayout = (LinearLayout) rootView.findViewById(R.id.topLayout);
		searchEdit = (ClearEditText) rootView.findViewById(R.id.search_edt);

		// rootView must already be set, because both helpers look up their views in it.
		initCursor();
		initTabs();

		// Four new child fragments are made on each view creation; pages 2 and 3 are separate
		// instances of the same class.
		tabFragment0 = new FriendListFragment();
		tabFragment1 = new IdolListFragment();
		tabFragment2 = new FollowListFragment();
		tabFragment3 = new FollowListFragment();

		// Stores this fragment in a static field of AddCarFriendsActivity.
		AddCarFriendsActivity.refresher = this;

		fragments = new ArrayList<Fragment>();
		fragments.add(tabFragment0);
		fragments.add(tabFragment1);
		fragments.add(tabFragment2);
		fragments.add(tabFragment3);

		viewPager.setAdapter(new DynamicPagerAdapter(this, getChildFragmentManager(), fragments));

		pageChangeListener = new TabPageListener(this);

		viewPager.setOnPageChangeListener(pageChangeListener);

		 // A limit of 4 keeps all four pages attached, so switching tabs does not rebuild a page.
		 viewPager.setOffscreenPageLimit(4);

		// Looked up in the activity, not in rootView, so the activity layout must contain
		// search_layout.
		emptyView = new TitleBar( getActivity().findViewById(R.id.search_layout));
		

		searchEdit.addTextChangedListener(new SearchTextWatcher2(this));
		tabBarLayout = (LinearLayout) getActivity().findViewById(R.id.search_tab_layout);
		
		// The tab layout is pushed down by the status bar height plus 48 dp converted to pixels.
		int margin_top = DensityUtil.getStatusBarHeight(ActivityManagement.getInstance().getCurrentActivity())+DensityUtil.dip2px(ActivityManagement.getInstance().getCurrentActivity(), 48.0F);
		layoutParams =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, margin_top, 0, 0);
		
		// These are FrameLayout params, so search_tab_layout is expected to sit in a FrameLayout.
		tabBarLayout.setLayoutParams(layoutParams);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("AAAAAAAAAA____onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		// onResume starts and onPause ends an analytics page named after this class, so the two
		// calls stay paired.
		MobclickAgent.onPageEnd(NearbyFragment2.class.getName());

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(NearbyFragment2.class.getName());

	}






}
