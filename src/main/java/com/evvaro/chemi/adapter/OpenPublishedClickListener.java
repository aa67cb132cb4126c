/*
 * Opens CarFriendPublishedActivity for one Niuyu when its list item is tapped, passing its title,
 * id and preview image path as the extras infoTitle, infoId and previewFullPath.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.CarFriendPublishedActivity;
import com.evvaro.chemi.entity.Niuyu;

//事件
class OpenPublishedClickListener implements View.OnClickListener {
	
	final NiuyuListAdapter adapter;
	final Niuyu niuyu;
	OpenPublishedClickListener(NiuyuListAdapter adapter, Niuyu niuyu) {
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
		// Started for a result with request code 2 from the adapter's Activity, so that Activity's
		// onActivityResult receives the outcome under code 2.
		adapter.activity.startActivityForResult(intent, 2);
    }
}
