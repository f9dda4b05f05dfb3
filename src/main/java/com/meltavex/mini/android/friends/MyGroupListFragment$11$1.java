/*
 * DB job posted by the common-group change receiver. dbOperation reads disGroupItems back from the
 * data holder and passes them to updateGroup0 with the error flag off, then
 * onDbOperationFinishInUI refreshes the adapter.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class MyGroupListFragment$11$1 extends SampleDBUIRequest {
    private MyGroupListFragment$11 receiver;

    MyGroupListFragment$11$1(MyGroupListFragment$11 receiver) {
        this.receiver = receiver;
    }

    @Override
    public void dbOperation() {
        this.receiver.fragment.disGroupItems = this.receiver.fragment.dataHolder.getDisGroupItems();
        this.receiver.fragment.dataHolder.updateGroup0(this.receiver.fragment.disGroupItems, false);
    }

    @Override
    public void onDbOperationFinishInUI() {
        this.receiver.fragment.adapter.refreshData();
    }
}
