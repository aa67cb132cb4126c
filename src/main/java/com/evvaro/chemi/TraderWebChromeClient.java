/*
 * Shows the WebView's load progress, 0 to 100, on TraderParts' progress bar and hides the bar when
 * it reaches 100.
 */
package com.evvaro.chemi;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TraderWebChromeClient extends WebChromeClient {

	final TraderParts traderParts;

	TraderWebChromeClient(TraderParts traderParts) {
		this.traderParts = traderParts;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		traderParts.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			// INVISIBLE keeps the bar's layout space, and this method never makes the bar visible
			// again.
			traderParts.progressBar.setVisibility(View.INVISIBLE);
		}
	}
}
