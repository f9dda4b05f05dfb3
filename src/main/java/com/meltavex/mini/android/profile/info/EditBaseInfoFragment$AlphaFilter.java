/*
 * Input filter that keeps only the text before the first space of the whole source, ignoring the
 * given range; a source starting with a space becomes empty.
 */
package com.meltavex.mini.android.profile.info;

import android.text.InputFilter;
import android.text.Spanned;

public class EditBaseInfoFragment$AlphaFilter implements InputFilter {
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int i, int i2, Spanned spanned, int i3, int i4) {
        String[] minus = source.toString().split(" ");
        if (minus != null && minus.length > 0) {
            return minus[0];
        }
        return "";
    }
}
