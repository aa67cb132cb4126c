/*
 * Carries one like or comment record on a thread: who made it, when, its text and type, and a
 * nested list of second-level remarks, all exposed only through getters and setters. Instances are
 * Serializable, so serializing one with a non-null remark list also needs that list and its
 * elements to be serializable.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 赞实体
 */
public class ZanEntity implements Serializable {

    /**
     * Fixed serial version; changing it makes Java reject previously serialized instances with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    //id
    private int id;
    //创建人
    private int creatorId;
    //创建人昵称
    private String creatorName;
    //贴子id
    private int threadId;
    //头像地址
    private String headPhoto;
    //创建时间
    private long creationTime;
    //相关车友的accountId
    private String repostAccountIds;
    //内容
    private String content;
    //类型
    private int type;
    //二级评论列表
    private List<ErJiRemarkEntity> remarkJson;

    public String getContent() {
        return content;
    }
    public long getCreationTime() {
        return creationTime;
    }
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
    /**
     * Returns the stored list reference itself, so changes the caller makes to the list show up in
     * this entity.
     */
    public List<ErJiRemarkEntity> getRemarkJson() {
        return remarkJson;
    }
    public String getRepostAccountIds() {
        return repostAccountIds;
    }
    public int getThreadId() {
        return threadId;
    }
    public int getType() {
        return type;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }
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
    /**
     * Stores the reference as passed, null included; no copy is taken.
     */
    public void setRemarkJson(List<ErJiRemarkEntity> remarkJson) {
        this.remarkJson = remarkJson;
    }
    public void setRepostAccountIds(String repostAccountIds) {
        this.repostAccountIds = repostAccountIds;
    }
    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }
    public void setType(int type) {
        this.type = type;
    }
}
