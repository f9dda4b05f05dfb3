/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk; a sign-in and share service that no
 * registry serves in this API): a plain stand-in that answers as the SDK does when WeChat is not
 * installed. A sign-in request (spelled as the project spells it).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth$Req extends BaseReq {
    /** The kind of a sign-in request or answer. */
    static final int TYPE = 1;

    public String scope;
    public String state;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public boolean checkArgs() {
        return scope != null && scope.length() > 0;
    }
}
