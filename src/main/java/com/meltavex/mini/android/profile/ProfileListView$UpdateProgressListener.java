/*
 * Callback the list fires when a pull passes its height threshold.
 */
package com.meltavex.mini.android.profile;

public abstract interface ProfileListView$UpdateProgressListener
{
    public abstract void onPullThreshold();
}
