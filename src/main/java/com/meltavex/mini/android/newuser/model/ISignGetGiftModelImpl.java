/*
 * Starts the sign-and-get-gift request through ServiceProvider when the register day count cached
 * in SettingManager is between 0 and 7 inclusive. Otherwise it returns null; for example, a cached
 * count of 8 sends nothing. The receivedGift flag is shared with the response handler, which reads
 * it on each reply.
 */
package com.meltavex.mini.android.newuser.model;

import com.meltavex.mini.android.newuser.listener.OnSignGetGiftListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.net.INetRequest;

public class ISignGetGiftModelImpl implements ISignGetGiftModel {
	/**
	 * Starts false; ISignGetGiftModelImpl$1 checks it to report a default gift without parsing the
	 * reply.
	 */
	boolean receivedGift = false;

	@Override
	public final INetRequest requestGift(boolean refresh,
			OnSignGetGiftListener listener) {
		int registerDays = SettingManager.getInstance().getRegisterDays();
		// Only request while the account is within its first week
		if (((registerDays <= 7) && (registerDays >= 0)) || (registerDays == 0))
			return ServiceProvider.signAndGetGift(false, new ISignGetGiftModelImpl$1(this,
					listener));
		return null;
	}
}
