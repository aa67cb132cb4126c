/*
 * Read-through cache for hobby records: the whole list sits under the fixed key 1, and single
 * hobbies sit under their id. Both caches are static, so every caller shares them. getInstance
 * must run with a Context before any lookup, because it sets the DAO. Empty lists and missing
 * hobbies are never cached, so they are fetched again on each call.
 */
package com.evvaro.chemi.entity.cache;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.evvaro.chemi.db.dao2.HobbyDao;
import com.evvaro.chemi.entity.HobbyVO;

import java.util.List;

public class CacheHobbyManager {
    private static final int MEM_MAX_SIZE = 500;
    private static final LruCache<Integer, HobbyVO> hobbyCache = new LruCache<Integer, HobbyVO>(
            MEM_MAX_SIZE);
    private static final LruCache<Integer, List<HobbyVO>> hobbyCacheList = new LruCache<Integer, List<HobbyVO>>(
            MEM_MAX_SIZE);
    private static final Integer DEFAULT_GETALL = 1;
    private static HobbyDao hobbyDao;
    public static CacheHobbyManager instance;

    public static synchronized CacheHobbyManager getInstance(
            final Context context) {
        if (instance == null) {
            instance = new CacheHobbyManager();
        }
        // Reassigned on every call from the given Context.
        hobbyDao = HobbyDao.getInstance(context);
        return instance;
    }

    public List<HobbyVO> getHobbyList() {
        List<HobbyVO> result = hobbyCacheList.get(DEFAULT_GETALL);
        if (null == result || result.size() <= 0) {
            result = hobbyDao.getAllHobbies();
            if (null != result && result.size() > 0) {
                hobbyCacheList.put(DEFAULT_GETALL, result);
            }
        }
        return result;
    }

    public HobbyVO getHobbyVO(int hobbyId) {
        // Ids of zero or below are rejected without a DAO lookup.
        if (hobbyId <= 0) {
            return null;
        }
        HobbyVO result = hobbyCache.get(hobbyId);
        if (null == result) {
            result = hobbyDao.getHobby(hobbyId);
            if (result != null) {
                hobbyCache.put(hobbyId, result);
            }
        }
        return result;
    }
}
