/*
 * Grid adapter for the new-photo page, backed by the static bitmap list in SampledBitmapLoader
 * rather than its own data. The grid has one cell per bitmap plus a trailing add cell. loadImages
 * starts a PhotoLoaderTask thread that fills the list and posts message 1 to this adapter's
 * handler, which refreshes the activity's photoAdapter.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvaro.chemi.util.SampledBitmapLoader;

public class PhotoGridAdapter extends BaseAdapter {

    public PhotoGridAdapter(final NewPhoteActivity newPhoteActivity, Context context) {
        activity = newPhoteActivity;
        inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        loadImages();
    }

    public void loadImages() {
        new Thread(new PhotoLoaderTask(this)).start();
    }

    public int getCount() {
        // With 3 bitmaps there are 4 cells: positions 0 to 2 show photos and 3 shows the add
        // image.
        return SampledBitmapLoader.bitmaps.size() + 1;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder3 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fuhao4middle, parent, false);
            holder = new PhotoViewHolder3(this);
            holder.image = (ImageView) convertView.findViewById(R.id.biaoqing_item_image);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder3) convertView.getTag();
        }

        // Visibility is reset on each bind because a recycled cell may have been hidden as the add
        // tile.
        holder.image.setVisibility(View.VISIBLE);
        if (position == SampledBitmapLoader.bitmaps.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.add_img_bg));
            // Once nine bitmaps are loaded, position 9 is the add tile and is hidden, so no add
            // image shows.
            if (position == 9)
                holder.image.setVisibility(View.GONE);
        } else
            holder.image.setImageBitmap(SampledBitmapLoader.bitmaps.get(position));

        return convertView;
    }

    /**
     * Created on the thread that builds the adapter, so its messages run on that thread's looper.
     */
    Handler handler = new PhotoGridHandler(this);
    private int selected = -1;
    private LayoutInflater inflater;
    final NewPhoteActivity activity;
}
