/*
 * Shows a list of images, one thumbnail per row, using paths relative to the resource host. Row
 * views are recycled through an ImageUrlViewHolder stored in the view's tag.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class ImageUrlAdapter extends BaseAdapter {

	private Context context;
	private List<String> urls;
	
	public ImageUrlAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}
	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageUrlViewHolder holder = null;
		if (convertView == null) {
			holder = new ImageUrlViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tiny_thumb_item, null);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_thumb);
			convertView.setTag(holder);
		} else {
			holder = (ImageUrlViewHolder) convertView.getTag();
		}

		// A null or empty path is skipped, so the thumbnail is neither loaded nor reset for that
		// row.
		if (this.urls.get(position) != null
				&& !"".equals(this.urls.get(position))) {
			// Stored paths are relative, so the resource host is added in front of each one before
			// display. bg_default_picture is shown until the image arrives.
			String imageUrl = TBUrlManager.getHOST_RESCOURCE()
					+ this.urls.get(position);
			ImageDisplayHelper.getInstance(context).displayImage(imageUrl,
					holder.imageView, R.drawable.bg_default_picture);
		}
		return convertView;
	}

}
