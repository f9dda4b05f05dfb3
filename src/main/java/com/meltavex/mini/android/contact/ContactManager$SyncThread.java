/*
 * Reads all device contacts off the UI thread, then posts the upload to the UI thread. The
 * listener, when not null, hears onSyncStart between those two steps. The post casts the manager's
 * static context to Activity, so getInstance must have been given an Activity before a sync
 * starts.
 */
package com.meltavex.mini.android.contact;

import android.app.Activity;

class ContactManager$SyncThread extends Thread {
    final ContactManager manager;
    final ContactManager$ContactSyncProgressListener listener;
    final ContactManager$ContactSyncResponse response;
    final int index;

    ContactManager$SyncThread(ContactManager contactManager, ContactManager$ContactSyncProgressListener contactProgressListener, ContactManager$ContactSyncResponse contactSyncResponse, int i) {
        manager = contactManager;
        listener = contactProgressListener;
        response = contactSyncResponse;
        index = i;
    }

    @Override
    public void run() {
        Contact[] contacts = manager.getAllContacts();
        if(listener != null)
            listener.onSyncStart();
        ((Activity) ContactManager.context).runOnUiThread(new ContactManager$SyncThread$SyncRunnable(this, contacts));
    }
}
