/*
 * Dialog button listener that closes its dialog whichever button index is passed;
 * IndividualGridAdapter uses it as the removal dialog's negative button.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final IndividualGridAdapter adapter;

    DismissDialogListener(IndividualGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
