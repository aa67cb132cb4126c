/*
 * Feeds a ViewPager from a prebuilt list of page views, filling each page from the JSON object at
 * the same index in items. The type string picks the binding: niuren pages show an image and title
 * and open a detail screen on click, while group pages show only the image and report clicks
 * through the PageClickCallback set with setItemClickListener. pageViews and items must be
 * index-aligned, with at least as many objects in items as there are pages.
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

public class NiuyuPagerAdapter extends PagerAdapter {

	private List<View> pageViews;

	JSONArray items;

	private String type;

	/**
	 * activity and listener are package-private so the click listeners in this package can reach
	 * them.
	 */
	Activity activity;

	PageClickCallback listener;

	public NiuyuPagerAdapter() {

	}

	public NiuyuPagerAdapter(Activity activity, List<View> pageViews,
			JSONArray items, String type) {
		this.activity = activity;
		this.pageViews = pageViews;
		this.items = items;
		this.type = type;
	}

	public void setItemClickListener(PageClickCallback listener) {
		this.listener = listener;
	}

	/**
	 * Pages are removed from the ViewPager when they scroll away, so they can be added again
	 * later.
	 */
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) arg2);
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	/**
	 * Adds the page for this position at child index 0 and returns that same view as its key,
	 * matching the identity test in isViewFromObject.
	 */
	@Override
	public Object instantiateItem(View arg0, final int arg1) {
		((ViewPager) arg0).addView(pageViews.get(arg1), 0);

		View pageLayout = pageViews.get(arg1);
		final View pageView = pageLayout;

		ImageView imageView = (ImageView) pageView
				.findViewById(R.id.imageview_page_niuyu);

		TextView imageTitle = (TextView) pageView.findViewById(R.id.page_title);

		// Exceptions while binding, such as a missing JSON index or a null type, are printed and
		// leave the page partly bound; a type other than niuren or group binds nothing.
		try {

			if (type.equals("niuren")) {
				final String enyuInfoPreviewImages = items.getJSONObject(arg1).getString("head_img");
				final String infoTitle = items.getJSONObject(arg1).getString("head_text");
				final String infoId = items.getJSONObject(arg1).getString("infoId");
				final String remark = items.getJSONObject(arg1).getString("remark");
				final String accountId = items.getJSONObject(arg1).getString("accountId");

				if (TextUtils.isEmpty(enyuInfoPreviewImages)) {
					imageView.setImageResource(R.drawable.default_pager_image);
				} else {
					CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(
							imageView, enyuInfoPreviewImages,
							R.drawable.default_pager_image);
				}

				if (TextUtils.isEmpty(infoTitle)) {
					imageTitle.setText("");
				} else {
					imageTitle.setText(infoTitle);
				}
				imageView.setOnClickListener(new NiuyuItemClickListener(this,
						infoId, infoTitle, enyuInfoPreviewImages, remark,
						accountId));
			} else if (type.equals("group")) {
				final String groupIcon = items.getJSONObject(arg1)
						.getString("head_img");

				if (TextUtils.isEmpty(groupIcon)) {
					imageView.setImageResource(R.drawable.default_pager_image);
				} else {
					CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(
							imageView, groupIcon, R.drawable.default_pager_image);
				}

				// Group pages hide the title and pass only the position to the callback.
				imageTitle.setVisibility(View.GONE);
				imageView.setOnClickListener(new PagerItemClickListener(this,
						arg1));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pageView;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
