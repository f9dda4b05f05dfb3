/*
 * Declares a single no-argument callback, handleException, returning nothing.
 */
package com.meltavex.mini.android.video;

public interface IExceptionCatch {
	public void handleException();
}
