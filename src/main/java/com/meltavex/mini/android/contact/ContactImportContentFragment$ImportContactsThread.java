/*
 * Background thread that imports the given contacts one at a time through a ContactManager and
 * reports progress through the fragment's UI-thread handler. It sets the fragment's importing flag
 * and posts a start step. It then posts one progress step per contact before saving that contact.
 * Afterwards it hands the processed list to ContactManager.saveContacts and posts the finishing
 * step, which clears the flag.
 */
package com.meltavex.mini.android.contact;

import android.os.Handler;

import java.util.ArrayList;

class ContactImportContentFragment$ImportContactsThread extends Thread {
    final ContactImportContentFragment fragment;
    private boolean running = true;
    private Contact[] contacts;
    private ContactManager manager;

    public ContactImportContentFragment$ImportContactsThread(ContactImportContentFragment contactImportContentFragment, Contact[] userList, ContactManager manager) {
        super();
        this.fragment = contactImportContentFragment;
        this.contacts = userList;
        this.manager = manager;
        this.running = true;
    }

    public void run() {
        this.fragment.importing = true;
        this.fragment.handler.post(new ContactImportContentFragment$ImportContactsThread$1(this));
        int total = this.contacts.length;
        ArrayList users = new ArrayList();
        int current = 0;
        while (current < total && this.running) {
            Runnable progressTask;
            Contact user = this.contacts[current];
            // current is incremented before use, so the status and percentage count the contact
            // about to be saved as done. With 3 contacts the steps are 33, 66 and 100, because the
            // int cast truncates the float quotient.
            current++;
            String status = this.fragment.resources.getString(2131755611) + current + "/" + total;
            // A single contact shows half progress while it is being saved
            int progress = total == 1 ? 50 : (int) ((float) (current * 100) / ((float) total));
            Handler handler = this.fragment.handler;
            progressTask = new ContactImportContentFragment$ImportContactsThread$2(this, status, progress);
            // The step is posted before saveContact, so the UI already shows it while that contact
            // is being saved.
            handler.post(progressTask);
            this.manager.saveContact(user);
            users.add(user);
        }
        // After the loop, the processed list is passed as one batch with the fragment's useHQPhoto
        // flag.
        ContactManager.saveContacts(users, this.fragment.useHQPhoto, true);
        this.fragment.handler.post(new ContactImportContentFragment$ImportContactsThread$3(this, users));
    }
}
