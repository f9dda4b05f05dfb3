/*
 * Shows a recorded live-room clip for publishing: it previews the video, takes a title and at most
 * one icon choice, and queues the clip for upload. Dialog.show() runs onCreate, which binds the
 * views, and then onStart, which builds the player and tries playPreview. The rest of show sizes
 * the window and posts a runnable that resets the icons and runs initVideoData. That method
 * decodes the recording for its size and a thumbnail, moves both files into the video directory
 * and points videoPath at the copy. dismiss releases the player and calls back.
 */
package com.meltavex.mini.android.video.edit.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.reward.MsgInputFilter;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.play.ShortVideoPlayerManagerForKS;
import com.meltavex.mini.android.video.uploader.ShortVideoNewUploaderChain;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.io.File;

public class LiveSVPublishDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "LiveSVPublishDialog";
    private long ownerId;
    /**
     * Top margin of the bottom layout, saved by adjustForKeyboard and put back by
     * restoreLayoutMargin.
     */
    private int savedTopMargin = 0;
    private long roomId;
    private String videoPath;
    private int coverHeight;
    /**
     * winHeight and winWidth are written only by setWindowSize; the window size that show applies
     * comes from Variables.
     */
    private int winHeight;
    private int winWidth;
    /**
     * Parallel arrays: the icon view at iconViewIds[i] shows selectedIcons[i] or
     * unselectedIcons[i], and viewIdToIndex and indexToViewId use this same order.
     */
    public int[] iconViewIds = {2131302805, 2131301079, 2131301084, 2131302802};
    public int[] selectedIcons = {2131232279, 2131232276, 2131232277, 2131232278};
    /**
     * Created along with the dialog, but its view fields stay empty until onCreate binds them.
     */
    LiveSVPublishDialog$ViewHolder views = new LiveSVPublishDialog$ViewHolder(this, (byte) 0);
    private int defaultWinWidth = Methods.dpToPx(300);
    private int defaultWinHeight = Methods.dpToPx(550);
    /**
     * Preview box for the surface; it is package-private so the player subclass's resize runnable
     * can read it.
     */
    int previewWidth = Methods.dpToPx(292);
    int previewHeight = Methods.dpToPx(390);
    /**
     * Null until onStart, and replaced by a new instance on each onStart.
     */
    ShortVideoPlayerManagerForKS player;
    LiveSVPublishDialog$OnPublishListener publishListener;
    private int[] unselectedIcons = {2131232283, 2131232280, 2131232281, 2131232282};
    /**
     * Publish guard, shared with the runnable posted after the upload is enqueued.
     */
    boolean publishing = false;
    /**
     * initVideoData replaces this on every show, which also drops any icon selection.
     */
    private LiveSVPublishDialog$VideoInfo videoInfo = new LiveSVPublishDialog$VideoInfo();

    /**
     * Asks the system media scanner to index the file at path, using the application context
     * rather than this dialog's context.
     */
    private static void scanMediaFile(String path) {
        MediaScannerConnection.scanFile(RenrenApplication.getContext(), new String[]{path}, null, new LiveSVPublishDialog$6());
    }

    /**
     * Only records the size; nothing here resizes the window.
     */
    private void setWindowSize(int width, int height) {
        this.winWidth = width;
        this.winHeight = height;
        new StringBuilder("mWinWidth ").append(this.winWidth);
        new StringBuilder("mWinHeight ").append(this.winHeight);
    }

    /**
     * Sets the surface's layout size directly; the player's pre-start runnable may replace it once
     * the video size is known.
     */
    private void setPreviewSize(int width, int height) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.views.surfaceView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        new StringBuilder("width ").append(width).append(" height  ").append(height);
        this.views.surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * Maps an icon view id to its position in iconViewIds; any other id gives -1.
     */
    private static int viewIdToIndex(int viewId) {
        switch (viewId) {
            case 2131301079:
                return 1;
            case 2131301084:
                return 2;
            case 2131302802:
                return 3;
            case 2131302805:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Inverse of viewIdToIndex. -1, or any index outside 0..3, gives -1, which the icon toggle
     * treats as no current selection.
     */
    private static int indexToViewId(int index) {
        switch (index) {
            case 0:
                return 2131302805;
            case 1:
                return 2131301079;
            case 2:
                return 2131301084;
            case 3:
                return 2131302802;
            default:
                return -1;
        }
    }

    /**
     * Public constructor; the two private ones leave roomId and ownerId at 0.
     */
    public LiveSVPublishDialog(Context context, long roomId, long ownerId) {
        super(context, 2131820745);
        this.roomId = roomId;
        this.ownerId = ownerId;
    }

    private LiveSVPublishDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private LiveSVPublishDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void setPublishListener(LiveSVPublishDialog$OnPublishListener listener) {
        this.publishListener = listener;
    }

    /**
     * The same reset that the show runnable performs, applied to all four icons.
     */
    public final void resetIconDrawables() {
        int i = 0;
        while (i < this.iconViewIds.length) {
            ((ImageView) findViewById(this.iconViewIds[i])).setImageDrawable(ContextCompat.getDrawable(getContext(), this.selectedIcons[i]));
            i++;
        }
    }

    /**
     * Needs the recorder's dest.mp4 to exist. It reads that file, saves a thumbnail, moves both
     * files to the video directory and updates videoPath. It starts from a new VideoInfo, so the
     * title and icon choice reset.
     */
    public final void initVideoData() {
        this.videoInfo = new LiveSVPublishDialog$VideoInfo();
        this.videoInfo.timestamp = System.currentTimeMillis();
        this.videoInfo.videoFilePath = FileUtils.getLiveRoomRecorderPath("dest.mp4");
        this.videoInfo.roomId = this.roomId;
        this.videoInfo.ownerId = this.ownerId;
        // In the returned array, index 0 is a status where 0 means success, and indexes 1 to 4
        // fill width, height, frame count and during. On failure the fields stay 0, so the seek
        // goes to 0 and saveThumbnail rejects the frame.
        int[] info = FFMpegManager.getInstance().startDecodeMp4(FFMpegManager.STATE_ERROR, this.videoInfo.videoFilePath);
        if (info.length > 0 && info[0] == 0) {
            this.videoInfo.width = info[1];
            this.videoInfo.height = info[2];
            this.videoInfo.during = (long) info[4];
            this.videoInfo.frameCount = info[3];
        }
        // Seek target is frameCount divided by whole thousands of during, times three. Both
        // divisions truncate: 300 frames over 10500 gives 300 / 10 * 3 = 90. Under one second
        // counts as one.
        FFMpegManager.getInstance().seek(FFMpegManager.STATE_ERROR, (int) ((((long) this.videoInfo.frameCount) / Math.max(1L, this.videoInfo.during / 1000)) * 3));
        // Decodes the frame at the seek target as an int pixel array.
        int[] frame = FFMpegManager.getInstance().decodingMp4(FFMpegManager.STATE_ERROR);
        String liveRoomRecorderPath = FileUtils.getLiveRoomRecorderPath(String.valueOf(this.videoInfo.timestamp) + ".jpg");
        // A frame whose length is not width*height is rejected; the retry at position 5 is best
        // effort, and its result is not checked.
        if (!saveThumbnail(frame, liveRoomRecorderPath)) {
            FFMpegManager.getInstance().seek(FFMpegManager.STATE_ERROR, 5);
            saveThumbnail(FFMpegManager.getInstance().decodingMp4(FFMpegManager.STATE_ERROR), liveRoomRecorderPath);
        }
        // Ends the decode session that startDecodeMp4 opened, before the source file is copied and
        // deleted.
        FFMpegManager.getInstance().stopDecodeMp4(FFMpegManager.STATE_ERROR);
        // The thumbnail is moved only if one was saved. It keeps its timestamp name in the video
        // directory, and an existing file with that name is deleted first so the copy does not
        // land on it.
        if (!TextUtils.isEmpty(this.videoInfo.videoThumbnailPath)) {
            File file = new File(this.videoInfo.videoThumbnailPath);
            if (file.exists()) {
                String thumbPath = this.videoInfo.videoThumbnailPath;
                String newThumbPath = String.valueOf(FileUtils.getVideoDir()) + "/" + file.getName();
                File target = new File(newThumbPath);
                if (target.exists()) {
                    target.delete();
                }
                FileUtils.copyFile(thumbPath, newThumbPath);
                FileUtils.deleteFile(this.videoInfo.videoThumbnailPath);
                this.videoInfo.videoThumbnailPath = newThumbPath;
            }
        }
        // The video is copied to the video directory under the timestamp name with .mp4. videoPath
        // follows the copy so a later playPreview plays it, then the recorder's file is deleted
        // and the copy is scanned.
        String sourcePath = this.videoInfo.videoFilePath;
        this.videoInfo.videoFilePath = String.valueOf(FileUtils.getVideoDir()) + "/" + this.videoInfo.timestamp + ".mp4";
        FileUtils.copyFile(sourcePath, this.videoInfo.videoFilePath);
        this.videoPath = this.videoInfo.videoFilePath;
        FileUtils.deleteFile(sourcePath);
        scanMediaFile(this.videoInfo.videoFilePath);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (this.player != null) {
            this.player.stop();
            this.player.release();
        }
        if (this.publishListener != null) {
            this.publishListener.back();
        }
    }

    @Override
    public void hide() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int clickViewId = v.getId();
        switch (clickViewId) {
            case 2131296791:
                dismiss();
                return;
            case 2131297058:
                Methods.hideKeyboard(this.views.editTitle);
                return;
            case 2131301006:
                // The flag is set before the title check, and any tap that arrives while it is
                // true does nothing. It is cleared on an empty title, or by the posted runnable
                // when a listener is set.
                if (!this.publishing) {
                    this.publishing = true;
                    String title = this.views.editTitle.getText().toString();
                    if (TextUtils.isEmpty(title)) {
                        this.publishing = false;
                        Methods.showToast("填上标题的短视频会更受欢迎哦~", true);
                        return;
                    }
                    this.videoInfo.title = title;
                    // The upload is enqueued right away; the listener call and the flag reset run
                    // later from the publish button's queue.
                    this.views.publishButton.post(new LiveSVPublishDialog$5(this));
                    ShortVideoNewUploaderChain.getInstance().enqueueShareVideo(this.videoInfo);
                    return;
                }
                return;
            case 2131301079:
            case 2131301084:
            case 2131302802:
            case 2131302805:
                // Icon toggle, for example with nothing chosen. Tapping index 2 gives it
                // unselectedIcons[2] and stores 2. Tapping index 2 again sets that view twice,
                // ending on selectedIcons[2], and stores -1. Tapping index 1 instead gives it
                // unselectedIcons[1], returns index 2 to selectedIcons[2] and stores 1.
                int clickIndex = viewIdToIndex(clickViewId);
                int selectedViewId = indexToViewId(this.videoInfo.selectedIndex);
                if (selectedViewId == -1) {
                    ((ImageView) findViewById(clickViewId)).setImageDrawable(ContextCompat.getDrawable(getContext(), this.unselectedIcons[clickIndex]));
                } else {
                    ((ImageView) findViewById(clickViewId)).setImageDrawable(ContextCompat.getDrawable(getContext(), this.unselectedIcons[clickIndex]));
                    ((ImageView) findViewById(selectedViewId)).setImageDrawable(ContextCompat.getDrawable(getContext(), this.selectedIcons[this.videoInfo.selectedIndex]));
                    if (selectedViewId == clickViewId) {
                        this.videoInfo.selectedIndex = -1;
                        return;
                    }
                }
                this.videoInfo.selectedIndex = clickIndex;
                return;
            case 2131302633:
                Methods.hideKeyboard(this.views.editTitle);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427847);
        this.views.rootLayout = (LinearLayout) findViewById(2131297058);
        this.views.surfaceView = (SurfaceView) findViewById(2131302633);
        this.views.editTitle = (EditText) findViewById(2131297795);
        this.views.bottomLayout = (LinearLayout) findViewById(2131297794);
        this.views.publishButton = (TextView) findViewById(2131301006);
        this.views.closeButton = (ImageView) findViewById(2131296791);
        this.views.iconButton0 = (ImageView) findViewById(2131302805);
        this.views.iconButton1 = (ImageView) findViewById(2131301079);
        this.views.iconButton2 = (ImageView) findViewById(2131301084);
        this.views.iconButton3 = (ImageView) findViewById(2131302802);
        this.views.hintLayout = (LinearLayout) findViewById(2131301464);
        LiveSVPublishDialog$ViewHolder vh = this.views;
        vh.rootLayout.setOnClickListener(this);
        vh.surfaceView.setOnClickListener(this);
        vh.publishButton.setOnClickListener(this);
        vh.closeButton.setOnClickListener(this);
        vh.iconButton0.setOnClickListener(this);
        vh.iconButton1.setOnClickListener(this);
        vh.iconButton2.setOnClickListener(this);
        vh.iconButton3.setOnClickListener(this);
        // The hint stays visible for 2000 ms, then the posted runnable hides it.
        this.views.hintLayout.setVisibility(View.VISIBLE);
        this.views.hintLayout.postDelayed(new LiveSVPublishDialog$3(this), 2000);
        getContext();
        // Applies the app's length filter to the title, with a limit of 30 and the message it
        // shows.
        MsgInputFilter.applyLengthFilter(this.views.editTitle, 30, "标题最多15字哦");
    }

    /**
     * Does the same binding and listener setup as onCreate.
     */
    private void initViews() {
        this.views.rootLayout = (LinearLayout) findViewById(2131297058);
        this.views.surfaceView = (SurfaceView) findViewById(2131302633);
        this.views.editTitle = (EditText) findViewById(2131297795);
        this.views.bottomLayout = (LinearLayout) findViewById(2131297794);
        this.views.publishButton = (TextView) findViewById(2131301006);
        this.views.closeButton = (ImageView) findViewById(2131296791);
        this.views.iconButton0 = (ImageView) findViewById(2131302805);
        this.views.iconButton1 = (ImageView) findViewById(2131301079);
        this.views.iconButton2 = (ImageView) findViewById(2131301084);
        this.views.iconButton3 = (ImageView) findViewById(2131302802);
        this.views.hintLayout = (LinearLayout) findViewById(2131301464);
        LiveSVPublishDialog$ViewHolder vh = this.views;
        vh.rootLayout.setOnClickListener(this);
        vh.surfaceView.setOnClickListener(this);
        vh.publishButton.setOnClickListener(this);
        vh.closeButton.setOnClickListener(this);
        vh.iconButton0.setOnClickListener(this);
        vh.iconButton1.setOnClickListener(this);
        vh.iconButton2.setOnClickListener(this);
        vh.iconButton3.setOnClickListener(this);
        this.views.hintLayout.setVisibility(View.VISIBLE);
        this.views.hintLayout.postDelayed(new LiveSVPublishDialog$3(this), 2000);
        getContext();
        MsgInputFilter.applyLengthFilter(this.views.editTitle, 30, "标题最多15字哦");
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.player = new LiveSVPublishDialog$1(this, (BaseActivity) getOwnerActivity());
        this.player.setVideoCallback(new LiveSVPublishDialog$2(this));
        playPreview();
    }

    /**
     * Same player setup as onStart, but without starting the preview.
     */
    private void initPlayer() {
        this.player = new LiveSVPublishDialog$1(this, (BaseActivity) getOwnerActivity());
        this.player.setVideoCallback(new LiveSVPublishDialog$2(this));
    }

    @Override
    public void show() {
        super.show();
        this.views.editTitle.setText("");
        Window mWindow = getWindow();
        // 48 is SOFT_INPUT_ADJUST_NOTHING, so the window does not move for the keyboard;
        // adjustForKeyboard moves the bottom layout instead.
        mWindow.setSoftInputMode(48);
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.width = Variables.screenWidthForPortrait;
        // Full portrait width, and 10 px less than the portrait height.
        wl.height = Variables.screenHeightForPortrait - 10;
        mWindow.setAttributes(wl);
        setPreviewSize(this.previewWidth, this.previewHeight);
        // Posted so that the icon reset and the file work in initVideoData run after show has
        // returned.
        this.views.surfaceView.post(new LiveSVPublishDialog$4(this));
    }

    /**
     * Does nothing without a bound surface and a non-empty path, and needs the player that onStart
     * creates. The source and prepareAsync are set before the surface is attached.
     */
    public final void playPreview() {
        if (this.views.surfaceView != null && !TextUtils.isEmpty(this.videoPath)) {
            this.player.setDataSource(this.videoPath);
            this.player.prepareAsync();
            this.player.setSurfaceView(this.views.surfaceView);
        }
    }

    /**
     * Call before show so that onStart can play this path; initVideoData later replaces it with
     * the copied file.
     */
    public final void setupVideo(String videoPath, int videoWidth, int videoHeight) {
        setWindowSize(this.defaultWinWidth, this.defaultWinHeight);
        this.videoPath = videoPath;
    }

    /**
     * Undoes adjustForKeyboard; it does nothing while the dialog is not showing.
     */
    public final void restoreLayoutMargin() {
        if (isShowing()) {
            if (this.views.editTitle != null) {
                this.views.editTitle.clearFocus();
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.views.bottomLayout.getLayoutParams();
            layoutParams.topMargin = this.savedTopMargin;
            this.views.bottomLayout.requestLayout();
        }
    }

    /**
     * Places the bottom layout above the keyboard while the window itself stays put; it does
     * nothing while the dialog is not showing.
     */
    public final void adjustForKeyboard(int keyboardHeight) {
        if (isShowing()) {
            if (this.views.editTitle != null) {
                this.views.editTitle.setFocusable(true);
                this.views.editTitle.setFocusableInTouchMode(true);
                this.views.editTitle.requestFocus();
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.views.bottomLayout.getLayoutParams();
            // Saved on every call, so two calls without a restore in between keep the margin that
            // was already moved.
            this.savedTopMargin = layoutParams.topMargin;
            Rect rect = new Rect();
            this.views.surfaceView.getGlobalVisibleRect(rect);
            // Example: a screen height of 1920, a keyboard of 800 and a surface top of 200 give
            // 920; if dpToPx(90) returns 270, the margin becomes 650.
            layoutParams.topMargin = (Variables.screenHeightForPortrait - keyboardHeight) - rect.top;
            layoutParams.topMargin -= Methods.dpToPx(90);
            this.views.bottomLayout.requestLayout();
        }
    }

    /**
     * Accepts only a frame of exactly width*height pixels and writes it as a JPEG. The path is
     * recorded only on success, so videoThumbnailPath stays unset when every attempt fails.
     */
    private boolean saveThumbnail(int[] thumbnail, String filePath) {
        if (thumbnail == null || thumbnail.length <= 0 || thumbnail.length != this.videoInfo.width * this.videoInfo.height) {
            return false;
        }
        FileUtils.saveBitmapAsJpeg(Bitmap.createBitmap(thumbnail, this.videoInfo.width, this.videoInfo.height, Bitmap.Config.ARGB_8888), filePath);
        this.videoInfo.videoThumbnailPath = filePath;
        return true;
    }

    /**
     * Decodes the current videoFilePath for its size, seeks to frameCount per whole second of
     * during times three, and saves a thumbnail with one retry at position 5.
     */
    private void extractThumbnail() {
        int[] info = FFMpegManager.getInstance().startDecodeMp4(FFMpegManager.STATE_ERROR, this.videoInfo.videoFilePath);
        if (info.length > 0 && info[0] == 0) {
            this.videoInfo.width = info[1];
            this.videoInfo.height = info[2];
            this.videoInfo.during = (long) info[4];
            this.videoInfo.frameCount = info[3];
        }
        FFMpegManager.getInstance().seek(FFMpegManager.STATE_ERROR, (int) ((((long) this.videoInfo.frameCount) / (this.videoInfo.during / 1000)) * 3));
        int[] thumbnail = FFMpegManager.getInstance().decodingMp4(FFMpegManager.STATE_ERROR);
        String filePath = FileUtils.getLiveRoomRecorderPath(String.valueOf(this.videoInfo.timestamp) + ".jpg");
        if (!saveThumbnail(thumbnail, filePath)) {
            FFMpegManager.getInstance().seek(FFMpegManager.STATE_ERROR, 5);
            saveThumbnail(FFMpegManager.getInstance().decodingMp4(FFMpegManager.STATE_ERROR), filePath);
        }
        FFMpegManager.getInstance().stopDecodeMp4(FFMpegManager.STATE_ERROR);
    }

    /**
     * Fills the same fields that initVideoData sets first, but on the existing videoInfo rather
     * than a new one.
     */
    private void initVideoInfo() {
        this.videoInfo.timestamp = System.currentTimeMillis();
        this.videoInfo.videoFilePath = FileUtils.getLiveRoomRecorderPath("dest.mp4");
        this.videoInfo.roomId = this.roomId;
        this.videoInfo.ownerId = this.ownerId;
    }

    /**
     * The same file moves as the end of initVideoData: the thumbnail and the video go to the video
     * directory, and videoPath follows the video copy.
     */
    private void copyToStorage() {
        if (!TextUtils.isEmpty(this.videoInfo.videoThumbnailPath)) {
            File original = new File(this.videoInfo.videoThumbnailPath);
            if (original.exists()) {
                String videoThumbPath = this.videoInfo.videoThumbnailPath;
                String newThumbPath = String.valueOf(FileUtils.getVideoDir()) + "/" + original.getName();
                File temp = new File(newThumbPath);
                if (temp.exists()) {
                    temp.delete();
                }
                FileUtils.copyFile(videoThumbPath, newThumbPath);
                FileUtils.deleteFile(this.videoInfo.videoThumbnailPath);
                this.videoInfo.videoThumbnailPath = newThumbPath;
            }
        }
        String videoFilePath = this.videoInfo.videoFilePath;
        this.videoInfo.videoFilePath = String.valueOf(FileUtils.getVideoDir()) + "/" + this.videoInfo.timestamp + ".mp4";
        FileUtils.copyFile(videoFilePath, this.videoInfo.videoFilePath);
        this.videoPath = this.videoInfo.videoFilePath;
        FileUtils.deleteFile(videoFilePath);
        scanMediaFile(this.videoInfo.videoFilePath);
    }

    /**
     * Posts the listener notification and enqueues the current videoInfo, as the publish case in
     * onClick does.
     */
    private void startUpload() {
        this.views.publishButton.post(new LiveSVPublishDialog$5(this));
        ShortVideoNewUploaderChain.getInstance().enqueueShareVideo(this.videoInfo);
    }

    /**
     * The window sizing from show, on its own.
     */
    private void setupWindowLayout() {
        Window mWindow = getWindow();
        mWindow.setSoftInputMode(48);
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.width = Variables.screenWidthForPortrait;
        wl.height = Variables.screenHeightForPortrait - 10;
        mWindow.setAttributes(wl);
    }

    /**
     * The same guarded publish as the publish button case in onClick.
     */
    private void publish() {
        if (!this.publishing) {
            this.publishing = true;
            String title = this.views.editTitle.getText().toString();
            if (TextUtils.isEmpty(title)) {
                this.publishing = false;
                Methods.showToast("填上标题的短视频会更受欢迎哦~", true);
                return;
            }
            this.videoInfo.title = title;
            this.views.publishButton.post(new LiveSVPublishDialog$5(this));
            ShortVideoNewUploaderChain.getInstance().enqueueShareVideo(this.videoInfo);
        }
    }

    /**
     * The same toggle as the icon case in onClick; viewId must be one of the four icon ids, since
     * an index of -1 makes the array access throw.
     */
    private void toggleIcon(int viewId) {
        int clickIndex = viewIdToIndex(viewId);
        int selectedViewId = indexToViewId(this.videoInfo.selectedIndex);
        if (selectedViewId == -1) {
            ((ImageView) findViewById(viewId)).setImageDrawable(ContextCompat.getDrawable(getContext(), this.unselectedIcons[clickIndex]));
        } else {
            ((ImageView) findViewById(viewId)).setImageDrawable(ContextCompat.getDrawable(getContext(), this.unselectedIcons[clickIndex]));
            ((ImageView) findViewById(selectedViewId)).setImageDrawable(ContextCompat.getDrawable(getContext(), this.selectedIcons[this.videoInfo.selectedIndex]));
            if (selectedViewId == viewId) {
                this.videoInfo.selectedIndex = -1;
                return;
            }
        }
        this.videoInfo.selectedIndex = clickIndex;
    }
}
