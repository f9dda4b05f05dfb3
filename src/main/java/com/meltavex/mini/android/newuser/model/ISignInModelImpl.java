/*
 * Starts sign-in info requests through ServiceProvider, gated on the register day count cached in
 * SettingManager; the response handlers update that count on each successful reply. Both methods
 * send a request only when the count is between 0 and 7 and return null otherwise. The guarded
 * method passes true as the first ServiceProvider argument and shows the guard when it skips.
 */
package com.meltavex.mini.android.newuser.model;

import com.meltavex.mini.android.newuser.listener.OnGetSignInInfoListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.net.INetRequest;

public class ISignInModelImpl implements ISignInModel {
	@Override
	public final INetRequest requestSignInInfo(boolean refresh,
			OnGetSignInInfoListener listener) {
		int registerDays = SettingManager.getInstance().getRegisterDays();
		// Only request while the account is within its first week
		if (((registerDays <= 7) && (registerDays >= 0)) || (registerDays == 0))
			return ServiceProvider.getSignInInfo(false, new ISignInModelImpl$1(this,
					listener));
		return null;
	}

	@Override
	public final INetRequest requestSignInInfoWithGuard(boolean refresh,
			OnGetSignInInfoListener listener,
			IEditGuardListener guardListener) {
		int registerDays = SettingManager.getInstance().getRegisterDays();
		// e.g. a cached count of 9 skips the request, shows the guard if one was given, and
		// returns null.
		if (((registerDays <= 7) && (registerDays >= 0)) || (registerDays == 0))
			return ServiceProvider.getSignInInfo(true, new ISignInModelImpl$2(this,
					listener, guardListener));
		// The guard is shown here only on the skip path; on the send path the response handler
		// decides whether to show it.
		if (guardListener != null)
			guardListener.show();
		return null;
	}
}
