/*
 * Callback fired when a touch gesture ends in a horizontal swipe past the threshold.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

public interface TouchEventOfUserRelativeLayout$OnSlideListener {

        public void onSlideLeft();

    }
