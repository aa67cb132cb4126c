/*
 * Caches every child view of one thread row so IndividualThreadAdapter can bind a recycled row
 * without repeating findViewById.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.view.MGridView;

class ThreadViewHolder2 {
    TextView dateDay;
    TextView dateMonth;
    /**
     * Separator between date groups; its visibility follows the comparison with the next thread's
     * date.
     */
    TextView divider;

    MGridView imageGrid;
    TextView content;

    TextView infoTitle;
    TextView refContent;
    TextView address;

    LinearLayout infoLayout;
    LinearLayout forwardLayout;

    MGridView forwardGrid;

    ImageView previewImage;

    public LinearLayout container;
    LinearLayout colorBar;
}
