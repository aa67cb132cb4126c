/*
 * Shows a list of Niuyu posts as rows with a preview image, a title, a time and view, remark and
 * repost counts. getView inflates or recycles a row and attaches listeners to its detail and
 * remark areas, which open other screens for that post; bindNiuyu then fills the views. Those
 * screens return their results to the hosting activity with request codes 2 and 3.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;
import com.evvaro.chemi.util.DateFormatter;

import java.util.List;

public class NiuyuAdapter2 extends BaseAdapter
{

	/**
	 * getCount and getNiuyu index this list directly, so it must not be null.
	 */
	private List<Niuyu> niuyus;
	/**
	 * Used to inflate rows and to start the detail and remark screens.
	 */
	Activity activity;

	public NiuyuAdapter2(Activity activity, List<Niuyu> niuyus)
	{
		this.activity = activity;
		this.niuyus = niuyus;
	}

	/**
	 * Each of the seven row views is written in both branches, so nothing from a recycled row's
	 * previous post remains.
	 */
	private void bindNiuyu(Niuyu niuyu, NiuyuViewHolder2 holder)
	{
		if (TextUtils.isEmpty(niuyu.getPreviewFullPath()))
		{
			holder.previewView.setImageResource(R.drawable.focus_default);
		}
		else
		{
			// The image is loaded through the shared cache manager, with focus_default as the
			// fallback.
			CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(
					holder.previewView, niuyu.getPreviewFullPath(),
					R.drawable.focus_default);
		}
		if (TextUtils.isEmpty(niuyu.getTitle()))
		{
			holder.titleView.setText("");
		}
		else
		{
			// The short title drops every whitespace character, so "new car\n today" becomes
			// "newcartoday"; the full title below keeps the original spacing.
			holder.titleView.setText(niuyu.getTitle().replaceAll("\\s", ""));
		}
		// A negative creation time shows nothing; zero and above are formatted.
		if (niuyu.getCreationTime() < 0)
		{
			holder.timeView.setText("");
		}
		else
		{
			holder.timeView.setText(DateFormatter.formatFull(niuyu
					.getCreationTime()));
		}
		if (TextUtils.isEmpty(niuyu.getTitle()))
		{
			holder.fullTitleView.setText("");
		}
		else
		{
			holder.fullTitleView.setText(niuyu.getTitle());
		}
		// A count of zero or below displays as "0".
		if (niuyu.getViewCount() > 0)
		{
			holder.viewCountView.setText(niuyu.getViewCount() + "");
		}
		else
		{
			holder.viewCountView.setText("0");
		}
		if (niuyu.getRemarkCount() > 0)
		{
			holder.remarkCountView.setText(niuyu.getRemarkCount() + "");
		}
		else
		{
			holder.remarkCountView.setText("0");
		}
		// The repost count is shown exactly as stored.
		holder.repostCountView.setText(niuyu.getRepostCount() + "");
	}

	public Niuyu getNiuyu(int position)
	{
		// A position outside the list throws IndexOutOfBoundsException.
		return niuyus.get(position);
	}

	public int getCount()
	{
		return niuyus.size();
	}

	public Object getItem(int position)
	{
		return getNiuyu(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		NiuyuViewHolder2 holder = null;
		if (convertView == null)
		{
			holder = new NiuyuViewHolder2();
			convertView = View.inflate(activity, R.layout.niurem_list_item, null);
			holder.previewView = (ImageView) convertView
					.findViewById(R.id.niuyu_preview_image);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.niuyu_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.niuyu_time);
			holder.fullTitleView = (TextView) convertView
					.findViewById(R.id.niuyu_title_full);
			holder.repostCountView = (TextView) convertView
					.findViewById(R.id.repost_count);
			holder.remarkCountView = (TextView) convertView
					.findViewById(R.id.remark_count);
			holder.viewCountView = (TextView) convertView
					.findViewById(R.id.view_count);
			holder.repostLayout = (LinearLayout) convertView
					.findViewById(R.id.bottom_repost);
			holder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.bottom_view);
			holder.remarkLayout = (LinearLayout) convertView
					.findViewById(R.id.bottom_remark);
			convertView.setTag(holder);
		}
		else
		{
			holder = (NiuyuViewHolder2) convertView.getTag();
		}

		Niuyu niuyu = getNiuyu(position);
		// Listeners are replaced on every bind so that a recycled row opens the current post. A
		// null entry leaves the row as it was.
		if (niuyu != null)
		{
			holder.detailLayout.setOnClickListener(new NiuyuPublishClickListener(this, niuyu));
			holder.remarkLayout.setOnClickListener(new NiuyuRemarkClickListener(this, niuyu));
			bindNiuyu(niuyu, holder);
		}
		return convertView;
	}
}
