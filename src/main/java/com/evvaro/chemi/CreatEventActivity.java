/*
 * Builds the create-event form, where the user fills in text fields, picks a category from a grid
 * dialog, sets start and end dates, adds an avatar image and enters an address that can be
 * searched on an embedded AMap map. Avatar selection goes through request code 1 (gallery) or 2
 * (camera). Both lead to a crop request 3, whose returned bitmap is downsized and handed to a save
 * task, and logoPath names the saved file. Typing in the address box requests input tips. The
 * search button starts an asynchronous POI search, whose results come back to onPoiSearched and
 * are drawn as map markers. Submitting reads the form fields as they stand at that moment and
 * passes them, with the location stored in AppPrefs, to AddNearbyActivityTask.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Inputtips.InputtipsListener;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.evvaro.chemi.adapter.EventOptionAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.entity.cache.CacheActivitiesManager;
import com.evvaro.chemi.task.AddNearbyActivityTask;
import com.evvaro.chemi.util.BoundsUtil;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.view.ChooseDialog;
import com.evvaro.chemi.view.HomeGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is the address box's text watcher, the map's marker and info-window callback, the
 * POI search listener and the click handler for every clickable view, so onClick dispatches on the
 * view id.
 */
public class CreatEventActivity extends BaseActivity implements
		TextWatcher,
		InfoWindowAdapter, OnMarkerClickListener, OnPoiSearchListener, OnClickListener {
	private Context context;
	private TitleBar titleBar;
	
	private MyApplication app;
	//地图覆盖层
	private AMap map;
	private LayoutInflater inflater;
	//活动标题
	private EditText eventTitleInput;
	//目标人数
	private int eventId;
	/**
	 * Shows eventId, which onCreate reads from the "honghongId" extra, or 0 when that extra is
	 * absent; submit parses this text back with Long.parseLong.
	 */
	private TextView peopleCountView;
	//目标车型
	private LinearLayout categoryLayout;
	TextView categoryView;
	AlertDialog categoryDialog;
	/**
	 * Filled by initCategories; the grid dialog shows the entries in the order they were added.
	 */
	public List<String> categories = new ArrayList<String>();
	/**
	 * Static, so the value is shared by every instance and outlives a single form; it starts at
	 * -1, and in this class it is only read, at submit, as the category value.
	 */
	public static int type = -1;
	//开始时间
	private LinearLayout startDateLayout;
	TextView startDateView;
	//结束时间
	private LinearLayout endDateLayout;
	TextView endDateView;
	//活动头像
	private ImageView avatarView;
	//活动描述
	private EditText contentInput;
	//联系人
	private EditText contactInput;
	//手机
	private EditText phoneInput;
	//备注
	private EditText remarkInput;
	//活动地址
	AutoCompleteTextView addressInput;
	private Button submitButton;
	private PoiResult poiResult;
	/**
	 * Reset to 0 on each search, so only the first page of results is requested.
	 */
	private int pageNum = 0;
	/**
	 * Holds the latest query; onPoiSearched ignores any result whose query differs, so a late
	 * answer to an earlier search is dropped.
	 */
	private PoiSearch.Query poiQuery;
	private PoiSearch poiSearch;
	private String keyword="";
	
	EventOptionAdapter gridAdapter;

	/**
	 * Replaced with the current time each time a date picker opens.
	 */
	private Calendar calendar = null; 
	
	//头像位图
	Bitmap avatarBitmap;
	/**
	 * A file in FileUtil.cacheDir whose path is passed to the creation task on submit and removed
	 * by deleteLogoFile.
	 */
	public String logoPath=FileUtil.cacheDir+"/logo.jpg";
	
	/**
	 * Case 1 crops the gallery pick whenever an intent came back. Case 2 crops the file the camera
	 * wrote, but only on RESULT_OK, and it does not rely on the returned intent. Case 3 reads the
	 * cropped bitmap from the "data" extra, which exists because the crop asked for return-data,
	 * and starts the save task only if that bitmap survives downsizing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    Uri uri = data.getData();
                    cropImage(uri);
                }
                break;
            case 2:
            	if (resultCode != RESULT_OK) break;
            	// captureImage told the camera to write this same external-storage file, so the
            	// two paths must stay identical.
            	Uri uri = Uri.fromFile(new File(Environment
    					.getExternalStorageDirectory() + "/xiaoma.jpg"));
            	cropImage(uri);
                break;
            case 3:
                if (data != null) {
                	Bundle bundle = data.getExtras();
                	if (bundle != null) {
                    Bitmap croppedBitmap = bundle.getParcelable("data");  
                    // A missing crop bitmap leaves avatarBitmap null, and then nothing is saved.
                    avatarBitmap = croppedBitmap != null ? compressBitmap(croppedBitmap) : null;
                    if (avatarBitmap != null) {
                       processAvatar();
                    }
                	}
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Encodes the bitmap as JPEG at quality 100, re-encodes it at 50 if the result is over 1024
	 * KB, and then decodes the bytes twice: first for bounds only, then with an inSampleSize equal
	 * to the longer side divided by 480. For example, 1200x800 gives be = (int)(1200/480.0) = 2
	 * and decodes at 600x400. A square image matches neither branch and keeps be = 1, which is the
	 * case for the 300x300 crop output.
	 */
	private Bitmap compressBitmap(Bitmap bitmap) {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		bitmap.compress(CompressFormat.JPEG, 100, baos);
		// The size is counted in whole KB, so 1,049,600 bytes gives 1025 and triggers the
		// lower-quality pass, while exactly 1 MiB does not.
		if (baos.toByteArray().length/1024>1024) {//判断如果图片大于1M,以较低质量重新压缩
			baos.reset();//重置baos即清空baos
			bitmap.compress(CompressFormat.JPEG, 50, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 不去真的解析图片，只是获取图片的头部信息
		options.inJustDecodeBounds = true;
		Bitmap decoded = BitmapFactory.decodeStream(isBm, null, options);
		options.inJustDecodeBounds = false;
		// 缩放比例(inSampleSize)
		int be = 1;
		int width = options.outWidth;
		int height = options.outHeight;
		if (width > height && width > 480) {
			be = (int) (options.outWidth / 480.0f);
		} else if (width < height && height > 480) {
			be = (int) (options.outHeight / 480.0f);
		}
		if (be <= 0)
			be = 1;
		options.inSampleSize = be;
		// A fresh stream is needed because the bounds-only pass has already consumed the first
		// one.
		isBm = new ByteArrayInputStream(baos.toByteArray());
		decoded = BitmapFactory.decodeStream(isBm, null, options);
		
		return decoded;
	}

	/**
	 * Runs on every edit of the address box and starts a new tips request each time with the
	 * trimmed text; results go to CreateEventInputTipsListener, and an AMapException is only
	 * printed.
	 */
	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newText = s.toString().trim();
            InputtipsListener listener = new CreateEventInputTipsListener(this);
            Inputtips inputTips = new Inputtips(CreatEventActivity.this, listener);
            
            try {
                inputTips.requestInputtips(newText, "");// 第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号
            } catch (AMapException e) {
                    e.printStackTrace();
            }
    }

	/**
	 * Must run after setContentView because it looks views up. It also appends the categories, so
	 * calling it twice would list each one twice.
	 */
	private void initViews() {
		//初始化车型
		initCategories();
			//初始化车型布局填充器
			inflater = LayoutInflater.from(this);
			//活动标题
			eventTitleInput = (EditText) findViewById(R.id.edt_title);
			//目标人数
			peopleCountView = (TextView) findViewById(R.id.tv_goal);
			// Concatenation turns the int into text, and submit needs that text to stay numeric
			// for Long.parseLong.
			peopleCountView.setText(""+eventId);
			
		//目标车型
		categoryLayout = (LinearLayout) findViewById(R.id.category);
		categoryLayout.setOnClickListener(this);
		categoryView = (TextView) findViewById(R.id.tv_category);
		
		//开始时间
		startDateView = (TextView) findViewById(R.id.tv_start_date);
		endDateView = (TextView) findViewById(R.id.tv_end_date);
		startDateLayout = (LinearLayout) findViewById(R.id.start_date);
		startDateLayout.setOnClickListener(this);
		//结束时间
		endDateLayout = (LinearLayout) findViewById(R.id.end_date);
		endDateLayout.setOnClickListener(this);
		//活动头像
		avatarView = (ImageView) findViewById(R.id.img_avatar);
		avatarView.setOnClickListener(this);
		//活动描述
		contentInput = (EditText) findViewById(R.id.edt_content);
		//联系人
		contactInput = (EditText) findViewById(R.id.edt_contact);
		//手机
		phoneInput = (EditText) findViewById(R.id.edt_phone);
		//备注
		remarkInput = (EditText) findViewById(R.id.edt_remark);
		//活动地址
		addressInput = (AutoCompleteTextView) this.findViewById(R.id.address);
		
		addressInput.addTextChangedListener(this);
		//search button for address
		Button searchButton = (Button) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		//submit
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
	}

	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout_title_bar));
		titleBar.setBackButton(this);
		titleBar.setTitle(R.string.creat_event);
	}
	
	/**
	 * 初始化地图
	 */
	private void initMap() {
		// The null check keeps the listeners from being registered twice. The AMap taken from the
		// R.id.map fragment is the one the POI overlays draw on.
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			setMapListeners();
		}
	}
	
	/**
	 * 设置地图监听
	 */
	private void setMapListeners(){
		//地图标志点击
		map.setOnMarkerClickListener(this);
		
		map.setInfoWindowAdapter(this);
	}
	
	/**
	 * 显示头像选择菜单
	 */
	public void showPhotoChooser() {
		CreateEventChooseListener chooseListener = new CreateEventChooseListener(this);
		ChooseDialog dialog=new ChooseDialog(this, R.style.mystyle, chooseListener);
		dialog.showDialog(0, 0);

	}
	
	/**
	 * 显示类别选择对话框
	 */
	private void showCategoryDialog() {
		// Builds a new view, adapter and dialog on every call and keeps the latest dialog in
		// categoryDialog, replacing any earlier one.
		View layout = inflater.inflate(R.layout.dialog_home_option, null);
		
		HomeGridView grid = (HomeGridView)layout.findViewById(R.id.grid);
		gridAdapter = 
				new EventOptionAdapter(this, categories);
		grid.setAdapter(gridAdapter);
		
		CreateEventItemClickListener itemClickListener =
				new CreateEventItemClickListener(this);
		grid.setOnItemClickListener(itemClickListener);
		
		categoryDialog = new AlertDialog.Builder(this).create();
		categoryDialog.setView(layout, 0, 0, 0, 0);
		categoryDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent extra below must be read before initViews, which writes eventId into
		// peopleCountView.
		this.context = this;
		//获取传入的id
		eventId = getIntent().getIntExtra("honghongId", 0);
		
		//设置布局文件
		setContentView(R.layout.activity_create_event);
		//app
		app = ((MyApplication)getApplication());
		app.activityStack.addActivity(this);
		//初始化标题栏
		initTitleBar();
		//初始化视图
		initViews();
		//初始化地图
		initMap();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);		
	}

	/**
	 * 初始化需要选择的选项
	 */
	public void initCategories() {
		// Appends rather than replaces, so each call adds ten more entries; grid positions follow
		// this order.
		categories.add("试驾");
		categories.add("线上");
		categories.add("团购");
		categories.add("维修保养");
		categories.add("公益");
		categories.add("厂商");
		categories.add("自驾游");
		categories.add("改装");
		categories.add("车友会");
		categories.add("不限");
	}

	public void showStartDatePicker() {
		// The picker opens on today's date, and the chosen date is delivered to
		// CreateEventStartDateListener, which is given this activity.
		calendar = Calendar.getInstance(); 
		new DatePickerDialog(this, new CreateEventStartDateListener(this),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	public void showEndDatePicker() {
		calendar = Calendar.getInstance(); 
		new DatePickerDialog(this, new CreateEventEndDateListener(this),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();	
	}
	
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.category:
			showCategoryDialog();
			break;
		case R.id.start_date:
			showStartDatePicker();
			break;
		case R.id.end_date:
			showEndDatePicker();
			break;
		case R.id.img_avatar:
			showPhotoChooser();
			break;
		case R.id.search:
			// An empty box only shows a prompt toast, so searchPoi never runs with an empty
			// keyword.
			keyword = BoundsUtil.getText(addressInput);
			if ("".equals(keyword)) {
				Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
			} else {
				searchPoi();
			}
			break;
		case R.id.submit:
			//处理活动创建
			CacheActivitiesManager.getInstance();
			AddNearbyActivityTask addNearbyActivityTask;
			// Long.parseLong throws if the people-count text is not numeric. Both date texts go
			// through DateFormatter.parseDateTime, so they must be in the form that method parses.
			// The coordinates come from AppPrefs, not from the map.
			addNearbyActivityTask = new AddNearbyActivityTask(context, new CreateEventInflateListener(this), AppPrefs.getLon(), AppPrefs.getLat(),  contactInput.getText().toString(),Long.parseLong(peopleCountView.getText().toString()), type, DateFormatter.parseDateTime(startDateView.getText().toString()), DateFormatter.parseDateTime(endDateView.getText().toString()), contactInput.getText().toString(), phoneInput.getText().toString(), eventTitleInput.getText().toString(), contentInput.getText().toString(), addressInput.getText().toString(), logoPath);
			addNearbyActivityTask.execute();
			
			break;
		}
		
	}

	/**
	 * Returning null from both adapter methods leaves AMap drawing its default info window.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false lets the map run its default marker-click handling after the window is
		// shown.
		marker.showInfoWindow();
		return false;
	}

	/**
	 * Starts at page 0 with at most 10 items per page, building a new query and PoiSearch each
	 * time; the answer arrives asynchronously in onPoiSearched.
	 */
	protected void searchPoi() {
		pageNum = 0;
		poiQuery = new PoiSearch.Query(keyword, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
		poiQuery.setPageNum(pageNum);// 设置查第一页

		poiSearch = new PoiSearch(this, poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}
	
	/**
	 * Uses the system crop action with a 1:1 aspect and 300x300 output and returns the bitmap
	 * inline under "data", which is what case 3 of onActivityResult reads.
	 */
	public void cropImage(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }
	
	public void pickImageFromGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
		photoPickerIntent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(photoPickerIntent, 1);
	}
	
	/**
	 * The camera writes the full image to a fixed external-storage file instead of returning it in
	 * the intent, which is why case 2 rebuilds the URI from that path.
	 */
	public void captureImage() {
		Intent intent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						"xiaoma.jpg")));
		startActivityForResult(intent, 2);
	}
	
	public void processAvatar() {
    	CreateEventSaveImageTask sa = new CreateEventSaveImageTask(this);
		sa.execute();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				if (result.getQuery().equals(poiQuery)) {// 是否是同一条
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的城市信息

					if (poiItems != null && poiItems.size() > 0) {
						// clear removes every marker on the map, including those from earlier
						// searches, not only this overlay's.
						map.clear();// 清理之前的图标
						PoiOverlay poiOverlay = new PoiOverlay(map, poiItems);
						poiOverlay.removeFromMap();
						poiOverlay.addToMap();
						poiOverlay.zoomToSpan();
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						showSuggestionCities(suggestionCities);
					} else {
						Toast.makeText(this, "没有索搜到结果", Toast.LENGTH_SHORT)
								.show();
					}
				}
			} else {
				Toast.makeText(this, "没有索搜到结果", Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(this, "key错误", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, rCode + "", Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * poi没有搜索到数据，返回一些推荐城市的信息
	 */
	private void showSuggestionCities(List<SuggestionCity> cities) {
		// Builds one line per city, with its name, city code and ad code, and shows them all in a
		// single short toast.
		String infomation = "推荐城市\n";
		for (int i = 0; i < cities.size(); i++) {
			infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
					+ cities.get(i).getCityCode() + "城市编码:"
					+ cities.get(i).getAdCode() + "\n";
		}
		Toast.makeText(this, infomation, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Removes the cached logo only if it exists; a failed delete is not reported.
	 */
	public void deleteLogoFile(){
		if (logoPath!=null) {
			 File logoPic = new File(logoPath);
			 if(logoPic.exists()){
				 logoPic.delete();
				 Log.e("delFile", "删除");
			 }
		}
	}
	
}
