/*
 * Manages the car series the current account follows. onCreate sets up the title bar and swipe
 * list, posts handler message 0 so CarSeriesHandler draws the list even while it is empty, then
 * loadSeries fetches the followed series for the stored account id. A series picked in
 * RegistCarBrandActivity is appended as not yet followed. Swipe deletes and the confirm dialog go
 * through unsubscribe, and the "完成" button's listener submits ids through addCarSeries. The series
 * list is shared state read and changed by the handler, callbacks and listeners; message 0 redraws
 * it after each change.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.evvaro.chemi.adapter.CarSeriesAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.CarSeriesListTask2;
import com.evvaro.chemi.task.CarSeriesSubscribeTask;
import com.evvaro.chemi.task.CarSeriesUnsubscribeTask;
import com.shjp.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间的关注车系：列出已关注的车系，可从车型选择页添加，左滑删除（已关注的先确认取消关注），
 * “完成”提交全部车系。返回时以结果码 10 通知 PersonalHomeFragment 刷新。
 */
public class AddCarSeriesActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the car series picker; onActivityResult reacts only to this code.
	 */
	private static final int REQUEST_CAR_SERIES = 51;

	private TitleBar titleBar;

	/** 车系列表（已关注的和新添加的） */
	List<CarSeriesVO> series = new ArrayList<CarSeriesVO>();
	CarSeriesAdapter seriesAdapter;
	SwipeMenuListView seriesListView;
	/**
	 * Message 0 redraws the list from series.
	 */
	Handler handler = new CarSeriesHandler(this);

	/** 加载已关注的车系 */
	CarSeriesListTask2 loadTask;
	/** 取消关注一个车系 */
	CarSeriesUnsubscribeTask unsubscribeTask;
	/** 关注列表中的车系 */
	CarSeriesSubscribeTask subscribeTask;

	/**
	 * Converts dp to pixels with the screen density and truncates; for example, 10 dp at density
	 * 2.0 gives 20 px.
	 */
	int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void initTitleBar() {
		titleBar = new TitleBar(getActionBar().getCustomView());
		titleBar.setTitle("关注车系");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new AddCarSeriesSubmitListener(this), "完成");
	}

	private void initViews() {
		seriesListView = (SwipeMenuListView) findViewById(R.id.add_series_listview);
		seriesListView.setMenuCreator(new AddCarSeriesSwipeMenuCreator(this));
		seriesListView.setOnMenuItemClickListener(new AddCarSeriesSwipeListener(this));
		Button addButton = (Button) findViewById(R.id.add_series_button);
		addButton.setText("添加车系");
		addButton.setOnClickListener(this);
		// The first handler message creates the adapter; send one so an empty list is shown too.
		handler.sendEmptyMessage(0);
	}

	private void loadSeries() {
		// Fetches the followed series for the account id stored in AppPrefs.
		loadTask = new CarSeriesListTask2(new LoadCarSeriesCallback(this), AppPrefs.getAccountId());
		loadTask.execute();
	}

	/**
	 * 关注列表中的全部车系（ids 以逗号分隔）。
	 */
	void addCarSeries(String ids) {
		// ids must already be joined with commas; they are sent exactly as given.
		subscribeTask = new CarSeriesSubscribeTask(new AddCarSeriesCallback2(this), ids);
		subscribeTask.execute();
	}

	/**
	 * 确认框的“确定”：取消关注该车系，成功后从列表移除。
	 */
	void unsubscribe(CarSeriesVO carSeries) {
		// The row object goes to the callback so that, on success, that exact item can be removed
		// from series.
		unsubscribeTask = new CarSeriesUnsubscribeTask(new CarSeriesDeleteCallback(this, carSeries),
				String.valueOf(carSeries.getCarSeriesId()));
		unsubscribeTask.execute();
	}

	/**
	 * 删除已关注的车系前先确认。
	 */
	void showUnsubscribeDialog(CarSeriesVO carSeries) {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定取消关注" + carSeries.getSeriesName() + "吗？")
				.setPositiveButton("确定", new AddCarSeriesClickListener(this, carSeries))
				.setNegativeButton("取消", new AddCarSeriesDismissListener(this))
				.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_series_button:
			// The picked series comes back in onActivityResult under REQUEST_CAR_SERIES.
			startActivityForResult(new Intent(this, RegistCarBrandActivity.class), REQUEST_CAR_SERIES);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 with data is accepted; any other result, including leaving the picker
		// with back, changes nothing.
		if (requestCode == REQUEST_CAR_SERIES && resultCode == 2 && data != null) {
			CarSeriesVO picked = (CarSeriesVO) data.getSerializableExtra("carSeriesVO");
			// A missing object or an id of 0 is treated as no selection.
			if (picked == null || picked.getCarSeriesId() == 0) {
				return;
			}
			// Duplicates are found by id, so picking a series already in the list leaves the list
			// unchanged.
			for (CarSeriesVO vo : series) {
				if (vo.getCarSeriesId() == picked.getCarSeriesId()) {
					return;
				}
			}
			// Not subscribed yet: a swipe removes it from the list without a request.
			picked.setDingyue(false);
			series.add(picked);
			// Redraws the list so the new row appears.
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onBackPressed() {
		// PersonalHomeFragment reloads on result code 10.
		setResult(10);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_car_series);
		initTitleBar();
		initViews();
		loadSeries();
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
