/*
 * Success step of $12, run on the adapter's handler. It restyles the button as accepted,
 * broadcasts a request-list refresh with type 0 and the user id, and shows a relation toast.
 */
package com.meltavex.mini.android.friends;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.relation.RelationUtils;

class NewFriendsAdapter$12$1 implements Runnable {
    private NewFriendsAdapter$12 response;

    NewFriendsAdapter$12$1(NewFriendsAdapter$12 response) {
        this.response = response;
    }

    @Override
    public void run() {
        // For type 256 items, setButtonMode also sets followed and mode 1, and for any type it
        // redraws the list.
        this.response.adapter.setButtonMode(true, this.response.item, this.response.textView);
        Intent intent = new Intent();
        intent
                .setAction("com.meltavex.mini.android.action.notifyFriendRequestList");
        intent.putExtra("type", 0);
        intent.putExtra("user_id",
                this.response.item.getUserId());
        RenrenApplication.getContext().sendBroadcast(intent);

        RelationUtils.showRelationToast(2131756163);
    }
}
