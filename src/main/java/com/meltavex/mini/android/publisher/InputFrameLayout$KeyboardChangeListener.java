/*
 * Callback that receives a keyboard shown or hidden code.
 */
package com.meltavex.mini.android.publisher;

public interface InputFrameLayout$KeyboardChangeListener {
    public void onKeyboardChanged(int code);
}
