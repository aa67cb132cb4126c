/*
 * Binds MyDianPingVO items into rows built from the dianping_item layout. Each row's views are
 * cached in a DianPingViewHolder kept as the view tag. getView shows the average fuel cost as text
 * and loads the series logo through ImageDisplayHelper when a logo path is present, with
 * photo_default as the placeholder. A null list gives a count of zero.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.MyDianPingVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class DianPingAdapter extends BaseAdapter {

    private Context context;
    private List<MyDianPingVO> items;

    public DianPingAdapter(Context context, List<MyDianPingVO> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row is inflated only when no recycled view is passed. Otherwise the cached image and
        // fuel-cost views are read back from the tag.
        DianPingViewHolder holder = null;
        if (convertView == null) {
            holder = new DianPingViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dianping_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.dianping_image);
            holder.fuelCost = (TextView) convertView.findViewById(R.id.fuel_cost);
            convertView.setTag(holder);
        } else {
            holder = (DianPingViewHolder) convertView.getTag();
        }
        MyDianPingVO vo = items.get(position);
        // Concatenating with an empty string hands setText the value's string form, whatever type
        // the getter returns.
        holder.fuelCost.setText(vo.getAverageFuelCost() + "");
        if (!TextUtils.isEmpty(vo.getSeriesLogo())) {
            // The URL is the resource host followed by the relative logo path that the item holds.
            String url = TBUrlManager.getHOST_RESCOURCE() + vo.getSeriesLogo();
            ImageDisplayHelper.getInstance(context).displayImage(url, holder.image,
                    R.drawable.photo_default);
        }
        return convertView;
    }
}
