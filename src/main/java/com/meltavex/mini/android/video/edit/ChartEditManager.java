/*
 * Runs the sticker picker of the video editor. It requests a sticker list, pages the items into
 * grids of pageSize inside a ViewPager, and downloads a picked item's resource when needed. The
 * item is then shown over the video, either in a draggable sticker container (type 2) or as an
 * animated image in a draggable image container (type 1). Grid taps go through selectChart and
 * then updateSelection: a tap on a new item applies it and reports it to the confirm listener,
 * while a tap on the current item slides in an option panel. Both touch listeners and saveBounds
 * write the shared bounds array, which getBounds hands out. The constructor only builds views and
 * animators; init must be called to load data and attach the drag and control-box listeners.
 */
package com.meltavex.mini.android.video.edit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.util.DyStickersParam;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.DownloadBackgroundManager;
import com.meltavex.mini.android.chat.OnBackgroundDownloadListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.edit.util.StickerChartLoadCallback;
import com.meltavex.mini.android.video.edit.util.StickerChartLoader;
import com.meltavex.mini.android.video.edit.util.StickerChartUtil;
import com.meltavex.mini.android.video.entity.ChartItem;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.android.view.apng.imageaware.ApngItem;
import com.meltavex.mini.android.view.apng.imageaware.SimpleApngSurfaceView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Chart types: 2 is a sticker, 1 is an animated (apng) image.
 */
public class ChartEditManager implements View.OnClickListener {
    /**
     * Length in milliseconds of both panel slide animations.
     */
    private static final int ANIMATION_DURATION = 700;
    private static String DEFAULT_IMAGE_PATH = "assets://christmasanim/test.png";
    private String TAG;
    /**
     * Rectangle of the visible chart container as left, top, right, bottom in the container's
     * coordinates. Both touch listeners and saveBounds write it, resetBounds zeroes it, and
     * getBounds returns this same array.
     */
    int[] bounds;
    /**
     * Adapter of the page that received the last grid tap. Its items' alignUp flags are cleared
     * when another page is tapped or the selection is cleared.
     */
    ChartGridViewAdapter selectedAdapter;
    ChartEditManager$ITextChartOnclick textChartListener;
    /**
     * Set by any touch on either container. Once it is true, saveBounds leaves bounds alone
     * because the touch listeners already recorded the dragged position.
     */
    boolean hasMoved;
    LayoutInflater inflater;
    TextView downloadAllButton;
    View chartListView;
    /**
     * Every item parsed from the server list, in response order; loadData slices it into pages.
     */
    List<ChartItem> chartItems = new ArrayList<>();
    private TextView editButton;
    private View tagView;
    private TextView titleText;
    private ImageView topbarCloseView;
    ViewPager mPager;
    LinearLayout indicatorLayout;
    /**
     * Number of grid pages: the item count divided by pageSize, rounded up, as computed in
     * loadData.
     */
    int pageCount;
    List<View> pageViews = new ArrayList<>();
    List<ChartGridViewAdapter> adapters = new ArrayList<>();
    ChartTimeEditManager timeEditManager;
    /**
     * Item last passed to updateSelection. A reference comparison with it decides whether a tap
     * applies a new chart or opens the panel for the current one; clearSelection sets it to null.
     */
    ChartItem currentItem;
    IChartSelectedConfirmOnClick confirmListener;
    Activity mActivity;
    private IEditTitleOnClick editTitleListener;

    private View chartPanel;
    int pageSize = 12;
    /**
     * Index of the page whose indicator dot is drawn as on; onPageSelected uses it to switch that
     * dot off.
     */
    int curIndex = 0;
    /**
     * Set true when a list response is handled on the UI thread and reset to false on an error
     * response; init requests the list only while this is false.
     */
    boolean isLoading = false;
    private View rootView;
    private SimpleApngSurfaceView apngView;
    private FrameLayout imageContainer;
    View containerView;
    private View stickerContainer;

    /**
     * Slides the option panel in from the right edge; hideAnimator below slides it back out.
     */
    private ValueAnimator showAnimator;
    ValueAnimator hideAnimator;

    /**
     * Title bar of the option panel. Back and confirm both return to the list, and confirm also
     * forwards the time editor's selected value to onIndexSelected.
     */
    private IEditTitleOnClick titleClickListener = new IEditTitleOnClick() {

        @Override
        public final void onBackClick() {
            showChartList();
        }

        @Override
        public final void onConfirmClick() {
            showChartList();
            if (confirmListener != null) {
                int seconds = timeEditManager.getSelectedValue();
                confirmListener.onIndexSelected(seconds);
            }
        }
    };

    /**
     * Drags the image container inside containerView. Each move shifts the view by the raw pointer
     * travel since the previous event and clamps it to the container. The recover listener gets
     * false when a press starts, and true on release and after each move.
     */
    private View.OnTouchListener panelTouchListener = new View.OnTouchListener() {
        private int lastRawX;
        private int lastRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Set before the action is examined, so even a plain press stops saveBounds from
            // overwriting bounds.
            ChartEditManager.this.hasMoved = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastRawX = (int) event.getRawX();
                    this.lastRawY = (int) event.getRawY();
                    // Seeds bounds with the current place, so the array is valid even if no move
                    // follows the press.
                    bounds[0] = v.getLeft();
                    bounds[1] = v.getTop();
                    bounds[2] = v.getRight();
                    bounds[3] = v.getBottom();
                    if (recoverListener != null) {
                        recoverListener.onRecoverChanged(false);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (recoverListener != null) {
                        recoverListener.onRecoverChanged(true);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates do not shift while the view moves under the finger,
                    // so the difference from the last event is the real finger travel.
                    int dx = (int) event.getRawX() - this.lastRawX;
                    int dy = (int) event.getRawY() - this.lastRawY;

                    int l = v.getLeft() + dx;
                    int b = v.getBottom() + dy;
                    int r = v.getRight() + dx;
                    int t = v.getTop() + dy;

                    // 下面判断移动是否超出屏幕
                    if (l < 0) {
                        l = 0;
                        r = l + v.getWidth();
                    }
                    // Each edge is clamped in turn, and the opposite edge is recomputed from the
                    // view size so the size stays the same. Example: container width 1080, view
                    // width 200 and a new left of 950 give a right of 1150, which is clamped to
                    // 1080 with left 880.
                    if (r > containerView.getWidth()) {
                        r = containerView.getWidth();
                        l = r - v.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + v.getHeight();
                    }
                    if (b > containerView.getHeight()) {
                        b = containerView.getHeight();
                        t = b - v.getHeight();
                    }
                    bounds[0] = l;
                    bounds[1] = t;
                    bounds[2] = r;
                    bounds[3] = b;

                    // Places the view directly by its edges; its layout params are not changed.
                    v.layout(l, t, r, b);
                    // Becomes the baseline for the next move's delta.
                    this.lastRawX = (int) event.getRawX();
                    this.lastRawY = (int) event.getRawY();
                    if (recoverListener != null) {
                        recoverListener.onRecoverChanged(true);
                    }
            }
            return true;
        }
    };
    ChartEditManager$INeedRecoverListener recoverListener;

    /**
     * Drags the sticker container the same way. A release at the exact press position is also
     * treated as a tap, which opens text editing through textChartListener.
     */
    private View.OnTouchListener stickerTouchListener = new View.OnTouchListener() {
        private int lastRawX;
        private int lastRawY;
        private int downRawX;
        private int downRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ChartEditManager.this.hasMoved = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (recoverListener != null) {
                        recoverListener.onRecoverChanged(true);
                    }
                    this.lastRawX = (int) event.getRawX();
                    this.lastRawY = (int) event.getRawY();
                    // The press position is kept apart from lastRaw, which follows every move, so
                    // that UP can measure the net travel since the press.
                    this.downRawX = this.lastRawX;
                    this.downRawY = this.lastRawY;
                    bounds[0] = v.getLeft();
                    bounds[1] = v.getTop();
                    bounds[2] = v.getRight();
                    bounds[3] = v.getBottom();
                    return true;

                case MotionEvent.ACTION_UP:
                    int dx = (int) event.getRawX() - this.downRawX;
                    int dy = (int) event.getRawY() - this.downRawY;
                    // Only zero net travel counts as a tap, so a drag that ends on its starting
                    // pixel also counts.
                    if (dx == 0 && dy == 0 && textChartListener != null) {
                        textChartListener.onTextChartClick();
                    }
                    if (recoverListener != null) {
                        recoverListener.onRecoverChanged(true);
                    }
                    return true;

                case MotionEvent.ACTION_MOVE:

                    dx = (int) event.getRawX() - this.lastRawX;
                    dy = (int) event.getRawY() - this.lastRawY;
                    // A move event with no travel skips the clamping, relayout and notification.
                    if (dx == 0 && dy == 0) {
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                        return true;
                    }

                    int l = v.getLeft() + dx;
                    int t = v.getTop() + dy;
                    int r = v.getRight() + dx;
                    int b = v.getBottom() + dy;

                    // 下面判断移动是否超出屏幕
                    if (l < 0) {
                        l = 0;
                        r = l + v.getWidth();
                    }
                    if (r > containerView.getWidth()) {
                        r = containerView.getWidth();
                        l = r - v.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + v.getHeight();
                    }
                    if (b > containerView.getHeight()) {
                        b = containerView.getHeight();
                        t = b - v.getHeight();
                    }
                    bounds[0] = l;
                    bounds[1] = t;
                    bounds[2] = r;
                    bounds[3] = b;
                    new StringBuilder().append("left:").append(l)
                            .append(",").append("top:").append(t)
                            .append(",").append("right:").append(r)
                            .append(",").append("bottom:").append(b);

                    // Places the view directly at the clamped edges, then updates the baseline for
                    // the next move.
                    v.layout(l, t, r, b);
                    if (recoverListener != null) {
                        recoverListener.onRecoverChanged(true);
                    }
                    this.lastRawX = (int) event.getRawX();
                    this.lastRawY = (int) event.getRawY();
                    break;
            }
            return true;
        }
    };


    /**
     * Takes the overlay views from views and looks up the list, panel, pager and top-bar widgets
     * inside the chart layout. It then builds the panel animators and the time editor. It loads no
     * data and attaches no drag listeners; init does that.
     */
    public ChartEditManager(VideoEditHelper.VideoEditViews views,
                            Activity activity,
                            IEditTitleOnClick titleOnClick,
                            IChartSelectedConfirmOnClick confirmClick) {
        this.hasMoved = false;
        this.bounds = new int[4];
        this.mActivity = activity;
        this.rootView = views.chartLayout;
        this.editTitleListener = titleOnClick;
        this.confirmListener = confirmClick;
        this.apngView = views.apngSurfaceView;
        this.imageContainer = views.apngContainer;
        this.containerView = views.chartContainer;
        this.stickerContainer = views.stickerContainer;
        this.inflater = LayoutInflater.from(this.mActivity);
        this.chartListView = this.rootView.findViewById(R.id.video_edit_chart_list);
        this.chartPanel = this.rootView.findViewById(R.id.video_edit_chart_option_panel_container);
        this.tagView = this.chartPanel.findViewById(R.id.chart_option_tag);
        this.titleText = (TextView) this.chartPanel.findViewById(R.id.chart_option_title_hint);
        this.editButton = (TextView) this.chartPanel.findViewById(R.id.btn_og_chart_edit);
        this.mPager = (ViewPager) this.rootView.findViewById(R.id.video_edit_chart_pager);
        this.indicatorLayout = (LinearLayout) this.rootView.findViewById(R.id.indicator_layout);
        ImageView video_template_topbar_close = (ImageView) this.rootView.findViewById(R.id.video_template_topbar_close);
        TextView video_edit_topbar_title_text = (TextView) this.rootView.findViewById(R.id.video_edit_topbar_title_text);
        TextView video_edit_topbar_confirm = (TextView) this.rootView.findViewById(R.id.video_edit_topbar_confirm);
        this.downloadAllButton = (TextView) this.rootView.findViewById(R.id.btn_download_all);
        // The close button is hidden; confirm and download-all clicks go to onClick.
        video_template_topbar_close.setVisibility(View.GONE);
        video_edit_topbar_title_text.setText("贴纸");
        this.downloadAllButton.setText("全部下载");
        video_edit_topbar_confirm.setOnClickListener(this);
        this.downloadAllButton.setOnClickListener(this);
        // The portrait screen width is the off-screen offset, so the panel slides between just
        // past the right edge and its laid-out place.
        final int pw = Variables.screenWidthForPortrait;
        this.showAnimator = ObjectAnimator.ofFloat(this.chartPanel, "translationX", pw, 0f);
        this.hideAnimator = ObjectAnimator.ofFloat(this.chartPanel, "translationX", 0f, pw);
        this.showAnimator.setDuration(ANIMATION_DURATION);
        this.hideAnimator.setDuration(ANIMATION_DURATION);
        // Once the panel has fully slid in, the list under it is hidden; showChartList makes the
        // list visible again before sliding the panel out.
        this.showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (chartListView.getVisibility() == View.VISIBLE) {
                    chartListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        // The time editor lives in the panel and reports back and confirm through
        // titleClickListener.
        this.timeEditManager = new ChartTimeEditManager(this.chartPanel,
                this.mActivity,
                this.titleClickListener);
        this.timeEditManager.init();

    }

    /**
     * Sends the same list request as init and handles the response the same way.
     */
    private void loadChartsFromServer() {
        ServiceProvider.getStickerList(1, 0,
                100, false, new INetResponseWrapper() {
                    @Override
                    public final void onSuccessResponse(INetRequest req,
                                                    final JsonObject json) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoading = true;
                                JsonArray arr = json
                                        .getJsonArray("sticker_list");
                                if (arr == null
                                        || arr.size() <= 0) {
                                    loadData();
                                    return;
                                }
                                for (int i = 0, size = arr
                                        .size(); i < size; ++i) {
                                    ChartItem item = ChartItem
                                            .fromJson((JsonObject) arr
                                                    .get(i));
                                    if (item != null) {
                                        chartItems.add(item);
                                    }
                                }
                                loadData();
                            }
                        });

                    }

                    @Override
                    public final void onErrorResponse(INetRequest arg0,
                                                    JsonValue arg1) {
                        super.onErrorResponse(arg0, arg1);
                        ChartEditManager.this.isLoading = false;
                    }
                });

    }

    /**
     * Wires the same drag, click and toggle listeners that init attaches after its request.
     */
    private void bindListeners() {
        this.imageContainer.setOnTouchListener(this.panelTouchListener);
        this.stickerContainer.setOnTouchListener(this.stickerTouchListener);
        ChartControlBox.from(this.stickerContainer).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textChartListener != null) {
                    textChartListener.onTextChartClick();
                }
            }
        });
        final ChartItem item = new ChartItem();
        item.type = 0;
        View.OnClickListener toggleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChartEditManager.this.updateSelection(item);
			}
		};
        ChartControlBox.from(this.imageContainer).setToggleClickListener(toggleClick);
        ChartControlBox.from(this.stickerContainer).setToggleClickListener(toggleClick);
    }

	/**
	 * Makes sure the item's resource is on the device before it is applied. Type 2 loads through
	 * StickerChartLoader, type 1 downloads an "ang" file in the background, and any other type is
	 * applied at once. The adapter may be null; when set, it gets download-state updates per url.
	 * With fromBatch true, resources are fetched but the selection never changes.
	 */
	final void selectChart(final ChartItem item, final ChartGridViewAdapter adapter, final boolean fromBatch) {
		if(item.type == 2) {
            StickerChartLoader.INSTANCE.load(item.androidPlayUrl, new StickerChartLoadCallback() {
                @Override
                public void onLoadSuccess(final String url, DyStickersParam param) {
                    // The UI work for a finished load is posted to the application handler instead
                    // of running inside the loader callback.
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(adapter != null) {
                                // The adapter's state for this url gets the flags false, true
                                // here; the start callback passes true, false and the failure
                                // callback passes false, false.
                                adapter.updateDownloadState(url, false, true);
                            }
                            // The url check keeps a callback for another url from selecting this
                            // item. Batch mode skips selection, so download-all does not apply
                            // each item in turn.
                            if(url.equals(item.androidPlayUrl)
                                    && !fromBatch) {
                                ChartEditManager.this.updateSelection(item);
                            }
                        }
                    });
                }

                @Override
                public void onLoadStart(String url) {
                    if(adapter != null) {
                        adapter.updateDownloadState(url, true, false);
                    }
                }

                @Override
                public void onLoadFailed(String url) {
                    if(adapter != null) {
                        adapter.updateDownloadState(url, false, false);
                    }
                    Methods.showToast("贴纸下载失败，请重试", false);
                }
            });
		} else if(item.type == 1){
            DownloadBackgroundBaseInfo info = new DownloadBackgroundBaseInfo();
            info.url = item.androidPlayUrl;
            // Type 1 resources are cached as files keyed by the url with the "ang" suffix. When
            // that file already exists, no download starts.
            if (!FileUtils.tuneFileExists(info.url, "ang")) {
                // A fresh unique path is chosen as the download target.
                info.savePath = FileUtils.getUniqueTuneFilePath(info.url, "ang");
                // A download already in flight for this info is not started a second time.
                boolean isDownloading = DownloadBackgroundManager.getInstance().isDownloading(info);
                if (!isDownloading) {
                    DownloadBackgroundManager.getInstance().startDownload(info,
                            new OnBackgroundDownloadListener() {
                                @Override
                                public void onDownloadProgress(DownloadBackgroundBaseInfo baseInfo) {
                                    if(adapter != null) {
                                        adapter.updateDownloadState(baseInfo.url, false, false);
                                    }
                                    Methods.logInfo("ChartEditManager", "下载短视频贴图失败");
                                }

                                @Override
                                public void onDownloadPercent(int percent) {

                                }

                                @Override
                                public void onDownloadFailed(final DownloadBackgroundBaseInfo baseInfo) {
                                    RenrenApplication.getApplicationHandler().post(
                                            new Runnable() {

                                                @Override
                                                public void run() {
                                                    Methods.logInfo("ChartEditManager", "下载短视频贴图成功");
                                                    File file = FileUtils.moveToTuneFile(
                                                            new File(baseInfo.savePath),
                                                            baseInfo.url, "ang");
                                                    if (file != null) {
                                                        item.extraInfo = FileUtils
                                                                .getTuneFilePath(baseInfo.url,
                                                                        "ang");
                                                        if(adapter != null) {
                                                            adapter.updateDownloadState(baseInfo.url, false,true);
                                                        }
                                                        if(baseInfo.url.equals(item.androidPlayUrl)
                                                                && !fromBatch) {
                                                            ChartEditManager.this.updateSelection(item);
                                                        }
                                                    }

                                                }
                                            });
                                }

                                @Override
                                public void onDownloadComplete(DownloadBackgroundBaseInfo baseInfo) {
                                }

                                @Override
                                public void onBackgroundStart() {
                                }
                            }, false);
                }
            } else {
                // Already cached: outside batch mode the item is applied directly, with extraInfo
                // set to the cached file's path.
                if(!fromBatch) {
                    item.extraInfo = FileUtils.getTuneFilePath(info.url, "ang");
                    this.updateSelection(item);
                }
            }
		} else {
            // Other types, such as the type 0 placeholder used by the toggle buttons, need no
            // download.
            updateSelection(item);
        }
	}

    /**
     * Applies an item in three steps. It wires the edit button, then either applies a new item or
     * opens the panel for the current one, then sets container visibility and playback by type.
     * Example: a first tap on sticker A confirms it and shows the sticker container; a second tap
     * on A slides in the option panel.
     */
    private void updateSelection(final ChartItem item) {
        if(item.type == 2) {
            // Only stickers get an edit action, which logs an event and forwards to the text chart
            // listener. Other types clear the button's listener.
            this.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpLog.forKey("Ca").withPage("Ig").withAction("Aa").send();
                    if(ChartEditManager.this.textChartListener != null) {
                        ChartEditManager.this.textChartListener.onTextChartClick();
                    }
                }
            });
        } else {
            this.editButton.setOnClickListener(null);
        }
        // This is a reference comparison, so a different ChartItem object with the same url counts
        // as a new item.
        if(this.currentItem != item) {
            if(item.type == 2) {
                // The sticker's level is set to 1 before it is handed to the confirm listener.
                item.level = 1;
                if(this.confirmListener != null) {
                    this.confirmListener.onChartConfirmed(item);
                }
            } else if(item.type == 1) {
                // An animated image is played and confirmed only when extraInfo holds its local
                // file path. Otherwise nothing is applied here, but currentItem still changes
                // below.
                if(!TextUtils.isEmpty(item.extraInfo)) {
                    ApngItem apngItem = new ApngItem();
                    apngItem.imagePath = item.extraInfo;
                    apngItem.priority = Integer.MAX_VALUE;
                    this.apngView.playApng(apngItem);
                    if(this.confirmListener != null) {
                        this.confirmListener.onChartConfirmed(item);
                    }
                }
            }
        } else {
            if(item.type == 2) {
                this.showItemPanel(item);
            } else if(item.type == 1) {
                // Reopening the current animated image also starts its playback again.
                this.showItemPanel(item);
                if(!TextUtils.isEmpty(item.extraInfo)) {
                    ApngItem apngItem = new ApngItem();
                    apngItem.imagePath = item.extraInfo;
                    apngItem.priority = Integer.MAX_VALUE;
                    this.apngView.playApng(apngItem);
                }
            }
        }
        // Recorded after the branches, so the next call compares against this item.
        this.currentItem = item;
        int type = item.type;
        // Playback is stopped for every type except the animated image.
        if(type != 1) {
            this.apngView.stopApng();
        }
        if(type == 2) {
            if(this.imageContainer.getVisibility() == View.VISIBLE) {
                this.imageContainer.setVisibility(View.GONE);
            }
            if(this.stickerContainer.getVisibility() == View.GONE) {
                this.stickerContainer.setVisibility(View.VISIBLE);
            }
        } else if(type == 1) {
            if(this.imageContainer.getVisibility() == View.GONE) {
                this.imageContainer.setVisibility(View.VISIBLE);
            }
            if(this.stickerContainer.getVisibility() == View.VISIBLE) {
                this.stickerContainer.setVisibility(View.GONE);
            }
            // The image container is centred in its parent each time an animated image is applied.
            // The cast needs the container's params to be RelativeLayout params.
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) this.imageContainer.getLayoutParams();
            rp.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.imageContainer.setLayoutParams(rp);
        } else {
            // Type 0 and any unknown type hide both containers.
            if(this.imageContainer.getVisibility() == View.VISIBLE) {
                this.imageContainer.setVisibility(View.GONE);
            }
            if(this.stickerContainer.getVisibility() == View.VISIBLE) {
                this.stickerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Performs the same playback and visibility steps as the end of updateSelection, without
     * touching currentItem or the edit button.
     */
    private void updateLayoutForType(ChartItem item) {
        int type = item.type;
        if(type != 1) {
            this.apngView.stopApng();
        }
        if(type == 2) {
            if(this.imageContainer.getVisibility() == View.VISIBLE) {
                this.imageContainer.setVisibility(View.GONE);
            }
            if(this.stickerContainer.getVisibility() == View.GONE) {
                this.stickerContainer.setVisibility(View.VISIBLE);
            }
        } else if(type == 1) {
            if(this.imageContainer.getVisibility() == View.GONE) {
                this.imageContainer.setVisibility(View.VISIBLE);
            }
            if(this.stickerContainer.getVisibility() == View.VISIBLE) {
                this.stickerContainer.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) this.imageContainer.getLayoutParams();
            rp.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.imageContainer.setLayoutParams(rp);
        } else {
            if(this.imageContainer.getVisibility() == View.VISIBLE) {
                this.imageContainer.setVisibility(View.GONE);
            }
            if(this.stickerContainer.getVisibility() == View.VISIBLE) {
                this.stickerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs selectChart in batch mode for every item on every page. Resources are fetched and the
     * adapters show their download state, but no item is applied.
     */
    private void applyAllCharts() {
        for (ChartGridViewAdapter adapter : this.adapters) {
            List<ChartItem> items = adapter.getChartItems();
            if(items != null) {
                for (final ChartItem item : items) {
                    this.selectChart(item, adapter, true);
                }
            }
        }
    }

    /**
     * The list is made visible under the panel first, then the panel slides off to the right.
     */
    private void showChartList() {
        if(this.chartListView.getVisibility() == View.GONE) {
            this.chartListView.setVisibility(View.VISIBLE);
        }
        this.hideAnimator.start();
    }

    /**
     * Adds one dot per page and marks the first as on. Each page change then switches the dot at
     * curIndex off and the new page's dot on.
     */
    final void updatePageIndicators() {
        for (int i = 0; i < this.pageCount; i++) {
            this.indicatorLayout.addView(this.inflater.inflate(R.layout.chart_indicator_item, null));
        }
        // With no pages there are no dots, so getChildAt(0) would give null; the method returns
        // before touching it and sets no page listener.
        if (this.pageCount <= 0) {
			return;
		}
		this.indicatorLayout.getChildAt(0).findViewById(R.id.indicator_item_image_container)
				.setBackgroundResource(R.drawable.video_edit_chart_item_dot_on);
		this.mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				indicatorLayout.getChildAt(ChartEditManager.this.curIndex).findViewById(R.id.indicator_item_image_container)
						.setBackgroundResource(R.drawable.video_edit_chart_item_dot_off);
				indicatorLayout.getChildAt(position).findViewById(R.id.indicator_item_image_container)
						.setBackgroundResource(R.drawable.video_edit_chart_item_dot_on);
				ChartEditManager.this.curIndex = position;
			}
		});
	}

    /**
     * The panel is made visible before the slide-in starts. The tag view is shown only for
     * stickers whose enabled flag is set.
     */
    private void showItemPanel(ChartItem item) {
        if(this.chartPanel.getVisibility() == View.GONE) {
            this.chartPanel.setVisibility(View.VISIBLE);
        }
        if(item.type == 2
                && item.enabled) {
            this.tagView.setVisibility(View.VISIBLE);
        } else {
            this.tagView.setVisibility(View.GONE);
        }
        this.showAnimator.start();
    }

    /**
     * Repeats the view lookup, top-bar setup and animator and time-editor creation done in the
     * constructor.
     */
    private void initView() {
        this.inflater = LayoutInflater.from(this.mActivity);
        this.chartListView = this.rootView.findViewById(R.id.video_edit_chart_list);
        this.chartPanel = this.rootView.findViewById(R.id.video_edit_chart_option_panel_container);
        this.tagView = this.chartPanel.findViewById(R.id.chart_option_tag);
        this.titleText = (TextView) this.chartPanel.findViewById(R.id.chart_option_title_hint);
        this.editButton = (TextView) this.chartPanel.findViewById(R.id.btn_og_chart_edit);
        this.mPager = (ViewPager) this.rootView.findViewById(R.id.video_edit_chart_pager);
        this.indicatorLayout = (LinearLayout) this.rootView.findViewById(R.id.indicator_layout);
        ImageView video_template_topbar_close = (ImageView) this.rootView.findViewById(R.id.video_template_topbar_close);
        TextView video_edit_topbar_title_text = (TextView) this.rootView.findViewById(R.id.video_edit_topbar_title_text);
        TextView video_edit_topbar_confirm = (TextView) this.rootView.findViewById(R.id.video_edit_topbar_confirm);
        this.downloadAllButton = (TextView) this.rootView.findViewById(R.id.btn_download_all);
        video_template_topbar_close.setVisibility(View.GONE);
        video_edit_topbar_title_text.setText("贴纸");
        this.downloadAllButton.setText("全部下载");
        video_edit_topbar_confirm.setOnClickListener(this);
        this.downloadAllButton.setOnClickListener(this);
        final int pw = Variables.screenWidthForPortrait;
        this.showAnimator = ObjectAnimator.ofFloat(this.chartPanel, "translationX", pw, 0f);
        this.hideAnimator = ObjectAnimator.ofFloat(this.chartPanel, "translationX", 0f, pw);
        this.showAnimator.setDuration(ANIMATION_DURATION);
        this.hideAnimator.setDuration(ANIMATION_DURATION);
        this.showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (chartListView.getVisibility() == View.VISIBLE) {
                    chartListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        this.timeEditManager = new ChartTimeEditManager(this.chartPanel,
                this.mActivity,
                this.titleClickListener);
        this.timeEditManager.init();
    }

    /**
     * Marks each item with its download and selection state and shows the download-all button when
     * anything is missing. It then builds one grid page per pageSize items and hands the pages to
     * the pager.
     */
    private void loadData() {
        boolean existUndone = false;
        for (ChartItem item : this.chartItems) {
            if(item != null) {
                // alignUp marks the item matching the current selection; alignLeft holds whether
                // its resource is already on the device.
                item.alignUp = false;
                if(item.type == 2) {
                    item.alignLeft =
                            StickerChartUtil.isChartCached(item.androidPlayUrl);
                } else if(item.type == 1) {
                    item.alignLeft =
                            FileUtils.tuneFileExists(item.androidPlayUrl, "ang");
                }
                if(!item.alignLeft) {
                    existUndone = true;
                }
                // The match is by url, so the current selection is marked even when the list holds
                // newly parsed objects.
                if(this.currentItem != null
                        && !TextUtils.isEmpty(this.currentItem.androidPlayUrl)
                        && !TextUtils.isEmpty(item.androidPlayUrl)
                        && item.androidPlayUrl.equals(this.currentItem.androidPlayUrl)) {
                    item.alignUp = true;
                }
            }
        }
        // The button is shown when at least one item's resource is missing and hidden otherwise,
        // including for an empty list.
        if (existUndone) {
            if(this.downloadAllButton.getVisibility() == View.GONE) {
                this.downloadAllButton.setVisibility(View.VISIBLE);
            }
        } else if(this.downloadAllButton.getVisibility() == View.VISIBLE) {
            this.downloadAllButton.setVisibility(View.GONE);
        }
        // The 1.0 forces floating-point division, so a remainder adds a page. Example: 25 items
        // give ceil(25 / 12.0) = 3 pages, sliced as [0,12), [12,24) and [24,25); an empty list
        // gives 0 pages.
        this.pageCount = (int) Math.ceil(this.chartItems.size() * 1.0 / this.pageSize);
        for (int i = 0; i < this.pageCount; i++) {
            GridView grid = (GridView) this.inflater.inflate(R.layout.chart_gridview, this.mPager,
                    false);
            List<ChartItem> items = this.chartItems.subList(this.pageSize * i,
                    Math.min(this.pageSize * (i + 1), this.chartItems.size()));
            // Each adapter gets its own ArrayList copied from the slice, not the subList view
            // itself.
            final ChartGridViewAdapter adapter = new ChartGridViewAdapter(this.mActivity, new ArrayList<>(
                    items));
            this.adapters.add(adapter);
            adapter.setCallBack(new ChartGridViewAdapter$SelectChartCallBack() {
                @Override
                public final void onChartSelected(ChartItem item) {
                    // 处理之前的选中状态
                    if(ChartEditManager.this.selectedAdapter != null
                            && ChartEditManager.this.selectedAdapter != adapter) {
                        // On a tap on another page, the previous page's highlight is cleared and
                        // that page is redrawn. A tap on the same page leaves its flags untouched
                        // here.
                        for (ChartItem item2 : ChartEditManager.this.selectedAdapter.getChartItems()) {
                            if(item2.alignUp) {
                                item2.alignUp = false;
                            }
                        }
                        ChartEditManager.this.selectedAdapter.notifyDataSetChanged();
                    }
                    // Recorded before selectChart, so clearSelection can find this page even while
                    // a download is still running.
                    ChartEditManager.this.selectedAdapter = adapter;
                    selectChart(item, adapter, false);
                }
            });
            grid.setAdapter(adapter);
            this.pageViews.add(grid);
        }
        // The pager shows pageViews in the order they were built.
        this.mPager.setAdapter(new ViewPagerAdapter(this.pageViews));
        this.updatePageIndicators();
    }

    private void setTitleHint(String hint) {
        this.titleText.setHint(hint);
    }

    /**
     * The listener is told false when an image-container press starts and true on releases and
     * moves.
     */
    public final void setRecoverListener(ChartEditManager$INeedRecoverListener l) {
        this.recoverListener = l;
    }

    public final void setTextChartListener(ChartEditManager$ITextChartOnclick l) {
        this.textChartListener = l;
    }

    /**
     * When nothing has been dragged since resetBounds, records the current container's rectangle,
     * so getBounds reflects its laid-out place. The sticker container is used for type 2 and the
     * image container for type 1. No other type, and no current item, leaves bounds unchanged.
     */
    public final void saveBounds() {
        if (hasMoved || currentItem == null) {
            return;
        }

        if (currentItem.type == 2) {
            if (stickerContainer != null) {
                bounds[0] = stickerContainer.getLeft();
                bounds[1] = stickerContainer.getTop();
                bounds[2] = stickerContainer.getRight();
                bounds[3] = stickerContainer.getBottom();
            }
        }

        else if (currentItem.type == 1) {
            if (imageContainer != null) {
                bounds[0] = imageContainer.getLeft();
                bounds[1] = imageContainer.getTop();
                bounds[2] = imageContainer.getRight();
                bounds[3] = imageContainer.getBottom();
            }
        }
    }

    /**
     * Returns the live array, which later drags keep changing; it is not a snapshot.
     */
    public final int[] getBounds() {
        return bounds;
    }

    /**
     * Also clears hasMoved, so the next saveBounds records the laid-out position again.
     */
    public final void resetBounds() {
        hasMoved = false;
        bounds[0] = 0;
        bounds[1] = 0;
        bounds[2] = 0;
        bounds[3] = 0;
    }

    /**
     * Drops the current item, stops playback, hides both containers and removes the highlight on
     * the selected page.
     */
    public final void clearSelection() {
        this.currentItem = null;
        this.apngView.stopApng();
        if(this.imageContainer.getVisibility() == View.VISIBLE) {
            this.imageContainer.setVisibility(View.GONE);
        }
        if(this.stickerContainer.getVisibility() == View.VISIBLE) {
            this.stickerContainer.setVisibility(View.GONE);
        }
        if (this.selectedAdapter != null) {
            for (ChartItem i : this.selectedAdapter.getChartItems()) {
                if(i.alignUp) {
                    i.alignUp = false;
                    // The adapter's clearSelection runs once for each highlighted item found.
                    this.selectedAdapter.clearSelection();
                }
            }
            this.selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does the same selection bookkeeping as clearSelection without touching playback or container
     * visibility.
     */
    public final void clearSelectionState() {
        this.currentItem = null;
        if (this.selectedAdapter != null) {
            for (ChartItem i : this.selectedAdapter.getChartItems()) {
                if (i.alignUp) {
                    i.alignUp = false;
                    this.selectedAdapter.clearSelection();
                }
            }
            this.selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * While isLoading is false, requests the list and attaches the drag, click and toggle
     * listeners. After a response has been handled, later calls skip both steps. Every call
     * returns to the list with the panel hidden.
     */
    public final void init() {
        if (!this.isLoading) {
            ServiceProvider.getStickerList(1, 0,
                    100, false, new INetResponseWrapper() {
                        @Override
                        public final void onSuccessResponse(INetRequest req,
                                                        final JsonObject json) {
                            // The response is handled on the UI thread because loadData inflates
                            // views and sets adapters.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Set at the start of handling, so later init calls neither
                                    // request again nor attach listeners again.
                                    isLoading = true;
                                    JsonArray arr = json
                                            .getJsonArray("sticker_list");
                                    // A missing or empty list still goes through loadData, which
                                    // then builds no pages and hides the download-all button.
                                    if (arr == null
                                            || arr.size() <= 0) {
                                        loadData();
                                        return;
                                    }
                                    for (int i = 0, size = arr
                                            .size(); i < size; ++i) {
                                        ChartItem item = ChartItem
                                                .fromJson((JsonObject) arr
                                                        .get(i));
                                        // Entries for which fromJson returns null are skipped.
                                        if (item != null) {
                                            chartItems.add(item);
                                        }
                                    }
                                    loadData();
                                }
                            });

                        }

                        @Override
                        public final void onErrorResponse(INetRequest arg0,
                                                        JsonValue arg1) {
                            super.onErrorResponse(arg0, arg1);
                            // After an error, the next init call sends the request again.
                            ChartEditManager.this.isLoading = false;
                        }
                    });
            this.imageContainer.setOnTouchListener(this.panelTouchListener);
            this.stickerContainer.setOnTouchListener(this.stickerTouchListener);
            ChartControlBox.from(this.stickerContainer).setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textChartListener != null) {
                        textChartListener.onTextChartClick();
                    }
                }
            });
            // Both toggle buttons share one placeholder of type 0. updateSelection treats it as no
            // chart: both containers are hidden, playback stops, the edit button's listener is
            // cleared, and the placeholder becomes currentItem.
            final ChartItem item = new ChartItem();
            item.type = 0;
            View.OnClickListener toggleClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChartEditManager.this.updateSelection(item);
                }
            };
            ChartControlBox.from(this.imageContainer).setToggleClickListener(toggleClick);
            ChartControlBox.from(this.stickerContainer).setToggleClickListener(toggleClick);
        }
        // Runs on every init call, whether or not a request was made.
        this.chartListView.setVisibility(View.VISIBLE);
        this.chartPanel.setVisibility(View.GONE);
    }

    /**
     * Routes top-bar confirm and download-all clicks; the constructor attaches only those two
     * buttons to this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_template_topbar_close:

                if (this.editTitleListener != null) {
                    this.editTitleListener.onBackClick();
                }
                break;
            case R.id.video_edit_topbar_confirm:
                if (this.editTitleListener != null) {
                    this.editTitleListener.onConfirmClick();
                }
                break;
            case R.id.btn_download_all:
                this.applyAllCharts();
                // The button is hidden right away, before any of the downloads finish.
                this.downloadAllButton.setVisibility(View.GONE);
                break;
        }
    }

    public final void setTitleText(final String titleText2) {
        this.titleText.setText(titleText2);
    }

}
