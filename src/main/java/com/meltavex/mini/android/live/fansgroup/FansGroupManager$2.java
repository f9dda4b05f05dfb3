/*
 * Click handler that opens a group chat session for the current card's fans group, using the group
 * id as the session id and the group name as the session name.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

import com.meltavex.mini.android.videochat.FlashChatUtil;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Session;

class FansGroupManager$2 implements View.OnClickListener {
    private FansGroupManager manager;

    FansGroupManager$2(FansGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        // A group id of 0 or below is ignored, so the click opens nothing until the card has a
        // positive id.
        if (this.manager.cardInfo.fansGroupId > 0) {
            Session session = new Session();
            session.sid = String.valueOf(this.manager.cardInfo.fansGroupId);
            session.source = MessageSource.GROUP;
            session.name = this.manager.cardInfo.fansGroupName;
            FlashChatUtil.openChatSession(this.manager.activity, session);
        }
    }
}
