/*
 * Applies a category pick from the grid dialog: it records the position, shows the item's text in
 * the category view and closes the dialog.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

class CreateEventItemClickListener implements AdapterView.OnItemClickListener {
	final CreatEventActivity activity;

	CreateEventItemClickListener(CreatEventActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// type is static, so the chosen position is shared by every CreatEventActivity instance.
		CreatEventActivity.type = position;
		String name = activity.gridAdapter.getItemText(position);
		activity.categoryView.setText(name);
		activity.gridAdapter.notifyDataSetChanged();
		activity.categoryDialog.dismiss();
	}
}
