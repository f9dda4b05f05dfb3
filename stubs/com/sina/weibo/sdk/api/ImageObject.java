/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, called in its 4.x API, and in its 3.x API with
 * the short member names that build gives by wxapi's AbsOpenAPI, AccessTokenKeeper and AuthListener;
 * a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when the Weibo app is
 * not installed. An image to share: knw holds its JPEG bytes (the
 * 3.x name), which setImageObject fills (4.x).
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    public byte[] knw;

    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        knw = out.toByteArray();
    }
}
