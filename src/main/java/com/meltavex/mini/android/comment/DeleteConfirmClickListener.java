package com.meltavex.mini.android.comment;

import android.view.View;

/**
 * Final confirmation of the menu path; calls the same commentInterface.addComment(item) as the photo path.
 */
class DeleteConfirmClickListener implements View.OnClickListener {
    private DeleteMenuItemClickListener menuListener;

    DeleteConfirmClickListener(DeleteMenuItemClickListener menuListener) {
        super();
        this.menuListener = menuListener;
    }

    public void onClick(View view) {
        this.menuListener.longClickListener.adapter.commentInterface
                .addComment(this.menuListener.longClickListener.item);
    }
}
