/*
 * Backs the photo upload grid with the static bitmap list in SampledBitmapLoader plus one trailing
 * add-picture cell. loadImages starts a worker thread that compresses pending paths into that
 * list. The worker posts to refreshHandler, which redraws the activity's grid on the thread that
 * built this adapter.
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

public class UploadPhotoGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int selectedPosition = -1;
	final UploadingPhoteActivity activity;
	public UploadPhotoGridAdapter(UploadingPhoteActivity c, Context context) {
		this.activity = c;
		inflater = LayoutInflater.from(context);
	}

	public void refresh() {
		loadImages();
	}

	public void loadImages() {
		new Thread(new ImageLoadRunnable(this)).start();
	}
	
	/**
	 * Made at construction, so it takes the looper of the constructing thread; ImageLoadRunnable
	 * sends to it from its worker thread.
	 */
	Handler refreshHandler = new GridRefreshHandler(this);

	@Override
	public int getCount() {
		// One more than the bitmap count: 3 bitmaps give 4 cells, and the last is the add cell.
		return SampledBitmapLoader.bitmaps.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder = null;
		// A new cell is inflated only when there is no recycled view; otherwise the holder stored
		// in the tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_upload, parent, false);
			holder = new PhotoViewHolder(UploadPhotoGridAdapter.this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img_grid_item);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		holder.imageView.setVisibility(View.VISIBLE);
		// The cell just after the last bitmap is the add cell, shown with the add-picture
		// drawable.
		if (position == SampledBitmapLoader.bitmaps.size()) {
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.icon_addpic_unfocused));
			// With 9 pictures the add cell sits at position 9 and is hidden, which caps the grid
			// at 9. A recycled view is made visible again above.
			if (position == 9) {
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			holder.imageView.setImageBitmap(SampledBitmapLoader.bitmaps.get(position));
		}
		return convertView;
	}
}
