/*
 * Runnable that carries one progress step from the import thread to the UI thread. Status and
 * progress are captured at construction, so each posted step shows the values computed for its own
 * contact.
 */
package com.meltavex.mini.android.contact;

class ContactImportContentFragment$ImportContactsThread$2 implements Runnable {
    private ContactImportContentFragment$ImportContactsThread thread;
    private String status;
    private int progress;

    ContactImportContentFragment$ImportContactsThread$2(ContactImportContentFragment$ImportContactsThread thread, String status, int progress) {
        this.thread = thread;
        this.status = status;
        this.progress = progress;
    }

    public void run() {
        thread.fragment.statusText.setText(this.status);
        thread.fragment.progressBar.setProgress(this.progress);
    }
}
