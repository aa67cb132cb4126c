/*
 * Applies banner updates on the handler's thread: message 0 shows or hides the banner after images
 * load, and message 3 moves to a page posted by the scroll task.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BackgroundHandler extends Handler {
    final OfficakEditQunZiliaoActivity activity;

    BackgroundHandler(OfficakEditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 0:
                if(this.activity.headImages != null && this.activity.headImages.size() > 0) {
                    this.activity.editButton.setVisibility(View.GONE);
                    this.activity.bannerPager.setVisibility(View.VISIBLE);
                    this.activity.setupBanner();
                } else {
                    if(this.activity.pageTimerTask != null) {
                        this.activity.pageTimerTask.cancel();
                    }

                    this.activity.dotsLayout.removeAllViews();
                    this.activity.editButton.setVisibility(View.VISIBLE);
                    this.activity.bannerPager.setVisibility(View.GONE);
                }
            // Message 0 falls through into this shared break, and codes 1 and 2 do nothing.
            case 1:
            case 2:
            default:
                break;
            case 3:
                int index = ((Integer)message.obj).intValue();
                // The dot and the pager are moved to the same index, so the indicator matches the
                // page shown.
                this.activity.selectDot(index);
                this.activity.bannerPager.setCurrentItem(index);
        }

    }
}
