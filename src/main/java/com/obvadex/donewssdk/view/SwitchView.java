/*
 * Shows a full-screen web ad over a host ViewGroup with a three-second skip countdown. The
 * constructor builds a WebView and a bottom-right skip label only when a network is available, and
 * starts a background thread that posts a tick message each second to the handler. Loading the ad
 * passes the handler to a request utility. The handler's ad message loads the received HTML into
 * the WebView and attaches this view to the parent, while tick messages update the label and
 * detach the view when the count reaches zero. Tapping the label interrupts the thread and
 * detaches the view at once.
 */
package com.obvadex.donewssdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.donewssdk.utils.NetUtils;
import com.obvadex.donewssdk.utils.PhoneInfoUtils;
import com.obvadex.donewssdk.utils.URLUtils;

public class SwitchView extends FrameLayout {
    private String key;
    private String adUrl;
    private Activity context;
    /**
     * Seconds left. The countdown thread writes it and the handler reads it on its looper thread;
     * starting at 3, the ticks show 2, 1 and 0.
     */
    volatile int countdown = 3;
    Thread thread = null;
    SwitchView selfView = null;

    ViewGroup parentView;
    WebView webView = null;
    TextView skipText;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message resp) {
            switch (resp.what) {
                case 117: // ad HTML received
                    // An ad that arrives after the countdown has reached zero, or when no layout
                    // was built, is dropped.
                    if (null != parentView && null != webView && countdown > 0) {
                        String report = resp.obj.toString().replaceAll("\n", "");
                        webView.loadDataWithBaseURL(null, report.replaceAll("\n", ""), "text/html",
                                "UTF-8", null);
                        parentView.addView(selfView);
                        selfView.bringToFront();
                        invalidate();
                    }
                    break;
                case 118: // countdown tick
                    String value = "   " + "跳过 " + countdown + "   ";
                    SpannableStringBuilder style = new SpannableStringBuilder(value);
                    // With countdown 3 the text is three spaces, the two-character label at
                    // indices 3 and 4, a space, the digit at index 6, then three spaces. The black
                    // span covers the label and the gray span covers the digit, which stays one
                    // character because the count never exceeds 3.
                    style.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(Color.GRAY), 6, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    skipText.setText(style);
                    selfView.bringToFront();
                    invalidate();
                    // At zero the view is hidden and detached, and the countdown thread's loop
                    // also ends.
                    if (0 == countdown && null != selfView) {
                        selfView.setVisibility(View.GONE);
                        parentView.removeView(selfView);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private SwitchView(final Activity context, String key, String adUrl, ViewGroup parentView) {
        super(context);
        this.key = key;
        this.adUrl = adUrl;
        this.context = context;
        selfView = this;
        this.parentView = parentView;
        // When the network type is 0 no layout is built, so webView stays null, loadAd does
        // nothing and no countdown starts.
        if (NetUtils.getNetworkType(context) != 0) {
            setupLayout(context);
        }
    }
    private void setupLayout(final Activity context) {
        LinearLayout.LayoutParams wvLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        wvLP.gravity = Gravity.CENTER;
        FrameLayout wvLayout = new FrameLayout(context);
        wvLayout.setLayoutParams(wvLP);

        LinearLayout.LayoutParams glp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        wvLayout.addView(webView, glp1);

        LinearLayout.LayoutParams glp2 = new LinearLayout.LayoutParams(
                PhoneInfoUtils.getScreenWidth(context) - 20, 60);
        glp2.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        glp2.topMargin = 60;
        glp2.bottomMargin = 60;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        skipText = new TextView(context);
        RoundRectDradable drable = new RoundRectDradable();
        skipText.setBackgroundDrawable(drable);
        skipText.setGravity(Gravity.CENTER);
        skipText.setTextSize(13);
        layout.addView(skipText);
        wvLayout.addView(layout, glp2);
        thread = new Thread(new Runnable() {
            public void run() {
                while (countdown > 0) {
                    try {
                        // Decrementing before posting makes the first tick already show one less
                        // than the start, and the thread ends after the tick that shows 0.
                        countdown--;
                        handler.obtainMessage(118)
                                .sendToTarget();
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        // An interrupt from the skip click ends the loop early, with no further
                        // ticks.
                        return;
                    }
                }
            }
        });
        thread.start();
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thread != null) {
                    thread.interrupt();
                    // Clearing the field makes every tap after the first do nothing.
                    thread = null;
                    selfView.setVisibility(View.GONE);
                    parentView.removeView(selfView);
                }
            }
        });
        addView(wvLayout);
    }

    private void loadAd() {
        if (null != webView) {
            // The handler is passed so the request can post its result back; case 117 in the
            // handler is what displays ad HTML.
            URLUtils.requestAd(context, key, adUrl, handler);
        }
    }
}
