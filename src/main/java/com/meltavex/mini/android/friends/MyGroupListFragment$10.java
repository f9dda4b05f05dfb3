/*
 * Carries a room-info request IQ. queryRoomInfo builds it with the request and a $9 handler, then
 * calls send; all sending and reply routing comes from IqNodeMessage.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class MyGroupListFragment$10 extends IqNodeMessage {
    private MyGroupListFragment fragment;

    MyGroupListFragment$10(MyGroupListFragment fragment, Iq iq, ResponseActionHandler handler) {
        super(iq, handler);
    }
}
