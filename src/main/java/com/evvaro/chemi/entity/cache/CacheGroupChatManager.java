/*
 * Keeps one shared manager that moves group-chat messages between the local GroupChatDao store and
 * XMPP multi-user chat rooms. joinGroup puts joined rooms into the static map, keyed by numeric
 * room id. sendMessage only finds rooms in that map, so saveAndSendContent can send and store a
 * message only after its room has been joined. Incoming Smack messages carry a JSON body, which
 * messageToChatObject turns into a GroupChatVO. Stored messages are read back, grouped by room and
 * counted to build the NoticeEntity4UI rows of the conversation list. The DAO is assigned only in
 * getInstance, and the constructor is private, so every instance method runs with it set.
 */
package com.evvaro.chemi.entity.cache;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.GroupChatAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.dao.GroupChatDao;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.GroupChatVO.ToRead;
import com.evvaro.chemi.entity.GroupChatVO.Type;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.AvatarLoader;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.ImageListener;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.JsonUtil;
import com.evvaro.chemi.util.VolleyImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class CacheGroupChatManager {
    private static final String TAG = "CacheGroupChatManager";
    /**
     * Filled lazily by getInstance; it stays null until the first call.
     */
    public static CacheGroupChatManager instance;
    /**
     * Static, and assigned only on the first getInstance call, right after the constructor runs.
     */
    private static GroupChatDao multiChatDao;
    private MyXMPPConnection connection;
    /**
     * Created by getMultiUserChatMap(), which joinGroup and sendMessage go through (a user with
     * no rooms at login joins the first one from its chat screen).
     */
    public static Map<Integer, MultiUserChat> multiUserChatMap;
    public static VolleyImageLoader imageLoader;
    /**
     * Keeps the last path that buildImageFiles resolved, even after it has been returned.
     */
    private String loaclImgPath;
    /**
     * Fetched once, when the class is initialized, and used by loadGroupChatEntityListFromDB to
     * build list rows.
     */
    private static CacheNoticeManager noticeManager = CacheNoticeManager
            .getInstance();

    private CacheGroupChatManager() {
        this.connection = MyXMPPConnection.getInstance();
        imageLoader = ImageLoaderFactory.from(MyApplication.context).build();
    }

    /**
     * Synchronized, so two threads calling this at the same time still create a single instance
     * and a single DAO reference.
     */
    public synchronized static CacheGroupChatManager getInstance() {
        if (instance == null) {
            instance = new CacheGroupChatManager();
            multiChatDao = com.evvaro.chemi.db.dao.impl.GroupChatDao.getInstance();
        }
        return instance;
    }

    public synchronized static Map<Integer, MultiUserChat> getMultiUserChatMap() {
        if (null == multiUserChatMap) {
            multiUserChatMap = new HashMap<Integer, MultiUserChat>();
        }
        return multiUserChatMap;
    }

    /**
     * Groups messages by roomId and keeps each room's list sorted by numeric id, largest first.
     * Ids arriving as 5, 9, 7 give [5], then [9,5] (9 > 5 goes in at index 0), then [9,7,5] (7 is
     * first larger than 5, at index 1). A non-numeric id throws NumberFormatException. A null
     * roomId becomes a null key.
     */
    private Map<String, List<GroupChatVO>> toDistinctChatMap(
            List<GroupChatVO> gMsgList) {
        // key:roomid value:messages
        Map<String, List<GroupChatVO>> multiMap = new HashMap<String, List<GroupChatVO>>();
        if (null != gMsgList) {
            for (int i = 0; i < gMsgList.size(); i++) {
                GroupChatVO gChatVO = gMsgList.get(i);
                String roomId = gChatVO.getRoomId();

                List<GroupChatVO> tempList = multiMap.get(roomId);
                if (null == tempList) {
                    tempList = new ArrayList<GroupChatVO>();
                }

                if (tempList.size() != 0) {
                    // The default position is the end, so an id that is not larger than any
                    // existing one, equal ids included, goes after them.
                    int index = tempList.size();
                    for (int j = 0; j < tempList.size(); j++) {
                        GroupChatVO tempChat = tempList.get(j);// Old
                        if (Integer.parseInt(gChatVO.getId()) > Integer
                                .parseInt(tempChat.getId())) {// New
                            index = j;
                            break;
                        }
                    }
                    tempList.add(index, gChatVO);
                } else {
                    tempList.add(gChatVO);
                }
                // Needed for a list created in this pass. For an existing list it only stores the
                // same reference again.
                multiMap.put(roomId, tempList);
            }
        }
        return multiMap;
    }

    /**
     * 从接收到的未读+已读的消息List转换为以roomId为key的Map
     */
    private Map<String, Object> toDistinctRoomMap(List<GroupChatVO> gMsgList) {
        // key:roomId
        Map<String, Object> resultMap = new HashMap<String, Object>();
        // Only the key set of the result is used, as the set of distinct room ids. The values are
        // placeholder Objects.
        if (null != gMsgList) {
            for (int i = 0; i < gMsgList.size(); i++) {
                GroupChatVO gChatVO = gMsgList.get(i);
                String roomId = gChatVO.getRoomId();
                if (null == resultMap.get(roomId)) {
                    resultMap.put(roomId, new Object());
                }
            }
        }
        return resultMap;
    }

    /**
     * 从选图返回的Intent中查询本地图片路径
     */
    public String buildImageFiles(Intent data, GroupChatAdapter groupChatAdapter) {
        if (null != data) {
            String[] filePathColumns = { MediaStore.Images.Media.DATA };

            // Asks the content resolver for the file-system DATA column of the picked image's URI.
            // A null cursor falls through to return null.
            Cursor c = MyApplication.context.getContentResolver().query(
                    data.getData(), filePathColumns, null, null, null);
            if (null != c) {
                int columnIndex = c.getColumnIndexOrThrow(filePathColumns[0]);
                // The result of moveToFirst is not checked, so this relies on the cursor having at
                // least one row.
                c.moveToFirst();
                loaclImgPath = c.getString(columnIndex);
                c.close();
                if (null != loaclImgPath) {
                    return loaclImgPath;
                }
            }
        }
        return null;
    }

    /**
     * 创建聊天内容对象：此处不仅仅是文字内容！
     */
    public GroupChatVO createChatObject(String from, String roomId,
            String content, String path, String messageId,
            Long creationTime) {
        // Type and toRead are left unset here; callers such as saveAndSendContent set them
        // afterwards.
        GroupChatVO chatContent = new GroupChatVO();
        chatContent.setFromJid(from);// Sender
        chatContent.setRoomId(roomId);
        chatContent.setContent(content);
        chatContent.setPath(path);
        // 如果接收到的消息里没创建时间和ID
        if (null == creationTime) {
            // A missing creation time is filled with the current epoch milliseconds.
            creationTime = System.currentTimeMillis();
        }
        chatContent.setCreationTime(creationTime);

        if (null == messageId) {
            // A missing id becomes the current epoch milliseconds as a decimal string, so two
            // objects created in the same millisecond get the same id.
            messageId = System.currentTimeMillis() + "";
        }
        chatContent.setMessageId(messageId);

        return chatContent;
    }

    public void deleteAllMessage(String roomId) {
        if (null != roomId) {
            multiChatDao.deleteGroupChats(roomId);
        }
        return;
    }

    public List<GroupChatVO> getAllUnReadGroupChatMessage() {
        return multiChatDao.getGroupChatList();
    }

    public List<GroupChatVO> getAllUnReadMessages(final String roomId) {
        if (null == roomId) {
            return null;
        }
        return multiChatDao.getGroupChatsOf(roomId);
    }

    public GroupChatVO getGroupChatVO(final String roomId,
            final String messageId) {
        if (null == roomId) {
            return null;
        }
        // messageId is passed through as given, even when it is null.
        return multiChatDao.getGroupChat(roomId, messageId);
    }

    /**
     * 按roomId及时间获取消息
     */
    public List<GroupChatVO> getMessages25ByRoomId(final String roomId,
            final Long creationTime) {
        if (null == roomId) {
            return null;
        }
        return multiChatDao.getGroupChats(roomId, creationTime);
    }

    /**
     * 从getFrom中提取jid节点
     */
    public String getNode(String from) {
        // Returns the part before the first '@', so "123@host/res" gives "123". Input without '@'
        // comes back unchanged, and null stays null.
        if (from != null) {
            if (from.contains("@")) {
                from = from.substring(0, from.indexOf("@"));
            }
        }
        return from;
    }

    /**
     * 从接收到的未读的消息List转换为以roomId为key的Map
     */
    public Map<String, List<GroupChatVO>> getReceivedUnReadChatMap() {
        Map<String, List<GroupChatVO>> resultMap = new HashMap<String, List<GroupChatVO>>();
        List<GroupChatVO> gMsgList = multiChatDao.getGroupChatList();

        // Works on the DAO's getGroupChatList result, the same source that
        // markAllReceivedMessagesOneWeekOfRead marks read.
        return toDistinctChatMap(gMsgList);
    }

    /**
     * 从getFrom中提取Resource节点
     */
    public String getResource(String from) {
        if (from != null) {
            if (from.contains("/")) {
                from = from.substring(from.indexOf("/") + 1);
            }
        }
        return from;
    }

    /**
     * 群聊
     */
    public void joinGroup(int roomId, String passwd) {
        try {
            MultiUserChat muc = null;
            // The int id becomes the room's bare JID, so id 12 gives "12@conference." plus the
            // connection's service name.
            String roomName = String.valueOf(roomId);
            if (!roomName.contains("@conference.")) {
                roomName = roomName + "@conference."
                        + this.connection.getServiceName();
            } else {
                roomName = null;
            }
            muc = new MultiUserChat(this.connection, roomName);

            DiscussionHistory history = new DiscussionHistory();
            // On joining, the server is asked to replay at most the last 10 stanzas of room
            // history.
            history.setMaxStanzas(10);

            if (!muc.isJoined()) {
                // Blocks for up to Smack's packet reply timeout. A failed join throws before the
                // map is updated, so the room stays absent and sendMessage returns false for it.
                muc.join(passwd, null, history,
                        SmackConfiguration.getPacketReplyTimeout());
            }
            // A new MultiUserChat object replaces any earlier entry for the same id on every call.
            getMultiUserChatMap().put(roomId, muc);
        } catch (Exception e) {
            // Failures are only printed, so callers get no signal that the join failed.
            e.printStackTrace();
        }
    }

    /**
     * Builds one conversation-list row per distinct room found in storage. Each row pairs the
     * message from findGroupChat with the size of that room's list from getReceivedUnReadChatMap.
     * Rows come out in HashMap key order, not sorted.
     */
    public List<NoticeEntity4UI> loadGroupChatEntityListFromDB() {
        List<GroupChatVO> allRoomChatList;
        Map<String, List<GroupChatVO>> groupChatMap;
        Map<String, Object> roomIdMap;
        GroupChatVO gChatVO;
        NoticeEntity4UI recentEntity;
        List<NoticeEntity4UI> noticeEntityList4GroupChat = new ArrayList<NoticeEntity4UI>();

        // 显示群聊列表(按Room分类)
        allRoomChatList = multiChatDao.getAllGroupChats();
        if (allRoomChatList != null && allRoomChatList.size() != 0) {
            roomIdMap = toDistinctRoomMap(allRoomChatList);
            groupChatMap = getReceivedUnReadChatMap();

            int msgCount = 0;
            // 末条消息Entity
            for (String roomId : roomIdMap.keySet()) {
                gChatVO = multiChatDao.findGroupChat(roomId);
                if (gChatVO != null) {
                    List<GroupChatVO> unReadList = groupChatMap.get(roomId);
                    // A room that has stored messages but no entry in the unread map gets a count
                    // of 0. A room with three entries in it gets 3.
                    if (unReadList == null) {
                        msgCount = 0;
                    } else {
                        msgCount = unReadList.size();
                    }
                    recentEntity = noticeManager.toNoticeEntity4UI(roomId,
                            gChatVO, msgCount);
                    if (null != recentEntity) {
                        noticeEntityList4GroupChat.add(recentEntity);
                    }
                }
            }
        }
        return noticeEntityList4GroupChat;
    }

    public void markAllReceivedMessagesOneWeekOfRead() {
        // Marks every message that getGroupChatList returns, one DAO update per message.
        List<GroupChatVO> allSortedChats = multiChatDao.getGroupChatList();
        markAllReceivedMessagesRead(allSortedChats);
    }

    /**
     * 标示全部消息为已阅读
     */
    public void markAllReceivedMessagesRead() {
        List<GroupChatVO> allSortedChats = multiChatDao
                .getActiveGroupChats();
        markAllReceivedMessagesRead(allSortedChats);
    }

    /**
     * 将Chat列表中每一条Entity标示为已读
     * 
     * @param allSortedChats
     */
    public void markAllReceivedMessagesRead(List<GroupChatVO> allSortedChats) {
        if (null != allSortedChats) {
            for (GroupChatVO groupChatVO : allSortedChats) {
                if (groupChatVO != null) {
                    markReceivedMessageRead(groupChatVO);
                }
            }
        }
    }

    /**
     * 标示单条消息为已阅读
     */
    public void markReceivedMessageRead(GroupChatVO chatMessage) {
        if (null == chatMessage) {
            return;
        }
        // The enum's ordinal is what gets stored, so reordering ToRead would change the meaning of
        // values already saved.
        chatMessage.setToRead(ToRead.read.ordinal());
        multiChatDao.updateGroupChat(chatMessage);
    }

    /**
     * 聊天的Message->ChatContent
     */
    public GroupChatVO messageToChatObject(Message message) {
        GroupChatVO groupChat = null;
        // A bodiless groupchat message (the room subject sent on joining) carries no chat.
        if (null == message || null == message.getBody()) {
            return null;
        }
        String messageId = null;
        String body = message.getBody();
        String roomId;
        String fromJid;

        // Parsing happens outside the try, so a body that fastjson cannot parse as a JSON object
        // throws out of this method.
        JSONObject jsonObject = JSONObject.parseObject(body);
        roomId = jsonObject.getString("roomId");
        fromJid = jsonObject.getString("fromJid");
        messageId = jsonObject.getString("messageId");

        try {
            // Drops messages whose fromJid matches this user's mobile number, i.e. this user's own
            // sends echoed back by the room. A missing fromJid throws here and falls to the catch,
            // which wraps the raw body.
            if (fromJid.equalsIgnoreCase(AppPrefs.getMobile())) {// 为自己发送则不接收
                return null;
            }

            // If the body maps onto GroupChatVO, that parsed object is returned as is. Otherwise
            // the raw JSON body becomes the content of a new object.
            groupChat = (GroupChatVO) JsonUtil.parseObject(GroupChatVO.class, body);
            if (groupChat == null) {
                groupChat = createChatObject(fromJid, roomId, body, null,
                        messageId, null);
            }
        } catch (Exception e) {
            groupChat = createChatObject(fromJid, roomId, body, null, messageId,
                    null);
        }
        return groupChat;
    }

    /**
     * 本地保存聊天内容，并发送至服务器
     */
    public GroupChatVO saveAndSendContent(String content, String roomId) {
        GroupChatVO groupChat = null;
        if (null == content || null == roomId) {
            return groupChat;
        }
        try {
            groupChat = createChatObject(AppPrefs.getMobile(), roomId, content, null,
                    null, null);
            groupChat.setType(Type.text.ordinal());
            // The whole VO is sent as JSON, and it is stored locally, already marked read, only
            // when a joined room accepted it. A non-numeric roomId throws NumberFormatException,
            // which is caught. In both failure cases the unsent object is still returned, with
            // toRead unset.
            if (sendMessage(JsonUtil.toJsonString(groupChat),
                    Integer.parseInt(roomId))) {
                groupChat.setToRead(ToRead.read.ordinal());
                saveMessage(groupChat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return groupChat;
    }

    /**
     * 本地保存留言信息
     */
    public boolean saveMessage(GroupChatVO c) {
        if (c != null) {
            // Persistence goes through addGroupChatIfAbsent; its boolean result is returned unchanged.
            return multiChatDao.addGroupChatIfAbsent(c);
        }
        return false;

    }

    public String saveTempMultiChatImage(String imgPath) {
        try {
            String tempMultChatImagePath;
            // Any failure while loading, scaling or saving is swallowed and gives null.
            Bitmap tempBitmap = AvatarLoader.loadBitmap(imgPath);
            tempBitmap = AvatarLoader.scaleBitmap(tempBitmap, 800);
            // The copy lands in imageDir under groupchat/temp, named by generateBmpName from the
            // account id.
            tempMultChatImagePath = FileUtil.imageDir + "/groupchat/temp/"
                    + FileUtil.generateBmpName(AppPrefs.getAccountId());
            AvatarLoader.saveBitmap(tempMultChatImagePath, tempBitmap);
            return tempMultChatImagePath;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 保存多人聊天录音路径
     */
    public String saveTempMultiChatVoice() {
        try {
            String voiceDir = FileUtil.voiceDir + "/groupchat/temp/";
            File file = new File(voiceDir);
            // Creates the temp directory if needed. Only the path is returned; no file is created
            // here.
            if (!file.exists()) {
                file.mkdirs();
            }
            return voiceDir + File.separator
                    + System.currentTimeMillis() + ".aac";
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 发送Message
     */
    public boolean sendMessage(String message, Integer roomId) {
        Integer roomidKey;
        if (null == message) {
            return false;
        }
        try {
            // A linear scan that compares keys with equals, so a null roomId never matches and the
            // method returns false.
            Iterator<Integer> it = getMultiUserChatMap().keySet().iterator();
            while (it.hasNext()) {
                roomidKey = it.next();
                if (roomidKey.equals(roomId)) {
                    MultiUserChat chat = multiUserChatMap.get(roomidKey);
                    // True means Smack accepted the message for sending. Only XMPPException is
                    // caught and logged as false; runtime exceptions propagate.
                    chat.sendMessage(message);
                    return true;
                }
            }
            return false;
        } catch (XMPPException e) {
            Log.w(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * 将图片显示在ImagieView控件上
     */
    public void showAvatarBitmap(ImageView avatarImg, String path) {
        int defaultDrawableID = R.drawable.contact_avatar_default;
        int loaderroDrawableID = R.drawable.contact_avatar_default;
        // Paths shorter than 5 characters are ignored, and the view keeps whatever image it
        // already shows.
        if (path != null && path.length() >= 5) {
            String url = TBUrlManager.getHOST_RESCOURCE() + path;

            String avatarImgName = FileUtil.getFileName(path);
            // The cache key uses only the file name, so two paths with the same file name share
            // one cached image.
            final String cacheKey = "groupchat/" + avatarImgName;
            ImageListener listener = VolleyImageLoader.getImageListener(avatarImg,
                    defaultDrawableID, loaderroDrawableID, 0);
            imageLoader.loadImage(url, listener, avatarImg, 0, cacheKey);
        }
    }

    /**
     * 更新Message
     */
    public void updateMessage(GroupChatVO c) {
        if (c != null) {
            multiChatDao.updateGroupChat(c);
        }
    }

}
