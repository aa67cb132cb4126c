/*
 * Lists PictorialVo items by their option text in a ListView. A row is inflated only when no
 * recycled view is offered, and its name TextView is then kept as the row's tag so later reuse
 * skips the lookup.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.PictorialVo;

import java.util.List;

/**
 * Pictorial categories of the category picker, one name a row.
 */
public class PictorialAdapter extends BaseAdapter {
	private Context context;
	private List<PictorialVo> pictorials;

	public PictorialAdapter(Context context, List<PictorialVo> pictorials) {
		this.context = context;
		this.pictorials = pictorials;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are not reached for it through the
		// count.
		return pictorials == null ? 0 : pictorials.size();
	}

	@Override
	public Object getItem(int position) {
		return pictorials.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it does not stay with an item if the list changes
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameText;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_type_choose, null);
			nameText = (TextView) convertView.findViewById(R.id.type_choose_name);
			// The TextView itself is the tag; no separate holder object is needed for a one-view
			// row.
			convertView.setTag(nameText);
		} else {
			nameText = (TextView) convertView.getTag();
		}
		String text = pictorials.get(position).getOptionText();
		// A null option text shows as an empty row instead of the previous row's text.
		nameText.setText(text == null ? "" : text);
		return convertView;
	}
}
