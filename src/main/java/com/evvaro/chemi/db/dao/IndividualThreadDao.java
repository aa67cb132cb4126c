package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.List;

/**
 * 跟个体帖子相关的数据库access处理
 */
public interface IndividualThreadDao {
	
	/**
	 * 取得个体帖子
	 * @param userAccountId 个体账号
	 * @param typeId 帖子类型
	 * @return
	 */
	public List<IndividualThreadVO> getThreads(String userAccountId, int typeId);
	/**
	 * 保存帖子
	 */
	public void addThread(String userAccountId, IndividualThreadVO threadVo, int typeId);

	/**
	 * Rows are keyed by account and typeId. The same thread saved under two types is stored and
	 * deleted separately.
	 */
	public void deleteThread(String userAccountId, IndividualThreadVO vo, int typeId);
}
