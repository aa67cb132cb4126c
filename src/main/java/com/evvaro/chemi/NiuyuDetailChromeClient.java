/*
 * Customizes how the detail WebView handles JavaScript dialogs and load progress. Alerts become
 * toasts, confirm and prompt keep the default behavior after logging, and progress drives the
 * activity's loading bar.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

class NiuyuDetailChromeClient extends WebChromeClient {
    final NiuyuDetailActivity activity;

    NiuyuDetailChromeClient(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.e("NiuyuDetailActivity", "onJsAlert " + message);
        Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        // confirm resolves the alert so the page script continues, and returning true tells the
        // WebView not to show its own dialog.
        result.confirm();
        return true;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Log.e("NiuyuDetailActivity", "onJsConfirm " + message);
        return super.onJsConfirm(view, url, message, result);
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.e("NiuyuDetailActivity", "onJsPrompt " + url);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        this.activity.loadingBar.setProgress(newProgress);
        // The bar is hidden only at exactly 100, and nothing in this class shows it again.
        if (newProgress == 100) {
            this.activity.loadingBar.setVisibility(View.INVISIBLE);
        }
    }
}
