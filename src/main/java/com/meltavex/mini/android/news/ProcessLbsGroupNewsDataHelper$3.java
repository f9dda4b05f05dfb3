/*
 * Database request posted for sub_type 6 that calls LBSGroupSysMsgAdapter.requestGroupInfo for the
 * message's group id, passing the same two fixed numbers used for sub_type 2.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.lbsgroup.adapter.LBSGroupSysMsgAdapter;
import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

class ProcessLbsGroupNewsDataHelper$3 extends NoArgDBRequest {
    private ProcessLbsGroupNewsDataHelper helper;
    private LBSGroupSystemMessageDao dao;

    ProcessLbsGroupNewsDataHelper$3(ProcessLbsGroupNewsDataHelper helper, LBSGroupSystemMessageDao dao) {
        super();
        this.dao = dao;
    }

    @Override
    public final void dbOperation() {
        LBSGroupSysMsgAdapter.requestGroupInfo(this.dao.groupId, 255000000L, 255000000L);
    }
}
