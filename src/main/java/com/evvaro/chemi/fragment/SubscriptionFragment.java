/*
 * Shows three subscription tabs in a ViewPager, each a CustomListView with its own item list; list
 * types 2, 3 and 4 stand for the first, second and third tab. listType names the visible tab,
 * while offset, pageSize, pageIndex, loader and adapter are single fields shared by all tabs.
 * loadData and onLoadMore start a NiurenListTask, and its callback appends the results and posts a
 * message to SubscriptionHandler. TabPageChangeListener switches tabs, resets paging and reloads.
 * onCreateView runs initViews before initLists because the lists are found inside the pages it
 * inflates.
 */
package com.evvaro.chemi.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.NiurenRankAdapter;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.task.NiurenListTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.CustomListView;
import com.evvaro.chemi.view.CustomListView.IXListViewListener;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.MyCustomLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubscriptionFragment extends Fragment implements OnClickListener, IXListViewListener{

	private View rootView;
	private MyCustomLayout layout;
	private ViewPager pager;
	private TabPageChangeListener pageListener;
	
	private ArrayList<View> pageViews;
	
	private View pageOne;
	private View pageTwo;
	private View pageThree;
	
	private LayoutInflater inflater;
	
	TextView tabOne;
	TextView tabTwo;
	TextView tabThree;
	
 	CustomListView listOne;
 	CustomListView listTwo;
 	CustomListView listThree;
 	private TextView emptyView;
 	
	NiurenRankAdapter adapter;
 	
 	NiurenListTask loader;
 	
 	/**
 	 * Pager index of the highlighted tab, 0 to 2, which TabPageChangeListener reads to grey the
 	 * old label.
 	 */
 	int currentTab = 0;
 	
 	/**
 	 * Shared paging state for whichever tab is visible, reset on every tab selection and refresh.
 	 */
 	int offset = 0;
	int pageSize = 10;
	int pageIndex = 0;
	/**
	 * Starts at 2 so that the first load fills the first tab.
	 */
	int listType = 2;
	
	
	/**
	 * Each tab keeps its own rows: load mode 1 clears a list, and load results append to it.
	 */
	List<NiurenDingyueVO> itemsOne = new ArrayList<NiurenDingyueVO>();
	List<NiurenDingyueVO> itemsTwo = new ArrayList<NiurenDingyueVO>();
	List<NiurenDingyueVO> itemsThree = new ArrayList<NiurenDingyueVO>();
	

	@SuppressLint("InflateParams")
	private void initViews() {
		layout = (MyCustomLayout) rootView.findViewById(R.id.layout);
		pager = (ViewPager) rootView.findViewById(R.id.tabpager);
		
		pageViews = new ArrayList<View>();
		inflater = getActivity().getLayoutInflater();
		pageOne = inflater.inflate(R.layout.niuren_tab_pager_one, null);
		pageTwo = inflater.inflate(R.layout.niuren_tab_pager_two, null);
		pageThree = inflater.inflate(R.layout.niuren_tab_pager_three, null);
		
		pageViews.add(pageOne);
		pageViews.add(pageTwo);
		pageViews.add(pageThree);
		// The pager reuses these three inflated pages rather than building new ones.
		pager.setAdapter(new TabPagerAdapter(this, pageViews));
		pageListener = new TabPageChangeListener(this);
		pager.setOnPageChangeListener(pageListener);
		
		tabOne = (TextView) rootView.findViewById(R.id.tab_txt_one);
		tabTwo = (TextView) rootView.findViewById(R.id.tab_txt_two);
		tabThree = (TextView) rootView.findViewById(R.id.tab_txt_three);
		
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		// Each label gets a third of the display width, for example 360 px each on a 1080 px
		// display.
		int width = display.getWidth();
		tabOne.setLayoutParams(new LayoutParams(width/3, LayoutParams.MATCH_PARENT));
		tabTwo.setLayoutParams(new LayoutParams(width/3, LayoutParams.MATCH_PARENT));
		tabThree.setLayoutParams(new LayoutParams(width/3, LayoutParams.MATCH_PARENT));
		
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);
	}
	
	//取消刷新状态
	final void refreshList(int pageType){
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA);
	    String date = sdf.format(new Date());
		// Page types other than 2, 3 and 4 change nothing.
		if(pageType == 2){
			listOne.stopRefresh();
			listOne.stopLoadMore();
			listOne.setRefreshTime(date);
		}else if(pageType == 3){
			listTwo.stopRefresh();
			listTwo.stopLoadMore();
			listTwo.setRefreshTime(date);
		}else if(pageType == 4){
			listThree.stopRefresh();
			listThree.stopLoadMore();
			listThree.setRefreshTime(date);
		}
	}
	
	/**
	 * 加载数据
	 * @param loadMode 当前数据处理模式，0、加载，1、刷新
	 * @param pageType 当前分页类型，2、3、4 分别对应三个标签页
	 */
	final synchronized void loadData(int loadMode, int pageType){

		// Refresh mode empties the tab and turns off its pull-to-load, while load mode keeps
		// existing rows. The request uses the current offset, so callers reset paging before a
		// refresh.
		if(pageType == 2){
			if(loadMode == 1){
				itemsOne.clear();
				listOne.setPullLoadEnable(false);
			}
		}else if(pageType == 3){
			if(loadMode == 1){
				itemsTwo.clear();
				listTwo.setPullLoadEnable(false);
			}
		}else if(pageType == 4){
			if(loadMode == 1){
				itemsThree.clear();
				listThree.setPullLoadEnable(false);
			}
		}
		// The callbacks read results through owner.loader, so they see the task created here.
		loader = new NiurenListTask(new SubscriptionLoadCallback(this, pageType, loadMode), offset, pageSize, pageType);

		loader.execute();
	}
	
	
	private void initLists(){
		initListOne();
		initListTwo();
		initListThree();
		
		// Only the first tab loads at start; the other tabs load when selected.
		loadData(1, listType);
	}
	
	private void initListOne(){
		listOne = (CustomListView) pageOne.findViewById(R.id.pulllist_one);
		emptyView = (TextView) pageOne.findViewById(R.id.prompt_header);
		ImageDisplayHelper.getInstance(getActivity());
		ImageLoader imageLoader = ImageDisplayHelper.imageLoader;
		listOne.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		listOne.setPullLoadEnable(true);
		listOne.setXListViewListener(this);
		// Clicks use a per-tab listener, while pull events from every tab come back to this
		// fragment.
		listOne.setOnItemClickListener(new FirstListItemClickListener(this));
	}
	
	private void initListTwo(){
		listTwo = (CustomListView) pageTwo.findViewById(R.id.pulllist_two);
		emptyView = (TextView) pageTwo.findViewById(R.id.prompt_text_two);
		ImageDisplayHelper.getInstance(getActivity());
		ImageLoader imageLoader = ImageDisplayHelper.imageLoader;
		listTwo.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		listTwo.setPullLoadEnable(true);
		listTwo.setXListViewListener(this);
		listTwo.setOnItemClickListener(new SecondListItemClickListener(this));
	}
	
	private void initListThree(){
		listThree = (CustomListView) pageThree.findViewById(R.id.pulllist_three);
		emptyView = (TextView) pageThree.findViewById(R.id.prompt_text_three);
		ImageDisplayHelper.getInstance(getActivity());
		ImageLoader imageLoader = ImageDisplayHelper.imageLoader;
		listThree.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		listThree.setPullLoadEnable(true);
		listThree.setXListViewListener(this);
		listThree.setOnItemClickListener(new ThirdListItemClickListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance){
		rootView = inflater.inflate(R.layout.fragment_subscription, null);
		initViews();
		initLists();
		return rootView;
	}
	
	
	/**
	 * Created with the fragment instance, so it exists before onCreateView starts any load.
	 */
	Handler handler = new SubscriptionHandler(this);

	@Override
	public void onClick(View view) {
		// A tap only moves the pager, and loading happens in TabPageChangeListener.onPageSelected.
		switch (view.getId()){
			case R.id.tab_txt_one:
				pager.setCurrentItem(0);
				break;
			case R.id.tab_txt_two:
				pager.setCurrentItem(1);
				break;
			case R.id.tab_txt_three:
				pager.setCurrentItem(2);
				break;
			default:
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Restarts paging at offset 0 and reloads the visible tab with clearing.
		offset = 0;
		pageSize = 10;
		pageIndex = 0;
		loadData(1, listType);
	}

	@Override
	public void onLoadMore() {
		// The end test compares against the visible tab's items; offset must run
		// more than 20 ahead of the loaded count to stop.
		List<NiurenDingyueVO> items = listType == 3 ? itemsTwo : (listType == 4 ? itemsThree : itemsOne);
		if(items != null
				&& offset - items.size() > 20){
			CustomToast.showToastMessage(getActivity(), "已到末尾!");
			if(listType == 2){
				listOne.setPullLoadEnable(false);
			}else if(listType == 3){
				listTwo.setPullLoadEnable(false);
			}else if(listType == 4){
				listThree.setPullLoadEnable(false);
			}
			refreshList(listType);
		}else{
			
			// From pageIndex 0 this asks for offset 10 and sets pageIndex to 1, so the next call
			// asks for offset 20.
			offset = (pageIndex + 1) * pageSize;
			pageIndex++;
			
			loader = new NiurenListTask(new LoadMoreCallback3(this), offset, pageSize, listType);

			loader.execute();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(SubscriptionFragment.class.getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(SubscriptionFragment.class.getName());
	}
}
