/*
 * Share toggle for the center action icon, using a different installed-app check. A missing app
 * shows a toast; otherwise, when publishing is allowed, the icon's selection flips.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class InputPublisherFragment$26 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$26(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!this.fragment.isQqInstalled()) {
            Methods.showToast("对不起，请先安装QQ再分享", true);
        } else if (InputPublisherFragment.isPublishAllowed()) {
            // Turning the option on while privacyLevel is not 99 first resets privacy.
            if (!this.fragment.views.centerActionImageView.isSelected() && this.fragment.privacyLevel != 99) {
                this.fragment.resetPrivacy(true);
            }
            this.fragment.views.centerActionImageView.setSelected(!this.fragment.views.centerActionImageView.isSelected());
        }
    }
}
