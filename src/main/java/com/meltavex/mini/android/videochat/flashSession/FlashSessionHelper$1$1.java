package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mobile.android.network.talk.db.RoomType;

class FlashSessionHelper$1$1 implements Runnable {
    private FlashSessionHelper$1 outer;

    FlashSessionHelper$1$1(FlashSessionHelper$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SessionType sessionType;
        if (this.outer.session.roomType == RoomType.DISCUESSION_GROUP) {
            sessionType = this.outer.helper.discussGroupSessionType;
        } else {
            sessionType = this.outer.helper.lbsSessionType;
        }
        FlashSessionHelper.applySessionType(this.outer.holder, this.outer.session, sessionType);
    }
}
