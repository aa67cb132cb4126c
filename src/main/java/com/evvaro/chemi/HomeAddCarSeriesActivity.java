/*
 * Edits the list of car series shown on the home screen. It loads the followed series, adds picks
 * from RegistCarBrandActivity, removes rows by swipe and submits the whole list. Every change to
 * seriesItems is followed by handler message 0, which redraws the list through CarSeriesHandler2.
 * Removing a followed series asks for confirmation and then calls the server through unsubscribe.
 * A series added here but not yet submitted is marked as not followed.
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
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.CarSeriesTask;
import com.evvaro.chemi.task.HomeDeleteCarTask;
import com.evvaro.chemi.task.HomeFollowCarTask;
import com.evvaro.chemi.view.CustomToast;
import com.shjp.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“我的车系”标签的编辑页（HomeFragment 以请求码 10 打开）：列出已关注的车系，
 * 可从车型选择页添加，左滑删除（已关注的先确认取消关注），“完成”提交全部车系，
 * 成功后以结果码 2 关闭，HomeFragment 随之重新加载车系标签。
 */
public class HomeAddCarSeriesActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the series picker. Its result is accepted only with result code 2.
	 */
	private static final int REQUEST_CAR_SERIES = 51;

	private TitleBar titleBar;

	List<CarSeriesVO> seriesItems = new ArrayList<CarSeriesVO>();
	CarSeriesAdapter seriesAdapter;
	SwipeMenuListView seriesList;
	Handler handler = new CarSeriesHandler2(this);

	/** 加载首页已关注的车系 */
	CarSeriesTask seriesListTask;
	/** 提交关注的车系 */
	HomeFollowCarTask subscribeTask;
	/** 取消关注一个车系 */
	HomeDeleteCarTask unsubscribeTask;
	/** 提交请求进行中，期间忽略“完成” */
	boolean subscribing = false;

	/**
	 * Converts dp to pixels using the display density and truncates the result. For example, 90 dp
	 * at density 1.5 gives 135 px.
	 */
	int dipToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void initTitleBar() {
		// The title bar views come from the action bar's custom view rather than from this layout.
		titleBar = new TitleBar(getActionBar().getCustomView());
		titleBar.setTitle("我的车系");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new CarSeriesSubmitListener(this), "完成");
	}

	private void initViews() {
		seriesList = (SwipeMenuListView) findViewById(R.id.home_series_listview);
		seriesList.setMenuCreator(new DeleteSwipeMenuCreator(this));
		seriesList.setOnMenuItemClickListener(new CarSeriesSwipeListener(this));
		Button addButton = (Button) findViewById(R.id.home_series_add_button);
		addButton.setText("添加车系");
		addButton.setOnClickListener(this);
		// The first handler message creates the adapter; send one so an empty list is shown too.
		handler.sendEmptyMessage(0);
	}

	private void loadSeries() {
		seriesListTask = new CarSeriesTask(this, new RefreshCarSeriesCallback(this));
		seriesListTask.execute();
	}

	/**
	 * 提交列表中的全部车系（ids 以逗号分隔）。
	 */
	void subscribeSeries(String ids) {
		// Raised before the task starts, so there is no window in which a second submit could slip
		// through.
		subscribing = true;
		subscribeTask = new HomeFollowCarTask(new AddCarSeriesCallback(this), ids);
		subscribeTask.execute();
	}

	/**
	 * 删除已关注的车系前先确认。
	 */
	void deleteSubscribed(CarSeriesVO carSeries) {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定取消关注" + carSeries.getSeriesName() + "吗？")
				.setPositiveButton("确定", new DeleteCarSeriesDialogListener(this, carSeries))
				.setNegativeButton("取消", new DialogDismissListener(this))
				.show();
	}

	/**
	 * 取消关注该车系，成功后从列表移除。
	 */
	void unsubscribe(CarSeriesVO carSeries) {
		// The callback receives the series itself, so it can remove exactly that row once the
		// server agrees. The id goes to the task as a String.
		unsubscribeTask = new HomeDeleteCarTask(new DeleteCarSeriesCallback(this, carSeries),
				String.valueOf(carSeries.getCarSeriesId()));
		unsubscribeTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_series_add_button:
			startActivityForResult(new Intent(this, RegistCarBrandActivity.class), REQUEST_CAR_SERIES);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a pick with result code 2 and an intent counts. Backing out of the picker changes
		// nothing.
		if (requestCode == REQUEST_CAR_SERIES && resultCode == 2 && data != null) {
			CarSeriesVO picked = (CarSeriesVO) data.getSerializableExtra("carSeriesVO");
			// Id 0 is treated as no real selection and ignored.
			if (picked == null || picked.getCarSeriesId() == 0) {
				return;
			}
			for (CarSeriesVO vo : seriesItems) {
				// Duplicates are found by series id, so the same series cannot appear twice.
				if (vo.getCarSeriesId() == picked.getCarSeriesId()) {
					CustomToast.showToastMessage(this, "该车系已添加");
					return;
				}
			}
			// Not subscribed yet: a swipe removes it from the list without a request.
			picked.setDingyue(false);
			// Added only locally. The server hears of it when the whole list is submitted.
			seriesItems.add(picked);
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_add_car_series);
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
