/*
 * Feeds car brands into a pinned-header list, grouped by first letter through a section indexer
 * that uses the same row positions as the brand list. getView shows the letter only on each
 * section's first row. getPinnedHeaderState and configurePinnedHeader describe the floating header
 * for a given position. onScroll hands the first visible position to a PinnedHeaderListView, so
 * its header is reconfigured on every scroll.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.cache.CacheCarBrandManager;
import com.evvaro.chemi.view.MySectionIndexer;
import com.evvaro.chemi.view.PinnedHeaderListView;
import com.evvaro.chemi.view.PinnedHeaderListView.PinnedHeaderAdapter;

import java.util.List;

/**
 * 车品牌列表适配器
 *@类名CarBrandAdapter.java
 */
public class CarBrandAdapter extends BaseAdapter implements OnScrollListener,PinnedHeaderAdapter{
	private List<CarBrandVO> brands;
	private MySectionIndexer sectionIndexer;
	private Context context;
	private LayoutInflater layoutInflater;
	private int pinnedPosition=-1;
	public CarBrandAdapter(List<CarBrandVO> brands,
			MySectionIndexer sectionIndexer, Context context) {
		super();
		this.brands = brands;
		this.sectionIndexer = sectionIndexer;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}
	
	public CarBrandVO getBrand(int position) {
		return brands.get(position);
	}
	
	/**
	 * Swaps the list and redraws but leaves the section indexer as it was, so the indexer must
	 * already match the new order.
	 */
	public void setBrands(List<CarBrandVO> brands){
		this.brands = brands;
		notifyDataSetChanged();
	}

	@Override
	public void configurePinnedHeader(View v, int position, int alpha) {
		// A section of -1 leaves the header text unchanged.
		int section = sectionIndexer.getSectionForPosition(position);
		if (section != -1) {
			String sectionLetter = (String)sectionIndexer.getSections()[section];
			TextView textView =(TextView) (v.findViewById(R.id.text_item));
			textView.setText(sectionLetter);
		}
	}

	@Override
	public int getCount() {
		return brands.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getBrand(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// Returns 0 for a negative position or one equal to pinnedPosition, 2 for the last row
		// before the next section starts, and 1 otherwise. Example: with sections starting at rows
		// 0 and 5, row 4 is in section 0 and the next start is 5; since 4 == 5 - 1, the result is
		// 2. Row 3 gives 1, as does any row whose next-section lookup returns -1.
		int state =0;
		if(position>=0&&(pinnedPosition==-1||pinnedPosition!=position)){
			pinnedPosition=-1;
			int realPosition = position;
			int section=sectionIndexer.getSectionForPosition(realPosition);
			int nextSectionPosition=sectionIndexer.getPositionForSection(section+1);
			if(nextSectionPosition!=-1&&realPosition==nextSectionPosition-1){
				state=2;
			}else{
				state=1;
			}
		}
		return state;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(view instanceof PinnedHeaderListView){
			((PinnedHeaderListView)view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarBrandViewHolder viewHodler;
		if (convertView == null) {
			viewHodler = new CarBrandViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.brand_item, null);
			viewHodler.logoView = (ImageView)convertView.findViewById(R.id.brand_logo);
			viewHodler.brandNameText = (TextView)convertView.findViewById(R.id.brand_name);
			viewHodler.letterText = (TextView)convertView.findViewById(R.id.text_item);
			convertView.setTag(viewHodler);
		}else{
			viewHodler = (CarBrandViewHolder)convertView.getTag();
		}
		CarBrandVO brand = getBrand(position);
		// The letter shows only on the first row of the row's own section. With sections starting
		// at 0 and 5, row 5 maps to section 1, whose first row is 5, so the letter shows; row 6
		// hides it, which also clears a recycled row.
		int section = sectionIndexer.getSectionForPosition(position);
		int nextSectionFirstPosition = sectionIndexer.getPositionForSection(section);
		
		//如果是当前节区的第一个位置，显示首字母；否则隐藏首字母
		if (nextSectionFirstPosition == position) {
			viewHodler.letterText.setVisibility(View.VISIBLE);
			viewHodler.letterText.setText(brand.getFirstLetter());
		}else{
			viewHodler.letterText.setVisibility(View.GONE);
		}
		String logoUrl = brand.getLogo();
		//如果logo文件名为空，则不获取logo图片
		if (!TextUtils.isEmpty(logoUrl)) {
			CacheCarBrandManager.getInstance().showLogoBitmapBig(viewHodler.logoView, logoUrl);
		}
		
		viewHodler.brandNameText.setText(brand.getBrandName());
		return convertView;
	}
}
