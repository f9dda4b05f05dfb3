/*
 * Draws watermark, sticker chart and subtitle layers onto video frame bitmaps. The constructor
 * pulls duration, crop rect, both stamp models and the subtitle config from the
 * ShortVideoEditSaveInfo singleton, and the chart and subtitle helpers share that crop rect. Each
 * merge call hands its config to the matching helper on first use, guarded by a flag, then draws
 * one frame. reset clears both helpers and lets the chart start again.
 */
package com.meltavex.mini.android.video.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.entity.SubtitleConfig;

public class VideoStampMergeHelper implements IVideoInfoMerge {
    private static final String TAG = VideoStampMergeHelper.class.getSimpleName();

    private SubtitleMergeHelper subtitleMergeHelper;
    private ChartMergeHelper chartMergeHelper;
    private VideoEditHelper.VideoConfig videoConfig;
    private SubtitleConfig subtitleConfig;

    private VideoStampMergeHelper$StampChartModel watermarkModel;
    private VideoStampMergeHelper$StampChartModel stampChartModel;

    /**
     * Set once the subtitle config or the chart config has been handed to its helper, so later
     * frames skip that setup.
     */
    private boolean subtitleMerged = false;
    private boolean chartMerged = false;

    private Paint paint;

    public VideoStampMergeHelper() {
        paint = new Paint();
        paint.setAntiAlias(true);
        videoConfig = new VideoEditHelper.VideoConfig();
        videoConfig.duration = ShortVideoEditSaveInfo.getInstance().during;
        videoConfig.cropRect = ShortVideoEditSaveInfo.getInstance().cropRect;
        chartMergeHelper = new ChartMergeHelper(videoConfig.cropRect);
        subtitleMergeHelper = new SubtitleMergeHelper(videoConfig.cropRect);

        // The second stamp chart becomes the chart drawn by mergeChart, while the first stamp
        // chart becomes the watermark.
        stampChartModel = ShortVideoEditSaveInfo.getInstance().secondStampChart;
        watermarkModel = ShortVideoEditSaveInfo.getInstance().stampChart;

        // Without a saved subtitle config the field stays null and mergeSubtitle draws nothing.
        if (ShortVideoEditSaveInfo.getInstance().subtitleConfig != null) {
            subtitleConfig = ShortVideoEditSaveInfo.getInstance().subtitleConfig.copy();
        }
    }

    private void setStampChartModel(VideoStampMergeHelper$StampChartModel model) {
        stampChartModel = model;
    }

    private void setWatermarkModel(VideoStampMergeHelper$StampChartModel model) {
        watermarkModel = model;
    }

    private void setSubtitleConfig(SubtitleConfig config) {
        subtitleConfig = config;
    }

    /**
     * Renders the view at its measured size, so the view must already be measured; a zero width or
     * height makes createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Draws the watermark only when the setting is on, and reports whether it did so.
     */
    @Override
    public final boolean mergeWatermark(Bitmap dest) {
        boolean result = false;
        if (SettingManager.getInstance().isWatermarkEnabled()) {
            subtitleMergeHelper.drawStamp(dest, watermarkModel);
            result = true;
        }
        return result;
    }

    @Override
    public final void resetChart() {
        if (chartMergeHelper != null) chartMergeHelper.reset();
        if (subtitleMergeHelper != null) subtitleMergeHelper.reset();
    }

    @Override
    public final boolean mergeChart(Bitmap dest, int width, int height) {
        boolean result = false;
        // Type 1 is played as an animated chart that is started once and then advanced one frame
        // per call at the box's left and top; type 2 is merged as a still stamp.
        if (stampChartModel != null && stampChartModel.chartConfig.type == 1) {
            if (!chartMerged) {
                // init
                if (chartMergeHelper != null) {
                    chartMergeHelper.start(stampChartModel.chartConfig);
                    chartMerged = true;
                }
            }
            if (chartMergeHelper != null) {
                result = chartMergeHelper.drawNextFrame(dest, width, height,
                        stampChartModel.left, stampChartModel.top);
            }
        } else if (stampChartModel != null && stampChartModel.chartConfig.type == 2) {
            if (stampChartModel != null) {
                // The layer index tells when the stamp shows: 1 over the opening frames, 256 over the
                // closing ones, any other value on every frame.
                result = chartMergeHelper.mergeStamp(dest, stampChartModel, height, width, stampChartModel.chartConfig.layerIndex);
            }
        }

        return result;
    }

    /**
     * time is passed straight to the subtitle helper to draw that frame's subtitle; the result is
     * false when no subtitle item is set.
     */
    @Override
    public final boolean mergeSubtitle(Bitmap dest, int time) {
        boolean result = false;
        if (subtitleConfig != null && subtitleConfig.subtitleItem != null) {
            if (!subtitleMerged) {
                if (subtitleMergeHelper != null)  {
                    subtitleMergeHelper.setConfig(subtitleConfig);
                    subtitleMerged = true;
                }
            }
            if (subtitleMergeHelper != null) {
                result = subtitleMergeHelper.drawSubtitleFrame(dest, time);
            }
        }
        return result;
    }

    /**
     * Unlike resetChart, this also clears chartMerged, so the next mergeChart call starts the
     * chart again; subtitleMerged stays set, so the subtitle config is not handed over again.
     */
    public final void reset() {
        if (subtitleMergeHelper != null) subtitleMergeHelper.reset();
        if (chartMergeHelper != null) {
            chartMergeHelper.reset();
            chartMerged = false;
        }
    }
}
