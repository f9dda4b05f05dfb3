/*
 * Drives the server side of a third-party login once the provider has returned an open id and
 * token, and reports back through a LoginInterface. requestLogin first tries loginThirdParty.
 * Success ends with finishLogin(false), while error code 10020 with a message falls through to
 * loginByType, which creates the account and then saves the account state and calls
 * finishLogin(true) through updateUserStateAndLogin. loadHeadAndLogin is a separate path: it
 * stores profile fields in Variables, downloads the avatar and hands its bytes to loginWithAvatar,
 * which fills the profile on the server and then joins updateUserStateAndLogin. notifyLoginSuccess
 * is a closing step a LoginInterface can call: it broadcasts the credentials, sets login flags and
 * closes the activity.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.MultiProcessSettingManager;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class LoginUtils {
    /**
     * The success and failure callbacks each end in a LoginInterface call or a further request,
     * while onLoginResponse is empty, so raw responses are ignored. The int i is passed unchanged
     * to loginByType for the account-creation request.
     */
    public static void requestLogin(final Context context, final String openId, final String accessToken, final int loginType, final int i, final LoginInterface loginInterface) {
        ServiceProvider.loginThirdParty(new LoginStatusListener() {
            @Override
            public final void onLoginSuccess() {
                loginInterface.finishLogin(false);
            }

            @Override
            public final void onLoginFailed(long errorCode, String errorMessage, String extra) {
                // Only code 10020 together with a non-null message takes the creation branch. For
                // example, code 10020 with a null message, or code 5 with any message, shows the
                // message as a toast and closes the activity.
                if (errorCode != 10020L || errorMessage == null) {
                    Methods.showToast(errorMessage, true);
                    loginInterface.closeActivity();
                } else if (errorCode == 10020) {
                    // Account not registered yet: create it through the third-party flow
                    LoginUtils.loginByType(context, openId, accessToken, loginType, i, loginInterface);
                }
            }

            @Override
            public final void onLoginResponse(INetRequest iNetRequest, JsonValue jsonValue) {

            }
        }, false, openId, loginType, accessToken, context);
    }

    public static void updateUserStateAndLogin(final Context context, final String openId, final String accessToken, final int loginType, final LoginInterface loginInterface) {
        // userState is reset to 0 before the JSON is built, so the user_state stored here is
        // always 0.
        Variables.userState = 0L;
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("account", Variables.userAccount);
        jsonObject.put("name", Variables.user_name);
        jsonObject.put("perfect_code", Variables.perfectCode);
        jsonObject.put("user_state", Variables.userState);
        jsonObject.put("open_id", openId);
        jsonObject.put("login_type", loginType);
        jsonObject.put("third_token", accessToken);
        // If the account DAO cannot be found, the trace is printed and finishLogin(true) still
        // runs, so the login goes on without updateUserState having been called.
        try {
            ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).updateUserState(jsonObject, context);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        loginInterface.finishLogin(true);
    }

    /**
     * The nickname, gender and head url are written to Variables before any network work, and the
     * gender goes into Variables.lastPhotoPath.
     */
    public static void loadHeadAndLogin(final Context context, final String userName, final String gender, final String headUrl, final String openId, final String accessToken, final int loginType, final LoginInterface loginInterface) {
        Variables.user_name = userName;
        Variables.lastPhotoPath = gender;
        Variables.head_url = headUrl;
        // Image loading is posted to the application handler, so this method returns at once and
        // the LoginInterface is called later from the listener.
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public final void run() {
                // No view is given, so the listener serves only as a completion callback.
                RecyclingImageLoader.displayImage(null, headUrl, null, new BaseImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String imageUri, RecyclingImageView view, LoadOptions loadOptions) {
                        // A cancelled load only runs the base handler, so no LoginInterface method
                        // is called and the flow stops here.
                        super.onLoadingCancelled(imageUri, view, loadOptions);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions loadOptions, Drawable image, boolean isCrop) {
                        super.onLoadingComplete(imageUri, view, loadOptions, image, isCrop);
                        // The drawable is cast to BitmapDrawable and its bitmap is turned into
                        // bytes for the avatar upload. The gender goes in as the second string
                        // argument of loginWithAvatar.
                        LoginUtils.loginWithAvatar(context, userName, gender, ImageUtil.bitmapToBytes(((BitmapDrawable) image).getBitmap()), openId, accessToken, loginType, loginInterface);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions loadOptions, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, loadOptions, failReason);
                        // 头像加载失败，成功
                        loginInterface.finishLogin(true);
                    }
                });
            }
        });
    }

    public static void loginWithAvatar(final Context context, final String userName, final String pass, byte[] bArr, final String openId, final String accessToken, final int loginType, final LoginInterface loginInterface) {
        // Only a JSON result of 1 continues to updateUserStateAndLogin. A null response or any
        // other result ends without a LoginInterface call.
        ServiceProvider.fillUserInfo(new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject jsonObject = (JsonObject) response;
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.getNum("result") == 1) {
                    Variables.user_name = userName;
                    updateUserStateAndLogin(context, openId, accessToken, loginType, loginInterface);
                }
            }
        }, userName, pass, 0, 0, 0, 0, false, 1);
        // The avatar upload starts right after the profile request is issued, without waiting for
        // its response, so the two requests run independently.
        ServiceProvider.uploadHead(bArr, 0, "10551", "", null, 1);
    }

    public static void notifyLoginSuccess(final String openId, final String accessToken, final int loginType, final boolean z, final LoginInterface loginInterface) {
        // setPackage limits the broadcast to this app's package, so only receivers inside the app
        // get the openid, login_type and third_token extras.
        Intent intent2 = new Intent();
        intent2.putExtra("openid", openId);
        intent2.putExtra("login_type", loginType);
        intent2.putExtra("third_token", accessToken);
        intent2.setAction("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION");
        intent2.setPackage(Methods.getApplication().getPackageName());
        Methods.getApplication().sendBroadcast(intent2);
        // The flag is the finishLogin argument: false for an existing account from requestLogin,
        // true after account creation, avatar failure or profile fill.
        SettingManager.getInstance().setLoginFlag(z);
        MultiProcessSettingManager.getInstance();
        // commit writes newUserKey synchronously before the activity is closed.
        MultiProcessSettingManager.getSettingPreferences().edit().putBoolean(MultiProcessSettingManager.newUserKey, true).commit();
        loginInterface.closeActivity();
    }

    /**
     * A null input throws at trim(). Blank input gets a generated name. Math.random()*9000+1000 is
     * truncated to an int in [1000, 9999] before it is appended, e.g. "新用户4821". Only
     * the emptiness check trims, so the returned text keeps its spaces.
     */
    public static String sanitizeNickname(String nickname) {
        if (TextUtils.isEmpty(nickname.trim())) {
            return "新用户" + (int) (Math.random() * 9000.0d + 1000.0d);
        }
        /*替换昵称中特殊字符为空字符串""*/
        nickname = nickname.replaceAll("['“\\\\\"”<>&/*@~～]", "");
        if (nickname.length() > 32) {
            return nickname.substring(0, 32);
        }
        return nickname;
    }

    public static void loginByType(final Context context, final String openId, final String accessToken, final int loginType, final int i, final LoginInterface loginInterface) {
        // A loginType of -1 returns with no request and no LoginInterface call.
        if (loginType == -1) {
            return;
        }
        // The last key argument follows loginType: 1 gives the QQ app id, 2 the WeChat app id, 3
        // the Weibo app key, and any other value an empty string.
        ServiceProvider.createThirdParty(new LoginStatusListener() {
            @Override
            public final void onLoginSuccess() {
                updateUserStateAndLogin(context, openId, accessToken, loginType, loginInterface);
            }

            @Override
            public final void onLoginFailed(long errorCode, String errorMessage, String extra) {
                // A failed creation only shows the message; the activity stays open and the
                // LoginInterface is not called.
                Methods.showToast(errorMessage, true);
            }

            @Override
            public final void onLoginResponse(INetRequest iNetRequest, JsonValue jsonValue) {

            }
        }, false, openId, loginType, accessToken, i, 1, loginType == 1 ? ThirdConstant.qqAppId : loginType == 2 ? ThirdConstant.wxAppId : loginType == 3 ? ThirdConstant.weiboAppKey : "", context);
    }
}
