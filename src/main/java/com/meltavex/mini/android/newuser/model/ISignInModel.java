/*
 * Contract for fetching sign-in info; the guarded variant also takes an IEditGuardListener, which
 * the implementation shows when the request is skipped or its response has an error.
 */
package com.meltavex.mini.android.newuser.model;

import com.meltavex.mini.android.newuser.listener.OnGetSignInInfoListener;
import com.meltavex.mini.net.INetRequest;

public abstract interface ISignInModel {
	public abstract INetRequest requestSignInInfo(boolean refresh,
			OnGetSignInInfoListener listener);

	public abstract INetRequest requestSignInInfoWithGuard(
			boolean refresh,
			OnGetSignInInfoListener listener,
			IEditGuardListener guardListener);
}
