package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.GroupChatVO;

import java.util.List;

/**
 * 跟群组聊天相关的数据库access处理
 */
public interface GroupChatDao {

	/**
	 * 获取群组聊天内容
	 * 
	 * @param loginAccount
	 *            自己的ID
	 * @param roomId
	 *            房间ID
	 * @return
	 */
	List<GroupChatVO> getGroupChats(String loginAccount, Long roomId);

	/**
	 * 保存聊天记录
	 * 
	 * @param vo
	 */
	public void updateGroupChat(GroupChatVO vo);
	/**
	 * @param vo
	 *            要查找的聊天记录
	 */
	public boolean hasGroupChat(GroupChatVO vo);

	/**
	 * Removes every group chat saved under this login account.
	 */
	public void deleteGroupChats(String loginAccount);

	/**
	 * Looks up by a single account string, unlike getGroupChat, which also takes a roomId.
	 */
	public GroupChatVO findGroupChat(String account);

	/**
	 * 获取群聊天数据库中的所有信息
	 * 
	 * @return 放回一个存有群聊天数据信息的List
	 */
	public List<GroupChatVO> getAllGroupChats();

	List<GroupChatVO> getGroupChatsOf(String account);

	/**
	 * 查询数据库中所有的群聊天记录
	 * 
	 * @return 群聊天记录的List
	 */
	public List<GroupChatVO> getGroupChatList();
	/**
	 * roomId is a String here, but getGroupChats takes a Long, so callers must convert it.
	 */
	public GroupChatVO getGroupChat(String loginAccount, String roomId);

    /**
     * What makes a chat active is left to the implementation.
     */
    public List<GroupChatVO> getActiveGroupChats();
}
