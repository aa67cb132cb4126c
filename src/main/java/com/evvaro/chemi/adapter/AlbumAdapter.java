/*
 * Supplies album rows to an Android list: each row shows a bucket's name, its image count and a
 * thumbnail of the bucket's first image. Rows are reused through an AlbumViewHolder kept in the
 * row's tag. Each thumbnail request goes to the loader with one callback shared by all rows, and
 * the callback compares the returned source path with the image view's tag, so a reused row only
 * shows the bitmap for the bucket it now displays.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.util.ImageBucket;
import com.evvaro.chemi.util.ImageLoadCallback;
import com.evvaro.chemi.util.ImageLoaderActivity;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    final String TAG = getClass().getSimpleName();
    ImageLoaderActivity loader;
    Activity activity;
    List<ImageBucket> buckets;
    /**
     * One callback serves every row; it relies on getView setting the image view's tag to the
     * source path before each load.
     */
    ImageLoadCallback listener = new AlbumImageCallback(this);

    public AlbumAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
        loader = new ImageLoaderActivity();
    }

    @Override
    public int getCount() {
        // A null bucket list counts as empty, so the list shows no rows instead of failing.
        return buckets == null ? 0 : buckets.size();
    }

    @Override
	public Object getItem(int position) {
        // Returns null for every position, so callers must read bucket data from the list by
        // index.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {

    	AlbumViewHolder holder = null;

        // A fresh row is inflated only when there is no view to reuse; otherwise the holder saved
        // in the tag avoids the findViewById lookups.
        if (convertView == null) {
        	holder = new AlbumViewHolder(this);
            convertView = View.inflate(activity, R.layout.item_image_bucket, null);
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.checkIcon = (ImageView)convertView.findViewById(R.id.select_check_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.countText = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder)convertView.getTag();
        }

        ImageBucket item = buckets.get(position);
        holder.countText.setText("" + item.count);
        holder.nameText.setText(item.name);
        // Album rows never show the check icon, and it is hidden on every bind because a reused
        // row may come from any layout state.
        holder.checkIcon.setVisibility(View.GONE);

        if(item.images != null && item.images.size() > 0)
        {
        	String thumbnailPath = item.images.get(0).thumbnailPath;
        	String sourcePath = item.images.get(0).imagePath;
            // The tag is set before the load starts so that a late bitmap for a bucket this row no
            // longer shows fails the callback's path check.
            holder.image.setTag(sourcePath);
        	loader.loadImage(holder.image, thumbnailPath, sourcePath, listener);
        }
        else
        {
        	// Clearing the bitmap keeps a reused row from showing the previous bucket's thumbnail
        	// when this bucket has no images.
        	holder.image.setImageBitmap(null);
        	Log.e(TAG, "no images in bucket " + item.name);
        }

        return convertView;
    }
}
