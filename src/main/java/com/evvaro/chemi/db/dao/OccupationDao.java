/*
 * Reads the stored occupation list and saves occupations one at a time.
 */
package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.OccupationVo;

import java.util.List;

/**
 * 职业库dao
 * 
 * ***/
public interface OccupationDao {
	List<OccupationVo> getOccupations();
	/**
	 * 存储
	 * ***/
	public void saveOccupation(final OccupationVo occVo);
}
