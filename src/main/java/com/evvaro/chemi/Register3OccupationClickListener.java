/*
 * Resets every occupation's type to 0 and gives the tapped one type 1, so exactly one is marked.
 * It records that id as pendingId for registration and sends what 2 to refresh the grid.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.OccupationVo;

class Register3OccupationClickListener implements AdapterView.OnItemClickListener {

	final Register3Activity activity;
	Register3OccupationClickListener( Register3Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OccupationVo vo = activity.occupations.get(position);
		for (int index = 0; index < activity.occupations.size(); index++) {
			activity.occupations.get(index).setType(0);
		}
		vo.setType(1);
		
		activity.pendingId = vo.getId();
		activity.handler.sendEmptyMessage(2);
		
	}

			
}
