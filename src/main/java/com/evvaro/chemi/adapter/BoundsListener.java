package com.evvaro.chemi.adapter;

/**
 * Callback carrying the target of a reply.
 */
public interface BoundsListener {
    void onReplyTarget(int remarkId, int creatorAccountId, int initCreatorAccountId, int initId);
}
