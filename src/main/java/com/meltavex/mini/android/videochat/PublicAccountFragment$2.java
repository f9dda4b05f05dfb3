/*
 * Handles the delete dialog's actions for the session list. Only the first action does anything:
 * it deletes the session at the given index from the database, removes it from the fragment's
 * in-memory list and redraws the list. The second and third actions are no-ops.
 */
package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.videochat.flashSession.FlashSessionDB;

class PublicAccountFragment$2 implements FlashChatSessionDeleteDialog$DeleteItem {
    private PublicAccountFragment fragment;

    PublicAccountFragment$2(PublicAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSecondAction(int i) {
    }

    @Override
    public final void onThirdAction(int i) {
    }

    @Override
    public final void onFirstAction(int i) {
        if (this.fragment.adapter != null) {
            // The index was saved when the dialog opened, and the list may have been reloaded
            // since, so an index at or past the end (for example 3 with 3 sessions) is ignored.
            if (this.fragment.sessions.size() <= i) {
                return;
            }
            // The database row is deleted before the list entry is removed, because remove(i)
            // shifts later sessions down and get(i) would then return a different one.
            FlashSessionDB.deleteSession(this.fragment.sessions.get(i));
            this.fragment.sessions.remove(i);
            this.fragment.listView.requestLayout();
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
