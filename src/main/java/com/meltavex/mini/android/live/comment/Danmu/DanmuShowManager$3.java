/*
 * Lifecycle listener for a row's slide animation. On start it shows the row and its enclosing
 * scroll view. On end or cancel it marks the text view idle with a false tag and hides the row, so
 * `showNextComment` can reuse that row for the next queued comment.
 */
package com.meltavex.mini.android.live.comment.Danmu;

import android.animation.Animator;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

final class DanmuShowManager$3 implements Animator.AnimatorListener {
    private DanmuShowManager manager;
    private View view;
    private TextView textView;

    DanmuShowManager$3(DanmuShowManager manager, View view, TextView textView) {
        this.manager = manager;
        this.view = view;
        this.textView = textView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The row and its parent were hidden by `hideRow`, so both must be made visible before the
        // slide starts.
        this.view.setVisibility(View.VISIBLE);
        ((HorizontalScrollView) this.view.getParent()).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A false tag is what the idle-row scans test, and it frees this row for another comment.
        this.textView.setTag(Boolean.valueOf(false));
        DanmuShowManager.hideRow(this.view);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A cancel is handled like an end so that a stopped animation does not leave the row
        // marked busy forever.
        this.textView.setTag(Boolean.valueOf(false));
        DanmuShowManager.hideRow(this.view);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
