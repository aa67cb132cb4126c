/*
 * Returns the typed address to the calling activity as the "address" extra with result code -1
 * (Activity.RESULT_OK), then closes the screen through the app's activity stack instead of calling
 * finish.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class AddressConfirmClickListener implements android.view.View.OnClickListener {

    AddressConfirmClickListener(AddressActivity addressactivity) {
        activity = addressactivity;
    }

    public void onClick(View view) {
        String s = activity.addressInput.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("address", s);
        activity.setResult(-1, intent);
        activity.app.activityStack.finishActivity(activity);
    }

    final AddressActivity activity;
}
