/*
 * Shows a confirm-delete dialog for the owning player view, and gives the confirm button a
 * ConfirmDeleteListener that reads this listener's owner.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class DeleteClickListener implements View.OnClickListener {
    final PublisherPlayerView owner;

    DeleteClickListener(PublisherPlayerView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        // The tag reads "play" while playback runs, and during that time taps do nothing.
        if ("play".equals(this.owner.playButton.getTag(110000001))) {
            return;
        }
        new RenrenConceptDialog$Builder(this.owner.getContext()).setTitle("确定删除录音？").setPositiveButton("确定", new ConfirmDeleteListener(this)).setNegativeButton("取消", new CancelClickListener(this)).create().show();
    }
}
