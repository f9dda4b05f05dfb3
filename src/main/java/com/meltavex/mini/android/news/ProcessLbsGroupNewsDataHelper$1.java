/*
 * Database request that saves a batch of group system messages. Each one is written as a
 * GroupSysMsg chat row titled 消息中心 and as an LBSGroupSystemMessageDao row, then passed to
 * dispatchDbRequest.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mobile.android.network.talk.db.module.GroupSysMsg;
import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

import java.util.ArrayList;

class ProcessLbsGroupNewsDataHelper$1 extends SampleDBUIRequest {
    private ProcessLbsGroupNewsDataHelper helper;
    private ArrayList messages;

    ProcessLbsGroupNewsDataHelper$1(ProcessLbsGroupNewsDataHelper helper, ArrayList messages) {
        super();
        this.helper = helper;
        this.messages = messages;
    }

    @Override
    public void dbOperation() {
        // The unchecked cast holds because insertLbsGroupNews fills the list only with
        // LBSGroupSystemMessageDao beans; messages are handled in list order.
        for (LBSGroupSystemMessageDao dao : (ArrayList<LBSGroupSystemMessageDao>) this.messages) {
            GroupSysMsg.createOrUpdate(String.valueOf(dao.userId), String.valueOf(dao.groupId), "chat",
                    String.valueOf(dao.msgId), "消息中心", dao.groupMsgDescription, dao.msgTime).save();
            LBSGroupSystemMessageDao.createOrUpdate(dao.msgId, dao.groupId,
                    dao.headUrl, dao.userId, dao.userName, dao.groupMsgType, dao.groupMsgDescription, dao.msgTime);
            this.helper.dispatchDbRequest(dao);
        }
    }

    /**
     * Nothing runs on the UI thread after the writes.
     */
    @Override
    public void onDbOperationFinishInUI() {
    }
}
