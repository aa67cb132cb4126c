/*
 * Opens ShowWebImageActivity with every attachment's full-size URL joined by commas under
 * "image_urls" and the tapped index under "position".
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.ShowWebImageActivity;
import com.evvaro.chemi.http.TBUrlManager;

class AttachmentClickListener implements View.OnClickListener {

	final AttachmentAdapter owner;
	final int position;
	
	AttachmentClickListener(AttachmentAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, ShowWebImageActivity.class);
		String image_urls = "";
		for (int i = 0; i < owner.attachments.size(); i++) {
			String image_short_url = owner.attachments.get(i).getFullPath();
			String image_url = TBUrlManager.getHOST_RESCOURCE()
					+ image_short_url;
			// Only the last URL goes without a comma; for paths a and b the extra becomes
			// host+a,host+b, and an empty list gives an empty string.
			if (i == owner.attachments.size() - 1) {
				image_urls += image_url;
			} else {
				image_urls += image_url + ",";
			}
		}
		intent.putExtra("image_urls", image_urls);
		intent.putExtra("position", position);
		owner.context.startActivity(intent);
	}

}
