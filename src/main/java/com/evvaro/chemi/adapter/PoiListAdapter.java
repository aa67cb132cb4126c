/*
 * Lists POI search results from the AMap services library, each row showing the item's title and
 * its distance with "m" appended. getView inflates a row or reuses one through PoiViewHolder.
 * getPoiItem gives callers the typed PoiItem at a position.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.evvaro.chemi.R;

import java.util.List;

/**
 * POI列表Adapter
 */
public class PoiListAdapter extends BaseAdapter {
	private Context context;

	private List<PoiItem> pois;
	/**
	 * Holds the item of the row most recently bound, because getView overwrites it on each call.
	 */
	private PoiItem currentItem;

	public PoiListAdapter(Context ctx, List<PoiItem> pois) {
		this.context = ctx;
		this.pois = pois;
	}

	public PoiItem getPoiItem(int position) {
		return pois.get(position);
	}

	@Override
	public int getCount() {
		return pois.size();
	}

	@Override
	public Object getItem(int position) {
		return getPoiItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder holder;
		currentItem = pois.get(position);
		if (convertView == null) {
			holder = new PoiViewHolder(this);
			convertView = View.inflate(context, R.layout.poi_list_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.distance);

			convertView.setTag(holder);
		} else {
			holder = (PoiViewHolder) convertView.getTag();
		}
		// 刷新数据
		if (pois.size() >= 0 && pois != null) {
			holder.titleText.setText(currentItem.getTitle());
			// Shows the raw distance followed by "m"; for example, 350 gives "350m".
			holder.distanceText.setText(currentItem.getDistance() + "m");
		}

		return convertView;
	}

}
