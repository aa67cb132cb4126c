/*
 * Caches relation lists per account and relation type in front of the RelationListDao, using the
 * account id joined with the type id as the key. Reads fill the cache on a miss. Deletes and
 * replacements go to the DAO and then evict the key. A separate 10-entry cache hands a
 * nearby-individuals list from one screen to another: put stores it under the current account, and
 * popup returns it once and removes it.
 */
package com.evvaro.chemi.entity.cache;

import com.evvaro.chemi.db.dao.IndividualDao;
import com.evvaro.chemi.db.dao.RelationListDao;
import com.evvaro.chemi.db.dao2.IndividualDaoImpl;
import com.evvaro.chemi.db.dao2.IndividualRelationListDao;
import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.ConvertUtils;

import java.util.List;

public class CacheIndividualRelationListManager {

	public static CacheIndividualRelationListManager instance;
	private static RelationListDao individualRelationListDao;
	private static IndividualDao individualDao;

	private static final LRUCache<String, IndividualRelationList> individualRelationsCache = new LRUCache<String, IndividualRelationList>(
			800);

	static {
		individualRelationsCache.setMaxLifeTime(24 * 60 * 60 * 1000l);
		// The individual DAO is assigned when the class is initialised, while the relation DAO is
		// assigned only on the first getInstance call.
		individualDao = IndividualDaoImpl.getInstance();
	}

	private CacheIndividualRelationListManager() {
	}

	public static synchronized CacheIndividualRelationListManager getInstance() {
		if (instance == null) {
			instance = new CacheIndividualRelationListManager();
			individualRelationListDao = IndividualRelationListDao.getInstance();
		}
		return instance;
	}

	public IndividualRelationList getIndividualRelations(String userAccountId, RelationType type) {
		IndividualRelationList individualRelationList = null;
		if (userAccountId == null) {
			individualRelationList = null;
		} else {

			// A key such as account "1001" with type id 2 becomes "10012". A miss loads from the
			// DAO and caches only a non-null list.
			individualRelationList = individualRelationsCache.get(userAccountId.toString() + type.getId());
			if (individualRelationList == null) {
				individualRelationList = individualRelationListDao.getRelationList(userAccountId, type);
				if (individualRelationList != null) {
					individualRelationsCache.put(userAccountId.toString() + type.getId(), individualRelationList);
				}
			}
		}
		return individualRelationList;
	}

	private static final LRUCache<String, List<IndividualVO>> nearbyIndividualsCache = new LRUCache<String, List<IndividualVO>>(
			10);
	private static final String RELATIONTYPE = "relationType";

	/**
	 * Removes the entry after reading it, so a second call returns null until
	 * putNearbyIndividuals4welcomeActivity stores a new list.
	 */
	public List<IndividualVO> popupNearbyIndividuals4welcomeActivity() {
		String accountId = AppPrefs.getAccountId();
		List<IndividualVO> individualRelationList = nearbyIndividualsCache.get(accountId + RELATIONTYPE);
		nearbyIndividualsCache.remove(accountId + RELATIONTYPE);
		return individualRelationList;
	}

	public void putNearbyIndividuals4welcomeActivity(List<IndividualVO> individualRelationList) {
		String accountId = AppPrefs.getAccountId();
		if (accountId != null) {
			nearbyIndividualsCache.put(accountId + RELATIONTYPE, individualRelationList);
		}
	}

	/**
	 * The DAO rows are deleted first, then the matching cache key is evicted.
	 */
	public void removeIndividualRelations(String userAccountId, RelationType type) {
		if (userAccountId != null) {
			individualRelationListDao.deleteRelations(userAccountId, type);
			individualRelationsCache.remove(userAccountId.toString() + type.getId());
		}
	}

	/**
	 * Only the DAO is updated, so a cached entry under the same key can still be returned.
	 */
	public void updateIndividualRelations(String userAccountId, RelationType relationType) {
		if (userAccountId != null) {
			individualRelationListDao.updateRelationType(userAccountId, relationType);
		}
	}

	/**
	 * Null or empty input is a no-op. Exceptions are printed and swallowed after any deletion
	 * already done.
	 */
	public void updateOrAddRelationList(RelationType relationType, List<IndividualVO> individuals) {
		try {
			if (individuals != null && individuals.size() > 0) {
				String userAccountId = AppPrefs.getAccountId();
				// The cached list for this key is evicted so getIndividualRelations reads the new
				// list.
				individualRelationListDao.deleteRelations(userAccountId, relationType);
				individualRelationsCache.remove(userAccountId + relationType.getId());
				String[] userAccountIds = new String[individuals.size()];
				int index = 0;
				// Each individual is marked full and saved through CacheIndividualManager. Its id
				// goes into a comma-joined string, e.g. "5,8". Unlike the personal-sort manager,
				// no login account is set on the saved list.
				for (IndividualVO individual : individuals) {
					userAccountIds[index] = individual.getUserAccountId();
					individual.setIsFull(1);
					CacheIndividualManager.getInstance().updateIndividual(individual);
					index++;
				}
				IndividualRelationList relationList = new IndividualRelationList();
				relationList.setUserAccountId(userAccountId);
				relationList.setType(relationType.getId());
				relationList.setAccountIds_(ConvertUtils.join(userAccountIds, ","));
				individualRelationListDao.saveRelationList(relationList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
