/*
 * Text watcher on the intro field that rewrites the counter view after each edit as "length/300",
 * using the fragment's red span once the limit is passed and its grey span otherwise.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

class LbsGroupInfoEditFragment$11 implements TextWatcher {
    private LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$11(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final int length = this.fragment.introEdit.length();
        final StringBuilder sb = new StringBuilder();
        sb.append(length);
        sb.append("/300");
        final String string = sb.toString();
        SpannableStringBuilder spannableStringBuilder;
        // 300 matches maxIntroLength; e.g. 301 characters gives "301/300" in red, while exactly
        // 300 stays grey.
        if (length > 300) {
            spannableStringBuilder = new SpannableStringBuilder(string);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole counter
            // string.
            spannableStringBuilder.setSpan(this.fragment.redSpan, 0, string.length(), 33);
        } else {
            spannableStringBuilder = new SpannableStringBuilder(string);
            spannableStringBuilder.setSpan(this.fragment.greySpan, 0, string.length(), 33);
        }
        this.fragment.counterView.setText(spannableStringBuilder);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
