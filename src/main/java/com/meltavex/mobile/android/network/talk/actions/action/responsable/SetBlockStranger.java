/*
 * Builds a "set" request for the block-strangers namespace whose blockvalue node holds the given
 * number as text. Replies are cast to Iq and passed to process, which subclasses may override.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

public class SetBlockStranger extends BaseIqResponseActionHandler {
    private static int lastBlockValue ;
    private static int blockValue = 1;
    public static Iq buildSetBlockIq(int value) {
        Iq iq = new Iq();
        iq.type = "set";
        iq.query = new Query();
        iq.query.xmlns = TalkNamespace.BLOCK_STRANGER_URL;
        iq.query.blockValue = new XMPPNode("blockvalue");
        // Any int is sent unchecked, e.g. 1 becomes "1".
        iq.query.blockValue.setValue(String.valueOf(value));
        return iq;
    }
    
    public void process(Iq request) {
        
    }

    @Override
    public void onResponse(XMPPNode rootNode) {
        process((Iq) rootNode);
    }
}
