/*
 * Binds a grid of car series: each cell loads the series' preview image from the resource host
 * through AvatarLoader and shows its name. A null list counts as empty, and each inflated cell
 * stores its SeriesViewHolder as its tag so recycled cells reuse the looked-up views.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.AvatarLoader;

import java.util.List;

/**
 * 车系列表Grid Adapter。
 */
public class SeriesAdapter extends BaseAdapter {

	private Context context;
	private List<CarSeriesVO> seriesList;
	private int selectedIndex;

	/**
	 * 构造器。
	 * 
	 * @param context
	 *            上下文环境。
	 * @param seriesList
	 *            车系列表。
	 */
	public SeriesAdapter(Context context, List<CarSeriesVO> seriesList) {
		this.context = context;
		this.seriesList = seriesList;
		this.selectedIndex = 0;
	}

	public CarSeriesVO getSeries(int position) {
		// Null only when the whole list is null; an out-of-range index still throws.
		return this.seriesList == null ? null : this.seriesList.get(position);
	}

	// ------------------------------------
	// Adapter implementation start
	// ------------------------------------

	@Override
	public int getCount() {
		return this.seriesList == null ? 0 : this.seriesList.size();
	}

	@Override
	public Object getItem(int position) {
		return getSeries(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeriesViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new SeriesViewHolder(this);
			// Inflated without a parent, so layout params on the item layout's root are not
			// applied.
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.list_car_subscribe_item, null);
			viewHolder.coverView = (ImageView) convertView
					.findViewById(R.id.cover_image);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SeriesViewHolder) convertView.getTag();
		}

		CarSeriesVO series = this.getSeries(position);
		// Binding is skipped for a null entry, leaving the cell as inflated or recycled.
		if (series != null) {
			// The image URL is the resource host followed directly by the series' preview path,
			// with no separator added.
			String url = TBUrlManager.getHOST_RESCOURCE()
					+ series.getPreviewImage();
			AvatarLoader.load(context, viewHolder.coverView, url);

			// The literal string null is shown as an empty name.
			if (TextUtils.isEmpty(series.getSeriesName())
					|| "null".equals(series.getSeriesName())) {
				viewHolder.nameText.setText("");
			} else {
				viewHolder.nameText.setText(series.getSeriesName());
			}
		}

		return convertView;
	}

	// ------------------------------------
	// Adapter implementation end
	// ------------------------------------

}
