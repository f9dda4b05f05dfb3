/*
 * Keeps the comment box's word counter in step with its text and forwards each edit to the
 * dialog's at-mention logic. onCreate attaches this watcher before it builds atLogic, and the
 * setText(null) in updateShareData fires the watcher in between, so every atLogic call is guarded
 * by a null check.
 */
package com.meltavex.mini.android.live;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltavex.mini.android.publisher.PublisherEditText;

class LiveVideoShareDialog$2 implements TextWatcher {
    private LiveVideoShareDialog dialog;

    LiveVideoShareDialog$2(LiveVideoShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String obj = this.dialog.contentEditText.getText().toString();
        // Empty text shows "0/100" without counting. Otherwise the effective length from
        // PublisherEditText is shown, for example "37/100".
        if (!TextUtils.isEmpty(obj)) {
            this.dialog.wordCountView.setText(String.valueOf(PublisherEditText.countEffectiveLength(obj)) + "/100");
        } else {
            this.dialog.wordCountView.setText("0/100");
        }
        // The limit of 100 is the same one submitComment enforces. For example, an effective
        // length of 105 shows "105/100" in red, while 100 or less stays gray (160,160,160).
        if (PublisherEditText.countEffectiveLength(obj) > 100) {
            this.dialog.wordCountView.setTextColor(Color.RED);
        } else {
            this.dialog.wordCountView.setTextColor(Color.rgb(160, 160, 160));
        }
        if (this.dialog.atLogic != null) {
            this.dialog.atLogic.resetOnEmpty(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The arguments are start, count and after: count characters at start are about to be
        // replaced by after new ones, so removed mention text can be handled.
        if (this.dialog.atLogic != null) {
            this.dialog.atLogic.handleTextRemoved(charSequence, i, i2, i3);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (this.dialog.contentEditText.getText() != null && this.dialog.atLogic != null) {
            this.dialog.atLogic.handleTextChanged(charSequence, i, i2, i3);
        }
    }
}
