/*
 * Shows one short video: it fetches the video's details, fills the author, stats, tags, title,
 * counts and cover views, and plays the stream on a SurfaceView through
 * ShortVideoPlayerManagerForKS. setData must run first. It keeps the activity, creates the
 * SVideoHandler, the player with its PlayerErrorAndInfoController, and the
 * ShortVideoInfoPresenter, then requests details; a successful reply is parsed and passed to
 * bindPlayItem. bindPlayItem posts UI work that binds every view, wires like handling and ends in
 * startPlayback, which starts a 50 ms tick loop on the handler. Messages on SVideoHandler and the
 * click handlers share the flags tickEnabled, progressEnabled and needReload, which decide whether
 * to pause, resume or reload the stream.
 */
package com.meltavex.mini.android.video.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gift.VideoGiftMenuUtils;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.like.AbsLikeUiUpdater;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.play.IGetHandler;
import com.meltavex.mini.android.video.play.PlayerErrorAndInfoController;
import com.meltavex.mini.android.video.play.ShortVideoPlayerManagerForKS;
import com.meltavex.mini.android.video.play.entity.PlayShortVideoItem;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import com.meltavex.mini.android.video.play.entity.ShortVideoTag;
import com.meltavex.mini.android.video.play.mvp.IShortVideoInfoView;
import com.meltavex.mini.android.video.play.mvp.ShortVideoInfoPresenter;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.ref.WeakReference;

/**
 * A RelativeLayout holding one inflated content view; it satisfies IGetHandler through getHandler
 * and IShortVideoInfoView through the loading, follow-state, layout-mode and playback methods
 * below.
 */
public class VideoInfoView extends RelativeLayout implements IGetHandler, IShortVideoInfoView {
    /**
     * Layout modes kept in uiMode: onFollowSuccess sets MODE_NORMAL and onFollowRequestSent sets
     * MODE_COMPACT, and the value is handed to the presenter whenever the content view itself is
     * tapped.
     */
    private static int MODE_NORMAL = 1;
    private static int MODE_COMPACT = 2;
    /**
     * Set by setData and used to build the player and presenter and for every navigation in
     * clickListener, so none of these work before setData.
     */
    BaseActivity activity;
    private ImageView playIcon;
    private ImageView pauseIcon;
    private PlayerErrorAndInfoController errorController;
    /**
     * Parsed details of the current video, null until the first successful info reply and replaced
     * on each later one; clickListener and the bind runnable both read it.
     */
    PlayShortVideoItem playItem;
    /**
     * Built in bindPlayItem only when like touch is enabled, then replaced by its LikeCountUpdater
     * wrapper; the more-menu tap wraps it once more.
     */
    LikeData likeData;
    private LinearLayout containerLayout;
    private ShortVideoItem shortVideoItem;
    /**
     * Created once in setData; it must exist before the content view is tapped, since that tap
     * calls it.
     */
    ShortVideoInfoPresenter presenter;
    /**
     * Created on the first setData and reused after that; startPlayback calls it without a null
     * check, so setData has to come first.
     */
    private ShortVideoPlayerManagerForKS player;
    /**
     * A new SVideoHandler on every setData call; updateProgress posts its ticks here.
     */
    private Handler mHandler;
    private boolean pendingPlay = false;
    /**
     * Gates reading position and length in updateProgress; message 4100 clears it and resume or
     * showFollowButton set it again.
     */
    boolean progressEnabled = true;
    int uiMode = MODE_NORMAL;
    /**
     * Empty until the first startPlayback, which then skips the player reset; afterwards it holds
     * the URL that a reload restarts.
     */
    private String currentUrl = "";
    /**
     * Set by message 4100 so that resume and showFollowButton call startPlayback on currentUrl
     * instead of player.resume; startPlayback clears it.
     */
    boolean needReload = false;
    /**
     * True while playback is meant to run: it keeps the 50 ms tick alive and makes a tap on the
     * play button pause rather than resume.
     */
    boolean tickEnabled = true;

    /**
     * One listener for every tappable child, dispatched by view id; the handlers read playItem,
     * activity and presenter, so they rely on setData and the info reply having happened.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.video_like_container:
                    // The like container gets this listener only when like touch is disabled in
                    // bindPlayItem; then a tap shows the login guide instead of liking.
                    ShortVideoInfoPresenter.showLoginGuide(activity, mContentView);
                    break;
                case R.id.video_live_entrance:
                    // liveEntry is visible only when roomId is nonzero, so this path always has a
                    // room to open.
                    LiveVideoActivity.show(activity, playItem.roomId);
                    break;
                case R.id.video_info_user_avatar:
                    ShortVideoInfoPresenter.openUserProfile(activity, mContentView, playItem);
                    break;
                case R.id.video_info_comment_container:
                    ShortVideoInfoPresenter.openComments(activity, mContentView, playItem);
                    break;
                case R.id.video_info_user_follow:
                    presenter.followAuthorFromMenu(activity, mContentView, playItem);
                    break;
                case R.id.video_info_hint_play_button:
                    // tickEnabled true means playback is running, so the tap pauses through
                    // hideFollowButton; otherwise showFollowButton resumes or reloads.
                    if (tickEnabled) {
                        hideFollowButton();
                    } else {
                        showFollowButton();
                    }
                    break;
                case R.id.video_info_hint_play_overlay:
                    // The overlay is visible only while paused, so tapping it always resumes.
                    showFollowButton();
                    break;
                case R.id.video_info_tag_1:
                    // Tag views map to indexes 0 and 1 of videoItem.tags, the same order
                    // bindPlayItem fills them in.
                    presenter.openTag(playItem.videoItem, 0);
                    break;
                case R.id.video_info_tag_2:
                    presenter.openTag(playItem.videoItem, 1);
                    break;
                case R.id.video_info_more_container:
                    // Logs the tap with fixed event codes, then opens the more menu with a fresh
                    // LikeCountUpdater wrapping the current likeData.
                    OpLog.create("Aw").setDetail("Ba").setExtra("Aa").submit();
                    presenter.showMoreMenu(
                            activity,
                            mContentView, createLikeCountUpdater(likeData), playItem);
                    break;
                case R.id.video_gift_container:
                    // Logs with the same create and detail codes as the more-menu tap but a
                    // different extra value.
                    OpLog.create("Aw").setDetail("Ba").setExtra("Ac").submit();
                    presenter.sendGift(activity,giftContainer,  playItem);
                    break;
                case R.id.video_info_back_button:
                    // Closes the hosting activity, not just this view.
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Callback for the details request made in setData; an error reply changes nothing, so the
     * view keeps whatever it showed before.
     */
    private INetResponseWrapper infoResponse = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
            new StringBuilder("短视频info = ").append(jsonObject.toJsonString());
            // The field is replaced before binding because the posted bind runnable reads both its
            // argument and this field, and both then refer to the same item.
            playItem = PlayShortVideoItem.parse(jsonObject);
            bindPlayItem(playItem);
        }

        @Override
        public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {}
    };
    /**
     * Attached to the player in startPlayback right after prepareAsync is requested.
     */
    private SurfaceView mSurfaceView;
    /**
     * The inflated layout added as this view's only child; every view field points into it, and it
     * is the anchor view passed to presenter calls.
     */
    View mContentView;

    /**
     * Made visible by updateCoverLayout on each bind and made INVISIBLE 30 ms after message 4097
     * through delayHideCover.
     */
    ImageView coverImage;
    private ImageView backButton;
    RoundedImageView avatarImage;
    ImageView vipIcon;
    RelativeLayout infoLayout;
    TextView nameText;
    TextView statsText;
    /**
     * Hidden at construction; setFollowState makes it visible.
     */
    ImageView followButton;
    LinearLayout liveEntry;
    TextView tagOneText;
    TextView tagTwoText;
    TextView titleText;
    private RelativeLayout followHintLayout;
    /**
     * Shows the focus image while playing and the normal image while paused.
     */
    private ImageView playPauseButton;
    TextView durationText;
    /**
     * Visible only while paused.
     */
    private ImageView playOverlay;
    private LinearLayout commentContainer;
    TextView commentCountText;
    private View bottomDivider;
    LinearLayout likeContainer;
    ImageView likeIcon;
    TextView likeCountText;
    private View bottomBarDivider;
    LinearLayout giftContainer;
    TextView giftCountText;
    private ImageView moreButton;

    public VideoInfoView(Context context) {
        this(context, null);
    }

    public VideoInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds only the view tree: inflates short_video_info_layout, looks up each child, adds the
     * layout and wires clicks. No item, player or handler exists until setData.
     */
    public VideoInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContentView = View.inflate(getContext(),
                R.layout.short_video_info_layout, null);
        mSurfaceView = (SurfaceView) mContentView.findViewById(R.id.video_info_surface_view);
        coverImage = (ImageView) mContentView.findViewById(R.id.video_info_cover);
        backButton = (ImageView) mContentView.findViewById(R.id.video_info_back_button);
        avatarImage = (RoundedImageView) mContentView.findViewById(R.id.video_info_user_avatar);
        vipIcon = (ImageView) mContentView.findViewById(R.id.video_info_vip_icon);
        infoLayout = (RelativeLayout) mContentView.findViewById(R.id.video_info_container);
        nameText = (TextView) mContentView.findViewById(R.id.video_info_user_name);
        statsText = (TextView) mContentView.findViewById(R.id.video_info_user_stats);
        followButton = (ImageView) mContentView.findViewById(R.id.video_info_user_follow);
        // Kept hidden until the bind runnable calls setFollowState.
        followButton.setVisibility(GONE);
        liveEntry = (LinearLayout) mContentView.findViewById(R.id.video_live_entrance);
        mContentView.findViewById(R.id.video_info_live_hint);

        tagOneText = (TextView) mContentView.findViewById(R.id.video_info_tag_1);
        tagTwoText = (TextView) mContentView.findViewById(R.id.video_info_tag_2);
        titleText = (TextView) mContentView.findViewById(R.id.video_info_hint_title);
        followHintLayout = (RelativeLayout) mContentView.findViewById(R.id.video_info_hint_your_follow);
        playPauseButton = (ImageView) mContentView.findViewById(R.id.video_info_hint_play_button);
        durationText = (TextView) mContentView.findViewById(R.id.video_info_hint_play_time);
        playOverlay = (ImageView) mContentView.findViewById(R.id.video_info_hint_play_overlay);
        commentContainer = (LinearLayout) mContentView.findViewById(R.id.video_info_comment_container);
        mContentView.findViewById(R.id.video_comment_icon);
        commentCountText = (TextView) mContentView.findViewById(R.id.video_comment_count);

        bottomDivider = mContentView.findViewById(R.id.video_bottom_divider);
        likeContainer = (LinearLayout) mContentView.findViewById(R.id.video_like_container);
        likeIcon = (ImageView) mContentView.findViewById(R.id.video_like_icon);
        likeCountText = (TextView) mContentView.findViewById(R.id.video_like_count);
        bottomBarDivider = mContentView.findViewById(R.id.video_bottom_bar_divider);

        giftContainer = (LinearLayout) mContentView.findViewById(R.id.video_gift_container);
        mContentView.findViewById(R.id.video_gift_icon);
        giftCountText = (TextView) mContentView.findViewById(R.id.video_gift_count);

        moreButton = (ImageView) mContentView.findViewById(R.id.video_info_more_container);

        addView(mContentView);

        // The like container is not wired here; bindPlayItem chooses between a touch listener and
        // clickListener for it.
        liveEntry.setOnClickListener(clickListener);
        avatarImage.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        tagOneText.setOnClickListener(clickListener);
        tagTwoText.setOnClickListener(clickListener);
        playPauseButton.setOnClickListener(clickListener);
        playOverlay.setOnClickListener(clickListener);
        commentContainer.setOnClickListener(clickListener);
        giftContainer.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        // Taps elsewhere in the content view pass the current uiMode to the presenter, which
        // setData creates.
        mContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFollowStateChanged(uiMode);
            }
        });
    }

    /**
     * Repeats the constructor's wiring on whatever views the fields currently point to, installing
     * a new content-view listener each time.
     */
    private void setClickListeners() {
        liveEntry.setOnClickListener(clickListener);
        avatarImage.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        tagOneText.setOnClickListener(clickListener);
        tagTwoText.setOnClickListener(clickListener);
        playPauseButton.setOnClickListener(clickListener);
        playOverlay.setOnClickListener(clickListener);
        commentContainer.setOnClickListener(clickListener);
        giftContainer.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        mContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFollowStateChanged(uiMode);
            }
        });
    }

    /**
     * The same setup setData does when no player exists, but unconditional: each call replaces
     * player and errorController with new ones.
     */
    private void initPlayer() {
        errorController = new PlayerErrorAndInfoController(activity, this);
        player = new ShortVideoPlayerManagerForKS(activity);
        player.setVideoCallback(errorController);
    }

    /**
     * Has no body; bindPlayItem calls it just before startPlayback.
     */
    public static void prepareForNewVideo() {
    }

    /**
     * Stores the item and binds it, the same two steps infoResponse takes on success.
     */
    private void setPlayItem(PlayShortVideoItem playItem) {
        this.playItem = playItem;
        bindPlayItem(this.playItem);
    }

    /**
     * Repeats the constructor's inflation and wiring; run on a built view it adds a second content
     * view and repoints mContentView and every field at the new copy.
     */
    private void init() {
        mContentView = View.inflate(getContext(),
                R.layout.short_video_info_layout, null);
        mSurfaceView = (SurfaceView) mContentView.findViewById(R.id.video_info_surface_view);
        coverImage = (ImageView) mContentView.findViewById(R.id.video_info_cover);
        backButton = (ImageView) mContentView.findViewById(R.id.video_info_back_button);
        avatarImage = (RoundedImageView) mContentView.findViewById(R.id.video_info_user_avatar);
        vipIcon = (ImageView) mContentView.findViewById(R.id.video_info_vip_icon);
        infoLayout = (RelativeLayout) mContentView.findViewById(R.id.video_info_container);
        nameText = (TextView) mContentView.findViewById(R.id.video_info_user_name);
        statsText = (TextView) mContentView.findViewById(R.id.video_info_user_stats);
        followButton = (ImageView) mContentView.findViewById(R.id.video_info_user_follow);
        followButton.setVisibility(GONE);
        liveEntry = (LinearLayout) mContentView.findViewById(R.id.video_live_entrance);
        mContentView.findViewById(R.id.video_info_live_hint);

        tagOneText = (TextView) mContentView.findViewById(R.id.video_info_tag_1);
        tagTwoText = (TextView) mContentView.findViewById(R.id.video_info_tag_2);
        titleText = (TextView) mContentView.findViewById(R.id.video_info_hint_title);
        followHintLayout = (RelativeLayout) mContentView.findViewById(R.id.video_info_hint_your_follow);
        playPauseButton = (ImageView) mContentView.findViewById(R.id.video_info_hint_play_button);
        durationText = (TextView) mContentView.findViewById(R.id.video_info_hint_play_time);
        playOverlay = (ImageView) mContentView.findViewById(R.id.video_info_hint_play_overlay);
        commentContainer = (LinearLayout) mContentView.findViewById(R.id.video_info_comment_container);
        mContentView.findViewById(R.id.video_comment_icon);
        commentCountText = (TextView) mContentView.findViewById(R.id.video_comment_count);

        bottomDivider = mContentView.findViewById(R.id.video_bottom_divider);
        likeContainer = (LinearLayout) mContentView.findViewById(R.id.video_like_container);
        likeIcon = (ImageView) mContentView.findViewById(R.id.video_like_icon);
        likeCountText = (TextView) mContentView.findViewById(R.id.video_like_count);
        bottomBarDivider = mContentView.findViewById(R.id.video_bottom_bar_divider);

        giftContainer = (LinearLayout) mContentView.findViewById(R.id.video_gift_container);
        mContentView.findViewById(R.id.video_gift_icon);
        giftCountText = (TextView) mContentView.findViewById(R.id.video_gift_count);

        moreButton = (ImageView) mContentView.findViewById(R.id.video_info_more_container);

        addView(mContentView);

        liveEntry.setOnClickListener(clickListener);
        avatarImage.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        tagOneText.setOnClickListener(clickListener);
        tagTwoText.setOnClickListener(clickListener);
        playPauseButton.setOnClickListener(clickListener);
        playOverlay.setOnClickListener(clickListener);
        commentContainer.setOnClickListener(clickListener);
        giftContainer.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        mContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFollowStateChanged(uiMode);
            }
        });
    }


    /**
     * Like init but with no listeners, so the new copy's children have no click handling.
     */
    private void initViews() {
        mContentView = View.inflate(getContext(),
                R.layout.short_video_info_layout, null);
        mSurfaceView = (SurfaceView) mContentView.findViewById(R.id.video_info_surface_view);
        coverImage = (ImageView) mContentView.findViewById(R.id.video_info_cover);
        backButton = (ImageView) mContentView.findViewById(R.id.video_info_back_button);
        avatarImage = (RoundedImageView) mContentView.findViewById(R.id.video_info_user_avatar);
        vipIcon = (ImageView) mContentView.findViewById(R.id.video_info_vip_icon);
        infoLayout = (RelativeLayout) mContentView.findViewById(R.id.video_info_container);
        nameText = (TextView) mContentView.findViewById(R.id.video_info_user_name);
        statsText = (TextView) mContentView.findViewById(R.id.video_info_user_stats);
        followButton = (ImageView) mContentView.findViewById(R.id.video_info_user_follow);
        followButton.setVisibility(GONE);
        liveEntry = (LinearLayout) mContentView.findViewById(R.id.video_live_entrance);
        mContentView.findViewById(R.id.video_info_live_hint);

        tagOneText = (TextView) mContentView.findViewById(R.id.video_info_tag_1);
        tagTwoText = (TextView) mContentView.findViewById(R.id.video_info_tag_2);
        titleText = (TextView) mContentView.findViewById(R.id.video_info_hint_title);
        followHintLayout = (RelativeLayout) mContentView.findViewById(R.id.video_info_hint_your_follow);
        playPauseButton = (ImageView) mContentView.findViewById(R.id.video_info_hint_play_button);
        durationText = (TextView) mContentView.findViewById(R.id.video_info_hint_play_time);
        playOverlay = (ImageView) mContentView.findViewById(R.id.video_info_hint_play_overlay);
        commentContainer = (LinearLayout) mContentView.findViewById(R.id.video_info_comment_container);
        mContentView.findViewById(R.id.video_comment_icon);
        commentCountText = (TextView) mContentView.findViewById(R.id.video_comment_count);

        bottomDivider = mContentView.findViewById(R.id.video_bottom_divider);
        likeContainer = (LinearLayout) mContentView.findViewById(R.id.video_like_container);
        likeIcon = (ImageView) mContentView.findViewById(R.id.video_like_icon);
        likeCountText = (TextView) mContentView.findViewById(R.id.video_like_count);
        bottomBarDivider = mContentView.findViewById(R.id.video_bottom_bar_divider);

        giftContainer = (LinearLayout) mContentView.findViewById(R.id.video_gift_container);
        mContentView.findViewById(R.id.video_gift_icon);
        giftCountText = (TextView) mContentView.findViewById(R.id.video_gift_count);

        moreButton = (ImageView) mContentView.findViewById(R.id.video_info_more_container);

        addView(mContentView);
    }

    /**
     * Pauses only when the player exists and reports playing; unlike hideFollowButton it leaves
     * tickEnabled, the images and the overlay unchanged.
     */
    private void pause() {
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    /**
     * Re-enables progress reads and either resumes in place or, once message 4100 set needReload,
     * restarts currentUrl through startPlayback; with no player it only sets the flag.
     */
    private void resume() {
        progressEnabled = true;
        if (this.player != null) {
            if (!this.needReload) {
                this.player.resume();
            } else {
                startPlayback(currentUrl);
            }
        }
    }

    /**
     * Forwards the position to the player and does nothing when no player exists.
     */
    private void seek(long location) {
        if (this.player != null) {
            this.player.seek(location);
        }
    }

    /**
     * Pads to two digits for the duration label: 5 becomes "05", 12 stays "12".
     */
    private static String vh(int i) {
        if (i <= 9) {
            return "0" + i;
        }
        return String.valueOf(i);
    }

    /**
     * Called on every tick: when the player has a positive length and progress is enabled it reads
     * position and length, then, while tickEnabled holds, schedules message 4112 50 ms later,
     * which SVideoHandler turns back into this call. mHandler must exist, so setData must have
     * run.
     */
    public final void updateProgress() {
        if (player != null && player.getLength() > 0L) {
            if (progressEnabled) {
                long currentPosition = player.getCurrentPosition();
                long length = player.getLength();
            }
        }
        // Together with the check in SVideoHandler this keeps the loop alive only while
        // tickEnabled; once hideFollowButton clears it, the next queued tick stops.
        if (tickEnabled) {
            mHandler.sendEmptyMessageDelayed(4112, 50L);
        }
    }

    /**
     * Part of IShortVideoInfoView; no loading indicator is drawn here, and hideLoadingState below
     * is likewise empty.
     */
    @Override
    public final void showLoadingState() {
    }

    @Override
    public final void hideLoadingState() {
    }

    /**
     * Runs on message 4097; waits 30 ms on the content view's queue, then hides the cover with
     * INVISIBLE so it keeps its layout size until updateCoverLayout shows it again.
     */
    public final void delayHideCover() {
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverImage.setVisibility(INVISIBLE);
            }
        }, 30);
    }

    /**
     * Resumes playback with the same player logic as resume, plus the playing image, a hidden
     * overlay and a fresh start of the tick loop.
     */
    @Override
    public final void showFollowButton() {
        tickEnabled = true;
        playPauseButton.setImageResource(R.drawable.play_btn_focus);
        playOverlay.setVisibility(GONE);
        progressEnabled = true;
        if (player != null) {
            if (!needReload) {
                player.resume();
            } else {
                startPlayback(currentUrl);
            }
        }
        updateProgress();
    }

    @Override
    public final void hideFollowButton() {
        tickEnabled = false;
        playPauseButton.setImageResource(R.drawable.play_btn_normal);
        playOverlay.setVisibility(VISIBLE);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Used by message 4100 just before showFollowError restarts playback; passes false to reset.
     */
    public final void resetPlayerState() {
        if (this.player != null) {
            this.player.reset(false);
        }
    }

    @Override
    public final void showFollowError() {
        startPlayback(SettingManager.getInstance().isLowQualityPlayEnabled() ? playItem.videoItem.playUrlLow : playItem.videoItem.playUrl);
    }

    @Override
    public final void onFollowSuccess() {
        uiMode = MODE_NORMAL;
        titleText.setVisibility(GONE);
        followHintLayout.setVisibility(GONE);
        playPauseButton.setVisibility(GONE);
        durationText.setVisibility(GONE);
        commentContainer.setVisibility(VISIBLE);
        likeContainer.setVisibility(VISIBLE);
        giftContainer.setVisibility(VISIBLE);
        bottomDivider.setVisibility(VISIBLE);
        bottomBarDivider.setVisibility(VISIBLE);
    }

    @Override
    public final void onFollowRequestSent() {
        uiMode = MODE_COMPACT;
        titleText.setVisibility(VISIBLE);
        followHintLayout.setVisibility(VISIBLE);
        playPauseButton.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        commentContainer.setVisibility(GONE);
        likeContainer.setVisibility(GONE);
        giftContainer.setVisibility(GONE);
        bottomDivider.setVisibility(GONE);
        bottomBarDivider.setVisibility(GONE);
    }

    /**
     * Sizes the cover from the video's own width and height against
     * Variables.screenWidthForPortrait, then makes it visible.
     */
    public final void updateCoverLayout(int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)coverImage.getLayoutParams();
        if ((width == 0) || (height == 0)) {
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if ((width > 2000) && (height > 2000)) {
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        // Landscape or square video fills the portrait screen width and scales the height:
        // 1280x720 on a 1080-wide screen gives 720*1080/1280 = 607.5, truncated to 607. Portrait
        // video, or width 0, which would break the division, fills the parent.
        if (width >= height && width != 0) {
            //update view layout params.
            lp.height = height * Variables.screenWidthForPortrait / width;
            lp.width = Variables.screenWidthForPortrait;
        } else {
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        coverImage.setLayoutParams(lp);
        // Shown again on every bind; delayHideCover hides it once message 4097 arrives.
        coverImage.setVisibility(VISIBLE);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Wraps likeData in a LikeCountUpdater bound to this view and the activity, so like changes
     * repaint likeIcon and likeCountText.
     */
    protected final LikeCountUpdater createLikeCountUpdater(LikeData likeData) {
        return new LikeCountUpdater(this, likeData, activity);
    }

    /**
     * Required first call. Each call stores the item and activity and replaces mHandler, while
     * player and presenter are created only on the first call and keep the activity given then.
     * Nothing is shown until the details reply reaches infoResponse.
     */
    public void setData(ShortVideoItem shortVideoItem, BaseActivity activity) {
        this.shortVideoItem = shortVideoItem;
        this.activity = activity;
        // The handler holds this view weakly, so queued messages do not keep it alive.
        mHandler = new SVideoHandler(new WeakReference<VideoInfoView>(this));
        if (this.player == null) {
            errorController = new PlayerErrorAndInfoController(this.activity, this);
            player = new ShortVideoPlayerManagerForKS(this.activity);
            player.setVideoCallback(errorController);
        }
        if (this.presenter == null) {
            this.presenter = new ShortVideoInfoPresenter(this.activity, this);
        }
        // Requests details by the item's id with false as the first argument; the reply arrives in
        // infoResponse.
        ServiceProvider.getPlayShortVideoInfo(false, infoResponse, this.shortVideoItem.id);
    }

    /**
     * Binds a parsed item in two posted steps, the cover first, then all other views, like wiring
     * and the start of playback. A null item returns at once and leaves the previous video's
     * views. Both steps run later on the UI queue, so the fields they read are taken at that time.
     */
    final void bindPlayItem(final PlayShortVideoItem item) {
        if (item == null) {
            return;
        }

        // update coverImage.
        final ShortVideoItem shortVideoItem = item.videoItem;
        final String picUrl = shortVideoItem.coverUrl;
        final int height = shortVideoItem.height;
        final int width = shortVideoItem.width;
        // The cover is fetched only when coverUrl is non-empty and ends in "jpg"; a URL ending
        // ".png" or ".jpeg" gets the black fill in the else branch instead.
        if (!TextUtils.isEmpty(picUrl) && picUrl.endsWith("jpg")) {
            post(new Runnable() {
                @Override
                public void run() {
                    ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                        @Override
                        public final void onLoadingStarted(String url, RecyclingImageView view, LoadOptions options) {
                        }

                        @Override
                        public final void onLoadingProgress(int current, int total) {
                        }

                        @Override
                        public final void onLoadingComplete(String url, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean isFromCache) {
                            // Expects the loader to return a BitmapDrawable; its bitmap goes into
                            // coverImage and sizing waits for the cover's next queue pass.
                            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                            coverImage.setImageBitmap(bitmap);
                            coverImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateCoverLayout(width, height);
                                }
                            });
                        }

                        @Override
                        public final void onLoadingFailed(String url, RecyclingImageView view, LoadOptions options, FailReason failReason) {
                            // Opaque black replaces a cover that failed to load, and the cover is
                            // still sized from the video's dimensions.
                            coverImage.setImageDrawable(new ColorDrawable(0xff000000));
                            coverImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateCoverLayout(width, height);
                                }
                            });
                        }

                        @Override
                        public final void onLoadingCancelled(String url, RecyclingImageView view, LoadOptions options) {
                        }

                        @Override
                        public final boolean onNeedProgress() {
                            return false;
                        }
                    };
                    // A fresh AutoAttachRecyclingImageView, not added to any layout here, only
                    // runs the load; the listener copies the result into coverImage.
                    AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(getContext());
                    imageView.loadImage(picUrl, LoadOptions.defaultOption(), imageLoadingListener);
                }
            });
        } else {
            coverImage.post(new Runnable() {
                @Override
                public void run() {
                    coverImage.setImageDrawable(new ColorDrawable(0xff000000));
                    updateCoverLayout(width, height);
                }
            });
        }

        post(new Runnable() {
            @Override
            public void run() {
                // Closes any gift menu left open from the previous video before rebinding.
                VideoGiftMenuUtils.getInstance().dismiss();

                //liveEntry
                if (playItem.roomId == 0) {
                    liveEntry.setVisibility(View.GONE);
                } else {
                    liveEntry.setVisibility(View.VISIBLE);
                }

                // infolayout
                infoLayout.setVisibility(VISIBLE);

                //avatar
                LoadOptions options = new LoadOptions();
                options.imageOnFail = R.drawable.common_default_head;
                options.stubImage = R.drawable.common_default_head;
                avatarImage.loadImage(
                        item.videoItem.headUrl,
                        options,
                        null);

                //vipIcon
                if (playItem.redVipInfo != null) {
                    if (playItem.redVipInfo.red_host_flag == 6) {
                        vipIcon.setVisibility(VISIBLE);
                        vipIcon.setImageResource(R.drawable.red_jia_vip);
                    } else if (playItem.redVipInfo.star_icon_flag == 1) {
                        vipIcon.setVisibility(VISIBLE);
                        vipIcon.setImageResource(R.drawable.star_big_icon);
                    } else {
                        vipIcon.setVisibility(GONE);
                    }
                } else {
                    vipIcon.setVisibility(GONE);
                }

                //followButton display state
                int relationship = playItem.relationship;
                // setFollowState turns the relationship code into the follow button's image and
                // enabled state.
                setFollowState(relationship);

                //name and stats
                nameText.setText(item.videoItem.name);
                // Joins the viewer count, a fixed label, " · ", the friendly creation time, a
                // space and the city into one line.
                statsText.setText(new StringBuilder()
                        .append(item.videoItem.viewerCount)
                        .append("次播放")
                        .append(" \u00B7 ")
                        .append(DateFormat.getFriendlyTime(item.videoItem.createTime))
                        .append(" ")
                        .append(item.videoItem.city)
                        .toString());

                //tags
                ShortVideoTag tag1 = null, tag2 = null;
                // Only the first two tags are shown; a null entry hides its own slot, and a null
                // or empty list hides both.
                if (item.videoItem.tags != null && item.videoItem.tags.size() > 0) {
                    tag1 = item.videoItem.tags.get(0);
                    if (item.videoItem.tags.size() > 1) {
                        tag2 = item.videoItem.tags.get(1);
                    }
                    if (tag1 != null) {
                        tagOneText.setVisibility(VISIBLE);
                        // Names longer than 10 characters are cut to 10 and marked with an
                        // ellipsis: "abcdefghijkl" shows as "#abcdefghij...#", while a
                        // 10-character name shows whole between the hashes.
                        if (tag1.tagName.length() > 10) {
                            tagOneText.setText(new StringBuilder()
                                    .append("#")
                                    .append(tag1.tagName.substring(0, 10))
                                    .append("...")
                                    .append("#")
                                    .toString());
                        } else {
                            tagOneText.setText(new StringBuilder()
                                    .append("#")
                                    .append(tag1.tagName)
                                    .append("#")
                                    .toString());
                        }
                    } else {
                        tagOneText.setVisibility(GONE);
                    }
                    if (tag2 != null) {
                        tagTwoText.setVisibility(VISIBLE);
                        if (tag2.tagName.length() > 10) {
                            tagTwoText.setText(new StringBuilder()
                                    .append("#")
                                    .append(tag2.tagName.substring(0, 10))
                                    .append("...")
                                    .append("#")
                                    .toString());
                        } else {
                            tagTwoText.setText(new StringBuilder()
                                    .append("#")
                                    .append(tag2.tagName)
                                    .append("#")
                                    .toString());
                        }
                    } else {
                        tagTwoText.setVisibility(GONE);
                    }
                } else {
                    tagOneText.setVisibility(GONE);
                    tagTwoText.setVisibility(GONE);
                }

                //title
                titleText.setText(item.videoItem.title);

                //total play time.
                int totalTimeInSecond = playItem.videoItem.totalTime / 1000;
                int minute = totalTimeInSecond / 60;
                int second = totalTimeInSecond % 60;
                durationText.setText(new StringBuilder().append(vh(minute)).append(" : ").append(vh(second)).toString());

                //comment count
                commentCountText.setText(item.commentCount == 0 ? "" : ("" + item.commentCount));
                //like
                likeIcon.setImageResource(playItem.feedLikeData.isLike == 1 ?
                        R.drawable.back_newsfeed_like
                        : R.drawable.share_expression_op_like_normal);
                likeCountText.setText(playItem.feedLikeData.totalCount == 0 ?
                        "" : ("" + playItem.feedLikeData.totalCount));

                //gift count
                giftCountText.setText(item.giftCount == 0 ? "" : ("" + item.giftCount));
                // set like listener.
                if (SettingManager.getInstance().isLikeTouchEnabled()) {
                    likeData = new LikeDataImpl();
                    likeData.setTargetId(playItem.feedLikeData.gid);
                    likeData.setLiked2(playItem.feedLikeData.isLike != 0);
                    likeData.setLikeCount(playItem.feedLikeData.like_count);
                    likeData.setDisplayCount(playItem.feedLikeData.totalCount);
                    likeData.setReplyCount(playItem.commentCount);
                    likeData.setShareCount(playItem.feedLikeData.shareCount);
                    likeData.setAuthorId(playItem.videoItem.userId);
                    // From here likeData is the updater, so the object registered and touched is
                    // the one that repaints this view.
                    likeData = createLikeCountUpdater(likeData);
                    LikeManager.getInstance().register(likeData);
                    likeContainer
                            .setOnTouchListener(new LikeOnTouchListener(likeData,
                                    7));
                } else {
                    likeContainer.setOnClickListener(clickListener);
                }

                // Playback starts only after every view is bound, using the same URL choice as
                // showFollowError.
                VideoInfoView.prepareForNewVideo();
                startPlayback(SettingManager.getInstance().isLowQualityPlayEnabled() ?
                        playItem.videoItem.playUrlLow : playItem.videoItem.playUrl);
            }
        });
    }

    /**
     * The cover half of bindPlayItem on its own, with the same jpg check, loader, black fallback
     * and sizing, and no effect on other views or playback.
     */
    private void showCover(ShortVideoItem shortVideoItem) {
        // update coverImage.
        final String picUrl = shortVideoItem.coverUrl;
        final int height = shortVideoItem.height;
        final int width = shortVideoItem.width;
        if (!TextUtils.isEmpty(picUrl) && picUrl.endsWith("jpg")) {
            post(new Runnable() {
                @Override
                public void run() {
                    ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                        @Override
                        public final void onLoadingStarted(String url, RecyclingImageView view, LoadOptions options) {
                        }

                        @Override
                        public final void onLoadingProgress(int current, int total) {
                        }

                        @Override
                        public final void onLoadingComplete(String url, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean isFromCache) {
                            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                            coverImage.setImageBitmap(bitmap);
                            coverImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateCoverLayout(width, height);
                                }
                            });
                        }

                        @Override
                        public final void onLoadingFailed(String url, RecyclingImageView view, LoadOptions options, FailReason failReason) {
                            coverImage.setImageDrawable(new ColorDrawable(0xff000000));
                            coverImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateCoverLayout(width, height);
                                }
                            });
                        }

                        @Override
                        public final void onLoadingCancelled(String url, RecyclingImageView view, LoadOptions options) {
                        }

                        @Override
                        public final boolean onNeedProgress() {
                            return false;
                        }
                    };
                    AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(getContext());
                    imageView.loadImage(picUrl, LoadOptions.defaultOption(), imageLoadingListener);
                }
            });
        } else {
            coverImage.post(new Runnable() {
                @Override
                public void run() {
                    coverImage.setImageDrawable(new ColorDrawable(0xff000000));
                    updateCoverLayout(width, height);
                }
            });
        }
    }

    /**
     * Loads and plays url. After an earlier URL it first resets the player, passing true only when
     * url equals that URL; on the first call currentUrl is empty and no reset happens. It then
     * clears needReload, sets the playing UI and starts the tick, and needs player and mHandler
     * from setData.
     */
    public final void startPlayback(String url) {
        if (!"".equals(this.currentUrl)) {
            this.player.reset(this.currentUrl.equals(url));
        }
        this.currentUrl = url;
        this.needReload = false;

        player.setDataSource(url);
        player.prepareAsync();
        player.setSurfaceView(mSurfaceView);
        tickEnabled = true;
        playPauseButton.setImageResource(R.drawable.play_btn_focus);
        playOverlay.setVisibility(GONE);
        updateProgress();
    }

    @Override
    public final void setFollowState(final int state) {
        followButton.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                if (state == 1) {
                    followButton.setEnabled(true);
                    followButton.setImageResource(R.drawable.live_head_focus_btn);
                } else if (state == 2 || state == 3) {
                    followButton.setEnabled(false);
                    followButton.setImageResource(R.drawable.live_head_han_img);
                } else if (state == 5) {
                    followButton.setEnabled(false);
                    followButton.setImageResource(R.drawable.live_head_cancel_focus_btn);
                }
            }
        });
    }

    /**
     * An AbsLikeUiUpdater tied to one VideoInfoView; when the liked state changes it repaints that
     * view's like icon and count.
     */
    public static class LikeCountUpdater extends AbsLikeUiUpdater {

        final VideoInfoView videoInfoView;

        /**
         * Passes null as the base constructor's second argument, alongside the like data and the
         * activity.
         */
        public LikeCountUpdater(VideoInfoView videoInfoView, LikeData mLikeData, Activity context) {
            super(mLikeData, null, context);
            this.videoInfoView = videoInfoView;
        }

        @Override
        public final void setLiked2(boolean liked) {
            super.setLiked2(liked);
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoInfoView.likeIcon.setImageResource(liked ?
                            R.drawable.back_newsfeed_like
                            : R.drawable.share_expression_op_like_normal);
                    videoInfoView.likeCountText.setText("" + getTotalCount());
                }
            });
        }
    }

    /**
     * Handler for this view's message codes; created with no Looper argument, it uses the Looper
     * of the thread that calls setData, which has to be the UI thread because the cases touch
     * views. Each case checks the weak reference before use.
     */
    public static class SVideoHandler extends Handler {

        private WeakReference<VideoInfoView> viewRef;

        public SVideoHandler(WeakReference<VideoInfoView> viewRef) {
            this.viewRef = viewRef;
        }

        /**
         * Overrides dispatchMessage itself, so every message sent to this handler goes through
         * this switch.
         */
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // 4097 schedules the cover hide and runs one progress update.
                case 4097: {
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().delayHideCover();
                        viewRef.get().updateProgress();
                    }
                }
                break;
                case 4098: {
                    // getData returns an empty Bundle when none was attached, so a missing
                    // "buffer" entry reads as 0.
                    Bundle data = msg.getData();
                    int bufferPercentage = data.getInt("buffer");

                }
                break;
                case 4102:
                case 4103:
                case 4104:
                case 4105: {
                }
                break;
                // 4100 marks the stream for reload, stops progress reads, resets the player with
                // false and restarts it through showFollowError. That restart runs startPlayback,
                // which resets again with true when the URL is unchanged, clears needReload and
                // restarts ticking; progressEnabled stays false until resume or showFollowButton.
                case 4100: {
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().needReload = true;
                        viewRef.get().progressEnabled = false;
                        viewRef.get().resetPlayerState();
                        viewRef.get().showFollowError();
                    }
                }
                break;
                // 4112 is the tick that updateProgress posts; it continues only while tickEnabled
                // holds, so pausing ends the chain at the next message.
                case 4112: {
                    if (viewRef != null && viewRef.get() != null && viewRef.get().tickEnabled) {
                        viewRef.get().updateProgress();
                    }
                }
                break;
            }
        }
    }
}
