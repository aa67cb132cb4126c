/*
 * Binds OccupationVo rows and keeps the checked state in a static map keyed by position, so the
 * row click listener and the screen reach the same map without holding the adapter. Each bind
 * reads that map to set the check box. For checked rows among the first five, it also shows the
 * vendor line with a click handler for that position.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.OccupationVo;
import com.evvaro.chemi.view.ExpandableLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Single-choice occupation list. Each row has a check mark; the checked row among the first five
 * (the trades that name a vendor) folds out a line for choosing the vendor.
 */
public class OccupationAdapter extends BaseAdapter {

	/** Rows below this position fold out the vendor choice when checked. */
	private static final int VENDOR_ROWS = 5;

	/**
	 * Checked state by row position, shared with the screen's click listener and read when the
	 * screen returns its result.
	 */
	private static HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	/**
	 * Returns whichever map is current. Each new adapter replaces it, so a reference taken before
	 * construction goes stale.
	 */
	public static HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	private List<OccupationVo> occupations;
	final Activity activity;

	public OccupationAdapter(List<OccupationVo> occupations, Activity activity) {
		this.occupations = occupations;
		this.activity = activity;
		checkedStates = new HashMap<Integer, Boolean>();
		// The user's current occupation (marked type 1 by the load callback) starts checked.
		for (int i = 0; i < occupations.size(); i++) {
			// For eight occupations where only index 3 has type 1, the map holds positions 0 to 7
			// with only 3 true.
			checkedStates.put(i, occupations.get(i).getType() == 1);
		}
	}

	@Override
	public int getCount() {
		return occupations == null ? 0 : occupations.size();
	}

	@Override
	public Object getItem(int position) {
		return occupations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OccupationViewHolder holder;
		if (convertView == null) {
			holder = new OccupationViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_occupation_choose,
					null);
			holder.nameText = (TextView) convertView.findViewById(R.id.occupation_choose_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.occupation_choose_check);
			holder.expandLayout = (ExpandableLayout) convertView
					.findViewById(R.id.occupation_choose_expand);
			holder.vendorText = (TextView) convertView.findViewById(R.id.occupation_choose_vendor);
			// The row click listener toggles the box, so the box itself takes no touches.
			holder.checkBox.setClickable(false);
			holder.checkBox.setFocusable(false);
			convertView.setTag(holder);
		} else {
			holder = (OccupationViewHolder) convertView.getTag();
		}

		OccupationVo occupation = occupations.get(position);
		holder.nameText.setText(occupation.getName() == null ? "" : occupation.getName());

		Boolean checked = checkedStates.get(position);
		// A position missing from the map counts as unchecked.
		boolean isChecked = checked != null && checked;
		holder.checkBox.setChecked(isChecked);

		// Positions 0 to 4 qualify: a checked row 2 folds out, while a checked row 6 stays folded.
		if (isChecked && position < VENDOR_ROWS) {
			holder.expandLayout.setVisibility(View.VISIBLE);
			// A null or empty vendor name shows the placeholder prompt.
			holder.vendorText.setText(TextUtils.isEmpty(occupation.getVendorName()) ? "请选择厂商"
					: occupation.getVendorName());
			// A fresh listener on each bind carries the current position, so a recycled row never
			// opens the chooser for the row it showed before.
			holder.vendorText.setOnClickListener(new VendorChooseClickListener(this, position));
		} else {
			holder.expandLayout.setVisibility(View.GONE);
			// Cleared so that a folded row ignores taps on the hidden vendor line.
			holder.vendorText.setOnClickListener(null);
		}
		return convertView;
	}
}
