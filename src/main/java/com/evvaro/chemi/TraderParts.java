/*
 * Shows the agreement page from the back-end host in a WebView, under a titled bar with a back
 * button and a progress bar. Page navigation stays inside the view because a plain WebViewClient
 * is installed.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.http.TBUrlManager;
import com.umeng.analytics.MobclickAgent;

public class TraderParts extends BaseActivity{

	private WebView webView;
	ProgressBar progressBar;

	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// Turns off the analytics SDK's automatic per-activity duration tracking; this screen
		// still reports pause and resume by hand.
		MobclickAgent.openActivityDurationTrack(false);
		
		titleBar = new TitleBar(findViewById(R.id.titlebar));
		titleBar.setTitle(R.string.duty_description);
		titleBar.setBackButton(this);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		webView = (WebView) findViewById(R.id.webview);
		// With a WebViewClient set, links open in this view instead of being sent to an outside
		// browser.
		webView.setWebViewClient(new WebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		// An initial scale of 100 means 100 percent. Together with SINGLE_COLUMN layout and zoom
		// controls, the page fits the screen width and can still be zoomed.
		webView.setInitialScale(100);
		webView.setWebChromeClient(new TraderWebChromeClient(this));
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
		webView.loadUrl(TBUrlManager.getHOST_BACK() +"/api/html/agreement.html");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
