/*
 * Handles a tap on an occupation row: clears every selection, toggles the tapped row's check box,
 * expands or collapses its vendor panel, hides the panel of the previously tapped row and redraws.
 * The activity's current position marks the expanded row, and its last holder marks the previous
 * row.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.adapter.OccupationAdapter;
import com.evvaro.chemi.adapter.OccupationViewHolder;

class OccupationItemClickListener implements AdapterView.OnItemClickListener {
	OccupationItemClickListener(ChooseOccupationActivity arg0) {
		activity=arg0;
	}
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// Every row is reset first: checked state false, vendor name a fixed string, vendor choice
		// 0.
		for(int i=0;i<activity.occupationList.size();i++){
			OccupationAdapter.getCheckedStates().put(i, false);
			activity.occupationList.get(i).setVendorName("请选择厂商");
			activity.occupationList.get(i).setChoosevendor(0);
		}
		OccupationViewHolder holder = (OccupationViewHolder) v.getTag();

		// Unchecking leaves the stored state false from the reset, so a second tap on the same row
		// deselects it.
		if (holder.checkBox.isChecked() == true) {
			holder.checkBox.setChecked(false);
		} else {
			holder.checkBox.setChecked(true);
			OccupationAdapter.getCheckedStates().put(position, true);
		}

		if (holder.expandLayout.getVisibility() == View.VISIBLE) {
			holder.expandLayout.setLayoutHeight(150);
			// The collapse listener resets the current position to -1 only when the collapse
			// finishes.
			holder.expandLayout.setOnCollapseFinishListener(new OccupationCollapseListener(
					this));
			holder.expandLayout.collapse();
			// Collapsing also clears the row's vendor choice and sets an empty vendor name.
			activity.occupationList.get(position).setChoosevendor(0);
			activity.occupationList.get(position).setVendorName("");
		} else {
			holder.expandLayout.setLayoutHeight(150);
			// Only rows 0 to 4 expand; tapping row 7 leaves the current position unchanged, so its
			// panel is set GONE below unless the current position already equals 7.
			if(position<5){
			holder.expandLayout.expand();
			activity.currentPosition = position;
			}
		}
		

		if (activity.currentPosition == position) {
			holder.expandLayout.setVisibility(View.VISIBLE);
		} else {
			holder.expandLayout.setVisibility(View.GONE);
		}
		
		// Any other earlier panel is hidden and collapsed.
		if(activity.lastClickedHolder != null && !activity.lastClickedHolder.equals(holder))
		{
			activity.lastClickedHolder.expandLayout.setVisibility(View.GONE);
			activity.lastClickedHolder.expandLayout.collapse();
		}

		activity.lastClickedHolder = holder;

		// The redraw lets the adapter repaint rows from the reset states.
		activity.occupationAdapter.notifyDataSetChanged();
	}
	final ChooseOccupationActivity activity;
}
