/*
 * Click handler on a comment tag's text that asks the user to confirm deleting the comment. The
 * dialog is only built when the signed-in user_id is non-zero and equals the tag's ownerId or
 * userId; otherwise the click is ignored.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Variables;

class RenrenPhotoAdapter$6 implements View.OnClickListener {
    final CommentTag commentTag;
    final PhotoTagView tagView;
    final long photoId;
    final RenrenPhotoAdapter adapter;
    final long ownerId;

    RenrenPhotoAdapter$6(RenrenPhotoAdapter renrenPhotoAdapter, CommentTag commentTag, PhotoTagView photoTagView, long ownerId, long photoId) {
        this.adapter = renrenPhotoAdapter;
        this.commentTag = commentTag;
        this.tagView = photoTagView;
        this.ownerId = ownerId;
        this.photoId = photoId;
    }

    @Override
    public void onClick(View view) {
        // For example, user_id 5 with ownerId 5 and userId 9 shows the dialog, while user_id 0
        // never does.
        if ((Variables.user_id == this.commentTag.ownerId || Variables.user_id == this.commentTag.userId) && Variables.user_id != 0) {
            // Only one delete dialog is kept: a still-showing one is dismissed and replaced in
            // adapter.deleteDialog, which reset also dismisses.
            if (this.adapter.deleteDialog != null && this.adapter.deleteDialog.isShowing()) {
                this.adapter.deleteDialog.dismiss();
            }
            this.adapter.deleteDialog = new RenrenConceptDialog$Builder(VarComponent.getFallbackActivity()).setMessage("\u786e\u8ba4\u5220\u9664\uff1f").setPositiveButton("\u786e\u8ba4", new RenrenPhotoAdapter$6$2(this)).setNegativeButton("\u53d6\u6d88", new RenrenPhotoAdapter$6$1(this)).create();
            this.adapter.deleteDialog.show();
        }
    }
}
