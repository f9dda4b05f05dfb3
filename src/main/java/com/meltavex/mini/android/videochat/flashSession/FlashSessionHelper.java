package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.GetGroupConfig;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Session;

public class FlashSessionHelper {
    FlashSessionGridAdapter adapter;
    private SingleSessionType singleSessionType;
    LBSSessionType lbsSessionType;
    DiscussGSessionType discussGroupSessionType;

    public FlashSessionHelper(FlashSessionGridAdapter adapter) {
        this.adapter = adapter;
        this.singleSessionType = new SingleSessionType();
        this.lbsSessionType = new LBSSessionType();
        this.discussGroupSessionType = new DiscussGSessionType();
    }

    static void applySessionType(FlashSessionHolder flashSessionHolder, Session session, SessionType sessionType) {
        sessionType.resetHolder(flashSessionHolder, session);
        sessionType.updateBadge(flashSessionHolder, session);
        sessionType.bindHolder(flashSessionHolder);
    }

    private void requestGroupConfig(FlashSessionHolder flashSessionHolder, Session session) {
        new IqNodeMessage(GetGroupConfig.buildGroupConfigIq(session.sid), new FlashSessionHelper$1(this, session, flashSessionHolder)).send();
    }

    public final void bindSession(FlashSessionHolder flashSessionHolder, Session session) {
        SessionType sessionType;
        SessionType sessionType2 = null;
        if (session.source == MessageSource.SINGLE) {
            sessionType = this.singleSessionType;
        } else if (session.source == MessageSource.GROUP) {
            if (session.roomType == RoomType.FRESH_MAN_GROUP) {
                sessionType2 = this.lbsSessionType;
            } else if (session.roomType == RoomType.DISCUESSION_GROUP) {
                sessionType2 = this.discussGroupSessionType;
            }
            sessionType = sessionType2;
        } else {
            sessionType = null;
        }
        if (sessionType != null) {
            applySessionType(flashSessionHolder, session, sessionType);
        } else {
            new IqNodeMessage(GetGroupConfig.buildGroupConfigIq(session.sid), new FlashSessionHelper$1(this, session, flashSessionHolder)).send();
        }
    }
}
