/*
 * Runnable posted when the import loop ends. On the UI thread it restores the import button, drops
 * the imported contacts from the list, re-enables the rows, clears the importing flag and shows a
 * toast.
 */
package com.meltavex.mini.android.contact;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import android.view.View;

class ContactImportContentFragment$ImportContactsThread$3 implements Runnable {
    private ContactImportContentFragment$ImportContactsThread thread;
    private ArrayList users;

    ContactImportContentFragment$ImportContactsThread$3(ContactImportContentFragment$ImportContactsThread contactImportContentFragment$ImportContactsThread, ArrayList arrayList) {
        this.thread = contactImportContentFragment$ImportContactsThread;
        this.users = arrayList;
    }

    public void run() {
        thread.fragment.progressBar.setProgress(100);
        thread.fragment.statusText.setText(thread.fragment.resources.getString(2131755611));
        thread.fragment.importButton.setVisibility(View.VISIBLE);
        // The bar is reset right after being filled, so the next import starts from an empty bar.
        thread.fragment.progressBar.setProgress(0);
        // removeImported rebuilds the contact and checked-state arrays without these entries and
        // zeroes selectedCount.
        thread.fragment.removeImported(this.users);
        thread.fragment.setItemsEnabled(true);
        // Once this is false, the title-bar handlers act on clicks again.
        thread.fragment.importing = false;
        Methods.showToast(thread.fragment.resources.getString(2131755604), false);
    }
}
