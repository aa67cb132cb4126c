/*
 * Backs an image grid for one thread's attachments. getCount treats a null list as empty, and
 * getItem goes through getAttachment. getView recycles tiles via a PictureViewHolder tag,
 * reattaches a PictureClickListener carrying the current position, and loads each attachment's
 * full path from the resource host over a placeholder. The activity and threadId fields are
 * package-visible because the click listener reads them to launch the viewer and finish the
 * screen.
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
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class PictureGridAdapter extends BaseAdapter {

    Activity activity;
    private List<IndividualThreadAttachmentVO> attachments;
    /**
     * Only forwarded to the image viewer as a String; it plays no part in loading images here.
     */
    int threadId;

    public PictureGridAdapter(Activity activity, List<IndividualThreadAttachmentVO> attachments, int threadId) {
        this.activity = activity;
        this.attachments = attachments;
        this.threadId = threadId;
    }

    public IndividualThreadAttachmentVO getAttachment(int position) {
        // A null list gives null; an out-of-range position throws, as List.get does.
        return attachments == null ? null : attachments.get(position);
    }

    @Override
    public int getCount() {
        return attachments == null ? 0 : attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return getAttachment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureViewHolder holder;
        if (convertView == null) {
            holder = new PictureViewHolder(this);
            convertView = View.inflate(activity, R.layout.item_pictoria, null);
            holder.image = (ImageView) convertView.findViewById(R.id.pictoria_grid_image);
            holder.container = (LinearLayout) convertView.findViewById(R.id.pictoria_grid_layout);
            convertView.setTag(holder);
        } else {
            holder = (PictureViewHolder) convertView.getTag();
        }

        // A new listener is created per bind so a recycled tile opens the position it now shows.
        holder.container.setOnClickListener(new PictureClickListener(this, position));

        // Direct list access is reached only when getCount is positive, which requires a non-null
        // list.
        IndividualThreadAttachmentVO t = attachments.get(position);
        // The placeholder is set first so a recycled tile does not keep the previous image while
        // the new one loads.
        holder.image.setImageResource(R.drawable.paizhao_square);
        // An attachment with an empty path hides the image, but the container and its click
        // listener stay in place.
        if (TextUtils.isEmpty(t.getFullPath())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            String url = TBUrlManager.getHOST_RESCOURCE() + t.getFullPath();
            holder.image.setTag(url);
            ImageDisplayHelper.getInstance(activity).displayImage(url, holder.image, R.drawable.paizhao_square);
        }

        return convertView;
    }
}
