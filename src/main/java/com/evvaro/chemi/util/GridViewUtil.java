/*
 * Sizes an MGridView's width to fit its first row of cells, caching the total width for each
 * column count.
 */
package com.evvaro.chemi.util;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.evvaro.chemi.view.MGridView;

public final class GridViewUtil {
    static SparseIntArray columnWidthCache = new SparseIntArray();

    public static void setGridWidth(MGridView gridView, int maxCount) {
        ListAdapter listAdapter = gridView.getAdapter();
        int count = listAdapter.getCount();
        if (count > 0) {
            // When count is below maxCount, count % maxCount is just count: 2 items with maxCount
            // 4 give 2 columns, and 7 items give 4.
            int cols = count < maxCount ? count % maxCount : maxCount;
            gridView.setNumColumns(cols);
            // The cache is static and keyed only by column count, so every grid with the same
            // column count reuses the first width measured. A stored total of zero reads as a miss
            // and is measured again.
            int totalWidth = columnWidthCache.get(cols);
            if(totalWidth == 0) {
                int endPosition = count < maxCount ? count : maxCount;
                for (int i = 0; i < endPosition; i++) {
                    View view = gridView.getAdapter().getView(i, null, gridView);
                    // measure(0,0) passes UNSPECIFIED specs, so each cell reports its preferred
                    // width.
                    view.measure(0,0);
                    totalWidth += view.getMeasuredWidth();
                }
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.width = totalWidth;
            gridView.setLayoutParams(params);
            if(columnWidthCache.get(cols) == 0)
            	columnWidthCache.append(cols, totalWidth);
        }
    }
}
