/*
 * Turns a vendor push payload into an in-app broadcast. dispatchPushMessage parses the text into a
 * Body with PullParser, reads the first PushMessage and routes by its numeric type. Known news
 * types go to NewsPushReceiver, notify types go to SpecialAttentionFeedPushReceiver, and all other
 * types go directly to CommonNewsPushReceiver.dispatchNotification.
 */
package com.meltavex.mini.android.talk;

import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.news.CommonNewsPushReceiver;
import com.meltavex.mini.android.news.NewsConstant;
import com.meltavex.mini.android.news.NewsPushReceiver;
import com.meltavex.mini.android.news.SpecialAttentionFeedPushReceiver;
import com.meltavex.mini.android.ui.CashRedPacketsH5Receiver;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.SysUtils;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mobile.android.network.talk.messagecenter.PullParser;
import com.meltavex.mobile.android.network.talk.xmpp.node.Body;
import com.meltavex.mobile.android.network.talk.xmpp.node.PushMessage;

import java.io.ByteArrayInputStream;

public class ThirdPushUtil {

    private static void sendPushBroadcast(Context context, JsonObject value,
            int type) {
        // Types 0 and 1 select the two feed receivers; any other value goes to
        // CashRedPacketsH5Receiver, built with the application context. Every intent carries the
        // JSON text under "data" and 1 under "from".
        Intent intent = null;
        if (type == 0) {
            intent = new Intent(context, NewsPushReceiver.class);
            intent.setAction("com.meltavex.android.news.RECEIVE");
        } else if (type == 1) {
            intent = new Intent(context, SpecialAttentionFeedPushReceiver.class);
        } else {
            intent = new Intent(RenrenApplication.getContext(),
                    CashRedPacketsH5Receiver.class);
        }
        intent.putExtra("data", value.toJsonString());
        intent.putExtra("from", 1);
        context.sendBroadcast(intent);
    }

    public static void dispatchPushMessage(String body, Context context) {

        Body nbody = parseBody(body);
        Body temp = null;
        if (nbody != null) {
            temp = nbody;
            // Only the first message is routed. An empty list makes get(0) throw, and a
            // non-numeric type makes parseInt throw.
            PushMessage message = nbody.pushMessages.get(0);
            if (message != null) {
                int type = Integer.parseInt(message.type);
                String data = message.getValue();
                // Keeps the text between the first "[" and the last "]", so [{"id":5}] becomes
                // {"id":5}. A value with no "]" gives an end index of -1, and substring throws.
                data = data.substring(data.indexOf("[") + 1,
                        data.lastIndexOf("]"));
                if (NewsConstant.isKnownNewsType(type)) {
                    // The cast assumes the bracketed text is a JSON object.
                    JsonObject envalue = (JsonObject) JsonParser
                            .parseString(data);
                    sendPushBroadcast(context, envalue, 0);
                } else if (NewsConstant.isNotifyType(type)) {
                    JsonObject envalue = (JsonObject) JsonParser
                            .parseString(data);
                    sendPushBroadcast(context, envalue, 1);
                } else {
                    Methods.logInfo("XiaoMiPullReciver onNotificationMessageClicked", " data:" + data);
                    CommonNewsPushReceiver.dispatchNotification(context, type,                           
                            data, false);

                }

            }

        }

        if (temp != null) {
            Methods.logInfo("XiaoMiPullReciver onNotificationMessageClicked", " "
                    + temp.getValue());
        }
    }

    public static Body parseBody(String body) {
        PullParser<Body> responseHandler = new PullParser<>(
                Body.class);
        ByteArrayInputStream bis = new ByteArrayInputStream(
                body.getBytes());
        // Parse errors are printed and swallowed, so the caller gets whatever the parser holds
        // afterwards and has to handle a null result.
        try {
            responseHandler.parse(bis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Body temp = responseHandler
                .getResult();
        return temp;
    }

    public static boolean isThirdPartyPushType(int type) {
        // Returns true only on Xiaomi or Huawei/Honor devices, and only for types that
        // NewsConstant treats as news or notify types.
        return (SysUtils.isBrand("xiaomi") || SysUtils.isHuaweiOrHonor())
                && (NewsConstant.isKnownNewsType(type) || NewsConstant
                        .isNotifyType(type));
    }
}
