/*
 * Edits a saved vehicle's car series and plate number, then saves them. onCreate reads the
 * VehicleVO from the "vehicleApi1VO" extra and seeds brandId and seriesId from it. A series picked
 * in RegistCarBrandActivity (request 51) replaces both ids, and the province grid dialog sets the
 * first plate character. Saving joins the province text and the typed number into one plate string
 * and sends it, with the vehicle id, series id and brand id, through VehicleUpdateTask.
 * selectedIndex and selectedItemView remember the picked province cell so its highlight can be
 * moved.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.VehicleUpdateTask;
import com.umeng.analytics.MobclickAgent;

public class EditLoveCarActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	
	private TitleBar titleBar;
	
	private TextView seriesNameView;
	TextView plateInfoView;
	
	
	private EditText plateNumberInput;
	
	private TextView provinceView;
	private LinearLayout plateButton;
	
	
	private GridView pickerGrid;
	
	private AlertDialog pickerDialog;
	
	
	/**
	 * Province strings, indexed by the grid position passed to onItemClick.
	 */
	String[] provinceNames;
	MyApplication app;
	
	
	VehicleUpdateTask saveTask;
	
	
	private int vehicleId;
	
	/**
	 * Must be set before initViews, which reads its series name and plate.
	 */
	VehicleVO vehicle;
	
	
	private void initViews() {
		provinceView = (TextView) findViewById(R.id.tv_love_car_edit_province);
		((LinearLayout) findViewById(R.id.llayout_edit_car_series_brand)).setOnClickListener(this);
		
		seriesNameView = (TextView) findViewById(R.id.tv_car_series_name);
		seriesNameView.setText(vehicle.getSeriesName() + " ");
		
		
		plateNumberInput = (EditText) findViewById(R.id.tv_love_car_edit_number);
		if (!TextUtils.isEmpty(vehicle.getPlateNum())) {
			// The first character is the province, the remaining characters the number.
			String province = vehicle.getPlateNum().substring(0, 1);
			// Example: a stored plate "AB1234" shows "A" as the province and "B1234" in the input;
			// an empty plate leaves both views as laid out.
			String number = vehicle.getPlateNum().substring(1);
			
			plateNumberInput.setText(number);
			provinceView.setText(province);
		}
		
		plateButton = (LinearLayout) findViewById(R.id.rl_love_car_edit_plate);
		plateButton.setOnClickListener(this);
		
		((Button) findViewById(R.id.btn_love_car_edit_save)).setOnClickListener(this);
	}
	
	/**
	 * 选中指定位置的子View
	 */
	void selectItem(View v) {
		// Marks a cell as chosen with the selected background and green text, the same styling as
		// highlightItem.
		LinearLayout layout = (LinearLayout) v;
		
		TextView textView = (TextView) layout.findViewById(R.id.tv_individual_picker_item);
		layout.setBackgroundResource(R.drawable.bg_dashboard_selected_item_picker);
		textView.setTextColor(Color.parseColor("#3c9c65"));
	}
	
	/**
	 * 取消选中指定位置的子View
	 */
	private void deselectItem(View v, int pos) {
		// Restores a cell's default background and grey text; pos is not read.
		LinearLayout layout = (LinearLayout) v;
		
		TextView textView = (TextView) layout.findViewById(R.id.tv_individual_picker_item);
		layout.setBackgroundResource(R.drawable.bg_dashboard_item_picker);
		textView.setTextColor(Color.parseColor("#878787"));
	}
	
	
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.topmenu_head_bar));
		titleBar.setTitle(R.string.edit_love_car_title);
		LinearLayout btnClose = (LinearLayout) findViewById(R.id.tv_submit_other_back);
		btnClose.setVisibility(View.VISIBLE);
		// The close button uses CloseActivityListener rather than this activity's onClick.
		btnClose.setOnClickListener(new CloseActivityListener(this));
		
		titleBar.setBackButton(this);
	}
	
	
	private void highlightItem(View v, int pos) {
		LinearLayout layout = (LinearLayout) v;
		
		TextView textView = (TextView) layout.findViewById(R.id.tv_individual_picker_item);
		layout.setBackgroundResource(R.drawable.bg_dashboard_selected_item_picker);
		textView.setTextColor(Color.parseColor("#3c9c65"));
	}
	
	private void showPicker() {
		
		// Builds a new grid, adapter and dialog on each call, while selectedIndex and
		// selectedItemView carry over from earlier picks.
		View contentView = View.inflate(this, R.layout.layout_individual_car_info_dashboard_picker, null);
		
		pickerGrid = (GridView) contentView.findViewById(R.id.gv_individual_car_info_dashboard_picker);
		
		// 设置点击时没有颜色
		pickerGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		SeriesListAdapter selectionAdapter = new SeriesListAdapter(this);
		
		pickerGrid.setAdapter(selectionAdapter);
		pickerGrid.setSelection(2);
		pickerGrid.setOnItemClickListener(this);
		
		pickerDialog = new AlertDialog.Builder(this).create();
		pickerDialog.setView(contentView, 0, 0, 0, 0);
		
		pickerDialog.show();
	}
	
	
	private CarSeriesVO selectedSeries;
	int brandId;
	int seriesId;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
			
			case 51:
				// Only resultCode 2 with a "carSeriesVO" extra is used; it replaces seriesId and
				// brandId, which the save button then sends.
				if (resultCode == 2) {
					selectedSeries = (CarSeriesVO) data.getSerializableExtra("carSeriesVO");
					
					if (data != null && selectedSeries != null) {
						// 界面数据填充
						Log.e("SeriesName", selectedSeries.getSeriesName()
								+ "                    dddddddddddddddddddddddddddddd");
						seriesId = selectedSeries.getCarSeriesId();
						brandId = selectedSeries.getBrandId();
						if (String.valueOf(seriesId) != null) {
							seriesNameView.setText(selectedSeries.getSeriesName());
						}
					} else {
						Log.e("chemi", "Return Data Invalid!!! ( resultData = " + selectedSeries + ")");
					}
				}
				break;
			
			
			default:
				break;
		}
		
	}
	
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.llayout_edit_car_series_brand:
				Intent intent = new Intent(this, RegistCarBrandActivity.class);
				startActivityForResult(intent, 51);
				break;
			case R.id.rl_love_car_edit_plate:
				showPicker();
				break;
			case R.id.btn_love_car_edit_save:
				String number = plateNumberInput.getText().toString();
				// Example: province "A" and typed "B1234" give "AB1234".
				String plateNumString = provinceView.getText().toString() + number;
				// Sends vehicle.getId() rather than the vehicleId field; LoveCarSaveCallback also
				// gets the plate string.
				saveTask = new VehicleUpdateTask(this,
						new LoveCarSaveCallback(this, plateNumString), vehicle.getId(), plateNumString, seriesId,
						brandId);
				saveTask.execute();
				break;
			
			
			case R.id.tv_submit_other_back:
				onBackPressed();
				break;
			default:
				break;
		}
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_love_car);
		
		LinearLayout lLayout = (LinearLayout) findViewById(R.id.love_car_edit_layout);
		lLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
		
		initTitleBar();
		
		Intent intent = getIntent();
		vehicle = (VehicleVO) intent.getSerializableExtra("vehicleApi1VO");
		vehicleId = intent.getIntExtra("vehicleId", 0);
		// These ids are what gets saved when no series is picked.
		brandId = vehicle.getBrandId();
		seriesId = vehicle.getCarSeriesId();
		
		// Runs after vehicle is read, since initViews dereferences it.
		initViews();
	}
	
	/**
	 * 车牌省份选项的点击处理
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// 选中当前选项，数据
		String province = provinceNames[pos];
		
		// Trace: a first pick at 3 with selectedIndex -1 highlights cell 3 only. A pick at 5 then
		// highlights 5 and deselects the stored cell 3 view. Picking 5 again restyles nothing.
		if (selectedIndex != pos) {
			// 高亮当前选项（View）
			highlightItem(v, pos);
			// 取消选中上一项
			if (selectedIndex != -1) {
				deselectItem(selectedItemView, selectedIndex);
			}
		}
		
		// 保存或者记录当前的选项（View）和选项值
		selectedItemView = v;
		selectedIndex = pos;
		
		// After the store, selectedIndex equals pos, so the province text is set and the dialog
		// closed on every click.
		if (selectedIndex != -1) {
			String selectedPro = provinceNames[selectedIndex];
			provinceView.setText(selectedPro);
		}
		
		if (pickerDialog != null) {
			pickerDialog.dismiss();
		}
		
	}
	
	View selectedItemView;
	/**
	 * -1 means no province cell has been picked yet.
	 */
	int selectedIndex = -1;
	
	
	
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
	
}
