package com.evvaro.chemi.ui;

/**
 * Receives the outcome of an action, tagged with the code of the action that produced it.
 */
public interface ResultCallback {
    public void onResult(Object obj, int lastActionTag);
    /**
     * Called when the action ends without a result.
     */
    public void onCancel();
}
