package com.meltavex.mini.android.gallery;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.shortvideo.CutVideoActivity;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Picks photos, or one video, from the phone, with a photo tab and a video tab. A chosen video plays
 * in a preview that slides down over the grid and can be dragged away. Extras as GalleryActivity:
 * max_count, gallery_filter_mode (1 both, 2 photos, 3 videos), select_video_from, upload_from,
 * request_code, selected_photo_info_list, saved_path. Photos go back as "photo_info_list"; a video is
 * cut and sent through CutVideoActivity.
 */
public class VideoGalleryActivity extends BaseActivity {

    Context mContext;
    Bundle extras;
    int sourceType;
    int requestCode;
    int uploadFrom;
    int galleryMode;
    int videoSendType;
    int maxCount = GalleryActivity.maxPhotoCount;
    boolean hideCountBadge;
    boolean canSelectMore = true;
    String savedPath;
    String sourceFrom;

    final AtomicBoolean confirmClicked = new AtomicBoolean(false);
    boolean isVideoSelected;
    final ArrayList<PhotoInfoModel> selectedItems = new ArrayList<PhotoInfoModel>();
    final ArrayList<VideoItem> selectedVideos = new ArrayList<VideoItem>();
    final HashSet<Integer> checkedItems = new HashSet<Integer>();
    final ArrayList<GalleryItem> imageList = new ArrayList<GalleryItem>();
    final ArrayList<GalleryItem> videoList = new ArrayList<GalleryItem>();
    final ArrayList<String> imageBucketIds = new ArrayList<String>();
    int count;
    int videoCount;
    int mPhotoCount;
    boolean isFirstLoad = true;
    boolean autoPlayFirst;

    NewVideoImageLoadTask mediaLoader;
    GalleryActivity.ThumbnailLoader imageFetcher;
    BaseAdapter adapter;
    ProgressDialog progressDialog;

    GridView gridView;
    View emptyView;
    TextView emptyText;
    View confirmButton;
    TextView countBadge;
    TextView photoTab;
    TextView videoTab;
    View tipView;
    View tipContainer;
    View previewLayout;
    VideoView videoView;
    View playIcon;
    boolean isPreviewShown;
    int previewPosition = -1;
    float touchDownY;
    float lastTouchY;
    private int itemSize;
    private int previewHeight;
    private boolean tipShown;

    private VideoGalleryActivity$21 previewSendReceiver;
    private VideoGalleryActivity$22 finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        requestCode = extras.getInt("request_code", 0);
        sourceType = requestCode;
        uploadFrom = extras.getInt("upload_from", 0);
        galleryMode = extras.getInt("gallery_filter_mode", 1);
        videoSendType = extras.getInt("select_video_from", 2);
        maxCount = extras.getInt("max_count", GalleryActivity.maxPhotoCount);
        hideCountBadge = extras.getBoolean("is_single_photo", false);
        autoPlayFirst = extras.getBoolean("auto_play_first", false);
        savedPath = extras.getString("saved_path");
        sourceFrom = extras.getString("from");
        ArrayList<PhotoInfoModel> selected = extras.getParcelableArrayList("selected_photo_info_list");
        if (selected != null) {
            selectedItems.addAll(selected);
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        itemSize = screenWidth / 4;
        previewHeight = screenWidth;

        setContentView(R.layout.video_gallery);
        gridView = (GridView) findViewById(R.id.video_gallery_grid);
        emptyView = findViewById(R.id.video_gallery_empty);
        emptyText = (TextView) findViewById(R.id.video_gallery_empty_text);
        confirmButton = findViewById(R.id.video_gallery_confirm);
        countBadge = (TextView) findViewById(R.id.video_gallery_count);
        photoTab = (TextView) findViewById(R.id.video_gallery_photo_tab);
        videoTab = (TextView) findViewById(R.id.video_gallery_video_tab);
        tipContainer = findViewById(R.id.video_gallery_tip_container);
        tipView = findViewById(R.id.video_gallery_tip);
        previewLayout = findViewById(R.id.video_gallery_preview);
        videoView = (VideoView) findViewById(R.id.video_gallery_video);
        playIcon = findViewById(R.id.video_gallery_play);
        VideoGestureView gestureView = (VideoGestureView) findViewById(R.id.video_gallery_gesture);

        FrameLayout.LayoutParams previewParams = (FrameLayout.LayoutParams) previewLayout.getLayoutParams();
        previewParams.height = previewHeight;
        previewParams.topMargin = -previewHeight;
        previewLayout.setLayoutParams(previewParams);

        videoView.setOnCompletionListener(new VideoGalleryActivity$1(this));
        videoView.setOnErrorListener(new VideoGalleryActivity$2(this));
        videoView.setOnClickListener(new VideoGalleryActivity$3(this));
        gestureView.setOnSwitchGestureListener(new VideoGalleryActivity$4(this));
        confirmButton.setOnClickListener(new VideoGalleryActivity$10(this));
        confirmButton.setEnabled(!selectedItems.isEmpty());
        findViewById(R.id.video_gallery_cancel).setOnClickListener(new VideoGalleryActivity$18(this));
        tipContainer.setOnClickListener(new VideoGalleryActivity$17(this));
        photoTab.setOnClickListener(new VideoGalleryActivity$13(this));
        videoTab.setOnClickListener(new VideoGalleryActivity$14(this));
        if (galleryMode == 2) {
            videoTab.setVisibility(View.GONE);
        } else if (galleryMode == 3) {
            photoTab.setVisibility(View.GONE);
        }

        imageFetcher = new GalleryActivity.ThumbnailLoader(this);
        adapter = new MediaAdapter();
        imageFetcher.adapter = adapter;
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MediaClickListener());
        gridView.setOnScrollListener(new VideoGalleryActivity$11(this));
        gridView.setOnTouchListener(new VideoGalleryActivity$12(this));

        previewSendReceiver = new VideoGalleryActivity$21(this);
        finishReceiver = new VideoGalleryActivity$22(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(previewSendReceiver, new IntentFilter(GalleryActivity.action_video_preview_send));
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(GalleryActivity.ACTION_FINISH));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        Looper.myQueue().addIdleHandler(new VideoGalleryActivity$6(this));
        updateBadge(selectedItems.size());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            playIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(previewSendReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        if (imageFetcher != null) {
            imageFetcher.clearAll();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isPreviewShown) {
            resetPreview();
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
        AnimationManager.applyTransition(this, false, AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
    }

    /** The first load, once the screen is idle: videos first unless only photos are wanted. */
    final void initAfterIdle() {
        mediaLoader = new NewVideoImageLoadTask(new VideoGalleryActivity$7(this));
        mediaLoader.setExistingPhotos(selectedItems);
        ArrayList<String> ids = new ArrayList<String>();
        if (galleryMode == 2) {
            loadMedia(this, ids, 2);
        } else {
            ids.add("-1");
            loadMedia(this, ids, 3);
        }
        new AlbumLoadTask(this, new AlbumLoadTask.LoadAlbumListener() {
            @Override
            public void onAlbumsLoaded(ArrayList<AlbumItem> albums, ArrayList<String> albumIds) {
                imageBucketIds.clear();
                imageBucketIds.addAll(albumIds);
            }
        }).start();
        getWindow().getDecorView().post(new VideoGalleryActivity$16(this));
    }

    /** The items of the tab shown now. */
    final ArrayList<GalleryItem> currentItems() {
        return galleryMode == 2 ? imageList : videoList;
    }

    /** Loads the items of bucket ids ("-1" for videos) in mode 2 (photos) or 3 (videos). */
    static void loadMedia(VideoGalleryActivity activity, ArrayList<String> ids, int mode) {
        activity.galleryMode = mode;
        if (activity.mediaLoader == null) {
            activity.mediaLoader = new NewVideoImageLoadTask(new VideoGalleryActivity$7(activity));
        }
        activity.mediaLoader.setMode(mode);
        activity.mediaLoader.setAlbumIds(mode == 3 ? null : (ids.isEmpty() ? null : ids));
        activity.count = activity.currentItems().size();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.mediaLoader.execute();
    }

    static void refreshCounts(VideoGalleryActivity activity) {
        activity.videoCount = SharedPrefHelper.getInt("video_count", activity.videoList.size());
        activity.mPhotoCount = SharedPrefHelper.getInt("photo_count", activity.imageList.size());
    }

    static void setFirstLoad(VideoGalleryActivity activity, boolean firstLoad) {
        activity.isFirstLoad = firstLoad;
    }

    static void setAutoPlayFirst(VideoGalleryActivity activity, boolean autoPlay) {
        activity.autoPlayFirst = autoPlay;
    }

    final void animateBadge(View badge) {
        ObjectAnimator.ofFloat(badge, "scaleX", 0.6f, 1.0f).setDuration(200).start();
        ObjectAnimator.ofFloat(badge, "scaleY", 0.6f, 1.0f).setDuration(200).start();
    }

    private void updateBadge(int selected) {
        runOnUiThread(new VideoGalleryActivity$15(this, selected));
    }

    /** Shows the tip over the grid for two seconds. */
    final void showTip() {
        tipContainer.post(new VideoGalleryActivity$19(this));
    }

    static void hideTip(VideoGalleryActivity activity) {
        activity.tipContainer.post(new VideoGalleryActivity$20(activity));
    }

    /** Slides the preview of the video at position down over the grid and plays it. */
    static void showPreview(VideoGalleryActivity activity, int position, boolean animate) {
        if (position < 0 || activity.selectedVideos.isEmpty()) {
            return;
        }
        activity.previewPosition = position;
        activity.isPreviewShown = true;
        activity.playIcon.setVisibility(View.GONE);
        if (!activity.videoView.isPlaying()) {
            activity.videoView.setVideoPath(activity.selectedVideos.get(0).getPath());
        }
        int from = ((FrameLayout.LayoutParams) activity.previewLayout.getLayoutParams()).topMargin;
        ValueAnimator animator = ValueAnimator.ofInt(from, 0);
        animator.setDuration(animate ? 250 : 0);
        animator.addUpdateListener(new VideoGalleryActivity$23(activity));
        animator.addListener(new VideoGalleryActivity$24(activity, position));
        animator.start();
    }

    /** Slides the preview up out of sight and pauses the video. */
    final void resetPreview() {
        isPreviewShown = false;
        previewPosition = -1;
        int from = ((FrameLayout.LayoutParams) previewLayout.getLayoutParams()).topMargin;
        ValueAnimator animator = ValueAnimator.ofInt(from, -previewHeight);
        animator.setDuration(250);
        animator.addUpdateListener(new VideoGalleryActivity$25(this));
        animator.addListener(new VideoGalleryActivity$26(this));
        animator.start();
    }

    /** Moves the preview up by dy (down when negative), within its height. */
    static void dragPreview(VideoGalleryActivity activity, float dy) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.previewLayout.getLayoutParams();
        int top = (int) (params.topMargin - dy);
        params.topMargin = Math.max(-activity.previewHeight, Math.min(0, top));
        activity.previewLayout.requestLayout();
    }

    /** After a drag the preview settles: shown when at least half of it is in sight, else hidden. */
    static void onPreviewDragEnd(VideoGalleryActivity activity) {
        if (!activity.isPreviewShown) {
            return;
        }
        int top = ((FrameLayout.LayoutParams) activity.previewLayout.getLayoutParams()).topMargin;
        if (top < -activity.previewHeight / 2) {
            activity.resetPreview();
        } else if (top != 0) {
            showPreview(activity, activity.previewPosition, true);
        }
    }

    /** Hands the chosen photos back to the caller. */
    static void sendPhotos(VideoGalleryActivity activity) {
        if (activity.selectedItems.isEmpty()) {
            activity.confirmClicked.set(false);
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(activity.extras);
        intent.putExtra("photo_info_list", new ArrayList<PhotoInfoModel>(activity.selectedItems));
        intent.putExtra("upload_from", activity.uploadFrom);
        intent.putExtra("request_code", activity.requestCode);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
        AnimationManager.applyTransition(activity, true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
    }

    /** Opens the cutting screen for the chosen video; its output goes to saved_path or the video dir. */
    static void sendVideo(VideoGalleryActivity activity) {
        if (activity.selectedVideos.isEmpty()) {
            activity.confirmClicked.set(false);
            return;
        }
        VideoItem video = activity.selectedVideos.get(0);
        if (video.getPath() == null || !new File(video.getPath()).exists()) {
            Methods.showToast(R.string.video_extract_error, true);
            activity.confirmClicked.set(false);
            return;
        }
        String target = activity.savedPath;
        if (target == null) {
            String dir = Methods.getFilesSubDir("video");
            if (TextUtils.isEmpty(dir)) {
                Methods.showToast("没有SD卡,请安装SD卡再试", false);
                activity.confirmClicked.set(false);
                return;
            }
            target = new File(dir, "video_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())).getAbsolutePath() + ".mp4";
        }
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
        }
        Intent intent = new Intent(activity, CutVideoActivity.class);
        intent.putExtra("video_path", video.getPath());
        intent.putExtra("from", activity.sourceFrom == null ? "from_pop_menu" : activity.sourceFrom);
        intent.putExtra("saved_path", target);
        intent.putExtra("select_video_from", activity.videoSendType);
        activity.startActivity(intent);
        AnimationManager.applyTransition(activity, false, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }

    private static String formatDuration(long durationMs) {
        long seconds = (durationMs + 500) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    private int indexOfSelectedPhoto(GalleryItem item) {
        String id = String.valueOf(item.getId());
        for (int i = 0; i < selectedItems.size(); i++) {
            PhotoInfoModel model = selectedItems.get(i);
            if (id.equals(model.photoId) || (item.getPath() != null && item.getPath().equals(model.originalPath))) {
                return i;
            }
        }
        return -1;
    }

    /** A tap picks a video (and previews it), or toggles a photo; photos and a video don't mix. */
    private class MediaClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ArrayList<GalleryItem> items = currentItems();
            if (position < 0 || position >= items.size()) {
                return;
            }
            GalleryItem item = items.get(position);
            if (item.isVideo()) {
                if (!selectedItems.isEmpty()) {
                    Methods.showToast("照片和视频不能同时发布", false);
                    return;
                }
                VideoItem video = (VideoItem) item;
                if (selectedVideos.contains(video)) {
                    showPreview(VideoGalleryActivity.this, position, true);
                    return;
                }
                selectedVideos.clear();
                selectedVideos.add(video);
                checkedItems.clear();
                checkedItems.add(position);
                isVideoSelected = true;
                videoView.stopPlayback();
                adapter.notifyDataSetChanged();
                updateBadge(1);
                showPreview(VideoGalleryActivity.this, position, true);
                if (!tipShown) {
                    // The first pick tells that the preview can be dragged away.
                    tipShown = true;
                    showTip();
                }
                return;
            }
            if (isVideoSelected) {
                Methods.showToast("照片和视频不能同时发布", false);
                return;
            }
            int index = indexOfSelectedPhoto(item);
            if (index >= 0) {
                selectedItems.remove(index);
                checkedItems.remove(position);
            } else {
                if (!canSelectMore || selectedItems.size() >= maxCount) {
                    Methods.showToast("最多只能选择" + maxCount + "张", false);
                    return;
                }
                PhotoInfoModel model = new PhotoInfoModel(String.valueOf(item.getId()), item.getPath());
                model.imageUrl = item.getImageUrl();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(item.getPath(), options);
                model.width = options.outWidth;
                model.height = options.outHeight;
                selectedItems.add(model);
                checkedItems.add(position);
            }
            adapter.notifyDataSetChanged();
            updateBadge(selectedItems.size());
        }
    }

    /** The grid of the tab shown now; a tap on a selected video's cell deselects it. */
    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return currentItems().size();
        }

        @Override
        public Object getItem(int position) {
            return currentItems().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(VideoGalleryActivity.this).inflate(R.layout.video_gallery_item, parent, false);
                convertView.setTag(convertView.findViewById(R.id.video_gallery_item_image));
            }
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            if (params != null) {
                params.height = itemSize;
                convertView.setLayoutParams(params);
            }
            ImageView thumbnail = (ImageView) convertView.getTag();
            RelativeLayout progress = (RelativeLayout) convertView.findViewById(R.id.video_gallery_item_progress);
            TextView duration = (TextView) convertView.findViewById(R.id.video_gallery_item_duration);
            ImageView check = (ImageView) convertView.findViewById(R.id.video_gallery_item_check);
            final GalleryItem item = currentItems().get(position);
            thumbnail.setId(position);
            boolean selected;
            if (item.isVideo()) {
                duration.setVisibility(View.VISIBLE);
                duration.setText(formatDuration(((VideoItem) item).getDuration()));
                selected = selectedVideos.contains(item);
            } else {
                duration.setVisibility(View.GONE);
                selected = indexOfSelectedPhoto(item) >= 0;
            }
            check.setVisibility(selected ? View.VISIBLE : View.GONE);
            if (selected) {
                checkedItems.add(position);
            }
            check.setOnClickListener(!item.isVideo() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedVideos.clear();
                    checkedItems.clear();
                    isVideoSelected = false;
                    videoView.stopPlayback();
                    if (isPreviewShown) {
                        resetPreview();
                    }
                    notifyDataSetChanged();
                    updateBadge(0);
                }
            });
            imageFetcher.loadImage(item, thumbnail, progress, !selected);
            return convertView;
        }
    }
}
