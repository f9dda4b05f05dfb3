/*
 * Group-list query that follows the processing of each reply with a database request to recount
 * discussion groups and update the header. Each response is cast to Iq and passed through process,
 * so the base class handles the reply before the count request is posted.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryGroupList;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatContactContentFragment$18$1 extends QueryGroupList
{
    final ChatContactContentFragment$18 holder;

    ChatContactContentFragment$18$1(ChatContactContentFragment$18 inHolder)
    {
        this.holder = inHolder;
    }

    @Override
    public final void process(Iq iq)
    {
        super.process(iq);

        DBEvent.post(new ChatContactContentFragment$18$1$1(this, null));
    }

    @Override
    public final void onResponse(XMPPNode response)
    {
        process((Iq) response);
    }
}
