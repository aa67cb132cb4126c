/*
 * Adapts a list of CarBrandVO to rows of car_brand_selected_mode_item, putting each brand name in
 * tv_city and drawing the list in reverse order, last entry at the top.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CarBrandVO;

import java.util.List;

class CarBrandAdapter extends BaseAdapter {
	final CarSubscribeFragment owner;
	public CarBrandAdapter(CarSubscribeFragment f, List<CarBrandVO> list) {
		this.owner = f;
		this.brandList = list;
	}

	private List<CarBrandVO> brandList;

	@Override
	public int getCount() {
		return this.brandList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.brandList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View view = View.inflate(owner.context, R.layout.car_brand_selected_mode_item, null);
		TextView TextView1 = (TextView) view.findViewById(R.id.tv_city);
		if (this.brandList != null) {

			CarBrandVO item = null;
			// 判断当选中的为+时是否只有一个
			if (brandList.size() == 1) {
				item = brandList.get(0);
			} else {
				// For 4 brands, position 0 shows index 3 and position 3 shows index 0.
				// BrandItemClickListener applies the same reversal when a row is tapped, so both
				// must change together.
				item = brandList.get(brandList.size() - position - 1);
			}
			if (item != null) {
				TextView1.setText(item.getBrandName());
			}
		}
		return view;
	}
}
