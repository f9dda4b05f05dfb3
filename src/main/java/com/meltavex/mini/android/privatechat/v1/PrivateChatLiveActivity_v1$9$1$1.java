/*
 * Runs on the UI thread after a successful relation request. It redraws the relation button for
 * the returned status, and for some statuses it also removes the button's click listener, so later
 * taps send no request.
 */
package com.meltavex.mini.android.privatechat.v1;

import com.meltavex.mini.android.relation.RelationStatus;

class PrivateChatLiveActivity_v1$9$1$1 implements Runnable {
    private PrivateChatLiveActivity_v1$9$1 parentCallback;
    private RelationStatus status;

    PrivateChatLiveActivity_v1$9$1$1(PrivateChatLiveActivity_v1$9$1 parentCallback, RelationStatus status) {
        this.parentCallback = parentCallback;
        this.status = status;
    }

    @Override
    public void run() {
        PrivateChatLiveActivity_v1.accessUpdateRelationButton(this.parentCallback.parentListener.activity, this.status);
        // Matches on the raw ordinal of the returned status.
        switch (this.status.ordinal()) {
            case 1:
            case 2:
            case 3:
            case 5:
                this.parentCallback.parentListener.activity.relationButton.setOnClickListener(null);
                return;
            default:
                return;
        }
    }
}
