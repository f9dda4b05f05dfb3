package com.meltavex.mini.android.live.switchOrientation;

/**
 * Told by OnInputLayoutChangeListener when the soft keyboard shows (with the height in pixels it
 * covers) or hides (height 0).
 */
public interface OnKeyBoardShowListener {
    void showResult(int keyboardHeight, boolean isShow);
}
