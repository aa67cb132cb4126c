/*
 * Scrolls the vendor list to the rows under the letter tapped on the side bar.
 */
package com.evvaro.chemi;

import android.util.Log;

import com.evvaro.chemi.view.BladeView.OnItemClickListener;

class VendorSideBarListener implements OnItemClickListener {
	final RegistVendorActivity activity;
	
	VendorSideBarListener(RegistVendorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(String s) {
		if (s != null) {
			// "A" gives section 0, and the indexer turns that into a row. A row of -1 leaves the
			// list unscrolled.
			int section = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(s);
			int position = activity.sectionIndexer.getPositionForSection(section);
			Log.i("CarBrandActivity", "s:" + s + ",section:" + section + ",position:" + position);
			if (position != -1) {
				activity.listView.setSelection(position);
			}
		}
	}
}
