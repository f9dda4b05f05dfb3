/*
 * DB job posted by loadData that starts a load. When both loaded flags are already true it goes
 * straight to afterLoading; otherwise it sends the disGroup XMPP request and runs a network batch
 * holding the LBS group list request.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

class MyGroupListFragment$3 extends NoArgDBRequest {
    private MyGroupListFragment fragment;
    private boolean refresh;

    MyGroupListFragment$3(MyGroupListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.refresh = isRefresh;
    }

    @Override
    public final void dbOperation() {
        // loadData clears both flags just before it posts this job, so this path is taken only if
        // the flags were set again in between.
        if (this.fragment.disGroupLoaded && this.fragment.lbsGroupLoaded) {
            this.fragment.afterLoading(this.refresh);
            return;
        }
        this.fragment.requestDisGroupList(this.refresh);
        INetRequest[] requests = new INetRequest[3];
        requests[0] = this.fragment.createGroupListRequest(this.refresh, true);
        ServiceProvider.runBatch(requests);
    }
}
