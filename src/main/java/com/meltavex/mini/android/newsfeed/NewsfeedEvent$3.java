/*
 * Saves the publisher's text as a draft. Each save call inserts the given content through the
 * draft DAO under the event's draft key, the same key used by the send-text listener when offline.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class NewsfeedEvent$3 implements MiniPublisherMode.onSaveModeListener {
    private NewsfeedEvent newsfeedEvent;

    private MiniPublisherDraftDAO draftDAO;

    NewsfeedEvent$3(NewsfeedEvent newsfeedEvent, MiniPublisherDraftDAO miniPublisherDraftDAO) {
        this.newsfeedEvent = newsfeedEvent;
        this.draftDAO = miniPublisherDraftDAO;
    }

    @Override
    public final void onSaveMode(String content) {
        this.draftDAO.insertDraft(RenrenApplication.getContext(), this.newsfeedEvent.getDraftKey(), content);
    }
}
