/*
 * Callback interface with a single no-argument click notification method.
 */
package com.meltavex.mini.android.livetv.DialogManager;

public abstract interface TVLiveLeaveDialog$BinderOnClickListener {
	public abstract void onBinderClicked();
}
