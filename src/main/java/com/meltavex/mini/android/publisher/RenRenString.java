/*
 * SpannableString subclass whose only constructor starts it with empty text.
 */
package com.meltavex.mini.android.publisher;

import android.text.SpannableString;

public class RenRenString extends SpannableString {
    protected RenRenString() {
        super("");
    }
}
