/*
 * Receives the outcome of a contact sync: the parsed server contacts with the progress listener,
 * an error code and message, or completion.
 */
package com.meltavex.mini.android.contact;

import java.util.ArrayList;

public abstract interface ContactManager$ContactSyncResponse {
    public abstract void onSyncFinished();

    public abstract void onSyncResult(ArrayList<Contact> contacts,
            ContactManager$ContactSyncProgressListener listener);

    public abstract void onSyncError(long errorCode, String message);
}
