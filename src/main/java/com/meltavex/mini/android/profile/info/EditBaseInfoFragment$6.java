/*
 * Negative-button handler of the discard dialog; it does nothing itself, so the edits stay in
 * place.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class EditBaseInfoFragment$6 implements View.OnClickListener {
    EditBaseInfoFragment$6(EditBaseInfoFragment editBaseInfoFragment) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
    }
}
