/*
 * Holds one notice row for display, filled either through setters or from a NoticeVO, and orders
 * rows by creation time so the newest comes first when a list of them is sorted. The nested
 * NoticeSort enum pairs each notice kind with a numeric id and a label, and its static nick(int)
 * maps an id back to that label.
 */
package com.evvaro.chemi.entity;

import com.evvaro.chemi.util.JsonUtil;

import java.io.Serializable;

/**
 * 通用的Notice项目
 *
 */
public class NoticeEntity4UI implements Serializable, Comparable<NoticeEntity4UI>{
	/**
	 * Creation time decides the order in compareTo; a null value there sorts this item after those
	 * with a time.
	 */
	private Long creationTime; // 创建时间
	private String lastContent; // 内容
	private boolean fromSelf; // 是否发自己
	private String keyJid; // 好友或群的标识
	private String roomId; // 群Id
	private String messageId;
	private NoticeSort sort;
	private String displayName; // 用于显示的人或群的名字
	/**
	 * Boxed, so it stays null when no value was set, unlike msgCount, which starts at 0.
	 */
	private Integer isReaded;
	private int msgCount;

	public NoticeEntity4UI() {
		super();
	}

	// 用作转化
	public NoticeEntity4UI(NoticeVO noticeVO) {
		super();
		// With a null noticeVO the merge is skipped and every field keeps its default: null
		// references, false for fromSelf and 0 for msgCount.
		if (noticeVO != null) {
			JsonUtil.mergeObject(this, noticeVO, this.getClass());
		}
	}

	/**
	 * Sorts newest first by comparing another's time with this one, so this=100 and another=200
	 * give a positive result and this item goes after the newer one.
	 */
	@Override
	public int compareTo(NoticeEntity4UI another) {
		// A null other side counts as equal; items with a null creation time sort after the rest.
		if (another == null) {
			return 0;
		} else if (this.creationTime == null || another.getCreationTime() == null) {
			return this.creationTime == null ? (another.getCreationTime() == null ? 0 : 1) : -1;
		} else {
			// Equal non-null times compare as 0.
			return another.getCreationTime().compareTo(this.creationTime);
		}
	}

	public Long getCreationTime() {
		return creationTime;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Integer getIsReaded() {
		return isReaded;
	}

	public String getKeyJid() {
		return keyJid;
	}

	public String getLastContent() {
		return lastContent;
	}

	public String getMessageId() {
		return messageId;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public String getRoomId() {
		return roomId;
	}

	public NoticeSort getSort() {
		return sort;
	}

	public boolean isFromSelf() {
		return fromSelf;
	}

	public void setCreationTime(Long creationTime) {
		this.creationTime = creationTime;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setFromSelf(boolean fromSelf) {
		this.fromSelf = fromSelf;
	}

	public void setIsReaded(Integer isReaded) {
		this.isReaded = isReaded;
	}

	public void setKeyJid(String keyJid) {
		this.keyJid = keyJid;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setSort(NoticeSort sort) {
		this.sort = sort;
	}

	/**
	 * 消息的分类
	 *
	 */
	public enum NoticeSort {
		general(0, "通用"),
		avatar(1, "更新头像"),
		info(2, "更新个人信息"),
		chat(10, "单聊消息"),
		follow(11, "关注"),
		unfollow(12, "取消关注"),
		ban(13, "拉黑"),
		unban(14, "取消拉黑"),
		groupchatmessage(20, "群聊消息"),
		groupapply(21, "申请加入群"),
		groupapplyok(22, "同意加入群"),
		groupapplyno(23, "拒绝加入群"),
		groupkick(24, "踢出群"),
		groupquit(25, "退出群"),
		groupdestroy(26, "销毁群"),
		groupupdate(27, "更新群"),
		groupjoined(28, "邀请加入群"),
		groupadminapply(29, "管理员申请"), // 群成员申请做管理员
		activity(31, "申请加入活动"),
		activityok(32, "同意加入活动"),
		activityno(33, "拒绝加入活动"),
		updateavatar(40, "更新头像"),
		dynamicadd(41, "新增动态"),
		updatepersoninfo(50, "更新个人信息"),
		niuyuadd(51, "新增牛语"),
		niuyuapplyok(52, "牛人申请通过"),
		niuyuapplyno(53, "牛人申请拒绝"),
		carownerapplyadd(61, "新增车主认证申请"),
		carownerapplyok(62, "车主认证申请通过"),
		carownerapplyno(63, "车主认证申请拒绝"),
		occupationCertok(72,"职业认证申请通过"),
		occupationCertno(73,"职业认证申请拒绝");
		protected int id;
		protected String nick;

		private NoticeSort(int id, String nick) {
			this.id = id;
			this.nick = nick;
		}

		/**
		 * Scans the constants in declaration order and returns the label of the first whose
		 * current id matches; nick(41) gives dynamicadd's label, and nick(30), which no constant
		 * carries, gives null.
		 */
		public static String nick(int id) {
			NoticeSort[] ress = values();
			for (int i = 0; i < ress.length; i++) {
				if (ress[i].getId() == id)
					return ress[i].getNick();
			}
			return null;
		}

		public int getId() {
			return id;
		}

		public String getNick() {
			return nick;
		}

		/**
		 * Each constant is a single shared instance, so an id or label set here is what every
		 * later getId, getNick and nick(int) call sees.
		 */
		public void setId(int id) {
			this.id = id;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}

	}

}
