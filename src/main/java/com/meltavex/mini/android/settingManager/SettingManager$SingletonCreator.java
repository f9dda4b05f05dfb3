/*
 * Holder class whose static field builds the one SettingManager the first time getInstance reads
 * it.
 */
package com.meltavex.mini.android.settingManager;

class SettingManager$SingletonCreator {
	static final SettingManager INSTANCE = new SettingManager((byte) 0);

	private SettingManager$SingletonCreator() {

	}
}
