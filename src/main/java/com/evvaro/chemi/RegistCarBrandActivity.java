/*
 * Shows car brands in a letter-sectioned list with a search box, a side letter bar and a drawer
 * that holds a CarSeriesFragment. onCreate first uses the cached brand list. If the cache is
 * empty, it issues a GET whose CarBrandListResponseHandler is expected to feed parseBrands. The
 * cached path and filterBrands both sort the list and rebuild sectionCounts per letter before
 * posting message 0 to the handler, so the list and the counts are updated together. Tapping a
 * brand opens the drawer and asks the fragment to load that brand's series.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.adapter.CarBrandAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.db.dao2.CarBrandDao;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheCarBrandManager;
import com.evvaro.chemi.fragment.CarSeriesFragment;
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

public class RegistCarBrandActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private TitleBar titleBar;
	    /**
	     * Per-letter brand counts, one slot per entry in letters: slot 0 is A and slot 25 is Z.
	     */
	    int[] sectionCounts ; 
	EditText searchInput;
	PinnedHeaderListView listView;
	   CarBrandAdapter adapter;
	   /**
	    * The list currently shown; item clicks index straight into it, so it has to stay in step
	    * with what the adapter holds.
	    */
	   List<CarBrandVO>brandList ;
	/**
	 * The full unfiltered list that filterBrands searches; after parsing or loading from the cache
	 * it is the same object as brandList.
	 */
	private List<CarBrandVO> allBrands;
	private MyApplication app;
	private AsyncHttpClient httpClient;
    Dialog dialog;
	MySectionIndexer sectionIndexer ;
    private PinyinHelper characterParser;
    CarBrandComparator comparator;
 
	
	 DrawerLayout drawerLayout;  

	 
	/**
	 * Drawer content; it is found again by the "section_title" tag when the activity is recreated.
	 */
	private com.evvaro.chemi.fragment.CarSeriesFragment sectionFragment;
	
	String[] letters = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	TextView hintText;
	/**
	 * Gets empty message 0 once brandList and sectionCounts are ready.
	 */
	Handler handler = new CarBrandHandler3(this);

	private void initViews() {
		searchInput = (EditText) this.findViewById(R.id.search_filed_input);
		searchInput.addTextChangedListener(new CarBrandSearchWatcher(this));
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		// Looking the fragment up by tag reuses one that the FragmentManager restored after
		// recreation, so a second copy is not added to the container.
		sectionFragment = (CarSeriesFragment) fm.findFragmentByTag("section_title");
		if(sectionFragment == null){
			sectionFragment = CarSeriesFragment.newInstance("section_title");
			ft.add(R.id.fm_containter, sectionFragment, "section_title");
		}
		ft.show(sectionFragment);
		
		ft.commit();
		
		drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
		listView = (PinnedHeaderListView) this.findViewById(R.id.list);
		hintText = (TextView) this.findViewById(R.id.sensor_hint);
		listView.setOnItemClickListener(this);
		BladeView bladeView = (BladeView) findViewById(R.id.mLetterListView);
		bladeView.setOnItemClickListener(new CarBrandSideBarListener(this));
		
		drawerLayout.setOnTouchListener(new CarBrandTouchListener(this));
	}
	

	    // 按品牌名或其拼音前缀过滤品牌列表
	    synchronized void filterBrands(String query) {
	    	// Each call builds a fresh counts array, so counts from an earlier query never carry
	    	// over; the method is synchronized on the activity, so two filters can't interleave
	    	// their writes to sectionCounts and brandList.
	    	sectionCounts = new int[letters.length];
	    	List<CarBrandVO> filterBrandList = new ArrayList<CarBrandVO>();
	    	System.out.println("carbrandsList20.size():"+allBrands.size());
	        // A null or empty query keeps every brand; the list is then allBrands itself, so the
	        // sort below reorders the full list in place.
	        if (TextUtils.isEmpty(query)) {
	              filterBrandList = allBrands;
	          } else {
	              filterBrandList.clear();
	          for (CarBrandVO carBrand : allBrands) {
	              String brandName = carBrand.getBrandName();
	              // A brand matches when the query appears anywhere in its name or begins its
	              // pinyin; e.g. pinyin "aodi" matches the query "ao" but not "di".
	              if (brandName.indexOf(query.toString()) != -1
						|| characterParser.toPinyin(brandName).startsWith(query.toString()))
				{
	            	  filterBrandList.add(carBrand);
				}
	          }
	          }

	          Collections.sort(filterBrandList, comparator);
	        for (CarBrandVO carBrand : filterBrandList) {
	        	// The slot is the letter's position in the alphabet string, so each first letter
	        	// must be a single uppercase A–Z letter; e.g. "C" gives 2 and increments
	        	// sectionCounts[2].
	        	int firstLetterIndex = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(carBrand.getFirstLetter());
	            sectionCounts[firstLetterIndex]++;
          }
	        // brandList is swapped only after counting, so clicks and the adapter move to the new
	        // result together.
	        brandList = filterBrandList;
	        adapter.setBrands(brandList);
	        handler.sendEmptyMessage(0);
	    }
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.title_select_car);
		titleBar.setBackButton(RegistCarBrandActivity.this);
		titleBar.setTextButton(RegistCarBrandActivity.this, new CarSeriesConfirmListener(this), getResources().getString(R.string.title_confirm));
		
	}
	
	/**
	 * Rebuilds the lists from a response map keyed by single letters; brandList and allBrands
	 * point to one new list, so a later empty-query filter shows exactly what was parsed.
	 */
	public void parseBrands(ResponseData data) {
		brandList = new ArrayList<CarBrandVO>();
		allBrands = brandList ;
		Map<String, JSONArray> item = data.getData();
		if(item!=null && item.size()>0){
			CarBrandDao carBrandDao=CarBrandDao.getInstance();
			Set<Entry<String, JSONArray>> entrySet = item.entrySet();
			Iterator<Entry<String, JSONArray>> iterator = entrySet.iterator();
			Log.e("CarBrandActivity", "车品牌： "+DateFormatter.formatHourMinute(System.currentTimeMillis()));
			// Keys are read from A through Z ('Z'+1 makes Z inclusive), so the list comes out
			// grouped by letter in alphabet order; any other key is never read.
			for(char c='A';c<'Z'+1;c++){
				JSONArray jsonArray = item.get(String.valueOf(c));
				if(jsonArray!=null){
					for(int i=0; i<jsonArray.size(); i++){
						Map<String, Object> map = jsonArray.getJSONObject(i);
						
						// Each raw brand map is also saved through CarBrandDao before it is
						// converted.
						carBrandDao.saveBrand(map);
						
						
						CarBrandVO vo = new CarBrandVO();
						vo.setBrandId(ConvertUtils.parseInteger(map.get("brandId")));
						// String.valueOf turns a missing field into the text "null" rather than
						// null.
						vo.setBrandName(String.valueOf(map.get("brandName")));
						vo.setFirstLetter(String.valueOf(map.get("firstLetter")));
						vo.setLogo(String.valueOf(map.get("logo")));
						brandList.add(vo);
						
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
		
		this.setContentView(R.layout.activity_registcarbrand);
		dialog = new Dialog(this,R.style.dialog_wait_style);
		dialog.setContentView(R.layout.dialog_wait_progress);
		dialog.setCanceledOnTouchOutside(true);
		initTitleBar();
		initViews();
		app =(MyApplication) getApplication();
		sectionCounts = new int[letters.length];
		// The cache comes first; the network is used only when it yields nothing.
		brandList = CacheCarBrandManager.getInstance().getCarBrandList();
		allBrands = brandList ;
	      if(brandList!=null && brandList.size()>0){
	    	  // Sorting before counting keeps each letter's brands next to each other, matching
	    	  // the per-letter counts.
	    	  Collections.sort(brandList, comparator);
	  	    	for (CarBrandVO carBrand : brandList) {
		            	int firstLetterIndex = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(carBrand.getFirstLetter());
		              sectionCounts[firstLetterIndex]++;
	            }
	  	    	handler.sendEmptyMessage(0);
	  	    }else{
	      HashMap<String, Object> params = new HashMap<String, Object>();
	     
	      String url = HttpUtil.buildUrl(TBUrlManager.getUrlGetBrandList(), params);
	      Log.e("TAG", url+"....");
	      // On an empty or missing cache the list is fetched from the server; message 0 is not
	      // posted on this path.
	      httpClient.get(this, url, new CarBrandListResponseHandler(this));
	      }

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		
		drawerLayout.openDrawer(Gravity.END);//打开抽屉  
		
		// position is used directly as an index into brandList, so the list view must hold no
		// extra rows before the brands.
		sectionFragment.loadCarSeries(brandList.get(position).getBrandId(),brandList.get(position).getBrandName());//加载车系
	}
	@Override
	public void onPause() {
		super.onPause();
		// MobclickAgent's onPause and onResume are called in pairs for each activity so it can
		// track the session.
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	 
	}
