/*
 * Web view client for the video activity that drives the page's loading state and sends direct
 * video links to the native media player. Page starts update the title and loading layout, while
 * navigations ending in .mp4 or .3gp launch the player and close the activity.
 */
package com.meltavex.mini.android.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavex.mini.android.video.RMediaPlayer;
import android.view.View;
import android.view.View;

public class VideoWebViewActivity$RenRenWebViewClient extends WebViewClient {
    private VideoWebViewActivity activity;

    public VideoWebViewActivity$RenRenWebViewClient(VideoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Only an empty title gets the placeholder, so a title already set by the chrome client is
        // kept.
        if (TextUtils.isEmpty(this.activity.titleText.getText())) {
            this.activity.titleText.setText("视频页面加载中");
        }
        if (this.activity.loadingLayout != null && this.activity.loadingLayout.getVisibility() == View.VISIBLE) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            // The value 4 is the sensor-driven orientation. This applies only when the loading
            // layout was still visible and is being hidden.
            this.activity.setRequestedOrientation(4);
        }
    }

    // Direct mp4/3gp links are played by the native player instead of the WebView.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Once finished is set, every URL is left to the WebView and no player is launched.
        if (this.activity.finished) {
            return false;
        }
        if (url.endsWith(".mp4")) {
            RMediaPlayer.launch(this.activity, url);
            this.activity.finish();
            return true;
        } else if (!url.endsWith(".3gp")) {
            return false;
        } else {
            RMediaPlayer.launch(this.activity, url);
            this.activity.finish();
            return true;
        }
    }
}
