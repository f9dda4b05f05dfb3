package com.meltavex.mini.android.news;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

// 获取离线消息
final class NewsPushService$4 extends IqNodeMessage {
    NewsPushService$4(Iq iq, ResponseActionHandler h) {
        super(iq, h);
    }

    @Override
    public final void onStatusChanged(int status) {}

}
