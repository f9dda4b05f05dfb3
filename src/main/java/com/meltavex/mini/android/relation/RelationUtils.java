package com.meltavex.mini.android.relation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * The follow logic behind every follow button: it sends the watch, unwatch, remove and accept
 * requests, reports the new status to the caller's IRelationCallback and, when asked, to every
 * RelationSynchManager listener, and gives a follow button the label of a status.
 *
 * A target who takes friend requests only answers a follow with error 30018; the request dialog
 * (RelationUtils$8) then asks for a message and sends the request.
 */
public class RelationUtils {

    /** Error code of a follow that the target accepts only as a friend request. */
    public static final long ERROR_NEED_FRIEND_REQUEST = 30018L;

    /** Relation change types sent with ServiceProvider.modifyRelation. */
    private static final int TYPE_UNWATCH = 0;
    private static final int TYPE_WATCH = 1;
    private static final int TYPE_REMOVE_FANS = 2;
    private static final int TYPE_REMOVE_BOTH = 3;

    private RelationUtils() {
    }

    /**
     * Follows the user. Success reports SINGLE_WATCH; error 30018 opens the request dialog; other
     * errors report failure with the reply.
     */
    public static void follow(Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        watch(activity, userId, needSync, callback, RelationStatus.NO_WATCH, RelationStatus.SINGLE_WATCH, params);
    }

    /** Follows a fan back: success reports DOUBLE_WATCH. */
    public static void followBack(long userId, IRelationCallback callback, boolean needSync) {
        watch(null, userId, needSync, callback, RelationStatus.SINGLE_WATCHED, RelationStatus.DOUBLE_WATCH, new String[0]);
    }

    public static void watchBack(Activity activity, long userId, boolean needSync, IRelationCallback callback) {
        watch(activity, userId, needSync, callback, RelationStatus.SINGLE_WATCHED, RelationStatus.DOUBLE_WATCH, new String[0]);
    }

    private static void watch(Activity activity, long userId, boolean needSync, IRelationCallback callback,
                              RelationStatus oldStatus, RelationStatus newStatus, String[] params) {
        ServiceProvider.modifyRelation(userId, TYPE_WATCH,
                new WatchResponse(activity, userId, needSync, callback, oldStatus, newStatus, params), false, params);
    }

    /**
     * Opens the friend-request dialog on the UI thread; what is typed there goes with the request,
     * and success reports APPLY_WATCH.
     */
    public static void requestFollow(Activity activity, long userId, IRelationCallback callback, boolean needSync, String... params) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new RelationUtils$8(activity, userId, callback, needSync, params));
    }

    /** Stops following the user: success reports NO_WATCH. */
    public static void cancelWatch(long userId, boolean needSync, IRelationCallback callback) {
        ServiceProvider.modifyRelation(userId, TYPE_UNWATCH,
                new ChangeResponse(userId, needSync, callback, RelationStatus.SINGLE_WATCH, RelationStatus.NO_WATCH, 2131755477), false, null);
    }

    /**
     * Ends a mutual follow: isWatching drops this user's follow, isWatched drops the target's. The
     * reply is handled by RelationUtils$9.
     */
    public static void removeRelation(long userId, boolean isWatching, boolean isWatched, boolean needSync, IRelationCallback callback) {
        int type = isWatching && isWatched ? TYPE_REMOVE_BOTH : (isWatching ? TYPE_UNWATCH : TYPE_REMOVE_FANS);
        ServiceProvider.modifyRelation(userId, type, new RelationUtils$9(isWatching, isWatched, callback, needSync, userId), false, null);
    }

    /** Removes the user from this user's fans: success reports NO_WATCH. */
    public static void removeFromFans(long userId, boolean needSync, IRelationCallback callback) {
        ServiceProvider.modifyRelation(userId, TYPE_REMOVE_FANS,
                new ChangeResponse(userId, needSync, callback, RelationStatus.SINGLE_WATCHED, RelationStatus.NO_WATCH, 2131755477), false, null);
    }

    /** Accepts the user's request: success reports DOUBLE_WATCH. */
    public static void acceptWatchRequest(long userId, IRelationCallback callback, boolean needSync) {
        ServiceProvider.acceptFriendRequest(userId,
                new ChangeResponse(userId, needSync, callback, RelationStatus.APPLY_WATCHED, RelationStatus.DOUBLE_WATCH, 0), false);
    }

    /** The same, from a request listed among the new-friend news. */
    public static void acceptWatchRequest(long newsId, Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        acceptWatchRequest(userId, callback, needSync);
    }

    /**
     * Labels a follow button for the status and marks it selected while this user follows or has
     * asked to; a null view or status is left alone.
     */
    public static void updateRelationButton(View button, RelationStatus status) {
        if (button == null || status == null) {
            return;
        }
        String label;
        boolean watching;
        switch (status) {
            case DOUBLE_WATCH:
                label = "互相关注";
                watching = true;
                break;
            case SINGLE_WATCH:
                label = "已关注";
                watching = true;
                break;
            case APPLY_WATCH:
                label = "申请中...";
                watching = true;
                break;
            case APPLY_WATCHED:
                label = "接受";
                watching = false;
                break;
            default:
                label = "关注";
                watching = false;
                break;
        }
        button.setSelected(watching);
        if (button instanceof TextView) {
            TextView textView = (TextView) button;
            textView.setText(label);
            textView.setTextColor(watching ? 0xFF999999 : 0xFF00A9F0);
        }
    }

    public static void showToast(int resId) {
        Methods.showToast(resId, false);
    }

    private static void notifyResult(long userId, boolean needSync, IRelationCallback callback,
                                     RelationStatus oldStatus, RelationStatus newStatus) {
        if (callback != null) {
            callback.onRelationResult(true, newStatus, null);
        }
        if (needSync) {
            RelationSynchManager.getInstance();
            RelationSynchManager.notifyRelationChanged(userId, oldStatus, newStatus);
        }
    }

    /** Reply to a watch request; 30018 goes on to the friend-request dialog. */
    private static final class WatchResponse implements INetResponse {
        private final Activity activity;
        private final long userId;
        private final boolean needSync;
        private final IRelationCallback callback;
        private final RelationStatus oldStatus;
        private final RelationStatus newStatus;
        private final String[] params;

        WatchResponse(Activity activity, long userId, boolean needSync, IRelationCallback callback,
                      RelationStatus oldStatus, RelationStatus newStatus, String[] params) {
            this.activity = activity;
            this.userId = userId;
            this.needSync = needSync;
            this.callback = callback;
            this.oldStatus = oldStatus;
            this.newStatus = newStatus;
            this.params = params;
        }

        @Override
        public void onResponse(INetRequest request, JsonValue value) {
            if (!(value instanceof JsonObject)) {
                return;
            }
            JsonObject json = (JsonObject) value;
            if (json.getNum("error_code") == ERROR_NEED_FRIEND_REQUEST && activity != null) {
                requestFollow(activity, userId, callback, needSync, params);
            } else if (Methods.noError(request, json, true)) {
                Methods.showToast("关注成功", false);
                notifyResult(userId, needSync, callback, oldStatus, newStatus);
            } else if (callback != null) {
                callback.onRelationResult(false, null, json);
            }
        }
    }

    /** Reply to an unwatch, remove or accept request. */
    private static final class ChangeResponse implements INetResponse {
        private final long userId;
        private final boolean needSync;
        private final IRelationCallback callback;
        private final RelationStatus oldStatus;
        private final RelationStatus newStatus;
        private final int toastId;

        ChangeResponse(long userId, boolean needSync, IRelationCallback callback,
                       RelationStatus oldStatus, RelationStatus newStatus, int toastId) {
            this.userId = userId;
            this.needSync = needSync;
            this.callback = callback;
            this.oldStatus = oldStatus;
            this.newStatus = newStatus;
            this.toastId = toastId;
        }

        @Override
        public void onResponse(INetRequest request, JsonValue value) {
            if (!(value instanceof JsonObject)) {
                return;
            }
            JsonObject json = (JsonObject) value;
            if (Methods.noError(request, json, true)) {
                if (toastId != 0) {
                    showToast(toastId);
                }
                notifyResult(userId, needSync, callback, oldStatus, newStatus);
            } else if (callback != null) {
                callback.onRelationResult(false, null, json);
            }
        }
    }

    // ---- the names the callers use for the calls above

    public static void requestFollow(Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        follow(activity, userId, needSync, callback, params);
    }

    public static void requestWatch(Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        follow(activity, userId, needSync, callback, params);
    }

    public static void watchUser(Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        follow(activity, userId, needSync, callback, params);
    }

    public static void followUser(Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        follow(activity, userId, needSync, callback, params);
    }

    public static void requestRelation(Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        follow(activity, userId, needSync, callback, params);
    }

    public static void changeRelation(Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        follow(activity, userId, needSync, callback, params);
    }

    public static void sendWatchRequest(Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        follow(activity, userId, needSync, callback, params);
    }

    public static void sendFriendRequest(Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        follow(activity, userId, needSync, callback, params);
    }

    public static void addWatch(Activity activity, long userId, boolean needSync, IRelationCallback callback, String... params) {
        follow(activity, userId, needSync, callback, params);
    }

    /** Follows the user from a live room. */
    public static void addWatch(Activity activity, long roomId, long userId, boolean needSync, IRelationCallback callback, String... params) {
        follow(activity, userId, needSync, callback, params);
    }

    public static void handleFollowError(Activity activity, long userId, IRelationCallback callback, boolean needSync, String... params) {
        requestFollow(activity, userId, callback, needSync, params);
    }

    public static void applyWatch(Activity activity, long userId, IRelationCallback callback, boolean needSync, String... params) {
        requestFollow(activity, userId, callback, needSync, params);
    }

    public static void unfollow(long userId, boolean needSync, IRelationCallback callback) {
        cancelWatch(userId, needSync, callback);
    }

    public static void cancelFollow(long userId, boolean needSync, IRelationCallback callback) {
        cancelWatch(userId, needSync, callback);
    }

    public static void cancelWatch(long userId, boolean isWatching, boolean isWatched, boolean needSync, IRelationCallback callback) {
        removeRelation(userId, isWatching, isWatched, needSync, callback);
    }

    public static void cancelFollow(long userId, boolean isWatching, boolean isWatched, boolean needSync, IRelationCallback callback) {
        removeRelation(userId, isWatching, isWatched, needSync, callback);
    }

    public static void changeWatch(long userId, boolean isWatching, boolean isWatched, boolean needSync, IRelationCallback callback) {
        removeRelation(userId, isWatching, isWatched, needSync, callback);
    }

    public static void removeFriend(long userId, boolean isWatching, boolean isWatched, boolean needSync, IRelationCallback callback) {
        removeRelation(userId, isWatching, isWatched, needSync, callback);
    }

    public static void acceptWatch(long userId, IRelationCallback callback, boolean needSync) {
        acceptWatchRequest(userId, callback, needSync);
    }

    public static void acceptWatchApply(long userId, IRelationCallback callback, boolean needSync) {
        acceptWatchRequest(userId, callback, needSync);
    }

    public static void setRelationText(View button, RelationStatus status) {
        updateRelationButton(button, status);
    }

    public static void setRelationButton(View button, RelationStatus status) {
        updateRelationButton(button, status);
    }

    public static void setRelationButtonStyle(View button, RelationStatus status) {
        updateRelationButton(button, status);
    }

    public static void updateRelationView(View button, RelationStatus status) {
        updateRelationButton(button, status);
    }

    public static void updateWatchButton(View button, RelationStatus status) {
        updateRelationButton(button, status);
    }

    public static void bindRelationStatus(View button, RelationStatus status) {
        updateRelationButton(button, status);
    }

    public static void bindRelationView(View button, RelationStatus status) {
        updateRelationButton(button, status);
    }

    public static void showTip(int resId) {
        showToast(resId);
    }

    public static void showMessage(int resId) {
        showToast(resId);
    }

    public static void showRelationToast(int resId) {
        showToast(resId);
    }
}
