/*
 * Runs one sound queue action on the manager's pool: 1 adds the request data to SoundQueueHelper
 * and, unless deferred, inserts it into the DAO; 2 sends and 4 cancels the request of the given
 * group id. Parameters must be set through setParams before execution; any other code, including
 * the initial -1, does nothing.
 */
package com.meltavex.mini.android.queue;

import com.meltavex.mini.android.soundUGCPublisher.Http_RequestData;
import com.meltavex.mini.android.soundUGCPublisher.SoundQueueHelper;
import com.meltavex.mini.utils.json.JsonObject;

public class QueueManager$SoundQueueTask implements Runnable {
    private long groupId;

    private QueueManager manager;

    private Http_RequestData requestData;

    private static int ACTION_RESEND = 1;

    private static int ACTION_DELETE = 2;

    private static int ACTION_CANCEL = 4;

    private static int ACTION_ADD = 6;

    private int action = -1;

    private JsonObject json;
    private long mUserId;
    private boolean isDeferred;

    public QueueManager$SoundQueueTask(QueueManager manager) {
    }

    public final void setParams(int action, Http_RequestData requestData, long groupId, JsonObject json,
                    boolean isDeferred) {
        this.action = action;
        this.groupId = groupId;
        this.requestData = requestData;
        this.isDeferred = isDeferred;
    }

    @Override
    public final void run() {
        switch(action) {
            case 1:
                SoundQueueHelper.getInstance().addRequest(requestData);
                // Deferred data stays in memory only and is not written to the DAO.
                if (!isDeferred) {
                    SoundQueueHelper.getInstance().insertIntoDao(requestData);
                }
                break;
            case 2:
                SoundQueueHelper.getInstance().sendRequest(groupId);
                break;
            case 4: 
                SoundQueueHelper.getInstance().cancelRequest(groupId);
            default: 
                break;
        }
    }
}
