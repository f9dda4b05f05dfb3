/*
 * Contract for starting the sign-in gift request, whose result reaches the listener; the
 * implementation returns null when it sends no request.
 */
package com.meltavex.mini.android.newuser.model;

import com.meltavex.mini.android.newuser.listener.OnSignGetGiftListener;
import com.meltavex.mini.net.INetRequest;

public abstract interface ISignGetGiftModel {
	public abstract INetRequest requestGift(boolean refresh,
			OnSignGetGiftListener listener);
}
