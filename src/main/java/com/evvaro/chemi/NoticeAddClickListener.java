/*
 * Opens NewNoticeActivity with the room id as a string extra and request code 1, so the new
 * activity's result returns to OfficalNoticeActivity through onActivityResult.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class NoticeAddClickListener implements View.OnClickListener {
    final OfficalNoticeActivity activity;

    NoticeAddClickListener(OfficalNoticeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, NewNoticeActivity.class);
        intent.putExtra("roomId", activity.roomId + "");
        activity.startActivityForResult(intent, 1);
    }
}
