/*
 * Handles the result of the follow request started by $10. On success it stores the returned
 * relation state, marks the item followed and redraws the list on the UI thread. For type 581
 * items, either success or error code 30002 also clears the news entry through processItemAction
 * and takes the item out of the count through removeItem.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

// 关注的回调

class NewFriendsAdapter$10$1 implements IRelationCallback {
    final NewFriendsAdapter$10 outerListener;
    private Activity activity;

    NewFriendsAdapter$10$1(NewFriendsAdapter$10 outerListener, Activity activity) {
        this.outerListener = outerListener;
        this.activity = activity;
    }

    @Override
    public final void onRelationResult(
            boolean isSucceed, RelationStatus dstStatus, JsonObject jsonObject) {
        if (isSucceed) {
            outerListener.item.relationStatus = dstStatus;
            outerListener.item.setFollowed(true);
            // Only type 581 entries are cleared here; other types stay listed and show their new
            // state.
            if (outerListener.item.getType() == 581) {
                outerListener.adapter.processItemAction(outerListener.item);
                outerListener.adapter.removeItem(outerListener.item);
            }
            this.activity.runOnUiThread(new NewFriendsAdapter$10$1$1(this));
        } else if (jsonObject != null && jsonObject
                .getNum("error_code") == 30002
                && outerListener.item.getType() == 581) {
            // This branch runs on failure only when the response carries error_code 30002 and the
            // item is type 581. No redraw is posted on this path.
            outerListener.adapter.processItemAction(outerListener.item);
            outerListener.adapter.removeItem(outerListener.item);
        }
    }
}
