/*
 * Lists mixed search results and shows each one's title or display name with the search keyword
 * colored. The row layout's other three text views are always hidden, leaving only the highlighted
 * text. replaceItems refills the held list in place and redraws.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.view.SjpSousuoChangeColorTextView;

import java.util.List;

/**
 * 查询高亮适配器
 *@类名SearchHighlightAdapter.java
 */
public class SearchHighlightAdapter extends BaseAdapter {

	private Context context;
	private List<Object> items;
	private String highlightKeyword;
	
	public SearchHighlightAdapter(Context context, List<Object> items, String highlightKeyword) {
		this.context = context;
		this.items = items;
		this.highlightKeyword = highlightKeyword;
	}
	
	public void replaceItems(List<Object> newItems){
		// Clearing and then adding keeps the same list object, so the caller's original list
		// changes too. Passing that very list as newItems leaves it empty.
		this.items.clear();
		this.items.addAll(newItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchItemHolder holder;
		if (convertView == null) {
			holder = new SearchItemHolder(this);
			convertView = View.inflate(context, R.layout.cp_list_item, null);
			holder.searchText = (SjpSousuoChangeColorTextView) convertView.findViewById(R.id.searchText);
			holder.brandName = (TextView) convertView.findViewById(R.id.searchcpNameText);
			holder.seriesName = (TextView) convertView.findViewById(R.id.searchcxNameText);
			holder.priceText = (TextView) convertView.findViewById(R.id.searchcpPriceText);
			convertView.setTag(holder);
		} else {
			holder = (SearchItemHolder) convertView.getTag();
		}
		
		Object item = items.get(position);
		
		// Niuyu items highlight their title and NiurenDingyueVO items their display name. Any
		// other type leaves the recycled text as it was.
		if (item instanceof Niuyu) {
			Niuyu niuyu = (Niuyu) item;
			holder.searchText
			.setSpecifiedTextsColor(niuyu.getTitle(), highlightKeyword, Color.parseColor("#0097E3"));
		} else if (item instanceof NiurenDingyueVO) {
			NiurenDingyueVO dingyue = (NiurenDingyueVO) item;
			holder.searchText
			.setSpecifiedTextsColor(dingyue.getDisplayName(), highlightKeyword, Color.parseColor("#0097E3"));
		}
		
		// These three views are hidden on every bind, whatever the item type.
		holder.brandName.setVisibility(View.GONE);
		holder.seriesName.setVisibility(View.GONE);
		holder.priceText.setVisibility(View.GONE);
		
		return convertView;
	}

}
