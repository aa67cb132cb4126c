package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

/**
 * Removes the row at the stored position only when the server reports code 1.
 */
class MyLoveCarDeleteResultCallback implements InflateListener {
	final MyLoveCarSwipeItemClickListener parent;
	final int position;

	MyLoveCarDeleteResultCallback(MyLoveCarSwipeItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void doInflate() {
		ResponseData record = parent.activity.deleteTask.getResult();

		// With no response the empty state is refreshed and the list is left as it is.
		if (record == null) {
			parent.activity.updateEmptyState();
			return;
		}

		if (record.getCode() == 1) {
			Toast.makeText(parent.activity, record.getMessage(), Toast.LENGTH_SHORT).show();

			// position was taken when the swipe happened, so the list must not change before the
			// reply.
			parent.activity.vehicles.remove(position);
			parent.activity.updateEmptyState();
			parent.activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(parent.activity, record.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
