/*
 * Returns the tapped trade type's id and name to the caller and closes the screen.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.JiaoyiTypeVo;

class TeadeItemClickListener implements AdapterView.OnItemClickListener {
	TeadeItemClickListener(ChooseTeadeActivity arg0) {
		activity=arg0;
	}

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Positions are shifted by one, so position 1 selects element 0.
				JiaoyiTypeVo object=activity.typeList.get(arg2-1);
				if (object != null) {
					Intent intent = new Intent();
					intent.putExtra("id", object.getId());
					intent.putExtra("name", object.getName());
					// The result code follows the activity's mode: 1 when its type is 1, otherwise
					// 5, so type 2 gives 5.
					if (activity.type == 1) {
						activity.setResult(1, intent);
					} else
						activity.setResult(5, intent);

					activity.finish();
				}
			}
			private ChooseTeadeActivity activity;
	}
