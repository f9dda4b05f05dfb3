/*
 * Declares a support check and a fixed list of device models to block.
 */
package com.meltavex.mini.android.comment;

public interface SupportPhoneMode {
    public String blockedPhoneModels[] = {"GT-S5830i"};

    boolean isSupported();

}
