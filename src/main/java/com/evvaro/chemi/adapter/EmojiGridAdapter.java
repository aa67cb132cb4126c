/*
 * Builds its image cells in code rather than from a layout, sizes them from screen density, and
 * gives each cell an id offset by its page.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * One page of the emoji keyboard: a cell per drawable id, shown as a small centred image.
 */
public class EmojiGridAdapter extends BaseAdapter {

	private Context context;

	/** Index of the emoji page this grid shows. */
	private int page;

	private List<Integer> resIds;

	public EmojiGridAdapter(Context context, int page, List<Integer> resIds) {
		this.context = context;
		this.page = page;
		this.resIds = resIds;
	}

	@Override
	public int getCount() {
		return resIds == null ? 0 : resIds.size();
	}

	@Override
	public Object getItem(int position) {
		return resIds.get(position);
	}

	/** The id counts cells across pages, so equal positions on two pages differ. */
	@Override
	public long getItemId(int position) {
		// With 20 cells per page, position 5 on page 2 gets id 2 * 20 + 5 = 45.
		return (long) page * getCount() + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Only ImageViews built here are reused; any other recycled view is replaced.
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			// A 32 dp icon plus 4 dp padding on each side makes a 40 dp square. At density 2.0
			// that is 64 px, 8 px and 80 px, and the casts truncate any fraction.
			int size = (int) (32 * context.getResources().getDisplayMetrics().density);
			int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size + 2 * padding,
					size + 2 * padding));
			imageView.setPadding(padding, padding, padding, padding);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		imageView.setImageResource(resIds.get(position));
		return imageView;
	}
}
