/*
 * Returns true for the back key so the dialog ignores it, and false for every other key.
 */
package com.meltavex.mini.android.lbs;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDialogListener2 implements DialogInterface.OnKeyListener {

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 return true;
		}
		return false;
	}
	
}
