/*
 * Click handler for a Niuyu row's icon that forwards the row's position to the adapter's removal
 * listener. The position is fixed when the row is bound, while the listener is read from the
 * adapter at click time.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final NiuyuAdapter2 adapter;

    final int position;

    PositionClickListener(final NiuyuAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemRemoved(position);
    }
}
