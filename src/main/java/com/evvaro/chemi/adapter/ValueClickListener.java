package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

/**
 * Dialog button handler that asks the adapter to remove one member; the position, account and room
 * are fixed when the dialog is built.
 */
class ValueClickListener
  implements DialogInterface.OnClickListener
{
  final IndividualGridAdapter adapter;
  final int position;
  final String accountId;
  final int roomId;

  ValueClickListener(IndividualGridAdapter paramIndividualGridAdapter, int paramInt1, String paramString, int paramInt2)
  {
    this.adapter = paramIndividualGridAdapter;
    this.position = paramInt1;
    this.accountId = paramString;
    this.roomId = paramInt2;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The button index is ignored, so any button wired to this listener triggers the removal.
    this.adapter.removeMember(this.position, this.accountId, this.roomId);
  }
}
