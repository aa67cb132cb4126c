/*
 * Builds a people-search filter from the user's choices and keeps it in the filter field, which
 * every handler here writes into. onCreate sets up the title bar and widgets, restores any earlier
 * filter passed under the extra "individual4search", starts the occupation list task and gets
 * hobbies from the cache or from a task. The sex, identity and time radio groups update the filter
 * through onCheckedChanged, and the three city buttons set the popularity mode in onClick. Car
 * series, vendor and city come back from picker screens started for result and are copied into
 * filter by onActivityResult. The title bar's confirm button is handled by
 * ReturnFilterResultClickListener.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.OccupationAdapter3;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.entity.HobbyVO;
import com.evvaro.chemi.entity.Individual4UI;
import com.evvaro.chemi.entity.Individual4UI.PopularityKind;
import com.evvaro.chemi.entity.Individual4UI.Sex;
import com.evvaro.chemi.entity.Individual4UI.TimeFromNowId;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.IndividualVO.IdentityKind;
import com.evvaro.chemi.entity.OccupationVo;
import com.evvaro.chemi.entity.cache.CacheHobbyManager;
import com.evvaro.chemi.task.HobbyListTask;
import com.evvaro.chemi.task.OccupationListTask;
import com.evvaro.chemi.view.ScollViewAndGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	/**
	 * Working filter that restoreFilter, onCheckedChanged, onClick and onActivityResult all write
	 * into; it starts as a default Individual4UI and is never reassigned in this class.
	 */
	Individual4UI filter = new Individual4UI();

	Handler handler = new FilterOccupationHandler(this);
	
	/**
	 * Set by restoreFilter; null when the screen opens without an earlier filter, in which case no
	 * widget is preset and filter keeps its defaults.
	 */
	Individual4UI individualSearch; 	//传过来的显示数据
	private CacheHobbyManager hobbyCacheManager;
	
	// ////////////////////////// UI 相关 /////////////////////////////
	private RadioButton maleButton;
	private RadioButton femaleButton;
	private RadioButton sexAnyButton;
	private RadioButton learnButton; 	//学习达人
	private RadioButton buyButton; 		//购车达人
	private RadioButton ownerButton; 	//车达人
	private RadioButton hongButton; 	//红车达人
	private RadioButton identityAnyButton;
	private RadioButton fifteenMinuteButton;
	private RadioButton oneHourButton;
	private RadioButton timeAnyButton;
	private RadioButton oneDayButton;
	private TextView vendorText;
	private RelativeLayout carSeriesLayout;
	private TextView carSeriesText;			//车系信息
	private RelativeLayout vendorLayout;	//品牌
	private Button cityButton;				//同城
	private Button allButton;				//不限
	private Button placeButton;				//选择城市
	private TitleBar titleBar;
	ScollViewAndGridView hobbyGrid;			//兴趣爱好
	OccupationAdapter3 itemAdapter;			//职业adapter

	List<OccupationVo> occupationList;		//职业list

	OccupationListTask occupationLoadTask;

	private int selectedIndex = -1;
	/**
	 * Last city returned by the city picker (request code 51); onActivityResult overwrites it on
	 * every result-code-2 reply, even when the extra is missing.
	 */
	private CityVo selectedCity;

	/**
	 * Looks up the widgets and makes this activity the listener for the three radio groups, the
	 * car series and vendor rows and the three city buttons, then calls restoreFilter last.
	 */
	private void bindViews()
	{

		RadioGroup sexGroup = (RadioGroup) findViewById(R.id.sexGroup);
		RadioGroup identityGroup = (RadioGroup) findViewById(R.id.identityGroup);
		RadioGroup timeGroup = (RadioGroup) findViewById(R.id.timeGroup);

		maleButton = (RadioButton) findViewById(R.id.maleButton);
		femaleButton = (RadioButton) findViewById(R.id.femaleButton);
		sexAnyButton = (RadioButton) findViewById(R.id.sexAnyButton);
		
		learnButton = (RadioButton) findViewById(R.id.learnButton); 	//学习达人
		buyButton = (RadioButton) findViewById(R.id.buyButton); 		//购车达人
		ownerButton = (RadioButton) findViewById(R.id.ownerButton); 	//车达人
		hongButton = (RadioButton) findViewById(R.id.hongButton); 		//红车达人
		
		identityAnyButton = (RadioButton) findViewById(R.id.identityAnyButton);

		fifteenMinuteButton = (RadioButton) findViewById(R.id.fifteenMinuteButton);
		oneHourButton = (RadioButton) findViewById(R.id.oneHourButton);
		timeAnyButton = (RadioButton) findViewById(R.id.timeAnyButton);
		oneDayButton = (RadioButton) findViewById(R.id.oneDayButton);
		carSeriesText = (TextView) findViewById(R.id.carSeriesText);
		carSeriesLayout = (RelativeLayout) findViewById(R.id.carSeriesLayout);

		sexGroup.setOnCheckedChangeListener(this);
		identityGroup.setOnCheckedChangeListener(this);
		timeGroup.setOnCheckedChangeListener(this);

		carSeriesLayout.setOnClickListener(this);

		hobbyGrid = (ScollViewAndGridView) findViewById(R.id.hobbyGrid);

		// 品牌选择按钮
		vendorLayout = (RelativeLayout) findViewById(R.id.vendorLayout);

		// 品牌
		vendorText = (TextView) findViewById(R.id.vendorText);

		// 匹配城市选择
		cityButton = (Button) findViewById(R.id.cityButton); // 同城
		allButton = (Button) findViewById(R.id.allButton); // 不限
		placeButton = (Button) findViewById(R.id.placeButton); // 选择城市

		// 绑定点击事件
		vendorLayout.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		placeButton.setOnClickListener(this);

		hobbyGrid.setOnItemClickListener(new OccupationItemClickListener2(this));

		// restoreFilter must run after the group listeners are set. Whenever one of its setChecked
		// calls changes a group's checked button, onCheckedChanged fires and copies the restored
		// sex, identity or time value into filter.
		restoreFilter();
	}

	private void setupTitleBar()
	{
		titleBar = new TitleBar(findViewById(R.id.titleBarLayout));
		titleBar.setTitle(R.string.filter);
		titleBar.setBackButton(this);

		// The confirm button, labelled with R.string.sure, goes to ReturnFilterResultClickListener
		// rather than to this activity's onClick.
		titleBar.setTextButton(this, new ReturnFilterResultClickListener(this), getResources().getString(R.string.sure));
	}

	// /////////////////////////Load Data Tasks////////////////////////

	private void loadOccupations()
	{
		// The task is kept in occupationLoadTask and reports to LoadDefaultOccupationsCallback,
		// which is built with this activity; nothing here waits for the task to finish.
		occupationLoadTask = new OccupationListTask(this, new LoadDefaultOccupationsCallback(this));

		occupationLoadTask.execute();

	}

	/**
	 * Collects each hobby's option text into a new hobbyNames list. The guard checks the hobbyList
	 * field while the loop walks the argument, and onCreate passes that same field. A null or
	 * empty list leaves hobbyNames as it was, which is null on the first call.
	 */
	private void loadHobbyNames(List<HobbyVO> list)
	{
		if (hobbyList != null && hobbyList.size() > 0)
		{

			hobbyNames = new ArrayList<String>();
			Log.e("chemi", "hobbyvolist -- " + list.size());
			for (int i = 0; i < list.size(); i++)
			{
				hobbyNames.add(list.get(i).getOptionText());

			}
		}
	}
	
	/**
	 * 恢复之前的筛选配置
	 */
	public void restoreFilter(){
		// Reads the earlier filter passed by the caller; when it is absent the method does
		// nothing, so the widgets keep their layout defaults.
		Serializable bundle = getIntent().getSerializableExtra("individual4search");
		individualSearch = (bundle == null ? null : (Individual4UI) bundle);
		
		if(individualSearch != null){
			// allButton is reset to the unselected look first; the popularity block below then
			// highlights whichever of the three city buttons matches the saved mode.
			allButton.setTextColor(getResources().getColor(R.color.frienddialog_cancel_text)); // 按钮文字颜色恢复成黑色
			allButton.setBackgroundColor(getResources().getColor(R.color.white)); // 按钮背景颜色恢复成白色
			// Any sex value other than the male or female id checks the any button, for example 0
			// as written by sexAnyButton; the identity and time blocks below follow the same
			// pattern.
			if(individualSearch.getSex() == Sex.male.getId()){
				maleButton.setChecked(true);
			}else if(individualSearch.getSex() == Sex.female.getId()){
				femaleButton.setChecked(true);
			}else{
				sexAnyButton.setChecked(true);
			}
			
			if(individualSearch.getIdentityKind() == IndividualVO.IdentityKind.learn.getId()){
				learnButton.setChecked(true); 	//学习达人
			}else if(individualSearch.getIdentityKind() == IndividualVO.IdentityKind.buy.getId()){
				buyButton.setChecked(true); 	//购车达人
			}else if(individualSearch.getIdentityKind() == IndividualVO.IdentityKind.owner.getId()){
				ownerButton.setChecked(true); 	//车达人
			}else if(individualSearch.getIdentityKind() == IndividualVO.IdentityKind.hong.getId()){
				hongButton.setChecked(true);
			}else{
				identityAnyButton.setChecked(true); //不限
			}
			
			if(individualSearch.getTimeFromNowId() == TimeFromNowId.fifteenMinute.getId()){
				fifteenMinuteButton.setChecked(true);
			}else if(individualSearch.getTimeFromNowId() == TimeFromNowId.oneHour.getId()){
				oneHourButton.setChecked(true);
			}else if(individualSearch.getTimeFromNowId() == TimeFromNowId.oneDay.getId()){
				oneDayButton.setChecked(true);
			}else{
				timeAnyButton.setChecked(true);
			}
			
			// Only a positive series id counts as a choice: the id and name are copied into filter
			// and the name is shown. An id of 0, as stored when the picker returns an empty name,
			// shows the 不限 label and leaves filter's series untouched.
			if(individualSearch.getCarSeriesId()>0){
				carSeriesText.setText(""+individualSearch.getSeriesName());
				filter.setCarSeriesId(individualSearch.getCarSeriesId());
				filter.setSeriesName(individualSearch.getSeriesName());
			}else{
				carSeriesText.setText("不限");
			}
			
			// Mode 1 restores same city, 0 restores any, and 2 restores a chosen place and also
			// copies cityCode. Any other value, including a negative one, copies nothing, so
			// filter keeps its default mode and, because allButton was just reset, no city button
			// looks selected.
			if(individualSearch.getPopularitycity() >= 0){
				if(individualSearch.getPopularitycity() == 1){
					filter.setPopularitycity(PopularityKind.city.getId());
					cityButton.setTextColor(getResources().getColor(R.color.text_white)); // 按钮文字颜色改成白色
					cityButton.setBackgroundColor(getResources().getColor(R.color.btn_blue)); // 按钮背景颜色改成蓝色
				}
				else if(individualSearch.getPopularitycity() == 0){
					filter.setPopularitycity(PopularityKind.all.getId());
					allButton.setTextColor(getResources().getColor(R.color.text_white)); // 按钮文字颜色改成白色
					allButton.setBackgroundColor(getResources().getColor(R.color.btn_blue)); // 按钮背景颜色改成蓝色
				}
				else if(individualSearch.getPopularitycity() == 2){
					filter.setPopularitycity(PopularityKind.pilace.getId());
					filter.setCityCode(individualSearch.getCityCode());
					placeButton.setTextColor(getResources().getColor(R.color.text_white)); // 按钮文字颜色改成白色
					placeButton.setBackgroundColor(getResources().getColor(R.color.btn_blue)); // 按钮背景颜色改成蓝色
				}
			}
			
			// The occupation id is copied into filter only; no widget on this screen shows it.
			if(individualSearch.getOccupationId() > 0){
				filter.setOccupationId(individualSearch.getOccupationId());
			}
			
			// Vendor id and name are restored together when the id is positive; otherwise the row
			// reads 不限 and filter keeps its default vendor.
			if(individualSearch.getVendorID() >0){
				filter.setVendorID(individualSearch.getVendorID());
				vendorText.setText(""+individualSearch.getVendor());
			}else{
				vendorText.setText("不限");
			}
		}
	}
	
	
	/**
	 *
	 * @param requestCode 请求码
	 * @param resultCode 结果码
	 * @param data 结果数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes match the pickers started in onClick: 51 for city, 1000 for car series and
		// 10010 for vendor. Only result code 2 counts as a choice; any other result leaves filter
		// and the widgets unchanged.
		switch (requestCode)
		{
		case 51:
			if (resultCode == 2)
			{
				// 获取数据
				selectedCity = (CityVo) data.getSerializableExtra("carSeriesVO");
				// The city comes back under the extra key carSeriesVO. Its code becomes filter's
				// city code and its name replaces the place button text. The popularity mode was
				// already set to place when the button was tapped.
				if (data != null && selectedCity != null)
				{
					filter.setCityCode(Integer.valueOf(selectedCity.getCityCode()));
					placeButton.setText(selectedCity.getName());
				}
				else
				{
					Log.e("chemi", "Return Data Invalid!!! ( resultData = " + selectedCity + ")");
				}
			}
			break;
		case 1000:
			if (resultCode == 2)
			{
				// Car series uses the same extra key, carSeriesVO; a missing value is logged and
				// ends the method early.
				CarSeriesVO resultData = (CarSeriesVO) data.getSerializableExtra("carSeriesVO");

				//车系检查空字符串
				if (resultData == null)
				{
					Log.e("FilterActivity", "获取的车型为 resultData = " + resultData);
					return;
				}
				carSeriesText.setVisibility(View.VISIBLE);
				// An empty series name is taken as 不限 and stores id 0, which restoreFilter's
				// positive-id test later shows as 不限 again.
				if (TextUtils.isEmpty(resultData.getSeriesName()))
				{
					carSeriesText.setText("不限");
					filter.setCarSeriesId(0);
					filter.setSeriesName("不限");
				}
				else
				{
					carSeriesText.setText(resultData.getSeriesName());
					filter.setCarSeriesId(resultData.getCarSeriesId());
					filter.setSeriesName(resultData.getSeriesName());
				}
			}
			break;
		case 10010:					//汽车品牌
			if (resultCode == 2)
			{
				// The vendor id arrives as the string extra makeId and is parsed to an int; the
				// name from makeName is both stored and shown.
				filter.setVendorID(Integer.valueOf(data.getStringExtra("makeId")));
				filter.setVendor(data.getStringExtra("makeName"));
				vendorText.setText(data.getStringExtra("makeName"));
			}
			break;
		default:
			break;
		}
	}

	/**
	 *RadioButton的选择事件
	 *
	 * @param group 按钮组
	 * @param checkedId 点击了的按钮id
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Maps the newly checked button to one filter field. Each any button writes 0;
		// restoreFilter later sends any value that matches no named id back to that group's any
		// button.
		switch (checkedId)
		{
		case R.id.maleButton:
			filter.setSex(Sex.male.getId());
			break;
		case R.id.femaleButton:
			filter.setSex(Sex.female.getId());
			break;
		case R.id.sexAnyButton:
			filter.setSex(0);
			break;
		case R.id.learnButton:
			filter.setIdentityKind(IdentityKind.learn.getId()); 	//学习达人
			break;
		case R.id.buyButton:
			filter.setIdentityKind(IdentityKind.buy.getId()); 		//购车达人
			break;
		case R.id.ownerButton:
			filter.setIdentityKind(IdentityKind.owner.getId()); 	//车达人
			break;
		case R.id.hongButton:
			filter.setIdentityKind(IdentityKind.hong.getId()); 		//红车达人
			break;
		case R.id.identityAnyButton:
			filter.setIdentityKind(0);
			break;
		case R.id.fifteenMinuteButton:
			filter.setTimeFromNowId(TimeFromNowId.fifteenMinute.getId());
			break;
		case R.id.oneHourButton:
			filter.setTimeFromNowId(TimeFromNowId.oneHour.getId());
			break;
		case R.id.oneDayButton:
			filter.setTimeFromNowId(TimeFromNowId.oneDay.getId());
			break;
		case R.id.timeAnyButton:
			filter.setTimeFromNowId(0);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v){
		// The car series and vendor rows open their pickers for result. The three city buttons act
		// as one choice group: each sets filter's popularity mode and restyles all three so that
		// only the tapped one looks selected.
		switch (v.getId())
		{
		case R.id.carSeriesLayout:
			Intent serieIntent = new Intent();
			serieIntent.setClass(FilterActivity.this, RegistCarBrandActivity.class);
			startActivityForResult(serieIntent, 1000);
			break;
		case R.id.vendorLayout:
			Intent vendorIntent = new Intent();
			vendorIntent.setClass(FilterActivity.this, RegistVendorActivity.class);
			startActivityForResult(vendorIntent, 10010);
			break;
		case R.id.titleBarBackBtn:
			this.onBackPressed();
			break;

		case R.id.cityButton:
			filter.setPopularitycity(PopularityKind.city.getId());
			cityButton.setTextColor(getResources().getColor(R.color.text_white)); // 按钮文字颜色改成白色
			cityButton.setBackgroundColor(getResources().getColor(R.color.btn_blue)); // 按钮背景颜色改成蓝色
			allButton.setTextColor(getResources().getColor(R.color.frienddialog_cancel_text)); // 按钮文字颜色恢复成黑色
			allButton.setBackgroundColor(getResources().getColor(R.color.white)); // 按钮背景颜色恢复成白色
			placeButton.setTextColor(getResources().getColor(R.color.frienddialog_cancel_text)); // 按钮文字颜色恢复成黑色
			placeButton.setBackgroundColor(getResources().getColor(R.color.white)); // 按钮背景颜色恢复成白色

			break;
		case R.id.allButton:
			filter.setPopularitycity(PopularityKind.all.getId());
			allButton.setTextColor(getResources().getColor(R.color.text_white)); // 按钮文字颜色改成白色
			allButton.setBackgroundColor(getResources().getColor(R.color.btn_blue)); // 按钮背景颜色改成蓝色
			cityButton.setTextColor(getResources().getColor(R.color.frienddialog_cancel_text)); // 按钮文字颜色恢复成黑色
			cityButton.setBackgroundColor(getResources().getColor(R.color.white)); // 按钮背景颜色恢复成白色
			placeButton.setTextColor(getResources().getColor(R.color.frienddialog_cancel_text)); // 按钮文字颜色恢复成黑色
			placeButton.setBackgroundColor(getResources().getColor(R.color.white)); // 按钮背景颜色恢复成白色

			break;
		// Place mode and its highlight are set right after the city picker is launched, before any
		// city comes back. If the picker returns no city, filter stays in place mode with whatever
		// city code it already had.
		case R.id.placeButton:
			// 跳到新的界面
			Intent pilaceIntent = new Intent(FilterActivity.this, RegistCityActivity.class);
			pilaceIntent.putExtra("isNumber", 0);
			startActivityForResult(pilaceIntent, 51);
			filter.setPopularitycity(PopularityKind.pilace.getId());
			placeButton.setTextColor(getResources().getColor(R.color.text_white)); // 按钮文字颜色改成白色
			placeButton.setBackgroundColor(getResources().getColor(R.color.btn_blue)); // 按钮背景颜色改成蓝色
			allButton.setTextColor(getResources().getColor(R.color.frienddialog_cancel_text)); // 按钮文字颜色恢复成黑色
			allButton.setBackgroundColor(getResources().getColor(R.color.white)); // 按钮背景颜色恢复成白色
			cityButton.setTextColor(getResources().getColor(R.color.frienddialog_cancel_text)); // 按钮文字颜色恢复成黑色
			cityButton.setBackgroundColor(getResources().getColor(R.color.white)); // 按钮背景颜色恢复成白色

			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The content view must be set before setupTitleBar and bindViews look up views. bindViews
		// restores the earlier filter before the load tasks start.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_layout);

		setupTitleBar();

		bindViews();
		loadOccupations();
		hobbyCacheManager = CacheHobbyManager.getInstance(this);
		// Hobbies come from the cache first; only a null or empty cached list starts
		// HobbyListTask, which reports to LoadOccupationsCallback. loadHobbyNames runs at once on
		// the cached list, so with an empty cache it builds no names here.
		hobbyList = hobbyCacheManager.getHobbyList();
		if (hobbyList == null || hobbyList.size() <= 0)
		{
			hobbyLoadTask = new HobbyListTask(this, new LoadOccupationsCallback(this));
			hobbyLoadTask.execute();
		}
		loadHobbyNames(hobbyList);
	}

	/**
	 * Set in onCreate from the hobby cache and read by loadHobbyNames.
	 */
	List<HobbyVO> hobbyList;
	HobbyListTask hobbyLoadTask;
	private List<String> hobbyNames;
}
