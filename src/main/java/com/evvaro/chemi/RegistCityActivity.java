/*
 * Lists cities in letter sections with a search box, a side letter bar and a drawer whose
 * CitySeriesFragment loads the cities under a picked entry. onCreate shows cityList if it already
 * holds entries, sorting it with CityComparator and counting per letter before posting message 0.
 * Otherwise it issues a GET, and CityListResponseHandler is expected to call parseCities.
 * selectMode comes from the launching intent; it shifts item positions by one and is passed on to
 * the fragment. A request-51 result that carries a car series is sent back to this activity's
 * caller together with the stored city code.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.adapter.CityAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.fragment.CitySeriesFragment;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.PinyinHelper;
import com.evvaro.chemi.view.BladeView;
import com.evvaro.chemi.view.MySectionIndexer;
import com.evvaro.chemi.view.PinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private TitleBar titleBar;
	int[] sectionCounts ; 
	EditText searchInput;
	PinnedHeaderListView listView;
	CityAdapter adapter;
	List<CityVo>cityList ;
	/**
	 * The unfiltered list; onCreate and parseCities make it the same object as cityList.
	 */
	List<CityVo> allCities;
	private MyApplication app;
	private AsyncHttpClient httpClient;
    Dialog dialog;
	MySectionIndexer sectionIndexer ;
    private PinyinHelper characterParser;
    DrawerLayout drawerLayout;  
    private CitySeriesFragment sectionFragment;

    String[] letters = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    View headerView;
    private TextView locationText;
	private CarSeriesVO carSeries;
	/**
	 * Built in onActivityResult and holds only the stored city code.
	 */
	private CityVo cc;
	
	/**
	 * When it is 1, list positions are offset by one row; any other value uses positions as they
	 * are.
	 */
	Integer selectMode=0;
    Handler handler = new CityListHandler(this);
    /**
     * Sets each city's first letter from the first character of the pinyin of its name and returns
     * the cities in input order; the same objects are changed in place and added to the new list.
     */
    List<CityVo> assignFirstLetters(List<CityVo> cityList){
    	List<CityVo> assignedCities = new ArrayList<CityVo>();
    	for(int j=0;j<cityList.size();j++){
    		CityVo vo=cityList.get(j);
        	String str = characterParser.toPinyin(cityList.get(j).getName());
        	// A city whose pinyin is empty is dropped, so the result can be shorter than the
        	// input.
        	if("".equals(str)){
        		continue;
        	}
        	String sortString = str.substring(0, 1).toUpperCase();
        	// A letter becomes its uppercase form, e.g. "b" gives "B"; any other first character,
        	// such as a digit, gives "#".
        	if (sortString.matches("[A-Z]") || sortString.matches("[a-z]")) {
        		vo.setFirstLetter(sortString.toUpperCase());
        	}else{
        		vo.setFirstLetter("#");
        	}
        	assignedCities.add(vo);
        }
    	return assignedCities;
    }

	private void initViews() {
		searchInput = (EditText) this.findViewById(R.id.search_filed_input);
		searchInput.addTextChangedListener(new CitySearchWatcher(this));
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Looking the fragment up by tag reuses one restored after recreation instead of adding a
		// second.
		sectionFragment = (CitySeriesFragment) fm.findFragmentByTag("section_title");
		if(sectionFragment == null){
			sectionFragment = CitySeriesFragment.newInstance("section_title");
			ft.add(R.id.fm_containter, sectionFragment, "section_title");
		}
		ft.show(sectionFragment);
		 
		ft.commit();
		 
		drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
		listView = (PinnedHeaderListView) this.findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		BladeView bladeView = (BladeView) findViewById(R.id.mLetterListView);
		bladeView.setOnItemClickListener(new CitySideBarListener(this));
		
		drawerLayout.setOnTouchListener(new CityTouchListener(this));
		
	}
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.select_city);
		titleBar.setBackButton(RegistCityActivity.this);
		
	}
	//定位城市头文件
	final void initLocationHeader(){
	    // The header is inflated with no parent; this method only builds it and wires its click
	    // and text.
	    headerView = getLayoutInflater().inflate(R.layout.curcity_head, null);//获取头部View    
		LinearLayout ll2 = (LinearLayout) headerView.findViewById(R.id.linearlayout_location_bar_test);
		locationText = (TextView) headerView.findViewById(R.id.tv_location); 
					
				ll2.setOnClickListener(new OpenCarBrandClickListener(this));
			// Shows the stored city name, or a failure prompt when no city is stored.
			if(AppPrefs.getCity()!=null){
				locationText.setText(AppPrefs.getCity());
			}else{
				locationText.setText("定位失败，请重试！");
			}
			
	}
	
	/**
	 * Rebuilds cityList from the response's first item, a JSON array of objects with id and name;
	 * first letters are not set here, and cityList and allCities become one list.
	 */
	public void parseCities(ResponseData data) {
		cityList = new ArrayList<CityVo>(); 
		allCities = cityList ;
		JSONArray datas = (JSONArray) data.getFirstItem();
		if(datas!=null){
			for(int i=0; i<datas.size(); i++){
				Map<String, Object> map = datas.getJSONObject(i);
				CityVo vo = new CityVo();
				vo.setId(ConvertUtils.parseInteger(map.get("id")));
				vo.setName(String.valueOf(map.get("name")));
				cityList.add(vo);
				
			}
		}

	}
 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		
		case 51:
			// Only result code 2 is handled; the returned intent is expected to carry a serialized
			// car series.
			if (resultCode == 2) {
				carSeries = (CarSeriesVO) data.getSerializableExtra("carSeriesVO");
				// The city sent back carries only the city code from AppPrefs.
				cc=new CityVo();
				cc.setCityCode(AppPrefs.getCityCode());
				if (carSeries != null) {// 既有车型又有城市
					Intent intent = new Intent();
					intent.putExtra("carSeriesVO", carSeries);
					intent.putExtra("citySeriVo", cc);
					// Both values go back with result code 2 and this activity is removed through
					// the activity stack; without a series nothing is returned and the screen
					// stays.
					setResult(2, intent);
					MyApplication.getInstance().activityStack.logout(this);
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "isNumber" extra sets selectMode and defaults to 0.
		selectMode = getIntent().getIntExtra("isNumber", 0);
		httpClient = HttpClientHolder.getClient(this);
		characterParser = PinyinHelper.getInstance();
		this.setContentView(R.layout.activity_registcity);
		dialog = new Dialog(this,R.style.dialog_wait_style);
		dialog.setContentView(R.layout.dialog_wait_progress);
		dialog.setCanceledOnTouchOutside(true);
		initTitleBar();
		initViews();
		
		app =(MyApplication) getApplication();
		sectionCounts = new int[letters.length];
		allCities = cityList ;
	      if(cityList!=null && cityList.size()>0){//判断所有城市是否为null，不为null，直接显示
	    	  Collections.sort(cityList, new CityComparator(this));//装备排序
	  	    	for (CityVo city : cityList) {//分组构造
		            	// The letter has to be A–Z, since its position picks the slot; e.g. "S"
		            	// gives 18.
		            	int firstLetterIndex = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(city.getFirstLetter());
		              sectionCounts[firstLetterIndex]++;//字母数量分组
	            }
	  	    	handler.sendEmptyMessage(0);//Handler 遍历
	  	    }else{
	  	    	//链接网络得到城市数据list
	      HashMap<String, Object> params = new HashMap<String, Object>();
	     
	      String url = HttpUtil.buildUrl(TBUrlManager.getUrlShengFen(), params);
	      
	      // Reached when cityList holds nothing; the response handler takes over from here.
	      httpClient.get(this, url, new CityListResponseHandler(this));
	      }

	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		
		
		drawerLayout.openDrawer(Gravity.END);//打开抽屉  
	//判断根据上个界面动态加载所有市，何种车型的市
		Log.d("TAG", cityList.get(selectMode == 1 ? position-1 : position).getId()+"...........");
		// With selectMode 1 the tapped position is one past the city index, e.g. position 3 loads
		// cityList[2]; the log line above uses the same mapping.
		if(selectMode == 1){
			sectionFragment.loadCities(cityList.get(position-1).getId(),cityList.get(position-1).getName(),selectMode);
		}else{
			sectionFragment.loadCities(cityList.get(position).getId(),cityList.get(position).getName(),selectMode);
		}
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// MobclickAgent's pause and resume calls are paired for each activity.
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	}
