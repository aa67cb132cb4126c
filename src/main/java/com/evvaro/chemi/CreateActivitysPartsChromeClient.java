/*
 * Mirrors a WebView's page-load progress onto the progress bar held by CreateActivitysParts, and
 * hides the bar when loading completes.
 */
package com.evvaro.chemi;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreateActivitysPartsChromeClient extends WebChromeClient {
	final CreateActivitysParts parts;

	CreateActivitysPartsChromeClient(CreateActivitysParts outerObj) {
		parts = outerObj;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		parts.progressBar.setProgress(newProgress);
		// 100 is the end of the progress range, so the bar is hidden only once the page finishes.
		if (newProgress == 100) {
			parts.progressBar.setVisibility(View.INVISIBLE);
		}
	}

}
