/*
 * Holds the @-mention state of one edit text, which the AtLogic$ listener classes read and write.
 * atPosition is the index of the "@" being typed, or -1, and inputBuffer holds the query after it.
 * onChanged runs on selection changes. It ends an open mention when the cursor moves, and it
 * repairs the @ text when the cursor is at the start.
 */
package com.meltavex.mini.android.ui.publisher;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.meltavex.mini.android.friends.DynamicAtAdapter;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.miniPublisher.SelectionEditText;
import com.meltavex.mini.android.miniPublisher.SelectionEditText.OnSelectionChangedListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AtLogic implements SelectionEditText.OnSelectionChangedListener {
    long userId;
    /**
     * Index of the "@" that starts the mention being typed; -1 when none is open.
     */
    public int atPosition;
    LinearLayout atLayout;
    DynamicAtAdapter dynamicAtAdapter;
    ArrayList friendList;
    public StringBuilder inputBuffer;
    /**
     * Cursor position from the last change that closed a mention; onChanged compares the new start
     * with it.
     */
    private int lastSelectionStart;
    ArrayList filteredFriends;
    SelectionEditText inputEditText;
    Context context;
    ArrayList allFriends;
    /**
     * Set by the friend-loading task once both lists are filled.
     */
    AtomicBoolean loadedFlag;
    /**
     * Privacy level from the server reply; -1 and values other than 0 or 1 block the picker.
     */
    int privacyLevel;
    int currentAtCount;
    long[] idList;

    @Override
    public final void onChanged() {
        int selectionStart = inputEditText.getSelectionStart();
        // Moving the cursor while a mention is open ends it and clears the query.
        if ((selectionStart != this.lastSelectionStart) && (this.atPosition >= 0)) {
            this.lastSelectionStart = selectionStart;
            this.atPosition = -1;
            this.inputBuffer = new StringBuilder();
        }
        // At cursor 0, text that fails checkAtText is replaced by fixAtText's result. The cursor
        // and lastSelectionStart are then put back to 0.
        if (selectionStart == 0) {
            if (!AtFreqFriendsTools.checkAtText(inputEditText.getText().toString())) {
                inputEditText.setText(AtFreqFriendsTools.fixAtText(inputEditText.getText().toString()));
                lastSelectionStart = 0;
                inputEditText.setSelection(0);
            }
        }
    }

    public final void handleFriendsString(String friends) {
        if ((!TextUtils.isEmpty(friends))) {
        }
    }
}
