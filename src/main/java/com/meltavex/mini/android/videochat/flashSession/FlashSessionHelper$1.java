package com.meltavex.mini.android.videochat.flashSession;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.GetGroupConfig;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class FlashSessionHelper$1 extends GetGroupConfig {
    final FlashSessionHelper helper;
    final Session session;
    final FlashSessionHolder holder;

    FlashSessionHelper$1(FlashSessionHelper helper, Session session, FlashSessionHolder holder) {
        this.helper = helper;
        this.session = session;
        this.holder = holder;
    }

    private void onConfigReceived(Iq iq) {
        super.onError(iq);
        this.helper.adapter.refreshSessionOnUi(this.session);
    }

    @Override
    public final void updateRoomConfig(Iq iq) {
        if (TextUtils.isEmpty(iq.query.typeNode.getValue())) {
            this.helper.adapter.refreshSessionOnUi(this.session);
            return;
        }
        this.session.roomType = "100".equals(iq.query.typeNode.getValue()) ? RoomType.FRESH_MAN_GROUP : RoomType.DISCUESSION_GROUP;
        if (this.session.roomType == RoomType.DISCUESSION_GROUP) {
            this.session.largeHeadUrl = iq.query.headUrlNode.getValue();
        }
        FlashSessionDB.saveIfValid(this.session);
        RenrenApplication.getApplicationHandler().post(new FlashSessionHelper$1$1(this));
    }

    @Override
    public final void onResponse(XMPPNode xMPPNode) {
        updateRoomConfig((Iq) xMPPNode);
    }

    @Override
    public final void onError(XMPPNode xMPPNode) {
        super.onError((Iq) xMPPNode);
        this.helper.adapter.refreshSessionOnUi(this.session);
    }
}
