/*
 * Settings screen that keeps a set of boolean fields and SlipButton switches in step with
 * SettingManager and with two server-side settings. A change arrives through onClick (row taps) or
 * onChanged (switch slides), updates a field or a switch, and then persists it or sends a request.
 * Each path ends in refreshSwitches, which redraws the field-backed switches. onCreate prepares
 * the notify response handler, onCreateView binds the views, and onStart calls loadPreferences,
 * which fills the fields and views and then queries the server for push and block-stranger state.
 * The numbered helper classes answer those requests, write the package-private fields, and hop to
 * the UI thread before touching views.
 */
package com.meltavex.mini.android.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.DexLoadActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.ResponsableNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.GetBlockStranger;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.SetBlockStranger;

public class NewsSettingFragment extends BaseFragment implements View.OnClickListener, SlipButton$OnChangedListener {

    /**
     * Answers the notify-switch request. It is created once in onCreate and passed to every
     * requestPushSet call, so it exists before the first tap.
     */
    private INetResponse settingResponse;

    // 打开还是关闭通知的开关
    SlipButton notifySwitch;
    // 打开还是关闭消息提示的开关
    private SlipButton messageSwitch;
    // 打开还是关闭声音的开关
    private SlipButton soundSwitch;
    /**
     * Shows quietHoursEnabled in refreshSwitches, and its slide events set that field in
     * onChanged.
     */
    private SlipButton vibrateSwitch;
    // 打开还是关闭屏幕点亮的开关
    private SlipButton lightSwitch;
    // 打开还是关闭铃声的开关
    private SlipButton ringSwitch;
    // 打开还是关闭推送的开关
    private SlipButton pushSwitch;
    // 区分是否为静默模式的行
    private LinearLayout timeRangeRow;
    /**
     * Shows incognitoEnabled; refreshSwitches sets it from the field after each change.
     */
    private SlipButton incognitoSwitch;
    // 打开还是关闭明示消息内容的开关
    private SlipButton previewContentSwitch;
    // 打开还是关闭屏蔽陌生人的开关
    SlipButton blockStrangerSwitch;
    /**
     * Row with id setting_notify_vibrate_layout; a tap reaches the onClick case that flips
     * quietHoursEnabled.
     */
    private LinearLayout soundRow;
    /**
     * Row with id setting_notify_light_layout. Taps flip notifyLightEnabled, and refreshSwitches
     * swaps its background according to quietHoursEnabled.
     */
    private LinearLayout vibrateRow;
    // 时间设置的起始时间到结束时间容器
    private LinearLayout timeRangeContainer;
    /**
     * Shows the range text built in loadPreferences, for example "08:05 - 22:30".
     */
    private TextView timeRangeStartText;
    /**
     * Shows the same range plus the setting_notify_end_time suffix, and is shown or hidden
     * together with quietHoursEnabled.
     */
    private TextView timeRangeText;

    /**
     * Set in onCreate from getBaseActivity. The callbacks use it to reach the UI thread and to
     * read strings.
     */
    BaseActivity hostActivity;
    /**
     * Shared with the block-stranger callbacks. In onClick, onChanged, loadPreferences and
     * NewsSettingFragment$4$1$1, an open switch means this field is false.
     */
    boolean blockStrangersEnabled;
    /**
     * These defaults hold only until onStart, where loadPreferences replaces each of them with the
     * SettingManager value.
     */
    private boolean quietHoursEnabled = true;
    private boolean notifyLightEnabled = true;
    private boolean notifyRingEnabled = true;
    /**
     * Changed locally by onClick and onChanged before a request is sent, and overwritten from
     * server replies by NewsSettingFragment$2 and NewsSettingFragment$3$1.
     */
    boolean pushEnabled = true;
    private boolean previewContentEnabled;
    private boolean incognitoEnabled;
    /**
     * Set by NewsSettingFragment$3: true only after an accepted reply with a nonzero result.
     * NewsSettingFragment$3$1 reverts pushEnabled only while this is false.
     */
    boolean pushSyncBusy;
    /**
     * Filled from error_code on a rejected push reply. The values -99 and -97 make
     * NewsSettingFragment$3$1 show the network-error toast instead of the generic one. It is 0
     * until the first stored error.
     */
    int errorCode;
    /**
     * Static, so all instances share it, and only launch sets it. Incognito toggles send it a
     * message when it is non-null.
     */
    private static Handler mHandler;

    /**
     * Stores the handler first. It then opens this fragment through TerminalIAcitvity when the
     * caller is a DexLoadActivity or flags equals BaseCommentFragment.TAB_COMMENT. Otherwise it
     * uses the caller's own startFragment, which needs the caller to be a BaseActivity.
     */
    private static void launch(Activity activity, int flags, Handler messageHandler) {
        mHandler = messageHandler;

        if (activity instanceof DexLoadActivity || flags == BaseCommentFragment.TAB_COMMENT) {
            TerminalIAcitvity.startFragment(activity, NewsSettingFragment.class, null);
        } else {
            ((com.meltavex.mini.android.ui.base.BaseActivity) activity).startFragment(NewsSettingFragment.class, null, null);
        }
    }

    /**
     * Formats a clock field as two digits: 0 gives "00", 7 gives "07" and 15 gives "15".
     */
    private static String padTwoDigits(int number) {
        if (number == 0) {
            return "00";
        }
        return (number <= 9) ? ("0" + number) : ("" + number);
    }

    /**
     * Copies the six field-backed flags into their switches and applies the quietHoursEnabled
     * layout. notifySwitch, messageSwitch, soundSwitch and blockStrangerSwitch are not touched
     * here, so their state is set directly wherever they change. It needs the views from
     * onCreateView.
     */
    final void refreshSwitches() {
        int visibility;
        // Example: with quietHoursEnabled false, vibrateRow gets the gala_register_enter
        // background and both timeRangeRow and timeRangeText become GONE. With true, it gets the
        // bottom-corner background and they become VISIBLE.
        if (quietHoursEnabled) {
            vibrateRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_item_corner_bottem_bg));
            visibility = View.VISIBLE;
        } else {
            vibrateRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gala_register_enter));
            visibility = View.GONE;
        }
        timeRangeRow.setVisibility(visibility);
        timeRangeText.setVisibility(visibility);

        vibrateSwitch.setStatus(quietHoursEnabled);
        lightSwitch.setStatus(notifyLightEnabled);
        ringSwitch.setStatus(notifyRingEnabled);
        pushSwitch.setStatus(pushEnabled);
        previewContentSwitch.setStatus(previewContentEnabled);
        incognitoSwitch.setStatus(incognitoEnabled);
    }

    /**
     * Sends the get-block IQ. The reply reaches NewsSettingFragment$4.setStrangerBlocked, which
     * stores the flag and updates the switch.
     */
    private void requestBlockedStrangers() {
        NewsSettingFragment$4 getBlockStranger = new NewsSettingFragment$4(this);
        new ResponsableNodeMessage<>(GetBlockStranger.buildGetBlockIq(), getBlockStranger).send();
    }

    /**
     * Polls the push state with a NewsSettingFragment$2 callback, the same call loadPreferences
     * makes on each start.
     */
    private void requestPushSetting() {
        ServiceProvider.pollPushMessages(new NewsSettingFragment$2(this));
    }

    /**
     * The time-range container follows the new-message setting, not quietHoursEnabled;
     * updateNotifyEnabled and loadPreferences call these two helpers.
     */
    private void hideTimeRange() {
        timeRangeContainer.setVisibility(View.GONE);
    }

    private void showTimeRange() {
        timeRangeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the same views and registers the same listeners as onCreateView, under the given
     * root. Only notifySwitch gets its value here.
     */
    private void bindViews(ViewGroup view) {
        notifySwitch = (SlipButton) view.findViewById(R.id.notify_open_button);
        notifySwitch.setStatus(SettingManager.getInstance().isNotifyOpen());
        messageSwitch = (SlipButton) view.findViewById(R.id.setting_notify_newmessage_checkbox);
        soundSwitch = (SlipButton) view.findViewById(R.id.setting_notify_sound_new_message_checkbox);
        vibrateSwitch = (SlipButton) view.findViewById(R.id.setting_notify_vibrate_checkbox);
        lightSwitch = (SlipButton) view.findViewById(R.id.setting_notify_light_checkbox);
        ringSwitch = (SlipButton) view.findViewById(R.id.setting_notify_ring_checkbox);
        pushSwitch = (SlipButton) view.findViewById(R.id.setting_notify_push_checkbox);

        timeRangeContainer = (LinearLayout) view.findViewById(R.id.setting_time_range_container);
        timeRangeRow = (LinearLayout) view.findViewById(R.id.setting_notify_time_range_layout);
        timeRangeStartText = (TextView) view.findViewById(R.id.textview_start_time);
        timeRangeText = (TextView) view.findViewById(R.id.textview_end_time);

        blockStrangerSwitch = (SlipButton) view.findViewById(R.id.setting_block_stranger_checkbox);
        previewContentSwitch = (SlipButton) view.findViewById(R.id.setting_preview_content_checkbox);
        incognitoSwitch = (SlipButton) view.findViewById(R.id.setting_incognito_checkbox);

        view.findViewById(R.id.notify_open).setOnClickListener(this);
        view.findViewById(R.id.setting_notify_newmessage_text).setOnClickListener(this);
        soundRow = (LinearLayout) view.findViewById(R.id.setting_notify_vibrate_layout);
        soundRow.setOnClickListener(this);
        vibrateRow = (LinearLayout) view.findViewById(R.id.setting_notify_light_layout);
        vibrateRow.setOnClickListener(this);
        view.findViewById(R.id.setting_notify_ring_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_notify_push_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_notify_sound_new_message_layout).setOnClickListener(this);

        view.findViewById(R.id.setting_block_stranger_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_preview_content_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_incognito_mode_text).setOnClickListener(this);

        notifySwitch.setOnChangedListener(this);
        messageSwitch.setOnChangedListener(this);
        soundSwitch.setOnChangedListener(this);
        vibrateSwitch.setOnChangedListener(this);
        lightSwitch.setOnChangedListener(this);
        ringSwitch.setOnChangedListener(this);
        pushSwitch.setOnChangedListener(this);
        timeRangeRow.setOnClickListener(this);
        blockStrangerSwitch.setOnChangedListener(this);
        previewContentSwitch.setOnChangedListener(this);
        incognitoSwitch.setOnChangedListener(this);
    }

    /**
     * Sends 1 for on and 0 for off. NewsSettingFragment$3 keeps the requested value, so a rejected
     * or zero-result reply can set pushEnabled to its opposite.
     */
    private void updatePushSetting(boolean enabled) {
        ServiceProvider.requestPushSetting(new NewsSettingFragment$3(this, enabled), enabled ? 1 : 0);
    }

    /**
     * Builds the set-block IQ with 1 or 0 and sends it wrapped in NewsSettingFragment$6, which
     * watches the send status. The reply goes to NewsSettingFragment$5, which persists the flag
     * only on success.
     */
    private void updateBlockStrangers(boolean enabled) {
        NewsSettingFragment$5 setBlockStranger = new NewsSettingFragment$5(this, enabled);
        new NewsSettingFragment$6(this, SetBlockStranger.buildSetBlockIq(enabled ? 1 : 0), setBlockStranger).send();
    }

    /**
     * Persists the new-message flag. Turning it off also switches the sound switch and the stored
     * sound flag off, and logs a settings event. Turning it on does not restore sound. The
     * time-range container is visible exactly when the flag is on.
     */
    private void updateNotifyEnabled(boolean enabled) {
        SettingManager.getInstance().setMessageNotifyEnabled(enabled);
        if (!enabled) {
            soundSwitch.setStatus(enabled);
            SettingManager.getInstance().setSoundEnabled(enabled);
        }

        // 添加关闭消息推送到新统计。
        if (!enabled) {
            StatisticsLog.SETTINGS.log().setExtra1("2").commit();
        }

        if (enabled) {
            showTimeRange();
        } else {
            hideTimeRange();
        }
    }

    /**
     * Runs on each onStart. It reads every stored flag into its field, fills the range texts, sets
     * the switches refreshSwitches leaves alone, and redraws the rest. Only then does it start the
     * push and block-stranger requests, whose replies may later overwrite pushEnabled and
     * blockStrangersEnabled.
     */
    private void loadPreferences() {
        quietHoursEnabled = SettingManager.getInstance().isQuietHoursEnabled();
        notifyLightEnabled = SettingManager.getInstance().isNotifyLightEnabled();
        notifyRingEnabled = SettingManager.getInstance().isNotifyRingEnabled();
        pushEnabled = SettingManager.getInstance().isPushEnabled();
        blockStrangersEnabled = SettingManager.getInstance().isBlockStrangersEnabled();
        previewContentEnabled = SettingManager.getInstance().isPreviewContentEnabled();
        incognitoEnabled = SettingManager.getInstance().isIncognitoEnabled();

        // Example: a start of 8:05 and an end of 22:30 give "08:05 - 22:30".
        String timeRange = padTwoDigits(SettingManager.getInstance().getTimeRangeStartHour()) + ":" +
                padTwoDigits(SettingManager.getInstance().getTimeRangeStartMinute()) + " - " +
                padTwoDigits(SettingManager.getInstance().getTimeRangeEndHour()) + ":" +
                padTwoDigits(SettingManager.getInstance().getTimeRangeEndMinute());

        timeRangeStartText.setText(timeRange);
        timeRangeText.setText(timeRange + getBaseActivity().getResources().getString(R.string.setting_notify_end_time));

        // Negated to keep the rule that an open switch means blockStrangersEnabled is false.
        blockStrangerSwitch.setStatus(!blockStrangersEnabled);
        boolean enabled = SettingManager.getInstance().isMessageNotifyEnabled();
        messageSwitch.setStatus(enabled);
        soundSwitch.setStatus(SettingManager.getInstance().isSoundEnabled());

        if (enabled) {
            showTimeRange();
        } else {
            hideTimeRange();
        }
        refreshSwitches();
        ServiceProvider.pollPushMessages(new NewsSettingFragment$2(this));
        requestBlockedStrangers();
    }

    @Override
    public final void clear() {
    }

    /**
     * Handles row taps. Each case flips a field or a switch and persists or sends it. The final
     * refreshSwitches then redraws the field-backed switches, so a case that changes only a field
     * still updates its switch.
     */
    @Override
    public void onClick(View v) {
        boolean status;
        switch (v.getId()) {
        case R.id.setting_notify_ring_layout:
            notifyRingEnabled = !notifyRingEnabled;
            SettingManager.getInstance().setNotifyRingEnabled(notifyRingEnabled);
            break;
        case R.id.setting_notify_push_layout:
            pushEnabled = !pushEnabled;
            updatePushSetting(pushEnabled);
            break;
        case R.id.setting_notify_light_layout:
            notifyLightEnabled = !notifyLightEnabled;
            SettingManager.getInstance().setNotifyLightEnabled(notifyLightEnabled);
            break;
        case R.id.setting_notify_vibrate_layout:
            quietHoursEnabled = !quietHoursEnabled;
            SettingManager.getInstance().setQuietHoursEnabled(quietHoursEnabled);
            break;
        case R.id.setting_notify_sound_new_message_layout:
            // Sound has no field; the switch itself holds the state, and it is read before
            // flipping.
            status = soundSwitch.isOpen();
            soundSwitch.setStatus(!status);
            SettingManager.getInstance().setSoundEnabled(!status);
            break;
        case R.id.setting_notify_newmessage_text:
            // The switch is flipped first so that updateNotifyEnabled receives the new state.
            messageSwitch.setStatus(!messageSwitch.isOpen());
            updateNotifyEnabled(messageSwitch.isOpen());
            break;
        case R.id.notify_open:
            // status is the state before the tap, so an open switch closes and sends 0, and a
            // closed one opens and sends 1. NewsSettingFragment$1 reads the switch again when the
            // reply arrives and reverts it if the server refuses.
            status = notifySwitch.isOpen();
            notifySwitch.setStatus(!status);
            ServiceProvider.requestPushSet(false, status ? 0 : 1, 5, settingResponse);
            break;
        case R.id.setting_block_stranger_layout:
            // blocked holds the old switch state. For example, an open switch closes,
            // blockStrangersEnabled becomes true, and 1 is sent.
            boolean blocked = blockStrangerSwitch.isOpen();
            blockStrangerSwitch.setStatus(!blocked);
            blockStrangersEnabled = blocked;
            updateBlockStrangers(blockStrangersEnabled);
            break;
        case R.id.setting_preview_content_layout:
            previewContentEnabled = !previewContentEnabled;
            SettingManager.getInstance().setPreviewContentEnabled(previewContentEnabled);
            break;
        case R.id.setting_incognito_mode_text:
            incognitoEnabled = !incognitoEnabled;
            SettingManager.getInstance().setIncognitoEnabled(incognitoEnabled);
            // mHandler is static; this instance reference reaches the same shared field, which
            // stays null if launch never ran.
            if (this.mHandler != null) {
                mHandler.sendEmptyMessage(R.id.main_top_title_incognito_mode_text);
            }
            break;
        case R.id.setting_notify_time_range_layout:
            hostActivity.startFragment(NewsTimePickerFragment.class, null, null);
            break;
        }
        refreshSwitches();
    }

    /**
     * Sets hostActivity and creates settingResponse before any view exists, so both are ready when
     * the listeners are wired in onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getBaseActivity();

        settingResponse = new NewsSettingFragment$1(this);
    }

    /**
     * Inflates the layout, binds every switch, row and text, and registers this fragment as the
     * click and change listener. Only notifySwitch gets a value here; loadPreferences fills the
     * rest in onStart.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.setting_for_beta_xml_files, null, false);

        notifySwitch = (SlipButton) viewGroup.findViewById(R.id.notify_open_button);
        notifySwitch.setStatus(SettingManager.getInstance().isNotifyOpen());
        messageSwitch = (SlipButton) viewGroup.findViewById(R.id.setting_notify_newmessage_checkbox);
        soundSwitch = (SlipButton) viewGroup.findViewById(R.id.setting_notify_sound_new_message_checkbox);
        vibrateSwitch = (SlipButton) viewGroup.findViewById(R.id.setting_notify_vibrate_checkbox);
        lightSwitch = (SlipButton) viewGroup.findViewById(R.id.setting_notify_light_checkbox);
        ringSwitch = (SlipButton) viewGroup.findViewById(R.id.setting_notify_ring_checkbox);
        pushSwitch = (SlipButton) viewGroup.findViewById(R.id.setting_notify_push_checkbox);

        timeRangeContainer = (LinearLayout) viewGroup.findViewById(R.id.setting_time_range_container);
        timeRangeRow = (LinearLayout) viewGroup.findViewById(R.id.setting_notify_time_range_layout);
        timeRangeStartText = (TextView) viewGroup.findViewById(R.id.textview_start_time);
        timeRangeText = (TextView) viewGroup.findViewById(R.id.textview_end_time);
        blockStrangerSwitch = (SlipButton) viewGroup.findViewById(R.id.setting_block_stranger_checkbox);
        previewContentSwitch = (SlipButton) viewGroup.findViewById(R.id.setting_preview_content_checkbox);
        incognitoSwitch = (SlipButton) viewGroup.findViewById(R.id.setting_incognito_checkbox);

        viewGroup.findViewById(R.id.notify_open).setOnClickListener(this);
        viewGroup.findViewById(R.id.setting_notify_newmessage_text).setOnClickListener(this);
        soundRow = (LinearLayout) viewGroup.findViewById(R.id.setting_notify_vibrate_layout);
        soundRow.setOnClickListener(this);
        vibrateRow = (LinearLayout) viewGroup.findViewById(R.id.setting_notify_light_layout);
        vibrateRow.setOnClickListener(this);
        viewGroup.findViewById(R.id.setting_notify_ring_layout).setOnClickListener(this);
        viewGroup.findViewById(R.id.setting_notify_push_layout).setOnClickListener(this);
        viewGroup.findViewById(R.id.setting_notify_sound_new_message_layout).setOnClickListener(this);

        viewGroup.findViewById(R.id.setting_block_stranger_layout).setOnClickListener(this);
        viewGroup.findViewById(R.id.setting_preview_content_layout).setOnClickListener(this);
        viewGroup.findViewById(R.id.setting_incognito_mode_text).setOnClickListener(this);

        notifySwitch.setOnChangedListener(this);
        messageSwitch.setOnChangedListener(this);
        soundSwitch.setOnChangedListener(this);
        vibrateSwitch.setOnChangedListener(this);
        lightSwitch.setOnChangedListener(this);
        ringSwitch.setOnChangedListener(this);
        pushSwitch.setOnChangedListener(this);
        timeRangeRow.setOnClickListener(this);
        blockStrangerSwitch.setOnChangedListener(this);
        previewContentSwitch.setOnChangedListener(this);
        incognitoSwitch.setOnChangedListener(this);
        return viewGroup;
    }

    /**
     * Handles switch slides, where checkState is the switch's new state. Most cases take their
     * value from checkState instead of flipping a field, then refreshSwitches redraws.
     */
    @Override
    public final void onChanged(View v, boolean checkState) {
        switch (v.getId()) {
        case R.id.setting_notify_vibrate_checkbox:
            quietHoursEnabled = checkState;
            SettingManager.getInstance().setQuietHoursEnabled(quietHoursEnabled);
            break;
        case R.id.setting_notify_light_checkbox:
            notifyLightEnabled = checkState;
            SettingManager.getInstance().setNotifyLightEnabled(notifyLightEnabled);
            break;
        case R.id.setting_notify_ring_checkbox:
            notifyRingEnabled = checkState;
            SettingManager.getInstance().setNotifyRingEnabled(notifyRingEnabled);
            break;
        case R.id.setting_notify_push_checkbox:
            pushEnabled = checkState;
            refreshSwitches();
            // refreshSwitches runs before the request, so the push switch already shows the new
            // value while the request is pending.
            updatePushSetting(pushEnabled);
            break;
        case R.id.notify_open_button:
            // Same mapping as onClick: an open switch sends 1 and a closed one sends 0.
            ServiceProvider.requestPushSet(false, !checkState ? 0 : 1, 5, settingResponse);
            break;
        case R.id.setting_notify_newmessage_checkbox:
            updateNotifyEnabled(checkState);
            break;
        case R.id.setting_notify_sound_new_message_checkbox:
            SettingManager.getInstance().setSoundEnabled(checkState);
            break;
        case R.id.setting_block_stranger_checkbox:
            // Negated to keep the rule that an open switch means blockStrangersEnabled is false.
            blockStrangersEnabled = !checkState;
            updateBlockStrangers(blockStrangersEnabled);
            break;
        case R.id.setting_preview_content_checkbox:
            previewContentEnabled = checkState;
            refreshSwitches();
            SettingManager.getInstance().setPreviewContentEnabled(previewContentEnabled);
            break;
        case R.id.setting_incognito_checkbox:
            // This case flips the field instead of reading checkState, the same as the row tap.
            incognitoEnabled = !incognitoEnabled;
            SettingManager.getInstance().setIncognitoEnabled(incognitoEnabled);
            if (this.mHandler != null) {
                mHandler.sendEmptyMessage(R.id.main_top_title_incognito_mode_text);
            }
            break;
        }
        refreshSwitches();
    }

    /**
     * Reloads all settings from SettingManager and queries the server again on every start, not
     * only the first.
     */
    @Override
    public final void onStart() {
        super.onStart();
        loadPreferences();
    }

    /**
     * The title is the setting_for_beta_title string, read from the current base activity's
     * resources.
     */
    @Override
    public final String getTitle() {
        return getBaseActivity().getResources().getString(R.string.setting_for_beta_title);
    }

}
