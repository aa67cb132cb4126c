/*
 * Lets the user collect car series and brands in two grids and subscribe to them. Each grid is
 * seeded in onViewCreated with a "+" placeholder at index 0. Picks arrive through onActivityResult
 * and are appended unless one with the same name is already listed. The confirm button joins the
 * ids after the placeholder into comma lists for NiurenCarseriesSubTask, while separate tasks
 * cancel a single currentBrand or currentSeries. onCreate starts CarSeriesListTask before any view
 * exists, but the lists and adapters only exist once onViewCreated has run.
 */
package com.evvaro.chemi.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.CarSeriesListTask;
import com.evvaro.chemi.task.NiurenBrandCancelTask;
import com.evvaro.chemi.task.NiurenCarSeriesCancelTask;
import com.evvaro.chemi.task.NiurenCarseriesSubTask;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 牛人的订阅页面
 */
@SuppressLint("HandlerLeak")
public class CarSubscribeFragment extends Fragment implements OnClickListener {

	private View rootView;

	/**
	 * Both lists are created in onViewCreated and hold the "+" placeholder at index 0 from the
	 * start, so every method that reads them needs the view to have been created first.
	 */
	ArrayList<CarSeriesVO> selectedSeries;
	ArrayList<CarBrandVO> selectedBrands;
	CarSeriesAdapter seriesAdapter;
	CarBrandAdapter brandAdapter;

	NiurenCarSeriesCancelTask seriesCancelTask; // 取消某个车系的关注
	NiurenBrandCancelTask brandCancelTask;
	CarSeriesVO currentSeries;
	CarBrandVO currentBrand;

	List<CarSeriesVO> seriesList;
	List<CarBrandVO> brandList;

	CarSeriesListTask brandListTask;
	NiurenCarseriesSubTask subscribeTask;
	private GridView seriesGrid;
	private GridView brandGrid;
	private Button confirmButton;

	/**
	 * Receives message 0 to redraw the brand grid and message 1 to redraw the series grid.
	 */
	Handler handler = new SubscribeHandler(this);

	Context context;

	public CarSubscribeFragment() {

	}

	/**
	 * Confirming the dialog hands where to ConfirmDialogListener, and cancelling goes to
	 * DismissDialogListener.
	 */
	final void showSubscribeDialog(String message, int where) {
		AlertDialog.Builder cancelDialogBuilder = new AlertDialog.Builder(
				getActivity());
		cancelDialogBuilder.setTitle("订阅主页");
		cancelDialogBuilder.setMessage(message);
		cancelDialogBuilder.setPositiveButton("确定",
				new ConfirmDialogListener(this, where)).setNegativeButton("取消",
				new DismissDialogListener(this));

		cancelDialogBuilder.show();
	}

	/**
	 * Runs CarSeriesListTask for the stored account id; its result reaches this fragment through
	 * CarListLoadCallback.
	 */
	final private void loadBrands() {
		brandListTask = new CarSeriesListTask(new CarListLoadCallback(this),
				AppPrefs.getAccountId());
		brandListTask.execute();
	}

	final private void submitSubscription() {
		// Once onViewCreated has run, each list already holds its placeholder, so this check
		// passes; the guard against submitting nothing is in onClick.
		if (selectedSeries.size() != 0 || selectedBrands.size() != 0) {
			StringBuilder brandIdList = new StringBuilder();
			// Starting at 1 skips the "+" placeholder; e.g. brands ["+", id 5, id 9] give "5,9"
			// once the trailing comma is trimmed, and a list holding only the placeholder gives an
			// empty string.
			for (int i = 1; i < selectedBrands.size(); i++) {
				brandIdList.append(selectedBrands.get(i).getBrandId() + ",");
			}
			if (brandIdList.length() > 0) {
				brandIdList.deleteCharAt(brandIdList.length() - 1);
			}

			StringBuilder seriesIdList = new StringBuilder();

			for (int i = 1; i < selectedSeries.size(); i++) {
				seriesIdList.append(selectedSeries.get(i).getCarSeriesId()
						+ ",");
			}
			if (seriesIdList.length() > 0) {
				seriesIdList.deleteCharAt(seriesIdList.length() - 1);
			}
			// Both id strings, either of which may be empty, go to the task, and its outcome is
			// handled by SubscribeResultCallback.
			subscribeTask = new NiurenCarseriesSubTask(
					new SubscribeResultCallback(this), brandIdList.toString(),
					seriesIdList.toString());
			subscribeTask.execute();
		}
	}

	/**
	 * This cancels the subscription to currentBrand, which must be set before the
	 * call.
	 */
	public void unsubscribeBrand() {
		brandCancelTask = new NiurenBrandCancelTask(new DeleteBrandCallback(
				this), currentBrand.getBrandId() + "");
		brandCancelTask.execute();
	}

	/**
	 * Like unsubscribeBrand, this needs currentSeries set beforehand; its id is sent as text and
	 * the outcome goes to DeleteSeriesCallback.
	 */
	public void unsubscribeSeries() {
		seriesCancelTask = new NiurenCarSeriesCancelTask(
				new DeleteSeriesCallback(this),
				currentSeries.getCarSeriesId() + "");
		seriesCancelTask.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that come back without an Intent are ignored whatever their codes.
		if (data != null) {
			switch (requestCode) {
			// Request 1001 returns a series under the extra carSeriesVO; duplicates are found by
			// series name, so a second pick with the same name only shows a toast and leaves the
			// list unchanged.
			case 1001: {
				CarSeriesVO carSeriesVO = (CarSeriesVO) data
						.getSerializableExtra("carSeriesVO");
				if (carSeriesVO != null) {
					boolean seriesDuplicate = false;
					for (int i = 0; i < selectedSeries.size(); i++) {
						if (selectedSeries.get(i).getSeriesName()
								.equals(carSeriesVO.getSeriesName())) {
							CustomToast.showToastMessage(getActivity(),
									"不能重复选择车型");
							seriesDuplicate = true;
							break;
						}
					}
					if (!seriesDuplicate) {
						selectedSeries.add(carSeriesVO);
						seriesAdapter.notifyDataSetChanged();
					}
				}
			}
				break;

			// Request 1002 does the same for brands under the extra carBrandVO, matching on brand
			// name.
			case 1002: {

				CarBrandVO carBrandVO = (CarBrandVO) data
						.getSerializableExtra("carBrandVO");
				if (carBrandVO != null) {
					boolean brandDuplicate = false;
					for (int i = 0; i < selectedBrands.size(); i++) {
						if (selectedBrands.get(i).getBrandName()
								.equals(carBrandVO.getBrandName())) {
							CustomToast.showToastMessage(getActivity(),
									"不能重复选择品牌");
							brandDuplicate = true;
							break;
						}
					}
					if (!brandDuplicate) {
						selectedBrands.add(carBrandVO);
						brandAdapter.notifyDataSetChanged();
					}
				}
			}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.sub_user_confirm_btn:
			// Submission is refused only when both grids hold nothing but their "+" placeholder;
			// one real brand or series is enough to go on.
			if (selectedSeries.size() == 1
			&& selectedSeries.get(0).getSeriesName().contains("+")
			&& selectedBrands.size() == 1
			&& selectedBrands.get(0).getBrandName().contains("+")) {
			CustomToast
			.showToastMessage(getActivity(), "请选择订阅品牌或车型");
			} else {
				submitSubscription();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The brand list is requested once per fragment creation, not each time the view is
		// rebuilt.
		context = getActivity();
		loadBrands();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.e("uuu", "----------onCreateView");
		// The layout is inflated without a parent, and the confirm button's clicks come back to
		// onClick.
		rootView = inflater.inflate(R.layout.brand_series_grid_view, null);
		seriesGrid = (GridView) rootView.findViewById(R.id.series_grid);
		
		brandGrid = (GridView) rootView.findViewById(R.id.brand_grid);
		confirmButton = (Button) rootView.findViewById(R.id.sub_user_confirm_btn);
		confirmButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd here pairs with onPageStart in onResume, both keyed by the class name.
		MobclickAgent.onPageEnd(CarSubscribeFragment.class.getName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(CarSubscribeFragment.class.getName());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.e("uuu", "onviewcreated");
		// The lists are rebuilt on every view creation, so picks made before the view was
		// destroyed are dropped.
		selectedSeries = new ArrayList<CarSeriesVO>();
		selectedBrands = new ArrayList<CarBrandVO>();

		// 加上+号的车系
		CarBrandVO addBrand = new CarBrandVO();
		addBrand.setBrandName("+");
		selectedBrands.add(addBrand);

		CarSeriesVO addSeries = new CarSeriesVO();
		addSeries.setSeriesName("+");
		selectedSeries.add(addSeries);

		brandAdapter = new CarBrandAdapter(this, selectedBrands);
		brandGrid.setAdapter(brandAdapter);
		brandGrid.setOnItemClickListener(new BrandItemClickListener(this));

		/**
		 * 车型
		 */
		seriesAdapter = new CarSeriesAdapter(this, selectedSeries);
		seriesGrid.setAdapter(seriesAdapter);
		seriesGrid.setOnItemClickListener(new SeriesItemClickListener(this));
	}
}
