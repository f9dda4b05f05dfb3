/*
 * Closes the music preview panel: it hides the panel, resets the play state of the current tab's
 * fragment, and stops playback.
 */
package com.meltavex.mini.android.video.edit.music;

import android.view.View;

class VideoMusicChooseDialog$3 implements View.OnClickListener {

    private VideoMusicChooseDialog dialog;

    VideoMusicChooseDialog$3(VideoMusicChooseDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.musicPanelView.setVisibility(View.GONE);
        // currentIndex must be a valid index into fragments.
        dialog.fragments.get(dialog.currentIndex).resetPlayState();
        // The player may not exist yet, so it is checked for null.
        if (dialog.musicPlayer != null) {
            dialog.musicPlayer.stop();
        }

    }
}
