/*
 * Shows a full-screen dialog for a scheduled live broadcast, fetched by the banner id passed in a
 * Bundle. onCreate reads the id and requests the detail. The network callbacks only post message
 * codes to a handler, which then changes the views: a loaded detail fills the screen and starts a
 * relation lookup for the host, and a failure shows the retry state. The window is created fully
 * transparent and becomes visible only through showDialog. That way an already-live broadcast
 * skips the trailer, opens the live room and dismisses the dialog. The relation lookup sets
 * watchLevel and requestFlag, which updateRelationButton maps to a RelationStatus for the follow
 * button.
 */
package com.meltavex.mini.android.live.trailer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.trailer.data.LiveTrailerDetail;
import com.meltavex.mini.android.live.trailer.utils.LiveTrailerUtils;
import com.meltavex.mini.android.live.util.BlurUtil;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Acts as the click listener for the close icon and the retry button only; the follow button gets
 * its own listener from updateRelationButton.
 */
public class LiveTrailerDialog extends Dialog implements View.OnClickListener {

    /**
     * Created in the constructor and bound to the looper of the thread that constructs the dialog;
     * every network callback hands its result here instead of touching views.
     */
    Handler mHandler;
    INetResponse relationCallback;
    private LayoutInflater mInflater;
    Activity mActivity;
    private static String TAG = LiveTrailerDialog.class.getSimpleName();

    /**
     * Given at construction and read in onCreate for "bannerId".
     */
    private Bundle args = null;
    /**
     * -1 means no banner, and loadDetail sends no request while it stays -1.
     */
    private int bannerId = -1;

    LiveTrailerDetail detail;
    /**
     * Derived from watchLevel and requestFlag in updateRelationButton, and overwritten again after
     * a successful follow.
     */
    RelationStatus followStatus = RelationStatus.NO_WATCH;
    View mContentView;

    View loadingView;
    View stateView;
    Button retryButton;
    private ImageView closeButton;

    RoundedImageView avatarImage;

    AutoAttachRecyclingImageView coverImage;

    TextView titleView;
    TextView dateView;
    TextView timeView;
    TextView hostView;
    Button watchButton;

    ImageView backgroundImage;

    // Handler message codes
    private static int MSG_DETAIL_LOADED = 1;
    /**
     * The handler switches on the literal values 1, 2 and 3, so these constants must keep those
     * values.
     */
    private static int MSG_DETAIL_FAILED = 2;
    private static int MSG_RELATION_LOADED = 3;

    /**
     * Stays 0 until the relation reply arrives, then 3 for friend, 2 for followed and 1 otherwise;
     * 0 and any unmatched value fall to NO_WATCH.
     */
    int watchLevel;

    /**
     * Copy of ahasRequestB. It only matters when watchLevel is 1, where a value of 1 turns the
     * status into APPLY_WATCH.
     */
    int requestFlag;
    private RelationStatus lastRelationStatus;

    /**
     * Private so callers go through createDialog, which also sets up the transparent full-screen
     * window.
     */
    private LiveTrailerDialog(Activity activity, int themeResId, Bundle args) {
        super(activity, themeResId);
        this.mHandler = new LiveTrailerHandler(new WeakReference<LiveTrailerDialog>(this));
        // Maps the relation reply onto watchLevel. isFriend 1 gives 3 whatever the follow flag
        // says; otherwise ahasFollowedB 1 gives 2, else 1. For example, isFriend 0, ahasFollowedB
        // 1 and ahasRequestB 0 give watchLevel 2 and later SINGLE_WATCH.
        this.relationCallback = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject object = (JsonObject) response;
                if (LiveMethods.noError(request, object)) {
                    int followStatus = (int) object.getNum("ahasFollowedB");
                    requestFlag = (int) object.getNum("ahasRequestB");
                    long isFriend = object.getNum("isFriend");
                    boolean isfriend = (isFriend == 1L);
                    if (isfriend) {
                        watchLevel = 3;
                    } else {
                        if (followStatus == 1) {
                            watchLevel = 2;
                        } else {
                            watchLevel = 1;
                        }
                    }
                }
                // Sent even when noError fails, so the button is then redrawn from whatever
                // watchLevel and requestFlag already hold.
                mHandler.sendEmptyMessage(MSG_RELATION_LOADED);
            }
        };
        this.mActivity = activity;
        RenrenApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.args = args;
    }

    /**
     * Same steps as the end of onCreate: read the banner id, log the open event with that id, and
     * start the detail request.
     */
    private void loadBanner() {
        if (args != null) {
            bannerId = args.getInt("bannerId", -1);
            OpLog.create("Au").setSubType("Ba").setExtra(String.valueOf(bannerId)).submit();
            loadDetail();
        }
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Builds the dialog with a fixed theme resource and makes its window fill the parent with no
     * decor padding. Alpha 0 keeps the window invisible while the detail loads; showDialog later
     * raises it to 1.
     */
    public static LiveTrailerDialog createDialog(Activity activity, int themeResId, Bundle args) {
        LiveTrailerDialog dialog = new LiveTrailerDialog(activity, 2131820763, args);
        Window window = dialog.getWindow();
        View v = window.getDecorView();
        v.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 0.0f;
        window.setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Sets only the label text for a status. APPLY_WATCHED keeps the current text, and
     * SINGLE_WATCHED uses the same string resource as NO_WATCH.
     */
    public static void updateWatchButton(Button button, RelationStatus status) {
        switch (status) {
            case SINGLE_WATCH: {
                button.setText(2131756166);
                break;
            }
            case DOUBLE_WATCH: {
                button.setText(2131756168);
                break;
            }
            case NO_WATCH: {
                button.setText(2131756165);
                break;
            }
            case APPLY_WATCH: {
                button.setText(2131756160);
                break;
            }
            case APPLY_WATCHED: {
                break;
            }
            case SINGLE_WATCHED: {
                button.setText(2131756165);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Swaps the retry button back to the loading state view before requesting again; the
     * visibility checks only skip setVisibility calls that would change nothing.
     */
    private void onRetryClicked() {
        if (retryButton.getVisibility() == View.VISIBLE) {
            retryButton.setVisibility(View.GONE);
        }
        if (stateView.getVisibility() == View.GONE) {
            stateView.setVisibility(View.VISIBLE);
        }
        loadDetail();
    }

    /**
     * Requests the trailer detail for bannerId and reports back through the handler. If fromJson
     * returns null on a successful reply, no message is sent, so the screen keeps its current
     * state.
     */
    private void loadDetail() {
        if (bannerId != -1) {
            ServiceProvider.getLiveTrailerDetail(bannerId, new INetResponseWrapper() {
                @Override
                public final void onSuccessResponse(INetRequest request, JsonObject response) {
                    detail = LiveTrailerDetail.fromJson(response);
                    if (detail != null) {
                        mHandler.sendEmptyMessage(MSG_DETAIL_LOADED);
                    }
                }

                @Override
                public final void onErrorResponse(INetRequest request, JsonValue error) {
                    // Lets the wrapper run its default error handling before the dialog switches
                    // to the retry state.
                    super.onErrorResponse(request, error);
                    mHandler.sendEmptyMessage(MSG_DETAIL_FAILED);
                }
            }, false);
        }
    }

    /**
     * Runs right after showContent for a loaded detail. The relation request starts on both
     * branches. A roomId of 0 means the broadcast is not live yet, so the trailer is made visible
     * and filled; a nonzero roomId opens the live room instead.
     */
    private void bindDetail() {
        if (detail != null) {
            boolean isToday = false;
            // A start time of 0 means none: isToday stays false, and the date and time views keep
            // their layout text.
            if (detail.pgcStartTime != 0) {
                isToday = LiveTrailerUtils.isToday(detail.pgcStartTime);
            }
            ServiceProvider.getRelationInfo(false, detail.roomPlayerId, relationCallback);
            if (detail.roomId == 0) {
                showDialog();
                // No follow button when the host is the logged-in user; this overrides the VISIBLE
                // that showContent set just before.
                if (detail.roomPlayerId == Variables.user_id) {
                    watchButton.setVisibility(View.GONE);
                } else {
                    watchButton.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(detail.theme)) {
                    titleView.setText(detail.theme);
                }
                // The host head image feeds both the blurred background and the round avatar.
                if (!TextUtils.isEmpty(detail.headUrl)) {
                    BlurUtil blurUtil = new BlurUtil(mActivity);
                    blurUtil.loadBlurredImage(detail.headUrl, backgroundImage);
                    loadAvatar(detail.headUrl);
                }
                if (!TextUtils.isEmpty(detail.tagUrl)) {
                    coverImage.loadImage(detail.tagUrl, new LoadOptions(), null);
                }
                if (!TextUtils.isEmpty(detail.playerName)) {
                    hostView.setText("主播：" + detail.playerName);
                }
                if (detail.pgcStartTime != 0) {
                    // Only a two-part result is used: part 0 goes to the date, replaced by the
                    // fixed today label when isToday, and part 1 goes to the time.
                    String[] str = LiveTrailerUtils.splitDateTime(detail.pgcStartTime);
                    if (str.length == 2) {
                        if (!TextUtils.isEmpty(str[0])) {
                            if (isToday) {
                                dateView.setText("今天");
                            } else {
                                dateView.setText(str[0]);
                            }
                        }
                        if (!TextUtils.isEmpty(str[1])) {
                            timeView.setText(str[1]);
                        }
                    }
                }
            } else {
                // Already live: close the trailer and open the live room
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
                // The window is never raised to alpha 1 on this path, so the live room opens while
                // the transparent dialog waits one second before dismissing.
                LiveVideoActivity.show(mActivity, detail.roomId, detail.roomPlayerId);
            }
        }
    }

    /**
     * Failure layout: the retry button is shown, and the loading state view, content and follow
     * button are hidden. loadingView is left as it is.
     */
    private void showEmptyState() {
        if (retryButton.getVisibility() == View.GONE) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (stateView.getVisibility() == View.VISIBLE) {
            stateView.setVisibility(View.GONE);
        }
        if (mContentView.getVisibility() == View.VISIBLE) {
            mContentView.setVisibility(View.GONE);
        }
        if (watchButton.getVisibility() == View.VISIBLE) {
            watchButton.setVisibility(View.GONE);
        }
    }

    /**
     * Success layout: hides loadingView and shows the content and the follow button; bindDetail
     * may hide the button again.
     */
    private void showContent() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        if (mContentView.getVisibility() == View.GONE) {
            mContentView.setVisibility(View.VISIBLE);
        }
        if (watchButton.getVisibility() == View.GONE) {
            watchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads url into the round avatar as a square whose side comes from a dimension resource. One
     * drawable serves as the stub, the failure image and the image set when loading starts, so the
     * avatar never shows stale content. Completion is left to the base listener.
     */
    private void loadAvatar(String url) {
        int imageWidthHeight = RenrenApplication.getContext().getResources().getDimensionPixelSize(2131165457);
        LoadOptions options = LoadOptions.defaultOption();
        options.stubImage = 2131231207;
        options.imageOnFail = 2131231207;
        options.setSize(imageWidthHeight, imageWidthHeight);
        BaseImageLoadingListener listener = new BaseImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable source, boolean fromMemoryCached) {
                super.onLoadingComplete(imageUri, view, options, source, fromMemoryCached);
            }

            @Override
            public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options, FailReason failReason) {
                view.setImageResource(2131231207);
            }

            @Override
            public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
                view.setImageResource(2131231207);
            }
        };
        avatarImage.loadImage(url, options, listener);
    }

    /**
     * Looks up the same views as onCreate does; setContentView must run first, since the ids come
     * from that layout.
     */
    private void initViews() {
        mContentView = findViewById(R.id.live_trailer_content);
        loadingView = findViewById(R.id.live_trailer_loading);
        stateView = findViewById(R.id.live_trailer_loading_view);
        retryButton = (Button) findViewById(R.id.live_trailer_retry_btn);
        closeButton = (ImageView) findViewById(R.id.live_trailer_close_icon);
        avatarImage = (RoundedImageView) findViewById(R.id.live_trailer_host_avatar);
        coverImage = (AutoAttachRecyclingImageView) findViewById(R.id.live_trailer_cover_image);
        titleView = (TextView) findViewById(R.id.live_trailer_title);
        dateView = (TextView) findViewById(R.id.live_trailer_date);
        timeView = (TextView) findViewById(R.id.live_trailer_time);
        hostView = (TextView) findViewById(R.id.live_trailer_host);
        watchButton = (Button) findViewById(R.id.live_trailer_watch_btn);
        backgroundImage = (ImageView) findViewById(R.id.live_trailer_background_image);
    }

    /**
     * Makes the window visible by raising its alpha from the 0 set in createDialog. It is called
     * for a not-yet-live detail and on failure.
     */
    final void showDialog() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.alpha = 1.0f;
        getWindow().setAttributes(attr);
    }

    /**
     * Maps watchLevel and requestFlag to a status in priority order: friend, then followed, then a
     * pending request. For example, watchLevel 1 with requestFlag 0 gives NO_WATCH. NO_WATCH is
     * the only status that gets a follow listener; every other status clears the listener, so the
     * button does nothing.
     */
    public final void updateRelationButton() {
        if (watchLevel == 3) {
            followStatus = RelationStatus.DOUBLE_WATCH;
        } else if (watchLevel == 2) {
            followStatus = RelationStatus.SINGLE_WATCH;
        } else if (watchLevel == 1 && requestFlag == 1) {
            followStatus = RelationStatus.APPLY_WATCH;
        } else {
            followStatus = RelationStatus.NO_WATCH;
        }
        updateWatchButton(watchButton, followStatus);
        switch (followStatus) {
            case NO_WATCH: {
                watchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs a loaded detail with a host id; otherwise the tap is ignored.
                        if (detail != null && detail.roomPlayerId != 0) {
                            RelationUtils.followUser(mActivity, detail.roomPlayerId, false, new IRelationCallback() {
                                @Override
                                public final void onRelationResult(boolean isFollow, RelationStatus status,
                                                                   JsonObject result) {
                                    // A failed follow leaves the button and its listener
                                    // unchanged, so the user can tap again.
                                    if (isFollow) {
                                        // Re-reads the relation to tell a mutual follow from a
                                        // one-way one. This callback only sets followStatus and
                                        // leaves watchLevel alone.
                                        ServiceProvider.getRelationInfo(false, detail.roomPlayerId,
                                                new com.meltavex.mini.net.INetResponse() {
                                                    @Override
                                                    public final void onResponse(INetRequest request, JsonValue response) {
                                                        JsonObject object = (JsonObject) response;
                                                        Methods.logInfo("HttpProviderWrapper", object.toJsonString());
                                                        if (LiveMethods.noError(request, object)) {
                                                            long isFriend = object.getNum("isFriend");
                                                            boolean isfriend = (isFriend == 1L);
                                                            if (isfriend) {
                                                                followStatus = RelationStatus.DOUBLE_WATCH;
                                                            } else {
                                                                followStatus = RelationStatus.SINGLE_WATCH;
                                                            }
                                                            // View changes go through the application handler
                                                            // rather than running inside the response callback.
                                                            RenrenApplication.getApplicationHandler().post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    updateWatchButton(watchButton, followStatus);
                                                                    // Both results remove the listener, so the button
                                                                    // cannot start a second follow.
                                                                    switch (followStatus) {
                                                                        case DOUBLE_WATCH: {
                                                                            watchButton.setOnClickListener(null);
                                                                            break;
                                                                        }
                                                                        default: {
                                                                            break;
                                                                        }
                                                                        case SINGLE_WATCH:
                                                                        case APPLY_WATCH: {
                                                                            watchButton.setOnClickListener(null);
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                    }
                                }
                            }, "3G_ANDROID_LIVEFORENOTICE");
                        }
                    }
                });
                break;
            }
            case DOUBLE_WATCH: {
                watchButton.setOnClickListener(null);
                break;
            }
            default: {
                break;
            }
            case SINGLE_WATCH:
            case APPLY_WATCH: {
                watchButton.setOnClickListener(null);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Retry repeats the steps of onRetryClicked; any other id does nothing.
        switch (v.getId()) {
            case R.id.live_trailer_close_icon: {
                dismiss();
                break;
            }
            case R.id.live_trailer_retry_btn: {
                if (retryButton.getVisibility() == View.VISIBLE) {
                    retryButton.setVisibility(View.GONE);
                }
                if (stateView.getVisibility() == View.GONE) {
                    stateView.setVisibility(View.VISIBLE);
                }
                loadDetail();
                break;
            }
            default: {
            }
        }
    }

    /**
     * Holds the dialog weakly so that queued messages do not keep a closed dialog alive. Once the
     * dialog is collected, incoming messages are dropped.
     */
    private static class LiveTrailerHandler extends Handler {
        private Reference<LiveTrailerDialog> dialogRef;

        public LiveTrailerHandler(Reference<LiveTrailerDialog> dialog) {
            dialogRef = dialog;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveTrailerDialog dialog = dialogRef.get();
            if (dialog != null) {
                switch (msg.what) {
                    // Content is shown before binding, so bindDetail can still hide the follow
                    // button for the user's own broadcast.
                    case 1: {
                        dialog.showContent();
                        dialog.bindDetail();
                        break;
                    }
                    // After the failure layout, the fall-through redraws the button from the
                    // current watchLevel. That is still 0 if no relation reply has come, which
                    // gives NO_WATCH.
                    case 2: {
                        dialog.showEmptyState();
                        dialog.showDialog();
                        // falls through to refresh the relation button
                    }
                    case 3: {
                        dialog.updateRelationButton();
                        break;
                    }
                    default: {
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout, finds the views, wires the close and retry clicks, then starts loading,
     * so the views are set before any handler message arrives. Without args nothing is requested,
     * and the window stays at alpha 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427888);
        mContentView = findViewById(R.id.live_trailer_content);
        loadingView = findViewById(R.id.live_trailer_loading);
        stateView = findViewById(R.id.live_trailer_loading_view);
        retryButton = (Button) findViewById(R.id.live_trailer_retry_btn);
        closeButton = (ImageView) findViewById(R.id.live_trailer_close_icon);
        avatarImage = (RoundedImageView) findViewById(R.id.live_trailer_host_avatar);
        coverImage = (AutoAttachRecyclingImageView) findViewById(R.id.live_trailer_cover_image);
        titleView = (TextView) findViewById(R.id.live_trailer_title);
        dateView = (TextView) findViewById(R.id.live_trailer_date);
        timeView = (TextView) findViewById(R.id.live_trailer_time);
        hostView = (TextView) findViewById(R.id.live_trailer_host);
        watchButton = (Button) findViewById(R.id.live_trailer_watch_btn);
        backgroundImage = (ImageView) findViewById(R.id.live_trailer_background_image);
        closeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        if (args != null) {
            bannerId = args.getInt("bannerId", -1);
            // Logs the open event with the banner id, which is -1 when the Bundle lacks it.
            OpLog.create("Au").setSubType("Ba").setExtra(String.valueOf(bannerId)).submit();
            loadDetail();
        }
    }
}
