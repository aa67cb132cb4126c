/*
 * Reacts to any tap on an image cell by asking the grid adapter to redraw every cell; the position
 * and id are not used.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

    final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.gridAdapter.notifyDataSetChanged();
    }
}
