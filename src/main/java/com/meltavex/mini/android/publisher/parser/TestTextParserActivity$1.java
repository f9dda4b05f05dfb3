/*
 * Key listener whose onKey always returns false, so every key event is left unconsumed and passes
 * on to the field's normal handling.
 */
package com.meltavex.mini.android.publisher.parser;

import android.view.KeyEvent;
import android.view.View;

class TestTextParserActivity$1 implements View.OnKeyListener {
    TestTextParserActivity$1(TestTextParserActivity testTextParserActivity) {
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return false;
    }
}
