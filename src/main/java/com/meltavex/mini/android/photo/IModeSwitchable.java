/*
 * Contract for an object that switches its mode through one call.
 */
package com.meltavex.mini.android.photo;

public interface IModeSwitchable {
    void switchMode();
}
