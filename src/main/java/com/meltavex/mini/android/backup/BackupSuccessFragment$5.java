/*
 * Back-button handler that closes the fragment only when isValid passes, which requires a checked
 * box matching the saved frequency.
 */
package com.meltavex.mini.android.backup;

import android.view.View;

class BackupSuccessFragment$5 implements View.OnClickListener {

    private BackupSuccessFragment fragment;

    BackupSuccessFragment$5(BackupSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isValid()) {
            fragment.getBaseActivity().popFragment();
        }
    }
}
