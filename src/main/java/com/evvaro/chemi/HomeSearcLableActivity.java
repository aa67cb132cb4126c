/*
 * Shows search results for one category, optionally narrowed by maker and car series, and lets the
 * user change those filters or jump to a movers search. onCreate shows a loading dialog, reads the
 * filters from the Intent, sets up the title and views, then calls loadData, which starts a
 * HomeSearchTask whose results go to SearchLoadCallback. Picking a series (request 51) or a maker
 * (request 10010) updates seriesId or makeId and posts message 6 to SearchResultHandler. Each of
 * the five tab labels starts MoversSearchActivity with the current filters. SearchLoadCallback,
 * SearchResultHandler and SearchResultItemClickListener each receive this activity.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.adapter.IndividualAdapter2;
import com.evvaro.chemi.adapter.IndividualThreadAdapter2;
import com.evvaro.chemi.adapter.NiuyuListAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.HomeSearchTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HomeSearcLableActivity extends BaseActivity implements View.OnClickListener {
	
	private TitleBar titleBar;
	private RelativeLayout brandLayout;
	private TextView brandNameText;
	private RelativeLayout makeLayout;
	private TextView makeNameText;
	
	/**
	 * Read from the launching Intent in onCreate; a missing int extra becomes 0.
	 */
	private Integer sortId;
	private String sortName;
	private Integer position;
	/**
	 * Maker filter. It starts at 0 and only a picker result under request code 10010 replaces it.
	 */
	private Integer makeId=0;
	/**
	 * Starts from the "seriseId" extra and is replaced by a series picked under request code 51.
	 * It is passed both to HomeSearchTask and to the movers search.
	 */
	private int seriesId;
	private String seriesName;
	private CarSeriesVO selectedSeries;
	
	TextView moversTab3Text;
	TextView moversTab2Text;
	TextView moversTab1Text;
	TextView moversTab4Text;
	TextView moversTab5Text;
	
	MyListView carListView;
	MyListView groupListView;
	MyListView individualListView;
	MyListView threadListView;
	MyListView niuyuListView;
	
	
	
	// 各个Tab下要显示的内容
	List<Niuyu> niuyuList = new ArrayList <Niuyu>();
	List<GroupRoomVO> groupRoomList = new ArrayList <GroupRoomVO>();
	List<IndividualVO> individualList = new ArrayList <IndividualVO>();
	List<IndividualThreadVO> individualThreadList = new ArrayList <IndividualThreadVO>();
	List<IndividualThreadVO> threadList = new ArrayList <IndividualThreadVO>();

	// 各个Tab的适配器

	NiuyuListAdapter2 niuyuAdapter;
	/**
	 * Nothing in this class assigns these adapters, so loadData null-checks each one before
	 * notifying it.
	 */
	GroupRoomAdapter2 groupRoomAdapter;
	IndividualAdapter2 individualAdapter;
	IndividualThreadAdapter2 individualThreadAdapter;
	IndividualThreadAdapter2 threadAdapter;
	
	HomeSearchTask searchTask;
	LinearLayout listContainer;
	TextView hintText;
	Dialog loadingDialog;
	
	/**
	 * Created when the activity is constructed, so it already exists when onActivityResult posts
	 * message 6 to it.
	 */
	Handler handler = new SearchResultHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_homesearchlist);
		
		// The dialog is shown before the search starts. Canceling on an outside touch is turned
		// off, so a tap outside the dialog does not dismiss it.
		loadingDialog = new Dialog(this, R.style.codeDialog);
		loadingDialog.setContentView(R.layout.loading);
        loadingDialog.setCanceledOnTouchOutside(false);

		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		
		// Extras must be read before initTitleBar and initViews, which use sortName, seriesName,
		// position and sortId. The series keys are "seriseId" and "seriseName", the same keys
		// onClick sends.
		sortId = getIntent().getIntExtra("sortId", 0);
		sortName = getIntent().getStringExtra("sortName");
		position = getIntent().getIntExtra("position", 0);
		seriesId=getIntent().getIntExtra("seriseId", 0);
		seriesName=getIntent().getStringExtra("seriseName");
		
		initTitleBar();
		initViews();
		loadData(0);

	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titlebar));
		// sortName is used when it is non-empty. Otherwise the series name becomes the title; for
		// example, an Intent with only seriseName set gets that name as its title.
		if(!TextUtils.isEmpty(sortName)){
		titleBar.setTitle(sortName);
		}else{
			titleBar.setTitle(seriesName);
		}
		titleBar.setBackButton(this);
	}
	
	private void initViews() {
		
		carListView=(MyListView) findViewById(R.id.car_listview);
		groupListView=(MyListView) findViewById(R.id.group_listview);
		individualListView=(MyListView) findViewById(R.id.individual_listview);
		threadListView=(MyListView) findViewById(R.id.thread_listview);
		niuyuListView=(MyListView) findViewById(R.id.niuyu_listview);
		
		// One shared listener serves all five lists. It is a field initializer, so it is already
		// set here even though it is declared further down.
		carListView.setOnItemClickListener(itemClickListener);
		groupListView.setOnItemClickListener(itemClickListener);
		individualListView.setOnItemClickListener(itemClickListener);
		threadListView.setOnItemClickListener(itemClickListener);
		niuyuListView.setOnItemClickListener(itemClickListener);

		moversTab3Text = (TextView) findViewById(R.id.movers_tab_3_textView);
		moversTab2Text = (TextView) findViewById(R.id.movers_tab_2_textView);
		moversTab1Text = (TextView) findViewById(R.id.movers_tab_1_textView);	
		moversTab4Text = (TextView) findViewById(R.id.movers_tab_4_textView);
		moversTab5Text = (TextView) findViewById(R.id.movers_tab_5_textView);
		
		moversTab3Text.setOnClickListener(this);
		moversTab2Text.setOnClickListener(this);
		moversTab1Text.setOnClickListener(this);
		moversTab4Text.setOnClickListener(this);
		moversTab5Text.setOnClickListener(this);

		// brand
		makeLayout = (RelativeLayout) findViewById(R.id.make_layout);
		makeLayout.setOnClickListener(this);
		makeNameText = (TextView) findViewById(R.id.make_name);
		brandLayout = (RelativeLayout) findViewById(R.id.brand_layout);
		brandLayout.setOnClickListener(this);
		
		brandNameText = (TextView) findViewById(R.id.series_name);
		
		
		// A position of 0 hides the maker picker row; any other value shows it.
		if (position == 0) {
			makeLayout.setVisibility(View.GONE);
		} else {
			makeLayout.setVisibility(View.VISIBLE);
		}
		
		// The brand/series picker row appears only when sortId is 2 or 3.
		if (sortId == 2 || sortId == 3) {
			brandLayout.setVisibility(View.VISIBLE);
		} else {
			brandLayout.setVisibility(View.GONE);
		}
		
		listContainer = (LinearLayout) findViewById(R.id.carListContainer);
		hintText = (TextView) findViewById(R.id.car_list_hint);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 根据请求码判断
		switch (requestCode) {
		// Result from RegistCarBrandActivity, which the brand row starts with this request code.
		// Result code 2 carries the picked series.
		case 51:

			
			if (resultCode == 2) {
				selectedSeries = (CarSeriesVO) data.getSerializableExtra("carSeriesVO");
				
			
				if (data == null || selectedSeries == null) {
					Log.e("chemi", "Return Data Invalid!!! ( resultData = " + selectedSeries + ")");
				} else {
					// For a valid series, the label joins the brand name and series name with no
					// separator; for example, "A" and "B" show as "AB". If both names are empty,
					// the label is cleared.
					seriesId =selectedSeries.getCarSeriesId();

					if (selectedSeries != null) {
						if (TextUtils.isEmpty(selectedSeries.getBrandName()) && TextUtils.isEmpty(selectedSeries.getSeriesName())) {
							brandNameText.setText("");
						} else {
							brandNameText.setText(selectedSeries.getBrandName() + selectedSeries.getSeriesName());
						}
					}
				}
				// Message 6 is posted whether or not the returned series was valid. The second
				// argument of sendEmptyMessageAtTime is an absolute uptime in milliseconds.
				handler.sendEmptyMessageAtTime(6, 2000);
				
			}
			break;

		// Result from RegistVendorActivity. makeId arrives as a String and is parsed, so a missing
		// or non-numeric value makes Integer.valueOf throw.
		case 10010:
			
			if (resultCode == 2) {
				makeId=Integer.valueOf(data.getStringExtra("makeId"));
				String makeName = data.getStringExtra("makeName");
				if (!TextUtils.isEmpty(makeName)) {
					makeNameText.setText(makeName);
				} else {
					makeNameText.setText("");
				}
				// Only a positive maker id posts message 6. The label is updated either way.
				if(makeId>0){
					handler.sendEmptyMessageAtTime(6, 2000);
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Type 1 empties all five result lists and refreshes whichever adapters exist, so old rows
	 * disappear before new results arrive. Any other type, such as the 0 that onCreate passes,
	 * keeps the lists as they are. Each call builds a new HomeSearchTask with the current sortId,
	 * makeId and seriesId and an empty keyword.
	 */
	void loadData(int type) {
		
		if (type == 1) {
			// 清空数据list
			niuyuList.clear();
			groupRoomList.clear();
			individualList.clear();
			individualThreadList.clear();
			threadList.clear();
			
			if (niuyuAdapter != null) {
				niuyuAdapter.notifyDataSetChanged();
			}
			if (groupRoomAdapter != null) {
				groupRoomAdapter.notifyDataSetChanged();
			}
			if (individualAdapter != null) {
				individualAdapter.notifyDataSetChanged();
			}
			if (individualThreadAdapter != null) {
				individualThreadAdapter.notifyDataSetChanged();
			}
			if (threadAdapter != null) {
				threadAdapter.notifyDataSetChanged();
			}
		}
		searchTask = new HomeSearchTask(this,new SearchLoadCallback(this),sortId,makeId,seriesId,"");
		searchTask.execute();
	}


	private AdapterView.OnItemClickListener itemClickListener = new SearchResultItemClickListener(this);


	@Override
	public void onClick(View v) {
		
		// The five movers tabs send the same filter extras and differ only in "number", which runs
		// from 1 to 5 to match the tab.
		Intent intent = null;
		
		switch (v.getId()) {
		case R.id.movers_tab_3_textView:
			 intent = new Intent();
				intent.setClass(this, MoversSearchActivity.class);
				intent.putExtra("sortId", sortId);
				intent.putExtra("sortName", sortName);
				intent.putExtra("number", 3);
				intent.putExtra("seriseId", seriesId);
				intent.putExtra("seriseName", seriesName);
				// A makeId of 0 or below is sent as 0; for example, -1 becomes 0.
				if(makeId>0){
				intent.putExtra("makeId", makeId);
				}else{
				intent.putExtra("makeId", 0);	
				}
				
				startActivity(intent);
			break;
		case R.id.movers_tab_2_textView:
			
			intent = new Intent();
			intent.setClass(this, MoversSearchActivity.class);
			intent.putExtra("sortId", sortId);
			intent.putExtra("sortName", sortName);
			intent.putExtra("number", 2);
			if(makeId>0){
			intent.putExtra("makeId", makeId);
			}else{
			intent.putExtra("makeId", 0);	
			}
			intent.putExtra("seriseId", seriesId);
			intent.putExtra("seriseName", seriesName);
			startActivity(intent);
			
			break;
		case R.id.movers_tab_1_textView:
			
			intent = new Intent();
			intent.setClass(this, MoversSearchActivity.class);
			intent.putExtra("sortId", sortId);
			intent.putExtra("sortName", sortName);
			intent.putExtra("number", 1);
			if(makeId>0){
			intent.putExtra("makeId", makeId);
			}else{
			intent.putExtra("makeId", 0);	
			}
			intent.putExtra("seriseId", seriesId);
			intent.putExtra("seriseName", seriesName);
			startActivity(intent);
			
			
			break;
		case R.id.movers_tab_4_textView:
			
			intent = new Intent();
			intent.setClass(this, MoversSearchActivity.class);
			intent.putExtra("sortId", sortId);
			intent.putExtra("sortName", sortName);
			intent.putExtra("number", 4);
			if(makeId>0){
			intent.putExtra("makeId", makeId);
			}else{
			intent.putExtra("makeId", 0);	
			}
			intent.putExtra("seriseId", seriesId);
			intent.putExtra("seriseName", seriesName);
			startActivity(intent);
			
			
			break;
		case R.id.movers_tab_5_textView:
			
			intent = new Intent();
			intent.setClass(this, MoversSearchActivity.class);
			intent.putExtra("sortId", sortId);
			intent.putExtra("sortName", sortName);
			intent.putExtra("number", 5);
			if(makeId>0){
			intent.putExtra("makeId", makeId);
			}else{
			intent.putExtra("makeId", 0);	
			}
			intent.putExtra("seriseId", seriesId);
			intent.putExtra("seriseName", seriesName);
			startActivity(intent);
			
			
			break;

		case R.id.brand_layout:
			// Image loading is stopped before the picker opens. Request code 51 is what routes the
			// result back to the matching case in onActivityResult.
			ImageDisplayHelper.imageLoader.stop();
			Intent brandIntent = new Intent(HomeSearcLableActivity.this, RegistCarBrandActivity.class);
			startActivityForResult(brandIntent, 51);
			break;

		case R.id.make_layout:
			ImageDisplayHelper.imageLoader.stop();
			intent = new Intent();
			intent.setClass(HomeSearcLableActivity.this, RegistVendorActivity.class);
			// Request code 10010 matches the maker case in onActivityResult.
			HomeSearcLableActivity.this.startActivityForResult(intent, 10010);
			break;
		}
	}


}
