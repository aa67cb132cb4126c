/*
 * Builds absolute HTTP endpoint URLs for the app's server groups by joining a per-group host
 * string with a fixed path constant. Eight host fields (xmpp, vehicle, backcenter, base, im,
 * space, niuren, resource) are read from AppPrefs once, in declaration order, when the class is
 * first initialized, and each can be replaced at run time through its setter. Apart from the two
 * share-page getters, every URL getter reads its host through a host getter at call time, so a
 * setter call takes effect on the next URL request without rebuilding anything. The two share-page
 * getters return fixed absolute URLs and ignore every host field.
 */
package com.evvaro.chemi.http;

import com.evvaro.chemi.session.AppPrefs;

/**
 * All members are static, so callers use the class directly. The host fields are plain static
 * non-final fields shared by the whole process, while each path is a private compile-time
 * constant. Every path constant that is joined to a host starts with "/", so a host ending in "/"
 * gives a double slash: host "H/" plus "/v1/user/login" yields "H//v1/user/login".
 */
public class TBUrlManager {

	/************* xmpp *****************/
	private static String HOST_XMPP = AppPrefs.getXmppHost();

	/**
	 * Returns the XMPP host unchanged. No path is appended to it in this class, so callers get
	 * exactly what AppPrefs supplied at class load or what setHOST_XMPP last stored.
	 */
	public static String getHOST_XMPP() {
		return HOST_XMPP;
	}

	/**
	 * Replaces the XMPP host for the rest of the process. The value is stored as given, with no
	 * checks on null or empty input. Only the static field changes; nothing here writes the value
	 * back through AppPrefs.
	 */
	public static void setHOST_XMPP(String host){
		HOST_XMPP = host;
	}

	/************* vehicle *****************/
	private static String HOST_VEHICLE = AppPrefs.getVehicleHost();
	/**
	 * All vehicle and car-review URL getters call this getter instead of reading the field, so
	 * they pick up a setHOST_VEHICLE change on their next call.
	 */
	public static String getHOST_VEHICLE() {
		return HOST_VEHICLE;
	}
	
	/**
	 * Accepts any string, including null. With null, Java string concatenation makes every vehicle
	 * URL start with the text "null", for example "null/v1/vehicle/add". URLs already handed to
	 * callers keep the old host, because each one is a separate immutable string.
	 */
	public static void setHOST_VEHICLE(String host){
		HOST_VEHICLE = host;
	}
	
	private static final String URL_CARSERIES = "/v1/space/keyword/carSeries/list";

	/**
	 * Although it sits among the vehicle entries, this URL is built on the space host. With space
	 * host "S" it returns "S/v1/space/keyword/carSeries/list", and changing the vehicle host has
	 * no effect on it.
	 */
	public static String getUrlCarseries() {
		return getHOST_SPACE() + URL_CARSERIES;
	}

	/** 查询意向车辆列表 */
	private static final String URL_UDER_INTENTION = "/v1/vehicle/listFavorite";

	/**
	 * The host is read on every call. With vehicle host "V" the result is
	 * "V/v1/vehicle/listFavorite".
	 */
	public static String getUrlUderIntention() {
		return getHOST_VEHICLE() + URL_UDER_INTENTION;
	}

	/** 添加车辆 */
	private static final String URL_VEHICLE_CREATE = "/v1/vehicle/add";

	/**
	 * The add, delete, listMy and update getters differ only in their path and all share the
	 * vehicle host. Pointing setHOST_VEHICLE elsewhere moves all four together.
	 */
	public static String getUrlVehicleCreate() {
		return getHOST_VEHICLE() + URL_VEHICLE_CREATE;
	}

	/** 删除车辆 */
	private static final String URL_VEHICLE_DELETE = "/v1/vehicle/delete";

	public static String getUrlVehicleDelete() {
		return getHOST_VEHICLE() + URL_VEHICLE_DELETE;
	}

	/** 查询我的车辆 */
	private static final String URL_VEHICLE_SEARCH = "/v1/vehicle/listMy";

	public static String getUrlVehicleSearch() {
		return getHOST_VEHICLE() + URL_VEHICLE_SEARCH;
	}

	/** 更新车辆 */
	private static final String URL_VEHICLE_UPDATE = "/v1/vehicle/update";

	public static String getUrlVehicleUpdate() {
		return getHOST_VEHICLE() + URL_VEHICLE_UPDATE;
	}

	/** 获取车系列表 */
	private static final String URL_GETSUBBRAND = "/v1/car/series/list";

	/**
	 * Despite the getter's name, the result is the car series list path on the vehicle host: with
	 * host "V" it is "V/v1/car/series/list".
	 */
	public static String getUrlGetsubbrand() {
		return getHOST_VEHICLE() + URL_GETSUBBRAND;
	}

	/** 获取品牌列表 */
	private static final String URL_BRAND_LIST = "/v1/car/brand/list";

	/**
	 * The brand, make and series list lookups all resolve against the vehicle host, so they follow
	 * the same host switch as the vehicle CRUD calls.
	 */
	public static String getUrlGetBrandList() {
		return getHOST_VEHICLE() + URL_BRAND_LIST;
	}

	/** 获取生产厂商列表 */
	private static final String URL_VENDOR_LIST = "/v1/car/make/list";

	public static String getUrlVendorList() {
		return getHOST_VEHICLE() + URL_VENDOR_LIST;
	}

	/** 获取车牌搜车 */
	private static final String URL_SEARCH_PLATENUMBER = "/v1/car/search/plateNum";

	/**
	 * Only the path is returned. With vehicle host "V" this gives "V/v1/car/search/plateNum".
	 */
	public static String getUrlSearchPlatenumber() {
		return getHOST_VEHICLE() + URL_SEARCH_PLATENUMBER;
	}

	// ----------------------------------------------------------------------------------------------

	/** 爱车点评列表查询 */
	private static final String URL_DIANPING_HOME = "/v1/csdianping/stat/list";

	/**
	 * The csdianping review endpoints have no host field of their own; they reuse the vehicle
	 * host. With host "V" this returns "V/v1/csdianping/stat/list".
	 */
	public static String getUrlDianpingHome() {
		return getHOST_VEHICLE() + URL_DIANPING_HOME;
	}

	/** 获取车系点评汇总列表 */
	private static final String URL_DIANPING_SEARCH_CARSERIES = "/v1/csdianping/stat/search";

	public static String getUrlDianpingSearchCarseries() {
		return getHOST_VEHICLE() + URL_DIANPING_SEARCH_CARSERIES;
	}

	/** 获取车系点评汇总详情 */
	private static final String URL_DIANPING_SEARCH_BY_CARSERIES_DETAIL = "/v1/csdianping/stat/detail/get";

	/**
	 * Nested path segments are kept verbatim. With vehicle host "V" the result is
	 * "V/v1/csdianping/stat/detail/get".
	 */
	public static String getUrlDianpingSearchByCarSeriesDetail() {
		return getHOST_VEHICLE() + URL_DIANPING_SEARCH_BY_CARSERIES_DETAIL;
	}

	/** 获取相似车系点评汇总列表 */
	private static final String URL_DIANPING_FOR_YOU_LIKE = "/v1/csdianping/stat/listRelated";

	public static String getUrlDianpingYouLike() {
		return getHOST_VEHICLE() + URL_DIANPING_FOR_YOU_LIKE;
	}

	/** 查询车系点评汇总车主点评详情列表 */
	private static final String URL_DIANPING_GET_CARSERIES_REMARK = "/v1/csdianping/remark/list";

	/**
	 * Lists remarks under the csdianping remark path on the vehicle host, for example
	 * "V/v1/csdianping/remark/list".
	 */
	public static String getUrlDianpingSearchByCarSeriesRemark() {
		return getHOST_VEHICLE() + URL_DIANPING_GET_CARSERIES_REMARK;
	}

	/** 根据id获取车主点评详情 */
	private static final String URL_DIANPING_SEARCH_BY_ID_DETAIL = "/v1/csdianping/get";

	public static String getUrlDianpingSearchByIdRemark() {
		return getHOST_VEHICLE() + URL_DIANPING_SEARCH_BY_ID_DETAIL;
	}

	/** 查询车主个人点评列表 */
	private static final String URL_DIANPING_SEARCH_BY_ACCOUNT_REMARK = "/v1/csdianping/list";

	/**
	 * The path is "/v1/csdianping/list", distinct from the "/v1/csdianping/get" path used by the
	 * single-remark getter above, although both sit on the same vehicle host.
	 */
	public static String getUrlDianpingSearchByAccountRemark() {
		return getHOST_VEHICLE() + URL_DIANPING_SEARCH_BY_ACCOUNT_REMARK;
	}

	/** 发布车主点评 */
	private static final String URL_DIANPING_FABU = "/v1/csdianping/add";

	/**
	 * The add and update review getters below share the vehicle host. A host change between
	 * publishing and editing therefore sends the edit to the new host.
	 */
	public static String getUrlDianpingFabu() {
		return getHOST_VEHICLE() + URL_DIANPING_FABU;
	}

	/** 修改车主点评 */
	private static final String URL_DIANPING_UPDATE = "/v1/csdianping/update";

	public static String getUrlDianpingUpdate() {
		return getHOST_VEHICLE() + URL_DIANPING_UPDATE;
	}

	// ------------------------------------------------------------------------------------------------

	/************* backcenter *****************/
	private static String HOST_BACK = AppPrefs.getBackHost();

	/**
	 * Returns the backcenter host. It is read by the cert, dictionary, disclosure and app-version
	 * getters, and through getHostBack by the two group-admin apply getters.
	 */
	public static String getHOST_BACK() {
		return HOST_BACK;
	}
	
	/**
	 * Replaces the backcenter host with no validation. Because getHostBack delegates here, the
	 * change reaches every URL built on either accessor.
	 */
	public static void setHOST_BACK(String host){
		HOST_BACK = host;
	}

	/**
	 * Simply delegates to getHOST_BACK, so both names always return the same value at any moment.
	 */
	public static String getHostBack() {
		return getHOST_BACK();
	}

	/** 认证提交 */
	private static final String URL_CERT_UPLOAD = "/v1/cert/upload";

	/**
	 * With backcenter host "B" the result is "B/v1/cert/upload".
	 */
	public static String getUrlCertUpload() {
		return getHOST_BACK() + URL_CERT_UPLOAD;
	}

	/** 获取行业类型列表 **/
	private static final String URL_GROUPTYPE_LIST = "/v1/dictionary/industry/list";

	/**
	 * The dictionary endpoints (industry, province, city, occupation, tradeSort, hobby) all live
	 * under "/v1/dictionary" on the backcenter host. With host "B", this getter gives
	 * "B/v1/dictionary/industry/list".
	 */
	public static String getUrlGrouptypeList() {
		return getHOST_BACK() + URL_GROUPTYPE_LIST;
	}

	/** 获取省份列表 **/
	private static final String URL_SHENG_FEN = "/v1/dictionary/province/list";

	public static String getUrlShengFen() {
		return getHOST_BACK() + URL_SHENG_FEN;
	}

	/** 获取城市列表 **/
	private static final String URL_CITY = "/v1/dictionary/city/list";

	public static String getUrlCity() {
		return getHOST_BACK() + URL_CITY;
	}

	/** 获取个人职业列表 */
	private static final String URL_OCCUPATION_LIST = "/v1/dictionary/occupation/list";

	public static String getUrlOccupationList() {
		return getHOST_BACK() + URL_OCCUPATION_LIST;
	}

	/** 获取行业分类列表 */
	private static final String URL_TEADE_LIST = "/v1/dictionary/tradeSort/list";

	public static String getUrlTeadeList() {
		return getHOST_BACK() + URL_TEADE_LIST;
	}

	/** 职业认证提交 */
	private static final String URL_OCCUPATION_URL = "/v1/cert/occupation/upload";

	/**
	 * This is a distinct path from the general cert upload: "B/v1/cert/occupation/upload" for
	 * backcenter host "B".
	 */
	public static String getUrlOccupationUrl() {
		return getHOST_BACK() + URL_OCCUPATION_URL;
	}

	/** 发起用户举报 */
	private static final String URL_USER_DISCLOSURE_ADD = "/v1/disclosure/add";

	/**
	 * The disclosure endpoint is built on the backcenter host, not the base host that the user
	 * endpoints use.
	 */
	public static String getUrlUserDisclosureAdd() {
		return getHOST_BACK() + URL_USER_DISCLOSURE_ADD;
	}

	/** 获取兴趣列表列表 */
	private static final String URL_DICTIONARY_HOBBY_LIST = "/v1/dictionary/hobby/list";

	public static String getUrlHoobyList() {
		return getHOST_BACK() + URL_DICTIONARY_HOBBY_LIST;
	}

	/************* base *****************/
	private static String HOST_BASE = AppPrefs.getBaseHost();

	/**
	 * Returns the base host, which the user account endpoints (register, login, password,
	 * location, profile) are built on.
	 */
	public static String getHOST_BASE() {
		return HOST_BASE;
	}
	
	/**
	 * Stores the new base host as given. Every base-host URL getter reads it on its next call,
	 * while URLs already built keep the old value.
	 */
	public static void setHOST_BASE(String host){
		HOST_BASE = host;
	}

	/** 注册之一 */
	private static final String URL_REGISTER1 = "/v1/user/register1";

	/**
	 * The three register getters return separate paths on the same host; with base host "A" this
	 * one gives "A/v1/user/register1".
	 */
	public static String getUrlRegister1() {
		return getHOST_BASE() + URL_REGISTER1;
	}

	/** 注册之二 */
	private static final String URL_REGISTER2 = "/v1/user/register2";

	public static String getUrlRegister2() {
		return getHOST_BASE() + URL_REGISTER2;
	}

	/** 注册之三 */
	private static final String URL_REGISTER3 = "/v1/user/register3";

	public static String getUrlRegister3() {
		return getHOST_BASE() + URL_REGISTER3;
	}

	/** 登录 */
	private static final String URL_LOGIN = "/v1/user/login";

	/**
	 * With base host "A" the login URL is "A/v1/user/login"; logout below differs only in its
	 * final path segment.
	 */
	public static String getUrlLogin() {
		return getHOST_BASE() + URL_LOGIN;
	}

	/** 登出 */
	private static final String URL_LOGOUT = "/v1/user/logout";

	public static String getUrlLogout() {
		return getHOST_BASE() + URL_LOGOUT;
	}

	/** 获取扫一扫用户搜索列表 */
	private static final String URL_HOME_MOVE_PERSON = "/v1/user/searchX";

	/**
	 * The path ends in "searchX". This is a different path from the "/v1/user/search" used by the
	 * nearby and add-friend search getters.
	 */
	public static String getUrlHomeMovePerson() {
		return getHOST_BASE() + URL_HOME_MOVE_PERSON;
	}

	/** 附近的人上传经纬度接口 */
	private static final String URL_UPDATELOCATION = "/v1/user/location/update";

	/**
	 * Location update and nearby lookup share the base host, so both calls reach the same server
	 * after any host change.
	 */
	public static String getUrlUpdatelocation() {
		return getHOST_BASE() + URL_UPDATELOCATION;
	}

	/** 附近的人获取列表接口 */
	private static final String URL_NEARBYUSER = "/v1/user/location/nearby";

	public static String getUrlNearbyuser() {
		return getHOST_BASE() + URL_NEARBYUSER;
	}

	/** 附近的人气排行 */
	private static final String URl_NEARBYUSER_Moods = "/v1/user/location/rank";

	public static String getUrlNearbyuserMoods() {

		return getHOST_BASE() + URl_NEARBYUSER_Moods;
	}

	/** 附近的人搜索 */
	private static final String URL_NEARBYUSER_SEARCH = "/v1/user/search";

	/**
	 * Produces the same URL as getUrlUserAddSearch, from a separate constant. Editing one path
	 * constant leaves the other getter unchanged.
	 */
	public static String getUrlNearbyuserSearch() {

		return getHOST_BASE() + URL_NEARBYUSER_SEARCH;
	}

	/** 添加好友user/search/ */
	 private static final String URL_USER_ADD_SEARCH = "/v1/user/search";
	
	 /**
	  * Builds "A/v1/user/search" for base host "A", the same string getUrlNearbyuserSearch
	  * returns.
	  */
	 public static String getUrlUserAddSearch() {
	 return getHOST_BASE()+URL_USER_ADD_SEARCH;
	 }


	/** 发送验证码 */
	private static final String URL_GETCHECKCODE = "/v1/user/fetchCheckCode";

	/**
	 * The check-code, fetchPassword, resetPassword and updatePassword getters all sit on the base
	 * host, so a host switch affects the whole password flow at once.
	 */
	public static String getUrlGetcheckcode() {
		return getHOST_BASE() + URL_GETCHECKCODE;
	}

	/** 找回密码 */
	private static final String URL_GETPASSWORD = "/v1/user/fetchPassword";

	public static String getUrlGetpassword() {
		return getHOST_BASE() + URL_GETPASSWORD;
	}

	/** 重置密码 */
	private static final String URL_RESETPASSWORD = "/v1/user/resetPassword";

	public static String getUrlResetpassword() {
		return getHOST_BASE() + URL_RESETPASSWORD;
	}

	/** 修改密码 */
	private static final String URL_UPDATE_PASSWORD = "/v1/user/updatePassword";

	public static String getUrlUpdaePassword() {
		return getHOST_BASE() + URL_UPDATE_PASSWORD;
	}

	/** 版本名 */
	private static final String URL_VERSION = "/v1/appversion/getLast";

	/**
	 * Although it is listed among the base entries, this URL reads the backcenter host. With
	 * backcenter host "B" it returns "B/v1/appversion/getLast", and setHOST_BASE does not change
	 * it.
	 */
	public static String getUrlVersionNameByVersionCode() {
		return getHOST_BACK() + URL_VERSION;
	}

	/** 用户获取群个数 */
	private static final String URL_QUNCOUNT = "/v1/user/get/groupCount";

	/**
	 * The groupCount path is under "/v1/user" and uses the base host. The room-side group count
	 * getters further down use the IM host instead.
	 */
	public static String getQunCount() {
		return getHOST_BASE() + URL_QUNCOUNT;
	}

	/** 获取用户信息列表 */
	private static final String URL_GETUSERLIST = "/v1/user/list";

	public static String getUrlGetuserlist() {
		return getHOST_BASE() + URL_GETUSERLIST;
	}

	/** 获取用户个人信息 */
	private static final String URL_USER_GET = "/v1/user/get";

	public static String getUrlUserGet() {
		return getHOST_BASE() + URL_USER_GET;
	}

	/** 获取API SERVER TOKEN */
	private static final String URL_USER_API_TOKEN = "/v1/user/apiToken?hostType=1";

	/**
	 * The path already carries a query string, so the result looks like
	 * "A/v1/user/apiToken?hostType=1". Any further parameter a caller appends must start with "&",
	 * not "?".
	 */
	public static String getUrlApiToken() {
		return getHOST_BASE() + URL_USER_API_TOKEN;
	}

	/** 获取用户信息 */
	private static final String URL_USER_GETX = "/v1/user/getx";

	/**
	 * The path is "/v1/user/getx", distinct from "/v1/user/get" used by getUrlUserGet, although
	 * both are on the base host.
	 */
	public static String getUrlUserGetX() {
		return getHOST_BASE() + URL_USER_GETX;
	}

	/** 更新用户资料 */
	private static final String URL_USER_UPDATE = "/v1/user/update";

	public static String getUrlUpdateUserInfo() {
		return getHOST_BASE() + URL_USER_UPDATE;
	}

	/** 更新用户头像 */
	private static final String URL_UPDATE_AVATAR = "/v1/user/updateAvatar";

	/**
	 * The avatar update has its own path on the base host: "A/v1/user/updateAvatar" for host "A".
	 */
	public static String getUrlUpdateUserAvatar() {
		return getHOST_BASE() + URL_UPDATE_AVATAR;
	}

	// ----------------------------------------------------------------------------------

	/********************* im *****************/
	private static String HOST_IM = AppPrefs.getImHost();

	/**
	 * Returns the IM host, which chat media, relation, room and group getters all read on each
	 * call.
	 */
	public static String getHOST_IM() {
		return HOST_IM;
	}
	
	/**
	 * Replaces the IM host with no checks. The relation endpoints follow this host, not the base
	 * host, even though their paths begin with "/v1/user".
	 */
	public static void setHOST_IM(String host){
		HOST_IM = host;
	}

	/** 单聊图片上传 */
	private static final String URL_VI_CHAT_IMAGE_UPLOAD = "/v1/chat/image/upload";

	/**
	 * With IM host "I" the single-chat image upload URL is "I/v1/chat/image/upload".
	 */
	public static String getUrlViChatImageUpload() {
		return getHOST_IM() + URL_VI_CHAT_IMAGE_UPLOAD;
	}

	/** 单聊图片下载 */
	private static final String URL_VI_CHAT_IMAGE_DOWNLOAD = "/v1/chat/image/download";

	/**
	 * Returns the same URL as getUrlChatImageDownload, built from a separate constant holding an
	 * identical path.
	 */
	public static String getUrlViChatImageDownload() {
		return getHOST_IM() + URL_VI_CHAT_IMAGE_DOWNLOAD;
	}

	/** 单聊图片下载 */
	private static final String URL_CHAT_IMAGE_DOWNLOAD = "/v1/chat/image/download";

	/**
	 * Yields "I/v1/chat/image/download" for IM host "I", the same string as
	 * getUrlViChatImageDownload.
	 */
	public static String getUrlChatImageDownload() {
		return getHOST_IM() + URL_CHAT_IMAGE_DOWNLOAD;
	}

	/** 单聊语音上传 */
	private static final String URL_CHAT_VOICE_UPLOAD = "/v1/chat/voice/upload";

	public static String getUrlChatVoiceUpload() {
		return getHOST_IM() + URL_CHAT_VOICE_UPLOAD;
	}

	/** 群聊图片上传 */
	private static final String URL_VI_ROOM_IMAGE_UPLOAD = "/v1/room/image/upload";

	/**
	 * Group-chat media uses "/v1/room" paths where single-chat media uses "/v1/chat" paths; both
	 * are on the IM host.
	 */
	public static String getUrlViRoomImageUpload() {
		return getHOST_IM() + URL_VI_ROOM_IMAGE_UPLOAD;
	}

	/** 群聊图片下载 */
	private static final String URL_GROUPCHAT_IMAGE_DOWNLOAD = "/v1/room/image/download";

	public static String getUrlGroupChatImageDownload() {
		return getHOST_IM() + URL_GROUPCHAT_IMAGE_DOWNLOAD;
	}

	/** 群聊语音上传 */
	private static final String URL_CHAT_GROUP_VOICE_UPLOAD = "/v1/room/voice/upload";

	public static String getUrlChatVoiceGroupUpload() {
		return getHOST_IM() + URL_CHAT_GROUP_VOICE_UPLOAD;
	}

	/** 关注 */
	private static final String URL_USER_RELATION_FOLLOW = "/v1/user/relation/follow";

	/**
	 * Follow, unfollow, ban and unban are built on the IM host. With IM host "I" this gives
	 * "I/v1/user/relation/follow", and setHOST_BASE does not affect it.
	 */
	public static String getUrlUserRelationFollow() {
		return getHOST_IM() + URL_USER_RELATION_FOLLOW;
	}

	/** 取消关注 */
	private static final String URL_USER_RELATION_UNFOLLOW = "/v1/user/relation/unfollow";

	public static String getUrlUserRelationUnfollow() {
		return getHOST_IM() + URL_USER_RELATION_UNFOLLOW;
	}

	/** 拉黑 */
	private static final String URL_USER_RELATION_BAN = "/v1/user/relation/ban";

	public static String getUrlUserRelationBan() {
		return getHOST_IM() + URL_USER_RELATION_BAN;
	}

	/** 取消拉黑 */
	private static final String URL_USER_RELATION_UNBAN = "/v1/user/relation/unban";

	public static String getUrlUserRelationUnban() {
		return getHOST_IM() + URL_USER_RELATION_UNBAN;
	}

	/** 黑名单列表 */
	private static final String URL_USER_RELATION_BLACK_LIST = "/v1/user/relation/listBlack";

	public static String getUrlUserRelationBlackList() {
		return getHOST_IM() + URL_USER_RELATION_BLACK_LIST;
	}

	/** 好友列表 */
	private static final String URL_USER_RELATION_FRIEND_LIST = "/v1/user/relation/listFriend";

	/**
	 * Returns the same URL as getUrlUserRelationListfriend; the two getters read separate
	 * constants with equal text.
	 */
	public static String getUrlUserRelationFriendList() {
		return getHOST_IM() + URL_USER_RELATION_FRIEND_LIST;
	}

	/** 好友列表 */
	private static final String URL_USER_RELATION_LISTFRIEND = "/v1/user/relation/listFriend";

	/**
	 * Yields "I/v1/user/relation/listFriend" for IM host "I", identical to
	 * getUrlUserRelationFriendList.
	 */
	public static String getUrlUserRelationListfriend() {
		return getHOST_IM() + URL_USER_RELATION_LISTFRIEND;
	}

	/** 关注列表 */
	private static final String URL_USER_RELATION_IDOL_LIST = "/v1/user/relation/listIdol";

	public static String getUrlUserRelationIdolList() {
		return getHOST_IM() + URL_USER_RELATION_IDOL_LIST;
	}

	/** 粉丝列表 */
	private static final String URL_RELATION_LISTFANS = "/v1/user/relation/listFans";

	public static String getUrlRelationListfans() {
		return getHOST_IM() + URL_RELATION_LISTFANS;
	}

	/** 粉丝列表（不含好友） */
	private static final String URL_MY_FRIENDS_FANS = "/v1/user/relation/listFansExceptFriend";

	/**
	 * This path, "listFansExceptFriend", is distinct from the plain "listFans" path above, and
	 * both are on the IM host.
	 */
	public static String getUrlMyFriendsFans() {
		return getHOST_IM() + URL_MY_FRIENDS_FANS;
	}

	/** 粉丝及关注列表 */
	private static final String URL_USER_FENSI_AND_RELATION_LIST = "/v1/user/relation/listFansAndIdol";

	public static String getUrlUserFensAndRelationIdolList() {
		return getHOST_IM() + URL_USER_FENSI_AND_RELATION_LIST;
	}

	/** 创建群 */
	private static final String URL_ROOM_CREATE = "/v1/room/create";

	/**
	 * Room lifecycle getters (create, apply, confirm, kick, quit, destroy) each append their own
	 * "/v1/room" path to the IM host read at call time.
	 */
	public static String getUrlRoomCreate() {
		return getHOST_IM() + URL_ROOM_CREATE;
	}

	/** 加入群 */
	private static final String URL_ROOM_APPLY = "/v1/room/apply";

	public static String getUrlRoomApply() {
		return getHOST_IM() + URL_ROOM_APPLY;
	}

	/** 确认入群 */
	private static final String URL_ROOM_APPLY_CONFIRM = "/v1/room/apply/confirm";

	/**
	 * The confirm path nests under the apply path: "I/v1/room/apply/confirm" for IM host "I".
	 */
	public static String getUrlRoomApplyConfirm() {
		return getHOST_IM() + URL_ROOM_APPLY_CONFIRM;
	}

	/** 踢人 */
	private static final String URL_ROOM_KICK = "/v1/room/kick";

	public static String getUrlRoomKick() {
		return getHOST_IM() + URL_ROOM_KICK;
	}

	/** 离开房间 */
	private static final String URL_ROOM_QUIT = "/v1/room/quit";

	public static String getUrlRoomQuit() {
		return getHOST_IM() + URL_ROOM_QUIT;
	}

	/** 解散房间 */
	private static final String URL_ROOM_DESTROY = "/v1/room/destroy";

	public static String getUrlRoomDestroy() {
		return getHOST_IM() + URL_ROOM_DESTROY;
	}

	/** 获取群成员信息 */
	private static final String URL_USER_MEMBERLIST = "/v1/room/members/info";

	public static String getUrlMemberList() {
		return getHOST_IM() + URL_USER_MEMBERLIST;
	}

	/** 更新房间 */
	private static final String URL_ROOM_UPDATE = "/v1/room/update";

	public static String getUrlRoomUpdate() {
		return getHOST_IM() + URL_ROOM_UPDATE;
	}

	/** 获取房间内详信息 */
	private static final String URL_ROOM_GET = "/v1/room/get";

	public static String getUrlRoomGet() {
		return getHOST_IM() + URL_ROOM_GET;
	}

	/** 获取我的群组 */
	private static final String URL_ROOM_GETMYGROUPS = "/v1/room/getMyGroups";

	/**
	 * Both this getter and getUrlRoomGetmygroups read the same constant, so they always return
	 * equal strings.
	 */
	public static String getUrlRoomGetMyGroups() {
		return getHOST_IM() + URL_ROOM_GETMYGROUPS;
	}

	/**
	 * Same result as getUrlRoomGetMyGroups.
	 */
	public static String getUrlRoomGetmygroups() {
		return getHOST_IM() + URL_ROOM_GETMYGROUPS;
	}

	/** 获取附近的群组 */
	private static final String URL_ROOM_NEARBY = "/v1/room/nearby";

	public static String getUrlRoomGetNearbyGroups() {
		return getHOST_IM() + URL_ROOM_NEARBY;
	}

	/** 行业群搜索 */
	private static final String URL_INDUSTRY_GROUP_LIST = "/v1/room/nearby/list";

	public static String getUrlIndustryGroupList() {
		return getHOST_IM() + URL_INDUSTRY_GROUP_LIST;
	}

	/** 关键字（群标签）搜索列表 */
	private static final String URL_KEYWORD_GROUP = "/v1/room/nearby/keyword";

	public static String getUrlKeywordGroup() {
		return getHOST_IM() + URL_KEYWORD_GROUP;
	}

	/** 我的群组的个数 */
	private static final String URL_QUNCREATECOUNT = "/v1/room/getMy/group/count";

	/**
	 * The created-group and joined-group counts are separate paths on the IM host, unlike the
	 * base-host groupCount under "/v1/user".
	 */
	public static String getCreateQunCount() {
		return getHOST_IM() + URL_QUNCREATECOUNT;
	}

	/** 我加入的群组的个数 */
	private static final String URL_QUNJOINEDCOUNT = "/v1/room/getMyJoined/group/count";

	public static String getJoinedQunCount() {
		return getHOST_IM() + URL_QUNJOINEDCOUNT;
	}

	/** 获取我加入的所有群聊 */
	private static final String URL_ROOM_ALLGROUPS = "/v1/room/get/joined/allGroups";

	public static String getUrlRoomGetAllGroups() {
		return getHOST_IM() + URL_ROOM_ALLGROUPS;
	}

	/** 获取官方群聊（我关注的品牌） */
	private static final String URL_ROOM_HOT_OFFICIAL_SERIES_GROUP = "/v1/room/get/hotOfficialGroup";

	/**
	 * The path contains a mixed-case segment, "hotOfficialGroup", which is concatenated verbatim.
	 */
	public static String getUrlRoomSeriesHotOfficialGroup() {
		return getHOST_IM() + URL_ROOM_HOT_OFFICIAL_SERIES_GROUP;
	}

	/** 获取官方群聊（根据品牌全拼） */
	private static final String URL_ROOM_HOT_OFFICIAL_BRAND_GROUP = "/v1/room/get/hotBrand/OfficialGroup";

	public static String getUrlRoomBrandHotOfficialGroup() {
		return getHOST_IM() + URL_ROOM_HOT_OFFICIAL_BRAND_GROUP;
	}

	/** 搜索官方群聊 */
	private static final String URL_ROOM_OFFICIAL_SEARCH = "/v1/room/official/search";

	/**
	 * Returns the same URL as getUrlRoomSearchOfficialGroup; the two constants hold identical path
	 * text.
	 */
	public static String getUrlRoomOfficialSearch() {
		return getHOST_IM() + URL_ROOM_OFFICIAL_SEARCH;
	}

	/** 搜索官方群聊(跟上面的搜索同样功能) */
	private static final String URL_ROOM_HOT_SEARCH_OFFICIAL_GROUP = "/v1/room/official/search";

	/**
	 * Yields "I/v1/room/official/search" for IM host "I", equal to getUrlRoomOfficialSearch.
	 */
	public static String getUrlRoomSearchOfficialGroup() {
		return getHOST_IM() + URL_ROOM_HOT_SEARCH_OFFICIAL_GROUP;
	}

	/** 获取匹配品牌的官方群聊 */
	private static final String URL_ROOM_SEARCH_OFFICAL_GROUP = "/v1/room/official/searchByBrandId";

	public static String getUrRoomOfficakGroupByBrand() {
		return getHOST_IM() + URL_ROOM_SEARCH_OFFICAL_GROUP;
	}

	/** 申请副曾 **/
	private static final String URL_OFFICAL_VICE_PRESIDENT_APPLY = "/v1/cert/groupAdmin/admin/apply";

	/**
	 * These group-admin apply URLs are built on the backcenter host through getHostBack, not the
	 * IM host around them. With backcenter host "B" this returns
	 * "B/v1/cert/groupAdmin/admin/apply".
	 */
	public static String getUrlOfficalVicePresidentApply() {
		return getHostBack() + URL_OFFICAL_VICE_PRESIDENT_APPLY;
	}

	/** 申请创始人 **/
	private static final String URL_OFFICAL_PRESIDENT_APPLY = "/v1/cert/groupAdmin/owner/apply";

	/**
	 * Backcenter host via getHostBack as well, giving "B/v1/cert/groupAdmin/owner/apply" for host
	 * "B".
	 */
	public static String getUrlOfficalPresidentApply() {
		return getHostBack() + URL_OFFICAL_PRESIDENT_APPLY;
	}

	/** 获取副曾列表 **/
	private static final String URL_OFFICAL_VICELIST = "/v1/group/member/getAdmins";

	/**
	 * The admin list uses a "/v1/group" path but the IM host. So does every other group notice,
	 * album, background and member getter below.
	 */
	public static String getUrlOfficalVicelist() {
		return getHOST_IM() + URL_OFFICAL_VICELIST;
	}

	/** 获取邀请好友列表信息 */
	private static final String URL_USER_NEW_MEMBERLIST = "/v1/room/get/invite/friendListInfo";

	public static String getUrlNewMemberList() {
		return getHOST_IM() + URL_USER_NEW_MEMBERLIST;
	}

	/** 加入群聊 */
	private static final String URL_ROOM_ENTER_OFFICAL_GROUP = "/v1/room/directJoin";

	/**
	 * The directJoin path differs from the apply-then-confirm pair above; all three are on the IM
	 * host.
	 */
	public static String getUrlEnterOfficalGroup() {
		return getHOST_IM() + URL_ROOM_ENTER_OFFICAL_GROUP;
	}

	/** 更新群背景图片 */
	private static final String URL_ROOM_UPDATE_QUN_BACKGROUND = "/v1/room/update/backgroundAvatar";

	/**
	 * Updating the background uses the "/v1/room" prefix, while listing, adding and deleting
	 * backgrounds below use "/v1/group/background". All of them are on the IM host.
	 */
	public static String getUrlRoomUpdateQunBackground() {
		return getHOST_IM() + URL_ROOM_UPDATE_QUN_BACKGROUND;
	}

	/** 获取群成员头像 */
	private static final String URL_ROOM_EXTRA = "/v1/room/getRoomExtra";

	public static String getUrlRoomExtra() {
		return getHOST_IM() + URL_ROOM_EXTRA;
	}

	/** 获取群背景图片列表 */
	private static final String URL_ROOM_QUN_BEIJINIMAGE = "/v1/room/get/backgroundAvatar";

	public static String getUrlRoomQunBeijinimage() {
		return getHOST_IM() + URL_ROOM_QUN_BEIJINIMAGE;
	}

	/** 群背景图片列表 */
	private static final String URL_ROOM_QUN_BGLIST = "/v1/group/background/list";

	public static String getUrlRoomQunBglist() {
		return getHOST_IM() + URL_ROOM_QUN_BGLIST;
	}

	/** 添加群背景图片列表 */
	private static final String URL_ROOM_QUN_ADD_BGPHOTE = "/v1/group/background/add";

	public static String getUrlRoomQunAddBgphote() {
		return getHOST_IM() + URL_ROOM_QUN_ADD_BGPHOTE;
	}

	/** 删除群背景图片列表 */
	private static final String URL_ROOM_QUN_DELECT_PHOTE = "/v1/group/background/delete";

	public static String getUrlRoomQunDelectPhote() {
		return getHOST_IM() + URL_ROOM_QUN_DELECT_PHOTE;
	}

	/** 添加群公告 */
	private static final String URL_ROOM_QUN_ADDNOTICE = "/v1/group/notice/add";

	public static String getUrlRoomQunAddnotice() {
		return getHOST_IM() + URL_ROOM_QUN_ADDNOTICE;
	}

	/** 群公告列表 */
	private static final String URL_ROOM_QUN_NOTICE_LIST = "/v1/group/notice/list";

	public static String getUrlRoomQunNoticeList() {
		return getHOST_IM() + URL_ROOM_QUN_NOTICE_LIST;
	}

	/** 删除群公告 */
	private static final String URL_ROOM_NOTICE_DELECT = "/v1/group/notice/delete";

	public static String getUrlRoomNoticeDelect() {
		return getHOST_IM() + URL_ROOM_NOTICE_DELECT;
	}

	/** 添加相册 */
	private static final String URL_ROOM_QUN_NEWPHOTE = "/v1/group/album/add";

	public static String getUrlRoomQunNewphote() {
		return getHOST_IM() + URL_ROOM_QUN_NEWPHOTE;
	}

	/** 上传图片 */
	private static final String URL_ROOM_QUN_UPLOADING = "/v1/group/album/attachment/add";

	/**
	 * Album attachments nest under the album path; with IM host "I" the upload URL is
	 * "I/v1/group/album/attachment/add".
	 */
	public static String getUrlRoomQunUploading() {
		return getHOST_IM() + URL_ROOM_QUN_UPLOADING;
	}

	/** 取相册列表 */
	private static final String URL_GROUP_PHOTE = "/v1/group/album/list";

	public static String getUrlGroupPhote() {
		return getHOST_IM() + URL_GROUP_PHOTE;
	}

	/** 根据相册id取照片列表 */
	private static final String URL_GROUP_QUN_PHOTE_SPECIFICS = "/v1/group/album/attachment/list";

	public static String getUrlGroupQunPhoteSpecifics() {
		return getHOST_IM() + URL_GROUP_QUN_PHOTE_SPECIFICS;
	}

	/** 删除相册 */
	private static final String URL_ROOM_QUN_DELETEPHOTE = "/v1/group/album/delete";

	public static String getUrlRoomQunDeletephote() {
		return getHOST_IM() + URL_ROOM_QUN_DELETEPHOTE;
	}

	/** 相册照片删除 */
	private static final String URL_ROOM_QUN_DELETE_SPECIFICD = "/v1/group/album/attachment/delete";

	public static String getUrlRoomQunDeleteSpecificd() {
		return getHOST_IM() + URL_ROOM_QUN_DELETE_SPECIFICD;
	}

	/** 群成员也改变自己在群里的昵称的接口 */
	private static final String URL_ROOM_QUN_UPDATENAME = "/v1/group/member/update";

	public static String getUrlRoomQunUpdatename() {
		return getHOST_IM() + URL_ROOM_QUN_UPDATENAME;
	}

	/** 邀请新成员加入群聊 */
	private static final String URL_QUN_YAOQING_NEW_MEMBER_JOINED = "/v1/room/invite";

	/**
	 * Invitations use the room prefix: "I/v1/room/invite" for IM host "I".
	 */
	public static String getUrlQunYaoqingNewMemberJoined() {
		return getHOST_IM() + URL_QUN_YAOQING_NEW_MEMBER_JOINED;
	}

	/** 获取群聊资料 */
	private static final String URL_QUN_BASE_INFO = "/v1/room/baseInfo/get";

	public static String getURLQunBaseInfo() {
		return getHOST_IM() + URL_QUN_BASE_INFO;
	}

	// ------------------------------------------------------------------------------

	/**************************** home *****************/
	private static final String URL_HOME = "/v1/space/home";

	/**
	 * The home entries are built on the space host, whose field is declared further down. That is
	 * fine here because the host is read when the method runs, not when the class loads.
	 */
	public static String getUrlHome() {
		return getHOST_SPACE() + URL_HOME;
	}

	/** 首页，关注车系 */
	private static final String URL_HOME_GUANZHUCAR = "/v1/space/keyword/carSeries/sub";

	public static String getUrlHomeGuanzhucar() {
		return getHOST_SPACE() + URL_HOME_GUANZHUCAR;
	}

	/** 首页，取消关注车系 */
	private static final String URL_HOME_DELECT_CAR = "/v1/space/keyword/carSeries/unsub";

	public static String getUrlHomeDelectCar() {
		return getHOST_SPACE() + URL_HOME_DELECT_CAR;
	}

	/** 首页搜索，扫一扫 */
	private static final String URL_HOME_SERACH = "/v1/space/searchAll";

	public static String getUrlHomeSerach() {
		return getHOST_SPACE() + URL_HOME_SERACH;
	}

	/** 首页，扫一扫牛语 */
	private static final String URL_HOME_MOVE_NIUYU = "/v1/niuRen/info/searchX";

	/**
	 * This one home entry uses the niuren host instead of the space host, so setHOST_SPACE leaves
	 * it unchanged.
	 */
	public static String getUrlHomeMoveNiuyu() {
		return getHOST_NIUREN() + URL_HOME_MOVE_NIUYU;
	}

	// -------------------------------------------------------------------------------

	/************* space *****************/
	private static String HOST_SPACE = AppPrefs.getSpaceHost();

	/**
	 * Returns the space host. It is read by the home, thread, activity, album and car series
	 * subscription getters, and by getUrlCarseries.
	 */
	public static String getHOST_SPACE() {
		return HOST_SPACE;
	}
	
	/**
	 * Replaces the space host without validation. Every space-based getter, including the home
	 * section above it, sees the new value on its next call.
	 */
	public static void setHOST_SPACE(String host){
		HOST_SPACE = host;
	}

	/** 谏议 */
	private static final String URL_JIANYI_LIST = "/v1/space/thread/search";

	/**
	 * With space host "S" this returns "S/v1/space/thread/search"; the remark, like and repost
	 * searches below follow the same "/v1/space/thread/.../search" shape.
	 */
	public static String getUrlJianyiList() {
		return getHOST_SPACE() + URL_JIANYI_LIST;
	}

	/** 评论接口 */
	private static final String URL_PINGLUN_LIST = "/v1/space/thread/remark/search";

	public static String getPingLunList() {
		return getHOST_SPACE() + URL_PINGLUN_LIST;
	}

	/** 点赞接口 */
	private static final String URL_ZAN_LIST = "/v1/space/thread/like/search";

	public static String getZanList() {
		return getHOST_SPACE() + URL_ZAN_LIST;
	}

	/** 转发列表接口 */
	private static final String URL_ZHUANFA_LIST = "/v1/space/thread/repost/search";

	public static String getZhuanFaList() {
		return getHOST_SPACE() + URL_ZHUANFA_LIST;
	}

	/** 车系媒体 */
	private static final String URL_PICTORIAL = "/v1/pictorial/sort/list";

	public static String getUrlPictorial() {
		return getHOST_SPACE() + URL_PICTORIAL;
	}

	/** 车系媒体列表 */
	private static final String URL_PICTORIAL_LIDT = "/v1/pictorial//list";

	public static String getUrlPictorialLidt() {
		return getHOST_SPACE() + URL_PICTORIAL_LIDT;
	}

	/** 分享 */
	private static final String URL_SHARE_DONGTAI = "http://www.carshare.example/api/thread/getHtml";

	/**
	 * Returns a fixed absolute URL. No host field is involved, so none of the setters can redirect
	 * it.
	 */
	public static String getUrlShareDongtai() {
		return URL_SHARE_DONGTAI;
	}

	/** space/activity/look */
	private static final String URL_NEAR_DETAIL_ACTIVITY_LOOK = "/v1/space/activity/look";

	/**
	 * Returns the same URL as getUrlNearActivityLook, built from a different constant.
	 */
	public static String getUrlNearDetailActivityLook() {
		return getHOST_SPACE() + URL_NEAR_DETAIL_ACTIVITY_LOOK;
	}

	/** space/activity/lookCancel */
	private static final String URL_NEAR_DETAIL_ACTIVITY_LOOK_CANCEL = "/v1/space/activity/lookCancel";

	public static String getUrlNearDetailActivityCancelLook() {
		return getHOST_SPACE() + URL_NEAR_DETAIL_ACTIVITY_LOOK_CANCEL;
	}

	/** space/activity/like */
	private static final String URL_NEAR_DETAIL_ACTIVITY_LIKE = "/v1/space/activity/like";

	/**
	 * Returns the same URL as getUrlNearActivityLike, built from a different constant.
	 */
	public static String getUrlNearDetailActivityLike() {
		return getHOST_SPACE() + URL_NEAR_DETAIL_ACTIVITY_LIKE;
	}

	/** space/activity/searchJoin */
	private static final String URL_JOIN_ACTIVITY_IMAGE = "/v1/space/activity/searchJoin";

	public static String getUrlJoinActImage() {
		return getHOST_SPACE() + URL_JOIN_ACTIVITY_IMAGE;
	}

	/** space/activity/searchLook */
	private static final String URL_GUANZHU_ACTIVITY_IMAGE = "/v1/space/activity/searchLook";

	public static String getUrlGuanzhuActImage() {
		return getHOST_SPACE() + URL_GUANZHU_ACTIVITY_IMAGE;
	}

	// 空间动态
	/** 首页加载空间动态 */
	private static final String URL_SPACE_THREAD_SEARCH = "/v1/space/thread/listIndividual";

	/**
	 * Thread listing variants differ only in the last path segment (listIndividual, listFriend,
	 * listByNiuren, listByCarSeries, listByIdol, listByArea), all on the space host.
	 */
	public static String getUrlSpaceThreadSearch() {
		return getHOST_SPACE() + URL_SPACE_THREAD_SEARCH;
	}

	/** 搜索特定空间动态 */
	private static final String URL_SPACE_THREAD_CAR_CIRCLE_SEARCH = "/v1/space/thread/listFriend";

	public static String getUrlSpaceThreadCarCircleSearch() {
		return getHOST_SPACE() + URL_SPACE_THREAD_CAR_CIRCLE_SEARCH;
	}

	/** 搜索特定空间动态 */
	private static final String URL_SPACE_THREAD_NIUREN_SEARCH = "/v1/space/thread/listByNiuren";

	/**
	 * Although the path mentions niuren, it is a space-host thread listing:
	 * "S/v1/space/thread/listByNiuren" for space host "S".
	 */
	public static String getUrlNiurenSearch() {
		return getHOST_SPACE() + URL_SPACE_THREAD_NIUREN_SEARCH;
	}

	/** 在空间发表动态 */
	private static final String URL_SPACE_THREAD_ADD = "/v1/space/thread/add";

	public static String getUrlSpaceThreadAdd() {
		return getHOST_SPACE() + URL_SPACE_THREAD_ADD;
	}

	/** 在空间删除动态 */
	private static final String URL_SPACE_THREAD_DELETE = "/v1/space/thread/deleteSelf";

	public static String getUrlSpaceThreadDelete() {
		return getHOST_SPACE() + URL_SPACE_THREAD_DELETE;
	}

	/** 在空间添加点赞 */
	private static final String URL_SPACE_THREAD_PRAISE = "/v1/space/thread/like";

	public static String getUrlSpaceThreadPraise() {
		return getHOST_SPACE() + URL_SPACE_THREAD_PRAISE;
	}

	/** 取消点赞 */
	private static final String URL_SPACE_CANCEL_THREAD_PRAISE = "/v1/space/thread/cancelLike";

	public static String getUrlSpaceCancelThreadPraise() {
		return getHOST_SPACE() + URL_SPACE_CANCEL_THREAD_PRAISE;
	}

	/** 获取特定文章详情 */
	private static final String URL_SPACE_THREAD_DETAIL = "/v1/space/thread/detail/get";

	public static String getUrlSpaceThreadDetail() {
		return getHOST_SPACE() + URL_SPACE_THREAD_DETAIL;
	}

	/**** 根据群id获取群成员的信息列表 */
	private static final String URL_GROUP_MEMBER_GET = "/v1/group/member/get";

	/**
	 * This member lookup sits among the space entries but reads the IM host, giving
	 * "I/v1/group/member/get" for IM host "I".
	 */
	public static String getUrlGroupMemberGet() {
		return getHOST_IM() + URL_GROUP_MEMBER_GET;
	}

	/** 搜索特定空间动态 根据车系查找 */
	private static final String URL_SPACE_THREAD_CHEXI_SEARCH = "/v1/space/thread/listByCarSeries";

	public static String getUrlMyGuanzhuChexiSearch() {
		return getHOST_SPACE() + URL_SPACE_THREAD_CHEXI_SEARCH;
	}

	/** 搜索特定空间动态 根据关注列表查找 */
	private static final String URL_SPACE_THREAD_GUANZHU_SEARCH = "/v1/space/thread/listByIdol";

	public static String getUrlGuanzhuSearch() {
		return getHOST_SPACE() + URL_SPACE_THREAD_GUANZHU_SEARCH;
	}

	/** 搜索特定空间动态 根据同城查找 */
	private static final String URL_SPACE_THREAD_REMEN_CITY_SEARCH = "/v1/space/thread/listByArea";

	public static String getUrlRemenCitySearch() {
		return getHOST_SPACE() + URL_SPACE_THREAD_REMEN_CITY_SEARCH;
	}

	/** 空间相册列表查询 */
	private static final String URL_SPACE_THREAD_GET_BG_LIST = "/v1/space/album/list";

	public static String getUrlSpaceThreadGetBgList() {
		return getHOST_SPACE() + URL_SPACE_THREAD_GET_BG_LIST;
	}

	/** 根据相册列表，获取背景图片 */
	private static final String URL_SPACE_THREAD_GET_BG = "/v1/space/album/get";

	/**
	 * Album listing and album get share the "/v1/space/album" prefix on the space host; the upload
	 * getter below adds "/upload" to the same prefix.
	 */
	public static String getUrlSpaceThreadGetBg() {
		return getHOST_SPACE() + URL_SPACE_THREAD_GET_BG;
	}
	/** 空间转发动态 */
	private static final String URL_SPACE_THREAD_REPOST = "/v1/space/thread/repost";

	public static String getUrlSpaceThreadRepost() {
		return getHOST_SPACE() + URL_SPACE_THREAD_REPOST;
	}
	/** 空间动态评论 */
	private static final String URL_SPACE_THREAD_REMARK = "/v1/space/thread/remark/add";

	public static String getUrlSpaceThreadRemark() {
		return getHOST_SPACE() + URL_SPACE_THREAD_REMARK;
	}
	/** 上传空间相册 */
	private static final String URL_SPACE_ALBUM_UPLOAD = "/v1/space/album/upload";

	public static String getUrlSpaceAlbumUpload() {
		return getHOST_SPACE() + URL_SPACE_ALBUM_UPLOAD;
	}

	// 附近活动
	/** 添加附近的活动 */
	private static final String URL_NEAR_ACTIVITY_ADD = "/v1/space/activity/add";

	/**
	 * Both this getter and getUrlNearActivityAdd read the same constant, so they always return
	 * equal strings.
	 */
	public static String getUrlAddNearbyActivities() {
		return getHOST_SPACE() + URL_NEAR_ACTIVITY_ADD;
	}

	/**
	 * Same result as getUrlAddNearbyActivities.
	 */
	public static String getUrlNearActivityAdd() {
		return getHOST_SPACE() + URL_NEAR_ACTIVITY_ADD;
	}

	/** 查询附近的活动 */
	private static final String URL_NEAR_ACTIVITY_SEARCH = "/v1/space/activity/nearby";

	/**
	 * With space host "S" nearby activities resolve to "S/v1/space/activity/nearby".
	 */
	public static String getUrlSearchNearbyActivities() {
		return getHOST_SPACE() + URL_NEAR_ACTIVITY_SEARCH;
	}

	/** 活动详情 */
	private static final String URL_NEAR_ACTIVITY_DETAIL = "/v1/space/activity/get";

	public static String getUrlNearActivityDetail() {

		return getHOST_SPACE() + URL_NEAR_ACTIVITY_DETAIL;
	}

	/** 活动评论 */
	private static final String URL_NEAR_ACTIVITY_REMARK = "/v1/space/activity/remark";

	public static String getUrlNearActivityRemark() {

		return getHOST_SPACE() + URL_NEAR_ACTIVITY_REMARK;
	}

	/** 参与活动 **/
	private static final String URL_NEAR_ACTIVITY_JOIN = "/v1/space/activity/join";

	/**
	 * Returns the same URL as getUrlNearActivityMyjoin, since the two constants hold identical
	 * text.
	 */
	public static String getUrlNearActivityJoin() {

		return getHOST_SPACE() + URL_NEAR_ACTIVITY_JOIN;
	}

	/** 活动点赞 **/
	private static final String URL_NEAR_ACTIVITY_LIKE = "/v1/space/activity/like";

	/**
	 * Yields "S/v1/space/activity/like" for space host "S", equal to getUrlNearDetailActivityLike.
	 */
	public static String getUrlNearActivityLike() {

		return getHOST_SPACE() + URL_NEAR_ACTIVITY_LIKE;
	}

	private static final String URL_NEAR_ACTIVITY_SHOUCANG = "";

	/** 查询我参加的活动 */
	private static final String URL_NEAR_ACTIVITY_MYSEARCH = "/v1/space/activity/search";

	public static String getUrlNearActivityMysearch() {

		return getHOST_SPACE() + URL_NEAR_ACTIVITY_MYSEARCH;
	}

	/** 参加活动 */
	private static final String URL_NEAR_ACTIVITY_MYJOIN = "/v1/space/activity/join";

	/**
	 * Same URL as getUrlNearActivityJoin.
	 */
	public static String getUrlNearActivityMyjoin() {

		return getHOST_SPACE() + URL_NEAR_ACTIVITY_MYJOIN;
	}

	/** 取消活动 */
	private static final String URL_NEAR_ACTIVITY_MYCANCEL = "/v1/space/activity/joinCancel";

	/**
	 * The cancel path is "joinCancel", the counterpart of the join path, on the same space host.
	 */
	public static String getUrlNearActivityMyCancel() {

		return getHOST_SPACE() + URL_NEAR_ACTIVITY_MYCANCEL;
	}

	/** 活动好友列表 **/
	private static final String URL_NEAR_ACTIVITY_LISTFRIEND = "/v1/space/activity/listFriend";

	public static String getUrlNearActivityListfriend() {

		return getHOST_SPACE() + URL_NEAR_ACTIVITY_LISTFRIEND;
	}

	/** 关注活动 **/
	private static final String URL_NEAR_ACTIVITY_LOOK = "/v1/space/activity/look";

	/**
	 * Yields "S/v1/space/activity/look", equal to getUrlNearDetailActivityLook.
	 */
	public static String getUrlNearActivityLook() {

		return getHOST_SPACE() + URL_NEAR_ACTIVITY_LOOK;
	}

	/** 车系订阅 */
	private static final String URL_SPACE_THREAD_CARSERIES_DINGYUE = "/v1/space/carSeries/sub";

	/**
	 * Car series subscription here uses "/v1/space/carSeries". The home getters use
	 * "/v1/space/keyword/carSeries", a different path on the same host.
	 */
	public static String getUrlAddCarseriesDingyue() {

		return getHOST_SPACE() + URL_SPACE_THREAD_CARSERIES_DINGYUE;
	}

	/** 车系取消订阅 */
	private static final String URL_SPACE_THREAD_CARSERIES_QUXIAODINGYUE = "/v1/space/carSeries/unsub";

	public static String getUrlAddCarseriesQuxiaoDingyue() {

		return getHOST_SPACE() + URL_SPACE_THREAD_CARSERIES_QUXIAODINGYUE;
	}

	/** 查询车系订阅列表 */
	private static final String URL_SPACE_THREAD_CARSERIES_LIST = "/v1/space/carSeries/list";

	public static String getUrlAddCarseriesList() {

		return getHOST_SPACE() + URL_SPACE_THREAD_CARSERIES_LIST;
	}

	// -------------------------------------------------------------------------------

	/********************* niuren *****************/
	private static String HOST_NIUREN = AppPrefs.getNiuRenHost();

	/**
	 * Returns the niuren host, which the niuRen getters and getUrlHomeMoveNiuyu read on each call.
	 */
	public static String getHOST_NIUREN() {
		return HOST_NIUREN;
	}
	
	/**
	 * Stores the niuren host as given. The fixed share URL in getUrlSharePniuyu ignores it.
	 */
	public static void setHOST_NIUREN(String host){
		HOST_NIUREN = host;
	}

	/** 获取牛人信讯分类 **/
	private static final String URL_DICTION_ARY = "/v1/niuRen/infoSort/list";

	public static String getUrlDictionAry() {
		return getHOST_NIUREN() + URL_DICTION_ARY;
	}

	/** 订阅牛语分类 **/
	private static final String URL_DINGYUE_SORT_ = "/v1/niuRen/infoSort/sub";

	public static String getUrlDingyueSort() {
		return getHOST_NIUREN() + URL_DINGYUE_SORT_;
	}

	/** 根据分类订阅牛语列表 ***/
	private static final String URL_NIUREN_SUB = "/v1/niuRen/sub";

	/**
	 * Returns the same URL as getUrlNiurenNiuyu; both constants hold "/v1/niuRen/sub".
	 */
	public static String getUrlNiurenSub() {
		return getHOST_NIUREN() + URL_NIUREN_SUB;
	}

	/** 订阅牛人 */
	private static final String URL_NIUREN_NIUYU = "/v1/niuRen/sub";

	/**
	 * Same string as getUrlNiurenSub for any niuren host value.
	 */
	public static String getUrlNiurenNiuyu() {
		return getHOST_NIUREN() + URL_NIUREN_NIUYU;
	}

	/** 牛人订阅车系 */
	private static final String URL_NIUREN_CARSERIES_SUB = "/v1/niuRen/carSeries/sub";

	/**
	 * Subscribe and cancel for car series use "sub" and "cancel" under "/v1/niuRen/carSeries";
	 * brand cancel below uses "/v1/niuRen/brand".
	 */
	public static String getUrlNiurenCarseriesSub() {
		return getHOST_NIUREN() + URL_NIUREN_CARSERIES_SUB;
	}

	/** 取消牛人订阅车系 */
	private static final String URL_NIUREN_CARSERIES_CANNEL = "/v1/niuRen/carSeries/cancel";

	public static String getUrlNiurenCarseriesCannel() {
		return getHOST_NIUREN() + URL_NIUREN_CARSERIES_CANNEL;
	}

	/** 查询订阅车系列表 */
	private static final String URL_NIUREN_CARSERIES_LIST = "/v1/niuRen/carSeries/list";

	public static String getUrlNiurenCarseriesList() {
		return getHOST_NIUREN() + URL_NIUREN_CARSERIES_LIST;
	}

	/** 查看牛人、牛语信息 */
	private static final String URL_NIUREN_CARSERIES_READ = "/v1/niuRen/info/view";

	public static String getUrlNiurenCarseriesRead() {
		return getHOST_NIUREN() + URL_NIUREN_CARSERIES_READ;
	}

	/** 牛人申请 */
	private static final String URL_NIUREN_APPLY = "/v1/niuRen/apply";

	public static String getUrlNiurenApply() {
		return getHOST_NIUREN() + URL_NIUREN_APPLY;
	}

	/** 牛人牛语搜索 */
	private static final String URL_NIUREN_FULL_SOUSUO = "/v1/niuRen/info/searchFull";

	public static String getUrlNiurenFullSousuo() {
		return getHOST_NIUREN() + URL_NIUREN_FULL_SOUSUO;
	}

	/** 取消牛人 */
	private static final String URL_NIUREN_CANCEL = "/v1/niuRen/cancel";

	public static String getUrlNiurenCancel() {
		return getHOST_NIUREN() + URL_NIUREN_CANCEL;
	}

	/** 牛语排行 */
	private static final String URL_NIUREN_INFOHOST = "/v1/niuRen/info/rank";

	public static String getUrlNiurenInfohost() {
		return getHOST_NIUREN() + URL_NIUREN_INFOHOST;
	}

	/** 取消牛人订阅品牌 */
	private static final String URL_NIUREN_CARPINPAI_CANCEL = "/v1/niuRen/brand/cancel";

	public static String getUrlNiurenCarPinPaiCannel() {
		return getHOST_NIUREN() + URL_NIUREN_CARPINPAI_CANCEL;
	}

	/** 获取牛人信息 */
	private static final String URL_NIUREN_LIST = "/v1/niuRen/list";

	public static String getUrlNiurenList() {
		return getHOST_NIUREN() + URL_NIUREN_LIST;
	}

	/** 牛人分享 */
	private static final String URL_SHARE_PNIUYU = "http://www.carshare.example/api/info/getHtml";

	/**
	 * A fixed absolute URL that no setter can change, unlike getUrlNiurenInfoGethtml, which builds
	 * a getHtml path on the niuren host.
	 */
	public static String getUrlSharePniuyu() {
		return URL_SHARE_PNIUYU;
	}

	/** 查询牛语列表 */
	private static final String URL_NIUREN_INFO_CHA = "/v1/niuRen/info/list";

	public static String getUrlNiurenInfoCha() {
		return getHOST_NIUREN() + URL_NIUREN_INFO_CHA;
	}

	/** 获取信息(牛语)集合 **/
	private static final String URL_NIUREN_INFO_FIRST = "/v1/niuRen/info/first";

	public static String getUrlNiurenInfoFirst() {
		return getHOST_NIUREN() + URL_NIUREN_INFO_FIRST;
	}

	/** 获取信息（牛语）内容 **/
	private static final String URL_NIUREN_INFO_GET = "/v1/niuRen/info/get";

	public static String getUrlNiurenInfoGet() {
		return getHOST_NIUREN() + URL_NIUREN_INFO_GET;
	}

	/** 牛人的搜索 */
	private static final String URL_NIUREN_SOUSUO = "/v1/niuRen/search";

	public static String getUrlNiurenSousuo() {
		return getHOST_NIUREN() + URL_NIUREN_SOUSUO;
	}

	/** 搜索信息(牛语) **/
	private static final String URL_NIUREN_INFO_SEARCH = "/v1/niuRen/info/search";

	public static String getUrlNiuyuSearch() {
		return getHOST_NIUREN() + URL_NIUREN_INFO_SEARCH;
	}

	/** 获取信息（牛语）内容 **/
	private static final String URL_NIUREN_INFO_GETHTML = "/v1/niuRen/info/getHtml";

	/**
	 * Built on the niuren host, for example "N/v1/niuRen/info/getHtml" for host "N".
	 */
	public static String getUrlNiurenInfoGethtml() {
		return getHOST_NIUREN() + URL_NIUREN_INFO_GETHTML;
	}

	/** 获取信息(牛语)评论 **/
	private static final String URL_NIUREN_INFO_REMARK_SEARCH = "/v1/niuRen/info/remark/search";

	public static String getUrlNiuyuRemarkSearch() {
		return getHOST_NIUREN() + URL_NIUREN_INFO_REMARK_SEARCH;
	}

	/** 牛语评论 */
	private static final String URL_NIUREN_INFO_REMARK_ADD = "/v1/niuRen/info/remark/add";

	public static String getUrlNiurenInfoRemarkAdd() {
		return getHOST_NIUREN() + URL_NIUREN_INFO_REMARK_ADD;
	}

	/** 牛语评论回复 */
	private static final String URL_NIUREN_INFO_HUIFU_ADD = "/v1/niuRen/info/remark2/add";

	/**
	 * The reply path uses "remark2", a separate endpoint from the plain remark add above.
	 */
	public static String getUrlNiurenInfoHuifuAdd() {
		return getHOST_NIUREN() + URL_NIUREN_INFO_HUIFU_ADD;
	}

	/** 查询热门牛人 */
	private static final String URL_NIUREN_INFO_SEARCHSUB = "/v1/niuRen/info/searchSub";

	public static String getUrlNiurenInfoSearchsub() {
		return getHOST_NIUREN() + URL_NIUREN_INFO_SEARCHSUB;
	}

	/** 查询牛语阅读数，评论数 */
	private static final String URL_NIUREN_READ_REMARK_COUNT = "/v1/niuRen/info/getHead";

	public static String getUrlNiurenReadAndRemarkCount() {
		return getHOST_NIUREN() + URL_NIUREN_READ_REMARK_COUNT;
	}

	// -------------------------------------------------------------------------------

	/********************* resource *****************/
	private static String HOST_RESCOURCE = AppPrefs.getResourceHost();

	/**
	 * Returns the resource host as is; no path is appended to it in this class.
	 */
	public static String getHOST_RESCOURCE() {
		return HOST_RESCOURCE;
	}

	/**
	 * Replaces the resource host without checks, and only the in-memory static field changes.
	 */
	public static void setHOST_RESCOURCE(String host){
		HOST_RESCOURCE = host;
	}
}
