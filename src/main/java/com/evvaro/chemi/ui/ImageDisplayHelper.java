/*
 * Shrinks and shows remote images through Universal Image Loader. compressBitmap re-encodes a
 * bitmap as JPEG, subsamples it toward 480×800, then lowers the JPEG quality until it fits in
 * about 100 KB. The first displayImage wires compressBitmap in through CompressingDisplayer. The
 * second sets no displayer, so its images skip compressBitmap, and it also caches them on disk.
 */
package com.evvaro.chemi.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evvaro.chemi.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ImageDisplayHelper {

    private static volatile ImageDisplayHelper instance;
    private static Context context;
    public static ImageLoader  imageLoader = ImageLoader.getInstance();


    Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // The size is checked in whole KB by integer division, so data of 1025 KB (1,049,600
        // bytes) or more is re-encoded at quality 50 before resizing.
        if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //目标高和宽
        float hh = 800f;
        float ww = 480f;
            int be = 1;
        // Example: a 1920×1080 image gives be = 1920/480 = 4 and decodes at about 480×270. Square
        // images, landscape ones up to 480 wide and portrait ones up to 800 tall all keep be = 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap =  BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressToLimit(bitmap);//压缩好比例大小后再进行质量压缩
    }

    public static ImageDisplayHelper getInstance(Context context) {
        // Every call overwrites the shared context; the single helper is created on the first call
        // and reused after that.
        ImageDisplayHelper.context = context;
        if (instance == null) {
            instance = new ImageDisplayHelper();
        }
        return instance;
    }

    private Bitmap compressToLimit(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // While the data is over 100 KB the loop re-encodes it at qualities 100, 90, 80 and so on.
        // Each pass starts from the same input bitmap, not from the previous output.
        while ( baos.toByteArray().length / 1024>100) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The result is decoded from JPEG bytes, so any transparency in the input is lost.
        return  BitmapFactory.decodeStream(isBm, null,null);
    }

    public void displayImage(String url, ImageView imageView) {
        if(!"".equals(url) && !url.startsWith("http"))
            url = "http://"+url;
        // new Handler() binds to the calling thread's Looper, so displayImage must run on a thread
        // that has one.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.work)//设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.work)//设置图片加载或解码过程中发生错误显示的图片
            .resetViewBeforeLoading(false)//设置图片在加载前是否重置、复位
            .delayBeforeLoading(1000)//下载前的延迟时间
            .cacheInMemory(true)//设置下载的图片是否缓存在内存中
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)//设置图片的解码类型
            .displayer(new CompressingDisplayer(this))//显示前对bitmap进行压缩
            .handler(new Handler())//是否使用新Handler到主线程加载图片
            .build();

        imageLoader.displayImage(url,imageView,options);
    }

    public void displayImage(String url, ImageView imageView, int resId) {
        if(!"".equals(url) && !url.startsWith("http"))
            url = "http://"+url;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(resId)//设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(resId)//设置图片加载或解码过程中发生错误显示的图片
            .resetViewBeforeLoading(false)//设置图片在加载前是否重置、复位
            .delayBeforeLoading(1000)//下载前的延迟时间
            .cacheInMemory(true)//设置下载的图片是否缓存在内存中
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)//设置图片的解码类型
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .handler(new Handler())//是否使用新Handler到主线程加载图片
            .build();
        imageLoader.displayImage(url,imageView,options);
    }
}
