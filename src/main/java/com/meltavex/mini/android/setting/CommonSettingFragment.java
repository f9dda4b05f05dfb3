/*
 * Settings screen fragment whose switches and rows cover display mode, feed, photo, video,
 * stranger chat, night mode, notifications, push, hint and stranger blocking, plus cache size and
 * clearing. Local options go straight to SettingManager. Push and hint changes go to the server
 * through ServiceProvider, and stranger blocking goes through Iq messages; the numbered inner
 * classes take the replies and post UI updates back. onCreate captures directories, builds the
 * push reply handler and registers a receiver; onCreateView finds and binds views; onStart reloads
 * stored values and queries the server. Callbacks share state through package-private fields such
 * as pushSwitch, hintFlag, strangerBlockFlag and cacheSizeText.
 */
package com.meltavex.mini.android.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.loginfree.register.ChangePasswordFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.DexLoadActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.ResponsableNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.GetBlockStranger;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.SetBlockStranger;

import java.io.File;
import java.text.DecimalFormat;

public class CommonSettingFragment extends BaseFragment implements View.OnClickListener, SlipButton$OnChangedListener {
    /**
     * Storage directories read once in onCreate and shared with GetCacheSizeThread and
     * ClearPicDaoAsyncTask. The external ones can be null when external storage is unavailable,
     * and the size thread checks for that.
     */
    File externalCacheDir;
    File cacheDirFile;
    File filesDir;
    File externalFilesDir;
    private static final int enableDelayMillis = 1900;
    private static String nightModeAction = "action_setting_night_mode";
    /**
     * Host activity, taken from getBaseActivity in onCreate. The inner callbacks use it for
     * UI-thread posts, dialogs and strings.
     */
    BaseActivity activity;
    private ViewGroup rootView;
    private LinearLayout dayNightRow;
    private SlipButton dayNightSwitch;
    private LinearLayout feedRow;
    private SlipButton feedSwitch;
    private LinearLayout photoRow;
    private SlipButton photoSwitch;
    private LinearLayout videoRow;
    private SlipButton videoSwitch;
    /**
     * Looked up with the night mode row id, so its clicks reach the night mode case of onClick.
     * setClearEnabled switches its clickability.
     */
    private LinearLayout clearCacheRow;
    /**
     * Clear-cache label. cacheHandler rewrites it with the computed size in parentheses.
     */
    TextView clearCacheText;
    /**
     * Switch inside the night mode row. It mirrors SettingManager.isNightMode and is disabled for
     * 1900 ms after each mode change.
     */
    SlipButton cacheSwitch;
    private TextView titleView;
    private static int stateOnId = R.id.time_line_single_mode_on;
    private static int stateOffId = R.id.time_line_single_mode_off;
    private static int msgCacheSize = R.id.image_square_pic_menu_three;
    private SlipButton notifySwitch;
    private String TAG;
    private SlipButton soundSwitch;
    private SlipButton hintSwitch;
    private LinearLayout subLayout;
    /**
     * Formatted total written by GetCacheSizeThread before it messages cacheHandler, which reads
     * it on the main thread.
     */
    String cacheSizeText;
    /**
     * stopCacheSizeThread clears both this worker and the running flag below. startCacheSizeThread
     * can therefore start a new thread only after a stop.
     */
    private CommonSettingFragment$GetCacheSizeThread cacheSizeThread = null;
    private boolean cacheSizeRunning = false;
    /**
     * Set to true by ClearPicDaoAsyncTask once a clear finishes. Because it is static, it outlives
     * this fragment instance.
     */
    public static boolean cacheCleared;
    /**
     * Night-silent flag. refreshVisibility uses it to show or hide the time range rows and to set
     * vibrateSwitch.
     */
    private boolean nightFlag = true;
    /**
     * Hint setting as last chosen or received. Hint replies may reset it, and refreshVisibility
     * copies it to hintSwitch.
     */
    boolean hintFlag = true;
    /**
     * Tap counter and time of the last title tap. They live in the fragment so they survive the
     * new listener that each createRightView call attaches.
     */
    int secretTapCount = 0;
    long lastTapTime = 0;
    private TextView timeRangeStart;
    private TextView timeRangeEnd;
    private LinearLayout timeRangeLayout;
    SlipButton pushSwitch;
    private LinearLayout notifyRow;
    /**
     * Created lazily with the looper of the thread that first needs it. It posts the delayed
     * re-enable runnables.
     */
    Handler mHandler;
    public static String dayNightAction = "com.meltavex.mini.android.commonsetting.daynightswitch";
    private BroadcastReceiver settingReceiver = new CommonSettingFragment$9(this);
    int errorCode = 0;
    boolean requestFailed = false;
    /**
     * Shared push reply handler created in onCreate, so any push request made after onCreate finds
     * it set.
     */
    private INetResponse pushResponse;
    private Dialog mDialog;
    /**
     * Bound to the main looper so the size thread's message updates clearCacheText on the UI
     * thread.
     */
    Handler cacheHandler = new CommonSettingFragment$16(this, Looper.getMainLooper());
    private SlipButton vibrateSwitch;
    private SlipButton strangerSwitch;
    /**
     * True means strangers are blocked. On the load paths and in onChanged, strangerBlockSwitch
     * shows the inverse, so the switch is on when strangers are not blocked.
     */
    boolean strangerBlockFlag;
    SlipButton strangerBlockSwitch;
    private TextView accountBindText;
    private TextView passwordText;

    /**
     * Formats a clock field as two digits: 0 gives "00", 7 gives "07" and 23 gives "23".
     */
    private static String padTwoDigits(int val) {
        if (val == 0) {
            return "00";
        }
        if (val <= 9) {
            return "0" + val;
        }
        return "" + val;
    }

    /**
     * Switches get their own inner listener classes, while rows and text views send clicks to this
     * fragment's onClick. Every view used here must already be assigned by initViews.
     */
    private void bindListeners() {
        this.dayNightSwitch.setOnChangedListener(new CommonSettingFragment$3(this));
        this.dayNightRow.setOnClickListener(this);
        this.feedSwitch.setOnChangedListener(new CommonSettingFragment$4(this));
        this.feedRow.setOnClickListener(this);
        this.photoSwitch.setOnChangedListener(new CommonSettingFragment$5(this));
        this.photoRow.setOnClickListener(this);
        this.cacheSwitch.setOnChangedListener(new CommonSettingFragment$6(this));
        this.videoSwitch.setOnChangedListener(new CommonSettingFragment$7(this));
        this.strangerSwitch.setOnChangedListener(new CommonSettingFragment$8(this));
        this.clearCacheRow.setOnClickListener(this);
        this.accountBindText.setOnClickListener(this);
        this.passwordText.setOnClickListener(this);
        this.clearCacheText.setOnClickListener(this);
    }

    /**
     * Sets the day/night switch from the stored mode id. Any id other than the on and off ids
     * leaves the switch unchanged.
     */
    private void refreshDayNightSwitch() {
        switch (SettingManager.getInstance().getDayNightMode()) {
            case R.id.time_line_single_mode_off /* 2131298774 */:
                this.dayNightSwitch.setStatus(false);
                return;
            case R.id.time_line_single_mode_on /* 2131298775 */:
                this.dayNightSwitch.setStatus(true);
                return;
            default:
                return;
        }
    }

    /**
     * Flips the stored stranger-chat value rather than the switch's own state, then shows the new
     * value. Switch and store therefore end up equal even if they differed before.
     */
    final void toggleStranger() {
        boolean conversationWithStranger = SettingManager.getInstance().isChatWithStranger();
        this.strangerSwitch.setStatus(conversationWithStranger ? false : true);
        SettingManager.getInstance().setChatWithStranger(conversationWithStranger ? false : true);
    }

    private void refreshFeedSwitch() {
        this.feedSwitch.setStatus(SettingManager.getInstance().isNewsFeedToday());
    }

    private void refreshPhotoSwitch() {
        this.photoSwitch.setStatus(SettingManager.getInstance().isNewsPhotoToday());
    }

    /**
     * Same store-driven flip as toggleStranger, for the feed option; both the switch listener and
     * the row click call it.
     */
    final void toggleFeed() {
        boolean newsFeedToday = SettingManager.getInstance().isNewsFeedToday();
        this.feedSwitch.setStatus(newsFeedToday ? false : true);
        SettingManager.getInstance().setNewsFeedToday(newsFeedToday ? false : true);
    }

    /**
     * Store-driven flip for the photo option, called from its switch and from its row.
     */
    final void togglePhoto() {
        boolean newsPhotoToday = SettingManager.getInstance().isNewsPhotoToday();
        this.photoSwitch.setStatus(newsPhotoToday ? false : true);
        SettingManager.getInstance().setNewsPhotoToday(newsPhotoToday ? false : true);
    }

    private void refreshVideoSwitch() {
        this.videoSwitch.setStatus(SettingManager.getInstance().isVideoEnabled());
    }

    /**
     * Store-driven flip for the video option, called from its switch and from its row.
     */
    final void toggleVideo() {
        boolean isVideo = SettingManager.getInstance().isVideoEnabled();
        this.videoSwitch.setStatus(isVideo ? false : true);
        SettingManager.getInstance().setVideoEnabled(isVideo ? false : true);
    }

    /**
     * Shows the stored night mode on cacheSwitch.
     */
    private void refreshCacheSwitch() {
        boolean isCacheScoreOpen = SettingManager.getInstance().isNightMode();
        if (isCacheScoreOpen) {
            this.cacheSwitch.setStatus(true);
        } else {
            this.cacheSwitch.setStatus(false);
        }
    }

    /**
     * Flips the stored night mode, shows it on cacheSwitch and toggles the activity's mode
     * switcher. CommonSettingFragment$10 re-enables the row and switch 1900 ms after they are
     * disabled here.
     */
    final void toggleNightMode() {
        boolean isCacheScoreOpen = SettingManager.getInstance().isNightMode();
        if (isCacheScoreOpen) {
            SettingManager.getInstance().setNightMode(false);
            this.cacheSwitch.setStatus(false);
        } else {
            SettingManager.getInstance().setNightMode(true);
            this.cacheSwitch.setStatus(true);
        }
        getBaseActivity().getModeSwitcher().toggleMode();
        // Keep the switch disabled while the mode change is applied.
        setClearEnabled(false);
        if (this.mHandler == null) {
            this.mHandler = new Handler();
        }
        this.mHandler.postDelayed(new CommonSettingFragment$10(this), 1900L);
    }

    /**
     * Dismisses any earlier dialog before building a new one, so mDialog holds only the latest
     * dialog, which onStop closes. Confirm starts the clear; the cancel listener's click body is
     * empty.
     */
    private void showClearCacheDialog() {
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
        this.mDialog = new RenrenConceptDialog$Builder(this.activity).setMessage(R.string.clear_cache_warn)
                .setPositiveButton(R.string.btn_clear, new CommonSettingFragment$12(this))
                .setNegativeButton(R.string.cancel, new CommonSettingFragment$11(this)).create();
        this.mDialog.show();
    }

    /**
     * Copies nightFlag and hintFlag into the views. onChanged and onClick call it after each case,
     * so flag changes made there reach the switches.
     */
    final void refreshVisibility() {
        if (this.nightFlag) {
            this.timeRangeLayout.setVisibility(View.VISIBLE);
            this.timeRangeEnd.setVisibility(View.VISIBLE);
        } else {
            this.timeRangeLayout.setVisibility(View.GONE);
            this.timeRangeEnd.setVisibility(View.GONE);
        }
        this.vibrateSwitch.setStatus(this.nightFlag);
        this.hintSwitch.setStatus(this.hintFlag);
    }

    /**
     * Creates the worker once and starts it only when it is neither alive nor marked running. A
     * Thread object cannot be started twice, so a finished worker stays marked until
     * stopCacheSizeThread runs; cacheHandler calls it after showing the size.
     */
    final void startCacheSizeThread() {
        if (this.cacheSizeThread == null) {
            this.cacheSizeThread = new CommonSettingFragment$GetCacheSizeThread(this, (byte) 0);
        }
        if (!this.cacheSizeThread.isAlive() && !this.cacheSizeRunning) {
            this.cacheSizeThread.start();
            this.cacheSizeRunning = true;
        }
    }

    /**
     * Interrupts a live worker, drops it and clears the running mark, so the next
     * startCacheSizeThread builds a fresh thread. onPause also calls it.
     */
    final void stopCacheSizeThread() {
        if (this.cacheSizeThread != null) {
            if (this.cacheSizeThread.isAlive()) {
                this.cacheSizeThread.interrupt();
            }
            this.cacheSizeThread = null;
        }
        this.cacheSizeRunning = false;
    }

    /**
     * Returns the byte size of a path after trimming it. Null, empty or missing paths give 0, a
     * directory gives a recursive total and a file gives its length.
     */
    public static long getPathSize(String path) {
        long size;
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        File tmpCache = new File(path.trim());
        if (tmpCache == null || !tmpCache.exists()) {
            return 0L;
        }
        if (tmpCache.isDirectory()) {
            size = getFileSize(tmpCache);
        } else if (tmpCache.isFile()) {
            size = tmpCache.length();
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * Sums file lengths depth-first. Each recursive call checks its own name, so a directory
     * called addon is skipped at any depth, including the starting one. An unreadable directory
     * counts as 0, and an OutOfMemoryError stops the count and returns the sum so far.
     */
    private static long getFileSize(File file) {
        long size = 0;
        if (file != null) {
            try {
                // The "addon" directory is not counted.
                String path = file.getName();
                if (path.equals("addon")) {
                    return 0L;
                }
                File flist[] = file.listFiles();
                if (flist == null) {
                    return 0L;
                }
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size += getFileSize(flist[i]);
                    } else {
                        size += flist[i].length();
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * True only for the mounted state. A read-only mount sets available but not writable, so it
     * returns false, as does every other state.
     */
    static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        if ("mounted".equals(state)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = true;
        } else if ("mounted_ro".equals(state)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        }
        return mExternalStorageAvailable && mExternalStorageWriteable;
    }

    /**
     * Turns a byte count into text with two decimals, using the default locale's separator. Under
     * 1024 bytes gives "0M", 1536 gives "1.50K", 5242880 gives "5.00M" and 2147483648 gives
     * "2.00G".
     */
    static String formatSize(long size) {
        if (size == 0) {
            return "0M";
        }
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return "0M";
        }
        if (size < 1048576) {
            return df.format(size / 1024.0d) + "K";
        } else if (size < 1073741824) {
            return df.format(size / 1048576.0d) + "M";
        } else {
            return df.format(size / 1.073741824E9d) + "G";
        }
    }

    /** The from value of show() that opens the screen in its own TerminalIAcitvity. */
    public static final int FROM_TERMINAL = 1;

    /**
     * Opens the screen in TerminalIAcitvity when the activity is a DexLoadActivity or from equals
     * FROM_TERMINAL. Otherwise the activity is cast to BaseActivity, so it must be one.
     */
    public static void show(Activity activity, int from) {
        if (!(activity instanceof DexLoadActivity) && from != FROM_TERMINAL) {
            ((BaseActivity) activity).startFragment(CommonSettingFragment.class, null, null);
            return;
        }
        TerminalIAcitvity.startFragment(activity, CommonSettingFragment.class, null);
    }

    /**
     * Sends the get-block Iq. The answer arrives later in
     * CommonSettingFragment$17.setStrangerBlocked, which updates the flag, the switch and the
     * store.
     */
    private void loadBlockStranger() {
        CommonSettingFragment$17 getBlockUtil = new CommonSettingFragment$17(this);
        ResponsableNodeMessage message2 = new ResponsableNodeMessage(GetBlockStranger.buildGetBlockIq(), getBlockUtil);
        message2.send();
    }

    /**
     * Polls through ServiceProvider with CommonSettingFragment$18 as the handler; that handler
     * reads the hint setting from the reply.
     */
    private void loadAccountState() {
        ServiceProvider.pollPushMessages(new CommonSettingFragment$18(this));
    }

    private void hideSubLayout() {
        this.subLayout.setVisibility(View.GONE);
    }

    private void showSubLayout() {
        this.subLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the general views in rootView, so onCreateView must inflate first. cacheSwitch and
     * clearCacheRow are the night mode switch and row, and the stranger-chat switch starts from
     * the stored value.
     */
    private void initViews() {
        this.dayNightSwitch = (SlipButton) this.rootView.findViewById(R.id.common_setting_fragment_day_night_switch);
        this.dayNightRow = (LinearLayout) this.rootView.findViewById(R.id.common_setting_fragment_day_night_row);
        this.strangerSwitch = (SlipButton) this.rootView.findViewById(R.id.common_setting_fragment_stranger_chat_switch);
        this.rootView.findViewById(R.id.common_setting_fragment_stranger_chat_row).setOnClickListener(this);
        this.strangerSwitch.setStatus(SettingManager.getInstance().isChatWithStranger());
        this.feedSwitch = (SlipButton) this.rootView.findViewById(R.id.common_setting_fragment_feed_switch);
        this.feedRow = (LinearLayout) this.rootView.findViewById(R.id.common_setting_fragment_feed_row);
        this.photoSwitch = (SlipButton) this.rootView.findViewById(R.id.common_setting_fragment_photo_switch);
        this.photoRow = (LinearLayout) this.rootView.findViewById(R.id.common_setting_fragment_photo_row);
        this.videoSwitch = (SlipButton) this.rootView.findViewById(R.id.common_setting_fragment_video_switch);
        this.rootView.findViewById(R.id.common_setting_fragment_video_row).setOnClickListener(this);
        this.cacheSwitch = (SlipButton) this.rootView.findViewById(R.id.common_setting_fragment_night_mode_switch);
        this.clearCacheRow = (LinearLayout) this.rootView.findViewById(R.id.common_setting_fragment_night_mode_row);
        this.accountBindText = (TextView) this.rootView.findViewById(R.id.common_setting_fragment_account_bind_text);
        this.passwordText = (TextView) this.rootView.findViewById(R.id.common_setting_fragment_change_password_text);
        this.clearCacheText = (TextView) this.rootView.findViewById(R.id.common_setting_fragment_clear_cache_text);
    }

    /**
     * Looks up the notification views in the given group. Their switches report to onChanged and
     * their rows to onClick. The push switch starts from the stored push value; onStart sets the
     * other switches later.
     */
    private void initNotifyViews(ViewGroup group) {
        this.pushSwitch = (SlipButton) group.findViewById(R.id.common_setting_fragment_push_switch);
        this.pushSwitch.setStatus(SettingManager.getInstance().isPushEnabled());
        this.notifySwitch = (SlipButton) group.findViewById(R.id.common_setting_fragment_notify_switch);
        this.soundSwitch = (SlipButton) group.findViewById(2131297019);
        this.vibrateSwitch = (SlipButton) group.findViewById(R.id.common_setting_fragment_vibrate_switch);
        this.hintSwitch = (SlipButton) group.findViewById(R.id.common_setting_fragment_hint_switch);
        this.timeRangeLayout = (LinearLayout) group.findViewById(R.id.common_setting_fragment_time_row);
        this.timeRangeStart = (TextView) group.findViewById(2131302142);
        this.timeRangeEnd = (TextView) group.findViewById(2131302143);
        this.subLayout = (LinearLayout) group.findViewById(2131300036);
        this.strangerBlockSwitch = (SlipButton) group.findViewById(R.id.common_setting_fragment_stranger_block_switch);
        group.findViewById(R.id.common_setting_fragment_push_row).setOnClickListener(this);
        group.findViewById(R.id.common_setting_fragment_notify_row).setOnClickListener(this);
        this.notifyRow = (LinearLayout) group.findViewById(R.id.common_setting_fragment_vibrate_row);
        this.notifyRow.setOnClickListener(this);
        group.findViewById(R.id.common_setting_fragment_hint_row).setOnClickListener(this);
        group.findViewById(R.id.common_setting_fragment_sound_row).setOnClickListener(this);
        group.findViewById(R.id.common_setting_fragment_stranger_block_row).setOnClickListener(this);
        this.pushSwitch.setOnChangedListener(this);
        this.notifySwitch.setOnChangedListener(this);
        this.soundSwitch.setOnChangedListener(this);
        this.vibrateSwitch.setOnChangedListener(this);
        this.hintSwitch.setOnChangedListener(this);
        this.timeRangeLayout.setOnClickListener(this);
        this.strangerBlockSwitch.setOnChangedListener(this);
    }

    /**
     * Dispatches a switch change by view id. Afterwards refreshVisibility resets vibrateSwitch and
     * hintSwitch from nightFlag and hintFlag.
     */
    @Override
    public final void onChanged(View v, boolean checkState) {
        boolean z = false;
        switch (v.getId()) {
            // This is the id that soundSwitch was looked up with; the sound choice is saved
            // directly.
            case 2131297019:
                SettingManager.getInstance().setSoundOn(checkState);
                break;
            // Sends the new push state. The switch keeps that state until pushResponse either
            // saves it or turns it back.
            case R.id.common_setting_fragment_push_switch /* 2131301725 */:
                ServiceProvider.requestPushSet(false, checkState ? 1 : 0, 5, this.pushResponse);
                break;
            case R.id.common_setting_fragment_notify_switch /* 2131297021 */:
                setNotifyEnabled(checkState);
                break;
            case R.id.common_setting_fragment_vibrate_switch /* 2131301833 */:
                this.nightFlag = checkState;
                SettingManager.getInstance().setNightSilent(this.nightFlag);
                break;
            // The switch shows not-blocked as on, so the blocked value sent is the negation of
            // checkState.
            case R.id.common_setting_fragment_stranger_block_switch /* 2131301834 */:
                if (!checkState) {
                    z = true;
                }
                this.strangerBlockFlag = z;
                setStrangerBlock(this.strangerBlockFlag);
                break;
            // The flag changes at once. CommonSettingFragment$13 and its UI step can later set it
            // back.
            case R.id.common_setting_fragment_hint_switch /* 2131301837 */:
                this.hintFlag = checkState;
                refreshVisibility();
                sendHintRequest(this.hintFlag);
                break;
        }
        refreshVisibility();
    }

    /**
     * Sets both the clickability of clearCacheRow, which is the night mode row, and the enabled
     * state of cacheSwitch. Callers disable them around a mode change and re-enable them after
     * 1900 ms.
     */
    final void setClearEnabled(boolean enabled) {
        this.clearCacheRow.setClickable(enabled);
        this.cacheSwitch.setEnabled(enabled);
    }

    /**
     * Sends 1 for enabled and 0 otherwise. The reply handler receives the requested value so it
     * can save it or undo the switch.
     */
    private void sendHintRequest(boolean enabled) {
        int i = 0;
        INetResponse hintResponse = new CommonSettingFragment$13(this, enabled);
        if (enabled) {
            i = 1;
        }
        ServiceProvider.requestPushSetting(hintResponse, i);
    }

    /**
     * Sends the set-block Iq with 1 for blocked and 0 otherwise. CommonSettingFragment$15 watches
     * the message status, and CommonSettingFragment$14 handles the reply.
     */
    private void setStrangerBlock(boolean blocked) {
        CommonSettingFragment$14 blockStranger = new CommonSettingFragment$14(this, blocked);
        new CommonSettingFragment$15(this, SetBlockStranger.buildSetBlockIq(blocked ? 1 : 0), blockStranger).send();
    }

    /**
     * Repeats onStart's steps: it reloads stored flags and the night-silent time range into the
     * views, then starts the hint and stranger-block queries. Example: start 22 h 0 min and end 7
     * h 30 min give "22:00 - 07:30".
     */
    private void refreshSettings() {
        this.nightFlag = SettingManager.getInstance().isNightSilent();
        this.hintFlag = SettingManager.getInstance().isHintEnabled();
        this.strangerBlockFlag = SettingManager.getInstance().isBlockStranger();
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(padTwoDigits(SettingManager.getInstance().getNightStartHour())).append(":").append(padTwoDigits(SettingManager.getInstance().getNightStartMinute())).append(" - ").append(padTwoDigits(SettingManager.getInstance().getNightEndHour())).append(":").append(padTwoDigits(SettingManager.getInstance().getNightEndMinute()));
        this.timeRangeStart.setText(timeBuilder.toString());
        this.timeRangeEnd.setText(((Object) timeBuilder) + getBaseActivity().getResources().getString(R.string.time_line_single_mode_time_range_end_text));
        this.strangerBlockSwitch.setStatus(!this.strangerBlockFlag);
        boolean isNotifyEnabled = SettingManager.getInstance().isNotificationOn();
        this.notifySwitch.setStatus(isNotifyEnabled);
        this.soundSwitch.setStatus(SettingManager.getInstance().isSoundOn());
        if (isNotifyEnabled) {
            showSubLayout();
        } else {
            hideSubLayout();
        }
        refreshVisibility();
        loadAccountState();
        loadBlockStranger();
    }

    /**
     * Saves the notification choice. Turning it off also turns sound off, in both the view and the
     * store, and logs a settings statistic. The sub layout is shown only while notifications are
     * on.
     */
    private void setNotifyEnabled(boolean enabled) {
        SettingManager.getInstance().setNotificationOn(enabled);
        if (!enabled) {
            this.soundSwitch.setStatus(enabled);
            SettingManager.getInstance().setSoundOn(enabled);
        }
        if (!enabled) {
            StatisticsLog.SETTINGS.log().setExtra1("2").commit();
        }
        if (enabled) {
            showSubLayout();
        } else {
            hideSubLayout();
        }
    }

    /**
     * Inflates without a parent, then finds views before binding listeners, because bindListeners
     * dereferences the fields that initViews fills. The switch states here come from
     * SettingManager; the flags and notification rows are filled later in onStart.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup aViewGroup, Bundle savedInstanceState) {
        this.rootView = (ViewGroup) inflater.inflate(R.layout.common_setting_fragment, (ViewGroup) null, false);
        initViews();
        bindListeners();
        initNotifyViews(this.rootView);
        refreshDayNightSwitch();
        if (SettingManager.getInstance().isNightMode()) {
            this.cacheSwitch.setStatus(true);
        } else {
            this.cacheSwitch.setStatus(false);
        }
        refreshFeedSwitch();
        refreshPhotoSwitch();
        refreshVideoSwitch();
        return this.rootView;
    }

    /**
     * Saves the given mode id and shows it on the day/night switch. Any other id is ignored and
     * nothing is stored.
     */
    final void applyDayNightMode(final int id) {
        switch (id) {
            case R.id.time_line_single_mode_off /* 2131298774 */:
                SettingManager.getInstance().setDayNightMode(R.id.time_line_single_mode_off);
                this.dayNightSwitch.setStatus(false);
                return;
            case R.id.time_line_single_mode_on /* 2131298775 */:
                SettingManager.getInstance().setDayNightMode(R.id.time_line_single_mode_on);
                this.dayNightSwitch.setStatus(true);
                return;
            default:
                return;
        }
    }

    /**
     * Starts the cache size count once the fragment's animation begins.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        startCacheSizeThread();
    }

    /**
     * Captures the directories and the activity, and creates pushResponse before any push request
     * can use it. It also registers the day/night receiver, which onDestroy unregisters.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.externalCacheDir = RenrenApplication.getContext().getExternalCacheDir();
        this.cacheDirFile = RenrenApplication.getContext().getCacheDir();
        this.filesDir = RenrenApplication.getContext().getFilesDir();
        this.externalFilesDir = RenrenApplication.getContext().getExternalFilesDir(null);
        this.activity = getBaseActivity();
        this.pushResponse = new CommonSettingFragment$1(this);
        IntentFilter settingFilter = new IntentFilter(dayNightAction);
        this.activity.registerReceiver(this.settingReceiver, settingFilter);
    }

    /**
     * Reuses a single title view across calls but attaches a new tap listener each time. The tap
     * count lives in the fragment, so it carries on across calls.
     */
    @Override
    public final View createRightView(Context context, ViewGroup container) {
        if (this.titleView == null) {
            this.titleView = TitleBarUtils.createEllipsizedTextView(context);
        }
        this.titleView.setText(getBaseActivity().getResources().getString(R.string.cancellation_about));
        this.titleView.setOnClickListener(new CommonSettingFragment$2(this));
        return this.titleView;
    }

    @Override
    public final String getTitle() {
        return getBaseActivity().getResources().getString(R.string.cancellation_about);
    }

    /**
     * Unregisters the receiver registered in onCreate.
     */
    @Override
    public final void onDestroy() {
        this.activity.unregisterReceiver(this.settingReceiver);
        super.onDestroy();
    }

    /**
     * Stops the size worker when the screen pauses; a later startCacheSizeThread creates a new
     * one.
     */
    @Override
    public final void onPause() {
        stopCacheSizeThread();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Reloads the flags from SettingManager, formats the night-silent range and shows stranger
     * blocking inverted on its switch. It then sets the notification and sound switches and
     * queries the server for the hint and stranger-block values. The views must already exist from
     * onCreateView.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.nightFlag = SettingManager.getInstance().isNightSilent();
        this.hintFlag = SettingManager.getInstance().isHintEnabled();
        this.strangerBlockFlag = SettingManager.getInstance().isBlockStranger();
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(padTwoDigits(SettingManager.getInstance().getNightStartHour())).append(":").append(padTwoDigits(SettingManager.getInstance().getNightStartMinute())).append(" - ").append(padTwoDigits(SettingManager.getInstance().getNightEndHour())).append(":").append(padTwoDigits(SettingManager.getInstance().getNightEndMinute()));
        this.timeRangeStart.setText(timeBuilder.toString());
        this.timeRangeEnd.setText(((Object) timeBuilder) + getBaseActivity().getResources().getString(R.string.time_line_single_mode_time_range_end_text));
        this.strangerBlockSwitch.setStatus(!this.strangerBlockFlag);
        boolean isNotifyEnabled = SettingManager.getInstance().isNotificationOn();
        this.notifySwitch.setStatus(isNotifyEnabled);
        this.soundSwitch.setStatus(SettingManager.getInstance().isSoundOn());
        if (isNotifyEnabled) {
            showSubLayout();
        } else {
            hideSubLayout();
        }
        refreshVisibility();
        loadAccountState();
        loadBlockStranger();
    }

    /**
     * Dismisses the clear-cache dialog if one was shown, so it does not stay open after the screen
     * stops.
     */
    @Override
    public final void onStop() {
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Dispatches row and text clicks by view id. Rows flip their switch and apply the change, and
     * refreshVisibility runs after every case.
     */
    @Override
    public void onClick(View v) {
        boolean z = false;
        switch (v.getId()) {
            case R.id.common_setting_fragment_account_bind_text /* 2131302373 */:
                // The bind page opens only for a positive user id.
                if (Variables.user_id > 0) {
                    String url = "https://account.example/redirect/3g/bindmobile?id=" + Variables.user_id;
                    InnerWebViewFragment.show(this.activity, url);
                }
                break;
            case R.id.common_setting_fragment_change_password_text /* 2131302404 */:
                ChangePasswordFragment.launch(this.activity, false);
                break;
            case R.id.common_setting_fragment_clear_cache_text /* 2131302377 */:
                showClearCacheDialog();
                break;
            case R.id.common_setting_fragment_day_night_row /* 2131299623 */:
                // Picks the mode opposite to the switch's current state.
                applyDayNightMode(this.dayNightSwitch.isOpen() ? R.id.time_line_single_mode_off : R.id.time_line_single_mode_on);
                break;
            case R.id.common_setting_fragment_feed_row /* 2131299625 */:
                toggleFeed();
                break;
            case R.id.common_setting_fragment_night_mode_row /* 2131299627 */:
                toggleNightMode();
                break;
            case R.id.common_setting_fragment_photo_row /* 2131299637 */:
                togglePhoto();
                break;
            case R.id.common_setting_fragment_video_row /* 2131299638 */:
                toggleVideo();
                break;
            case R.id.common_setting_fragment_stranger_chat_row /* 2131300488 */:
                toggleStranger();
                break;
            case R.id.common_setting_fragment_push_row /* 2131301724 */:
                // Flips the switch first, then sends the new state. pushResponse later saves it or
                // turns the switch back.
                boolean pushFlag = this.pushSwitch.isOpen();
                this.pushSwitch.setStatus(pushFlag ? false : true);
                if (!pushFlag) {
                    z = true;
                }
                ServiceProvider.requestPushSet(false, z ? 1 : 0, 5, this.pushResponse);
                break;
            case R.id.common_setting_fragment_stranger_block_row /* 2131296993 */:
                // The old switch state becomes the new blocked value. For example, a switch that
                // was on (not blocked) turns off and sends blocked.
                boolean blockFlag = this.strangerBlockSwitch.isOpen();
                this.strangerBlockSwitch.setStatus(blockFlag ? false : true);
                this.strangerBlockFlag = blockFlag;
                setStrangerBlock(this.strangerBlockFlag);
                break;
            case R.id.common_setting_fragment_vibrate_row /* 2131297014 */:
                // Only the flag and the store change here; refreshVisibility below moves
                // vibrateSwitch.
                this.nightFlag = !this.nightFlag;
                SettingManager.getInstance().setNightSilent(this.nightFlag);
                break;
            case R.id.common_setting_fragment_notify_row /* 2131297022 */:
                boolean isOpen = this.notifySwitch.isOpen();
                this.notifySwitch.setStatus(isOpen ? false : true);
                setNotifyEnabled(this.notifySwitch.isOpen());
                break;
            case R.id.common_setting_fragment_sound_row /* 2131297020 */:
                boolean isOpen2 = this.soundSwitch.isOpen();
                this.soundSwitch.setStatus(isOpen2 ? false : true);
                SettingManager.getInstance().setSoundOn(isOpen2 ? false : true);
                break;
            case R.id.common_setting_fragment_hint_row /* 2131297024 */:
                // Works like the hint switch: the flag flips before the request, and the reply may
                // set it back.
                this.hintFlag = !this.hintFlag;
                sendHintRequest(this.hintFlag);
                break;
            case R.id.common_setting_fragment_time_row /* 2131302239 */:
                this.activity.startFragment(NewsTimePickerFragment.class, null, null);
                break;
        }
        refreshVisibility();
    }
}
