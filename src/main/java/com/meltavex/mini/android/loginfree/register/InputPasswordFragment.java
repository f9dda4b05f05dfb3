/*
 * Registration step where the user chooses a password. The content view holds two password fields,
 * and the title bar's right-hand "next" view checks them and sends a change-password request with
 * the stored login verify code. On a JSON object response that Methods.noError accepts, it copies
 * session keys and profile fields into the static ServiceProvider and Variables holders, saves an
 * account record through the account DAO, clears the verify code, and opens the name-entry screen.
 * The click handler reads both edit texts, so createContentView must run before the button is
 * tapped.
 */
package com.meltavex.mini.android.loginfree.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.TerminalIndependenceActivity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * @description 注册流程-输入密码页面
 */
public class InputPasswordFragment extends BaseRegisterFragment {
	/**
	 * Bound in createContentView and read by the click validator together with the confirmation
	 * field below.
	 */
	EditText passwordEditText;
	EditText confirmPasswordEditText;
	
	/**
	 * Set only by isAvailableInfo when both entries match, so the response callback hashes the
	 * same string that was sent with the request.
	 */
	String password;

	/* (non-Javadoc)
	 * @see com.meltavex.mini.android.loginfree.register.BaseRegisterFragment#getRightView(android.content.Context, android.view.ViewGroup)
	 */
	@Override
	public final View createRightView(Context context, ViewGroup viewGroup) {
		// Captured so the anonymous listener can write the outer password field, because the
		// helper's local variable named password shadows it.
		final InputPasswordFragment fragment = this;
		TextView mTextView = TitleBarUtils.createSelectorTextView(context, getResources().getString(R.string.next));
		mTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When validation fails, a toast has already been shown and no progress indicator
				// or request is started.
				if (isAvailableInfo()) {
					showProgress();
					INetResponse iNetResponse = new INetResponse() {
						
						@Override
						public void onResponse(INetRequest request, JsonValue jsonValue) {
							String response = "changePassword " + jsonValue.toString();
							// Progress is hidden before the response is checked, so it also closes
							// when the response is not a JSON object or Methods.noError rejects
							// it.
							hideProgress();
							if (jsonValue instanceof JsonObject &&
									Methods.noError(request, (JsonObject) jsonValue)) {

								JsonObject jsonObject = (JsonObject)jsonValue;
								// Everything below runs only for an accepted response, which makes
								// it the only path that stores login state and leaves this screen.
								SettingManager.getInstance().setLoginTime(System.currentTimeMillis());

								String session_key = jsonObject.getString("session_key");
								/*
								 * 添加session_key 非空判断
								*/
								assert session_key != null;
								// The session key goes to both ServiceProvider and Variables,
								// while the secret key is kept only in ServiceProvider.
								ServiceProvider.sessionKey = session_key;
								String secret_key = jsonObject.getString("secret_key");
								assert secret_key != null;
					        	ServiceProvider.secretKey = secret_key;
					        	
								Variables.sessionKey = session_key;
						        Variables.user_id = jsonObject.getNum("uid");
						        Variables.user_name = jsonObject.getString("user_name");
						        Variables.loginCount = jsonObject.getNum("login_count");
						        Variables.head_url = jsonObject.getString("head_url");
						        Variables.fillStage = (int) jsonObject.getNum("fill_stage");
						        Variables.ticket = jsonObject.getString("ticket");
						        Variables.webTicket = jsonObject.getString("web_ticket");
						        Variables.uniqKey = jsonObject.getString("uniq_key");
						        Variables.passwordMd5 = Md5.toMd5(password);
						        
						        Methods.logInfo("TestNewsWeb", "ServiceProvider Variables.ticket = " + Variables.ticket);
								
						        // The login count is stored twice, as the raw number in Variables
						        // and as an int in ServiceProvider.
						        ServiceProvider.loginCount = (int) jsonObject.getNum("login_count");
						        
						        // Besides the fields filled above, the record also takes
						        // Variables.account, vipUrl, vipIconUrl and userState, which this
						        // callback does not set, so they keep whatever values they already
						        // had.
						        JsonObject userJson = new JsonObject();
						        userJson.put("uid", Variables.user_id);
						        userJson.put("account", Variables.account);
						        userJson.put("pwd", Variables.passwordMd5);
						        userJson.put("sessionkey", ServiceProvider.sessionKey);
						        userJson.put("ticket", Variables.ticket);
						        userJson.put("web_ticket", Variables.webTicket);
						        userJson.put("uniq_key", Variables.uniqKey);
						        userJson.put("srt_key", ServiceProvider.secretKey);
						        userJson.put("head_url", Variables.head_url);
						        userJson.put("perfect_code", Variables.fillStage);
						        userJson.put("vip_url", Variables.vipUrl);
						        userJson.put("vip_icon_url", Variables.vipIconUrl);
						        userJson.put("user_state", Variables.userState);
						        // The name key is left out entirely when the response has no user
						        // name.
						        if (Variables.user_name != null) {
						        	userJson.put("name", Variables.user_name);
						        }
						        // Both saves share one try block, so if the first DAO lookup
						        // throws, the head photo save is skipped too, yet the flow still
						        // goes on to the toast and navigation.
						        try {
									((AccountDAO) (DAOFactory.getInstance()
											.getDAO(DAOFactory$DAOTYPE.ACCOUNT))).saveUserInfo(
											userJson, getBaseActivity());
									((AccountDAO) (DAOFactory.getInstance()
											.getDAO(DAOFactory$DAOTYPE.ACCOUNT))).saveHeadPhoto(
											getBaseActivity(), null);
								} catch (NotFoundDAOException e) {
									e.printStackTrace();
								}
		
						        Methods.showToast("设置密码成功", false);
						        // The verify code has been used for this request, so it is cleared
						        // before moving on.
						        LoginStatusHelper.clearLoginVerifyCode();
						        TerminalIndependenceActivity.startWithMap(getBaseActivity(), 
						        		InputNameFragment.class, null, null, -1, true, false, -1);
						        // Finishing the host activity after starting the name screen keeps
						        // the back button from returning to this password step.
						        getBaseActivity().finish();
							}
						}
					};
					// The verify code is read at click time, not when the view is created.
					String cookie = LoginStatusHelper.getLoginVerifyCode();
					ServiceProvider.changePassword(cookie, password, 1, 1, iNetResponse);
				}
			}
			
			private boolean isAvailableInfo() {
				String password = passwordEditText.getText().toString();
				String confirmPassword = confirmPasswordEditText.getText().toString();
				boolean isAvailable = true;
				// Empty fields are checked first, so "abc" with an empty confirmation shows the
				// fill-in message, not the mismatch one.
				if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
					Methods.showToast("请正确填写密码", false);
					isAvailable = false;
				} else {
					// The comparison is exact and case-sensitive: "abc" and "abc " count as
					// different, and nothing is trimmed.
					if (password.equals(confirmPassword))
						fragment.password = password;
					else {
						Methods.showToast("两次输入的密码不一致", false);
						isAvailable = false;
					}
				}
				return isAvailable;
			}
		});

		return mTextView;
	}
	
	@Override
	public final View createLeftView(Context context, ViewGroup viewGroup) {
		// This step has no left title-bar view.
		return null;
	}
	
	private View rootView;
	/* (non-Javadoc)
	 * @see com.meltavex.mini.android.loginfree.register.BaseRegisterFragment#createContentView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	protected final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// The view is inflated without attaching to the parent, because the returned view is added
		// by the caller.
		rootView = layoutInflater.inflate(R.layout.input_password_fragment, viewGroup, false);
		passwordEditText = (EditText) rootView.findViewById(R.id.password_edit_text);
		confirmPasswordEditText = (EditText) rootView.findViewById(R.id.confirm_password_edit_text);
		setTitle("创建密码");
		return rootView;
	}
}
