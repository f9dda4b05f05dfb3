/*
 * Positive-button handler for the single confirmation dialog that DeleteLongClickListener shows on
 * the photo-comment path; on click it passes the long-pressed item to commentInterface.addComment.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {
    private DeleteLongClickListener longClickListener;

    ConfirmDeleteClickListener(DeleteLongClickListener longClickListener) {
        super();
        this.longClickListener = longClickListener;
    }

    public void onClick(View view) {
        this.longClickListener.adapter.commentInterface
                .addComment(this.longClickListener.item);
    }
}
