package com.meltavex.mini.android.video.editvideoplayer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.meltavex.mini.android.video.edit.IVideoInfoMerge;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;

/**
 * Shows the edit's chart stamp and subtitles over the preview while it plays. For each shown
 * frame the IVideoInfoMerge draws them onto a transparent bitmap of the video's size, which the
 * overlay ImageViews then show. Two bitmaps take turns, so the one on screen is not drawn into.
 */
public class PreviewTrickHelper {
    private final int width;
    private final int height;
    private IVideoInfoMerge infoMerge;
    private ImageView[] imageViews;
    private final Bitmap[] buffers = new Bitmap[2];
    private int current = 0;

    public PreviewTrickHelper(int width, int height) {
        this.width = width > 0 ? width : 1;
        this.height = height > 0 ? height : 1;
    }

    public final void setInfoMerge(IVideoInfoMerge infoMerge) {
        this.infoMerge = infoMerge;
    }

    public final void setImageViews(ImageView... imageViews) {
        this.imageViews = imageViews;
    }

    /**
     * Subtitles are timed in ms: frame index + 1 at the video's frame rate, as when the video is
     * made.
     */
    public final void updateFrame(int frameIndex) {
        if (infoMerge == null || imageViews == null || imageViews.length == 0) {
            return;
        }
        current = (current + 1) % buffers.length;
        if (buffers[current] == null) {
            buffers[current] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        final Bitmap bitmap = buffers[current];
        bitmap.eraseColor(Color.TRANSPARENT);
        double frameRate = ShortVideoEditSaveInfo.getInstance().frameRate;
        int time = frameRate > 0 ? (int) ((frameIndex + 1) * 1000L / frameRate) : 0;
        boolean drawn = infoMerge.mergeChart(bitmap, width, height);
        drawn |= infoMerge.mergeSubtitle(bitmap, time);
        final Bitmap shown = drawn ? bitmap : null;
        for (final ImageView view : imageViews) {
            if (view == null) {
                continue;
            }
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setImageBitmap(shown);
                }
            });
        }
    }

    /** Playback went back to the start: the chart animation starts over. */
    public final void reset() {
        if (infoMerge != null) {
            infoMerge.resetChart();
        }
    }
}
