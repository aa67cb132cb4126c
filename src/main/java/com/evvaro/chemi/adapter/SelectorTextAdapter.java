/*
 * Lists text labels for one of three selector tabs. Each row is a select_text_item, and the label
 * whose index matches that tab's selection in NearbyActivitiesSelectorActivity is highlighted. The
 * tabIndex given at construction decides which static field is compared: 1 uses selectedRange, 2
 * uses selectedType and 3 uses selectedOrder.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.NearbyActivitiesSelectorActivity;
import com.evvaro.chemi.R;

import java.util.List;

public class SelectorTextAdapter extends BaseAdapter {
    private Context context;
    private List<String> labels;
    /**
     * Only the values 1, 2 and 3 are handled. Any other value skips highlightTab's styling,
     * leaving rows as the layout inflates them.
     */
    int tabIndex;

    public SelectorTextAdapter(Context context, List<String> labels, int tabIndex) {
        this.context = context;
        this.labels = labels;
        this.tabIndex = tabIndex;
    }

    public String getLabel(int i) {
        return labels.get(i);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int i) {
        return getLabel(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is not used;
        // highlightTab then styles the new row.
        View convertView = View.inflate(context, R.layout.select_text_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.select_text_text_view);
        textView.setText(labels.get(i));
        highlightTab(textView, i);
        return convertView;
    }

    /**
     * The selection is read from static fields at draw time, so the highlight moves only when the
     * list is redrawn. For example, with tabIndex 2 and selectedType 0, row 0 gets bg_selected and
     * white text, and every other row gets bg_normal and the detail_config colour. The selected
     * label is also written to the error log under the tag "select".
     */
    public void highlightTab(TextView textView, int i) {
        switch (tabIndex) {
            case 1:
                if (i == NearbyActivitiesSelectorActivity.selectedRange) {
                    textView.setBackgroundResource(R.drawable.bg_selected);
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    Log.e("select", textView.getText().toString() + "ssssssssssssssssssssssss");
                } else {
                    textView.setBackgroundResource(R.drawable.bg_normal);
                    textView.setTextColor(context.getResources().getColor(R.color.detail_config));
                }
                break;
            case 2:
                if (i == NearbyActivitiesSelectorActivity.selectedType) {
                    textView.setBackgroundResource(R.drawable.bg_selected);
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    Log.e("select", textView.getText().toString() + "ssssssssssssssssssssssss");
                } else {
                    textView.setBackgroundResource(R.drawable.bg_normal);
                    textView.setTextColor(context.getResources().getColor(R.color.detail_config));
                }
                break;
            case 3:
                if (i == NearbyActivitiesSelectorActivity.selectedOrder) {
                    textView.setBackgroundResource(R.drawable.bg_selected);
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    Log.e("select", textView.getText().toString() + "ssssssssssssssssssssssss");
                } else {
                    textView.setBackgroundResource(R.drawable.bg_normal);
                    textView.setTextColor(context.getResources().getColor(R.color.detail_config));
                }
                break;
        }
    }
}
