/*
 * Adapts a list of CarSeriesVO to rows of car_series_list_model, putting each series name in
 * tv_city and drawing the list in reverse order, last entry at the top.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CarSeriesVO;

import java.util.List;

class CarSeriesAdapter extends BaseAdapter {
	final CarSubscribeFragment owner;
	public CarSeriesAdapter(CarSubscribeFragment f, List<CarSeriesVO> list) {
		this.owner = f;
		this.seriesList = list;
	}

	private List<CarSeriesVO> seriesList;

	@Override
	public int getCount() {
		return this.seriesList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.seriesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call instead of reusing convertView.
		View view = View.inflate(owner.context, R.layout.car_series_list_model, null);
		TextView TextView1 = (TextView) view.findViewById(R.id.tv_city);
		if (this.seriesList != null) {
			CarSeriesVO item = null;
			// 判断当选中的为+时是否只有一个
			if (seriesList.size() == 1) {
				item = seriesList.get(0);
			} else {
				// With 3 series, position 0 shows index 2 and position 2 shows index 0.
				// SeriesItemClickListener reverses a tapped position the same way, so both must
				// change together.
				item = seriesList.get(seriesList.size() - position - 1);
			}
			if (item != null) {
				TextView1.setText(item.getSeriesName());
			}
		}
		return view;
	}
}
