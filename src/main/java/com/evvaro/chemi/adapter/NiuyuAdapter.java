/*
 * Binds Niuyu items into rows built from the niuyu_item layout, showing the creator name, the
 * title and a preview picture. Rows are reused through a NiuyuViewHolder kept as the view tag. The
 * preview URL is the resource host followed by the item's preview path, loaded by
 * ImageDisplayHelper with photo_default as placeholder. A null list counts as empty, and getItem
 * returns null for it.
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
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class NiuyuAdapter extends BaseAdapter {

    private Context context;
    private List<Niuyu> items;

    public NiuyuAdapter(Context context, List<Niuyu> items) {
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
        // A new row is inflated only when no recycled view is passed. Its three child views are
        // found once and stored in the holder.
        NiuyuViewHolder holder = null;
        if (convertView == null) {
            holder = new NiuyuViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.niuyu_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.niuyu_image);
            holder.creatorName = (TextView) convertView.findViewById(R.id.creator_name);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (NiuyuViewHolder) convertView.getTag();
        }
        Niuyu vo = items.get(position);
        // The creator name and title are set on every call, replacing any text a recycled row
        // carried from another item.
        holder.creatorName.setText(vo.getCreatorName());
        holder.title.setText(vo.getTitle());
        // Without a preview path no load starts, and the image view shows the default
        // picture.
        if (!TextUtils.isEmpty(vo.getPreviewFullPath())) {
            String url = TBUrlManager.getHOST_RESCOURCE() + vo.getPreviewFullPath();
            ImageDisplayHelper.getInstance(context).displayImage(url, holder.image,
                    R.drawable.photo_default);
        } else {
            holder.image.setImageResource(R.drawable.photo_default);
        }
        return convertView;
    }
}
