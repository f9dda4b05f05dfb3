/*
 * Key listener for the over dialog: a back key press is handed to the response callback and
 * consumed, while every other key falls through to the default handling.
 */
package com.meltavex.mini.android.livetv.DialogManager;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TVDialogHelper$1 implements DialogInterface.OnKeyListener {
	private TVLiveOverDialog$TVLiveOverResponse response;

	TVDialogHelper$1(TVDialogHelper helper,
			TVLiveOverDialog$TVLiveOverResponse response) {
		this.response = response;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.response.close();
			return true;
		}
		return false;
	}
}
