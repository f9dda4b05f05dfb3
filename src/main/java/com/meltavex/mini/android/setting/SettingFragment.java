/*
 * Builds the settings screen: onCreate prepares three network callbacks and logs a statistics
 * event, onCreateView inflates the layout and routes every entry's clicks to the single onClick
 * dispatcher, and the start of the fragment animation sends one batch request whose replies update
 * the SettingManager singleton and the isBindMobile field. Clicks push other fragments, start
 * activities or open web pages, or, for logout, show a confirmation dialog whose positive button
 * clears login state, theme, badge and cached data. Debug entries appear only when DebugManager
 * reports debug enabled. A hidden title-bar icon appears after ten taps on the right title view
 * while debug mode is on, tracked by debugClickCount and the static debugUnlocked flag.
 */
package com.meltavex.mini.android.setting;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.debugtools.DebugManagerActivity;
import com.meltavex.mini.android.desktop.DesktopService;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.log.LogcatCollector;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.loginB.register.ui.AccountManagerFragment;
import com.meltavex.mini.android.news.DelayRequestHelper$Singleton;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileSubFragment;
import com.meltavex.mini.android.queue.NewQueueActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.dbinquire.DBFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.emotion.common.EmotionSettingFragment;
import com.meltavex.mini.android.ui.emotion.common.StoresFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.ui.view.FullScreenViewForNewRegisterTask;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.BadgeUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.RenrenPowerWebFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设置界面
 *
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener, ITitleBar {
    /**
     * Hosting activity, cached in onCreate; until then it is null, so the click handlers,
     * openBindPhone and the dialog builder all depend on onCreate having run first.
     */
    BaseActivity activity;
    /**
     * Profile read from the "model" argument and passed unchanged to the favorites page; it stays
     * null when the fragment gets no arguments.
     */
    private ProfileModel profileModel;
    private static int defaultMode = 1;
    /** debug入口是否开启，需要点击10次后开启 */
    static boolean debugUnlocked = false;
    /**
     * Taps on the right title view so far; it is never reset, so once ten is reached every further
     * tap meets the count part of the unlock test.
     */
    int debugClickCount = 0;
    /**
     * Left title-bar icon, created once in createLeftView; its visibility follows debugUnlocked.
     */
    ImageView debugEntryView;

    /** 弹出的对话框 */
    Dialog mDialog;

    /** 是否显示对话框 */
    AtomicBoolean dialogShowing = new AtomicBoolean(false);
    /**
     * Callbacks built in onCreate and handed as they are to requestSettings, so they must be
     * assigned before the batch is sent.
     */
    private INetResponse rightsResponse;
    private INetResponse contentResponse;
    /**
     * Badge views start hidden in the layout and are shown only while SettingManager says the
     * matching page has not been visited.
     */
    private ImageView badgeImageView;
    /**
     * Right title view returned by the superclass; not the same as the local contentView inside
     * onCreateView.
     */
    private View contentView;
    private View.OnClickListener contentClickListener;
    private INetResponse bindMobileResponse;
    private View emotionBadgeView;
    private boolean isLoading = false;
    // 是否绑定手机
    boolean isBindMobile = false;
    private FullScreenViewForNewRegisterTask fullScreenView;

    /**
     * 请求设置相关数据
     *
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        // Calls the superclass first, then sends the settings batch; each time the fragment
        // animation starts, a new batch goes out.
        super.onAnimationStart(animation);
        requestSettings();
    }

    /**
     * 在UI线程记录统计并弹出退出确认对话框
     *
     */
    private void showFirstDialog() {
        // The action log and the dialog both run on the UI thread here, while showSecondDialog
        // logs on the caller's thread before posting.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Methods.incrementActionLog("10127");
                // Whatever the message text, the dialog's positive button leads to logout.
                showMessageDialog(R.string.newsfeed_feedopenlocation_publis_feed_noticedialog_title);
            }
        });
    }

    /**
     * 记录统计并在UI线程弹出退出确认对话框
     *
     */
    private void showSecondDialog() {
        // Logged before the post, so the count is recorded even if the posted runnable runs later.
        Methods.incrementActionLog("10127");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same confirmation dialog as showFirstDialog with a different message string;
                // onClick picks this one while a newsfeed video is playing.
                showMessageDialog(R.string.newsfeed_bindphone_yes_or_no_title);
            }
        });
    }

    /**
     * 请求设置相关数据
     *
     */
    private void requestSettings() {
        // Four requests go out in one batch, and each reply goes to its own callback, so replies
        // can update SettingManager in any order.
        ServiceProvider.runBatch(
                ServiceProvider.getUserRight(Variables.user_id,
                        rightsResponse, true),
                ServiceProvider.getAppSetting(true, "is_show_change_ugc",
                        "appsetting", contentResponse),
                ServiceProvider.getSettingStatus(true, 5,
                        new INetResponse() {
                            @Override
                            public void onResponse(INetRequest request, JsonValue response) {
                                // Replies that are not a JsonObject, or that fail noError, leave
                                // the stored switch as it was.
                                if (response instanceof JsonObject) {
                                    JsonObject jsonObject = (JsonObject) response;
                                    if (Methods.noError(request, jsonObject, false)) {
                                        long result = jsonObject.getNum("result");
                                        // Only a result of exactly 1 turns the switch on; any
                                        // other number, such as 0 or 2, turns it off.
                                        if (result == 1L) {
                                            SettingManager.getInstance().setSettingSwitchOn(true);
                                        } else {
                                            SettingManager.getInstance().setSettingSwitchOn(false);
                                        }
                                    }
                                }
                            }
                        }),
                ServiceProvider.getBindMobileStatus(
                        bindMobileResponse
                        , true));
    }

    /**
     * debug
     *
     */
    private void openDebugManager() {
        // Starts the same debug activity as the debug_setting click in onClick.
        getBaseActivity().startActivity(new Intent(getBaseActivity(), DebugManagerActivity.class));
    }

    /**
     * debug
     *
     */
    private void openLoginTypeControl() {
        // Pushes the same fragment as the login_type_control click.
        getBaseActivity().pushFragment(LoginTypeControlFragment.class, null, null);
    }

    /**
     * Pushes the fragment also reached through the saiyaren_mode_control case in onClick.
     */
    private void openSaiyarenModeControl() {
        getBaseActivity().pushFragment(SaiyarenModeControlFragment.class, null, null);
    }

    /**
     * 打开绑定手机
     *
     */
    private void openBindPhone() {
        // Uses the cached activity field rather than getBaseActivity(), so it needs onCreate to
        // have run.
        BindPhoneUtils.showBindPhoneDialog(activity);
    }

    /**
     * 退出
     *
     */
    private void logout() {
        // Live info and like-package state are cleared first, before statistics and settings are
        // touched.
        LiveInfoHelper.Instance.destroy();
        LikePkgManager.clear();

        StatisticsLog.SETTINGS.log()
                .setExtra1("5")
                .commit();

        // 退出登录时重置缓存的好友数
        SharedPrefHelper.saveIntToDefault("mfriend_count_key", -1);

        // Switches the theme back to the one keyed by the app's package id, so the next session
        // starts from that theme.
        ThemeManager.getInstance().changeTheme("com.meltavex.mini.android");

        DelayRequestHelper$Singleton.instance.preload();

        // Login info becomes an empty string and login type -1 before the desktop logout runs.
        SettingManager.getInstance().setLoginInfo("");
        SettingManager.getInstance().setLoginType(-1);
        NewsfeedInsertUtil.allow3gDownload = false;
        // Desktop logout and badge reset both take the current base activity.
        DesktopService.getInstance().logout(getBaseActivity());
        BadgeUtils.setBadgeCount(getBaseActivity(), 0);

        // The logged-in and synced flags are cleared last, after every other logout step has run.
        SettingManager.getInstance().setLoggedInState(false);
        SettingManager.getInstance().setLoginSynced(false);
    }

    /**
     * 初始化控件
     *
     */
    private void initViews(ViewGroup container) {
        // Wires the same entries as onCreateView against a caller-supplied container; every id
        // used here must exist in that container, because findViewById returns null for a missing
        // id and the chained call would throw.
        container.findViewById(R.id.publish_setting).setOnClickListener(this);
        container.findViewById(R.id.common_setting).setOnClickListener(this);
        container.findViewById(R.id.privacy_setting).setOnClickListener(this);
        container.findViewById(R.id.face_setting).setOnClickListener(this);

        container.findViewById(R.id.setting_renpin_page).setOnClickListener(this);
        container.findViewById(R.id.face_store_setting).setOnClickListener(this);
        container.findViewById(R.id.setting_profile_favlist).setOnClickListener(this);
        container.findViewById(R.id.feedback_setting).setOnClickListener(this);
        container.findViewById(R.id.about_renren).setOnClickListener(this);
        container.findViewById(R.id.bind_account).setOnClickListener(this);
        container.findViewById(R.id.account_manage).setOnClickListener(this);

        // vjpage入口
        if (Variables.showVjPage) {
            container.findViewById(R.id.setting_profile_vjpage).setVisibility(View.VISIBLE);
            container.findViewById(R.id.setting_profile_vjpage).setOnClickListener(this);
        }

        // Each debug entry checks DebugManager separately, so all of them appear together only
        // while it reports enabled.
        if (DebugManager.isDebugEnabled()) {
            // DEBUG功能入口
            container.findViewById(R.id.debug_setting).setVisibility(View.VISIBLE);
            container.findViewById(R.id.debug_setting).setOnClickListener(this);
        }

        if (DebugManager.isDebugEnabled()) {
            // 登录方式配置入口
            container.findViewById(R.id.login_type_control).setVisibility(View.VISIBLE);
            container.findViewById(R.id.login_type_control).setOnClickListener(this);
        }

        if (DebugManager.isDebugEnabled()) {
            TextView logMonitor = (TextView) container.findViewById(R.id.setting_log_monitor);
            logMonitor.setVisibility(View.VISIBLE);
            logMonitor.setOnClickListener(this);
            // The label shows the current stored state: enabled shows the close text, disabled
            // shows the open text.
            logMonitor.setText(SettingManager.getInstance().isLogMonitorEnabled() ? "关闭LogMonitor"
                    : "打开LogMonitor");
        }
        if (DebugManager.isDebugEnabled()) {
            TextView diskClean = (TextView) container.findViewById(R.id.clearDiskCache);
            diskClean.setVisibility(View.VISIBLE);
            diskClean.setOnClickListener(this);
        }
        if (DebugManager.isDebugEnabled()) {
            TextView dbTextView = (TextView) container.findViewById(R.id.btnDbInquire);
            dbTextView.setVisibility(View.VISIBLE);
            dbTextView.setOnClickListener(this);
        }

        container.findViewById(R.id.logout).setOnClickListener(this);
        emotionBadgeView = container.findViewById(R.id.newBadge);
        // The badge stays visible until the emotion settings page is opened, and the face_setting
        // click records that.
        if (!SettingManager.getInstance().isEmotionSettingVisited()) {
            emotionBadgeView.setVisibility(View.VISIBLE);
        }
        badgeImageView = (ImageView) container.findViewById(R.id.profile_badge);
        if (!SettingManager.getInstance().isProfileBadgeVisited()) {
            badgeImageView.setVisibility(View.VISIBLE);
        }
    }

    private void showMessageDialog(int message) {
        // The flag is set before the dialog is built; only the cancel button clears it again.
        dialogShowing.set(true);
        // Dismisses any earlier dialog so only one confirmation is on screen when the field is
        // replaced.
        if (mDialog != null) {
            mDialog.dismiss();
        }

        mDialog = new RenrenConceptDialog$Builder(activity).setMessage(message)
                .setPositiveButton(R.string.common_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming runs logout directly from the button callback; dialogShowing
                        // is not changed on this path.
                        logout();
                    }
                }).setNegativeButton(R.string.common_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogShowing.set(false);
                    }
                }).create();
        mDialog.show();

    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 48161 together with result code 1 triggers the desktop logout; any
        // other pair is ignored, and the superclass method is not called.
        if (requestCode == 48161 && 1 == resultCode) {
            DesktopService.getInstance().logout(getBaseActivity());
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        // Dispatches on the clicked view's id; an id with no case reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.common_setting:
                activity.pushFragment(CommonSettingFragment.class, null, null);
                break;
            case R.id.privacy_setting:
                activity.pushFragment(PrivacySettingFragment.class, null, null);
                break;
            case R.id.about_renren:
                activity.pushFragment(AboutRenrenFragment.class, null, null);
                break;
            case R.id.setting_renpin_page:
                // 跳转人品首页
                RenrenPowerWebFragment.openPowerWeb(activity, "http://renpin.example/wap/myrp");
                // The notice flag is cleared after the web page is opened, whether or not the user
                // reads it.
                SettingManager.getInstance().setShowRenpinNotice(false);
                break;
            case R.id.face_setting:
                // Marks the page visited and hides the badge before navigating, so the badge stays
                // hidden when the user comes back.
                SettingManager.getInstance().setEmotionSettingVisited(true);
                emotionBadgeView.setVisibility(View.GONE);
                activity.pushFragment(EmotionSettingFragment.class, null, null);
                break;
            case R.id.face_store_setting:
                // Logs the operation before showing the store page through TerminalIAcitvity
                // instead of pushing it onto this activity.
                OpLog.forKey("Hj").setFrom("Aa").submit();
                TerminalIAcitvity.showFragment(activity, StoresFragment.class, null, null);
                break;
            case R.id.publish_setting:
                OpLog.forKey("Hp").setFrom("Ba").setTo("Aa").submit();
                Intent intent = new Intent(activity, NewQueueActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.setting_log_monitor:
                // 应用内日志提示框
                boolean newVal = !SettingManager.getInstance().isLogMonitorEnabled();
                ((TextView) view).setText(newVal ? "关闭LogMonitor" : "打开LogMonitor");
                // The monitor is switched first and the setting saved after, so both end up
                // holding newVal.
                LogMonitor.INSTANCE.setIsAvailable(newVal);
                SettingManager.getInstance().setLogMonitorEnabled(newVal);
                break;
            case R.id.debug_setting:
                getBaseActivity().startActivity(new Intent(getBaseActivity(), DebugManagerActivity.class));
                break;
            case R.id.login_type_control:
                getBaseActivity().pushFragment(LoginTypeControlFragment.class, null, null);
                break;
            case R.id.clearDiskCache:
                // Shows the success toast right after cleanCache returns, without checking any
                // result.
                LogcatCollector.cleanCache();
                Methods.showToast("删除成功", false);
                break;
            case R.id.saiyaren_mode_control:
                getBaseActivity().pushFragment(SaiyarenModeControlFragment.class, null, null);
                break;
            case R.id.setting_profile_vjpage:
                // Opens the page with a null title argument.
                BaseWebViewFragment.openUrl(getBaseActivity(), null, "http://huodong.example/common/vjpage");
                break;
            case R.id.feedback_setting:
                AboutRenrenFragment.openFeedback(activity);
                break;
            case R.id.setting_profile_favlist:
                // The bundle carries the collection type, the possibly null profile and a flag
                // marking it as the user's own collection.
                bundle = new Bundle();
                bundle.putString("type", "profile_collection");
                bundle.putSerializable("model", profileModel);
                bundle.putBoolean("is_my_collection", true);
                TerminalIAcitvity.startFragment(getBaseActivity(), ProfileSubFragment.class, bundle);
                break;
            case R.id.account_manage:
                OpLog.forKey("Ho").setFrom("Aa").submit();
                AccountManagerFragment.start(activity);
                break;
            case R.id.bind_account:
                activity.pushFragment(BindAccountFragment.class, null, null);
                break;
            case R.id.btnDbInquire:
                activity.pushFragment(DBFragment.class, null, null);
                break;
            case R.id.logout:
                OpLog.forKey("Xb").setFrom("Aa").submit();
                // Both branches show the same logout confirmation; only the message text differs,
                // depending on whether a newsfeed video is playing.
                if (NewsfeedUtils.isVideoPlaying()) {
                    showSecondDialog();
                } else {
                    showFirstDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once here; every later use of the activity field relies on this assignment.
        activity = getBaseActivity();
        rightsResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.noError(request, jsonObject, false)) {
                        // has_right equal to 99 means true; any other number, such as 1, means
                        // false. On error the stored value is left as it was.
                        boolean hasRight = jsonObject.getNum("has_right") == 99L ? true
                                : false;
                        SettingManager.getInstance().setHasRight(hasRight);
                    }
                }
            }
        };
        contentResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.noError(request, jsonObject, false)) {
                        // Only a content string of exactly "1" enables it; a different or missing
                        // string, or an error reply, sets it to false, while a non-object reply
                        // leaves it unchanged.
                        SettingManager.getInstance().setShowChangeUgc("1".equals(jsonObject.getString("content")));
                    } else {
                        SettingManager.getInstance().setShowChangeUgc(false);
                    }
                }
            }
        };
        bindMobileResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.noError(request, jsonObject, false)) {
                        // Updated only when a successful reply arrives; until then the field keeps
                        // its false default.
                        isBindMobile = jsonObject.getBool("is_bind_mobile");
                    }
                }
            }
        };

        // 点击设置
        StatisticsLog.SETTINGS.log()
                .setExtra1("1")
                .commit();
        // args comes from the base fragment; a "model" entry of another type would fail the cast.
        if (args != null) {
            profileModel = (ProfileModel) args.getSerializable("model");
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root is not attached here and the returned view is
        // handed to the framework.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.normal_setting, null, false);
        // Passes the setter name, colour resource and parameter type so the theme manager can set
        // the page background colour.
        ThemeManager.getInstance().applyNode(contentView, "setBackgroundColor", R.color.page_bg,
                int.class);
        // Same wiring as initViews, done inline on the freshly inflated view.
        contentView.findViewById(R.id.publish_setting).setOnClickListener(this);
        contentView.findViewById(R.id.common_setting).setOnClickListener(this);
        contentView.findViewById(R.id.privacy_setting).setOnClickListener(this);
        contentView.findViewById(R.id.face_setting).setOnClickListener(this);

        contentView.findViewById(R.id.setting_renpin_page).setOnClickListener(this);
        contentView.findViewById(R.id.face_store_setting).setOnClickListener(this);
        contentView.findViewById(R.id.setting_profile_favlist).setOnClickListener(this);
        contentView.findViewById(R.id.feedback_setting).setOnClickListener(this);
        contentView.findViewById(R.id.about_renren).setOnClickListener(this);
        contentView.findViewById(R.id.bind_account).setOnClickListener(this);
        contentView.findViewById(R.id.account_manage).setOnClickListener(this);

        // vjpage入口
        if (Variables.showVjPage) {
            contentView.findViewById(R.id.setting_profile_vjpage).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.setting_profile_vjpage).setOnClickListener(this);
        }

        // DEBUG功能入口
        if (DebugManager.isDebugEnabled()) {
            contentView.findViewById(R.id.debug_setting).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.debug_setting).setOnClickListener(this);
        }

        // 登录方式配置入口
        if (DebugManager.isDebugEnabled()) {
            contentView.findViewById(R.id.login_type_control).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.login_type_control).setOnClickListener(this);
        }

        if (DebugManager.isDebugEnabled()) {
            TextView logMonitor = (TextView) contentView.findViewById(R.id.setting_log_monitor);
            logMonitor.setVisibility(View.VISIBLE);
            logMonitor.setOnClickListener(this);
            logMonitor.setText(SettingManager.getInstance().isLogMonitorEnabled() ? "关闭LogMonitor"
                    : "打开LogMonitor");
        }
        if (DebugManager.isDebugEnabled()) {
            TextView diskClean = (TextView) contentView.findViewById(R.id.clearDiskCache);
            diskClean.setVisibility(View.VISIBLE);
            diskClean.setOnClickListener(this);
        }
        if (DebugManager.isDebugEnabled()) {
            TextView dbTextView = (TextView) contentView.findViewById(R.id.btnDbInquire);
            dbTextView.setVisibility(View.VISIBLE);
            dbTextView.setOnClickListener(this);
        }
        contentView.findViewById(R.id.logout).setOnClickListener(this);
        // Stored in the field because the face_setting click hides it later; that click relies on
        // this view having been created.
        emotionBadgeView = contentView.findViewById(R.id.newBadge);
        if (!SettingManager.getInstance().isEmotionSettingVisited()) {
            emotionBadgeView.setVisibility(View.VISIBLE);
        }
        badgeImageView = (ImageView) contentView.findViewById(R.id.profile_badge);
        if (!SettingManager.getInstance().isProfileBadgeVisited()) {
            badgeImageView.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // No key handling of its own; every key goes to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final String getTitle() {
        // Title text comes from the base activity's resources, so it needs the fragment to be
        // attached.
        return getBaseActivity().getResources().getString(R.string.setting);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // Created once and reused on later calls; visibility is set only at creation, and later
        // changes come from the right view's tap listener.
        if (debugEntryView == null) {
            debugEntryView = TitleBarUtils.createDrawableIconView(context, R.drawable.public_feedback_icon_n);
            debugEntryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the unlocked icon uploads the debug log.
                    Methods.uploadDebugLog();
                }
            });
            debugEntryView.setVisibility(debugUnlocked ? View.VISIBLE : View.GONE);
        }
        return debugEntryView;
    }

    @Override
    public final View createRightView(Context context, ViewGroup container) {
        // contentView is replaced on every call, but the tap listener is attached only on the
        // first call, when contentClickListener is still null.
        contentView = super.createRightView(context, container);
        if (contentClickListener == null) {
            // 连续点击10次后开启debug入口
            contentClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts every tap, even while debug mode is off; for example, after twelve
                    // taps with debug mode off, the next tap made in debug mode unlocks at once.
                    debugClickCount++;
                    if (debugClickCount >= 10 && DebugManager.isDebugMode()) {
                        // The static flag outlives this instance, so a later SettingFragment shows
                        // the icon as soon as createLeftView builds it.
                        debugUnlocked = true;
                        if (debugEntryView != null) {
                            debugEntryView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            contentView.setOnClickListener(contentClickListener);
        }
        return contentView;
    }
}
