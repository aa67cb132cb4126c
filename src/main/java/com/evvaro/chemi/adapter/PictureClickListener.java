/*
 * Opens the image viewer at the tapped grid position for the adapter's thread, then finishes the
 * current activity, so that activity does not remain behind the viewer.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PictoriaDetailsImageActivity;

class PictureClickListener implements View.OnClickListener {
    final PictureGridAdapter adapter;
    final int position;

    PictureClickListener(PictureGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PictoriaDetailsImageActivity.class);
        // The thread id is passed as a String under the key "id".
        intent.putExtra("id", adapter.threadId + "");
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
        adapter.activity.finish();
    }
}
