/*
 * Posted on the fragment's mHandler after a comment is sent; it adds one to the post's comment
 * count and rebinds the post data so the view shows the new count.
 */
package com.meltavex.mini.android.ui;

class CampusNoteDetailFragement$40$1$1 implements Runnable {
    private CampusNoteDetailFragement$40$1 callback;

    CampusNoteDetailFragement$40$1$1(CampusNoteDetailFragement$40$1 easyResult) {
        this.callback = easyResult;
    }

    @Override
    public void run() {
        this.callback.response.fragment.postItem.setCommentCount(this.callback.response.fragment.postItem.getCommentCount() + 1);
        this.callback.response.fragment.bindPostData();
    }
}
