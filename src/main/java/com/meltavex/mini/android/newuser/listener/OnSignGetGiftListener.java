/*
 * Callback pair for a gift request: the received gift's info on success, or a failure signal with
 * no arguments.
 */
package com.meltavex.mini.android.newuser.listener;

import com.meltavex.mini.android.newuser.bean.SignGetGfitInfo;

public abstract interface OnSignGetGiftListener {
	public abstract void onGiftFailed();

	public abstract void onGiftReceived(SignGetGfitInfo info);
}
