/*
 * Callbacks for a deletion run: a start with the total, progress counts, then the finish.
 */
package com.meltavex.mini.android.contact;

public abstract interface ContactManager$ContactDeleInfoProgressListener {

    public abstract void onDeleteStart(int total);

    public abstract void onDeleteProgress(int delete, int total);

    public abstract void onDeleteFinished();
}
