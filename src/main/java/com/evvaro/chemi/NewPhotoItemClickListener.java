/*
 * Item clicks on the new-photo grid: a position equal to SampledBitmapLoader's bitmap count opens
 * the picker dialog, and any other position opens PhotoActivity with that position as the ID
 * extra. With 3 bitmaps, positions 0 to 2 open a photo and 3 opens the picker.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.util.SampledBitmapLoader;

/**
 * 发表图片页面的item点击事件
 *
 */
class NewPhotoItemClickListener implements AdapterView.OnItemClickListener {

    NewPhotoItemClickListener(final NewPhoteActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (position == SampledBitmapLoader.bitmaps.size()) {
            activity.showPickDialog();
        } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }

    private final NewPhoteActivity activity;
}
