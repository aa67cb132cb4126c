/*
 * Caches pages of Niuyu items per account and page size in a 10-entry LRUCache that sits in front
 * of the Niuyu DAO. Each entry has a one-day maximum life time. Reads check the cache, fall back
 * to the DAO and cache non-empty results. Images are loaded through a shared VolleyImageLoader
 * under a "niuyu" disk folder, and the caller supplies the default image.
 */
package com.evvaro.chemi.entity.cache;

import android.widget.ImageView;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.dao.NiuyuDao;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.ImageListener;
import com.evvaro.chemi.util.VolleyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CacheNiurenNiuyuManager {

	public static CacheNiurenNiuyuManager instance;
	private static NiuyuDao niurenNiuyuDao;

	private static final LRUCache<String, List<Niuyu>> niurenNiuyuVOCache = new LRUCache<String, List<Niuyu>>(10);

	public static VolleyImageLoader imageLoader;

	static {
		niurenNiuyuVOCache.setMaxLifeTime(24 * 60 * 60 * 1000l);
	}

	private CacheNiurenNiuyuManager() {
		imageLoader = ImageLoaderFactory.create(MyApplication.context).build();
	}

	public static synchronized CacheNiurenNiuyuManager getInstance() {
		if (instance == null) {
			instance = new CacheNiurenNiuyuManager();
			niurenNiuyuDao = com.evvaro.chemi.db.dao2.NiuyuDao.getInstance();
		}
		return instance;
	}

	private static final String NIURENNIUYU = "niurenniuyu";

	public List<Niuyu> getNiurenNiuyuList(String userAccountId, int pageSize) {

		// Key is account id, "niurenniuyu" and page size, e.g. "42niurenniuyu20". A cached empty
		// list counts as a miss.
		List<Niuyu> niurenNiuyuList = niurenNiuyuVOCache.get(userAccountId + NIURENNIUYU + pageSize);
		if (niurenNiuyuList == null || niurenNiuyuList.size() == 0) {
			niurenNiuyuList = niurenNiuyuDao.getNiuyus(userAccountId, pageSize);
			if (niurenNiuyuList != null && niurenNiuyuList.size() > 0) {
				niurenNiuyuVOCache.put(userAccountId + NIURENNIUYU + pageSize, niurenNiuyuList);
			}
		}
		// Never returns null: a missing DAO result becomes a new empty list.
		return (niurenNiuyuList != null) ? niurenNiuyuList : new ArrayList<Niuyu>();
	}

	public void showNiuyuBitmap(ImageView imageView, String avatarPath, int defaultImg) {
		ImageListener imageListener = VolleyImageLoader.getImageListener(imageView, defaultImg, defaultImg, 0);
		// Paths of five characters or fewer show defaultImg instead of loading.
		if (avatarPath != null && avatarPath.length() > 5) {
			String imageUrl = TBUrlManager.getHOST_RESCOURCE() + avatarPath;
			String filepath = "niuyu" + "/" + FileUtil.getFileName(avatarPath);
			imageView.setTag(imageUrl);
			imageLoader.loadImage(imageUrl, imageListener, imageView, 0, filepath);
		} else {
			imageView.setImageResource(defaultImg);
		}
	}

	/**
	 * Saves each item with the account and page size. Null or empty input does nothing, and
	 * exceptions are printed and swallowed.
	 */
	public void updateOrAddNiurenNiuyuList(String accountId, List<Niuyu> niuyus, int pageSize) {
		try {
			if (niuyus != null && niuyus.size() > 0) {
				for (Niuyu niuyu : niuyus) {
					niurenNiuyuDao.saveNiuyu(accountId, niuyu, pageSize);
					niurenNiuyuVOCache.remove("" + niuyu.getId());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
