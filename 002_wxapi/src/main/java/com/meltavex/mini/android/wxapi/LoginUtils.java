/*
 * Static helpers that run third-party sign-in through ServiceProvider and report each outcome to a
 * LoginInterface. checkThirdLogin tries a plain third-party login first. Success there reports an
 * existing user, while failure code 10020 with a message falls through to performThirdLogin, whose
 * success stores the account through updateUserState2 and reports a new user. setupUserAndLogin is
 * the profile path: it fills the shared Variables fields, downloads the head image and hands its
 * bytes to uploadHeadAndRegister, which updates the profile before the same state update.
 * finishLoginBroadcast ends a successful flow by announcing the credentials, saving flags and
 * closing the activity.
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

public class LoginUtils
{
  public static void checkThirdLogin(final Context context, final String openId, final String thirdToken, final int loginType, final int fromVisitor, final LoginInterface loginInterface)
  {
    ServiceProvider.thirdPartyLogin(new LoginStatusListener()
    {
      public final void onLoginResponse(INetRequest request, JsonValue value) {}
      public final void onLoginFailed(long errorCode, String errorMessage, String extra)
      {
        // Only this code with a non-null message leads on to performThirdLogin; any other failure
        // shows the message and closes the activity.
        if ((errorCode == 10020L) && (errorMessage != null))
        {
          LoginUtils.performThirdLogin(context, openId, thirdToken, loginType, fromVisitor, loginInterface);
          return;
        }
        Methods.showToast(errorMessage, true);
        loginInterface.finishActivity();
      }
      public final void onLoginSuccess()
      {
        // false reports an existing account; the other result paths in this class report true.
        loginInterface.onLoginResult(false);
      }
    }, false, openId, loginType, thirdToken, context);
  }
  /**
   * Broadcasts the credentials only within this package, then stores the new-user flag and commits
   * the login-success flag synchronously, so it is saved before the activity closes.
   */
  public static void finishLoginBroadcast(String openId, String thirdToken, int loginType, boolean isNewUser, LoginInterface loginInterface)
  {
    Intent intent = new Intent();
    intent.putExtra("openid", openId);
    intent.putExtra("login_type", loginType);
    intent.putExtra("third_token", thirdToken);
    intent.setAction("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION");
    intent.setPackage(Methods.getAppContext().getPackageName());
    Methods.getAppContext().sendBroadcast(intent);
    SettingManager.getInstance().setNewThirdUser(isNewUser);
    MultiProcessSettingManager.getInstance().getSharedPreferences().edit().putBoolean(MultiProcessSettingManager.KEY_LOGIN_SUCCESS, true).commit();
    loginInterface.finishActivity();
  }
  public static void performThirdLogin(final Context context, final String openId, final String thirdToken, final int loginType, int fromVisitor, final LoginInterface loginInterface)
  {
    // A loginType of -1 stops here: nothing is sent and no LoginInterface callback runs.
    if (loginType == -1) {
      return;
    }
    LoginStatusListener listener = new LoginStatusListener()
    {
      public final void onLoginResponse(INetRequest request, JsonValue value) {}
      public final void onLoginFailed(long errorCode, String errorMessage, String extra)
      {
        // Failure only shows the message; unlike checkThirdLogin, the activity is left open.
        Methods.showToast(errorMessage, true);
      }
      public final void onLoginSuccess()
      {
        LoginUtils.updateUserState2(context, openId, thirdToken, loginType, loginInterface);
      }
    };
    String appId = "";
    // Types 1, 2 and 3 pick their ThirdConstant app id; any other type is sent with an empty one.
    if (loginType == 1) {
      appId = ThirdConstant.QQ_APP_ID;
    } else if (loginType == 2) {
      appId = ThirdConstant.APP_ID_FOR_TYPE_TWO;
    } else if (loginType == 3) {
      appId = ThirdConstant.APP_ID_FOR_TYPE_THREE;
    }
    ServiceProvider.thirdPartyLoginWithAppId(listener, false, openId, loginType, thirdToken, fromVisitor, 1, appId, context);
  }
  /**
   * nickname must not be null, since trim() runs first. A blank name gets a generated one;
   * otherwise the listed characters are removed and the rest is cut to 32 chars, so a 40-char name
   * keeps its first 32.
   */
  public static String sanitizeNickname(String nickname)
  {
    if (TextUtils.isEmpty(nickname.trim())) {
      // Math.random() is in [0, 1), so the suffix runs from 1000 to 9999; a draw of 0.5 gives 0.5
      // * 9000 + 1000 = 5500.
      return new StringBuilder().append("新用户").append((int)(Math.random() * 9000.0D + 1000.0D)).toString();
    }
    // The blank check comes before removal, so a name such as "<>" comes back empty.
    String result = nickname.replaceAll("['“\\\\\"”<>&/*@~～]", "");
    if (result.length() > 32) {
      result = result.substring(0, 32);
    }
    return result;
  }
  /**
   * Fills Variables at once, then loads the head image on the application handler. Only a
   * completed load goes on to uploadHeadAndRegister; a failed load reports a new user without
   * uploading, and a cancelled one makes no callback.
   */
  public static void setupUserAndLogin(final Context context, final String nickname, final String gender, final String headUrl, final String openId, final String thirdToken, final int loginType, final LoginInterface loginInterface)
  {
    Variables.user_name = nickname;
    Variables.gender = gender;
    Variables.head_url = headUrl;
    RenrenApplication.getApplicationHandler().post(new Runnable()
    {
      public final void run()
      {
        RecyclingImageLoader.loadImage(null, headUrl, null, new BaseImageLoadingListener()
        {
          public void onLoadingCancelled(String uri, RecyclingImageView imageView, LoadOptions options)
          {
            super.onLoadingCancelled(uri, imageView, options);
          }
          public void onLoadingComplete(String uri, RecyclingImageView imageView, LoadOptions options, Drawable drawable, boolean fromCache)
          {
            super.onLoadingComplete(uri, imageView, options, drawable, fromCache);
            // The drawable must be a BitmapDrawable for this cast; its bitmap bytes become the
            // photo upload.
            byte[] headData = ImageUtil.bitmapToBytes(((BitmapDrawable)drawable).getBitmap());
            LoginUtils.uploadHeadAndRegister(context, nickname, gender, headData, openId, thirdToken, loginType, loginInterface);
          }
          public void onLoadingFailed(String uri, RecyclingImageView imageView, LoadOptions options, FailReason failReason)
          {
            super.onLoadingFailed(uri, imageView, options, failReason);
            loginInterface.onLoginResult(true);
          }
        });
      }
    });
  }
  /**
   * Sets userState to 0 before the JSON is built, so the saved state is 0, and stores it with the
   * third-party credentials through the account DAO. A missing DAO is only printed; true is
   * reported in both cases.
   */
  public static void updateUserState2(Context context, String openId, String thirdToken, int loginType, LoginInterface loginInterface)
  {
    Variables.userState = 0L;
    JsonObject userState = new JsonObject();
    userState.put("account", Variables.account);
    userState.put("name", Variables.user_name);
    userState.put("perfect_code", Variables.perfectCode);
    userState.put("user_state", Variables.userState);
    userState.put("open_id", openId);
    userState.put("login_type", loginType);
    userState.put("third_token", thirdToken);
    try
    {
      ((AccountDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).updateUserState(userState, context);
    }
    catch (NotFoundDAOException e)
    {
      e.printStackTrace();
    }
    loginInterface.onLoginResult(true);
  }
  /**
   * The profile update and photo upload are sent back to back, so the photo goes up whatever the
   * profile result. Only a result of 1 sets user_name and continues to updateUserState2; anything
   * else makes no LoginInterface call.
   */
  public static void uploadHeadAndRegister(final Context context, final String nickname, String gender, byte[] headData, final String openId, final String thirdToken, final int loginType, final LoginInterface loginInterface)
  {
    ServiceProvider.updateProfile(new INetResponse()
    {
      public final void onResponse(INetRequest request, JsonValue value)
      {
        JsonObject result = (JsonObject)value;
        if ((result != null) && (result.getNum("result") == 1L))
        {
          Variables.user_name = nickname;
          LoginUtils.updateUserState2(context, openId, thirdToken, loginType, loginInterface);
        }
      }
    }, nickname, gender, 0, 0, 0, 0, false, 1);
    ServiceProvider.uploadPhoto(headData, 0, "10551", "", null, 1);
  }
}
