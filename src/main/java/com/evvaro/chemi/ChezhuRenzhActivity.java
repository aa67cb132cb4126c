/*
 * Starts the vehicle certification flow. onCreate loads the user's vehicles with search type "3"
 * through a task whose callback wraps this activity, and the choose-vehicle button shows them in a
 * dialog with confirm, dismiss and item-click listeners. The submit button moves on to
 * ChezhuRenzhTwoActivity under request code 2, passing the incoming type and the selected
 * vehicleId. When that step returns, this activity reports result 1 and finishes.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.VehicleAdapter2;
import com.evvaro.chemi.adapter.VehicleViewHolder2;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.VehicleSearchTask;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChezhuRenzhActivity extends Activity implements View.OnClickListener
{
	private TitleBar titleBar;
	private TextView selectButton;
	private int screenHeight;
	private TextView submitButton;
	private TextView emptyText;
	private ListView vehicleListView;
	AlertDialog popupDialog;
	VehicleSearchTask searchTask;
	List<VehicleVO> vehicleList;
	private VehicleAdapter2 vehicleAdapter; 
    VehicleViewHolder2 selectedHolder;
    /**
     * Starts at 0; submit proceeds only once it is positive, otherwise a toast asks the user to
     * choose a vehicle.
     */
    int vehicleId = 0;
    /**
     * Read from the launching intent with default 1 and passed on unchanged to the next step.
     */
    int type = 0;
	private String searchType = "3";
	
    Handler handler = new ChezhuRenzhHandler(this);
	
	private void initTitleBar()
	{
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.title_chezhuzhaignzheng);
		titleBar.setBackButton(this);
	}
	
	private void initViews()
	{
		selectButton = (TextView) findViewById(R.id.chooseVehicle);
		submitButton = (TextView) findViewById(R.id.subCertification);
		selectButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);	
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		Log.v("displayHeight>>>>>>",String.valueOf(screenHeight));
	}
	
	/**
	 * Results arrive through VehicleListCallback; until then vehicleList is null.
	 */
	private void loadVehicles(){
		searchTask = new VehicleSearchTask(this, new VehicleListCallback(this),this.searchType);
		searchTask.execute();
	 }
	
	/**
	 * Builds a new dialog and adapter on every call from the current vehicleList; a null or empty
	 * list shows the description text in place of the list. The inflated view is returned, but
	 * onClick ignores it.
	 */
	private View showVehiclePopup(){
		Log.v("initPopView>>>>>>>>>>>>>>>>","没反应？！");
		View popView = View.inflate(this, R.layout.popup_vehicle, null);
		emptyText = (TextView) popView.findViewById(R.id.listDesc);
		vehicleListView = (ListView) popView.findViewById(R.id.vehicleList);
		
		vehicleAdapter = new VehicleAdapter2(this, vehicleList);
		if(vehicleList==null || vehicleList.size()==0){
			emptyText.setVisibility(View.VISIBLE);
			vehicleListView.setVisibility(View.GONE);
		}
		else{
			emptyText.setVisibility(View.GONE);
			vehicleListView.setVisibility(View.VISIBLE);
		}

		Button okBtn = (Button) popView.findViewById(R.id.rightButton);
		Button cancelBtn = (Button) popView.findViewById(R.id.leftButton);
		okBtn.setOnClickListener(new ChezhuRenzhConfirmClickListener(this));
		cancelBtn.setOnClickListener(new ChezhuRenzhDismissClickListener(this));

		popupDialog = new android.app.AlertDialog.Builder(this).create();
		popupDialog.setView(popView, 0, 0, 0, 0);
		popupDialog.show();
		
		vehicleListView.setVerticalScrollBarEnabled(false);
		
		// The adapter is attached after show(), and item taps go to VehicleItemClickListener.
		vehicleListView.setAdapter(vehicleAdapter);
		vehicleListView.setOnItemClickListener(new VehicleItemClickListener(this));
		
		return popView;
	 }
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the second step under request 2, whatever its result code, ends this
		// screen with result 1 for its caller.
		switch (requestCode){
        	case 2:
        		setResult(1);
                finish();
                break;
		}
	}

	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.chooseVehicle:
			showVehiclePopup();
			break;
		case R.id.subCertification:
			if(vehicleId>0){
				Intent intent = new Intent();
				intent.setClass(ChezhuRenzhActivity.this, ChezhuRenzhTwoActivity.class);
				// Both type and vehicleId are sent as int extras.
				intent.putExtra("type",type);
				intent.putExtra("vehicleId",vehicleId);
				startActivityForResult(intent, 2);
			}
			else CustomToast.showToastMessage(this, "请选择爱车！");
			
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chezhuzhaignzheng);		
		MyApplication.activityStack.pushActivity(this);
		
		Intent intent = getIntent();
		type=intent.getIntExtra("type", 1);
						
		initTitleBar();
		initViews();
		loadVehicles();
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
	
	
}
