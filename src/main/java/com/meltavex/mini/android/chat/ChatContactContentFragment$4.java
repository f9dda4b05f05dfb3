/*
 * Click listener that puts the fragment into search input. It hides the clickable header if it is
 * visible, focuses the search field, and toggles the soft keyboard through InputMethodManager.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChatContactContentFragment$4 implements View.OnClickListener {
    private ChatContactContentFragment chatFragment;

    ChatContactContentFragment$4(
            ChatContactContentFragment t) {
        this.chatFragment = t;
    }

    @Override
    public void onClick(View v) {
        if (chatFragment.clickableHeader.getVisibility() == View.VISIBLE) {
            chatFragment.clickableHeader.setVisibility(View.GONE);
        }

        chatFragment.searchEdit.requestFocus();
        InputMethodManager inputMgr = (InputMethodManager) chatFragment.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // No show flags are passed, and HIDE_NOT_ALWAYS is given as the hide flag.
        inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
