/*
 * When the title popup is dismissed, the title view's right-hand drawable is replaced from a
 * second pair of resources, chosen by whether the default theme is active. The left, top and
 * bottom drawable slots are cleared to null.
 */
package com.meltavex.mini.android.publisher;

import android.widget.PopupWindow;

import com.meltavex.mini.android.ui.base.resources.ThemeManager;

class InputPublisherFragment$11 implements PopupWindow.OnDismissListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$11(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onDismiss() {
        if (ThemeManager.getInstance().isDefaultTheme()) {
            this.fragment.mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(2131232947), null);
        } else {
            this.fragment.mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(2131232948), null);
        }
    }
}
