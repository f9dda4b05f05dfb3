/*
 * Gets the current session key for a single sign-on authorization and returns it to the calling
 * activity. onCreate asks ServiceProvider for the login state. On success the sid comes back with
 * result 59. On a failure whose target id equals 102, the welcome screen opens with a request for
 * a session key and the result becomes 102. The finished flag stops later login callbacks from
 * replacing a result already set.
 */
package com.meltavex.mini.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

/* 
 * 通过sso授权登陆时调用此Activity获取sid
 */
public class SSO_GetSidActivity extends Activity {
	Activity mActivity;
	/**
	 * Set once a result has been chosen; after that the login callbacks return early and a back
	 * press sets nothing more.
	 */
	boolean finished = false;
	/**
	 * Failure target id that opens the login screen; it is also used as the result code in that
	 * case.
	 */
	int targetLoginCode = 102;

	@Override
	public void onBackPressed() {
		if (!finished) {
			finished = true;
			mActivity.setResult(0);
			finish();
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(1);

		mActivity = this;
		Methods.loadDefaultAccount(this);
		ServiceProvider.requestLoginInfo(this,
				new LoginStatusListener() {

					@Override
					public void onLoginSuccess() {
						// 已经为登陆状态，直接返回接口授权界面
						if (finished) {
							return;
						}
						if (!TextUtils.isEmpty(Variables.sessionKey)) {
							Intent resultIntent = new Intent();
							resultIntent.putExtra(
									"sid",
									Variables.sessionKey);
							resultIntent.putExtra(
									"isGetSid", true);
							mActivity.setResult(59, resultIntent);
						} else {
							// An empty session key still reports 59, but with no data, so the
							// caller receives no sid.
							mActivity.setResult(59, null);
						}
						finished = true;
						mActivity.finish();
					}

					@Override
					public void onLoginFailed(long targetUserId,
							String accessToken, String errorMsg) {
						if (finished) {
							return;
						}
						// Any other failure id reports 59 with no data, the same as a login
						// without a session key.
						if (targetLoginCode == targetUserId) {
							Intent intent = new Intent();
							intent.putExtra(
									"showDesktopAfterLogin",
									false);
							intent.putExtra("from",
									getClass().getName());
							intent.putExtra(
									"getSessionKey",
									true);
							WelcomeActivity
									.startWelcomeWithoutTransition(
											mActivity, intent);
							mActivity.setResult(targetLoginCode);
						} else {
							mActivity.setResult(59, null);
						}
						finished = true;
						mActivity.finish();
					}

					@Override
					public void onLoginResponse(INetRequest request,
							JsonValue response) {
					}
				});
	}
}
