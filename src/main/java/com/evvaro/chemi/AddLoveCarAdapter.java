package com.evvaro.chemi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists the series names from a string array; the constructor loads them into the activity.
 */
class AddLoveCarAdapter extends BaseAdapter {
	final AddLoveCarActivity activity;

	public AddLoveCarAdapter(AddLoveCarActivity addlovecaractivity) {
		activity = addlovecaractivity;
		activity.seriesNames = activity.getResources().getStringArray(
				2131361793);
	}

	@Override
	public int getCount() {
		return activity.seriesNames.length;
	}

	@Override
	public Object getItem(int i) {
		return activity.seriesNames[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			// The holder is stored as the tag but is never read; brandView is looked up again for
			// each view shown.
			ViewHolder holder = new ViewHolder();
			view = View.inflate(activity, 2130903400, null);
			activity.brandView = (TextView) view.findViewById(2131494354);
			view.setTag(holder);
		} else {
			ViewHolder tag = (ViewHolder) view.getTag();
			activity.brandView = (TextView) view.findViewById(2131494354);
		}
		// Re-applies the highlight when a recycled row returns to the selected position.
		if (activity.selectedPosition != -1
				&& activity.selectedPosition == i) {
			activity.setItemSelected(view);
			activity.selectedItemView = view;
		}
		// brandView points at the row being returned, new or recycled, so the text goes into
		// that view.
		activity.brandView.setText(activity.seriesNames[i]);
		return view;
	}

}
