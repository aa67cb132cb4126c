/*
 * Lists the user's cars for one category chosen by the identifyType extra: "3" means the user's
 * own cars, and other values mean intention cars. Labels, item clicks, the returned result code
 * and the create flag all depend on that value. VehicleSearchTask fetches into the shared vehicles
 * list, and refreshList or updateEmptyState set the empty and add layouts from its size. Adding
 * goes through RegistCarBrandActivity (request 51), choosing a default through
 * SetDefalutCarTypeActivity (request 1), and request 440 carries an edited vehicle. Each of these
 * starts a create or update task whose callback receives this activity. On back, the caller gets
 * the default vehicle and a flag for an empty list.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.VehicleAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.VehicleCreateTask;
import com.evvaro.chemi.task.VehicleDeleteTask;
import com.evvaro.chemi.task.VehicleSearchTask;
import com.evvaro.chemi.task.VehicleUpdateTask2;
import com.evvaro.chemi.view.CustomToast;
import com.shjp.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的爱车，我的意向车
 * 
 */
public class MyLoveCarActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleBar titleBar;
	VehicleSearchTask queryTask;
	VehicleAdapter adapter;
	private SwipeMenuListView carListView;// 显示爱车
	private TextView emptyText;
	private LinearLayout emptyLayout;
	private RelativeLayout addLayout;// 添加布局
	private VehicleVO defaultVehicle;
	VehicleUpdateTask2 saveTask;
	IndividualFetchTask userRefreshTask;
	private CarSeriesVO selectedSeries;
	VehicleCreateTask addTask;
	private int seriesId;
	private int brandId;
	VehicleDeleteTask deleteTask;
	/**
	 * The shared vehicle list, emptied before each load; refreshList takes element 0 as the
	 * default vehicle.
	 */
	List<VehicleVO> vehicles = new ArrayList<VehicleVO>();
	private CacheIndividualManager individualCache = CacheIndividualManager
			.getInstance();
	/**
	 * 车辆类型："3" 为我的爱车，其他为意向车
	 */
	private String identifyType = "";
	/**
	 * onBackPressed sets this to "clpp" when the list is empty and to "" otherwise, then returns
	 * it as the clppsize extra.
	 */
	String clppStatus = "";
	List<VehicleVO> unusedVehicles = new ArrayList<VehicleVO>();
	List<VehicleVO> pendingVehicles = new ArrayList<VehicleVO>();

	/**
	 * Converts dp to pixels using the screen density and truncates, e.g. 10 dp at density 1.5
	 * gives 15 px.
	 */
	int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	private void initListView() {
		carListView = (SwipeMenuListView) findViewById(R.id.my_car_listview);
		emptyLayout = (LinearLayout) findViewById(R.id.car_empty_layout);
		addLayout = (RelativeLayout) findViewById(R.id.add_layout);
		addLayout.setOnClickListener(this);
		emptyText = (TextView) findViewById(R.id.my_car_text);
		Button btn = (Button) findViewById(R.id.add_car_btn);
		// Only own-car mode sets an item click listener on the list; intention mode sets none.
		if (identifyType.equals("3")) {// 我的爱车
			btn.setText("添加爱车");
			emptyText.setText("您现在还没有爱车，赶快添加吧~");
			carListView
					.setOnItemClickListener(new MyLoveCarItemClickListener(this));
		} else {
			btn.setText("添加意向车");
			emptyText.setText("您现在还没有意向车，赶快添加吧~");
		}
		btn.setOnClickListener(this);

	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout_titlebar));
		titleBar.setTitle(R.string.title_my_car);
		LinearLayout sureLayout = (LinearLayout) findViewById(R.id.layout_titlebar_sure);
		// The title bar's sure area is made visible, and onClick treats a tap on it like back.
		sureLayout.setVisibility(View.VISIBLE);
		sureLayout.setOnClickListener(this);
		if (identifyType.equals("3")) {// 我的爱车
			titleBar.setTitle(R.string.title_my_car);
		} else {
			titleBar.setTitle(R.string.title_intention_car);
		}
	}

	/**
	 * For zero vehicles it shows only the empty message. For exactly one it hides the empty
	 * layout. For two or more it shows the empty layout with its text hidden and the add layout
	 * visible, so a default can be picked. The adapter, swipe menu creator and menu listener are
	 * made on the first call only; later calls only call notifyDataSetChanged.
	 */
	final void refreshList() {
		if (vehicles == null || vehicles.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			addLayout.setVisibility(View.GONE);
		} else {
			// The first vehicle becomes the default returned on back, so list order decides which
			// car that is.
			defaultVehicle = vehicles.get(0);
			if (vehicles.size() == 1) {
				emptyLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
				addLayout.setVisibility(View.VISIBLE);
			}
		}

		if (adapter == null) {
			adapter = new VehicleAdapter(MyLoveCarActivity.this, vehicles,
					identifyType);

			MyLoveCarSwipeCreator creator = new MyLoveCarSwipeCreator(this);

			// set creator
			carListView.setMenuCreator(creator);
			// listener item click event
			carListView
					.setOnMenuItemClickListener(new MyLoveCarSwipeItemClickListener(
							this));
			carListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Clears the list before a new search task starts; the task gets identifyType to choose the
	 * category.
	 */
	final void loadVehicles() {
		vehicles.clear();
		queryTask = new VehicleSearchTask(this, new MyLoveCarLoadCallback(this),
				identifyType);
		queryTask.execute();
	}

	/**
	 * Applies the same visibility rules as refreshList but leaves the adapter and the default
	 * vehicle alone.
	 */
	final void updateEmptyState() {
		if (vehicles == null || vehicles.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			addLayout.setVisibility(View.GONE);
		} else {
			if (vehicles.size() == 1) {
				emptyLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
				addLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from the default-car screen, 51 from the brand picker, and 440 carries
		// edited fields as strings. Other request codes fall through to handler message 1 after
		// the switch. With data, case 440 posts message 1 itself and again after the switch;
		// without data it returns before posting.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				defaultVehicle = (VehicleVO) data
						.getSerializableExtra("setVehicleDefault");
				Log.e("TAG",
						defaultVehicle.getId() + "."
								+ defaultVehicle.getPlateNum() + "."
								+ defaultVehicle.getCarSeriesId() + "."
								+ defaultVehicle.getBrandId());
				if (null != defaultVehicle) {
					// Saves the chosen default with its id, plate, series and brand; the trailing
					// 1 is passed unchanged to VehicleUpdateTask2.
					saveTask = new VehicleUpdateTask2(this,
							new MyLoveCarSaveCallback(this),
							defaultVehicle.getId(),
							defaultVehicle.getPlateNum(),
							defaultVehicle.getCarSeriesId(),
							defaultVehicle.getBrandId(), 1);
					saveTask.execute();
				}
			}
			break;
		// 添加爱车,意向车
		case 51:
			// The brand picker reports a chosen series with result code 2, not RESULT_OK.
			if (resultCode == 2) {
				selectedSeries = (CarSeriesVO) data
						.getSerializableExtra("carSeriesVO");
				if (data != null && selectedSeries != null) {
					seriesId = selectedSeries.getCarSeriesId();
					brandId = selectedSeries.getBrandId();
					if (String.valueOf(seriesId) != null) {
						VehicleVO vo = new VehicleVO();
						vo.setBrandId(brandId);
						vo.setCarSeriesId(seriesId);
						vo.setBrandName(selectedSeries.getBrandName());
						vo.setSeriesName(selectedSeries.getSeriesName());
						vo.setDatanum(1);
						Log.d("TAG", vo.getBrandName() + vo.getSeriesName()
								+ vo.getBrandId() + "...." + vo.getDatanum());
						// clic_type is 1 only for own cars ("3"); "1", "2" and any other value
						// leave it at 0.
						int clic_type = 0;
						if (identifyType.equals("1")
								|| identifyType.equals("2")) {
							clic_type = 0;
						} else if (identifyType.equals("3")) {
							clic_type = 1;
						}

						// The new vehicle is created with an empty plate string.
						addTask = new VehicleCreateTask(this,
								new MyLoveCarAddCallback(this), seriesId,
								brandId, "", clic_type);
						addTask.execute();
					}
				} else {
					Log.e("TAG", "Return Data Invalid!!! ( resultData = "
							+ selectedSeries + ")");
				}
				Log.e("TAG", "Return Data Invalid!!! ( resultData = "
						+ selectedSeries + ")........."
						+ selectedSeries.toString());
			}
			break;
		case 440:
			if (data != null) {
				// The ids arrive as string extras parsed by Integer.valueOf, so a missing or
				// non-numeric extra throws NumberFormatException.
				int seriseId = Integer.valueOf(data
						.getStringExtra("seriseId"));
				int brandId = Integer
						.valueOf(data.getStringExtra("brandId"));
				String plateNum = data.getStringExtra("plateNum");
				int ID = Integer.valueOf(data.getStringExtra("Id"));
				Log.e("TAG", seriseId + "." + brandId + "." + plateNum + "."
						+ ID);
				// This update reports to MyLoveCarDeleteCallback, not the save callback used for
				// request 1.
				saveTask = new VehicleUpdateTask2(this,
						new MyLoveCarDeleteCallback(this), ID, plateNum,
						seriseId, brandId, 1);
				saveTask.execute();
				handler.sendEmptyMessage(1);
				break;
			}
			return;
		}
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onBackPressed() {
		if (vehicles.size() <= 0) {
			clppStatus = "clpp";
		} else {
			clppStatus = "";
		}
		// The result code depends on the mode: "3" gives 8, "2" gives 9 and "1" gives 10; any
		// other identifyType sets no result here.
		if (identifyType.equals("3")) {
			Intent data3 = new Intent();
			data3.putExtra("setVehicleDefault", defaultVehicle);
			data3.putExtra("clppsize", clppStatus);
			Log.d("TAG", clppStatus + "........");
			this.setResult(8, data3);
		} else if (identifyType.equals("2")) {
			Intent data2 = new Intent();
			data2.putExtra("setVehicleDefault", defaultVehicle);
			data2.putExtra("clppsize", clppStatus);
			this.setResult(9, data2);
		} else if (identifyType.equals("1")) {
			Intent data1 = new Intent();
			data1.putExtra("setVehicleDefault", defaultVehicle);
			data1.putExtra("clppsize", clppStatus);
			this.setResult(10, data1);
		}

		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.add_car_btn:
			// Adding is capped at three vehicles; with three or more loaded, only a toast is
			// shown.
			if (vehicles.size() >= 3) {
				CustomToast.showToastMessage(MyLoveCarActivity.this,
						"您只能添加三辆车！！！");
			} else {
				intent = new Intent(this, RegistCarBrandActivity.class);
				startActivityForResult(intent, 51);
			}
			break;
		case R.id.layout_titlebar_sure:
			onBackPressed();
			break;
		case R.id.add_layout:
			intent = new Intent(this, SetDefalutCarTypeActivity.class);
			// vehicles is an ArrayList, so the cast to Serializable holds and the whole list goes
			// to the default-car screen.
			intent.putExtra("list", (Serializable) vehicles);
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycar_new);
		// identifyType must be read before initTitleBar and initListView, which pick titles,
		// labels and listeners from it.
		identifyType = getIntent().getStringExtra("identifyType");
		initTitleBar();
		initListView();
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

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);

	}

	/**
	 * MyLoveCarHandler receives this activity; onActivityResult posts message 1 to it after
	 * handling a result.
	 */
	Handler handler = new MyLoveCarHandler(this);
}
