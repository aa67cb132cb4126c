/*
 * Main-thread handler for EditQunZiliaoActivity that turns message codes into view changes. Code 0
 * shows the loaded room info and code 1 shows the picture pager. Code 2 cancels the carousel and
 * shows the background image instead. Code 3 moves to a given slide.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class QunZiliaoHandler extends Handler {

    QunZiliaoHandler(EditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 0:
                activity.showGroupRoom(activity.groupRoomInfo);
                break;
            case 1:
                activity.backgroundView.setVisibility(View.GONE);
                activity.viewPager.setVisibility(View.VISIBLE);
                activity.setupPager();
                break;
            case 2:
                if(activity.timerTask != null) {
                    activity.timerTask.cancel();
                }
                activity.dotsLayout.removeAllViews();
                activity.backgroundView.setVisibility(View.VISIBLE);
                activity.viewPager.setVisibility(View.GONE);
                break;
            case 3:
                // Message 3 must carry an Integer in obj, which is what CarouselTask posts. Any
                // other obj makes this unboxing cast fail.
                int index = (Integer)msg.obj;
                activity.selectDot(index);
                activity.viewPager.setCurrentItem(index);
                break;
            default:
                break;
        }
    }

    final EditQunZiliaoActivity activity;
}
