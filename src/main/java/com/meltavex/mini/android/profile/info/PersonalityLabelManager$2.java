/*
 * Deletes a whole tag when the delete key is pressed with the cursor just after it. The listener
 * finds the TagImageSpan whose end equals the selection start. It removes that span's model from
 * the owner's interestModels, moves the owner's cursorPosition to the span's start and asks the
 * owner to rebuild its views.
 */
package com.meltavex.mini.android.profile.info;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class PersonalityLabelManager$2 implements View.OnKeyListener {
    private PersonalityLabelManager owner;

    PersonalityLabelManager$2(PersonalityLabelManager manager) {
        this.owner = manager;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acts only on key-down of code 67, KeyEvent.KEYCODE_DEL. Every path returns false, so the
        // EditText still runs its own deletion.
        if (keyEvent != null && keyCode == 67 && keyEvent.getAction() == 0) {
            EditText editText = (EditText) view;
            Editable editable = editText.getText();
            new StringBuilder().append(PersonalityLabelManager.TAG).append("a");
            new StringBuilder("text.getSelectionEnd()  ").append(editText.getSelectionEnd());
            new StringBuilder().append(PersonalityLabelManager.TAG).append("a");
            new StringBuilder("text.getSelectionStart()  ").append(editText.getSelectionStart());
            new StringBuilder().append(PersonalityLabelManager.TAG).append("a");
            new StringBuilder("editable.length()  ").append(editable.length());
            TagImageSpan[] imageSpans = editable.getSpans(0, editable.length(), TagImageSpan.class);
            if (imageSpans != null) {
                int length = imageSpans.length;
                if (length == 0) {
                    return false;
                }
                // Example: in "**ab", each "*" carries one span, at [0,1) and [1,2). A cursor at 2
                // matches the second span, and its start, 1, becomes the new cursorPosition.
                int end = editText.getSelectionStart();
                if (end < 0) {
                    end = 0;
                }
                // 查找末尾正好位于光标处的span
                TagImageSpan span = null;
                int index = 0;
                int position = 0;
                while (true) {
                    if (position >= length) {
                        break;
                    }
                    TagImageSpan imageSpan = imageSpans[position];
                    int spanEnd = editable.getSpanEnd(imageSpan);
                    if (spanEnd < 0) {
                        spanEnd = 0;
                    }
                    if (spanEnd == end) {
                        span = imageSpan;
                        index = editable.getSpanStart(imageSpan);
                        break;
                    }
                    position++;
                }
                // When no span ends at the cursor, typed text is being deleted and the models are
                // left unchanged.
                if (span != null) {
                    this.owner.interestModels.removeModel(span.getModel());
                    this.owner.cursorPosition = index;
                    this.owner.refreshViews();
                }
            }
        }
        return false;
    }
}
