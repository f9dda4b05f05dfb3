/*
 * Click handler that closes a showing tip popup and then clears its owning TipsPopWindow.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

class TipsPopWindow$1 implements View.OnClickListener {
    private TipsPopWindow popWindow;

    TipsPopWindow$1(TipsPopWindow tipsPopWindow) {
        this.popWindow = tipsPopWindow;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Does nothing when the popup is already gone or hidden.
        if (this.popWindow.popupWindow != null && this.popWindow.popupWindow.isShowing()) {
            this.popWindow.popupWindow.dismiss();
            this.popWindow.dismiss();
        }
    }
}
