/*
 * After a background upload finishes, re-requests the background from the server when the upload
 * returned a path; a null path does nothing.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;

class UploadResultCallback implements InflateListener {
    final PersonalDynamicFragment fragment;

    UploadResultCallback(PersonalDynamicFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {
        if (fragment.uploadTask.getUploadedPath() != null) {
            fragment.fetchBackground();
        }

    }
}
