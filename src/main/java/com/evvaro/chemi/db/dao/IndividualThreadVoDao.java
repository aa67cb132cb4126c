package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.List;

/**
 * IndividualThreadVo对象数据库操作
 * 
 * ***/
public interface IndividualThreadVoDao {
	/**
	 * kind is a String here, while deleteThreadVo takes an int type, so callers must use the same
	 * string form.
	 */
	List<IndividualThreadVO> getThreadsByKind(String loginuseraccount, String kind);

	/**
	 * 删除帖子
	 * ***/
	public void deleteThreadVo(String loginuseraccount,
			final IndividualThreadVO vo, int type);
	/**
	 * Matched by accountId and kind. A mismatch updates nothing.
	 */
	public void updateThreadVo(String accountId, IndividualThreadVO vo, int kind);
}
