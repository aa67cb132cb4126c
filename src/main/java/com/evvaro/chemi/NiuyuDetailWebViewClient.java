/*
 * Keeps navigation inside the detail WebView and logs loaded resources. When a page finishes, it
 * reads the post and creator ids from the page title. Those ids feed loadInfoDetail and the popup
 * menu, and the image script is injected after every finished page.
 */
package com.evvaro.chemi;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class NiuyuDetailWebViewClient extends WebViewClient {
    final NiuyuDetailActivity activity;

    NiuyuDetailWebViewClient(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("NiuyuDetailActivity", "intercept url=" + url);
        // Every link loads in the same view; returning true stops the system from handling the URL
        // itself.
        view.loadUrl(url);
        return true;
    }

    public void onLoadResource(WebView view, String url) {
        Log.i("NiuyuDetailActivity", "onLoadResource url=" + url);
        super.onLoadResource(view, url);
    }

    public void onPageFinished(WebView view, String url) {
        String title = view.getTitle();
        // The title must contain "creatorAccountId=" exactly once, so that splitting on it yields
        // exactly two parts.
        if (!(title == null || title.split("creatorAccountId=").length != 2 )) {
            // A title of "infoId=12&creatorAccountId=34&apiToken=x" gives selectedIndex 34 and
            // infoId 12. parseInt throws if the text between the markers is not a number.
            this.activity.selectedIndex = Integer.parseInt(title.split("creatorAccountId=")[1].split("&apiToken=")[0]);
            this.activity.infoId = Integer.parseInt(title.split("infoId=")[1].split("&creatorAccountId=")[0]);
            this.activity.loadInfoDetail();
        }
        Log.e("NiuyuDetailActivity", "onPageFinished WebView title=" + title + ":" + "creatorAccountId=" + this.activity.selectedIndex);
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        // Runs after super.onPageFinished, whether or not the title held ids.
        this.activity.loadImageScript();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // JavaScript is switched on as each page starts.
        view.getSettings().setJavaScriptEnabled(true);
        Log.e("NiuyuDetailActivity", "onPageStarted");
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.activity.getApplicationContext(),"", Toast.LENGTH_LONG).show();
    }
}
