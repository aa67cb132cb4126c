/*
 * Caches relation lists per account and relation type in front of a relation-list DAO. The cache
 * key is the account id joined with the type id. Writes go to the DAO first and then evict the
 * matching key, so the next read reloads the list. A second, 10-entry cache holds one in-memory
 * personal-sort list per logged-in account, which is never written to the DAO.
 */
package com.evvaro.chemi.entity.cache;

import com.evvaro.chemi.db.dao.RelationListStoreDao;
import com.evvaro.chemi.db.dao2.IndividualRelationDaoImpl;
import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.ConvertUtils;

import java.util.List;

public class CacheIndividualPersonalSortListManager {

	public static CacheIndividualPersonalSortListManager instance;
	private static RelationListStoreDao individualPersonalSortListDao;

	/**
	 * Keys are the account id followed directly by the type id; for example account "1001" with
	 * type id 2 gives "10012".
	 */
	private static final LRUCache<String, IndividualRelationList> individualRelationsCache = new LRUCache<String, IndividualRelationList>(
			800);

	static {
		individualRelationsCache.setMaxLifeTime(24 * 60 * 60 * 1000l);
	}
	

	private CacheIndividualPersonalSortListManager() {
	}

	public static synchronized CacheIndividualPersonalSortListManager getInstance() {
		if (instance == null) {
			instance = new CacheIndividualPersonalSortListManager();
			individualPersonalSortListDao = IndividualRelationDaoImpl.getInstance();
		}
		return instance;
	}

	public IndividualRelationList getIndividualRelations(String userAccountId, RelationType type) {
		IndividualRelationList individualRelationList = null;
		if (userAccountId == null) {
			individualRelationList = null;
		} else {

			// Read-through lookup: on a miss the DAO entry is fetched and cached, but a null
			// result is not cached.
			individualRelationList = individualRelationsCache.get(userAccountId.toString() + type.getId());
			if (individualRelationList == null) {
				individualRelationList = individualPersonalSortListDao.getRelationListEntry(userAccountId, type);
				if (individualRelationList != null) {
					individualRelationsCache.put(userAccountId.toString() + type.getId(), individualRelationList);
				}
			}
		}
		return individualRelationList;
	}

	/**
	 * Unlike individualRelationsCache, this cache gets no max life time in this class.
	 */
	private static final LRUCache<String, List<IndividualVO>> personalSortIndividualsCache = new LRUCache<String, List<IndividualVO>>(
			10);
	private static final String PERSONALSORT = "personalSort";

	/**
	 * Keyed by the current account id plus "personalSort", so each login keeps its own list.
	 * Nothing is stored when no account id is set.
	 */
	public void savePersonalSortIndividuals(List<IndividualVO> individuals) {
		String accountId = AppPrefs.getAccountId();
		if (accountId != null) {
			personalSortIndividualsCache.put(accountId + PERSONALSORT, individuals);
		}
	}

	public List<IndividualVO> getPersonalSortIndividuals() {
		String accountId = AppPrefs.getAccountId();
		return personalSortIndividualsCache.get(accountId + PERSONALSORT);
	}

	/**
	 * The DAO rows are deleted first, then the cached list for the same key is evicted.
	 */
	public void removeIndividualRelations(String userAccountId, RelationType type) {
		if (userAccountId != null) {
			individualPersonalSortListDao.deleteRelationEntries(userAccountId, type);
			individualRelationsCache.remove(userAccountId.toString() + type.getId());
		}
	}

	/**
	 * Updates the entries' type in the DAO only, so a cached list can stay stale until it expires.
	 */
	public void updateIndividualRelations(String userAccountId, RelationType relationType) {
		if (userAccountId != null) {
			individualPersonalSortListDao.updateRelationType(userAccountId, relationType);
		}
	}

	/**
	 * A null or empty list does nothing, so existing entries stay. Any exception is printed and
	 * swallowed, which can leave the old entries deleted without a replacement.
	 */
	public void updateOrAddRelationList(RelationType relationType, List<IndividualVO> individuals) {
		try {
			if (individuals != null && individuals.size() > 0) {
				String userAccountId = AppPrefs.getAccountId();
				// Old entries are deleted before the new list is saved, and the cache entry for
				// this key is evicted.
				individualPersonalSortListDao.deleteRelationEntries(userAccountId, relationType);
				individualRelationsCache.remove(userAccountId + relationType.getId());
				String[] userAccountIds = new String[individuals.size()];
				int index = 0;
				for (IndividualVO individual : individuals) {
					// Each individual is marked full and merged into the individual cache and DAO.
					// Its id is collected, and the ids are joined with commas, e.g. ["5","8"]
					// becomes "5,8".
					userAccountIds[index] = individual.getUserAccountId();
					individual.setIsFull(1);
					CacheIndividualManager.getInstance().updateIndividual(individual);
					index++;
				}
				IndividualRelationList relationList = new IndividualRelationList();
				// Login account and owner are both set to the current account id.
				relationList.setLoginAccount(AppPrefs.getAccountId());
				relationList.setUserAccountId(userAccountId);
				relationList.setType(relationType.getId());
				relationList.setAccountIds_(ConvertUtils.join(userAccountIds, ","));
				individualPersonalSortListDao.saveRelationListEntry(relationList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
