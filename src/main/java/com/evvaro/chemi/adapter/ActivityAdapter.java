/*
 * Binds a list of ActivityVO items into list rows built from the activity_item layout. Recycled
 * rows are reused through an ActivityViewHolder stored as the view tag. getView reads the item at
 * the position, sets its content text, and then either loads the logo from the resource host
 * through ImageDisplayHelper or shows a default picture. A null list gives a count of zero.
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
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class ActivityAdapter extends BaseAdapter {

    private Context context;
    private List<ActivityVO> items;

    public ActivityAdapter(Context context, List<ActivityVO> items) {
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
        // A new row is inflated only when no recycled view is passed. Its two child views are
        // found once and kept in the holder, and later calls read the holder back from the tag.
        ActivityViewHolder holder = null;
        if (convertView == null) {
            holder = new ActivityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.activity_image);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        ActivityVO vo = items.get(position);
        holder.content.setText(vo.getContent());
        // A null or empty logo sets the default picture, so a recycled row does not keep the image
        // it showed for an earlier item.
        if (!TextUtils.isEmpty(vo.getLogo())) {
            String url = TBUrlManager.getHOST_RESCOURCE() + vo.getLogo();
            ImageDisplayHelper.getInstance(context).displayImage(url, holder.image,
                    R.drawable.bg_loading);
        } else {
            holder.image.setImageResource(R.drawable.default_activities_pic);
        }
        return convertView;
    }
}
