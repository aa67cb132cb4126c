/*
 * Groups the image containers that wait on one Volley request, so that one result can be handed to
 * all of them.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;

import com.android.volley.Request;

import java.util.LinkedList;

class BatchedImageRequest {
    /**
     * Result shared by all the containers; BatchDeliveryRunnable copies it into each one.
     */
    Bitmap bitmap;
    final LinkedList<ImageContainer> containers;
    final VolleyImageLoader owner;
    private final Request<?> request;

    public BatchedImageRequest(VolleyImageLoader owner, Request<?> request, ImageContainer container) {
        this.owner = owner;
        this.containers = new LinkedList<ImageContainer>();
        this.request = request;
        this.containers.add(container);
    }

    public void addContainer(ImageContainer container) {
        this.containers.add(container);
    }
}
