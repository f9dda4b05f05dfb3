/*
 * Keeps an activity, key and app id; loadAppCenter passes them with a completion callback to
 * URLUtils.requestAppCenter only when NetUtils reports a network type other than 0, and otherwise
 * does nothing.
 */
package com.obvadex.donewssdk.view;

import android.app.Activity;

import com.obvadex.donewssdk.utils.NetUtils;
import com.obvadex.donewssdk.utils.URLUtils;

public class AppCenterView {
	private Activity activity;
	private AppCenterCallBack callback;
	private String key;
	private String appId;
	private AppCenterView(Activity activity,String key,String appId) {
        this.activity = activity;
        this.key = key;
        this.appId = appId;
    }

	private void loadAppCenter(AppCenterCallBack callback){
        // 0 表示无网络
        if(NetUtils.getNetworkType(activity)!=0){
        	URLUtils.requestAppCenter(activity, key, appId, callback);
        }
    }

	public interface AppCenterCallBack {
		public void onLoadComplete();
	}
}
