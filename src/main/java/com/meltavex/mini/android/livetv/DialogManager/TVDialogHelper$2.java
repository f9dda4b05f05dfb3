/*
 * Key listener that consumes the back key, so a dialog using it cannot be closed that way; other
 * keys pass through.
 */
package com.meltavex.mini.android.livetv.DialogManager;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TVDialogHelper$2 implements DialogInterface.OnKeyListener {
	TVDialogHelper$2(TVDialogHelper helper) {
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
