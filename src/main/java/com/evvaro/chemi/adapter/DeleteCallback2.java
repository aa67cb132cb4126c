package com.evvaro.chemi.adapter;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

/**
 * On code 1 removes the row at the position captured when the dialog opened; any other code shows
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
				// Removes by index, so the saved position must still point at the same thread when
				// the response arrives.
				parent.adapter.threads.remove(parent.position);
				parent.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(parent.adapter.activity, result.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
