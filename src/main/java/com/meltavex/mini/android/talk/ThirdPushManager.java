/*
 * Registers and unregisters vendor push channels by device brand: MiPush on Xiaomi devices and the
 * Huawei push agent on Huawei or Honor devices. Tokens from either channel are reported with
 * ServiceProvider.addPushToken. Every call passes 21 as the second argument, and the third
 * argument is 1 with the Xiaomi registration id and 2 with the Huawei value. init must run first,
 * because it stores the Context that the other instance methods use.
 */
package com.meltavex.mini.android.talk;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.pushagent.PushService;
import com.huawei.android.pushagent.api.PushManager;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.news.HuaweiPushReceiver;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.SysUtils;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.push.service.XMPushService;

public class ThirdPushManager {
    private Context context;
    private static String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    private static String VENDOR_XIAOMI = "xiaomi";

    private static String XMPUSH_SERVICE_CLASS = "com.meltavex.mini.android.XMPushService";
	private static String HW_PUSH_SERVICE_CLASS = "com.meltavex.mini.android.HWPushService";

    /**
     * The constructor is package-private. Callers outside the package use getInstance, which
     * returns the instance held by ThirdPushManager$SingletonCreator.
     */
    ThirdPushManager() {
    }

    public void unregisterPush() {

        // Each vendor service is stopped only on devices of other brands, so a Xiaomi phone keeps
        // MiPush running and has the Huawei service stopped.
        if (!SysUtils.isBrand(VENDOR_XIAOMI)) {
            Intent intent = new Intent(context, XMPushService.class);
            context.stopService(intent);
        }

        // 华为推送
        if (!SysUtils.isHuaweiOrHonor()) {
            Methods.logInfo("ThirdPushManager", "close Huawei push");
            Intent hwIntent = new Intent(context, PushService.class);
            context.stopService(hwIntent);
        }

        // Only a device with neither vendor channel reports "0", with 0 as the third argument, and
        // unregisterCallback logs the outcome.
        if (!SysUtils.isBrand(VENDOR_XIAOMI) && !SysUtils.isHuaweiOrHonor()) {
            ServiceProvider.addPushToken("0", 21, 0,
                    unregisterCallback);
        }

    }

    /**
     * 注册第三方推送
     */
    public void registerPush() {     	
    	
        if (SysUtils.isBrand(VENDOR_XIAOMI)) {
            // Variables.deviceModel holds the MiPush registration id once XiaoMiPullReciver has
            // stored it. Until then, registration is started again; after that, the saved id is
            // resent with no callback.
            if (Variables.deviceModel == null) {
                MiPushClient.registerPush(context, APP_ID, APP_KEY);
            } else {
                ServiceProvider.addPushToken(Variables.deviceModel, 21,
                        1, null);
            }

        }
        // 向华为官网申请一下下发消息需要的token.
        if (SysUtils.isHuaweiOrHonor()) {
            if (Variables.osVersion == null) {
                HuaweiPushReceiver.getToken(RenrenApplication.getContext());
            } else {
                ServiceProvider.addPushToken(Variables.osVersion, 21,
                        2, null);
            }
        }
    }

    public void clearNotification() {
        if (SysUtils.isBrand(VENDOR_XIAOMI)) {
            MiPushClient.clearNotification(context);
        }

    }

    public static ThirdPushManager getInstance() {
        return ThirdPushManager$SingletonCreator.INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // The context is saved before this check, so other processes can still call the instance
        // methods, but only the main process starts registration.
        if (!SysUtils.isMainProcess(context)) {
            return;
        }
        if (SysUtils.isBrand(VENDOR_XIAOMI)) {
            MiPushClient.registerPush(context, APP_ID, APP_KEY);
        }
        if (SysUtils.isHuaweiOrHonor()) {
            PushManager.requestToken(context);
        }
    }

    private INetResponse unregisterCallback = new INetResponseWrapper() {

        @Override
        public void onSuccessResponse(INetRequest req, JsonObject jo) {
            Methods.logInfo("onReceiveRegisterResult", "obj:" + jo.toString());

        }

        @Override
        public void onErrorResponse(INetRequest req, JsonValue jo) {
            Methods.logInfo("onReceiveRegisterResult", "jval:" + jo.toString());

        }
    };
}
