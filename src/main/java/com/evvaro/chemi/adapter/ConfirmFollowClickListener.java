/*
 * Starts the follow request when the confirm button of the follow dialog is pressed, using the
 * person and row position captured when the dialog was built.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

import com.evvaro.chemi.entity.IndividualVO;

class ConfirmFollowClickListener implements DialogInterface.OnClickListener
{

    final IndividualAdapter3 adapter;

    final IndividualVO individual;
    final int position;

    ConfirmFollowClickListener(IndividualAdapter3 adapter, IndividualVO individual, int position)
    {
        this.adapter = adapter;
        this.individual = individual;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // An AlertDialog button press closes the dialog by itself; the follow outcome arrives
        // later through FollowResultCallback.
        adapter.followIndividual(individual, position);
    }
}
