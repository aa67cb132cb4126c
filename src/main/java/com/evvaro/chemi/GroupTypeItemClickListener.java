/*
 * Returns the tapped group type's id and name to the caller with RESULT_OK and closes the screen.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.adapter.SelectViewHolder;
import com.evvaro.chemi.entity.GroupRoomVO;

class GroupTypeItemClickListener implements AdapterView.OnItemClickListener {
	
	
	GroupTypeItemClickListener(ChooseGroupTypeActivity arg0) {
		activity=arg0;
	}
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long arg) {
			   // Positions are shifted by one, so index 1 maps to element 0 of groupTypes; index
			   // must be at least 1.
			   GroupRoomVO object=activity.groupTypes.get(index-1);
				SelectViewHolder holder=(SelectViewHolder) view.getTag();
			   // The row's check box is ticked before closing, via the holder in the row tag.
			   holder.checkBox.setChecked(true);
			   if(object!=null){
			   Intent intent = new Intent();
			   // Both extras are strings built by concatenation, so null values arrive as "null".
			   intent.putExtra("id", "" + object.getId());
			   intent.putExtra("name", "" + object.getName());
			   activity.setResult(Activity.RESULT_OK, intent);
			   activity.finish();
			   }
		   }

	private ChooseGroupTypeActivity activity; 
}
