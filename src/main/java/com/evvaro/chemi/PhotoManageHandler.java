/*
 * Keeps the activity's photos list as a grid of at most 3 tiles. Entries marked "1" are copied
 * from groupRooms, entries marked "2" come from SampledBitmapLoader's shared bitmaps and pathList,
 * and coverPhoto fills the last tile while fewer than 3 are held. Messages 1 and 2 each lead to
 * message 3, which rebuilds the "2" entries and redraws the grid.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.entity.BitmapPhoteVo;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.util.SampledBitmapLoader;

// 1代表不是管理界面的进入 显示默认一个+号界面
// 2代表是管理界面的进入 显示管理界面
// 3代表是图片展示初始化
class PhotoManageHandler extends Handler {

	final GroupPhoteManAgeActivity activity;

	PhotoManageHandler(GroupPhoteManAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// A fresh adapter is made here, so the message 3 that follows finds it set and only
			// notifies it.
			activity.photoAdapter = new GroupPhotoAdapter(activity, activity);
			activity.photoGrid.setAdapter(activity.photoAdapter);
			activity.photoAdapter.notifyDataSetChanged();
			sendEmptyMessage(3);
			break;
		case 2:
			// Copies at most the first 3 rooms; for example, 5 rooms give 3 photos and 2 rooms
			// give 2.
			for (int i = 0; i < activity.groupRooms.size();) {
				if (i == 3) {// 只有3张
					break;
				}
				GroupRoomVO vo = activity.groupRooms.get(i);
				BitmapPhoteVo bitmapPhoteVo = new BitmapPhoteVo();
				bitmapPhoteVo.setFullPath(vo.getFullPath());
				bitmapPhoteVo.setId(vo.getId());
				bitmapPhoteVo.setStrNum("1");
				activity.photos.add(bitmapPhoteVo);
				i += 1;
			}
			activity.handler.sendEmptyMessage(3);
			break;

		case 3:

			if (activity.photos.size() == 0) {// 表示是首次添加 刚进入群相册管理页面的时候
				// The cover goes in first and each pick is inserted ahead of it until the third
				// pick replaces it: 1 bitmap gives [b0, cover], and 3 or more give [b0, b1, b2].
				activity.photos.add(activity.coverPhoto);
				for (int j = 0; j < SampledBitmapLoader.bitmaps.size(); j += 1) {
					BitmapPhoteVo bitmapPhoteVo = new BitmapPhoteVo();
					bitmapPhoteVo.setBitmap(SampledBitmapLoader.bitmaps.get(j));
					bitmapPhoteVo.setStrNum("2");
					// pathList is read at the same index as bitmaps, so it needs at least as many
					// entries.
					bitmapPhoteVo.setFullPath(SampledBitmapLoader.pathList
							.get(j));
					if (j == 2) {
						activity.photos.remove(activity.coverPhoto);
						activity.photos.add(j, bitmapPhoteVo);
						break;
					} else {
						activity.photos.add(j, bitmapPhoteVo);
					}
				}
			} else {
				if (activity.photos.size() == 1) {
					for (int i = 0; i < activity.photos.size(); i += 1) {
						BitmapPhoteVo vo = activity.photos.get(i);
						// Old picks are dropped so that they can be re-added from the loader's
						// current lists.
						if ("2".equals(vo.getStrNum())) {
							activity.photos.remove(vo);
						}
					}
					for (int i = 0; i < SampledBitmapLoader.bitmaps.size();) {
						BitmapPhoteVo vo = new BitmapPhoteVo();
						vo.setBitmap(SampledBitmapLoader.bitmaps.get(i));
						vo.setStrNum("2");
						vo.setFullPath(SampledBitmapLoader.pathList.get(i));
						// At 3 tiles, a pick may only take the cover's place, being appended as
						// the cover is removed; with no cover, the remaining picks are skipped.
						if (activity.photos.size() == 3) {
							if (activity.photos.contains(activity.coverPhoto)) {
								activity.photos.add(activity.photos.size(), vo);
								activity.photos.remove(activity.coverPhoto);
							} else {
								break;
							}
						} else {
							// Inserts ahead of the last tile so that a cover held there stays
							// last; for example, [cover] becomes [b0, cover].
							activity.photos.add(activity.photos.size() - 1, vo);
						}
						i += 1;// 往下走+1
					}
				} else if (activity.photos.size() == 2) {
					for (int i = 0; i < activity.photos.size(); i += 1) {
						BitmapPhoteVo vo = activity.photos.get(i);
						if ("2".equals(vo.getStrNum())) {
							activity.photos.remove(vo);
						}
					}
					for (int i = 0; i < SampledBitmapLoader.bitmaps.size();) {
						BitmapPhoteVo vo = new BitmapPhoteVo();
						vo.setBitmap(SampledBitmapLoader.bitmaps.get(i));
						vo.setStrNum("2");
						vo.setFullPath(SampledBitmapLoader.pathList.get(i));
						if (activity.photos.size() == 3) {
							if (activity.photos.contains(activity.coverPhoto)) {
								activity.photos.add(activity.photos.size(), vo);
								activity.photos.remove(activity.coverPhoto);
							} else {
								break;
							}
						} else {
							activity.photos.add(activity.photos.size() - 1, vo);
						}
						i += 1;// 往下走+1
					}
				} else if (activity.photos.size() == 3) {
					System.out.println("bitmaplist.size():"
							+ activity.photos.size());
					// Walks backwards so that a removal does not shift entries not yet checked.
					for (int i = activity.photos.size() - 1; i >= 0; i -= 1) {
						BitmapPhoteVo vo = activity.photos.get(i);
						if ("2".equals(vo.getStrNum())) {
							activity.photos.remove(vo);
						}
					}
					System.out.println("Bimp.bmp.size():"
							+ SampledBitmapLoader.bitmaps.size());
					for (int i = 0; i < SampledBitmapLoader.bitmaps.size();) {
						BitmapPhoteVo vo = new BitmapPhoteVo();
						vo.setBitmap(SampledBitmapLoader.bitmaps.get(i));
						vo.setFullPath(SampledBitmapLoader.pathList.get(i));
						vo.setStrNum("2");
						if (activity.photos.size() == 3) {
							if (activity.photos.contains(activity.coverPhoto)) {
								activity.photos.add(activity.photos.size(), vo);
								activity.photos.remove(activity.coverPhoto);
								break;
							} else {
								break;
							}
						} else {
							// This branch appends picks at the end rather than before the last
							// tile.
							activity.photos.add(activity.photos.size(), vo);
						}
						i += 1;// 往下走+1
					}
				}
			}
			// Restores the cover as the last tile when fewer than 3 tiles lack it; for example,
			// [r0, b0] becomes [r0, b0, cover].
			if (activity.photos.size() == 1) {
				if (!activity.photos.contains(activity.coverPhoto)) {
					activity.photos.add(activity.photos.size(),
							activity.coverPhoto);
				}
			} else if (activity.photos.size() == 2) {
				if (!activity.photos.contains(activity.coverPhoto)) {
					activity.photos.add(activity.photos.size(),
							activity.coverPhoto);
				}
			} else if (activity.photos.size() == 0) {
				activity.photos.add(activity.photos.size(),
						activity.coverPhoto);
			} else if (activity.photos.size() == 3) {
				if (activity.photos.contains(activity.coverPhoto)) {
				}
			}
			// The first redraw creates the grid adapter, and later ones only notify it.
			if (activity.photoAdapter == null) {
				activity.photoAdapter = new GroupPhotoAdapter(activity,
						activity);
				activity.photoGrid.setAdapter(activity.photoAdapter);
				break;
			} else {// 原本就有所以直接刷新
				activity.photoAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
