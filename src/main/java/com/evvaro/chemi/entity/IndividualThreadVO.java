/*
 * Holds the data of one thread entry as a serializable bean: plain private fields, each read
 * through a getter and written through a setter that stores the argument unchanged, with no
 * validation or derived values. Several counters and the creator id have two setter overloads, one
 * taking int and one taking Integer, and both write the same primitive field. The three remark
 * lists and the attachment list are held by reference, so any change a caller makes to a returned
 * list is visible through this object.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;
import java.util.List;

public class IndividualThreadVO implements Serializable {
    /**
     * Java serialization compares this value with the one in a stored instance; changing it makes
     * instances written with the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String address;
    private String brandName;
    /**
     * The like, repost and remark lists all hold IndividualRemarkVO elements, and each stays null
     * until its setter is called, since no field in this class is initialised.
     */
    private List<IndividualRemarkVO> individualLikeApi1VOList;
    private String seriesName;
    private long refCreatorId;
    private int isLike;
    /**
     * A primitive long, so an unset reference time reads as 0, whereas creationTime below is a
     * Long and reads as null when unset.
     */
    private long refCreationTime;
    private String cityName;
    private String title;
    private String backgroundContainer;
    private String provinceName;
    private String creatorAvatar;
    /**
     * Stored independently of the int sortId, so setting one never updates the other; the same
     * holds for tagId_ and tagId.
     */
    private String sortId_;
    /**
     * lat and lon are doubles that default to 0.0 when unset, which cannot be told apart from a
     * real zero value by reading the field alone.
     */
    private double lat;
    private String tagId_;
    private String refCreatorName;
    private String refContent;
    private String focusRank;
    private String headPhoto;
    private String repostAccountIds;
    private String focusFullPath;
    private double lon;
    private List<IndividualRemarkVO> individualRepostApi1VOList;
    private int likeCount;
    private int acceptPictorial;
    private int type;
    private String infoTitle;
    private String content2;
    private String content;
    private Integer tagId;
    private int repostCount;
    private int infoId;
    private int creatorId;
    private String infoPreviewFullPath;
    private int id;
    /**
     * Stored as int although getKind returns Integer and setKind takes Integer; the value is boxed
     * on read and unboxed on write.
     */
    private int kind;
    private List<IndividualRemarkVO> individualRemarkApi1VOList;
    private Integer focusIndex;
    private List<IndividualThreadAttachmentVO> attachmentList;
    private int sortId;
    private String creatorName;
    private int referenceThreadId;
    private Long creationTime;
    private int remarkCount;

    public int getAcceptPictorial() {
        return acceptPictorial;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes this object.
     */
    public List<IndividualThreadAttachmentVO> getAttachmentList() {
        return attachmentList;
    }

    public String getBackgroundContainer() {
        return backgroundContainer;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContent() {
        return content;
    }

    public String getContent2() {
        return content2;
    }

    public Long getCreationTime() {
        return creationTime;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getFocusFullPath() {
        return focusFullPath;
    }

    public Integer getFocusIndex() {
        return focusIndex;
    }

    public String getFocusRank() {
        return focusRank;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public int getId() {
        return id;
    }

    public List<IndividualRemarkVO> getIndividualLikeApi1VOList() {
        return individualLikeApi1VOList;
    }

    public List<IndividualRemarkVO> getIndividualRemarkApi1VOList() {
        return individualRemarkApi1VOList;
    }

    public List<IndividualRemarkVO> getIndividualRepostApi1VOList() {
        return individualRepostApi1VOList;
    }

    public int getInfoId() {
        return infoId;
    }

    public String getInfoPreviewFullPath() {
        return infoPreviewFullPath;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * Boxes the int field, so the result is never null and an unset kind reads as 0.
     */
    public Integer getKind() {
        return kind;
    }

    public double getLat() {
        return lat;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public double getLon() {
        return lon;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRefContent() {
        return refContent;
    }

    public long getRefCreationTime() {
        return refCreationTime;
    }

    public long getRefCreatorId() {
        return refCreatorId;
    }

    public String getRefCreatorName() {
        return refCreatorName;
    }

    public int getReferenceThreadId() {
        return referenceThreadId;
    }

    public int getRemarkCount() {
        return remarkCount;
    }

    public String getRepostAccountIds() {
        return repostAccountIds;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public int getSortId() {
        return sortId;
    }

    public String getSortId_() {
        return sortId_;
    }

    public Integer getTagId() {
        return tagId;
    }

    public String getTagId_() {
        return tagId_;
    }

    public String getTitle() {
        return title;
    }

    /**
     * totalRecords is declared at the end of the class, which Java allows; unlike the int counters
     * it stays null until setTotalRecords is called.
     */
    public Integer getTotalRecords() {
        return totalRecords;
    }

    public int getType() {
        return type;
    }

    public void setAcceptPictorial(int acceptPictorial) {
        this.acceptPictorial = acceptPictorial;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttachmentList(List<IndividualThreadAttachmentVO> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setBackgroundContainer(String backgroundContainer) {
        this.backgroundContainer = backgroundContainer;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    /**
     * Accepts null, which getCreationTime then returns as null, so callers that unbox the result
     * must check for it first.
     */
    public void setCreationTime(Long creationTime) {
        this.creationTime = creationTime;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * Unboxes its argument into the int field, so setCreatorId(null) selects this overload (the
     * int one cannot take null) and throws NullPointerException; a call with an int argument such
     * as setCreatorId(5) resolves to the int overload above instead.
     */
    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setFocusFullPath(String focusFullPath) {
        this.focusFullPath = focusFullPath;
    }

    public void setFocusIndex(Integer focusIndex) {
        this.focusIndex = focusIndex;
    }

    public void setFocusRank(String focusRank) {
        this.focusRank = focusRank;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndividualLikeApi1VOList(List<IndividualRemarkVO> individualLikeApi1VOList) {
        this.individualLikeApi1VOList = individualLikeApi1VOList;
    }

    public void setIndividualRemarkApi1VOList(List<IndividualRemarkVO> individualRemarkApi1VOList) {
        this.individualRemarkApi1VOList = individualRemarkApi1VOList;
    }

    public void setIndividualRepostApi1VOList(List<IndividualRemarkVO> individualRepostApi1VOList) {
        this.individualRepostApi1VOList = individualRepostApi1VOList;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setInfoPreviewFullPath(String infoPreviewFullPath) {
        this.infoPreviewFullPath = infoPreviewFullPath;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * Unboxes into the int kind field, so passing null throws NullPointerException rather than
     * clearing the value.
     */
    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Same pattern as setCreatorId(Integer): the Integer is unboxed into the int counter, so null
     * throws NullPointerException; setRemarkCount(Integer) and setRepostCount(Integer) behave the
     * same way.
     */
    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRefContent(String refContent) {
        this.refContent = refContent;
    }

    public void setRefCreationTime(long refCreationTime) {
        this.refCreationTime = refCreationTime;
    }

    public void setRefCreatorId(long refCreatorId) {
        this.refCreatorId = refCreatorId;
    }

    public void setRefCreatorName(String refCreatorName) {
        this.refCreatorName = refCreatorName;
    }

    public void setReferenceThreadId(int referenceThreadId) {
        this.referenceThreadId = referenceThreadId;
    }

    public void setRemarkCount(int remarkCount) {
        this.remarkCount = remarkCount;
    }

    public void setRemarkCount(Integer remarkCount) {
        this.remarkCount = remarkCount;
    }

    public void setRepostAccountIds(String repostAccountIds) {
        this.repostAccountIds = repostAccountIds;
    }

    public void setRepostCount(int repostCount) {
        this.repostCount = repostCount;
    }

    public void setRepostCount(Integer repostCount) {
        this.repostCount = repostCount;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setSortId_(String sortId_) {
        this.sortId_ = sortId_;
    }

    /**
     * tagId is an Integer field, so unlike the overloaded counters, null is accepted here and
     * stored as it is.
     */
    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTagId_(String tagId_) {
        this.tagId_ = tagId_;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 个小圈列表数据总条数
     */
    private Integer totalRecords;

}
