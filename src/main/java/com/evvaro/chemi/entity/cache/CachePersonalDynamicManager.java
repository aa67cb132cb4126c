/*
 * Serves each creator's thread list from a ten-entry LRUCache and loads misses from
 * PersonalDynamicDao. Writes go to the DAO first and then drop cache entries, so the next read
 * reloads from the database. getInstance assigns the static DAO on first creation, and the
 * constructor sets the shared image loader that showBackgroundBitmap uses.
 */
package com.evvaro.chemi.entity.cache;

import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.dao.IndividualThreadVoDao;
import com.evvaro.chemi.db.dao2.PersonalDynamicDao;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.ImageListener;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.VolleyImageLoader;

import java.util.List;

public class CachePersonalDynamicManager
{
	private static final String PERSIONALDYNAMIC = "personalDynamic";
	public static VolleyImageLoader imageLoader;
	private static CachePersonalDynamicManager instance = null;
	private static IndividualThreadVoDao personalDynamicDao = null;

	public static String backgroundPath = FileUtil.imageDir + "/dynamic/background/";

	private static final LRUCache<String, List<IndividualThreadVO>> individualThreadVOCache = new LRUCache<String, List<IndividualThreadVO>>(
			10);
	/**
	 * The lifetime of 86400000 ms is 24 hours.
	 */
	static
	{
		// 设置缓存保留时间为一 天
		individualThreadVOCache.setMaxLifeTime(86400000 * 1);
	}

	private CachePersonalDynamicManager()
	{
		imageLoader = ImageLoaderFactory.getInstance(MyApplication.context).getImageLoader();
	}

	public static String getBackgroundPath()
	{
		return backgroundPath;
	}

	public static synchronized CachePersonalDynamicManager getInstance()
	{
		if (instance == null)
		{
			instance = new CachePersonalDynamicManager();
			personalDynamicDao = PersonalDynamicDao.getInstance();
		}

		return instance;
	}

	/**
	 * 删除车友圈
	 * 
	 * @param accountId
	 * @param thread
	 * @param type
	 */
	public void deleteCarfriendsCircle(String accountId, IndividualThreadVO thread, int type)
	{
		if (thread != null)
		{
			// After the delete, the whole cache is cleared, not only this creator's entry. The
			// creator's list is then reloaded and re-cached, and the returned list goes unused
			// here.
			personalDynamicDao.deleteThreadVo(accountId, thread, type);

			// 删除缓存
			individualThreadVOCache.clear();

			// 刷新缓存
			getPersonalDynamicList(accountId, thread.getCreatorId() + "");

		}
	}

	/**
	 * 获取IndividualThreadVO by CreatorId
	 * 
	 * 
	 * @param accountId
	 * @param creatorId
	 * @return
	 */
	public List<IndividualThreadVO> getPersonalDynamicList(String accountId, String creatorId)
	{
		// The cache key is creatorId plus a fixed suffix, so accountId does not affect the hit.
		// An empty cached list counts as a miss, and empty results are never cached.
		List<IndividualThreadVO> individualThreadVO = individualThreadVOCache.get(creatorId + PERSIONALDYNAMIC);

		if (individualThreadVO == null || individualThreadVO.size() == 0)
		{
			// 查询本地数据库
			individualThreadVO = personalDynamicDao.getThreadsByCreator(accountId, creatorId);
			if (individualThreadVO != null && individualThreadVO.size() > 0)
			{
				// 装入缓存
				individualThreadVOCache.put(creatorId + PERSIONALDYNAMIC, individualThreadVO);
			}

		}

		return individualThreadVO;
	}

	/**
	 * 显示背景
	 * 
	 * @param fileName
	 *            存储到本地的文件名
	 */
	public void showBackgroundBitmap(ImageView imageView1, String fileName)
	{
		// Names shorter than 5 characters are ignored. The image comes from the resource host plus
		// fileName and is cached locally under dynamic/background/ with the file's name.
		// dynamic_cover is passed for both drawable arguments.
		if (fileName == null || fileName.length() < 5)
			return;

		String file_url = TBUrlManager.getHOST_RESCOURCE() + fileName;
		String filePath = "dynamic/background/" + FileUtil.getFileName(fileName);

		ImageListener listener = VolleyImageLoader.getImageListener(imageView1, R.drawable.dynamic_cover,
				R.drawable.dynamic_cover, 0);
		imageLoader.loadImage(file_url, listener, imageView1, 0, filePath);
	}

	/**
	 * 更新缓存：
	 * <p>
	 * 1:保存入数据库,2:删除缓存，等待下次自动刷新
	 * 
	 * @param accountId
	 * @param threads
	 * @param type
	 */
	public void updateOrAddPersonalDynamicList(String accountId, List<IndividualThreadVO> threads, int type)
	{
		try
		{
			// Each thread is written, and then its creator's cache key is removed. An exception
			// stops the loop and is only printed, so the threads after it are neither saved nor
			// evicted.
			if (threads != null && threads.size() > 0)
			{

				for (IndividualThreadVO thread : threads)
				{
					personalDynamicDao.updateThreadVo(accountId, thread, type);

					// 删除缓存
					individualThreadVOCache.remove(thread.getCreatorId() + PERSIONALDYNAMIC);

				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
