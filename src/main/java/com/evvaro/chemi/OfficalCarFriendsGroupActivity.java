/*
 * Lists official car clubs. onCreate shows a loading dialog and loads the hot club list through
 * HotOfficialGroupTask. The city bar opens RegistCityActivity under request 51; a result with code
 * 2 brings a car series and a city. A series id of 0 reloads the hot list, and any other id
 * searches by series and city through OfficialGroupSearchTask. Both tasks report to callbacks that
 * pass lists to showRooms, which builds the adapter and closes the dialog. Tapping a row opens the
 * club detail screen.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.GroupRoomAdapter5;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.HotOfficialGroupTask;
import com.evvaro.chemi.task.OfficialGroupSearchTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OfficalCarFriendsGroupActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

	private TitleBar             titleBar;		// 标题栏
	private TextView             titleView, subtitleView;
	private ImageView            arrowView;             // 箭头
	private ListView             listView;              // 列表
	private GroupRoomAdapter5    adapter;               // 列表适应器
	private Context context = OfficalCarFriendsGroupActivity.this;
	List<GroupRoomVO>            rooms = new ArrayList<GroupRoomVO>(); // 圈子列表
	HotOfficialGroupTask                    groupTask;             // 获取官方界面任务
	/**
	 * Passed to each new GroupRoomAdapter5 in showRooms; nothing shown here changes it from 0.
	 */
	int sortType = 0;
	/** 加载进度 */
	private Dialog loadingDialog;

	private CityVo           cityInfo;
	private CarSeriesVO          carSeries;
	private Integer              cityCode;
	private int                  carSeriesId;

	OfficialGroupSearchTask             seriesGroupTask;       // 获取搜索圈子

	/**
	  * @Title: showRooms
	  * @Description: 显示热门圈子
	  * @param groups
	  * @return void
	  */
	void showRooms(List<GroupRoomVO> groups) {
		// A new adapter is built on every call, so each result list fully replaces the earlier
		// one.
		adapter = new GroupRoomAdapter5(context, groups, sortType);
		if (adapter != null) {

			// The dialog opened in initViews is closed only here, when a list arrives.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();

			}
			listView.setAdapter(adapter);
		}
	}

	/**
	  * @Title: initTitleBar
	  * @Description: 初始化标题栏
	  * @return void 返回类型
	  */
	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.includeHeader));
		titleBar.setTitle(R.string.car_friends_group); // 标题
		titleBar.setBackButton(this); // 返回按钮
		// Title bar wiring: title, back button and finishWithResult.
		titleBar.finishWithResult(this);
	}

	/**
	  * @Title: initViews
	  * @Description: 初始化控件
	  * @return void
	  */
	private void initViews() {

		titleView = (TextView) findViewById(R.id.group1CityTitle);
		arrowView = (ImageView) findViewById(R.id.group1CityArrowImage);

		// 定位城市
		((RelativeLayout) findViewById(R.id.group1CityBar)).setOnClickListener(this);

		subtitleView = (TextView) findViewById(R.id.group1CitySubtitle);

		listView = (ListView) this.findViewById(R.id.group1ListView);
		loadingDialog = new Dialog(this, R.style.custom_dialog);
		loadingDialog.setContentView(R.layout.loading_dialog);
		loadingDialog.setCanceledOnTouchOutside(true);
		// Shown straight away so that it covers the first loadGroups request started in onCreate.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();

		}
		listView.setOnItemClickListener(this);
	}

	public void loadGroups() {
		groupTask = new HotOfficialGroupTask(context, new GroupListCallback(this));
		groupTask.execute();
	}

	public void loadGroupsBySeries() {
		// Uses carSeriesId and cityCode as set by the last request-51 result.
		seriesGroupTask = new OfficialGroupSearchTask(context, new GroupRoomResultCallback(this), carSeriesId, cityCode);
		seriesGroupTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
			case 51:
				// Only result code 2 carries a selection; any other code leaves the list as it is.
				if (resultCode == 2) {
					carSeries = (CarSeriesVO) data.getSerializableExtra("carSeriesVO");
					cityInfo = (CityVo) data.getSerializableExtra("citySeriVo"); // 车型

					if (data == null || !(carSeries != null && cityInfo != null)) {
						Log.e("chemi", "Return Data Invalid!!! ( resultData = " + carSeries + ")");
						break;
					}else{
						// The city code text is parsed to an Integer for the search task.
						cityCode = Integer.valueOf(cityInfo.getCityCode());
						carSeriesId = carSeries.getCarSeriesId(); // 获取车型ID
						String id = String.valueOf(carSeriesId);
						// Series id 0 goes back to the unfiltered hot list; any other id searches
						// by series and city.
						if (id != null && id.equals("0")) {
							arrowView.setVisibility(View.VISIBLE);
							rooms.clear();
							loadGroups();

						} else {
							rooms.clear();
							arrowView.setVisibility(View.VISIBLE);
							loadGroupsBySeries();
						}
					}
				}

				break;


		}//switch

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {

			case R.id.group1CityBar : // 设置城市
				intent = new Intent(this, RegistCityActivity.class);
				intent.putExtra("isNumber", 1);
				// isNumber 1 is passed to the city screen, and request 51 routes its reply to
				// onActivityResult.
				startActivityForResult(intent, 51);
				break;

			case R.id.baseTitleLeftBack : // 返回
				this.onBackPressed();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group1_layout);

		// 设置圈子界面
		initTitleBar();
		initViews();
		loadGroups();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared image loader's memory cache when the activity is destroyed.
		ImageDisplayHelper.imageLoader.clearMemoryCache();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used as an index into rooms.
		GroupRoomVO roomInfo = rooms.get(position);
		Intent intent = new Intent(OfficalCarFriendsGroupActivity.this, OfficalGroupDetailInfoActivity.class);
		// isNumber is set to 0 before the room is sent under "groupRoomApi1VO".
		roomInfo.setIsNumber(0);
		intent.putExtra("groupRoomApi1VO", roomInfo);
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// umeng
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// umeng
		MobclickAgent.onResume(OfficalCarFriendsGroupActivity.this);
	}

}
