/*
 * Turns AMap input-tip results into the suggestion list of the activity's address input.
 */
package com.evvaro.chemi;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips.InputtipsListener;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

class CreateEventInputTipsListener implements InputtipsListener {
	final CreatEventActivity activity;

	CreateEventInputTipsListener(CreatEventActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onGetInputtips(List<Tip> tips, int rCode) {
		// Only rCode 0 is handled; other codes leave the previous suggestions in place.
		if (rCode == 0) {
			List<String> listString = new ArrayList<String>();
			for (int i = 0; i < tips.size(); i++) {
				listString.add(tips.get(i).getName());
			}
			// Each successful callback builds a new adapter of tip names, laid out with
			// route_inputs, and sets it in place of the old one.
			ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(activity.getApplicationContext(), R.layout.route_inputs, listString);
			activity.addressInput.setAdapter(aAdapter);
			aAdapter.notifyDataSetChanged();
		}
	}
}
