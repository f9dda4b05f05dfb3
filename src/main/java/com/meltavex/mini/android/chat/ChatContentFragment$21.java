/*
 * Restores a saved draft into the chat input: the DB step reads the session draft for mUserId, and
 * the UI step falls back to the in-memory draftCache when that draft is empty. A non-empty draft
 * is built into an at-mention spannable, inserted at the cursor, and the send button is shown.
 */
package com.meltavex.mini.android.chat;

import android.text.SpannableString;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatContentFragment$21 extends DBInUiRequest {
    private ChatContentFragment fragment;

    ChatContentFragment$21(ChatContentFragment fragment, Object object) {
        super(null);
        this.fragment = fragment;
    }

    private String loadSessionDraft() {
        return Session.getDraft(fragment.mUserId);
    }

    private void insertAtFriends(String draft) {
        SpannableString spannableString;
        if (TextUtils.isEmpty(draft)) {
            // The cache key is the user id followed by the chat action's name, so user id 42 with
            // an action named "A" gives "42A".
            draft = ChatContentFragment.draftCache.get(fragment.mUserId + fragment.chatAction.name());
        }
        if (!TextUtils.isEmpty(draft)) {
            int selectionStart = fragment.mEditText.getSelectionStart();
            spannableString = AtFreqFriendsTools.buildAtSpannable(this.fragment.activity, draft, R.color.text_lbs_location);
            // The text watcher is detached around the insert so restoring the draft does not
            // trigger it as if the user had typed; it is reattached right after.
            this.fragment.mEditText.removeTextChangedListener(this.fragment.chatEvent.textWatcher);
            this.fragment.mEditText.getText().insert(selectionStart, spannableString);
            this.fragment.mEditText.addTextChangedListener(this.fragment.chatEvent.textWatcher);
            this.fragment.showSendButton();
        }
        if (ChatContentFragment.unsentStateCache.get(this.fragment.mUserId + this.fragment.chatAction.name()) != null) {
            ChatContentFragment.unsentStateCache.get(this.fragment.mUserId + this.fragment.chatAction.name()).booleanValue();
        }
    }

    @Override
    public Object dbOperation(Object object) {
        return Session.getDraft(fragment.mUserId);
    }

    @Override
    public void onDbOperationFinishInUI(Object object, Object result) {
        insertAtFriends((String) result);
    }
}
