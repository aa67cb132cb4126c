/*
 * Binds a list of CityVo rows and relies on a MySectionIndexer built over the same order to map
 * positions to letter sections and back. getView uses that mapping for the inline letter. The
 * pinned-header methods and onScroll let a PinnedHeaderListView keep its floating header in step
 * with the top visible row.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.view.MySectionIndexer;
import com.evvaro.chemi.view.PinnedHeaderListView;
import com.evvaro.chemi.view.PinnedHeaderListView.PinnedHeaderAdapter;

import java.util.List;

/**
 * Province list grouped by the first pinyin letter; the first row of each letter shows the
 * letter, and the list's pinned header follows the section being scrolled.
 */
public class CityAdapter extends BaseAdapter implements OnScrollListener, PinnedHeaderAdapter {

	private List<CityVo> cities;
	private MySectionIndexer sectionIndexer;
	private Context context;

	public CityAdapter(List<CityVo> cities, MySectionIndexer sectionIndexer, Context context) {
		this.cities = cities;
		this.sectionIndexer = sectionIndexer;
		this.context = context;
	}

	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.brand_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.brand_name);
			holder.letterText = (TextView) convertView.findViewById(R.id.text_item);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}

		CityVo city = cities.get(position);
		int section = sectionIndexer.getSectionForPosition(position);
		// Only the first city of a letter shows the letter above its name.
		if (section != -1 && sectionIndexer.getPositionForSection(section) == position) {
			holder.letterText.setVisibility(View.VISIBLE);
			holder.letterText.setText(city.getFirstLetter());
		} else {
			holder.letterText.setVisibility(View.GONE);
		}
		holder.nameText.setText(city.getName());
		return convertView;
	}

	/**
	 * 0: no header, 2: last city of a letter (the header is pushed up), 1: header shown.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// A negative position or an empty list means there is nothing to pin.
		if (position < 0 || getCount() == 0) {
			return 0;
		}
		int section = sectionIndexer.getSectionForPosition(position);
		// The code treats -1 as meaning there is no following section, so rows of the last letter
		// always return 1.
		int nextSectionPosition = sectionIndexer.getPositionForSection(section + 1);
		// With B starting at 3, row 2 returns 2, so the header can slide up as B arrives.
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = sectionIndexer.getSectionForPosition(position);
		if (section != -1) {
			TextView textView = (TextView) header.findViewById(R.id.text_item);
			// The header shows the section's own title from the indexer, not the city's first
			// letter.
			textView.setText((String) sectionIndexer.getSections()[section]);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Runs on every scroll callback, so the header is reconfigured for the current first
		// visible row each time.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
