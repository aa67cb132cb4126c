// Stand-in for the AMap search error, which is not available here. The stand-in searches never
// throw it; it exists because callers catch it.
package com.amap.api.services.core;

public class AMapException extends Exception {

    private static final long serialVersionUID = 1L;

    public AMapException(String message) {
        super(message);
    }
}
