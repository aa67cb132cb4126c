/*
 * Jumps the brand list to the first brand of the letter tapped on the side letter bar.
 */
package com.evvaro.chemi;

import android.util.Log;

import com.evvaro.chemi.view.BladeView;

class LetterClickListener implements BladeView.OnItemClickListener {
    final OfficalCarBrandActivity activity;

    LetterClickListener(OfficalCarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String letter) {
        if(letter != null) {
            // The letter's place in the alphabet is the section, e.g. 'B' is section 1, and this
            // needs the indexer built by the brand handler.
            int section = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter);
            int position = this.activity.sectionIndexer.getPositionForSection(section);
            Log.i("CarBrandActivity", "s:" + letter + ",section:" + section + ",position:" + position);
            if(position != -1) {
                this.activity.listView.setSelection(position);
            }
        }

    }
}
