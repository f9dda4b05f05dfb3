/*
 * Layout listener that infers whether the soft keyboard is open from how much shorter the
 * fragment's root view is than the window's root view. It hides the clickable header while the
 * keyboard is open and shows it again once it closes.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meltavex.mini.android.utils.Variables;

class ChatContactContentFragment$5 implements ViewTreeObserver.OnGlobalLayoutListener {
    private ChatContactContentFragment chatFragment;

    ChatContactContentFragment$5(
            ChatContactContentFragment t) {
        this.chatFragment = t;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = chatFragment.rootView.getRootView().getHeight()
                - chatFragment.rootView.getHeight(); // 获取虚拟键盘的高度
        // A difference over a third of the portrait screen height counts as an open keyboard; with
        // a height of 1920, a difference above 640 hides the header, while a difference of 200
        // restores it.
        if (heightDiff > Variables.screenHeightForPortrait / 3) {
            if (chatFragment.clickableHeader.getVisibility() == View.VISIBLE) {
                chatFragment.clickableHeader.setVisibility(View.GONE);
            }
        } else if (chatFragment.clickableHeader.getVisibility() == View.GONE) {
            chatFragment.clickableHeader.setVisibility(View.VISIBLE);
        }
    }
}
