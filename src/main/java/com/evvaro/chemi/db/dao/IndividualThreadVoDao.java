package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.List;

/**
 * IndividualThreadVo对象数据库操作
 * 
 * ***/
public interface IndividualThreadVoDao {
	List<IndividualThreadVO> getThreadsByCreator(String accountId, String creatorId);

	/**
	 * 删除帖子
	 * ***/
	public void deleteThreadVo(String loginuseraccount,
			final IndividualThreadVO vo, int type);
	/**
	 * Matched by accountId and type. A mismatch updates nothing.
	 */
	public void updateThreadVo(String accountId, IndividualThreadVO vo, int type);
}
