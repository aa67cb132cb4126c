// Stand-in for an AMap place-detail result, which is not available here. Detail searches are
// never made, so none is ever created; the type exists for the listener signature.
package com.amap.api.services.poisearch;

public class PoiItemDetail {

    private PoiItemDetail() {
    }
}
