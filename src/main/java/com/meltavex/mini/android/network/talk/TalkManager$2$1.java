package com.meltavex.mini.android.network.talk;

import com.meltavex.mini.android.network.talk.db.module.MessageHistory;
import com.meltavex.mini.android.network.talk.eventhandler.DBRequest;

import java.util.List;

/**
 * Database request that saves each message history in the list it is given. It runs inside a
 * transaction because needTransaction returns true.
 */
class TalkManager$2$1 extends DBRequest {
    TalkManager$2$1(TalkManager$2 task, List list) {
        super(list);
    }

    @Override
    public boolean needTransaction() {
        return true;
    }

    @Override
    public Object dbOperation(Object params) {
        // An empty list still goes through the request and saves nothing. The result is always
        // null.
        for (MessageHistory history : (List<MessageHistory>) params) {
            history.save();
        }
        return null;
    }

    @Override
    public void onDbOperationFinish(Object paramsAndReturn, Object result) {
    }
}
