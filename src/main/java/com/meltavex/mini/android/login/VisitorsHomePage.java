/*
 * Implements the activity shown to visitors who are not logged in: a list of hot live rooms plus
 * several ways to log in. onCreate builds the views, sends the first live-list request with
 * liveListResponse as its target, sets up the login buttons and registers broadcast receivers,
 * then handles a "livevideo" launch extra and a one-time red packet dialog. Live rooms go from
 * JSON arrays into dataList, with liveRoomIds serving as a set of ids already added, which
 * onRefresh clears. Finishing is gated by canFinish, and onDestroy unregisters the receivers and
 * can end the process when no task of this app is on top.
 */
package com.meltavex.mini.android.login;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.debugtools.DebugManagerActivity;
import com.meltavex.mini.android.discover.DiscoverRankFragment;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.live.LiveAggregateHotItemAdapter;
import com.meltavex.mini.android.live.LiveAggregateHotItemAdapter$IUnLoginClickHeadViewCallBack;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.lookaround.HotSpotUtil;
import com.meltavex.mini.android.newsfeed.view.BaseTitlebarTwoTabLayout;
import com.meltavex.mini.android.profile.dialog.OpenRedPacketDialog;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.view.Gravity;

public class VisitorsHomePage extends BaseActivity implements View.OnClickListener,
        LiveAggregateHotItemAdapter$IUnLoginClickHeadViewCallBack, LoginDialog$ILoginDialogLoginCallBack,
        ScrollOverListView$OnPullDownListener, ITabPageOnSelectable {
    /**
     * Set to this in onCreate; the adapter, error view, footer and login code use it as their
     * context.
     */
    BaseActivity activity;
    private OpenRedPacketDialog redPacketDialog;
    EmptyErrorView emptyErrorView;
    private FrameLayout errorContainer;
    private BroadcastReceiver shareLoginReceiver;
    private BroadcastReceiver welcomeReceiver;
    ScrollOverListView listView;
    private INetResponse liveListResponse;
    private ImageView rankEntryImage;
    View headerTipView;
    ImageView wechatLoginButton;
    ImageView qqLoginButton;
    private ImageView weiboLoginButton;
    TextView footerTextView;
    private BroadcastReceiver loginReceiver;
    private BroadcastReceiver accountReceiver;
    private BaseTitlebarTwoTabLayout titlebarTabLayout;
    private RenrenAccountManager accountManager;
    private Intent launchIntent;
    private TextView phoneLoginText;
    private TextView loginDialogText;
    private Button debugButton;
    /**
     * Set to this in onCreate; VisitorsHomePage$2 attaches it to the third-party buttons, so it
     * has to be set before refreshLoginButtons first runs.
     */
    View.OnClickListener mOnClickListener;
    String TAG = getClass().getSimpleName();
    /**
     * Page number that requestLiveList sends; onRefresh resets it to 1.
     */
    int pageNum = 1;
    boolean pageLoaded = true;
    LiveAggregateHotItemAdapter adapter = null;
    List<Object> dataList = new ArrayList<>();
    /**
     * Used as a set: keys are live_room_id values already added to dataList, and the values stored
     * here are null.
     */
    Map<Long, Object> liveRoomIds = new HashMap<>();
    /**
     * Starts true so that a back press before the first onResume does not finish the page;
     * onResume clears it and onPause sets it again.
     */
    private boolean paused = true;
    Handler handler = new VisitorsHomePage$1(this);
    /**
     * While false, finish() schedules finishRunnable instead of finishing.
     */
    boolean canFinish = false;
    private Runnable finishRunnable = new VisitorsHomePage$5(this);
    /**
     * Holds 0 while the share receiver is not registered and 1 after registerShareReceiver, which
     * keeps repeated onResume calls from registering it twice.
     */
    private int receiverRegisterCount = 0;
    /**
     * Two tab titles; onTabSelected treats index 0, the first title, as the open tab.
     */
    private String[] tabTitles = {"直播", "节目"};

    /**
     * Asks for page pageNum with the other arguments fixed. The reply goes to liveListResponse, so
     * that field must be set before the first call, as onCreate does.
     */
    private void requestLiveList() {
        ServiceProvider.getHotLiveList(this.pageNum, 20, 1, false,
                this.liveListResponse);
    }

    /**
     * Binds the two-tab title bar with this as the selection callback, so picking a tab reaches
     * onTabSelected; onCreate does the same steps inline.
     */
    private void initTabLayout() {
        this.titlebarTabLayout = (BaseTitlebarTwoTabLayout) findViewById(2131302065);
        this.titlebarTabLayout.setTabInfo(this.tabTitles, 2131428434, 0, this);
        this.titlebarTabLayout.setmIsVisitorPage(true);
    }

    /**
     * Reads a "livevideo" extra of the form first:second and opens that live room with both
     * numbers. For "12:34" it passes 12 and 34, and for "7:8:9" it passes 7 and 8. A missing or
     * empty extra, or one without a colon, does nothing. A non-numeric part makes Long.valueOf
     * throw NumberFormatException, which is not caught here.
     */
    private void openLiveVideoFromIntent() {
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("livevideo");
            if (!TextUtils.isEmpty(stringExtra) && stringExtra.contains(":")) {
                String[] split = stringExtra.split(":");
                if (split.length > 1) {
                    String str = split[0];
                    LiveVideoActivity.startLiveRoomWithDefaults(this,
                            Long.valueOf(str).longValue(), Long.valueOf(split[1]).longValue());
                }
            }
        }
    }

    /**
     * The flag is cleared before the dialog is shown, so the dialog appears once each time the
     * setting is raised, even if the page is created again.
     */
    private void showRedPacketDialog() {
        if (SettingManager.getInstance().shouldShowRedPacket()) {
            SettingManager.getInstance().setShouldShowRedPacket(false);
            this.redPacketDialog = new OpenRedPacketDialog(this);
            this.redPacketDialog.show();
        }
    }


    private void initNetResponse() {
        this.liveListResponse = new VisitorsHomePage$4(this);
    }

    /**
     * errorContainer and listView must be looked up first, because both are passed to the error
     * view.
     */
    private void initErrorView() {
        this.emptyErrorView = new EmptyErrorView(this.activity, this.errorContainer, this.listView);
    }

    /**
     * setFlags replaces any flags already on the caller's intent with NEW_TASK alone, which also
     * lets a context that is not an activity start the page.
     */
    public static void launch(Context context, Intent intent, boolean z) {
        intent.setClass(context, VisitorsHomePage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Goes through the overridden finish(), so the canFinish deferral still applies; an intent
     * with no action leaves the page open.
     */
    static void finishIfActionSet(VisitorsHomePage page, Intent intent) {
        if (intent.getAction() != null) {
            page.finish();
        }
    }

    /**
     * When firstPage is true, the list is replaced, which is the first-page case. Otherwise the items are
     * appended. Rooms are deduplicated through liveRoomIds, which is not cleared here. For
     * example, page 1 has ids 5 and 6 and page 2 has ids 6 and 7, so only 7 is added from page 2.
     * A null or empty array adds nothing.
     */
    static void mergeLiveRooms(VisitorsHomePage page, JsonArray jsonArray, boolean firstPage) {
        if (firstPage) {
            page.dataList.clear();
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                // Each array element must be a JsonObject, or the cast throws.
                JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                long ux = jsonObject.getLong("live_room_id");
                if (!page.liveRoomIds.containsKey(ux)) {
                    // The id is recorded before LiveDataItem.parse runs, so if parsing throws, the
                    // id still counts as seen and later copies of that room are skipped.
                    page.liveRoomIds.put(ux, null);
                    LiveDataItem item = LiveDataItem.parse(jsonObject);
                    page.dataList.add(item);
                }
            }
        }
    }

    /**
     * Runs only on an empty list. When succeeded is true, the logged empty view is shown. Otherwise the
     * fixed error image and text are shown. In both cases the footer is hidden. A non-empty list
     * hides the error view. A null list does nothing.
     */
    static void showEmptyStateOf(VisitorsHomePage page, boolean succeeded) {
        if (page.dataList != null) {
            if (page.dataList.size() == 0) {
                if (succeeded) {
                    page.emptyErrorView.showAndLogSize();
                } else {
                    page.emptyErrorView.show(2131231236, 2131756260);
                }
                page.listView.setHideFooter();
                return;
            }
            page.emptyErrorView.hide();
        }
    }

    /**
     * Same rules as showEmptyStateOf. Each empty case also hides the footer so the login footer text
     * does not show under the error view.
     */
    private void updateEmptyState(boolean succeeded) {
        if (this.dataList == null) {
            return;
        }
        if (this.dataList.size() == 0) {
            if (succeeded) {
                this.emptyErrorView.showAndLogSize();
                this.listView.setHideFooter();
                return;
            }
            this.emptyErrorView.show(2131231236, 2131756260);
            this.listView.setHideFooter();
            return;
        }
        this.emptyErrorView.hide();
    }


    /**
     * Makes the same registrations that onCreate makes inline: the share receiver through its
     * once-only guard, then one receiver each for the finish-welcome, finish-login and
     * cancel-third-party actions of WelcomeActivity. Each receiver is kept in a field so that
     * onDestroy can unregister it.
     */
    private void registerReceivers() {
        registerShareReceiver();
        this.welcomeReceiver = new VisitorsHomePage$9(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WelcomeActivity.finishWelcomeAction);
        registerReceiver(this.welcomeReceiver, intentFilter);
        this.loginReceiver = new VisitorsHomePage$6(this);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(WelcomeActivity.finishLoginAction);
        registerReceiver(this.loginReceiver, intentFilter2);
        this.accountReceiver = new VisitorsHomePage$7(this);
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction(WelcomeActivity.cancelWelcomeThirdReceiverAction);
        registerReceiver(this.accountReceiver, intentFilter3);
    }

    private void registerShareReceiver() {
        // Registers at most once until unregisterShareReceiver resets the count; onResume relies
        // on this when it calls here again.
        if (this.receiverRegisterCount != 0) {
            return;
        }
        this.receiverRegisterCount++;
        this.shareLoginReceiver = new VisitorsHomePage$8(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION");
        registerReceiver(this.shareLoginReceiver, intentFilter);
    }

    private void registerWelcomeReceiver() {
        this.welcomeReceiver = new VisitorsHomePage$9(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WelcomeActivity.finishWelcomeAction);
        registerReceiver(this.welcomeReceiver, intentFilter);
    }

    /**
     * The count is reset even when no receiver exists, so the next onResume registers a new one.
     */
    final void unregisterShareReceiver() {
        this.receiverRegisterCount = 0;
        if (this.shareLoginReceiver != null) {
            unregisterReceiver(this.shareLoginReceiver);
        }
    }

    /**
     * runOnUiThread runs the runnable at once when called on the main thread, as it is from
     * onCreate and onResume, and posts it otherwise.
     */
    private void refreshLoginButtons() {
        runOnUiThread(new VisitorsHomePage$2(this));
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
    }

    /**
     * Every view here reports to onClick, which tells them apart by comparing identity with these
     * fields.
     */
    private void bindClickListeners() {
        this.wechatLoginButton.setOnClickListener(this);
        this.qqLoginButton.setOnClickListener(this);
        this.weiboLoginButton.setOnClickListener(this);
        this.loginDialogText.setOnClickListener(this);
        this.phoneLoginText.setOnClickListener(this);
        this.rankEntryImage.setOnClickListener(this);
        this.listView.setOnScrollListener(new VisitorsHomePage$3(this));
    }

    /**
     * Logs the tap twice, once through OpLog and once as a statistics code, and then starts the
     * phone-number input step; onClick does the same for phoneLoginText.
     */
    private void startPhoneLogin() {
        OpLog.forKey("Zr").setCategory("Ba").setAction("Aa").submit();
        Methods.logStatistics("10109");
        InputPhoneFragmentLogB.startWithTaskStep(this, 1, 1);
    }

    /**
     * Posts VisitorsHomePage$10 to the UI thread, marks the user as logged in, runs the shared
     * after-login handling, and then acts on any group invite that was stored before login.
     */
    private void handleLoginSuccess() {
        Methods.logInfo(this.TAG, ">>onLoginSuccess()");
        runOnUiThread(new VisitorsHomePage$10(this));
        SettingManager.getInstance().setHasLogin(true);
        Methods.handleAfterLogin(this.activity);
        // Whatever happens below, the whole group_invite file is cleared at the end, so a stored
        // invite is acted on at most once.
        SharedPreferences sharedPreferences = getSharedPreferences("group_invite", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("uri")) {
            Uri parse = Uri.parse(sharedPreferences.getString("uri", null));
            if (parse != null) {
                String scheme = parse.getScheme();
                String host = parse.getHost();
                // Only a URI with this invite scheme and the joingroup host leads to a join
                // request; any other stored URI is simply cleared.
                if ("renreninvited".equals(scheme) && "joingroup".equals(host)) {
                    try {
                    // A missing parameter yields null, and Long.parseLong or Integer.parseInt then
                    // throw NumberFormatException, which the catch logs. The arguments are
                    // reordered: for linkId=1&groupId=2&operatorId=3&type=4, joinGroupByInvite
                    // receives 2, 3, 4, 1 and then phone.
                    long parseLong = Long.parseLong(parse.getQueryParameter("linkId"));
                    long parseLong2 = Long.parseLong(parse.getQueryParameter("groupId"));
                    long parseLong3 = Long.parseLong(parse.getQueryParameter("operatorId"));
                    int parseInt = Integer.parseInt(parse.getQueryParameter("type"));
                    String queryParameter = parse.getQueryParameter("phone");
                    ServiceProvider.joinGroupByInvite(new VisitorsHomePage$11(this), parseLong2, parseLong3, parseInt, parseLong, queryParameter);
                    } catch (NumberFormatException e) {
                        Methods.logInfo(this.TAG, "invalid group invite uri");
                    }
                }
            }
        }
        sharedPreferences.edit().clear().apply();
    }

    @Override
    public final void onLoadMore() {
    }

    /**
     * Same merge and deduplication rules as mergeLiveRooms.
     */
    private void fillLiveRooms(JsonArray jsonArray, boolean firstPage) {
        if (firstPage) {
            this.dataList.clear();
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                long ux = jsonObject.getLong("live_room_id");
                if (!this.liveRoomIds.containsKey(ux)) {
                    this.liveRoomIds.put(ux, null);
                    LiveDataItem item = LiveDataItem.parse(jsonObject);
                    this.dataList.add(item);
                }
            }
        }
    }

    /**
     * Creates the list, adapter and footer and looks up the login views, the same steps onCreate
     * performs inline. The adapter is given this, which implements its unlogged head-click
     * callback.
     */
    private void initView() {
        this.listView = (ScrollOverListView) findViewById(2131302730);
        this.adapter = new LiveAggregateHotItemAdapter(this.activity, this);
        this.adapter.disableMultiViewMode();
        this.listView.setOnPullDownListener(this);
        this.listView.setHideFooter();
        this.listView.setFooterViewText("登录后,查看更多精彩内容～");
        this.rankEntryImage = (ImageView) findViewById(2131301118);
        this.footerTextView = new TextView(this.activity);
        this.footerTextView.setText("登录后,查看更多精彩内容～");
        this.footerTextView.setPadding(0, 0, 0, Methods.dpToPx(50));
        this.footerTextView.setGravity(Gravity.CENTER);
        this.footerTextView.setHeight(Methods.dpToPx(98));
        this.footerTextView.setTextColor(ContextCompat.getColor(this.activity, 2131100063));
        this.footerTextView.setTextSize(15.0f);
        this.footerTextView.setVisibility(View.INVISIBLE);
        this.listView.addFooterView(this.footerTextView);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setAdapter(this.adapter);
        this.headerTipView = findViewById(2131299155);
        this.wechatLoginButton = (ImageView) findViewById(2131298861);
        this.qqLoginButton = (ImageView) findViewById(2131298852);
        this.weiboLoginButton = (ImageView) findViewById(2131298860);
        this.loginDialogText = (TextView) findViewById(2131302460);
        this.phoneLoginText = (TextView) findViewById(2131302469);
        this.errorContainer = (FrameLayout) findViewById(2131302735);
        this.debugButton = (Button) findViewById(2131301633);
    }

    /**
     * Static counterpart of handleLoginSuccess that takes the page as an argument. The steps, the
     * invite parsing and the one-time clearing of group_invite are the same.
     */
    static void onLoginSucceeded(VisitorsHomePage page) {
        Methods.logInfo(page.TAG, ">>onLoginSuccess()");
        page.runOnUiThread(new VisitorsHomePage$10(page));
        SettingManager.getInstance().setHasLogin(true);
        Methods.handleAfterLogin(page.activity);
        SharedPreferences sharedPreferences = page.getSharedPreferences("group_invite", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("uri")) {
            Uri parse = Uri.parse(sharedPreferences.getString("uri", null));
            if (parse != null) {
                String scheme = parse.getScheme();
                String host = parse.getHost();
                if ("renreninvited".equals(scheme) && "joingroup".equals(host)) {
                    try {
                    long parseLong = Long.parseLong(parse.getQueryParameter("linkId"));
                    long parseLong2 = Long.parseLong(parse.getQueryParameter("groupId"));
                    long parseLong3 = Long.parseLong(parse.getQueryParameter("operatorId"));
                    int parseInt = Integer.parseInt(parse.getQueryParameter("type"));
                    String queryParameter = parse.getQueryParameter("phone");
                    ServiceProvider.joinGroupByInvite(new VisitorsHomePage$11(page), parseLong2, parseLong3, parseInt, parseLong, queryParameter);
                    } catch (NumberFormatException e) {
                        Methods.logInfo(page.TAG, "invalid group invite uri");
                    }
                }
            }
        }
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Instance form of finishIfActionSet: only an intent with an action finishes the page, and the
     * call still goes through the canFinish deferral.
     */
    private void finishOnAction(Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        finish();
    }

    /**
     * A head click from the adapter while logged out opens the login dialog.
     */
    @Override
    public final void onUnLoginHeadClick() {
        new LoginDialog(this, 2131820763, 0, this, this, 1).show();
    }

    /**
     * Index 0 does nothing. Any other index logs the tap and opens the login dialog, so the second
     * tab leads a visitor to a login prompt.
     */
    @Override
    public final void onTabSelected(int i) {
        if (i != 0) {
            OpLog.forKey("Zs").setCategory("Aa").setAction("Aa").submit();
            new LoginDialog(this, 2131820763, 0, this, this, 0).show();
        }
    }

    @Override
    public void finish() {
        // Defer the real finish until canFinish is set
        if (!this.canFinish) {
            // Each call made while canFinish is false posts another finishRunnable 1000 ms later,
            // so two quick back presses queue two runs.
            this.mainHandler.postDelayed(this.finishRunnable, 1000);
            return;
        }
        super.finishWithoutHooks(false);
    }

    @Override
    public final void onErrorCode(int i) {
    }

    @Override
    public final void onFailure(String str) {
    }

    /**
     * The branches are checked in order and the first match wins; a view that matches none of them
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == this.wechatLoginButton) {
            OpLog.forKey("Zs").setCategory("wx").setAction("Aa").submit();
            // Third-party codes passed to startThirdLogin: 2 for wechatLoginButton, 1 for
            // qqLoginButton and 3 for weiboLoginButton.
            LoginUtils.startThirdLogin(2);
        } else if (view == this.qqLoginButton) {
            OpLog.forKey("Zs").setCategory("qq").setAction("Aa").submit();
            LoginUtils.startThirdLogin(1);
        } else if (view == this.weiboLoginButton) {
            OpLog.forKey("Zs").setCategory("wb").setAction("Aa").submit();
            LoginUtils.startThirdLogin(3);
        } else if (view == this.loginDialogText) {
            OpLog.forKey("Zs").setCategory("Aa").setAction("Aa").submit();
            new LoginDialog(this, 2131820763, 1, this, this, 0).show();
        } else if (view == this.rankEntryImage && com.meltavex.mini.android.loginB.LoginUtils.getSettingType() == 2) {
            TerminalIAcitvity.show(this, DiscoverRankFragment.class, null);
        } else if (view == this.rankEntryImage && com.meltavex.mini.android.loginB.LoginUtils.getSettingType() == 1) {
            new LoginDialog(this, 2131820763, 0, this, this, 0).show();
        } else if (view == this.phoneLoginText) {
            OpLog.forKey("Zr").setCategory("Ba").setAction("Aa").submit();
            Methods.logStatistics("10109");
            InputPhoneFragmentLogB.startWithTaskStep(this, 1, 1);
        } else if (view == this.debugButton) {
            startActivity(new Intent(this, DebugManagerActivity.class));
        }
    }

    /**
     * The order matters: fields used as context come first, then the layout, then view lookups,
     * then objects built from those views, and only then the network request, the button refresh
     * and the receivers.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept for onDestroy and the account manager. onNewIntent replaces it, but getIntent()
        // keeps returning this first intent.
        this.launchIntent = getIntent();
        // Must be set before the adapter, footer and VisitorsHomePage$2 use them.
        this.activity = this;
        this.mOnClickListener = this;
        RSA.init();
        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(2131428714);
        this.listView = (ScrollOverListView) findViewById(2131302730);
        this.adapter = new LiveAggregateHotItemAdapter(this.activity,
                this);
        this.adapter.disableMultiViewMode();
        this.listView.setOnPullDownListener(this);
        this.listView.setHideFooter();
        this.listView.setFooterViewText("登录后,查看更多精彩内容～");
        this.rankEntryImage = (ImageView) findViewById(2131301118);
        this.footerTextView = new TextView(this.activity);
        this.footerTextView.setText("登录后,查看更多精彩内容～");
        this.footerTextView.setPadding(0, 0, 0, Methods.dpToPx(50));
        this.footerTextView.setGravity(Gravity.CENTER);
        this.footerTextView.setHeight(Methods.dpToPx(98));
        this.footerTextView.setTextColor(ContextCompat.getColor(this.activity,
                2131100063));
        this.footerTextView.setTextSize(15.0f);
        // INVISIBLE keeps the footer's 98 dp height in the list while drawing nothing, unlike
        // GONE.
        this.footerTextView.setVisibility(View.INVISIBLE);
        this.listView.addFooterView(this.footerTextView);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setAdapter(this.adapter);
        this.headerTipView = findViewById(2131299155);
        this.wechatLoginButton = (ImageView) findViewById(2131298861);
        this.qqLoginButton = (ImageView) findViewById(2131298852);
        this.weiboLoginButton = (ImageView) findViewById(2131298860);
        this.loginDialogText = (TextView) findViewById(2131302460);
        this.phoneLoginText = (TextView) findViewById(2131302469);
        this.errorContainer = (FrameLayout) findViewById(2131302735);
        this.debugButton = (Button) findViewById(2131301633);
        // Built after both lookups because it wraps the list and its container.
        this.emptyErrorView = new EmptyErrorView(this.activity, this.errorContainer, this.listView);
        this.titlebarTabLayout = (BaseTitlebarTwoTabLayout) findViewById(2131302065);
        this.titlebarTabLayout.setTabInfo(this.tabTitles, 2131428434,
                0, this);
        this.titlebarTabLayout.setmIsVisitorPage(true);
        this.wechatLoginButton.setOnClickListener(this);
        this.qqLoginButton.setOnClickListener(this);
        this.weiboLoginButton.setOnClickListener(this);
        this.loginDialogText.setOnClickListener(this);
        this.phoneLoginText.setOnClickListener(this);
        this.rankEntryImage.setOnClickListener(this);
        this.listView.setOnScrollListener(new VisitorsHomePage$3(this));
        // Assigned before requestLiveList so that the first reply has a target.
        this.liveListResponse = new VisitorsHomePage$4(this);
        requestLiveList();
        refreshLoginButtons();
        // First registration of the share receiver; the count guard stops the following onResume
        // from adding a second one.
        registerShareReceiver();
        this.welcomeReceiver = new VisitorsHomePage$9(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WelcomeActivity.finishWelcomeAction);
        registerReceiver(this.welcomeReceiver, intentFilter);
        this.loginReceiver = new VisitorsHomePage$6(this);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(WelcomeActivity.finishLoginAction);
        registerReceiver(this.loginReceiver, intentFilter2);
        this.accountReceiver = new VisitorsHomePage$7(this);
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction(WelcomeActivity.cancelWelcomeThirdReceiverAction);
        registerReceiver(this.accountReceiver, intentFilter3);
        // Same livevideo handling as openLiveVideoFromIntent: "12:34" opens room 12, 34, and a
        // non-numeric part throws NumberFormatException.
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("livevideo");
            if (!TextUtils.isEmpty(stringExtra) && stringExtra.contains(":")) {
                String[] split = stringExtra.split(":");
                if (split.length > 1) {
                    String str = split[0];
                    LiveVideoActivity.startLiveRoomWithDefaults(this,
                            Long.valueOf(str).longValue(), Long.valueOf(split[1]).longValue());
                }
            }
        }
        // Same one-time red packet rule as showRedPacketDialog.
        if (SettingManager.getInstance().shouldShowRedPacket()) {
            SettingManager.getInstance().setShouldShowRedPacket(false);
            this.redPacketDialog = new OpenRedPacketDialog(this);
            this.redPacketDialog.show();
        }
        // Built last from the saved launch intent; onDestroy calls setResultForAM2 on it.
        this.accountManager = new RenrenAccountManager(this, this.launchIntent);
    }

    /**
     * Unregisters every receiver, reports to the account manager when needed, and then decides
     * whether to end the whole process.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getIntent() gives the intent that created the page, while launchIntent may have been
        // replaced by onNewIntent, so the checks below can read two different intents.
        Intent intent = getIntent();
        unregisterShareReceiver();
        if (this.welcomeReceiver != null) {
            unregisterReceiver(this.welcomeReceiver);
        }
        if (this.accountReceiver != null) {
            unregisterReceiver(this.accountReceiver);
        }
        if (this.loginReceiver != null) {
            unregisterReceiver(this.loginReceiver);
        }
        // setResultForAM2 runs only when launchIntent carries key_from_am_boolean and getIntent()
        // does not carry isChooseUser.
        if (this.launchIntent.getBooleanExtra("key_from_am_boolean", false) && !intent.getBooleanExtra("isChooseUser", false)) {
            this.accountManager.setResultForAM2();
        }
        // A getSessionKey launch returns here, which keeps the process and skips clearing the
        // HotSpotUtil listener.
        if (intent != null && intent.getBooleanExtra("getSessionKey", false)) {
            return;
        }
        // Kill the process unless the top task still runs activities of this app
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) getSystemService("activity")).getRunningTasks(5);
        // z stays true, and the process is killed, unless the first task returned has a base
        // activity from this package with at least one running activity. A task based in another
        // package, or an empty task list, leads to the kill.
        boolean z = true;
        if (runningTasks != null && runningTasks.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
            if (runningTaskInfo.baseActivity.getPackageName().equals(getPackageName()) && runningTaskInfo.numRunning > 0) {
                z = false;
            }
        }
        if (z) {
            Process.killProcess(Process.myPid());
        }
        // Reached only when the process was kept, because killProcess on the process's own pid
        // does not return.
        HotSpotUtil.getInstance().clearListener();
    }

    /**
     * Back is always consumed. While the page is resumed it goes through finish() and its
     * deferral, and while the page is paused it is ignored. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!this.paused) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onLoginSuccess() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only launchIntent is updated; getIntent() keeps the first intent because setIntent is
        // not called.
        this.launchIntent = intent;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public final void onRefresh() {
        // liveRoomIds is cleared because the merge code never clears it. If the ids were kept, a
        // refreshed first page holding rooms 5 and 6 that were already seen would add nothing
        // after dataList is cleared.
        this.pageNum = 1;
        this.liveRoomIds.clear();
        requestLiveList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
        Variables.finishActivitiesExcept(this);
        // Rechecks the installed apps on every resume, so the third-party buttons follow apps
        // installed or removed while the page was away.
        refreshLoginButtons();
        // Registers the share receiver again if unregisterShareReceiver ran since the last
        // registration.
        if (this.receiverRegisterCount == 0) {
            registerShareReceiver();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
