/*
 * Shows a brand video ad in the news feed and wires its clicks. The constructor takes the first
 * insert entry as the brand data and makes one TextureView when the platform supports surface
 * textures. bindHolder fills a BrandVideoHolder, points the shared VideoPlayerController at this
 * item's model and container, and puts the TextureView into the container the first time the child
 * count allows it. Each click reports the item's insert id and position with its own code before
 * acting. onContentReady registers the delete action and builds a one-entry menu listener.
 */
package com.meltavex.mini.android.newsfeed.insert.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.TextureView;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.DefaultIconUtils;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.BrandVideoData;
import com.meltavex.mini.android.newsfeed.video.VideoModel;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController$PlayingState;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 品牌视频
 * 
 */
public class BrandVideo extends NewsfeedEvent {

    /**
     * Built in onContentReady; opens the one-item delete dialog.
     */
    private View.OnClickListener menuListener;

    /**
     * First entry of the item's insert list, cast to BrandVideoData; stays null when the list is
     * null or empty.
     */
    BrandVideoData brandData;

    /**
     * One TextureView per item, reused across binds; null when surface textures are unsupported,
     * and then it is never added and clicks never start playback.
     */
    View videoView;
    // 视频容器未加入视频视图时的子视图数目
    private int expectedChildCount = 4;

    /**
     * Becomes true once videoView sits in a container, so later binds skip the insertion; while
     * false, every bind checks the child count again.
     */
    private boolean videoViewAdded = false;

    private Context mContext;
    /**
     * mContext must be set before createVideoView runs, because the TextureView is built from it.
     */
    public BrandVideo(NewsfeedItem item, MiniPublishFragment fragment) {
        super(item, fragment);

        mContext = fragment.getHostActivity();

        if (item.getInsertDataList() != null && item.getInsertDataList().size() > 0) {
            // 初始化对象
            brandData = (BrandVideoData) item.getInsertDataList().get(0);
        }

        createVideoView();

    }

    @SuppressLint("NewApi")
    private void createVideoView() {
        // Without surface texture support no video view is made, which disables both insertion and
        // playback in bindHolder.
        if (VideoPlayerController.isSurfaceTextureSupported()) {
            TextureView textureView = new TextureView(mContext);
            textureView.setId(R.id.video_view);
            videoView = textureView;
        }
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // No spanned text is built for this template.
        return null;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.INSERT_BRAND_VIDEO;
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response, long owerId) {
    }

    /**
     * Binds text, images and click handlers onto the holder; brandData may be null, and only the
     * cover and texts are skipped then.
     */
    public final void bindHolder(BrandVideoHolder bindHolder) {
        bindHolder.titleText.setText(mItem.getTitle());

        bindHolder.borderLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks on the outer border only report the position; they open nothing.
                NewsfeedInsertUtil.reportFeedPosition(mItem.getInsertId(), mItem.getInsertPosition(),
                        1, 0,
                        3);
            }
        });
        bindHolder.detailLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsfeedInsertUtil
                        .reportFeedPosition(
                                mItem.getInsertId(),
                                mItem.getInsertPosition(),
                                3,
                                1,
                                3);

                // Both the detail area and the action text open brandData.playUrl in the web view
                // fragment from the top activity, with an empty title.
                BaseWebViewFragment.openUrl(VarComponent.getTopActivity(),
                        "", brandData.playUrl);

            }
        });

        // The small cover is requested at 20dp square, with a default icon while loading and a
        // fallback drawable on failure.
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setSize(DisplayUtil.dipToPx(20.0f), DisplayUtil.dipToPx(20.0f));
        loadOptions.defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
        loadOptions.imageOnFail = R.drawable.about_renren_default_image;
        if (brandData != null) {
            // The cover is loaded from brandData.videoId and the action text shows
            // brandData.coverUrl, as the code maps them.
            bindHolder.coverImage.loadImage(brandData.videoId,
                    loadOptions, null);

            bindHolder.subtitleText.setText(brandData.title);
            bindHolder.actionText.setText(brandData.coverUrl);
        }
        bindHolder.actionText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsfeedInsertUtil
                        .reportFeedPosition(
                                mItem.getInsertId(),
                                mItem.getInsertPosition(),
                                4,
                                1,
                                3);

                BaseWebViewFragment.openUrl(VarComponent.getTopActivity(),
                        "", brandData.playUrl);
            }
        });

        // 设置视频封面高度
        bindHolder.videoContainer
                .getLayoutParams().height = Variables.screenWidthForPortrait / 4 * 3;
        // The container height set just above is three quarters of the portrait width, dividing
        // first: a width of 1080 gives 1080 / 4 = 270, then 270 * 3 = 810 pixels.
        final VideoModel videoModel = mItem.videoModel;

        if (videoModel != null) {
            // Tags the model with this item's id, and takes its image URL from brandData.adTag
            // when brand data exists.
            videoModel.playingId = mItem.getId();
            if (brandData != null) {
                videoModel.imageUrl = brandData.adTag;
            }
            // 2. 生成视频封面
            videoModel.addObserver(bindHolder.videoContainer);
            // 4. 在视频信息发生变化的时候更新界面省却用户点击才发生变化
            videoModel.updateViewState(bindHolder.videoContainer);
        }

        Methods.logInfo("lee", "holder.brandVideoLayout child count---------->"
                + bindHolder.videoContainer.getChildCount());

        if (videoViewAdded == false && videoView != null) {
            // With 4 children the container has no video slot, so videoView goes in at index 0;
            // with 5 the first child is replaced by videoView; any other count leaves it unchanged
            // and retries on the next bind.
            if (bindHolder.videoContainer.getChildCount() == expectedChildCount + 1) {
                bindHolder.videoContainer.removeViewAt(0);
                bindHolder.videoContainer.addView(videoView, 0);
                videoViewAdded = true;
            } else if (bindHolder.videoContainer.getChildCount() == expectedChildCount) {
                bindHolder.videoContainer.addView(videoView, 0);
                videoViewAdded = true;
            }
        }

        // The shared controller gets this item's model and container on every bind, including a
        // null model.
        VideoPlayerController.getInstance().setCallback(videoModel);
        VideoPlayerController.getInstance().setVideoLayout(bindHolder.videoContainer);
        bindHolder.videoContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored while the model is loading, so repeated taps do not restart
                // playback mid-load.
                if (videoModel.playingState == VideoPlayerController$PlayingState.LOADING) {
                    // 如果正在加载，屏蔽事件。
                    return;
                }
                
                NewsfeedInsertUtil
                        .reportFeedPosition(
                                mItem.getInsertId(),
                                mItem.getInsertPosition(),
                                5,
                                1,
                                3);

                if (VideoPlayerController.isSurfaceTextureSupported()) {
                    // Playback is stopped before play so the single controller starts fresh with
                    // this item's id, the current user id, videoView at offset 0 and this
                    // container.
                    VideoPlayerController.getInstance().stop();
                    VideoPlayerController.getInstance().play(mItem.getId(), Variables.user_id, videoView, 0, bindHolder.videoContainer);
                }
            }
        });

        bindHolder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsfeedInsertUtil
                        .reportFeedPosition(
                                mItem.getInsertId(),
                                mItem.getInsertPosition(),
                                6,
                                0,
                                3);
                
              //分享
                startShare(VarComponent.getTopActivity(), 21, mItem.getSourceId(), mItem.getOwnerId(), brandData.playUrl, "分享链接", "分享");
                
            }
        });

    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        // With no brand data the share model is left unchanged; otherwise it carries videoId as
        // its only image path, the item title as summary, and the video flag.
        if (brandData != null) {
            shareModel.imagePaths = new ArrayList<String>();
            shareModel.imagePaths.add(brandData.videoId);
            shareModel.summary = mItem.getTitle();
            shareModel.hasVideo = true;
        }

    }

    @Override
    protected final void onContentReady() {
        // 初始化可进行的操作
        mActionMap.put(ACTION_DELETE, createAdDeleteListener(mItem));
        // 设置对话框数据
        final LinkedHashMap<String, View.OnClickListener> map = getActionMap();
        // 选择删除
        menuListener = new View.OnClickListener() {
            public void onClick(View view) {
                final String[] items = new String[] { ACTION_DELETE };
                AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        // The position check keeps taps outside the one-entry list from reading
                        // past the array; position 0 runs the delete listener.
                        if (position < items.length) {
                            map.get(items[position]).onClick(itemView);
                        }
                    }
                };
                // The first and only item is passed as checked to the dialog builder.
                int[] checkedItems = { 0 };
                RenrenConceptDialog$Builder dialogBuilder = new RenrenConceptDialog$Builder(
                        mPublishFragment.getHostActivity());
                dialogBuilder.setItems(items, itemListener, checkedItems);
                dialogBuilder.create().show();
            }
        };
    }
}
