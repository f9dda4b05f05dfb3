package com.meltavex.mini.android.videochat;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Posted to a view, it slides one margin of the target view from one value to another in 200 ms.
 * The mode names the margin: 1 the top margin, 2 the bottom margin with the right margin set as
 * well, 3 the bottom margin.
 */
public class FlashChatChangeMarginUtil implements Runnable {
    private static final long DURATION_MS = 200L;

    private View target;
    private int mode;
    private int fromMargin;
    private int toMargin;
    private int marginRight = -1;

    public final void setTargetView(View view, int mode) {
        this.target = view;
        this.mode = mode;
    }

    public final void setMarginRange(int from, int to) {
        this.fromMargin = from;
        this.toMargin = to;
    }

    public final void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    @Override
    public void run() {
        if (target == null || !(target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(fromMargin, toMargin);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyMargin((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void applyMargin(int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        if (mode == 1) {
            params.topMargin = margin;
        } else {
            params.bottomMargin = margin;
            if (mode == 2 && marginRight >= 0) {
                params.rightMargin = marginRight;
            }
        }
        target.setLayoutParams(params);
    }
}
