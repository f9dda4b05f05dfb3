package com.meltavex.mini.android.profile.ProfileHeader;

/**
 * A single no-argument callback, onUserScrolled, called by whoever holds it.
 */
public interface OnProfileUserScrollChangedListener {
    void onUserScrolled();
}
