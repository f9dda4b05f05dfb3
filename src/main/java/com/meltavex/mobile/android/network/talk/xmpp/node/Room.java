/*
 * Models a "room" node holding one room-name string; X keeps one under the name room.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Room extends XMPPNode {

    @Xml("room-name")
    public String roomName;

    public Room() {
        super("room");
    }
}
