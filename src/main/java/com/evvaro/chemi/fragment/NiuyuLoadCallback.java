/*
 * Splits the loaded tags into unselected and selected lists, then reveals the edit button and asks
 * the handler to build both grids.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.callback.InflateListener;

import java.util.List;

class NiuyuLoadCallback implements InflateListener {
	final NiuyuFragment fragment;
	
	NiuyuLoadCallback(NiuyuFragment nfrag) {
		fragment = nfrag;
	}
	
	@Override
	public void doInflate() {
		@SuppressWarnings("unchecked")
		List<Niuyu> items = (List<Niuyu>) fragment.loadTask.getResponse()
				.getFirstItem();
		if (items != null){
			for (int i=0;i<items.size();i++){
				Niuyu n = items.get(i);
				// An ext value of "0" or empty means unselected; anything else, including "1" or
				// null, counts as selected.
				if ("0".equals(n.getExtValue()) || "".equals(n.getExtValue())){
					fragment.unselectedItems.add(items.get(i));
				} else {
					fragment.selectedItems.add(items.get(i));
				}
			}
			fragment.editButton.setVisibility(View.VISIBLE);
			fragment.uiHandler.sendEmptyMessage(0);
			fragment.uiHandler.sendEmptyMessage(1);
		}
	}
}
