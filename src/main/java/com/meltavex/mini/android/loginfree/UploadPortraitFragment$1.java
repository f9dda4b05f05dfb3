/*
 * Consumes the back key on the portrait screen's root view by returning true; any other key
 * returns false and is not consumed.
 */
package com.meltavex.mini.android.loginfree;

import android.view.KeyEvent;
import android.view.View;

class UploadPortraitFragment$1 implements View.OnKeyListener {
	UploadPortraitFragment$1(UploadPortraitFragment uploadPortraitFragment) {
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
