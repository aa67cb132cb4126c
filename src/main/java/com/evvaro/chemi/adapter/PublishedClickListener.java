/*
 * Opens CarFriendPublishedActivity for one Niuyu when its sort-name area is tapped, passing the
 * title, id and preview path. The result returns to the adapter's activity under request code 4.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.CarFriendPublishedActivity;
import com.evvaro.chemi.entity.Niuyu;

class PublishedClickListener implements View.OnClickListener {

    final NiuyuListAdapter2 adapter;
    final Niuyu niuyu;

    PublishedClickListener(NiuyuListAdapter2 adapter, Niuyu niuyu) {
        this.adapter = adapter;
        this.niuyu = niuyu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, CarFriendPublishedActivity.class);
        intent.putExtra("infoTitle", niuyu.getTitle());
        intent.putExtra("infoId", niuyu.getId());
        intent.putExtra("previewFullPath", niuyu.getPreviewFullPath());
        adapter.activity.startActivityForResult(intent, 4);
    }
}
