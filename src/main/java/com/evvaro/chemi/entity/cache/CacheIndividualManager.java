/*
 * Wraps the per-user IndividualVO records in a 500-entry LRUCache placed in front of the
 * individual DAO, and loads avatar images through a shared VolleyImageLoader. Lookups by account
 * id read the cache first, while lookups by jid always go to the DAO. Avatar display resolves a
 * path by account id, then by jid, and hands the built URL to the image loader. Uploading a new
 * avatar saves the bitmap to a temp file and runs an AvatarUploadTask. On success, the callback
 * evicts the old cached image, moves the file and records the new avatar id.
 */
package com.evvaro.chemi.entity.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.db.dao.IndividualDao;
import com.evvaro.chemi.db.dao2.IndividualDaoImpl;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.task.AvatarUploadTask;
import com.evvaro.chemi.util.AvatarLoader;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.ImageListener;
import com.evvaro.chemi.util.JsonUtil;
import com.evvaro.chemi.util.VolleyImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CacheIndividualManager {

	public static CacheIndividualManager instance;
	private static IndividualDao individualDao;

	private static final LRUCache<String, IndividualVO> individualVOCache = new LRUCache<String, IndividualVO>(500);

	public static VolleyImageLoader imageLoader;

	static {
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, so each cached individual has a maximum life time
		// of one day.
		individualVOCache.setMaxLifeTime(24 * 60 * 60 * 1000l);
	}

	private CacheIndividualManager() {
		// The loader is stored in a static field that the upload callback reaches through the
		// class name, so it holds only the value from the most recent construction.
		imageLoader = ImageLoaderFactory.create(MyApplication.context).build();

	}

	/**
	 * The synchronized check means only the first call builds the instance and fetches the DAO,
	 * and later calls return the same object. The DAO field stays null until then.
	 */
	public static synchronized CacheIndividualManager getInstance() {
		if (instance == null) {
			instance = new CacheIndividualManager();
			individualDao = IndividualDaoImpl.getInstance();
		}
		return instance;
	}

	/**
	 * Reads only the cache and never falls back to the DAO, so an account that was never loaded or
	 * has expired gives null.
	 */
	public String getAvatarPath(String userAccountId) {
		String avatar = null;
		if (userAccountId != null) {
			IndividualVO individual = individualVOCache.get(userAccountId);
			avatar = (individual != null) ? individual.getAvatar() : null;
		}
		return avatar;
	}

	/**
	 * Goes straight to the DAO on every call, because jid lookups are not cached.
	 */
	public String getAvatarPathByJid(String jid) {
		IndividualVO individual = getIndividualVOByJid(jid);
		return (individual != null) ? individual.getAvatar() : null;
	}

	public String getDisplayName(String jid) {
		String displayName = null;
		if (jid != null) {
			IndividualVO individual = getIndividualVOByJid(jid);
			displayName = (individual != null) ? individual.getDisplayName() : null;
		}
		return displayName;
	}

	public String getDisplayNameByAccount(String userAccountId) {

		String displayName = null;
		if (userAccountId != null) {
			IndividualVO individual = individualVOCache.get(userAccountId);
			displayName = (individual != null) ? individual.getDisplayName() : null;
		}
		return displayName;
	}

	/**
	 * Read-through lookup in which a cache miss queries the DAO. Only non-null results are stored,
	 * so an unknown account is queried again on each call.
	 */
	public IndividualVO getIndividualVO(String userAccountId) {
		IndividualVO individual = null;
		if (userAccountId == null) {
			individual = null;
		} else {
			individual = individualVOCache.get(userAccountId);
			if (individual == null) {
				individual = individualDao.getIndividual(userAccountId);
				if (individual != null) {
					individualVOCache.put(userAccountId, individual);
				}
			}
		}
		return individual;
	}

	public IndividualVO getIndividualVOByJid(String jid) {
		IndividualVO individual = null;

		if (jid == null) {
			individual = null;
		} else {
			individual = individualDao.findIndividual(jid);
		}
		return individual;
	}

	public void showAvatarBitmap(ImageView imageView, String avatarPath) {
		ImageListener imageListener = VolleyImageLoader.getImageListener(imageView, R.drawable.avatar_default,
				R.drawable.avatar_default, 0);

		// A path of five characters or fewer is treated as absent; for example "a.png" has length
		// 5 and shows the default avatar.
		if (avatarPath != null && avatarPath.length() > 5) {
			String imageUrl = TBUrlManager.getHOST_RESCOURCE() + avatarPath;
			// Disk cache location is "avatar/" plus the path's file name, the same form that
			// updateAvatarBitmap passes to removeImage.
			String filepath = "avatar" + "/" + FileUtil.getFileName(avatarPath);
			imageView.setTag(imageUrl);
			imageLoader.loadImage(imageUrl, imageListener, imageView, 0, filepath);
		} else {
			imageView.setImageResource(R.drawable.avatar_default);
		}
	}

	/**
	 * Falls back to the jid lookup only when the cache has no avatar for the account. If both give
	 * null, showAvatarBitmap shows the default drawable.
	 */
	public void showAvatarBitmapByAccount(ImageView imageView, String userAccountId, String jid) {
		String avatarPath = getAvatarPath(userAccountId);
		if (avatarPath == null) {
			avatarPath = getAvatarPathByJid(jid);
		}

		showAvatarBitmap(imageView, avatarPath);

	}

	AvatarUploadTask mUploadAvatar;

	public void updateAvatarBitmap(final ImageView imageView, final Bitmap bitmap, final String userAccountId) {
		// Rejects a null bitmap and account ids that are null, empty or "0", so no temp file is
		// written for them.
		if (bitmap != null && userAccountId != null && !"".equals(userAccountId) && !"0".equals(userAccountId)) {
			final String filepath = FileUtil.imageDir + "/avatar/temp/" + FileUtil.generateBmpName(userAccountId);
			// The upload starts only if the bitmap was written. The file goes under the
			// "avatarFiles" key as a one-element array.
			if (AvatarLoader.saveBitmap(filepath, bitmap)) {
				Map<String, File[]> files = new HashMap<String, File[]>();
				File[] avatarfiles = new File[1];
				avatarfiles[0] = new File(filepath);
				files.put("avatarFiles", avatarfiles);
				mUploadAvatar = new AvatarUploadTask(new InflateListener() {

					@Override
					public void doInflate() {
						// The listener reads the result through the mUploadAvatar field, which is
						// assigned before execute() starts the task.
						ResponseData reponse = mUploadAvatar.getResult();
						if (reponse.getCode() == 1) {
							imageView.setImageBitmap(bitmap);
							// The old avatar path is read before updateAvatarPath runs, so
							// removeImage evicts the previous image rather than the new one.
							String avatarPath = getAvatarPath(userAccountId);
							String imageUrl = TBUrlManager.getHOST_RESCOURCE() + avatarPath;
							String cachePath = "avatar" + "/" + FileUtil.getFileName(avatarPath);
							CacheIndividualManager.imageLoader.removeImage(imageUrl, cachePath);

							// move the uploaded temp file to its final location named after the new avatar id
							String avatarId = String.valueOf(reponse.getFirstItem());
							String filepath2 = FileUtil.imageDir + "/avatar" + "/" + FileUtil.getFileName(avatarId);
							FileUtil.renameFile(filepath, filepath2);
							updateAvatarPath(userAccountId, avatarId);
						}
					}
				}, files);
				mUploadAvatar.execute();
			}
		}
	}

	public void updateAvatarPath(String userAccountId, String avatarPath) {
		if (userAccountId != null && avatarPath != null) {
			// getIndividualVO may load the record from the DAO and cache it. The entry is removed
			// after saving, so the next lookup rereads the saved record.
			IndividualVO individual = getIndividualVO(userAccountId);
			if (individual != null) {
				individual.setAvatar(avatarPath);
				individualDao.saveIndividual(individual);
				individualVOCache.remove(userAccountId);
			}
		}
	}

	public void updateIndividual(IndividualVO newIndividual) {
		if (newIndividual != null && !"".equals(newIndividual.getUserAccountId())
				&& !"0".equals(newIndividual.getUserAccountId())) {
			// If no record exists, a new empty IndividualVO becomes the merge target. The merged
			// result, not newIndividual itself, is what gets saved.
			IndividualVO individual = getIndividualVO(newIndividual.getUserAccountId());
			if (individual == null) {
				individual = new IndividualVO();
			}
			individual = JsonUtil.mergeObject(individual, newIndividual, IndividualVO.class);
			individualDao.saveIndividual(individual);
			// Eviction uses the merged object's account id, so the next getIndividualVO reloads
			// from the DAO.
			individualVOCache.remove(individual.getUserAccountId());
		}
	}
}
