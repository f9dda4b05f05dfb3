/*
 * Key listener on the fragment's root layout that swallows the back key. Every other key returns
 * false, so normal key dispatch continues.
 */
package com.meltavex.mini.android.contact;

import android.view.KeyEvent;
import android.view.View;

class ContactImportContentFragment$3 implements View.OnKeyListener {
    private ContactImportContentFragment fragment;

    ContactImportContentFragment$3(ContactImportContentFragment fragment) {
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consume the back key on the root layout
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
