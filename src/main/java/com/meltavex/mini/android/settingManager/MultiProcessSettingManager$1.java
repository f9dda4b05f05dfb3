/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.meltavex.mini.android.settingManager;

class MultiProcessSettingManager$1 {
}
