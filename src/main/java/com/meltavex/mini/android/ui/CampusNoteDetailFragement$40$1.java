/*
 * Success handler for sending a comment: it shows a toast, queues the comment count update on
 * mHandler, and reloads the floors when few are loaded.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.android.utils.Methods;

class CampusNoteDetailFragement$40$1 extends CampusMethods$EasyResult {
    final CampusNoteDetailFragement$40 response;

    CampusNoteDetailFragement$40$1(CampusNoteDetailFragement$40 netResponse) {
        this.response = netResponse;
    }

    @Override
    public final void onSuccess() {
        Methods.showToast("评论成功", false, true);
        this.response.fragment.mHandler.post(new CampusNoteDetailFragement$40$1$1(this));
        // With 5 loaded floor comments, the list switches to all floors and reloads so the new
        // comment appears. At 20 or more, no reload happens.
        if (this.response.fragment.allFloorComments.size() < 20) {
            this.response.fragment.showAllFloors = true;
            this.response.fragment.updateFloorCount();
            this.response.fragment.loadFloors();
        }
    }
}
