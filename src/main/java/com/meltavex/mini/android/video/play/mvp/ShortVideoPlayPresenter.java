/*
 * Presenter for the short video player screen. It keeps the activity and view so the numbered
 * callback classes can report back to them. Most user actions first check login; a visitor gets a
 * login popup anchored to the tapped view, and a null video item does nothing. Actions that need
 * the network call ServiceProvider and pass a callback: likes go to the like handler, follows go
 * to the follow handler, and favorites go to empty handlers. The follow handler and the applyWatch
 * retry share the relationCallback field.
 */
package com.meltavex.mini.android.video.play.mvp;

import android.os.Handler;
import android.view.View;

import com.meltavex.mini.android.gift.VideoGiftMenuUtils;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeHelper;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedMorePW;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.play.ShortVideoCommentNewFragment;
import com.meltavex.mini.android.video.play.ShortVideoPlayFragment;
import com.meltavex.mini.android.video.play.entity.PlayShortVideoItem;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import com.meltavex.mini.android.video.play.entity.ShortVideoTag;
import com.meltavex.mini.android.video.tag.ShortVideoTagFragment;

public class ShortVideoPlayPresenter {
    /**
     * Kept package-private so the callback classes can read activity and view directly.
     */
    BaseActivity activity;
    IShortVideoView view;
    private Handler mHandler;

    public ShortVideoPlayPresenter(BaseActivity baseActivity, IShortVideoView iShortVideoView) {
        this.activity = baseActivity;
        this.view = iShortVideoView;
        // The no-argument Handler binds to the calling thread's Looper and throws if there is
        // none, so the presenter must be built on a thread that has a Looper.
        this.mHandler = new Handler();
    }

    /**
     * Copies the video's id, title, play URL, owner and cover into a type-1411 newsfeed item;
     * showMoreMenu fills the same fields inline, so keep both in step.
     */
    private static NewsfeedItem buildNewsfeedItem(PlayShortVideoItem playShortVideoItem) {
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        newsfeedItem.setType(1411);
        newsfeedItem.setSourceId(playShortVideoItem.videoItem.id);
        newsfeedItem.setTitle(playShortVideoItem.videoItem.title);
        newsfeedItem.setVideoUrl(playShortVideoItem.videoItem.playUrl);
        newsfeedItem.setOwnerId(playShortVideoItem.videoItem.userId);
        newsfeedItem.setOwnerName(playShortVideoItem.videoItem.name);
        newsfeedItem.setVideoCover(playShortVideoItem.videoItem.coverUrl);
        return newsfeedItem;
    }

    /**
     * A state of 1 shows the play error, 2 hides the loading indicator, and any other value is
     * ignored.
     */
    private void updatePlayState(int i) {
        if (i != 1) {
            if (i == 2) {
                this.view.hidePlayLoading();
            }
        } else {
            this.view.showPlayError();
        }
    }

    public static void dismissGiftMenu() {
        VideoGiftMenuUtils.getInstance().clearPendingGifts();
    }

    public static void openUserProfile(BaseActivity baseActivity, View view, PlayShortVideoItem playShortVideoItem) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(baseActivity, Variables.screenWidthForPortrait, -2, 0, 0, "other").showAtLocation(view, 80, 0, 0);
        } else if (playShortVideoItem == null) {
        } else {
            ProfileFragment2016.startProfileByUid(baseActivity, playShortVideoItem.videoItem.userId);
        }
    }

    /**
     * The flag z is passed unchanged as the last argument of ShortVideoCommentNewFragment.start.
     */
    public static void openVideoComment(BaseActivity baseActivity, View view, PlayShortVideoItem playShortVideoItem, boolean z) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(baseActivity, Variables.screenWidthForPortrait, -2, 0, 0, "other").showAtLocation(view, 80, 0, 0);
        } else if (playShortVideoItem != null) {
            ShortVideoCommentNewFragment.start(baseActivity, playShortVideoItem.videoItem.id, playShortVideoItem.videoItem.userId, z);
        }
    }

    public static void showVisitorLoginPrompt(final BaseActivity baseActivity, View view) {
        // A logged-in user gets no popup; only visitors see the prompt.
        if (SettingManager.getInstance().isLoggedIn()) {
            return;
        }
        new VisitorUnLoginPW(baseActivity, Variables.screenWidthForPortrait, -2, 0, 0, "other").showAtLocation(view, 80, 0, 0);
    }

    public final void showMoreMenu(final BaseActivity baseActivity, View view, final ShortVideoPlayFragment.LikeCountUpdater likeCountUpdater, final PlayShortVideoItem playShortVideoItem) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(baseActivity, Variables.screenWidthForPortrait, -2, 0, 0, "other").showAtLocation(view, 80, 0, 0);
        } else if (playShortVideoItem == null) {
        } else {
            NewsfeedItem newsfeedItem = new NewsfeedItem();
            newsfeedItem.setType(1411);
            newsfeedItem.setSourceId(playShortVideoItem.videoItem.id);
            newsfeedItem.setTitle(playShortVideoItem.videoItem.title);
            newsfeedItem.setVideoUrl(playShortVideoItem.videoItem.playUrl);
            newsfeedItem.setOwnerId(playShortVideoItem.videoItem.userId);
            newsfeedItem.setOwnerName(playShortVideoItem.videoItem.name);
            newsfeedItem.setVideoCover(playShortVideoItem.videoItem.coverUrl);
            // The event built here wraps the newsfeed item so the popup can open in report mode,
            // and likeCountUpdater lets the popup push like-count changes back to the player.
            NewsfeedMorePW newsfeedMorePW = new NewsfeedMorePW(baseActivity, new ShortVideoPlayPresenter$3(this, newsfeedItem, null), NewsfeedMorePW.MODE_REPORT, likeCountUpdater, Variables.screenWidthForPortrait, -2);
            newsfeedMorePW.showAtLocation(view, 80, 0, 0);
        }
    }

    public final void openTag(BaseActivity baseActivity, View view, ShortVideoItem shortVideoItem, int i) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(baseActivity, Variables.screenWidthForPortrait, -2, 0, 0, "other").showAtLocation(view, 80, 0, 0);
        } else if (shortVideoItem == null || shortVideoItem.tags == null || shortVideoItem.tags.size() <= i) {
        } else {
            ShortVideoTag shortVideoTag = shortVideoItem.tags.get(i);
            // Opens the tag page from the presenter's own activity; the baseActivity argument only
            // anchors the login popup.
            ShortVideoTagFragment.start(this.activity, shortVideoTag.tagId, shortVideoTag.tagName);
        }
    }

    public final void favoriteVideo(final ShortVideoItem shortVideoItem) {
        // No null check here, so the caller must pass a non-null item.
        ServiceProvider.favoriteShortVideo(Variables.user_id, shortVideoItem.userId, shortVideoItem.id, new ShortVideoPlayPresenter$6(this), false);
    }

    public final void followVideoAuthor(BaseActivity baseActivity, View view, PlayShortVideoItem playShortVideoItem) {
        // The null check comes before the login check, so a null item shows no popup even to a
        // visitor.
        if (playShortVideoItem == null) {
            return;
        }
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(baseActivity, Variables.screenWidthForPortrait, -2, 0, 0, "other").showAtLocation(view, 80, 0, 0);
            return;
        }
        ShortVideoItem shortVideoItem = playShortVideoItem.videoItem;
        // Sends a favorite request and a follow request together without waiting between them;
        // only the follow reply updates the view.
        ServiceProvider.favoriteShortVideo(Variables.user_id, shortVideoItem.userId, shortVideoItem.id, new ShortVideoPlayPresenter$6(this), false);
        long userId = playShortVideoItem.videoItem.userId;
        ServiceProvider.modifyRelation(userId, 1, new ShortVideoPlayPresenter$4(this, userId), false, new String[]{""});
    }

    public final void sendGift(final BaseActivity baseActivity, View view, final PlayShortVideoItem playShortVideoItem) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(baseActivity, Variables.screenWidthForPortrait, -2, 0, 0, "other").showAtLocation(view, 80, 0, 0);
        } else if (playShortVideoItem == null) {
        } else {
            // A user cannot gift their own video: they get a toast instead of the menu.
            if (playShortVideoItem.videoItem.userId == Variables.user_id) {
                Methods.showToast("不支持给自己送礼哦", false);
            } else {
                // The menu receives the author id and the ticket from the item's like data, and
                // the listener triggers the redisplay and animation on success.
                VideoGiftMenuUtils.getInstance().show(view, playShortVideoItem.videoItem.userId, playShortVideoItem.feedLikeData.ticket, new ShortVideoPlayPresenter$1(this, playShortVideoItem, view));
            }
        }
    }

    public final void toggleLike(LikeData likeData) {
        if (likeData == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        ShortVideoPlayPresenter$2 likeResponse = new ShortVideoPlayPresenter$2(this, likeData);
        // Whether the data reads as liked decides between adding and removing the like, and both
        // requests share one reply handler.
        if (!likeData.isLiked()) {
            // The start time is captured before the call, and the next argument is read again, so
            // the two timestamps can differ by a few milliseconds.
            ServiceProvider.addLike(0, likeData.getTargetId(), likeData.getAuthorId(), LikeHelper.resolveLikeType(likeData), 1, currentTimeMillis, System.currentTimeMillis(), null, likeResponse, false, null, 1);
        } else {
            ServiceProvider.removeLike(likeData.getTargetId(), likeData.getAuthorId(), null, likeResponse, false);
        }
    }

    public final void unfavoriteVideo(ShortVideoItem shortVideoItem) {
        ServiceProvider.unfavoriteShortVideo(Variables.user_id, shortVideoItem.userId, shortVideoItem.id, new ShortVideoPlayPresenter$5(this), false);
    }

    public final void watchUserById(long j) {
        // Sends the same follow request that followVideoAuthor sends, but without a login check or
        // a favorite call.
        ServiceProvider.modifyRelation(j, 1, new ShortVideoPlayPresenter$4(this, j), false, new String[]{""});
    }

    /**
     * Instance field initializers run before the constructor body, so this callback exists by the
     * time any follow reply can arrive.
     */
    public IRelationCallback relationCallback = new ShortVideoPlayPresenter$7(this);
}
