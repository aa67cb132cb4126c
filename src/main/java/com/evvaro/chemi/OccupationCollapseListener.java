/*
 * Once an occupation panel finishes collapsing, sets the activity's current position to -1,
 * meaning no row is expanded; the activity is reached through the click listener's field.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.view.ExpandableLayout;

class OccupationCollapseListener implements ExpandableLayout.OnCollapseFinishListener {
	
	OccupationCollapseListener(OccupationItemClickListener arg0) {
		listener=arg0;
	}
     
	public void onCollapseFinish() {
	listener.activity.currentPosition = -1;
}
private OccupationItemClickListener listener;
}
