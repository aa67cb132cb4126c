/*
 * Filter picker for nearby events. Three grids offer time range, type and order, filled by
 * fillOptions. The screen starts from the rangeTime, type and orderBy extras (defaults 4, 0, 1).
 * Each tap stores the position in a static selected index and position plus one as the query
 * value. The done button and the title text button both run
 * NearbyActivitiesSelectorCloseClickListener, while back and cancel just close.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.evvaro.chemi.adapter.SelectorTextAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.view.HomeGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * NearbyActivitiesSelectorActivity
 * 
 */
public class NearbyActivitiesSelectorActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TitleBar titleBar;

	/**
	 * Static, so these outlive the activity and are shared by every instance; -1 means nothing
	 * picked yet, and the intent extras do not reset them.
	 */
	public static int selectedRange = -1;
	public static int selectedType = -1;
	public static int selectedOrder = -1;

	private SelectorTextAdapter rangeAdapter;
	private SelectorTextAdapter typeAdapter;
	private SelectorTextAdapter orderAdapter;

	/**
	 * Option lists for the three grids, filled once by fillOptions.
	 */
	public List<String> rangeOptions = new ArrayList<String>();
	public List<String> typeOptions = new ArrayList<String>();
	public List<String> orderOptions = new ArrayList<String>();

	// 查询参数
	int rangeTime = 4;
	int type = 0;
	int orderBy = 1;

	/**
	 * 加载Grid视图
	 */
	private void initGrids() {

		// fillOptions appends rather than replaces, so it runs once before the adapters are built.
		fillOptions();

		Button CloseBn = (Button) findViewById(R.id.nearby_activities_selector_done);
		CloseBn.setOnClickListener(this);
		Button CancelBn = (Button) findViewById(R.id.nearby_activities_selector_cancel);
		CancelBn.setOnClickListener(this);

		HomeGridView rangeGridView = (HomeGridView) findViewById(R.id.nearby_activities_selector_range);
		HomeGridView orderGridView = (HomeGridView) findViewById(R.id.nearby_activities_selector_order);
		HomeGridView typeGridView = (HomeGridView) findViewById(R.id.nearby_activities_selector_type);

		rangeAdapter = new SelectorTextAdapter(this, rangeOptions, 1);
		typeAdapter = new SelectorTextAdapter(this, typeOptions, 2);
		orderAdapter = new SelectorTextAdapter(this, orderOptions, 3);

		rangeGridView.setAdapter(rangeAdapter);
		typeGridView.setAdapter(typeAdapter);
		orderGridView.setAdapter(orderAdapter);

		rangeGridView.setOnItemClickListener(this);
		typeGridView.setOnItemClickListener(this);
		orderGridView.setOnItemClickListener(this);
	}


	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titleBar));
		titleBar.setTitle(R.string.nearby_activities_title);
		titleBar.setBackButton(this);
		titleBar.setTextButton(
				this,
				new NearbyActivitiesSelectorCloseClickListener(this),
				getResources().getString(R.string.department_to_my_parent_department));
	}


	public void fillOptions() {
		// Codes are position plus one: 本周 → 1, 本月 → 2, 一月后 → 3, 不限 → 4, the default rangeTime.
		rangeOptions.add("本周");
		rangeOptions.add("本月");
		rangeOptions.add("一月后");
		rangeOptions.add("不限");

		// 官方 → 1, 个人 → 2, 不限 → 3; the default type 0 matches none of these.
		typeOptions.add("官方");
		typeOptions.add("个人");
		typeOptions.add("不限");

		// 热门 → 1, the default orderBy, and 距离 → 2.
		orderOptions.add("热门");
		orderOptions.add("距离");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleBackButton: {
				onBackPressed();
				break;
			}

			// Done sends the choices back as the title bar's button does; cancel just closes.
			case R.id.nearby_activities_selector_done: {
				new NearbyActivitiesSelectorCloseClickListener(this).onClick(v);
				break;
			}

			case R.id.nearby_activities_selector_cancel: {
				onBackPressed();
				break;
			}

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_car_tribe_activities_item);

		// Each value falls back to its field default when the caller did not send it.
		rangeTime = getIntent().getIntExtra("rangeTime", rangeTime);
		type = getIntent().getIntExtra("type", type);
		orderBy = getIntent().getIntExtra("orderBy", orderBy);

		initTitleBar();
		initGrids();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid's view id tells the three grids apart, since all share this listener.
		switch (parent.getId()) {
			case R.id.nearby_activities_selector_range: {
				selectedRange = position;
				rangeTime = position + 1;
				// Redraws this grid after its selection changes.
				rangeAdapter.notifyDataSetChanged();
				break;
			}

			case R.id.nearby_activities_selector_type: {
				selectedType = position;
				type = position + 1;
				typeAdapter.notifyDataSetChanged();
				break;
			}

			case R.id.nearby_activities_selector_order: {
				selectedOrder = position;
				orderBy = position + 1;
				orderAdapter.notifyDataSetChanged();
				break;
			}
			
			default:
				break;
		}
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
