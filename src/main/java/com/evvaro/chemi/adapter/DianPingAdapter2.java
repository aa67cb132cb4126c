/*
 * Fills a ranked list of DianPingVO entries, one row each with its rank number, series name, trend
 * icon and remark count. Rows are recycled through a PreviewViewHolder kept in the view's tag. The
 * first three positions get a highlighted style with a white background and orange rank text, and
 * position 0 also shows its time view. Later rows use a translucent background and the
 * half_dimension_5 divider.
 */
package com.evvaro.chemi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.DianPingVO;

import java.util.List;

public class DianPingAdapter2 extends BaseAdapter {
	
	private Context context;
	
	private List<DianPingVO> items;
	
	public DianPingAdapter2(Context context, List<DianPingVO> items) {
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Swaps in a new list and refreshes. The old list is cleared in place first, so passing the
	 * same list instance given before leaves the adapter empty, and any other holder of the old
	 * list sees it emptied.
	 */
	public void replaceItems(List<DianPingVO> items) {
		if (this.items != null) {
			this.items.clear();
		}
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The id is the position itself.
		return id;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PreviewViewHolder holder;
		
		// First use inflates the row and caches its views in the tag; recycled rows take them back
		// from the tag.
		if (convertView == null) {
			holder = new PreviewViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_preview, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.preview_item_layout);
			holder.dividerView = (ImageView) convertView.findViewById(R.id.preview_item_avatar);
			holder.rankText = (TextView) convertView.findViewById(R.id.preview_item_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.preview_item_time);
			holder.seriesNameText = (TextView) convertView.findViewById(R.id.preview_item_content);
			holder.trendIcon = (ImageView) convertView.findViewById(R.id.preview_item_img);
			holder.remarkCountText = (TextView) convertView.findViewById(R.id.tab_top_dianping_textview);
			convertView.setTag(holder);
		} else {
			holder = (PreviewViewHolder) convertView.getTag();
		}

		{
			// The time is hidden and the rank colour reset first, so a recycled row does not keep
			// the first row's styling.
			holder.timeView.setVisibility(View.INVISIBLE);
			holder.rankText.setTextColor(context.getResources().getColor(R.color.black_66666));
			if (position < 3) {
				holder.layout.setBackgroundResource(R.color.white);
				if (position == 0) {
					holder.timeView.setVisibility(View.VISIBLE);
					// Positions 0 and 1 share a 4-pixel bianjiao_edit divider; only position 0
					// also shows the time.
					holder.dividerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4));
					holder.dividerView.setBackgroundColor(context.getResources().getColor(R.color.bianjiao_edit));
				} else if (position == 1) {
					holder.dividerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4));
					holder.dividerView.setBackgroundColor(context.getResources().getColor(R.color.bianjiao_edit));
				} else if (position == 2) {
					// Position 2 takes the divider height and colour of the plain rows, keeping
					// only the white background and orange rank.
					holder.dividerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.half_dimension_5)));
					holder.dividerView.setBackgroundColor(context.getResources().getColor(R.color.bianjiao));
				}
				holder.rankText.setTextColor(context.getResources().getColor(R.color.orange_fc8801));
			} else {
				holder.layout.setBackgroundResource(R.color.translucent);
				holder.dividerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.half_dimension_5)));
				holder.dividerView.setBackgroundColor(context.getResources().getColor(R.color.bianjiao));
			}

			// The rank is the 1-based position, e.g. position 0 shows "1"; concatenating with an
			// empty string keeps setText from reading the int as a resource id.
			holder.rankText.setText((position + 1) + "");
			
			DianPingVO item = items.get(position);
			
			// An empty series name leaves the text view as it was.
			if (!TextUtils.isEmpty(item.getSeriesName())) {
				holder.seriesNameText.setText(item.getSeriesName());
			}
			
			// A rising or unchanged trend shows img_new, a falling one shows down.
			if (item.getRemarkCountTrend() > 0) {
				holder.trendIcon.setImageResource(R.drawable.img_new);
			} else if (item.getRemarkCountTrend() == 0){
				holder.trendIcon.setImageResource(R.drawable.img_new);
			} else if (item.getRemarkCountTrend() < 0){
				holder.trendIcon.setImageResource(R.drawable.down);
			}

			// The count is turned into a string for the same reason as the rank.
			holder.remarkCountText.setText(item.getRemarkCount()+"");
		}

		return convertView;
	}

}
