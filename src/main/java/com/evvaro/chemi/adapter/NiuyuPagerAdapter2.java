/*
 * Feeds a view pager with one page per Niuyu, each showing its focus image and title.
 * instantiateItem inflates a fresh page, adds it to the container and returns the view itself as
 * the page key. isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;

import java.util.List;

/**
 * Pager of focus images and titles; page clicks report their position to listener.
 */
public class NiuyuPagerAdapter2 extends PagerAdapter
{

	private List<Niuyu> niuyus;
	PageItemClickListener listener;
	private Context context;

	public NiuyuPagerAdapter2(Context context, List<Niuyu> niuyus, PageItemClickListener listener)
	{
		this.context = context;
		this.niuyus = niuyus;
		this.listener = listener;
	}

	/**
	 * Views added in instantiateItem are removed from the container here.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public int getCount()
	{
		// The page count follows the list size, so the list must not be null.
		return niuyus.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == (View) arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// A new view is inflated for each page; pages are never recycled.
		View v = View.inflate(context, R.layout.info_focus_image_item, null);
		ImageView focusView = (ImageView) v.findViewById(R.id.focus_image);
		TextView titleView = (TextView) v.findViewById(R.id.focus_image_title);
		if (position <= niuyus.size())
		{
			if (niuyus.get(position) == null && niuyus.get(position).equals(""))
			{

			}
			if (TextUtils.isEmpty(niuyus.get(position).getFocusFullPath()))
			{
				focusView.setImageResource(R.drawable.focus_default);
			}
			else
			{
				// The image is loaded through the shared cache manager, with focus_default as the
				// fallback.
				CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(
						focusView, niuyus.get(position).getFocusFullPath(),
						R.drawable.focus_default);
			}
			if (TextUtils.isEmpty(niuyus.get(position).getTitle()))
			{
				titleView.setText("");
			}
			else
			{
				titleView.setText(niuyus.get(position).getTitle());
			}
			// The page position is fixed here and reported later by NiuyuPagerClickListener.
			v.setOnClickListener(new NiuyuPagerClickListener(this, position));
			// The page is added to the container here because the pager expects the returned key
			// view to be one of its children.
			container.addView(v);
		}
		return v;
	}

}
