/*
 * Forwards hardware-acceleration checks and horizontal scroll changes directly to the wrapped
 * view, overriding the default helper's versions of those two calls.
 */
package com.meltavex.mini.android.friends.at.view;

import android.view.View;

public class ViewHelper14 extends ViewHelperFactory.ViewHelperDefault {
    public ViewHelper14(View view) {
        super(view);
    }

    @Override
    public final boolean isHardwareAccelerated() {
        return this.view.isHardwareAccelerated();
    }

    @Override
    public final void setScrollX(int i) {
        this.view.setScrollX(i);
    }
}
