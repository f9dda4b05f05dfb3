/*
 * Loads a gravity-type ad for one placement. The constructor reads key and secret from Contants
 * for the given activity, and loadAd hands placement, key, secret and the caller's callback to
 * URLUtils.loadGravityAd.
 */
package com.obvadex.donewssdk.view;

import android.app.Activity;

import com.obvadex.donewssdk.interface1.MyCallBack;
import com.obvadex.donewssdk.utils.Contants;
import com.obvadex.donewssdk.utils.NetUtils;
import com.obvadex.donewssdk.utils.PhoneInfoUtils;
import com.obvadex.donewssdk.utils.URLUtils;

public class GravitySplashView {
    private String placementId;
    private String key;
    private String secret;
    private Activity activity;

    private GravitySplashView(Activity activity, String placementId) {
        this.activity = activity;
        this.key = Contants.getKey(activity);
        this.secret = Contants.getSecret(activity);
        this.placementId = placementId;
    }

    /**
     * Skips the request when the activity is null, when PhoneInfoUtils.checkDevice rejects the
     * device, or when the network type is 0. It returns null on every path, so any result can only
     * reach the caller through the callback.
     */
    private Native loadAd(MyCallBack callBack){
        if(activity == null)
            return null;
        if(!PhoneInfoUtils.checkDevice(activity))
            return null;
        // 0 means no network connection
        if(NetUtils.getNetworkType(activity) !=0 ){
            URLUtils.loadGravityAd(activity,placementId,key,secret,callBack);
        }
        return null;
    }
}
