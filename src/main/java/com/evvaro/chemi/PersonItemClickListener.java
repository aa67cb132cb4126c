/*
 * Opens PersondetailsTwoActivity for the tapped search result, passing its account id and jid.
 * Nothing happens when searchResults is null, and a null entry shows a network-error toast
 * instead.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evvaro.chemi.entity.IndividualVO;

class PersonItemClickListener implements AdapterView.OnItemClickListener {
	final PopularitylistActivity activity;
	
	PersonItemClickListener(PopularitylistActivity a) {
		activity = a;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, 
            int position, long id) {
		if (activity.searchResults != null) {
			// The list position is used directly as an index into searchResults, so it must match
			// the adapter's order.
			IndividualVO individual = activity.searchResults.get(position);
			if (individual == null) {
				Toast.makeText(activity, "网络故障，请刷新再试", Toast.LENGTH_SHORT).show();;
				return;
			} else {
				String accountId = individual.getUserAccountId();
				String jid = individual.getJid();
				Intent intent = new Intent(activity, PersondetailsTwoActivity.class);
				intent.putExtra("accountId", accountId);
				intent.putExtra("jid", jid);
				activity.startActivity(intent);
			}
		}
	}
}
