/*
 * Gathers many kinds of data about one chat group in a single serializable bean: identity and
 * creator data, location, car and province details, admin and owner records, album images, a
 * notice, member data and counters. Almost every member is a plain getter or setter that reads or
 * replaces one field. The exceptions are the sortKey accessors, which read and write qunType, and
 * toString, which prints a summary only when memberMap is set. groupRoomApi1VOList holds further
 * GroupRoomVO objects, so instances can nest. Lists and maps are stored and returned by reference,
 * so a caller that edits a returned list edits this object's state.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 聊天室爱你 - 群组
 * 
 */
public class GroupRoomVO implements Serializable {

	/**
	 * Java serialization compares this id when it reads a stream, so changing it makes instances
	 * written with the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * accountId is a String while creatorAccountId below is an int; the class keeps the two apart
	 * and never converts between them.
	 */
	private String                     accountId;            
	private String                     address;             
	/**
	 * adminList and admins are two separate lists of the same type, and setting one leaves the
	 * other unchanged.
	 */
	private List<IndividualVO>         adminList;
	private List<IndividualVO>         admins;
	private Integer                    albumCount;
	private List<String>               albumImageList;
	/**
	 * attachmentList holds GroupPhoteVo beans, while albumImageList and backgroundImageList hold
	 * bare strings; nothing here keeps their sizes or contents in step.
	 */
	private List<GroupPhoteVo>         attachmentList;
	private String                     avatar;
	private String                     backGroundAvatar;
	private List<String>               backgroundImageList;
	/**
	 * The background image list and this map are independent fields, and the map is stored exactly
	 * as passed, possibly null.
	 */
	private Map<String, String>        backgroundImageMap;
	private Integer                    carBrandId;
	private String                     carBrandLogo;
	private Integer                    carSeriesId;
	private Integer                    count;
	private Long                       creationTime;
	/**
	 * creatorAccountId, id and imageCount are the three primitive ints here, so they read 0 when
	 * unset, while the boxed fields read null.
	 */
	private int                        creatorAccountId;
	private String                     creatorAvatar;
	private String                     creatorDisplayName;
	private String                     creatorJid;
	private String                     description;
    /**
     * The distance is kept as text, so this class does no unit conversion or rounding on it.
     */
    private String                     distanceForMeKm;
	private String                     fullPath;
	private GroupNoticeVO              groupNotice;
	/**
	 * A list of this same type, so a GroupRoomVO can contain others, and each of those may hold
	 * its own list again.
	 */
	private List<GroupRoomVO>          groupRoomApi1VOList;
	/**
	 * id is a primitive int and roomId is a separate Integer; the two are set independently, and
	 * toString prints only roomId.
	 */
	private int                        id;
	private int                        imageCount;
	private Integer                    isNumber;     // 聊天室编码
	private String                     jid;
	private Long                       joinTime;
	/**
	 * Stored as an Integer; nothing in this class converts it to or from the Joined enum.
	 */
	private Integer                    joined;
	private String                     lastPath;             
	private String                     lastText;             
	private Long                       lastUpdationTime;    
	private Integer                    level;           
	/**
	 * toString depends on this map: while it is null, toString returns the empty string whatever
	 * the other fields hold.
	 */
	private Map<String, String>        memberMap;
	private Integer                    memberType;
	private String                     name;
	private String                     naturalName;
	private String                     nick;
	private String                     nickName;
	private Integer                    noticeCount;
	/**
	 * toString appends owner through owner's own toString, or as the word null when owner is
	 * unset.
	 */
	private IndividualVO               owner;
	private Integer                    provinceId;
	private String                     provinceName;
	private Integer                    roomId;
	/**
	 * The room coordinates are Strings and are accepted without parsing or range checks.
	 */
	private String                     roomLat;
	private String                     roomLon;
	private Integer                    size;
	private String                     sortIconPath;          
	private Integer                    sortId;           
	private String                     sortName;
	private String                     sortTitle;
	/**
	 * totalMembers, size, count and totalRecords are separate Integers; none is derived from
	 * another or from the member map.
	 */
	private Integer                    totalMembers;     
	private Integer                    totalRecords;
	private Integer                    type;
	/**
	 * Read and written only through getSortKey and setSortKey, so JavaBeans-based mapping exposes
	 * it under the property name sortKey, not qunType.
	 */
	private String                     qunType;
	
	// 群类型
	public static enum GroupType {
		official, general
	}

	// 加入聊天室
	public static enum Joined {
		unjoined, joined
	}

	public String getAccountId() {
		return accountId;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * object; the same holds for every list and map getter.
	 */
	public List<IndividualVO> getAdminList() {
		return adminList;
	}

	public List<IndividualVO> getAdmins() {
		return admins;
	}

	public Integer getAlbumCount() {
		return albumCount;
	}

	public List<String> getAlbumImageList() {
		return albumImageList;
	}

	public List<GroupPhoteVo> getAttachmentList() {
		return attachmentList;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBackGroundAvatar() {
		return backGroundAvatar;
	}

	public List<String> getBackgroundImageList() {
		return backgroundImageList;
	}

	public Map<String, String> getBackgroundImageMap() {
		return backgroundImageMap;
	}

	public Integer getCarBrandId() {
		return carBrandId;
	}

	public String getCarBrandLogo() {
		return carBrandLogo;
	}

	public Integer getCarSeriesId() {
		return carSeriesId;
	}

	public Integer getCount() {
		return count;
	}

	public Long getCreationTime() {
		return creationTime;
	}

	public int getCreatorAccountId() {
		return creatorAccountId;
	}

	public String getCreatorAvatar() {
		return creatorAvatar;
	}

	public String getCreatorDisplayName() {
		return creatorDisplayName;
	}

	public String getCreatorJid() {
		return creatorJid;
	}

	public String getDescription() {
		return description;
	}

	public String getDistanceForMeKm() {
		return distanceForMeKm;
	}

	public String getFullPath() {
		return fullPath;
	}

	public GroupNoticeVO getGroupNotice() {
		return groupNotice;
	}

	public List<GroupRoomVO> getGroupRoomApi1VOList() {
		return groupRoomApi1VOList;
	}
	
	public int getId() {
		return id;
	}

	public int getImageCount() {
		return imageCount;
	}

	/**
	 * @return 群组自定义编码
	 */
	public Integer getIsNumber() {
		return isNumber;
	}

	public String getJid() {
		return jid;
	}
	
	public Long getJoinTime() {
		return joinTime;
	}

	public Integer getJoined() {
		return joined;
	}

	public String getLastPath() {
		return lastPath;
	}

	public String getLastText() {
		return lastText;
	}

	public Long getLastUpdationTime() {
		return lastUpdationTime;
	}

	public Integer getLevel() {
		return level;
	}

	public Map<String, String> getMemberMap() {
		return memberMap;
	}

	public Integer getMemberType() {
		return memberType;
	}

	public String getName() {
		return name;
	}

	public String getNaturalName() {
		return naturalName;
	}

	public String getNick() {
		return nick;
	}

	public String getNickName() {
		return nickName;
	}

	public Integer getNoticeCount() {
		return noticeCount;
	}

	public IndividualVO getOwner() {
		return owner;
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public Integer getRoomId() {
		return roomId;
	}

	public String getRoomLat() {
		return roomLat;
	}

	public String getRoomLon() {
		return roomLon;
	}

	public Integer getSize() {
		return size;
	}

	public String getSortIconPath() {
		return sortIconPath;
	}

	public Integer getSortId() {
		return sortId;
	}

	/**
	 * @return 排序键，即 qunType
	 */
	public String getSortKey() {
		return qunType;
	}

	public String getSortName() {
		return sortName;
	}

	public String getSortTitle() {
		return sortTitle;
	}

	public Integer getTotalMembers() {
		return totalMembers;
	}

	public Integer getTotalRecords() {
		return totalRecords;
	}

	public Integer getType() {
		return type;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Keeps the caller's list reference, so later edits the caller makes to that list are seen
	 * here too.
	 */
	public void setAdminList(List<IndividualVO> adminList) {
		this.adminList = adminList;
	}

	public void setAdmins(List<IndividualVO> admins) {
		this.admins = admins;
	}
	
	public void setAlbumCount(Integer albumCount) {
		this.albumCount = albumCount;
	}

	public void setAlbumImageList(List<String> albumImageList) {
		this.albumImageList = albumImageList;
	}

	public void setAttachmentList(List<GroupPhoteVo> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBackGroundAvatar(String backGroundAvatar) {
		this.backGroundAvatar = backGroundAvatar;
	}

	public void setBackgroundImageList(List<String> backgroundImageList) {
		this.backgroundImageList = backgroundImageList;
	}

	public void setBackgroundImageMap(Map<String, String> backgroundImageMap) {
		this.backgroundImageMap = backgroundImageMap;
	}

	public void setCarBrandId(Integer carBrandId) {
		this.carBrandId = carBrandId;
	}

	public void setCarBrandLogo(String carBrandLogo) {
		this.carBrandLogo = carBrandLogo;
	}

	public void setCarSeriesId(Integer carSeriesId) {
		this.carSeriesId = carSeriesId;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setCreationTime(Long creationTime) {
		this.creationTime = creationTime;
	}

	public void setCreatorAccountId(int creatorAccountId) {
		this.creatorAccountId = creatorAccountId;
	}

	public void setCreatorAvatar(String creatorAvatar) {
		this.creatorAvatar = creatorAvatar;
	}

	public void setCreatorDisplayName(String creatorDisplayName) {
		this.creatorDisplayName = creatorDisplayName;
	}

	public void setCreatorJid(String creatorJid) {
		this.creatorJid = creatorJid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDistanceForMeKm(String distanceForMeKm) {
		this.distanceForMeKm = distanceForMeKm;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public void setGroupNotice(GroupNoticeVO groupNotice) {
		this.groupNotice = groupNotice;
	}

	/**
	 * Passing a list that contains this same object creates a cycle; toString does not print this
	 * list, so it never recurses through it.
	 */
	public void setGroupRoomApi1VOList(List<GroupRoomVO> groupRoomApi1VOList) {
		this.groupRoomApi1VOList = groupRoomApi1VOList;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	/**
	 * @param isNumber 群组自定义编码
	 */
	public void setIsNumber(Integer isNumber) {
		this.isNumber = isNumber;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setJoinTime(Long joinTime) {
		this.joinTime = joinTime;
	}

	public void setJoined(Integer joined) {
		this.joined = joined;
	}

	public void setLastPath(String lastPath) {
		this.lastPath = lastPath;
	}

	public void setLastText(String lastText) {
		this.lastText = lastText;
	}

	public void setLastUpdationTime(Long lastUpdationTime) {
		this.lastUpdationTime = lastUpdationTime;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setMemberMap(Map<String, String> memberMap) {
		this.memberMap = memberMap;
	}

	public void setMemberType(Integer memberType) {
		this.memberType = memberType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNaturalName(String naturalName) {
		this.naturalName = naturalName;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNoticeCount(Integer noticeCount) {
		this.noticeCount = noticeCount;
	}

	public void setOwner(IndividualVO owner) {
		this.owner = owner;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}

	public void setRoomLat(String roomLat) {
		this.roomLat = roomLat;
	}

	public void setRoomLon(String roomLon) {
		this.roomLon = roomLon;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public void setSortIconPath(String sortIconPath) {
		this.sortIconPath = sortIconPath;
	}

	public void setSortId(Integer sortId) {
		this.sortId = sortId;
	}

	/**
	 * @param qunType 排序键，存入 qunType
	 */
	public void setSortKey(String qunType) {
		// The parameter name matches the field it fills, not the method name, and there is no
		// setQunType.
		this.qunType = qunType;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public void setSortTitle(String sortTitle) {
		this.sortTitle = sortTitle;
	}

	public void setTotalMembers(Integer totalMembers) {
		this.totalMembers = totalMembers;
	}

	public void setTotalRecords(Integer totalRecords) {
		this.totalRecords = totalRecords;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	// memberMap 为空时返回空串
	@Override
	public String toString() {
		// Builds a one-line summary of fifteen fields plus memberMap. For example, with roomId 5,
		// memberMap holding a=b and the other fields unset, the text starts GroupRoomApi1VO:
		// {roomId=5 ,naturalName=null. With a standard JDK map it ends ,memberMap {{a=b}}},
		// because the map's own toString adds the inner braces. Null fields print as null. The
		// call memberMap.toString() cannot hit null, because the null check comes first.
		return memberMap == null ? "" : "GroupRoomApi1VO: {" + // 
				"roomId=" + roomId + // 
				" ,naturalName=" + naturalName + //
				" ,description=" + description + // 
				" ,creatorJid=" + creatorJid + // 
				" ,avatar=" + avatar + //
				" ,level=" + level + // 
				" ,size=" + size + // 
				" ,creationTime=" + creationTime + //
				" ,totalMembers=" + totalMembers + //
				" ,roomLon=" + roomLon + //
				" ,roomLat=" + roomLat + //
				" ,type=" + type + //
				" ,address=" + address + // 
				" ,provinceId=" + provinceId + // 
				" ,owner" + owner + // 
				" ,memberMap {" + 
				memberMap.toString() +
				"}}";
	}
}
