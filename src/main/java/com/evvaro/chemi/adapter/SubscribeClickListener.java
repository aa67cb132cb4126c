/*
 * On tap, asks DingyueAdapter to show a confirmation dialog for one subscription item. When the
 * item's isAttention is 1 it passes flag 1 with one prompt text, otherwise flag 0 with another,
 * together with the row position and the item itself.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.NiurenDingyueVO;

class SubscribeClickListener implements View.OnClickListener {
    final DingyueAdapter adapter;
    final NiurenDingyueVO vo;
    final int position;

    SubscribeClickListener(final DingyueAdapter adapter, final NiurenDingyueVO vo, final int position) {
        this.adapter = adapter;
        this.vo = vo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (vo.getIsAttention() == 1) {
            adapter.showConfirmDialog("\u4f60\u786e\u5b9a\u53d6\u6d88\u725b\u4eba\u8ba2\u9605\u5417?", 1, position, vo);
        } else {
            adapter.showConfirmDialog("\u4f60\u786e\u5b9a\u8981\u8ba2\u9605\u725b\u4eba\u5417?", 0, position, vo);
        }
    }
}
