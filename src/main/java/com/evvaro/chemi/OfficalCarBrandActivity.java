/*
 * Car brand picker with search, letter index and a series drawer. onCreate uses the cached brand
 * list when it is non-empty: it sorts the list with CarBrandComparator, counts brands per first
 * letter, and messages CarBrandHandler2. Otherwise it requests the brand list over HTTP with a
 * CarBrandResponseHandler2. parseBrandData turns a response keyed by letters A–Z into CarBrandVO
 * objects and saves each row through CarBrandDao. filterBrands rebuilds the shown list and the
 * letter counts from the search text, and tapping a brand returns it with result code 2.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.adapter.CarBrandAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.db.dao2.CarBrandDao;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheCarBrandManager;
import com.evvaro.chemi.fragment.CarSeriesFragment;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.TitleBar;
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
import java.util.List;
import java.util.Map;

/**
  * @ClassName: OfficalCarBrandActivity
  * @Description: 官方搜索注册车型
  */

public class OfficalCarBrandActivity extends BaseActivity implements OnItemClickListener {
	private AsyncHttpClient      httpClient;			  // http请求
	private TitleBar             titleBar;                 // 标题栏
	EditText                     searchInput;              // 搜索框
	CarBrandAdapter              brandAdapter;             // 车型列表适配
	PinnedHeaderListView         listView;
	List<CarBrandVO>             shownBrands;              // 显示车列表
	/**
	 * One counter per entry of letters, in the same order; for example, a brand whose first letter
	 * is "C" adds 1 at index 2.
	 */
	int[]                        letterCounts;             // 每个字母对应的数量
	private MyApplication        app;                      // 请求参数共享对象
	private List<CarBrandVO>     allBrands;                // 存储当前
	Dialog loadingDialog; // 加载滚轮
	MySectionIndexer             sectionIndexer;
	private PinyinHelper         pinyinHelper;
	CarBrandComparator           pinyinComparator;
	String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z" };
	/** 车型侧滑页面 */
	DrawerLayout drawer;
	private CarSeriesFragment    sectionFragment;          // 车型
	Handler handler = new CarBrandHandler2(this); // 数据处理

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.searchInput);
		searchInput.addTextChangedListener(new SearchTextWatcher3(this));
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Looks up the fragment by tag first, so a fragment already held by the manager is reused
		// instead of being added a second time.
		sectionFragment = (CarSeriesFragment) fragmentManager.findFragmentByTag("section_title");
		if (sectionFragment == null) {
			sectionFragment = CarSeriesFragment.newInstance("section_title");
			transaction.add(R.id.drawerContainer, sectionFragment, "section_title");
		}
		transaction.show(sectionFragment);
		transaction.commit();

		drawer = (DrawerLayout) findViewById(R.id.registerdrawer);

		listView = (PinnedHeaderListView) findViewById(R.id.brandList);
		listView.setOnItemClickListener(this);
		BladeView bladeView = (BladeView) findViewById(R.id.bladeView);
		// The side letter bar is handled by LetterClickListener.
		bladeView.setOnItemClickListener(new LetterClickListener(this));

		drawer.setOnTouchListener(new HideKeyboardTouchListener2(this));
	}

	/**
	  * @Title: filterBrands
	  * @Description: 根据关键词过滤车型
	  * @param str
	  */
	synchronized void filterBrands(String str) {
		// Counts are rebuilt from zero on every filter, so they describe only the brands now
		// shown.
		letterCounts = new int[letters.length];
		List<CarBrandVO> allBrandlist = new ArrayList<CarBrandVO>();

		System.out.println("carbrandsList20.size():" + allBrands.size());

		// An empty query uses the allBrands list object itself, so the sort below also reorders
		// allBrands.
		if (TextUtils.isEmpty(str)) {
			allBrandlist = allBrands;
		} else {
			allBrandlist.clear();

			for (CarBrandVO carBrandVO : allBrands) {
				String name = carBrandVO.getBrandName();
				// A brand matches when its name contains the query, or when the pinyin of its name
				// starts with the query.
				if (name.indexOf(str.toString()) != -1 || pinyinHelper.toPinyin(name).startsWith(str.toString())) {

					allBrandlist.add(carBrandVO);
				}
			}
		}
		// 根据a-z进行排序源数据
		Collections.sort(allBrandlist, pinyinComparator);
		for (CarBrandVO carBrandVO : allBrandlist) {
			// The position of the brand's first letter in A–Z selects the counter; for example,
			// "D" gives 3.
			int index = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(carBrandVO.getFirstLetter());
			letterCounts[index] += 1;
		}
		shownBrands = allBrandlist;
		brandAdapter.setBrands(shownBrands);
		// Message 0 tells handler to refresh the display with the new list and counts.
		handler.sendEmptyMessage(0);
	}

	/**
	  * @Title: initTitleBar
	  * @Description: 初始化标题栏
	  * @return void 返回类型
	  */
	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.includeHeader));
		titleBar.setTitle(R.string.select_car_model); // 标题
		titleBar.setBackButton(this); // 返回按钮
	}

	/**
	  * @Title: parseBrandData
	  * @Description: 解析车型数据
	  * @param response
	  * @return void 返回类型
	  */

	public void parseBrandData(ResponseData response) {

		// shownBrands and allBrands refer to the same new list, which the loop below fills.
		shownBrands = new ArrayList<CarBrandVO>();
		allBrands = shownBrands;
		Map<String, Object> dataMap = response.getData();

		if (dataMap != null && dataMap.size() > 0) {
			CarBrandDao carBrandDao = CarBrandDao.getInstance();
			dataMap.entrySet().iterator();

			Log.e("CarBrandActivity", "车品牌： " + DateFormatter.formatHourMinute(System.currentTimeMillis()));

			// Char codes 65 to 90 are 'A' to 'Z'; each letter key, when present, holds a JSONArray
			// of that letter's brands, so the list comes out grouped A to Z.
			for (int j = 65; j < 91; j++) {
				JSONArray array = (JSONArray) dataMap.get(String.valueOf((char) j));

				if (array != null) {
					
					for (int k = 0; k < array.size(); k++) {
						Map<String, Object> map = array.getJSONObject(k);

						// 将这个首字母对应的车型插入数据库
						carBrandDao.saveBrand(map);

						CarBrandVO carBrandVO = new CarBrandVO();
						// Each field is read from the row map; String.valueOf turns a missing key
						// into the text "null".
						carBrandVO.setBrandId(ConvertUtils.parseInteger(map.get("brandId")));
						carBrandVO.setBrandName(String.valueOf(map.get("brandName")));
						carBrandVO.setFirstLetter(String.valueOf(map.get("firstLetter")));
						carBrandVO.setLogo(String.valueOf(map.get("logo")));
						shownBrands.add(carBrandVO);
					}
				}
			}
			Log.e("CarBrandActivity", "车品牌： 插完的时间 " + DateFormatter.formatHourMinute(System.currentTimeMillis()));

		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		httpClient = HttpClientHolder.getClient(this);
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new CarBrandComparator();
		setContentView(R.layout.carbrand_layout);

		loadingDialog = new Dialog(this, R.style.custom_dialog);
		loadingDialog.setContentView(R.layout.loading_dialog);
		loadingDialog.setCanceledOnTouchOutside(true);

		initTitleBar(); // 标题
		initViews(); // 初始化页面
		app = (MyApplication) this.getApplication(); // 请求参数
		letterCounts = new int[letters.length];

		// Both fields refer to the cached list, so a later empty-query filter works on this same
		// object.
		shownBrands = CacheCarBrandManager.getInstance().getCarBrandList();
		allBrands = shownBrands;

		if ((shownBrands != null && shownBrands.size() > 0)) {
			Collections.sort(shownBrands, pinyinComparator);

			for (CarBrandVO carBrandVO : shownBrands) {
				int index = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(carBrandVO.getFirstLetter());
				letterCounts[index] += 1;
			}
			// Message 0 to the handler, the same signal filterBrands sends after a rebuild.
			handler.sendEmptyMessage(0);

		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			String url = HttpUtil.buildUrl(TBUrlManager.getUrlGetBrandList(), map);
			// Sends an empty parameter map; the response is handled by CarBrandResponseHandler2.
			httpClient.get(OfficalCarBrandActivity.this, url, new CarBrandResponseHandler2(OfficalCarBrandActivity.this));// 获取网络车型数据
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes shownBrands, the list that filterBrands last placed in the adapter.
		intent.putExtra("carBrandVO", shownBrands.get(position));
		setResult(2, intent);
		// Result code 2 is set before activityStack.logout is called for this activity.
		app.activityStack.logout(OfficalCarBrandActivity.this);
	}


	@Override
	public void onPause() {
		super.onPause();
		// Analytics pause and resume are paired with the activity's own lifecycle calls.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
