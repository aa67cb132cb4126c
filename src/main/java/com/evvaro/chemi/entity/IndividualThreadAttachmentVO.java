/*
 * Holds one image attached to a personal post: its id, the post id, and its full and preview
 * paths, each with a plain getter and setter.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 车米 - 个人帖子的图片
 */
public class IndividualThreadAttachmentVO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String             fullPath;          // 图片路径
	/**
	 * Both int ids read 0 when never set, so a 0 cannot be told apart from a missing id.
	 */
	private int                id;                // 图片ID
	private String             previewFullPath;   // 预览图路径
	private int                threadId;          // 发帖ID

	public String getFullPath() {
		return fullPath;
	}
	public int getId() {
		return id;
	}
	public String getPreviewFullPath() {
		return previewFullPath;
	}
	public int getThreadId() {
		return threadId;
	}
	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPreviewFullPath(String previewFullPath) {
		this.previewFullPath = previewFullPath;
	}
	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}
}
