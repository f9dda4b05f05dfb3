/*
 * Wraps the group list request IQ for requestDisGroupList and passes replies to the $7 handler. It
 * adds only a status hook that turns certain send statuses into a failed disGroup load.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class MyGroupListFragment$8 extends IqNodeMessage {
    private MyGroupListFragment fragment;
    private boolean refresh;

    MyGroupListFragment$8(MyGroupListFragment fragment, Iq iq, ResponseActionHandler handler, boolean isRefresh) {
        super(iq, handler);
        this.fragment = fragment;
        this.refresh = isRefresh;
    }

    @Override
    public final void onStatusChanged(int status) {
        // Statuses 3 and 5 take the failure path: the flags are set, a fixed error message is
        // stored, the previous items are kept with the error flag, and afterLoading runs. Any
        // other status is ignored.
        if (status == 3 || status == 5) {
            this.fragment.disGroupLoaded = true;
            this.fragment.disGroupError = true;

            MyGroupListFragment myGroupListFragment = this.fragment;
            myGroupListFragment.disGroupErrorMsg = "加载讨论组出错，请稍后重试";
            MyGroupListFragment myGroupListFragment2 = this.fragment;

            myGroupListFragment2.dataHolder.updateGroup0(this.fragment.disGroupItems, true);
            this.fragment.afterLoading(this.refresh);
        }
    }
}
