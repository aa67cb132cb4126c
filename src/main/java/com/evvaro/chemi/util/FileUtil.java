/*
 * Builds and creates the app's cache directory tree and offers small path and file helpers.
 * initPaths roots the tree on external storage when it is mounted, and in the app's internal cache
 * otherwise; init then creates every directory. The path fields stay null until initPaths has run,
 * and the file paths in VolleyImageLoader depend on imageDir.
 */
package com.evvaro.chemi.util;

import android.content.Context;
import android.os.Environment;

import com.evvaro.chemi.app.MyApplication;

import java.io.File;

public class FileUtil {
    public static String cacheDir;
    public static String imageDir;
    public static String imageLoaderDir;   //下载存储－－配置缓存
    public static String cameraDir;   //照相存储的地方
    public static String logDir;
    public static String voiceDir;
    public static String chatDir;
    public static String groupChatDir;

    private static Logger logger = Logger.getInstance("FileUtil");
    public static String separator = "/";
    public static String[] illegalChars = new String[] { "\\", "/", ":", "*",
            "?", "\"", "<", ">", "|" };
    private static FileUtil instance=null;

    /**
     * Cuts after the last "/" and keeps it: "a/b/c.txt" gives "a/b/", a path without "/" gives "",
     * and null or empty gives null. Backslashes are not treated as separators.
     */
    public static final String getParentPath(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return null;
        } else {
            int pos = filePath.lastIndexOf(separator);
            if (pos > -1) {
                return filePath.substring(0, pos + 1);
            } else {
                return "";
            }
        }
    }

    public static void initPaths(){
        if(isSdCardMounted()){
            // sdcard exists
            cacheDir = Environment.getExternalStorageDirectory()
                    + File.separator+"honghong_cache";
        }
        else{// sd card is not ready
            // MyApplication.instance must already be set when this branch runs.
            cacheDir = MyApplication.instance.getCacheDir()
                    .getAbsolutePath() + File.separator + "honghong_cache";
        }
        // The resulting tree: cacheDir holds log, voice and image, and image holds imageloader,
        // chat, groupchat and camera.
        logDir = cacheDir + File.separator +"log";
        imageDir = cacheDir + File.separator + "image";
        imageLoaderDir = imageDir + File.separator + "imageloader";
        chatDir = imageDir + File.separator + "chat";
        groupChatDir = imageDir + File.separator + "groupchat";
        cameraDir = imageDir + File.separator + "camera";
        voiceDir = cacheDir + File.separator + "voice";
    }

    public static synchronized void init(Context context) {
        initPaths();
        ensureDir(cacheDir);
        ensureDir(logDir);
        ensureDir(FileUtil.imageDir);
        ensureDir(FileUtil.imageLoaderDir);
        ensureDir(FileUtil.chatDir);
        ensureDir(FileUtil.groupChatDir);
        ensureDir(FileUtil.cameraDir);
        ensureDir(FileUtil.voiceDir);
    }

    public static boolean renameFile(String fromPath, String toPath){
        boolean ret = false;
        // Null, empty or identical paths return false without touching the file system.
        if(fromPath!=null && fromPath.length()!=0 && toPath!=null && toPath.length()!=0 &&!fromPath.equals(toPath)){
            File file = new File(fromPath);
            String parent = getParentPath(toPath);
            // The target's parent folder is created first so renameTo has a folder to move into. A
            // target without "/" yields an empty parent, which createDir ignores.
            createDir(parent);
            ret = file.renameTo(new File(toPath));
        }
        return ret;
    }

    public static void createDir(String dirPath){
        if(dirPath!=null && dirPath.length()!=0){
            File dir = null;
            try{
                dir = new File(dirPath);
                if(!dir.exists()){
                    dir.mkdirs();
                    System.out.println("Sueecss making dir:"+dirPath);
                }else{
                    if(!dir.isDirectory()){
                        dir.delete();
                        dir.mkdirs();
                    }
                }
            }catch(Exception e){
                System.out.println("Error making dir:"+dirPath);
            }
        }
    }


    /**
     * 判断sd卡是否存在
     *
     * @return
     */
    public static boolean isSdCardMounted() {
        // Only a fully mounted state counts, so read-only media is reported as not mounted.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Get the filename from the file path.
     *
     * @param path
     * @return
     */
    public static String getFileName(String path) {
        if (path == null || path.length() == 0) {
            return null;
        } else {
            int pos = path.lastIndexOf("/");
            // A backslash is used only when no "/" exists. With neither, pos is -1 and the whole
            // string is returned; "C:\x\y.png" gives "y.png".
            if (pos < 0) {
                pos = path.lastIndexOf("\\");
            }
            return path.substring(pos + 1);
        }
    }

    /**
     * Get the file extension.
     *
     * @param path
     * @return
     */
    public static String getFileExtension(String path) {
        String ext = null;
        // Paths of three characters or fewer return null, so "a.b" has no extension. "photo.JPG"
        // gives "jpg", and a path without a dot gives null.
        if (path != null && path.length() > 3) {
            int pos = path.lastIndexOf(".");
            if (pos >= 0) {
                ext = path.substring(pos + 1, path.length()).toLowerCase();
            }
        }
        return ext;
    }

    // check the diretory,create it if it does not exist
    public static void ensureDir(String dirPath) {
        // Unlike createDir, this method needs a non-null dirPath, because new File(null) throws a
        // NullPointerException.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
        }
    }

    /**
     * Delete the specified file.
     *
     * @param filepath
     */
    public static void deleteFile(String filepath) {
        File fl = new File(filepath);
        if (fl.exists()) {
            fl.delete();
        }
    }

    public static String generateBmpName(String prefix) {
        // Example: prefix "avatar" gives "avatar_", then the current epoch milliseconds, then
        // ".bmp". Two calls within the same millisecond produce the same name.
        return prefix + "_" + System.currentTimeMillis() + ".bmp";
    }

}
