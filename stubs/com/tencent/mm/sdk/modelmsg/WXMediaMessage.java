/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk; a sign-in and share service that no
 * registry serves in this API): a plain stand-in that answers as the SDK does when WeChat is not
 * installed. A message to share and what it carries.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /** What a message carries: a text, an image or a web page. */
    public interface IMediaObject {
        int type();

        boolean checkArgs();
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;
    public String mediaTagName;
    public String messageAction;
    public String messageExt;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The kind of what it carries; 0 for nothing. */
    public int getType() {
        return mediaObject == null ? 0 : mediaObject.type();
    }

    /** The limits: thumbnail 32 KB, title 512, description 1024, tag 64, action and ext 2048. */
    final boolean checkArgs() {
        return (thumbData == null || thumbData.length <= 32 * 1024)
                && (title == null || title.length() <= 512)
                && (description == null || description.length() <= 1024)
                && mediaObject != null && mediaObject.checkArgs()
                && (mediaTagName == null || mediaTagName.length() <= 64)
                && (messageAction == null || messageAction.length() <= 2048)
                && (messageExt == null || messageExt.length() <= 2048);
    }
}
