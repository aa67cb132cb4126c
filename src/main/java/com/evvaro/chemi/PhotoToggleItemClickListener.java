/*
 * Flips the selection flag of the tapped photo, "1" to "0" and anything else to "1", then posts
 * message 1 to the activity's handler to refresh the grid.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.GroupPhoteVo;

class PhotoToggleItemClickListener implements AdapterView.OnItemClickListener {

    PhotoToggleItemClickListener(PhoteSpecificsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        GroupPhoteVo photo = activity.photos.get(position);
        // Comparing from the literal side lets a null isNum read as unselected instead of
        // throwing.
        if ("1".equals((activity.photos.get(position).getIsNum()))) {
            photo.setIsNum("0");
        } else {
            photo.setIsNum("1");
        }
        activity.handler.sendEmptyMessage(1);
    }

    final PhoteSpecificsActivity activity;
}
