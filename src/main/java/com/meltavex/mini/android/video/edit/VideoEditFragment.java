/*
 * Drives the editing screen for a recorded or uploaded short video: it inflates the editor layout,
 * sizes the preview and overlay for a width-to-height ratio, and wires the trim, music, effect,
 * cover, sticker-chart and close controls. Recorder input builds a ShortVideoPlayManager at once
 * in onViewCreated; upload input first shows a loading view and runs
 * UploadVideoPreparemaentHelper, and the player is built later through initPlayManagerAsync.
 * VideoEditHelper shares the editViews holder and videoConfig with this fragment. Composition
 * callbacks feed a progress dialog; on success they hand the arguments on to the publisher screen.
 */
package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.GPUImageTuningParameter;
import com.meltavex.filter.gpuimage.util.DyStickers;
import com.meltavex.filter.gpuimage.util.DyStickersParam;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.IFilterChange;
import com.meltavex.mini.android.video.IVideoComposeListener;
import com.meltavex.mini.android.video.VideoProductManager;
import com.meltavex.mini.android.video.edit.helper.UploadVideoPreparemaentHelper;
import com.meltavex.mini.android.video.edit.music.VideoMusicChooseDialog;
import com.meltavex.mini.android.video.edit.util.NoDoubleClickListener;
import com.meltavex.mini.android.video.edit.util.StickerChartLoader;
import com.meltavex.mini.android.video.edit.view.MergeVideoWaitDialog;
import com.meltavex.mini.android.video.edit.view.VideoClickLayerView;
import com.meltavex.mini.android.video.editvideoplayer.GPUImageView;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManager;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.publish.VideoInputPublisherNewFragment;
import com.meltavex.mini.android.video.utils.FilterDataHelper;
import com.meltavex.mini.android.view.apng.imageaware.SimpleApngSurfaceView;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens for its own button clicks, takes filter changes from IFilterChange and receives compose
 * start, progress, success, failure and cancel callbacks from IVideoComposeListener.
 */
public class VideoEditFragment extends BaseFragment implements View.OnClickListener, IFilterChange, IVideoComposeListener {
    private FilterType filterType;
    private int recorderMode;
    /**
     * Preview width divided by height. A screen height multiplied by it gives the width the
     * preview needs, so 1920 × 0.5625 gives 1080.
     */
    private double videoResolution = DEFAULT_RESOLUTION;
    private static String TAG = "VideoEditFragment";
    /**
     * recorderMode value 0. Arguments default to it; it selects DEFAULT_RESOLUTION and hides the
     * movie-mode button, while any other mode selects MOVIE_RESOLUTION.
     */
    private static int EXTRA_RECODER_MODE_MOVIE = 0;
    private static int DEFAULT_RECORDER_MODE = 1;
    private static double DEFAULT_RESOLUTION = 0.5625d;
    /**
     * The MOVIE_RESOLUTION ratio is wider than it is tall, so the preview height is usually capped
     * by the screen width and the view gets top and bottom margins.
     */
    private static double MOVIE_RESOLUTION = 1.7777777910232544d;
    private static int PROGRESS_MAX = 100;
    private static String RECORDER_SOURCE = "recorder";
    private static String UPLOAD_SOURCE = "upload";
    private static int defaultSourceMode = DEFAULT_RECORDER_MODE;
    private FrameLayout rootView = null;
    private ImageView btnClose = null;
    private ImageView btnChart = null;
    private TextView btnTrim = null;
    private TextView btnMusic = null;
    private TextView btnEffect = null;
    private TextView btnCover = null;
    private TextView tvMovieMode = null;
    private DyStickers dyStickers = null;
    private DyStickersParam dyStickersParam = null;
    private boolean haveFaceDetect = false;
    private RelativeLayout chartLayout = null;
    GPUImageView gpuImageView = null;
    Activity mActivity = null;
    private LayoutInflater mInflater = null;
    MergeVideoWaitDialog mergeWaitDialog = null;
    private int topPadding = 0;
    private int bottomPadding = 0;
    /**
     * One view holder is passed to VideoEditHelper, so the ids bound here are the views the helper
     * works on.
     */
    VideoEditHelper.VideoEditViews editViews = new VideoEditHelper.VideoEditViews();
    private VideoEditHelper.VideoConfig videoConfig = new VideoEditHelper.VideoConfig();
    ShortVideoPlayManager playManager = null;
    VideoEditHelper editHelper = null;
    /**
     * Three worker threads handed out through getThreadPool and shut down in onDestroy.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(3);
    private String source;
    private Boolean fromPublisher = false;
    /**
     * Runs when VideoEditHelper resets the player. The player is muted whenever the shared
     * allowComment flag is false, and sound stays on while it is true.
     */
    private VideoEditHelper.VideoPlayerResetIntf resetCallback = new VideoEditHelper.VideoPlayerResetIntf() {
        @Override
        public final void onPlayerReset() {
            if (VideoEditFragment.this.playManager != null) {
                VideoEditFragment.this.playManager.setMute(ShortVideoEditSaveInfo.getInstance().allowComment ? false : true);
            }
        }
    };
    /**
     * Set back to false by the start, success and cancel callbacks.
     */
    private boolean composing = false;
    MusicPlayer musicPlayer = null;

    /**
     * Routes the close, chart and cover buttons to onClick. A tap on the root view closes an open
     * chart control box.
     */
    private void bindClickListeners() {
        this.btnClose.setOnClickListener(this);
        this.btnChart.setOnClickListener(this);
        this.btnCover.setOnClickListener(this);
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FrameLayout frameLayout = null;
                // Only one box is hidden per tap, and the top box wins when both are visible.
                if (VideoEditFragment.this.editViews.chartBoxTop.getVisibility() == View.VISIBLE) {
                    frameLayout = VideoEditFragment.this.editViews.chartBoxTop;
                } else if (VideoEditFragment.this.editViews.chartBoxMaxSize.getVisibility() == View.VISIBLE) {
                    frameLayout = VideoEditFragment.this.editViews.chartBoxMaxSize;
                }
                if (frameLayout != null) {
                    // from can return null for a box that ChartControlBox.bind never saw, so the
                    // result is checked.
                    ChartControlBox chartControlBoxFrom = ChartControlBox.from(frameLayout);
                    if (chartControlBoxFrom != null) {
                        chartControlBoxFrom.hide();
                    }
                }
            }
        });
    }

    /**
     * Opens the editor in NoHardwareAcceleratedActivity and passes the bundle as the fragment
     * arguments.
     */
    public static void start(Context context, Bundle bundle) {
        NoHardwareAcceleratedActivity.startFragment(context, VideoEditFragment.class, bundle);
    }

    public static void startForResult(Context context, Bundle bundle, int i) {
        // Launches with request code 333, the same code onActivityResult checks in order to pass
        // RESULT_OK up and finish the host.
        NoHardwareAcceleratedActivity.startFragmentForResult(context, VideoEditFragment.class, bundle, 333);
    }

    /**
     * Sizes the preview to full screen width and the tallest height that keeps videoResolution
     * within that width, then centres it between the top panel and the seek bar. The chart overlay
     * copies the preview geometry, and the click layer covers the whole screen.
     */
    private void updateLayoutSize() {
        if (this.recorderMode == EXTRA_RECODER_MODE_MOVIE) {
            this.tvMovieMode.setVisibility(View.GONE);
        } else {
            this.tvMovieMode.setVisibility(View.VISIBLE);
        }
        int i = Variables.screenHeightForPortrait;
        int i2 = Variables.screenWidthForPortrait;
        // Preview height: limited so that the width at the current aspect ratio fits the screen
        int i3;
        // Example with a 1080×1920 screen. At 0.5625, 1920 × 0.5625 = 1080, which does not exceed
        // 1080, so the height is 1920. At about 1.7778 the product is 3413, so the height becomes
        // (int)(1080 / 1.7778) = 607.
        if ((int) (i * this.videoResolution) > i2) {
            i3 = (int) (i2 / this.videoResolution);
        } else {
            i3 = i;
        }
        this.topPadding = (int) this.mActivity.getResources().getDimension(R.dimen.video_edit_layout_video_panel_top_y);
        this.bottomPadding = (int) this.mActivity.getResources().getDimension(R.dimen.video_edit_layout_seekbar_height);
        int i5 = 0;
        int i6 = 0;
        // Margins are set only when the preview is shorter than the screen. With a 607 height, a
        // 100 top padding and a 60 bottom padding, the slack (1920 − 100 − 60 − 607) >> 1 = 576
        // gives a top margin of 676 and a bottom margin of 636.
        if (i - i3 > 0) {
            int i9 = (((i - this.topPadding) - this.bottomPadding) - i3) >> 1;
            i6 = this.topPadding + i9;
            i5 = i9 + this.bottomPadding;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.gpuImageView.getLayoutParams();
        layoutParams.height = i3;
        layoutParams.width = i2;
        layoutParams.topMargin = i6;
        layoutParams.bottomMargin = i5;
        this.gpuImageView.setLayoutParams(layoutParams);
        // The chart overlay must match the preview exactly so that stickers placed on it line up
        // with the video frame.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.chartLayout.getLayoutParams();
        layoutParams2.height = layoutParams.height;
        layoutParams2.width = layoutParams.width;
        layoutParams2.topMargin = layoutParams.topMargin;
        layoutParams2.bottomMargin = layoutParams.bottomMargin;
        this.chartLayout.setLayoutParams(layoutParams2);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.editViews.clickLayer.getLayoutParams();
        layoutParams3.height = Variables.screenHeightForPortrait;
        layoutParams3.width = Variables.screenWidthForPortrait;
        layoutParams3.topMargin = 0;
        layoutParams3.bottomMargin = 0;
        this.editViews.clickLayer.setLayoutParams(layoutParams3);
        // The stored size is {width, height} in screen pixels. VideoEditHelper receives it through
        // videoConfig in initEditHelper.
        this.videoConfig.videoSize = new int[]{i2, i3};
    }

    /**
     * Copies the launch arguments into fields. A missing source counts as upload, a missing mode
     * as mode 0, and a missing ratio as DEFAULT_RESOLUTION.
     */
    private void readArguments() {
        Bundle bundle = this.args;
        // The filter is looked up by the name stored under "mType"; what a missing name returns
        // depends on FilterDataHelper.
        this.filterType = FilterDataHelper.getInstance().findFilterTypeByName(bundle.getString("mType"));
        this.source = bundle.getString("source", UPLOAD_SOURCE);
        this.recorderMode = bundle.getInt("recorderMode", EXTRA_RECODER_MODE_MOVIE);
        this.videoResolution = bundle.getDouble("videoResolution", DEFAULT_RESOLUTION);
        this.fromPublisher = Boolean.valueOf(bundle.getBoolean("from", false));
    }

    /**
     * Picks the aspect ratio and logs the source and mode. For uploads it derives target
     * dimensions and starts preparation behind the loading view. It then lays out the preview,
     * overlay and click layer and binds the click listeners.
     */
    private void applyArgumentsAndLayout() {
        if (this.source.equals(RECORDER_SOURCE)) {
            OpLog.forKey("Ca").setAction("Ma").commit();
            OpLog.forKey("Ca").setAction("Hg").setExtra("recorder").commit();
            if (this.recorderMode == EXTRA_RECODER_MODE_MOVIE) {
                this.videoResolution = DEFAULT_RESOLUTION;
            } else {
                OpLog.forKey("Ca").setAction("Hg").setExtra("movie").commit();
                this.videoResolution = MOVIE_RESOLUTION;
            }
            ShortVideoEditSaveInfo.getInstance().autoPlay = true;
        } else {
            OpLog.forKey("Ca").setAction("Hg").setExtra("upload").commit();
            ShortVideoEditSaveInfo.getInstance().autoPlay = false;
            // Only non-zero modes on upload get the movie ratio and computed target dimensions.
            // Mode 0 uploads leave dstWidth and dstHeight unset, so openPublisher passes −1 for
            // them.
            if (this.recorderMode != EXTRA_RECODER_MODE_MOVIE) {
                OpLog.forKey("Ca").setAction("Hg").setExtra("movie").commit();
                this.videoResolution = MOVIE_RESOLUTION;
                // "srcHeight" and "srcWidth" default to 0, and the > 0 check then skips target
                // sizing rather than dividing by a missing dimension.
                int i = this.args.getInt("srcHeight", 0);
                int i2 = this.args.getInt("srcWidth", 0);
                if (i > 0 && i2 > 0) {
                    // The source is cropped to the ratio along whichever side is too long. Height
                    // 1280 and width 720 give 2275 > 720, so the height becomes (int)(720 /
                    // 1.7777777910232544) = 404. Height 360 and width 1280 give 640, so the width
                    // becomes 640.
                    int i3 = (int) (i * this.videoResolution);
                    if (i3 > i2) {
                        i = (int) (i2 / this.videoResolution);
                    } else {
                        i2 = i3;
                    }
                    // Both target sides are rounded down to multiples of 4, so 406 becomes 404 and
                    // 720 stays 720.
                    int iAlignTo4 = alignTo4(i);
                    int iAlignTo42 = alignTo4(i2);
                    this.args.putInt("dstHeight", iAlignTo4);
                    this.args.putInt("dstWidth", iAlignTo42);
                }
            }
        }
        // The chosen ratio is published on the shared ShortVideoEditSaveInfo instance under its
        // frameRate field.
        ShortVideoEditSaveInfo.getInstance().frameRate = this.videoResolution;
        // Uploads need preparation before playback, so the loading view stays up until
        // initPlayManagerAsync hides it.
        if (!this.source.equals(RECORDER_SOURCE)) {
            showLoadingView();
            new UploadVideoPreparemaentHelper(this.args, this).prepare();
        }
        if (this.recorderMode == EXTRA_RECODER_MODE_MOVIE) {
            this.tvMovieMode.setVisibility(View.GONE);
        } else {
            this.tvMovieMode.setVisibility(View.VISIBLE);
        }
        int i4 = Variables.screenHeightForPortrait;
        int i5 = Variables.screenWidthForPortrait;
        int i6;
        if ((int) (i4 * this.videoResolution) > i5) {
            i6 = (int) (i5 / this.videoResolution);
        } else {
            i6 = i4;
        }
        this.topPadding = (int) this.mActivity.getResources().getDimension(R.dimen.video_edit_layout_video_panel_top_y);
        this.bottomPadding = (int) this.mActivity.getResources().getDimension(R.dimen.video_edit_layout_seekbar_height);
        int i8 = 0;
        int i9 = 0;
        if (i4 - i6 > 0) {
            int i12 = (((i4 - this.topPadding) - this.bottomPadding) - i6) >> 1;
            i9 = this.topPadding + i12;
            i8 = i12 + this.bottomPadding;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.gpuImageView.getLayoutParams();
        layoutParams.height = i6;
        layoutParams.width = i5;
        layoutParams.topMargin = i9;
        layoutParams.bottomMargin = i8;
        this.gpuImageView.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.chartLayout.getLayoutParams();
        layoutParams2.height = layoutParams.height;
        layoutParams2.width = layoutParams.width;
        layoutParams2.topMargin = layoutParams.topMargin;
        layoutParams2.bottomMargin = layoutParams.bottomMargin;
        this.chartLayout.setLayoutParams(layoutParams2);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.editViews.clickLayer.getLayoutParams();
        layoutParams3.height = Variables.screenHeightForPortrait;
        layoutParams3.width = Variables.screenWidthForPortrait;
        layoutParams3.topMargin = 0;
        layoutParams3.bottomMargin = 0;
        this.editViews.clickLayer.setLayoutParams(layoutParams3);
        this.videoConfig.videoSize = new int[]{i5, i6};
        this.btnClose.setOnClickListener(this);
        this.btnChart.setOnClickListener(this);
        this.btnCover.setOnClickListener(this);
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FrameLayout frameLayout = null;
                if (VideoEditFragment.this.editViews.chartBoxTop.getVisibility() == View.VISIBLE) {
                    frameLayout = VideoEditFragment.this.editViews.chartBoxTop;
                } else if (VideoEditFragment.this.editViews.chartBoxMaxSize.getVisibility() == View.VISIBLE) {
                    frameLayout = VideoEditFragment.this.editViews.chartBoxMaxSize;
                }
                if (frameLayout != null) {
                    ChartControlBox chartControlBoxFrom = ChartControlBox.from(frameLayout);
                    if (chartControlBoxFrom != null) {
                        chartControlBoxFrom.hide();
                    }
                }
            }
        });
    }

    /**
     * Runs only the ratio-selection and logging part of the argument handling: it sets
     * videoResolution, the shared autoPlay flag and, for non-zero upload modes, dstWidth and
     * dstHeight.
     */
    private void applyResolutionSettings() {
        if (this.source.equals(RECORDER_SOURCE)) {
            OpLog.forKey("Ca").setAction("Ma").commit();
            OpLog.forKey("Ca").setAction("Hg").setExtra("recorder").commit();
            if (this.recorderMode == EXTRA_RECODER_MODE_MOVIE) {
                this.videoResolution = DEFAULT_RESOLUTION;
            } else {
                OpLog.forKey("Ca").setAction("Hg").setExtra("movie").commit();
                this.videoResolution = MOVIE_RESOLUTION;
            }
            ShortVideoEditSaveInfo.getInstance().autoPlay = true;
        } else {
            OpLog.forKey("Ca").setAction("Hg").setExtra("upload").commit();
            ShortVideoEditSaveInfo.getInstance().autoPlay = false;
            if (this.recorderMode != EXTRA_RECODER_MODE_MOVIE) {
                OpLog.forKey("Ca").setAction("Hg").setExtra("movie").commit();
                this.videoResolution = MOVIE_RESOLUTION;
                int i = this.args.getInt("srcHeight", 0);
                int i2 = this.args.getInt("srcWidth", 0);
                if (i > 0 && i2 > 0) {
                    int i3 = (int) (i * this.videoResolution);
                    if (i3 > i2) {
                        i = (int) (i2 / this.videoResolution);
                    } else {
                        i2 = i3;
                    }
                    int iAlignTo4 = alignTo4(i);
                    int iAlignTo42 = alignTo4(i2);
                    this.args.putInt("dstHeight", iAlignTo4);
                    this.args.putInt("dstWidth", iAlignTo42);
                }
            }
        }
        ShortVideoEditSaveInfo.getInstance().frameRate = this.videoResolution;
    }

    /**
     * Recorder input needs no preparation. Any other source shows the loading view and hands the
     * arguments and this listener to UploadVideoPreparemaentHelper.
     */
    private void startUploadPreparation() {
        if (!this.source.equals(RECORDER_SOURCE)) {
            showLoadingView();
            new UploadVideoPreparemaentHelper(this.args, this).prepare();
        }
    }

    /**
     * playManager must already be built and initialised, because the helper's duration comes from
     * its total duration. Each of the four buttons wired here uses NoDoubleClickListener, so a
     * quick second tap does not open a panel twice.
     */
    final void initEditHelper() {
        this.videoConfig.duration = this.playManager.getTotalDuration();
        this.editHelper = new VideoEditHelper(this.editViews, this.mActivity, this.videoConfig, this, this.resetCallback);
        this.editHelper.init();
        // The crop manager is built here rather than by init, and callers read timeCropManager
        // right after this method returns to register it as the player's progress listener.
        this.editHelper.timeCropManager = new VideoTimeCropManager(this.mActivity, this.rootView, this.playManager, this);
        this.editHelper.panelManager.setRecorderMode(this.recorderMode);
        this.editHelper.panelManager.setFilterType(this.filterType);
        this.tvMovieMode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected final void onNoDoubleClick() {
                // Panel 5 is opened from the movie-mode button, panel 6 from trim and panel 1 from
                // effect. The meaning of each number is defined by VideoEditHelper.
                VideoEditFragment.this.editHelper.showPanel(5);
            }
        });
        this.btnMusic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected final void onNoDoubleClick() {
                // Each tap builds a fresh music dialog that shares this fragment's player and
                // MusicPlayer, so a chosen track plays through the same objects that onPause
                // stops.
                new VideoMusicChooseDialog((BaseActivity) VideoEditFragment.this.mActivity, VideoEditFragment.this.playManager, VideoEditFragment.this.musicPlayer).show();
            }
        });
        this.btnTrim.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected final void onNoDoubleClick() {
                VideoEditFragment.this.editHelper.showPanel(6);
            }
        });
        this.btnEffect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected final void onNoDoubleClick() {
                VideoEditFragment.this.editHelper.showPanel(1);
            }
        });
    }

    /**
     * Compose callbacks can run off the main thread, so the stamp's visibility is changed through
     * runOnUiThread. The stamp is hidden only when the setting asks for it.
     */
    private void hideChartButtonOnUi() {
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SettingManager.getInstance().shouldHideChartStamp()) {
                    if (VideoEditFragment.this.editViews.chartStamp.getVisibility() == View.VISIBLE) {
                        VideoEditFragment.this.editViews.chartStamp.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Looks up every editor view in the inflated layout and fills the editViews holder. Both chart
     * boxes are registered with ChartControlBox.bind so that later from calls can find them. The
     * merge progress dialog is also created here.
     */
    private void initView() {
        this.gpuImageView = (GPUImageView) this.rootView.findViewById(R.id.gpuimage);
        this.btnTrim = (TextView) this.rootView.findViewById(R.id.btnTrim);
        this.btnMusic = (TextView) this.rootView.findViewById(R.id.btnMusic);
        this.btnEffect = (TextView) this.rootView.findViewById(R.id.btnEffect);
        this.tvMovieMode = (TextView) this.rootView.findViewById(R.id.movie_mode);
        this.btnCover = (TextView) this.rootView.findViewById(R.id.btnCover);
        this.btnClose = (ImageView) this.rootView.findViewById(R.id.btnClose);
        this.btnChart = (ImageView) this.rootView.findViewById(R.id.btnChart);
        this.chartLayout = (RelativeLayout) this.rootView.findViewById(R.id.chartlayout);
        this.editViews.chartLayout = this.chartLayout;
        this.editViews.seekBarBlank = this.rootView.findViewById(R.id.video_seek_bar_blank);
        this.editViews.trimLayout = this.rootView.findViewById(R.id.ll_video_trim);
        this.editViews.trimResetView = this.rootView.findViewById(R.id.iv_trim_reset);
        this.editViews.trimConfirmView = this.rootView.findViewById(R.id.iv_trim_confirm);
        this.rootView.findViewById(R.id.vg_stickers_fast_select);
        this.editViews.admireRoot = (FrameLayout) this.rootView.findViewById(R.id.canvas_admire_root);
        this.editViews.clickLayer = (VideoClickLayerView) this.rootView.findViewById(R.id.canvas_admire_extre_click_layer);
        this.rootView.findViewById(R.id.text_edit_bar_height);
        this.editViews.admireRoot.setVisibility(View.GONE);
        this.editViews.chartTip = (TextView) this.rootView.findViewById(R.id.chart_config_tip);
        this.editViews.chartApng = (SimpleApngSurfaceView) this.rootView.findViewById(R.id.chart_config_apng);
        this.editViews.chartBoxTop = (FrameLayout) this.rootView.findViewById(R.id.config_chart_box_top);
        // Binding has to happen before any ChartControlBox.from lookup on this box, or the lookup
        // has nothing to return.
        ChartControlBox.bind(this.editViews.chartBoxTop);
        this.editViews.chartStamp = (ImageView) this.rootView.findViewById(R.id.config_chart_stamp);
        this.editViews.chartBoxMaxSize = (FrameLayout) this.rootView.findViewById(R.id.config_chart_max_size);
        ChartControlBox.bind(this.editViews.chartBoxMaxSize);
        this.editViews.rootView = this.rootView;
        this.editViews.overlayLayout = this.chartLayout;
        this.mergeWaitDialog = MergeVideoWaitDialog.createWithOptions(this.mActivity, R.string.video_publisher_mergeing, null, false);
    }

    /**
     * Posts to the UI thread and drops the value when the merge dialog is missing or not showing,
     * so progress that arrives before the dialog appears is discarded rather than queued.
     */
    private void setProgress(final int i) {
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (VideoEditFragment.this.mergeWaitDialog == null || !VideoEditFragment.this.mergeWaitDialog.isShowing()) {
                    return;
                }
                VideoEditFragment.this.mergeWaitDialog.setProgress(i);
            }
        });
    }

    // Rounds down to a multiple of 4.
    private static int alignTo4(int i) {
        // Only positive inputs reach here. For them the remainder is 0 to 3, so 403 becomes 400.
        int i2 = i % 4;
        return i2 > 0 ? i - i2 : i;
    }

    @Override
    public final void onComposeStart() {
        hideChartButtonOnUi();
        this.composing = false;
    }

    /**
     * Logs the source and mode, pushes the dialog to 100, and after one second on the application
     * handler dismisses it, resets VideoProductManager, scans the saved file and opens the
     * publisher.
     */
    @Override
    public final void onComposeSuccess() {
        hideChartButtonOnUi();
        if (this.source.equals(RECORDER_SOURCE)) {
            OpLog.forKey("Ca").setAction("Jf").setExtra("recorder").commit();
            if (this.recorderMode != EXTRA_RECODER_MODE_MOVIE) {
                OpLog.forKey("Ca").setAction("Jf").setExtra("movie").commit();
            }
        } else {
            OpLog.forKey("Ca").setAction("Jf").setExtra("upload").commit();
            if (this.recorderMode != EXTRA_RECODER_MODE_MOVIE) {
                OpLog.forKey("Ca").setAction("Jf").setExtra("movie").commit();
            }
        }
        this.composing = false;
        setProgress(PROGRESS_MAX);
        // The one-second delay keeps the full progress bar visible before the screen changes.
        RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (VideoEditFragment.this.mergeWaitDialog != null && VideoEditFragment.this.mergeWaitDialog.isShowing()) {
                    VideoEditFragment.this.mergeWaitDialog.dismiss();
                }
                VideoProductManager.getInstance().reset();
                VideoEditFragment.this.scanMediaFile(ShortVideoEditSaveInfo.getInstance().videoPath);
                VideoEditFragment.this.openPublisher();
            }
        }, 1000L);
    }

    @Override
    public final void onComposeFailed() {
        // Shows an error toast. Unlike the other outcome callbacks, this one leaves composing
        // unchanged.
        Methods.showToast("Android 系统错误，请重试~", true);
        hideChartButtonOnUi();
    }

    @Override
    public final void onComposeCancelled() {
        this.composing = false;
        hideChartButtonOnUi();
    }

    // Returns the worker pool, or null once it has been shut down.
    public final ExecutorService getThreadPool() {
        if (this.pool == null || this.pool.isShutdown()) {
            return null;
        }
        return this.pool;
    }

    /**
     * Hands the layout's seek bar to the player. Both construction paths call this before
     * playManager.init.
     */
    public final void bindSeekBar() {
        this.playManager.seekBar = (SeekBar) this.rootView.findViewById(R.id.video_seek_bar);
    }

    /**
     * Builds the player on the UI thread and hides the loading view that the upload path showed in
     * onViewCreated.
     */
    public final void initPlayManagerAsync() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoEditFragment.this.hideLoadingView();
                VideoEditFragment.this.playManager = new ShortVideoPlayManager(VideoEditFragment.this.mActivity, VideoEditFragment.this.gpuImageView, VideoEditFragment.this.args, FFMpegManager.STATE_NONE);
                VideoEditFragment.this.bindSeekBar();
                VideoEditFragment.this.playManager.init();
                VideoEditFragment.this.initEditHelper();
                // The crop manager exists only after initEditHelper, so this line must stay after
                // that call.
                VideoEditFragment.this.playManager.setProgressListener(VideoEditFragment.this.editHelper.timeCropManager);
            }
        });
    }

    /**
     * Builds the publisher arguments from the original launch bundle rather than from the fields,
     * so a ratio changed during setup is not carried over. The filter comes from the global
     * GPUImageTuningParameter, not from filterType.
     */
    public final void openPublisher() {
        boolean z;
        Bundle bundle = new Bundle();
        bundle.putInt("recorderMode", this.args.getInt("recorderMode"));
        bundle.putDouble("videoResolution", this.args.getDouble("videoResolution"));
        bundle.putString("source", this.args.getString("source"));
        bundle.putString("videoPath", this.args.getString("videoPath"));
        bundle.putString("audioPath", this.args.getString("audioPath"));
        // −1 marks dimensions that were never computed, which covers every recorder launch and any
        // upload without positive source sizes.
        bundle.putInt("dstWidth", this.args.getInt("dstWidth", -1));
        bundle.putInt("dstHeight", this.args.getInt("dstHeight", -1));
        bundle.putLong("duration", this.args.getLong("duration"));
        bundle.putString("mType", GPUImageTuningParameter.getInstance().getFilterType().toString());
        bundle.putBoolean("flip", this.args.getBoolean("flip"));
        bundle.putBoolean("from", this.fromPublisher.booleanValue());
        // Sticker and face data are copied only when face detection was flagged at launch, and the
        // "haveFaceDect" flag tells the publisher which case applies.
        if (this.haveFaceDetect) {
            bundle.putString("sticker", this.args.getString("sticker"));
            bundle.putParcelable("getStickers", this.args.getParcelable("getStickers"));
            bundle.putParcelableArrayList("faceInfo", this.args.getParcelableArrayList("faceInfo"));
            z = true;
        } else {
            z = false;
        }
        bundle.putBoolean("haveFaceDect", z);
        // Entries from the publisher go back for result with code 333, so a RESULT_OK there closes
        // this screen through onActivityResult. Other entries open the publisher normally.
        if (this.fromPublisher.booleanValue()) {
            VideoInputPublisherNewFragment.launchForResult(this.mActivity, bundle, 333);
        } else {
            VideoInputPublisherNewFragment.show(this.mActivity, bundle);
        }
    }

    /**
     * Filter changes that arrive before the player exists are dropped, not stored for later.
     */
    @Override
    public final void setFilter(FilterType filterType) {
        if (this.playManager != null) {
            this.playManager.setFilter(filterType);
        }
    }

    /**
     * Code 1 carries text under "chart_content" that is added as a chart once the edit helper
     * exists. Code 333 with RESULT_OK (−1) forwards that result to the host and finishes it. Every
     * other code is ignored.
     */
    @Override
    protected final void onActivityResult(int i, int i2, Intent intent) {
        switch (i) {
            case 1:
                if (intent == null) {
                    break;
                }
                String stringExtra = intent.getStringExtra("chart_content");
                if (this.editHelper != null) {
                    this.editHelper.addChart(stringExtra);
                    break;
                }
                break;
            case 333:
                if (i2 == -1) {
                    getHostActivity().setResult(-1);
                    getHostActivity().finish();
                    break;
                }
                break;
            default:
                return;
        }
    }

    /**
     * The cover and chart actions do nothing until playManager exists, so taps during upload
     * preparation are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCover:
                if (this.playManager != null) {
                    OpLog.forKey("Ca").setAction("Ij").commit();
                    // The cover editor opens only after the shared save info is marked dirty.
                    // Until then a "still loading" toast is shown.
                    if (ShortVideoEditSaveInfo.getInstance().isDirty) {
                        VideoCoverEditFragment.launch(this.mActivity, null, 6481);
                        return;
                    } else {
                        Methods.showToast("画面加载未完成，请稍候", false);
                        return;
                    }
                }
                return;
            case R.id.btnChart:
                OpLog.forKey("Ca").setAction("If").setSubAction("Cb").commit();
                if (this.playManager != null) {
                    ViewGroup.LayoutParams layoutParams = this.editViews.chartStamp.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        // The margin is 35 or 10 multiplied by the density truncated to an int, so
                        // a density of 2.75 counts as 2 and mode 0 gets 70 px.
                        marginLayoutParams.bottomMargin = (this.recorderMode == EXTRA_RECODER_MODE_MOVIE ? 35 : 10) * ((int) Variables.density);
                        this.editViews.chartStamp.setLayoutParams(marginLayoutParams);
                    }
                    if (this.editViews.chartStamp.getVisibility() == View.GONE) {
                        this.editViews.chartStamp.setVisibility(View.VISIBLE);
                    }
                    if (this.playManager != null) {
                        this.playManager.pauseVideo();
                    }
                    if (this.editViews.chartBoxTop.getVisibility() == View.VISIBLE) {
                        ChartControlBox.from(this.editViews.chartBoxTop).hide();
                    }
                    if (this.editViews.chartBoxMaxSize.getVisibility() == View.VISIBLE) {
                        ChartControlBox.from(this.editViews.chartBoxMaxSize).hide();
                    }
                    // Posting waits for layout so the stamp's left, top, right and bottom reflect
                    // the new margin. The stamp model then takes those bounds and a bundled
                    // bitmap, is stored in the shared save info and is applied through the edit
                    // helper.
                    this.editViews.chartStamp.post(new Runnable() {
                        @Override
                        public void run() {
                            VideoStampMergeHelper$StampChartModel stampChartModel = new VideoStampMergeHelper$StampChartModel();
                            stampChartModel.updateFromView((View) null, new int[]{VideoEditFragment.this.editViews.chartStamp.getLeft(), VideoEditFragment.this.editViews.chartStamp.getTop(), VideoEditFragment.this.editViews.chartStamp.getRight(), VideoEditFragment.this.editViews.chartStamp.getBottom()});
                            stampChartModel.bitmap = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), R.drawable.video_publisher_chart_transparent_underline);
                            ShortVideoEditSaveInfo.getInstance().stampChart = stampChartModel;
                            if (VideoEditFragment.this.editHelper != null) {
                                VideoEditFragment.this.editHelper.applyStampChart();
                            }
                        }
                    });
                    // This call runs right after the post is queued, so the publisher can open
                    // before the posted stamp work has run.
                    openPublisher();
                    return;
                }
                return;
            case R.id.btnClose:
                OpLog.forKey("Ca").setAction("Ik").commit();
                // Closing goes through the host's goBack, and the check skips this when the
                // fragment has no host.
                if (getHostActivity() != null) {
                    getHostActivity().goBack();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Creates the sticker renderer with an empty parameter, reads the face-detection flag from the
     * arguments and creates the MusicPlayer used by the music dialog and onResume.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mActivity = getHostActivity();
        this.dyStickers = new DyStickers(this.mActivity, false);
        DyStickersParam param = new DyStickersParam("");
        this.dyStickers.setParam(param);
        // The argument key is spelled "haveFaceDect", and openPublisher writes the same key back.
        this.haveFaceDetect = this.args.getBoolean("haveFaceDect", false);
        this.musicPlayer = new MusicPlayer(RenrenApplication.getContext());
    }

    /**
     * Inflates the editor layout without a parent, attaches the loading view and resets
     * allowComment to true for the new session, which leaves the player unmuted after reset.
     */
    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mActivity = getHostActivity();
        this.mActivity.getWindow().setSoftInputMode(18);
        this.mActivity.getWindow().setBackgroundDrawable(null);
        this.rootView = (FrameLayout) layoutInflater.inflate(R.layout.video_preditor_layout, (ViewGroup) null, false);
        attachLoadingView(this.rootView, false);
        ShortVideoEditSaveInfo.getInstance().allowComment = true;
        return this.rootView;
    }

    /**
     * Releases the player, stops any pool tasks with shutdownNow and releases the edit helper.
     * After this, getThreadPool returns null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.playManager != null) {
            this.playManager.release();
        }
        if (this.pool != null && !this.pool.isShutdown()) {
            this.pool.shutdownNow();
        }
        if (this.editHelper != null) {
            this.editHelper.release();
        }
    }

    /**
     * Releases the shared StickerChartLoader instance when the view goes away.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        StickerChartLoader.INSTANCE.release();
    }

    /**
     * Back first closes an open edit panel; only with none open does it leave the editor.
     */
    private boolean handleBackKey() {
        if (this.editHelper != null && this.editHelper.panelManager != null
                && this.editHelper.panelManager.getCurrentPanel() != VideoEditHelper.PANEL_NONE) {
            this.editHelper.showPanel(VideoEditHelper.PANEL_NONE);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // For key code 4, an open panel consumes the event. Otherwise the key goes to the base
        // fragment.
        if (i == 4 && handleBackKey()) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Music stops in the background. The video itself is paused in onStop.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.musicPlayer.stop();
    }

    /**
     * Playback resumes whenever a player exists. A positive currentEffect in the shared save info
     * restarts that music segment and applies the mute rule that resetCallback uses.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.playManager != null) {
            this.playManager.play();
        }
        int i = ShortVideoEditSaveInfo.getInstance().currentEffect;
        if (i > 0) {
            this.playManager.setPlayerInfoNotify(VideoMusicChooseDialog.createPlayerInfoNotify(this.musicPlayer));
            VideoMusicChooseDialog.playMusicSegment(this.musicPlayer, i);
            this.playManager.setMute(ShortVideoEditSaveInfo.getInstance().allowComment ? false : true);
        }
    }

    /**
     * Pauses the video without releasing it, so onResume can continue from the paused state.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (this.playManager != null) {
            this.playManager.pauseVideo();
        }
    }

    /**
     * Runs setup in order: arguments, view binding, ratio selection, upload preparation, layout,
     * listeners and finally the recorder-only player. Each step depends on fields set by the steps
     * before it.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        setTitleBarShown(false);
        Bundle bundle2 = this.args;
        this.filterType = FilterDataHelper.getInstance().findFilterTypeByName(bundle2.getString("mType"));
        this.source = bundle2.getString("source", UPLOAD_SOURCE);
        this.recorderMode = bundle2.getInt("recorderMode", EXTRA_RECODER_MODE_MOVIE);
        this.videoResolution = bundle2.getDouble("videoResolution", DEFAULT_RESOLUTION);
        this.fromPublisher = Boolean.valueOf(bundle2.getBoolean("from", false));
        this.gpuImageView = (GPUImageView) this.rootView.findViewById(R.id.gpuimage);
        this.btnTrim = (TextView) this.rootView.findViewById(R.id.btnTrim);
        this.btnMusic = (TextView) this.rootView.findViewById(R.id.btnMusic);
        this.btnEffect = (TextView) this.rootView.findViewById(R.id.btnEffect);
        this.tvMovieMode = (TextView) this.rootView.findViewById(R.id.movie_mode);
        this.btnCover = (TextView) this.rootView.findViewById(R.id.btnCover);
        this.btnClose = (ImageView) this.rootView.findViewById(R.id.btnClose);
        this.btnChart = (ImageView) this.rootView.findViewById(R.id.btnChart);
        this.chartLayout = (RelativeLayout) this.rootView.findViewById(R.id.chartlayout);
        this.editViews.chartLayout = this.chartLayout;
        this.editViews.seekBarBlank = this.rootView.findViewById(R.id.video_seek_bar_blank);
        this.editViews.trimLayout = this.rootView.findViewById(R.id.ll_video_trim);
        this.editViews.trimResetView = this.rootView.findViewById(R.id.iv_trim_reset);
        this.editViews.trimConfirmView = this.rootView.findViewById(R.id.iv_trim_confirm);
        this.rootView.findViewById(R.id.vg_stickers_fast_select);
        this.editViews.admireRoot = (FrameLayout) this.rootView.findViewById(R.id.canvas_admire_root);
        this.editViews.clickLayer = (VideoClickLayerView) this.rootView.findViewById(R.id.canvas_admire_extre_click_layer);
        this.rootView.findViewById(R.id.text_edit_bar_height);
        this.editViews.admireRoot.setVisibility(View.GONE);
        this.editViews.chartTip = (TextView) this.rootView.findViewById(R.id.chart_config_tip);
        this.editViews.chartApng = (SimpleApngSurfaceView) this.rootView.findViewById(R.id.chart_config_apng);
        this.editViews.chartBoxTop = (FrameLayout) this.rootView.findViewById(R.id.config_chart_box_top);
        ChartControlBox.bind(this.editViews.chartBoxTop);
        this.editViews.chartStamp = (ImageView) this.rootView.findViewById(R.id.config_chart_stamp);
        this.editViews.chartBoxMaxSize = (FrameLayout) this.rootView.findViewById(R.id.config_chart_max_size);
        ChartControlBox.bind(this.editViews.chartBoxMaxSize);
        this.editViews.rootView = this.rootView;
        this.editViews.overlayLayout = this.chartLayout;
        this.mergeWaitDialog = MergeVideoWaitDialog.createWithOptions(this.mActivity, R.string.video_publisher_mergeing, null, false);
        // For recorder input, mode 0 forces DEFAULT_RESOLUTION over any passed ratio, and any
        // other mode forces MOVIE_RESOLUTION.
        if (this.source.equals(RECORDER_SOURCE)) {
            OpLog.forKey("Ca").setAction("Ma").commit();
            OpLog.forKey("Ca").setAction("Hg").setExtra("recorder").commit();
            if (this.recorderMode == EXTRA_RECODER_MODE_MOVIE) {
                this.videoResolution = DEFAULT_RESOLUTION;
            } else {
                OpLog.forKey("Ca").setAction("Hg").setExtra("movie").commit();
                this.videoResolution = MOVIE_RESOLUTION;
            }
            ShortVideoEditSaveInfo.getInstance().autoPlay = true;
        } else {
            OpLog.forKey("Ca").setAction("Hg").setExtra("upload").commit();
            ShortVideoEditSaveInfo.getInstance().autoPlay = false;
            if (this.recorderMode != EXTRA_RECODER_MODE_MOVIE) {
                OpLog.forKey("Ca").setAction("Hg").setExtra("movie").commit();
                this.videoResolution = MOVIE_RESOLUTION;
                // Target dimensions are computed only for non-zero upload modes with positive
                // source sizes, so a 1280 height and 720 width give dstHeight 404 and dstWidth
                // 720.
                int i = this.args.getInt("srcHeight", 0);
                int i2 = this.args.getInt("srcWidth", 0);
                if (i > 0 && i2 > 0) {
                    int i3 = (int) (i * this.videoResolution);
                    if (i3 > i2) {
                        i = (int) (i2 / this.videoResolution);
                    } else {
                        i2 = i3;
                    }
                    int iAlignTo4 = alignTo4(i);
                    int iAlignTo42 = alignTo4(i2);
                    this.args.putInt("dstHeight", iAlignTo4);
                    this.args.putInt("dstWidth", iAlignTo42);
                }
            }
        }
        ShortVideoEditSaveInfo.getInstance().frameRate = this.videoResolution;
        // From here on, an upload waits behind the loading view, and its player is built later by
        // initPlayManagerAsync.
        if (!this.source.equals(RECORDER_SOURCE)) {
            showLoadingView();
            new UploadVideoPreparemaentHelper(this.args, this).prepare();
        }
        if (this.recorderMode == EXTRA_RECODER_MODE_MOVIE) {
            this.tvMovieMode.setVisibility(View.GONE);
        } else {
            this.tvMovieMode.setVisibility(View.VISIBLE);
        }
        int i4 = Variables.screenHeightForPortrait;
        int i5 = Variables.screenWidthForPortrait;
        int i6;
        // The preview is full screen width, with its height capped so that height × ratio fits the
        // width. This is the sizing that updateLayoutSize performs.
        if ((int) (i4 * this.videoResolution) > i5) {
            i6 = (int) (i5 / this.videoResolution);
        } else {
            i6 = i4;
        }
        this.topPadding = (int) this.mActivity.getResources().getDimension(R.dimen.video_edit_layout_video_panel_top_y);
        this.bottomPadding = (int) this.mActivity.getResources().getDimension(R.dimen.video_edit_layout_seekbar_height);
        int i8 = 0;
        int i9 = 0;
        if (i4 - i6 > 0) {
            // The spare height is split evenly and the paddings are added back, so the preview
            // sits centred between the top panel and the seek bar.
            int i12 = (((i4 - this.topPadding) - this.bottomPadding) - i6) >> 1;
            i9 = this.topPadding + i12;
            i8 = i12 + this.bottomPadding;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.gpuImageView.getLayoutParams();
        layoutParams.height = i6;
        layoutParams.width = i5;
        layoutParams.topMargin = i9;
        layoutParams.bottomMargin = i8;
        this.gpuImageView.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.chartLayout.getLayoutParams();
        layoutParams2.height = layoutParams.height;
        layoutParams2.width = layoutParams.width;
        layoutParams2.topMargin = layoutParams.topMargin;
        layoutParams2.bottomMargin = layoutParams.bottomMargin;
        this.chartLayout.setLayoutParams(layoutParams2);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.editViews.clickLayer.getLayoutParams();
        layoutParams3.height = Variables.screenHeightForPortrait;
        layoutParams3.width = Variables.screenWidthForPortrait;
        layoutParams3.topMargin = 0;
        layoutParams3.bottomMargin = 0;
        this.editViews.clickLayer.setLayoutParams(layoutParams3);
        this.videoConfig.videoSize = new int[]{i5, i6};
        this.btnClose.setOnClickListener(this);
        this.btnChart.setOnClickListener(this);
        this.btnCover.setOnClickListener(this);
        // Tapping outside a visible chart box closes it, and the top box is chosen first when both
        // are visible.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                FrameLayout frameLayout = null;
                if (VideoEditFragment.this.editViews.chartBoxTop.getVisibility() == View.VISIBLE) {
                    frameLayout = VideoEditFragment.this.editViews.chartBoxTop;
                } else if (VideoEditFragment.this.editViews.chartBoxMaxSize.getVisibility() == View.VISIBLE) {
                    frameLayout = VideoEditFragment.this.editViews.chartBoxMaxSize;
                }
                if (frameLayout != null) {
                    ChartControlBox chartControlBoxFrom = ChartControlBox.from(frameLayout);
                    if (chartControlBoxFrom != null) {
                        chartControlBoxFrom.hide();
                    }
                }
            }
        });
        // Recorder input is ready as it stands, so the player, seek bar, edit helper and crop
        // listener are built in this same pass in the order that initPlayManagerAsync also uses.
        if (this.source.equals(RECORDER_SOURCE)) {
            this.playManager = new ShortVideoPlayManager(this.mActivity, this.gpuImageView, this.args, FFMpegManager.STATE_NONE);
            bindSeekBar();
            this.playManager.init();
            initEditHelper();
            this.playManager.setProgressListener(this.editHelper.timeCropManager);
        }
    }

    /**
     * Asks the platform media scanner to index the composed file so it appears in the media store.
     * The completion callback does nothing with its result.
     */
    public final void scanMediaFile(String str) {
        MediaScannerConnection.scanFile(getHostActivity().getApplicationContext(), new String[]{str}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String str2, Uri uri) {
                new StringBuilder("Scanned ").append(str2).append(":");
                new StringBuilder("-> uri=").append(uri);
            }
        });
    }

    /**
     * Forwards each compose progress value to the dialog, and the value is dropped when the dialog
     * is not showing.
     */
    @Override
    public final void onComposeProgress(int i) {
        setProgress(i);
    }
}
