/*
 * Serves car brand data from in-memory LruCaches, falling back to CarBrandDao on a miss, and loads
 * brand logos into ImageViews through the shared Volley loader. The lazily created singleton
 * refreshes the static DAO reference on every getInstance call, and lookups rely on getInstance
 * having set it. The whole brand list lives under one fixed key, and single brands live under
 * their id. Each cache uses LruCache's default entry-count sizing, so each holds at most 500
 * entries.
 */
package com.evvaro.chemi.entity.cache;

import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.dao2.CarBrandDao;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.ImageListener;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.VolleyImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.List;

public class CacheCarBrandManager {
    /**
     * 缓存最大条目数
     */
    private static final int MAX_MEM = 500;
    private static CacheCarBrandManager instance;
    private static CarBrandDao mCarBrandDao;
    /**
     * Single key under which the whole brand list and the city list are stored, since each list
     * cache holds only one list.
     */
    private static final Integer DEFAULT_KEY = 1;

    private List<CarBrandVO> carBrandsList;
    private List<CityVo> cityList;
    public static VolleyImageLoader imageLoader;

    // Lru缓存
    private LruCache<Integer, List<CarBrandVO>> carbrandListCache;
    private LruCache<Integer, List<CityVo>> cityListCache;
    private LruCache<Integer, CarBrandVO> carbranditemCache;

    private CacheCarBrandManager() {
        carbrandListCache = new LruCache<Integer, List<CarBrandVO>>(MAX_MEM);
        cityListCache = new LruCache<Integer, List<CityVo>>(MAX_MEM);
        carbranditemCache = new LruCache<Integer, CarBrandVO>(MAX_MEM);

        imageLoader = ImageLoaderFactory.getInstance(MyApplication.context).getImageLoader();
    }

    public static synchronized CacheCarBrandManager getInstance() {
        if (instance == null) {
            instance = new CacheCarBrandManager();
        }
        mCarBrandDao = CarBrandDao.getInstance();
        return instance;
    }

    /**
     * 计算对象序列化后的字节数
     */
    private int ObjectToByte(CarBrandVO mObiect) {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        byte[] whatStringIsThis = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(mObiect);
            whatStringIsThis = bos.toByteArray();
            bos.close();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Length of the full Java serialization, including the stream header and class descriptor,
        // not just the field data.
        return whatStringIsThis.length;
    }

    public CarBrandVO getCarBrandItem(final int brandId) {
        CarBrandVO mCarBranditem = null;
        // Negative ids return null without touching the cache or the DAO; a DAO miss is not
        // cached, so an unknown id is queried again on each call.
        if (brandId >= 0) {
            mCarBranditem = carbranditemCache.get(brandId);
            if (mCarBranditem == null) {
                mCarBranditem = mCarBrandDao.getByBrandId(brandId);
                if (mCarBranditem != null) {
                    carbranditemCache.put(brandId, mCarBranditem);
                }

            }
        }
        return mCarBranditem;
    }

    public List<CarBrandVO> getCarBrandList() {
        carBrandsList = carbrandListCache.get(DEFAULT_KEY);
        // An empty cached list counts as a miss, so an empty brand table is re-read from the DAO
        // on every call.
        if (carBrandsList == null || carBrandsList.size() == 0) {
            carBrandsList = mCarBrandDao.getAllBrands();
            carbrandListCache.put(DEFAULT_KEY, carBrandsList);

        }

        return carBrandsList;
    }

    public List<CityVo> getCity() {
        cityList = cityListCache.get(DEFAULT_KEY);
        if (null == cityList || cityList.size() == 0) {
        }

        return cityList;
    }

    /**
     * 计算List集合序列化后的字节总数
     */
    protected int listObjectToByte(List<CarBrandVO> list) {
        // Each element is serialized in its own stream, so every count includes its own header and
        // the sum exceeds one serialization of the whole list; an empty list gives 0.
        Iterator<CarBrandVO> it = list.iterator();
        int num = 0;
        while (it.hasNext()) {
            num += ObjectToByte(it.next());
        }
        return num;
    }

    /**
     * car品牌logo
     */
    public void showLogoBitmapBig(ImageView img, String path) {
        String url;
        String key;
        ImageListener listener;

        if (path != null && path.length() >= 5) {
            url = TBUrlManager.getHOST_RESCOURCE() + path;
            // The view's tag records the URL it was last asked to show.
            img.setTag(url);

            // The size prefix keeps big and small logos with the same file name under different
            // cache keys.
            key = "brandLogoBig/" + FileUtil.getFileName(path);
            listener = VolleyImageLoader.getImageListener(img, R.drawable.unicon, R.drawable.unicon,
                    0);

            imageLoader.loadImage(url, listener, img, 0, key);

        }
    }

    public void showLogoBitmapSmall(ImageView img, String path) {
        String url;
        String key;
        ImageListener listener;

        if (path != null && path.length() >= 5) {
            url = TBUrlManager.getHOST_RESCOURCE() + path;
            img.setTag(url);

            key = "brandLogoSmall/" + FileUtil.getFileName(path);
            listener = VolleyImageLoader.getImageListener(img, R.drawable.unicon, R.drawable.unicon,
                    0);

            imageLoader.loadImage(url, listener, img, 0, key);
        }
    }
}
