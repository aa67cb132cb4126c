/*
 * Shows four tab fragments in a ViewPager below a title bar that has back, plus and search
 * buttons, and keeps a row of radio buttons and indicator images in step with the current page.
 * onCreate must run initTitleBar, initViews and then setupPager, because setupPager needs the
 * pager and fragment manager, and updateTabs needs the colors that initViews loads. Tab clicks
 * move the pager, and page changes go to NiurenMainPageChangeListener and to the adapter's page
 * listener. A popup is built on first use and offers two entries; each one dismisses the popup and
 * opens another screen. onActivityResult reloads one fragment, chosen by the request code.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.PagerFragmentAdapter;
import com.evvaro.chemi.adapter.PageChangeListener2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.fragment.NiuyuFragment2;
import com.evvaro.chemi.fragment.NiuyuHotInfoFragment;
import com.evvaro.chemi.fragment.NiuyuListFragment2;
import com.evvaro.chemi.fragment.SubscriptionFragment;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.util.PopupWindows;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class NiurenNiuyuMainActivity extends BaseActivity implements View.OnClickListener, PageChangeListener2 {
	private LinearLayout subscribeLayout;
	private LinearLayout applyLayout;
	private TitleBar titleBar;
	private RadioGroup radioGroup;
	private ImageView anchorImage;
	private RelativeLayout rankLayout;
	private RadioButton tabButtonOne;
	private RadioButton tabButtonTwo;
	private RadioButton tabButtonThree;
	private RadioButton tabButtonFour;
	private NiuyuHotInfoFragment fragmentOne;
	private NiuyuFragment2 fragmentTwo;
	private NiuyuListFragment2 fragmentThree;
	private SubscriptionFragment fragmentFour;
	/**
	 * The order of this list sets each page's index: 0 hot info, 1 NiuyuFragment2, 2 list
	 * fragment, 3 subscription, which must match the order of radioIds and indicatorIds.
	 */
	private ArrayList<Fragment> fragments;
	private FragmentManager fragmentManager;
	private ViewPager viewPager;
	private View popupView;
	private PopupWindow popupWindow;
	/**
	 * Made visible by showPopup before the popup window opens.
	 */
	RelativeLayout overlayLayout;
	private View headerView;
	private int selectedColor;
	private int unselectedColor;
	private int indicatorColor;

	/**
	 * Parallel arrays: entry i of each belongs to page i and updateTabs walks both together, so
	 * they must keep the same length and order.
	 */
	private static final int[] radioIds = { R.id.tab_button_one, R.id.tab_button_two, R.id.tab_button_three, R.id.tab_button_four, };
	private static final int[] indicatorIds = { R.id.indicate_one, R.id.indicate_two, R.id.indicate_three, R.id.indicate_four, };
	int pageIndex;
	int lastPage = 0;
	private int screenWidth;
	private int screenHeight;

	/**
	 * Page opened by onCreate; 0 selects the first tab.
	 */
	int initialTab = 0;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setBackButton(this);
		titleBar.finishWithResult(this);
		titleBar.setTitle("牛人牛语");
		titleBar.setSecondIconButton(this, new NiurenMainClickListener(this), getResources().getDrawable(
				R.drawable.mainpage_button_plus_arrow_selector));
		titleBar.setThirdIconButton(this, new NiurenSearchClickListener(this), getResources().getDrawable(R.drawable.niuren_common_search_selector));
	}

	private void initViews() {
		this.radioGroup = (RadioGroup) findViewById(R.id.tab_group);
		this.viewPager = (ViewPager) findViewById(R.id.viewPager);
		this.overlayLayout = (RelativeLayout) findViewById(R.id.overLayLayout);
		this.fragmentManager = getSupportFragmentManager();
		// screenHeight is later handed to PopupWindows.showPopWindow when the popup opens.
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		screenWidth = display.widthPixels;
		screenHeight = display.heightPixels;
		Log.v("displayWidth>>>>>>", String.valueOf(screenWidth));
		Log.v("displayHeight>>>>>>", String.valueOf(screenHeight));
		tabButtonOne = (RadioButton) findViewById(R.id.tab_button_one);
		tabButtonTwo = (RadioButton) findViewById(R.id.tab_button_two);
		tabButtonThree = (RadioButton) findViewById(R.id.tab_button_three);
		tabButtonFour = (RadioButton) findViewById(R.id.tab_button_four);
		tabButtonOne.setOnClickListener(this);
		tabButtonTwo.setOnClickListener(this);
		tabButtonThree.setOnClickListener(this);
		tabButtonFour.setOnClickListener(this);
		anchorImage = (ImageView) findViewById(R.id.anchor_image);
		rankLayout = (RelativeLayout) findViewById(R.id.rank_link);
		rankLayout.setOnClickListener(this);
		// The same title bar view that TitleBar wraps, used as the header argument when the popup
		// is built.
		headerView = findViewById(R.id.title_bar);
		// Colors are resolved once here, so updateTabs only shows the intended colors after
		// initViews has run.
		selectedColor = getResources().getColor(R.color.text_color1);
		unselectedColor = getResources().getColor(R.color.text_color2);
		indicatorColor = getResources().getColor(R.color.niuren_orange_color);
	}


	/**
	 * The popup is built on the first call and reused after that, while the dismiss listener is
	 * set again on every call.
	 */
	final void showPopup() {
		overlayLayout.setVisibility(View.VISIBLE);
		if (popupWindow == null) {
			 // createPopupView runs only here, so popupView, applyLayout and subscribeLayout stay
			 // null until the popup is first shown.
			 popupWindow = PopupWindows.makeGrayPopWindow(this, createPopupView(), headerView, 2);
		}
		PopupWindows.showPopWindow(this, screenHeight, popupWindow, anchorImage);
		popupWindow.setOnDismissListener(new NiurenMainDismissListener(this));
	}

	private void setupPager(int startIndex) {
		this.fragments = new ArrayList<Fragment>();
		
		this.fragmentOne = new NiuyuHotInfoFragment();
		this.fragmentThree = new NiuyuListFragment2();
		this.fragmentTwo = new NiuyuFragment2();
		this.fragmentFour = new SubscriptionFragment();

		
		this.fragments.add(fragmentOne);
		this.fragments.add(fragmentTwo);
		this.fragments.add(fragmentThree);
		this.fragments.add(fragmentFour);
		
		PagerFragmentAdapter adapter = new PagerFragmentAdapter(this.fragmentManager, this.viewPager, this.fragments);
		this.viewPager.setAdapter(adapter);
		// The current item is set before the page change listener is attached, so the first
		// selection highlights its tab by calling updateTabs directly.
		this.viewPager.setCurrentItem(startIndex);
		updateTabs(startIndex);
		this.viewPager.setOnPageChangeListener(new NiurenMainPageChangeListener(this));
		adapter.setPageListener(this);
	}

	private View createPopupView() {
		popupView = LayoutInflater.from(this).inflate(R.layout.niuren_main_popwindow, null);
		applyLayout = (LinearLayout) popupView.findViewById(R.id.niuren_apply_holder);
		subscribeLayout = (LinearLayout) popupView.findViewById(R.id.niuren_subscribe_holder);
		applyLayout.setOnClickListener(this);
		subscribeLayout.setOnClickListener(this);
		((ImageView) popupView.findViewById(R.id.niuren_icon_apply)).setImageResource(R.drawable.creat_head_selector);
		((ImageView) popupView.findViewById(R.id.niuren_icon_dingyue)).setImageResource(R.drawable.topic_selector);
		((TextView) popupView.findViewById(R.id.niuren_title_apply)).setText("申请牛人");
		((TextView) popupView.findViewById(R.id.niuren_title_dingyue)).setText("订阅");
		return popupView;
	}


	@Override
	public void onPageSelected(int page) {}

	/**
	 * Example: for page 2, buttons 0, 1 and 3 get unselectedColor and their indicators become
	 * GONE, while button 2 gets selectedColor and a visible indicator in indicatorColor. A page
	 * outside 0..3 leaves every tab unselected.
	 */
	final void updateTabs(int page) {
		for (int i = 0; i < radioIds.length; i++) {
			// Views are looked up again on every call instead of using the tab fields.
			RadioButton rb = (RadioButton) findViewById(radioIds[i]);
			ImageView iv = (ImageView) findViewById(indicatorIds[i]);
			if (i == page) {
				rb.setTextColor(selectedColor);
				iv.setVisibility(View.VISIBLE);
				iv.setBackgroundColor(indicatorColor);
			} else {
				rb.setTextColor(unselectedColor);
				iv.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onScrollStateChanged(int arg0) {}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("TAG",requestCode+"...........");
		// Request codes 1, 4 and 5 reload page 1 of fragmentThree, codes 2 and 3 reload
		// fragmentOne from 1, and any other code is ignored. Both fields are set by setupPager
		// during onCreate.
		switch (requestCode) {
		case 1:
			fragmentThree.loadPage(1);
			break;
		case 2:
			fragmentOne.loadData(1);
			break;
		case 3:
			fragmentOne.loadData(1);
			break;
		case 4:
			fragmentThree.loadPage(1);
			break;
		case 5:
			fragmentThree.loadPage(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rank_link:
			startActivity(new Intent(this, NiurenPaihangActivity.class));
			break;
		case R.id.niuren_apply_holder:
			// The popup is dismissed before the next screen starts, so it does not stay open above
			// this one.
			popupWindow.dismiss();
			startActivity(new Intent(this, NiurenApplyActivity.class));
			break;
		case R.id.niuren_subscribe_holder:
			popupWindow.dismiss();
			startActivity(new Intent(this, NiuyuSubMainActivity.class));
			break;
		// Tab buttons only move the pager, and the highlight then follows from the page change.
		case R.id.tab_button_one:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_button_two:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tab_button_three:
			viewPager.setCurrentItem(2);
			break;
		case R.id.tab_button_four:
			viewPager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.niuren_main_viewpager);
		initTitleBar();
		initViews();
		setupPager(initialTab);
	}

	@Override
	public void onPause() {
		super.onPause();
		// MobclickAgent onPause and onResume are called as a pair with the activity lifecycle.
		MobclickAgent.onPause(this);
	}



	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	
}
