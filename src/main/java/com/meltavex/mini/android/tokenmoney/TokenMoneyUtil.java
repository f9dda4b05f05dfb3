/*
 * Static helpers for a payment screen: one asks the WeChat SDK whether the app is installed and
 * supports the API, and the other debounces clicks with a single static timestamp shared by all
 * callers.
 */
package com.meltavex.mini.android.tokenmoney;

import android.app.Activity;
import android.os.SystemClock;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class TokenMoneyUtil {
    // 快速点击判断上次点击事件
    private static long lastClickTime;

    /**
     * 检查微信是否已安装且当前微信版本支持这个API的功能接口
     * @return 是否支持
     */
    public static boolean isWeChatAvailable(Activity activity){
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        boolean isPaySupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return isPaySupported;
    }

    /**
     * 判断是否为1秒内的快速连续点击
     */
    public synchronized static boolean isRapidClick() {
        return isRapidClickWithin(1);
    }

    /**
     * 判断是否为快速连续点击
     * 
     * @param time
     *            时长（秒）
     */
    private synchronized static boolean isRapidClickWithin(double time) {
        long cTime = SystemClock.elapsedRealtime();
        // Example with a 1 s window: a click accepted at 5000 ms, then one at 5600 ms gives 600 <
        // 1000, so it is rapid. The timestamp moves only on accepted clicks, so a rejected click
        // does not restart the window and 6200 ms is accepted.
        boolean isfastClick = (cTime - lastClickTime) < time * 1000.0;
        if (!isfastClick) {
            lastClickTime = cTime;
        }
        return isfastClick;
    }
}
