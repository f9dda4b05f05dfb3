/*
 * Click handler for the select toggle button. It compares the button's current label with a string
 * resource to decide whether to tick every row or clear every tick.
 */
package com.meltavex.mini.android.contact;

import android.view.View;

class ContactImportContentFragment$1 implements View.OnClickListener {
    private ContactImportContentFragment fragment;

    ContactImportContentFragment$1(ContactImportContentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The button toggles between "select all" and "cancel select all"
        if (fragment.selectToggleButton.getText().equals(fragment.resources.getString(2131755613))) {
            fragment.selectAll();
        } else {
            fragment.cancelAll();
        }
    }
}
