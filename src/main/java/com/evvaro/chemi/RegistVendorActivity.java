/*
 * Lists car makers in letter sections with a search box and a side letter bar, and returns the
 * tapped maker to the caller. onCreate shows vendorList when it already has entries; otherwise it
 * GETs the vendor list for VendorListResponseHandler, which is expected to call parseVendors.
 * filterVendors narrows, sorts and recounts the list, then posts message 0 to the handler. A tap
 * returns the maker id, the maker name and the caller's currentPosition with result code 2, then
 * closes the screen.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.adapter.CarMakeAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.ui.CarBrandComparator;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.PinyinHelper;
import com.evvaro.chemi.view.BladeView;
import com.evvaro.chemi.view.MySectionIndexer;
import com.evvaro.chemi.view.PinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class RegistVendorActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private TitleBar titleBar;
	
	EditText searchInput;
	PinnedHeaderListView listView;
	CarMakeAdapter adapter;
	List<CarBrandVO>vendorList ;
	/**
	 * The unfiltered list that filterVendors searches; it is the same object as vendorList after
	 * parsing.
	 */
	private List<CarBrandVO> allVendors;
	private MyApplication app;
	private AsyncHttpClient httpClient;
    Dialog dialog;
	MySectionIndexer sectionIndexer ;
    private PinyinHelper characterParser;
    CarBrandComparator comparator;
    /**
     * Per-letter maker counts; slot 0 is A and slot 25 is Z.
     */
    int[] sectionCounts ; 
	 DrawerLayout drawerLayout;  

	 
	
	
	String[] letters = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	TextView hintText;
	Handler handler = new VendorListHandler(this);
	
	private void initViews() {
		searchInput = (EditText) this.findViewById(R.id.search_filed_input);
		// Setting the hint in code replaces whatever hint the layout gives.
		searchInput.setHint("请输入厂商中文/英文");
		searchInput.addTextChangedListener(new VendorSearchWatcher(this));
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		// The transaction is committed with no operations, so no fragment is added to the
		// container here.
		ft.commit();
		
		drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
		listView = (PinnedHeaderListView) this.findViewById(R.id.list);
		hintText = (TextView) this.findViewById(R.id.sensor_hint);
		listView.setOnItemClickListener(this);
		BladeView bladeView = (BladeView) findViewById(R.id.mLetterListView);
		bladeView.setOnItemClickListener(new VendorSideBarListener(this));
		
		drawerLayout.setOnTouchListener(new VendorTouchListener(this));
	}
	

	    // 按厂商名或其拼音前缀过滤厂商列表
	    synchronized void filterVendors(String query) {
	    	// Fresh counts on each call; the method is synchronized on the activity, so two
	    	// filters can't interleave their writes.
	    	sectionCounts = new int[letters.length];
	    	List<CarBrandVO> filterVendorList = new ArrayList<CarBrandVO>();
	    	System.out.println("carbrandsList20.size():"+allVendors.size());
	        // A null or empty query keeps every maker, and the sort below then reorders allVendors
	        // in place.
	        if (TextUtils.isEmpty(query)) {
	              filterVendorList = allVendors;
	          } else {
	              filterVendorList.clear();
	          for (CarBrandVO carMake : allVendors) {
	              // Matching uses the make name: the query anywhere in it, or as a prefix of its
	              // pinyin.
	              String makeName = carMake.getMakeName();
	              if (makeName.indexOf(query.toString()) != -1
						|| characterParser.toPinyin(makeName).startsWith(query.toString()))
				{
	            	  filterVendorList.add(carMake);
				}
	          }
	          }

	          Collections.sort(filterVendorList, comparator);
	        for (CarBrandVO carMake : filterVendorList) {
	        	// The first letter has to be one uppercase A–Z letter; e.g. "F" gives slot 5.
	        	int firstLetterIndex = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(carMake.getFirstLetter()) ;
	        	sectionCounts[firstLetterIndex]++;
          }
	        
	        // vendorList is swapped after counting, so clicks and the adapter see the same result.
	        vendorList = filterVendorList;
	        adapter.setMakes(vendorList);
	        handler.sendEmptyMessage(0);
	    }
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.regist_vendor);
		titleBar.setBackButton(RegistVendorActivity.this);
		titleBar.setTextButton(RegistVendorActivity.this, new VendorConfirmClickListener(this), getResources().getString(R.string.title_confirm));
		
	}
	
	public void parseVendors(ResponseData data) {
		vendorList = new ArrayList<CarBrandVO>();
		allVendors = vendorList ;
		// The first item is expected to be a map keyed by single letters.
		Map<String, JSONArray> item = (Map<String, JSONArray>) data.getFirstItem();
		if(item!=null && item.size()>0){
			Set<Entry<String, JSONArray>> entrySet = item.entrySet();
			Iterator<Entry<String, JSONArray>> iterator = entrySet.iterator();
			Log.e("CarBrandActivity", "车品牌： "+DateFormatter.formatHourMinute(System.currentTimeMillis()));
			// Letters A through Z inclusive, so makers come out grouped in alphabet order.
			for(char c='A';c<'Z'+1;c++){
				JSONArray jsonArray = item.get(String.valueOf(c));
				if(jsonArray!=null){
					for(int i=0; i<jsonArray.size(); i++){
						Map<String, Object> map = jsonArray.getJSONObject(i);
						
						
						
						CarBrandVO vo = new CarBrandVO();
						// Only make id, make name and first letter are filled in; unlike the brand
						// screen, nothing is saved to a DAO here.
						vo.setMakeId(ConvertUtils.parseInteger(map.get("makeId")));
						vo.setMakeName(String.valueOf(map.get("makeName")));
						vo.setFirstLetter(String.valueOf(map.get("firstLetter")));
						vendorList.add(vo);
						
					}
				}
			}
			
			Log.e("CarBrandActivity", "车品牌： 插完的时间 "+DateFormatter.formatHourMinute(System.currentTimeMillis()));
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		httpClient = HttpClientHolder.getClient(this);
		characterParser = PinyinHelper.getInstance();
		comparator = new CarBrandComparator();
		// Uses the car-brand layout, which supplies the view ids that initViews looks up.
		this.setContentView(R.layout.activity_registcarbrand);
		dialog = new Dialog(this,R.style.dialog_wait_style);
		dialog.setContentView(R.layout.dialog_wait_progress);
		dialog.setCanceledOnTouchOutside(true);
		initTitleBar();
		initViews();
		app =(MyApplication) getApplication();
		sectionCounts = new int[letters.length];
		allVendors = vendorList ;
	      if(vendorList!=null && vendorList.size()>0){
	    	  // Sorting before counting keeps each letter's makers next to each other.
	    	  Collections.sort(vendorList, comparator);
	    	  for (CarBrandVO carMake : vendorList) {
		            	int firstLetterIndex = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(carMake.getFirstLetter());
		            	sectionCounts[firstLetterIndex]++;
	            }
	  	    	handler.sendEmptyMessage(0);
	  	    }else{
	     
	      HashMap<String, Object> params = new HashMap<String, Object>();
	     
	      String url = HttpUtil.buildUrl(TBUrlManager.getUrlVendorList(), params);
	      Log.e("TAG", url+"....");
	      // Reached when vendorList holds nothing; the response handler continues from here.
	      httpClient.get(this, url, new VendorListResponseHandler(this));
	      }

	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// position indexes vendorList directly, with no row offset.
		CarBrandVO carMake =vendorList.get(position);
		if(carMake!=null){
		Intent intent  = new Intent();
		// The id is sent as a String, e.g. 17 becomes "17"; currentPosition echoes the caller's
		// value and defaults to 0.
		intent.putExtra("makeId", carMake.getMakeId()+"");
		intent.putExtra("makeName", carMake.getMakeName());
		intent.putExtra("currentPosition", getIntent().getIntExtra("currentPosition", 0));
		setResult(2, intent);
		}
		
		// finish runs even for a null item, in which case no result was set.
		finish();
		
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	 
	}
