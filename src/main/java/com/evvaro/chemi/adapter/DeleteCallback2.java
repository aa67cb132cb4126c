package com.evvaro.chemi.adapter;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

/**
 * On code 1 removes the thread whose delete was confirmed; any other code shows
 * the server message.
 */
class DeleteCallback2 implements InflateListener {
	final DeleteConfirmListener parent;

	DeleteCallback2(DeleteConfirmListener parent){
		this.parent = parent;
	}
	
	@Override
	public void doInflate() {
		ResponseData result = parent.adapter.deleteTask.getResult();
		if (result != null) {
			if (result.getCode() == 1) {
				result.getFirstItem();
				// Removes the thread the server deleted, so later changes to the list cannot shift
				// which thread is removed.
				parent.adapter.threads.remove(parent.thread);
				parent.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(parent.adapter.activity, result.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
