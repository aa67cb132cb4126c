package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.ChatVO;

import java.util.List;

/**
 * 跟个体聊天相关的数据库access处理
 */
public interface ChatDao {
	/**
	 * 获取用户聊天
	 * 
	 * @param myJid
	 *            当前登入用户的jid
	 * @param friendJid
	 *            要获取的聊天对方jid
	 * @param beforeTime
	 *            上次加载的最后一条聊天记录creationTime
	 * @param itemsCount
	 *            读取条数
	 * @return List<ChatVO>
	 */
	public List<ChatVO> getChats(String myJid, String friendJid,
			Long beforeTime, int itemsCount);

	/**
	 * chat单条入库
	 * 
	 * @param chat
	 */
	public void saveChat(final ChatVO chat);

	/**
	 * 获取最新一条聊天
	 * 
	 * @param jid
	 * @return
	 */
	public ChatVO getLastChat(String jid);

	/**
	 * 删除指定的聊天记录
	 * 
	 * @param loginAccount
	 * @param otherAccount
	 */
	public void deleteChat(String loginAccount, String otherAccount);

	/**
	 * @param chat
	 *            要更新的聊天记录
	 */
	public void updateChat(ChatVO chat);

	/**
	 * 把收到的所有聊天记录标为已读
	 */
	public void markAllChatsRead();

	/**
	 * 删除与该jid收发的超过30天的聊天信息
	 * 
	 * @param jid
	 *            聊天一方的jid
	 */
	public void deleteExpiredChats(String jid);

	/**
	 * 查询数据库中该账户(自己的)和与其他条用户获得的聊天记录
	 * 
	 * @param account
	 *            自己的账号
	 * @return 聊天记录
	 */
	public List<ChatVO> getChatsOf(String account);

	/**
	 * 查询数据库中全部的聊天记录
	 * 
	 * @return 全部聊天记录
	 */
	public List<ChatVO> getAllChats();

    /**
     * Separate from saveChat, which stores one record. Behaviour depends on the implementation.
     */
    public void addChat(ChatVO chatVO);
}
