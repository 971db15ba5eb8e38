package com.ixnerex.hitster.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a web view's full-screen video on top of videoContainer and hides nonVideoView meanwhile;
 * onHideCustomView, or Back through onBackPressed, returns to the page.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
    final View nonVideoView;
    final ViewGroup videoContainer;
    final View loadingView;
    final VideoEnabledWebView webView;
    View videoView;
    CustomViewCallback videoCallback;

    public VideoEnabledWebChromeClient(View nonVideoView, ViewGroup videoContainer, View loadingView,
                                       VideoEnabledWebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoContainer = videoContainer;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (videoView != null) {
            // A second request while one is showing is refused, as the platform asks.
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoCallback = callback;
        nonVideoView.setVisibility(View.INVISIBLE);
        videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (videoView == null) return;
        videoContainer.removeView(videoView);
        nonVideoView.setVisibility(View.VISIBLE);
        CustomViewCallback callback = videoCallback;
        videoView = null;
        videoCallback = null;
        if (callback != null) callback.onCustomViewHidden();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return loadingView;
    }

    /**
     * Leaves full screen; true if a video was showing.
     */
    public boolean onBackPressed() {
        if (videoView == null) return false;
        onHideCustomView();
        return true;
    }
}
