/*
 * Type with one dialog field and a private constructor that takes a dialog.
 */
package com.meltavex.mini.android.livetv.DialogManager;

public class TVLiveLeaveDialog$Binder {
	private TVLiveLeaveDialog dialog;

	private TVLiveLeaveDialog$Binder(TVLiveLeaveDialog dialog) {
	}
}
