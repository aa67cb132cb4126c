/*
 * Caches group room records in front of GroupRoomDao through a shared singleton with two
 * LruCaches. One holds the full room list, keyed by the current account id. The other holds single
 * rooms, keyed by room id. getInstance resets the DAO and the list key on every call, so the key
 * follows whatever account id AppPrefs held at the latest call. Writes go straight to the DAO, and
 * only updateAvatarPath and clearGroupItemCache evict cached entries. It also loads room avatars
 * and backgrounds into views and uploads a new background through RoomBackgroundUploadTask.
 */
package com.evvaro.chemi.entity.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.db.dao.GroupRoomDao;
import com.evvaro.chemi.db.dao2.GroupRoomDaoImpl;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.GroupRoomVO.Joined;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.RoomBackgroundUploadTask;
import com.evvaro.chemi.util.AvatarLoader;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.ImageListener;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.VolleyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CacheGroupRoomManager {
    private static CacheGroupRoomManager instance;
    /**
     * Static and shared: it holds the result of the last getGroupRoomList call, which that method
     * reads to decide whether to evict.
     */
    private static List<GroupRoomVO> groupRoomList;
    private static String DEFAULT_KEY;
    /**
     * Both LruCaches use the default size of 1 per entry, so each holds up to 500 entries.
     */
    private static final int MAX_MEM = 500;
    private static GroupRoomDao groupRoomDao = GroupRoomDaoImpl.getInstance();
    public static VolleyImageLoader imageLoader;

    private LruCache<String, List<GroupRoomVO>> groupRoomListCache;
    private LruCache<Integer, GroupRoomVO> groupRoomitemCache;

    private CacheGroupRoomManager() {
        this.groupRoomListCache = new LruCache<String, List<GroupRoomVO>>(
                MAX_MEM);
        this.groupRoomitemCache = new LruCache<Integer, GroupRoomVO>(MAX_MEM);
        imageLoader = ImageLoaderFactory.from(MyApplication.context)
                                        .build();
    }

    public synchronized static CacheGroupRoomManager getInstance() {
        if (instance == null) {
            instance = new CacheGroupRoomManager();
        }
        // Runs on every call, not only the first, so the list cache key tracks the account id that
        // AppPrefs holds now.
        groupRoomDao = GroupRoomDaoImpl.getInstance();
        DEFAULT_KEY = AppPrefs.getAccountId();
        return instance;
    }

    /**
     * 清理房间信息
     */
    public void clearGroupItemCache(Integer roomId) {
        // Deletes from the database and then evicts the cached item, so the next getGroupRoomItem
        // returns null unless the DAO still finds the room.
        groupRoomDao.deleteRoom(roomId);
        groupRoomitemCache.remove(roomId);
    }

    public void clearGroupRoomCache() {
        // Only rooms in the cached list are deleted. If the list is not cached, nothing is
        // deleted, and the item cache is never cleared here.
        List<GroupRoomVO> tempGroupRoomList = this.groupRoomListCache
                .get(DEFAULT_KEY);
        if (null != tempGroupRoomList) {
            for (GroupRoomVO room : tempGroupRoomList) {
                if (room != null) {
                    groupRoomDao.deleteRoom(room.getRoomId());
                }
            }
            groupRoomListCache.remove(DEFAULT_KEY);
        }
    }

    public String getAvatarPath(String roomId) {
        GroupRoomVO groupChatRoom;
        if (null != roomId) {
            // A non-numeric roomId throws NumberFormatException.
            groupChatRoom = getGroupRoomItem(Integer.parseInt(roomId));
            if (groupChatRoom != null) {
                return groupChatRoom.getAvatar();
            }
        }
        return null;
    }

    public GroupRoomVO getGroupRoomItem(int roomId) {
        // Negative ids return null; 0 is still looked up.
        if (roomId < 0) {
            return null;
        }
        GroupRoomVO result = this.groupRoomitemCache.get(roomId);
        if (null == result) {
            result = groupRoomDao.getRoom(roomId);
            if (result != null) {
                this.groupRoomitemCache.put(roomId, result);
            }
        }
        return result;
    }

    public List<GroupRoomVO> getGroupRoomList() {
        // 先清缓存，再重新赋值
        if (groupRoomList != null && groupRoomList.size() > 0) {
            this.groupRoomListCache.remove(DEFAULT_KEY);
        }
        groupRoomList = this.groupRoomListCache.get(DEFAULT_KEY);
        if (null == groupRoomList || groupRoomList.size() <= 0) {
            groupRoomList = groupRoomDao.getAllRooms();
            if (null != groupRoomList && groupRoomList.size() > 0) {
                this.groupRoomListCache.put(DEFAULT_KEY, groupRoomList);
            }
        }
        return groupRoomList;
    }

    /**
     * 取已加入的群列表
     */
    public List<GroupRoomVO> getMyJoinedGroupRoomList() {
        List<GroupRoomVO> resultList = new ArrayList<GroupRoomVO>();
        GroupRoomVO room;
        // getGroupRoomList() runs twice per iteration, reloading the list each time.
        // A null list from the DAO throws NullPointerException.
        for (int i = 0; i < getGroupRoomList().size(); i++) {
            room = getGroupRoomList().get(i);
            // Rooms whose joined value is null are skipped. The flag is compared against the
            // Joined enum's ordinal.
            if (null != room.getJoined()
                    && room.getJoined() == Joined.joined.ordinal()) {
                resultList.add(room);
            }
        }
        return resultList;
    }

    /**
     * 将图片显示在ImagieView控件上
     */
    public void showAvatarBitmap(ImageView avatarImg, String path) {
        int defaultDrawableID = R.drawable.contact_avatar_default;
        int loadErrorDrawableID = R.drawable.contact_avatar_default;
        // Paths shorter than 5 characters leave the view as it is.
        if (path != null && path.length() >= 5) {
            String url = TBUrlManager.getHOST_RESCOURCE() + path;

            String avatarImgName = FileUtil.getFileName(path);
            final String AVATAR_KEY = "groupchat/" + avatarImgName;
            ImageListener listener = VolleyImageLoader.getImageListener(
                    avatarImg, defaultDrawableID, loadErrorDrawableID, 0);
            imageLoader.loadImage(url, listener, avatarImg, 0, AVATAR_KEY);
        }
    }

    /**
     * 获取群聊背景图
     * 
     * @param qunBgImg
     *            群聊背景
     * @param path
     *            图片路径
     */
    public void showGroupRoomBitmap(ImageView qunBgImg, String path) {
        int defaultDrawableID = R.drawable.common_default;
        int loadErrorDrawableID = R.drawable.common_default;
        if (path != null && path.length() >= 5) {
            String url = TBUrlManager.getHOST_RESCOURCE() + path;

            String avatarImgName = FileUtil.getFileName(path);
            // The "groupImg/" prefix keeps background images apart from the "groupchat/" avatar
            // keys, even when file names match.
            final String QUN_BG_KEY = "groupImg/" + avatarImgName;
            ImageListener listener = VolleyImageLoader.getImageListener(
                    qunBgImg, defaultDrawableID, loadErrorDrawableID, 0);
            imageLoader.loadImage(url, listener, qunBgImg, 0, QUN_BG_KEY);
        }
    }

    /**
     * 将头像图片保存到本地临时目录，返回保存路径
     */
    public String updateAvatarBitmap(ImageView imageView, Bitmap bitmap,
            String accountId, String avatarName) {
        String avatarPath = "";
        // Returns an empty string when the bitmap, account id or name is missing, empty or "0".
        if (bitmap == null || accountId == null || "".equals(accountId)
                || "0".equals(accountId) || avatarName == null
                || "0".equals(avatarName) || "".equals(avatarName)) {
            return avatarPath;
        }
        avatarPath = FileUtil.imageDir + "/avatar/common/qun/temp/"
                + FileUtil.generateBmpName(avatarName);

        // The path is returned whether or not the save succeeded.
        if (AvatarLoader.saveBitmap(avatarPath, bitmap)) {
        }
        return avatarPath;
    }

    public void updateAvatarPath(String roomId, String path) {
        GroupRoomVO groupChatRoom;
        if (null == roomId || null == path) {
            return;
        }
        groupChatRoom = getGroupRoomItem(Integer.parseInt(roomId));
        if (groupChatRoom != null) {
            groupChatRoom.setAvatar(path);
            // After saving, the cached item is evicted so the next getGroupRoomItem reloads it.
            // The cached list is left as it is.
            groupRoomDao.saveRoom(groupChatRoom);
            groupRoomitemCache.remove(Integer.parseInt(roomId));
        }
    }

    public void updateGroupRoom(GroupRoomVO room) {
        // Saves only; both caches keep whatever they held before.
        groupRoomDao.saveRoom(room);
    }

    public void updateGroupRoomMembers(Integer roomId, List<IndividualVO> members) {
        if (roomId != null && members != null) {
            groupRoomDao.saveRoomMembers(roomId, members);
        }
    }

    /**
     * Held in a field so the anonymous listener can read the task's result once it finishes.
     */
    RoomBackgroundUploadTask updateGroupRoomBackgroundAsyncTask;

    /**
     * 上传群组背景
     */
    public void updateQunBackground(final ImageView view, final Bitmap bitmap,
            String roomId) {
        String avatarPath = "";
        if (bitmap == null || roomId == null || "0".equals(roomId)
                || "".equals(roomId)) {
            return;
        }
        avatarPath = FileUtil.imageDir + "/avatar/common/qun/temp/"
                + FileUtil.generateBmpName(roomId);
        // The upload starts only if the bitmap was first written to the temp file.
        if (AvatarLoader.saveBitmap(avatarPath, bitmap)) {
            updateGroupRoomBackgroundAsyncTask = new RoomBackgroundUploadTask(
                    new InflateListener() {
                        @Override
                        public void doInflate() {
                            ResponseData responseData = updateGroupRoomBackgroundAsyncTask
                                    .getResult();
                            // Only a response code of 1 counts as success. Only then is the new
                            // bitmap shown in the view.
                            if ((null == responseData)
                                    || (responseData.getCode() != 1)) {
                                return;
                            }
                            view.setImageBitmap(bitmap);
                        }
                    }, roomId, avatarPath, "1");
            updateGroupRoomBackgroundAsyncTask.execute();
        }
    }
}
