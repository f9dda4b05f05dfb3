/*
 * Watches the comment input and enforces maxInputLength. When text over the limit holds something
 * besides spaces and line breaks, it shows a length toast and cuts the text back. The before and
 * after callbacks are empty.
 */
package com.meltavex.mini.android.live;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class BaseLiveRoomFragment$77 implements TextWatcher {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$77(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String valueOf = String.valueOf(charSequence);
        valueOf = valueOf.replace(" ", "").replace("\r", "").replace("\n", "");
        // Text made only of spaces, carriage returns and newlines is left alone at any length,
        // since the stripped copy is empty.
        if (!TextUtils.isEmpty(valueOf)) {
            // The early return holds whenever the raw length, blanks included, is at most
            // maxInputLength. With a limit of 20, 21 characters go on to the toast and the cut.
            if ((this.fragment.danmuManager == null || !this.fragment.danmuManager.isSwitchOpen() || charSequence.length() <= this.fragment.maxInputLength) && charSequence.length() <= this.fragment.maxInputLength) {
                return;
            }
            Methods.showToast(this.fragment.liveActivity.getResources().getString(R.string.UseDanmus_Length_Limit_Tips), false);
            // The text put back is the raw text cut to maxInputLength. That call fires this
            // watcher again, and the shorter text then returns early.
            this.fragment.commentInput.setText(charSequence.subSequence(0, this.fragment.maxInputLength));
            this.fragment.commentInput.setSelection(this.fragment.maxInputLength);
        }
    }
}
