/*
 * Grid adapter that shows one image per entry of a list of relative image paths, prefixing each
 * with the resource host before loading it through ImageDisplayHelper. Cell views are inflated
 * once and reused through an ImageGridViewHolder kept as the view tag. Every bind attaches a fresh
 * ImageGridClickListener for that position, which opens the full image viewer. A null list counts
 * as empty in getCount and getImageUrl.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvaro.chemi.R;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter
{
    Activity activity;
    List<String> imageUrls;

    public ImageGridAdapter(Activity activity, List<String> imageUrls)
    {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    public String getImageUrl(int pos)
    {
        // With no list this returns null instead of throwing; otherwise the position must be
        // within the list's bounds.
        if (null == imageUrls)
            return null;
        else
            return imageUrls.get(pos);
    }

    @Override
    public int getCount()
    {
        if (null == imageUrls)
        {
            return 0;
        }
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position)
    {

        return getImageUrl(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Positions double as ids, so an id changes whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ImageGridViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ImageGridViewHolder(this);
            convertView = View.inflate(activity, R.layout.grid_img_item,
                    null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.grid_img);
            holder.container = (LinearLayout) convertView
                    .findViewById(R.id.grid_item);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageGridViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind because a recycled cell may now show a different
        // position.
        holder.container.setOnClickListener(new ImageGridClickListener(this, position));

        String imgurl = imageUrls.get(position).toString();
        // The placeholder is set first so a recycled cell does not keep the previous entry's image
        // while the new one loads.
        holder.image.setImageResource(R.drawable.tu);
        if (TextUtils.isEmpty(imgurl))
        {
            holder.image.setVisibility(View.GONE);
        }
        else
        {
            holder.image.setVisibility(View.VISIBLE);
            String url = TBUrlManager.getHOST_RESCOURCE() + imgurl;
            // The full host-prefixed URL is stored as the image's tag, pairing the view with the
            // URL it was asked to show.
            holder.image.setTag(url);
            ImageDisplayHelper.getInstance(activity).displayImage(
                    url, holder.image, R.drawable.tu);
        }
        return convertView;
    }
}
