/*
 * Callback that receives the value menuIconIds maps the tapped label to.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

public interface ProfileMorePW$OnMoreClickI {
    void onMoreClick(int pos);
}
