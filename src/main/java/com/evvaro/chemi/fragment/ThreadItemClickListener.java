package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.TeadeDetailsActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

/**
 * Opens the details screen for the tapped thread and passes its id as a String.
 */
class ThreadItemClickListener implements AdapterView.OnItemClickListener {
	final ThreadListFragment fragment;

	ThreadItemClickListener(ThreadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The row is read from the adapter, which still holds the shown rows while items is
		// cleared for a reload.
		IndividualThreadVO itemVO = (IndividualThreadVO) parent
				.getItemAtPosition(position);
		if (itemVO != null) {
			Intent intent = new Intent(fragment.getActivity(),
					TeadeDetailsActivity.class);
			// The id is sent as a String under the key "id".
			intent.putExtra("id", "" + itemVO.getId());
			fragment.startActivity(intent);
		}
	}
}
