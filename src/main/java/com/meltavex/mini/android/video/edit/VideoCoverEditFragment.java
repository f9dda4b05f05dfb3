/*
 * Runs the cover-editing screen for a merged short video. It shows a GPU preview with a sticker
 * overlay, a sticker picker and a frame strip, then hands playback to
 * ShortVideoPlayManagerForMerge and frame selection to VideoCoverSelectManager. onCreateView
 * builds the root view and the wait dialog; onViewCreated must then run initView before
 * adjustPreviewLayout and init, because both use the views that initView looks up. The right title
 * button submits the sticker text, and resetCoverSelection then asks the play manager to generate
 * the cover with this fragment as its CoverGenerateListener. The listener callbacks drive the wait
 * dialog and return the cover path to the hosting activity as a result.
 */
package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.shortvideo.ui.components.HorizontalListView;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.edit.coversticker.CoverStickerLayer;
import com.meltavex.mini.android.video.edit.coversticker.CoverStickerListAdapter;
import com.meltavex.mini.android.video.edit.view.CoverSelectView;
import com.meltavex.mini.android.video.edit.view.MergeVideoWaitDialog;
import com.meltavex.mini.android.video.editvideoplayer.CoverGenerateListener;
import com.meltavex.mini.android.video.editvideoplayer.GPUImageView;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManagerForMerge;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoCoverEditFragment extends BaseFragment implements
        CoverGenerateListener {

    /**
     * Request code used by launch; onGenerateFinished returns its result under the same value,
     * 6481.
     */
    private static int requestCode = 6481;

    /**
     * Posts its work to the UI thread, where it dismisses the dialog and stores the sticker
     * layer's first text as the title. It returns ShortVideoEditSaveInfo.filePath under the extra
     * short_video_cover_path, and finishes the activity only when the activity is a BaseActivity.
     * The shared info is marked enabled and the second text is logged in either case.
     */
    @Override
    public final void onGenerateFinished() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                ShortVideoEditSaveInfo.getInstance().title = stickerLayer.getText(1);
                String coverPath = ShortVideoEditSaveInfo.getInstance().filePath;
                Intent intent = new Intent();
                intent.putExtra("short_video_cover_path", coverPath);
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).setResultAndFinish(6481,
                            Activity.RESULT_OK, intent);
                }

                ShortVideoEditSaveInfo.getInstance().enabled = true;
                OpLog.forKey("Ca").secondKey("Ij").setExtra(stickerLayer.getText(2)).commit();
            }
        });
    }

    /**
     * Opens the wait dialog when a generation run begins; if the dialog is already visible, it is
     * left alone rather than shown again.
     */
    @Override
    public final void start() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null && !waitDialog.isShowing()) {
                    waitDialog.setMergeInfoPrefix("生成中");
                    waitDialog.show();
                }
            }
        });

    }

    /**
     * Each progress update re-shows the dialog if it was dismissed, then refreshes its label and
     * value on the UI thread.
     */
    @Override
    public final void onProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null) {
                    if (!waitDialog.isShowing()) {
                        waitDialog.show();
                    }
                    waitDialog.setMergeInfoPrefix("生成中");
                    waitDialog.setProgress(progress);
                }
            }
        });

    }

    private View rootView;
    private GPUImageView previewView;
    /**
     * Created in onCreateView and used by the three generation callbacks above.
     */
    MergeVideoWaitDialog waitDialog;
    private ShortVideoPlayManagerForMerge playManager;
    private VideoCoverSelectManager selectManager;
    /**
     * Overlay that holds the cover stickers; getText(1) supplies the title and getText(2) the
     * logged extra.
     */
    CoverStickerLayer stickerLayer;
    private HorizontalListView stickerListView;
    private CoverStickerListAdapter stickerAdapter;
    private LayoutInflater mInflater;
    Activity mActivity;

    /** 线程池 */
    private ExecutorService pool = Executors.newFixedThreadPool(3);
    private ImageView leftButton;
    private CoverSelectView coverSelectView;

    /**
     * Handler for the upload button in the title bar: it logs the tap, then runs uploadCover.
     */
    private View.OnClickListener titleRightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            OpLog.forKey("Ca").secondKey("Ij").thirdKey("Ab").commit();
            uploadCover();

        }
    };

    /**
     * Fits the preview between a 50dp title bar and a 170dp bottom panel, keeping the aspect ratio
     * and centering it in the space left over.
     */
    private void adjustPreviewLayout() {
        int mTitlePanelHeight = Methods.dpToPx(50);
        int mBottomPanelHeight = Methods.dpToPx(170);

        // Example: a 1920-pixel portrait screen at 3x density loses 150 and 510 pixels, leaving
        // 1260 pixels of available height.
        int availableHeight = Variables.screenHeightForPortrait - mTitlePanelHeight
                - mBottomPanelHeight;

        int screenWidth = Variables.screenWidthForPortrait;
        // frameRate is used here as width divided by height. With 1260 pixels of height and a
        // ratio of 0.5625, the preview becomes 708 wide and 1260 tall.
        double ratio = ShortVideoEditSaveInfo.getInstance().frameRate;
        int previewWidth = (int) (availableHeight * ratio);
        int previewHeight;
        //比例放不下的时候，按宽度
        if (previewWidth > screenWidth) {
            previewHeight = (int) (screenWidth / ratio);
            previewWidth = screenWidth;
        } else {
            previewHeight = availableHeight;
        }
        //剩余高度上下居中
        int spareHeight = availableHeight - previewHeight;
        int marginTop = 0;
        int marginBottom;
        // In the 1080-by-1080 case, 180 spare pixels give a top margin of 90 and a bottom margin
        // of the bottom panel plus 90; with no spare height, both margins are 0.
        if (spareHeight > 0) {
            marginTop = spareHeight >> 1;
            marginBottom = mBottomPanelHeight + marginTop;
        } else {
            marginBottom = 0;
        }
        //宽度居中
        int marginHorizontal = screenWidth - previewWidth >> 1;
        // The shift above parses as (screenWidth - previewWidth) >> 1, because shift binds more
        // loosely than subtraction; 1080 minus 708 gives 186 pixels on each side.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewView.getLayoutParams();
        layoutParams.height = previewHeight;
        layoutParams.width = previewWidth;
        layoutParams.topMargin = marginTop;
        layoutParams.bottomMargin = marginBottom;
        layoutParams.leftMargin = marginHorizontal;
        layoutParams.rightMargin = marginHorizontal;
        previewView.setLayoutParams(layoutParams);

        // The sticker layer receives the same params object, so it sits exactly over the preview.
        stickerLayer.setLayoutParams(layoutParams);
    }

    /**
     * Sends the first sticker text as the video title, then starts cover generation through
     * resetCoverSelection.
     */
    private void uploadCover() {

        String coverPath = stickerLayer.getText(1);

        // With empty text, no request is made and cover generation starts at once.
        if (TextUtils.isEmpty(coverPath)) {
            resetCoverSelection();
            return;
        }

        showProgressBar();
        ServiceProvider.submitVideoTitle(coverPath,
                new INetResponseWrapper() {
                    @Override
                    public void onSuccessResponse(INetRequest request, JsonObject response) {
                        dismissProgressBar();

                        // Only a result of 1 starts generation, posted to the UI thread; any other
                        // value shows a toast with the raw response and leaves the screen open.
                        if (response.getNum("result") == 1) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    resetCoverSelection();
                                }
                            });
                        } else {
                            Methods.showToast("Unkown Result: " + response.toString(), false);
                        }
                    }

                    @Override
                    public void onErrorResponse(INetRequest request, JsonValue response) {
                        // A failed request only hides the progress bar, so no cover is generated.
                        dismissProgressBar();
                    }
                }, false);
    }

    /**
     * Hides the sticker handles before the sticker layer is passed on as the mixer, then triggers
     * cover generation through the play manager.
     */
    final void resetCoverSelection() {
        stickerLayer.hideControls();
        selectManager.setStickerMixer(stickerLayer);
    }

    private void init() {

        // Points the player at the merged output MP4 and WAV files and marks the session as coming
        // from a merge.
        Bundle bundle = new Bundle();
        bundle.putString("videoPath", FileUtils.getOutputMp4Path());
        bundle.putString("audioPath", FileUtils.getOutputWavPath());
        bundle.putBoolean("fromMerge", true);

        playManager = new ShortVideoPlayManagerForMerge(mActivity, previewView, bundle);
        playManager.init();

        // Must run after playManager exists. The constructor hands it to the seek handler and
        // immediately queues thumbnail work on this fragment's pool.
        selectManager = new VideoCoverSelectManager(mActivity, (ViewGroup) rootView, playManager, this);

    }

    private void initView() {
        coverSelectView = (CoverSelectView) rootView.findViewById(R.id.cover_select_view);
        previewView = (GPUImageView) rootView.findViewById(R.id.video_cover_edit_previewview);

        // The sticker picker is built in code and appended to head_layout, rather than being
        // declared in the layout file.
        stickerListView = new HorizontalListView(getBaseActivity(), null, 0);
        LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.head_layout);
        ll.addView(stickerListView);
        ViewGroup.LayoutParams llp = stickerListView
                .getLayoutParams();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the list fills the width and sizes its
        // height to its items.
        llp.width = -1;
        llp.height = -2;
        stickerListView.setLayoutParams(llp);

        // The adapter also serves as the item click listener and is linked to the overlay, so
        // picking an item acts on stickerLayer.
        stickerAdapter = new CoverStickerListAdapter();
        stickerListView.setAdapter(
                stickerAdapter);
        stickerListView.setOnItemClickListener(stickerAdapter);
        stickerLayer = (CoverStickerLayer) rootView.findViewById(
                R.id.cover_sticker_layer);
        stickerAdapter.setStickerLayer(stickerLayer);
        // A tap anywhere on the root view hides the sticker editing handles.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stickerLayer.hideControls();
            }
        });

    }

    /**
     * Releases the player, then calls shutdownNow, which interrupts the thumbnail tasks; their
     * loops check the interrupt flag and stop.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (playManager != null) {
            playManager.release();
        }
        if (pool != null && !pool.isShutdown()) {
            pool.shutdownNow();
        }
    }

    /**
     * Returns null once the pool is shut down, and VideoCoverSelectManager then skips queuing
     * thumbnail work.
     */
    public final ExecutorService getExecutorPool() {
        if (pool != null && !pool.isShutdown()) {
            return pool;
        }
        return null;
    }

    /**
     * Playback resumes whenever the fragment returns to the foreground and pauses in onStop.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (playManager != null) {
            playManager.play();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (playManager != null) {
            playManager.pauseVideo();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setBackgroundColor(RenrenApplication.getContext().getResources()
                .getColor(R.color.black));
        initView();
        adjustPreviewLayout();
        init();
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        TextView v = TitleBarUtils.createTitleView(context);
        v.setText(getResources().getString(R.string.video_cover_edit_title));
        v.setTextColor(getResources().getColor(R.color.white));
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return v;
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        // The back button is created once and reused; addTitleBarNode is still called on every
        // invocation with the normal and highlighted drawables.
        if (leftButton == null) {
            leftButton = TitleBarUtils.createBackButton(context);
            leftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getBaseActivity().goBack();
                }
            });
        }
        addTitleBarNode(leftButton, R.drawable.video_cover_back, R.drawable.short_video_cover_back_highlight);
        return leftButton;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getBaseActivity();
        // The view is inflated without a parent and wrapped in a ScrollView, so the whole screen
        // can scroll on short displays.
        rootView = inflater.inflate(R.layout.short_video_cover_edit_layout, null,
                false);
        mActivity.getWindow().setBackgroundDrawable(null);
        waitDialog = MergeVideoWaitDialog.create(getBaseActivity());
        ScrollView scroller = new ScrollView(getBaseActivity());
        scroller.addView(rootView);
        // fillViewport stretches the content to at least the viewport's height when it is shorter.
        scroller.setFillViewport(true);
        return scroller;
    }

    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        TextView v = TitleBarUtils.createTextButton(context, getResources().getString(R.string.video_upload));
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        v.setOnClickListener(titleRightClickListener);
        return v;
    }

    /**
     * Opens this fragment in NoHardwareAcceleratedActivity and expects a result under the static
     * requestCode.
     */
    public static void launch(Context context, Bundle bundle, int requestCode) {
        NoHardwareAcceleratedActivity.startFragmentForResult(context, VideoCoverEditFragment.class, null, VideoCoverEditFragment.requestCode);
    }

}
