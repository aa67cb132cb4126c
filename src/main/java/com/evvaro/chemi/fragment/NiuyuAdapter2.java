/*
 * Supplies rows for a list of Niuyu options. Each row shows the option text and an icon that, when
 * tapped, reports its row position as removed. Rows are recycled through a ViewHolder stored as
 * the view tag, and each bind attaches a new PositionClickListener that calls back into the
 * listener set on this adapter. Views are inflated with the host fragment's context, and
 * setShowIcon turns the icon on or off for every row at once by redrawing.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.Niuyu;

import java.util.List;

/**
 * Niuyu选项列表的adapter
 */
class NiuyuAdapter2 extends BaseAdapter {
    /**
     * Scratch slot that is reassigned on every getView call; it holds no state between rows.
     */
    ViewHolder holder = null;
    private List<Niuyu> items;
    private boolean showIcon;
    /**
     * Must be set before an icon can be tapped, because the click listener calls it without a
     * check.
     */
    ItemRemoveListener clickListener;
    final NiuyuFragment host;

    public NiuyuAdapter2(NiuyuFragment host, List<Niuyu> items) {
        this.host = host;
        this.items = items;
    }

    public void setClickListener(ItemRemoveListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // New rows inflate the layout and cache their two child views in the tag; recycled rows
        // reuse the cached holder.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = View.inflate(host.context,
                    R.layout.niuyu_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (items != null) {
            Niuyu data = null;
            // 只有一项时总是显示第一项
            if(items.size() == 1){
                data = items.get(0);
            }else{
                data = items.get(position);
            }
            if(data != null){
                holder.icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
                // A fresh listener is attached on each bind, because a recycled row may now stand
                // at a different position.
                holder.icon.setOnClickListener(new PositionClickListener(
                        this, position));
                holder.title.setText(data.getOptionText());
                holder.title.setVisibility(View.VISIBLE);
                // Options whose ext value is "0" or empty keep their row but hide both text and
                // icon, overriding showIcon.
                if(data.getExtValue().equals("0") || data.getExtValue().equals("")){
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }
}
