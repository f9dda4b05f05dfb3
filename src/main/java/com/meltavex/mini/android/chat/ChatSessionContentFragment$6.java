package com.meltavex.mini.android.chat;

import android.content.Context;
import android.view.View;

/**
 * 标题栏的加号：弹出"多人聊天 / 找朋友"菜单，显示在加号下方。
 */
class ChatSessionContentFragment$6 implements View.OnClickListener {
    private ChatSessionContentFragment fragment;
    private Context context;

    ChatSessionContentFragment$6(ChatSessionContentFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.fragment.initMenuPopup(this.context);
        if (this.fragment.menuPopup.isShowing()) {
            this.fragment.menuPopup.dismiss();
        } else {
            this.fragment.menuPopup.showAsDropDown(v);
        }
    }
}
