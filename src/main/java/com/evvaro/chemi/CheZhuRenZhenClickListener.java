package com.evvaro.chemi;

import android.view.View;

/**
 * Starts the photo upload with the activity's current type and picture list.
 */
class CheZhuRenZhenClickListener implements View.OnClickListener {

    final CheZhuRenZhenActivity activity;

    CheZhuRenZhenClickListener(CheZhuRenZhenActivity renZhenActivity) {
        activity = renZhenActivity;
    }

    public void onClick(View view) {
        // vehicleId is unboxed here, so it must be set before the click.
        activity.uploadPhotos(1, ((activity.vehicleId).intValue()), activity.picPathList);
    }
}
