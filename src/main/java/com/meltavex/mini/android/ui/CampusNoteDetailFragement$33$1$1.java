/*
 * Posted to the list view when loading a post fails with an unrecognised error; it puts the
 * not-found-or-deleted message into the empty tip view.
 */
package com.meltavex.mini.android.ui;

class CampusNoteDetailFragement$33$1$1 implements Runnable {
    private CampusNoteDetailFragement$33$1 task;

    CampusNoteDetailFragement$33$1$1(CampusNoteDetailFragement$33$1 parentTask) {
        this.task = parentTask;
    }

    @Override
    public void run() {
        this.task.response.fragment.emptyTipView.setText("此帖子不存在或者被删除");
    }
}
