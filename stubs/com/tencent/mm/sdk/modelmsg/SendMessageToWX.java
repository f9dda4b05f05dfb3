/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk; a sign-in and share service that no
 * registry serves in this API): a plain stand-in that answers as the SDK does when WeChat is not
 * installed. A share request.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public boolean checkArgs() {
            return message != null && message.checkArgs();
        }
    }
}
