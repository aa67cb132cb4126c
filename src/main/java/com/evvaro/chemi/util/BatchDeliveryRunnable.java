/*
 * Hands the results of every batched image request held by a VolleyImageLoader to the listeners of
 * the waiting containers, then empties the batch map and clears the owner's pendingRunnable field.
 */
package com.evvaro.chemi.util;

import com.android.volley.VolleyError;

import java.util.Iterator;

class BatchDeliveryRunnable implements Runnable {
    final VolleyImageLoader owner;
    final VolleyError error;

    BatchDeliveryRunnable(VolleyImageLoader owner, VolleyError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        for (BatchedImageRequest bir : this.owner.batchedResponses.values()) {
            Iterator<ImageContainer> iterator = bir.containers.iterator();
            while (iterator.hasNext()) {
                ImageContainer container = iterator.next();
                if (container.listener != null) {
                    // One error covers the whole run: a non-null error fails every container in
                    // every batch, and otherwise each container gets its batch's bitmap.
                    if (this.error == null) {
                        container.bitmap = bir.bitmap;
                        container.listener.onImageResponse(container, false);
                    } else {
                        container.listener.onErrorResponse(this.error);
                    }
                }
            }
        }
        this.owner.batchedResponses.clear();
        this.owner.pendingRunnable = null;
    }
}
