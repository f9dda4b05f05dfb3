/*
 * Runnable behind updateRelationStatus. On the UI thread it first sets or clears the relation
 * button's click listener for the status. It then restyles the button's text, padding, icon and
 * gravity to match.
 */
package com.meltavex.mini.android.privatechat.v1;

import com.meltavex.mini.android.relation.RelationStatus;

class PrivateChatLiveActivity_v1$8 implements Runnable {
    private PrivateChatLiveActivity_v1 activity;
    private RelationStatus status;

    PrivateChatLiveActivity_v1$8(PrivateChatLiveActivity_v1 activity, RelationStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        activity.updateRelationClickListener(status);
        PrivateChatLiveActivity_v1.accessUpdateRelationButton(activity, status);
    }
}
