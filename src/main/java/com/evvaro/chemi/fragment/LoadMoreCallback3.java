/*
 * Finishes a load-more request for SubscriptionFragment. It stops the visible tab's pull
 * indicators, then either ends paging for that tab or appends the new page to that tab's item
 * list.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class LoadMoreCallback3 implements InflateListener{

    final SubscriptionFragment owner;
	LoadMoreCallback3(SubscriptionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void doInflate() {
		// listType is read when this callback runs, not when the request started, so the page goes
		// to whichever tab is visible now.
		List<NiurenDingyueVO> thisList = owner.loader.getNiurenList();
		owner.refreshList(owner.listType);
		
		// A null list means there is no further page, so the toast shows and pull-to-load is
		// turned off only for the tab named by listType.
		if(thisList == null){
			CustomToast.showToastMessage(owner.getActivity(), "已到末尾!");
			if(owner.listType == 2){
				owner.listOne.setPullLoadEnable(false);
			}else if(owner.listType == 3){
				owner.listTwo.setPullLoadEnable(false);
			}else if(owner.listType == 4){
				owner.listThree.setPullLoadEnable(false);
			}
		}else{
			if(owner.listType == 2){
				owner.itemsOne.addAll(thisList);
				owner.adapter.notifyDataSetChanged();
				// Only the first tab also posts message 0, which makes SubscriptionHandler rebuild
				// listOne's adapter and restore its scroll position.
				owner.handler.sendEmptyMessage(0);
			}else if(owner.listType == 3){
				owner.itemsTwo.addAll(thisList);
				owner.adapter.notifyDataSetChanged();
			}else if(owner.listType == 4){
				owner.itemsThree.addAll(thisList);
				owner.adapter.notifyDataSetChanged();
			}
		}
	}
	
}
