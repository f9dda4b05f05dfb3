/*
 * Declares callbacks for a compose run: start, success, failure, cancellation and integer
 * progress.
 */
package com.meltavex.mini.android.video;

public interface IVideoComposeListener {
	public void onComposeStart();
	public void onComposeSuccess();
	public void onComposeFailed();
	public void onComposeCancelled();
	public void onComposeProgress(int rate);
}
