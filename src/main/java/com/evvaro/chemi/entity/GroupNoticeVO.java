/*
 * Holds one group notice as a serializable bean: content and title, a creation time, the creator's
 * id and name, its own id and a room id, each exposed through a plain getter and setter.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 聊天室爱你 - 群通告
 */
public class GroupNoticeVO implements Serializable {

	private String content;                // 内容
	/**
	 * A primitive long, like the int ids below, reads 0 rather than null when never set, so a 0
	 * cannot be told apart from a missing value.
	 */
	private long creationTime;             // 创建时间
	private int creatorAccountId;          // 创建者账号ID
	private String creatorName;            // 创建者名称
	private int id;                        // ID
	/**
	 * roomId is the only boxed id here, so it may be null, and unboxing it into an int then throws
	 * NullPointerException.
	 */
	private Integer roomId;                // 群关联ID
	private String title;                  // 标题
	public String getContent() {
		return content;
	}
	public long getCreationTime() {
		return creationTime;
	}
	public int getCreatorAccountId() {
		return creatorAccountId;
	}
	public String getCreatorName() {
		return creatorName;
	}
	public int getId() {
		return id;
	}
	public Integer getRoomId() {
		return roomId;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}
	public void setCreatorAccountId(int creatorAccountId) {
		this.creatorAccountId = creatorAccountId;
	}
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
