/*
 * Opens ViewPagerActivity with the detail screen's attachment list whenever an item in the photo
 * list is clicked.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PersonalDynamicPhotoClickListener
        implements AdapterView.OnItemClickListener {
    final PersonalDynamicDetailActivity activity;

    PersonalDynamicPhotoClickListener(PersonalDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The clicked position is not passed, so the pager gets the whole list and no starting
        // index.
        Intent intent = new Intent(activity, ViewPagerActivity.class);
        // The cast needs the runtime list to be Serializable, or it throws.
        intent.putExtra("imageList", (Serializable) activity.attachments);
        activity.startActivity(intent);
    }

}
