package com.meltavex.mini.android.relation;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavex.mini.android.utils.Methods;

/**
 * Watches the request message in the friend-request dialog and tells the user once the text
 * reaches the 45-character cap.
 */
class RelationUtils$8$1 implements TextWatcher
{
    private static final int MAX_LENGTH = 45;
    final RelationUtils$8 outerTask;

    RelationUtils$8$1(final RelationUtils$8 outerTask) {
        this.outerTask = outerTask;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (s.length() >= MAX_LENGTH) {
            Methods.showToast("最多输入" + MAX_LENGTH + "个字", false);
        }
    }
}
