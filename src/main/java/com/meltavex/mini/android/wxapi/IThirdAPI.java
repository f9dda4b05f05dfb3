package com.meltavex.mini.android.wxapi;

import android.content.Context;

/**
 * The third-party accounts seen from the app: the bound Weibo account and the WeChat client.
 */
public interface IThirdAPI {

    /**
     * Answer of {@link #getWeiboInfo}: the bound Weibo account's name, or no valid binding.
     */
    interface WeiboInfoInterface {
        void onSuccess(String accountName);

        void onCancel();
    }

    /** Tells the callback whether a Weibo account is bound with a valid token, and its name. */
    void getWeiboInfo(Context context, WeiboInfoInterface callback);

    /** Drops the stored Weibo binding. */
    void unbind(Context context);

    /** Whether the WeChat client is installed. */
    boolean isWXApiAvailable(Context context);

    /** Whether the installed WeChat client supports the share API; false before isWXApiAvailable. */
    boolean isWXAppSupportAPI();
}
