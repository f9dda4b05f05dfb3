/*
 * Click handler that opens the comment publisher for a new comment on the post. It loads the saved
 * draft and hint into the shared publisher mode, clears any reply target, then installs the mode,
 * enables the publisher and shows it, in that order.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusNoteDetailFragement$8 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$8(CampusNoteDetailFragement fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Returns at once when no static instance exists or the publisher is already open, so
        // repeated taps leave the current draft alone.
        if (CampusNoteDetailFragement.getInstance() == null || this.fragment.isPublisherShowing()) {
            return;
        }
        // The draft key is the post id with "0" appended, so post id 123 gives "1230". The key
        // comes from this.fragment's post, while the mode below belongs to getInstance().
        String draft = this.fragment.draftDao.getDraftByKey(this.fragment.getBaseActivity(), this.fragment.postItem.getId() + "0");
        String message = "底部回复取草稿key:" + CampusNoteDetailFragement.getInstance().postItem.getId()
                + "0    draft:" + draft;
        
        CampusNoteDetailFragement.getInstance().getPublisherMode().setDraft(draft);
        CampusNoteDetailFragement.getInstance().getPublisherMode().setHint("添加评论");
        CampusNoteDetailFragement.clearReplyTarget(this.fragment, null);
        this.fragment.setPublisherMode(CampusNoteDetailFragement.getInstance().getPublisherMode());
        this.fragment.setPublisherEnabled(true);
        this.fragment.showPublisher();
    }
}
