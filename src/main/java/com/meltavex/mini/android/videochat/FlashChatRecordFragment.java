package com.meltavex.mini.android.videochat;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil$UpdateUi;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentActivity;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.ChatSettingFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil;
import com.meltavex.mini.android.live.view.TouchEventHandleFrameLayout;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RRCallback;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.dysticker.DyStickerLoader;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatDataManager;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatMessageItem;
import com.meltavex.mini.android.videochat.recorder.FCRecorder;
import com.meltavex.mini.android.videochat.recorder.FCRecorderCallback;
import com.meltavex.mini.android.videochat.recorder.FCSoundFilterType;
import com.meltavex.mini.android.videochat.recorder.FCVideoFilterType;
import com.meltavex.mini.android.videochat.recorder.FlashChatGrabRedPacketUtils;
import com.meltavex.mini.android.videochat.recorder.GifPreview;
import com.meltavex.mini.android.videochat.recorder.KSYFCRecorder;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Serves as the click listener for every control wired in initView, as the UpdateUi target whose
 * onTick the time counter calls, and as the recorder callback receiving onRecordStateChanged.
 */
public class FlashChatRecordFragment extends Fragment implements View.OnClickListener, LiveTimeCounterUtil$UpdateUi, FCRecorderCallback {
    public static String TAG = "FlashChatRecordFragment";
    /**
     * Cap on one take in milliseconds, 300000 ms being 5 minutes. onRecordStateChanged subtracts
     * the seconds already recorded, so a take resumed at videoLength 40 is bumped to 41 and gets a
     * counter of 300000 - 41 * 1000 = 259000 ms.
     */
    private static final long maxRecordDuration = 300000L;
    private static final int tickIntervalMs = 1000;
    private static final int filterLimit = 10;
    /**
     * Seconds after which onTick requests an early capture. From videoLength 11 onward every tick
     * calls startCapture(null, true), and callbackPending lets only the first of those calls
     * through.
     */
    public static int sendDelay = 10;
    /**
     * Shortest take in seconds that a stop tap will finish. With videoLength at 2 a tap is
     * ignored, unless the network broke, in which case the take is discarded and the screen reset.
     */
    public static int minLength = 3;
    /**
     * Milliseconds between a reported break and the TRY_RECONNECT_MSG message that
     * onRecordStateChanged queues.
     */
    private static int breakRetryDelay = 2000;
    /**
     * Copied from the session; badgeText shows it only while it is above zero.
     */
    int unreadCount = 0;
    Session session;
    FlashChatDataManager dataManager;
    /**
     * Peer user id when chatType is 1 and room id when chatType is 2, matching the userid and
     * room_id lookups in openChatSetting.
     */
    long chatUserId;
    /**
     * 1 for single chat and 2 for group chat; stays 0 when the message source is neither.
     */
    int chatType;
    /**
     * Output path handed to recorder.start when onResume finds a take still RECORDING;
     * resetRecordState empties it.
     */
    String recordPath;
    FlashChatRecord flashChatRecord;
    View rootView;
    FansGroupManager fansGroupManager;
    /**
     * Reported to the server together with videoLength by sendStopVideoInfo.
     */
    long msgId;

    private String mUserName;
    private ImageView backButton;
    private GLSurfaceView glSurfaceView;
    private View bottomLayout;
    private ImageView settingButton;
    TextView actionText;
    TextView timerText;
    TextView nameText;
    TextView badgeText;
    private ImageView switchCameraButton;
    FrameLayout recordLayout;
    private TouchEventHandleFrameLayout touchFrame;

    /**
     * Shows the current video filter's name and mark; showFilterHint makes it visible and queues
     * CACEL_FILTER_HINT one second later.
     */
    TextView filterHint;

    /**
     * 美音滤镜
     */
    FCSoundFilterType soundFilter = FCSoundFilterType.NONE;
    /**
     * Selected slot in the sound popup, handed to FlashChatSwitchSoundPopWindow only when that
     * window is first built.
     */
    int soundFilterIndex = 0;

    /**
     * 滤镜
     */
    FCVideoFilterType videoFilters[] = {
            FCVideoFilterType.NONE,
            FCVideoFilterType.WARM,
            FCVideoFilterType.TWILIGHT,
            FCVideoFilterType.FORESTHILL,
            FCVideoFilterType.OLDPHOTO,
            FCVideoFilterType.SIMPLEELEGANT
    };
    /**
     * Filter whose name and mark the hint displays; starts as NONE, the first entry of
     * videoFilters.
     */
    FCVideoFilterType videoFilter = FCVideoFilterType.NONE;
    /** Swipe count over videoFilters; its absolute value mod 6 is the filter slot. */
    int filterIndex = 0;


    ImageView soundButton;
    private View countdownView;
    ImageView stickerButton;
    FlashChatSwitchSoundPopWindow soundPopWindow;
    FlashChatSwitchStickerPopWindow stickerPopWindow;
    /**
     * Created in initView as a KSYFCRecorder rendering into glSurfaceView and sharing gifPreview.
     * Lifecycle calls, camera switching and stop requests all go through it.
     */
    FCRecorder recorder;
    private GifPreview gifPreview;
    //录屏当前的状态，包含准备、录屏、录屏结束,默认为准备
    FlashChatRecordFragment$VideoStatus videoStatus = FlashChatRecordFragment$VideoStatus.READY;
    /**
     * 录制视频时长，录制结束后会上传此值到服务器
     */
    int videoLength = 0;

    // 结束录制时为true
    private boolean prepared = false;
    /**
     * Flipped by onAttach and onDetach. onTick returns early while it is false, so a late tick
     * cannot touch the resources of a detached fragment.
     */
    private boolean attached = false;
    /**
     * Set when a capture is requested, so startCapture runs at most once per take;
     * resetRecordState clears it.
     */
    private boolean callbackPending = false;
    /**
     * Guards queueMessage so that messageItem reaches the data manager at most once per take;
     * resetRecordState clears it.
     */
    boolean messageQueued = false;
    /**
     * Counter that calls onTick. Every path that drops it calls stop first, and
     * onRecordStateChanged replaces any old instance when a take starts.
     */
    private LiveTimeCounterUtil timeCounter;
    // 录制开始回调后为true
    private boolean isRecording = false;

    /**
     * Handler for the TRY_RECONNECT_MSG, CACEL_RED_PACKET_TIP_MSG and CACEL_FILTER_HINT messages,
     * given a weak reference to this fragment. onDestroyView removes those messages and then drops
     * it.
     */
    FlashChatRecordFragment$RecordHandler recordHandler = new FlashChatRecordFragment$RecordHandler(new WeakReference<>(this));

    /**
     * Sticker entries passed to the sticker popup each time it opens, so the popup shows the
     * current contents of this list.
     */
    ArrayList<FlashChatStickerDataModel> stickerList = new ArrayList<>();

    FlashChatStickerDataModel stickerDataModel = new FlashChatStickerDataModel();
    FlashChatMessageItem messageItem;
    /**
     * 标志5秒钟时红包的气泡是否显示
     */
    boolean redPacketTipShown;
    /**
     * 标志红包气泡是否准备好
     */
    boolean redPacketReady;
    /**
     * Cleared in onDestroyView together with redPacketReady and faceDetected.
     */
    boolean pendingStop;

    FlashChatGrabRedPacketUtils grabRedPacketUtils;

    /**
     * Message codes for recordHandler. Each kind is removed before being re-posted, so only the
     * latest request of a kind is pending.
     */
    private static final int CACEL_RED_PACKET_TIP_MSG = 2;
    private static final int TRY_RECONNECT_MSG = 1;
    private static final int CACEL_FILTER_HINT = 3;

    boolean hidden;

    private long lastClickTime = 0L;

    /**
     * 是否检测到人脸
     */
    boolean faceDetected;
    Animation pulseAnimation;

    /**
     * Gate for starting a take from READY. onRecordButtonClick sets it false before requesting a
     * start, and resetRecordState sets it true.
     */
    boolean canStartRecord = true;
    /**
     * Relation to the peer. A value of 1 or 2 makes a record tap show a blacklist toast and
     * return; 0 allows recording.
     */
    int blockState = 0;
    /**
     * A non-empty value lets onRecordFinished report stop info directly, while an empty one makes
     * it capture first; resetRecordState empties it.
     */
    String uploadToken = "";
    /**
     * Forwarded to the chat screen by openChatContent; starts as NORMAL_MESSAGE and may be
     * replaced from the arguments.
     */
    private ChatAction chatAction = ChatAction.NORMAL_MESSAGE;
    MessageSource messageSource = MessageSource.SINGLE;
    private MessageHistory forwardMessage;
    private String fromType;
    // 是否来自一键问候
    private boolean fromGreet = false;
    /**
     * Pixel margins converted from dp when the fragment is constructed. showCancelState and
     * restoreLayout move bottomLayout between the top and bottom values while keeping the right
     * margin.
     */
    private int marginTop = Methods.dpToPx(20);
    private int marginBottom = Methods.dpToPx(70);
    private int marginRight = Methods.dpToPx(25);
    /**
     * Zeroed when a take starts and by resetRecordState.
     */
    int tryConnectCount = 0;
    // 指示网络断开
    private boolean isBreak = false;
    /**
     * While true, a break reported by the recorder no longer schedules a reconnect; each
     * successful start clears it.
     */
    boolean hasBreakAndStopVideo = false;

    int breakCount = 0;

    private ObjectAnimator fadeOutStart;
    private ObjectAnimator fadeInStart;
    private ObjectAnimator fadeOutDelayed;
    private ObjectAnimator fadeInDelayed;
    /**
     * Chains the four alpha animators built in setupFadeAnimators; onRecordFinished starts it once
     * per call.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * At most one is shown at a time; showErrorDialog returns while one is showing.
     */
    RenrenConceptDialog errorDialog;
    private Animation blinkAnimation;
    private boolean blinkRunning = false;
    boolean pulseRunning = false;
    /**
     * Registered in onStart for the update_chat_session_list action and unregistered in onStop.
     */
    private BroadcastReceiver updateReceiver = new FlashChatRecordFragment$14(this);

    /**
     * Resolves the chat target with the same rules as onCreateView. A session argument wins, and
     * its sid is parsed as a long, so a non-numeric sid throws NumberFormatException. Without a
     * session, a FlashChatMessageItem in the activity's intent is used, and failing that, the
     * individual argument keys. With no arguments at all, every field keeps its default. It needs
     * an attached activity, since the second branch reads getActivity().getIntent().
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            session = (Session) arguments.getSerializable("flash_chat_session");
            if (session != null) {
                chatUserId = Long.parseLong(session.sid);
                // Only SINGLE and GROUP map to a chat type. Any other source leaves chatType at 0,
                // while messageSource still takes the session's value.
                if (session.source == MessageSource.SINGLE) {
                    chatType = 1;
                } else if (session.source == MessageSource.GROUP) {
                    chatType = 2;
                }
                mUserName = session.name;
                unreadCount = session.unreadCount;
                messageSource = session.source;
            } else {
                // Reads the intent of the host activity rather than the fragment arguments, so
                // this item comes from whatever launched the activity.
                FlashChatMessageItem flashChatMessageItem = (FlashChatMessageItem) getActivity().getIntent()
                        .getSerializableExtra("flash_chat_message");
                if (flashChatMessageItem == null) {
                    chatUserId = arguments.getLong("toUserId");
                    chatAction = (ChatAction) arguments.getSerializable("chatAction");
                    mUserName = arguments.getString("userName");
                    messageSource = (MessageSource) arguments.getSerializable("messageSource");
                    forwardMessage = (MessageHistory) arguments.getSerializable("forwardMessage");
                    fromType = arguments.getString("fromType");
                    fromGreet = arguments.getBoolean("mIsFromGreet");
                    // messageSource is null here when the key is missing. That leaves chatType at
                    // 0 and lets openChatContent later fall back to SINGLE.
                    if (messageSource == MessageSource.GROUP) {
                        chatType = 2;
                    } else if (messageSource == MessageSource.SINGLE) {
                        chatType = 1;
                    }
                } else {
                    chatUserId = flashChatMessageItem.toId;
                    chatType = flashChatMessageItem.sourceType;
                    // For a single item the sender name is displayed; for a group item the content
                    // field supplies the name. Any other sourceType keeps messageSource at its
                    // prior value and leaves mUserName unset.
                    if (chatType == 1) {
                        messageSource = MessageSource.SINGLE;
                        mUserName = flashChatMessageItem.fromName;
                    } else if (chatType == 2) {
                        messageSource = MessageSource.GROUP;
                        mUserName = flashChatMessageItem.content;
                    }
                }
            }
        }
    }

    /**
     * Static form of queueMessage with the same once-only guard. The flag is set even when no data
     * manager is attached, so a later call made after one is set does not save.
     */
    static void queueMessageFor(FlashChatRecordFragment fragment) {
        if (!fragment.messageQueued) {
            fragment.messageQueued = true;
            if (fragment.dataManager != null) {
                fragment.dataManager.saveRecordedFlashChat(fragment.messageItem);
            }
        }
    }

    /**
     * Like the other static setters below, it stores a fixed value in the given fragment and
     * returns that value; the second argument is not read.
     */
    static int resetTryConnectCount(FlashChatRecordFragment fragment, int i) {
        fragment.tryConnectCount = 0;
        return 0;
    }

    /**
     * Drops the reference to the error dialog so that showErrorDialog builds a new one next time.
     */
    static RenrenConceptDialog clearErrorDialog(FlashChatRecordFragment fragment, RenrenConceptDialog dialog) {
        fragment.errorDialog = null;
        return null;
    }

    /**
     * Clearing the field makes toggleSoundPopup construct a fresh window, which then picks up the
     * current soundFilterIndex.
     */
    static FlashChatSwitchSoundPopWindow clearSoundPopWindow(FlashChatRecordFragment fragment,
            FlashChatSwitchSoundPopWindow window) {
        fragment.soundPopWindow = null;
        return null;
    }

    /**
     * Clearing the field makes toggleStickerPopup construct a fresh window on its next open.
     */
    static FlashChatSwitchStickerPopWindow clearStickerPopWindow(FlashChatRecordFragment fragment,
            FlashChatSwitchStickerPopWindow window) {
        fragment.stickerPopWindow = null;
        return null;
    }

    /**
     * After this, break reports from the recorder stop scheduling reconnect attempts until the
     * next start callback clears the flag.
     */
    static boolean markBreakAndStopVideo(FlashChatRecordFragment fragment, boolean z) {
        fragment.hasBreakAndStopVideo = true;
        return true;
    }

    /**
     * Reopens the READY gate that onRecordButtonClick closes.
     */
    static boolean allowStartRecord(FlashChatRecordFragment fragment, boolean z) {
        fragment.canStartRecord = true;
        return true;
    }

    /**
     * Lets startPulse and onRecordButtonClick run the pulse animation again.
     */
    static boolean clearPulseRunning(FlashChatRecordFragment fragment, boolean z) {
        fragment.pulseRunning = false;
        return false;
    }

    static boolean markRedPacketReady(FlashChatRecordFragment fragment, boolean z) {
        fragment.redPacketReady = true;
        return true;
    }

    static boolean markRedPacketTipShown(FlashChatRecordFragment fragment, boolean z) {
        fragment.redPacketTipShown = true;
        return true;
    }

    /**
     * Static form of showFilterHint: builds the same two-line text with the mark styled and
     * restarts the one-second hide timer.
     */
    static void showFilterHintFor(FlashChatRecordFragment fragment) {
        // The spans start at the name's length, so they cover the newline and the mark; for a name
        // of length 4 the styled range begins at index 4.
        SpannableString string = new SpannableString(fragment.videoFilter.getFilterName() + "\n" + fragment.videoFilter.getMark());
        string.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(2131099857)),
                fragment.videoFilter.getFilterName().length(), string.length(), 33);
        string.setSpan(new AbsoluteSizeSpan(Methods.spToPx(18)), fragment.videoFilter.getFilterName().length(), string.length(), 33);
        fragment.filterHint.setVisibility(View.VISIBLE);
        fragment.filterHint.setText(string);
        // Removing first means repeated swipes extend the hint: each call restarts the full 1000
        // ms before CACEL_FILTER_HINT is handled.
        fragment.recordHandler.removeMessages(CACEL_FILTER_HINT);
        fragment.recordHandler.sendEmptyMessageDelayed(CACEL_FILTER_HINT, 1000L);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    /**
     * Handles every wired control after a one-second debounce. The first switch closes both popups
     * for any control except the sound and sticker buttons, whose ids match soundButton and
     * stickerButton in initView. Without that exception, an open popup would be dismissed here and
     * then reopened by its own toggle instead of closing. The second switch dispatches by id.
     */
    @Override
    public void onClick(View v) {
        if (isRapidClick()) {
            return;
        }
        // 处理弹出窗口
        switch (v.getId()) {
            case 2131298040:
            case 2131298061:
                break;
            default:
                dismissPopups();
                break;
        }

        switch (v.getId()) {

            case 2131297971: // 返回按钮
                handleBack();
                break;
            // The timer text and the record layout both act as the record button; their ids match
            // timerText and recordLayout in initView.
            case 2131301980:
            case 2131301981: // 录制点击

                // The first record tap after the red packet tip has been shown hides it and tells
                // SettingManager to hide the tip view.
                if (SettingManager.getInstance().showFlashChatRedPacketTipView() && grabRedPacketUtils != null && recordLayout != null && redPacketReady && redPacketTipShown) {
                    SettingManager.getInstance().hideFlashChatRedPacketTipView(false);
                    grabRedPacketUtils.hideRedPacketTips();
                }
                // 已将对方加入黑名单时不允许发送
                if (blockState == 1) {
                    Methods.showToast("您已将对方加至黑名单，不能发送爱聊", true);
                    return;
                }
                // 如果被对方拉黑则不允许发送
                if (blockState == 2) {
                    Methods.showToast("对方已将您加至黑名单", true);
                    return;
                }

                // From READY a take starts only through onRecordButtonClick, and only while the
                // gate is open; PRERECORD and DONE match neither branch, so the tap does nothing.
                if (videoStatus == FlashChatRecordFragment$VideoStatus.READY) {
                    if (canStartRecord) {
                        onRecordButtonClick();
                    }


                } else if (videoStatus == FlashChatRecordFragment$VideoStatus.RECORDING) {
                    // Decision table with minLength 3. A take of 5 s finishes and is sent. A take
                    // of 2 s without a break is ignored and keeps recording. A take of 2 s after a
                    // break, or any tap before the start callback set isRecording, stops the
                    // recorder and returns to the ready controls without sending.
                    if (isRecording && !(isBreak && videoLength < minLength)) {
                        if (videoLength < minLength) {
                            return;
                        }
                        timerText.setText("");
                        videoStatus = FlashChatRecordFragment$VideoStatus.DONE;
                        if (flashChatRecord != null) {
                            flashChatRecord.setVideoStatus(FlashChatRecordFragment$VideoStatus.DONE);
                        }
                        recorder.stop();

                        // The counter is stopped and dropped so that no further onTick can
                        // increment videoLength or finish the take a second time.
                        if (timeCounter != null) {
                            timeCounter.stop();
                            timeCounter = null;
                        }
                        onRecordFinished();
                    } else {
                        recorder.stop();

                        resetToReady();
                        restoreRecordButton(true);
                    }
                }
                break;
            // Non-empty title text means showCancelState has set the cancel label, so the tap goes
            // to flashChatRecord. Empty text means the title acts as a link into the chat screen.
            case 2131297973: // 标题
                if (TextUtils.isEmpty(actionText.getText())) {
                    OpLog.forKey("Ge").withAction("Aa").submit();
                    openChatContent();
                } else {
                    if (flashChatRecord != null) {
                        flashChatRecord.startRecording();
                    }
                }
                break;
            case 2131298025: // 设置按钮
                openChatSetting();
                break;
            case 2131298034: // 翻转摄像头
                OpLog.forKey("Ge").withAction("Bb").submit();
                // Forwards straight to the recorder; the rapid-click guard keeps two flips from
                // arriving within a second.
                recorder.switchCamera();
                break;
            case 2131298040:
                toggleSoundPopup();
                break;
            case 2131298061:
                toggleStickerPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for a click within 1000 ms of the last accepted one. Ignored clicks do not move
     * lastClickTime, so after an accepted click at 10000 ms, clicks at 10600 and 10900 are both
     * ignored and one at 11000 is accepted.
     */
    private boolean isRapidClick() {
        final long INTERVAL = 1000;// 防抖动时间
        long curTime = System.currentTimeMillis();
        //避免两次点击过快
        if (curTime - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root is returned from this method for the fragment
        // manager to attach.
        rootView = inflater.inflate(2131427600, null);

        // Applies the same resolution rules as parseArguments. It must run before initView,
        // because nameText and the badge read mUserName and unreadCount there.
        Bundle arguments = getArguments();
        if (arguments != null) {
            session = (Session)arguments.getSerializable("flash_chat_session");
            if (session != null) {
                chatUserId = Long.parseLong(session.sid);
                if (session.source == MessageSource.SINGLE) {
                    chatType = 1;
                } else if (session.source == MessageSource.GROUP) {
                    chatType = 2;
                }
                mUserName = session.name;
                unreadCount = session.unreadCount;
                messageSource = session.source;
            } else {
                FlashChatMessageItem flashChatMessageItem = (FlashChatMessageItem)getActivity().getIntent().getSerializableExtra(
                        "flash_chat_message");
                if (flashChatMessageItem == null) {
                    chatUserId = arguments.getLong("toUserId");
                    chatAction = (ChatAction)arguments.getSerializable("chatAction");
                    mUserName = arguments.getString("userName");
                    messageSource = (MessageSource)arguments.getSerializable("messageSource");
                    forwardMessage = (MessageHistory)arguments.getSerializable("forwardMessage");
                    fromType = arguments.getString("fromType");
                    fromGreet = arguments.getBoolean("mIsFromGreet");
                    if (messageSource == MessageSource.GROUP) {
                        chatType = 2;
                    } else if (messageSource == MessageSource.SINGLE){
                        chatType = 1;
                    }
                } else {
                    chatUserId = flashChatMessageItem.toId;
                    chatType = flashChatMessageItem.sourceType;
                    if (chatType == 1) {
                        messageSource = MessageSource.SINGLE;
                        mUserName = flashChatMessageItem.fromName;
                    } else if (chatType == 2) {
                        messageSource = MessageSource.GROUP;
                        mUserName = flashChatMessageItem.content;
                    }
                }
            }

        }
        initView();

        // 群聊时初始化红包气泡
        if (chatType == 2) {
            // Only group chats get the red packet helper, created once per view. The delayed
            // callback is posted on recordLayout, which initView has just set, one second after
            // the view is built.
            if (null == grabRedPacketUtils) {
                grabRedPacketUtils = new FlashChatGrabRedPacketUtils(this.getActivity());
            }
            recordLayout.postDelayed(new FlashChatRecordFragment$1(this), 1000);

        }

        return rootView;
    }

    /**
     * Finds every view, creates the recorder around the GL surface and the capture helper, and
     * routes all clicks to onClick. setupFadeAnimators runs last because its animators target
     * recordLayout, which must already be found.
     */
    private void initView() {
        touchFrame = (TouchEventHandleFrameLayout) rootView.findViewById(2131298004);
        bottomLayout = rootView.findViewById(2131296668);
        backButton = (ImageView) rootView.findViewById(2131297971);
        actionText = (TextView) rootView.findViewById(2131297973);
        actionText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131231622), null, null, null);
        settingButton = (ImageView) rootView.findViewById(2131298025);
        settingButton.setVisibility(View.VISIBLE);
        timerText = (TextView) rootView.findViewById(2131301980);
        timerText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131231607), null,
                getResources().getDrawable(2131231608), null);
        // The blink is started by onTick on timerText; the pulse is started on recordLayout when a
        // take is requested.
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.live_blink /* 2130771998 */);
        blinkAnimation.setRepeatMode(Animation.RESTART);
        pulseAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_small /* 2130771997 */);
        recordLayout = (FrameLayout) rootView.findViewById(2131301981);
        nameText = (TextView) rootView.findViewById(2131298068);
        nameText.setText(mUserName);
        badgeText = (TextView) rootView.findViewById(2131298067);
        countdownView = rootView.findViewById(2131298015);
        if (unreadCount > 0) {
            badgeText.setText("" + unreadCount);
            badgeText.setVisibility(View.VISIBLE);
        } else {
            badgeText.setVisibility(View.GONE);
        }
        filterHint = (TextView) rootView.findViewById(2131298014);
        switchCameraButton = (ImageView) rootView.findViewById(2131298034);
        soundButton = (ImageView) rootView.findViewById(2131298040);
        stickerButton = (ImageView) rootView.findViewById(2131298061);
        glSurfaceView = (GLSurfaceView) rootView.findViewById(2131298016);
        glSurfaceView.setOnTouchListener(new FlashChatRecordFragment$2(this));
        gifPreview = new GifPreview();
        // The recorder renders into glSurfaceView and shares gifPreview, the same instance that
        // startCapture later asks for a capture.
        recorder = new KSYFCRecorder(getActivity(), glSurfaceView, gifPreview);
        recorder.setCallback(this);
        backButton.setOnClickListener(this);
        actionText.setOnClickListener(this);
        timerText.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        setupTouchHandler();
        setupFadeAnimators();
    }

    private void setupTouchHandler() {
        touchFrame.setTouchEventHandleListener(new FlashChatRecordFragment$3(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tears down in an order that stops activity before dropping references: recorder and counter
     * first, then popups, the capture helper, the sticker loader and the red packet tips, then the
     * per-take flags. recordHandler goes last, after its pending messages are removed. After this
     * the handler field is null, so nothing that posts to it may run afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recorder.onDestroy();
        if (timeCounter != null) {
            timeCounter.stop();
            timeCounter = null;
        }
        dismissPopups();
        gifPreview.release();
        // Only the field is cleared here; the receiver itself is unregistered in onStop, which
        // checks for null.
        updateReceiver = null;
        DyStickerLoader.INSTANCE.release();
        if (null != grabRedPacketUtils) {
            grabRedPacketUtils.hideRedPacketTips();
            grabRedPacketUtils = null;
        }
        redPacketReady = false;
        pendingStop = false;
        faceDetected = false;
        recordHandler.removeMessages(TRY_RECONNECT_MSG);
        recordHandler.removeMessages(CACEL_RED_PACKET_TIP_MSG);
        recordHandler.removeMessages(CACEL_FILTER_HINT);
        recordHandler = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    /**
     * Hiding stops the counter and hides a shown red packet tip. Showing again re-displays the tip
     * whenever it is ready, even if it had not been shown before, and marks it shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (timeCounter != null) {
                timeCounter.stop();
                timeCounter = null;
            }
            this.hidden = true;

            // Close red packet
            if (SettingManager.getInstance().showFlashChatRedPacketTipView() && grabRedPacketUtils != null && recordLayout != null && redPacketReady && redPacketTipShown) {
                SettingManager.getInstance().hideFlashChatRedPacketTipView(false);
                grabRedPacketUtils.hideRedPacketTips();
            }

        } else {
            this.hidden = false;
            if (SettingManager.getInstance().showFlashChatRedPacketTipView() && grabRedPacketUtils != null && recordLayout != null && redPacketReady) {

                redPacketTipShown = true;
                grabRedPacketUtils.showRedPacketTips(recordLayout);
            }
        }

    }

    /**
     * The recorder is paused first and then stopped if it is still capturing, and the counter is
     * dropped so that no ticks arrive while the fragment is in the background. videoStatus is left
     * unchanged, which is what lets onResume continue the take.
     */
    @Override
    public void onPause() {
        super.onPause();
        recorder.onPause();
        if (recorder.isRecording()) {
            recorder.stop();
        }

        if (timeCounter != null) {
            timeCounter.stop();
            timeCounter = null;
        }
    }

    /**
     * Refreshes the server info and resources on each resume, then resumes the recorder. A take
     * still marked RECORDING restarts into recordPath, and when the recorder reports the start
     * again the counter is rebuilt from the seconds already counted.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestRecordInfo();
        recorder.onResume();
        if (videoStatus == FlashChatRecordFragment$VideoStatus.RECORDING) {
            recorder.start(recordPath);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The receiver listens for the update_chat_session_list broadcast action while the
        // fragment is started.
        getActivity().registerReceiver(updateReceiver, new IntentFilter("update_chat_session_list"));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null && updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }

    /**
     * Recorder states: 0 hides the countdown, 1 reports that recording started, 2 reports a break,
     * 3 to 6 change nothing, and 7 reports a detected face. Any other value is ignored.
     */
    @Override
    public final void onRecordStateChanged(int state) {
        switch (state) {
            case 0:
                countdownView.setVisibility(View.GONE);
                return;
            case 1:
                // Each start callback counts as one more second, so a fresh take shows one second
                // and gets a 299000 ms counter. A counter from an earlier start is stopped first,
                // so only one ticks at a time.
                isRecording = true;
                videoLength++;
                String time = Methods.formatDuration(videoLength);
                timerText.setText(time);

                if (timeCounter != null) {
                    timeCounter.stop();
                    timeCounter = null;
                }
                timeCounter = new LiveTimeCounterUtil(maxRecordDuration - videoLength * 1000, 1000, this, false);

                if (flashChatRecord != null) {
                    flashChatRecord.setVideoStatus(FlashChatRecordFragment$VideoStatus.RECORDING);
                }
                videoStatus = FlashChatRecordFragment$VideoStatus.RECORDING;
                // Out of PRERECORD, the record views take a tap again: it stops the recording.
                recordLayout.setClickable(true);
                timerText.setClickable(true);

                // Needs messageItem to be assigned before the first start callback. The start time
                // is stamped again on every restart after a break or a resume.
                messageItem.startTime = System.currentTimeMillis();
                tryConnectCount = 0;
                isBreak = false;
                hasBreakAndStopVideo = false;
                return;
            case 2:
                // A break stops counting at once. Unless a break has already ended the video, a
                // reconnect attempt is queued, replacing any attempt still pending.
                isBreak = true;
                if (timeCounter != null) {
                    timeCounter.stop();
                    timeCounter = null;
                }
                if (hasBreakAndStopVideo) {
                    return;
                }

                recordHandler.removeMessages(TRY_RECONNECT_MSG);
                recordHandler.sendEmptyMessageDelayed(TRY_RECONNECT_MSG, breakRetryDelay);
                return;
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            case 7:
                faceDetected = true;
                // faceDetected is set on the calling thread, while the UI reaction is posted to
                // the main thread through the activity.
                getActivity().runOnUiThread(new FlashChatRecordFragment$4(this));
                break;
            default:
                return;
        }
    }

    /**
     * From READY it closes the start gate and makes both record views unclickable until the start
     * callback. It then enters PRERECORD, runs the pulse and a short-delay callback, resets the
     * per-take state, and asks the server to start a video with a FlashChatRecordFragment$21
     * callback. From RECORDING it applies the same finish-or-discard rule as onClick.
     */
    private void onRecordButtonClick() {
        if (videoStatus == FlashChatRecordFragment$VideoStatus.READY) {
            if (!canStartRecord) {
                return;
            }
            canStartRecord = false;

            recordLayout.setClickable(false);
            timerText.setClickable(false);
            videoStatus = FlashChatRecordFragment$VideoStatus.PRERECORD;
            if (flashChatRecord != null) {
                flashChatRecord.setVideoStatus(FlashChatRecordFragment$VideoStatus.PRERECORD);
            }
            OpLog.forKey("Ge").withAction("Bc").submit();

            // Same steps as startPulse: the pulse starts only if it is not already running, and a
            // callback is posted 500 ms later.
            if (!pulseRunning) {
                if (pulseAnimation != null) {
                    pulseAnimation.cancel();
                    recordLayout.startAnimation(pulseAnimation);
                    pulseRunning = true;
                    recordLayout.postDelayed(new FlashChatRecordFragment$8(this), 500);
                }
            }
            recordLayout.postDelayed(new FlashChatRecordFragment$15(this), 150);

            resetRecordState();
            ServiceProvider.startFlashChatVideo(false, new FlashChatRecordFragment$21(this), chatType, chatUserId);
            return;
        }
        if (videoStatus == FlashChatRecordFragment$VideoStatus.RECORDING) {
            if (isRecording && (!isBreak || videoLength >= minLength)) {
                if (videoLength < minLength) {
                    return;
                }
                timerText.setText("");
                videoStatus = FlashChatRecordFragment$VideoStatus.DONE;
                if (flashChatRecord != null) {
                    flashChatRecord.setVideoStatus(FlashChatRecordFragment$VideoStatus.DONE);
                }
                recorder.stop();
                if (timeCounter != null) {
                    timeCounter.stop();
                    timeCounter = null;
                }
                onRecordFinished();
                return;
            }
            recorder.stop();
            resetToReady();
            restoreRecordButton(true);
        }
    }

    /**
     * Shares the reset and the server start request of the READY path in onRecordButtonClick,
     * without the status change, the gate or the animation.
     */
    private void startRecordRequest() {
        resetRecordState();
        ServiceProvider.startFlashChatVideo(false, new FlashChatRecordFragment$21(this), chatType, chatUserId);
    }

    /**
     * Picks one launcher by priority: a forward message first, then a non-empty fromType, then the
     * greeting flag, else a plain chat; the last argument is true in every case. A callback is
     * posted on the application handler 500 ms later.
     */
    private void openChatContent() {
        if (messageSource == null) {
            messageSource = MessageSource.SINGLE;
        }
        if (forwardMessage != null) {
            ChatContentFragment.startChatWithForward(getActivity(), chatUserId, mUserName, messageSource, chatAction, forwardMessage, true);
        } else if (!TextUtils.isEmpty(fromType)) {
            ChatContentFragment.startChatWithFromType(getActivity(), chatUserId, mUserName, messageSource, fromType, chatAction, true);
        } else if (fromGreet) {
            ChatContentActivity.startGreet(getActivity(), chatUserId, mUserName, messageSource, true, chatAction);
        } else {
            ChatContentFragment.startChatWithAction(getActivity(), chatUserId, mUserName, messageSource, chatAction, true);
        }
        RenrenApplication.getApplicationHandler().postDelayed(new FlashChatRecordFragment$13(this), 500);
    }

    /**
     * Opens the settings screen for the peer or the room. For single chat, a locally stored
     * Contact opens settings at once with an empty contact list; otherwise the user info is
     * fetched, and the FlashChatRecordFragment$12 callback receives the same list. For group chat,
     * an invalid fresh-man group shows a toast, a valid one opens its group feed, and a discussion
     * group opens settings with its members. Any other room type, or no stored room, does nothing.
     */
    private void openChatSetting() {
        ArrayList contactList = new ArrayList();
        switch (chatType) {
            case 1: {
                Contact contact = (Contact) new Select().from(Contact.class).where("userid=?", chatUserId).executeSingle();
                if (contact != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contact", contact);
                    bundle.putSerializable("contactlist", contactList);
                    bundle.putInt("type", 110);
                    ChatSettingFragment.startForResult(getActivity(), bundle);
                    return;
                }
                ServiceProvider.getUserInfo(chatUserId, 88641145667584L, new FlashChatRecordFragment$12(this, contactList), false, 1);
                break;
            }
            case 2: {
                Room room = (Room) new Select().from(Room.class).where("room_id=?", chatUserId).executeSingle();

                if (room != null) {
                    if (room.roomType == RoomType.FRESH_MAN_GROUP) {
                        if (!room.valid) {
                            Methods.showToast(2131755510, false);
                            return;
                        }
                        LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(Long.valueOf(room.groupId));
                        LbsGroupFeedFragment.startWithRoomLookup(getActivity(), builder);
                        return;
                    }
                    if (room.roomType == RoomType.DISCUESSION_GROUP) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("room", room);
                        contactList.addAll(GroupDao.getContacts(room));
                        bundle.putSerializable("contactlist", contactList);
                        bundle.putInt("type", 110);
                        ChatSettingFragment.startForResult(getActivity(), bundle);
                        return;
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Issues two independent server requests on every resume: one for chat info about this peer
     * and one for the current user's resources. Their results arrive in the $22 and $23 callbacks.
     */
    private void requestRecordInfo() {
        ServiceProvider.getFlashChatInfo(false, new FlashChatRecordFragment$22(this), chatUserId);
        ServiceProvider.getFlashChatResources(false, new FlashChatRecordFragment$23(this), Variables.user_id, 0, 0, 100);
    }

    /**
     * 更新录播时间
     *
     * @param millisUntilFinished 时间
     */
    @Override
    public final void onTick(long millisUntilFinished) {

        // -1 时不更新
        if (millisUntilFinished == -1L) {
            return;
        }
        // 如果Fragment已经关闭退出则直接返回
        if (!attached) {
            return;
        }

        // Each accepted tick adds one second, so videoLength counts start callbacks plus ticks.
        videoLength++;

        String time = Methods.formatDuration(videoLength);
        // The default color and left icon are applied on every tick, and only the short-take case
        // below overrides them. The styling therefore switches back on its own once videoLength
        // reaches minLength.
        timerText.setTextColor(getResources().getColor(2131099860));
        timerText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131231587), null, null, null);
        // The cases are tested in order, so the values 0 and 1 win over the length checks. At 0
        // the take ends through recorder.stop and onRecordFinished; at 1 only a toast is shown.
        if (millisUntilFinished == 0) {
            videoStatus = FlashChatRecordFragment$VideoStatus.DONE;
            if (flashChatRecord != null) {
                flashChatRecord.setVideoStatus(FlashChatRecordFragment$VideoStatus.DONE);
            }
            timerText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(2131231560), null);
            timerText.setText("");

            recorder.stop();

            onRecordFinished();

        } else if (millisUntilFinished == 1) {
            timerText.setText(time);
            Methods.showToast("录制时间超长", true);

        } else if (videoLength < minLength) {

            // Example with minLength 3: ticks that bring videoLength to 1 or 2 use the short-take
            // color and icon.
            timerText.setText(time);
            timerText.setTextColor(getResources().getColor(2131099861));
            timerText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131231586), null, null, null);
        } else if (millisUntilFinished <= 10) {
            // The blink starts once per take; blinkRunning stays true until onRecordFinished or
            // stopBlink clears it.
            timerText.setText(time);
            if (!blinkRunning) {
                if (blinkAnimation != null) {
                    blinkAnimation.cancel();
                    timerText.startAnimation(blinkAnimation);
                    blinkRunning = true;
                }
            }

        } else {
            timerText.setText(time);
        }

        // With sendDelay 10, the first call comes when videoLength becomes 11. Later ticks call
        // again, but startCapture returns while callbackPending is set.
        if (videoLength > sendDelay) {
            startCapture(null, true);
        }

    }

    /**
     * Hides the name label and restarts a 5500 ms timer for CACEL_RED_PACKET_TIP_MSG; a second
     * call within that time pushes the timer back.
     */
    public final void hideNameHint() {
        nameText.setVisibility(View.INVISIBLE);

        recordHandler.removeMessages(CACEL_RED_PACKET_TIP_MSG);
        recordHandler.sendEmptyMessageDelayed(CACEL_RED_PACKET_TIP_MSG, 5500);
    }

    /**
     * Switches the top bar to the cancel state. With isShowSetting, a posted
     * FlashChatChangeMarginUtil changes the bottom layout's margin from marginTop toward
     * marginBottom; without it, the bottom margins are set at once. The cancel label written into
     * actionText is the value that onClick and setControlsVisibility test.
     */
    public final void showCancelState(boolean isShowSetting) {
        if (isShowSetting) {
            FlashChatChangeMarginUtil viewRunnable = new FlashChatChangeMarginUtil();
            viewRunnable.setTargetView(bottomLayout, 2);
            viewRunnable.setMarginRight(marginRight);
            viewRunnable.setMarginRange(marginTop, marginBottom);
            bottomLayout.post(viewRunnable);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
            params.setMargins(0, 0, marginRight, marginBottom);
            bottomLayout.setLayoutParams(params);
        }
        actionText.setText("取消");
        backButton.setVisibility(View.GONE);

        actionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        settingButton.setVisibility(View.GONE);

        badgeText.setVisibility(View.GONE);
    }

    /**
     * Reverses showCancelState: the margin helper runs from marginBottom to marginTop, and the
     * title gets back its icon and empty text, so the next title tap opens the chat. Outside READY
     * the title is hidden. In READY the back, setting and badge views return, the badge only when
     * there are unread messages.
     */
    public final void restoreLayout() {
        FlashChatChangeMarginUtil viewRunnable = new FlashChatChangeMarginUtil();
        viewRunnable.setTargetView(bottomLayout, 2);
        viewRunnable.setMarginRight(marginRight);
        viewRunnable.setMarginRange(marginBottom, marginTop);
        bottomLayout.post(viewRunnable);
        actionText.setText("");
        actionText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131231622), null, null, null);

        // 非准备状态直接隐藏。
        if (videoStatus != FlashChatRecordFragment$VideoStatus.READY) {
            actionText.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);

            settingButton.setVisibility(View.VISIBLE);

            if (unreadCount > 0) {
                badgeText.setVisibility(View.VISIBLE);
            } else {
                badgeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the server for the relation between the current user and the peer; the argument is not
     * read.
     */
    public final void requestRelation(boolean z) {
        ServiceProvider.getRelationStatus((int) Variables.user_id, chatUserId, new FlashChatRecordFragment$24(this), false);
    }

    /**
     * Clears the per-take state and brings back the controls; it does not change videoStatus.
     */
    public final void resetToReady() {
        resetRecordState();
        setControlsVisibility(View.VISIBLE);
    }

    /**
     * 重置录制状态，停止计时
     */
    private void resetRecordState() {
        // The counter is stopped before the fields reset, so a late tick cannot count into the new
        // take. All once-per-take guards are cleared here, so the next take can again capture,
        // queue its message and run onRecordFinished.
        if (timeCounter != null) {
            timeCounter.stop();
            timeCounter = null;
        }
        videoLength = 0;
        recordPath = "";
        uploadToken = "";
        canStartRecord = true;
        callbackPending = false;
        messageQueued = false;
        prepared = false;
        tryConnectCount = 0;
    }

    /**
     * 设置控件是否可见，录制时会隐藏掉其他控件
     *
     * @param visibility 控制可见的flag，与View.xxx对应
     */
    final void setControlsVisibility(int visibility) {
        // Applies the visibility to the title and, when there are unread messages, to the badge.
        // In the cancel state only the cancel label is forced visible and everything else is
        // hidden. The sound button takes taps except when hidden with GONE, so INVISIBLE still
        // leaves it clickable.
        actionText.setVisibility(visibility);
        if (unreadCount != 0) {
            badgeText.setText("" + unreadCount);
            badgeText.setVisibility(visibility);
        }

        // 如果是取消状态，就只显示取消按钮
        if ("取消".equals(actionText.getText())) {
            settingButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            actionText.setVisibility(View.VISIBLE);
            badgeText.setVisibility(View.GONE);
        } else { // 否则显示
            settingButton.setVisibility(visibility);
            backButton.setVisibility(visibility);
        }

        if (visibility == View.GONE) {
            soundButton.setClickable(false);
        } else {
            soundButton.setClickable(true);
        }
    }

    /**
     * 恢复录制按钮的状态
     */
    final void restoreRecordButton(boolean hideStartBtn) {
        // A callback runs 300 ms later on the application handler, while the sound button is
        // re-enabled at once. With hideStartBtn, the record layout gets its background resource,
        // and the timer text and icons return to the look initView gave them.
        RenrenApplication.getApplicationHandler().postDelayed(new FlashChatRecordFragment$20(this), 300);
        soundButton.setClickable(true);
        if (hideStartBtn) {
            recordLayout.setBackgroundResource(2131233724);
            timerText.setText("");
            timerText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131231607), null, getResources().getDrawable(2131231608), null);
        }
    }

    /**
     * Public entry point with the same rules as the back button.
     */
    public final void onBackRequested() {
        handleBack();
    }

    /**
     * 返回按钮的点击事件处理
     */
    private void handleBack() {

        // While a take is actively recording, back is ignored. In READY it hides a shown red
        // packet tip and finishes the activity. In PRERECORD, in DONE, or in RECORDING before the
        // start callback, it stops the recorder and resets the controls without sending.
        if (isRecording || videoStatus == FlashChatRecordFragment$VideoStatus.READY) {
            if (videoStatus == FlashChatRecordFragment$VideoStatus.READY) {

                // Close red packet
                if (SettingManager.getInstance().showFlashChatRedPacketTipView() && grabRedPacketUtils != null && recordLayout != null && redPacketReady && redPacketTipShown) {
                    SettingManager.getInstance().hideFlashChatRedPacketTipView(false);
                    grabRedPacketUtils.hideRedPacketTips();
                }

                getActivity().finish();
            }
            return;
        }

        recorder.stop();

        restoreRecordButton(true);
        resetToReady();

    }

    /**
     * Optional link that mirrors videoStatus changes and receives startRecording from title taps;
     * null is allowed.
     */
    public final void setFlashChatRecord(FlashChatRecord record) {
        this.flashChatRecord = record;
    }

    /**
     * Without a data manager, queueMessage still marks the take as queued but saves nothing.
     */
    public final void setDataManager(FlashChatDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * messageQueued is set before the save, and even without a data manager, so one take is saved
     * at most once.
     */
    private void queueMessage() {
        if (messageQueued) {
            return;
        }
        messageQueued = true;
        if (dataManager != null) {
            dataManager.saveRecordedFlashChat(messageItem);
        }
    }

    /**
     * Runs the finish path once per take. The blink stops and the fade sequence plays on every
     * call, but the prepared flag lets only the first call schedule the post-record callback,
     * report stop info or request a capture, and notify the red packet helper.
     */
    private void onRecordFinished() {
        blinkRunning = false;
        if (blinkAnimation != null) {
            blinkAnimation.cancel();
        }
        animatorSet.start();
        isRecording = false;
        if (prepared) {
            return;
        }
        prepared = true;
        schedulePostRecord();
        if (!TextUtils.isEmpty(uploadToken)) {
            sendStopVideoInfo();
        } else {
            startCapture(new FlashChatRecordFragment$17(this), false);
        }
        if (grabRedPacketUtils != null) {
            grabRedPacketUtils.onVideoRecorded();
        }
    }

    /**
     * With timeUp true and no callback it is the early capture from onTick; with timeUp false and
     * a callback it is the finish capture. While callbackPending is set, every later call returns
     * at once, so after an early capture the finish capture is skipped unless the flag is cleared.
     * Face detection is turned off with each capture.
     */
    private void startCapture(RRCallback<Void> callback, boolean timeUp) {
        if (callbackPending) {
            return;
        }
        callbackPending = true;
        gifPreview.capture(new FlashChatRecordFragment$16(this, timeUp, callback));
        recorder.setFaceDetectEnabled(false);
        faceDetected = false;
    }

    final void schedulePostRecord() {
        // Posted on the application handler with a 100 ms delay, after prepared has been set.
        RenrenApplication.getApplicationHandler().postDelayed(new FlashChatRecordFragment$19(this), 100L);
    }

    /**
     * 发送停止视频信息
     */
    final void sendStopVideoInfo() {
        // Reports the message id and the counted seconds for this chat target; the result arrives
        // in the $18 callback.
        FlashChatRecordFragment$18 stopVideoInfoCallback = new FlashChatRecordFragment$18(this);
        ServiceProvider.stopFlashChatVideo(false, stopVideoInfoCallback, chatType, chatUserId, msgId, videoLength);
    }

    /**
     * Writes the filter name and, on the next line, its mark in a larger colored style, then
     * restarts the one-second hide timer.
     */
    private void showFilterHint() {
        SpannableString string = new SpannableString(videoFilter.getFilterName() + "\n" + videoFilter.getMark());
        string.setSpan(new ForegroundColorSpan(getResources().getColor(2131099857)), videoFilter.getFilterName().length(),
                string.length(), 33);
        string.setSpan(new AbsoluteSizeSpan(Methods.spToPx(18)), videoFilter.getFilterName().length(), string.length(), 33);
        filterHint.setVisibility(View.VISIBLE);
        filterHint.setText(string);
        recordHandler.removeMessages(CACEL_FILTER_HINT);
        recordHandler.sendEmptyMessageDelayed(CACEL_FILTER_HINT, 1000L);
    }

    /**
     * Builds a retry-or-abandon dialog unless one is already showing; the dismiss listener is
     * attached after show.
     */
    private void showErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        errorDialog = new RenrenConceptDialog$Builder(getActivity())
                .setPositiveButton("重试", new FlashChatRecordFragment$6(this))
                .setNegativeButton("放弃", new FlashChatRecordFragment$5(this))
                .setTitle("录制出现异常,是否放弃本次录制？")
                .create();
        errorDialog.show();
        errorDialog.setOnDismissListener(new FlashChatRecordFragment$7(this));
    }

    /**
     * Dismisses rather than clears, so the same windows are reused on the next toggle.
     */
    final void dismissPopups() {
        if (stickerPopWindow != null) {
            stickerPopWindow.dismiss();
        }
        if (soundPopWindow != null) {
            soundPopWindow.dismiss();
        }
    }

    /**
     * Starts the pulse once; pulseRunning stays true until cleared, and a callback follows 500 ms
     * later.
     */
    private void startPulse() {
        if (pulseRunning) {
            return;
        }
        if (pulseAnimation == null) {
            return;
        }
        pulseAnimation.cancel();
        recordLayout.startAnimation(pulseAnimation);
        pulseRunning = true;
        recordLayout.postDelayed(new FlashChatRecordFragment$8(this), 500);
    }

    private void startBlink() {
        if (blinkRunning) {
            return;
        }
        if (blinkAnimation == null) {
            return;
        }
        blinkAnimation.cancel();
        timerText.startAnimation(blinkAnimation);
        blinkRunning = true;

    }

    private void stopBlink() {
        blinkRunning = false;
        if (blinkAnimation == null) {
            return;
        }
        blinkAnimation.cancel();

    }

    /**
     * Builds four linear 150 ms alpha animations on recordLayout and chains them: 1.0 to 0.3, back
     * to 1.0, a 500 ms pause, 1.0 to 0.3, back to 1.0. A full run takes 150 + 150 + 500 + 150 +
     * 150 = 1100 ms. Only the two fade-outs get listeners, flagged 0 and 1.
     */
    private void setupFadeAnimators() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        fadeOutStart = ObjectAnimator.ofFloat(recordLayout, "alpha", 1.0F, 0.3F);
        fadeOutStart.setDuration(150);
        fadeOutStart.addListener(createFadeListener(0));
        fadeOutStart.setInterpolator(linearInterpolator);
        fadeInStart = ObjectAnimator.ofFloat(recordLayout, "alpha", 0.3F, 1.0F);
        fadeInStart.setDuration(150);

        fadeInStart.setInterpolator(linearInterpolator);
        fadeOutDelayed = ObjectAnimator.ofFloat(recordLayout, "alpha", 1.0F, 0.3F);
        fadeOutDelayed.setDuration(150);
        fadeOutDelayed.setStartDelay(500);
        fadeOutDelayed.addListener(createFadeListener(1));
        fadeOutDelayed.setInterpolator(linearInterpolator);
        fadeInDelayed = ObjectAnimator.ofFloat(recordLayout, "alpha", 0.3F, 1.0F);
        fadeInDelayed.setDuration(150);
        fadeInDelayed.setInterpolator(linearInterpolator);
        animatorSet.play(fadeInStart).after(fadeOutStart);
        animatorSet.play(fadeOutDelayed).after(fadeInStart);
        animatorSet.play(fadeInDelayed).after(fadeOutDelayed);
    }

    /**
     * The flag tells the listener which fade-out it belongs to: 0 for the first, 1 for the delayed
     * one.
     */
    private Animator.AnimatorListener createFadeListener(int flag) {
        return new FlashChatRecordFragment$9(this, flag);
    }

    /**
     * Closes the sticker popup, then toggles the sound popup. The window is built once with the
     * filter index current at that moment, and its callback is replaced on each open. It drops
     * below touchFrame, offset by half the frame's layout width.
     */
    private void toggleSoundPopup() {
        if (stickerPopWindow != null) {
            stickerPopWindow.dismiss();
        }
        if (soundPopWindow != null && soundPopWindow.isShowing()) {
            soundPopWindow.dismiss();
        } else {
            if (soundPopWindow == null) {
                soundPopWindow = new FlashChatSwitchSoundPopWindow(getActivity(), soundFilterIndex);
            }
            soundPopWindow.setSwitchSoundCallBack(new FlashChatRecordFragment$10(this));
            soundPopWindow.showAsDropDown(touchFrame, touchFrame.getLayoutParams().width / 2, 0);

        }
    }

    /**
     * Closes the sound popup, then toggles the sticker popup. Opening logs an event and refuses
     * with a toast when Methods.isSdkAtLeast(18) is false. The window is built once around
     * stickerDataModel, and the callback and the current stickerList are set again on each open.
     */
    private void toggleStickerPopup() {
        if (soundPopWindow != null) {
            soundPopWindow.dismiss();
        }
        if (stickerPopWindow != null && stickerPopWindow.isShowing()) {
            stickerPopWindow.dismiss();
        } else {
            OpLog.forKey("Ge").withAction("Bd").submit();
            if (!Methods.isSdkAtLeast(18)) {
                Methods.showToast("您的设备系统版本低，不能使用贴纸", true);
                return;
            }
            if (stickerPopWindow == null) {
                stickerPopWindow = new FlashChatSwitchStickerPopWindow(getActivity(), stickerDataModel);
            }
            stickerPopWindow.setSwitchStickerCallBack(new FlashChatRecordFragment$11(this));
            stickerPopWindow.setStickerList(stickerList);
            stickerPopWindow.showAsDropDown(touchFrame, touchFrame.getLayoutParams().width / 2, 0);

        }
    }
}
