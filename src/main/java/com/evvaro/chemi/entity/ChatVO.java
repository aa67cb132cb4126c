/*
 * Serializable record of one chat message: sender and receiver ids, sender display name, content,
 * message id, media path, coordinates, creation time and several status values. Type and the
 * status fields are boxed Integers, so unset values stay null, and the nested enums list named
 * states for each of them. isComMeg starts true and can be read through two different getters.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 聊天记录
 */
public class ChatVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each enum pairs with a same-named Integer field below, but this class stores only the
     * Integer and never converts between the two.
     */
    public static enum FromRead {
	unread, read
    };

    public static enum IsReceived {
	unreceived, received
    };

    public static enum IsSent {
	unsend, send
    };

    public static enum ToRead {
	unread, read
    };

    /**
     * Six media kinds in declared order, so ordinal() runs from text at 0 to dynamicimage at 5.
     */
    public static enum Type {
	text, image, voice, vedio, location, dynamicimage
    };

    /**
     * Primitive int, unlike the boxed status fields, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String fromJid;
    private String fromDisplayName;
    private String toJid;
    private String content;
    private String messageId;
    private Integer type;
    private String path;
    private Integer isSent;
    private Integer isReceived;
    private Integer fromRead;
    private Integer toRead;
    /**
     * Boxed Long that stays null until set; nothing here fixes its unit.
     */
    private Long creationTime;
    private String lat;
    private String lon;
    /**
     * Defaults to true; getMsgType, setMsgType and isComMeg all read or write this one field.
     */
    private boolean isComMeg = true;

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

    public Integer getFromRead() {
	return fromRead;
    }

    public int getId() {
	return id;
    }

    public Integer getIsReceived() {
	return isReceived;
    }

    public Integer getIsSent() {
	return isSent;
    }

    public String getLat() {
	return lat;
    }

    public String getLon() {
	return lon;
    }

    public String getMessageId() {
	return messageId;
    }

    /**
     * Returns the same field as isComMeg(), so the two getters always agree.
     */
    public boolean getMsgType() {
	return isComMeg;
    }

    public String getPath() {
	return path;
    }

    public String getToJid() {
	return toJid;
    }

    public Integer getToRead() {
	return toRead;
    }

    public Integer getType() {
	return type;
    }

    public boolean isComMeg() {
	return isComMeg;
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

    public void setFromRead(Integer fromRead) {
	this.fromRead = fromRead;
    }

    public void setId(int id) {
	this.id = id;
    }

    public void setIsReceived(Integer isReceived) {
	this.isReceived = isReceived;
    }

    public void setIsSent(Integer isSent) {
	this.isSent = isSent;
    }

    public void setLat(String lat) {
	this.lat = lat;
    }

    public void setLon(String lon) {
	this.lon = lon;
    }

    public void setMessageId(String messageId) {
	this.messageId = messageId;
    }

    public void setMsgType(boolean isComMeg) {
	this.isComMeg = isComMeg;
    }

    public void setPath(String path) {
	this.path = path;
    }

    public void setToJid(String toJid) {
	this.toJid = toJid;
    }

    public void setToRead(Integer toRead) {
	this.toRead = toRead;
    }

    public void setType(Integer type) {
	this.type = type;
    }
}
