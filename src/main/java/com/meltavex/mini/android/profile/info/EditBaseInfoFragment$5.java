/*
 * Back-arrow handler for the title bar: with nothing edited it pops the fragment at once,
 * otherwise it asks through showDiscardDialog first, as onKeyDown does for the back key.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class EditBaseInfoFragment$5 implements View.OnClickListener {
    private EditBaseInfoFragment fragment;

    EditBaseInfoFragment$5(EditBaseInfoFragment editBaseInfoFragment) {
        this.fragment = editBaseInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.fragment.hasNoChanges()) {
            this.fragment.getBaseActivity().popFragment();
        } else {
            this.fragment.showDiscardDialog();
        }
    }
}
