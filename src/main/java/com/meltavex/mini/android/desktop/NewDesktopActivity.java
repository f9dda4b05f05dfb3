package com.meltavex.mini.android.desktop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMainFragment;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.LikeExecutor;
import com.meltavex.mini.android.live.fragment.LiveContainerFragment;
import com.meltavex.mini.android.live.model.GiftGetPromptInfo;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.newsfeed.NewsFeedMainFragment;
import com.meltavex.mini.android.profile.dialog.SignTaskDialog;
import com.meltavex.mini.android.profile.oct.UserGroupsFragment2016;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.FragmentHelper;
import com.meltavex.mini.android.ui.newui.BaseLayout;
import com.meltavex.mini.android.ui.newui.NewDesktopTabHost;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ProtocalBottomDlg;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The main screen: the bottom tab bar (feed, live, chat, me) with the publisher button in its
 * middle, the publish menu, and the desktop-wide receivers and start-up requests.
 */
public class NewDesktopActivity extends BaseActivity implements NewDesktopTabHost.TabItemClickListener {
    public static final int TAB_NEWSFEED = 0;
    public static final int TAB_LIVE = 1;
    public static final int TAB_CHAT = 2;
    public static final int TAB_MINE = 3;

    /**
     * Set by the feed tab; true while the feed (not the discover) page of tab 0 is on top.
     */
    public static boolean isNewsfeedTab = true;

    private static final Class<?>[] TAB_FRAGMENTS = {NewsFeedMainFragment.class, LiveContainerFragment.class, ChatMainFragment.class, UserGroupsFragment2016.class};

    Context mContext;
    BaseLayout baseLayout;
    View progressBar;
    View publishMenuView;
    LottieAnimationView giftLottieView;
    View giftAnimContainer;
    View giftAnimLayout;
    final int animStateOpening = 1;
    final int animStateClosing = 2;
    int animState = 0;
    /** Busy flags: a live verification is out, set on tap and cleared by its reply. */
    boolean hasPendingState;
    boolean guideShown;
    ProtocalBottomDlg bottomDlg;
    FullScreenGuideView fullScreenGuide;
    SignTaskDialog signTaskDialog;
    /** Signed state of the seven days of the current sign cycle, 1 for signed. */
    int[] tabBadgeCounts = new int[7];
    /** Days signed so far, from the last sign reply. */
    int pendingCount;
    /** hasNewGift flag and the new gift ticket id of the last user status reply. */
    int unusedCounter;
    long pendingTimeout;
    final INetResponse netResponseListener = new NewDesktopActivity$4(this);
    final TabBadgePresenter msgPresenter = new TabBadgePresenter(this);
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    final AtomicBoolean bootstrapDone = new AtomicBoolean(false);
    final AtomicBoolean dataRequested = new AtomicBoolean(false);
    final AtomicBoolean giftPromptBlocked = new AtomicBoolean(false);
    final AtomicBoolean giftPromptShown = new AtomicBoolean(false);
    final AtomicBoolean giftPromptPending = new AtomicBoolean(false);
    ArrayList<GiftGetPromptInfo> giftPromptList = new ArrayList<GiftGetPromptInfo>();
    private Dialog reAuthorizeDialog;
    private boolean tabBarVisible = true;
    private boolean slidingEnabled = true;
    private boolean overlayShown;
    private FragmentHelper tabFragmentHelper;
    private final ArrayList<BroadcastReceiver> desktopReceivers = new ArrayList<BroadcastReceiver>();
    private final NewDesktopActivity$FloatingAdvertiseHandler floatingAdvertiseHandler = new NewDesktopActivity$FloatingAdvertiseHandler(this);

    @Override
    public boolean usesFragments() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        DesktopActivityManager.getInstance().setDesktop(this);
        SettingManager.getInstance().setDesktopRunning(true);
        setContentView(R.layout.new_desktop_activity);
        baseLayout = (BaseLayout) findViewById(R.id.main_layout);
        baseLayout.setTabHostShown(true);
        baseLayout.setTabItemClickListener(this);
        progressBar = findViewById(R.id.desktop_progress_bar);
        initPublishMenu();
        initGiftAnimLayout();
        tabFragmentHelper = new FragmentHelper(getFragmentStack());
        registerDesktopReceivers();
        LikeExecutor.SINGLETON.init();

        Intent intent = getIntent();
        int tab = intent.getIntExtra("extra_show_tab_type", -1);
        if (tab >= TAB_NEWSFEED && tab <= TAB_MINE) {
            baseLayout.getTabHost().setSelected(tab, intent.getBundleExtra("extra_sub_fragment_data"));
            progressBar.setVisibility(View.GONE);
        } else {
            Looper.myQueue().addIdleHandler(new NewDesktopActivity$16(this));
        }
        Looper.myQueue().addIdleHandler(new NewDesktopActivity$15(this));
        new NewDesktopActivity$17(this).execute();
        if (SettingManager.getInstance().isLoggedIn()) {
            requestStartupData(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int tab = intent.getIntExtra("extra_show_tab_type", -1);
        if (tab >= TAB_NEWSFEED && tab <= TAB_MINE) {
            baseLayout.getTabHost().setSelected(tab, intent.getBundleExtra("extra_sub_fragment_data"));
        }
        Bundle args = intent.getBundleExtra("desktop_args");
        if (args != null) {
            startPhotoSetup(31, args, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        msgPresenter.refresh();
    }

    @Override
    protected void onDestroy() {
        for (BroadcastReceiver receiver : desktopReceivers) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        desktopReceivers.clear();
        floatingAdvertiseHandler.removeCallbacksAndMessages(null);
        DesktopActivityManager.getInstance().clearDesktop(this);
        LikeExecutor.SINGLETON.destroy();
        super.onDestroy();
    }

    /**
     * Back closes the publish panels first, then leaves pages opened over a tab; on a tab page
     * it asks before leaving the app.
     */
    @Override
    public void onBackPressed() {
        if (publishMenuView != null && publishMenuView.getVisibility() == View.VISIBLE) {
            publishMenuView.setVisibility(View.GONE);
            return;
        }
        if (giftAnimLayout != null && giftAnimLayout.getVisibility() == View.VISIBLE) {
            closeGiftAnim();
            return;
        }
        BaseFragment top = getCurrentFragment();
        if (top != null && !isTabFragment(top)) {
            super.onBackPressed();
            return;
        }
        final View.OnClickListener exit = new NewDesktopActivity$19(this);
        new AlertDialog.Builder(this).setMessage("确定要退出吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exit.onClick(null);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private static boolean isTabFragment(BaseFragment fragment) {
        for (Class<?> c : TAB_FRAGMENTS) {
            if (c == fragment.getClass()) {
                return true;
            }
        }
        return false;
    }

    private void initPublishMenu() {
        publishMenuView = findViewById(R.id.desktop_publish_menu);
        publishMenuView.setOnClickListener(new NewDesktopActivity$6(this));
        findViewById(R.id.desktop_publish_close).setOnClickListener(new NewDesktopActivity$6(this));
        findViewById(R.id.desktop_publish_live).setOnClickListener(new NewDesktopActivity$7(this));
        findViewById(R.id.desktop_publish_video).setOnClickListener(new NewDesktopActivity$8(this));
    }

    private void initGiftAnimLayout() {
        giftAnimLayout = findViewById(R.id.desktop_gift_anim_layout);
        giftAnimContainer = findViewById(R.id.desktop_gift_anim_container);
        giftLottieView = (LottieAnimationView) findViewById(R.id.desktop_gift_lottie);
        giftLottieView.getViewTreeObserver().addOnPreDrawListener(new NewDesktopActivity$10(this));
        giftLottieView.addAnimatorListener(new NewDesktopActivity$11(this));
        giftAnimContainer.setOnClickListener(new NewDesktopActivity$18(this));
        giftAnimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeGiftAnim();
            }
        });
        findViewById(R.id.desktop_gift_publish).setOnClickListener(new NewDesktopActivity$12(this));
        findViewById(R.id.desktop_gift_live).setOnClickListener(new NewDesktopActivity$13(this));
        findViewById(R.id.desktop_gift_video).setOnClickListener(new NewDesktopActivity$14(this));
    }

    private void register(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
        desktopReceivers.add(receiver);
    }

    private void registerDesktopReceivers() {
        register(new NewDesktopActivity$21(this), "com.meltavex.mini.android.broadcast_logout");
        register(new NewDesktopActivity$22(this), "com.meltavex.mini.ACTION_SHOW_DIALOG_SEND_GIFT_TO_NEW_USER");
        register(new NewDesktopActivity$23(this), "finish_desktop_activity");
        register(new NewDesktopActivity$24(this), "action_weixin_re_authorize_success");
        register(new NewDesktopActivity$25(this), "action_find_friend");
        register(new NewDesktopActivity$26(this), "action_find_discover");
        register(new NewDesktopActivity$30(this), "com.meltavex.mini.android.update_message_count");
        register(new NewDesktopActivity$40(this), ConnectivityManager.CONNECTIVITY_ACTION);
        register(new NewDesktopActivity$41(this), LiveToGetShareCodeView.dismissAction);
        register(new NewDesktopActivity$48(this), "com.meltavex.mini.android:desktop.update_news_feed_count");
        register(new NewDesktopActivity$50(this), "com.meltavex.mini.android.desktop.chat");
    }

    /**
     * The first data load after a login: the background start-up batch and the desktop's own
     * account requests.
     */
    private void requestStartupData(boolean uploadContacts) {
        if (dataRequested.getAndSet(true)) {
            return;
        }
        new NewDesktopActivity$29(this, uploadContacts).execute();
        ServiceProvider.getProfileInfo(Variables.user_id, -287293242L, new NewDesktopActivity$31(this), false, 0, null, false);
        ServiceProvider.getBindMobile(new NewDesktopActivity$32(this), false);
        ServiceProvider.getProfileInfo(Variables.user_id, -287293242L, new NewDesktopActivity$42(this), false, 0, null, false);
        ServiceProvider.getUserRight(Variables.user_id, new NewDesktopActivity$27(this), false);
        new Thread(new NewDesktopActivity$1(this)).start();
        sendDailySignRequest(this);
        floatingAdvertiseHandler.sendEmptyMessage(0);
        bootstrapDone.set(true);
    }

    // ---- the bottom tabs ----

    @Override
    public void onTabSelected(int position, Bundle args) {
        if (position < 0 || position >= TAB_FRAGMENTS.length) {
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends BaseFragment> cls = (Class<? extends BaseFragment>) TAB_FRAGMENTS[position];
        tabFragmentHelper.startFragmentInContainer(cls, args, null, R.id.main_fragment_container);
        msgPresenter.refreshTabBubble();
    }

    @Override
    public void onPublisherClick() {
        if (publishMenuView.getVisibility() == View.VISIBLE) {
            publishMenuView.setVisibility(View.GONE);
        } else {
            publishMenuView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPublisherLongClick() {
        triggerGiftClick();
    }

    /**
     * Opens the animated publish panel.
     */
    public void triggerGiftClick() {
        publishMenuView.setVisibility(View.GONE);
        giftAnimLayout.setVisibility(View.VISIBLE);
        animState = animStateOpening;
        giftLottieView.setSpeed(1f);
        giftLottieView.playAnimation();
    }

    final void closeGiftAnim() {
        animState = animStateClosing;
        giftLottieView.setSpeed(-1f);
        giftLottieView.playAnimation();
    }

    /**
     * Page 31 and the other photo page codes go to the photo flow of BaseActivity.
     */
    public void openPage(int page, Bundle args, int chooseType) {
        startPhotoSetup(page, args, chooseType);
    }

    public final boolean isTabHostShowing() {
        return baseLayout != null && baseLayout.isTabHostShown();
    }

    public final void showTabHost(boolean show) {
        if (baseLayout != null) {
            baseLayout.setTabHostShown(show);
        }
    }

    public final boolean isBottomBarVisible() {
        return tabBarVisible;
    }

    public final void setBottomBarVisible(boolean visible) {
        setTabBarVisible(visible);
    }

    public final void setTabBarVisible(boolean visible) {
        tabBarVisible = visible;
        showTabHost(visible);
    }

    public final void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /**
     * A publisher overlay over the feed hides the tab bar while it shows.
     */
    public final void setOverlayShown(boolean shown) {
        overlayShown = shown;
        showTabHost(!shown && tabBarVisible);
    }

    public final BaseActivity getFragmentController() {
        return this;
    }

    public final int getCurrentTab() {
        return baseLayout.getTabHost() == null ? -1 : baseLayout.getTabHost().getSelectedPosition();
    }

    /**
     * Shows the one-time guide that points at the publisher button.
     */
    final void showUploadGuide() {
        if (fullScreenGuide != null) {
            return;
        }
        fullScreenGuide = new FullScreenGuideView(this);
        TextView tip = new TextView(this);
        tip.setText("点这里，发布你的照片和视频");
        tip.setTextColor(0xffffffff);
        tip.setTextSize(16);
        fullScreenGuide.setBackgroundColor(0x99000000);
        fullScreenGuide.addView(tip, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, Methods.dpToPx(80), new NewDesktopActivity$46(this));
        fullScreenGuide.setOnDismissListener(new NewDesktopActivity$47(this));
        if (!fullScreenGuide.show()) {
            fullScreenGuide = null;
        }
    }

    // ---- steps the inner classes call ----

    static void refreshDesktop(NewDesktopActivity activity, boolean reselect) {
        activity.msgPresenter.refresh();
        if (reselect && activity.getCurrentTab() >= 0) {
            activity.baseLayout.getTabHost().setSelected(activity.getCurrentTab());
        }
    }

    /**
     * After a logout the desktop closes and the logged-out landing page takes over.
     */
    static void handleLogout(NewDesktopActivity activity) {
        SettingManager.getInstance().setDesktopRunning(false);
        Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The host protocol is agreed (or not needed): the live entry goes on to the pre-room.
     */
    static void handleProtocolDone(NewDesktopActivity activity) {
        activity.runOnUiThread(new NewDesktopActivity$7$1$1(new NewDesktopActivity$7$1(new NewDesktopActivity$7(activity))));
    }

    /**
     * A sync of the account's friend lists is due when the last one is over a day old (logout
     * and package changes reset it to 0).
     */
    static boolean shouldSyncFriends() {
        long lastSync = RenrenApplication.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE).getLong("multi_list_last_sync", 0L);
        return System.currentTimeMillis() - lastSync > 86400000L;
    }

    /** Marks the lists as synced now, so no further refresh runs until the next day. */
    static void disableFriendsRefresh() {
        RenrenApplication.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("multi_list_last_sync", System.currentTimeMillis()).commit();
    }

    /** The day's sign request, sent once a day per user. */
    static void sendDailySignRequest(NewDesktopActivity activity) {
        new NewDesktopActivity$2$1(new NewDesktopActivity$2(activity)).run();
    }

    /** Shows the live ad prompt whose image has loaded; a tap opens its page. */
    static void showLiveAdPrompt(final NewDesktopActivity activity, String showUrl, final String jumpUrl) {
        if (activity.isFinishing() || TextUtils.isEmpty(showUrl)) {
            return;
        }
        activity.giftPromptShown.set(true);
        final Dialog dialog = new Dialog(activity);
        AutoAttachRecyclingImageView image = new AutoAttachRecyclingImageView(activity);
        image.setAdjustViewBounds(true);
        image.loadImage(showUrl);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    BaseWebViewFragment.openUrl(activity, "", jumpUrl);
                }
            }
        });
        dialog.setContentView(image);
        dialog.show();
    }

    /** The upload guide is gone: it is not shown again. */
    static void dismissUploadGuide(NewDesktopActivity activity, View anchor) {
        activity.fullScreenGuide = null;
        SettingManager.getInstance().setShowShortVideoPublishGuide(false);
    }

    /** The start-up data load asked for by a network change. */
    static void requestStartupDataOf(NewDesktopActivity activity, boolean uploadContacts) {
        activity.requestStartupData(uploadContacts);
    }

    /** The bound phone changed: the tab badges are redrawn. */
    static void refreshTabBubbleOf(NewDesktopActivity activity) {
        activity.msgPresenter.refreshTabBubble();
    }

    /** The WeChat re-authorization failed: asks the user to authorize again. */
    static void showReAuthorizeDialog(NewDesktopActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        final View.OnClickListener retry = new NewDesktopActivity$33(activity);
        final View.OnClickListener cancel = new NewDesktopActivity$34(activity);
        activity.reAuthorizeDialog = new AlertDialog.Builder(activity).setMessage("微信授权已失效，请重新授权")
                .setPositiveButton("重新授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retry.onClick(null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel.onClick(null);
                    }
                }).show();
    }

    /** The WeChat account belongs to another account: offers to log in to that one. */
    static void showBoundToOtherAccountDialog(NewDesktopActivity activity, String openId, int loginType, String thirdToken) {
        if (activity.isFinishing()) {
            return;
        }
        final View.OnClickListener confirm = new NewDesktopActivity$35(activity, openId, loginType, thirdToken);
        activity.reAuthorizeDialog = new AlertDialog.Builder(activity).setMessage("该微信已绑定其他账号，是否登录该账号？")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm.onClick(null);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    static Dialog reAuthorizeDialogOf(NewDesktopActivity activity) {
        return activity.reAuthorizeDialog;
    }

    static void dismissReAuthorizeDialog(NewDesktopActivity activity, Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        activity.reAuthorizeDialog = null;
    }

    /** Logs in with the third-party account; the listener restarts the desktop as that user. */
    static void loginWithThirdParty(NewDesktopActivity activity, String openId, int loginType, String thirdToken) {
        ServiceProvider.thirdPartyLogin(new NewDesktopActivity$36(activity), false, openId, loginType, thirdToken, activity);
    }

    static void showAuthorizedToast(NewDesktopActivity activity) {
        Methods.showToast("授权成功", false);
    }

    /**
     * Badges of the bottom tabs: the chat tab shows the unread count or a tip dot, the me tab a
     * red dot for new gifts, visitors and friends.
     */
    static final class TabBadgePresenter {
        private final NewDesktopActivity activity;

        TabBadgePresenter(NewDesktopActivity activity) {
            this.activity = activity;
        }

        private NewDesktopTabHost tabHost() {
            return activity.baseLayout == null ? null : activity.baseLayout.getTabHost();
        }

        final void refresh() {
            refreshTabBubble();
            refreshRedBubble();
            updateTabTip();
        }

        final void refreshTabBubble() {
            NewDesktopTabHost tabHost = tabHost();
            if (tabHost == null) {
                return;
            }
            int unread = SettingManager.getInstance().getUnreadCount();
            tabHost.hideTabContent(TAB_CHAT);
            if (unread > 0) {
                tabHost.setTabBadge(TAB_CHAT, unread);
            } else if (SettingManager.getInstance().isNeedShowTip()) {
                tabHost.showIconOnly(TAB_CHAT);
            }
        }

        final void refreshRedBubble() {
            NewDesktopTabHost tabHost = tabHost();
            if (tabHost == null) {
                return;
            }
            if (SettingManager.getInstance().isMyTabRedBubbleShow()) {
                tabHost.showIconOnly(TAB_MINE);
            } else {
                tabHost.hideTabContent(TAB_MINE);
            }
        }

        final void updateTabTip() {
            refreshTabBubble();
        }
    }
}
