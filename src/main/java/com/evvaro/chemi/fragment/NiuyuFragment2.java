/*
 * Shows a pull-to-refresh list of Niuyu items for the accountId taken from the hosting activity's
 * intent, with an image banner header when banner items exist. loadPage starts a first page or
 * refresh through NiurenInfoTask2 with HotInfoCallback. onLoadMore starts the next page with
 * HotMoreCallback, and NiuyuHandler3 turns posted messages into view updates. The handler, the
 * callbacks and this class share niuyuItems, bannerItems, the adapter, the loading dialog and the
 * banner flags through package-private fields. Paging state is offset, pageSize and pageIndex:
 * refresh resets it and each load-more advances it by one page.
 */
package com.evvaro.chemi.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.ImageBannerPager;
import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.NiuyuListAdapter;
import com.evvaro.chemi.adapter.NiuyuPagerAdapter2;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.task.NiurenInfoTask2;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.CustomListView;
import com.evvaro.chemi.view.CustomListView.IXListViewListener;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NiuyuFragment2 extends Fragment 
					 implements android.widget.AdapterView.OnItemClickListener,
					 IXListViewListener{
	
	private View rootView;
	CustomListView listView;
	TextView emptyView;

	ViewPager bannerPager;
	
	NiuyuPagerAdapter2 bannerAdapter;
	NiuyuListAdapter adapter;
	
	NiurenInfoTask2 loader;
	
	/**
	 * Filled by the load callbacks and cleared here only by loadPage(111). NiuyuHandler3 hands it
	 * to NiuyuListAdapter and to the cache.
	 */
	List<Niuyu> niuyuItems = new ArrayList<Niuyu>();
	/**
	 * If this is non-empty when the adapter is first built, initBanner turns it into a header row
	 * and item clicks shift by one more row.
	 */
	List<Niuyu> bannerItems = new ArrayList<Niuyu>();
	private String accountId = "";
	private int reserved = 0;
	
	/**
	 * Banner direction flags, flipped by NiuyuHandler3 message 3 when bannerIndex reaches either
	 * end.
	 */
	boolean canGoForward = true;
 	boolean canGoBack = false;
 	int bannerIndex = 0;
 	
	Handler handler = new NiuyuHandler3(this);

	Dialog loadingDialog;
	
	/**
	 * Each load-more sets offset to (pageIndex + 1) * pageSize, so with the default size of 10 the
	 * requests ask for offsets 10, 20, 30 and so on.
	 */
	private int offset = 0;
	private int pageSize = 10;
	private int pageIndex = 0;
	
	/**
	 * Passed both to NiurenInfoTask2 and to the cache key, and stays 0 in this class.
	 */
	int requestType = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.niuren_niuyu_fragment, null);
		listView = (CustomListView) rootView.findViewById(R.id.pulllist);
		emptyView = (TextView) rootView.findViewById(R.id.prompt_text);
		ImageDisplayHelper.getInstance(getActivity());
		ImageLoader imageLoader = ImageDisplayHelper.imageLoader;
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);

		// getStringExtra gives null when the extra is absent, and the value is passed to every
		// request as it is.
		accountId = getActivity().getIntent().getStringExtra("accountId");
		
		FragmentActivity activity = getActivity();
		loadingDialog = new Dialog(activity, R.style.MyDialog);
		loadingDialog.setContentView(R.layout.loading_process_dialog_anim);
		loadingDialog.setCanceledOnTouchOutside(true);
		
		// The dialog covers the first load and is dismissed by handler message 0 on the first
		// adapter build, or by message 2.
		if(loadingDialog != null && !loadingDialog.isShowing()){
			loadingDialog.show();
		}
		
		// Mode 0 requests the first page without clearing either list.
		loadPage(0);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		listView.setOnItemClickListener(this);
	}

	//加载列表数据，refreshMode 为 111 时先清空已有数据
	public synchronized void loadPage(int refreshMode){
		// Modes 0 and 1 keep both lists and paging as they are here and only pass the mode on to
		// HotInfoCallback.
		if(refreshMode == 111){
			offset = 0;
			pageSize = 10;
			pageIndex = 0;
			
			niuyuItems.clear();
			
			bannerItems.clear();
		}
		
		// Each call replaces loader with a new task, so loader always refers to the latest
		// request. The last argument is 1 here and 0 for load-more.
		loader = new NiurenInfoTask2(new HotInfoCallback(this, refreshMode), 
				accountId, offset + "", pageSize + "", requestType , 1);

		loader.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Niuyu thisItem = null;
		// A banner adds a second header row, so the first item sits at position 2 instead of 1.
		if(bannerItems != null && bannerItems.size() > 0){
			thisItem = niuyuItems.get(position - 2);
		}else{
			thisItem = niuyuItems.get(position - 1);
		}
		
		if(thisItem != null){
			Intent intent = new Intent(getActivity(), NiuyuDetailActivity.class);
			intent.putExtra("infoId", thisItem.getId());
			intent.putExtra("infoTitle", thisItem.getTitle());
			intent.putExtra("previewFullPath", thisItem.getPreviewFullPath());
			intent.putExtra("remark", thisItem.getRemarkCount());
			intent.putExtra("accountId", "" + thisItem.getCreatorAccountId());
			startActivityForResult(intent, 1);
		}
	}
	
	//取消刷新状态
	final synchronized void refreshComplete(){
		// Stops both pull indicators and stamps the header with the current time as month-day
		// hour:minute.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA);
	    String date = sdf.format(new Date());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(date);
	}
	
	final void initBanner(){
		LayoutInflater inflater = LayoutInflater.from( getActivity());
    	JSONArray datas = new JSONArray();
		
		// Each banner entry becomes a JSON object with image path, title, id, remark count and
		// creator account id. With no banner items the method returns and no header is added.
		if (bannerItems != null
				&& bannerItems.size() > 0) {
			
			for (int count = 0; count < bannerItems.size(); count++) {
				try {
					com.alibaba.fastjson.JSONObject map = new com.alibaba.fastjson.JSONObject();
					map.put("head_img", bannerItems.get(count).getFocusFullPath());
					map.put("head_text", bannerItems.get(count).getTitle());
					map.put("infoId", bannerItems.get(count).getId());
					map.put("remark", bannerItems.get(count).getRemarkCount());
					map.put("accountId", bannerItems.get(count).getCreatorAccountId());
					datas.add(count, map);
				} catch (com.alibaba.fastjson.JSONException e) {
					e.printStackTrace();
				}
			}
		}else{
			return;
		}
		
		ImageBannerPager bannerPager = new ImageBannerPager(this.getActivity(),true, inflater, 3000, "niuren");
		
		View bannerView = bannerPager.createView(datas);
		
		listView.addHeaderView(bannerView);
	}
	
	@Override
	public void onRefresh() {
		// The list is hidden while the dialog shows. Paging is reset here because mode 1 does not
		// reset it in loadPage.
		listView.setVisibility(View.GONE);
		if(loadingDialog != null && !loadingDialog.isShowing()){
			loadingDialog.show();
		}
		offset = 0;
		pageSize = 10;
		pageIndex = 0;
		loadPage(1);
	}

	@Override
	public synchronized void onLoadMore() {
		// With 10 items loaded and every later page empty, requests go out for offsets 10, 20, 30
		// and 40. The next call then finds 40 - 10 = 30 > 20, announces the end and turns
		// pull-to-load off.
		if(niuyuItems != null
				&& offset - niuyuItems.size() > 20){
			CustomToast.showToastMessage(getActivity(), "已到末尾");
			refreshComplete();
			listView.setPullLoadEnable(false);
		}else{
			offset = (pageIndex + 1) * pageSize;
			pageIndex++;
			
			loader = new NiurenInfoTask2(new HotMoreCallback(this), accountId, 
					offset + "", pageSize + "", requestType , 0);

			loader.execute();
		}	
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here pairs with onPageEnd in onPause, both keyed by this class name.
		MobclickAgent.onPageStart(NiuyuFragment2.class.getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(NiuyuFragment2.class.getName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only the result code is checked: a detail screen finishing with result code 1 reloads
		// through loadPage(1), whatever the request code.
		switch (resultCode) { //resultCode为回传的标记
			case 1:
				loadPage(1);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
