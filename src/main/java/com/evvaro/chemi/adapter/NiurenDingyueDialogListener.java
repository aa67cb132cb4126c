/*
 * Dialog button listener bound to one item and its position; when clicked it calls the adapter's
 * unsubscribe if mode is 1 and subscribe for any other mode, whichever button was pressed.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

import com.evvaro.chemi.entity.NiurenDingyueVO;

class NiurenDingyueDialogListener implements DialogInterface.OnClickListener
{
    final DingyueAdapter adapter;
    final int mode;
    final NiurenDingyueVO item;
    final int position;

    NiurenDingyueDialogListener(DingyueAdapter adapter, int mode,
            NiurenDingyueVO item, int position)
    {
        this.adapter = adapter;
        this.mode = mode;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (mode == 1)
        {
            adapter.unsubscribe(item, position);
        }
        else
        {
            adapter.subscribe(item, position);
        }
    }
}
