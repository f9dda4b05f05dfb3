/*
 * An empty package-private class: it declares no fields and no methods of its own.
 */
package com.meltavex.mini.android.settingManager;

class SettingManager$1 {
}
