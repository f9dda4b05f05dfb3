/*
 * Handles the server reply to the friend request sent from the dialog's positive button. When the
 * reply is a JSON object that passes Methods.noError, it shows a toast and reports APPLY_WATCH to
 * the callback, and if needSync is set it reports the change from NO_WATCH to
 * RelationSynchManager. Otherwise it reports failure with the JSON. In both of those cases it then
 * posts RelationUtils$8$2$1$1 to the activity's UI thread. A reply that is not a JSON object is
 * dropped without a callback.
 */
package com.meltavex.mini.android.relation;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RelationUtils$8$2$1 implements INetResponse
{
    /**
     * The callback, the sync flag, the target user and the activity are all read from outerTask
     * through this listener.
     */
    final RelationUtils$8$2 outerClickListener;
    
    RelationUtils$8$2$1(final RelationUtils$8$2 outerClickListener) {
        this.outerClickListener = outerClickListener;
    }
    
    @Override
    public final void onResponse(final INetRequest netRequest, final JsonValue response) {
        if (response instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject)response;
            if (Methods.noError(netRequest, jsonObject, true)) {
                RelationUtils.showToast(2131755906);
                this.outerClickListener.outerTask.callback.onRelationResult(true, RelationStatus.APPLY_WATCH, null);
                if (this.outerClickListener.outerTask.needSync) {
                    RelationSynchManager.getInstance();
                    RelationSynchManager.notifyRelationChanged(this.outerClickListener.outerTask.targetUserId, RelationStatus.NO_WATCH, RelationStatus.APPLY_WATCH);
                }
            }
            else {
                // Failure passes a null status and the reply object, so the callback can read the
                // error itself.
                this.outerClickListener.outerTask.callback.onRelationResult(false, null, jsonObject);
            }
            // This runs after the callback in both branches. It is skipped only for replies that
            // are not objects.
            this.outerClickListener.outerTask.activity.runOnUiThread(new RelationUtils$8$2$1$1(this));
        }
    }
}
