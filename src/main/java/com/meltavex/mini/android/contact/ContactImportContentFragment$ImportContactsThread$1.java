/*
 * Runnable posted to the UI thread at the start of an import. It disables the rows and the
 * selection button, resets the bar to 0 of 100, shows the status label and hides the import
 * button.
 */
package com.meltavex.mini.android.contact;

import android.view.View;

class ContactImportContentFragment$ImportContactsThread$1 implements Runnable {
    private ContactImportContentFragment$ImportContactsThread thread;

    ContactImportContentFragment$ImportContactsThread$1(ContactImportContentFragment$ImportContactsThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.fragment.setItemsEnabled(false);
        thread.fragment.progressBar.setMax(100);
        thread.fragment.progressBar.setProgress(0);
        thread.fragment.statusText.setText(thread.fragment.resources.getString(2131755611));
        thread.fragment.importButton.setVisibility(View.GONE);
    }
}
