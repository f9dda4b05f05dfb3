/*
 * Models a "sponsor" XMPP node with room id, name and head URL strings; LiveBody holds one of
 * these in its sponsor field.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node.live;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class LiveSponsor extends XMPPNode {

    @Xml("roomid")
    public String roomId;

    @Xml("name")
    public String name;

    @Xml("headurl")
    public String headUrl;

    public LiveSponsor() {
        super("sponsor");
    }
}
