/*
 * Flips the stored selection for one position in IndividualSelectAdapter's static selection map
 * when that row's checkbox is clicked. The checkbox toggles its own checked state on click, so no
 * list refresh is made here; the map keeps the state for when the row is bound again.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

class CheckToggleClickListener implements View.OnClickListener {
	final IndividualSelectAdapter adapter;
	final int position;
	
	CheckToggleClickListener(IndividualSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Relies on an entry existing for this position, which the adapter's constructor and
		// setData add.
		if (IndividualSelectAdapter.selectionMap.get(position)) {
			IndividualSelectAdapter.selectionMap.put(position,false);
			// Reassigns the same map instance, so the only effect is the put above.
			IndividualSelectAdapter.setSelectionMap(IndividualSelectAdapter.selectionMap);
		}else{
			IndividualSelectAdapter.selectionMap.put(position,true);
			IndividualSelectAdapter.setSelectionMap(IndividualSelectAdapter.selectionMap);
		}
	}
	
}
