/*
 * Runs on the UI thread after SyncThread has read the device contacts. It stores the sync response
 * on the manager so that notifySyncFinished can reach it later. It then uploads the contacts with
 * a reply handler bound to that same response and listener.
 */
package com.meltavex.mini.android.contact;

import com.meltavex.mini.android.service.ServiceProvider;

class ContactManager$SyncThread$SyncRunnable implements Runnable {

    private ContactManager$SyncThread outer;
    private Contact[] contacts;

    ContactManager$SyncThread$SyncRunnable(ContactManager$SyncThread outer, Contact[] contacts) {
        this.outer = outer;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        outer.manager.syncResponse = outer.response;
        ContactManager$ContactResponse contactResponse = new ContactManager$ContactResponse(outer.manager, outer.response, outer.listener);
        ServiceProvider.synchronizeContacts(contacts, contactResponse, true, outer.index);

    }
}
