/*
 * Share toggle for the left action icon. If the required app is missing, a toast is shown and
 * nothing changes. Otherwise, when publishing is allowed, the icon's selection flips.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class InputPublisherFragment$24 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$24(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!this.fragment.isWXAppInstalled()) {
            Methods.showToast("对不起，请先安装微信再分享", true);
        } else if (InputPublisherFragment.isPublishAllowed()) {
            // Turning the option on while privacyLevel is not 99 first resets privacy.
            if (!this.fragment.views.leftActionImageView.isSelected() && this.fragment.privacyLevel != 99) {
                this.fragment.resetPrivacy(true);
            }
            this.fragment.views.leftActionImageView.setSelected(!this.fragment.views.leftActionImageView.isSelected());
        }
    }
}
