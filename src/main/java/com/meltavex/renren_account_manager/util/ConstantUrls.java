/*
 * Builds the host names and OAuth URLs for the login flow from a base domain stored in the app's
 * default shared preferences under "base_url". If no domain is stored, it falls back to a fixed
 * default. Each static field is computed once, when the class loads, and each one calls
 * getBaseDomain again. A later change to the preference does not alter these values.
 */
package com.meltavex.renren_account_manager.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.InvocationTargetException;

public class ConstantUrls {
	public static String loginHost = String
			.format("login.%s", getBaseDomain());
	public static String graphHost = String.format("graph.%s", getBaseDomain());
	public static String redirectOauthUrl = String.format(
			"http://redirect_oauth_url.%s", getBaseDomain());
	public static String oauthLoginSuccessUrl = String.format(
			"http://graph.%s/oauth/login_success.html", getBaseDomain());

	public static String cancelOauthUrl = String.format(
			"http://cancel_oauth_url.%s", getBaseDomain());

	public static String oauthAuthorizeUrl = String.format(
			"https://graph.%s/oauth/v2/authorize", getBaseDomain());

	private static Application getApplication() {
		try {
			// Finds the running Application through reflection on ActivityThread, so no Context
			// has to be passed in. currentActivityThread is static, which is why invoke gets a
			// null receiver.
			Class<?> activityThreadClass = Class
					.forName("android.app.ActivityThread");
			Object activityThread = activityThreadClass
					.getMethod("currentActivityThread").invoke(null);
			Object app = activityThreadClass.getMethod("getApplication")
					.invoke(activityThread);
			return (Application) app;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Every caught reflection failure prints a stack trace and ends here with null, which
		// getBaseDomain treats as having no preferences.
		return null;
	}

	private static String getBaseDomain() {
		Application app = getApplication();
		String base_domain = "social.example";
		// The default domain is kept when no Application or context is found, and getString also
		// returns it when the key is absent.
		if (app != null && app.getApplicationContext() != null) {
			SharedPreferences pre = PreferenceManager
					.getDefaultSharedPreferences(app.getApplicationContext());
			base_domain = pre.getString("base_url", "social.example");
		}

		return base_domain;
	}

}
