/*
 * Feeds a list of car series into an AdapterView with one row per item, showing only each series
 * name. Each row is inflated once and then recycled. The holder that caches the row's label view
 * is stored on the row's tag, so reused rows only get their text reset.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CarSeriesVO;

import java.util.List;

public class CarSeriesAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero rows, so getView is not asked to bind any.
     */
    private List<CarSeriesVO> seriesList;
    private Context context;

    public CarSeriesAdapter(Context context, List<CarSeriesVO> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
    }

    @Override
    public int getCount() {
        return this.seriesList == null ? 0 : this.seriesList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.seriesList == null ? null : this.seriesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // attached with setTag. Otherwise the holder stored by that earlier inflation is read
        // back.
        if (convertView == null) {
            holder = new ItemHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.car_selection_row_4, null);
            holder.labelText = (TextView) convertView.findViewById(R.id.car_selection_row_label);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The text is set on every call, new or recycled, so a reused row never keeps the previous
        // series name.
        holder.labelText.setText(this.seriesList.get(position).getSeriesName());
        return convertView;
    }

}
