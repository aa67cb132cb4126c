package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.Niuyu;

import java.util.List;

/**
 * 跟牛语相关的数据库access处理
 */
public interface NiuyuDao {
	/**
	 * 获取牛语列表
	 * @param loginaccount
	 * @param type
	 * @return
	 */
	public List<Niuyu> getNiuyus(String loginaccount, int type);
	/**
	 * 保存牛语
	 * @param niuyuVo
	 * @param type
	 */
	public void saveNiuyu(String loginaccount, Niuyu niuyuVo, int type);
}
