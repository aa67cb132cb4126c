/*
 * Shows one text row per category name and styles each row by comparing its position with the
 * static CreatEventActivity.type, so changing that value and redrawing moves the highlight.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.CreatEventActivity;
import com.evvaro.chemi.R;

import java.util.List;

/**
 * Event categories of the create-event picker; the category chosen last
 * (CreatEventActivity.type) is highlighted.
 */
public class EventOptionAdapter extends BaseAdapter {
	private Context context;
	private List<String> options;

	public EventOptionAdapter(Context context, List<String> options) {
		this.context = context;
		this.options = options;
	}

	public String getItemText(int position) {
		return options.get(position);
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.select_text_item, null);
		}
		// Looked up on every bind, because the row keeps no holder.
		TextView textView = (TextView) convertView.findViewById(R.id.select_text_text_view);
		textView.setText(options.get(position));
		// With type 2 the third row is highlighted, and a type that matches no position highlights
		// none. Both branches set the background and colour because recycled rows keep their last
		// styling.
		if (position == CreatEventActivity.type) {
			textView.setBackgroundResource(R.drawable.bg_selected);
			textView.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			textView.setBackgroundResource(R.drawable.bg_normal);
			textView.setTextColor(context.getResources().getColor(R.color.detail_config));
		}
		return convertView;
	}
}
