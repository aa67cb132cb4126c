/*
 * Grid adapter that reads SampledBitmapLoader.bitmaps directly rather than keeping its own list,
 * so getCount and getView size themselves from that list on every call. refresh starts
 * PhotoGridLoadRunnable to decode pending paths. That worker's messages come back through handler
 * and end in notifyDataSetChanged.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvaro.chemi.util.SampledBitmapLoader;

/**
 * Photo grid of the pictorial writer: the picked pictures (shared through SampledBitmapLoader),
 * followed by an "add" cell that disappears once nine pictures are picked.
 */
public class PictorialGridAdapter extends BaseAdapter {
	final WriterHuaBaoActivity activity;
	private LayoutInflater inflater;
	/**
	 * Created together with the adapter, so the handler is bound to the looper of the thread that
	 * builds the adapter.
	 */
	Handler handler = new PhotoGridRefreshHandler(this);

	public PictorialGridAdapter(WriterHuaBaoActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	/** Decodes the newly picked pictures in the background, then redraws the grid. */
	public void refresh() {
		new Thread(new PhotoGridLoadRunnable(handler)).start();
	}

	@Override
	public int getCount() {
		// One extra cell for the add button: 3 pictures give a count of 4.
		return SampledBitmapLoader.bitmaps.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no picture, so it yields null.
		return position < SampledBitmapLoader.bitmaps.size()
				? SampledBitmapLoader.bitmaps.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_upload, parent, false);
			imageView = (ImageView) convertView.findViewById(R.id.img_grid_item);
			// The ImageView is kept as the tag, so recycled cells skip findViewById.
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}
		if (position == SampledBitmapLoader.bitmaps.size()) {
			imageView.setImageResource(R.drawable.icon_addpic_unfocused);
			// With nine pictures the add cell sits at position 9 and is hidden, yet getCount still
			// counts it (10).
			imageView.setVisibility(position == 9 ? View.GONE : View.VISIBLE);
		} else {
			imageView.setImageBitmap(SampledBitmapLoader.bitmaps.get(position));
			imageView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
