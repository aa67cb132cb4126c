/*
 * Click listener in PersonalDynamicActivity that opens PublishedActivity with a plain intent,
 * passing no extras and asking for no result back.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class DynamicPublishClickListener implements View.OnClickListener {
    final PersonalDynamicActivity activity;

    DynamicPublishClickListener(PersonalDynamicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity,
                PublishedActivity.class));
    }
}
