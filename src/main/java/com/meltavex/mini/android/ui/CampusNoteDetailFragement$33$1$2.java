/*
 * Runs one second after an unrecognised load error. It cancels the action dialog if one exists,
 * then leaves the screen unless "newsfeed" ends with the fragment's from value.
 */
package com.meltavex.mini.android.ui;

class CampusNoteDetailFragement$33$1$2 implements Runnable {
    private CampusNoteDetailFragement$33$1 task;

    CampusNoteDetailFragement$33$1$2(CampusNoteDetailFragement$33$1 parentTask) {
        this.task = parentTask;
    }

    @Override
    public void run() {
        if (this.task.response.fragment.actionDialog != null) {
            this.task.response.fragment.actionDialog.cancel();
        }
        if (!"newsfeed".endsWith(this.task.response.fragment.from)) {
            this.task.response.fragment.getHostActivity().goBack();
        }
    }
}
