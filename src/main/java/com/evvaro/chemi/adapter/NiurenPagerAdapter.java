/*
 * Pages through a fixed list of prebuilt views, filling each from the JSON object at the same
 * index when the page is attached. instantiateItem adds the view to the ViewPager and returns that
 * same view as the page key, which is why isViewFromObject compares identity; destroyItem removes
 * it again. For "niuren" data a page gets an image, a title and a detail click listener; for
 * "group" data it gets only an image and a position click listener. Any exception while filling is
 * caught and printed, leaving the page attached but partly filled.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;

import java.util.List;

public class NiurenPagerAdapter extends PagerAdapter {

	PositionCallback clickListener;
	private List<View> views;
	JSONArray dataList;
	Activity activity;
	private String dataType;
	
	public NiurenPagerAdapter() {
		
	}
	
	public NiurenPagerAdapter(Activity activity,List<View> views, JSONArray dataList, String dataType) {
		this.activity = activity;
		this.views = views;
		this.dataList = dataList;
		this.dataType = dataType;
	}
	@Override
	public void destroyItem(View view, int position, Object object) {
		
		((ViewPager) view).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		// The page count comes from the views list, so dataList needs an object at every index
		// below that count, or filling that page throws and stops.
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View view, int position) {
		
		((ViewPager) view).addView(views.get(position), 0);
		View convertView = views.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.guanzhu_wangyou_icon);
		TextView title = (TextView) convertView.findViewById(R.id.guanzhu_wangyou_title);
		try {
			// Any dataType other than "niuren" or "group" leaves the page as it came, with no
			// listener attached.
			if (dataType.equals("niuren")) {
				String iconUrl = dataList.getJSONObject(position).getString("head_img");
				String titleStr = dataList.getJSONObject(position).getString("head_text");
				final String infoId = dataList.getJSONObject(position).getString("infoId");
				final String remarkStr = dataList.getJSONObject(position).getString("remark");
				final String niurenId = dataList.getJSONObject(position).getString("accountId");
				// An empty image URL shows the default icon; otherwise the cache manager receives
				// the URL and the same default resource.
				if (TextUtils.isEmpty(iconUrl)) {
					icon.setImageResource(R.drawable.niuju_ros_default_icon);
				}else {
					CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(icon, iconUrl, R.drawable.niuju_ros_default_icon);
				}
				if (TextUtils.isEmpty(titleStr)) {
					title.setText("");
				}else {
					title.setText(titleStr);
				}
				final String finalIconUrl = iconUrl;
				final String finalTitle = titleStr;
				icon.setOnClickListener(new NiuyuDetailClickListener3(this, infoId, finalTitle, finalIconUrl, remarkStr, niurenId) );
			}else if (dataType.equals("group")) {
				String iconUrl = dataList.getJSONObject(position).getString("head_img");
				if (TextUtils.isEmpty(iconUrl)) {
					icon.setImageResource(R.drawable.niuju_ros_default_icon);
				}else {
					CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(icon, iconUrl, R.drawable.niuju_ros_default_icon);
				}
				title.setVisibility(View.GONE);
				icon.setOnClickListener(new PositionClickListener(this, position));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
