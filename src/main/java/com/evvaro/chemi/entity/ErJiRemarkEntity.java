/*
 * Holds one reply in a two-level comment thread, with the same fields, types and accessors as
 * CowsRemarkChildVO. These cover the reply's own id, author, avatar, text and creation time, the
 * id, name, avatar and account id of the comment it answers, and remarkId. Neither class has a
 * method converting to the other, so copying between them means calling each setter in turn.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class ErJiRemarkEntity implements Serializable {
    /**
     * Pinned to a fixed value, so field changes do not by themselves alter serialization identity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private int id;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 第二次评论父节点id
     */
    private int initId;

    /**
     * 第二次评论的父节点名称
     */
    private String initCreatorName;

    /**
     * 父节点头像
     */
    private String initAvatar;

    /**
     * 父节点的creatorAccountId
     */
    private int initCreatorAccountId;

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
     * 二级pid
     */
    private int remarkId;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns 0 when never set; the unit is whatever the caller stored.
     */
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

    public String getInitAvatar() {
        return initAvatar;
    }

    public int getInitCreatorAccountId() {
        return initCreatorAccountId;
    }

    public String getInitCreatorName() {
        return initCreatorName;
    }

    /**
     * initId and initCreatorAccountId are ints defaulting to 0, so a reply whose parent fields
     * were never filled looks like a reply to id 0.
     */
    public int getInitId() {
        return initId;
    }

    public int getRemarkId() {
        return remarkId;
    }

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public void setContent(final String content) {
        this.content = content;
    }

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

    public void setInitAvatar(final String initAvatar) {
        this.initAvatar = initAvatar;
    }

    public void setInitCreatorAccountId(final int initCreatorAccountId) {
        this.initCreatorAccountId = initCreatorAccountId;
    }

    public void setInitCreatorName(final String initCreatorName) {
        this.initCreatorName = initCreatorName;
    }

    public void setInitId(final int initId) {
        this.initId = initId;
    }

    /**
     * Stores the value as given; nothing checks that it agrees with initId.
     */
    public void setRemarkId(final int remarkId) {
        this.remarkId = remarkId;
    }
}
