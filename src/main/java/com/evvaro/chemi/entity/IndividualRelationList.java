/*
 * Holds account ids, both as an array and as a separate string, plus a login account, a user
 * account id and an int type. The nested RelationType enum pairs ids 1 to 6 with labels and can
 * look up a label by id.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 车米 - 个人列表
 */
public class IndividualRelationList implements Serializable {

	private static final long serialVersionUID = 6108423591829815458L;
	
	/**
	 * The array and accountIds_ are separate fields, so setting one does not fill or update the
	 * other.
	 */
	private String[] accountIds;
	private String accountIds_;
	private String loginAccount;
	private int type;
	private String userAccountId;
	
	// 列表类别
	public static enum RelationType {
		
		idol(1, "偶像列表"), fans(2, "粉丝列表"), friend(3, "好友列表"), black(4, "黑名单"), nearby(5, "附近"), personSort(6, "人气榜");
		
		protected int id;
		protected String nick;
		
		private RelationType(int id, String nick) {
			this.id = id;
			this.nick = nick;
		}
		
		/**
		 * Scans the constants in declaration order and returns the first label whose id matches:
		 * nick(2) gives 粉丝列表, and an unknown id such as 7 gives null.
		 */
		public static String nick(int id) {
			String nick = null;
			RelationType[] relationTypes = RelationType.values();
			for (int i = 0; i < relationTypes.length; i++) {
				if (relationTypes[i].getId() == id) {
					nick = relationTypes[i].getNick();
					break;
				}
			}
			return nick;
		}

		public int getId() {
			return id;
		}

		public String getNick() {
			return nick;
		}

		/**
		 * Enum constants are single shared instances, so a setter call changes the id or label
		 * everywhere in the process and alters what nick(int) finds.
		 */
		public void setId(int id) {
			this.id = id;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}
	}
	
	public String[] getAccountIds() {
		return accountIds;
	}

	public String getAccountIds_() {
		return accountIds_;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public int getType() {
		return type;
	}

	public String getUserAccountId() {
		return userAccountId;
	}

	public void setAccountIds(String[] accountIds) {
		this.accountIds = accountIds;
	}

	public void setAccountIds_(String accountIds_) {
		this.accountIds_ = accountIds_;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserAccountId(String userAccountId) {
		this.userAccountId = userAccountId;
	}
}
