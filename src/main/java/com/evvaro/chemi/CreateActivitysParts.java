/*
 * Shows a fixed web page inside the app with JavaScript, zooming and a single-column layout
 * enabled, under a title bar with a back button. Page progress is handled by
 * CreateActivitysPartsChromeClient, which receives this activity, and Umeng timing is paused and
 * resumed along with the activity.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class CreateActivitysParts  extends Activity {
	
	ProgressBar progressBar;
	private WebView webView;
	private TitleBar titleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_create_parts);
		
		//友盟
		MobclickAgent.openActivityDurationTrack(false);
		
		titleBar = new TitleBar(findViewById(R.id.layout_title_bar));
		titleBar.setTitle(R.string.support_parts);
		titleBar.setBackButton(this);
		//进度条
		progressBar = (ProgressBar)findViewById(R.id.webviewProgressBar);
		webView = (WebView)findViewById(R.id.wv_support_parts);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		//启用支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.setInitialScale(100);
		
		webView.setWebChromeClient(new CreateActivitysPartsChromeClient(this));
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		webView.loadUrl("http://www.partsmall.example");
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
