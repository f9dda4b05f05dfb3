/*
 * Long-press handler for a comment row that offers deletion only when the current user wrote the
 * comment or is adapter.ownerUid. If commentInterface is a PhotoCommentFragment and the item's
 * play count is exactly 1, it shows one confirmation dialog wired to ConfirmDeleteClickListener.
 * Otherwise it shows a one-entry menu, and DeleteMenuItemClickListener then opens a second
 * confirmation. The adapter and item fields are package-visible so those follow-up listeners can
 * reach them.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Variables;

class DeleteLongClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    final CommentItem item;

    DeleteLongClickListener(CommentAdapter adapter, CommentItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    public boolean onLongClick(View view) {
        // 自己评论的或者自己是被评论者，可以删除
        boolean isOwner;
        boolean isAuthor;
        if (this.item.getUid() == Variables.user_id) {
            isAuthor = true;
        }
        else {
            isAuthor = false;
        }
        if (this.adapter.ownerUid == Variables.user_id) {
            isOwner = true;
        }
        else {
            isOwner = false;
        }
        // For any other user no dialog appears, but the event is still consumed.
        if ((isAuthor) || (isOwner)) {
            if ((this.adapter.commentInterface instanceof PhotoCommentFragment)
                            && (this.item.getPlayCount() == 1)) {
                RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                        this.adapter.mActivity);
                builder.setMessage("确认删除评论?"
                                + "同时删除评论标签?")
                        .setNegativeButton(
                                R.string.feedmsg_dialog_cancel_button,
                                null)
                        .setPositiveButton(R.string.btn_ok,
                                new ConfirmDeleteClickListener(this))
                        .create().show();

            } else {
                String deleteText = this.adapter.mActivity.getResources()
                        .getString(R.string.delete);
                // The menu holds only the delete entry, so that entry sits at position 0, the one
                // case DeleteMenuItemClickListener acts on.
                new RenrenConceptDialog$Builder(this.adapter.mActivity).setItems(
                        new String[]{ deleteText},
                        new DeleteMenuItemClickListener(this))
                        .setNegativeButton(
                                R.string.feedmsg_dialog_cancel_button,
                                null).create().show();
            }
        }
        // Returning true marks the long press as handled, so the view does not also fire its
        // regular click.
        return true;
    }
}
