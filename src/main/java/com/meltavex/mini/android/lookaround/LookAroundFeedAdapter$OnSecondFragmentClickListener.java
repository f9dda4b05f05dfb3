/*
 * Callback interface declaring a single no-argument notification method.
 */
package com.meltavex.mini.android.lookaround;

public interface LookAroundFeedAdapter$OnSecondFragmentClickListener {
    void onSecondFragmentClick();
}
