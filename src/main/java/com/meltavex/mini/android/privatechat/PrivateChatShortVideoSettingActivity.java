/*
 * Shows the user's own short video cover as a square preview and offers recording a new one, while
 * tracking an upload through two broadcasts. onCreate sizes the views, calls loadVideoList, then
 * registers progressReceiver and successReceiver, and onDestroy unregisters them. loadVideoList
 * fetches the user's short videos, rebuilds videoList and videoIds, and hands off to
 * updateVideoView, which shows the first video's cover or an upload icon. A progress broadcast
 * shows a percentage bar and blocks the back button through canExit until 100 or -1 arrives. A
 * success broadcast with isUploadSuccess set to true reloads the list.
 */
package com.meltavex.mini.android.privatechat;
import com.meltavex.mini.android.img.ImageLoaderUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.recorder.ShortVideoRecorderActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Vector;

public class PrivateChatShortVideoSettingActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * The preview is sized square in onCreate and later filled either from a cover URL or from the
     * upload drawable.
     */
    public AutoAttachRecyclingImageView previewImage;
    TextView progressText;
    LinearLayout progressLayout;
    TextView actionButton;
    private ImageView backButton;
    /**
     * Back only finishes while this is true; every progress broadcast clears it and a
     * progress of 100 or -1 sets it again.
     */
    boolean canExit = true;

    // 完整列表
    ArrayList<PrivateChatVideoModel> videoList = new ArrayList<PrivateChatVideoModel>();

    // 快速保存 id 列表
    Vector<Long> videoIds = new Vector<Long>();

    /**
     * The back arrow and the action button are the only views given this listener, so other ids
     * fall through the switch untouched.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn:
                // The recorder opens only when checkBindPhone returns false; a true result returns
                // before any recording starts.
                if (BindPhoneUtils.checkBindPhone(this)) {
                    return;
                }
                ShortVideoRecorderActivity.startFromOutside(this, true);
                break;
            case R.id.notes_title_back:
                // canExit is false while an upload reports a progress other than -1 or 100, so
                // back shows a toast and leaves the activity open.
                if (canExit) {
                    finish();
                } else {
                    Methods.showToast("请等待短视频上传完毕再退出哦~", true);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_video_setting_layout);

        actionButton = (TextView) findViewById(R.id.register_btn);
        previewImage = (AutoAttachRecyclingImageView) findViewById(R.id.short_video_setting_image);
        progressText = (TextView) findViewById(R.id.short_video_setting_progress_text);
        progressLayout = (LinearLayout) findViewById(R.id.short_video_setting_progress_layout);
        backButton = (ImageView) findViewById(R.id.notes_title_back);
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // The button stays hidden until updateVideoView first runs, so its label is never seen
        // before the list has loaded.
        actionButton.setVisibility(View.GONE);
        // The preview becomes a square as wide as the portrait screen, for example 1080 by 1080
        // pixels on a 1080-pixel screen, with a 50 dp top margin.
        int screenWidth = Variables.screenWidthForPortrait;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previewImage
                .getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        layoutParams.topMargin = Methods.dpToPx(50);
        previewImage.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) actionButton
                .getLayoutParams();
        layoutParams2.setMargins(Methods.dpToPx(30), Methods.dpToPx(38),
                Methods.dpToPx(30), Methods.dpToPx(28));
        actionButton.setLayoutParams(layoutParams2);
        // The receivers are field initializers and are already non-null here, although they are
        // registered only after this load is requested.
        loadVideoList();

        IntentFilter progressFilter = new IntentFilter(
                "ShortVideoNewUploaderChain_send_to_preview");
        IntentFilter successFilter = new IntentFilter(
                "ShortVideoNewUploaderChain_send_to_success");
        // These registrations pair with unregisterReceivers in onDestroy.
        registerReceiver(this.progressReceiver, progressFilter);
        registerReceiver(this.successReceiver, successFilter);
    }

    /**
     * Repeats the view lookup and listener setup that onCreate does inline, then applies the
     * square sizing through adjustLayout.
     */
    private void initViews() {
        actionButton = (TextView) findViewById(R.id.register_btn);
        previewImage = (AutoAttachRecyclingImageView) findViewById(R.id.short_video_setting_image);
        progressText = (TextView) findViewById(R.id.short_video_setting_progress_text);
        progressLayout = (LinearLayout) findViewById(R.id.short_video_setting_progress_layout);
        backButton = (ImageView) findViewById(R.id.notes_title_back);
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        actionButton.setVisibility(View.GONE);
        adjustLayout();
    }

    /**
     * Registers the same two receivers for the same two actions that onCreate registers.
     */
    private void registerReceiver() {
        IntentFilter progressFilter = new IntentFilter(
                "ShortVideoNewUploaderChain_send_to_preview");
        IntentFilter successFilter = new IntentFilter(
                "ShortVideoNewUploaderChain_send_to_success");
        registerReceiver(this.progressReceiver, progressFilter);
        registerReceiver(this.successReceiver, successFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are registered in onCreate, so here both are unregistered.
        unregisterReceivers();
    }

    private void unregisterReceivers() {
        if (this.progressReceiver != null) {
            unregisterReceiver(this.progressReceiver);
        }
        if (this.successReceiver != null) {
            unregisterReceiver(this.successReceiver);
        }
    }

    /**
     * A missing "progress" extra reads as 0. A value of -1 re-allows exit and hides the bar if
     * visible, and 100 hides it, re-allows exit and relabels the button.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast is handled as one of three cases: -1, 100, or any other value.
            int progress = intent.getIntExtra("progress", 0);
            // Cleared before the checks, so a value such as 42 leaves back blocked and shows "42%"
            // in the bar.
            canExit = false;
            if (progress == -1) {
                canExit = true;
                // The bar is hidden only if it is showing, so a -1 that arrives while it is
                // already gone does not replay the slide.
                if (progressLayout.getVisibility() == View.VISIBLE) {
                    hideUploadProgress();
                }
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                progressText.setText(progress + "%");
                // At 100 the bar first shows "100%", then slides away, and the button is
                // relabelled because a video now exists.
                if (progress == 100) {
                    canExit = true;
                    hideUploadProgress();
                    actionButton.setText("更换短视频");
                }
            }
        }
    };

    /**
     * Slides the progress layout up by its own height (the end Y value of -1 is relative to the
     * view itself) over 350 ms, and posts the work through runOnUiThread.
     */
    private void hideUploadProgress() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation ta = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1);
                ta.setDuration(350L);
                ta.setFillAfter(true);
                ta.setFillEnabled(true);
                ta.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing at the end drops the fill-after transform that the animation
                        // would otherwise keep.
                        progressLayout.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
                progressLayout.setVisibility(View.GONE);
                progressLayout.startAnimation(ta);
            }
        });
    }

    /**
     * A missing isUploadSuccess extra reads as false, so only an explicit true reloads the list.
     */
    private BroadcastReceiver successReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isSuccess = intent
                    .getBooleanExtra("isUploadSuccess", false);
            if (isSuccess) {
                loadVideoList();
            }
        }
    };

    private void updateVideoView() {
        // The view change is posted through the application handler instead of being applied
        // inside the network callback.
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                // An empty list shows the upload icon and the upload label; otherwise only the
                // first model's cover is shown.
                if (videoList == null || videoList.size() == 0) {
                    previewImage.setImageResource(R.drawable.common_upload_icon);
                    actionButton.setText("上传短视频");
                } else {
                    LoadOptions lo = new LoadOptions();
                    lo.imageOnFail = R.drawable.common_error_icon;
                    lo.stubImage = R.drawable.common_error_icon;
                    lo.cropType = ImageLoaderUtils.CropType.CROP_MIDDLE;
                    // The cover is cropped to its middle, and the error drawable serves both as
                    // placeholder and as failure image.
                    lo.animationForAsync = true;

                    previewImage.loadImage(videoList.get(0).coverUrl, lo,
                            new BaseImageLoadingListener());
                    actionButton.setText("更换短视频");
                }
                // The button is shown whichever branch ran, which ends the hidden state set in
                // onCreate.
                actionButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The chained assignment sets width and then height to the portrait screen width, the same
     * sizing onCreate applies inline.
     */
    private void adjustLayout() {
        int screenWidth = Variables.screenWidthForPortrait;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previewImage
                .getLayoutParams();
        layoutParams.height = layoutParams.width = screenWidth;
        layoutParams.topMargin = Methods.dpToPx(50);
        
        previewImage.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) actionButton
                .getLayoutParams();
        layoutParams2.setMargins(Methods.dpToPx(30), Methods.dpToPx(38),
                Methods.dpToPx(30), Methods.dpToPx(28));
        actionButton.setLayoutParams(layoutParams2);
    }

    /**
     * 短视频
     */
    final void loadVideoList() {
        INetResponse loadVideoResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue result) {
                // The cast assumes the response body is a JSON object.
                final JsonObject obj = (JsonObject) result;
                // When noError fails, the lists are left unchanged but updateVideoView still runs,
                // so the previous content is redrawn.
                if (Methods.noError(request, obj)) {

                    JsonArray videoArray = obj.getJsonArray("videoInfoList");
                    long count = obj.getNum("count");
                    // Both collections are cleared together so videoIds always mirrors the ids in
                    // videoList.
                    videoList.clear();
                    videoIds.clear();
                    if (videoArray != null && videoArray.size() != 0) {
                        JsonObject[] videoArr = new JsonObject[videoArray
                                .size()];
                        // Copying into an array makes the loop work over typed JsonObject
                        // elements.
                        videoArray.copyTo(videoArr);
                        for (JsonObject dataObj : videoArr) {
                            if (dataObj != null) {
                                PrivateChatVideoModel model = PrivateChatVideoModel
                                        .fromJson(dataObj);
                                if (model == null) {
                                    continue;
                                }
                                // Entries are deduplicated by id, keeping the first one; ids 5, 7,
                                // 5 give two models, ids 5 and 7.
                                if (!videoIds.contains(model.id)) {
                                    videoIds.add(model.id);
                                    videoList.add(model);
                                }
                            }
                        }
                    }
                }
                // This runs whether or not the request succeeded, so the button becomes visible
                // even after an error.
                updateVideoView();
            }
        };
        // The request is for the current user id, and loadVideoResponse receives the result.
        ServiceProvider.getHostSelfShortVideo(Variables.user_id, false,
                loadVideoResponse);
    }
}
