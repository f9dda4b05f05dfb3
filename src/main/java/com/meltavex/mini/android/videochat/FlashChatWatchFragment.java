/*
 * Plays one flash-chat video, live or recorded, and drives a countdown shown on the state label
 * and on a record view's progress. Settings come from the fragment's arguments in onCreateView or
 * later from setVideoUrl, and the mIsPlay flag lets a URL set before the view exists reach the
 * KSYFCPlayer once it is built. Player events arriving through FCPlayerCallback reconcile the
 * reported duration and start, stop or restart a LiveTimeCounterUtil, whose onTick callbacks
 * update the remaining time. The seek buttons stop the counter and set onTouch, and the
 * buffering-end event restarts it from the new position. The cancel label's text doubles as a mode
 * flag that handleCancel reads.
 */
package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.live.util.LiveTimeCounterUtil$UpdateUi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatMessageItem;
import com.meltavex.mini.android.videochat.player.FCPlayerCallback;
import com.meltavex.mini.android.videochat.player.KSYFCPlayer;
import com.meltavex.mini.android.videochat.recorder.FlashChatGrabRedPacketUtils;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import android.util.TypedValue;

public class FlashChatWatchFragment extends Fragment implements View.OnClickListener, LiveTimeCounterUtil$UpdateUi, FCPlayerCallback {

    private static String TAG = "FlashChatWatchFragment";
    private static final double DISPLAY_STEP_SECONDS = 5.0;
    private static final int SEEK_STEP_MS = 5000;

    private long mPlayVideoDuration = 0;
    private long mTotalPlayVideoDuration = 0;
    /**
     * Milliseconds per counter tick, giving five ticks per second; onTick's divisor of 5.0 and
     * every ticks-to-milliseconds conversion in this class depend on this value being 200.
     */
    private int mCountDownIntervalTime = 200;
    private LiveTimeCounterUtil mTimeCounterUtil;
    private ImageView mFastForwardPlay;
    private ImageView mFastBackWardPlay;
    private TextView mPlayVideoState;
    TextView mZhuboName;

    private KSYFCPlayer mSimplePlayer;
    private String mVideoUrl = "";
    /**
     * Set when setVideoUrl runs before the player exists. onCreateView then keeps the URL and
     * duration already stored instead of rereading them from the arguments, pushes the URL to the
     * new player and clears the flag.
     */
    private boolean mIsPlay = false;
    private boolean liveVideo = false;
    private boolean needToReset = false;
    /**
     * True from a seek-button click until the next buffering-end event, so buffering events during
     * a seek use the player's reported position rather than the one saved before the seek.
     */
    private boolean onTouch = false;

    private SurfaceView mSurfaceView;
    private View contentLayout;
    private ImageView closeImage;
    private int chatType;
    private long toChatId;
    private long videoId = 0L;
    private boolean hasRedPacket = false;
    private TextView cancelText;
    public  boolean isShiftLayout = false;

    private int topPadding = Methods.dpToPx(33);
    private int bottompadding = Methods.dpToPx(83);

    private String mUserName;
    private FlashChatRecord mRecordView;
    /**
     * Position saved at buffering start and consumed, then reset to zero, at buffering end.
     */
    private long mCurrentPosition = 0;
    private View rootView;
    /**
     * Starts as the duration in ticks, and onTick overwrites it with the latest tick.
     * startTimeCounter(0) relies on the tick meaning.
     */
    private long mDurationSeconds;

    View mBuffering;
    ProgressBar mBufferingBar;

    /**
     * Runnable posted by setLoadingVisible; it reads the two buffering views when it runs, not
     * when it is posted, and applies the same visibility to both.
     */
    final class LoadingVisibilityTask implements Runnable {
        private int visibility;

        LoadingVisibilityTask(int visibility) {
            this.visibility = visibility;
        }

        @Override
        public void run() {
            mBuffering.setVisibility(this.visibility);
            mBufferingBar.setVisibility(this.visibility);
        }
    }

    // Shows the name label again after hideDelay()
    class ShowNameHandler extends Handler {
        ShowNameHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    mZhuboName.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public final void setRecordView(FlashChatRecord recordView) {
        this.mRecordView = recordView;
    }

    /**
     * Duration is in seconds. Example: 12 s gives 60 ticks in mDurationSeconds and 12000 ms in
     * both play fields. Any running counter is stopped here and the next one is started only by
     * the play-start event, so the countdown does not run on the old video's timing.
     */
    public final void setVideoUrl(String videoUrl, long duration, boolean isLive, final boolean hasRedPacket, final long videoId, int chatType, final long toChatId) {
        this.liveVideo = isLive;
        this.mVideoUrl = videoUrl;
        new StringBuilder("====setVideoUrl==").append(videoUrl);
        new StringBuilder("====setVideoUrl videoDuration==").append(duration);
        this.setLoadingVisible(0);
        // Before onCreateView the player is null, so the URL is only stored and marked pending;
        // afterwards the player is switched to it directly.
        if (this.mSimplePlayer == null) {
            this.mIsPlay = true;
        } else {
            this.mSimplePlayer.updatePlayUrl(videoUrl, isLive, false);
        }
        this.needToReset = false;
        this.mDurationSeconds = duration * 1000 / this.mCountDownIntervalTime;
        this.mPlayVideoDuration = (duration * 1000);
        this.mTotalPlayVideoDuration = this.mPlayVideoDuration;
        this.hasRedPacket = hasRedPacket;
        this.videoId = videoId;
        this.chatType = chatType;
        this.toChatId = toChatId;
        this.mCurrentPosition = 0;
        if (this.mTimeCounterUtil != null) {
            this.mTimeCounterUtil.stop();
            this.mTimeCounterUtil = null;
        }
        // With no view yet, the label and seek-button setup is left to onCreateView, which applies
        // the same live or recorded branch from liveVideo.
        if (this.mPlayVideoState == null) {
            return;
        }
        // Live streams show a fixed label and hide the seek buttons, since there is no fixed end
        // to count down to.
        if (this.liveVideo) {
            this.mPlayVideoState.setBackgroundResource(R.drawable.access_live);
            this.mPlayVideoState.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.kssdk_live_font_size));
            this.mPlayVideoState.setText("LIVE");
            this.mFastBackWardPlay.setVisibility(View.GONE);
            this.mFastForwardPlay.setVisibility(View.GONE);
            return;
        }
        this.mPlayVideoState.setBackgroundResource(R.drawable.play_status);
        this.mPlayVideoState.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.watch_user_duration));
        this.mPlayVideoState.setText("");
        this.mFastBackWardPlay.setVisibility(View.VISIBLE);
        this.mFastForwardPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick(long tick) {
        if (tick == -1) {
            return;
        }
        this.mDurationSeconds = tick;
        if (this.mRecordView != null) {
            // Passes total minus remaining milliseconds. Example: total 10000 ms and tick 30 give
            // 10000 - 200 × 30 = 4000.
            this.mRecordView.updateProgress((int)(mTotalPlayVideoDuration - (mCountDownIntervalTime * tick)), 0);
        }
        if (this.liveVideo == false) {
            // Five ticks per second, so tick 23 gives ceil(4.6) = 5 seconds on the label.
            this.mPlayVideoState.setText(Methods.formatDuration((long)Math.ceil(tick / 5.0)));
        }
    }

    /**
     * Clears the cancel label's text, which makes handleCancel release resources instead of
     * starting recording. It also posts a margin change from bottompadding to topPadding, the
     * reverse of setCancelVisible(true).
     */
    public final void showRedPacket() {
        final FlashChatChangeMarginUtil flashChatChangeMarginUtil = new FlashChatChangeMarginUtil();
        flashChatChangeMarginUtil.setTargetView(contentLayout, 1);
        flashChatChangeMarginUtil.setMarginRange(bottompadding, topPadding);
        // Posting runs the margin change after the view's current message-queue work rather than
        // inside this call.
        contentLayout.post(flashChatChangeMarginUtil);
        cancelText.setText("");
        this.cancelText.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.choosecancel), null, null, null);
        closeImage.setVisibility(View.VISIBLE);
    }

    private Handler mHandler = new FlashChatWatchFragment.ShowNameHandler();

    /**
     * Hides the name at once and shows it again 5.5 s later. Removing any pending message first
     * makes repeated calls restart that delay instead of queueing several shows.
     */
    public final void hideDelay() {
        mZhuboName.setVisibility(View.INVISIBLE);
        this.mHandler.removeMessages(2);
        this.mHandler.sendEmptyMessageDelayed(2, 5500L);
    }

    public final void pause() {
        // Dereferences the player without a check, so this must only be called after onCreateView
        // has built it.
        if (this.mSimplePlayer.isPlaying()) {
            this.mSimplePlayer.pause();
        }
        if (this.mTimeCounterUtil != null) {
            this.mTimeCounterUtil.stop();
            this.mTimeCounterUtil = null;
        }
    }

    /**
     * Resumes playback, then rebuilds the counter from the last tick recorded by onTick.
     */
    public final void restart() {
        this.mSimplePlayer.start();
        this.startTimeCounter(0);
    }

    /**
     * Pass 0 to derive the run length from the stored tick. Example: last tick 30 gives 30 × 200 =
     * 6000 ms. Pass any other value to use an mPlayVideoDuration the caller has already set, as
     * the buffering-end event does.
     */
    private void startTimeCounter(final int n) {
        if (n == 0) {
            this.mPlayVideoDuration = this.mDurationSeconds * this.mCountDownIntervalTime;
        }
        if (this.mTimeCounterUtil != null) {
            this.mTimeCounterUtil.stop();
            this.mTimeCounterUtil = null;
        }
        this.mTimeCounterUtil = new LiveTimeCounterUtil(this.mPlayVideoDuration, this.mCountDownIntervalTime, this, false);
    }

    /**
     * Accepts a player-reported duration in milliseconds. The first branch fills an unknown total
     * for recorded video. Otherwise the total is replaced only when it differs by more than 1000
     * ms: a stored 12000 stays for 12800 and becomes 14000 for 14000. When the total is still 0,
     * for example on a live stream, any duration over 1000 is taken by the second branch.
     */
    private void updateTotalDuration(long duration) {
        if (this.mTotalPlayVideoDuration == 0L && !this.liveVideo && duration != 0L) {
            this.mTotalPlayVideoDuration = duration;
            this.mPlayVideoDuration = duration;
            if (this.mRecordView != null) {
                this.mRecordView.updateProgress(0, (int)this.mPlayVideoDuration);
            }
        } else if (this.mTotalPlayVideoDuration < duration - 1000L || this.mTotalPlayVideoDuration - 1000L > duration) {
            this.mTotalPlayVideoDuration = duration;
            this.mPlayVideoDuration = duration;
            if (this.mRecordView != null) {
                this.mRecordView.updateProgress(0, (int)this.mPlayVideoDuration);
            }
        }
    }

    @Override
    public final void onPlayerEvent(final int n, Object... array) {
        switch (n) {
            case 0: {
                this.mSimplePlayer.start();
                break;
            }
            case 1: { // CODE_ON_PLAY_START, array[0] is the stream duration
                new StringBuilder("===mPlayVideoDuration===").append(this.mPlayVideoDuration);
                long duration = (Long)array[0];
                new StringBuilder("==CODE_ON_PLAY_START=getDuration===").append(duration);
                // Same reconciliation as updateTotalDuration: fill an unknown total, or replace it
                // when it is more than 1000 ms off.
                if (this.mTotalPlayVideoDuration == 0L && !this.liveVideo && duration != 0L) {
                    this.mTotalPlayVideoDuration = duration;
                    this.mPlayVideoDuration = duration;
                    if (this.mRecordView != null) {
                        this.mRecordView.updateProgress(0, (int)this.mPlayVideoDuration);
                    }
                } else if (this.mTotalPlayVideoDuration < duration - 1000L || this.mTotalPlayVideoDuration - 1000L > duration) {
                    this.mTotalPlayVideoDuration = duration;
                    this.mPlayVideoDuration = duration;
                    if (this.mRecordView != null) {
                        this.mRecordView.updateProgress(0, (int)this.mPlayVideoDuration);
                    }
                }
                // The red packet is shown only in chat type 2 with a packet flagged; otherwise any
                // previous packet view is removed so it does not carry over to this video.
                if (this.redPacketUtils != null && this.chatType == 2 && this.hasRedPacket) {
                    this.redPacketUtils.showRedPacket(this.rootView, 2, this.toChatId, this.videoId);
                } else if (this.redPacketUtils != null) {
                    redPacketUtils.removeRedPacketView();
                }
                if (this.mTimeCounterUtil != null) {
                    this.mTimeCounterUtil.stop();
                    this.mTimeCounterUtil = null;
                }
                // Counts down the whole mPlayVideoDuration, which is the full reconciled length
                // unless a buffering-end event has shortened it since.
                this.mTimeCounterUtil = new LiveTimeCounterUtil(this.mPlayVideoDuration, this.mCountDownIntervalTime, this, false);
                // 8 is View.GONE, hiding the buffering overlay once playback has started.
                this.setLoadingVisible(8);
                break;
            }
            case 2: {
                // Clears the packet view, turns off recording on the record view and stops the
                // counter, so no further ticks reach the UI for this video.
                if (this.redPacketUtils != null) {
                    redPacketUtils.removeRedPacketView();
                }
                if (this.mRecordView != null) {
                    this.mRecordView.setRecordingEnabled(false);
                }
                if (this.mTimeCounterUtil != null) {
                    this.mTimeCounterUtil.stop();
                    this.mTimeCounterUtil = null;
                    break;
                }
                break;
            }
            case 3: { // CODE_ON_BUFFERING_START, array[0] is the current position
                final long current = (Long)array[0];
                // During a seek the pre-seek position is not kept, because buffering end will use
                // the position the player reports after the seek.
                if (!this.onTouch) {
                    this.mCurrentPosition = current;
                }
                new StringBuilder("===CODE_ON_BUFFERING_START  current position===").append(current);
                if (this.mTimeCounterUtil != null) {
                    this.mTimeCounterUtil.stop();
                    this.mTimeCounterUtil = null;
                    break;
                }
                break;
            }
            case 4: { // CODE_ON_BUFFERING_END, array[0] is the current position
                final long position = (Long)array[0];
                new StringBuilder("===CODE_ON_BUFFERING_END=current position==").append(position);
                long resumePosition;
                // Without a seek, resume from the position saved at buffering start; after a seek,
                // use the position reported now.
                if (!this.onTouch) {
                    resumePosition = this.mCurrentPosition;
                }
                else {
                    resumePosition = position;
                }
                // Remaining time is the total minus the resume position. Example: total 12000 and
                // position 4000 leave 8000 ms.
                this.mPlayVideoDuration = this.mTotalPlayVideoDuration - resumePosition;
                this.mCurrentPosition = 0L;
                // Clamped to one interval so the counter gets at least one tick. Example: total
                // 12000 and a seek to 11900 leave 100, which becomes 200.
                if (this.mPlayVideoDuration < this.mCountDownIntervalTime) {
                    this.mPlayVideoDuration = this.mCountDownIntervalTime;
                }
                this.startTimeCounter(1);
                this.onTouch = false;
                break;
            }
            case 5: {
                this.getActivity();
                // Shows a toast only when no network is available; otherwise this event does
                // nothing.
                if (!Methods.isNetworkAvailable()) {
                    Methods.showToast("无网络，请连接后重试", true);
                    break;
                }
                break;
            }
        }
    }

    /**
     * True posts a margin change from topPadding to bottompadding; false sets the bottom margin
     * directly, which requires the content layout's parent to use RelativeLayout params. Both
     * paths set a non-empty cancel label, so handleCancel then starts recording instead of
     * releasing.
     */
    public final void setCancelVisible(final boolean b) {
        if (b) {
            final FlashChatChangeMarginUtil flashChatChangeMarginUtil = new FlashChatChangeMarginUtil();
            flashChatChangeMarginUtil.setTargetView(contentLayout, 1);
            flashChatChangeMarginUtil.setMarginRange(topPadding, bottompadding);
            contentLayout.post(flashChatChangeMarginUtil);
        }
        else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.contentLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, this.bottompadding);
            this.contentLayout.setLayoutParams(layoutParams);

        }
        this.cancelText.setText("取消");
        this.closeImage.setVisibility(View.GONE);
        this.cancelText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void setLoadingVisible(int visible) {
        // Callers pass View.VISIBLE (0) or View.GONE (8).
        RenrenApplication.getApplicationHandler().post(new FlashChatWatchFragment.LoadingVisibilityTask(visible));
    }

    private long lastClickTime;
    private FlashChatGrabRedPacketUtils redPacketUtils;

    /**
     * Debounces with a one-second window measured from the last accepted click, because rejected
     * clicks do not update lastClickTime. Example: clicks at 0, 600 and 1100 ms give false, true,
     * false.
     */
    private boolean isFastClick() {
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime < 1000L) {
            return true;
        }
        this.lastClickTime = currentTimeMillis;
        return false;
    }

    /**
     * Stops the counter, zeroes and stops the record view and removes any packet view; the player
     * itself is left running.
     */
    private void releaseResources() {
        if (this.mTimeCounterUtil != null) {
            this.mTimeCounterUtil.stop();
            this.mTimeCounterUtil = null;
        }
        if (this.mRecordView != null) {
            this.mRecordView.updateProgress(0, 0);
            this.mRecordView.stopRecording();
        }
        if (this.redPacketUtils != null) {
            redPacketUtils.removeRedPacketView();
        }
    }

    /**
     * An empty cancel label, set by showRedPacket, always releases whatever the type. Otherwise
     * type 0 starts recording when a record view is set, type 1 releases, and any other type does
     * nothing.
     */
    public final void handleCancel(int type) {
        if (TextUtils.isEmpty(this.cancelText.getText())) {
            this.releaseResources();
        }
        else {
            if (type == 0 && this.mRecordView != null) {
                this.mRecordView.startRecording();
            }else if(type == 1){
                releaseResources();
            }
        }
    }

    private void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A Session in the arguments takes precedence; only without one is the hosting
            // activity's intent checked for a message item.
            Session session = (Session) bundle.getSerializable("flash_chat_session");
            if (session != null) {
                // Long.parseLong throws NumberFormatException when sid is not a decimal number.
                toChatId = Long.parseLong(session.sid);
                // Sources other than SINGLE or GROUP leave chatType as it was, so the argument
                // fallback below may fill it.
                if (session.source == MessageSource.SINGLE) {
                    chatType = 1;
                } else if (session.source == MessageSource.GROUP) {
                    chatType = 2;
                }
                mUserName = session.name;
            } else {
                FlashChatMessageItem flashChatMessageItem = (FlashChatMessageItem) getActivity().getIntent().
                        getSerializableExtra("flash_chat_message");
                if (flashChatMessageItem != null) {
                    toChatId = flashChatMessageItem.toId;
                    chatType = flashChatMessageItem.sourceType;
                    // For source type 1 the sender's name is used; for type 2 the item's content
                    // is used as the display name.
                    if (flashChatMessageItem.sourceType == 1) {
                        mUserName = flashChatMessageItem.fromName;
                    } else {
                        if (flashChatMessageItem.sourceType == 2) {
                            mUserName = flashChatMessageItem.content;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(mUserName)) {
                mUserName = bundle.getString("userName");
            }
            this.setLoadingVisible(0);
            mVideoUrl = bundle.getString("video_url");
            mPlayVideoDuration = bundle.getInt("video_duration");
            liveVideo = bundle.getBoolean("is_live");
            this.hasRedPacket = bundle.getBoolean("has_red_packet");
            this.videoId = bundle.getLong("video_id");
            // Argument values fill only what the Session or message item left at 0.
            if(chatType == 0){
                chatType = bundle.getInt("video_type");
            }
            if(toChatId == 0){
                toChatId = bundle.getLong("to_id");
            }
            // The duration argument is in seconds. It is copied before scaling, so
            // mDurationSeconds holds seconds here and not ticks, and only then is the value
            // converted to milliseconds.
            mDurationSeconds = mPlayVideoDuration;
            mPlayVideoDuration *= 1000;
            mTotalPlayVideoDuration = mPlayVideoDuration;
            mCurrentPosition = 0;
            needToReset = false;
        }
    }

    private void initView() {
        mSurfaceView = (SurfaceView) rootView.findViewById(R.id.video_surface_view);
        mSurfaceView.setZOrderMediaOverlay(true);
        if (redPacketUtils == null) {
            redPacketUtils = new FlashChatGrabRedPacketUtils(getActivity());
        }
        new StringBuilder("=====initview isLive===").append(this.liveVideo);
        // The player is built with the surface and the current URL and flags; registering this
        // fragment as callback routes its events to onPlayerEvent.
        mSimplePlayer = new KSYFCPlayer(getActivity(), mSurfaceView, mVideoUrl, liveVideo);
        mSimplePlayer.setCallback(this);
        if (this.mIsPlay && !TextUtils.isEmpty(mVideoUrl)) {
            this.mSimplePlayer.updatePlayUrl(mVideoUrl, liveVideo, false);
            mIsPlay = false;
        }
        contentLayout = rootView.findViewById(R.id.content_layout);
        closeImage = (ImageView) rootView.findViewById(R.id.close_image_small);
        cancelText = (TextView) rootView.findViewById(R.id.cancel_text);
        cancelText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.choosecancel), null, null, null);

        mZhuboName = (TextView) rootView.findViewById(R.id.watch_name);
        mZhuboName.setText(mUserName);
        mFastBackWardPlay = (ImageView) rootView.findViewById(R.id.watch_fast_backward_play);
        mFastForwardPlay = (ImageView) rootView.findViewById(R.id.watch_fast_forward_play);
        mPlayVideoState = (TextView) rootView.findViewById(R.id.play_video_state);
        mBufferingBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        mBuffering = rootView.findViewById(R.id.watch_buffering);
        if (this.liveVideo) {
            this.mPlayVideoState.setBackgroundResource(R.drawable.access_live);
            this.mPlayVideoState.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.kssdk_live_font_size));
            this.mPlayVideoState.setText("LIVE");
            this.mFastBackWardPlay.setVisibility(View.GONE);
            this.mFastForwardPlay.setVisibility(View.GONE);
        } else {
            this.mPlayVideoState.setBackgroundResource(R.drawable.play_status);
            this.mPlayVideoState.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.watch_user_duration));
            this.mPlayVideoState.setText("");
            this.mFastBackWardPlay.setVisibility(View.VISIBLE);
            this.mFastForwardPlay.setVisibility(View.VISIBLE);
        }
        // A shifted layout starts with the cancel state applied and the bottom margin set
        // directly.
        if(this.isShiftLayout){
            this.setCancelVisible(false);
        }
        this.cancelText.setOnClickListener(this);
        this.closeImage.setOnClickListener(this);
        this.mFastForwardPlay.setOnClickListener(this);
        this.mFastBackWardPlay.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Parses the same arguments as parseArguments, builds the player and binds the views
        // inline. The loading overlay is posted visible before the buffering views are assigned,
        // so the posted task depends on running after this method returns.
        rootView = inflater.inflate(R.layout.fragment_flashchat_watch, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Session session = (Session) bundle.getSerializable("flash_chat_session");
            if (session != null) {
                toChatId = Long.parseLong(session.sid);
                if (session.source == MessageSource.SINGLE) {
                    chatType = 1;
                } else if (session.source == MessageSource.GROUP) {
                    chatType = 2;
                }
                mUserName = session.name;
            } else {
                FlashChatMessageItem flashChatMessageItem = (FlashChatMessageItem) getActivity().getIntent().
                        getSerializableExtra("flash_chat_message");
                if (flashChatMessageItem != null) {
                    toChatId = flashChatMessageItem.toId;
                    chatType = flashChatMessageItem.sourceType;
                    if (flashChatMessageItem.sourceType == 1) {
                        mUserName = flashChatMessageItem.fromName;
                    } else {
                        if (flashChatMessageItem.sourceType == 2) {
                            mUserName = flashChatMessageItem.content;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(mUserName)) {
                mUserName = bundle.getString("userName");
            }
            this.setLoadingVisible(0);
            // A pending URL from setVideoUrl keeps its own URL, duration, live flag, packet flag
            // and video id instead of the argument values.
            if (!this.mIsPlay) {
                mVideoUrl = bundle.getString("video_url");
                mPlayVideoDuration = bundle.getInt("video_duration");
                liveVideo = bundle.getBoolean("is_live");
                this.hasRedPacket = bundle.getBoolean("has_red_packet");
                this.videoId = bundle.getLong("video_id");
            }
            if(chatType == 0){
                chatType = bundle.getInt("video_type");
            }
            if(toChatId == 0){
                toChatId = bundle.getLong("to_id");
            }
            if (!this.mIsPlay) {
                // Seconds become ticks before the milliseconds conversion. Example: 12 s gives 60
                // ticks, then 12000 ms.
                mDurationSeconds = mPlayVideoDuration * 1000 / mCountDownIntervalTime;
                mPlayVideoDuration *= 1000;
                mTotalPlayVideoDuration = mPlayVideoDuration;
                mCurrentPosition = 0;
            }
            needToReset = false;
        }
        mSurfaceView = (SurfaceView) rootView.findViewById(R.id.video_surface_view);
        mSurfaceView.setZOrderMediaOverlay(true);
        if (redPacketUtils == null) {
            redPacketUtils = new FlashChatGrabRedPacketUtils(getActivity());
        }
        new StringBuilder("=====initview isLive===").append(this.liveVideo);
        mSimplePlayer = new KSYFCPlayer(getActivity(), mSurfaceView, mVideoUrl, liveVideo);
        mSimplePlayer.setCallback(this);
        // setVideoUrl only stored the URL because no player existed then, so it is handed to the
        // new player here and the pending flag is cleared.
        if (this.mIsPlay && !TextUtils.isEmpty(mVideoUrl)) {
            this.mSimplePlayer.updatePlayUrl(mVideoUrl, liveVideo, false);
            mIsPlay = false;
        }
        contentLayout = rootView.findViewById(R.id.content_layout);
        closeImage = (ImageView) rootView.findViewById(R.id.close_image_small);
        cancelText = (TextView) rootView.findViewById(R.id.cancel_text);
        // Starts with the cancel icon in place of text, so the label is empty and handleCancel
        // releases until setCancelVisible sets the text.
        cancelText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.choosecancel), null, null, null);

        mZhuboName = (TextView) rootView.findViewById(R.id.watch_name);
        mZhuboName.setText(mUserName);
        mFastBackWardPlay = (ImageView) rootView.findViewById(R.id.watch_fast_backward_play);
        mFastForwardPlay = (ImageView) rootView.findViewById(R.id.watch_fast_forward_play);
        mPlayVideoState = (TextView) rootView.findViewById(R.id.play_video_state);
        mBufferingBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        mBuffering = rootView.findViewById(R.id.watch_buffering);
        if (this.liveVideo) {
            this.mPlayVideoState.setBackgroundResource(R.drawable.access_live);
            this.mPlayVideoState.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.kssdk_live_font_size));
            this.mPlayVideoState.setText("LIVE");
            this.mFastBackWardPlay.setVisibility(View.GONE);
            this.mFastForwardPlay.setVisibility(View.GONE);
        } else {
            this.mPlayVideoState.setBackgroundResource(R.drawable.play_status);
            this.mPlayVideoState.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.watch_user_duration));
            this.mPlayVideoState.setText("");
            this.mFastBackWardPlay.setVisibility(View.VISIBLE);
            this.mFastForwardPlay.setVisibility(View.VISIBLE);
        }
        if(this.isShiftLayout){
            this.setCancelVisible(false);
        }
        this.cancelText.setOnClickListener(this);
        this.closeImage.setOnClickListener(this);
        this.mFastForwardPlay.setOnClickListener(this);
        this.mFastBackWardPlay.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_text:
                // Type 0: start recording when the label has text, release when it is empty.
                handleCancel(0);
                break;
            case R.id.close_image_small:
                getActivity().finish();
                break;
            case R.id.watch_fast_forward_play:
            case R.id.watch_fast_backward_play:
                // Marks a seek in progress and stops the counter; the next buffering-end event
                // restarts it from the post-seek position and clears the mark.
                this.onTouch = true;
                if (this.mTimeCounterUtil != null) {
                    this.mTimeCounterUtil.stop();
                    this.mTimeCounterUtil = null;
                }
                if (v.getId() == R.id.watch_fast_forward_play) {
                    // Both buttons move by SEEK_STEP_MS, five seconds.
                    this.mSimplePlayer.fastForward(SEEK_STEP_MS);
                    break;
                }
                this.mSimplePlayer.rewind(SEEK_STEP_MS);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the counter before the player so no tick arrives after teardown, and zeroes the
        // record view's progress.
        super.onDestroy();
        if (mTimeCounterUtil != null) {
            mTimeCounterUtil.stop();
            mTimeCounterUtil = null;
        }
        if (mSimplePlayer.isPlaying()) {
            mSimplePlayer.stop();
        }
        if (this.mRecordView != null) {
            this.mRecordView.updateProgress(0, 0);
        }
        // Released whether or not it was playing, so the player must not be used after this point.
        mSimplePlayer.release();
        if (this.redPacketUtils != null) {
            this.redPacketUtils.dismissResultPopup();
            // Dropped after its popup is dismissed; the play-start event checks for null before
            // using it.
            this.redPacketUtils = null;
        }
        this.hasRedPacket = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
