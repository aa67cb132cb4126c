/*
 * Opens the pictorial's details screen from the image viewer, passing the pictorial id as a
 * string, an empty tagId and position 0.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class PictoriaOpenClickListener implements android.view.View.OnClickListener {

    PictoriaOpenClickListener(
            PictoriaDetailsImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity,
                PictorialDetailsActivity.class);
        intent.putExtra("id", activity.pictorialId + "");
        intent.putExtra("tagId", "");
        intent.putExtra("position", 0);
        activity.startActivity(intent);
    }

    final PictoriaDetailsImageActivity activity;
}
