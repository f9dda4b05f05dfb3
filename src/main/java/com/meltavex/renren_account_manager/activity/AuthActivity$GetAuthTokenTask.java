/*
 * Asks AuthUtil.requestAuthToken for a token on a worker thread, passing the activity's sid,
 * client id, client info, scope, API version and token type. It then acts on the reply on the UI
 * thread. An IOException leads to the auth error dialog, a null reply leads to the web login
 * through startTokenWebTask, and a JSON reply is unpacked and passed to saveToken.
 */
package com.meltavex.renren_account_manager.activity;

import android.os.AsyncTask;

import com.meltavex.renren_account_manager.util.AuthUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class AuthActivity$GetAuthTokenTask extends AsyncTask<Void, Void, String>
{
  private AuthActivity activity;
  /**
   * Set on the worker thread in requestToken and read on the UI thread in onPostExecute.
   */
  private volatile boolean failed = false;

  AuthActivity$GetAuthTokenTask(AuthActivity activity)
  {
    this.activity = activity;
  }

  private String requestToken()
  {
    try
    {
      String token = AuthUtil.requestAuthToken(this.activity, this.activity.sid, this.activity.mClientId, this.activity.clientInfo, this.activity.mScope, this.activity.apiVersion, this.activity.tokenType);
      return token;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      this.failed = true;
    }
    return null;
  }

  private void handleToken(String token)
  {
    if (this.failed)
    {
      this.activity.showAuthErrorDialog();
      return;
    }
    if (token == null)
    {
      this.activity.startTokenWebTask();
      return;
    }
    try
    {
      JSONObject json = new JSONObject(token);
      String accessToken = json.getString("access_token");
      String expiration = json.optString("expires", "0");
      String scope = json.optString("scope", "");
      String tokenType = json.optString("token_type");
      String macKey = json.optString("mac_key");
      String macAlgorithm = json.optString("mac_algorithm");
      this.activity.saveToken(accessToken, scope, expiration, tokenType, macKey, macAlgorithm);
    }
    catch (JSONException e)
    {
      this.activity.showAuthErrorDialog();
    }
  }

  @Override
  protected String doInBackground(Void[] params)
  {
    return requestToken();
  }

  @Override
  protected void onPostExecute(String token)
  {
    if (this.failed)
    {
      this.activity.showAuthErrorDialog();
      return;
    }
    // A null token with no exception falls back to the web login page rather than to an error.
    if (token == null)
    {
      this.activity.startTokenWebTask();
      return;
    }
    try
    {
      JSONObject json = new JSONObject(token);
      // getString throws when access_token is absent, and the catch turns that into the auth error
      // dialog; all other keys are optional.
      String accessToken = json.getString("access_token");
      // A missing expires becomes "0" and a missing scope becomes empty, which saveToken then
      // leaves out of the stored JSON.
      String expiration = json.optString("expires", "0");
      String scope = json.optString("scope", "");
      String tokenType = json.optString("token_type");
      String macKey = json.optString("mac_key");
      String macAlgorithm = json.optString("mac_algorithm");
      this.activity.saveToken(accessToken, scope, expiration, tokenType, macKey, macAlgorithm);
    }
    catch (JSONException e)
    {
      this.activity.showAuthErrorDialog();
    }
  }
}
