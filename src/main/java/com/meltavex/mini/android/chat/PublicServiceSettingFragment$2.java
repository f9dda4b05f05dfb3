/*
 * Title bar click: while focusChanged is true, meaning the most recent successful follow change
 * was an unfollow, it broadcasts the chat finish action before going back; otherwise it only goes
 * back.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.view.View;

/**
 * 自定义标题栏中心view点击事件监听
 * 
 */
class PublicServiceSettingFragment$2 implements View.OnClickListener {
    private PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$2(
            PublicServiceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.focusChanged) {
            Intent intent = new Intent(
                    "chatcontentfragment_finish_self_action");
            fragment.getBaseActivity().sendBroadcast(intent);
        }
        fragment.getBaseActivity().goBack();
    }
}
