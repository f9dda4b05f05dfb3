/*
 * Text watcher on the chat input that swaps the emotion button and the send button as text
 * changes. Whitespace-only input hides the send button and resets sendMode to 0. Other input shows
 * the send button and sets sendMode to the text length. Text of 2000 characters or more shows an
 * error toast and disables sending. In a freshman group room, typing a single '@' opens the member
 * picker for mentions.
 */
package com.meltavex.mini.android.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.RoomType;

import java.util.ArrayList;
import android.view.View;

class ChatContentFragment$ChatEvent$1 implements TextWatcher {
    private ChatContentFragment$ChatEvent event;

    ChatContentFragment$ChatEvent$1(ChatContentFragment$ChatEvent chatEvent) {
        this.event = chatEvent;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // draftChanged is set on the first edit and is never cleared here.
        if (!this.event.fragment.draftChanged) {
            this.event.fragment.draftChanged = true;
        }
        // Spaces, carriage returns and newlines are stripped before the emptiness test, so "  \n"
        // counts as empty, while a tab does not.
        if (TextUtils.isEmpty(String.valueOf(charSequence).replace(" ", "").replace("\r", "").replace("\n", ""))) {
            RelativeLayout.LayoutParams layoutParams;
            // In a live dialog the emotion button stays hidden, and the input gets a 10 dp left
            // margin in its place.
            if (this.event.fragment.isLiveDialog) {
                this.event.fragment.emotionButton.setVisibility(View.GONE);
                layoutParams = (RelativeLayout.LayoutParams) this.event.fragment.mEditText.getLayoutParams();
                layoutParams.setMargins(Methods.dpToPx(10), 0, 0, 0);
            } else {
                this.event.fragment.emotionButton.setVisibility(View.VISIBLE);
                layoutParams = (RelativeLayout.LayoutParams) this.event.fragment.mEditText.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
            }
            this.event.fragment.mEditText.setLayoutParams(layoutParams);
            this.event.fragment.sendButton.setVisibility(View.GONE);
            this.event.fragment.sendMode = 0;
            // sendEnabled is cleared at the end, so the button is disabled here only if it was
            // last enabled.
            if (this.event.fragment.sendEnabled) {
                this.event.fragment.sendButton.setEnabled(false);
            }
        } else {
            this.event.fragment.emotionButton.setVisibility(View.GONE);
            this.event.fragment.sendButton.setVisibility(View.VISIBLE);
            // For example, 1999 characters still enable sending, while 2000 goes to the toast
            // below.
            if (charSequence.length() < 2000) {
                this.event.fragment.sendMode = charSequence.length();
                if (!this.event.fragment.sendEnabled) {
                    this.event.fragment.sendButton.setEnabled(true);
                }
                // This branch returns before the final reset, so sendEnabled stays true only for
                // valid non-empty text.
                this.event.fragment.sendEnabled = true;
                // count == 1 with '@' at start means a single '@' was just inserted. textSetByCode
                // keeps text set by code from opening the picker.
                if (count == 1 && charSequence.length() > start && charSequence.charAt(start) == '@' && this.event.fragment.currentGroupRoom != null && this.event.fragment.currentGroupRoom.roomType == RoomType.FRESH_MAN_GROUP && !this.event.fragment.textSetByCode) {
                    String[] split = charSequence.toString().split("@");
                    // The id array gets one slot per '@'-separated segment. For example, "hi @a
                    // @b" splits into three.
                    long[] ids = new long[(split != null ? split.length : 1)];
                    ArrayList<String> names = new ArrayList<>();
                    // The ids array and names list go to parseAtMentionsLimited from the current
                    // text, then to the member picker.
                    AtFreqFriendsTools.parseAtMentionsLimited(charSequence.toString(), ids, names);
                    GroupMembersForAtFriendsFragment.show(this.event.fragment.activity, Long.valueOf(this.event.fragment.currentGroupRoom.groupId).longValue(), ids, names);
                }
                return;
            }
            // Over-length text keeps the send button visible but disabled, and sendMode still
            // records the length.
            Methods.showToast(R.string.profile_textviewtext_fail, false);
            this.event.fragment.sendButton.setEnabled(false);
            this.event.fragment.sendMode = charSequence.length();
        }
        // Reached by both the empty path and the over-length path.
        this.event.fragment.sendEnabled = false;
    }
}
