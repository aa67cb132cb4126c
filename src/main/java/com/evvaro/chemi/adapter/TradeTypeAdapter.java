/*
 * Shows JiaoyiTypeVo entries by name in a ListView, reusing recycled rows through a TextView tag
 * as the pictorial list does. Unlike that list, each row's id is the category's own id.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.JiaoyiTypeVo;

import java.util.List;

/**
 * Trade categories of the category picker, one name a row. type is the picker's mode: 1 when
 * the trade list is being filtered, otherwise a category for a new trade post.
 */
public class TradeTypeAdapter extends BaseAdapter {
	private Activity activity;
	private List<JiaoyiTypeVo> types;
	private int type;

	public TradeTypeAdapter(Activity activity, List<JiaoyiTypeVo> types, int type) {
		this.activity = activity;
		this.types = types;
		this.type = type;
	}

	@Override
	public int getCount() {
		return types == null ? 0 : types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the category id, not the position, so an item click's id argument is the
		// JiaoyiTypeVo id.
		return types.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameText;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_type_choose, null);
			nameText = (TextView) convertView.findViewById(R.id.type_choose_name);
			// Caching the TextView as the tag avoids findViewById when a row is recycled.
			convertView.setTag(nameText);
		} else {
			nameText = (TextView) convertView.getTag();
		}
		String name = types.get(position).getName();
		// A null name shows as an empty row.
		nameText.setText(name == null ? "" : name);
		return convertView;
	}
}
