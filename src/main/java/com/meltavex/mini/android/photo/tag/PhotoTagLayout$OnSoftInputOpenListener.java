package com.meltavex.mini.android.photo.tag;

/**
 * Size changes of PhotoTagLayout, reported in pixels of height change.
 */
public interface PhotoTagLayout$OnSoftInputOpenListener {
	public void onKeyboardOpened(int keyboardHeight);

	public void onKeyboardHeightChanged(int keyboardHeight);

	public void onKeyboardClosed();
}
