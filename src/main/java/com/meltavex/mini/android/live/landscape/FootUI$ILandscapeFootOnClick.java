/*
 * Callbacks FootUI invokes when one of its four option buttons is clicked.
 */
package com.meltavex.mini.android.live.landscape;

public interface FootUI$ILandscapeFootOnClick {
    void onFirstImageClick();

    void onSecondImageClick();

    void onTextButtonClick();

    void onThirdImageClick();
}
