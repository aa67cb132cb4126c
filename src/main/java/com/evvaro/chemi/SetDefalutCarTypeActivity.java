/*
 * Lets the user pick one vehicle from the list passed in the intent extra "list". The ListView
 * runs in single-choice mode, and the adapter and DefaultCarTypeItemClickListener both get this
 * activity so they can read and update the shared fields vehicles, selectedVehicle and
 * selectedPosition, which starts at -1.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.widget.ListView;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SetDefalutCarTypeActivity extends BaseActivity{
	
	private TitleBar titleBar;
	List<VehicleVO> vehicles;				//车辆列表
	VehicleViewHolder vehicleAdapterHolder;
	VehicleVO selectedVehicle;
	VehicleListAdapter carTypeAdapter; // list 适配器
    int selectedPosition = -1;
    ListView carListView;
    MyApplication app;
    private int choiceMode = ListView.CHOICE_MODE_SINGLE;
    
	/**
	 * 初始化顶部标题
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.titleBar));
		titleBar.setTitle(R.string.text_set_default_car_type);
		titleBar.setBackButton(this);
	}
    
	/**
	 * 初始化listView
	 */
	private void initListView() {
        carListView = (ListView) this.findViewById(R.id.lvModel);
        
        // With a null or empty list no adapter or click listener is attached, and the list stays
        // blank.
        if(vehicles != null && vehicles.size() > 0){
            this.carTypeAdapter = new VehicleListAdapter(this, this);
            carListView.setAdapter(carTypeAdapter);
            carListView.setChoiceMode(this.choiceMode);
            carListView.setOnItemClickListener(new DefaultCarTypeItemClickListener(this));
        }
    }
    
    /**
     * Call on activity start
     */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.set_default_car_type);
		// Unchecked cast of whatever was stored under "list"; it must run before initListView,
		// which tests it.
		vehicles = (List<VehicleVO>) getIntent().getSerializableExtra("list");
		
        this.initTitleBar();
        this.initListView();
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
