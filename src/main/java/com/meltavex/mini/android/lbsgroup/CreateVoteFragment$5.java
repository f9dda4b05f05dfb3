/*
 * Watches the title field. Past 50 characters it shows a count such as "57/50", with the number in
 * red; otherwise it hides the hint. After each change it re-checks whether submit should be
 * enabled.
 */
package com.meltavex.mini.android.lbsgroup;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;

class CreateVoteFragment$5 implements TextWatcher {
    private CreateVoteFragment fragment;

    CreateVoteFragment$5(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 50) {
            fragment.titleLengthHint.setVisibility(View.VISIBLE);
            fragment.titleLengthHint.setText((s.toString().length())
                    + "/50");
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    fragment.titleLengthHint.getText().toString());
            // The span covers everything except the trailing "/50", so for "57/50" it spans 0 to 2
            // and reds out only "57". The hint stays INVISIBLE rather than GONE, so the layout
            // does not jump.
            builder.setSpan(fragment.overLimitSpan, 0, fragment.titleLengthHint.getText().length() - 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.titleLengthHint.setText(builder);
        } else {
            fragment.titleLengthHint.setVisibility(View.INVISIBLE);
        }
        fragment.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
