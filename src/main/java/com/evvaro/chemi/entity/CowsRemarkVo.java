/*
 * Holds one top-level comment on an item identified by infoId, with its author, avatar, text and
 * creation time, and carries its replies as a list of CowsRemarkChildVO. All state is set and read
 * through plain accessors with no checks.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;
import java.util.List;

public class CowsRemarkVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private int id;

    /**
     * 信息id
     */
    private int infoId;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 内容
     */
    private String content;

    /**
     * 创建时间
     */
    private long creationTime;

    /**
     * 创建人id
     */
    private int creatorAccountId;

    /**
     * 创建人
     */
    private String creatorName;

    /**
     * 二级评论列表
     */
    private List<CowsRemarkChildVO> remarkJson;

    public String getAvatar() {
        return avatar;
    }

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

    public int getInfoId() {
        return infoId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; it is null until setRemarkJson is called.
     */
    public List<CowsRemarkChildVO> getRemarkJson() {
        return remarkJson;
    }

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    /**
     * Stores the timestamp as given; no unit or range is checked.
     */
    public void setCreationTime(final long creationTime) {
        this.creationTime = creationTime;
    }

    public void setCreatorAccountId(final int creatorAccountId) {
        this.creatorAccountId = creatorAccountId;
    }

    public void setCreatorName(final String creatorName) {
        this.creatorName = creatorName;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setInfoId(final int infoId) {
        this.infoId = infoId;
    }

    /**
     * Keeps the caller's list reference as given, including null or an empty list.
     */
    public void setRemarkJson(final List<CowsRemarkChildVO> remarkJson) {
        this.remarkJson = remarkJson;
    }
}
