/*
 * Database request for group messages with sub_type 5: in every Room row whose groupid equals the
 * message's group id, sets the owner name and id to Variables.user_name and Variables.user_id and
 * usertype to 1.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

class ProcessLbsGroupNewsDataHelper$2 extends NoArgDBRequest {
    private ProcessLbsGroupNewsDataHelper helper;
    private LBSGroupSystemMessageDao dao;

    ProcessLbsGroupNewsDataHelper$2(ProcessLbsGroupNewsDataHelper helper, LBSGroupSystemMessageDao dao) {
        super();
        this.dao = dao;
    }

    @Override
    public final void dbOperation() {
        // Runs as one update statement; no matching row means no change.
        new Update(Room.class)
                .set("groupownername = ?, groupownerid = ?, usertype = ?", Variables.user_name, Variables.user_id, 1)
                .where("groupid = ?", this.dao.groupId)
                .execute();
    }
}
