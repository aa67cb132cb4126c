/*
 * Opens PersonalInfoTwoActivity from the details screen and passes the loaded individual's
 * identity kind.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class DetailsOpenPersonalInfoListener implements View.OnClickListener {

    final PersondetailsTwoActivity activity;

    DetailsOpenPersonalInfoListener(PersondetailsTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalInfoTwoActivity.class);
        // If the individual has not loaded yet, the intent carries no identityType extra.
        if (activity.individual != null) {
            intent.putExtra("identityType", activity.individual.getIdentityKind());
        }
        activity.startActivity(intent);
    }
}
