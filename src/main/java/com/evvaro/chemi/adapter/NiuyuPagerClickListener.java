/*
 * Passes a tap on a pager page to the adapter's PageItemClickListener, with the page position
 * fixed when the page was created.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

class NiuyuPagerClickListener implements View.OnClickListener
{

    final NiuyuPagerAdapter2 adapter;

    final int position;
    NiuyuPagerClickListener(NiuyuPagerAdapter2 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v)
    {
        adapter.listener.onItemClick(position);
    }
}
