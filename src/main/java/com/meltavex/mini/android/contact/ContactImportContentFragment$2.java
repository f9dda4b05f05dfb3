/*
 * Click handler for the import button. It forwards to startImport, which does nothing when no row
 * is ticked or the network is unavailable.
 */
package com.meltavex.mini.android.contact;

import android.view.View;

class ContactImportContentFragment$2 implements View.OnClickListener {
    private ContactImportContentFragment fragment;

    ContactImportContentFragment$2(ContactImportContentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.startImport();
    }
}
