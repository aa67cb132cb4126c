/*
 * Moves a tag from the selected list back to the end of the unselected list, marking it with ext
 * value "0", and refreshes both grids.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.Niuyu;

class ItemRemoveCallback implements ItemRemoveListener {
	final NiuyuHandler handler;


	ItemRemoveCallback(NiuyuHandler nhandler) {
		handler = nhandler;
	}

	@Override
	public void onItemRemoved(int position) {
		Niuyu n = handler.fragment.selectedItems.get(position);
		n.setExtValue("0");
		handler.fragment.selectedItems.remove(position);
		handler.fragment.unselectedItems.add(n);
		handler.fragment.selectedAdapter.notifyDataSetChanged();
		handler.fragment.unselectedAdapter.notifyDataSetChanged();
	}
}
