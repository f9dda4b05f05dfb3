/*
 * Callbacks that follow one contact sync run: start, success or failure, finish or cancel, and
 * progress as a count out of a total.
 */
package com.meltavex.mini.android.contact;

public abstract interface ContactManager$ContactSyncProgressListener {

    public abstract void onSyncStart();

    public abstract void onSyncSucceeded();

    public abstract void onSyncFailed();

    public abstract void onSyncFinished();

    public abstract void onSyncCancelled();

    public abstract void onSyncProgress(int syncCount, int total);
}
