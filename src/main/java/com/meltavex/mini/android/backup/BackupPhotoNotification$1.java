/*
 * Runnable that posts the backup notification held by its owner under id 9876, and logs any
 * exception instead of letting it escape.
 */
package com.meltavex.mini.android.backup;

import com.meltavex.mini.android.utils.Methods;

class BackupPhotoNotification$1 implements Runnable {
    private BackupPhotoNotification owner;

    BackupPhotoNotification$1(BackupPhotoNotification backupPhotoNotification) {
        this.owner = backupPhotoNotification;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Reads owner.notification when the runnable runs, so a notification built later
            // replaces the one that was current when it was posted.
            this.owner.notificationManager.notify(9876, this.owner.notification);
        } catch (Exception e) {
            e.printStackTrace();
            Methods.logException(e);
        }
    }
}
