/*
 * Runs one queue action on the manager's thread pool, dispatching on an int code to the
 * QueueCommend, SoundQueueHelper and VideoQueueHelper singletons. The caller must set the code and
 * any parameters through setParams or setAction before execution; an unset action stays -1 and
 * runs nothing.
 */
package com.meltavex.mini.android.queue;

import com.meltavex.mini.android.soundUGCPublisher.SoundQueueHelper;
import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.utils.json.JsonObject;

public class QueueManager$QueueTask implements Runnable {
    /**
     * No initializer, so this is 0, the code of the recover case; the switch below uses literal
     * codes, not these constants.
     */
    private static int ACTION_RECOVER;

    private static int ACTION_RESEND = 1;

    private static int ACTION_DELETE = 2;

    private static int ACTION_CLEAR = 3;

    private static int ACTION_CANCEL = 4;

    private static int ACTION_RESET = 5;

    private static int ACTION_ADD = 6;

    private static int ACTION_STOP_ALL = 7;

    private int action = -1;

    private Long id;

    private JsonObject json;

    private QueueManager manager;

    private BaseRequestModel model;

    private BaseRequest request;

    private Boolean resend;

    public QueueManager$QueueTask(QueueManager manager) {
    }

    public final void setParams(int action, Boolean resend, Long id, BaseRequestModel model, BaseRequest request,
            JsonObject json) {
        this.action = action;
        this.resend = resend;
        this.id = id;
        this.model = model;
        this.request = request;
        this.json = json;
    }

    public final void setAction(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 1:
                // Unboxes resend, so action 1 needs a non-null value; when it is false the model
                // is first written to its DAO, so a resend does not store it again.
                if (!resend) {
                    model.saveToQueue();
                }
                QueueCommend.getInstance().addRequestModel(model, resend);
                break;
            case 2:
                // Actions 2 and 4 do nothing when id is null.
                if (id != null) {
                    QueueCommend.getInstance().sendGroupRequest(id, false);
                }
                break;
            case 3:
                QueueCommend.getInstance().sendQueuedRequests();
                SoundQueueHelper.getInstance().resendPendingRequests();
                break;
            case 4:
                if (id != null) {
                    QueueCommend.getInstance().dropGroupRequest(id, true);
                }
                break;
            case 5:
                // Notifications of all three queues are cancelled before their requests are
                // dropped.
                QueueCommend.getInstance().cancelNotification(null);
                SoundQueueHelper.getInstance().cancelNotifications(null);
                VideoQueueHelper.getInstance().cancelNotification(null);
                QueueCommend.getInstance().dropAllRequests(true);
                SoundQueueHelper.getInstance().clearAllRequests(true);
                VideoQueueHelper.getInstance().removeAll2(true);
                break;
            case 6:
                QueueCommend.getInstance().onUploadResponse(request, json);
                break;
            // Reloads all three queues from their DAOs, then falls into case 7, which sends the
            // command and sound queues.
            case 0:
                QueueCommend.getInstance().recoverFromDao();
                SoundQueueHelper.getInstance().loadQueueFromDao();
                VideoQueueHelper.getInstance().recoverFromDao();
                // falls through: send what was recovered
            case 7:
                QueueCommend.getInstance().sendQueuedRequests();
                SoundQueueHelper.getInstance().resendPendingRequests();
                break;
            default:
                break;
        }
    }

    
}
