/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, called in its 4.x API, and in its 3.x API with
 * the short member names that build gives by wxapi's AbsOpenAPI, AccessTokenKeeper and AuthListener;
 * a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when the Weibo app is
 * not installed. The share API (3.x).
 */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants$Response;

public interface IWeiboShareAPI {
    /** Hands the Weibo app's answer in an intent to the handler; false when it holds none. */
    boolean a(Intent intent, WBConstants$Response handler);

    /** Whether the Weibo app is installed. */
    boolean bJy();

    /** Registers the app with the Weibo app. */
    boolean bJB();

    /** Sends a share request to the Weibo app; false when it can't be sent. */
    boolean a(SendMultiMessageToWeiboRequest request);
}
