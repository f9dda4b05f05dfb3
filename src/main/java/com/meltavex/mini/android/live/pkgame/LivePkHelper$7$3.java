/*
 * Last step of the settlement. With showBar set, it hides the effect and panel, shows and
 * highlights the bar, starts the punishment countdown that ends in hideInvite, and refreshes the
 * avatars; without showBar, only the caller's callback is notified.
 */
package com.meltavex.mini.android.live.pkgame;

import android.view.View;

class LivePkHelper$7$3 implements Runnable {
    final LivePkHelper$7 outer;
    private boolean isWin;
    private String word;
    private int countDown;

    LivePkHelper$7$3(LivePkHelper$7 outer, boolean isWin, String word, int countDown) {
        this.outer = outer;
        this.isWin = isWin;
        this.word = word;
        this.countDown = countDown;
    }

    @Override
    public void run() {
        if (outer.showBar) {
            outer.helper.effectLayout.setVisibility(View.GONE);
            outer.helper.pkBar.animateHighlight(isWin);
            outer.helper.pkPanel.setVisibility(View.GONE);
            outer.helper.pkBar.setVisibility(View.VISIBLE);
            // The bar receives the toggle, the countdown seconds and the role, and calls
            // LivePkHelper$7$3$1 when the countdown finishes.
            outer.helper.pkBar.startPunish(word, outer.helper.pkToggle, countDown, outer.helper.pkRole, new LivePkHelper$7$3$1(this));
            if(outer.helper.starPk!=null) outer.helper.starPk.updateAvatars(outer.helper.donorListOne, outer.helper.donorListTwo);
            return;
        }
        if(outer.callback!=null) outer.callback.onUnPunish();
    }
}
