/*
 * Opens the person detail screen for a tapped row of the first subscription tab and passes that
 * row's user account id as a string extra.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.entity.NiurenDingyueVO;

class FirstListItemClickListener implements AdapterView.OnItemClickListener{

	final SubscriptionFragment owner;
	FirstListItemClickListener(SubscriptionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(owner.itemsOne != null){
			// Positions are shifted by one, so list row 1 maps to itemsOne index 0.
			NiurenDingyueVO thisItem = owner.itemsOne.get(position - 1);
			Intent intent=new Intent(owner.getActivity(), PersondetailsTwoActivity.class);
			intent.putExtra("accountId", "" + thisItem.getUserAccountId());
			owner.startActivityForResult(intent, 1);
		}
	}
}
