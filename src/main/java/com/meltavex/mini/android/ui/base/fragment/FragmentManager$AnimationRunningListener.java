/*
 * Callbacks for the start and end of a fragment transition animation.
 */
package com.meltavex.mini.android.ui.base.fragment;

public interface FragmentManager$AnimationRunningListener {
    void onAnimationEnd();

    void onStart();
}
