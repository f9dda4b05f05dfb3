/*
 * UI-thread runnable that records the show-complete-data flag and the current time in
 * SettingManager, and stores the degree text only when the flag is true.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.settingManager.SettingManager;

class UserGroupsFragment2015$7$1 implements Runnable {

	private boolean showOrNot;
	private String degreeInfo;
	private UserGroupsFragment2015$7 callback;

	UserGroupsFragment2015$7$1(UserGroupsFragment2015$7 callback, boolean showOrNot, String degreeInfo) {
		this.callback = callback;
		this.showOrNot = showOrNot;
		this.degreeInfo = degreeInfo;
	}

	@Override
	public void run() {
		SettingManager.getInstance().setShowCompleteData(showOrNot);
		// The timestamp is refreshed on every response, whether the flag is true or false.
		SettingManager.getInstance().setCompleteDataTime(System.currentTimeMillis());
		// When the flag is false, any previously stored degree info is left as it was.
		if(showOrNot) {
			SettingManager.getInstance().setDegreeInfo(degreeInfo);
		}

	}
}
