/*
 * Shows the user's own profile page, or a login prompt instead of the header when a guest has
 * login setting type 2. The header, title bar, reward, grid and live-preview managers all hold the
 * same ProfileModel, so parsing a reply into it feeds every section. onCreateView builds the views
 * and sends the complete-detail request that sets the task badge. onViewCreated starts loading
 * from the cache. Each onResume for a logged-in user refreshes car list, feed, preview and profile
 * info over the network, or reloads the cache when offline. Broadcast receivers are registered in
 * onCreate, onCreateView and onResume, and released in onDestroy.
 */
package com.meltavex.mini.android.profile.oct;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.car.listener.OnGetCarListSimpleListener;
import com.meltavex.mini.android.live.car.model.LiveCarModel;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.newuser.model.ISignInModelImpl;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileHeader.HeadLayoutPositionChangeHandler;
import com.meltavex.mini.android.profile.ProfileHeader.HeadLayoutPositionChangeHandler$TouchEventHandler;
import com.meltavex.mini.android.profile.ProfileHeader.ObservableScrollView;
import com.meltavex.mini.android.profile.ProfileHeader.Profile2016TitleBarHelper;
import com.meltavex.mini.android.profile.ProfileHeader.ProfileOwn2016GridViewManager;
import com.meltavex.mini.android.profile.ProfileHeader.ProfileOwn2016LiveForeShowManager;
import com.meltavex.mini.android.profile.ProfileHeader.ProfileOwn2016RewardLayoutManager;
import com.meltavex.mini.android.profile.ProfileHeader.ProfilePage2016HeaderManager;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileTaskFragment;
import com.meltavex.mini.android.profile.shortVideo.ViewedShortVideoFragment;
import com.meltavex.mini.android.profile.widget.ProfileTaskEntranceView;
import com.meltavex.mini.android.service.BatchRunChain;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.VisitorSettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.webview.LiveCarWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.TimeUtils;
import com.meltavex.mini.utils.json.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class UserGroupsFragment2016 extends BaseFragment implements View.OnClickListener, HeadLayoutPositionChangeHandler$TouchEventHandler {
    private static final String TAG = null;
    private String pendingUserKey;
    private boolean isSignInChecked;
    private long lastRequestTime;
    /**
     * Time of the last sign-in. checkDailySignIn compares it with now to skip a second request on
     * the same day.
     */
    long lastSignInTime;
    View myCarEntry;
    private Bundle fragmentArgs;
    ImageView qqLoginButton;
    private ImageView phoneLoginButton;
    ImageView weixinLoginButton;
    private ImageView weiboLoginButton;
    AutoAttachRecyclingImageView headImage;
    TextView headName;
    View rootView;
    private RelativeLayout shortVideoEntry;
    private RelativeLayout loginPhoneEntry;
    // 页头
    public ProfilePage2016HeaderManager headerManager;
    private RelativeLayout titleBarLayout;
    private View divider;
    private HeadLayoutPositionChangeHandler headLayoutHandler;
    private String profileTag;
    private RelativeLayout headerContainer;
    private ObservableScrollView scrollView;
    public Profile2016TitleBarHelper titleBarHelper;
    private ProfileOwn2016RewardLayoutManager rewardLayoutManager;
    private ProfileOwn2016LiveForeShowManager liveForeShowManager;
    private LinearLayout loginPromptLayout;
    ProfileTaskEntranceView taskEntranceView;
    private RelativeLayout registerEntry;
    private SelectorImageView settingsButton;
    /**
     * At most one cache task is held at a time. Each start cancels the earlier one, and onDestroy
     * cancels whatever is left.
     */
    UserGroupsFragment2016$GetProfileCacheTask profileCacheTask;
    private UserGroupsFragment2016$DeleteViewedShortVideoTask deleteShortVideoTask;
    private AutoAttachRecyclingImageView coverImage;
    TimerTask scrollTimerTask;
    Timer scrollTimer;
    private int scrollOffset;
    ProfileOwn2016GridViewManager gridViewManager;
    Activity mActivity;
    /**
     * This one instance is passed to every manager in initViews. Replacing it would leave the
     * managers reading the old model.
     */
    protected ProfileModel profileModel = new ProfileModel();
    private LiveCarModel liveCarModel = new LiveCarModel();
    /**
     * Created with the fragment and sent by requestProfileData. The reply updates
     * taskEntranceView, so the request must not go out before initViews has found that view.
     */
    private INetResponse profileResponse = new UserGroupsFragment2016$1(this);
    /**
     * Registered only while friendCountReceiverRegistered is true, so onResume never registers it
     * twice.
     */
    private BroadcastReceiver friendCountReceiver = new UserGroupsFragment2016$5(this);
    private boolean friendCountReceiverRegistered;
    /**
     * The receivers are built once per fragment, so unregistering uses the same instances that
     * were registered.
     */
    private BroadcastReceiver taskAddCountReceiver = new UserGroupsFragment2016$6(this);
    private BroadcastReceiver taskMinusCountReceiver = new UserGroupsFragment2016$7(this);
    private OnGetCarListSimpleListener carListListener = new UserGroupsFragment2016$8(this);
    int requestCode = 10008;
    private BroadcastReceiver thirdPartyLoginReceiver = new UserGroupsFragment2016$13(this);
    private BroadcastReceiver shareLoginReceiver = new UserGroupsFragment2016$14(this);

    static {
        UserGroupsFragment2016.class.getSimpleName();
    }

    /**
     * Closes every registration fragment and finishes the other activities, keeping only the host.
     * It then opens the desktop activity in a new task with fixed extras: no auto-login, nothing
     * to publish, tab type 3, and a sub-fragment bundle whose top tab is 0.
     */
    public final void navigateToDesktop(boolean needPublish, String imgPath, String stampInfo, int needPublishPhotoType, int needPublishPhotoTypeId) {
        RegisterFragmentManager.INSTANCE.closeAll(true);

        Variables.finishActivitiesExcept(getHostActivity());
        Bundle extras = new Bundle();
        extras.putInt("extra_show_tab_type_top", 0);
        Intent i = new Intent(mActivity, NewDesktopActivity.class);
        i.putExtra("autoLogin", false);
        i.putExtra("is_need_publish", false);
        i.putExtra("need_publish_photo_path", (String) null);
        i.putExtra("stamp_info", (String) null);
        i.putExtra("extra_show_tab_type", 3);
        i.putExtra("extra_sub_fragment_data", extras);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(i);
    }

    /**
     * Writes the keys that onCreate reads back into profileModel. A null name is stored as an
     * empty string, but headUrl is stored as given.
     */
    private static void launch(Context context, long userId, String name, String headUrl) {
        Bundle args = new Bundle();
        args.putLong("uid", userId);
        args.putString("name", name == null ? "" : name);
        args.putString("headUrl", headUrl);

        TerminalIAcitvity.startFragment(context, UserGroupsFragment2016.class, args);
    }

    @Override
    public final HeadLayoutPositionChangeHandler getHandler() {
        return headLayoutHandler;
    }

    /**
     * The gift dot shows only when the server reports a new gift with a non-zero ticket id that
     * differs from the locally saved value. For example, server id 42 against a saved 42 hides it;
     * against 17 it shows.
     */
    public final void updateGiftBubble() {
        boolean isShow = false;
        long localGiftTicket = RedBubbleUtil.getNewGiftTicketTime();

        if ((profileModel.hasNewGift == 1)
                && (profileModel.newGiftTicketId != 0)
                && (localGiftTicket != profileModel.newGiftTicketId)) {
            isShow = true;
        }
        gridViewManager.setGiftVoucherChecked(isShow);
    }

    /**
     * Asks for sign-in info at most once per day for configured codes 1 to 7. A code of 0 skips
     * the day check and always proceeds. A code outside 0..7 always returns. For example, code 3
     * with a sign-in earlier today returns; code 0 with the same time goes on.
     */
    final void checkDailySignIn() {
        int dailyConfigSignInCode = SettingManager.getInstance().getDailySignInConfig();
        if ((dailyConfigSignInCode > 7 || dailyConfigSignInCode < 0 || TimeUtils.isSameDay(lastSignInTime, System.currentTimeMillis())) && dailyConfigSignInCode != 0) {
            return;
        }
        // The reply callback needs the view and a live activity, so the request is not sent once
        // either is gone.
        if (rootView == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }

        new ISignInModelImpl().requestSignInInfo(false, new UserGroupsFragment2016$12(this));
    }

    /**
     * Sets mActivity first, because the receiver registrations below use it. The position handler
     * holds this fragment weakly, so it does not keep the fragment alive.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getHostActivity();
        headLayoutHandler = new HeadLayoutPositionChangeHandler(new WeakReference<HeadLayoutPositionChangeHandler$TouchEventHandler>(this));
        this.showTitleBar = false;
        fragmentArgs = args;
        // Without arguments the model keeps its defaults. With them, uid, name and headUrl come
        // from the keys written by launch, and type is set to 2.
        if (fragmentArgs != null) {
            profileModel.uid = fragmentArgs.getLong("uid");
            profileModel.user_name = fragmentArgs.getString("name");
            profileModel.type = 2;
            profileModel.headUrl = fragmentArgs.getString("headUrl");
            Methods.isSpecialUserId(profileModel.uid);
            profileModel.type = 2;
            fragmentArgs.getString("from");
        }
        // The task add-count and minus-count receivers stay registered until onDestroy, which
        // unregisters and nulls them.
        IntentFilter filter = new IntentFilter("com.meltavex.mini.android.action_task_entrance_add_count");
        mActivity.registerReceiver(taskAddCountReceiver, filter);

        filter = new IntentFilter("com.meltavex.mini.android.action_task_entrance_minus_count");
        mActivity.registerReceiver(taskMinusCountReceiver, filter);

    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // initViews must run before requestProfileData, because the reply writes to
        // taskEntranceView, which initViews looks up.
        View rootView = inflater.inflate(R.layout.profile_user_groups_fragment_2016, null, false);
        this.rootView = rootView;
        initViews();
        requestProfileData();
        registerReceivers();
        return this.rootView;
    }

    private void initViews() {
        loginPromptLayout = (LinearLayout) rootView
                .findViewById(R.id.profile_own_2016_login_prompt_layout);
        headerContainer = (RelativeLayout) rootView
                .findViewById(R.id.header_container);
        View contentView = rootView
                .findViewById(R.id.fl_content_container);
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.scroll_view);
        // Every manager gets the same profileModel and rootView, so they read the fields that
        // onProfileLoaded fills.
        headerManager = new ProfilePage2016HeaderManager(headerContainer, profileModel);
        scrollView
                .setOnScrollChangedListener(new UserGroupsFragment2016$2(this));
        titleBarHelper = new Profile2016TitleBarHelper(profileModel, rootView);
        rewardLayoutManager = new ProfileOwn2016RewardLayoutManager(profileModel, rootView);
        gridViewManager = new ProfileOwn2016GridViewManager(profileModel, rootView);
        liveForeShowManager = new ProfileOwn2016LiveForeShowManager(profileModel, rootView);
        this.weixinLoginButton = (ImageView) rootView
                .findViewById(R.id.weixin_login_button);
        this.weiboLoginButton = (ImageView) rootView
                .findViewById(R.id.weibo_login_button);
        this.qqLoginButton = (ImageView) rootView
                .findViewById(R.id.qq_login_button);
        this.phoneLoginButton = (ImageView) rootView
                .findViewById(R.id.phone_login_button);
        this.shortVideoEntry = (RelativeLayout) rootView
                .findViewById(R.id.short_video_entry);
        this.loginPhoneEntry = (RelativeLayout) rootView
                .findViewById(R.id.login_phone_entry);
        this.registerEntry = (RelativeLayout) rootView
                .findViewById(R.id.register_entry);
        this.settingsButton = (SelectorImageView) rootView
                .findViewById(R.id.settings_button);
        this.weixinLoginButton.setOnClickListener(this);
        this.weiboLoginButton.setOnClickListener(this);
        this.qqLoginButton.setOnClickListener(this);
        this.phoneLoginButton.setOnClickListener(this);
        this.shortVideoEntry.setOnClickListener(this);
        this.loginPhoneEntry.setOnClickListener(this);
        this.registerEntry.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
        runOnUiThread(new UserGroupsFragment2016$3(this));

        // 未登录的游客显示登录入口
        if (!SettingManager.getInstance().isLoggedIn() && LoginUtils.getSettingType() == 2) {
            this.loginPromptLayout.setVisibility(View.VISIBLE);
            headerContainer.setVisibility(View.GONE);
        } else {
            //已经登陆
            loginPromptLayout.setVisibility(View.GONE);
        }

        rootView.post(new UserGroupsFragment2016$4(this));

        // Also routed to onClick, where the task_entrance case opens the task page.
        taskEntranceView = (ProfileTaskEntranceView) rootView.findViewById(R.id.task_entrance);
        taskEntranceView.setOnClickListener(this);

        headImage = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.head_image);
        headName = (TextView) rootView.findViewById(R.id.head_name);
        myCarEntry = rootView.findViewById(R.id.my_car_entry);
        myCarEntry.setOnClickListener(this);

    }

    private void bindLoginButtons() {
        this.weixinLoginButton = (ImageView) rootView
                .findViewById(R.id.weixin_login_button);
        this.weiboLoginButton = (ImageView) rootView
                .findViewById(R.id.weibo_login_button);
        this.qqLoginButton = (ImageView) rootView
                .findViewById(R.id.qq_login_button);
        this.phoneLoginButton = (ImageView) rootView
                .findViewById(R.id.phone_login_button);
        this.shortVideoEntry = (RelativeLayout) rootView
                .findViewById(R.id.short_video_entry);
        this.loginPhoneEntry = (RelativeLayout) rootView
                .findViewById(R.id.login_phone_entry);
        this.registerEntry = (RelativeLayout) rootView
                .findViewById(R.id.register_entry);
        this.settingsButton = (SelectorImageView) rootView
                .findViewById(R.id.settings_button);
        this.weixinLoginButton.setOnClickListener(this);
        this.weiboLoginButton.setOnClickListener(this);
        this.qqLoginButton.setOnClickListener(this);
        this.phoneLoginButton.setOnClickListener(this);
        this.shortVideoEntry.setOnClickListener(this);
        this.loginPhoneEntry.setOnClickListener(this);
        this.registerEntry.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
    }

    private void requestProfileData() {
        // The reply goes to profileResponse, which posts the task badge update to the UI thread.
        ServiceProvider.getCompleteDetailRequest(profileResponse, false);
    }

    private void scheduleLayoutUpdate() {
        this.rootView.post(new UserGroupsFragment2016$4(this));
    }

    private void refreshHeaderOnUi() {
        runOnUiThread(new UserGroupsFragment2016$3(this));
    }

    /**
     * Called once from onCreateView. onDestroy removes both registrations whenever mActivity is
     * set.
     */
    private void registerReceivers() {
        IntentFilter thirdParty = new IntentFilter("register_from_third_publisher");
        mActivity.registerReceiver(thirdPartyLoginReceiver, thirdParty);

        IntentFilter shareLogin = new IntentFilter("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION");
        mActivity.registerReceiver(shareLoginReceiver, shareLogin);
    }

    /**
     * The two task receivers are nulled after unregistering, so a later pass skips them. The login
     * receivers keep their references.
     */
    private void unregisterReceivers() {
        if (taskAddCountReceiver != null) {
            mActivity.unregisterReceiver(taskAddCountReceiver);
            taskAddCountReceiver = null;
        }
        if (taskMinusCountReceiver != null) {
            mActivity.unregisterReceiver(taskMinusCountReceiver);
            taskMinusCountReceiver = null;
        }
        if (thirdPartyLoginReceiver != null && mActivity != null) {
            mActivity.unregisterReceiver(thirdPartyLoginReceiver);
        }
        if (shareLoginReceiver != null && mActivity != null) {
            mActivity.unregisterReceiver(shareLoginReceiver);
        }
    }

    /**
     * Dispatches by view id. Each third-party button logs the same key and action with its own
     * extra, then passes its own provider code: 2, 3 or 1. The phone button, login entry and
     * register entry all open the same phone input flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin_login_button:
                OpLog.forKey("Zb").setAction("Aa").setExtra("wx").submit();
                com.meltavex.mini.android.login.LoginUtils.startThirdLogin(2);
                break;
            case R.id.weibo_login_button:
                OpLog.forKey("Zb").setAction("Aa").setExtra("wb").submit();
                com.meltavex.mini.android.login.LoginUtils.startThirdLogin(3);
                break;
            case R.id.qq_login_button:
                OpLog.forKey("Zb").setAction("Aa").setExtra("qq").submit();
                com.meltavex.mini.android.login.LoginUtils.startThirdLogin(1);
                break;
            case R.id.phone_login_button:
                OpLog.forKey("Zb").setAction("Aa").setExtra("phone").submit();
                InputPhoneFragmentLogB.startWithTabs(mActivity, 1, 3, 0, "desktop");

                break;
            case R.id.short_video_entry:
                ViewedShortVideoFragment.start(mActivity, 0L, 1);
                break;
            case R.id.login_phone_entry:
                InputPhoneFragmentLogB.startWithTabs(mActivity, 1, 3, 0, "desktop");
                break;
            case R.id.register_entry:
                InputPhoneFragmentLogB.startWithTabs(mActivity, 1, 3, 0, "desktop");
                break;
            case R.id.settings_button:
                TerminalIAcitvity.startFragment(mActivity, VisitorSettingFragment.class, null);
                break;
            case R.id.task_entrance:
                OpLog.forKey("Ze").setAction("Fb").submit();
                TerminalIAcitvity.startFragment(getHostActivity(), ProfileTaskFragment.class, null);
                break;
            case R.id.my_car_entry:
                OpLog.forKey("Hf").setAction("Af").submit();
                LiveCarWebViewFragment.open(mActivity, "http://livevip.example/car/mycarlist", "我的碎片", null, false, 1);
                break;
        }
    }

    /**
     * Cancels both async tasks and the scroll timer, then unregisters each receiver. The
     * friend-count receiver is unregistered only if onResume registered it, and the flag is
     * cleared afterwards.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (profileCacheTask != null) {
            profileCacheTask.cancel(true);
            profileCacheTask = null;
        }
        if (deleteShortVideoTask != null) {
            deleteShortVideoTask.cancel(true);
            deleteShortVideoTask = null;
        }
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        scrollTimer = null;
        if (friendCountReceiverRegistered) {
            mActivity.unregisterReceiver(friendCountReceiver);
            friendCountReceiverRegistered = false;
        }

        if (taskAddCountReceiver != null) {
            mActivity.unregisterReceiver(taskAddCountReceiver);
            taskAddCountReceiver = null;
        }
        if (taskMinusCountReceiver != null) {
            mActivity.unregisterReceiver(taskMinusCountReceiver);
            taskMinusCountReceiver = null;
        }
        if (thirdPartyLoginReceiver != null && mActivity != null) {
            mActivity.unregisterReceiver(thirdPartyLoginReceiver);
        }
        if (shareLoginReceiver != null && mActivity != null) {
            mActivity.unregisterReceiver(shareLoginReceiver);
        }
        if (rewardLayoutManager != null) {
            rewardLayoutManager.dismissDialog();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * The login check is repeated on every resume because the user may log in while away. The
     * header is shown again here, since initViews may have hidden it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!SettingManager.getInstance().isLoggedIn() && LoginUtils.getSettingType() == 2) {
            loginPromptLayout.setVisibility(View.VISIBLE);
            headerContainer.setVisibility(View.GONE);
        } else {
            //已经登陆
            loginPromptLayout.setVisibility(View.GONE);
            headerContainer.setVisibility(View.VISIBLE);

            // The flag keeps repeated resumes from registering the same receiver more than once.
            if (!friendCountReceiverRegistered) {
                IntentFilter filter = new IntentFilter("com.meltavex.mini.android.action_notify_new_friend_count");
                mActivity.registerReceiver(friendCountReceiver, filter);
                friendCountReceiverRegistered = true;
            }

            if (rewardLayoutManager != null) {
                rewardLayoutManager.loadData();
            }
            // The new-fans dot shows when there is a visitor bubble or unreadCountB is above zero.
            // For example, no bubble with a count of 0 hides it, and a count of 3 shows it.
            if (headerManager.nameInfoHelper != null) {
                if (!VisitorIncSyncUtil
                        .hasBubble()
                        && Variables.unreadCountB <= 0) {
                    headerManager.nameInfoHelper
                            .setNewFansVisible(false);
                } else {
                    headerManager.nameInfoHelper
                            .setNewFansVisible(true);
                }
            }

            // This branch is also reached by a logged-out user whose setting type is not 2. This
            // check keeps those users from sending any request.
            if (SettingManager.getInstance().isLoggedIn()) {
                if (Methods.isNetworkAvailable()) {
                    // Sends the four requests together: car list, first feed page, live preview
                    // and profile info. Each reply goes to its own listener.
                    BatchRunChain.create()
                            .addRequest(this.liveCarModel.getCarListSimple(true, Variables.user_id, false, carListListener))
                            .addRequest(requestFeedPage())
                            .addRequest(liveForeShowManager.requestPreviewInfo())
                            .addRequest(requestProfileInfo(true))
                            .end();
                    gridViewManager.requestProfileData();
                    checkDailySignIn();
                } else {
                    // Offline, any running cache task is cancelled and a fresh one loads the
                    // current user's cached profile.
                    if (this.profileCacheTask != null) {
                        this.profileCacheTask.cancel(true);
                        this.profileCacheTask = null;
                    }
                    this.profileCacheTask = new UserGroupsFragment2016$GetProfileCacheTask(this, (byte) 0);
                    this.profileCacheTask.execute(Variables.user_id);
                }
            }
        }
    }

    /**
     * Builds the request for the first page of 10 live rooms for profileModel.uid, with replies
     * handled by UserGroupsFragment2016$9. It returns the request so onResume can add it to the
     * batch chain.
     */
    private INetRequest requestFeedPage() {
        INetResponse mListener = new UserGroupsFragment2016$9(this);
        INetRequest request = ServiceProvider.getLiveRoomList(profileModel.uid, 1, 10, mListener, true);
        return request;
    }

    /**
     * Builds the profile info request for profileModel.uid, with replies handled by
     * UserGroupsFragment2016$10. Like requestFeedPage, it returns the request for the batch chain.
     */
    private INetRequest requestProfileInfo(boolean refresh) {
        INetResponse mListener = new UserGroupsFragment2016$10(this);

        return ServiceProvider.getProfileInfo(profileModel.uid, -287293242, mListener,
                true, 0, null, true);
    }

    /**
     * Runs on the UI thread, so no redraw reads the model while it is being filled.
     * profileModel.headUrl must be non-null after parsing, or the comparison below throws.
     */
    public final void onProfileLoaded(JsonObject jsonObject) {
        // Parses into the shared model that every manager reads. pubCount and subCount are then
        // set from the reply, with 0 when a key is absent.
        ProfileDataHelper.getInstance().parseModel(jsonObject, profileModel);
        jsonObject.getNum("is_friend");
        jsonObject.getNum("liked_count");
        int pub_count = (int) jsonObject.getNum("pub_count", 0);
        int sub_count = (int) jsonObject.getNum("sub_count", 0);
        profileModel.pubCount = pub_count;
        profileModel.subCount = sub_count;
        profileModel.hasRequest = (int) jsonObject.getNum("has_request");

        // Copies the head URL into the global Variables.head_url only when it differs.
        if (!profileModel.headUrl.equals(Variables.head_url)) {
            Variables.head_url = profileModel.headUrl;
        }
        JsonObject hasNewGiftTicketObj = jsonObject.getJsonObject("hasNewGiftTicket");
        // The gift fields are replaced only when the reply has this object. Otherwise earlier
        // values stay, and updateGiftBubble keeps using them.
        if (hasNewGiftTicketObj != null) {
            profileModel.hasNewGift = (int) hasNewGiftTicketObj.getNum("hasNewGift", 0);
            profileModel.newGiftTicketId = hasNewGiftTicketObj.getNum("newGiftTicketId", 0);
        }
        runOnUiThread(new UserGroupsFragment2016$11(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 从缓存读取“资料页”数据
        if (profileCacheTask != null) {
            profileCacheTask.cancel(true);
            profileCacheTask = null;
        }
        profileCacheTask = new UserGroupsFragment2016$GetProfileCacheTask(this, (byte) 0);
        profileCacheTask.execute(Variables.user_id);

        // The viewed-short-video deletion task is replaced the same way before a fresh one starts.
        if (deleteShortVideoTask != null) {
            deleteShortVideoTask.cancel(true);
            deleteShortVideoTask = null;
        }
        deleteShortVideoTask = new UserGroupsFragment2016$DeleteViewedShortVideoTask(this, (byte) 0);
        deleteShortVideoTask.execute();

    }
}
