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
	public void clearNotices();
	/**
	 * Lets callers skip duplicates before saveNotice, because the table does not enforce
	 * uniqueness.
	 */
	public boolean hasNotice(String messageId);
	/**
	 * 标为已读
	 * @param messageId
	 */
	public void markNoticeRead(String messageId);
	/**
	 * 根据消息类型拿相应的对象
	 * @param typeId
	 * @return
	 */
	public List<NoticeVO> getNoticesByType(String typeId);
	/**
	 * 根据消息类型删除相应的对象
	 * @param typeId
	 */
	public void deleteNoticesByType(String typeId);
	/**
	 * 把所有消息标为已读
	 */
	public void markAllNoticesRead(String loginAccount);
	/**
	 * 删除本账号下的所有消息内容
	 */
	public void clearNoticesOfAccount(String loginAccount);
}
