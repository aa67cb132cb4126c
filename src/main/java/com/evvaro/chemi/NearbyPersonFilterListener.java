/*
 * Click handler that opens FilterActivity with the activity's selectedIndividual and expects a
 * result under request code 111, the same code the title-bar filter button uses.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

/**
 * 刷选
 *
 */
class NearbyPersonFilterListener implements View.OnClickListener {

    NearbyPersonFilterListener(final NearbyPersonAndQunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtra("individual4search", activity.selectedIndividual);
        activity.startActivityForResult(intent, 111);
    }

    private final NearbyPersonAndQunActivity activity;
}
