/*
 * Toggles the tapped photo's isNum flag between "1" and "0", then posts message 1 so
 * PhotoListHandler redraws the grid.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.GroupPhoteVo;

class PhotoSelectItemClickListener implements AdapterView.OnItemClickListener {

    PhotoSelectItemClickListener(PhoteSpecificsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        GroupPhoteVo vo = activity.photos.get(position);
        // Any value other than "1", including null, becomes "1", so an unset flag counts as
        // unselected.
        if ("1".equals(activity.photos.get(position).getIsNum())) {
            vo.setIsNum("0");
        } else {
            vo.setIsNum("1");
        }
        activity.handler.sendEmptyMessage(1);
    }

    final PhoteSpecificsActivity activity;
}
