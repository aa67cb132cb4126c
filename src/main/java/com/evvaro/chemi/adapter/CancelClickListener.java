/*
 * Negative-button handler for the delete-confirmation dialog that GroupNoticeAdapter builds; it
 * only dismisses the dialog and leaves the notice list unchanged.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final GroupNoticeAdapter adapter;

  CancelClickListener(GroupNoticeAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
