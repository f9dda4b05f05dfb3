package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.ResponsableNodeMessage;
import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

/**
 * An iq request together with the handler of its response: send() posts it, and the handler runs
 * when the answering iq arrives. Subclasses override onStatusChanged to see the sending states.
 */
public class IqNodeMessage extends ResponsableNodeMessage<Iq, Iq> {

    @SuppressWarnings("unchecked")
    public IqNodeMessage(Iq iq, ResponseActionHandler handler) {
        super(iq, handler);
    }
}
