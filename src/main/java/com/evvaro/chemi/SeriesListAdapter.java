/*
 * List adapter over the plate-prefix strings of EditLoveCarActivity, which it loads from resources
 * into activity.provinceNames when created. getView highlights the row at activity.selectedIndex
 * and writes each row's label, keeping the view references on the activity.
 */
package com.evvaro.chemi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class SeriesListAdapter extends BaseAdapter {

    public SeriesListAdapter(EditLoveCarActivity activity) {
        this.activity = activity;
        // The array has to be loaded here before getCount runs, because the count is its length.
        activity.provinceNames = activity.getResources().getStringArray(R.array.plate_prefix);
    }

    @Override
    public int getCount() {
        return activity.provinceNames.length;
    }

    @Override
    public Object getItem(int i) {
        return activity.provinceNames[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(activity, R.layout.item_plate_selector, null);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A selectedIndex of -1 means nothing is selected, so no row is highlighted.
        if (activity.selectedIndex != -1 && activity.selectedIndex == i) {
            activity.selectItem(view);
            activity.selectedItemView = view;
        }
        activity.plateInfoView = (TextView) view.findViewById(R.id.tv_individual_picker_item);
        activity.plateInfoView.setText(activity.provinceNames[i]);
        return view;
    }

    final EditLoveCarActivity activity;
}
