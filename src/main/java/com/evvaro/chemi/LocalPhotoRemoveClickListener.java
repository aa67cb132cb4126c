/*
 * Removes a type "2" photo, one shown from memory, from the group background list and from
 * SampledBitmapLoader's static lists, with no server call.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.entity.BitmapPhoteVo;
import com.evvaro.chemi.util.SampledBitmapLoader;

class LocalPhotoRemoveClickListener implements View.OnClickListener {
	final GroupPhotoAdapter adapter;
	final int position;
	final BitmapPhoteVo photo;

	LocalPhotoRemoveClickListener(GroupPhotoAdapter adapter, int position, BitmapPhoteVo photo) {
		this.adapter = adapter;
		this.position = position;
		this.photo = photo;
	}

	@Override
	public void onClick(View arg0) {
		adapter.notifyDataSetChanged();
		adapter.activity.photos.remove(position);
		// pathList and bitmaps are parallel, as loadLocalBitmaps fills them, so the matching path
		// and its bitmap are removed at the same index.
		for (int j = 0; j < SampledBitmapLoader.pathList.size(); j++) {
			String path = SampledBitmapLoader.pathList.get(j);
			if (photo.getFullPath().equals(path)) {
				SampledBitmapLoader.bitmaps.remove(j);
				SampledBitmapLoader.pathList.remove(j);
			}
		}
		// coverPhoto is re-added at the end if it went missing, so it stays last for
		// GroupPhotoItemClickListener.
		if (!adapter.activity.photos.contains(adapter.activity.coverPhoto)) {
			adapter.activity.photos.add(adapter.activity.photos.size(), adapter.activity.coverPhoto);
		}
	}
}
