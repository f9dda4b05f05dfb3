/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk; a sign-in and share service that no
 * registry serves in this API): a plain stand-in that answers as the SDK does when WeChat is not
 * installed. Receives WeChat's requests and answers.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
