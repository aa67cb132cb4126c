/*
 * Backs a photo grid with the shared SampledBitmapLoader.bitmaps list plus one trailing "add
 * photo" cell. loadImages runs ImageLoadTask on a new thread, which posts what 1 messages to
 * handler. RefreshHandler then tells the activity's photoAdapter to redraw.
 */
package com.evvaro.chemi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvaro.chemi.util.SampledBitmapLoader;

@SuppressLint("HandlerLeak") 
public class PhotoGridAdapter2 extends BaseAdapter {
	final PublishedActivity activity;
	private LayoutInflater inflater;
	private int selectedPosition = -1;
	/**
	 * The Handler is built with the adapter, so it binds to the constructing thread's Looper; the
	 * loader thread's messages are handled on that thread.
	 */
	Handler handler = new RefreshHandler(this);
	
	public PhotoGridAdapter2(PublishedActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	public void refresh() {
		loadImages();
	}
	
	public void loadImages() {
		new Thread(new ImageLoadTask(this)).start();
	}

	@Override
	public int getCount() {
		// One more than the bitmap count, leaving room for the add cell; three photos give four
		// cells.
		return SampledBitmapLoader.bitmaps.size() + 1;
	}

	@Override
	public Object getItem(int position){
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.carsguide_preview_image_grid, parent, false);
			holder = new ViewHolder2(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		// Visibility is reset on every call, because a recycled view may have been hidden earlier
		// as the add cell.
		holder.imageView.setVisibility(View.VISIBLE);
		
		// The last cell is the "add photo" button, hidden once nine photos are shown
		if (position == SampledBitmapLoader.bitmaps.size()) {
			holder.imageView.setImageBitmap(BitmapFactory
					.decodeResource(activity.getResources(), R.drawable.btn_add_photo));
			if (position == 9) {
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			holder.imageView.setImageBitmap(SampledBitmapLoader.bitmaps.get(position));
		}
		return convertView;
	}
}
