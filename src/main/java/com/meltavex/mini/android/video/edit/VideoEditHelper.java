package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.video.entity.ChartItem;
import com.meltavex.mini.android.video.edit.view.VideoClickLayerView;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.view.apng.imageaware.SimpleApngSurfaceView;

/**
 * Ties the edit screen's panels together: the effect (chart) panel, the trim panel and the movie
 * mode panel, one shown at a time, plus the chart text and stamp added from the screen.
 */
public class VideoEditHelper {
    public static final int PANEL_NONE = 0;
    public static final int PANEL_EFFECT = 1;
    public static final int PANEL_MOVIE_MODE = 5;
    public static final int PANEL_TRIM = 6;

    /** The views of the edit screen the panels work on. */
    public static class VideoEditViews {
        public FrameLayout rootView;
        public RelativeLayout chartLayout;
        public RelativeLayout overlayLayout;
        public View seekBarBlank;
        public View trimLayout;
        public View trimResetView;
        public View trimConfirmView;
        public FrameLayout admireRoot;
        public VideoClickLayerView clickLayer;
        public TextView chartTip;
        public SimpleApngSurfaceView chartApng;
        public FrameLayout chartBoxTop;
        public FrameLayout chartBoxMaxSize;
        public ImageView chartStamp;
        public SimpleApngSurfaceView apngSurfaceView;
        public FrameLayout apngContainer;
        public View chartContainer;
        public View stickerContainer;
    }

    /** Size and length of the video being edited. */
    public static class VideoConfig {
        /** Length in ms. */
        public double duration;
        /** Preview size: width, height. */
        public int[] videoSize;
        /** Output crop size the stamps are placed against: width, height. */
        public int[] cropRect;
    }

    /** Told when the player had to be rebuilt, so the screen re-applies its settings. */
    public interface VideoPlayerResetIntf {
        void onPlayerReset();
    }

    /** Keeps the recorder mode, the filter and the panel shown. */
    public static class PanelManager {
        int recorderMode;
        FilterType filterType;
        int currentPanel = PANEL_NONE;

        public final void setRecorderMode(int recorderMode) {
            this.recorderMode = recorderMode;
        }

        public final void setFilterType(FilterType filterType) {
            this.filterType = filterType;
        }

        public final int getCurrentPanel() {
            return currentPanel;
        }
    }

    private final VideoEditViews views;
    private final Activity activity;
    private final VideoConfig config;
    private final VideoEditFragment fragment;
    private final VideoPlayerResetIntf resetListener;
    public VideoTimeCropManager timeCropManager;
    public PanelManager panelManager;
    private ChartEditManager chartEditManager;

    private final IEditTitleOnClick panelTitleListener = new IEditTitleOnClick() {
        @Override
        public void onBackClick() {
            showPanel(PANEL_NONE);
        }

        @Override
        public void onConfirmClick() {
            ShortVideoEditSaveInfo.getInstance().isEdited = true;
            showPanel(PANEL_NONE);
        }
    };

    private final IChartSelectedConfirmOnClick chartConfirmListener = new IChartSelectedConfirmOnClick() {
        @Override
        public void onChartConfirmed(ChartItem item) {
            ShortVideoEditSaveInfo.getInstance().isEdited = true;
        }

        @Override
        public void onIndexSelected(int index) {
            ShortVideoEditSaveInfo.getInstance().selectedIndex = index;
        }
    };

    public VideoEditHelper(VideoEditViews views, Activity activity, VideoConfig config, VideoEditFragment fragment, VideoPlayerResetIntf resetListener) {
        this.views = views;
        this.activity = activity;
        this.config = config;
        this.fragment = fragment;
        this.resetListener = resetListener;
    }

    public final void init() {
        panelManager = new PanelManager();
        // ChartEditManager reads the chart views under these names; the screen sets them as
        // chartApng and the two chart boxes (the sticker's at the top), in its root view.
        views.apngSurfaceView = views.chartApng;
        views.apngContainer = views.chartBoxMaxSize;
        views.stickerContainer = views.chartBoxTop;
        views.chartContainer = views.rootView;
        ShortVideoEditSaveInfo info = ShortVideoEditSaveInfo.getInstance();
        info.during = (long) config.duration;
        if (info.startTime < 0 || info.endTime < 0) {
            info.startTime = 0;
            info.endTime = (long) config.duration;
        }
        if (views.trimConfirmView != null) {
            views.trimConfirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShortVideoEditSaveInfo.getInstance().updatePositions();
                    ShortVideoEditSaveInfo.getInstance().isEdited = true;
                    showPanel(PANEL_NONE);
                }
            });
        }
        if (views.trimResetView != null) {
            views.trimResetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShortVideoEditSaveInfo.getInstance().startTime = 0;
                    ShortVideoEditSaveInfo.getInstance().endTime = (long) config.duration;
                    if (resetListener != null) {
                        resetListener.onPlayerReset();
                    }
                }
            });
        }
        showPanel(PANEL_NONE);
    }

    /**
     * Shows one panel (PANEL_EFFECT, PANEL_TRIM, PANEL_MOVIE_MODE) and hides the others;
     * PANEL_NONE hides them all.
     */
    public final void showPanel(int panel) {
        panelManager.currentPanel = panel;
        if (views.trimLayout != null) {
            views.trimLayout.setVisibility(panel == PANEL_TRIM ? View.VISIBLE : View.GONE);
        }
        if (views.seekBarBlank != null) {
            views.seekBarBlank.setVisibility(panel == PANEL_TRIM ? View.GONE : View.VISIBLE);
        }
        if (views.chartLayout != null) {
            views.chartLayout.setVisibility(panel == PANEL_EFFECT ? View.VISIBLE : View.GONE);
        }
        if (panel == PANEL_EFFECT && chartEditManager == null && views.chartLayout != null) {
            chartEditManager = new ChartEditManager(views, activity, panelTitleListener, chartConfirmListener);
            chartEditManager.init();
        }
        if (panel == PANEL_TRIM && timeCropManager != null) {
            timeCropManager.generateThumbnails();
        }
        if (panel == PANEL_MOVIE_MODE) {
            // Movie mode swaps the recorder mode; the screen re-lays the preview after a reset.
            panelManager.recorderMode = panelManager.recorderMode == 0 ? 1 : 0;
            if (resetListener != null) {
                resetListener.onPlayerReset();
            }
        }
    }

    /** Shows the chart text entered on the chart text screen. */
    public final void addChart(String text) {
        if (text == null || views.chartTip == null) {
            return;
        }
        views.chartTip.setText(text);
        views.chartTip.setVisibility(View.VISIBLE);
        ShortVideoEditSaveInfo.getInstance().isEdited = true;
    }

    /**
     * The stamp chart set in ShortVideoEditSaveInfo is placed against the preview size, which
     * becomes the crop reference the merge helpers scale it by.
     */
    public final void applyStampChart() {
        if (config.videoSize != null) {
            config.cropRect = config.videoSize;
            ShortVideoEditSaveInfo.getInstance().cropRect = config.videoSize;
        }
        ShortVideoEditSaveInfo.getInstance().isEdited = true;
    }

    public final void release() {
        if (chartEditManager != null) {
            chartEditManager.clearSelection();
            chartEditManager = null;
        }
        timeCropManager = null;
    }
}
