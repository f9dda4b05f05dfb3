/*
 * Click handler that opens or closes the title drop-down popup from the title view; when the popup
 * is null, the click does nothing.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.ui.base.resources.ThemeManager;

class InputPublisherFragment$10 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$10(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.titlePopupWindow != null) {
            if (!this.fragment.titlePopupWindow.isShowing()) {
                this.fragment.hideKeyboard();
                // The right-hand drawable is chosen by theme, and the other three drawable slots
                // are set to null.
                if (ThemeManager.getInstance().isDefaultTheme()) {
                    this.fragment.mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(2131232949), null);
                } else {
                    this.fragment.mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(2131232950), null);
                }
                // The x offset centers the popup under the title: a title 300 px wide and a popup
                // 200 px wide give 150 - 100 = 50 px.
                this.fragment.titlePopupWindow.showAsDropDown(this.fragment.mTitleView, (this.fragment.mTitleView.getWidth() / 2) - (this.fragment.titlePopupWindow.getWidth() / 2), 0);
                return;
            }
            // A click while the popup is showing only dismisses it; this handler does not reset
            // the title drawable on that path.
            this.fragment.titlePopupWindow.dismiss();
        }
    }
}
