/*
 * Builds the tag grids on the UI thread: message 0 sets the unselected adapter, message 1 the
 * selected adapter, and message 2 in edit mode attaches listeners that move tags between the
 * lists.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

class NiuyuHandler extends Handler {
	final NiuyuFragment fragment;
	
	NiuyuHandler(NiuyuFragment nfrag) {
		fragment = nfrag;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
		/**显示可选标签**/
		case 0:
			fragment.unselectedAdapter = new NiuyuAdapter(fragment, fragment.unselectedItems);
			fragment.unselectedGrid.setAdapter(fragment.unselectedAdapter);
			break;
		/**显示已选标签**/
		case 1:
			fragment.selectedAdapter = new NiuyuAdapter2(fragment, fragment.selectedItems);
			fragment.selectedGrid.setAdapter(fragment.selectedAdapter);
			break;
		/**可选标签可选，已选标签可移除**/
		case 2:
			// Any mode other than 1 leaves the grids without move listeners.
			if (fragment.mode == 1){
				fragment.unselectedGrid.setOnItemClickListener(
						new NiuyuSelectListener(this));
				fragment.selectedAdapter.setClickListener(new ItemRemoveCallback(this));
			}
			break;
		}
		super.handleMessage(msg);
	}
}
