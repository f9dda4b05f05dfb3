/*
 * A full-screen splash ad view that serves as its own container. When a network is present, the
 * constructor builds a WebView with a rounded skip button and starts a CountdownTask thread.
 * loadUrl or loadAd asks URLUtils to fetch the splash HTML and deliver it to handler, where
 * SplashHandler loads it and attaches this view to parent. CountdownTask, SplashHandler and
 * SkipClickListener read and write countdown, thread, container and parent directly.
 */
package com.obvadex.donewssdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.donewssdk.utils.Contants;
import com.obvadex.donewssdk.utils.NetUtils;
import com.obvadex.donewssdk.utils.PhoneInfoUtils;
import com.obvadex.donewssdk.utils.URLUtils;

public class SplashView extends FrameLayout{
    /**
     * Seconds shown on the skip label. CountdownTask decrements it from 6, so the label shows 5
     * down to 0.
     */
    int countdown = 6;
    Thread thread = null;
    SplashView container = null;
    TextView skipButton;
    WebView webView = null;
    private String key;
    private String secret;
    private Activity activity;

    /**
     * Built in the field initializer, so the Handler binds to the Looper of the thread that
     * constructs the view. Posts from CountdownTask therefore run there, not on the countdown
     * thread.
     */
    Handler handler = new SplashHandler(this);

    ViewGroup parent;

    private SplashView(Activity activity, ViewGroup viewGroup) {
        super(activity);
        this.activity = activity;
        this.container = this;
        this.key = Contants.getKey(activity);
        this.secret = Contants.getSecret(activity);
        parent = viewGroup;
        // With network type 0, no child views are built and no thread starts. webView stays null,
        // so loadUrl and loadAd send nothing.
        if(NetUtils.getNetworkType(activity) != 0){
            initViews(activity);
        }
    }

    private SplashView(Activity activity,String key,String secret, ViewGroup viewGroup) {
        super(activity);
        this.activity = activity;
        this.container = this;
        this.key = key;
        this.secret = secret;
        parent = viewGroup;
        if(NetUtils.getNetworkType(activity) != 0){
            initViews(activity);
        }
    }

    private void initViews(Context context) {
        LinearLayout.LayoutParams rlParamsf = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlParamsf.gravity = Gravity.CENTER;

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(rlParamsf);

        LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        webView = new WebView(context);
        // JavaScript is enabled so that scripts in the ad HTML can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.getSettings().setLoadsImagesAutomatically(true);

        frameLayout.addView(webView, rlParams);

        // The button strip is the screen width minus 20 px wide and 60 px high, with 60 px top and
        // bottom margins.
        LinearLayout.LayoutParams rlParams1 = new LinearLayout.LayoutParams(PhoneInfoUtils.getScreenWidth(context)-20,60);
        rlParams1.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        rlParams1.topMargin = 60;
        rlParams1.bottomMargin = 60;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
        skipButton = new TextView(context);

        RoundRectDradable round = new RoundRectDradable();
        skipButton.setBackgroundDrawable(round);
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setTextSize(13);

        layout.addView(skipButton);

        frameLayout.addView(layout, rlParams1);

        // The countdown starts as soon as the views are built, before any ad is requested, so the
        // timer also covers the load time.
        thread = new Thread(new CountdownTask(this));
        thread.start();

        skipButton.setOnClickListener(new SkipClickListener(this));

        addView(frameLayout);
    }

    private void loadUrl(String url) {
        // webView is non-null only when initViews ran, so instances created offline skip the
        // request.
        if(webView != null)
            URLUtils.loadSplashUrl(activity,url,key,secret,handler);
    }

    private void loadAd(){
        if(webView != null)
            URLUtils.loadSplashAd(activity,key,secret,handler);
    }
}
