/*
 * Sends the image at imagePath to the chosen friends, then leaves the screen through
 * onBackPressed, so sending is started before the activity goes away.
 */
package com.evvaro.chemi;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final ChooseFrindsActivity activity;

    ConfirmClickListener(ChooseFrindsActivity friendsActivity) {
        activity = friendsActivity;
    }

    public void onClick(View view) {
        activity.sendImageToSelected(activity.imagePath);
        activity.onBackPressed();
    }
}
