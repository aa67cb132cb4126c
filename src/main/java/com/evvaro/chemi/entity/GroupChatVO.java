/*
 * Carries one group chat message as a serializable bean of thirteen fields, each with a getter and
 * a setter that read or replace it and do nothing more. Every field is a boxed number or a String,
 * so each reads null until it is set. The Integer fields toRead, isSent and type stay plain
 * numbers: nothing in this class converts them to or from the nested enums.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 聊天室爱你 - 群聊消息
 * 
 */
public class GroupChatVO implements Serializable {

	private String     content;
	private Long       creationTime;
	private String     fromJid;
	private String     id;
	private Integer    isSent;
	/**
	 * Latitude and longitude are kept as text, so any string is accepted without a check,
	 * including an empty one or one that is not a number.
	 */
	private String     lat;
	private String     loginAccount;
	private String     lon;
	private String     messageId;
	private String     path;
	private String     roomId;
	private Integer    toRead;
	private Integer    type;
	
	/**
	 * Declaration order fixes each constant's ordinal in these enums, so reordering constants
	 * changes what ordinal() and values() return.
	 */
	public static enum ToRead {
		unread, read
	}

	public static enum IsSent {
		unsend, send
	}

	public static enum Type {
		text, image, voice, vedio, location, dynamicimage
	}

	public String getContent() {
		return content;
	}

	public Long getCreationTime() {
		return creationTime;
	}

	public String getFromJid() {
		return fromJid;
	}

	public String getId() {
		return id;
	}

	public Integer getIsSent() {
		return isSent;
	}

	public String getLat() {
		return lat;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getLon() {
		return lon;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getPath() {
		return path;
	}

	public String getRoomId() {
		return roomId;
	}

	public Integer getToRead() {
		return toRead;
	}

	public Integer getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreationTime(Long creationTime) {
		this.creationTime = creationTime;
	}

	public void setFromJid(String fromJid) {
		this.fromJid = fromJid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsSent(Integer isSent) {
		this.isSent = isSent;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setToRead(Integer toRead) {
		this.toRead = toRead;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
