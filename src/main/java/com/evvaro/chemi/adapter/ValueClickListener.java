/*
 * Dialog button handler for removing a member: it forwards the position, account id and room id
 * that were captured when the dialog was built to the adapter's removeMember.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

class ValueClickListener
  implements DialogInterface.OnClickListener
{
  final IndividualGridAdapter adapter;
  final int position;
  final String accountId;
  /**
   * Unlike the Integer ids used for notices, roomId here is a primitive int, so it can never be
   * null.
   */
  final int roomId;

  ValueClickListener(IndividualGridAdapter adapter, int position, String accountId, int roomId)
  {
    this.adapter = adapter;
    this.position = position;
    this.accountId = accountId;
    this.roomId = roomId;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.adapter.removeMember(this.position, this.accountId, this.roomId);
  }
}
