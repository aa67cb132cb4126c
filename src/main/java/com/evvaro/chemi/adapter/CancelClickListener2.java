/*
 * Closes the follow confirmation dialog when its cancel button is pressed, leaving the list and
 * every follow state unchanged.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener
{

    final IndividualAdapter3 adapter;

    CancelClickListener2(IndividualAdapter3 adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
