/*
 * Size-change callback that reacts to the soft keyboard by posting work to the application
 * handler. The selected bar is hidden when the keyboard shows and made visible again when it
 * hides.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;

class ChatContactContentFragment$7 implements FriendsFrameLayout$OnSizeChangeCallBack {

    /**
     * Package-visible so that the posted runnables can reach the fragment through this object.
     */
    final ChatContactContentFragment chatFragment;

    ChatContactContentFragment$7(
            ChatContactContentFragment t) {
        this.chatFragment = t;
    }

    @Override
    public final void onKeyboardShown() {
        RenrenApplication.getApplicationHandler().post(
                new ChatContactContentFragment$7$2(this));
    }

    @Override
    public final void onKeyboardHidden() {
        RenrenApplication.getApplicationHandler().post(
                new ChatContactContentFragment$7$1(this));
    }
}
