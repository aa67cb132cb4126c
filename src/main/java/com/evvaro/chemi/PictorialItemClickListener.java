/*
 * Returns the tapped option's value and text as id and name with result code 5 and closes the
 * screen.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.PictorialVo;

class PictorialItemClickListener implements AdapterView.OnItemClickListener {
	PictorialItemClickListener(ChoosePictorialActivity arg0) {
		activity=arg0;
	}
	
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The position is shifted by one, so position 1 maps to element 0 and position 0
				// is not a valid tap.
				PictorialVo object=activity.pictorials.get(arg2-1);
				if (object != null) {
					Intent intent = new Intent();
					intent.putExtra("id", object.getOptionValue());
					intent.putExtra("name", object.getOptionText());
					activity.setResult(5, intent);
					activity.finish();
				}
			}
	private ChoosePictorialActivity activity; 
}
