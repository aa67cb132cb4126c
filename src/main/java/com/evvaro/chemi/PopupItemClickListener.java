/*
 * Handles taps in the avatar popup list of EditQunZiliaoActivity. Position 0 opens
 * GroupPhoteManAgeActivity for the room with request code 7 and stops the carousel timer. Every
 * tap, at any position, then dismisses the popup and hides the mask.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.util.PopupWindows;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    PopupItemClickListener(EditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                Intent intent = new Intent(activity, GroupPhoteManAgeActivity.class);
                // The room id is sent as a string, made by appending an empty string.
                intent.putExtra("roomId", activity.roomId + "");
                activity.startActivityForResult(intent, 7);
                if (activity.timerTask != null) {
                    activity.timerTask.cancel();
                }
                break;
            default:
                break;
        }
        PopupWindows.dismissPopWindowResetAlpha(activity, activity.avatarPopup);
        activity.maskLayout.setVisibility(View.GONE);
    }

    final EditQunZiliaoActivity activity;
}
