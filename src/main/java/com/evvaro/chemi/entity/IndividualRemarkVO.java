/*
 * Holds one comment on a personal post: content, creation time, the creator's id, name and avatar,
 * its own id, a repost id string and the id of the post it belongs to, each with a getter and
 * setter.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 车米 - 个人帖子评论
 */
public class IndividualRemarkVO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String             content;             // 内容
	private Long               creationTime;        // 创建时间
	/**
	 * Stored boxed, so these fields start as null.
	 */
	private Integer            creatorId;          // 创建者账号ID
	private String             creatorName;         // 评论帖子人的名称
	private String             headPhoto;           // 评论帖子人的头像名称
	private Integer            id;                 // 评论ID
	private String             repostAccountIds; 
	private Integer            threadId;           // 原帖ID
	
	public String getContent() {
		return content;
	}
	public Long getCreationTime() {
		return creationTime;
	}
	/**
	 * Returns an int by unboxing creatorId, so calling it before setCreatorId throws
	 * NullPointerException; getId and getThreadId behave the same way.
	 */
	public int getCreatorId() {
		return creatorId;
	}
	public String getCreatorName() {
		return creatorName;
	}
	public String getHeadPhoto() {
		return headPhoto;
	}
	public int getId() {
		return id;
	}
	public String getRepostAccountIds() {
		return repostAccountIds;
	}
	public int getThreadId() {
		return threadId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreationTime(Long creationTime) {
		this.creationTime = creationTime;
	}
	/**
	 * Takes an int and autoboxes it, so a setter call cannot put null back into the field.
	 */
	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setRepostAccountIds(String repostAccountIds) {
		this.repostAccountIds = repostAccountIds;
	}
	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}
}
