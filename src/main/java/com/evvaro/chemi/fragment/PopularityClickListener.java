/*
 * Opens the popularity list screen for any grid item, whichever one was tapped, using request code
 * 1 so that onActivityResult restores the panels and refreshes the list on return.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.PopularitylistActivity;

class PopularityClickListener implements AdapterView.OnItemClickListener {
    final NearbyFragment fragment;

    PopularityClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent popularityIntent = new Intent(this.fragment.getActivity(), PopularitylistActivity.class);
        this.fragment.startActivityForResult(popularityIntent, 1);
    }
}
