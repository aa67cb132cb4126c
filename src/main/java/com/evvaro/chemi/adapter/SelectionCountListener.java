package com.evvaro.chemi.adapter;

/**
 * Callback that receives the new number of selected items after each change.
 */
public interface SelectionCountListener {
    void onSelectionCountChanged(int count);
}
