/*
 * Converts incoming chat messages and stored notices into list rows and persists notices through a
 * DAO behind a lazily created singleton. A notice's path runs from toNoticeMessageVO, which parses
 * a message body, to saveNotice, which stores it as unread. From there loadNoticeEntityListFromDB
 * reads the notices back and maps each one through toNoticeEntity4UI. Every getInstance call first
 * purges expired notices for the current account, so callers always see the store after that
 * cleanup. The DAO is a static field that exists only after the first getInstance call.
 */
package com.evvaro.chemi.entity.cache;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.dao.NoticeDao;
import com.evvaro.chemi.db.dao2.NoticeDaoImpl;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.entity.NoticeVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.VolleyImageLoader;
import com.evvaro.chemi.util.JsonUtil;
import com.evvaro.chemi.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

/**
 * 从网络获取的通知存入数据库
 *
 */
public class CacheNoticeManager {

	private CacheIndividualManager individualManager = CacheIndividualManager.getInstance();
	private List<NoticeVO> allList = new ArrayList<NoticeVO>();

	private CacheNoticeManager() {
		// The static imageLoader is reassigned whenever an instance is built, and getInstance
		// builds only one.
		imageLoader = ImageLoaderFactory.getInstance(MyApplication.context).getImageLoader();
	}

	/**
	 * Image, voice and dynamicimage messages get a fixed bracketed label in place of their
	 * content. Any other type, including a null type, returns the raw content, which may itself be
	 * null.
	 */
	public static String getConvertedContent(ChatVO chatVO) {
		if (chatVO == null) {
			return "";
		}
		String lastContent = "";
		if (chatVO.getType() != null && chatVO.getType() == ChatVO.Type.image.ordinal()) {
			lastContent = "[图片]";
		} else if (chatVO.getType() != null && chatVO.getType() == ChatVO.Type.voice.ordinal()) {
			lastContent = "[语音]";
		} else if (chatVO.getType() != null && chatVO.getType() == ChatVO.Type.dynamicimage.ordinal()) {
			lastContent = "[表情]";
		} else {
			lastContent = chatVO.getContent();
		}
		return lastContent;
	}

	/**
	 * Compares the group message type against the ChatVO.Type ordinals, so group and one-to-one
	 * messages are expected to share one type numbering.
	 */
	public static String getConvertedContent(GroupChatVO chatVO) {
		if (chatVO == null) {
			return "";
		}
		String lastContent = "";
		if (chatVO.getType() != null && chatVO.getType() == ChatVO.Type.image.ordinal()) {
			lastContent = "[图片]";
		} else if (chatVO.getType() != null && chatVO.getType() == ChatVO.Type.voice.ordinal()) {
			lastContent = "[语音]";
		} else if (chatVO.getType() != null && chatVO.getType() == ChatVO.Type.dynamicimage.ordinal()) {
			lastContent = "[表情]";
		} else {
			lastContent = chatVO.getContent();
		}
		return lastContent;
	}

	public static CacheNoticeManager instance;
	private static NoticeDao noticeMessageDao;

	/**
	 * The DAO is only assigned when the instance is created. The expired-notice purge below runs
	 * on every call, not only the first one.
	 */
	public static synchronized CacheNoticeManager getInstance() {
		if (instance == null) {
			instance = new CacheNoticeManager();
			noticeMessageDao = NoticeDaoImpl.getInstance();
		}
		noticeMessageDao.deleteExpiredNotices(AppPrefs.getMobile());
		return instance;
	}

	private void setMessageId(String messageId) {
	}

	public void deleteAllMessageByRoomId(String roomId) {
		noticeMessageDao.deleteRoomNotices(roomId);
	}

	public void deleteMessageById(String id) {
		noticeMessageDao.deleteNotice(id);
	}

	/**
	 * Group-joined notices come first in the list, followed by group-apply notices. The type ids
	 * are passed to the DAO as strings, and a null or empty result from either query adds nothing.
	 */
	public List<NoticeVO> getApplyJoinedGroupListByType() {
		List<NoticeVO> groupJoinedMessageVOs = new ArrayList<NoticeVO>();
		List<NoticeVO> groupjoinedMessageVOs = noticeMessageDao.getNoticesByType(NoticeVO.NoticeType.groupjoined.getId() + "");
		List<NoticeVO> groupApplyMessageVOs = noticeMessageDao.getNoticesByType(NoticeVO.NoticeType.groupapply.getId() + "");
		if (groupjoinedMessageVOs != null && groupjoinedMessageVOs.size() > 0) {
			groupJoinedMessageVOs.addAll(groupjoinedMessageVOs);
		}
		if (groupApplyMessageVOs != null && groupApplyMessageVOs.size() > 0) {
			groupJoinedMessageVOs.addAll(groupApplyMessageVOs);
		}
		return groupJoinedMessageVOs;
	}

	/**
	 * Returns the size of everything getAllNotices yields, or 0 when that is null or empty.
	 */
	public int getUnreadNoticeCount() {
		List<NoticeVO> list = noticeMessageDao.getAllNotices();
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	/**
	 * Returns null, not an empty list, when the DAO returns null. Each row's message count is 0
	 * for a read notice (isReaded 1) and 1 otherwise. Notices that toNoticeEntity4UI rejects are
	 * skipped.
	 */
	public List<NoticeEntity4UI> loadNoticeEntityListFromDB() {
		List<NoticeEntity4UI> entities = new ArrayList<NoticeEntity4UI>();
		String account = AppPrefs.getMobile();
		List<NoticeVO> noticeVOs = noticeMessageDao.getNotices(account);
		if (noticeVOs == null) {
			return null;
		}
		for (int i = 0; i < noticeVOs.size(); i++) {
			NoticeVO noticeVO = noticeVOs.get(i);
			if (noticeVO != null) {
				NoticeEntity4UI entity4UI = toNoticeEntity4UI(noticeVO, noticeVO.getIsReaded() == 1 ? 0 : 1);
				if (entity4UI != null) {
					entities.add(entity4UI);
				}
			}
		}
		return entities;
	}

	public void markAllReceivedNoticeToRead() {
		noticeMessageDao.markAllNoticesRead();
	}

	/**
	 * A null key is ignored; otherwise the key is passed to markNoticesFromRead.
	 */
	public void markReceivedNoticeToRead(String keyJid) {
		if (keyJid != null) {
			noticeMessageDao.markNoticesFromRead(keyJid);
		}
	}

	/**
	 * The sender's cached display name fills a blank display name, but a non-blank one is kept.
	 * The notice is then forced to unread before it is stored, whatever read state it arrived
	 * with.
	 */
	public void saveNotice(NoticeVO noticeVO) {
		if (noticeVO != null) {
			IndividualVO individualVO = individualManager.getIndividualVOByJid(noticeVO.getFromJid());
			if (individualVO != null && StringUtils.isBlank(noticeVO.getFromDisplayName())) {
				noticeVO.setFromDisplayName(individualVO.getDisplayName());
			}
			noticeVO.setIsReaded(NoticeVO.IsReaded.unread.ordinal());
			noticeMessageDao.saveNotice(noticeVO);
		}
	}

	/**
	 * The chain maps each known type id to its matching sort. It returns null for unfollow, ban,
	 * unban and any unlisted id, so callers must allow for null. For example, a notice whose
	 * typeId equals ban's id gets a sort set and is then discarded. A null notice also yields
	 * null.
	 */
	public NoticeEntity4UI toNoticeEntity4UI(NoticeVO noticeVO, int noReadCount) {
		NoticeEntity4UI entity4UI = null;
		if (noticeVO != null) {
			entity4UI = new NoticeEntity4UI();
			entity4UI.setMessageId(noticeVO.getMessageId());
			entity4UI.setFromSelf(false);
			entity4UI.setIsReaded(noticeVO.getIsReaded());
			entity4UI.setKeyJid(noticeVO.getFromJid());
			entity4UI.setCreationTime(noticeVO.getCreationTime());
			entity4UI.setDisplayName(noticeVO.getFromDisplayName());
			entity4UI.setLastContent(noticeVO.getContent());
			entity4UI.setMsgCount(noReadCount);
			// The string concatenation turns a null room id into the text "null" rather than
			// leaving it null.
			entity4UI.setRoomId(noticeVO.getRoomId() + "");
			if (noticeVO.getTypeId() == NoticeVO.NoticeType.general.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.general);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.chat.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.chat);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.follow.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.follow);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.unfollow.getId()) {
				// unfollow, ban and unban notices are not shown
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.unfollow);
				return null;
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.ban.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.ban);
				return null;
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.unban.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.unban);
				return null;
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.groupapply.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.groupapply);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.groupjoined.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.groupjoined);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.groupapplyok.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.groupapplyok);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.groupapplyno.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.groupapplyno);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.groupupdate.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.groupupdate);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.groupdestroy.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.groupdestroy);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.groupkick.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.groupkick);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.groupquit.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.groupquit);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.niuyuapplyok.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.niuyuapplyok);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.niuyuapplyno.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.niuyuapplyno);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.carownerapplyok.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.carownerapplyok);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.carownerapplyno.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.carownerapplyno);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.groupadminapply.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.groupadminapply);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.occupationCertok.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.occupationCertok);
			} else if (noticeVO.getTypeId() == NoticeVO.NoticeType.occupationCertno.getId()) {
				entity4UI.setSort(NoticeEntity4UI.NoticeSort.occupationCertno);
			} else {
				return null;
			}
		}
		return entity4UI;
	}

	/**
	 * Builds a chat row only when both arguments are non-null and returns null otherwise. The row
	 * is marked as from self when fromJid equals the logged-in mobile number, ignoring case.
	 */
	public NoticeEntity4UI toNoticeEntity4UI(String fromJid, ChatVO chatVO, int cnt) {
		NoticeEntity4UI entity4UI = null;
		if (fromJid != null && chatVO != null) {
			String display_name = CacheIndividualManager.getInstance().getDisplayName(fromJid);
			entity4UI = new NoticeEntity4UI();
			entity4UI.setKeyJid(fromJid);
			entity4UI.setFromSelf(fromJid.equalsIgnoreCase(AppPrefs.getMobile()));
			entity4UI.setDisplayName(display_name);
			entity4UI.setIsReaded(chatVO.getToRead());
			entity4UI.setSort(NoticeEntity4UI.NoticeSort.chat);
			entity4UI.setLastContent(getConvertedContent(chatVO));
			entity4UI.setMsgCount(cnt);
			entity4UI.setCreationTime(chatVO.getCreationTime());
		}
		return entity4UI;
	}

	/**
	 * Builds a group-chat row titled with the cached room's natural name, or an empty name when
	 * the room is not cached. The roomId must be numeric, because Integer.valueOf throws
	 * NumberFormatException otherwise.
	 */
	public NoticeEntity4UI toNoticeEntity4UI(String roomId, GroupChatVO groupChatVO, int cnt) {
		NoticeEntity4UI entity4UI = null;
		if (roomId != null && groupChatVO != null) {
			GroupRoomVO groupRoomVO = CacheGroupRoomManager.getInstance().getGroupRoomItem(Integer.valueOf(roomId));
			String display_name = groupRoomVO == null ? "" : groupRoomVO.getNaturalName();
			entity4UI = new NoticeEntity4UI();
			entity4UI.setKeyJid(groupChatVO.getFromJid());
			entity4UI.setFromSelf(false);
			entity4UI.setDisplayName(display_name);
			entity4UI.setIsReaded(groupChatVO.getToRead());
			entity4UI.setSort(NoticeEntity4UI.NoticeSort.groupchatmessage);
			entity4UI.setRoomId(roomId);
			entity4UI.setMessageId(groupChatVO.getMessageId());
			entity4UI.setLastContent(getConvertedContent(groupChatVO));
			entity4UI.setMsgCount(cnt);
			entity4UI.setCreationTime(groupChatVO.getCreationTime());
		}
		return entity4UI;
	}

	/**
	 * Parses the body twice: once as a raw JSON object to read "messageId" and "id", and once
	 * through JsonUtil into a NoticeVO. Returns null for a null message, a null body, or a body
	 * that JsonUtil cannot map.
	 */
	public NoticeVO toNoticeMessageVO(Message message) {
		NoticeVO noticeVO = null;
		// A bodiless message (a delivery receipt) is no notice.
		if (message == null || message.getBody() == null) {
			return noticeVO;
		}
		String msg = message.getBody();
		com.alibaba.fastjson.JSONObject msgJson = com.alibaba.fastjson.JSONObject.parseObject(msg);
		String messageId = msgJson.getString("messageId");
		String roomId = msgJson.getString("id");

		noticeVO = (NoticeVO) JsonUtil.parseObject(NoticeVO.class, msg);
		if (noticeVO != null) {
			if (messageId != null)
				noticeVO.setMessageId(messageId);
			if (roomId != null)
				noticeVO.setMessageId(roomId);
			// A notice without a creation time is stamped with the current time in milliseconds.
			if (noticeVO.getCreationTime() == null)
				noticeVO.setCreationTime(System.currentTimeMillis());
		}
		return noticeVO;
	}

	/**
	 * Delegates to markNoticeAccepted, passing the message id as its argument.
	 */
	public void updateAcceptMessageByMessageId(String messageId) {
		noticeMessageDao.markNoticeAccepted(messageId);
	}

	/**
	 * Delegates to markNoticeRejected, passing the message id as its argument.
	 */
	public void updateJujueMessageByMessageId(String mId) {
		noticeMessageDao.markNoticeRejected(mId);
	}

	public static VolleyImageLoader imageLoader = null;
}
