/*
 * Runnable that copies the title bar layout's current height into the helper's titleBarHeight,
 * which gates the scroll fading.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

class Profile2016TitleBarHelper$1 implements Runnable {
    private Profile2016TitleBarHelper helper;

    Profile2016TitleBarHelper$1(Profile2016TitleBarHelper helper) {
	this.helper = helper;
    }

    @Override
    public void run() {
	helper.titleBarHeight = helper.titleBarLayout.getHeight();
    }
}
