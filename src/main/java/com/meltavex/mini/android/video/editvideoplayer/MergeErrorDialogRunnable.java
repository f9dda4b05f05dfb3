/*
 * Shows a modal one-button error dialog on the player's image view context. Its button is wired to
 * MergeErrorDialogClickListener.
 */
package com.meltavex.mini.android.video.editvideoplayer;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class MergeErrorDialogRunnable implements Runnable {
    /**
     * Package-visible so MergeErrorDialogClickListener can reach the player's activity.
     */
    final ShortVideoPlayerForMerge player;

    MergeErrorDialogRunnable(ShortVideoPlayerForMerge player) {
        this.player = player;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Touches outside cannot cancel the dialog. Key handling is delegated to
        // LiveRoomDialogHelper's shared listener.
        RenrenConceptDialog create = new RenrenConceptDialog$Builder(this.player.imageView.getContext()).setMessage("视频合成出错，请重试~").setPositiveButton("确定", new MergeErrorDialogClickListener(this)).setButtonNumber(1).setCanceledOnTouchOutside(false).create();
        create.setOnKeyListener(LiveRoomDialogHelper.backKeyListener);
        create.show();
    }
}
