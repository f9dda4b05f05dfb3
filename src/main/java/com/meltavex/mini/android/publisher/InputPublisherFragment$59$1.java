/*
 * Click listener for the InputPublisherFragment$59 guide's close image. It dismisses the
 * fragment's current guideView, then selects leftActionImageView only when isWXAppInstalled is
 * true and SettingManager reports isWeixinBindingDone as false.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

class InputPublisherFragment$59$1 implements View.OnClickListener {
    private InputPublisherFragment$59 runnable;

    InputPublisherFragment$59$1(InputPublisherFragment$59 inputPublisherFragment_59) {
        this.runnable = inputPublisherFragment_59;
    }

    @Override
    public void onClick(View view) {
        this.runnable.fragment.guideView.dismiss();
        if (this.runnable.fragment.isWXAppInstalled() && !SettingManager.getInstance().isWeixinBindingDone()) {
            this.runnable.fragment.views.leftActionImageView.setSelected(true);
        }
    }
}
