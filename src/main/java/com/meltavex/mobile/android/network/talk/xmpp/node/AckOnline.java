package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * Node tagged "ackonline". It tells the talk server whether the app is in front: status "0" for
 * the foreground and "1" for the background (BaseActivity sends it on resume and on stop).
 */
public class AckOnline extends XMPPNode {

    @Xml("status")
    public String status;

    public AckOnline(String status) {
        super("ackonline");
        this.status = status;
    }

}
