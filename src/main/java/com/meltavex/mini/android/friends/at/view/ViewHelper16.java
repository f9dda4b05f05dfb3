/*
 * Extends the previous helper by posting runnables directly onto the wrapped view's next animation
 * frame.
 */
package com.meltavex.mini.android.friends.at.view;

import android.view.View;

public class ViewHelper16 extends ViewHelper14 {
    public ViewHelper16(View view) {
        super(view);
    }

    @Override
    public final void postOnAnimation(Runnable runnable) {
        this.view.postOnAnimation(runnable);
    }
}
