/*
 * Loads images for views from three levels in turn: the supplied ImageCache in memory, a file
 * under FileUtil.imageDir, then a Volley ImageRequest. Loads of the same URL at the same size
 * share one request through pendingRequests. Finished results collect in batchedResponses and are
 * delivered on the main thread by one delayed BatchDeliveryRunnable.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class VolleyImageLoader {
    private final RequestQueue requestQueue;
    private HashMap<String, SoftReference<Drawable>> memoryCache =new HashMap<String, SoftReference<Drawable>>();
    private int retryDelay=100;
    /**
     * Requests in flight, keyed by cache key. An entry is removed when its bitmap or its error
     * arrives.
     */
    private final HashMap<String, BatchedImageRequest> pendingRequests=new HashMap<String, BatchedImageRequest>();
    private final ImageCache imageCache;
    final HashMap<String, BatchedImageRequest> batchedResponses=new HashMap<String, BatchedImageRequest>();
    private final Handler mainHandler=new Handler(Looper.getMainLooper());
    /**
     * Non-null while a delivery is scheduled; deliverResponse posts a new runnable only when this
     * field is null.
     */
    Runnable pendingRunnable;

    public VolleyImageLoader(RequestQueue queue,ImageCache imageCache){
        requestQueue=queue;
        this.imageCache=imageCache;
    }

    public static ImageListener getImageListener(final ImageView view ,int defaultImageResId ,int errorImageResId,int view_tag){
        return new ImageViewListener(errorImageResId, view, defaultImageResId);
    }

    private static String buildCacheKey(String url, int maxWidth, int maxHeight) {
        return new StringBuilder(url.length() + 12).append("#W").append(maxWidth)
                .append("#H").append(maxHeight).append(url).toString();
    }

    private void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    /**
     * 缓存图片到内存的同时跟新缓存到磁盘
     * @param cacheKey
     * @param response
     */
    void onBitmapLoaded(String cacheKey,Bitmap response,String fileName){

        // The bitmap is stored in the memory cache and written to imageDir/fileName before the
        // waiting containers are served, so later loads can find it at either level.
        imageCache.putBitmap(cacheKey, response);

        AvatarLoader.saveBitmap(response, FileUtil.imageDir + File.separator + fileName);// 更新图片缓存
        BatchedImageRequest request = pendingRequests.remove(cacheKey);

        if (request != null) {
            request.bitmap = response;

            // Send the batched response
            deliverResponse(cacheKey, request, null);
        }
    }

    void onLoadError(String cacheKey, VolleyError error) {
        // The key is freed first, so the next loadImage for it starts a new request instead of
        // joining the failed one.
        BatchedImageRequest request = pendingRequests.remove(cacheKey);
        Log.e("*********","********error:"+error);
        if (request != null) {
            // Send the batched response
            deliverResponse(cacheKey, request, error);
        }
    }
    /**
     * Starts a runnable for the purpose of delivering a batch of responses.
     * 开始一个可运行的目的是发送一批响应。
     * @param cacheKey
     * @param request
     * @param error
     */
    private void deliverResponse(String cacheKey, BatchedImageRequest request, VolleyError error) {
        // Responses that arrive while a runnable is already posted are only added to the map and
        // go out with that batch after retryDelay (100 ms). The runnable carries the error of the
        // response that scheduled it.
        batchedResponses.put(cacheKey,request);
        if (pendingRunnable==null) {
            pendingRunnable = new BatchDeliveryRunnable(this, error);
            mainHandler.postDelayed(pendingRunnable, retryDelay);
        }
    }


    public ImageContainer loadImage(String requestUrl, ImageListener imageListener,int maxWidth,int maxHeight,ImageView imageView,int defaultImageId ,String fileName) {
        String temp = requestUrl;
        if(!requestUrl.startsWith("http")){
            temp = "http://"+requestUrl;
        }
       final String requestUrl0 = temp;
				/*
				 * 检测当前线程是否是主线程
				 */
        checkMainThread();
        /*
		 * 根据url和宽高生成缓存Key
		 */
        final String cacheKey = buildCacheKey(requestUrl0, maxWidth, maxHeight);

        /*
         * 先从内存中获取Bitmap，如果有则直接返回; 没有则从SD卡读取，如果依然没有则从网络获取
         */
        Bitmap bitmap = imageCache.getBitmap(cacheKey);
        ImageContainer imageContainer;
        if (bitmap != null) {
            imageContainer = new ImageContainer(this, bitmap, requestUrl0, null, null);
            imageListener.onImageResponse(imageContainer, true);
        } else {
            File file = new File(FileUtil.imageDir+"/"+fileName);
            // An empty file is skipped. If the file decodes to null, the listener has already been
            // called once; it is then called again with an empty container while a network load
            // starts.
            if (file.exists()) {
                long length = file.length();
                if (length>0) {
                    Bitmap b;
                    b = AvatarLoader.loadBitmap(FileUtil.imageDir+"/"+fileName);
                    imageContainer = new ImageContainer(this, b, requestUrl0, null, null);
                    imageListener.onImageResponse(imageContainer, true);
                    if(b!=null) return imageContainer;
                }
            }
            imageContainer = new ImageContainer(this, null, requestUrl0, cacheKey,imageListener);
            imageListener.onImageResponse(imageContainer, true);

            // 检查ImageRequest是否已经在执行,如果是resquest已经在等待中, 那么仅仅把container添加到request的列队中,再次等待
            BatchedImageRequest request = pendingRequests.get(cacheKey);
            // A second caller for a key already in flight only attaches its container, so one
            // network fetch serves both callers.
            if (request != null) {
                request.addContainer(imageContainer);
            } else {
                try {
                    // Bitmaps are decoded as RGB_565, two bytes per pixel with no alpha channel.
                    ImageRequest imageRequest = new ImageRequest(requestUrl0, new BitmapResponseListener(this,cacheKey,fileName), maxWidth, maxHeight,
                            Bitmap.Config.RGB_565, new BitmapErrorListener(this,cacheKey));
                    requestQueue.add(imageRequest);
                    pendingRequests.put(cacheKey, new BatchedImageRequest(this,imageRequest, imageContainer));
                }catch (Exception e){
                    // If creating or queueing the request fails, nothing is recorded in
                    // pendingRequests and the empty container is returned as it is.
                    e.printStackTrace();
                }
            }
        }
        return imageContainer;
    }

    public ImageContainer loadImage(String requestUrl, ImageListener imageListener, ImageView imageView,int defaultImageId,String fileName) {
        // Width and height of 0 become part of the cache key, so this overload shares cache
        // entries only with other 0×0 loads.
        return loadImage(requestUrl, imageListener, 0, 0, imageView,defaultImageId,fileName);
    }

    public void removeImage(String url,String fileName){
        // Removes only the 0×0 memory entry for this exact url, then deletes the file
        // imageDir/fileName.
        String cacheKey = VolleyImageLoader.buildCacheKey(url, 0, 0);
        imageCache.removeBitmap(cacheKey);
        //删除sdcard上的缓存图片
        FileUtil.deleteFile(FileUtil.imageDir+"/"+fileName);
    }
}
