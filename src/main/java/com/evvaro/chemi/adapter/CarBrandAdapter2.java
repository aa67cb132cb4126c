/*
 * Adapts a list of car brands for an indexed list view with letter headers. getSections walks the
 * brands in order and builds two maps: one from section index to its first row, and one from each
 * row to its section. getPositionForSection reads the first of these, so it depends on getSections
 * having run first. getView shows a letter header on any row whose first letter differs from the
 * row above it.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.cache.CacheCarBrandManager;
import com.evvaro.chemi.view.BladeView;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter2 extends BaseAdapter {

	private List<CarBrandVO> brands;
	private Context context;
	private BladeView sideBar;
	private SparseIntArray sectionPositions;
	private SparseIntArray positionSections;
	public CarBrandAdapter2(Context context, List<CarBrandVO> brands, BladeView sideBar) {
		this.context = context;
		this.brands = brands;
		this.sideBar = sideBar;
	}
	
	public CarBrandVO getBrand(int position) {
		return brands.get(position) ;
	}


	/**
	 * Rebuilds both maps on every call. Position 0 always opens section "S". Each later row is
	 * compared with the label of the most recent section, and a new section starts whenever they
	 * differ. For rows with letters A, A, B this gives sections ["S","A","B"], with
	 * sectionPositions {0:0, 1:1, 2:2} and positionSections {0:0, 1:1, 2:2}.
	 */
	public Object[] getSections() {
		sectionPositions = new SparseIntArray();
		positionSections = new SparseIntArray();

		int count = getCount();
		List<String> sections = new ArrayList<String>();

		// The first section is seeded with a fixed label rather than brand 0's letter, so the loop
		// below begins at i = 1.
		sections.add("S");
		sectionPositions.put(0, 0);
		positionSections.put(0, 0);

		for (int i = 1; i < count; i++) {

			String letter = getBrand(i).getFirstLetter();
			int section = sections.size() - 1;

			// Brands must be sorted by first letter for this to work: a letter that comes back
			// after a different one opens a second section with the same label.
			if (sections.get(section) != null && !sections.get(section).equals(letter)) {
				sections.add(letter);
				section++;
				sectionPositions.put(section, i);
			}

			// Every row is mapped, including rows that open a new section, because section is
			// incremented before this put.
			positionSections.put(i, section);		
			
		}

		return sections.toArray(new String[sections.size()]);
	}
	
	/**
	 * Only valid after getSections has built sectionPositions. For a section index it never
	 * stored, SparseIntArray.get returns 0, which is the first row.
	 */
	public int getPositionForSection(int section) {

			return sectionPositions.get(section);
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
	public View getView(int position, View convertView, ViewGroup parent) {


		CarBrandViewHolder2 holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_list_carbrand, null);

			holder = new CarBrandViewHolder2(this);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.iv_brandlogo);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_brandname);
			holder.letterView = (TextView) convertView
					.findViewById(R.id.tv_catalog);
			
			convertView.setTag(holder);
		} else {
			holder = (CarBrandViewHolder2) convertView.getTag();
		}
		
        CarBrandVO brand =this.getBrand(position);
        String brandName = brands.get(position).getBrandName();	

        // Row 0 always shows its letter; a later row shows one only when its letter differs from
        // the previous brand's. GONE removes the header from a recycled row, so it takes no space.
        if (position == 0) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(brand.getFirstLetter());
		}
		else if (position != 0
				&& !brand
						.getFirstLetter()
						.equals(getBrand(position - 1)
								.getFirstLetter())) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(brand.getFirstLetter());
		} else {
			holder.letterView.setVisibility(View.GONE);
		}

		String imgUrl = brand.getLogo();
		// The logo is requested only when the brand has a non-empty URL.
		if (!TextUtils.isEmpty(imgUrl))
			CacheCarBrandManager.getInstance().showLogoBitmapBig(
					holder.logoView, imgUrl);
		holder.nameView.setText(brandName);
		
		
		
		
		return convertView;
	}

	
	
	
}
