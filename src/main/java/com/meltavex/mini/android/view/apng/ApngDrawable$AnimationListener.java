package com.meltavex.mini.android.view.apng;

/**
 * Told when an ApngDrawable has played all its loops. The drawable calls onAnimationEnd; a
 * listener may implement it as onAnimationFinish instead, which onAnimationEnd hands on to.
 */
public interface ApngDrawable$AnimationListener {
    default void onAnimationEnd() {
        onAnimationFinish();
    }

    default void onAnimationFinish() {
    }
}
