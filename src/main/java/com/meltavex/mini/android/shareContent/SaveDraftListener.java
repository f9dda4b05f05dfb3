/*
 * Saves the mini publisher's unsent text as a draft for this blog.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class SaveDraftListener implements MiniPublisherMode.onSaveModeListener {
    
    private ShareBlogContentFragment fragment;
    SaveDraftListener(ShareBlogContentFragment f) {
	fragment=f;
    }
    @Override
    public final void onSaveMode(String content) {
	MiniPublisherDraftDAO draftDAO = new MiniPublisherDraftDAO();
	// The key is the uid followed by the blog id as plain text; for example, uid 12 and blog 345
	// give "12345". createMiniPublisher reads the draft back with this same key.
	String itemId = String.valueOf(fragment.uid)
		+ String.valueOf(fragment.getBlogId());
	draftDAO.insertDraft(RenrenApplication.getContext(), itemId,
		content);
    }
}
