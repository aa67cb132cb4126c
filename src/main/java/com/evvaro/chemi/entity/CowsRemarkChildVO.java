/*
 * Carries one reply in a two-level comment thread as plain mutable data: the reply's own id,
 * author, avatar, text and creation time, plus the id, author name, avatar and account id of the
 * comment it answers, and remarkId. Instances are filled through the setters and read through the
 * getters, with no validation or derived values. Any consistency between the init fields and
 * remarkId is therefore up to whoever fills them.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class CowsRemarkChildVO implements Serializable {
    /**
     * Pinned to a fixed value rather than computed, so adding or removing fields does not by
     * itself change the serialization identity of the class.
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
     * creationTime is a plain long whose unit and epoch are whatever the caller stored; an
     * instance whose time was never set returns 0.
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

    public int getInitId() {
        return initId;
    }

    /**
     * Returns 0 when never set, which callers cannot tell apart from a real id of 0.
     */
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

    public void setRemarkId(final int remarkId) {
        this.remarkId = remarkId;
    }
}
