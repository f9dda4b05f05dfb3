/*
 * Callback for the letter side bar, called with the touched letter's char value widened to int.
 */
package com.meltavex.mini.android.friends;

public interface MyLetterListView$OnTouchingLetterChangedListener {
	public void onLetterChanged(int index);
}
