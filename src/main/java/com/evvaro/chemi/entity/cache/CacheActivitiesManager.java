/*
 * Lazily created singleton that loads activity pictures into an ImageView through the shared
 * Volley image loader, keyed by the picture's file name.
 */
package com.evvaro.chemi.entity.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.ImageContainer;
import com.evvaro.chemi.util.ImageListener;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.VolleyImageLoader;

public class CacheActivitiesManager {

    public static CacheActivitiesManager instance;

    public static VolleyImageLoader imageLoader;

    private static final LRUCache<Integer, IndividualVO> individualVOCache = new LRUCache<Integer, IndividualVO>(
            500);
    static {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so entries may live at most one day; the l suffix
        // makes the product a long.
        individualVOCache.setMaxLifeTime(24 * 60 * 60 * 1000l);
    }

    private CacheActivitiesManager() {
        // imageLoader is static but assigned here, so it stays null until getInstance has run
        // once.
        imageLoader = ImageLoaderFactory.getInstance(MyApplication.context).getImageLoader();
    }

    public static synchronized CacheActivitiesManager getInstance() {
        if (instance == null) {
            instance = new CacheActivitiesManager();
        }
        return instance;
    }

    public Bitmap showActivtyBitmap(ImageView img, String path) {
        String key;
        ImageContainer container;
        Bitmap tempBitmap = null;
        // Null paths and paths shorter than 5 characters skip loading and return null; "a.pn" (4
        // chars) returns null, while "a.png" proceeds.
        if (path != null && path.length() >= 5) {
            key = FileUtil.getFileName(path);
            ImageListener listener;

            listener = VolleyImageLoader.getImageListener(img,
                    R.drawable.default_activities_pic,
                    R.drawable.default_activities_pic, 0);

            // Passes null where the other managers pass a URL; tempBitmap stays null when no
            // container comes back.
            container = imageLoader.loadImage(null, listener, img, 0, key);
            if (container != null) {
                tempBitmap = container.getBitmap();
            }

        }
        return tempBitmap;
    }

}
