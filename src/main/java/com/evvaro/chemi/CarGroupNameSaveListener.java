/*
 * Save button for the car-group name editor: it hands the typed name back to the caller under
 * "carGroupName" with RESULT_OK, then closes the editor via the app's activity stack.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CarGroupNameSaveListener implements View.OnClickListener {
    final CarGroupNameActivity activity;

    CarGroupNameSaveListener(CarGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = this.activity.nameEdit.getText().toString();
        Intent in = new Intent();
        in.putExtra("carGroupName", name);
        // The result is attached before finishing so the caller sees it. An empty name is returned
        // as an empty string, not rejected.
        this.activity.setResult(Activity.RESULT_OK, in);
        this.activity.app.activityStack.finishActivity(this.activity);
    }
}
