/*
 * Opens the big avatar image from the personal space screen.
 */
package com.evvaro.chemi;

import android.view.View;

class PersonalSpaceClickListener implements View.OnClickListener {
    final PersonalSpaceActivity activity;
    final String jid;

    PersonalSpaceClickListener(PersonalSpaceActivity activity, String jid) {
        this.activity = activity;
        this.jid = jid;
    }

    public void onClick(View v) {
        // Position 0 is used, and avatarView serves as the thumbnail for the image's starting
        // bounds.
        activity.loadBigImage(jid, 0, activity.avatarView);
    }
}
