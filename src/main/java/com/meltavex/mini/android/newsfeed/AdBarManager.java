package com.meltavex.mini.android.newsfeed;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.ListView;

/**
 * Keeps the state of the ad bar over the friends' feed: where a tap on the bar leads (jumpType
 * with adJumpUrl, or the emotion ad in pendingAdType with emotionAdUrl, read by the market pages),
 * how many feed refreshes have shown it since the count was last reset, and whether the user left
 * the app (hasLeftApp from BaseActivity, isBackground from the settings page), after which the
 * count starts again.
 */
public class AdBarManager {
    public static final int JUMP_TYPE_AD_URL = 1;
    public static final int JUMP_TYPE_SKIN_STORE = 2;
    public static int emotionAdType = 1;
    public static int jumpType = 0;
    public static String adJumpUrl = "";
    public static int pendingAdType = 0;
    public static String emotionAdUrl = "";
    public static int count = 0;
    public static boolean hasLeftApp = false;
    public static boolean isBackground = false;

    private final Activity activity;
    private final ListView listView;
    private boolean defaultFeed;

    public AdBarManager(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    /** The bar belongs to the default (friends') feed only. */
    public final void setDefaultFeed(boolean defaultFeed) {
        this.defaultFeed = defaultFeed;
    }

    /** Each refresh of the default feed counts as one showing of the bar. */
    public final void onRefresh() {
        if (defaultFeed) {
            count++;
        }
    }

    public final void onConfigurationChanged(Configuration newConfig, boolean defaultFeed) {
        this.defaultFeed = defaultFeed;
    }

    /** Coming back after leaving the app starts the count again. */
    public final void onResume() {
        if (hasLeftApp || isBackground) {
            hasLeftApp = false;
            isBackground = false;
            count = 0;
        }
    }

    public final boolean isDefaultFeed() {
        return defaultFeed;
    }
}
