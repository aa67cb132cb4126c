/*
 * Backs a grid of photo tiles from a list of GroupPhoteVo items. getCount reports zero for a null
 * list, and getItem goes through getPhoto. getView inflates a tile only when none is recycled and
 * keeps its child views in a GroupPhotoViewHolder stored as the view tag. On every bind it resets
 * the image to a placeholder, loads the photo from the resource host and sets the badge.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class GroupPhotoAdapter extends BaseAdapter {

    private Context context;
    private List<GroupPhoteVo> photos;

    public GroupPhotoAdapter(Context context, List<GroupPhoteVo> photos) {
        this.context = context;
        this.photos = photos;
    }

    public GroupPhoteVo getPhoto(int position) {
        // A null list yields null; otherwise an out-of-range position throws, as List.get does.
        return photos == null ? null : photos.get(position);
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupPhotoViewHolder holder;
        // Only a fresh view is inflated and looked up; a recycled one reuses the holder stored in
        // its tag.
        if (convertView == null) {
            holder = new GroupPhotoViewHolder(this);
            convertView = View.inflate(context, R.layout.item_pictoria, null);
            holder.image = (ImageView) convertView.findViewById(R.id.pictoria_grid_image);
            holder.container = (LinearLayout) convertView.findViewById(R.id.pictoria_grid_layout);
            holder.badge = (ImageView) convertView.findViewById(R.id.pictoria_new);
            convertView.setTag(holder);
        } else {
            holder = (GroupPhotoViewHolder) convertView.getTag();
        }

        // The list is read directly here. That is only reached when getCount is positive, and
        // getCount is positive only for a non-null list.
        GroupPhoteVo photo = photos.get(position);
        // The placeholder is set first so a recycled tile does not keep showing the previous
        // item's picture while the new one loads.
        holder.image.setImageResource(R.drawable.paizhao_square);
        if (TextUtils.isEmpty(photo.getPreviewFullPath())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            // The preview path is appended to the resource host unchanged, with no separator added
            // here.
            String url = TBUrlManager.getHOST_RESCOURCE() + photo.getPreviewFullPath();
            holder.image.setTag(url);
            ImageDisplayHelper.getInstance(context).displayImage(url, holder.image, R.drawable.paizhao_square);
        }

        // The badge shows only when getIsNum is exactly the string "1"; null or any other value
        // hides it. Both branches set visibility so a recycled tile does not keep a stale badge.
        if ("1".equals(photo.getIsNum())) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        return convertView;
    }
}
