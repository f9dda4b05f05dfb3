/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk; a sign-in and share service that no
 * registry serves in this API): a plain stand-in that answers as the SDK does when WeChat is not
 * installed. A web page to share.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public int type() {
        return 5;
    }

    @Override
    public boolean checkArgs() {
        return webpageUrl != null && webpageUrl.length() > 0;
    }
}
