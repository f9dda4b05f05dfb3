/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk; a sign-in and share service that no
 * registry serves in this API): a plain stand-in that answers as the SDK does when WeChat is not
 * installed. The answer to a sign-in request: its code (spelled
 * as the project spells it).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth$Resp extends BaseResp {
    public String code;
    public String state;

    @Override
    public int getType() {
        return SendAuth$Req.TYPE;
    }
}
