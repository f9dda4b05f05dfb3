/*
 * Click handler for the title-bar view when recommended contacts exist. openRecommend ignores the
 * click while an import is running.
 */
package com.meltavex.mini.android.contact;

import android.view.View;

class ContactImportContentFragment$4 implements View.OnClickListener {
    private ContactImportContentFragment fragment;

    ContactImportContentFragment$4(ContactImportContentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.openRecommend();
    }
}
