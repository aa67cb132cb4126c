/*
 * Handles a first-page or refresh result for one subscription tab. It stops that tab's pull
 * indicators, reads the list stored under niuRenApi1VOList in the task's response and appends it
 * to the tab chosen by pageType. pageType and loadMode are fixed when the request starts.
 */
package com.evvaro.chemi.fragment;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.ResponseData;

import java.util.ArrayList;
import java.util.List;

class SubscriptionLoadCallback implements InflateListener{

    final SubscriptionFragment owner;
	final int pageType;
	final int loadMode;

	SubscriptionLoadCallback(SubscriptionFragment owner, int pageType, int loadMode){
	    this.owner = owner;
		this.pageType = pageType;
		this.loadMode = loadMode;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doInflate() {
		owner.refreshList(pageType);
		
		ResponseData response = owner.loader.getResponse();
		// A null response does nothing beyond stopping the indicators.
		if(response != null){
			Object object = response.get("niuRenApi1VOList");
			if(object == null){
				// A missing list is reported as the end only in load mode 0, so a refresh with no
				// list shows nothing.
				if(loadMode == 0){
					Toast.makeText(owner.getActivity(), "已到末尾！", Toast.LENGTH_SHORT).show();
				}
				
			}else{
				List<NiurenDingyueVO> data = (List<NiurenDingyueVO>)object;
				if(data == null || data.size() == 0){
					data = new ArrayList<NiurenDingyueVO>();
				}
				
				// Message 0, 1 or 2 tells SubscriptionHandler which tab's adapter to rebuild.
				if(pageType == 2){
					owner.itemsOne.addAll(data);
					owner.handler.sendEmptyMessage(0);
				}else if(pageType == 3){
					owner.itemsTwo.addAll(data);
					owner.handler.sendEmptyMessage(1);
				}else if(pageType == 4){
					owner.itemsThree.addAll(data);
					owner.handler.sendEmptyMessage(2);
				}
				owner.listOne.setPullLoadEnable(true);
			}
		}
	}
}
