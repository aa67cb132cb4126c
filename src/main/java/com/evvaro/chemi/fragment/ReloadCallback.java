/*
 * After an upload, reloads the fragment's background only when the upload task reports a path.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;

class ReloadCallback implements InflateListener {
	final PersonalHomeFragment fragment;
	
	ReloadCallback(PersonalHomeFragment pfrag) {
		fragment = pfrag;
	}
	
    @Override
    public void doInflate() {
        if (fragment.uploadTask.getUploadedPath() != null) {
            fragment.loadBackground();
        }
    }
}
