/*
 * Mute switch listener: each toggle queues PublicServiceSettingFragment$9 through the fragment's
 * runOnUiThread, which stores the new notification state and then sets the switch to match.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

/**
 * 开关切换事件监听
 */
class PublicServiceSettingFragment$1 implements SlipButton$OnChangedListener {
    private PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$1(PublicServiceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(View view, boolean checked) {
        fragment.runOnUiThread(new PublicServiceSettingFragment$9(fragment,
                checked));
    }
}
