/*
 * Holds one group album photo as a serializable bean: album id, creator id, creation time, full
 * and preview paths, its own id and the string isNum, each with a plain getter and setter.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 
 * 聊天室爱你 - 群相册
 */
public class GroupPhoteVo implements Serializable {

	/**
	 * The int and long fields read 0 when never set, not null.
	 */
	private int albumId;               // 相册ID
	private long creationTime;         // 创建时间
	private int creatorAccountId;      // 创建者账号ID
	private String fullPath;           // 高清包路径
	private int id;                    // ID
	/**
	 * Stored as a String with no format check; it reads null until it is set.
	 */
	private String isNum; 
	private String previewFullPath;    // 预览方式的路径
	public int getAlbumId() {
		return albumId;
	}
	public long getCreationTime() {
		return creationTime;
	}
	public int getCreatorAccountId() {
		return creatorAccountId;
	}
	public String getFullPath() {
		return fullPath;
	}
	public int getId() {
		return id;
	}
	public String getIsNum() {
		return isNum;
	}
	public String getPreviewFullPath() {
		return previewFullPath;
	}
	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}
	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}
	public void setCreatorAccountId(int creatorAccountId) {
		this.creatorAccountId = creatorAccountId;
	}
	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsNum(String isNum) {
		this.isNum = isNum;
	}
	public void setPreviewFullPath(String previewFullPath) {
		this.previewFullPath = previewFullPath;
	}
	
}
