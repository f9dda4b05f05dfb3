/*
 * Enforces fragment.maxLength on the edit field and warns the user when it is passed.
 */
package com.meltavex.mini.android.video.edit;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavex.mini.android.live.TopToast;

class ChartTextEditFragment$3 implements TextWatcher {

    private ChartTextEditFragment fragment;

    ChartTextEditFragment$3(ChartTextEditFragment chartTextEditFragment) {
        this.fragment = chartTextEditFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text longer than maxLength is cut to its first maxLength characters; setText fires this
        // watcher again, which then sees a length within the limit and stops.
        if (s.toString().length() > fragment.maxLength) {
            String content = s.toString().substring(0, fragment.maxLength);
            fragment.mEditText.setText(content);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Shows the warning toast as soon as the text passes the limit, before afterTextChanged
        // trims it.
        if (s.toString().length() > fragment.maxLength) {
            TopToast.showWithOption(fragment.mActivity, "您输入的字数已超过限制", fragment.toastOption);
        }
    }
}
