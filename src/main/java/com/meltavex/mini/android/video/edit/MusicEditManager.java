/*
 * Runs the music picker and crop panels of a short-video editor, and writes the chosen track and
 * start offset into the shared ShortVideoEditSaveInfo. init requests the music list once; the
 * reply is paged into grids of three inside a ViewPager, with a leading "no music" entry and one
 * indicator dot per page. Tapping an item previews it or stops playback. Picking an item loads it
 * and slides the crop panel in, whose confirm and back callbacks set the playback window and slide
 * it out again. onBottomViewShown snapshots the selection and onBottomViewHidden restores it
 * unless a confirm cleared the snapshot, while playerInfoNotify forwards host lifecycle events to
 * the player.
 */
package com.meltavex.mini.android.video.edit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.music.model.Music;
import com.baidu.music.model.MusicFile;
import com.baidu.music.onlinedata.MusicManager.MusicListener;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.DownloadBackgroundManager;
import com.meltavex.mini.android.chat.OnBackgroundDownloadListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.entity.MusicItem;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the click listener for the title buttons, as the music-service listener
 * (both callbacks empty) and as the bottom-panel show/hide listener.
 */
public class MusicEditManager implements View.OnClickListener, MusicListener, BottomViewShowListener {
    /**
     * Milliseconds for each slide animation of the crop panel.
     */
    private static final int ANIMATION_DURATION = 700;
    private static String TAG = MusicEditManager.class.getSimpleName();
    Activity mActivity;
    ValueAnimator showCropAnimator;
    ValueAnimator showPickerAnimator;
    LayoutInflater inflater;
    private View rootView;
    private IEditTitleOnClick titleClickListener;
    private DownloadBackgroundManager downloadManager;
    /**
     * Handed to the host through getPlayerInfoNotify; every method null-checks musicPlayer because
     * release() sets it to null, and onDestroy is what triggers that release. onReset stops
     * playback just as onStop does.
     */
    private final IPlayerInfoNotify playerInfoNotify = new IPlayerInfoNotify() {
        @Override
        public final void onDestroy() {
            release();
        }

        @Override
        public final void onStart() {
            if (musicPlayer != null) {
                musicPlayer.restart();
            }
        }

        @Override
        public final void onResume() {
            if (musicPlayer != null) {
                musicPlayer.resume();
            }
        }

        @Override
        public final void onStop() {
            if (musicPlayer != null) {
                musicPlayer.stop();
            }
        }

        @Override
        public final void onPause() {
            if (musicPlayer != null) {
                musicPlayer.pause();
            }
        }

        @Override
        public final void onReset() {
            if (musicPlayer != null) {
                musicPlayer.stop();
            }
        }
    };
    /**
     * Created in the constructor and re-fed with timing in onPlayerReady before each crop session.
     */
    MusicCropEditManager cropManager;
    /**
     * 列表的所有音乐
     */
    List<MusicItem> musicItems = new ArrayList<>();
    /**
     * Items per grid page; pageCount is derived from it in loadData.
     */
    int pageSize = 3;
    int pageCount;
    /**
     * Adapter of the page holding the current highlight, so a tap on another page can clear the
     * old highlight there.
     */
    MusicGridViewAdapter selectedAdapter;
    /**
     * Start of the playback window passed to seekTo; reset to 0 on every tap and set from the
     * previewed start when the crop is confirmed.
     */
    int selectedOffset;
    /**
     * Set by the crop confirm; the title confirm then skips prepareSelectedMusic because the crop
     * confirm already ran it with the chosen offset.
     */
    boolean selectionConfirmed;
    /**
     * 保存的选择，用于恢复
     */
    MusicItem pendingItem;
    /**
     * Offset captured with pendingItem, restored in onBottomViewHidden.
     */
    private int pendingOffset;
    /**
     * True when the panel opened with nothing selected, so hiding it uncommitted stops the player.
     */
    boolean pendingEmpty;
    /**
     * 音乐播放器
     */
    MusicPlayer musicPlayer;
    /**
     * 页面列表适配器
     */
    List<MusicGridViewAdapter> pageAdapters = new ArrayList<>();
    /**
     * 正在加载音乐的标记
     */
    boolean busy;
    /**
     * Type 1 marks a playable track whose songId is parsed as a long; the prepended "no music"
     * entry has type 0.
     */
    MusicItem selectedItem;
    /**
     * Page whose indicator dot is currently active, needed to switch that dot off on the next page
     * change.
     */
    int curIndex = 0;
    /**
     * Guards against duplicate list requests: set by init before the reply, set again on success,
     * cleared on error.
     */
    boolean loadingMusicList = false;
    /**
     * pendingStart keeps the last previewed start so confirm can commit it; if confirm comes
     * without any preview it commits 0.
     */
    MusicCropEditManager.IMusicCropPlayListener cropPlayListener = new MusicCropEditManager.IMusicCropPlayListener() {
        private int pendingStart;

        @Override
        public final void onPreview(int start, int end) {
            // Previews are ignored once the player has been released.
            if (musicPlayer != null) {
                pendingStart = start;
                musicPlayer.seekTo(pendingStart, end);
                musicPlayer.restart();
            }
        }

        @Override
        public final void confirm() {
            // Commits the previewed start: with start 5000 and clipDuration 15000 the player
            // window becomes 5000 to 20000, and the same start is stored in the save info.
            showPickerView();
            ShortVideoEditSaveInfo.getInstance().startRatio = pendingStart;
            selectedOffset = pendingStart;
            musicPlayer.seekTo(selectedOffset, (int) (selectedOffset + clipDuration));
            selectionConfirmed = true;
            // Must follow the offset update, because saveMusicInfo records selectedOffset as the
            // start.
            prepareSelectedMusic();
            playerResetListener.onPlayerReset();
            // Clearing the snapshot keeps onBottomViewHidden from rolling back to the selection made
            // before the panel opened.
            pendingItem = null;
            pendingEmpty = false;
        }

        @Override
        public final void back() {
            // Leaves without committing: the window goes back to the last confirmed
            // selectedOffset, not the previewed start.
            showPickerView();
            musicPlayer.seekTo(selectedOffset, (int) (selectedOffset + clipDuration));
            playerResetListener.onPlayerReset();
        }
    };
    View pickerView;
    View cropView;
    ViewPager viewPager;
    LinearLayout indicatorLayout;
    long clipDuration;
    final VideoEditHelper.VideoPlayerResetIntf playerResetListener;

    /**
     * Finds the views, builds the animators and the crop manager, and wires the title buttons; the
     * music list is not loaded until init runs.
     */
    public MusicEditManager(View root, Activity activity, long maxDuration, VideoEditHelper.VideoPlayerResetIntf resetListener, IEditTitleOnClick titleListener) {
        this.mActivity = activity;
        this.rootView = root;
        this.titleClickListener = titleListener;
        this.musicPlayer = new MusicPlayer(RenrenApplication.getContext());
        this.downloadManager = DownloadBackgroundManager.getInstance();
        this.clipDuration = maxDuration;
        this.playerResetListener = resetListener;
        inflater = LayoutInflater.from(mActivity);
        pickerView = rootView.findViewById(R.id.music_layout);
        cropView = rootView.findViewById(R.id.crop_layout);
        viewPager = (ViewPager) pickerView.findViewById(R.id.music_viewpager);
        indicatorLayout = (LinearLayout) pickerView.findViewById(R.id.short_video_vp_indicators);
        ImageView mCloseV = (ImageView) pickerView.findViewById(R.id.apps_edit_title_left);
        TextView mTitleV = (TextView) pickerView.findViewById(R.id.apps_edit_title_middle);
        TextView mConfirmV = (TextView) pickerView.findViewById(R.id.apps_edit_title_right);
        // The crop panel slides in from the right screen edge (translationX w to 0);
        // showPickerAnimator slides the same crop view back out (0 to w).
        int w = Variables.screenWidthForPortrait;
        showCropAnimator = ObjectAnimator.ofFloat(cropView, "translationX", new float[]{w, 0.0f});
        showPickerAnimator = ObjectAnimator.ofFloat(cropView, "translationX", new float[]{0.0f, w});
        showCropAnimator.setDuration(ANIMATION_DURATION);
        showPickerAnimator.setDuration(ANIMATION_DURATION);
        // Once the crop panel covers the screen, the picker underneath is hidden; showPickerView
        // makes it visible again before sliding back.
        showCropAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (pickerView.getVisibility() == View.VISIBLE) {
                    pickerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        this.cropManager = new MusicCropEditManager(cropView, mActivity);
        // Only the confirm button is visible in the picker title bar.
        mCloseV.setVisibility(View.GONE);
        mTitleV.setText("选择音乐");
        mConfirmV.setText("确定");
        mCloseV.setOnClickListener(this);
        mConfirmV.setOnClickListener(this);
    }


    /**
     * 创建指示点
     */
    final void setupIndicators() {
        // One dot per page; the first dot starts active to match page 0.
        for (int i = 0; i < pageCount; i++) {
            indicatorLayout.addView(inflater.inflate(R.layout.short_video_music_indicator_item, null));
        }
        // With no pages there are no dots, so neither the highlight nor the page listener is set
        // up.
        if (pageCount > 0) {
            indicatorLayout.getChildAt(0).findViewById(R.id.short_video_indicator_selected).setBackgroundResource(R.drawable.indicator_item_actived);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int idx) {
                    // Turns off the dot at curIndex before lighting the new one, then records the
                    // new page.
                    indicatorLayout.getChildAt(curIndex).findViewById(R.id.short_video_indicator_selected).setBackgroundResource(R.drawable.indicator_item_inactived);
                    indicatorLayout.getChildAt(idx).findViewById(R.id.short_video_indicator_selected).setBackgroundResource(R.drawable.indicator_item_actived);
                    curIndex = idx;
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        }
    }

    private void restartMusic() {
        musicPlayer.restart();
    }

    /**
     * Works from the player's current Music rather than selectedItem, and handles only its first
     * MusicFile. If the mp3 for the player's music id is already cached, its path is saved at
     * once. Otherwise it is downloaded to a unique path and moved into the cache, and only then
     * saved, unless the same download is already running.
     */
    final void prepareSelectedMusic() {
        Music music = musicPlayer.getCurrentMusic();
        if (music != null) {
            List<MusicFile> files = music.getItems();
            if (files != null) {
                for (MusicFile file : files) {
                    Methods.logInfo("MusicEditManager", file.mFileLink);
                    DownloadBackgroundBaseInfo info = new DownloadBackgroundBaseInfo();
                    info.url = file.mFileLink;
                    final String musicId = String.valueOf(musicPlayer.getMusicId());
                    if (!FileUtils.tuneFileExists(musicId, "mp3")) {
                        info.savePath = FileUtils.getUniqueTuneFilePath(musicId, "mp3");
                        if (!downloadManager.isDownloading(info)) {
                            downloadManager.startDownload(info, new OnBackgroundDownloadListener() {

                                @Override
                                public final void onBackgroundStart() {

                                }

                                @Override
                                public final void onDownloadComplete(DownloadBackgroundBaseInfo info) {
                                    Methods.logInfo("MusicEditManager", "下载音乐成功");
                                    // moveToTuneFile yields null when the move fails; in that case
                                    // nothing is saved.
                                    File file = FileUtils.moveToTuneFile(new File(info.savePath), musicId, "mp3");
                                    if (file != null) {
                                        saveMusicInfo(true, FileUtils.getTuneFilePath(musicId, "mp3"));
                                    }
                                }

                                @Override
                                public final void onDownloadFailed(DownloadBackgroundBaseInfo info) {
                                    // A failed download leaves the save info as it was.
                                    Methods.logInfo("MusicEditManager", "下载音乐失败");
                                }

                                @Override
                                public final void onDownloadProgress(DownloadBackgroundBaseInfo info) {

                                }

                                @Override
                                public final void onDownloadPercent(int percent) {

                                }
                            }, false);
                        }
                    } else {
                        saveMusicInfo(true, FileUtils.getTuneFilePath(musicId, "mp3"));
                        return;
                    }
                    // Stops after the first file whether or not a download was started.
                    return;
                }
            }
        }
    }

    /**
     * The picker must be visible again before the crop panel slides off it.
     */
    private void showPickerView() {
        if (pickerView.getVisibility() == View.GONE) {
            pickerView.setVisibility(View.VISIBLE);
        }
        showPickerAnimator.start();
    }

    /**
     * Logs the operation, makes the crop panel visible, then slides it in over the picker.
     */
    private void showCropView() {
        OpLog.create("Ca").setType("If").setAction("Aa").commit();
        if (cropView.getVisibility() == View.GONE) {
            cropView.setVisibility(View.VISIBLE);
        }
        showCropAnimator.start();
    }

    /**
     * The flag is always written, but name and start are written only when true; a false call
     * leaves any earlier musicName and startRatio in place.
     */
    final void saveMusicInfo(boolean hasWatermark, String audioName) {
        ShortVideoEditSaveInfo.getInstance().hasWatermark = hasWatermark;
        if (hasWatermark) {
            ShortVideoEditSaveInfo.getInstance().musicName = audioName;
            ShortVideoEditSaveInfo.getInstance().startRatio = selectedOffset;
        }
    }

    /**
     * Prepends the type 0 "no music" item with an empty songId, then slices the list into pages;
     * e.g. 7 fetched items plus the prepended one give 8, so ceil(8 / 3) = 3 pages holding items
     * 0-2, 3-5 and 6-7.
     */
    private void loadData() {
        MusicItem item = new MusicItem("", mActivity.getResources().getIdentifier("short_video_music_unselected", "drawable", mActivity.getPackageName()));
        item.type = 0;
        musicItems.add(0, item);
        pageCount = (int) Math.ceil((musicItems.size() * 1.0) / pageSize);
        List<View> pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.short_video_music_page, viewPager, false);
            // Copies the slice so each adapter owns its own list instead of a view into
            // musicItems.
            ArrayList<MusicItem> items = new ArrayList<>(musicItems.subList(i * pageSize, Math.min((i + 1) * pageSize, musicItems.size())));
            final MusicGridViewAdapter adapter = new MusicGridViewAdapter(mActivity, items);
            pageAdapters.add(adapter);
            adapter.setSelectMusicCallBack(new MusicGridViewAdapter.SelectMusicCallBack() {
                @Override
                public final void onMusicPicked(MusicItem item) {
                    // busy drops taps while a track is loading; both player callbacks clear it.
                    if (!busy) {
                        selectedItem = item;
                        busy = true;
                        musicPlayer.playMusic(Long.parseLong(item.songId), new MusicPlayer.PlayStatusCallback() {
                            @Override
                            public final void onPlayerError() {
                                busy = false;
                            }

                            @Override
                            public final void onPlayerReady(long duration) {
                                // The crop manager gets the clip length and the track length
                                // before init, so the range it offers fits the loaded track.
                                if (cropManager != null) {
                                    cropManager.setTimeInfo(clipDuration, duration, cropPlayListener);
                                    cropManager.init();
                                }
                                showCropView();
                                // busy is cleared once the player is ready or reports an error.
                                busy = false;
                            }
                        });
                    }
                }

                @Override
                public final void onMusicChanged(MusicItem item) {
                    // A tap starts a fresh, unconfirmed selection at offset 0 and removes the
                    // highlight left on a different page.
                    if (!busy) {
                        selectedItem = item;
                        selectedOffset = 0;
                        selectionConfirmed = false;
                        if (selectedAdapter != null && selectedAdapter != adapter) {
                            for (MusicItem musicItem : selectedAdapter.getMusicItems()) {
                                if (musicItem.active) {
                                    musicItem.active = false;
                                }
                            }
                            selectedAdapter.clearSelection();
                            selectedAdapter.notifyDataSetChanged();
                        }
                        selectedAdapter = adapter;
                        // Only type 1 items play a preview; choosing "no music" stops playback.
                        if (selectedItem.type == 1) {
                            busy = true;
                            musicPlayer.playMusic(Long.parseLong(selectedItem.songId), new MusicPlayer.PlayStatusCallback() {
                                @Override
                                public final void onPlayerError() {
                                    busy = false;
                                }

                                @Override
                                public final void onPlayerReady(long duration) {
                                    busy = false;
                                }
                            });
                        } else {
                            musicPlayer.stop();
                        }
                    }
                }
            });
            gridView.setAdapter(adapter);
            pageViews.add(gridView);
        }
        // setupIndicators depends on pageCount, which is set just above.
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        setupIndicators();
    }

    private void initViews() {
        inflater = LayoutInflater.from(mActivity);
        pickerView = rootView.findViewById(R.id.music_layout);
        cropView = rootView.findViewById(R.id.crop_layout);
        viewPager = (ViewPager) pickerView.findViewById(R.id.music_viewpager);
        indicatorLayout = (LinearLayout) pickerView.findViewById(R.id.short_video_vp_indicators);
        ImageView mCloseV = (ImageView) pickerView.findViewById(R.id.apps_edit_title_left);
        TextView mTitleV = (TextView) pickerView.findViewById(R.id.apps_edit_title_middle);
        TextView mConfirmV = (TextView) pickerView.findViewById(R.id.apps_edit_title_right);
        int w = Variables.screenWidthForPortrait;
        showCropAnimator = ObjectAnimator.ofFloat(cropView, "translationX", new float[]{w, 0.0f});
        showPickerAnimator = ObjectAnimator.ofFloat(cropView, "translationX", new float[]{0.0f, w});
        showCropAnimator.setDuration(ANIMATION_DURATION);
        showPickerAnimator.setDuration(ANIMATION_DURATION);
        showCropAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (pickerView.getVisibility() == View.VISIBLE) {
                    pickerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        this.cropManager = new MusicCropEditManager(cropView, mActivity);
        mCloseV.setVisibility(View.GONE);
        mTitleV.setText("选择音乐");
        mConfirmV.setText("确定");
        mCloseV.setOnClickListener(this);
        mConfirmV.setOnClickListener(this);
    }

    /**
     * The reply is handled on the UI thread because it changes musicItems and the views. Null
     * parse results are skipped, and loadData runs even for an empty or missing array, leaving a
     * single page with the "no music" item.
     */
    private void requestMusicList() {
        ServiceProvider.getShortVideoMusicList(false, new INetResponseWrapper() {
            @Override
            public final void onSuccessResponse(INetRequest iNetRequest, final JsonObject jsonObject) {
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        loadingMusicList = true;
                        JsonArray array = jsonObject.getJsonArray("music_list");
                        if (array != null && array.size() > 0) {
                            int size = array.size();
                            for (int i = 0; i < size; i++) {
                                MusicItem item = MusicItem.parse((JsonObject) array.get(i));
                                if (item != null) {
                                    musicItems.add(item);
                                }
                            }
                        }
                        loadData();
                    }
                });
            }

            @Override
            public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // A failed request clears the flag, so a later init requests the list again. The
                // success path sets it once the list is applied.
                loadingMusicList = false;
            }
        });
    }

    /**
     * Always shows the picker with the crop panel hidden, but requests the list only when no
     * request is pending or done.
     */
    public final void init() {
        if (!loadingMusicList) {
            requestMusicList();
            loadingMusicList = true;
        }
        pickerView.setVisibility(View.VISIBLE);
        cropView.setVisibility(View.GONE);
    }

    /**
     * The left button is hidden in the constructor, so in practice only the right (confirm) button
     * is clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apps_edit_title_left:
                if (titleClickListener != null) {
                    titleClickListener.onBackClick();
                    break;
                }
                break;
            case R.id.apps_edit_title_right:
                // Clearing the snapshot makes the choice stick when the bottom panel hides.
                pendingItem = null;
                pendingEmpty = false;
                if (selectedItem != null) {
                    // Non-track items clear the flag; a track never confirmed in the crop panel is
                    // prepared with offset 0, since a tap resets selectedOffset.
                    if (selectedItem.type != 1) {
                        saveMusicInfo(false, "");
                    } else if (!selectionConfirmed) {
                        prepareSelectedMusic();
                    }
                }
                if (titleClickListener != null) {
                    titleClickListener.onConfirmClick();
                    break;
                }
                break;
        }
    }

    /**
     * Idempotent: after the first call musicPlayer is null and the lifecycle callbacks skip it.
     */
    public final void release() {
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    public void onGetMusic(Music music) {
    }

    @Override
    public void onGetMusicBitrate(Music music) {
    }

    public final MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    public final IPlayerInfoNotify getPlayerInfoNotify() {
        return playerInfoNotify;
    }

    /**
     * Rolls back to the snapshot from onBottomViewShown when no confirm cleared it: the old track
     * is reloaded and its window restored, or the player stops if the old item was not a track.
     * When the panel opened with nothing selected, playback stops.
     */
    @Override
    public final void onBottomViewHidden() {
        if (pendingItem != null) {
            selectedItem = pendingItem;
            selectedOffset = pendingOffset;
            if (selectedItem.type == 1) {
                // A null callback leaves busy untouched, so this reload never blocks taps.
                musicPlayer.playMusic(Long.parseLong(pendingItem.songId), null);
                musicPlayer.seekTo(selectedOffset, (int) (selectedOffset + clipDuration));
            } else {
                musicPlayer.stop();
            }
            playerResetListener.onPlayerReset();
        } else if (pendingEmpty) {
            musicPlayer.stop();
        }
    }

    /**
     * Snapshot taken each time the panel opens; confirm in either panel clears it.
     */
    @Override
    public final void onBottomViewShown() {
        pendingItem = selectedItem;
        pendingOffset = selectedOffset;
        pendingEmpty = pendingItem == null;
    }
}
