/*
 * Callback run when the share dialog's countdown reaches zero, just before the dialog closes.
 */
package com.meltavex.mini.android.queue;

public interface ThirdSharePhotoDialog$ShareClickListener{
	public void onShareClicked();
}
