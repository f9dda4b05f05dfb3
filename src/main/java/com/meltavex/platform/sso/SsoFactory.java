/*
 * Hands out one shared single sign-on object per process. The object is built lazily on the first
 * call and reused afterwards, and getSso builds the online implementation.
 */
package com.meltavex.platform.sso;

import android.content.Context;

import com.meltavex.platform.sso.impl.OnLineSingleSignOnImpl;
import com.meltavex.platform.sso.impl.SingleSignOnImpl;

/**
 * SSO工厂
 */
public class SsoFactory {
	private static ISingleSignOn sso;
	private static String ONLINE_IMPL_NAME = "OnLineSingleSignOnImpl";
	private static String OFFLINE_IMPL_NAME = "SingleSignOnImpl";

	public static ISingleSignOn getSso(Context context) {

		// Once built, the cached object is returned on every later call, so the Context given on
		// later calls is not used.
		if (sso != null) {
			return sso;
		}
		sso = OnLineSingleSignOnImpl.getInstance(context);
		return sso;
	}

	private static ISingleSignOn createSso(String ssoImplName, Context context) {
		if (sso != null) {
			return sso;
		}
		if (ssoImplName.equals(ONLINE_IMPL_NAME)) {
			sso = OnLineSingleSignOnImpl.getInstance(context);
		}
		if (ssoImplName.equals(OFFLINE_IMPL_NAME)) {
			sso = SingleSignOnImpl.getInstance(context);
		}
		return sso;
	}
}
