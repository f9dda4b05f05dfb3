/*
 * TextWatcher on the password field that removes newly inserted text containing a character
 * isCjkChar accepts. onTextChanged records the inserted range and its text. afterTextChanged then
 * scans that text and deletes the whole range if any character matches, putting the cursor back at
 * the range start.
 */
package com.meltavex.mini.android.publisher;

import android.text.Editable;
import android.text.TextWatcher;

class AlbumCreateFragment$ChineseBlocker implements TextWatcher {
    private AlbumCreateFragment fragment;
    private CharSequence pendingText;
    private int selectionEnd;
    private int selectionStart;

    AlbumCreateFragment$ChineseBlocker(AlbumCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.pendingText != null && this.pendingText.length() != 0) {
            int length = this.pendingText.length();
            boolean chineseFound = false;
            int i = 0;
            while (i < length) {
                if (AlbumCreateFragment.isCjkChar(this.pendingText.charAt(i))) {
                    chineseFound = true;
                    break;
                }
                i++;
            }
            if (chineseFound) {
                // The whole insertion goes, not only the CJK characters: pasting "ab中" at position
                // 3 deletes positions 3 to 6.
                editable.delete(this.selectionStart, this.selectionEnd);
                this.fragment.passwordInput.setSelection(this.selectionStart);
                this.selectionStart = 0;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of inserted characters. A pure deletion, including the delete made
        // in afterTextChanged, clears pendingText, so the nested afterTextChanged does nothing.
        if (count > 0) {
            this.selectionStart = start;
            this.selectionEnd = this.selectionStart + count;
            this.pendingText = s.subSequence(this.selectionStart, this.selectionEnd);
            return;
        }
        this.selectionEnd = 0;
        this.pendingText = null;
    }
}
