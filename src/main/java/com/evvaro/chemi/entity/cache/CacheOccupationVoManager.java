/*
 * Gives cached access to occupation records through a lazily created singleton whose static DAO is
 * set on first getInstance. Updates ignore null values and delegate saving to the DAO, and reads
 * return whatever the DAO's list holds.
 */
package com.evvaro.chemi.entity.cache;

import com.evvaro.chemi.db.dao.OccupationDao;
import com.evvaro.chemi.db.dao2.OccupationDaoImpl;
import com.evvaro.chemi.entity.OccupationVo;

import java.util.List;

public class CacheOccupationVoManager {
	
	public static CacheOccupationVoManager instance;
	private static OccupationDao occupationDao;

	/**
	 * The DAO is assigned only here, so other methods need a prior getInstance call.
	 */
	public static synchronized CacheOccupationVoManager getInstance() {
		if (instance == null) {
			instance = new CacheOccupationVoManager();
			occupationDao = OccupationDaoImpl.getInstance();
		}
		return instance;
	}

	public void updateOccupation(OccupationVo occupationVo) {
		if (occupationVo != null)
			occupationDao.saveOccupation(occupationVo);
	}
	
	public List<OccupationVo> getAllOccupations() {
		return occupationDao.getOccupations();
	}

}
