package com.evvaro.chemi.ui;

/**
 * Receives the outcome of an action, tagged with the list position of the item it applies to.
 */
public interface ResultCallback {
    public void onResult(Object result, int position);
    /**
     * Called when the action ends without a result.
     */
    public void onCancel();
}
