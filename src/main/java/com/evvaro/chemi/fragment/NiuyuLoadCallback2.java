/*
 * Handles the result of a loadPage request: appends the returned Niuyu items and sends message 0,
 * or sends message 1 when none came back so the empty view is shown.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;

import java.util.List;

class NiuyuLoadCallback2 implements InflateListener {
  final NiuyuListFragment fragment;

  
  NiuyuLoadCallback2(NiuyuListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doInflate() {
    List<Niuyu> list = fragment.loadTask.getNiuyuList();
    // A cancelled task's result is dropped and no message is sent.
    if (!fragment.loadTask.isCancelled()) {
      if (list != null && list.size() > 0) {
  		  fragment.items.addAll(list);
  		  Handler listHandler = fragment.handler;
  		  listHandler.sendEmptyMessage(0);
  		
      }else{
    	  Handler listHandler = fragment.handler;
  		  listHandler.sendEmptyMessage(1);
      }
    }
  }
}
