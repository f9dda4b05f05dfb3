/*
 * Runs SplashView's UI updates on the handler's thread. Message 113 from CountdownTask redraws the
 * skip label and closes the splash at zero. Message 116 loads the received HTML into the WebView
 * and only then attaches the container to parent.
 */
package com.obvadex.donewssdk.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

class SplashHandler extends Handler {
    private SplashView splashView;

    SplashHandler(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // countdown tick: refresh the skip button
            case 113:
                // The spans assume a single-digit countdown. For countdown 5 the text has three
                // spaces, the two label characters at indices 3-4 (black), a space, and the digit
                // 5 at index 6 (gray). Values stay within 0..5 because countdown starts at 6 and
                // is decremented before each post.
                SpannableStringBuilder contentStyle = new SpannableStringBuilder("   跳过 " + splashView.countdown + "   ");
                contentStyle.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentStyle.setSpan(new ForegroundColorSpan(Color.GRAY), 6, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                splashView.skipButton.setText(contentStyle);
                splashView.container.bringToFront();
                splashView.invalidate();
                // The tick for 0 is posted about five seconds after CountdownTask starts, and it
                // removes the splash if no skip came first.
                if (splashView.countdown == 0) {
                    splashView.container.setVisibility(View.GONE);
                    splashView.parent.removeView(splashView.container);
                }
                return;
            // splash html received
            case 116:
                if (splashView.parent == null || splashView.webView == null)
                    return;
                // Ignores the HTML when the splash was already closed by the countdown or a skip.
                if (splashView.countdown == 0 || splashView.container.getVisibility() == View.GONE)
                    return;
                // Newline characters are stripped before the HTML is passed to loadDataWithBaseURL.
                String data = msg.obj.toString().replaceAll("\n", "");

                // With a null base URL and "text/html" in UTF-8, the string itself is the page.
                splashView.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

                // The container is attached only here, so a splash whose HTML never arrives is
                // never shown, although its countdown still runs.
                splashView.parent.addView(splashView.container);
                splashView.container.bringToFront();
                splashView.invalidate();
                return;
        }
    }
}
