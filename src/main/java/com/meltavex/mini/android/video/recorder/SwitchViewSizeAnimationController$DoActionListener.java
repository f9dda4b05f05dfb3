/*
 * Callback that the size animation controller posts right after it starts an animation.
 */
package com.meltavex.mini.android.video.recorder;

public interface SwitchViewSizeAnimationController$DoActionListener {
    public void onActionDone();
}
