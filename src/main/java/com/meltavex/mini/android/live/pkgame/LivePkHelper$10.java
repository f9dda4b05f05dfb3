/*
 * Runs the fade of the PK hint posted by showInvite: resultView's alpha goes from 0.75 to 1 and
 * then to 0 over 3000 ms, so the hint ends invisible while its visibility stays VISIBLE.
 */
package com.meltavex.mini.android.live.pkgame;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class LivePkHelper$10 implements Runnable {
    private LivePkHelper helper;
    
    LivePkHelper$10(LivePkHelper helper) {
      this.helper = helper;
    }

    @Override
    public void run() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeX = ObjectAnimator.ofFloat(helper.resultView, "alpha", 0.75f, 1f, 0f);
        ObjectAnimator fadeY = ObjectAnimator.ofFloat(helper.resultView, "alpha", 0.75f, 1f, 0f);
        animatorSet.playTogether(fadeX, fadeY);
        animatorSet.setDuration(3000).start();
    }
}
