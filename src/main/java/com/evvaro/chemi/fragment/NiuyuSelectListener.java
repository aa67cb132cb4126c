/*
 * Moves a tapped tag from the unselected grid to the end of the selected list, marking it with ext
 * value "1", and refreshes both grids.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.Niuyu;

class NiuyuSelectListener implements AdapterView.OnItemClickListener {
	final NiuyuHandler handler;
	
	NiuyuSelectListener(NiuyuHandler nhandler) {
		handler = nhandler;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position indexes unselectedItems directly.
		Niuyu n = handler.fragment.unselectedItems.get(position);
		n.setExtValue("1");
		handler.fragment.unselectedItems.remove(position);
		handler.fragment.selectedItems.add(n);
		handler.fragment.selectedAdapter.notifyDataSetChanged();
		handler.fragment.unselectedAdapter.notifyDataSetChanged();
	}
}
