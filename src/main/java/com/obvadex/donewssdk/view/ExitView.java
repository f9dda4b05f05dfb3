/*
 * An ad overlay with an HTML WebView and a skip button that counts down from 5, built only when
 * NetUtils reports a network type other than 0. During construction a worker thread posts message
 * 120 once a second with the remaining count, then a final 0. The handler relabels the button on
 * each tick and removes the overlay at 0. reloadAd calls URLUtils.requestExitAd with the handler,
 * and message 119 loads the HTML in msg.obj and adds the overlay to the parent. The countdown
 * field is shared: the thread decrements it and message 119 checks it.
 */
package com.obvadex.donewssdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.donewssdk.utils.NetUtils;
import com.obvadex.donewssdk.utils.PhoneInfoUtils;
import com.obvadex.donewssdk.utils.URLUtils;

public class ExitView extends FrameLayout {
    private Activity activity;
    private String key;
    private String appId;
    //倒计时
    int countdown = 5;
    Thread thread = null;
    ExitView selfView = null;
    WebView webView = null;
    ViewGroup parentGroup;
    TextView textView;
    /**
     * Bound to the constructing thread's Looper, so ticks from the countdown thread update the
     * label on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 倒计时更新
                case 120:
                    // For arg1 5 the text is three spaces, 跳过, a space, 5 and three spaces.
                    // Indices 3 to 5 color the two characters black and 6 to 7 color the single
                    // digit gray, which holds because the count starts at 5 and only decreases.
                    SpannableStringBuilder builder = new SpannableStringBuilder("   跳过 " + msg.arg1 + "   ");
                    //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                    ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
                    builder.setSpan(blackSpan, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.GRAY);
                    builder.setSpan(grayColor, 6, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    textView.setText(builder);
                    // Raised on every tick so views added to the parent later do not cover the
                    // overlay.
                    selfView.bringToFront();
                    invalidate();
                    // Only the thread's closing message carries 0; reaching it hides and detaches
                    // the overlay.
                    if (msg.arg1 == 0) {
                        selfView.setVisibility(View.GONE);
                        parentGroup.removeView(selfView);
                    }
                    break;
                // 显示广告内容
                case 119:
                    // Ignored once the countdown has ended or the user skipped: no tick would remove it.
                    if (parentGroup != null && webView != null && countdown > 0 && selfView.getVisibility() != View.GONE) {
                        // Newlines are stripped before loading. The overlay first joins the parent
                        // here, because the constructor never adds it.
                        webView.loadDataWithBaseURL(null, msg.obj.toString().replaceAll("\n", ""), "text/html", "UTF-8", null);
                        parentGroup.addView(selfView);
                        selfView.bringToFront();
                        invalidate();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private ExitView(Activity context, String key, String appId, ViewGroup group) {
        super(context);
        this.activity = context;
        selfView = this;
        this.key = key;
        this.appId = appId;
        parentGroup = group;
        // 0 表示无网络
        if(NetUtils.getNetworkType(context)!=0){
            // With no network nothing below is built: webView and textView stay null, no countdown
            // runs, and both reloadAd and message 119 do nothing.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            FrameLayout backLayout = new FrameLayout(context);
            backLayout.setLayoutParams(lp);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            webView = new WebView(context);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            backLayout.addView(webView, lp2);

            // Skip row: screen width minus 20 pixels wide and 60 pixels high, with 60-pixel top
            // and bottom margins. The row's own gravity places the button at its bottom right.
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(PhoneInfoUtils.getScreenWidth(context) - 20, 60);
            lp3.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            lp3.topMargin = 60;
            lp3.bottomMargin = 60;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            textView = new TextView(context);
            RoundRectDradable drawable = new RoundRectDradable();
            textView.setBackgroundDrawable(drawable);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            layout.addView(textView);
            backLayout.addView(layout, lp3);
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // An interrupt ends the countdown at once, without a final tick.
                    while (countdown > 0) {
                        try {
                            // Posts before decrementing, so the labels read 5, 4, 3, 2, 1 a second
                            // apart. countdown is already 0 during the last sleep, so message 119
                            // is refused a second before the closing 0 arrives, about five seconds
                            // after start.
                            handler.obtainMessage(120, countdown, 0).sendToTarget();
                            countdown--;
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    handler.obtainMessage(120, 0, 0).sendToTarget();
                }
            });
            thread.start();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the reference makes the skip act only on the first tap. The
                    // interrupt wakes the thread from its sleep so it returns.
                    if (thread != null) {
                        thread.interrupt();
                        thread = null;
                        selfView.setVisibility(View.GONE);
                        parentGroup.removeView(selfView);
                    }
                }
            });
            addView(backLayout);
        }
    }

    /**
     * Builds the same WebView, skip row and countdown thread as the constructor's network branch.
     * It assigns webView, textView and thread, and starts counting from the current countdown
     * value.
     */
    private void buildLayout(final Context context) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        FrameLayout backLayout = new FrameLayout(context);
        backLayout.setLayoutParams(lp);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        backLayout.addView(webView, lp2);

        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(PhoneInfoUtils.getScreenWidth(context) - 20, 60);
        lp3.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp3.topMargin = 60;
        lp3.bottomMargin = 60;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        textView = new TextView(context);
        RoundRectDradable drawable = new RoundRectDradable();
        textView.setBackgroundDrawable(drawable);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        layout.addView(textView);
        backLayout.addView(layout, lp3);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (countdown > 0) {
                    try {
                        handler.obtainMessage(120, countdown, 0).sendToTarget();
                        countdown--;
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                handler.obtainMessage(120, 0, 0).sendToTarget();
            }
        });
        thread.start();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                    selfView.setVisibility(View.GONE);
                    parentGroup.removeView(selfView);
                }
            }
        });
        addView(backLayout);
    }

    private void reloadAd() {
        // Requests only when the WebView was built, that is, when a network was found at
        // construction.
        if (webView != null) {
            URLUtils.requestExitAd(activity, key, appId, handler);
        }

    }
}
