/*
 * Handles a tap on a row of the @-suggestion list by turning the tapped friend into a mention in
 * the input text. It reads the adapter, edit text, context, atPosition and inputBuffer from the
 * shared AtLogic. It builds the "@name(uid)" text and checks that this uid is not already in the
 * text. It then swaps the typed "@query" for a styled span made from that text.
 */
package com.meltavex.mini.android.ui.publisher;

import android.text.Editable;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.friends.at.view.AdapterView;

class AtLogic$1 implements AdapterView.OnItemClickListener {
    private AtLogic logic;

    @Override
    public final void onItemClick(int i) {
        if ((logic.dynamicAtAdapter != null)) {
            if (logic.inputEditText != null) {
                FriendItem item = (FriendItem) this.logic.dynamicAtAdapter.getItem(i);
                if (item != null) {
                    StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append("@");
                    nameBuilder.append(item.getName());
                    // For a friend named Ann with uid 42 the text is "@Ann(42)".
                    nameBuilder.append("(").append(item.getUid()).append(")");
                    // only add the friend if it is not mentioned yet
                    if (logic.inputEditText.getText().toString().indexOf("(" + item.getUid() + ")") < 0) {
                        // The id is matched together with its surrounding parentheses, so only an
                        // existing "(id)" mention counts as already mentioned.
                        Editable editableText = logic.inputEditText.getEditableText();
                        if (editableText != null) {
                            // A negative atPosition means no mention is being typed, so nothing is
                            // replaced.
                            if ((logic.atPosition >= 0)) {
                                // replace the typed "@query" with the formatted mention
                                if ((logic.atPosition + logic.inputBuffer.length() + 1) > editableText.length()) {
                                    editableText.replace(logic.atPosition, editableText.length(), AtFreqFriendsTools.createAtSpannable(logic.context, nameBuilder.toString()));
                                } else {
                                    int start = this.logic.atPosition;
                                    editableText.replace(start, (logic.inputBuffer.length() + start) + 1, AtFreqFriendsTools.createAtSpannable(logic.context, nameBuilder.toString()));
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
