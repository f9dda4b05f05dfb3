/*
 * DB job posted by the delete-group receiver. dbOperation reloads lbsGroupItems from the static
 * getLbsGroupItems and passes them to updateGroup1 with the error flag off, then the adapter
 * refreshes in onDbOperationFinishInUI.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class MyGroupListFragment$12$1 extends SampleDBUIRequest {
    private MyGroupListFragment$12 receiver;

    MyGroupListFragment$12$1(MyGroupListFragment$12 receiver) {
        this.receiver = receiver;
    }

    @Override
    public void dbOperation() {
        this.receiver.fragment.lbsGroupItems = ExpandableFriendsDataHolder.getLbsGroupItems();
        this.receiver.fragment.dataHolder.updateGroup1(this.receiver.fragment.lbsGroupItems, false);
    }

    @Override
    public void onDbOperationFinishInUI() {
        this.receiver.fragment.adapter.refreshData();
    }
}
