package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.NiurenRankAdapter;

/**
 * Runs list updates on the main thread; message 0, 1 or 2 refreshes tab one, two or three.
 */
class SubscriptionHandler extends Handler{

	final SubscriptionFragment owner;
	SubscriptionHandler(SubscriptionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				if(owner.itemsOne != null && owner.itemsOne.size() > 0){
					// A new adapter is built for every non-empty result, and the shared adapter
					// field then points at this tab's list; the scroll position is restored
					// afterwards, since a load-more page also arrives here.
					int position = owner.listOne.getFirstVisiblePosition();
					View first = owner.listOne.getChildAt(0);
					int top = first == null ? 0 : first.getTop();
					owner.adapter = new NiurenRankAdapter(owner.getActivity(), owner.itemsOne, 1, 1);
					owner.adapter.notifyDataSetChanged();
					owner.listOne.setAdapter(owner.adapter);
					owner.listOne.setSelectionFromTop(position, top);
					owner.listOne.setVisibility(View.VISIBLE);
				}else{
					// An empty result only notifies the current adapter, if a tab has loaded data
					// yet.
					if(owner.adapter != null)
						owner.adapter.notifyDataSetChanged();
				}	
				break;
			case 1:
				if(owner.itemsTwo != null && owner.itemsTwo.size() > 0){
					owner.adapter = new NiurenRankAdapter(owner.getActivity(), owner.itemsTwo, 2, 1);
					owner.adapter.notifyDataSetChanged();
					owner.listTwo.setAdapter(owner.adapter);
					owner.listTwo.setVisibility(View.VISIBLE);
				}else{
					if(owner.adapter != null)
						owner.adapter.notifyDataSetChanged();
				}	
				break;
			case 2:
				if(owner.itemsThree != null && owner.itemsThree.size() > 0){
					owner.adapter = new NiurenRankAdapter(owner.getActivity(), owner.itemsThree, 3, 1);
					owner.adapter.notifyDataSetChanged();
					owner.listThree.setAdapter(owner.adapter);
					owner.listThree.setVisibility(View.VISIBLE);
				}else{
					if(owner.adapter != null)
						owner.adapter.notifyDataSetChanged();
				}
				break;
		}
		super.handleMessage(msg);
	}
}
