package com.meltavex.mini.android.gallery;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Picks photos, or one video, from the phone. Extras: max_count, is_single_photo, show_camera,
 * show_video, gallery_filter_mode (1 photos and videos, 2 photos, 3 videos), selected_photo_info_list,
 * upload_from, request_code, text, select_video_from, saved_path. The chosen photos go back as the
 * "photo_info_list" extra; a video is cut and sent through CutVideoActivity.
 */
public class GalleryActivity extends BaseActivity {

    public static final String action_video_preview_send = "GalleryActivity.action_video_preview_send";
    public static final String ACTION_FINISH = "GalleryActivity.action_finish";
    /** The photos a status takes. */
    public static int maxPhotoCount = 9;
    /** The photos an album upload takes. */
    public static int maxPhotoCountExtended = 30;
    /** Below this much free storage (plus 1 MB) photos are not compressed. */
    public static int minFreeStorageMb = 50;
    /** Videos bigger than this, in bytes, are refused. */
    private static final long MAX_VIDEO_SIZE = 300L * 1024 * 1024;

    Context mContext;
    Bundle extras;
    int requestCode;
    int sourceType;
    int uploadFrom;
    String content;
    int galleryMode;
    int mediaType;
    boolean hasCameraItem;
    boolean openCameraResult;
    boolean singleSelectMode;
    int selectedPosition = -1;
    boolean selectMode;
    boolean videoMode;
    int selectVideoFrom;
    String sourceFrom;
    String savedPath;
    String resultKey;
    String callback;

    final ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
    ArrayList<PhotoInfoModel> photoInfoList = new ArrayList<PhotoInfoModel>();
    final ArrayList<String> selectedPaths = new ArrayList<String>();
    final ArrayList<String> selectedIds = new ArrayList<String>();
    final ArrayList<VideoItem> selectedVideos = new ArrayList<VideoItem>();
    final AtomicBoolean pendingFlag = new AtomicBoolean(false);
    final AtomicBoolean confirmed = new AtomicBoolean(false);

    ArrayList<AlbumItem> albumItems;
    final ArrayList<String> albumIds = new ArrayList<String>();
    ArrayList<String> selectedAlbumIds;
    int count;
    int videoCount;
    boolean isLoading;
    int selectionLimit = maxPhotoCount;
    boolean selectionDisabled;
    boolean canSelectMore = true;
    int itemSize;
    int itemWidth;
    int screenHeight;

    GalleryActivity$ImageAdapter adapter;
    ThumbnailLoader imageLoader;
    ImageLoadTask pager;
    private long loadStartTime;

    TextView titleView;
    GridView gridView;
    View emptyView;
    View confirmButton;
    TextView selectedCountView;
    PopupWindow albumPopup;
    ListView albumListView;
    AlbumAdapter albumAdapter;
    View popupContainer;
    ProgressDialog progressDialog;
    Dialog loadingDialog;

    private GalleryActivity$MediaReceiver mediaReceiver;
    private FinishReceiver finishReceiver;
    private VideoPreviewSendReceiver previewSendReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        requestCode = extras.getInt("request_code", 0);
        sourceType = requestCode;
        uploadFrom = extras.getInt("upload_from", 0);
        content = extras.getString("text");
        singleSelectMode = extras.getBoolean("is_single_photo", false);
        hasCameraItem = extras.getBoolean("show_camera", true);
        openCameraResult = extras.getBoolean("open_camera_result", false);
        boolean showVideo = extras.getBoolean("show_video", false);
        galleryMode = extras.getInt("gallery_filter_mode", showVideo ? 1 : 2);
        mediaType = galleryMode == 2 ? 2 : 1;
        selectVideoFrom = extras.getInt("select_video_from", 2);
        sourceFrom = extras.getString("from");
        savedPath = extras.getString("saved_path");
        resultKey = extras.getString("key");
        callback = extras.getString("callback");
        selectionLimit = singleSelectMode ? 1 : extras.getInt("max_count", maxPhotoCount);
        selectionDisabled = singleSelectMode;
        ArrayList<PhotoInfoModel> selected = extras.getParcelableArrayList("selected_photo_info_list");
        if (selected != null) {
            photoInfoList.addAll(selected);
        }

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        itemSize = (screenWidth - Methods.dpToPx(2) * 3) / 4;
        itemWidth = screenWidth / 4;

        setContentView(R.layout.gallery);
        titleView = (TextView) findViewById(R.id.gallery_title);
        gridView = (GridView) findViewById(R.id.gallery_grid);
        emptyView = findViewById(R.id.gallery_empty);
        confirmButton = findViewById(R.id.gallery_confirm);
        selectedCountView = (TextView) findViewById(R.id.gallery_selected_count);
        findViewById(R.id.gallery_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.gallery_cancel).setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        confirmButton.setEnabled(!photoInfoList.isEmpty());
        if (singleSelectMode) {
            confirmButton.setVisibility(View.GONE);
        }

        popupContainer = LayoutInflater.from(this).inflate(R.layout.gallery_albums_popup, null);
        albumListView = (ListView) popupContainer.findViewById(R.id.gallery_album_list);
        albumAdapter = new AlbumAdapter(this);
        albumPopup = new PopupWindow(popupContainer, itemWidth * 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        albumPopup.setBackgroundDrawable(new ColorDrawable(0));
        albumPopup.setOutsideTouchable(true);
        albumPopup.setTouchInterceptor(new AlbumPopupTouchListener(this));
        albumPopup.setOnDismissListener(new ArrowResetDismissListener(this));
        if (galleryMode == 1 || galleryMode == 2) {
            titleView.setOnClickListener(new AlbumPopupClickListener(this));
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_icon), null);
        }
        setTitle(SharedPrefHelper.getStringWithDefault("selected_album_name", galleryMode == 3 ? "video" : (galleryMode == 1 ? "全部" : "全部图片")));

        imageLoader = new ThumbnailLoader(this);
        adapter = new GalleryActivity$ImageAdapter(this);
        imageLoader.adapter = adapter;
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GalleryActivity$MyOnItemClickListener(this, (byte) 0));
        gridView.setOnScrollListener(new GalleryScrollListener(this));

        mediaReceiver = new GalleryActivity$MediaReceiver(this, (byte) 0);
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
        mediaFilter.addAction("android.intent.action.MEDIA_EJECT");
        mediaFilter.addDataScheme("file");
        registerReceiver(mediaReceiver, mediaFilter);
        finishReceiver = new FinishReceiver(this);
        previewSendReceiver = new VideoPreviewSendReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
        LocalBroadcastManager.getInstance(this).registerReceiver(previewSendReceiver, new IntentFilter(action_video_preview_send));

        isLoading = true;
        new AlbumLoadTask(this, new AlbumListListener(this)).start();
        Looper.myQueue().addIdleHandler(new LoadIdleHandler(this));
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(mediaReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(previewSendReceiver);
        if (pager != null) {
            pager.cancel();
        }
        if (imageLoader != null) {
            imageLoader.clearAll();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        // The camera (or the publisher behind it) hands its photos back through this picker.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The load of the first grid page started at this time. */
    final long getLoadStartTime() {
        return loadStartTime;
    }

    /** Loads the albums that were chosen last time, or all. */
    final void loadGalleryItems() {
        ArrayList<String> ids = null;
        if (galleryMode != 3) {
            ids = Methods.getStringList(this, "selected_album_id");
        }
        if (galleryMode == 3) {
            ids = new ArrayList<String>();
            ids.add("-1");
        }
        selectedAlbumIds = ids;
        filterItems(this, ids, galleryMode);
    }

    /** Shows the items of the albums ids (all when none), photos and/or videos by mode. */
    static void filterItems(GalleryActivity activity, ArrayList<String> ids, int mode) {
        activity.dismissAlbumPopup();
        if (activity.pager != null) {
            activity.pager.cancel();
        }
        activity.isLoading = true;
        activity.loadStartTime = System.currentTimeMillis();
        activity.pager = new ImageLoadTask(activity, new GalleryLoadListener(activity), ids, mode);
        activity.pager.start();
    }

    /** Called once a page is in. */
    final void onLoadComplete() {
        isLoading = false;
    }

    /** Whether the thumbnail of position is still wanted. */
    final boolean shouldLoad(int position) {
        if (gridView == null) {
            return true;
        }
        int first = gridView.getFirstVisiblePosition();
        int last = gridView.getLastVisiblePosition();
        // Before the first layout nothing is visible yet, so everything loads.
        return last < 0 || (position >= first - 8 && position <= last + 8);
    }

    /** Closes the album popup; true when it was open. */
    final boolean dismissAlbumPopup() {
        if (albumPopup != null && albumPopup.isShowing()) {
            albumPopup.dismiss();
            return true;
        }
        return false;
    }

    final void clearSelection() {
        photoInfoList.clear();
        selectedIds.clear();
        selectedPaths.clear();
        selectedVideos.clear();
        videoMode = false;
        selectMode = false;
        for (GalleryItem item : galleryItems) {
            item.setSelected(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateSelectionCount(0);
    }

    final void handleBack() {
        if (dismissAlbumPopup()) {
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
        AnimationManager.applyTransition(this, false, AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
    }

    final void updateSelectionCount(int selected) {
        runOnUiThread(new SelectionCountRunnable(this, selected));
    }

    /** Hook for the selected count; the picker itself needs nothing more than the badge. */
    void onSelectedCountChanged(int selected) {
    }

    final void animateBadge(View badge) {
        ObjectAnimator.ofFloat(badge, "scaleX", 0.6f, 1.0f).setDuration(200).start();
        ObjectAnimator.ofFloat(badge, "scaleY", 0.6f, 1.0f).setDuration(200).start();
    }

    /** Hands the chosen photos back to the caller. */
    final void openPublisher(ArrayList<PhotoInfoModel> photos) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("photo_info_list", photos);
        intent.putExtra("upload_from", uploadFrom);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("text", content);
        setResult(RESULT_OK, intent);
        pendingFlag.set(false);
        finish();
        AnimationManager.applyTransition(this, true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
    }

    final void submitSelection() {
        if (photoInfoList.isEmpty()) {
            confirmed.set(false);
            return;
        }
        openPublisher(new ArrayList<PhotoInfoModel>(photoInfoList));
    }

    /** Sends the chosen video: it is checked and then cut in CutVideoActivity. */
    final void sendVideo() {
        if (selectedVideos.isEmpty()) {
            confirmed.set(false);
            return;
        }
        if (checkVideoInvalid(this, selectedVideos.get(0))) {
            confirmed.set(false);
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在处理视频...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final CutVideoHandler handler = new CutVideoHandler(this);
        final String path = selectedVideos.get(0).getPath();
        new Thread() {
            @Override
            public void run() {
                handler.sendEmptyMessage(path != null && new File(path).canRead() ? 0 : 1);
            }
        }.start();
    }

    /** Adds or removes the photo of itemIndex from the selection and updates its cell. */
    static void toggleSelection(GalleryActivity activity, GalleryActivity$ViewHolder holder, int itemIndex) {
        if (itemIndex < 0 || itemIndex >= activity.galleryItems.size()) {
            return;
        }
        GalleryItem item = activity.galleryItems.get(itemIndex);
        if (item.isVideo()) {
            return;
        }
        String id = String.valueOf(item.getId());
        int index = ImageUtil.indexOfPhoto(id, activity.photoInfoList);
        if (index >= 0) {
            activity.photoInfoList.remove(index);
            item.setSelected(false);
            if (holder != null) {
                holder.selectIcon.setImageResource(2131233456);
                holder.selectedMark.setVisibility(View.GONE);
            }
        } else {
            if (activity.photoInfoList.size() >= activity.selectionLimit) {
                Methods.showToast("最多只能选择" + activity.selectionLimit + "张", false);
                return;
            }
            if (activity.singleSelectMode) {
                activity.photoInfoList.clear();
            }
            PhotoInfoModel model = new PhotoInfoModel(id, item.getPath());
            model.imageUrl = item.getImageUrl();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.getPath(), options);
            model.width = options.outWidth;
            model.height = options.outHeight;
            activity.photoInfoList.add(model);
            item.setSelected(true);
            if (holder != null) {
                holder.selectIcon.setImageResource(2131233457);
                holder.selectedMark.setVisibility(View.VISIBLE);
            }
        }
        if (activity.singleSelectMode && activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.updateSelectionCount(activity.photoInfoList.size());
    }

    /** m:ss of a length in milliseconds, or null for none. */
    static String formatDuration(GalleryActivity activity, long durationMs) {
        if (durationMs <= 0) {
            return null;
        }
        long seconds = (durationMs + 500) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    static void refreshVideoSelection(GalleryActivity activity, boolean selected) {
        activity.videoMode = selected;
        activity.selectMode = selected;
        activity.confirmButton.setEnabled(selected || !activity.photoInfoList.isEmpty());
    }

    static void setVideoSelected(GalleryActivity activity, boolean selected) {
        for (GalleryItem item : activity.galleryItems) {
            if (item.isVideo()) {
                item.setSelected(selected && activity.selectedVideos.contains(item));
            }
        }
        refreshVideoSelection(activity, selected);
    }

    static void handleVideoSelected(GalleryActivity activity) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.updateSelectionCount(activity.selectedVideos.size());
    }

    /** True (with a toast) when the video can't be sent: missing, or too big. */
    static boolean checkVideoInvalid(GalleryActivity activity, VideoItem item) {
        if (item.getPath() == null || !new File(item.getPath()).exists()) {
            Methods.showToast(R.string.video_extract_error, true);
            return true;
        }
        if (item.getSize() > MAX_VIDEO_SIZE) {
            Methods.showToast("视频太大了，请选择小一些的视频", false);
            return true;
        }
        return false;
    }

    /** A name for a cut video, from the time now. */
    static String generateVideoFileName(GalleryActivity activity) {
        return "video_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /** Loads grid thumbnails through LazyGalleryLoader; the view's id holds its position. */
    static class ThumbnailLoader {
        private final Context activity;
        private final LazyGalleryLoader loader = new LazyGalleryLoader();
        private boolean paused;
        /** The grid to refresh when loading resumes. */
        BaseAdapter adapter;

        ThumbnailLoader(Context activity) {
            this.activity = activity;
        }

        final void setPauseWork(boolean pause) {
            boolean resume = paused && !pause;
            paused = pause;
            if (resume && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        final void loadImage(GalleryItem item, final ImageView imageView, final RelativeLayout progress, boolean lowPriority) {
            final int position = imageView.getId();
            if (paused && lowPriority) {
                return;
            }
            Bitmap cached = loader.loadImage(activity, item.getId(), item.getPath(), position, new LazyGalleryLoader$ImageCallback() {
                @Override
                public void onImageLoaded(int loadedPosition, Bitmap bitmap) {
                    if (imageView.getId() == loadedPosition) {
                        progress.setVisibility(View.GONE);
                        imageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadFailed() {
                    progress.setVisibility(View.GONE);
                }
            });
            if (cached != null) {
                imageView.setImageBitmap(cached);
            } else if (TextUtils.isEmpty(item.getPath())) {
                progress.setVisibility(View.GONE);
            } else {
                imageView.setImageBitmap(null);
                progress.setVisibility(View.VISIBLE);
            }
        }

        final void clearAll() {
            loader.clearAll();
        }
    }
}
