package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.os.Message;

import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;

import java.io.IOException;

/**
 * 图片加载异步任务
 *
 */
class PhotoLoaderTask implements Runnable {

    PhotoLoaderTask(final PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        // count marks how many paths are already processed, so a restart resumes where it stopped.
        while (SampledBitmapLoader.count != SampledBitmapLoader.pathList.size()) {        //如果没有处理完图片
            try {
                currentPath = SampledBitmapLoader.pathList.get(SampledBitmapLoader.count);
                System.out.println(currentPath);
                Bitmap bitmap = SampledBitmapLoader.loadScaledBitmap(currentPath);    //进行图片的处理
                SampledBitmapLoader.bitmaps.add(bitmap);                                //添加到bitmaps中
                // The saved name is the file name without its extension, e.g. "/a/b/pic.jpg" is
                // saved as "newhong/pic"; a file name without a "." is used whole.
                int slash = currentPath.lastIndexOf("/") + 1;
                int dot = currentPath.lastIndexOf(".");
                FileUtil2.saveBitmap(
                        bitmap,
                        "newhong/"
                      + (dot > slash ? currentPath.substring(slash, dot) : currentPath.substring(slash))
                );                      //保存图片，文件名取自原路径
                // If an IOException happens above, the path is removed from pathList, so it is
                // skipped and bitmaps keeps the same order as pathList.
                SampledBitmapLoader.count++;                                             //图片处理完成的数量标志+1
                Message message = new Message();
                message.what = 1;
                adapter.handler.sendMessage(message);                                     //发通知更新界面
            } catch (IOException e) {
                e.printStackTrace();
                SampledBitmapLoader.pathList.remove(SampledBitmapLoader.count);
            }
        }

        // Sends a final refresh even when no new paths were processed.
        Message message = new Message();
        message.what = 1;
        adapter.handler.sendMessage(message);                                                //处理完后的更新通知
    }

    private final PhotoGridAdapter adapter;
    private String currentPath;
}
