/*
 * Returns the tapped album's name and id to the calling screen with result code 2 and closes the
 * picker.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.adapter.CheckViewHolder;
import com.evvaro.chemi.entity.GroupRoomVO;

class ChoosePhoteItemClickListener implements AdapterView.OnItemClickListener {
	ChoosePhoteItemClickListener(ChoosePhoteActivity arg0) {
		activity=arg0;
	}
			
			@SuppressWarnings("rawtypes")
			public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
				// The tap position indexes albums directly, with no header offset.
				GroupRoomVO object=activity.albums.get(arg2);
				// The row's check box is ticked before the screen closes, reached through the view
				// holder stored as the row tag.
				CheckViewHolder holder=(CheckViewHolder) arg1.getTag();
				holder.checkBox.setChecked(true);
				
				if (object != null) {
					Intent intent = new Intent();
					// Both values go out as strings; a null name or id becomes the text "null".
					intent.putExtra("name", "" + object.getName());
					intent.putExtra("albumId", "" + object.getId());
					activity.setResult(2, intent);
					activity.finish();
				}
			}
			private ChoosePhoteActivity activity;
	}
