/*
 * Shows a list of Niuyu summaries with an image, a car series name, a time, a title and three
 * counters, and opens a detail screen when an item is tapped. getView reuses rows through a
 * NiuyuViewHolder4 kept in the view tag, sets the click listener and the divider, and then
 * bindItem fills in the fields. imageType picks which image path is shown: 0 uses the preview
 * path, and any other value uses the focus path.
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

public class NiuyuListAdapter extends BaseAdapter {

	Activity activity;
	private List<Niuyu> niuyus;
	/**
	 * Unboxed by the == 0 comparison in bindItem, so a null value throws NullPointerException
	 * there.
	 */
	private Integer imageType;

	public NiuyuListAdapter(Activity activity, List<Niuyu> niuyus,
			Integer imageType) {
		this.activity = activity;
		this.niuyus = niuyus;
		this.imageType = imageType;
	}

	/**
	 * Called only with a non-null item, since getView checks for null first.
	 */
	private void bindItem(Niuyu niuyu, NiuyuViewHolder4 viewHolder) {
		if (imageType == 0) {
			// A missing image path hides the image view; otherwise the view is made visible and
			// the image is loaded through the Niuyu cache together with default_fousimg_bg.
			if (TextUtils.isEmpty(niuyu.getPreviewFullPath())) {
				viewHolder.previewImage.setVisibility(View.GONE);
			} else {
				viewHolder.previewImage.setVisibility(View.VISIBLE);
				CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(
						viewHolder.previewImage, niuyu.getPreviewFullPath(),
						R.drawable.default_fousimg_bg);
			}
		} else {
			if (TextUtils.isEmpty(niuyu.getFocusFullPath())) {
				viewHolder.previewImage.setVisibility(View.GONE);
			} else {
				viewHolder.previewImage.setVisibility(View.VISIBLE);
				CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(
						viewHolder.previewImage, niuyu.getFocusFullPath(),
						R.drawable.default_fousimg_bg);
			}
		}


		if (TextUtils.isEmpty(niuyu.getCarSeriesName())) {
			viewHolder.carSeriesName.setText("");
		} else {
			// 去掉车系名称中的空白字符
			String seriesName = niuyu.getCarSeriesName().replaceAll("\\s", "");
			viewHolder.carSeriesName.setText(seriesName);
		}

		// A negative time shows blank text; zero or more is formatted with formatFull.
		if (niuyu.getCreationTime() < 0) {
			viewHolder.time.setText("");
		} else {
			viewHolder.time.setText(DateFormatter
					.formatFull(niuyu.getCreationTime()));
		}
		

		if (TextUtils.isEmpty(niuyu.getTitle())) {
			viewHolder.title.setText("");
		} else {
			viewHolder.title.setText(niuyu.getTitle());
		}


		// The value 0 to 10000 is shown exactly, 10001 to 20000 shows "1万+" and more shows "2万+",
		// so 15000 shows "1万+"; a negative count sets no text, and a reused row keeps its previous
		// value.
		if (niuyu.getViewCount() >= 0 && niuyu.getViewCount() <= 10000) {
			viewHolder.viewCount.setText("" + niuyu.getViewCount());
		} else if (niuyu.getViewCount() > 10000
				&& niuyu.getViewCount() <= 20000) {
			viewHolder.viewCount.setText("1万+");
		} else if (niuyu.getViewCount() > 20000) {
			viewHolder.viewCount.setText("2万+");
		}

		// The repost and remark counts have only one cap: anything above 10000, even 50000, shows
		// "1万+"; negative values again leave the text unchanged.
		if (niuyu.getRepostCount() >= 0 && niuyu.getRepostCount() <= 10000) {
			viewHolder.repostCount.setText("" + niuyu.getRepostCount());
		} else if (niuyu.getRepostCount() > 10000) {
			viewHolder.repostCount.setText("1万+");
		}

		if (niuyu.getRemarkCount() >= 0 && niuyu.getRemarkCount() <= 10000) {
			viewHolder.remarkCount.setText("" + niuyu.getRemarkCount());
		} else if (niuyu.getRemarkCount() > 10000) {
			viewHolder.remarkCount.setText("1万+");
		}

	}

	@Override
	public int getCount() {
		return niuyus.size();
	}

	@Override
	public Object getItem(int position) {
		return niuyus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		NiuyuViewHolder4 viewHolder;
		if (convertView == null) {
			// Inflates the niuyusummary layout once per new row and caches its views in the holder
			// stored as the tag.
			viewHolder = new NiuyuViewHolder4();
			view = View.inflate(activity, R.layout.niuyusummary, null);
			viewHolder.previewImage = (ImageView) view
					.findViewById(R.id.niuyu_preview_image_view);
			viewHolder.divider = (ImageView) view
					.findViewById(R.id.list_item_divider);
			viewHolder.carSeriesName = (TextView) view
					.findViewById(R.id.niuyu_car_series_name);
			viewHolder.time = (TextView) view
					.findViewById(R.id.niuyu_release_time);
			viewHolder.title = (TextView) view
					.findViewById(R.id.niuyu_summary_title);
			viewHolder.repostCount = (TextView) view
					.findViewById(R.id.niuyu_repost_count);
			viewHolder.remarkCount = (TextView) view
					.findViewById(R.id.niuyu_comment_text);
			viewHolder.viewCount = (TextView) view
					.findViewById(R.id.niuyu_view_count);
			viewHolder.infoRow = (LinearLayout) view
					.findViewById(R.id.niuyu_repost_layout);
			viewHolder.itemLayout = (LinearLayout) view
					.findViewById(R.id.lv_product2);
			viewHolder.bottomRow = (LinearLayout) view
					.findViewById(R.id.niuyu_labels_attention_layout);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (NiuyuViewHolder4) convertView.getTag();
		}

		Niuyu niuyu = (Niuyu) getItem(position);
		if (niuyu != null) {
			// Rebound on every call, so a recycled row opens the item it shows now.
			viewHolder.itemLayout.setOnClickListener(new OpenPublishedClickListener(this, niuyu));
			// Hidden only under the last item; the else branch restores it on rows reused from the
			// last position.
			if (position == niuyus.size() - 1) {
				viewHolder.divider.setVisibility(View.GONE);
			} else {
				viewHolder.divider.setVisibility(View.VISIBLE);
			}
			bindItem(niuyu, viewHolder);

		}
		return view;
	}

}
