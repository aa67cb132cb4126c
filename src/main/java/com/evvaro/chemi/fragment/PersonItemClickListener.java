/*
 * Opens PersondetailsTwoActivity for a tapped person row, with its account id and jid as extras.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.entity.IndividualVO;

class PersonItemClickListener implements AdapterView.OnItemClickListener {
	final PersonListFragment fragment;

	PersonItemClickListener(PersonListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Position indexes fragment.items directly, so items must match the adapter's rows; a null
		// entry opens nothing.
		IndividualVO individualVO = fragment.items
				.get(position);
		if (individualVO != null) {
			String accountId = individualVO.getUserAccountId();
			String jid = individualVO.getJid();
			Intent intent = new Intent(fragment.getActivity(),
					PersondetailsTwoActivity.class);
			intent.putExtra("accountId", accountId);
			intent.putExtra("jid", jid);
			fragment.startActivity(intent);
		}
	}
}
