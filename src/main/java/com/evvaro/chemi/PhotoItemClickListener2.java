/*
 * Opens ViewPagerActivity with the detail screen's whole attachments list when any photo is
 * tapped; the tapped position is not sent along, so the viewer receives only the list.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PhotoItemClickListener2 implements AdapterView.OnItemClickListener{
	
	final TeadeDetailsActivity activity;
	
	PhotoItemClickListener2(TeadeDetailsActivity teadeDetailsActivity) {
		activity = teadeDetailsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ViewPagerActivity.class);
		intent.putExtra("imageList", (Serializable) activity.attachments);
		activity.startActivity(intent);
	}

}
