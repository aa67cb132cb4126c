/*
 * Opens the person detail screen for a tapped row of IdolListFragment, passing that row's account
 * id and jid as the "accountId" and "jid" extras.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.entity.IndividualVO;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
  final IdolListFragment fragment;

  FriendItemClickListener(IdolListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The click position indexes displayedUsers directly, so that list must hold the rows in the
    // same order the adapter shows them.
    IndividualVO individualVO = fragment.displayedUsers.get(position);
    String accountId = individualVO.getUserAccountId();
    String jid = individualVO.getJid();
    Intent intent = new Intent(fragment.getActivity(), PersondetailsTwoActivity.class);
    intent.putExtra("accountId", accountId);
    intent.putExtra("jid", jid);
    fragment.startActivity(intent);
  }
}
