/*
 * Save listener for the mini publisher: each time it fires, the given text is stored as a draft
 * under the key captured at construction, using the fragment's activity as the context.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class BaseCommentFragment$15 implements MiniPublisherMode.onSaveModeListener {
    private BaseCommentFragment fragment;
    private String key;

    BaseCommentFragment$15(BaseCommentFragment baseCommentFragment, String key) {
        this.fragment = baseCommentFragment;
        this.key = key;
    }

    @Override
    public final void onSaveMode(String str) {
        new MiniPublisherDraftDAO().insertDraft(this.fragment.mActivity, this.key, str);
    }
}
