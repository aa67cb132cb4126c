/*
 * Shows one swipe page of five car-series tiles, each an image and a name, taken from a list
 * shared with the caller, and opens the details screen for the tapped series. The caller passes
 * the whole list plus a zero-based page number, and the page covers items page*5 through page*5+4.
 * onCreateView inflates the layout, wires the five image views to this listener and then calls
 * bindPage, so bindPage relies on those view fields being set first. onResume and onPause report
 * the page to the analytics agent as a start and end pair.
 */
package com.evvaro.chemi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.DianpingCarDetailsActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.DianPingVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.AvatarLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 
 * @ClassName: DianpingPageFragment
 * @Description: 点评车系第n滑动页的 点评车系
 */
@SuppressLint("ValidFragment")
public class DianpingPageFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Keeps the caller's list object itself, so items added to it before the view is built appear
	 * when bindPage runs.
	 */
	public DianpingPageFragment(List<DianPingVO> items, int page) {
		super();
		this.items = items;
		this.page = page;

	}

	private List<DianPingVO> items;

	/**
	 * Zero-based page number; page 2 reads items 10 to 14.
	 */
	private int page = 0;

	private ImageView seriesImage1, seriesImage2, seriesImage3, seriesImage4,
			seriesImage5;

	private TextView seriesName1, seriesName2, seriesName3, seriesName4,
			seriesName5;

	public void bindPage() {
		// Fills the tiles only when the list holds a complete group of five for this page. With 12
		// items, page 1 needs (1+1)*5 = 10 <= 12 and binds items 5 to 9, while page 2 needs 15 >
		// 12 and binds none.
		if ((page + 1) * 5 <= items.size()) {
			// The image URL is the resource host plus the logo path with its preview suffix
			// swapped, so a logo "x_preview.png" loads as "x_big.png".
			AvatarLoader.loadImage(getActivity(), seriesImage1, TBUrlManager
					.getHOST_RESCOURCE()
					+ items.get(page * 5).getLogo()
							.replace("_preview.", "_big."));
			seriesName1.setText(items.get(page * 5).getSeriesName());
			AvatarLoader.loadImage(getActivity(), seriesImage2, TBUrlManager
					.getHOST_RESCOURCE()
					+ items.get(page * 5 + 1).getLogo()
							.replace("_preview.", "_big."));
			seriesName2.setText(items.get(page * 5 + 1).getSeriesName());
			AvatarLoader.loadImage(getActivity(), seriesImage3, TBUrlManager
					.getHOST_RESCOURCE()
					+ items.get(page * 5 + 2).getLogo()
							.replace("_preview.", "_big."));
			seriesName3.setText(items.get(page * 5 + 2).getSeriesName());
			AvatarLoader.loadImage(getActivity(), seriesImage4, TBUrlManager
					.getHOST_RESCOURCE()
					+ items.get(page * 5 + 3).getLogo()
							.replace("_preview.", "_big."));
			seriesName4.setText(items.get(page * 5 + 3).getSeriesName());
			AvatarLoader.loadImage(getActivity(), seriesImage5, TBUrlManager
					.getHOST_RESCOURCE()
					+ items.get(page * 5 + 4).getLogo()
							.replace("_preview.", "_big."));
			seriesName5.setText(items.get(page * 5 + 4).getSeriesName());
		} else {
			for (int i = page * 5; i < items.size(); i++) {

			}
		}

	}

	@Override
	public void onClick(View v) {
		// Same full-page test as bindPage, so taps on a page that was left unbound return before
		// reading past the end of the list.
		if ((page + 1) * 5 > items.size()) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(getActivity(), DianpingCarDetailsActivity.class);
		// The layout's third and fourth image IDs are crossed with the field numbering (see
		// onCreateView), so image_3 shows item page*5+3 and image_4 shows page*5+2. These cases
		// mirror that, so a tap opens the series whose logo was tapped.
		switch (v.getId()) {
		case R.id.home_dp_series_image_1:
			intent.putExtra("seriesId", items.get(page * 5).getCarSeriesId());
			break;
		case R.id.home_dp_series_image_2:
			intent.putExtra("seriesId", items.get(page * 5 + 1)
					.getCarSeriesId());
			break;
		case R.id.home_dp_series_image_3:
			intent.putExtra("seriesId", items.get(page * 5 + 3)
					.getCarSeriesId());
			break;
		case R.id.home_dp_series_image_4:
			intent.putExtra("seriesId", items.get(page * 5 + 2)
					.getCarSeriesId());
			break;
		case R.id.home_dp_series_image_5:
			intent.putExtra("seriesId", items.get(page * 5 + 4)
					.getCarSeriesId());
			break;
		}

		startActivity(intent);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_dp_series_page, container,
				false);
		seriesImage1 = (ImageView) view
				.findViewById(R.id.home_dp_series_image_1);
		seriesImage2 = (ImageView) view
				.findViewById(R.id.home_dp_series_image_2);
		// seriesImage3 is taken from image_4 and seriesImage4 from image_3, and the names are
		// crossed the same way so each name stays under its own image. onClick depends on this
		// pairing.
		seriesImage3 = (ImageView) view
				.findViewById(R.id.home_dp_series_image_4);
		seriesImage4 = (ImageView) view
				.findViewById(R.id.home_dp_series_image_3);
		seriesImage5 = (ImageView) view
				.findViewById(R.id.home_dp_series_image_5);

		seriesName1 = (TextView) view.findViewById(R.id.home_dp_series_name_1);
		seriesName2 = (TextView) view.findViewById(R.id.home_dp_series_name_2);
		seriesName3 = (TextView) view.findViewById(R.id.home_dp_series_name_4);
		seriesName4 = (TextView) view.findViewById(R.id.home_dp_series_name_3);
		seriesName5 = (TextView) view.findViewById(R.id.home_dp_series_name_5);

		seriesImage1.setOnClickListener(this);
		seriesImage2.setOnClickListener(this);
		seriesImage3.setOnClickListener(this);
		seriesImage4.setOnClickListener(this);
		seriesImage5.setOnClickListener(this);

		bindPage();
		return view;
	}

	/**
	 * @Title: onPause
	 * @Description: 暂停添加统计
	 * @return void
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume, using the same class-name label.
		MobclickAgent.onPageEnd(DianpingPageFragment.class.getName());
	}

	/**
	 * @Title: onResume
	 * @Description: 重新开始
	 * @return void
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(DianpingPageFragment.class.getName());
	}
}
