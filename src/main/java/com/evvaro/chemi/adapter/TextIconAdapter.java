/*
 * Builds a list of text rows with optional icons, pairing each label in items with the icon at the
 * same index in icons. Every getView call inflates a fresh row and ignores convertView, so no row
 * view is reused. Labels are always drawn in the black3 colour.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;

import java.util.List;

/**
 * 带图标的文字BaseAdapter
 *
 */
public class TextIconAdapter extends BaseAdapter {

    Context context;
    List<String> items;
    /**
     * When non-empty, this array needs at least as many entries as items, since getView indexes it
     * by position. A null or empty array hides every icon.
     */
    int[] icons;

    public TextIconAdapter(Context context, List<String> items, int[] icons) {
        this.context = context;
        this.items = items;
        this.icons = icons;
    }

    public String getLabel(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // items is read without a null check, so it must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getLabel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_group_album_operator, null);
        TextView tv = (TextView) v.findViewById(R.id.item_group_album_operator_text);
        tv.setText(items.get(position));
        tv.setTextColor(context.getResources().getColor(R.color.black3));
        ImageView iv = (ImageView) v.findViewById(R.id.item_group_album_operator_icon);
        // For example, three labels with three icons give each row its own icon, while an icon
        // array of length two throws ArrayIndexOutOfBoundsException on the third row.
        if (icons != null && icons.length > 0) {
            iv.setImageResource(icons[position]);
        } else {
            iv.setVisibility(View.GONE);
        }
        return v;
    }

}
