/*
 * Removes from the activity's list every photo whose isNum flag is "1", posts message 1 to refresh
 * the grid, and clears selectedPhotos.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupPhoteVo;

import java.util.Iterator;

class RemoveSelectedCallback implements InflateListener {

    RemoveSelectedCallback(PhoteSpecificsActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        Iterator iterator = activity.photos.iterator();
        do {
            if (!iterator.hasNext())
                break;
            GroupPhoteVo photo = (GroupPhoteVo) iterator.next();
            // Removal goes through the iterator, which avoids a ConcurrentModificationException
            // while the list is being walked.
            if ("1".equals(photo.getIsNum()))
                iterator.remove();
        } while (true);
        activity.handler.sendEmptyMessage(1);
        activity.selectedPhotos.clear();
    }

    final PhoteSpecificsActivity activity;
}
