/*
 * Drives QQ sign-in for the login fragment using the Tencent SDK. init creates the SDK client,
 * which markInitialized then uses to start the login. On completion the openid and access token
 * are kept in fields and either broadcast for account binding or passed to
 * LoginUtils.checkThirdLogin with login type 1. LoginUtils calls back through the LoginInterface
 * methods here, and onLoginResult either announces a publisher registration or hands off to
 * finishLoginBroadcast. UserInfoListener reads the profile and feeds it to
 * LoginUtils.setupUserAndLogin.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Intent;

import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.setting.BindAccountFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLogin extends Login
  implements LoginInterface
{
  private static final String TAG = "QQLogin";
  /**
   * openId and thirdToken are filled in the login callback and read later by onLoginResult and
   * UserInfoListener, so those must run after a successful login.
   */
  String openId;
  String thirdToken;
  private Tencent tencent;
  private int type;
  private void requestUserInfo()
  {
    new UserInfo(this.tencent.getQQToken()).getUserInfo(new UserInfoListener());
  }
  public final void markInitialized()
  {
    // Every branch of this listener either closes the activity or hands off to LoginUtils.
    this.tencent.login(this, "get_simple_userinfo", new IUiListener()
    {
      public final void onError(UiError error)
      {
        if (QQLogin.this.activity != null) {
          QQLogin.this.activity.finish();
        }
        new StringBuilder("onError:").append(error.toString());
      }
      public final void onComplete(Object response)
      {
        // A JSON error closes the activity before openId and thirdToken are used.
        JSONObject json = (JSONObject)response;
        try
        {
          QQLogin.this.openId = json.getString("openid");
          Variables.thirdOpenId = QQLogin.this.openId;
          QQLogin.this.thirdToken = json.getString("access_token");
        }
        catch (JSONException e)
        {
          e.printStackTrace();
          QQLogin.this.finishActivity();
          return;
        }
        new StringBuilder("onComplete:").append(json.toString());
        // Binding sends the credentials to the bind-account receiver inside this package and skips
        // the login check entirely.
        if (QQLogin.this.isBindAccount)
        {
          Intent intent = new Intent();
          intent.putExtra("openid", QQLogin.this.openId);
          intent.putExtra("login_type", 1);
          intent.putExtra("third_token", QQLogin.this.thirdToken);
          intent.setAction(BindAccountFragment.ACTION_BIND_ACCOUNT);
          intent.setPackage(Methods.getAppContext().getPackageName());
          Methods.getAppContext().sendBroadcast(intent);
          if (QQLogin.this.activity != null) {
            QQLogin.this.activity.finish();
          }
          return;
        }
        // The activity serves as the Context and this object as the LoginInterface, so the
        // LoginUtils callbacks land in finishActivity and onLoginResult here.
        LoginUtils.checkThirdLogin(QQLogin.this.activity, QQLogin.this.openId, QQLogin.this.thirdToken, 1, QQLogin.this.isFromVisitor, QQLogin.this);
      }
      public final void onCancel()
      {
        if (QQLogin.this.activity != null) {
          QQLogin.this.activity.finish();
        }
        Methods.showToast("登录取消", true);
      }
    });
    super.markInitialized();
  }
  public final void loadUserInfo()
  {
    new UserInfo(this.tencent.getQQToken()).getUserInfo(new UserInfoListener());
  }
  public final void finishActivity()
  {
    if (this.activity != null) {
      this.activity.finish();
    }
  }
  public final void init()
  {
    // Must run before markInitialized, which dereferences tencent.
    this.tencent = Tencent.createInstance(ThirdConstant.QQ_APP_ID, this.activity.getApplicationContext());
  }
  public final void onLoginResult(boolean isNewUser)
  {
    // Publisher launches get their own broadcast action and skip finishLoginBroadcast, so the
    // new-user flag and the login-success preference are not written.
    if (this.isFromPublisher)
    {
      Intent intent = new Intent();
      intent.putExtra("openid", this.openId);
      intent.putExtra("login_type", 1);
      intent.putExtra("third_token", this.thirdToken);
      intent.setAction("register_from_third_publisher");
      intent.setPackage(Methods.getAppContext().getPackageName());
      Methods.getAppContext().sendBroadcast(intent);
      finishActivity();
      return;
    }
    LoginUtils.finishLoginBroadcast(this.openId, this.thirdToken, 1, isNewUser, this);
  }
  @ProguardKeep
  public void responseWB(Intent intent) {}

  // Reads the QQ profile and continues the login with nickname, gender and head image.
  class UserInfoListener
    implements IUiListener
  {
    /**
     * Builds a message and closes the activity. No login callback follows.
     */
    public final void onError(UiError error)
    {
      new StringBuilder("onError:").append(error.toString());
      QQLogin.this.finishActivity();
    }
    public final void onComplete(Object response)
    {
      // A missing field aborts the whole step: setupUserAndLogin is not called and the activity
      // is closed.
      JSONObject json = (JSONObject)response;
      try
      {
        String headUrl = json.getString("figureurl_qq_2");
        // The gender value gets a fixed suffix before it is saved and sent on.
        String gender = json.getString("gender") + "生";
        String nickname = LoginUtils.sanitizeNickname(json.getString("nickname"));
        // Head URL and gender are saved to settings before the image download starts, so they
        // persist even if later steps fail.
        SettingManager.getInstance().setThirdHeadUrl(headUrl);
        SettingManager.getInstance().setThirdGender(gender);
        LoginUtils.setupUserAndLogin(QQLogin.this.activity.getApplicationContext(), nickname, gender, headUrl, QQLogin.this.openId, QQLogin.this.thirdToken, 1, QQLogin.this);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        QQLogin.this.finishActivity();
      }
      new StringBuilder("onComplete:").append(json.toString());
    }
    /**
     * Cancel leaves the activity open and makes no callback.
     */
    public final void onCancel() {}
  }
}
