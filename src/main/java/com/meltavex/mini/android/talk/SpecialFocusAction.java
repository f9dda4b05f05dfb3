/*
 * Handles special-focus feed pushes that arrive as Body nodes whose type is "pushspecialfocus".
 * When the special-focus setting is on, and the app is in the foreground or background push is
 * allowed, each PushMessage value is queued on Variables.attentionPushManager and a notification
 * refresh is requested. An Ack carrying the body's msgKey is then sent in every case.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.news.SpecialAttentionFeedPushManager;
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

/**
 * 特别关注 动态推送
 *
 * @ClassName: SpecialFocusAction
 */
public class SpecialFocusAction extends Action {

    private String focusValue;

    public SpecialFocusAction() {
        super(Body.class);
    }

    @Override
    public void handle(XMPPNode node) {
        Body bd = (Body) node;
        SpecialFocusAction.handlePushBody(bd);
    }

    private static boolean isSpecialFocusPush(Body bd) {
        return "pushspecialfocus".equals(bd.type);
    }

    private static void handlePushBody(Body bd) {
        if (SettingManager.getInstance().isSpecialFocusPushEnabled()) {
            if (Methods.isAppInForeground(RenrenApplication.getContext())
                    || SettingManager.getInstance().isBackgroundPushEnabled()) {
                // notifyNewPush is called once per message, each time after that message's data is
                // added, so a body with three messages triggers it three times.
                for (PushMessage pushMessage : bd.pushMessages) {
                    Variables.attentionPushManager.addPushData(pushMessage.getValue());
                    SpecialAttentionFeedPushManager
                            .notifyNewPush(RenrenApplication.getContext());
                }
            }
        }
        // The ack is built outside the settings checks, so pushes that are suppressed are still
        // acknowledged with the same msgKey.
        Ack ack = new Ack();
        ack.msgKey = bd.msgKey;
        new NodeMessage<>(ack, EventType.DIRECT).send();
    }

    @Override
    public boolean matches(XMPPNode node) {
        Body bd = (Body) node;
        boolean isPush = isSpecialFocusPush(bd);
        if (isPush) {
            return true;
        }
        return false;
    }

}
