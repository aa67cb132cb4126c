/*
 * Adapter over the activity's photos list for the group background screen, choosing each row's
 * look and delete action from the item's strNum. Type "1" rows load an image from fullPath through
 * the cache manager and are deleted remotely with RoomQunDeletePhotoTask. Type "2" rows show an
 * in-memory bitmap and are removed locally. Type "3" rows show the add-photo icon with no delete
 * button. loadLocalBitmaps rebuilds the static bitmap list from the static path list and then
 * sends message 1 to the activity handler.
 */
package com.evvaro.chemi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvaro.chemi.entity.BitmapPhoteVo;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;
import com.evvaro.chemi.task.RoomQunDeletePhotoTask;
import com.evvaro.chemi.util.SampledBitmapLoader;

/**
 * 群背景设置Adapter
 */
@SuppressLint("HandlerLeak")
public class GroupPhotoAdapter extends BaseAdapter {
	/**
	 * Replaced by each deletePhoto call; DeletePhotoCallback reads its result from here, so it
	 * refers to the latest delete started.
	 */
	RoomQunDeletePhotoTask			deleteTask;
	final GroupPhoteManAgeActivity activity;
	private LayoutInflater			inflater;

	// 删除群背景图片
	final void deletePhoto(final String id, final int position) {
		// Sends the photo id with the activity's roomId; the row position travels with the
		// callback, which removes that index once the server replies.
		deleteTask = new RoomQunDeletePhotoTask(activity, new DeletePhotoCallback(this, position), id, activity.roomId);
		deleteTask.execute();
	}

	/**
	 * Rebuilds SampledBitmapLoader.bitmaps in the order of pathList, so bitmap j belongs to path
	 * j, the pairing LocalPhotoRemoveClickListener relies on when it removes both at one index.
	 */
	public void loadLocalBitmaps() {
		SampledBitmapLoader.bitmaps.clear();
		try {
			for (int i = 0; i < SampledBitmapLoader.pathList.size(); i++) {
				String path = SampledBitmapLoader.pathList.get(i);
				System.out.println("--------------sssssssssssssssssss-------------------" + path);
				Bitmap bitmap = SampledBitmapLoader.loadScaledBitmap(path);
				SampledBitmapLoader.bitmaps.add(bitmap);
				// The saved file name is the part between the last "/" and the last ".". For
				// "/a/b/img.jpg" that is "newhong/img"; a file name with no "." is used whole.
				int slash = path.lastIndexOf("/") + 1;
				int dot = path.lastIndexOf(".");
				com.evvaro.chemi.util.FileUtil2.saveBitmap(bitmap, "newhong/" + (dot > slash ? path.substring(slash, dot) : path.substring(slash)));
			}
		} catch (Exception e) {
			// Any exception ends the loop, so later paths get no bitmap, but message 1 is still
			// sent below.
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

	public GroupPhotoAdapter(GroupPhoteManAgeActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.photos.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 获取群背景图片项
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoViewHolder2 holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_group_photo, parent, false);
			holder = new PhotoViewHolder2(this);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_group_photo);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_group_photo_delete);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder2) convertView.getTag();
		}
		// Reset first, because a recycled row may still show the previous item's picture, or a
		// delete icon hidden for a type "3" item.
		holder.deleteIcon.setVisibility(View.VISIBLE);
		holder.image.setImageBitmap(null);
		final BitmapPhoteVo vo = activity.photos.get(position);
		// Each delete listener keeps the position from this call, so it names the row as it was
		// when drawn.
		if (vo.getStrNum().toString().equals("1")) {
			String fullPath = vo.getFullPath().toString();
			String id = String.valueOf(vo.getId());
			// An empty fullPath shows the default image and still sets this item's delete listener,
			// so a recycled row does not keep a listener from an earlier item.
			if (TextUtils.isEmpty(fullPath)) {
				holder.image.setImageResource(R.drawable.default_square);
				holder.deleteIcon.setOnClickListener(new PhotoDeleteClickListener(this, id, position));
			} else {
				CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(holder.image, fullPath, R.drawable.default_square);

				holder.deleteIcon.setOnClickListener(new PhotoDeleteClickListener(this, id, position));
			}
		} else if (vo.getStrNum().equals("2")) {
			System.out.println("test");
			holder.image.setImageBitmap(vo.getBitmap());
			holder.deleteIcon.setOnClickListener(new LocalPhotoRemoveClickListener(this, position, vo));
		} else if (vo.getStrNum().equals("3")) {
			holder.image.setImageResource(R.drawable.addphoyo_icon);
			holder.deleteIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
