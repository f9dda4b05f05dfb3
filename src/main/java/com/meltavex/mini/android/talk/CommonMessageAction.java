/*
 * Routes pushed common messages to the app's notification and news paths. matches accepts a Body
 * whose type is "pushcommonmsg", and handle walks its pushMessages. Each push message is sorted by
 * its type string. Some types are dropped, some start a news reload, and the rest go to the push
 * news holder and flush pending notifications, with types 1091 and 20002 also writing settings and
 * sending a broadcast. After the loop the body's msgKey is always acknowledged, whatever the push
 * settings are.
 */
package com.meltavex.mini.android.talk;

import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.news.CommonNewsPushReceiver;
import com.meltavex.mini.android.news.GetNewsListHelper;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.eventhandler.EventType;
import com.meltavex.mobile.android.network.talk.eventhandler.NodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Ack;
import com.meltavex.mobile.android.network.talk.xmpp.node.Body;
import com.meltavex.mobile.android.network.talk.xmpp.node.PushMessage;

import java.util.Iterator;

public class CommonMessageAction extends Action {
    private static int unreadPushCount;
    private static String PUSH_TAG_ACTION = "com.meltavex.mini.android.push_tag";
    /**
     * Extra key under which the push-tag broadcast carries the pushed message text.
     */
    private static String PUSH_TAG_MESSAGE_KEY = "push_tag_message";
    /**
     * Value sent as "pushTagBubbleStatus" when a 20002 push arrives.
     */
    private static String SHOW_STATUS = "show";
    private static String HIDDEN_STATUS = "hidden";
    private static int smallIcon = 0;

    public CommonMessageAction() {
        // Body.class is the node class this action is registered for, and matches then narrows it
        // to "pushcommonmsg" bodies.
        super(Body.class);
    }

    /**
     * Carries out the same gating, per-type routing and final acknowledgement as handle, on a Body
     * given directly.
     */
    private static void processPushBody(Body body) {
        SettingManager settingManager = SettingManager.getInstance();
        if (settingManager.isPushEnabled()) {
            Context context = RenrenApplication.getContext();
            if (Methods.isAppOnForeground(context) || SettingManager.getInstance().isBackgroundPushEnabled()) {
                Iterator<PushMessage> it = body.pushMessages.iterator();
                while (it.hasNext()) {
                    PushMessage next = it.next();
                    next.getValue();
                    if ("70000".equals(next.type)) {
                        continue;
                    } else if ("1109".equals(next.type) || "1110".equals(next.type) || "1111".equals(next.type) || "1116".equals(next.type)) {
                        GetNewsListHelper.getInstance().loadNews();
                    } else {
                        Variables.pushNewsHolder.onPushMessage(Integer.parseInt(next.type), next.getValue());
                        CommonNewsPushReceiver.sendPendingNotifications(context);
                        if (Integer.parseInt(next.type) == 1091) {
                            SettingManager.getInstance().setHasNewMessage(true);
                            SettingManager.getInstance().setNewMessageContent(next.getValue());
                            Intent intent = new Intent();
                            intent.setAction("com.meltavex.mini.android.update_message_count");
                            intent.putExtra("extra_int_update_message_type", 5);
                            context.sendBroadcast(intent);
                        } else if (Integer.parseInt(next.type) == 20002) {
                            SettingManager.getInstance().setShowPushTagBubble(true);
                            SettingManager.getInstance().setPushTagMessage(next.getValue());
                            Intent intent2 = new Intent();
                            intent2.setAction("com.meltavex.mini.android.push_tag");
                            intent2.putExtra("pushTagBubbleStatus", SHOW_STATUS);
                            intent2.putExtra(PUSH_TAG_MESSAGE_KEY, next.getValue());
                            context.sendBroadcast(intent2);
                        }
                    }
                }
            }
        }
        Ack ack = new Ack();
        ack.msgKey = body.msgKey;
        new NodeMessage(ack, EventType.DIRECT).send();
    }

    private static boolean isPushCommonMessage(Body body) {
        return "pushcommonmsg".equals(body.type);
    }

    @Override
    public final void handle(XMPPNode xmppNode) {
        Body body = (Body) xmppNode;
        SettingManager settingManager = SettingManager.getInstance();
        // Two gates must both pass: push must be enabled, and the app must be in the foreground or
        // background push must be allowed. If either fails the loop is skipped, but the ack below
        // is still sent.
        if (settingManager.isPushEnabled()) {
            Context context = RenrenApplication.getContext();
            if (Methods.isAppOnForeground(context) || SettingManager.getInstance().isBackgroundPushEnabled()) {
                Iterator<PushMessage> it = body.pushMessages.iterator();
                while (it.hasNext()) {
                    PushMessage next = it.next();
                    next.getValue();
                    // Type "70000" is skipped entirely: it reaches neither the news holder nor
                    // notifications.
                    if ("70000".equals(next.type)) {
                        continue;
                    } else if ("1109".equals(next.type) || "1110".equals(next.type) || "1111".equals(next.type) || "1116".equals(next.type)) {
                        GetNewsListHelper.getInstance().loadNews();
                    } else {
                        // Any other type must be a decimal integer, because parseInt throws
                        // NumberFormatException otherwise and the exception leaves handle before
                        // the ack. For example "1091" becomes onPushMessage(1091, value), then
                        // pending notifications are sent, then the branch below runs.
                        Variables.pushNewsHolder.onPushMessage(Integer.parseInt(next.type), next.getValue());
                        CommonNewsPushReceiver.sendPendingNotifications(context);
                        // Marks a new message in settings, stores its text, and broadcasts
                        // update_message_count with message type 5 so that listeners refresh their
                        // counts.
                        if (Integer.parseInt(next.type) == 1091) {
                            SettingManager.getInstance().setHasNewMessage(true);
                            SettingManager.getInstance().setNewMessageContent(next.getValue());
                            Intent intent = new Intent();
                            intent.setAction("com.meltavex.mini.android.update_message_count");
                            intent.putExtra("extra_int_update_message_type", 5);
                            context.sendBroadcast(intent);
                        } else if (Integer.parseInt(next.type) == 20002) {
                            SettingManager.getInstance().setShowPushTagBubble(true);
                            SettingManager.getInstance().setPushTagMessage(next.getValue());
                            Intent intent2 = new Intent();
                            intent2.setAction("com.meltavex.mini.android.push_tag");
                            intent2.putExtra("pushTagBubbleStatus", SHOW_STATUS);
                            intent2.putExtra(PUSH_TAG_MESSAGE_KEY, next.getValue());
                            context.sendBroadcast(intent2);
                        }
                    }
                }
            }
        }
        // Acknowledges by msgKey on every normal path, including when push is disabled or the list
        // is empty.
        Ack ack = new Ack();
        ack.msgKey = body.msgKey;
        new NodeMessage(ack, EventType.DIRECT).send();
    }

    @Override
    public final boolean matches(XMPPNode xmppNode) {
        // The node is cast to Body, so this assumes the framework passes only nodes of the class
        // registered in the constructor.
        return "pushcommonmsg".equals(((Body) xmppNode).type);
    }
}
