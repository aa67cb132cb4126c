/*
 * Handles a finished like-list fetch. On code 1 it appends the "likeList" page to the fragment's
 * items, shows the grid and signals the handler; an empty page shows the empty view, and any other
 * code is logged.
 */
package com.evvaro.chemi.fragment;

import android.util.Log;
import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.ZanEntity;

import java.util.List;

class LikeLoadCallback implements InflateListener {
	final LikeListFragment fragment;
	
	LikeLoadCallback(LikeListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void doInflate() {
		ResponseData rd = this.fragment.loadTask.getResult();
		if(rd!=null){
			if(rd.getCode()==1){
				List<ZanEntity> zans = (List<ZanEntity>) rd.getData().get("likeList");
				if(zans!=null && zans.size()>0){
					this.fragment.items.addAll(zans);
					
					this.fragment.refreshView.setVisibility(View.VISIBLE);
					this.fragment.emptyView.setVisibility(View.GONE);
					// Message 0 lets LikeMessageHandler create the adapter or refresh it.
					this.fragment.handler.sendEmptyMessage(0);
				}else{
					this.fragment.refreshView.setVisibility(View.GONE);
					this.fragment.emptyView.setVisibility(View.VISIBLE);
				}
			}else{
				Log.e("ZanFragment", "获取赞列表失败： "+rd.getMessage());
			}
		}
	}
}
