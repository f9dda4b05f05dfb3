package com.meltavex.mini.android.chat;

import android.view.Gravity;
import android.view.View;

import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.utils.Variables;

/**
 * 未登录提示里的登录按钮：从底部弹出访客登录框。
 */
class ChatSessionContentFragment$2 implements View.OnClickListener {
    private ChatSessionContentFragment fragment;

    ChatSessionContentFragment$2(ChatSessionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new VisitorUnLoginPW(this.fragment.activity, Variables.screenWidthForPortrait, -2, 1, 0, "other").showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
