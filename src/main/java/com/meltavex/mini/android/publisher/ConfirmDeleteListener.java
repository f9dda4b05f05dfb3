/*
 * Handles the delete dialog's confirm button: it stops the owning player view's playback, then
 * tells that view's player listener, if one is set, that deletion was confirmed.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    private DeleteClickListener deleteListener;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    @Override
    public void onClick(View v) {
        this.deleteListener.owner.stopPlayback();
        if (this.deleteListener.owner.playerListener != null) {
            this.deleteListener.owner.playerListener.onDeleteConfirmed();
        }
    }
}
