/*
 * Shows one name per row from a list of CityVo and caches each row's TextView as the view tag.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CityVo;

import java.util.List;

/**
 * Cities of the chosen province in the drawer of the city picker, one name a row, in list order
 * (the fragment reads the tapped city by the same position).
 */
public class CitySeriesAdapter extends BaseAdapter {

	private Context context;
	private List<CityVo> cities;

	public CitySeriesAdapter(Context context, List<CityVo> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		// A null list shows an empty drawer instead of failing.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameText;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.car_series_list_model,
					null);
			nameText = (TextView) convertView.findViewById(R.id.tv_city);
			// The tag holds the TextView itself, so a recycled row needs no second lookup.
			convertView.setTag(nameText);
		} else {
			nameText = (TextView) convertView.getTag();
		}
		CityVo city = cities.get(position);
		// A null name becomes blank, so a recycled row does not keep the previous city's text.
		nameText.setText(city.getName() == null ? "" : city.getName());
		return convertView;
	}
}
