/*
 * Listener that loadApngAnim attaches to every badge animation; its finish callback takes no
 * action.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.view.apng.ApngDrawable$AnimationListener;

class HonorWallFragment$5 implements ApngDrawable$AnimationListener {
    private HonorWallFragment fragment;
    @Override
    public final void onAnimationFinish() {}
    HonorWallFragment$5(HonorWallFragment honorwallfragment) {
    }

}
