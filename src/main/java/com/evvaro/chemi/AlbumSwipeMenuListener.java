/*
 * Starts the server delete of the swiped album when its delete item (index 0) is tapped; any other
 * index is ignored.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.task.RoomPhotoDeleteTask;
import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.OnMenuItemClickListener;

class AlbumSwipeMenuListener implements OnMenuItemClickListener {

    AlbumSwipeMenuListener(PhoteManAgeActivity activity) {
        this.activity = activity;
    }

    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
        case 0: // '\0'
            // The task is stored on the activity because DeleteAlbumCallback reads its result from
            // activity.deleteTask, and the row position goes along so the callback can remove that
            // row.
            activity.deleteTask = new RoomPhotoDeleteTask(
                    activity, new DeleteAlbumCallback(this, position),
                    activity.albums.get(position).getId());
            activity.deleteTask
                    .execute(new Void[0]);
            break;
        }
    }

    final PhoteManAgeActivity activity;
}
