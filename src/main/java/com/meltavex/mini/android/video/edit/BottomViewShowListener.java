/*
 * Callback pair for a bottom view being shown and being hidden.
 */
package com.meltavex.mini.android.video.edit;

public interface BottomViewShowListener {
	void onBottomViewShown();

	void onBottomViewHidden();
}
