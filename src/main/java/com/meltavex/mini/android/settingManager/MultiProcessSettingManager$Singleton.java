/*
 * Holds the single MultiProcessSettingManager, built through its byte-taking constructor when this
 * holder class initializes.
 */
package com.meltavex.mini.android.settingManager;

class MultiProcessSettingManager$Singleton {
    static final MultiProcessSettingManager INSTANCE = new MultiProcessSettingManager((byte) 0);

    private MultiProcessSettingManager$Singleton() {
    }
}
