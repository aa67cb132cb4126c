/*
 * Opens the person details screen for the dynamic fragment's individual, passing its jid and the
 * fragment's accountId; a null individual throws NullPointerException on click.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersondetailsTwoActivity;

class OpenDetailsClickListener implements View.OnClickListener {
	final PersonalDynamicFragment homeFragment;

	OpenDetailsClickListener(PersonalDynamicFragment fragment) {
		this.homeFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homeFragment.getActivity(),
				PersondetailsTwoActivity.class);
		intent.putExtra("jid", homeFragment.individual.getJid());
		intent.putExtra("accountId", homeFragment.accountId);
		homeFragment.startActivity(intent);
	}

}
