/*
 * Runs the live-room viewing screen. The static start methods put the viewer id, room or anchor
 * ids, an optional room list and a source flag into intent extras. onCreate reads them back,
 * refuses device models listed in unsupportedModels, cuts the list to at most ten rooms and sends
 * one enter request per room. Each answer runs on the UI thread and updates shared state
 * (smallList, responseCount, playMode). Once every room still in smallList has succeeded and
 * isDestroyed is false, LiveVerticalFragment starts with the launch bundle. onResume and onPause
 * keep a daily watch-time total, and onDestroy stops the task pool and logs the stay.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ksyun.ks3.util.DateUtil;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.fragment.LiveVerticalFragment;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.live.service.RoomUserService$EnterRoomResponse;
import com.meltavex.mini.android.live.switchOrientation.CommentFragment;
import com.meltavex.mini.android.log.LogcatCollector;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.StackLayout;
import com.meltavex.mini.android.userinfomodel.SendGiftToUserModel;
import com.meltavex.mini.android.utils.DialogUtils;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import com.meltavex.mini.android.utils.Methods;

public class LiveVideoActivity extends BaseActivity {
    /** Between onPause and onResume; NotificationHelper shows no live notice for the room being watched unless paused. */
    public boolean isPaused;
    private static String sourceArgKey = "args_source";
    /**
     * Launch extras from the intent. onCreate adds "newposition" and "newlists" to this same
     * bundle and then hands it to LiveVerticalFragment, so any key a launcher puts here reaches
     * that fragment.
     */
    Bundle args;
    protected EmptyErrorView errorView;
    private ImageView closeButton;
    private LinearLayout errorContainer;
    /**
     * Copied from the liveRoomId extra in onCreate. List launches from startPlayback carry no room
     * id, so for them it holds -1, and their exit log reports liveRoomId:-1.
     */
    private long liveRoomId;
    LinearLayout loadingLayout;
    private Activity mActivity;
    /**
     * Set to 1 by startPlayback. Other launches read the args_source extra, or 0 when it is
     * absent. Only the value 1 makes onDestroy write the stay log.
     */
    private int source;
    /**
     * Four fixed worker threads for executeTask. onDestroy shuts them down, after which
     * executeTask ignores new work.
     */
    public ExecutorService pool = Executors.newFixedThreadPool(4);
    /**
     * Read by the enter-room answer handlers before they start the fragment. onDestroy sets it,
     * and so does a back key with no visible fragment, so answers that come in later start
     * nothing.
     */
    public volatile boolean isDestroyed = false;
    /** This screen shows other anchors' rooms; an anchor's own room runs in the recorder, so it stays false. */
    public boolean isActivityOwner = false;
    /**
     * Full room list from the "lists" extra. It is null for launches that sent no list, and then
     * onCreate sends no enter requests.
     */
    ArrayList<LiveDataItem> mList = new ArrayList<>();
    /**
     * Counts successful enter answers, live or replay; failures never add to it. The fragment
     * starts when this equals the current size of smallList, which the failure handlers shrink.
     */
    int responseCount = 0;
    View contentView;
    ImageView loadingImage;
    public LiveRoomAudienceModel audienceModel;
    private int extraCount;
    private StackLayout stackLayout;
    private FrameLayout containerLayout;
    private LiveVideoActivity$InputOnTouchListener inputTouchListener;
    private AutoAttachRecyclingImageView recyclingImage;
    private LiveVideoActivity$ActivityResultCallBack resultCallBack;
    /**
     * 0 after a live answer and 1 after a replay answer. It is written on the thread that delivers
     * the answer, before the UI work is posted, so it reflects the latest answer. It chooses the
     * exit-log action and, in startFragmentIfReady, the content view's visibility.
     */
    int playMode;
    public boolean isVodMode;
    /**
     * Set in onCreate. onDestroy turns the time since then into whole seconds for the stay log.
     */
    private long startTime;
    /**
     * Set in each onResume. onPause subtracts it from the current time to get the length of one
     * watch session in milliseconds.
     */
    private long resumeTime;

    /**
     * Launch for an entry tapped in a room list. It passes the position and the list instead of a
     * room id, and it sets args_source to 1, the only source value that onDestroy logs.
     */
    public static void startPlayback(Context context, int position, boolean isfromLiveList, int stype, ArrayList<LiveDataItem> lists) {
        // Every launcher that builds an intent checks isRepeatedClick first. When it reports a
        // repeat, no activity is started.
        if (!LiveVideoUtils.isRepeatedClick()) {
            // Starts the timer whose segment the enter-room success handlers later log under
            // "LiveRoomGetLiveRoom".
            CaculateTimeUtil.startTiming("点击播放");
            Intent it = new Intent(context, LiveVideoActivity.class);
            Bundle args = new Bundle();
            args.putLong("userId", Variables.user_id);
            args.putInt("position", position);
            if (lists != null) {
                args.putParcelableArrayList("lists", lists);
            }
            args.putBoolean("arg_is_for_reg_demo", false);
            it.putExtra("showDesktopAfterLogin", false);
            it.putExtra("args_source", 1);
            it.putExtras(args);
            it.addFlags(67108864);
            context.startActivity(it);
        }
    }

    /**
     * Forwards with isOfficial false, source 0 and no list, so onCreate receives no room list for
     * this launch.
     */
    public static void startLiveRoom(Context context, long liveRoomId, long playerId, int statype) {
        startLiveRoomWithSourceFlag(context, liveRoomId, playerId, false, 0);
    }

    private static void startLiveRoomWithList(Context context, long liveRoomId, long playerId, int position, ArrayList<LiveDataItem> lists) {
        startLiveRoomInternal(context, liveRoomId, playerId, false, position, lists);
    }

    /**
     * Carries a gift animation item and guard data for one room. It sends no list and no
     * args_source, so source reads as 0 in onCreate.
     */
    public static void startLiveRoomWithGift(Context context, long liveRoomId, long playerId, GiftAnimItem animItem, String guardData) {
        if (!LiveVideoUtils.isRepeatedClick()) {
            CaculateTimeUtil.startTiming("点击播放");
            Intent it = new Intent(context, LiveVideoActivity.class);
            Bundle args = new Bundle();
            args.putLong("userId", Variables.user_id);
            args.putLong("liveRoomId", liveRoomId);
            args.putLong("playerId", playerId);
            args.putString("guardData", guardData);
            args.putSerializable("giftAnimItem", animItem);
            args.putBoolean("arg_is_for_reg_demo", false);
            it.putExtra("showDesktopAfterLogin", false);
            it.putExtras(args);
            it.addFlags(67108864);
            context.startActivity(it);
        }
    }

    public static void startLiveRoomWithFlag(Context context, long liveRoomId, long playerId, boolean isOfficial) {
        startLiveRoomWithSourceFlag(context, liveRoomId, playerId, isOfficial, 0);
    }

    /**
     * Both callers pass source 0. The list is always null here, so startLiveRoomInternal adds no
     * "lists" extra.
     */
    private static void startLiveRoomWithSourceFlag(Context context, long liveRoomId, long playerId, boolean isOfficial, int source) {
        startLiveRoomInternal(context, liveRoomId, playerId, isOfficial, source, null);
    }

    /**
     * Shared builder for room-id launches. isOfficial is stored under arg_is_for_reg_demo, the
     * list only when it is non-null, and source as args_source. The viewer id comes from
     * Variables.user_id at the moment of the call.
     */
    private static void startLiveRoomInternal(Context context, long liveRoomId, long playerId, boolean isOfficial, int source, ArrayList<LiveDataItem> lists) {
        if (!LiveVideoUtils.isRepeatedClick()) {
            CaculateTimeUtil.startTiming("点击播放");
            Intent it = new Intent(context, LiveVideoActivity.class);
            Bundle args = new Bundle();
            args.putLong("userId", Variables.user_id);
            args.putLong("liveRoomId", liveRoomId);
            args.putLong("playerId", playerId);
            if (lists != null) {
                args.putParcelableArrayList("lists", lists);
            }
            args.putBoolean("arg_is_for_reg_demo", isOfficial);
            it.putExtra("showDesktopAfterLogin", false);
            it.putExtra("args_source", source);
            it.putExtras(args);
            it.addFlags(67108864);
            context.startActivity(it);
        }
    }

    /**
     * Carries a SendGiftToUserModel and the room id but no anchor id, list or source. In onCreate
     * it therefore takes the same path as the other launches without a list.
     */
    public static void startLiveRoomWithGiftUser(Context context, long liveRoomId, SendGiftToUserModel sendGiftToUserModel) {
        if (!LiveVideoUtils.isRepeatedClick()) {
            CaculateTimeUtil.startTiming("点击播放");
            Intent it = new Intent(context, LiveVideoActivity.class);
            Bundle args = new Bundle();
            args.putLong("userId", Variables.user_id);
            args.putLong("liveRoomId", liveRoomId);
            args.putSerializable("sendGiftToUserModel", sendGiftToUserModel);
            args.putBoolean("arg_is_for_reg_demo", false);
            it.putExtra("showDesktopAfterLogin", false);
            it.putExtras(args);
            it.addFlags(67108864);
            context.startActivity(it);
        }
    }

    /**
     * Room-id-only launch that writes the same extras as startLiveRoomById. The isOfficial
     * argument is not put into the bundle.
     */
    private static void startLiveRoomOfUser(Context context, long liveRoomId, boolean isOfficial) {
        if (!LiveVideoUtils.isRepeatedClick()) {
            CaculateTimeUtil.startTiming("点击播放");
            Intent it = new Intent(context, LiveVideoActivity.class);
            Bundle args = new Bundle();
            args.putLong("liveRoomId", liveRoomId);
            args.putLong("userId", Variables.user_id);
            args.putBoolean("arg_is_for_reg_demo", false);
            it.putExtra("showDesktopAfterLogin", false);
            it.putExtras(args);
            it.addFlags(67108864);
            context.startActivity(it);
        }
    }

    public static void startLiveRoomWithDefaults(Context context, long liveRoomId, long playerId) {
        startLiveRoomWithFlag(context, liveRoomId, playerId, false);
    }

    /*
     * Other names the callers use for the same starts: a room by its id and its anchor's id, a
     * room by its id alone, and a list of rooms opened at a position.
     */
    public static void start(Context context, long liveRoomId, long playerId) {
        // Every alias in this group ends in startLiveRoomInternal with isOfficial false, source 0
        // and no list.
        startLiveRoomWithDefaults(context, liveRoomId, playerId);
    }

    public static void show(Context context, long liveRoomId, long playerId) {
        startLiveRoomWithDefaults(context, liveRoomId, playerId);
    }

    public static void startLive(Context context, long liveRoomId, long playerId) {
        startLiveRoomWithDefaults(context, liveRoomId, playerId);
    }

    public static void startLiveVideo(Context context, long liveRoomId, long playerId) {
        startLiveRoomWithDefaults(context, liveRoomId, playerId);
    }

    public static void open(Context context, long liveRoomId, long playerId) {
        startLiveRoomWithDefaults(context, liveRoomId, playerId);
    }

    public static void launch(Context context, long liveRoomId, long playerId) {
        startLiveRoomWithDefaults(context, liveRoomId, playerId);
    }

    /** The room id this screen was opened with (-1 when the launch carried none). */
    public final long getRoomId() {
        return this.liveRoomId;
    }

    public static void show(Context context, long liveRoomId) {
        startLiveRoomById(context, liveRoomId);
    }

    public static void open(Context context, long liveRoomId) {
        startLiveRoomById(context, liveRoomId);
    }

    /**
     * Both list aliases go through startPlayback, so their launches set source to 1 and are
     * counted by the exit log.
     */
    public static void launch(Context context, int position, boolean isFromLiveList, int stype, ArrayList<LiveDataItem> list) {
        startPlayback(context, position, isFromLiveList, stype, list);
    }

    public static void startLiveList(Context context, int position, boolean isFromLiveList, int stype, ArrayList<LiveDataItem> list) {
        startPlayback(context, position, isFromLiveList, stype, list);
    }

    /**
     * Launch with a room id only and no anchor id. No args_source extra is written, so source
     * reads as 0.
     */
    public static void startLiveRoomById(Context context, long liveRoomId) {
        if (!LiveVideoUtils.isRepeatedClick()) {
            CaculateTimeUtil.startTiming("点击播放");
            Intent it = new Intent(context, LiveVideoActivity.class);
            Bundle args = new Bundle();
            args.putLong("liveRoomId", liveRoomId);
            args.putLong("userId", Variables.user_id);
            args.putBoolean("arg_is_for_reg_demo", false);
            it.putExtra("showDesktopAfterLogin", false);
            it.putExtras(args);
            it.addFlags(67108864);
            context.startActivity(it);
        }
    }

    String TAG = LiveVideoActivity.class.getName();
    /**
     * Model names compared exactly, case included, against the trimmed Build.MODEL. A match stops
     * playback and shows the unsupported-device dialog.
     */
    private HashSet<String> unsupportedModels = new HashSet<>();
    private String pendingText = null;

    public LiveVideoActivity() {
        // Device models on which live playback is not supported
        this.unsupportedModels.add("GT-N7100");
        this.unsupportedModels.add("GT-N7108");
        this.unsupportedModels.add("GT-N7105");
        this.unsupportedModels.add("GT-N719");
        this.unsupportedModels.add("GT-N7102");
        this.unsupportedModels.add("GT-N7108D");
        this.unsupportedModels.add("GT-I9300");
        this.unsupportedModels.add("GT-I939");
        this.unsupportedModels.add("GT-I9305");
        this.unsupportedModels.add("GT-I939D");
        this.unsupportedModels.add("GT-E201S");
        this.unsupportedModels.add("GT-I9308");
    }

    private void setInputTouchListener(LiveVideoActivity$InputOnTouchListener listener) {
    }

    /**
     * Message 0 hides the loading layout. The error paths, the unsupported-device path and each
     * fragment start send it; other message codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    LiveVideoActivity.this.loadingLayout.setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * An empty model name counts as supported; otherwise the trimmed name must be absent from
     * unsupportedModels. For example, " GT-I9300 " trims to a listed name and is refused. onCreate
     * repeats this test inline.
     */
    private boolean isDeviceSupported() {
        String model = Build.MODEL.trim();
        return TextUtils.isEmpty(model) || !this.unsupportedModels.contains(model);
    }

    /**
     * Hides the loading layout, then on the UI thread shows the error container and a one-button
     * dialog whose button finishes the activity. This is the same sequence onCreate runs for a
     * refused model.
     */
    private void showUnsupportedDevice() {
        this.mHandler.sendEmptyMessage(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveVideoActivity.this.contentView.setVisibility(View.VISIBLE);
                LiveVideoActivity.this.errorView.showAndLogSize();
                DialogUtils.showConfirmDialog(LiveVideoActivity.this, "抱歉，您的设备不支持直播播放~", true, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveVideoActivity.this.finish();
                    }
                }, false, false, "", null, false);
            }
        });
    }

    /**
     * Binds the loading, stack, close and error views and makes the close button finish the
     * activity. setContentView must have run first, or the lookups return null. onCreate performs
     * these same steps inline right after setContentView.
     */
    private void initViews() {
        this.loadingLayout = (LinearLayout) findViewById(R.id.center_loading_layout);
        this.loadingImage = (ImageView) findViewById(R.id.center_loading_image);
        this.stackLayout = (StackLayout) findViewById(R.id.stack_layout);
        this.stackLayout.setAnimationEnabled(false);
        // Runs 100 ms later on the image view's message queue. It calls stop() first so that
        // start() plays the loading animation from its first frame even if it was already running.
        this.loadingImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable imageDrawable = LiveVideoActivity.this.loadingImage.getDrawable();
                if (imageDrawable instanceof AnimationDrawable) {
                    AnimationDrawable anim = (AnimationDrawable) imageDrawable;
                    anim.stop();
                    anim.start();
                }
            }
        }, 100L);
        this.closeButton = (ImageView) findViewById(R.id.title_close);
        this.errorContainer = (LinearLayout) findViewById(R.id.base_live_list_error_container);
        this.contentView = findViewById(R.id.view_content);
        this.errorView = new EmptyErrorView(this, this.errorContainer);
        findViewById(R.id.vst_test);
        findViewById(R.id.vvt_test);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveVideoActivity.this.finish();
            }
        });
    }

    private void setArgs(Bundle other) {
        this.args = other;
    }

    @Override
    public final boolean usesFragments() {
        return true;
    }

    /**
     * Only one callback is kept: setting another replaces it, and setting null stops
     * onActivityResult from forwarding.
     */
    public final void setActivityResultCallBack(LiveVideoActivity$ActivityResultCallBack callBack) {
        this.resultCallBack = callBack;
    }

    /**
     * Reads the extra on every call, unlike getRoomId, which returns the copy stored in onCreate.
     * Both give -1 when the launch carried no room id, as list launches do.
     */
    public final long getLiveRoomId() {
        return this.args.getLong("liveRoomId", -1L);
    }

    /**
     * Posts through runOnUiThread, so it can be called from worker threads. It shows the error
     * view and a dialog telling the user they cannot enter a room they are broadcasting in; the
     * dialog's button finishes the activity.
     */
    public final void showOwnRoomDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveVideoActivity.this.contentView.setVisibility(View.VISIBLE);
                LiveVideoActivity.this.errorView.showAndLogSize();
                DialogUtils.showConfirmDialog(LiveVideoActivity.this, "您自己不能进入您自己正在直播的房间", true, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveVideoActivity.this.finish();
                    }
                }, false, false, "", null, false);
            }
        });
    }

    /**
     * shutdownNow also tries to interrupt running tasks and discards queued ones. The isShutdown
     * check makes a second call do nothing.
     */
    public final void shutdownPool() {
        if (this.pool != null && !this.pool.isShutdown()) {
            this.pool.shutdownNow();
        }
    }

    /**
     * Set only after a non-null list has been processed, so passing null leaves later calls free
     * to register.
     */
    private boolean receiversRegistered = false;

    /**
     * Maps each list position to a fixed filter. Positions 0 to 2 get BaseLiveRoomFragment's three
     * actions, 3 gets the message-count update action through Methods.registerAppReceiver, and 4
     * gets the phone-state action. Entries past index 4 are skipped, so the caller's order decides
     * which receiver hears what. After one non-null list, further calls return at once.
     */
    public final void registerReceivers(List<BroadcastReceiver> receiverList) {
        if (this.receiversRegistered) {
            return;
        }
        if (receiverList != null) {
            for (int i = 0; i < receiverList.size(); i++) {
                switch (i) {
                    case 0:
                        registerReceiver(receiverList.get(i), new IntentFilter(BaseLiveRoomFragment.FIRST_RECEIVER_ACTION));
                        break;
                    case 1:
                        registerReceiver(receiverList.get(i), new IntentFilter(BaseLiveRoomFragment.SECOND_RECEIVER_ACTION));
                        break;
                    case 2:
                        registerReceiver(receiverList.get(i), new IntentFilter(BaseLiveRoomFragment.THIRD_RECEIVER_ACTION));
                        break;
                    case 3:
                        Methods.registerAppReceiver(this, receiverList.get(i), new IntentFilter("com.meltavex.mini.android.update_message_count"));
                        break;
                    case 4:
                        IntentFilter phoneStateFilter = new IntentFilter();
                        phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
                        registerReceiver(receiverList.get(i), phoneStateFilter);
                        break;
                }
            }
            this.receiversRegistered = true;
        }
    }

    /**
     * After closing itself, it also finishes the top entry of Variables.activityStack when that
     * entry is a LiveVideoActivity. That call runs this same override again, so the check repeats
     * for the next top entry.
     */
    @Override
    public void finish() {
        super.finish();
        if (Variables.activityStack.size() > 0) {
            new StringBuilder("大小").append(Variables.activityStack.size());
            BaseActivity activity = Variables.getTopActivity();
            if (activity instanceof LiveVideoActivity) {
                LiveVideoActivity video = (LiveVideoActivity) activity;
                video.finish();
                return;
            }
            return;
        }
        new StringBuilder("大小").append(Variables.activityStack.size());
    }

    /**
     * The isShutdown check keeps execute from throwing RejectedExecutionException after
     * shutdownPool; tasks handed in at that point are dropped.
     */
    public final void executeTask(Runnable task) {
        if (!this.pool.isShutdown()) {
            this.pool.execute(task);
        }
    }

    /**
     * The superclass runs first; then the one registered callback, if any, gets the same three
     * values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.resultCallBack != null) {
            this.resultCallBack.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends the back press through this class's finish instead of the default handling, so the
     * activity-stack chaining in finish also applies here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getCurrentFragment().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean hasPermission;
        super.onCreate(savedInstanceState);
        RecyclingImageLoader.clearMemoryCache();
        System.gc();
        getWindow().addFlags(128);
        requestWindowFeature(1);
        setContentView(R.layout.live_video_main_activity);
        this.loadingLayout = (LinearLayout) findViewById(R.id.center_loading_layout);
        this.loadingImage = (ImageView) findViewById(R.id.center_loading_image);
        this.stackLayout = (StackLayout) findViewById(R.id.stack_layout);
        this.stackLayout.setAnimationEnabled(false);
        this.loadingImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable imageDrawable = LiveVideoActivity.this.loadingImage.getDrawable();
                if (imageDrawable instanceof AnimationDrawable) {
                    AnimationDrawable anim = (AnimationDrawable) imageDrawable;
                    anim.stop();
                    anim.start();
                }
            }
        }, 100L);
        this.closeButton = (ImageView) findViewById(R.id.title_close);
        this.errorContainer = (LinearLayout) findViewById(R.id.base_live_list_error_container);
        this.contentView = findViewById(R.id.view_content);
        this.errorView = new EmptyErrorView(this, this.errorContainer);
        findViewById(R.id.vst_test);
        findViewById(R.id.vvt_test);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveVideoActivity.this.finish();
            }
        });
        // mList stays null unless the launch carried a "lists" extra. For launches without one,
        // the enter-request block below is skipped and the loading view stays up.
        this.args = getIntent().getExtras();
        this.mList = this.args.getParcelableArrayList("lists");
        ((ThreadPoolExecutor) this.pool).setKeepAliveTime(40L, TimeUnit.SECONDS);
        if (this.args != null) {
            // List launches carry no liveRoomId, so the saver receives -1 for them.
            LiveRoomListDataSaver.INSTANCE.setCurrentIndex(this.args.getLong("liveRoomId", -1L));
            this.source = this.args.getInt("args_source", 0);
            this.liveRoomId = this.args.getLong("liveRoomId", -1L);
        }
        this.startTime = System.currentTimeMillis();
        String model = Build.MODEL.trim();
        // The same test as isDeviceSupported: an empty model passes, and a listed model clears
        // hasPermission.
        if (!TextUtils.isEmpty(model) && this.unsupportedModels.contains(model)) {
            hasPermission = false;
        } else {
            hasPermission = true;
        }
        if (hasPermission) {
            final ArrayList<LiveDataItem> smallList = new ArrayList<>();
            if (this.args != null && this.mList != null) {
                this.args.getLong("playerId");
                long userId = this.args.getLong("userId");
                // "position" indexes the full list. The tapped room's id is kept in a local
                // liveRoomId, which hides the field inside the handlers and lets them tell a
                // failure of the tapped room from a failure of a neighbour.
                int clickPosition = this.args.getInt("position");
                final long liveRoomId = this.mList.get(clickPosition).roomId;
                // Take at most 10 rooms: from the clicked one on, or the last 10 of the list
                if (this.mList.size() > 10) {
                    // Example with 25 rooms: tapping position 5 leaves 20 rooms from there on,
                    // which is more than 10, so rooms 5 to 14 are copied and the tapped room
                    // becomes position 0.
                    if (this.mList.size() - clickPosition > 10) {
                        for (int i = 0; i < 10; i++) {
                            smallList.add(this.mList.get(i + clickPosition));
                        }
                        clickPosition = 0;
                    } else {
                        // Tapping position 20 of 25 leaves 5 rooms. cut is 5, the loop runs i2
                        // from -5 to 4 and copies rooms 15 to 24, and the new position 5 still
                        // points at room 20. With exactly 10 rooms left (position 15), cut is 0
                        // and rooms 15 to 24 are copied.
                        int cut = 10 - (this.mList.size() - clickPosition);
                        for (int i2 = this.mList.size() - clickPosition - 10; i2 < this.mList.size() - clickPosition; i2++) {
                            smallList.add(this.mList.get(i2 + clickPosition));
                        }
                        clickPosition = cut;
                    }
                } else {
                    // Lists of ten or fewer rooms go in whole, with the position unchanged.
                    smallList.addAll(this.mList);
                }
                // The window and the tapped room's place in it are stored in the bundle that is
                // later handed to LiveVerticalFragment.
                this.args.putInt("newposition", clickPosition);
                this.args.putParcelableArrayList("newlists", smallList);
                Bundle item = LiveInfoHelper.Instance.getDataFromCache(liveRoomId);
                if (item != null) {
                    String url = item.getString("url");
                    new StringBuilder("cache中Url").append(url);
                    TextUtils.isEmpty(url);
                }
                // One enter request per room in the window. All requests share smallList,
                // responseCount and playMode, and each handler moves its work onto the UI thread,
                // so the list and the counter are changed from that one thread.
                for (int i3 = 0; i3 < smallList.size(); i3++) {
                    final LiveDataItem item2 = smallList.get(i3);
                    RoomUserService.enterRoom(item2.roomId, item2.userId, userId, 0, 0, false, new RoomUserService$EnterRoomResponse() {
                        @Override
                        public final void onEnterLive(final Bundle bundle) {
                            // Written on the answering thread before the post, so a later answer
                            // of the other kind can overwrite it before the UI step runs.
                            LiveVideoActivity.this.playMode = 0;
                            LiveVideoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CaculateTimeUtil.logSegmentTime("LiveRoomGetLiveRoom");
                                    // Counts this success, then looks up the answered room in
                                    // smallList by id and attaches a fresh Bundle of its play data
                                    // to that item. If the room is no longer in smallList, no item
                                    // is updated.
                                    LiveVideoActivity.this.responseCount++;
                                    int i4 = 0;
                                    while (true) {
                                        int index = i4;
                                        if (index >= smallList.size()) {
                                            break;
                                        } else if (smallList.get(index).roomId == item2.roomId) {
                                            // These keys carry the live answer's stream URL,
                                            // activity id, head image, anchor id, client type and
                                            // source state, plus the room id and the viewer id.
                                            // They go to the item in smallList, the same list
                                            // stored under "newlists".
                                            Bundle v = new Bundle();
                                            v.putString("url", bundle.getString("url"));
                                            v.putString("activityId", bundle.getString("activityId"));
                                            v.putString("headUrl", bundle.getString("headUrl"));
                                            v.putLong("playerId", bundle.getLong("playerId"));
                                            v.putInt("clientType", bundle.getInt("clientType"));
                                            v.putInt("sourceState", bundle.getInt("sourceState"));
                                            v.putLong("liveRoomId", item2.roomId);
                                            v.putLong("userId", Variables.user_id);
                                            LiveDataItem newItem = smallList.get(index);
                                            newItem.args = v;
                                            break;
                                        } else {
                                            i4 = index + 1;
                                        }
                                    }
                                    new StringBuilder("url").append(bundle.getString("url"));
                                    new StringBuilder("activityId  ").append(bundle.getString("activityId"));
                                    // The fragment starts when the success count equals the
                                    // current list size. Failure handlers shrink that list and
                                    // repeat the check.
                                    if (LiveVideoActivity.this.responseCount == smallList.size()) {
                                        // Skips the start once onDestroy has run, or once back was
                                        // pressed with no visible fragment.
                                        if (!LiveVideoActivity.this.isDestroyed) {
                                            LiveVideoActivity.this.mHandler.sendEmptyMessage(0);
                                            // After a live answer the content view is removed from
                                            // layout (GONE) before the fragment starts. This path
                                            // also starts LogcatCollector with "guest".
                                            LiveVideoActivity.this.contentView.setVisibility(View.GONE);
                                            LiveVideoActivity.startFragmentInContext(LiveVideoActivity.this, LiveVerticalFragment.class, LiveVideoActivity.this.args);
                                            LogcatCollector.INSTANCE.start("guest");
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public final void onNetworkFailure() {
                            LiveVideoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (LiveVideoActivity.this.mList.size() == 0 || liveRoomId == item2.roomId) {
                                        LiveVideoActivity.this.mHandler.sendEmptyMessage(0);
                                        LiveVideoActivity.this.contentView.setVisibility(View.VISIBLE);
                                        LiveVideoActivity.this.errorView.showAndLogSize();
                                        DialogUtils.showConfirmDialog(LiveVideoActivity.this, "请检查您的网络", true, "确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                LiveVideoActivity.this.finish();
                                            }
                                        }, false, false, "", null, false);
                                        return;
                                    }
                                    for (int i4 = 0; i4 < smallList.size(); i4++) {
                                        if (smallList.get(i4).roomId == item2.roomId) {
                                            smallList.remove(i4);
                                        }
                                    }
                                    LiveVideoActivity.this.startFragmentIfReady(smallList);
                                }
                            });
                        }

                        @Override
                        public final void onFailure(final String str) {
                            LiveVideoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (LiveVideoActivity.this.mList.size() == 0 || liveRoomId == item2.roomId) {
                                        LiveVideoActivity.this.mHandler.sendEmptyMessage(0);
                                        LiveVideoActivity.this.contentView.setVisibility(View.VISIBLE);
                                        LiveVideoActivity.this.errorView.showAndLogSize();
                                        DialogUtils.showConfirmDialog(LiveVideoActivity.this, str, true, "确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                LiveVideoActivity.this.finish();
                                            }
                                        }, false, false, "", null, false);
                                        return;
                                    }
                                    for (int i4 = 0; i4 < smallList.size(); i4++) {
                                        if (smallList.get(i4).roomId == item2.roomId) {
                                            smallList.remove(i4);
                                        }
                                    }
                                    LiveVideoActivity.this.startFragmentIfReady(smallList);
                                }
                            });
                        }

                        @Override
                        public final void onNoPlayUrl() {
                            LiveVideoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (liveRoomId == item2.roomId) {
                                        LiveRoomInfo livingRoom = new LiveRoomInfo();
                                        livingRoom.id = liveRoomId;
                                        LiveVideoUtils.checkClose(LiveVideoActivity.this, livingRoom, false, new LiveVideoOverDialog$LiveVideoOverResponse() {
                                            @Override
                                            public final void close() {
                                                LiveVideoActivity.this.finish();
                                            }

                                            @Override
                                            public final void onGoToPreRoom() {
                                            }
                                        }, 1);
                                        return;
                                    }
                                    for (int i4 = 0; i4 < smallList.size(); i4++) {
                                        if (smallList.get(i4).roomId == item2.roomId) {
                                            smallList.remove(i4);
                                        }
                                    }
                                    LiveVideoActivity.this.startFragmentIfReady(smallList);
                                }
                            });
                        }

                        @Override
                        public final void onServerError(final String content) {
                            LiveVideoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (smallList.size() == 0 || liveRoomId == item2.roomId) {
                                        LiveVideoActivity.this.mHandler.sendEmptyMessage(0);
                                        LiveVideoActivity.this.contentView.setVisibility(View.VISIBLE);
                                        LiveVideoActivity.this.errorView.showAndLogSize();
                                        DialogUtils.showConfirmDialog(LiveVideoActivity.this, content, true, "确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                LiveVideoActivity.this.finish();
                                            }
                                        }, false, false, "", null, false);
                                        return;
                                    }
                                    for (int i4 = 0; i4 < smallList.size(); i4++) {
                                        if (smallList.get(i4).roomId == item2.roomId) {
                                            smallList.remove(i4);
                                        }
                                    }
                                    LiveVideoActivity.this.startFragmentIfReady(smallList);
                                }
                            });
                        }

                        @Override
                        public final void onEnterReplay(final Bundle bundle) {
                            LiveVideoActivity.this.playMode = 1;
                            LiveVideoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CaculateTimeUtil.logSegmentTime("LiveRoomGetLiveRoom");
                                    LiveVideoActivity.this.responseCount++;
                                    int i4 = 0;
                                    while (true) {
                                        int index = i4;
                                        if (index >= smallList.size()) {
                                            break;
                                        } else if (smallList.get(index).roomId == item2.roomId) {
                                            Bundle v = new Bundle();
                                            v.putString("url", bundle.getString("url"));
                                            new StringBuilder("vod中Url").append(bundle.getString("url"));
                                            v.putString("VODuu", bundle.getString("VODuu"));
                                            v.putString("VODvu", bundle.getString("VODvu"));
                                            v.putString("headUrl", bundle.getString("headUrl"));
                                            v.putLong("playerId", bundle.getLong("playerId"));
                                            v.putInt("clientType", bundle.getInt("clientType"));
                                            v.putLong("liveRoomId", item2.roomId);
                                            v.putLong("userId", Variables.user_id);
                                            LiveDataItem newItem = smallList.get(index);
                                            newItem.args = v;
                                            break;
                                        } else {
                                            i4 = index + 1;
                                        }
                                    }
                                    if (LiveVideoActivity.this.responseCount == smallList.size()) {
                                        // The view is hidden before the isDestroyed check, so it
                                        // is hidden even when the start is skipped.
                                        LiveVideoActivity.this.contentView.setVisibility(View.INVISIBLE);
                                        if (!LiveVideoActivity.this.isDestroyed) {
                                            LiveVideoActivity.this.mHandler.sendEmptyMessage(0);
                                            LiveVideoActivity.startFragmentInContext(LiveVideoActivity.this, LiveVerticalFragment.class, LiveVideoActivity.this.args);
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
                return;
            }
            return;
        }
        // Reached only for a refused model; it repeats showUnsupportedDevice's steps.
        this.mHandler.sendEmptyMessage(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveVideoActivity.this.contentView.setVisibility(View.VISIBLE);
                LiveVideoActivity.this.errorView.showAndLogSize();
                DialogUtils.showConfirmDialog(LiveVideoActivity.this, "抱歉，您的设备不支持直播播放~", true, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveVideoActivity.this.finish();
                    }
                }, false, false, "", null, false);
            }
        });
    }

    /**
     * Builds the same ten-room window and sends the same enter requests as onCreate, using the
     * current args and mList. It returns at once when either is null.
     */
    private void preloadRooms() {
        final ArrayList<LiveDataItem> smallList = new ArrayList<>();
        if (this.args == null || this.mList == null) {
            return;
        }
        this.args.getLong("playerId");
        long userId = this.args.getLong("userId");
        int clickPosition = this.args.getInt("position");
        final long liveRoomId = this.mList.get(clickPosition).roomId;
        // Take at most 10 rooms: from the clicked one on, or the last 10 of the list
        if (this.mList.size() > 10) {
            if (this.mList.size() - clickPosition > 10) {
                for (int i = 0; i < 10; i++) {
                    smallList.add(this.mList.get(i + clickPosition));
                }
                clickPosition = 0;
            } else {
                int cut = 10 - (this.mList.size() - clickPosition);
                for (int i2 = this.mList.size() - clickPosition - 10; i2 < this.mList.size() - clickPosition; i2++) {
                    smallList.add(this.mList.get(i2 + clickPosition));
                }
                clickPosition = cut;
            }
        } else {
            smallList.addAll(this.mList);
        }
        this.args.putInt("newposition", clickPosition);
        this.args.putParcelableArrayList("newlists", smallList);
        Bundle item = LiveInfoHelper.Instance.getDataFromCache(liveRoomId);
        if (item != null) {
            String url = item.getString("url");
            new StringBuilder("cache中Url").append(url);
            TextUtils.isEmpty(url);
        }
        // Each room gets its own request and handler set, and all of them share smallList through
        // the closure.
        for (int i3 = 0; i3 < smallList.size(); i3++) {
            final LiveDataItem item2 = smallList.get(i3);
            RoomUserService.enterRoom(item2.roomId, item2.userId, userId, 0, 0, false, new RoomUserService$EnterRoomResponse() {
                @Override
                public final void onEnterLive(final Bundle bundle) {
                    LiveVideoActivity.this.playMode = 0;
                    LiveVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CaculateTimeUtil.logSegmentTime("LiveRoomGetLiveRoom");
                            LiveVideoActivity.this.responseCount++;
                            int i4 = 0;
                            while (true) {
                                int index = i4;
                                if (index >= smallList.size()) {
                                    break;
                                } else if (smallList.get(index).roomId == item2.roomId) {
                                    Bundle v = new Bundle();
                                    v.putString("url", bundle.getString("url"));
                                    v.putString("activityId", bundle.getString("activityId"));
                                    v.putString("headUrl", bundle.getString("headUrl"));
                                    v.putLong("playerId", bundle.getLong("playerId"));
                                    v.putInt("clientType", bundle.getInt("clientType"));
                                    v.putInt("sourceState", bundle.getInt("sourceState"));
                                    v.putLong("liveRoomId", item2.roomId);
                                    v.putLong("userId", Variables.user_id);
                                    LiveDataItem newItem = smallList.get(index);
                                    newItem.args = v;
                                    break;
                                } else {
                                    i4 = index + 1;
                                }
                            }
                            new StringBuilder("url").append(bundle.getString("url"));
                            new StringBuilder("activityId  ").append(bundle.getString("activityId"));
                            if (LiveVideoActivity.this.responseCount == smallList.size()) {
                                if (!LiveVideoActivity.this.isDestroyed) {
                                    LiveVideoActivity.this.mHandler.sendEmptyMessage(0);
                                    LiveVideoActivity.this.contentView.setVisibility(View.GONE);
                                    LiveVideoActivity.startFragmentInContext(LiveVideoActivity.this, LiveVerticalFragment.class, LiveVideoActivity.this.args);
                                    LogcatCollector.INSTANCE.start("guest");
                                }
                            }
                        }
                    });
                }

                @Override
                public final void onNetworkFailure() {
                    LiveVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Here a failure of a neighbour room only removes it from smallList.
                            // The start check then runs on the next success.
                            if (LiveVideoActivity.this.mList.size() == 0 || liveRoomId == item2.roomId) {
                                LiveVideoActivity.this.mHandler.sendEmptyMessage(0);
                                LiveVideoActivity.this.contentView.setVisibility(View.VISIBLE);
                                LiveVideoActivity.this.errorView.showAndLogSize();
                                DialogUtils.showConfirmDialog(LiveVideoActivity.this, "请检查您的网络", true, "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LiveVideoActivity.this.finish();
                                    }
                                }, false, false, "", null, false);
                                return;
                            }
                            for (int i4 = 0; i4 < smallList.size(); i4++) {
                                if (smallList.get(i4).roomId == item2.roomId) {
                                    smallList.remove(i4);
                                }
                            }
                        }
                    });
                }

                @Override
                public final void onFailure(final String str) {
                    LiveVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (LiveVideoActivity.this.mList.size() == 0 || liveRoomId == item2.roomId) {
                                LiveVideoActivity.this.mHandler.sendEmptyMessage(0);
                                LiveVideoActivity.this.contentView.setVisibility(View.VISIBLE);
                                LiveVideoActivity.this.errorView.showAndLogSize();
                                DialogUtils.showConfirmDialog(LiveVideoActivity.this, str, true, "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LiveVideoActivity.this.finish();
                                    }
                                }, false, false, "", null, false);
                                return;
                            }
                            for (int i4 = 0; i4 < smallList.size(); i4++) {
                                if (smallList.get(i4).roomId == item2.roomId) {
                                    smallList.remove(i4);
                                }
                            }
                        }
                    });
                }

                @Override
                public final void onNoPlayUrl() {
                    LiveVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // As in onCreate, only the tapped room leads to checkClose; other
                            // rooms are just removed.
                            if (liveRoomId == item2.roomId) {
                                LiveRoomInfo livingRoom = new LiveRoomInfo();
                                livingRoom.id = liveRoomId;
                                LiveVideoUtils.checkClose(LiveVideoActivity.this, livingRoom, false, new LiveVideoOverDialog$LiveVideoOverResponse() {
                                    @Override
                                    public final void close() {
                                        LiveVideoActivity.this.finish();
                                    }

                                    @Override
                                    public final void onGoToPreRoom() {
                                    }
                                }, 1);
                                return;
                            }
                            for (int i4 = 0; i4 < smallList.size(); i4++) {
                                if (smallList.get(i4).roomId == item2.roomId) {
                                    smallList.remove(i4);
                                }
                            }
                        }
                    });
                }

                @Override
                public final void onServerError(final String content) {
                    LiveVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (smallList.size() == 0 || liveRoomId == item2.roomId) {
                                LiveVideoActivity.this.mHandler.sendEmptyMessage(0);
                                LiveVideoActivity.this.contentView.setVisibility(View.VISIBLE);
                                LiveVideoActivity.this.errorView.showAndLogSize();
                                DialogUtils.showConfirmDialog(LiveVideoActivity.this, content, true, "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LiveVideoActivity.this.finish();
                                    }
                                }, false, false, "", null, false);
                                return;
                            }
                            for (int i4 = 0; i4 < smallList.size(); i4++) {
                                if (smallList.get(i4).roomId == item2.roomId) {
                                    smallList.remove(i4);
                                }
                            }
                        }
                    });
                }

                @Override
                public final void onEnterReplay(final Bundle bundle) {
                    LiveVideoActivity.this.playMode = 1;
                    LiveVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CaculateTimeUtil.logSegmentTime("LiveRoomGetLiveRoom");
                            LiveVideoActivity.this.responseCount++;
                            int i4 = 0;
                            while (true) {
                                int index = i4;
                                if (index >= smallList.size()) {
                                    break;
                                } else if (smallList.get(index).roomId == item2.roomId) {
                                    Bundle v = new Bundle();
                                    v.putString("url", bundle.getString("url"));
                                    new StringBuilder("vod中Url").append(bundle.getString("url"));
                                    v.putString("VODuu", bundle.getString("VODuu"));
                                    v.putString("VODvu", bundle.getString("VODvu"));
                                    v.putString("headUrl", bundle.getString("headUrl"));
                                    v.putLong("playerId", bundle.getLong("playerId"));
                                    v.putInt("clientType", bundle.getInt("clientType"));
                                    v.putLong("liveRoomId", item2.roomId);
                                    v.putLong("userId", Variables.user_id);
                                    LiveDataItem newItem = smallList.get(index);
                                    newItem.args = v;
                                    break;
                                } else {
                                    i4 = index + 1;
                                }
                            }
                            // Same start condition as the live handler. The content view becomes
                            // INVISIBLE before the isDestroyed check.
                            if (LiveVideoActivity.this.responseCount == smallList.size()) {
                                LiveVideoActivity.this.contentView.setVisibility(View.INVISIBLE);
                                if (!LiveVideoActivity.this.isDestroyed) {
                                    LiveVideoActivity.this.mHandler.sendEmptyMessage(0);
                                    LiveVideoActivity.startFragmentInContext(LiveVideoActivity.this, LiveVerticalFragment.class, LiveVideoActivity.this.args);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Starts the fragment once every room still in the list has answered successfully.
     */
    private void startFragmentIfReady(ArrayList<LiveDataItem> smallList) {
        // Example: a window of four rooms has three successes so far (count 3); then the fourth
        // fails and is removed. The size is now 3, equal to the count, so the fragment starts
        // here.
        if (this.responseCount == smallList.size() && !this.isDestroyed) {
            this.mHandler.sendEmptyMessage(0);
            // playMode 1 picks 4 and any other value picks 8, the same choice the replay and live
            // success handlers make for the content view.
            this.contentView.setVisibility(this.playMode == 1 ? 4 : 8);
            LiveVideoActivity.startFragmentInContext(this, LiveVerticalFragment.class, this.args);
        }
    }

    /**
     * Builds the same stay log as onDestroy: seconds since onCreate, the room id, a login flag of
     * 1 or 0, and action Aa for live or Ab for replay. Only source 1 logs. For example, 95,400 ms
     * on screen gives duration:95 through integer division.
     */
    private void logExitStats() {
        long stayTime = (System.currentTimeMillis() - this.startTime) / 1000;
        boolean isLoggedIn = SettingManager.getInstance().isLogin();
        int loginStatus = isLoggedIn ? 1 : 0;
        if (this.source == 1) {
            if (this.playMode == 0) {
                OpLog.forKey("Bu").setCategory("Da").setAction("Aa").setExtra("{duration:" + stayTime + ",liveRoomId:" + this.liveRoomId + ",isLogin:" + loginStatus + ",source:live_list}").submit();
            } else if (this.playMode == 1) {
                OpLog.forKey("Bu").setCategory("Da").setAction("Ab").setExtra("{duration:" + stayTime + ",liveRoomId:" + this.liveRoomId + ",isLogin:" + loginStatus + ",source:live_list}").submit();
            }
        }
    }

    /**
     * Looks only at the first visible fragment: it returns true when that fragment is a
     * LiveGiftMallFragment.
     */
    private boolean isGiftMallVisible() {
        Fragment f = getVisibleFragment();
        if (f != null) {
            return f instanceof LiveGiftMallFragment;
        }
        return false;
    }

    /**
     * Returns the first non-null, visible fragment in the support manager's list order, or null
     * when none is visible or the manager returns no list.
     */
    private Fragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        this.isDestroyed = true;
        shutdownPool();
        long stayTime = (System.currentTimeMillis() - this.startTime) / 1000;
        boolean isLoggedIn = SettingManager.getInstance().isLogin();
        int loginStatus = isLoggedIn ? 1 : 0;
        if (this.source == 1) {
            if (this.playMode == 0) {
                OpLog.forKey("Bu").setCategory("Da").setAction("Aa").setExtra("{duration:" + stayTime + ",liveRoomId:" + this.liveRoomId + ",isLogin:" + loginStatus + ",source:" + "live_list" + "}").submit();
            } else if (this.playMode == 1) {
                OpLog.forKey("Bu").setCategory("Da").setAction("Ab").setExtra("{duration:" + stayTime + ",liveRoomId:" + this.liveRoomId + ",isLogin:" + loginStatus + ",source:" + "live_list" + "}").submit();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getVisibleFragment();
            if (fragment != null && (fragment instanceof LiveGiftMallFragment)) {
                return ((LiveGiftMallFragment) fragment).hideFragment();
            }
            if (fragment != null && (fragment instanceof CommentFragment)) {
                CommentFragment audienceListFragment = (CommentFragment) fragment;
                // commit schedules the hide; the transaction is applied later on the main thread,
                // not right away.
                audienceListFragment.liveActivity.getSupportFragmentManager().beginTransaction().hide(audienceListFragment).commit();
                return true;
            } else if (fragment == null) {
                // With no visible fragment, isDestroyed is set before the default handling, so
                // enter answers that come in later start nothing.
                this.isDestroyed = true;
                return super.onKeyDown(keyCode, event);
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isPaused = true;
        // Stored as "<date>_<milliseconds watched today>"
        String videoTime = SharedPrefHelper.getStringPref(Variables.user_id + "profile_task_watch_live_time");
        long current_time = System.currentTimeMillis();
        long totalWatchTime = current_time - this.resumeTime;
        // No record yet: today's total starts at this session's length.
        if (TextUtils.isEmpty(videoTime)) {
            SharedPrefHelper.saveStringToDefault(Variables.user_id + "profile_task_watch_live_time", DateUtil.getTodayDate() + "_" + totalWatchTime);
            return;
        }
        String[] split = videoTime.split("_");
        String recordedDate = split[0];
        // For a record from today, the session is added only while the stored total is below ten
        // minutes. Once it is at or past that, later pauses that day change nothing.
        if (DateUtil.getTodayDate().equals(recordedDate)) {
            long recordedTime = Long.parseLong(split[1]);
            if (recordedTime < 600000) {
                long totalWatchTime2 = recordedTime + totalWatchTime;
                SharedPrefHelper.saveStringToDefault(Variables.user_id + "profile_task_watch_live_time", DateUtil.getTodayDate() + "_" + totalWatchTime2);
                // Example: 540000 stored plus a 90000 session gives 630000, which is saved, logged
                // and broadcast once. The next pause sees 630000 and leaves the record alone.
                if (totalWatchTime2 >= 600000) {
                    OpLog.forKey("Ze").setCategory("Fb").setAction("Ba").submit();
                    this.sendBroadcast(new Intent("com.meltavex.mini.android.action_task_entrance_add_count"));
                    return;
                }
                return;
            }
            return;
        }
        // A record from another day is replaced, so today's count starts from this session alone.
        SharedPrefHelper.saveStringToDefault(Variables.user_id + "profile_task_watch_live_time", DateUtil.getTodayDate() + "_" + totalWatchTime);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Marks the start of the watch session that onPause measures.
        super.onResume();
        this.resumeTime = System.currentTimeMillis();
        this.isPaused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
