/*
 * Passes IndividualThreadVO reads and saves straight to its DAO with no cache. getInstance must
 * run first, since it assigns the DAO.
 */
package com.evvaro.chemi.entity.cache;

import com.evvaro.chemi.db.dao2.IndividualThreadVODao;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.List;

public class CacheIndividualThreadVoManager {

	public static CacheIndividualThreadVoManager instance;

	private static IndividualThreadVODao individualThreadVODao;

	public static synchronized CacheIndividualThreadVoManager getInstance() {
		if (instance == null) {
			instance = new CacheIndividualThreadVoManager();
			individualThreadVODao = IndividualThreadVODao.getInstance();
		}
		return instance;
	}


	/**
	 * Queries the DAO on every call.
	 */
	public List<IndividualThreadVO> getAllIndividualThreadVOs() {
		return individualThreadVODao.queryAll();
	}

	/**
	 * Ignores null and saves anything else.
	 */
	public void updateIndividualThreadVO(IndividualThreadVO individualThread) {
		if (individualThread != null) {
			individualThreadVODao.saveIndividualThreadVO(individualThread);
		}
	}
}
