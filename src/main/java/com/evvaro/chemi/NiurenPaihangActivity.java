/*
 * Shows three ranking lists in a ViewPager with three tab labels, plus a search box that has its
 * own result list. Each ranking has a list type of 2, 3 or 4 for the first, second or third page,
 * and that type picks the data list, the list view and the type sent to NiurenListTask. rankType
 * starts at 2 and selects the ranking that refresh, load-more and resume act on. The paging state
 * in pageOffset, pageSize and pageIndex is shared by all three rankings. loadData and onLoadMore
 * start tasks whose results come back through callback classes, and finishRefresh stops the
 * spinners. onCreate must run initTitleBar, initViews and then initPages, because initPages reads
 * the pages that initViews inflates.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.adapter.NiurenRankAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.NiurenListTask;
import com.evvaro.chemi.task.NiurenSearchTask2;
import com.evvaro.chemi.view.ClearEditText;
import com.evvaro.chemi.view.CustomListView;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.MyCustomLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NiurenPaihangActivity extends BaseActivity implements View.OnClickListener, CustomListView.IXListViewListener {
	TitleBar titleBar;
	TextView tabTextOne;
	TextView tabTextTwo;
	TextView tabTextThree;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private LayoutInflater inflater;
	private View firstPage;
	private TextView headerText;
	private View secondPage;
	private View thirdPage;
	CustomListView firstListView;
	CustomListView secondListView;
	CustomListView thirdListView;
	int refreshMode = 0;
	/**
	 * After each load-more, pageOffset equals pageIndex times pageSize, and onRefresh resets both
	 * to 0.
	 */
	int pageOffset = 0;
	int pageSize = 10;
	int pageIndex = 0;
	/**
	 * The list type now in use: 2, 3 or 4.
	 */
	int rankType = 2;
	List<NiurenDingyueVO> firstList = new ArrayList<NiurenDingyueVO>();
	List<NiurenDingyueVO> searchResults = new ArrayList<NiurenDingyueVO>();
	NiurenRankAdapter listAdapter;
	List<NiurenDingyueVO> secondList = new ArrayList<NiurenDingyueVO>();
	List<NiurenDingyueVO> thirdList = new ArrayList<NiurenDingyueVO>();
	com.evvaro.chemi.task.NiurenListTask rankLoadTask;
	com.evvaro.chemi.task.NiurenSearchTask2 searchTask;
	private NiurenPaihangPageChangeListener pageChangeListener;
	private ClearEditText searchEdit;
	TextView statusText;
	ListView searchListView;
	LinearLayout sortLayout;
	LinearLayout orderLayout;
	private ImageView searchButton;
	/**
	 * Created when the field is initialized and attached to the search box in initViews.
	 */
	TextWatcher searchWatcher = new NiurenPaihangSearchWatcher(this);
	private MyCustomLayout pagerContainer;
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setBackButton(this);
		titleBar.setTitle("牛人排行");
	}
	
	
	/**
	 * Ends the pull and load-more spinners of the list for listType and stamps the time, for
	 * example "03-14 09:05". Any value other than 2, 3 or 4 does nothing.
	 */
	void finishRefresh(int listType) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		String date = formatter.format(new Date());
		if (listType == 2) {
			firstListView.stopRefresh();
			firstListView.stopLoadMore();
			firstListView.setRefreshTime(date);
		} else if (listType == 3) {
			secondListView.stopRefresh();
			secondListView.stopLoadMore();
			secondListView.setRefreshTime(date);
		} else if (listType == 4) {
			thirdListView.stopRefresh();
			thirdListView.stopLoadMore();
			thirdListView.setRefreshTime(date);
		}
	}

	/**
	 * loadMode 1 means a fresh load: the list of that listType is cleared and its list view
	 * has paging turned off. The request always uses the current pageOffset and pageSize.
	 */
	final synchronized void loadData(final int loadMode, final int listType) {
		// a fresh load empties the list and turns paging off for the shown ranking
		if (listType == 2) {
			if (loadMode == 1) {
				firstList.clear();
				firstListView.setPullLoadEnable(false);
			}
		} else if (listType == 3) {
			if (loadMode == 1) {
				secondList.clear();
				secondListView.setPullLoadEnable(false);
			}
		} else if (listType == 4) {
			if (loadMode == 1) {
				thirdList.clear();
				thirdListView.setPullLoadEnable(false);
			}
		}
		// The callback is given listType and loadMode, since the task itself only carries
		// pageOffset, pageSize and listType. A fresh load does not reset pageOffset here, so
		// onRefresh resets it before calling.
		this.rankLoadTask = new NiurenListTask(new NiurenPaihangLoadMoreCallback(this, listType, loadMode), pageOffset, pageSize, listType);
		this.rankLoadTask.execute();
	}

	/**
	 * Created when the field is initialized and holds this activity.
	 */
	Handler handler = new NiurenPaihangHandler(this);
	
	private void initViews() {
		pagerContainer = (MyCustomLayout) findViewById(R.id.pager_container);
		this.viewPager = (ViewPager) findViewById(R.id.ranking_pager);
		this.pageViews = new ArrayList<View>();
		this.inflater = getLayoutInflater();
		// Pages are inflated with no parent. Pager index i shows list type i + 2: the first page
		// holds firstListView, which type 2 uses.
		this.firstPage = this.inflater.inflate(R.layout.niuren_pager_fragment1, null);
		this.secondPage = this.inflater.inflate(R.layout.niuren_pager_fragment2, null);
		this.thirdPage = this.inflater.inflate(R.layout.niuren_pager_fragment3, null);

		this.pageViews.add(firstPage);
		this.pageViews.add(secondPage);
		this.pageViews.add(thirdPage);

		this.viewPager.setAdapter(new NiurenPaihangPagerAdapter(this, pageViews));
		this.pageChangeListener = new NiurenPaihangPageChangeListener(this);
		this.viewPager.setOnPageChangeListener(this.pageChangeListener);
		this.tabTextOne = ((TextView) findViewById(R.id.tab_ranking_text1));
		this.tabTextTwo = ((TextView) findViewById(R.id.tab_ranking_text2));
		this.tabTextThree = ((TextView) findViewById(R.id.tab_ranking_text3));

		this.searchEdit = (ClearEditText) this.findViewById(R.id.search);
		this.searchEdit.addTextChangedListener(searchWatcher);
		statusText = (TextView) findViewById(R.id.no_data);
		this.searchButton = (ImageView) this.findViewById(R.id.search_icon);
		this.searchButton.setOnClickListener(this);
		this.searchListView = (ListView) findViewById(R.id.item_list);
		sortLayout = (LinearLayout) findViewById(R.id.search_sort_layout);
		orderLayout = (LinearLayout) findViewById(R.id.search_order_layout);
		
		// Each tab gets a third of the display width: 1080 px gives 360 each, and with 1081 px the
		// one leftover pixel is assigned to no tab.
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		this.tabTextOne.setLayoutParams(new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.FILL_PARENT));
		this.tabTextTwo.setLayoutParams(new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.FILL_PARENT));
		this.tabTextThree.setLayoutParams(new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.FILL_PARENT));
		this.tabTextOne.setOnClickListener(this);
		this.tabTextTwo.setOnClickListener(this);
		this.tabTextThree.setOnClickListener(this);

		this.searchListView.setOnItemClickListener(new NiurenRankItemClickListener(this));

	}

	/**
	 * All three list views must be set before loadData, because loadData and finishRefresh use the
	 * list view that matches the type.
	 */
	private void initPages() {
		initFirstList();
		initSecondList();
		initThirdList();
		loadData(1, rankType); 
	}

	private void initFirstList() {
		this.firstListView = (CustomListView) firstPage.findViewById(R.id.ranking_fragment1_listview);
		// headerText is reassigned by each init method, so after initPages it refers to the third
		// page's view.
		headerText = (TextView) firstPage.findViewById(R.id.add_moment);
		// ImageDisplayHelper.getInstance is called before imageLoader is read for the scroll listener,
		// which pauses image loading while scrolling and flinging.
		ImageDisplayHelper.getInstance(this);
		firstListView.setOnScrollListener(new PauseOnScrollListener(ImageDisplayHelper.imageLoader, true, true));
		// Paging is switched on here, but the loadData(1, 2) call in initPages switches it off
		// again for the first list right away.
		firstListView.setPullLoadEnable(true); 
		firstListView.setXListViewListener(this);
		firstListView.setOnItemClickListener(new NiurenPaihangFirstItemClickListener(this));
	}

	private void initSecondList() {
		this.secondListView = (CustomListView) secondPage.findViewById(R.id.ranking_fragment2_listview);
		headerText = (TextView) secondPage.findViewById(R.id.publish);
		ImageDisplayHelper.getInstance(this);
		secondListView.setOnScrollListener(new PauseOnScrollListener(ImageDisplayHelper.imageLoader, true, true));
		secondListView.setPullLoadEnable(true);
		secondListView.setXListViewListener(this);
		secondListView.setOnItemClickListener(new NiurenPaihangSecondItemClickListener(this));
	}

	private void initThirdList() {
		this.thirdListView = (CustomListView) thirdPage.findViewById(R.id.ranking_fragment3_listview);
		headerText = (TextView) thirdPage.findViewById(R.id.tv_ranking_fragment3_content);
		ImageDisplayHelper.getInstance(this);
		thirdListView.setOnScrollListener(new PauseOnScrollListener(ImageDisplayHelper.imageLoader, true, true));
		thirdListView.setPullLoadEnable(true);
		thirdListView.setXListViewListener(this);
		thirdListView.setOnItemClickListener(new NiurenPaihangThirdItemClickListener(this));
	}

	final void search() {
		// Appending "" turns the editable text into a String, which is then trimmed before it is
		// sent with the constant 1.
		this.searchTask = new NiurenSearchTask2(new NiurenPaihangSearchCallback(this), (searchEdit.getText() + "").trim(), 1);
		searchTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		// There is no default case, so clicks from any other view are ignored.
		switch (view.getId()) {
		case R.id.search_icon:
			search();
			break;
		case R.id.tab_ranking_text1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_ranking_text2:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tab_ranking_text3:
			viewPager.setCurrentItem(2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.niuren_main_paihang);
		initTitleBar();
		initViews();
		initPages();
	}

	@Override
	public void onLoadMore() {
		// stop paging once the offset runs well past what has been loaded
		List<NiurenDingyueVO> shownList = rankType == 3 ? secondList : (rankType == 4 ? thirdList : firstList);
		// Example: with pageOffset 40 and 15 items loaded, 40 - 15 = 25 > 20, so the toast shows
		// and paging stops. With offset 30 and the same 15 items the difference is 15, so the
		// request goes ahead. A rankType other than 3 or 4 is checked against firstList.
		if (shownList != null && pageOffset - shownList.size() > 20) {
			CustomToast.showToastMessage(this,"已到末尾!");
			if (rankType == 2) {
				firstListView.setPullLoadEnable(false);
			} else if (rankType == 3) {
				secondListView.setPullLoadEnable(false);
			} else if (rankType == 4) {
				thirdListView.setPullLoadEnable(false);
			}
			finishRefresh(rankType);
			return;
		} 
		// The offset is taken from the old index before it is incremented: pageIndex 0 gives
		// offset 10 and index 1, and the next call gives offset 20 and index 2.
		pageOffset = (this.pageIndex + 1) * this.pageSize;
		this.pageIndex += 1;
		// This uses NiurenPaihangFetchCallback, which receives no list type or load mode, unlike
		// the callback that loadData uses.
		this.rankLoadTask = new NiurenListTask(new NiurenPaihangFetchCallback(this), this.pageOffset, this.pageSize, this.rankType);
		this.rankLoadTask.execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		// Paging is reset for all three rankings, because they share these fields, and then the
		// shown ranking is reloaded from scratch.
		pageOffset = 0;
		pageSize = 10;
		pageIndex = 0;
		loadData(1,rankType);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, including right after onCreate, so the first display issues a
		// second load on top of the one from initPages. loadMode 0 keeps the current list.
		loadData(0,rankType);
	}




	

}
