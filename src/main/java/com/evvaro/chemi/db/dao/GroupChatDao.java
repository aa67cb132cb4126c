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
	 * @param roomId
	 *            房间ID
	 * @param beforeTime
	 *            只取此时间之前的聊天记录
	 * @return
	 */
	List<GroupChatVO> getGroupChats(String roomId, Long beforeTime);

	/**
	 * 保存聊天记录
	 * 
	 * @param vo
	 */
	public void updateGroupChat(GroupChatVO vo);
	/**
	 * @param vo
	 *            要保存的聊天记录
	 */
	public boolean addGroupChatIfAbsent(GroupChatVO vo);

	/**
	 * Removes every group chat of this room saved under the current login account.
	 */
	public void deleteGroupChats(String roomId);

	/**
	 * Looks up by the room id alone, unlike getGroupChat, which also takes a messageId.
	 */
	public GroupChatVO findGroupChat(String roomId);

	/**
	 * 获取群聊天数据库中的所有信息
	 * 
	 * @return 放回一个存有群聊天数据信息的List
	 */
	public List<GroupChatVO> getAllGroupChats();

	List<GroupChatVO> getGroupChatsOf(String roomId);

	/**
	 * 查询数据库中所有的群聊天记录
	 * 
	 * @return 群聊天记录的List
	 */
	public List<GroupChatVO> getGroupChatList();
	public GroupChatVO getGroupChat(String roomId, String messageId);

    /**
     * What makes a chat active is left to the implementation.
     */
    public List<GroupChatVO> getActiveGroupChats();
}
