/*
 * Handles the reply to a request that changes the relation with targetUserId. The two watch flags
 * are captured when the request is sent. For a JSON object that passes Methods.noError, it shows a
 * toast, derives the new status from the flags and reports it to the callback. If needSync is set,
 * it also tells RelationSynchManager the relation moved from DOUBLE_WATCH to that status. A failed
 * reply reports false with the JSON, and a reply that is not a JSON object is ignored.
 */
package com.meltavex.mini.android.relation;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class RelationUtils$9 implements INetResponse
{
    private boolean isWatched;
    private boolean isWatching;
    private IRelationCallback callback;
    private boolean needSync;
    private long targetUserId;
    
    RelationUtils$9(final boolean isWatching, final boolean isWatched, final IRelationCallback callback, final boolean needSync, final long targetUserId) {
        this.isWatching = isWatching;
        this.isWatched = isWatched;
        this.callback = callback;
        this.needSync = needSync;
        this.targetUserId = targetUserId;
    }
    
    @Override
    public final void onResponse(final INetRequest netRequest, final JsonValue response) {
        if (response instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject)response;
            if (Methods.noError(netRequest, jsonObject, true)) {
                RelationUtils.showToast(2131755477);
                RelationStatus relationStatus;
                // Only isWatching true with isWatched false gives SINGLE_WATCHED. For example,
                // both true, or both false, gives NO_WATCH.
                if (this.isWatching && !this.isWatched) {
                    relationStatus = RelationStatus.SINGLE_WATCHED;
                }
                else {
                    relationStatus = RelationStatus.NO_WATCH;
                }
                this.callback.onRelationResult(true, relationStatus, null);
                if (this.needSync) {
                    RelationSynchManager.getInstance();
                    // The old status is always DOUBLE_WATCH, whatever the two flags held.
                    RelationSynchManager.notifyRelationChanged(this.targetUserId, RelationStatus.DOUBLE_WATCH, relationStatus);
                }
            }
            else {
                this.callback.onRelationResult(false, null, jsonObject);
            }
        }
    }
}
