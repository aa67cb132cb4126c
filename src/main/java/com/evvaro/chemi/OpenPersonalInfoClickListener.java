/*
 * Opens PersonalInfoTwoActivity and passes the loaded individual's identity kind when one is
 * present.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class OpenPersonalInfoClickListener implements View.OnClickListener {

    final PersondetailsTwoActivity activity;

    OpenPersonalInfoClickListener(PersondetailsTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalInfoTwoActivity.class);
        // Without an individual, the intent has no identityType extra.
        if (activity.individual != null) {
            intent.putExtra("identityType", activity.individual.getIdentityKind());
        }
        activity.startActivity(intent);
    }

}
