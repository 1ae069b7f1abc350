/*
 * Full-screen WebView with JavaScript enabled that keeps every link inside itself and loads the
 * pay url from the intent. The static h5RechargeCallBack must be set before the page opens,
 * because it is read only when Back is pressed.
 */
package com.android.splus.sdk.apiinterface.h5pay;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.splus.sdk.apiinterface.RechargeCallBack;

/**
 * Shows the H5 pay page whose url comes in the extra "h5payKey"; Back reports a cancelled
 * payment (1003) and closes the page.
 */
public class YhyH5PayActivity extends Activity {
    /**
     * Static, so it outlives the activity; when it is null, Back only closes the page.
     */
    public static RechargeCallBack h5RechargeCallBack;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("h5payKey");
        // With no url the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (h5RechargeCallBack != null) {
            h5RechargeCallBack.rechargeFaile(1003, "");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
