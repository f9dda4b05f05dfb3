/*
 * Declares a single no-argument callback, onThemeDirChanged, for implementers to react to a theme
 * directory change.
 */
package com.meltavex.mini.android.setting;

public interface ThemeDirListener {
	public void onThemeDirChanged();
}
