/*
 * Save button for the car-group description editor: it returns the typed text to the calling
 * activity as a result extra and closes the editor through the app's activity stack.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CarGroupDescriptionSaveListener implements View.OnClickListener {
    final CarGroupDescriptionActivity activity;

    CarGroupDescriptionSaveListener(CarGroupDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String description = this.activity.descriptionEdit.getText().toString();
        Intent in = new Intent();
        in.putExtra("carGroupJieshao", description);
        // The result is set before finishing so the caller receives RESULT_OK with the
        // "carGroupJieshao" extra. An empty box still returns an empty string.
        this.activity.setResult(Activity.RESULT_OK, in);
        this.activity.app.activityStack.finishActivity(this.activity);
    }
}
