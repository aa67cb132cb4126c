/*
 * Shows one image per relative path in a list of strings, loading each through ImageDisplayHelper
 * from the resource host. Rows are recycled through an ImageHolder kept in the view's tag.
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

public class ImageUrlAdapter2 extends BaseAdapter {
	
	private Context context;
	private List<String> urls;
	
	public ImageUrlAdapter2(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// The list must not be null, as its size is read directly.
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageHolder holder;
		
		if (convertView == null) {
			holder = new ImageHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_url_image, null);
			holder.image = (ImageView) convertView.findViewById(R.id.dianping_item_image);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		
		// A null or empty path leaves the image view as it was.
		if (urls.get(position) != null && !"".equals(urls.get(position))) {
			// Paths are relative and appended to the resource host, e.g. "/a.jpg" becomes the host
			// followed by "/a.jpg"; default_avatar is passed as the fallback image.
			String url = TBUrlManager.getHOST_RESCOURCE() + urls.get(position);
			ImageDisplayHelper.getInstance(context).displayImage(url, holder.image, R.drawable.default_avatar);
		}

		return convertView;
	}

}
