/*
 * Declares the two orientation switches, one call for each direction.
 */
package com.meltavex.mini.android.live.landscape;

public interface IUISwitch {
    void switchToLandscape();

    void switchToPortrait();
}
