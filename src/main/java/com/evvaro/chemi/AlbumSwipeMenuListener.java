package com.evvaro.chemi;

import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.task.RoomPhotoDeleteTask;
import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.OnMenuItemClickListener;

// Referenced classes of package com.evvaro.chemi:
//            PhoteManAgeActivity

class AlbumSwipeMenuListener implements OnMenuItemClickListener {

    AlbumSwipeMenuListener(PhoteManAgeActivity photeManAgeActivity) {
        activity = photeManAgeActivity;
    }

    /**
     * Index 0 is the only swipe action, delete; other indexes do nothing.
     */
    public void onMenuItemClick(int i, SwipeMenu swipemenu, int j) {
        switch (j) {
        case 0: // '\0'
            // The callback keeps the row index so it can remove the same row after the server
            // answers.
            activity.dataTask = new RoomPhotoDeleteTask(
                    activity, new DeleteAlbumCallback(this, i),
                    activity.rooms.get(i).getId());
            activity.dataTask
                    .execute(new Void[0]);
            break;
        }
    }

    final PhoteManAgeActivity activity;
}
