/*
 * Displays a pictorial screen with a title bar, two horizontal tab strips and a ViewPager that has
 * one IndividualThreadFragment page per PictorialVo. onCreate measures the screen, sets the layout
 * and binds the title bar. initViews then binds the tab and pager views and starts a PictorialTask
 * with a PictorialListCallback. buildTabs and buildPages both read the pictorials list, so it must
 * be set before either runs. selectTab records the chosen index, scrolls both strips and marks the
 * tab at that index selected in each strip.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.FragmentTabAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.PictorialVo;
import com.evvaro.chemi.fragment.IndividualThreadFragment;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.PictorialTask;
import com.evvaro.chemi.view.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class PictorialActivity extends BaseActivity {
	
	public ImageView prevArrow;
	public ImageView nextArrow;
	
	private ColumnHorizontalScrollView topTabScroll;
	private ColumnHorizontalScrollView bottomTabScroll;
	LinearLayout topTabContainer;
	LinearLayout bottomTabContainer;
	private RelativeLayout tabBar;
	ViewPager pager;
	
	PictorialTask loadTask;
	private TitleBar titleBar;
	
	// 选中的tab
	private int selectedIndex = 0;
	/**
	 * Set once in onCreate from the display metrics. Both tab widths are a fifth of it, and
	 * selectTab centres tabs against it.
	 */
	private int screenWidth = 0;
	private int topTabWidth = 0;
	private int bottomTabWidth = 0;

	/**
	 * Must be non-null before buildTabs or buildPages runs. Both methods index it from 0 to
	 * size-1.
	 */
	List<PictorialVo> pictorials;
	
	/**
	 * Each call to buildPages appends one fragment per pictorial to this list and hands the list
	 * to the FragmentTabAdapter.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	Handler handler = new PictorialHandler2(this);
	
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setBackButton(this);
		titleBar.setTitle("轰轰画报");
		titleBar.setFirstIconButton(this, new WriteHuaBaoClickListener(this), getResources().getDrawable(R.drawable.title_add_normal));
	}

	/**
	 * 点击tab
	 * @param index
	 */
	void selectTab(int index) {
		// buildTabs also reads selectedIndex to pre-select a tab, so a call made before the tabs
		// are built decides which tab starts out selected.
		selectedIndex = index;
		// 滚动到选中的tab
		for (int i = 0; i < (topTabContainer.getChildCount()); i++) {
			View sv = topTabContainer.getChildAt(index);
			
			View sv2 = bottomTabContainer.getChildAt(index);
			int scrollX = sv.getMeasuredWidth();
			// This offset centres the tab in the screen. With a screen width of 1080, a tab width
			// of 216 and a tab left edge of 864, the offset is 864 + 108 - 540 = 432.
			int scrollWidth = sv.getLeft() + scrollX / 2 - screenWidth / 2;
			
			int scrollX2 = sv2.getMeasuredWidth();
			int scrollWidth2 = sv2.getLeft() / 2 + scrollX2 - screenWidth / 2;
			
			topTabScroll.smoothScrollTo(scrollWidth, 0);
			// Both strips scroll to the offset computed from the top tab. Top and bottom tabs are
			// given the same width in onCreate.
			bottomTabScroll.smoothScrollTo(scrollWidth, 0);
		}
		// 判断是否选中
		for (int i = 0; i < (topTabContainer.getChildCount()); i++) {
			View checkSurrounds = topTabContainer.getChildAt(i);
			boolean isSelect = (i == index);
			// Selected state drives the selector resources, such as the top tab text colour state
			// list.
			checkSurrounds.setSelected(isSelect);
		}
		
		for (int i = 0; i < (bottomTabContainer.getChildCount()); i++) {
			View checkSurrounds2 = bottomTabContainer.getChildAt(i);
			boolean isSelect2 = (i == index);
			checkSurrounds2.setSelected(isSelect2);
		}
	}

	private void initViews() {
		topTabScroll = (ColumnHorizontalScrollView) findViewById(R.id.column_top_scroll);
		topTabContainer = (LinearLayout)findViewById(R.id.column_top_container);
		
		bottomTabScroll = (ColumnHorizontalScrollView) findViewById(R.id.column_bottom_scroll);
		bottomTabContainer = (LinearLayout)findViewById(R.id.column_bottom_container);
		
		tabBar = (RelativeLayout)findViewById(R.id.column_bar);
		pager = (ViewPager)findViewById(R.id.viewpager);
		
		prevArrow = (ImageView)findViewById(R.id.column_arrow_prev);
		nextArrow = (ImageView)findViewById(R.id.column_arrow_next);
		
		// The views are bound before loading starts, so the containers, scroll views and pager are
		// set by the time buildTabs and buildPages use them.
		startLoad();
	}

	private void startLoad() {
		loadPictorials();
	}
	
	private void loadPictorials() {
		loadTask = new PictorialTask(this, new PictorialListCallback(this));
		loadTask.execute();
	}
	
	final void buildTabs() {
		// Top tabs are cleared before the rebuild, so repeated calls do not stack duplicate top
		// tabs.
		topTabContainer.removeAllViews();

		int count = pictorials.size();
		
		// Each scroll view receives the screen width, its own container, the shared prev/next
		// arrows and the tab bar.
		topTabScroll.setParam(this, screenWidth, topTabContainer, prevArrow, nextArrow, null, tabBar);
		bottomTabScroll.setParam(this, screenWidth, bottomTabContainer, prevArrow, nextArrow, null, tabBar);
		
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(topTabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(bottomTabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView topTab = new TextView(this);
			TextView bottomTab = new TextView(this);
			topTab.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			bottomTab.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			bottomTab.setBackground(getResources().getDrawable(R.drawable.line_shape));
			topTab.setGravity(Gravity.CENTER);
			bottomTab.setGravity(Gravity.CENTER);
			topTab.setPadding(5, 0, 5, 0);
			bottomTab.setPadding(5, 0, 5, 0);
			// Each tab's view id equals its position i in pictorials.
			topTab.setId(i);
			bottomTab.setId(i);
			
			topTab.setText(pictorials.get(i).getOptionText());
			// Bottom tabs carry no text, only the line_shape background, and they share selected
			// state with the top tab at the same index.
			bottomTab.setText("");
			
			topTab.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
			

			// With the default selectedIndex of 0, the first tab in each strip starts selected.
			if (selectedIndex == i) {
				topTab.setSelected(true);
				bottomTab.setSelected(true);
			}
			
			topTab.setOnClickListener(new TopTabClickListener(this));
			bottomTab.setOnClickListener(new BottomTabClickListener(this));
			
			// Tabs are inserted at position i, so each child index matches its pictorial index.
			// selectTab relies on this when it calls getChildAt(index).
			topTabContainer.addView(topTab, i, topParams);
			bottomTabContainer.addView(bottomTab, i, bottomParams);
		}
	}
	
	final void buildPages() {
		int count = pictorials.size();
		for (int i = 0; i < count; i++) {
			Bundle data = new Bundle();
			data.putString("text", pictorials.get(i).getOptionText());
			// The option value is turned into a string by concatenation, because the argument is
			// stored with putString.
			data.putString("id", pictorials.get(i).getOptionValue() + "");
			Fragment fragment = new IndividualThreadFragment();
			fragment.setArguments(data);
			fragments.add(fragment);
		}
		
		FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(tabAdapter);
		// Only one page on each side of the current page is kept alive.
		pager.setOffscreenPageLimit(1);
		// pageChangeListener is initialised at its declaration, so it is non-null by the time this
		// runs.
		pager.setOnPageChangeListener(pageChangeListener);
	}

	public OnPageChangeListener pageChangeListener = new PictorialPageListener(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// Five tabs fill the screen width. For example, 1080 / 5 = 216. Integer division drops any
		// remainder, so 1082 also gives 216.
		topTabWidth = screenWidth / 5;
		bottomTabWidth = screenWidth / 5;
	
		// The layout must be set before initTitleBar and initViews, because both look up views in
		// it.
		setContentView(R.layout.activity_pictorial);
		initTitleBar();
		initViews();
	}

}
