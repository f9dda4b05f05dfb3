/*
 * Receives the keyboard show and hide guesses from FriendsFrameLayout.
 */
package com.meltavex.mini.android.chat;

public interface FriendsFrameLayout$OnSizeChangeCallBack {

    public void onKeyboardShown();
    public void onKeyboardHidden();
}
