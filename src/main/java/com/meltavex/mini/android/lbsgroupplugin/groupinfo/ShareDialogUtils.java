package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.meltavex.mini.android.wxapi.WXEntryActivity;

/**
 * Shows the share panel (WeChat, Moments, QQ, Qzone, Weibo) for share data such as
 * GroupInfo.getGenerateShareFeed builds.
 */
public class ShareDialogUtils {

    /**
     * The handler, when given, receives the share result; null data shows nothing.
     */
    public static void showShareDialog(Activity activity, boolean isCommonShare, Handler handler, Bundle shareData) {
        if (activity == null || shareData == null) {
            return;
        }
        WXEntryActivity.setHandler(handler);
        WXEntryActivity.show(activity, shareData, isCommonShare);
    }
}
