/*
 * On message 0, shows a toast naming the image limit: 3 when the grid's type is "3" and 9
 * otherwise, matching the caps used when a selection is confirmed.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MaxSelectHandler extends Handler {
    final ImageGridActivity activity;
    MaxSelectHandler(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if(activity.type.equals("3")){
                    Toast.makeText(activity, "最多选择3张图片", 400).show();
                }else{
                    Toast.makeText(activity, "最多选择9张图片", 400).show();
                }
                break;
        }
    }
}
