package com.ixnerex.hitster.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web sign-in page (the Odnoklassniki login of SigninOkModule). When the page navigates to
 * a URL that starts with the redirect URL, the activity finishes with RESULT_OK and that URL in
 * the extra "url"; Back finishes it with RESULT_CANCELED. The WebView is built in code, and its
 * cookies stay in the shared CookieManager.
 */
public class WebViewActivity extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_REDIRECT_URL = "redirectUrl";

    public static Intent newInstance(Context context, String url, String redirectUrl) {
        return new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_REDIRECT_URL, redirectUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String redirectUrl = getIntent().getStringExtra(EXTRA_REDIRECT_URL);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return finishIfRedirect(url, redirectUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!finishIfRedirect(url, redirectUrl)) {
                    super.onPageStarted(view, url, favicon);
                }
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * Returns true, after setting the result and finishing, when url is the redirect.
     */
    boolean finishIfRedirect(String url, String redirectUrl) {
        if (url == null || redirectUrl == null || !url.startsWith(redirectUrl)) {
            return false;
        }
        if (!isFinishing()) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_URL, url));
            finish();
        }
        return true;
    }
}
