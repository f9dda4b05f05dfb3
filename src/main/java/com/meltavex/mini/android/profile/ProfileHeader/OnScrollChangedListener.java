package com.meltavex.mini.android.profile.ProfileHeader;

/**
 * No-argument callback that ObservableScrollView invokes after each scroll change.
 */
public interface OnScrollChangedListener {
    void onScrollChanged();
}
