/*
 * Click listener that createNoteClickListener builds for the title, content area and header. It
 * opens the campus note detail for the fragment's current from id, owner source id and board id,
 * passing true only when sourceType is 156.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.CampusNoteDetailFragement;

final class ShareCampusPostCommentFragment$4 implements View.OnClickListener {
    private ShareCampusPostCommentFragment fragment;

    ShareCampusPostCommentFragment$4(ShareCampusPostCommentFragment shareCampusPostCommentFragment) {
        this.fragment = shareCampusPostCommentFragment;
    }

    @Override
    public void onClick(View view) {
        CampusNoteDetailFragement.launch(VarComponent.getCurrentActivity(), this.fragment.getFromId(), this.fragment.getOwnerSourceId(), this.fragment.boardId, 0L, this.fragment.sourceType == 156, "newsfeed");
    }
}
