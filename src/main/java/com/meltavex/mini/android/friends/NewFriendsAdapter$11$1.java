/*
 * Handles the result of accepting a watch request from $11. On success it stores the returned
 * state on the item and posts the cleanup in $11$1$1 to the UI thread. Failures are ignored.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class NewFriendsAdapter$11$1 implements IRelationCallback {
    final NewFriendsAdapter$11 outerListener;
    private Activity activity;

    NewFriendsAdapter$11$1(NewFriendsAdapter$11 outerListener, Activity activity) {
        this.outerListener = outerListener;
        this.activity = activity;
    }

    @Override
    public final void onRelationResult(
            boolean success, RelationStatus status, JsonObject jsonObject) {
        if (success) {
            outerListener.item.relationStatus = status;

            // Unlike the follow callback $10$1, this path does not mark the item followed.
            activity.runOnUiThread(new NewFriendsAdapter$11$1$1(this));
        }
    }
}
