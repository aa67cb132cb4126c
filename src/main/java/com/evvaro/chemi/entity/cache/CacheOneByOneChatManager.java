/*
 * Manages one-to-one chat messages. It builds ChatVO records, sends them over XMPP through Smack
 * with a delivery-receipt request, and stores them through chatDao. It also groups stored chats by
 * peer jid to feed the conversation list. It is a singleton: getInstance assigns the static
 * chatDao on first creation, so the other methods depend on the manager having been obtained
 * through it. The Smack ChatManager is taken lazily from the connection on the first send and kept
 * afterwards. Incoming packets go through messageToChatObject; outgoing text goes through
 * saveAndSendContent, which stores only what sendMessage reports as sent.
 */
package com.evvaro.chemi.entity.cache;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.evvaro.chemi.MainMenu;
import com.evvaro.chemi.R;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.dao.ChatDao;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.ChatVO.ToRead;
import com.evvaro.chemi.entity.ChatVO.Type;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.ImageListener;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.JsonUtil;
import com.evvaro.chemi.util.StringUtils;
import com.evvaro.chemi.util.VolleyImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

/**
 * 聊天管理
 * 
 */
public class CacheOneByOneChatManager
{
	/**
	 * Set by the private constructor, so it stays null until getInstance has created the
	 * singleton; showAvatarBitmap depends on it.
	 */
	public static VolleyImageLoader imageLoader;

	private static CacheOneByOneChatManager instance = null;
	private static CacheNoticeManager noticeManager = CacheNoticeManager.getInstance();
	private static CacheIndividualManager individualManager = CacheIndividualManager.getInstance();
	private static ChatDao chatDao = null;

	private static ActivityManagement activityManagement = ActivityManagement.getInstance();

	// manager chat
	private static ChatManager chatManager;

	private MyXMPPConnection connection;
	private String loaclImgPath;

	private CacheOneByOneChatManager()
	{

		imageLoader = ImageLoaderFactory.getInstance(MyApplication.context).getImageLoader();

	}

	public static synchronized CacheOneByOneChatManager getInstance()
	{
		if (instance == null)
		{
			instance = new CacheOneByOneChatManager();
			chatDao = com.evvaro.chemi.db.dao.impl.ChatDao.getInstance();
		}

		// Runs on every call, not only on first creation, so each lookup of the manager deletes
		// the expired chats to or from the current mobile number.
		chatDao.deleteExpiredChats(AppPrefs.getMobile());

		return instance;
	}

	/**
	 * Groups chats by peer jid. When fromJid contains the own mobile number the peer is toJid,
	 * otherwise fromJid. Each list stays in descending id order because a chat is inserted before
	 * the first element with a smaller id. For example, ids arriving as 3, 7, 5 give [3], then [7,
	 * 3], then [7, 5, 3]. An equal id goes after the existing one. A null list yields an empty
	 * map.
	 */
	private Map<String, List<ChatVO>> toDistinctChatMap(List<ChatVO> list)
	{
		Map<String, List<ChatVO>> resultMap = new HashMap<String, List<ChatVO>>();
		if (list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				ChatVO chatVO = list.get(i);

				String jid = null;

				if (chatVO.getFromJid() != null && chatVO.getFromJid().contains(AppPrefs.getMobile()))
				{
					jid = chatVO.getToJid();
				}
				else
				{
					jid = chatVO.getFromJid();
				}

				List<ChatVO> tempResult = resultMap.get(jid);
				if (tempResult == null)
				{
					tempResult = new ArrayList<ChatVO>();
				}

				if (tempResult.size() == 0)
				{
					tempResult.add(chatVO);
				}
				else
				{
					// Defaults to the end of the list, which is used when no element has a smaller
					// id.
					int location = tempResult.size();
					for (int j = 0; j < tempResult.size(); j++)
					{
						ChatVO tempChat = tempResult.get(j);
						if (chatVO.getId() > tempChat.getId())
						{
							location = j;
							break;
						}
					}

					tempResult.add(location, chatVO);
				}

				resultMap.put(jid, tempResult);
			}

		}

		return resultMap;
	}

	/**
	 * 去除重复jid
	 * 
	 * @param list
	 * @return
	 */
	private Map<String, Object> toDistinctJidMap(List<ChatVO> list)
	{
		// The map serves as a set of peer jids, and its values are placeholders. Here the own side
		// is recognised only when fromJid equals the mobile number ignoring case, and null peers
		// are left out.
		Map<String, Object> map = new HashMap<String, Object>();

		if (list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				ChatVO chatVO = list.get(i);

				String jid = null;
				if (chatVO.getFromJid().equalsIgnoreCase(AppPrefs.getMobile()))
				{
					jid = chatVO.getToJid();
				}
				else
				{
					jid = chatVO.getFromJid();
				}

				if (jid != null && map.get(jid) == null)
				{
					map.put(jid, new Object());
				}
			}
		}

		return map;
	}

	/**
	 * 选取图片
	 * 
	 * @param data
	 * @return
	 */
	public String buildImageFiles(Intent data)
	{
		// Reads the picked image's path from the MediaStore DATA column for the Intent's Uri. When
		// the resolver returns no cursor, the Uri's own path is used instead. The result is also
		// kept in loaclImgPath, and null comes back for a null Intent or when no path is found.
		String path = null;
		if (data != null)
		{
			String[] filePathColumns =
			{ MediaStore.Images.Media.DATA };
			Uri mUri = data.getData();
			Cursor c = MyApplication.context.getContentResolver().query(mUri, filePathColumns, null, null, null);
			if (c == null)
			{
				loaclImgPath = mUri.getPath();
				if (loaclImgPath != null)
				{
					path = loaclImgPath;
				}
			}
			else
			{

				// Only the first row is read, and the cursor is closed straight after.
				c.moveToFirst();
				int columnIndex = c.getColumnIndexOrThrow(filePathColumns[0]);
				loaclImgPath = c.getString(columnIndex);
				c.close();

				if (loaclImgPath != null)
				{
					path = loaclImgPath;
				}
			}
		}

		return path;
	}


	/**
	 * 生成、ChatVO对象
	 * 
	 * @param fromJid
	 * @param toJid
	 * @param content
	 * @param path
	 * @param messageId
	 * @param creationTime
	 * @return
	 */
	public ChatVO createChatObject(String fromJid, String toJid, String content, String path, String messageId,
			Long creationTime)
	{

		// Missing values get defaults: a null creationTime becomes the current time, and a null
		// messageId becomes the current milliseconds as a decimal string, so 42 gives "42". Every
		// new record starts unread.
		ChatVO chat = new ChatVO();
		chat.setFromJid(fromJid);
		chat.setToJid(toJid);
		chat.setContent(content);
		chat.setPath(path);
		chat.setCreationTime(creationTime != null ? creationTime : System.currentTimeMillis());
		chat.setMessageId(messageId == null ? "" + System.currentTimeMillis() : messageId);

		// 设置为未读
		chat.setToRead(ToRead.unread.ordinal());

		return chat;
	}

	public void deleteAll(String fromJid, String toJid)
	{
		if (fromJid != null && toJid != null)
		{
			chatDao.deleteChat(fromJid, toJid);
		}
	}

	public void deleteBeforeOneMonth()
	{
		if (AppPrefs.getMobile() == null)
		{

		}

	}

	/**
	 * 获取ChatList by Jid
	 * 
	 * @param myJid
	 * 
	 * @param friendJid
	 * @return
	 */
	public List<ChatVO> getMessage25ByJid(String myJid, String friendJid, Long beforeTime)
	{
		List<ChatVO> chatList = null;
		if (myJid != null && friendJid != null)
		{

			// Loads at most 25 messages, starting from beforeTime. Returns null if either jid is
			// null.
			chatList = chatDao.getChats(myJid, friendJid, beforeTime, 25);

		}
		return chatList;
	}

	/**
	 * 
	 * 从jid中获取到端
	 * 
	 * @param jid
	 * @return
	 */
	public String getNode(String jid)
	{
		// Returns the part before the first '@', so "138@host/r" gives "138". A jid without '@'
		// comes back unchanged, and null stays null.
		if (jid == null)
			return null;

		String nodeName = null;

		if (jid.contains("@"))
		{
			nodeName = jid.substring(0, jid.indexOf("@"));
		}
		else
		{
			nodeName = jid;
		}

		return nodeName;
	}

	/**
	 * 
	 * 获取未读的消息列表——Map
	 * 
	 * @return
	 */
	public Map<String, List<ChatVO>> getReceivedUnReadChatMap()
	{
		// Groups every chat returned by getAllChats by peer through toDistinctChatMap. An empty
		// map is returned when the DAO gives null.
		Map<String, List<ChatVO>> unreadReceivedoChatMap = new HashMap<String, List<ChatVO>>();
		List<ChatVO> unreadMsgList = chatDao.getAllChats();
		if (unreadMsgList != null)
		{
			unreadReceivedoChatMap = toDistinctChatMap(unreadMsgList);
		}
		return unreadReceivedoChatMap;
	}

	public int getUnreadChatMessageCount()
	{
		int count = 0;
		List<ChatVO> unreadMsgList = chatDao.getAllChats();
		if (unreadMsgList != null && unreadMsgList.size() > 0)
		{
			count = unreadMsgList.size();
		}

		return count;
	}

	/**
	 * 查询缓存中的信息列表
	 * 
	 * @return
	 */
	public List<NoticeEntity4UI> loadChatEntityListFromDB()
	{
		// Builds one entry per distinct peer among the own mobile's chats. Each entry pairs the
		// peer's last chat from getLastChat with the size of that peer's grouped list as the
		// unread count. Peers with no last chat, or for which noticeManager returns null, are left
		// out. Entries follow HashMap key order, so the list is unsorted.
		List<NoticeEntity4UI> entityList4UI = new ArrayList<NoticeEntity4UI>();

		List<ChatVO> chatVOList = chatDao.getChatsOf(AppPrefs.getMobile());
		if (chatVOList != null && chatVOList.size() != 0)
		{
			Map<String, Object> receivedMessagesMap = toDistinctJidMap(chatVOList);
			Map<String, List<ChatVO>> unreadReceivedoChatMap = getReceivedUnReadChatMap();

			Iterator iterator = receivedMessagesMap.keySet().iterator();
			while (iterator.hasNext())
			{
				String key = (String) iterator.next();

				ChatVO lastMessage = chatDao.getLastChat(key);
				if (lastMessage != null)
				{
					List<ChatVO> unReadlist = unreadReceivedoChatMap.get(key);
					int unReadCount = unReadlist == null ? 0 : unReadlist.size();

					NoticeEntity4UI noticeEntity4UI = noticeManager.toNoticeEntity4UI(key, lastMessage, unReadCount);
					if (noticeEntity4UI != null)
					{
						entityList4UI.add(noticeEntity4UI);
					}
				}
			}
		}

		return entityList4UI;
	}

	/**
	 * 全部已阅读
	 */
	public void markAllReceivedMessagesRead()
	{
		chatDao.markAllChatsRead();
	}

	/**
	 * 未读 》 已阅读
	 * 
	 * @param messageList
	 */
	public void markAllReceivedMessagesRead(List<ChatVO> messageList)
	{
		// Changes only entries that are unread, addressed to the own mobile number (ignoring case)
		// and of a type other than 2. Null entries are skipped, and each change is written
		// separately.
		if (messageList != null)
		{
			for (ChatVO chatVO : messageList)
			{
				if (chatVO == null)
					continue;

				Integer toRead = chatVO.getToRead();
				if (toRead != null && toRead.intValue() == ToRead.unread.ordinal())
				{
					String toJid = chatVO.getToJid();

					// 只标记发给自己且类型不为2的消息
					if (toJid != null && toJid.equalsIgnoreCase(AppPrefs.getMobile())
							&& chatVO.getType().intValue() != 2)
					{
						markReceivedMessageRead(chatVO);
					}
				}
			}
		}

		return;
	}

	/**
	 * 
	 * 单个标记为消息阅读
	 * 
	 * @param message
	 */
	public void markReceivedMessageRead(ChatVO message)
	{
		if (message != null)
		{
			// The flag is set on the caller's object before it is written, so the caller sees the
			// change.
			message.setToRead(ToRead.read.ordinal());
			chatDao.updateChat(message);
		}

	}

	/**
	 * 
	 * 将服务器的returnstring解析成ChatVO对象
	 * 
	 * @param message
	 * @return
	 */
	public ChatVO messageToChatObject(Message message)
	{
		// Tries to read the body as a JSON ChatVO. If that yields null or throws, a plain record
		// is built with the raw body as content and the packet ID as messageId. Either way, the
		// jids are then overwritten with the node parts of the packet's addresses and the record
		// is marked unread.
		ChatVO chat = null;
		if (message == null)
			return chat;

		String content = message.getBody();
		String fromJid = getNode(message.getFrom());
		String toJid = getNode(message.getTo());
		String pakcectID = message.getPacketID();

		try
		{
			chat = (ChatVO) JsonUtil.parseObject(ChatVO.class, content);

			if (chat == null)
			{
				chat = createChatObject(fromJid, toJid, content, null, pakcectID, null);
			}
		}
		catch (Exception e)
		{
			chat = createChatObject(fromJid, toJid, content, null, pakcectID, null);
		}

		chat.setFromJid(fromJid);
		chat.setToJid(toJid);
		chat.setToRead(ToRead.unread.ordinal());

		return chat;
	}

	/**
	 * 添加并发送
	 * 
	 * @param content
	 * @param destID
	 * @return
	 */
	public ChatVO saveAndSendContent(String content, String destID)
	{
		// Returns null for null arguments. When the send fails, the built record is still returned
		// but is not stored.
		ChatVO chatVO = null;

		if (content == null || destID == null)
			return chatVO;

		try
		{

			chatVO = createChatObject(AppPrefs.getMobile(), destID, content, null, null, null);
			chatVO.setType(Type.text.ordinal());

			boolean sendStatus = sendMessage(chatVO);
			if (sendStatus)
			{
				// Stored only after a successful send, and by then sendMessage has marked the
				// record read.
				updateOrAdd(chatVO);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return chatVO;
	}

	/**
	 * 生成临时语音文件路径
	 * 
	 * @return
	 */
	public String saveTempChatVoice()
	{

		// Builds a time-named .3gp path under the voice temp directory and creates the directory
		// if needed; the file itself is not created. Any exception yields null.
		String fileName = null;

		try
		{
			String tempPath = FileUtil.voiceDir + "/temp";
			File file = new File(tempPath);
			if (!file.exists())
			{
				file.mkdirs();
			}

			fileName = tempPath + File.separator + System.currentTimeMillis() + ".3gp";

		}
		catch (Exception e)
		{
		}

		return fileName;

	}

	/**
	 * 发送消息
	 * 
	 * @param chatVo
	 * @return
	 */
	public boolean sendMessage(ChatVO chatVo)
	{
		// Returns true only when Smack created a chat and the message went out without an
		// exception; a null record gives false.
		boolean result = false;

		if (chatVo == null)
			return result;

		String destID = chatVo.getToJid();

		if (connection == null)
		{
			connection = MyXMPPConnection.getInstance();
		}

		// A bare id such as "138" gets "@" plus the connection's service name appended.
		if (!destID.contains("@"))
		{
			destID = destID + "@" + connection.getServiceName();
		}

		try
		{

			// Held in a static field from the first connection that reaches this point, then
			// reused.
			if (chatManager == null)
			{
				chatManager = connection.getChatManager();

			}

			Chat chat = chatManager.createChat(destID, null);
			if (chat != null)
			{
				Message message = new Message(destID, Message.Type.chat);
				// The whole ChatVO is sent as JSON in the body, which is the format
				// messageToChatObject tries to parse.
				message.setBody(JsonUtil.toJsonString(chatVo));
				message.setFrom(AppPrefs.getMobile() + "@" + connection.getServiceName());
				message.setTo(destID);
				message.setPacketID(chatVo.getMessageId()); // 设置 消息回执
															// messageId
				DeliveryReceiptManager.addDeliveryReceiptRequest(message);

				chat.sendMessage(message);

				// 设置已阅读
				chatVo.setToRead(ToRead.read.ordinal());

				// Each open MainMenu activity is told about the sent record through onChat.
				List<Activity> mainMenus = activityManagement.getActivities(com.evvaro.chemi.MainMenu.class);
				if (mainMenus != null && mainMenus.size() > 0)
				{
					for (int i = 0; i < mainMenus.size(); i++)
					{
						((MainMenu) mainMenus.get(i)).onChat(chatVo);
					}
				}

				result = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 显示头像
	 * 
	 * @param fileName
	 *            传过来的文件名
	 */
	public void showAvatarBitmap(ImageView imageView1, String fileName)
	{
		// Names shorter than 5 characters are ignored. The image comes from the resource host plus
		// fileName and is cached locally under chat/ with the file's name. default_head_small is
		// passed for both drawable arguments.
		if (fileName == null || fileName.length() < 5)
			return;

		String file_url = TBUrlManager.getHOST_RESCOURCE() + fileName;
		String filePath = "chat/" + FileUtil.getFileName(fileName);

		ImageListener listener = VolleyImageLoader.getImageListener(imageView1, R.drawable.default_head_small,
				R.drawable.default_head_small, 0);
		imageLoader.loadImage(file_url, listener, imageView1, 0, filePath);
	}

	public void updateOrAdd(ChatVO chatVO)
	{
		if (chatVO != null)
		{
			// A blank fromDisplayName is filled from the sender's individual record, when one
			// exists, before the chat is added.
			IndividualVO individualVoa = individualManager.getIndividualVOByJid(chatVO.getFromJid());
			if (individualVoa != null)
			{
				if (StringUtils.isBlank(chatVO.getFromDisplayName()))
				{
					chatVO.setFromDisplayName(individualVoa.getDisplayName());
				}
			}
			chatDao.addChat(chatVO);
		}
	}

	/**
	 * 更新
	 * 
	 * @param chatVO
	 */
	public void updateReceviedMessage(ChatVO chatVO)
	{
		if (chatVO != null)
		{
			chatDao.updateChat(chatVO);
		}
	}

	/**
	 * 更新
	 * 
	 * @param chatVO
	 */
	public void updateSendMessage(ChatVO chatVO)
	{
		if (chatVO != null)
		{
			chatDao.saveChat(chatVO);
		}
	}

}
