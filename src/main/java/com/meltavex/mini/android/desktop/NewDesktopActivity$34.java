/*
 * Click listener with an empty onClick, so a click on its view has no effect.
 */
package com.meltavex.mini.android.desktop;

import android.view.View;

class NewDesktopActivity$34 implements View.OnClickListener {
    private NewDesktopActivity activity;

    NewDesktopActivity$34(NewDesktopActivity newDesktopActivity) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
