/*
 * Lets the user pick a nearby building from a map-backed list and hands the chosen point back to
 * the caller. onCreate builds the title bar, map and views, then init reads the saved coordinates
 * and starts an asynchronous POI search around them. onPoiSearched copies the non-null hits into
 * poiItems, rebinds the list adapter and clears the map before markers are built on a separate
 * thread. Tapping a marker swaps its icon and records it in lastSelectedMarker. Tapping a list row
 * returns that row's title, coordinates and POI id with RESULT_OK.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.evvaro.chemi.adapter.PoiListAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.util.BoundsUtil;
import com.evvaro.chemi.util.NetworkUtils;
import com.evvaro.chemi.util.TextFormatter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择界面 - 地图选址功能
 */
public class ChooseAddressActivity extends BaseActivity implements
		OnMarkerClickListener, OnInfoWindowClickListener, InfoWindowAdapter,
		OnMapClickListener, PoiSearch.OnPoiSearchListener, OnClickListener,
		OnItemClickListener {
	/**
	 * Fetched once from the map fragment in initMapAndViews and used by doSearchQuery,
	 * addMarkersToMap and onPoiSearched, so the views must be set up before any search runs.
	 */
	AMap map;
	private UiSettings uiSettings;

	// 当前选中的Marker
	private Marker lastSelectedMarker;

	private boolean needAutoSearch = false;
	private boolean needManualSearch = false;
	private ProgressBar loadingBar;
	private PoiSearch poiSearch;
	private PoiResult poiResult; // poi返回的结果
	/**
	 * The query of the latest search; onPoiSearched drops any result whose query does not equal
	 * it, and each doSearchQuery replaces it.
	 */
	private PoiSearch.Query poiQuery;
	/**
	 * City code taken from AppPrefs and passed to the query; it stays null when no saved location
	 * exists.
	 */
	private String city;
	private ImageButton actionButton;
	private ImageButton clearBtn;
	private ProgressBar pageLoadingBar;
	/**
	 * List shared with the adapter; it is cleared and refilled in place for each result, and its
	 * positions are what onItemClick indexes.
	 */
	private List<PoiItem> poiItems = new ArrayList<PoiItem>();
	private ListView poiListView;
	private PoiListAdapter poiListAdapter;

	private TitleBar titleBar;

	/**
	 * A search runs only when both saved latitude and longitude are non-empty; Double.parseDouble
	 * throws NumberFormatException if either is not a number.
	 */
	private void init() { // 有保存的位置时直接搜索
		if (!TextUtils.isEmpty(AppPrefs.getLat())
				&& !TextUtils.isEmpty(AppPrefs.getLon())) {
			double lat = Double.parseDouble(AppPrefs.getLat());
			double lon = Double.parseDouble(AppPrefs.getLon());
			this.city = AppPrefs.getCityCode();
			doSearchQuery(lat, lon);
		} else {
			showNoLocation();
		}
	}

	/**
	 * Centers the camera on the point at zoom 16, then searches 20 results per page, starting at
	 * page 0, within an 8000 m circle around it; the result arrives later through onPoiSearched.
	 */
	private void doSearchQuery(double lat, double lon) {
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(lat, lon), 16));
		// 搜索范围为以该点为圆心，周围8KM
		PoiSearch.SearchBound bound = new PoiSearch.SearchBound(
				new LatLonPoint(lat, lon), 8000);
		// Keyword "大厦" with an empty type, limited to the saved city code.
		poiQuery = new PoiSearch.Query("大厦", "", city);
		// 设置每页最多返回多少条poiitem
		poiQuery.setPageSize(20);
		// 设置查第一页
		poiQuery.setPageNum(0);
		// The bound and listener must be set before searchPOIAsyn, or the search would ignore the
		// circle and its result would have no receiver.
		poiSearch = new PoiSearch(this, poiQuery);
		poiSearch.setBound(bound);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	/**
	 * 在后台线程中根据传递的地址列表生成对应的标注
	 * 
	 * @param list
	 */
	private void populateMarkersAsync(List<PoiItem> list) {
		// Marker creation is handed to AddressLoadRunnable on a new thread, which gets this
		// activity and the list.
		new Thread(new AddressLoadRunnable(ChooseAddressActivity.this, list))
				.start();
	}

	private void showNoLocation() {
	}

	/**
	 * Clears the markers tracked by BoundsUtil, then adds one marker per non-null item with the
	 * default icon. Each item's location must be non-null, since its latitude and longitude are
	 * read directly.
	 */
	final void addMarkersToMap(List<PoiItem> tempAddress) {
		// 首先清除所有的标记
		BoundsUtil.clearMarkers();
		for (int i = 0; i < tempAddress.size(); i++) {
			PoiItem address = tempAddress.get(i);
			if (address != null) {
				Marker addressMarker = map
						.addMarker(new MarkerOptions()
								.title(address.getTitle())
								.snippet(address.getSnippet())
								.position(
										new LatLng(address.getLatLonPoint()
												.getLatitude(), address
												.getLatLonPoint()
												.getLongitude()))
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.marker)));
				// The PoiItem is attached to the marker and the marker is registered in
				// BoundsUtil's list, so the next call can clear it.
				addressMarker.setObject(address);
				BoundsUtil.getMarkers().add(addressMarker);
			}
		}
	}

	private void resetSearchFlags() {
		needAutoSearch = true;
		needManualSearch = false;
	}

	/**
	 * The map is looked up only while the field is null, and its listeners and UI settings are
	 * applied only when BoundsUtil.isMapReady accepts it. The views are looked up on every call.
	 */
	private void initMapAndViews() {
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.addressmap)).getMap();

			if (BoundsUtil.isMapReady(map)) {
				uiSettings = map.getUiSettings();
				map.setOnMapClickListener(this);
				map.setOnMarkerClickListener(this);
				map.setInfoWindowAdapter(this);
				map.setInfoWindowAdapter(this);
				uiSettings.setCompassEnabled(true);
				uiSettings.setZoomControlsEnabled(false);
			}
		}
		poiListView = (ListView) findViewById(R.id.list_items);
		actionButton = (ImageButton) findViewById(R.id.imgbtn_action);
		clearBtn = (ImageButton) findViewById(R.id.imgbtn_clear);
		loadingBar = (ProgressBar) findViewById(R.id.progressBar);
		pageLoadingBar = (ProgressBar) findViewById(R.id.progress_loadmore);
		actionButton.setOnClickListener(this);
		poiListView.setOnItemClickListener(this);
	}

	/**
	 * Builds a new adapter over poiItems each time, so the list shows exactly the current
	 * contents; an empty list is first replaced by a fresh one.
	 */
	private void setupResultAdapter() {
		if (poiItems == null || poiItems.size() <= 0) {
			poiItems = new ArrayList<PoiItem>();
		}
		poiListAdapter = new PoiListAdapter(ChooseAddressActivity.this,
				poiItems);
		poiListView.setAdapter(poiListAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initMapAndViews must run before init, because init can search and move the map camera,
		// and before actionButton and clearBtn are hidden below.
		setContentView(R.layout.activity_addresssearch);
		initTitleBar();
		initMapAndViews();
		init();
		actionButton.setVisibility(View.GONE); // 隐藏搜索按钮
		clearBtn.setVisibility(View.GONE); // 始终都是隐藏的
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.address_choose_title);
		titleBar.setBackButton(this);
		// Text button labelled with the finish string, handled by BackClickListener.
		titleBar.setTextButton(this, new BackClickListener(this), getResources()
				.getString(R.string.finish));
	}

	/**
	 * Removes the highlighted marker from the map and drops the reference; a null reference is
	 * skipped.
	 */
	private void removeSelectedMarker() {
		if (lastSelectedMarker != null) {
			lastSelectedMarker.remove();
			lastSelectedMarker = null;
		}
	}

	@Override
	public View getInfoContents(Marker mark) {
		// getInfoWindow supplies the whole window, so no separate contents view is returned.
		return null;
	}

	@Override
	public View getInfoWindow(Marker mark) {
		// Inflates a fresh custom window for every marker shown. The title goes through
		// TextFormatter.shortenTitle, and the snippet through wrapAndTruncate with arguments 15
		// and 3.
		View infoWindow = getLayoutInflater().inflate(
				R.layout.custom_info_window, null);
		TextView titleText = (TextView) infoWindow
				.findViewById(R.id.title_txt);
		TextView subText = (TextView) infoWindow.findViewById(R.id.sub_txt);
		titleText.setText(TextFormatter.shortenTitle(mark.getTitle()));
		// 内容可能很长 - 截断显示之
		subText.setText(TextFormatter.wrapAndTruncate(mark.getSnippet(), 15, 3));
		return infoWindow;
	}

	@Override
	public void onClick(View v) {
		// The search button acts only while the network is available; otherwise it shows the
		// unavailable-network toast. The title's left button goes back.
		switch (v.getId()) {
		case R.id.imgbtn_action:
			// 这个是手动搜索的功能
			if (NetworkUtils.isNetworkAvailable()) {
				needManualSearch = true;
				resetSearchFlags();
			} else {
				BoundsUtil.showToast(getApplicationContext(),
						getString(R.string.status_network_unavailible));
			}
			break;
		case R.id.img_title_left_button:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeSelectedMarker();
	}

	@Override
	public void onInfoWindowClick(Marker infoWindow) {
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// position indexes poiItems, the same list the adapter shows. The coordinates are sent as
		// strings built by concatenation, so a latitude of 39.9 arrives as "39.9".
		PoiItem item = poiItems.get(position);
		Intent data = new Intent(this, CreateCarGroupActivity.class);
		data.putExtra("title", item.getTitle());
		data.putExtra("lat", "" + item.getLatLonPoint().getLatitude());
		data.putExtra("lon", "" + item.getLatLonPoint().getLongitude());
		data.putExtra("pguid", item.getPoiId());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onMapClick(LatLng point) {
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Only markers with a non-empty title are handled. The previously selected marker gets the
		// default icon back unless it is the one tapped again, and the tapped marker shows its
		// window with the highlighted icon.
		if (marker != null && !TextUtils.isEmpty(marker.getTitle())) { // 地图上由文字点
			// 将上一个不再选中
			if (lastSelectedMarker != null && lastSelectedMarker != marker) {
				lastSelectedMarker.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.marker));
			}
			marker.showInfoWindow();
			marker.setIcon(BitmapDescriptorFactory
					.fromResource(R.drawable.markerpos));
			lastSelectedMarker = marker;
		}
		// Returning false leaves the map's own default marker-click handling in place.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Code 0 is the success path; the other codes only pick a toast message.
		switch (rCode) {
		case 0:
			if (result != null && result.getQuery() != null) { // 搜索poi的结果
				// A result from an earlier, replaced query is ignored without any message.
				if (result.getQuery().equals(poiQuery)) { // 是否是同一条
					poiResult = result;
					List<PoiItem> poiItemsTemp = poiResult.getPois(); // 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会有一些搜索关键字提示
					poiItems.clear();
					if (poiItemsTemp != null) {
						for (int temp = 0; temp < poiItemsTemp.size(); temp++) {
							PoiItem tempItem = poiItemsTemp.get(temp);
							if (tempItem != null) {
								poiItems.add(tempItem);
							}
						}
					}
					// The adapter is rebuilt even when nothing came back, so an empty result
					// empties the list.
					setupResultAdapter();
					// map.clear removes every overlay before the new markers are built, so markers
					// from the previous search do not stay on the map.
					if (poiItemsTemp != null && poiItemsTemp.size() > 0) {
						// 尝试清理当前地图上的数据
						map.clear();
						// 添加到当前地图上
						populateMarkersAsync(poiItemsTemp);
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						// Builds one line per suggested city with its name, city code and area
						// code, shown together in a single toast.
						String infomation = "推荐城市\n";
						for (int i = 0; i < suggestionCities.size(); i++) {
							infomation += "城市名称："
									+ suggestionCities.get(i).getCityName()
									+ "，城市区号："
									+ suggestionCities.get(i).getCityCode()
									+ "，城市编码："
									+ suggestionCities.get(i).getAdCode()
									+ "\n";
						}
						BoundsUtil.showToast(ChooseAddressActivity.this,
								infomation);
					} else {
						BoundsUtil.showToast(ChooseAddressActivity.this,
								getString(R.string.no_result));
					}
				}
			} else {
				BoundsUtil.showToast(ChooseAddressActivity.this,
						getString(R.string.no_result));
			}
			break;
		// 27 shows the network-error string and 32 shows the key-error string; any other non-zero
		// code shows the generic error string.
		case 27:
			BoundsUtil.showToast(ChooseAddressActivity.this,
					getString(R.string.error_network));
			break;
		case 32:
			BoundsUtil.showToast(ChooseAddressActivity.this,
					getString(R.string.error_key));
			break;
		default:
			BoundsUtil.showToast(ChooseAddressActivity.this,
					getString(R.string.error_other));
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checks connectivity on every resume and shows a toast while it is missing.
		if (NetworkUtils.isNetworkAvailable()) {
			needManualSearch = false;
		} else {
			BoundsUtil.showToast(getApplicationContext(),
					getString(R.string.status_network_unavailible));
		}
		MobclickAgent.onResume(this);
	}

}
