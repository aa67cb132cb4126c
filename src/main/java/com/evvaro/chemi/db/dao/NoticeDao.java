package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.NoticeVO;

import java.util.List;

/**
 * 跟消息／通知相关的数据库access处理
 */
public interface NoticeDao {
	

	/**
	 * 获取用户通知
	 * 
	 * @param loginAccount
	 *            当前登入用户
	 * @return List<NoticeVO>
	 */
	public List<NoticeVO> getNotices(String loginAccount);
	/**
	 * Ignores the account and returns notices of all users.
	 */
	public List<NoticeVO> getAllNotices();
	public void saveNotice(final NoticeVO vo);
	/**
	 * Deletes by server messageId, not by local _ID.
	 */
	public void deleteNotice(String messageId);
	public void markAllNoticesRead();
	public boolean deleteExpiredNotices(String jid);
	/**
	 * 删除该房间的通知
	 * @param roomId
	 */
	public void deleteRoomNotices(String roomId);
	/**
	 * 根据消息类型拿相应的对象
	 * @param typeId
	 * @return
	 */
	public List<NoticeVO> getNoticesByType(String typeId);
	/**
	 * 把该发送者发来的通知标为已读
	 * @param fromJid
	 */
	public void markNoticesFromRead(String fromJid);
	/**
	 * 把该消息标为已拒绝
	 */
	public void markNoticeRejected(String messageId);
	/**
	 * 把该消息标为已接受
	 */
	public void markNoticeAccepted(String messageId);
}
