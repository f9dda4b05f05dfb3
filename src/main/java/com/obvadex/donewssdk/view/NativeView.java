/*
 * Requests native ads through URLUtils. loadAd passes an explicit ad source, app id, slot ids and
 * count, while loadDefaultAd sends only key and secret. Both skip the request when NetUtils
 * reports network type 0, and both return null, so results come back only through the callback.
 */
package com.obvadex.donewssdk.view;

import android.app.Activity;
import android.os.Handler;

import com.obvadex.donewssdk.interface1.MyCallBack;
import com.obvadex.donewssdk.utils.Contants;
import com.obvadex.donewssdk.utils.NetUtils;
import com.obvadex.donewssdk.utils.URLUtils;

public class NativeView {
    private Handler mHandler;
    private String key;
    private String secret;
    private Activity activity;

    MyCallBack callBack = null;

    private NativeView(Activity activity) {
        new NativeViewHandler(this);
        this.activity = activity;
        this.key = Contants.getKey(activity);
        this.secret = Contants.getSecret(activity);
    }

    /**
     * Uses the given key and secret as they are, instead of reading them from Contants for the
     * activity.
     */
    private NativeView(Activity activity, String key, String secret) {
        new NativeViewHandler(this);
        this.activity = activity;
        this.key = key;
        this.secret = secret;
    }

    private Native loadAd(String adSource, String adAppId, String adSlotId, String slotId, int nativeNum, MyCallBack call_back) {
        if (NetUtils.getNetworkType(activity) != 0) {
            URLUtils.loadAdBySource(activity, adAppId, key, secret, adSource, adSlotId, slotId, nativeNum, call_back);
        }
        return null;
    }

    private Native loadDefaultAd(MyCallBack call_back) {
        if (NetUtils.getNetworkType(activity) != 0) {
            URLUtils.loadNativeAd(activity, key, secret, call_back);
        }
        return null;
    }


}
