/*
 * Callbacks that PubSimpleTitleBar fires when its left or right image is clicked.
 */
package com.meltavex.mini.android.publisher;

public interface PubSimpleTitleBar$SimpelTitleBarListener {
    void onLeftClick();

    void onRightClick();
}
