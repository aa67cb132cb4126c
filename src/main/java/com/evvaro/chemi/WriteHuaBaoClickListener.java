/*
 * Opens WriterHuaBaoActivity for a result under request code 111, which comes back to the
 * pictorial screen's result handling when that screen returns.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class WriteHuaBaoClickListener implements android.view.View.OnClickListener {

    WriteHuaBaoClickListener(PictorialActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, WriterHuaBaoActivity.class);
        activity.startActivityForResult(intent, 111);
    }

    final PictorialActivity activity;
}
