/*
 * ContentObserver built with a null handler whose onChange only defers to the base implementation.
 */
package com.meltavex.mini.android.loginfree.register;

import android.database.ContentObserver;

public class SmsContentObserver extends ContentObserver {
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
	}

	protected SmsContentObserver() {
		super(null);
	}
}
