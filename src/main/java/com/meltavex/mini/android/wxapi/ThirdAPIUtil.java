package com.meltavex.mini.android.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Creates the {@link IThirdAPI} the settings and the publisher use: the Weibo binding is the token
 * kept by AccessTokenKeeper, the WeChat side is the WeChat API client.
 */
public class ThirdAPIUtil {

    public static IThirdAPI createThirdAPI() {
        return new ThirdAPI();
    }

    private static final class ThirdAPI implements IThirdAPI {
        private IWXAPI wxApi;

        @Override
        public void getWeiboInfo(Context context, WeiboInfoInterface callback) {
            Oauth2AccessToken token = AccessTokenKeeper.readAccessToken(context);
            if (token != null && token.isSessionValid()) {
                String name = AccessTokenKeeper.readUserName(context);
                callback.onSuccess(TextUtils.isEmpty(name) ? token.getUid() : name);
            } else {
                callback.onCancel();
            }
        }

        @Override
        public void unbind(Context context) {
            AccessTokenKeeper.clear(context);
        }

        @Override
        public boolean isWXApiAvailable(Context context) {
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), ThirdConstant.wxAppId, false);
                wxApi.registerApp(ThirdConstant.wxAppId);
            }
            return wxApi.isWXAppInstalled();
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return wxApi != null && wxApi.isWXAppSupportAPI();
        }
    }
}
