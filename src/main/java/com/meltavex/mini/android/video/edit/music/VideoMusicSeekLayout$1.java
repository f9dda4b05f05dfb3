/*
 * Replays the music seek animation from the saved cursor position. It cancels any looping run and
 * puts the cursor back at the 60 dp base margin plus the item's progress, with no play-position
 * offset. It then starts the full animation set from its beginning.
 */
package com.meltavex.mini.android.video.edit.music;

import com.meltavex.mini.android.utils.DisplayUtil;

class VideoMusicSeekLayout$1 implements Runnable {
    private VideoMusicSeekLayout layout;

    VideoMusicSeekLayout$1(VideoMusicSeekLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.repeatAnimatorSet != null) {
            layout.repeatAnimatorSet.cancel();
        }
        layout.layoutParams.leftMargin = DisplayUtil.dipToPx(60.0F) + layout.item.seekBarProgress;
        layout.cursorView.setLayoutParams(layout.layoutParams);
        layout.animatorSet.start();
    }
}
