/*
 * Runnable that saves the activity's current personalSortList as the personSort relation list
 * through sortManager. PopularityHandler runs it on a new thread.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.IndividualRelationList.RelationType;

class RelationUpdateTask implements Runnable {
	final PopularityHandler owner;
	
	RelationUpdateTask(PopularityHandler h) {
		owner = h;
	}
	
	@Override
	public void run() {
		owner.activity.sortManager.updateOrAddRelationList(RelationType.personSort, owner.activity.personalSortList);
	}
}
