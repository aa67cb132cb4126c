/*
 * Caches each account's car-friend circle threads in a static LRU of up to 10 lists that expire
 * after one day, reading from and writing through IndividualThreadDao, and loads the circle
 * background image. getInstance must run first, because it sets the static DAO, and only on the
 * first call. Writes and deletes go to the DAO and then clear the entire cache, so every account's
 * list is reloaded from the DAO on its next read.
 */
package com.evvaro.chemi.entity.cache;

import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.dao.IndividualThreadDao;
import com.evvaro.chemi.db.dao2.IndividualThreadDaoImpl;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.ImageListener;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.VolleyImageLoader;

import java.util.List;

public class CacheCarFriendsCircleDynamicManager {
	private static CacheCarFriendsCircleDynamicManager instance;
	public static VolleyImageLoader imageLoader;

	private static IndividualThreadDao carFriendsCircleDao;

	private static final String CARFRIENDSCIRCLEDYNAMIC = "carfriendscircledynamic";

	public static String backgroundPath;

	private static final LRUCache<String, List<IndividualThreadVO>> individualThreadVOCache
		= new LRUCache<String, List<IndividualThreadVO>>(10);
	static {
		individualThreadVOCache.setMaxLifeTime(24 * 60 * 60 * 1000l);

		// Built once at class load from FileUtil.imageDir; the key prefix in showBackgroundBitmap
		// uses the same "dynamic/background/" subpath.
		backgroundPath = FileUtil.imageDir + "/dynamic/background/";

	}

	private CacheCarFriendsCircleDynamicManager() {

		imageLoader = ImageLoaderFactory.getInstance(MyApplication.context).getImageLoader();
	}

	public static String getBackgroundPath() {
	    return backgroundPath;
	}

	public static synchronized CacheCarFriendsCircleDynamicManager getInstance() {
		if (instance == null) {
			instance = new CacheCarFriendsCircleDynamicManager();
			carFriendsCircleDao = IndividualThreadDaoImpl.getInstance();
		}
		return instance;
	}

	public void deleteCarfriendsCircle(String accountId, IndividualThreadVO individualThreadVO, int type) {
		if (individualThreadVO != null) {

			carFriendsCircleDao.deleteThread(accountId, individualThreadVO, type);
			// clear() drops the lists of all accounts, not only this one.
			individualThreadVOCache.clear();
			// Reloads so the cache holds this account's list again after the deletion.
			getCarFriendCircleList(accountId, type);
		}
	}

	public List<IndividualThreadVO> getCarFriendCircleList(String accountId, int type) {
	    // The key is accountId plus the suffix, e.g. "42carfriendscircledynamic"; type is not part
	    // of it, so a cached list is returned whichever type is asked for.
	    List<IndividualThreadVO> mIndividualThreadVO = individualThreadVOCache
				.get(accountId + CARFRIENDSCIRCLEDYNAMIC);
		if (mIndividualThreadVO == null || mIndividualThreadVO.size() == 0) {
			mIndividualThreadVO = carFriendsCircleDao.getThreads(accountId, type);
			// Empty or null results are not cached, so an account with no threads queries the DAO
			// on every call.
			if (mIndividualThreadVO != null && mIndividualThreadVO.size() > 0) {
				individualThreadVOCache.put(accountId + CARFRIENDSCIRCLEDYNAMIC,
						mIndividualThreadVO);
			}
		}
		return mIndividualThreadVO;
	}

	public void showBackgroundBitmap(ImageView img, String path) {
		String url;
		String key;
		ImageListener listener;

		if (path != null && path.length() >= 5) {
			url = TBUrlManager.getHOST_RESCOURCE() + path;

			key = "dynamic/background/" + FileUtil.getFileName(path);
			listener = VolleyImageLoader.getImageListener(img,
					R.drawable.default_discovery_cover_pic,
					R.drawable.default_discovery_cover_pic, 0);

			imageLoader.loadImage(url, listener, img, 0, key);
		}
	}

	public void updateOrAddCarFriendCircleList(String accountId,
			List<IndividualThreadVO> list, int type) {
		// Any exception is printed and swallowed; if addThread fails midway, the earlier threads
		// stay added and the cache is not cleared.
		try {
			if (list != null && list.size() > 0) {
			    for (IndividualThreadVO threadVO : list) {
					carFriendsCircleDao.addThread(accountId, threadVO, type);
					individualThreadVOCache.remove(threadVO.getCreatorId() + "");
				}
				individualThreadVOCache.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateCarCircleBack(String accountId) {
	}

}
