/*
 * Callback with a single hook for when an animation finishes.
 */
package com.meltavex.mini.android.live;

public interface LiveAninationListener {
    void onAnimationEnd();
}
