/*
 * Long-press listener for a user in a chat that inserts an @name mention into the adapter's input
 * field at the cursor and brings up the soft keyboard, unless that user's id equals
 * Variables.user_id.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.EditText;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class ChatListAdapter$8 implements View.OnLongClickListener {
    private ChatListAdapter adapter;
    private String userId;
    private String userName;

    ChatListAdapter$8(ChatListAdapter adapter, String userId, String userName) {
        this.adapter = adapter;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public boolean onLongClick(View view) {
        // Long press on another user's avatar inserts an @mention into the input
        if (Long.parseLong(this.userId) != Variables.user_id) {
            ChatContentFragment.sFlagSelected = true;
            this.adapter.mEditText.setVisibility(View.VISIBLE);
            this.adapter.mEditText.requestFocus();
            int selectionEnd = this.adapter.mEditText.getSelectionEnd();
            // Example: with text "hi " and the cursor at 3, long pressing user Ann gives "hi @Ann
            // "; the trailing space separates the mention from what is typed next.
            this.adapter.mEditText.getText().insert(selectionEnd, "@" + this.userName + " ");
            EditText editText = this.adapter.mEditText;
            Methods.toggleSoftKeyboard();
            this.adapter.mEditText.performClick();
        }
        // Returns true for every user, including the excluded id, so the long press is always
        // consumed.
        return true;
    }
}
