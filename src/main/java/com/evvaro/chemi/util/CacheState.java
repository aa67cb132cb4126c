/*
 * An empty class whose instances serve only as identity objects for locking.
 */
package com.evvaro.chemi.util;

/**
 * A plain object meant as a monitor: NearbyFragment keeps one in its loadLock field. It carries no
 * state of its own, and nothing reads the field yet.
 */
public class CacheState {

    public CacheState() {
    }
}
