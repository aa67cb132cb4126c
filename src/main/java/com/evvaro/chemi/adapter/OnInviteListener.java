/*
 * Receives the individual's room id after an invite request returns code 1.
 */
package com.evvaro.chemi.adapter;

public interface OnInviteListener {

    void onInvited(int roomId);

}
