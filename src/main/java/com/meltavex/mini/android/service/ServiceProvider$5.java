/*
 * Posts a status update for the current user through the request queue instead of sending it
 * directly. The constructor only captures the inputs. run builds a StatusSetRequestModel from them
 * and stamps it with the creation time, request type 25 and the queue listener. It then adds the
 * model to the QueueManager singleton. sourceType is read only for the pending-flag check.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.queue.StatusSetRequestModel;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

final class ServiceProvider$5 implements Runnable {
    private String text;
    private String tag;
    private long targetUserId;
    private String ownerName;
    private String extra;
    private INetResponse responseListener;
    private JsonObject jsonExtra;
    private String location;
    private int privacy;
    private int flags;
    private QueueCommend$OnResponseListener queueListener;
    private int sourceType;

    ServiceProvider$5(String text, String tag, long targetUserId, String ownerName, String extra,
                             INetResponse responseListener, JsonObject jsonExtra, String location, int privacy,
                             int flags, QueueCommend$OnResponseListener queueListener, int sourceType) {
        this.text = text;
        this.tag = tag;
        this.targetUserId = targetUserId;
        this.ownerName = ownerName;
        this.extra = extra;
        this.responseListener = responseListener;
        this.jsonExtra = jsonExtra;
        this.location = location;
        this.privacy = privacy;
        this.flags = flags;
        this.queueListener = queueListener;
        this.sourceType = sourceType;
    }

    @Override
    public final void run() {
        try {
            // Variables.user_id is read when run executes, not when the runnable is constructed.
            StatusSetRequestModel model = new StatusSetRequestModel(Variables.user_id, text, tag,
                    targetUserId, ownerName, extra, jsonExtra, false, location, flags, privacy);
            model.buildRequests();
            model.setCreateTime(System.currentTimeMillis());
            model.setRequestType(25);
            model.setOnResponseListener(queueListener);
            // The pending flag is cleared only for a positive target that is not the current user
            // and a source type other than 3. With user_id 7, targetUserId 42 and sourceType 1,
            // the flag is cleared. targetUserId 0, targetUserId 7 or sourceType 3 keep it.
            if (targetUserId > 0L && targetUserId != Variables.user_id
                    && sourceType != 3) {
                model.clearPendingFlag(false);
            }
            QueueManager.getInstance().addModel(model,
                    false);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
