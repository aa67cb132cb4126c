/*
 * Handles a finished comment fetch. On code 1 it appends the page to the fragment's items, shows
 * the list and signals the handler to update it; an empty page shows the empty view instead, and
 * any other code is logged.
 */
package com.evvaro.chemi.fragment;

import android.util.Log;
import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.ZanEntity;

import java.util.List;

class CommentLoadCallback implements InflateListener {
	final CommentListFragment fragment;
	
	CommentLoadCallback(CommentListFragment frag){
		this.fragment = frag;
	}

	@Override
	public void doInflate() {
		ResponseData rd = this.fragment.loadTask.getResult();
		// A response with no data map or no remarkList entry is dropped without changing any view.
		if(rd!=null && rd.getData()!=null && rd.getData().get("remarkList")!=null){
			if(rd.getCode()==1){
				List<ZanEntity> zans = (List<ZanEntity>) rd.getData().get("remarkList");
				if(zans!=null && zans.size()>0){
					this.fragment.items.addAll(zans);
					
					this.fragment.refreshView.setVisibility(View.VISIBLE);
					this.fragment.emptyView.setVisibility(View.GONE);
					
					this.fragment.handler.sendEmptyMessage(0);
				}else{
					this.fragment.refreshView.setVisibility(View.GONE);
					this.fragment.emptyView.setVisibility(View.VISIBLE);
				}
			}else{
				Log.e("PinglunFragment", "获取赞列表失败： "+rd.getMessage());
			}
		}
	}
}
