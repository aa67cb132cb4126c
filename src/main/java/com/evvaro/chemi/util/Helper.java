/*
 * An empty class; its instances matter only as one object handed to several holders.
 */
package com.evvaro.chemi.util;

/**
 * A shared token that the old NearbyActivity hands to both of its adapters (the list and the
 * grid), so the two views of the nearby users work from one object. Neither caller reads any
 * member of it.
 */
public class Helper {

    public Helper() {
    }
}
