/*
 * Callback through which a download reports a big emotion package's progress, then its status.
 */
package com.meltavex.mini.android.ui.emotion.common;

public abstract interface BigEmotionPkg$OnProgressChangeListener {

	public abstract void onProgressChanged(int paramInt1, int paramInt2);
	
}
