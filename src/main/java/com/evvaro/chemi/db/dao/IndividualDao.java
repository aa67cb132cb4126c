package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.IndividualVO;

/**
 * 跟个体相关的数据库access处理
 */
public interface IndividualDao {
	/**
	 * 获取指定个体信息 
	 * @param userAccountId
	 * @return
	 */
	public IndividualVO getIndividual(String userAccountId);
	
	/**
	 * 插入个体数据
	 * */
	public void saveIndividual(IndividualVO individualVO);
	
	/**
	 * 获取指定个体详细信息
	 * */
	public IndividualVO findIndividual(String userAccountId);
}
