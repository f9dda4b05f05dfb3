/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, called in its 4.x API, and in its 3.x API with
 * the short member names that build gives by wxapi's AbsOpenAPI, AccessTokenKeeper and AuthListener;
 * a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when the Weibo app is
 * not installed. Makes the share API (3.x): one that finds no Weibo
 * app, so nothing is registered or sent and no answer comes.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants$Response;

public class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI aw(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean a(Intent intent, WBConstants$Response handler) {
                return false;
            }

            @Override
            public boolean bJy() {
                return false;
            }

            @Override
            public boolean bJB() {
                return false;
            }

            @Override
            public boolean a(SendMultiMessageToWeiboRequest request) {
                return false;
            }
        };
    }
}
