/*
 * A banner strip that shows HTML in a WebView, with a close button on its right, inside a parent
 * group given at construction. Work funnels through the handler: message 112 calls
 * URLUtils.requestBanner and passes the handler along, and message 114 loads the HTML string in
 * msg.obj and re-adds the banner to the parent. scheduleRefresh either posts 112 once or starts a
 * worker thread that repeats it every refreshTime seconds. That loop stops when the close button
 * clears the volatile startRefresh flag.
 */
package com.obvadex.donewssdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.donewssdk.utils.PhoneInfoUtils;
import com.obvadex.donewssdk.utils.URLUtils;

public class BannerView extends FrameLayout {
    Activity context ;
    /**
     * Reference to this view for use inside the handler and click listener, where this would name
     * the anonymous class.
     */
    BannerView selfView = null;
    /**
     * 是否开启刷新
     */
    private volatile boolean startRefresh;

    String key;
    String appId;

    // 刷新的时间差
    int refreshTime;
    WebView webView = null;
    ViewGroup parentGroup;
    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the view;
     * messages posted from the refresh thread are handled there, which is where the WebView and
     * parent are touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 刷新广告
                case 112:
                    if (webView != null) {
                        URLUtils.requestBanner(context, key, appId, handler);
                    }
                    break;
                // 加载广告内容并重新添加到父布局
                case 114:
                    // Skipped once the close button has set the view GONE, so content arriving
                    // after closing does not bring the banner back.
                    if (parentGroup != null && webView != null && selfView.getVisibility() != View.GONE) {
                        webView.loadDataWithBaseURL(null, (String) msg.obj, "text/html", "UTF-8", null);
                        // Removing then adding puts the banner at the end of the parent's child
                        // list. Since the constructor never adds the view itself, this is also how
                        // it first appears.
                        parentGroup.removeView(selfView);
                        parentGroup.addView(selfView);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private BannerView(Activity context, String key, String appId, ViewGroup group) {
        super(context);
        this.context = context;
        selfView = this;
        this.key = key;
        this.appId = appId;
        parentGroup = group;
        buildLayout(context);
    }

    private void buildLayout(final Context context) {
        // Banner height in pixels: a screen width of 800 or more gives 166, while 720 gives 100;
        // -1 is MATCH_PARENT width.
        int w = PhoneInfoUtils.getScreenWidth(this.context) >= 800 ? 166 : 100;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, w);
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

        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(PhoneInfoUtils.getScreenWidth(context) - 5, -2);
        lp3.gravity = Gravity.RIGHT;
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.RIGHT);
        final TextView textView = new TextView(context);
        CircleView drawable = new CircleView();
        textView.setBackgroundDrawable(drawable);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        textView.setText("  ×  ");
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);
        backLayout.addView(layout, lp3);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag lets the refresh loop exit after its current sleep, and GONE
                // makes any later message 114 a no-op.
                startRefresh = false;
                selfView.setVisibility(View.GONE);
                parentGroup.removeView(selfView);
            }
        });
        addView(backLayout);
    }

    /**
     * 执行刷新
     **/
    private void scheduleRefresh() {
        if (refreshTime != 0 && startRefresh) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Re-reads the flag each round and also stops when the activity is finishing;
                    // for example, refreshTime 30 posts 112 and then sleeps 30000 ms.
                    while (isStartRefresh() && !context.isFinishing()) {
                        try {
                            handler.obtainMessage(112).sendToTarget();
                            Thread.sleep(refreshTime * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }).start();
        } else {
            handler.obtainMessage(112).sendToTarget();
        }

    }

    /**
     * 获取刷新的时间间隔
     *
     * @return 刷新时间间隔，单位秒
     */
    private int getRefreshTime() {
        return refreshTime;
    }


    /**
     * 设置刷新时间
     *
     * @param refreshTime :刷新的时间间隔,单位秒
     */
    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    /**
     * 是否开启轮询刷新
     *
     * @return true:开启
     */
    public final boolean isStartRefresh() {
        return startRefresh;
    }

    /**
     * 是否开启轮询刷新
     *
     * @param startRefresh true:开启
     */
    public void setStartRefresh(boolean startRefresh) {
        // Must be true, with a non-zero refreshTime, before scheduleRefresh for a repeating
        // refresh; otherwise only one load is requested.
        this.startRefresh = startRefresh;
    }
}
