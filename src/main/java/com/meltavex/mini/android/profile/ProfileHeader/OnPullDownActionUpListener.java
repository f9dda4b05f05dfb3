package com.meltavex.mini.android.profile.ProfileHeader;

/**
 * Two no-argument callbacks, one for the pull-down action ending and one for the pull-down
 * finishing.
 */
public interface OnPullDownActionUpListener {
    void onPullDownActionUp();

    void onPullDownFinished();
}
