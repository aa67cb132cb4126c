/*
 * Backs a selectable image grid. Each cell loads a thumbnail, shows a check icon and border when
 * its item is selected, and gets a click listener that toggles the selection. ImageSelectListener
 * keeps the selection state in step in three places: the item's isSelected flag, selectedCount,
 * and selectedPaths keyed by image path. The handler receives a message when a selection would
 * pass the limit, and the optional selection listener hears each new count.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.ImageItem;
import com.evvaro.chemi.util.ImageLoadCallback;
import com.evvaro.chemi.util.ImageLoaderActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter2 extends BaseAdapter {
    /**
     * Optional; while it is null, changes to the count are not reported.
     */
    SelectionCountListener listener = null;

    final String TAG = getClass().getSimpleName();
    Activity activity;
    List<ImageItem> items;
    /**
     * Maps each selected image path to itself, so it works as the set of chosen paths.
     */
    public Map<String, String> selectedPaths = new HashMap<>();
    ImageLoaderActivity loader;
    /**
     * Counts items selected through the click listener; it is raised and lowered in the same step
     * as selectedPaths.
     */
    int selectedCount = 0;
    /**
     * Supplied by the caller; it is the target of message 0 when the selection limit is reached.
     */
    Handler handler;

    public void setSelectionListener(SelectionCountListener listener){
        this.listener = listener;
    }

    public ImageGridAdapter2(Activity activity, List<ImageItem> items, Handler mHandler) {

        this.activity = activity;
        this.items = items;
        loader = new ImageLoaderActivity();
        handler = mHandler;
    }

    /**
     * One callback shared by every cell; it shows a bitmap only if the cell's tag still holds the
     * image path that was requested.
     */
    ImageLoadCallback callback = new ImageGridCallback(this);

    @Override
	public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
	public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	ImageGridViewHolder2 holder = null;
        if (convertView == null) {
            holder = new ImageGridViewHolder2(this);
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.checkIcon = (ImageView)convertView.findViewById(R.id.select_check_icon);
            holder.background = (TextView) convertView.findViewById(R.id.text_background);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder2) convertView.getTag();
        }

        final ImageItem item = items.get(position);

        // The tag is set before the load so that a bitmap arriving after this cell is reused is
        // rejected by the callback.
        holder.image.setTag(item.imagePath);
        loader.loadImage(holder.image, item.thumbnailPath, item.imagePath, callback);

        // Both branches set the icon and background because a reused cell may still carry the look
        // of a previously selected item.
        if(item.isSelected){
            holder.checkIcon.setImageResource(R.drawable.btn_check_directory_on_holo_light);
            holder.background.setBackgroundResource(R.drawable.image_select_border);
        }else{
            holder.checkIcon.setImageResource(-1);
            holder.background.setBackgroundColor(Color.TRANSPARENT);
        }

        // A new listener is attached on each bind so that clicks act on this position, item and
        // holder and not on whatever the reused view showed before.
        holder.image.setOnClickListener(new ImageSelectListener(this, position, item, holder));

        return convertView;
    }
}
