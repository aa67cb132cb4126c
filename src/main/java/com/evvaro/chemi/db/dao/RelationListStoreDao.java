package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;

/**
 * 跟个体关系相关的数据库access处理
 */
public interface RelationListStoreDao {
	/**
	 * Each entry holds one account's list for a single RelationType.
	 */
	void saveRelationListEntry(IndividualRelationList relationList);

	/**
	 * Deletes only the given account's entries of that one type.
	 */
	void deleteRelationEntries(String account, RelationType type);

	/**
	 * Returns the list for one account and type pair.
	 */
	IndividualRelationList getRelationListEntry(String loginAccount, RelationType type);

    /**
     * Sets the type of every entry of the account to the given type.
     */
    void updateRelationType(String loginAccount, RelationType type);
}
