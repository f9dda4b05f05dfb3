/*
 * Models a "livebody" XMPP node: a type string plus an optional LiveSponsor child, which stays
 * null until set.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node.live;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class LiveBody extends XMPPNode {

    /**
     * 类型
     */
    @Xml("type")
    public String type; // 类型

    @Xml("sponsor")
    public LiveSponsor sponsor = null;

    public LiveBody() {
        super("livebody");
    }

}
