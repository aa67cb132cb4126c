/*
 * Caches car series lists per brand id in an LruCache of up to 500 lists, loading from
 * CarSeriesDao on a miss. The static DAO is set only on the first getInstance call, so the context
 * passed on later calls is ignored.
 */
package com.evvaro.chemi.entity.cache;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.evvaro.chemi.db.dao2.CarSeriesDao;
import com.evvaro.chemi.entity.CarSeriesVO;

import java.util.List;

public class CacheCarSeriesManger {
    /**
     * 缓存最大条目数
     */
    private static final int MAX_MEM = 500;

    private LruCache<Integer, List<CarSeriesVO>> carlineCache;

    private static CacheCarSeriesManger instance;
    private static CarSeriesDao mCarlineDao;

    public CacheCarSeriesManger() {
        carlineCache = new LruCache<Integer, List<CarSeriesVO>>(MAX_MEM);
    }

    public static synchronized CacheCarSeriesManger getInstance(final Context context) {
        if (instance == null) {
            instance = new CacheCarSeriesManger();
            mCarlineDao = CarSeriesDao.getInstance(context);
        }
        return instance;
    }

    public List<CarSeriesVO> getAllCarlineVO(final int brandId) {
        List<CarSeriesVO> temp = null;
        // Negative ids return null; an empty cached list counts as a miss, and a null DAO result
        // is not cached.
        if (brandId >= 0) {
            temp = carlineCache.get(brandId);
            if (temp == null || temp.size() == 0) {
                temp = mCarlineDao.getByBrandId(brandId);
                if (temp != null) {
                    carlineCache.put(brandId, temp);
                }
            }

        }
        return temp;
    }
}
