/*
 * Plays one short video full screen and surrounds it with the uploader, title, tags, counters and
 * the like, gift, share and comment controls. setVideoItem supplies a cover before the view is
 * built, and loadVideo starts two requests: the info reply becomes currentItem, is saved as viewed
 * history, and goes to bindVideoItem, which fills the views on the UI thread and calls playVideo.
 * Player events arrive as numbered messages on SVideoHandler, reached through getHandler; they
 * hide the cover, drive a 50 ms progress loop and restart playback after message 4100. The click
 * and gesture handlers, the lifecycle callbacks and the handler all share the flags isPlaying,
 * playerReady, progressEnabled and pausedByStop, and these decide whether resuming continues the
 * player or replays currentPlayUrl.
 */
package com.meltavex.mini.android.video.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.ViewedShortVideoDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.gift.VideoGiftMenuUtils;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.like.AbsLikeUiUpdater;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.activity.Utils;
import com.meltavex.mini.android.live.service.DataService;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.shortVideo.ViewedShortVideoFragment;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.GestureListener;
import com.meltavex.mini.android.video.play.entity.PlayShortVideoItem;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import com.meltavex.mini.android.video.play.entity.ShortVideoTag;
import com.meltavex.mini.android.video.play.mvp.IShortVideoView;
import com.meltavex.mini.android.video.play.mvp.ShortVideoPlayPresenter;
import com.meltavex.mini.android.video.play.view.VerticalTextview;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Future;

/**
 * Implements IGetHandler so player callbacks can post messages to mHandler, and IShortVideoView so
 * ShortVideoPlayPresenter can push like, gift, comment, follow and loading changes back into the
 * views.
 */
public class ShortVideoPlayFragment extends BaseFragment implements IGetHandler, IShortVideoView {
    private static final String TAG = "ShortVideoPlayFragment";
    private static final String KEY_USER_ID = "value_user_id";
    private static final int USED_FOR_TYPE_A = 0x1;
    private static final int USED_FOR_TYPE_B = 0x2;
    private static final String KEY_USED_FOR = "value_used_for";
    /**
     * Also the extra name the comment-count broadcast uses for its video id.
     */
    private static final String KEY_VIDEO_ID = "value_video_id";
    private static final String KEY_AUTO_SHOW_GIFT_DIALOG = "value_auto_show_gift_select_dialog";
    /**
     * When a broadcast lacks this extra, the count defaults to -1001, and updateCommentCount reads
     * that as one new comment rather than an absolute value.
     */
    private static final String KEY_VIDEO_COMMENT_COUNT = "value_video_comment_count";
    /**
     * Registered in onCreate and unregistered in onDestroy, together with
     * ACTION_UPDATE_WATCH_STATUS below.
     */
    private static final String ACTION_UPDATE_COMMENT_COUNT = "action_update_comment_couant";
    private static final String ACTION_UPDATE_WATCH_STATUS = "com.meltavex.android.mobile.profile.udpate.watch.status";
    TextView titleText;
    private LinearLayout shareLayout;
    RoundedImageView avatarImage;
    TextView nameText;
    TextView likeCountText;
    ImageView likeButton;
    AutoAttachRecyclingImageView coverImage;
    ImageView starBadgeImage;
    LinearLayout giftLayout;
    private int state;
    private int viewWidth;
    private int viewHeight;
    private ImageView playIconImage;
    private ImageView shareIcon;
    TextView commentCountText;
    private View shareView;
    RelativeLayout likeLayout;
    LottieAnimationView likeAnimationView;
    private View giftTextView;
    private ImageView giftIcon;
    TextView giftCountText;
    TextView shareCountText;
    private PlayerErrorAndInfoController errorController;
    private int usedFor;
    private long videoId;
    private long userId;
    /**
     * When true, the next bindVideoItem opens the gift menu once and clears the flag; a failed
     * info request also clears it, so no later bind opens the menu on its own.
     */
    boolean autoShowGiftDialog;
    /**
     * Set by loadVideo; 0 means there is no owner context. Otherwise, tapping owner_layout on a
     * video by this user finishes the activity, and swiping does nothing.
     */
    long ownerUserId;
    ShortVideoPlayPresenter presenter;
    /**
     * Parsed from the info reply and null until it arrives; most handlers check it, or compare its
     * video id, before touching it.
     */
    PlayShortVideoItem currentItem;
    /**
     * Supplied by setVideoItem before the view is built; only its cover URL and size are read, to
     * show a cover while the player starts.
     */
    ShortVideoItem videoItem;
    /**
     * Created only for logged-in users, so it stays null for visitors and the double-tap like is
     * skipped for them.
     */
    LikeData likeData;
    private long startTime;
    FrameLayout animationContainer;
    private int touchX;
    private int touchY;
    private ShortVideoPlayerManagerForKS player;
    Future<?> coverLoadTask;
    private ImageView backButton;
    private RelativeLayout ownerLayout;
    TextView titleLabel;
    TextView playCountText;
    TextView dateText;
    private VerticalTextview danmakuView;
    LottieAnimationView watchButton;
    LinearLayout liveLayout;
    LinearLayout tagLayout;
    TextView tagOneText;
    TextView tagTwoText;
    private RelativeLayout controlLayout;
    private ImageView playPauseButton;
    TextView durationText;
    private View mContentView;
    private Handler mHandler;
    private SurfaceView mSurfaceView;
    private int uiMode;
    /**
     * When set, updateWatchState and setFollowState hide the follow button instead of updating it.
     */
    boolean isOwnVideo = false;
    /**
     * Starts true; the 4112 progress loop continues only while this is true, and releasePlayer
     * sets it false.
     */
    boolean isPlaying = true;
    /**
     * Set by onStop and by the background pause helpers so that onStart knows to resume playback.
     */
    private boolean pausedByStop = false;
    /**
     * Gates the position read in scheduleProgressUpdate; message 4100 clears it and every resume
     * path sets it again.
     */
    boolean progressEnabled = true;
    private ArrayList<String> commentList = new ArrayList<>();

    /**
     * One listener serves every clickable view and dispatches on the view id; most branches log an
     * OpLog event before acting.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The player is released before finishing so that playback and the progress loop
                // stop while the activity closes.
                case R.id.back_btn:
                    OpLog.create("Aw").setType("Ba").setAction("Af").submit();
                    releasePlayer();
                    getBaseActivity().finish();
                    break;
                case R.id.danmaku_text_view:
                    presenter.openVideoComment(getBaseActivity(), view, currentItem, true);
                    break;
                case R.id.share_layout:
                    presenter.openVideoComment(getBaseActivity(), view, currentItem, false);
                    break;
                // Visitors get only the login popup; for logged-in users both presenter calls run,
                // one on the video and one on its uploader's id.
                case R.id.follow_btn:
                    if (currentItem != null) {
                        if (!SettingManager.getInstance().isLogin()) {
                            new VisitorUnLoginPW(getBaseActivity(), Variables.screenWidthForPortrait,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, "other")
                                    .showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            break;
                        }
                        presenter.favoriteVideo(currentItem.videoItem);
                        presenter.watchUserById(currentItem.videoItem.userId);
                    }
                    break;
                case R.id.gift_layout:
                    OpLog.create("Aw").setType("Ba").setAction("Ac").submit();
                    presenter.sendGift(getBaseActivity(), giftLayout, currentItem);
                    break;
                case R.id.like_layout:
                    // Visitors are sent to the login prompt instead of toggling, which also covers
                    // likeData being null for them.
                    if (SettingManager.getInstance().isLogin()) {
                        presenter.toggleLike(likeData);
                        break;
                    }
                    presenter.showVisitorLoginPrompt(getBaseActivity(), view);
                    break;
                case R.id.live_layout:
                    OpLog.create("Aw").setType("Ba").setAction("Ag").submit();
                    LiveVideoActivity.show(getBaseActivity(), currentItem.roomId);
                    break;
                case R.id.more_btn:
                    OpLog.create("Aw").setType("Ba").setAction("Aa").submit();
                    // A fresh LikeCountUpdater wrapped around likeData is handed to the menu so
                    // that like changes made there update this page.
                    presenter.showMoreMenu(getBaseActivity(), view, createLikeUpdater(likeData), currentItem);
                    break;
                // isPlaying picks the direction: hideFollowButton pauses the player, and
                // showFollowButton resumes it or replays the URL.
                case R.id.btn_play_pause:
                    OpLog.create("Aw").setType("Ba").setType("Ba").submit();
                    if (isPlaying) {
                        hideFollowButton();
                    } else {
                        showFollowButton();
                    }
                    break;
                case R.id.play_icon:
                    showFollowButton();
                    break;
                case R.id.tag_one_text:
                    OpLog.create("Aw").setType("Ba").setAction("Ah").setExtra(tagOneText.getText().toString()).submit();
                    presenter.openTag(getBaseActivity(), view, currentItem.videoItem, 0);
                    break;
                case R.id.tag_two_text:
                    OpLog.create("Aw").setType("Ba").setAction("Ah").setExtra(tagTwoText.getText().toString()).submit();
                    presenter.openTag(getBaseActivity(), view, currentItem.videoItem, 1);
                    break;
                case R.id.owner_layout:
                    // With no ownerUserId, or a video by another user, the profile opens; when the
                    // video belongs to ownerUserId the page finishes instead, with the same
                    // logging and release as the back button.
                    if (ownerUserId == 0) {
                        OpLog.create("Aw").setType("Ba").setAction("Ad").submit();
                        presenter.openUserProfile(getBaseActivity(), view, currentItem);
                        break;
                    }
                    if (currentItem != null) {
                        if (currentItem.videoItem.userId != ownerUserId) {
                            OpLog.create("Aw").setType("Ba").setAction("Ad").submit();
                            presenter.openUserProfile(getBaseActivity(), view, currentItem);
                            break;
                        }
                        OpLog.create("Aw").setType("Ba").setAction("Af").submit();
                        releasePlayer();
                        getBaseActivity().finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Empty until the first playVideo, which skips the reset for that first URL; the resume paths
     * replay this URL when playerReady is true.
     */
    private String currentPlayUrl = "";
    /**
     * Cleared by playVideo and set by message 4100; while it is true, a resume replays
     * currentPlayUrl from the start instead of calling player.resume.
     */
    boolean playerReady = false;

    /**
     * 拉取视频详息
     */
    private INetResponseWrapper videoInfoCallback = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
            // Replaces currentItem outright. isOwnVideo must be set before bindVideoItem, because
            // updateWatchState reads it to decide whether the follow button shows.
            PlayShortVideoItem item = PlayShortVideoItem.parse(jsonObject);
            currentItem = item;
            isOwnVideo = currentItem.videoItem.userId == Variables.user_id;
            bindVideoItem(currentItem);
            // Visitors get 0, and a logged-in user's id is narrowed to int for the DAO; history
            // goes to the viewed-video table under that id, or through
            // ViewedShortVideoFragment.saveViewedRecord with 0 for visitors.
            int ROOTID = SettingManager.getInstance().isLogin() ? (int) Variables.user_id : 0;
            if (ROOTID != 0) {
                try {
                    ViewedShortVideoDAO viewedDAO = (ViewedShortVideoDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.VIEWED_SHORT_VIDEO);
                    viewedDAO.insertShortVideoItem(getBaseActivity(), System.currentTimeMillis(),
                            item.videoItem, ROOTID);
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
            } else {
                ViewedShortVideoFragment.saveViewedRecord(System.currentTimeMillis(), item.videoItem, 0);
            }
        }

        @Override
        public final void onErrorResponse(INetRequest request, JsonValue jsonObject) {
            // Without an item nothing is bound, and clearing the flag keeps a later bind from
            // opening the gift menu by itself.
            autoShowGiftDialog = false;
        }
    };

    private INetResponseWrapper shareCountCallback = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
            // The type -1001 asks updateShareCount to set the absolute count, and counts of 0 or
            // less are ignored there, so the label stays unchanged.
            if (jsonObject.containsKey("count")) {
                int count = (int) jsonObject.getNum("count");
                updateShareCount(-1001, count);
            }
        }

        @Override
        public final void onErrorResponse(INetRequest request, JsonValue jsonObject) {
        }
    };

    private INetResponseWrapper addShareCallback = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
            // Any non-zero result counts as one more share and raises the displayed number by one,
            // without asking the server for the new total.
            if (jsonObject.containsKey("result")) {
                if ((int) jsonObject.getNum("result") != 0) {
                    updateShareCount(1, -1001);
                }
            }
        }

        @Override
        public final void onErrorResponse(INetRequest request, JsonValue jsonObject) {
        }
    };

    private BroadcastReceiver commentCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras fall back to values that updateCommentCount treats specially: id 0 is
            // ignored and count -1001 means add one.
            long videoId = intent.getLongExtra(KEY_VIDEO_ID, 0);
            int commentCount = intent.getIntExtra(KEY_VIDEO_COMMENT_COUNT, -1001);
            updateCommentCount(videoId, commentCount);
        }
    };

    // Syncs the follow button with watch status changes made elsewhere
    private BroadcastReceiver watchStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // SINGLE_WATCH shows the followed end frame and disables the button; NO_WATCH and
            // SINGLE_WATCHED go back to the unfollowed frame and allow tapping again; any other
            // status, or a missing one, leaves the button alone.
            RelationStatus r = (RelationStatus) intent.getExtras().getSerializable("watch_status");
            if (r != null) {
                switch (r) {
                    case SINGLE_WATCH:
                        watchButton.setProgress(1.0f);
                        watchButton.setEnabled(false);
                        break;
                    case NO_WATCH:
                    case SINGLE_WATCHED:
                        watchButton.setProgress(0.0f);
                        watchButton.setEnabled(true);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Integer codes for the fragment's lifecycle stages: 0 for none, then 1 to 6 in callback order
     * from create to destroy.
     */
    public interface LifeState {
        int NONE = 0;
        int CREATE = 1;
        int START = 2;
        int RESUME = 3;
        int PAUSE = 4;
        int STOP = 5;
        int DESTROY = 6;
    }

    /**
     * Wraps a LikeData in AbsLikeUiUpdater with no view; bindVideoItem stores this wrapper back
     * into likeData and registers it with LikeManager.
     */
    public class LikeCountUpdater extends AbsLikeUiUpdater {

        public LikeCountUpdater(LikeData data, Activity context) {
            super(data, null, context);
        }
    }

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep it reachable;
     * every case rechecks the reference and does nothing once it has been cleared.
     */
    public static class SVideoHandler extends Handler {
        private WeakReference<ShortVideoPlayFragment> fragmentRef;

        public SVideoHandler(WeakReference<ShortVideoPlayFragment> weakReference) {
            fragmentRef = weakReference;
        }

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // 4097 hides the cover after a 30 ms delay and starts the progress loop.
                case 4097:
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        fragmentRef.get().hideCoverDelayed();
                        fragmentRef.get().scheduleProgressUpdate();
                    }
                    break;
                case 4098:
                    msg.getData().getInt("buffer");
                    break;
                case 4100:
                    // 4100 marks the player as needing a fresh start and stops position reads,
                    // then hands over to showFollowError, which reloads the player and counts one
                    // more view.
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        fragmentRef.get().playerReady = true;
                        fragmentRef.get().progressEnabled = false;
                        fragmentRef.get().showFollowError();
                    }
                    break;
                // progress tick posted by scheduleProgressUpdate()
                case 4112:
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        // Stops rescheduling as soon as isPlaying is false; showFollowButton and
                        // playVideo restart the loop through scheduleProgressUpdate.
                        if (fragmentRef.get().isPlaying) {
                            fragmentRef.get().scheduleProgressUpdate();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Must run after initViews has found every view. likeLayout is not wired here; bindVideoItem
     * wires it once an item is bound, so the like area does nothing before then.
     */
    private void bindClickListeners() {
        liveLayout.setOnClickListener(clickListener);
        ownerLayout.setOnClickListener(clickListener);
        watchButton.setOnClickListener(clickListener);
        tagOneText.setOnClickListener(clickListener);
        tagTwoText.setOnClickListener(clickListener);
        playPauseButton.setOnClickListener(clickListener);
        playIconImage.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        giftLayout.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        danmakuView.setOnClickListener(clickListener);
    }

    /**
     * Fills every view from the item and then starts playback. All work is posted through
     * runOnUiThread so the network callback can call this, which means the views must already
     * exist.
     */
    private void bindVideoItem(final PlayShortVideoItem item) {
        if (item == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoGiftMenuUtils.getInstance().dismiss();
                // The live entry shows only when roomId is non-zero.
                if (currentItem.roomId == 0) {
                    liveLayout.setVisibility(View.GONE);
                } else {
                    liveLayout.setVisibility(View.VISIBLE);
                }
                int loadingImage = R.drawable.default_head;
                LoadOptions options = new LoadOptions();
                options.imageOnFail = loadingImage;
                options.stubImage = loadingImage;
                avatarImage.loadImage(item.videoItem.headUrl, options, null);
                // The flags are checked in order: red_host_flag 6 gives the pink badge, 7 the red
                // one, then star_icon_flag 1 the blue one, and anything else hides the badge; with
                // no redVipInfo the badge keeps whatever it showed before.
                if (currentItem.redVipInfo != null) {
                    if (currentItem.redVipInfo.red_host_flag == 6) {
                        starBadgeImage.setVisibility(View.VISIBLE);
                        starBadgeImage.setImageResource(R.drawable.live_room_pink);
                    } else if (currentItem.redVipInfo.red_host_flag == 7) {
                        starBadgeImage.setVisibility(View.VISIBLE);
                        starBadgeImage.setImageResource(R.drawable.live_room_red);
                    } else if (currentItem.redVipInfo.star_icon_flag == 1) {
                        starBadgeImage.setVisibility(View.VISIBLE);
                        starBadgeImage.setImageResource(R.drawable.live_room_blue);
                    } else {
                        starBadgeImage.setVisibility(View.GONE);
                    }
                }

                updateWatchState(currentItem.relationship);
                String nameStr = "@" + item.videoItem.name;
                // The spans start at index 1, so the leading '@' keeps the default style and only
                // the name is 16sp bold; for "@Ann", characters 1 to 4 are styled.
                SpannableString spannableString = new SpannableString(nameStr);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtil.spToPx(16.0f));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(sizeSpan, 1, nameStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(styleSpan, 1, nameStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameText.setText(spannableString);

                titleLabel.setText(item.videoItem.title);

                String s;
                if (currentItem.videoItem.city.length() > 10) {
                    s = currentItem.videoItem.city.substring(0, 10) + "...";
                } else {
                    s = currentItem.videoItem.city;
                }
                playCountText.setText(DataService.formatKInt(currentItem.videoItem.viewerCount));

                dateText.setText(" 播放 · " + DateFormat.getFriendlyTime(currentItem.videoItem.createTime));

                // At most two tags are shown. With none, the row becomes INVISIBLE and keeps its
                // space. A name longer than 10 characters is cut to its first 10 plus "..." inside
                // the '#' marks, so a 14-character tag shows as '#', 10 characters, "...#".
                if (item.videoItem.tags == null || item.videoItem.tags.size() <= 0) {
                    tagLayout.setVisibility(View.INVISIBLE);
                    tagOneText.setVisibility(View.GONE);
                    tagTwoText.setVisibility(View.GONE);
                } else {
                    tagLayout.setVisibility(View.VISIBLE);
                    ShortVideoTag tagOne = item.videoItem.tags.get(0);
                    ShortVideoTag tagTwo = null;
                    if (item.videoItem.tags.size() > 1) {
                        tagTwo = item.videoItem.tags.get(1);
                    }
                    if (tagOne != null) {
                        tagOneText.setVisibility(View.VISIBLE);
                        if (tagOne.tagName.length() > 10) {
                            tagOneText.setText("#" + tagOne.tagName.substring(0, 10) + "...#");
                        } else {
                            tagOneText.setText("#" + tagOne.tagName + "#");
                        }
                    } else {
                        tagOneText.setVisibility(View.GONE);
                    }

                    if (tagTwo != null) {
                        tagTwoText.setVisibility(View.VISIBLE);
                        if (tagTwo.tagName.length() > 10) {
                            tagTwoText.setText("#" + tagTwo.tagName.substring(0, 10) + "...#");
                        } else {
                            tagTwoText.setText("#" + tagTwo.tagName + "#");
                        }
                    } else {
                        tagTwoText.setVisibility(View.GONE);
                    }
                }

                titleText.setText(item.videoItem.title);
                // totalTime is in milliseconds: 125000 gives 2 minutes and 5 seconds, shown as "02
                // : 05".
                int minutes = currentItem.videoItem.totalTime / 1000 / 60;
                int seconds = currentItem.videoItem.totalTime / 1000 % 60;

                durationText.setText(formatTwoDigits(minutes) + " : " + formatTwoDigits(seconds));

                // A count of 0 shows the label word instead of a number, and the like and gift
                // counters below do the same; updateCommentCount and updateShareCount keep this
                // convention.
                commentCountText.setText(item.commentCount == 0 ? "评论" : "" + item.commentCount);

                // 0.5 is the end of the like segment that updateLikeCount plays, so a video that
                // is already liked opens on that frame, and an unliked one opens on frame 0.
                likeAnimationView.setProgress(currentItem.feedLikeData.isLike == 1 ? 0.5f : 0f);
                likeCountText.setText(currentItem.feedLikeData.totalCount == 0 ? "赞" : "" + currentItem.feedLikeData.totalCount);

                giftCountText.setText(item.giftCount == 0 ? "礼物" : "" + item.giftCount);

                if (autoShowGiftDialog) {
                    autoShowGiftDialog = false;
                    presenter.sendGift(getBaseActivity(), giftLayout, currentItem);
                }
                // Like state is tracked only for logged-in users; the plain LikeDataImpl is
                // replaced by its LikeCountUpdater wrapper before it is registered with
                // LikeManager.
                if (SettingManager.getInstance().isLogin()) {
                    likeData = new LikeDataImpl();
                    likeData.setUgcId(currentItem.feedLikeData.gid);
                    likeData.setLiked(currentItem.feedLikeData.isLike == 0 ? false : true);
                    likeData.setLikeCount(currentItem.feedLikeData.like_count);
                    likeData.setTotalCount(currentItem.feedLikeData.totalCount);
                    likeData.setReplyCount(currentItem.commentCount);
                    likeData.setShareCount(currentItem.feedLikeData.shareCount);
                    likeData.setOwnerId(currentItem.videoItem.userId);
                    likeData = createLikeUpdater(likeData);
                    LikeManager.getInstance().register(likeData);
                }
                likeLayout.setOnClickListener(clickListener);
                // Progress reads are re-enabled before playback. The URL is chosen by the
                // definition setting: playUrl for standard definition, playUrlLow otherwise.
                enableProgress();
                presenter.unfavoriteVideo(currentItem.videoItem);
                if (SettingManager.getInstance().isShortVideoStandardDefinition()) {
                    playVideo(currentItem.videoItem.playUrl);
                } else {
                    playVideo(currentItem.videoItem.playUrlLow);
                }
            }
        });
    }

    /**
     * Uses videoItem from setVideoItem, not currentItem, so a cover can show before the info
     * reply. It paints the view black, sizes it, then starts a download whose Future onDestroyView
     * can cancel; the null check covers a run posted after onDestroyView cleared coverImage.
     */
    private void loadCoverImage() {
        if (videoItem == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String coverUrl = videoItem.coverUrl;
                int height = videoItem.height;
                int width = videoItem.width;
                if (coverImage != null) {
                    ColorDrawable cd = new ColorDrawable(0xff000000);
                    coverImage.setImageDrawable(cd);
                    adjustVideoSize(width, height);
                    coverLoadTask = coverImage.loadImage(coverUrl, null, null);
                }
            }
        });
    }

    /**
     * Cycles three fixed hint lines over the comment entry, each held for 3 s with a 1 s
     * transition; onResume and onPause start and stop the scrolling.
     */
    private void setupCommentList() {
        commentList.clear();
        commentList.add("发条有爱评论吧…");
        commentList.add("说点什么…");
        commentList.add("上热评，有福利");
        danmakuView.setTextList(commentList);
        danmakuView.setText(13.0f, 0, getResources().getColor(R.color.short_video_comment_hint));
        danmakuView.setTextStillTime(3000L);
        danmakuView.setAnimTime(1000L);
    }

    private void requestVideoInfo() {
        ServiceProvider.getShortVideoInfo(false, videoInfoCallback, videoId);
    }

    private void requestShareCount() {
        ServiceProvider.getShortVideoShareCount(false, shareCountCallback, videoId);
    }

    /**
     * reset(false) tells the player this is not a replay of the same URL, matching what playVideo
     * passes for a different URL.
     */
    private void releasePlayerRecord() {
        if (this.player != null) {
            this.player.reset(false);
        }
    }

    /**
     * Builds the same error controller and player as onViewCreated. onBeforeStart posts to the
     * surface view so the layout change happens on the UI thread, using the width and height the
     * player reports.
     */
    private void initPlayer() {
        errorController = new PlayerErrorAndInfoController(getBaseActivity(), this);
        player = new ShortVideoPlayerManagerForKS(getBaseActivity()) {
            @Override
            public final void onBeforeStart() {
                surfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                        // Portrait videos, or any with no width yet, fill the parent. Landscape
                        // ones take the screen width and a height scaled by the aspect ratio:
                        // 1920x1080 on a 1080-pixel screen gives 1080*1080/1920 = 607 pixels.
                        if (mVideoWidth < mVideoHeight || mVideoWidth <= 0) {
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else {
                            final int width = Variables.screenWidthForPortrait;
                            final int height = mVideoHeight * width / mVideoWidth;
                            params.width = width;
                            params.height = height;
                        }
                        surfaceView.setLayoutParams(params);
                    }
                });
            }
        };
        player.setVideoCallback(errorController);
    }

    /**
     * -1 signals that there is no player; getCurrentPosition returns 0 in the same case.
     */
    private long getPlayerLength() {
        if (this.player != null) {
            return this.player.getLength();
        }
        return -1L;
    }

    /**
     * Adds a one-off 300dp Lottie view at the touch point, plays it once over 800 ms and removes
     * it at the end, so rapid taps stack several independent animations in animationContainer.
     */
    private void showLikeAnimation(int x, int y) {
        int size = Methods.dip2px(300);
        final LottieAnimationView animationView = new com.airbnb.lottie.LottieAnimationView(getBaseActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        // ratio is a twentieth of the size, so the left edge sits half the view's width left of
        // the touch and the top sits three quarters of its height above it; at 900 px, ratio 45
        // places the view at x-450, y-675.
        int ratio = size / 20;
        int left = x - ratio * 10;
        int top = y - ratio * 15;
        layoutParams.gravity = Gravity.NO_GRAVITY;
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        animationView.setLayoutParams(layoutParams);

        animationContainer.addView(animationView);
        animationView.setImageAssetsFolder("airbnb_loader/fullLike/images/");
        animationView.setAnimation("airbnb_loader/fullLike/fullLike.json", LottieAnimationView.CacheStrategy.Weak);
        animationView.loop(false);
        Random random = new Random();
        // nextInt(4) yields 0 to 3, so the tilt is one of -30, -20, 0 or 20 degrees.
        int r = random.nextInt(4);
        float[] rs = new float[]{-30, -20, 0, 20, 30};
        animationView.setRotation(rs[r]);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationView.setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
        // On end the listener detaches itself, and the view is removed from the container without
        // requesting a new layout.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationView.removeAnimatorListener(this);
                animationContainer.removeViewInLayout(animationView);
            }
        });
    }

    /**
     * Type -1001 with a positive share sets that absolute count; type 1 adds one to the number on
     * screen, treating the label word as 0, so "12" becomes "13" and the label becomes "1". Any
     * other combination changes nothing. Work is posted to the UI thread because the network
     * callbacks call this.
     */
    private void updateShareCount(final int type, final int share) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == -1001 && share > 0) {
                    shareCountText.setText("" + share);
                } else if (type == 1) {
                    String str = shareCountText.getText().toString().trim();
                    int count = 1;
                    if (!str.equals("分享")) {
                        count = Integer.parseInt(str) + 1;
                    }
                    shareCountText.setText(count + "");
                }
            }
        });
    }

    private long getCurrentPosition() {
        if (this.player != null) {
            return this.player.getCurrentPosition();
        }
        return 0L;
    }

    /**
     * Must run after mContentView is inflated. It wires the gestures, finds the views, starts the
     * cover load and may show the one-time non-Wi-Fi toast.
     */
    private void initViews() {
        showTitleBar = false;

        animationContainer = (FrameLayout) mContentView.findViewById(R.id.animation_container);
        // Taps and swipes are read over the whole animation container, which also hosts the like
        // animations.
        final GestureDetector detector = new GestureDetector(getBaseActivity(), new GestureListener() {
            @Override
            public final void onTapEvent(MotionEvent ev, int behavior) {
                switch (behavior) {
                    // Behavior 1 toggles playback the same way as the play/pause button.
                    case 1:
                        OpLog.create("Aw").setType("Ba").setType("Ba").submit();
                        if (isPlaying) {
                            hideFollowButton();
                        } else {
                            showFollowButton();
                        }
                        break;
                    case 2:
                        // Behavior 2 only likes a video that is not yet liked and never unlikes
                        // it, but it always shows the animation, even for visitors.
                        if (SettingManager.getInstance().isLogin() && likeData != null && !likeData.isLiked()) {
                            presenter.toggleLike(likeData);
                        }
                        showLikeAnimation((int) ev.getX(), (int) ev.getY());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public final void onSwipe(int behavior) {
                switch (behavior) {
                    case 1:
                        // Swipe 1 opens the profile under the same rule as owner_layout, but does
                        // nothing for ownerUserId's own video instead of closing; swipe 2 closes
                        // the page like the back button.
                        if (ownerUserId == 0
                                || (currentItem != null && currentItem.videoItem.userId != ownerUserId)) {
                            OpLog.create("Aw").setType("Ba").setAction("Ad").submit();
                            presenter.openUserProfile(getBaseActivity(), view, currentItem);
                        }
                        break;
                    case 2:
                        OpLog.create("Aw").setType("Ba").setAction("Af").submit();
                        releasePlayer();
                        getBaseActivity().finish();
                        break;
                    default:
                        break;
                }
            }
        });
        animationContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        mSurfaceView = (SurfaceView) mContentView.findViewById(R.id.surface_view);
        coverImage = (AutoAttachRecyclingImageView) mContentView.findViewById(R.id.cover_img);

        // coverImage must be found before loadCoverImage, which sizes and fills it.
        loadCoverImage();
        backButton = (ImageView) mContentView.findViewById(R.id.back_btn);
        ownerLayout = (RelativeLayout) mContentView.findViewById(R.id.owner_layout);
        avatarImage = (RoundedImageView) mContentView.findViewById(R.id.avatar_img);
        starBadgeImage = (ImageView) mContentView.findViewById(R.id.star_badge);
        nameText = (TextView) mContentView.findViewById(R.id.name_text);
        titleLabel = (TextView) mContentView.findViewById(R.id.title_label);
        playCountText = (TextView) mContentView.findViewById(R.id.play_count_text);
        dateText = (TextView) mContentView.findViewById(R.id.date_text);
        danmakuView = (VerticalTextview) mContentView.findViewById(R.id.danmaku_text_view);
        watchButton = (LottieAnimationView) mContentView.findViewById(R.id.follow_btn);
        liveLayout = (LinearLayout) mContentView.findViewById(R.id.live_layout);
        tagLayout = (LinearLayout) mContentView.findViewById(R.id.tag_layout);
        tagOneText = (TextView) mContentView.findViewById(R.id.tag_one_text);
        tagTwoText = (TextView) mContentView.findViewById(R.id.tag_two_text);
        titleText = (TextView) mContentView.findViewById(R.id.titile_text);
        controlLayout = (RelativeLayout) mContentView.findViewById(R.id.control_layout);
        playPauseButton = (ImageView) mContentView.findViewById(R.id.btn_play_pause);
        durationText = (TextView) mContentView.findViewById(R.id.duration_text);
        playIconImage = (ImageView) mContentView.findViewById(R.id.play_icon);
        shareLayout = (LinearLayout) mContentView.findViewById(R.id.share_layout);
        mContentView.findViewById(R.id.share_view);
        commentCountText = (TextView) mContentView.findViewById(R.id.comment_count_text);
        likeLayout = (RelativeLayout) mContentView.findViewById(R.id.like_layout);
        likeAnimationView = (LottieAnimationView) mContentView.findViewById(R.id.like_img);
        likeCountText = (TextView) mContentView.findViewById(R.id.like_count_text);
        giftLayout = (LinearLayout) mContentView.findViewById(R.id.gift_layout);
        mContentView.findViewById(R.id.gift_view);
        giftCountText = (TextView) mContentView.findViewById(R.id.gift_count_text);
        // The more_btn view is held in likeButton, and the click switch handles it under the
        // more_btn case.
        likeButton = (ImageView) mContentView.findViewById(R.id.more_btn);
        shareCountText = (TextView) mContentView.findViewById(R.id.share_count_text);

        // The toast shows at most once, because the setting is cleared right after it is shown;
        // showPlayLoading runs the same check.
        if (SettingManager.getInstance().isShowNonWifiTip()) {
            if (!Methods.isWifiConnected(getBaseActivity())) {
                SettingManager.getInstance().setShowNonWifiTip(false);
                Methods.showToast("您现在不是wifi环境哦", false);
            }
        }
        setupCommentList();
    }

    /**
     * Acts only while the player reports that it is playing, so a second call changes nothing; it
     * switches the button to the play icon and shows the large play icon.
     */
    private void pause() {
        if (this.player != null && this.player.isPlaying()) {
            isPlaying = false;
            playPauseButton.setImageResource(R.drawable.play_video_selector);
            playIconImage.setVisibility(View.VISIBLE);
            this.player.pause();
        }
    }

    /**
     * Always re-enables progress. With a player, it either resumes playback or, once message 4100
     * has set playerReady, replays currentPlayUrl from the start.
     */
    private void resume() {
        progressEnabled = true;
        if (player != null) {
            isPlaying = true;
            playPauseButton.setImageResource(R.drawable.pause_video_selector);
            playIconImage.setVisibility(View.GONE);
            if (!playerReady) {
                this.player.resume();
            } else {
                playVideo(currentPlayUrl);
            }
        }
    }

    private void seek(long positionMs) {
        if (this.player != null) {
            this.player.seek(positionMs);
        }
    }

    /**
     * Pads 0 to 9 with a leading zero, so 5 becomes "05"; 10 and above print unchanged.
     */
    private static String formatTwoDigits(int number) {
        if (number <= 9) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    private void readArguments() {
        // Only the video id and the gift-dialog flag are stored from the arguments.
        if (args != null) {
            args.getInt(KEY_USED_FOR);
            videoId = args.getLong(KEY_VIDEO_ID);
            args.getLong(KEY_USER_ID, 0L);
            autoShowGiftDialog = args.getBoolean(KEY_AUTO_SHOW_GIFT_DIALOG, false);
        }
    }

    /**
     * Stores the id and owner before both requests, since the callbacks and the owner checks in
     * clicks and swipes read them; both requests run asynchronously, and bindVideoItem runs when
     * the info reply arrives.
     */
    public final void loadVideo(long videoId, long ownerUserId) {
        this.videoId = videoId;
        this.ownerUserId = ownerUserId;
        requestVideoInfo();
        requestShareCount();
    }

    @Override
    public final void updateLikeCount(final LikeData likeData, final int likeStatus) {
        likeData.setLiked(likeStatus == 1);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (likeAnimationView == null) {
                    return;
                }
                if (likeCountText == null) {
                    return;
                }
                if (likeStatus == 1) {
                    likeAnimationView.setMinAndMaxProgress(0.0f, 0.5f);
                    likeData.setTotalCount(likeData.getTotalCount() + 1);
                } else if (likeStatus == 0) {
                    likeAnimationView.setMinAndMaxProgress(0.3f, 1.0f);
                    likeData.setTotalCount(likeData.getTotalCount() - 1);
                }
                likeCountText.setText("" + likeData.getTotalCount());
                likeAnimationView.playAnimation();
                LikeManager.getInstance().notifyChanged(likeData);
            }
        });
    }

    @Override
    public final void showVideoItem(PlayShortVideoItem item) {
        // Reacts only for the video on screen, adding one to the gift count without reading the
        // counts in the passed item.
        if (currentItem == null) {
            return;
        }
        if (currentItem.videoItem.id != item.videoItem.id) {
            return;
        }
        currentItem.giftCount = currentItem.giftCount + 1;
        giftCountText.setText("" + currentItem.giftCount);
    }

    /**
     * Must be called before onCreateView for the cover to show, since initViews loads it only
     * once.
     */
    public final void setVideoItem(ShortVideoItem item) {
        videoItem = item;
    }

    /**
     * Reads position and length when a positive length is known and progress is enabled, then
     * posts 4112 after 50 ms while playing. The handler calls back here, which forms a loop that
     * ends when isPlaying turns false or when releasePlayer removes the pending message.
     */
    public final void scheduleProgressUpdate() {
        if (player != null && player.getLength() > 0 && progressEnabled) {
            this.player.getCurrentPosition();
            this.player.getLength();
        }
        if (isPlaying) {
            mHandler.sendEmptyMessageDelayed(4112, 50L);
        }
    }

    public final void pauseForBackground() {
        // Flags the pause so that onStart resumes playback later.
        pausedByStop = true;
        hideFollowButton();
    }

    public final void pauseOrStop() {
        // Pauses a playing player and stops one that is not playing; either way pausedByStop makes
        // onStart resume afterwards.
        pausedByStop = true;
        if (this.player != null && this.player.isPlaying()) {
            isPlaying = false;
            playPauseButton.setImageResource(R.drawable.play_video_selector);
            playIconImage.setVisibility(View.VISIBLE);
            this.player.pause();
        } else {
            if (this.player != null) {
                this.player.stop();
            }
        }
    }

    /**
     * Posted 30 ms later on the content view; the null check covers onDestroyView clearing
     * coverImage in the meantime.
     */
    public final void hideCoverDelayed() {
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (coverImage != null) {
                    coverImage.setVisibility(View.INVISIBLE);
                }
            }
        }, 30L);
    }

    public final void enableProgress() {
        progressEnabled = true;
    }

    /**
     * The displayed counter moves only when addShareCallback receives a non-zero result.
     */
    public final void requestAddShare() {
        ServiceProvider.addShortVideoShareCount(false, addShareCallback, videoId);
    }

    @Override
    public final void showPlayLoading() {
        if (SettingManager.getInstance().isShowNonWifiTip()) {
            if (!Methods.isWifiConnected(getBaseActivity())) {
                SettingManager.getInstance().setShowNonWifiTip(false);
                Methods.showToast("您现在不是wifi环境哦", false);
            }
        }
    }

    @Override
    public final void hidePlayLoading() {
        titleText.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        shareLayout.setVisibility(View.VISIBLE);
        likeLayout.setVisibility(View.VISIBLE);
        giftLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showPlayError() {
        titleText.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        shareLayout.setVisibility(View.GONE);
        likeLayout.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showFollowButton() {
        progressEnabled = true;
        if (this.player != null) {
            isPlaying = true;
            playPauseButton.setImageResource(R.drawable.pause_video_selector);
            playIconImage.setVisibility(View.GONE);
            if (!playerReady) {
                this.player.resume();
            } else {
                playVideo(currentPlayUrl);
            }
        }
        scheduleProgressUpdate();
    }

    @Override
    public final void hideFollowButton() {
        if (this.player != null && this.player.isPlaying()) {
            isPlaying = false;
            playPauseButton.setImageResource(R.drawable.play_video_selector);
            playIconImage.setVisibility(View.VISIBLE);
            this.player.pause();
        }
    }

    @Override
    public final void showFollowError() {
        presenter.unfavoriteVideo(currentItem.videoItem);
        currentItem.videoItem.viewerCount++;
        playCountText.setText(DataService.formatKInt(currentItem.videoItem.viewerCount));
        progressEnabled = true;
        player.reload();
    }

    /**
     * Removes any pending progress tick first so the loop stops, then stops and releases the
     * player and dismisses the gift menu. The player reference stays set, and onDestroy later
     * stops and resets it again.
     */
    public final void releasePlayer() {
        mHandler.removeMessages(4112);
        isPlaying = false;
        if (player != null) {
            player.stop();
            player.release();
        }
        ShortVideoPlayPresenter.dismissGiftMenu();
    }

    /**
     * Sizes the cover to match the video: it is always 5 px narrower than the screen, and
     * landscape covers scale their height, so 1280x720 on a 1080-pixel screen gives 1080*720/1280
     * = 607 pixels. The method also makes the cover visible again.
     */
    public final void adjustVideoSize(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        final int sHeight;
        // Unknown sizes (either side 0) and very large ones (both sides over 2000) fall back to
        // full height, as do portrait ones.
        if (width == 0 || height == 0 || (width > 2000 && height > 2000)) {
            sHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (width < height) {
            sHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            sHeight = Variables.screenWidthForPortrait * height / width;
        }

        params.height = sHeight;
        params.width = Variables.screenWidthForPortrait - 5;
        coverImage.setLayoutParams(params);
        coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setFollowedUser(long video) {
        if (video == 0) {
            return;
        }
        if (currentItem == null) {
            return;
        }
        if (currentItem.videoItem.id != video) {
            return;
        }
        currentItem.commentCount++;
        commentCountText.setText("" + currentItem.commentCount);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    protected final LikeCountUpdater createLikeUpdater(LikeData data) {
        return new LikeCountUpdater(data, getBaseActivity());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpLog.create("Aw").setType("Ba").submit();
        startTime = System.currentTimeMillis();
        readArguments();
        getBaseActivity().registerReceiver(commentCountReceiver, new IntentFilter(ACTION_UPDATE_COMMENT_COUNT));
        Methods.registerAppReceiver(getBaseActivity(), watchStatusReceiver, new IntentFilter(ACTION_UPDATE_WATCH_STATUS));
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = View.inflate(getBaseActivity(), R.layout.fragment_short_video_play, null);
        mHandler = new SVideoHandler(new WeakReference<>(this));
        presenter = new ShortVideoPlayPresenter(getBaseActivity(), this);
        initViews();
        bindClickListeners();
        return mContentView;
    }

    @Override
    public final void onDestroy() {
        getBaseActivity().unregisterReceiver(commentCountReceiver);
        getBaseActivity().unregisterReceiver(watchStatusReceiver);

        // Relies on onViewCreated having created the player.
        player.stop();
        player.reset(false);
        player = null;

        // Logs how long the fragment lived in whole seconds, so 95400 ms gives "95".
        OpLog.create("Aw").setType("Ba").setExtra("" + ((System.currentTimeMillis() - startTime) / 1000)).submit();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Clearing coverImage makes pending cover runnables skip, and the cover download is
        // cancelled with interruption allowed.
        releasePlayer();
        coverImage = null;
        if (coverLoadTask != null) {
            coverLoadTask.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back releases the player, then the base class handles the key as usual.
                releasePlayer();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The hint text stops scrolling while the page is paused and restarts in onResume.
        danmakuView.stopScroll();
    }

    @Override
    public final void onResume() {
        super.onResume();
        danmakuView.startScroll();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Resumes only when pausedByStop is set. Because onStop always sets it, a video the user
        // paused also resumes after the page returns.
        if (pausedByStop) {
            pausedByStop = false;
            showFollowButton();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        pausedByStop = true;
        hideFollowButton();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The player is built here, after the views exist, because playVideo attaches mSurfaceView
        // to it.
        super.onViewCreated(view, savedInstanceState);
        errorController = new PlayerErrorAndInfoController(getBaseActivity(), this);
        player = new ShortVideoPlayerManagerForKS(getBaseActivity()) {
            @Override
            public final void onBeforeStart() {
                surfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                        if (mVideoWidth < mVideoHeight || mVideoWidth <= 0) {
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else {
                            final int width = Variables.screenWidthForPortrait;
                            final int height = mVideoHeight * width / mVideoWidth;
                            params.width = width;
                            params.height = height;
                        }
                        surfaceView.setLayoutParams(params);
                    }
                });
            }
        };
        player.setVideoCallback(errorController);
        // An info reply that came before the page was attached was dropped by runOnUiThread.
        if (currentItem != null) {
            bindVideoItem(currentItem);
        }
    }

    public final void updateCommentCount(long video, int counts) {
        // Id 0, a missing item or another video's id is ignored. Count -1001 adds one and any
        // other value replaces the count, so a count of 12 with -1001 becomes 13, while 0 shows
        // the label word.
        if (video == 0) {
            return;
        }
        if (currentItem == null) {
            return;
        }
        if (currentItem.videoItem.id != video) {
            return;
        }
        if (counts == -1001) {
            currentItem.commentCount = currentItem.commentCount + 1;
        } else {
            currentItem.commentCount = counts;
        }
        if (currentItem.commentCount == 0) {
            commentCountText.setText("评论");
            return;
        }
        commentCountText.setText("" + currentItem.commentCount);
    }

    public final void playVideo(String url) {
        // Without a player nothing happens. Otherwise the old source is reset (skipped for the
        // first URL), playerReady is cleared, the new URL is prepared asynchronously, the surface
        // is attached, and the playing state is shown before the progress loop starts.
        if (player == null) return;
        if (!"".equals(currentPlayUrl)) {
            // The argument tells reset whether the same URL is being played again.
            player.reset(currentPlayUrl.equals(url));
        }
        currentPlayUrl = url;
        playerReady = false;
        player.setDataSource(url);
        player.prepareAsync();
        player.setSurfaceView(mSurfaceView);
        isPlaying = true;
        playPauseButton.setImageResource(R.drawable.pause_video_selector);
        playIconImage.setVisibility(View.GONE);
        scheduleProgressUpdate();
    }

    /**
     * Follow codes: 1 shows the unfollowed frame and allows tapping; 2 or 3 jump to the followed
     * end frame and disable the button; 5 shows a stop image and disables it; other codes leave
     * the button untouched.
     */
    public final void updateWatchState(final int follow) {
        if (isOwnVideo) {
            watchButton.setVisibility(View.GONE);
        } else {
            watchButton.setVisibility(View.VISIBLE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (follow == 1) {
                        watchButton.setProgress(0);
                        watchButton.setEnabled(true);
                    } else if (follow == 2 || follow == 3) {
                        watchButton.setProgress(1f);
                        watchButton.setEnabled(false);
                    } else if (follow == 5) {
                        watchButton.setImageResource(R.drawable.live_room_watched_btn_stop);
                        watchButton.setEnabled(false);
                    }
                }
            });
        }
    }

    @Override
    public final void setFollowState(final int follow) {
        if (isOwnVideo) {
            watchButton.setVisibility(View.GONE);
        } else {
            watchButton.setVisibility(View.VISIBLE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (follow == 1) {
                        watchButton.setProgress(0);
                        watchButton.setEnabled(true);
                    } else if (follow == 2 || follow == 3) {
                        watchButton.playAnimation();
                        watchButton.setEnabled(false);
                    } else if (follow == 5) {
                        watchButton.setImageResource(R.drawable.live_room_watched_btn_stop);
                        watchButton.setEnabled(false);
                    }
                }
            });
        }
    }
}
