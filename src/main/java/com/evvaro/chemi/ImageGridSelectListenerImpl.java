/*
 * Receives selection-count updates through SelectionCountListener and takes no action on them.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.adapter.SelectionCountListener;

class ImageGridSelectListenerImpl implements SelectionCountListener {

    final ImageGridActivity activity;
    ImageGridSelectListenerImpl(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public void onSelectionCountChanged(int selectCount) {
    }
}
