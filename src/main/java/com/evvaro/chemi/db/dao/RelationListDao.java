package com.evvaro.chemi.db.dao;

import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;

/**
 * 跟个体关系相关的数据库access处理
 */
public interface RelationListDao {
	// 保存关系列表
	public void saveRelationList(IndividualRelationList data);
	// 删除关系
	public void deleteRelations(String loginAccount, IndividualRelationList.RelationType type);
	// 获取指定关系的列表
	public IndividualRelationList getRelationList(String loginAccount, RelationType type);
	// 更新数据库关系列表的关系类型
    public void updateRelationType(String loginAccount, IndividualRelationList.RelationType type);
}
