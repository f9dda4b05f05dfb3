/*
 * Commits the typed label on an Enter key-down or on the IME Done action. An Enter key-up is
 * consumed without committing, so one press adds only one label.
 */
package com.meltavex.mini.android.profile.info;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PersonalityLabelManager$1 implements TextView.OnEditorActionListener {
    private PersonalityLabelManager owner;

    PersonalityLabelManager$1(PersonalityLabelManager manager) {
        this.owner = manager;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Falls through to commit only on an Enter key-down, or on IME_ACTION_DONE when the event
        // is null or for another key.
        if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
        }
        this.owner.commitInputLabel();
        return true;
    }
}
