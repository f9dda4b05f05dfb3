/*
 * Receives MiPush SDK callbacks. A successful "register" result stores the registration id in
 * mRegId and Variables.deviceModel and reports it with ServiceProvider.addPushToken.
 * ThirdPushManager.registerPush then resends that stored id instead of registering again. A
 * clicked notification passes its content to ThirdPushUtil.dispatchPushMessage, first restoring
 * the default account when user_id is 0. The other callbacks only log.
 */
package com.meltavex.mini.android.talk;

import android.content.Context;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaoMiPullReciver extends PushMessageReceiver {

    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context,
            MiPushMessage message) {
        Methods.logInfo("XiaoMiPullReciver onReceivePassThroughMessage",
                "message:" + message.toString() + "  " + Variables.user_id);
    }

    @Override
    public void onNotificationMessageClicked(Context context,
            MiPushMessage message) {

        // A user_id of 0 leads to Methods.restoreDefaultAccount before the push is routed.
        if (Variables.user_id == 0l) {
            Methods.restoreDefaultAccount(context);
        }
        Methods.logInfo("XiaoMiPullReciver onNotificationMessageClicked", " "
                + message.toString());
        if (message != null) {
            ThirdPushUtil.dispatchPushMessage(message.getContent(), context);
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context,
            MiPushMessage message) {
        Methods.logInfo("XiaoMiPullReciver onNotificationMessageArrived",
                "message:" + message.toString());

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Methods.logInfo("XiaoMiPullReciver onCommandResult",
                "message:" + message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context,
            MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument becomes the registration id; a null or empty argument list
        // gives null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        if ("register".equals(command)) {
            // Only a result code of 0 stores and uploads the id. A failed registration leaves
            // mRegId and Variables.deviceModel unchanged, so registerPush calls MiPush
            // registration again.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Variables.deviceModel = mRegId;
                Methods.logInfo("XiaoMiPullReciver onReceiveRegisterResult",
                        " " + Variables.user_id);
                // Sent with 21 and 1, the same arguments ThirdPushManager.registerPush uses when
                // it resends the stored id. Only a successful reply is logged here.
                ServiceProvider.addPushToken(mRegId, 21,
                        1,
                        new INetResponseWrapper() {

                            @Override
                            public void onSuccessResponse(INetRequest req,
                                    JsonObject jo) {
                                Methods.logInfo(
                                        "XiaoMiPullReciver onReceiveRegisterResult",
                                        "obj:" + jo.toString());

                            }
                        });
            }
        }
        Methods.logInfo("XiaoMiPullReciver onReceiveRegisterResult",
                "mRegId:" + mRegId);
    }
}
