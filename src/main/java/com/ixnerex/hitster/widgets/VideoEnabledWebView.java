package com.ixnerex.hitster.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view whose HTML5 videos can go full screen through a VideoEnabledWebChromeClient, which
 * must be set before the page loads. JavaScript is on, as the pages' players need it.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
