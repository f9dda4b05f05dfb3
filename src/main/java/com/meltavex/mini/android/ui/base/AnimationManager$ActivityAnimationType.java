package com.meltavex.mini.android.ui.base;

/**
 * The transitions an activity can be opened or closed with. Each holds the enter and exit
 * animations for going forward and for going back.
 */
public enum AnimationManager$ActivityAnimationType {
    RENREN_DEFAULT(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.slide_in_left, android.R.anim.slide_out_right),
    RENREN_DEFAULT_BACK(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out),
    PUBLISHER_SHOW(android.R.anim.fade_in, 0, 0, android.R.anim.fade_out),
    PICTURE_SHOW(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);

    final int forwardEnter;
    final int forwardExit;
    final int backEnter;
    final int backExit;

    AnimationManager$ActivityAnimationType(int forwardEnter, int forwardExit, int backEnter, int backExit) {
        this.forwardEnter = forwardEnter;
        this.forwardExit = forwardExit;
        this.backEnter = backEnter;
        this.backExit = backExit;
    }
}
