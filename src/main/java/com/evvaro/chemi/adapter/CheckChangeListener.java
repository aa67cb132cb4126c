/*
 * Flips the static checked flag for one list position when its checkbox is clicked, then stores
 * the same map back. Rows read that map the next time they are bound.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

class CheckChangeListener implements View.OnClickListener {

	final IndividualAdapter adapter;
	final int position;

	CheckChangeListener(IndividualAdapter individualAdapter,
			int positionIn)
	{
		adapter = individualAdapter;
		position = positionIn;
	}

	public void onClick(View v)
	{
		if (IndividualAdapter.checkedMap.get(position)) {
			IndividualAdapter.checkedMap.put(position, false);
			IndividualAdapter.setCheckedMap(IndividualAdapter.checkedMap);
		} else {
			IndividualAdapter.checkedMap.put(position, true);
			IndividualAdapter.setCheckedMap(IndividualAdapter.checkedMap);
		}
	}
}
