/*
 * Shows the signed-in user's own short video as a square cover image, with a button to record a
 * new one and a progress bar for an upload in progress. The list of videos is fetched from the
 * server when the enter animation starts, and again whenever a success broadcast arrives. Two
 * broadcast receivers listen on the host activity for the uploader's progress and success actions.
 * A shared flag, set by those broadcasts, decides whether the back button may leave the screen.
 * The receivers are registered in onViewCreated and onResume and unregistered in onPause and
 * onDestroy, guarded by receiversRegistered.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.meltavex.mini.android.privatechat.PrivateChatVideoModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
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

public class PrivateChatShortVideoSettingFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Cached in onCreateView and used for registering and unregistering the receivers, so both
     * calls go through the same Context.
     */
    private BaseActivity activity;
    private ImageView backButton;
    TextView changeVideoButton;
    private LinearLayout rootView;
    public AutoAttachRecyclingImageView videoCover;
    LinearLayout progressLayout;
    TextView progressText;
    // 上传过程中为false，此时不允许退出
    boolean uploadComplete = true;

    /**
     * Videos from the last successful list response, in server order with duplicate ids dropped;
     * only the first entry's cover is shown.
     */
    ArrayList<PrivateChatVideoModel> videoModels = new ArrayList<PrivateChatVideoModel>();
    /**
     * Ids already added to videoModels during the current rebuild, used to skip repeated entries.
     */
    Vector<Long> videoIds = new Vector<Long>();
    /**
     * Keeps registration balanced, since onViewCreated and onResume both register and onPause and
     * onDestroy both unregister.
     */
    private boolean receiversRegistered = false;

    public PrivateChatShortVideoSettingFragment() {

    }

    /**
     * Any progress broadcast marks an upload as running and blocks the back button. Only a value
     * of 100 or -1 clears the flag again. A value of -1 also hides the bar and unblocks the back
     * button.
     */
    private BroadcastReceiver previewReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // A broadcast without the extra reads as 0, which still shows the bar at "0%" and
            // blocks the back button.
            int progress = arg1.getIntExtra("progress", 0);
            uploadComplete = false;
            if (progress == -1) {
                uploadComplete = true;
                if (progressLayout.getVisibility() == View.VISIBLE) {
                    hideProgressLayout();
                }
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                progressText.setText(progress + "%");
                if (progress == 100) {
                    uploadComplete = true;
                    hideProgressLayout();
                    changeVideoButton.setText("更换短视频");

                }
            }
        }

    };

    private BroadcastReceiver successReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Failed or unflagged broadcasts are ignored, so the shown cover only changes after a
            // successful upload.
            boolean success = arg1.getBooleanExtra("isUploadSuccess", false);
            if (success) {
                loadVideoList();
            }
        }
    };

    private void hideProgressLayout() {

        // Receivers and callers may not be on the main thread, so the view changes are posted to
        // it.
        runOnUiThread(new Runnable() {
            public void run() {
                // Slides the bar up by its own full height over 350 ms, keeping the final position
                // until the animation ends.
                TranslateAnimation hideAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f);
                hideAnimation.setDuration(350);
                hideAnimation.setFillAfter(true);
                hideAnimation.setFillEnabled(true);
                hideAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Clears the kept end transform so that the next time the bar is made
                        // visible it is drawn in place, not shifted up.
                        progressLayout.clearAnimation();
                    }
                });
                progressLayout.setVisibility(View.GONE);
                progressLayout.startAnimation(hideAnimation);
            }
        });
    }

    private void updateVideoView() {

        // Posted to the application handler because the network callback that calls this may not
        // run on the main thread.
        RenrenApplication.getApplicationHandler().post(new Runnable() {

            @Override
            public void run() {
                // With no videos the placeholder and the upload label are shown; otherwise the
                // first video's cover is loaded, centre cropped, with the default head image while
                // loading or on failure.
                if (videoModels == null || videoModels.size() == 0) {
                    videoCover.setImageResource(R.drawable.video_bg);
                    changeVideoButton.setText("上传短视频");
                } else {
                    LoadOptions lo = new LoadOptions();
                    lo.imageOnFail = R.drawable.default_head;
                    lo.stubImage = R.drawable.default_head;
                    lo.cropType = ImageLoaderUtils.CropType.CROP_MIDDLE;
                    lo.animationForAsync = true;
                    videoCover.loadImage(videoModels.get(0).coverUrl, lo,
                            new BaseImageLoadingListener());
                    changeVideoButton.setText("更换短视频");
                }
                // The button starts hidden in initViews, so it first appears once a list response
                // has been handled, whatever its result.
                changeVideoButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置视频封面的尺寸和更换按钮的边距。
     */
    private void layoutVideoViews() {
        LinearLayout.LayoutParams vLp = (LinearLayout.LayoutParams) videoCover
                .getLayoutParams();
        // Width and height both use the portrait screen width, so the cover is a square as wide as
        // the screen, for example 1080 by 1080 px on a 1080 px wide screen.
        vLp.width = Variables.screenWidthForPortrait;
        vLp.height = Variables.screenWidthForPortrait;
        vLp.topMargin = Methods.dpToPx(50);
        videoCover.setLayoutParams(vLp);

        // change video views
        LinearLayout.LayoutParams cLp = (LinearLayout.LayoutParams) changeVideoButton
                .getLayoutParams();
        cLp.setMargins(Methods.dpToPx(30), Methods.dpToPx(38), Methods.dpToPx(30),
                Methods.dpToPx(28));
        changeVideoButton.setLayoutParams(cLp);

    }

    /**
     * Asks the service for the current user's short videos and rebuilds videoModels from the
     * reply, then refreshes the view.
     */
    final void loadVideoList() {
        INetResponse myVideoListResponse = new INetResponse() {

            @Override
            public final void onResponse(INetRequest request, JsonValue response) {

                JsonObject result = (JsonObject) response;
                // On an error response the old lists are left as they were, but updateVideoView
                // still runs and shows whatever they hold.
                if (Methods.noError(request, result)) {

                    JsonArray videoArray = result.getJsonArray("videoInfoList");
                    result.getNum("count");
                    // Both lists are cleared before the rebuild so the reply replaces, rather than
                    // extends, the earlier state.
                    videoModels.clear();
                    videoIds.clear();
                    if (videoArray != null && videoArray.size() != 0) {
                        JsonObject[] videoItem = new JsonObject[videoArray.size()];
                        videoArray.copyTo(videoItem);
                        for (JsonObject item : videoItem) {
                            if (item != null) {
                                PrivateChatVideoModel model = PrivateChatVideoModel
                                        .fromJson(item);
                                // Entries that fail to parse or repeat an earlier id are dropped;
                                // for ids 5, 5, 7 the list becomes the models for 5 and 7, and 5
                                // supplies the cover.
                                if (model != null && !videoIds.contains(model.id)) {
                                    videoIds.add(model.id);
                                    videoModels.add(model);
                                }
                            }
                        }
                    }
                }
                // 重新显示
                updateVideoView();
            }
        };
        ServiceProvider.getHostSelfShortVideo(Variables.user_id, false,
                myVideoListResponse);
    }

    private void unregisterReceivers() {
        // Unregistering a receiver that is not registered makes Android throw, so a second call,
        // as from onPause followed by onDestroy, returns here.
        if (!receiversRegistered) {
            return;
        }
        receiversRegistered = false;
        if (previewReceiver != null) {
            activity.unregisterReceiver(previewReceiver);
        }
        if (successReceiver != null) {
            activity.unregisterReceiver(successReceiver);
        }
    }

    private static void launch(final Context context) {
        // Opens this fragment inside TerminalIAcitvity with no arguments.
        TerminalIAcitvity.startFragment(context,
                PrivateChatShortVideoSettingFragment.class, null);
    }

    private void initViews() {
        changeVideoButton = (TextView) rootView.findViewById(R.id.change_video_button);
        videoCover = (AutoAttachRecyclingImageView) rootView
                .findViewById(R.id.video_cover);;
        progressText = (TextView) rootView.findViewById(R.id.progress_text);;
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progress_layout);

        backButton = (ImageView) rootView.findViewById(R.id.private_chat_video_setting_back_btn);
        backButton.setOnClickListener(this);
        changeVideoButton.setOnClickListener(this);
        // Hidden until the video list has been handled, so the button never shows the wrong upload
        // or change label.
        changeVideoButton.setVisibility(View.GONE);

        // Sets the same square cover size and button margins as layoutVideoViews.
        LinearLayout.LayoutParams vLp = (LinearLayout.LayoutParams) videoCover
                .getLayoutParams();
        vLp.width = Variables.screenWidthForPortrait;
        vLp.height = Variables.screenWidthForPortrait;
        vLp.topMargin = Methods.dpToPx(50);
        videoCover.setLayoutParams(vLp);

        // change video views
        LinearLayout.LayoutParams cLp = (LinearLayout.LayoutParams) changeVideoButton
                .getLayoutParams();
        cLp.setMargins(Methods.dpToPx(30), Methods.dpToPx(38), Methods.dpToPx(30),
                Methods.dpToPx(28));
        changeVideoButton.setLayoutParams(cLp);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_video_button:
                // When the phone-binding check returns true the recorder is not opened.
                if (BindPhoneUtils.checkBindPhone(getBaseActivity())) {
                    return;
                }
                ShortVideoRecorderActivity.startFromOutside(getBaseActivity(), true);
                break;
            case R.id.private_chat_video_setting_back_btn:
                // While a progress broadcast has marked an upload as running, leaving is refused
                // and a toast asks the user to wait.
                if (uploadComplete) {
                    getBaseActivity().goBack();
                } else {
                    Methods.showToast("请等待短视频上传完毕再退出哦~", true);
                }
            default:
                break;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root is returned as the fragment's view.
        rootView = (LinearLayout) inflater.inflate(
                R.layout.private_chat_short_video_setting_fragment, null);
        activity = getBaseActivity();
        // This screen draws its own back button, so the base fragment's title bar is turned off.
        showTitleBar = false;
        return rootView;
    }

    @Override
    public final void startEnterAnimation() {
        super.startEnterAnimation();
        // Each run of the enter animation fetches the list again, so the cover reflects the server
        // state whenever the screen opens.
        loadVideoList();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
        // Views must be found first, because the receivers update progressLayout, progressText and
        // changeVideoButton.
        registerReceiver();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Receivers are dropped while paused, so progress broadcasts sent meanwhile are missed and
        // uploadComplete keeps its last value.
        unregisterReceivers();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-registers after a pause; on the first resume after onViewCreated the flag makes this
        // a no-op.
        registerReceiver();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    private void registerReceiver() {
        if (receiversRegistered) {
            return;
        }
        receiversRegistered = true;
        // These action strings must match the ones the uploader broadcasts, or neither receiver
        // ever fires.
        IntentFilter previewFilter = new IntentFilter(
                "ShortVideoNewUploaderChain_send_to_preview");
        IntentFilter successFilter = new IntentFilter(
                "ShortVideoNewUploaderChain_send_to_success");
        activity.registerReceiver(previewReceiver, previewFilter);
        activity.registerReceiver(successReceiver, successFilter);
    }
}
