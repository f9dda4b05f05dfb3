/*
 * Publisher theme for short videos. attach reads the video's paths, flags, filter, task id and
 * callback URLs from the fragment's arguments, shows a thumbnail and wires a tap on it to the
 * cover picker. The publish button from getClickListener leads to showPublishConfirm, which
 * publishes at once on Wi-Fi and otherwise asks through a dialog whose buttons end in
 * onPublishFinished or clear the fragment's uploading flag. onPublishFinished notifies the
 * callback URL, closes the activity and starts the product task by taskId. showMoreMenu,
 * onCoverPicked and onReEditDone handle re-editing, cover changes and editor results, refreshing
 * the same fields and thumbnail; attach must run first, since they read fragment and inputViews.
 */
package com.meltavex.mini.android.publisher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.publisher.photo.FilterLogUtil;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shortvideo.ModInterface;
import com.meltavex.mini.android.shortvideo.PreviewActivity;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.File;

public class VideoPublisherTheme extends PublisherTheme {
    /**
     * Tags for the video; attach substitutes five placeholder labels when the arguments carry
     * none.
     */
    String[] tags;
    String title;
    String desc;
    /**
     * isOrigin and isPublic hold "y" or "n", converted from boolean arguments in attach.
     */
    String isOrigin;
    String isPublic;
    String videoPath;
    String thumbPath;
    String frameDatas;
    /**
     * Product task id, passed to doProductTask on publish and to delProductTask on abandon.
     */
    long taskId;
    int filterType;
    /**
     * Non-empty only when the screen was reached from the video flow; openPreview and onStop act
     * only then.
     */
    String fromVideoStep;
    int frameCount;
    /**
     * fullUrl and callbackUrl come from the arguments; onPublishFinished combines them with a
     * status suffix.
     */
    String fullUrl;
    String callbackUrl;
    String audioPath;
    String cutVideoPath;
    String innerFrom;
    boolean isMute = false;
    boolean isMusic = true;
    boolean isBackward = false;
    String backMusicPath;
    int mode;
    /**
     * Last dialog made by showPublishConfirm; none is created on the Wi-Fi path.
     */
    Dialog confirmDialog;
    /**
     * Cover frame index: 0, or frameCount - 1 for a reversed video, or the value returned from the
     * cover picker.
     */
    int coverPos;
    String inputDirectory;

    private Bundle args;
    private InputPublisherViews inputViews;
    InputPublisherFragment fragment;
    /**
     * file URI of thumbPath when that file exists, else null, in which case the thumbnail is
     * generated from videoPath.
     */
    private String thumbUri;

    void showPublishConfirm(String fromStep, String[] tags, String title, String desc, String isOrigin, int category, String videoPath, JsonObject jsonObject, String thumbPath) {
        // Both checks must pass to skip the dialog; with no network at all the dialog is still
        // shown.
        if(Methods.isConnectedToAnyNetwork()){//网络连接
            if (Methods.isWifiConnected(RenrenApplication.getContext())) {//wifi，直接发布
                onPublishFinished(true);
                return;
            }
        }
        // The parameters are only forwarded to the button handlers: confirm publishes now, publish
        // later finishes with false, and the cancel button or a dismissal only clears the
        // uploading flag.
        confirmDialog = new RenrenConceptDialog$Builder(VarComponent.getFallbackActivity()).setMessage("是否立即发布?").setPositiveButton("确认", new VideoPublisherTheme$6(this, fromStep, tags, title, desc, isOrigin, category, videoPath, jsonObject, thumbPath)).setNegativeButton("取消", new VideoPublisherTheme$5(this)).setNeutralButton("稍后发布", new VideoPublisherTheme$4(this, fromStep, tags, title, desc, isOrigin, category, videoPath, jsonObject, thumbPath)).setOnCancelListener(new VideoPublisherTheme$3(this)).create();
        confirmDialog.show();
    }

    /**
     * Reopens the preview screen with the current editing state, only in the video flow; the log
     * event at the end fires in either case.
     */
    void openPreview() {
        if (!TextUtils.isEmpty(this.fromVideoStep)) {
            Activity activity = this.fragment.getHostActivity();
            Intent intent = new Intent(activity, PreviewActivity.class);
            // Extras mirror the fields loaded by attach or onReEditDone, so the preview starts
            // from the current filter, mode and paths.
            intent.putExtra("frames_data", this.frameDatas).putExtra("filter_type", this.filterType).putExtra("from", "from_input_publisher").putExtra("key", this.fullUrl).putExtra("callback", this.callbackUrl).putExtra("savedpath", this.videoPath).putExtra("inner_from", this.innerFrom).putExtra("current_mode", this.mode).putExtra("inputDirectory", this.inputDirectory);
            Bundle bundle = new Bundle();
            bundle.putBoolean("mute", this.isMute);
            bundle.putBoolean("music", this.isMusic);
            bundle.putBoolean("backward", this.isBackward);
            bundle.putInt("filter_type", this.filterType);
            bundle.putString("backmusicpath", this.backMusicPath);
            bundle.putString("audioPath", this.audioPath);
            // Mute, music, reverse, filter and audio settings travel together as one nested bundle
            // under middle_state.
            intent.putExtra("middle_state", bundle);
            new StringBuilder("VideoPushlisherTheme mute = ").append(this.isMute).append(" \n isMusic = ").append(this.isMusic).append("\n  backward==").append(this.isBackward).append("\n  filterType==").append(this.filterType).append("\n backMusicPath==").append(this.backMusicPath);
            new StringBuilder("mVideoShareThumbLayout cutVideoPath = ").append(this.cutVideoPath);
            // For a cut video the inner_from set above is overwritten with "cutvideo", and the cut
            // file and audio are added as video_path and audio_path.
            if (!TextUtils.isEmpty(this.cutVideoPath)) {
                intent.putExtra("inner_from", "cutvideo");
                intent.putExtra("audio_path", this.audioPath);
                intent.putExtra("video_path", this.cutVideoPath);
            }
            activity.startActivityForResult(intent, 3242);
            AnimationManager.applyTransition(activity, true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
        }
        PublisherOpLog.logCaEvent("Jd");
    }

    /**
     * Example: callbackUrl "cb?u=" and fullUrl "x" with success true open "cb?u=x&status=0" and
     * leave fullUrl as "x&status=0".
     */
    final void onPublishFinished(boolean success) {
        if (!TextUtils.isEmpty(this.callbackUrl)) {
            // status=0: published now, status=2: published later
            String arg;
            if (success) {
                arg = "&status=0";
            } else {
                arg = "&status=2";
            }
            // The URL is built before fullUrl is changed, so the status appears only once in it.
            String fullCallbackUrl = this.callbackUrl + this.fullUrl + arg;
            this.fullUrl += arg;
            BaseWebViewFragment.openTitled(RenrenApplication.getContext(), "", fullCallbackUrl, true);
        }
        FilterLogUtil.logFilterSelectedVideo(FilterLogUtil.filterTypeFromVideoIndex(this.filterType));
        this.fragment.finishActivity(this.fragment.getHostActivity());
        // Only the later-publish path shows a toast; the activity is closed on both paths.
        if (!success) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756803), false);
        }
        // The product task starts whatever success is, so publishing later still hands the task
        // on.
        ModInterface.Loader.getModInterface().doProductTask(this.taskId);
    }

    @Override
    public final void attach(InputPublisherFragment fragment) {
        this.inputViews = fragment.views;
        this.fragment = fragment;
        // The location and video rows are removed from the container, not just hidden, so a later
        // attach cannot show them again.
        this.inputViews.bottomDividerView.setVisibility(View.VISIBLE);
        fragment.prepareInputViews();
        this.inputViews.photoIconView.setVisibility(View.VISIBLE);
        this.inputViews.inputContainer.removeView(this.inputViews.locationRootLayout);
        this.inputViews.inputContainer.removeView(this.inputViews.videoLayout);
        this.inputViews.mCheckBox.setVisibility(View.GONE);
        this.args = fragment.args;
        // Without arguments attach stops here: fields keep their defaults and no thumbnail or
        // cover-picker click is set up.
        if (this.args == null) return;
        this.tags = this.args.getStringArray("short_vedio_tags");
        if (this.tags == null) {
            this.tags = (new String[]{"标签1", "标签2", "标签3", "标签4", "标签5"});
        }
        this.title = this.args.getString("short_vedio_title");
        this.desc = this.args.getString("short_vedio_desc");
        // A missing key counts as false and so becomes "n".
        this.isOrigin = this.args.getBoolean("short_vedio_is_origin", false) ? "y" : "n";
        this.isPublic = this.args.getBoolean("short_vedio_is_public", false) ? "y" : "n";
        this.videoPath = this.args.getString("short_vedio_path");
        this.thumbPath = this.args.getString("short_vedio_thumb_path");
        this.taskId = this.args.getLong("taskID");
        new StringBuilder("taskid=").append(this.taskId);

        // With no thumbnail path, a file named 0.jps in inputDirectory is assumed; the directory
        // is concatenated without a separator.
        if (TextUtils.isEmpty(this.thumbPath)) {
            this.thumbPath = this.args.getString("inputDirectory") + "0.jps";
        }

        // Only an existing file yields thumbUri; otherwise a thumbnail is generated from the video
        // below.
        File file = new File(this.thumbPath);
        if (!file.exists()) {
            this.thumbUri = null;
        } else {
            this.thumbUri = Uri.fromFile(file).toString();
        }

        this.frameDatas = this.args.getString("short_vedio_frame_datas");
        this.filterType = this.args.getInt("short_vedio_filter_type");
        this.frameCount = this.args.getInt("frame_count");
        this.fromVideoStep = this.args.getString("fromVideoStep");
        this.fullUrl = this.args.getString("wangYingFullUrl");
        this.callbackUrl = this.args.getString("wangYingCallback");
        this.isMute = this.args.getBoolean("short_vedio_is_mute", false);
        this.isMusic = this.args.getBoolean("short_vedio_is_music", true);
        this.isBackward = this.args.getBoolean("short_vedio_is_backward", false);
        // These paths default to empty here, while onReEditDone reads them without defaults, so
        // they can become null there.
        this.backMusicPath = this.args.getString("short_vedio_back_music_path", "");
        this.audioPath = this.args.getString("short_vedio_audio_path", "");
        this.cutVideoPath = this.args.getString("short_vedio_cut_video_path", "");
        this.innerFrom = this.args.getString("short_vedio_inner_from", "");
        new StringBuilder("initTheme cutVideoPath = ").append(this.cutVideoPath);
        this.mode = this.args.getInt("current_mode", 1);
        new StringBuilder("initTheme  mode==").append(this.mode);
        this.inputDirectory = this.args.getString("inputDirectory");
        // A reversed video starts with its cover on the last frame: frameCount 30 gives coverPos
        // 29, otherwise coverPos is 0.
        if (!this.isBackward) {
            this.coverPos = 0;
        } else {
            this.coverPos = this.frameCount - 1;
        }

        this.inputViews.photoGroupLayout.setVisibility(View.VISIBLE);
        // The loader is asked for a 256x256 image, with one drawable as both placeholder and
        // failure image.
        LoadOptions options = new LoadOptions();
        options.imageOnFail = 2131231763;
        options.stubImage = 2131231763;
        options.setSize(256, 256);
        new StringBuilder("thumbPath is ").append(this.thumbUri);
        new StringBuilder("videoPath is ").append(this.videoPath);
        if (this.thumbUri != null) {
            this.inputViews.photoGroupImageView.loadImage(this.thumbUri, options, null);
        } else {
            // Kind 3 is MediaStore's MICRO_KIND, a small thumbnail decoded from the video itself
            // when no thumbnail file exists.
            this.inputViews.photoGroupImageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(this.videoPath, 3));
        }
        this.inputViews.photoGroupContainer.setOnClickListener(new VideoPublisherTheme$1(this));
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new VideoPublisherTheme$2(this);
    }

    @Override
    public final void onStop() {
        // In the video flow, every stop of the publisher broadcasts FINISH_RECORDER_ACTION to
        // whatever receivers listen for it.
        if (!TextUtils.isEmpty(this.fromVideoStep)) {
            this.fragment.getHostActivity().sendBroadcast(new Intent("FINISH_RECORDER_ACTION"));
        }
    }

    public final void showMoreMenu() {
        // The order of these entries must match the positions handled in VideoPublisherTheme$7: 0
        // re-edits, 1 abandons, 2 does nothing.
        String[] drafTitles = {"重新编辑", "放弃发布", "取消"};
        VideoPublisherTheme$7 listener = new VideoPublisherTheme$7(this);
        new RenrenConceptDialog$Builder(this.fragment.getHostActivity()).setItems(drafTitles, listener,new int[]{2}).create().show();
    }

    public final void onCoverPicked(Intent intent) {
        // A missing extra resets the cover to frame 0.
        this.coverPos = intent.getIntExtra("cover_pos", 0);
        // Clearing the memory cache and the view makes the loader read the file again instead of
        // reusing a bitmap cached for the same URI.
        RecyclingImageLoader.clearMemoryCache();
        if (this.thumbUri != null) {
            this.inputViews.photoGroupImageView.setImageDrawable(null);
            this.inputViews.photoGroupImageView.loadImage(this.thumbUri);
        } else {
            // Kind 1 is MediaStore's MINI_KIND, larger than the micro thumbnail attach and
            // onReEditDone generate.
            this.inputViews.photoGroupImageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(this.videoPath, 1));
        }
    }

    /**
     * Replaces the video state with the editor's result and reloads the thumbnail; a null intent
     * leaves everything unchanged.
     */
    public final void onReEditDone(Intent intent) {
        if (intent != null) {
            this.videoPath = intent.getStringExtra("short_vedio_path");
            this.thumbPath = intent.getStringExtra("short_vedio_thumb_path");
            new StringBuilder("onReEditDone strThumbPath ==").append(this.thumbPath);

            if (TextUtils.isEmpty(this.thumbPath)) {
                this.thumbPath = intent.getStringExtra("inputDirectory") + "0.jps";
            }

            File file = new File(this.thumbPath);
            if (!file.exists()) {
                this.thumbUri = null;
            } else {
                this.thumbUri = Uri.fromFile(file).toString();
            }
            this.filterType = intent.getIntExtra("short_vedio_filter_type", 0);
            // taskId keeps its current value when the result carries none.
            this.taskId = intent.getLongExtra("taskID", this.taskId);
            this.isMute = intent.getBooleanExtra("short_vedio_is_mute", false);
            this.isMusic = intent.getBooleanExtra("short_vedio_is_music", true);
            this.isBackward = intent.getBooleanExtra("short_vedio_is_backward", false);
            this.backMusicPath = intent.getStringExtra("short_vedio_back_music_path");
            this.audioPath = intent.getStringExtra("short_vedio_audio_path");
            this.cutVideoPath = intent.getStringExtra("short_vedio_cut_video_path");
            // innerFrom alone is reread from the original arguments rather than from the result.
            this.innerFrom = this.args.getString("short_vedio_inner_from", "");
            this.mode = intent.getIntExtra("current_mode", 1);
            this.inputDirectory = intent.getStringExtra("inputDirectory");
            // coverPos follows the new reverse flag, discarding any cover picked earlier;
            // frameCount is not reread, so the last-frame index uses the value from attach.
            if (!this.isBackward) {
                this.coverPos = 0;
            } else {
                this.coverPos = this.frameCount - 1;
            }
            LoadOptions options = new LoadOptions();
            options.imageOnFail = 2131231763;
            options.stubImage = 2131231763;
            options.setSize(256, 256);
            new StringBuilder("onReEditDone thumbPath is ").append(this.thumbUri);
            new StringBuilder("onReEditDone videoPath is ").append(this.videoPath);
            if (this.thumbUri != null) {
                this.inputViews.photoGroupImageView.loadImage(this.thumbUri, options, null);
                return;
            } else {
                this.inputViews.photoGroupImageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(this.videoPath, 3));
                return;
            }
        }
    }
}
