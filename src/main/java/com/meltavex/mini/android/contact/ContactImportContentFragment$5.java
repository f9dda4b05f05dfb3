/*
 * Click handler for the title-bar back view used when there are no recommendations. It finishes
 * the host activity only when no import is running.
 */
package com.meltavex.mini.android.contact;

import android.view.View;

class ContactImportContentFragment$5 implements View.OnClickListener {
    private ContactImportContentFragment fragment;

    ContactImportContentFragment$5(ContactImportContentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (!fragment.importing) {
            fragment.activity.finish();
        }
    }
}
