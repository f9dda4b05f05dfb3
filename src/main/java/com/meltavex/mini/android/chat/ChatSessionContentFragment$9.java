package com.meltavex.mini.android.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * 菜单弹层：点到菜单外面时收起。
 */
class ChatSessionContentFragment$9 implements View.OnTouchListener {
    private ChatSessionContentFragment fragment;

    ChatSessionContentFragment$9(ChatSessionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && this.fragment.menuPopup != null) {
            this.fragment.menuPopup.dismiss();
            return true;
        }
        return false;
    }
}
