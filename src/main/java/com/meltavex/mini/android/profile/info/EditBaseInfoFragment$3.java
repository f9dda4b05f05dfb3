/*
 * Click handler for the done button made in createLeftView; each click runs submitChanges, which
 * sends only the changed fields.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class EditBaseInfoFragment$3 implements View.OnClickListener {
    private EditBaseInfoFragment fragment;

    EditBaseInfoFragment$3(EditBaseInfoFragment editBaseInfoFragment) {
        this.fragment = editBaseInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.submitChanges();
    }
}
