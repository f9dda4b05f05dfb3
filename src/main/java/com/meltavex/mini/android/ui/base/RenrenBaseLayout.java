package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

/**
 * A panel that opens over a RenrenBaseListView; a touch outside it makes it fold up (shrink
 * towards its top) and disappear.
 */
public class RenrenBaseLayout extends LinearLayout {
    private static final long COLLAPSE_DURATION = 200L;

    public RenrenBaseLayout(Context context) {
        super(context);
    }

    public RenrenBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCollapse() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        ScaleAnimation collapse = new ScaleAnimation(1f, 1f, 1f, 0f);
        collapse.setDuration(COLLAPSE_DURATION);
        collapse.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(collapse);
    }
}
