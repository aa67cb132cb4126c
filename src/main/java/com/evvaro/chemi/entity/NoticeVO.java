/*
 * Carries one notice record with a numeric typeId whose label type_nick is kept in step through
 * the nested NoticeType enum. setTypeId and getType_nick both look the label up via
 * NoticeType.nick, so a label stored with setType_nick survives only while typeId is null.
 * NoticeType lists the same ids and labels as NoticeEntity4UI.NoticeSort and adds getById for
 * reaching the constant itself.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class NoticeVO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled,
	 * as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 6977913431783548252L;
	private Integer activityId;
	private String content;
	private Long creationTime;
	private String fromDisplayName;
	private String fromJid;
	private Integer isAreen;
	private Integer isReaded;
	private String loginAccount;
	private String messageId;
	private Integer roomId;
	private String toJid;
	private Integer typeId;
	private String type_nick;

	public Integer getActivityId() {
		return activityId;
	}

	public String getContent() {
		return content;
	}

	public Long getCreationTime() {
		return creationTime;
	}

	public String getFromDisplayName() {
		return fromDisplayName;
	}

	public String getFromJid() {
		return fromJid;
	}

	public Integer getIsAreen() {
		return isAreen;
	}

	public Integer getIsReaded() {
		return isReaded;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getMessageId() {
		return messageId;
	}

	public Integer getRoomId() {
		return roomId;
	}

	public String getToJid() {
		return toJid;
	}

	public Integer getTypeId() {
		return typeId;
	}

	/**
	 * Recomputes the label on every call when typeId is set, overwriting type_nick; an id with no
	 * matching constant, such as 30, turns type_nick into null.
	 */
	public String getType_nick() {
		if (typeId != null)
			type_nick = NoticeType.nick(typeId);
		return type_nick;
	}

	/**
	 * Takes a primitive int, so this setter cannot put null back into the boxed field.
	 */
	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreationTime(Long creationTime) {
		this.creationTime = creationTime;
	}

	public void setFromDisplayName(String fromDisplayName) {
		this.fromDisplayName = fromDisplayName;
	}

	public void setFromJid(String fromJid) {
		this.fromJid = fromJid;
	}

	public void setIsAreen(Integer isAreen) {
		this.isAreen = isAreen;
	}

	public void setIsReaded(Integer isReaded) {
		this.isReaded = isReaded;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}

	public void setToJid(String toJid) {
		this.toJid = toJid;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
		// A null typeId leaves the previous type_nick untouched; any other value replaces it, with
		// null when no NoticeType has that id.
		if (typeId != null) {
			type_nick = NoticeType.nick(typeId);
		}
	}

	public void setType_nick(String type_nick) {
		this.type_nick = type_nick;
	}

	public enum IsAreen {
		unnown,jieshou,jujue
	}

	public enum IsReaded {

		unread, read

	}

	/**
	 * 通知的类型
	 * 
	 * 
	 */
	public enum NoticeType {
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
		updateavatar(40, "更新头像"), // 用户更新自己的头像
		dynamicadd(41, "新增动态"), // 用户更新了动态
		updatepersoninfo(50, "更新个人信息"),
		niuyuadd(51, "新增牛语"), // 用户新增牛语
		niuyuapplyok(52, "牛人申请通过"),
		niuyuapplyno(53, "牛人申请拒绝"),
		carownerapplyadd(61, "新增车主认证申请"), // 车主认证申请
		carownerapplyok(62, "车主认证申请通过"), // 车主认证申请通过
		carownerapplyno(63, "车主认证申请拒绝"),// 车主认证申请拒绝
		occupationCertok(72,"职业认证申请通过"),
		occupationCertno(73,"职业认证申请拒绝");
		protected int id;
		protected String nick;

		private NoticeType(int id, String nick) {
			this.id = id;
			this.nick = nick;
		}

		/**
		 * Linear scan over values() in declaration order; returns the first constant whose current
		 * id equals the argument, or null when none does, so callers must handle null before using
		 * the result.
		 */
		public static NoticeType getById(int id) {
			NoticeType[] ress = NoticeType.values();
			for (int i = 0; i < ress.length; i++) {
				if (ress[i].getId() == id)
					return ress[i];
			}
			return null;
		}

		public static String nick(int id) {
			NoticeType[] ress = NoticeType.values();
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
		 * Changes the shared constant itself, so getById and nick(int) then match the new id
		 * instead of the declared one.
		 */
		public void setId(int id) {
			this.id = id;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}

	}

}
