/*
 * Handles taps on a short video's info panel: profile, comments, tags, the more-actions menu,
 * gifts and following the author. Most actions first check SettingManager's login flag and, for
 * visitors, show a VisitorUnLoginPW popup at the bottom of the given view instead of going on.
 * Following starts in followAuthorFromMenu, which sends one ServiceProvider request through
 * followAuthor and then a modifyRelation request in requestFollowStatus. That second response
 * feeds relationCallback, which pushes a numeric follow state to the IShortVideoInfoView. The
 * activity and view fields, set in the constructor, are the state shared by the instance methods
 * and callbacks.
 */
package com.meltavex.mini.android.video.play.mvp;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.gift.VideoGiftMenuUtils;
import com.meltavex.mini.android.gift.listener.OnSendGiftSuccessListener;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedMorePW;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.play.ShortVideoCommentNewFragment;
import com.meltavex.mini.android.video.play.entity.PlayShortVideoItem;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import com.meltavex.mini.android.video.play.entity.ShortVideoTag;
import com.meltavex.mini.android.video.play.view.VideoInfoView;
import com.meltavex.mini.android.video.tag.ShortVideoTagFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class ShortVideoInfoPresenter {

    /**
     * Both are set once by the constructor; openTag and requestFollowStatus use activity, while
     * onFollowStateChanged and relationCallback call view when results arrive.
     */
    BaseActivity activity;
    IShortVideoInfoView view;

    private Handler mHandler;

    public ShortVideoInfoPresenter(BaseActivity baseActivity, IShortVideoInfoView iShortVideoInfoView) {
        activity = baseActivity;
        view = iShortVideoInfoView;

        new Handler();

    }

    /**
     * 全局的展示登录引导的方法。根据当前用户是否已登录，如果未登录就显示登录引导，如果
     * 已经登录，就什么也不做
     *
     * @param activity         当前的activity引用，用以显示弹出框
     * @param viewShowingMenue 显示弹出框的parent view
     */
    public static void showLoginGuide(final BaseActivity activity, final View viewShowingMenue) {
        // Logged-in users get nothing here; the popup spans the portrait screen width with
        // wrap-content height, anchored at the bottom with zero offsets, and the same block guards
        // the gated actions below.
        if (!SettingManager.getInstance().isLoggedIn()) {
            VisitorUnLoginPW visitorMode = new VisitorUnLoginPW(activity, Variables.screenWidthForPortrait,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, "other");
            visitorMode.showAtLocation(viewShowingMenue, Gravity.BOTTOM,
                    0, 0);
        }
    }

    public static void openUserProfile(BaseActivity activity, View viewShowingMenue, PlayShortVideoItem item) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            VisitorUnLoginPW visitorMode = new VisitorUnLoginPW(activity, Variables.screenWidthForPortrait,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, "other");
            visitorMode.showAtLocation(viewShowingMenue, Gravity.BOTTOM,
                    0, 0);
            return;
        }


        // Reached only for logged-in users; opens the profile for the video's userId, so item and
        // item.videoItem must be non-null.
        ProfileFragment2016.startProfileByUid(activity, item.videoItem.userId);
    }


    /**
     * 视频详情页的展示更多操作菜单的方法.
     *
     * @param activity         当前的activity引用
     * @param viewShowingMenue 显示弹出框的parent view
     */
    public final void showMoreMenu(final BaseActivity activity, final View viewShowingMenue
            , final VideoInfoView.LikeCountUpdater updateListener, PlayShortVideoItem item) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            VisitorUnLoginPW visitorMode = new VisitorUnLoginPW(activity, Variables.screenWidthForPortrait,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, "other");
            visitorMode.showAtLocation(viewShowingMenue, Gravity.BOTTOM,
                    0, 0);
            return;
        }

        // Checked after the login gate, so a visitor with a null item still sees the login popup.
        if (item == null) return;

        NewsfeedItem feedItem = toNewsfeedItem(item);

        // The menu popup is built from a NewsfeedEvent, so the video is wrapped in one whose
        // response handler does nothing and whose template and content are null; only feedItem
        // carries the video's data.
        NewsfeedEvent feedEvent = new NewsfeedEvent(feedItem, null) {

            @Override
            public void handleResponse(Message msg, INetResponse response,
                                       long operatorId) {
            }

            @Override
            public NewsfeedTemplate createTemplate() {
                return null;
            }

            @Override
            public SpannableStringBuilder buildContent() {
                return null;
            }

        };
        // Opened in report mode; updateListener is passed straight to the popup, which is sized
        // and anchored like the login popup.
        NewsfeedMorePW morePW = new NewsfeedMorePW(activity, feedEvent,
                NewsfeedMorePW.MODE_REPORT, updateListener,
                Variables.screenWidthForPortrait, ViewGroup.LayoutParams.WRAP_CONTENT);
        morePW.showAtLocation(viewShowingMenue, Gravity.BOTTOM, 0, 0);
    }

    public final void openTag(ShortVideoItem videoItem, int tagItemPosition) {
        // Out-of-range positions are ignored: with three tags, position 3 returns here while
        // position 2 opens the third tag.
        if (videoItem == null || videoItem.tags == null || videoItem.tags.size() <= tagItemPosition) {
            return;
        }
        ShortVideoTag tag = videoItem.tags.get(tagItemPosition);
        ShortVideoTagFragment.start(activity, tag.tagId, tag.tagName);
    }


    public static void openComments(BaseActivity activity, View viewShowingMenue, PlayShortVideoItem item) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            VisitorUnLoginPW visitorMode = new VisitorUnLoginPW(activity, Variables.screenWidthForPortrait,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, "other");
            visitorMode.showAtLocation(viewShowingMenue, Gravity.BOTTOM,
                    0, 0);
            return;
        }

        if (item == null) return;

        // Passes the video id and the author's userId to the comment screen; item.videoItem must
        // be non-null.
        ShortVideoCommentNewFragment.startWithoutInput(activity, item.videoItem.id, item.videoItem.userId);

    }

    private static NewsfeedItem toNewsfeedItem(PlayShortVideoItem item) {
        NewsfeedItem newsfeedItem = new NewsfeedItem();
        // The type is a fixed constant; only id, title, play URL, user id, name and cover URL are
        // copied, and every other field stays as the new NewsfeedItem has it.
        newsfeedItem.setType(1411);
        newsfeedItem.setId(item.videoItem.id);
        newsfeedItem.setTitle(item.videoItem.title);
        newsfeedItem.setPlayUrl(item.videoItem.playUrl);
        newsfeedItem.setUserId(item.videoItem.userId);
        newsfeedItem.setName(item.videoItem.name);
        newsfeedItem.coverUrl = item.videoItem.coverUrl;
        return newsfeedItem;
    }


    public final void followAuthorFromMenu(BaseActivity activity, View viewShowingMenue, PlayShortVideoItem shortVideoItem) {

        // Unlike the other gated actions, a null item returns before the login check, so no popup
        // appears.
        if (shortVideoItem == null) return;

        if (!SettingManager.getInstance().isLoggedIn()) {
            VisitorUnLoginPW visitorMode = new VisitorUnLoginPW(activity, Variables.screenWidthForPortrait,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, "other");
            visitorMode.showAtLocation(viewShowingMenue, Gravity.BOTTOM,
                    0, 0);
            return;
        }
        // Two requests go out back to back without waiting for each other: followAuthor's response
        // is ignored, and only the requestFollowStatus response updates the view.
        followAuthor(shortVideoItem.videoItem);
        long userId = shortVideoItem.videoItem.userId;
        requestFollowStatus(userId);
    }

    /**
     * 打开礼物送出弹出框
     */
    public final void sendGift(BaseActivity activity, View viewShowingMenue, PlayShortVideoItem shortVideoItem) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            VisitorUnLoginPW visitorMode = new VisitorUnLoginPW(activity, Variables.screenWidthForPortrait,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, "other");
            visitorMode.showAtLocation(viewShowingMenue, Gravity.BOTTOM,
                    0, 0);
            return;
        }

        if (shortVideoItem == null) {
            return;
        }

        // Gifting one's own video is refused with a toast: the author id is compared with the
        // logged-in user's id held in Variables.
        if (shortVideoItem.videoItem.userId == Variables.user_id) {
            Methods.showToast("不支持给自己送礼哦", false);
            return;
        }

        // The gift menu gets the author id and the item's like-data ticket; each successful send
        // queues a gift animation anchored at the same view, and the finish callback does nothing.
        VideoGiftMenuUtils.getInstance().show(viewShowingMenue, shortVideoItem.videoItem.userId,
                shortVideoItem.feedLikeData.ticket,
                new OnSendGiftSuccessListener() {
                    @Override
                    public void onSendGiftSuccess(LiveGift gift, JsonObject result) {
                        VideoGiftMenuUtils.getInstance().enqueueGiftAnimation(gift, viewShowingMenue);
                    }

                    @Override
                    public void onSendGiftFinished() {
                    }
                });
    }

    /**
     * Any value other than 1 or 2, for example 0 or 5, leaves the view untouched.
     */
    public final void onFollowStateChanged(int followState) {

        // 1: 关注请求已发出，2: 已关注
        if (followState == 1) {
            view.onFollowRequestSent();
        } else if (followState == 2) {
            view.onFollowSuccess();
        }


    }

    /**
     * Sends the current user id, the author id and the video id through
     * ServiceProvider.savePlayRecord; the success callback is empty, so the result never reaches
     * the view.
     */
    private void followAuthor(ShortVideoItem shortVideoItem) {
        long userId = Variables.user_id;
        ServiceProvider.savePlayRecord(userId, shortVideoItem.userId, shortVideoItem.id, new INetResponseWrapper() {
            @Override
            public void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {

            }
        }, false);
    }

    /**
     * Same shape as followAuthor but goes through ServiceProvider.followShortVideo; its success
     * callback is also empty.
     */
    private void unfollowAuthor(ShortVideoItem shortVideoItem) {
        long userId = Variables.user_id;
        ServiceProvider.followShortVideo(userId, shortVideoItem.userId, shortVideoItem.id, new INetResponseWrapper() {
            @Override
            public void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {

            }
        }, false);
    }

    private void requestFollowStatus(final long targetUserId) {
        // Requests a relation change for targetUserId with 1 as the second argument; the response
        // is cast straight to JsonObject.
        ServiceProvider.modifyRelation(targetUserId, 1, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject jsonObject = (JsonObject) response;
                // On success a toast confirms the follow and relationCallback is given
                // SINGLE_WATCH, which sets follow state 2 on the view.
                if (Methods.noError(request, jsonObject)) {
                    Methods.showToast("关注成功", false);
                    relationCallback.onRelationResult(true, RelationStatus.SINGLE_WATCH, null);

                } else if (jsonObject.getLong("error_code") == 30018) {
                    RelationUtils.handleFollowError(activity, targetUserId, relationCallback, true, new String[0]);
                }
            }
        }, false, "");
    }

    /**
     * The field initializer runs before the constructor assigns view, but view is only read when a
     * result arrives.
     */
    public IRelationCallback relationCallback = new IRelationCallback() {
        @Override
        public void onRelationResult(boolean success, RelationStatus status,
                                     final JsonObject errorObject) {
            // Failures and statuses other than SINGLE_WATCH and APPLY_WATCH are ignored;
            // SINGLE_WATCH maps to state 2 and APPLY_WATCH to state 5.
            if (success) {
                switch (status) {
                    case SINGLE_WATCH:
                        view.setFollowState(2);
                        break;
                    case APPLY_WATCH:
                        view.setFollowState(5);
                }
            }
        }
    };
}
