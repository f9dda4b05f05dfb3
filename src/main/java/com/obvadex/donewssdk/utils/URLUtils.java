package com.obvadex.donewssdk.utils;

import android.app.Activity;
import android.os.Handler;

import com.obvadex.donewssdk.interface1.MyCallBack;
import com.obvadex.donewssdk.view.AppCenterView;

/**
 * Stand-in for the ad service requests (the ad network is not rebuilt here): every request
 * answers "no ad". The views only show themselves when ad content arrives on their handler, so
 * no message is sent to them; callbacks are told that no ad came.
 */
public class URLUtils {
    static final String NO_AD = "no ad";

    public static boolean isRelease() {
        return true;
    }

    public static void requestAppCenter(Activity activity, String key, String appId, AppCenterView.AppCenterCallBack callback) {
        if (callback != null) {
            callback.onLoadComplete();
        }
    }

    public static void requestBanner(Activity activity, String key, String appId, Handler handler) {
    }

    public static void requestExitAd(Activity activity, String key, String appId, Handler handler) {
    }

    public static void requestAd(Activity activity, String key, String adUrl, Handler handler) {
    }

    public static void loadSplashUrl(Activity activity, String url, String key, String secret, Handler handler) {
    }

    public static void loadSplashAd(Activity activity, String key, String secret, Handler handler) {
    }

    public static void loadGravityAd(Activity activity, String placementId, String key, String secret, MyCallBack callBack) {
        noAd(callBack);
    }

    public static void loadAdBySource(Activity activity, String adAppId, String key, String secret, String adSource,
                                      String adSlotId, String slotId, int nativeNum, MyCallBack callBack) {
        noAd(callBack);
    }

    public static void loadNativeAd(Activity activity, String key, String secret, MyCallBack callBack) {
        noAd(callBack);
    }

    private static void noAd(MyCallBack callBack) {
        if (callBack != null) {
            callBack.onFailure(NO_AD);
        }
    }
}
