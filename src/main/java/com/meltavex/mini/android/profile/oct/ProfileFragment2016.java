/*
 * Shows a user's profile page: a header with pull-to-refresh, a title bar, three pager tabs, a
 * mount (car) button and a live floating screen. onCreate reads uid, name and head URL from the
 * arguments and decides isSelfProfile. onCreateView finds the views, and onViewCreated builds the
 * helpers and the pager, starts the first load and registers broadcast receivers; onDestroy
 * unregisters them and cancels the cache task. The own profile is painted from the disk cache by
 * GetProfileCacheTask before loadProfileData, while other profiles refresh watch status and post
 * loadProfileData. Every profile reply lands in profileDataResponse, which replaces profileModel,
 * binds it to header and tabs, caches it for the own profile and lets refreshTitle choose error,
 * hidden or visible content.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.profile.ProfileHeader.TouchEventOfUserRelativeLayout$OnSlideListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.ui.dialog.ConfirmDialog;
import com.meltavex.mini.android.chat.CommonShareDialog;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.live.car.model.LiveCarModel;
import com.meltavex.mini.android.live.dialog.MountDeatilsDialog;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager$FansGroupCardInfo;
import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.profile.LiveFloatingScreen;
import com.meltavex.mini.android.profile.Profile2016MenuHelper;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileHeader.HeadLayoutPositionChangeHandler;
import com.meltavex.mini.android.profile.ProfileHeader.HeadLayoutPositionChangeHandler$TouchEventHandler;
import com.meltavex.mini.android.profile.ProfileHeader.OnProfileUserScrollChangedListener;
import com.meltavex.mini.android.profile.ProfileHeader.OnPullDownActionUpListener;
import com.meltavex.mini.android.profile.ProfileHeader.Profile2018TitleBarOperationHelper;
import com.meltavex.mini.android.profile.ProfileHeader.ProfilePage2016HeaderManager;
import com.meltavex.mini.android.profile.ProfileHeader.ProfileUserScrollView;
import com.meltavex.mini.android.profile.ProfileHeader.TouchEventOfUserRelativeLayout;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileSubFragment;
import com.meltavex.mini.android.profile.ProfileWatchHelper;
import com.meltavex.mini.android.profile.SignatureInfo;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.BatchRunChain;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.CommonSettingFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.AppUtils;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.NoScrollViewpager;
import com.meltavex.mini.android.webview.LiveCarWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements TouchEventHandler so the HeadLayoutPositionChangeHandler made in onCreate can call
 * back through a weak reference. onClick serves the three tab labels and the car button.
 */
public class ProfileFragment2016 extends BaseFragment implements View.OnClickListener, HeadLayoutPositionChangeHandler$TouchEventHandler
{
    /**
     * Written by selectTab and read by updateTabStyles. It uses the same index order as mFragments
     * and the pager pages.
     */
    private int selectedTab = 0; // 0=短视频, 1=资料, 2=点赞

    private int pageSize = 0;
    public boolean pageFlag;
    public static boolean flagE;
    private static boolean isExist;
    public Profile2016MenuHelper menuHelper;
    public ProfilePage2016HeaderManager headerManager;
    public ProfileWatchHelper watchHelper;
    public String pageUrl;
    public EmotionModel emotionModel = new EmotionModel();
    private FansGroupManager fansGroupManager = new FansGroupManager();
    private FansGroupManager$FansGroupCardInfo fansGroupCardInfo;
    private LiveCarModel liveCarModel;
    public OnPullDownActionUpListener pullDownListener;
    public Profile2018TitleBarOperationHelper titleBarHelper;
    public boolean watchStateLoaded = true;
    public boolean relationRefreshing = false;
    /**
     * Starts as not watched. watchStatusReceiver and updateRelationStatus change it, and
     * refreshTitle reads it, where DOUBLE_WATCH lets content show even without hasRight.
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    /**
     * Stays true until profileDataResponse shows the live floating screen. onPause and onResume
     * hide or re-show that screen only while this is false.
     */
    boolean isFloatingScreenHidden = true;
    /**
     * These are static, so all instances share them and the most recent layout pass sets them. The
     * global layout listener in onCreateView writes them once per view.
     */
    public static int touchLayoutHeight;
    public static int topSectionHeight;
    public ViewGroup rootView;
    /**
     * profileDataResponse replaces this object with the one parseModel returns. For that reason
     * the header and the three tabs are handed the new reference there.
     */
    public ProfileModel profileModel = new ProfileModel();
    private ProfileModel cachedProfile;
    /**
     * Broadcast action whose Intent carries a RelationStatus under "watch_status". Only pages of
     * other users register for it.
     */
    public static String watchStatusAction="com.meltavex.android.mobile.profile.udpate.watch.status";
    private static String signatureAction="com.meltavex.android.mobile.profile.signature";
    /**
     * Action for the receiver registered on the own profile; its Intent carries a "specificId"
     * string.
     */
    public static String specificIdChangeAction="com.meltavex.android.mobile.profile.specificid.change";
    SignatureInfo signatureInfo = new SignatureInfo();
    private JsonObject statisticsJson;
    private BroadcastReceiver signatureReceiver;
    private BroadcastReceiver specificIdReceiver;
    private BroadcastReceiver watchStatusReceiver;
    BaseActivity activity;
    protected RenrenConceptProgressDialog progressDialog;
    /**
     * Guards pull-to-refresh. It is set when a pull starts and cleared in onPullDownFinished,
     * which refreshTitle and showView both call.
     */
    protected boolean loading = false;
    private BroadcastReceiver miniFeedToTalkReceiver;
    /**
     * Set in onCreate by comparing the argument uid with Variables.user_id. It selects cache-first
     * loading, which receivers are registered and which requests loadProfileData sends.
     */
    protected boolean isSelfProfile = false;
    private BroadcastReceiver infoDataReceiver;
	private boolean flagC;

    public ProfileFragment2016() {
        new FansGroupManager$FansGroupCardInfo(fansGroupManager);
        new LiveCarModel();
        new ProfileModel();
    }

    @Override
    public final HeadLayoutPositionChangeHandler getHandler() {
        // This is the handler built in onCreate, so it is null before onCreate has run.
        return headLayoutHandler;
    }

    public final int getProfileHashCode() {
        // -1 stands for no model; otherwise this is the model's own hashCode.
        if (profileModel == null) {
            return -1;
        }
        return profileModel.hashCode();
    }

    public final void hideView() {
        // The flag changes at once on the calling thread. The header rebind and reload that read
        // it run later on the UI thread.
        profileModel.contentVisible = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(titleBarHelper!=null){
                    titleBarHelper.rebindProfileHeader();
                }
                if (headerManager != null) {
                    headerManager.reload();
                }
            }
        });
    }

    public final void dismissProgressDialog() {
        // Posted to the UI thread, so callers on any thread may use it. The dialog is closed only
        // if it exists and is showing.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public final void selectTab(int index) {
        // The index is stored even when the fragment swap below is skipped, so updateTabStyles
        // still highlights it.
        if (selectedTab != index) {
            selectedTab = index;
        }
        if (selectedTab == 0) {
            // currentFragment changes only on other users' pages, and only when it differs. On the
            // own profile every branch returns without setting it, and an index outside 0..2 only
            // stores the index.
            if (!isSelfProfile && currentFragment != shortVideoFragment) {
                currentFragment = shortVideoFragment;
            }else {
                return;
            }
        }else if (selectedTab == 1) {
            if (!isSelfProfile && currentFragment != infoFragment) {
                currentFragment = infoFragment;
            }else{
                return;
            }
        }else if (selectedTab == 2) {
            if (!isSelfProfile && currentFragment != likeShortVideoFragment) {
                currentFragment = likeShortVideoFragment;
            }else {
                return;
            }
        }
    }

    public final void setHeaderHidden(boolean hidden) {
    }

    /**
     * The own profile and other profiles get separate receiver sets. onDestroy unregisters
     * whichever of the five fields are non-null.
     */
    private void registerReceivers() {
        if (isSelfProfile) {
            signatureReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing uid extra reads as -1. The update applies only when the extra
                    // equals the uid of the shown model.
                    long uid = intent.getLongExtra("uid", -1L);
                    String content = intent.getStringExtra("content");
                    if (profileModel != null && uid == profileModel.uid) {
                        if (signatureInfo == null) {
                            signatureInfo = new SignatureInfo();
                        }
                        // Only the content is replaced; any other state of an existing
                        // SignatureInfo stays as it was.
                        signatureInfo.content = content;
                        if (profileModel != null) {
                            // The intro is rebuilt from the SignatureInfo string form and
                            // reparsed. The updated model is then stored through
                            // ProfileDataHelper.setCachedModel.
                            profileModel.introJson = signatureInfo.toString();
                            profileModel.parseIntro();
                            if(isSelfProfile){
                                ProfileDataHelper.setCachedModel(profileModel);
                            }
                        }
                    }
                }
            };
            specificIdReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String specificId = intent.getStringExtra("specificId");
                    if (TextUtils.isEmpty(specificId)) {
                        return;
                    }
                }
            };
            this.infoDataReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reloads from the network, then removes the sticky broadcast so Android does
                    // not deliver it again when a receiver later registers for the same action.
                    loadProfileData();
                    getBaseActivity().removeStickyBroadcast(intent);
                }
            };
            // All three own-profile receivers are registered through Methods.registerAppReceiver
            // against the cached activity, which onCreateView must already have set.
            Methods.registerAppReceiver(this.activity, specificIdReceiver, new IntentFilter(specificIdChangeAction));
            Methods.registerAppReceiver(this.activity, signatureReceiver, signatureFilter);
            Methods.registerAppReceiver(this.activity, infoDataReceiver, new IntentFilter("com.meltavex.android.mobile.profile.info.data"));
        } else {
            watchStatusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle bundle = intent.getExtras();
                    // getExtras is used without a check, so senders must attach extras. A null or
                    // absent status leaves everything unchanged.
                    RelationStatus status = (RelationStatus) bundle.getSerializable("watch_status");
                    if (status != null) {
                        relationStatus = status;
                        if(titleBarHelper!=null){
                            // The title bar keeps its own copy of the status, so the copy is
                            // written before the button redraws.
                            titleBarHelper.relationStatus=relationStatus;
                            titleBarHelper.refreshRelationButton();
                        }
                        // Re-runs the visibility decision, because a change to or from
                        // DOUBLE_WATCH can show or hide content that lacks hasRight.
                        refreshTitle();
                    }
                }
            };
            Methods.registerAppReceiver(this.activity, watchStatusReceiver, new IntentFilter(watchStatusAction));
            miniFeedToTalkReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only intents whose hash_code extra equals the hashCode of this page's URL
                    // string are handled; the same string is in pageUrl. A missing extra reads as
                    // 0.
                    if (("http://page.example/" + profileModel.uid).hashCode() != intent.getIntExtra("hash_code", 0)) {
                        return;
                    }
                    MessageHistory ms = (MessageHistory) intent.getSerializableExtra("feed_message");
                    CommonShareDialog dialog = new CommonShareDialog(activity);
                    String targetType = intent.getStringExtra("target_type");
                    // contacts, room and session each set their share target and show the dialog
                    // once. Any other target_type returns without showing it.
                    if ("contacts".equals(targetType)) {
                        ArrayList userList = (ArrayList) intent.getSerializableExtra("contact");
                        dialog.setShareData(ms, userList);
                    } else if ("room".equals(targetType)) {
                        Room room = (Room) intent.getSerializableExtra("room");
                        dialog.setShareData(ms, room);
                    } else if ("session".equals(targetType)) {
                        Session session = (Session) intent.getSerializableExtra("session");
                        dialog.setShareData(ms, session);
                        dialog.show();
                        return;
                    } else {
                        return;
                    }
                    dialog.show();
                }
            };
            Methods.registerAppReceiver(this.activity, miniFeedToTalkReceiver, new IntentFilter("com.meltavex.mini.android.INNERWEB_SHARE_TO_TALK_ACTION"));
        }
    }

    private void initFragments() {
        // Both video tabs take the uid and all three take the pager, so onCreate must have set
        // profileModel.uid before this runs.
        shortVideoFragment = new ProfileShortVideoFragment(profileModel.uid,viewPager);
        infoFragment = new ProfileInfoFragment(viewPager);
        likeShortVideoFragment = new ProfileLikeShortVideoFragment(profileModel.uid,viewPager);
        // Insertion order is the index order that selectedTab, onClick and updateTabStyles assume.
        mFragments.add(shortVideoFragment);
        mFragments.add(infoFragment);
        mFragments.add(likeShortVideoFragment);
        // Tab 0 is selected and styled before the adapter exists, so the tab bar is correct from
        // the first frame.
        selectTab(0);// 0=短视频
        updateTabStyles();
        pagerAdapter = new RRFragmentAdapter(getBaseActivity(), null, null) {
            @Override
            public final BaseFragment createFragment(int position) {
                // Each page is handed out with its title bar turned off, since this fragment hides
                // its own and draws the profile header.
                mFragments.get(position).showTitleBar = false;
                return mFragments.get(position);
            }
            @Override
            public int getCount() {
                    return mFragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every tab alive once it has been created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The modulo maps any position onto 0..count-1. With 3 pages, positions 0..2 map
                // to themselves and a position of 4 would map to 1.
                int realPage = position % pagerAdapter.getCount();
                selectTab(realPage);
                updateTabStyles();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initParams() {
        menuHelper = new Profile2016MenuHelper(activity, profileModel, isSelfProfile, this);
        // This is the same string that miniFeedToTalkReceiver hashes to match share intents to
        // this page.
        pageUrl = "http://page.example/" + profileModel.uid;
    }

    private void initWatchHelper() {
        // The 2016 page follows (watch mode), so a mutual watch is cancelled with the follow message.
        watchHelper = new ProfileWatchHelper(true, getBaseActivity(), profileModel.uid);
        watchHelper.setUpdateWatchTvListener(titleBarHelper);
        if (isSelfProfile) {
            // Any earlier cache task is cancelled first, and a cancelled AsyncTask never reaches
            // onPostExecute, so only the newest task's result is applied. That onPostExecute calls
            // loadProfileData itself, which is why this branch returns here.
            cancelTask();
            profileCacheTask = new ProfileFragment2016$GetProfileCacheTask(this, (byte) 0);
            profileCacheTask.execute(new Long[]{Long.valueOf(profileModel.uid)});
            return;
        }
        // Other users' pages skip the cache and ask for the current watch status instead.
        watchHelper.refreshWatchStatus();
        // After the first layout, when the pager has built its tabs, which the reply fills.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                loadProfileData();
            }
        });
    }

    /**
     * 根据网络状态和用户资料状态刷新页面显示。
     */
    final void refreshTitle() {
        // Nothing can be updated before onCreateView has inflated the layout.
        if (rootView == null) {
            return;
        }
        // Posted through the application handler so any thread may call it. Each run first ends
        // the progress bar and the pull-down state.
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                dismissProgressBar();
                if (pullDownListener != null) {
                    pullDownListener.onPullDownFinished();
                }
                // The checks run in order and the first match wins: no network, userStatus 6,
                // userStatus 7, then no right without a mutual watch. Content shows only when none
                // apply; for example, hasRight false with DOUBLE_WATCH still shows content.
                if (!Methods.isNetworkAvailable()) {
                    emptyErrorView.show(2131231242, 2131755550);
                    return;
                }
                if (profileModel != null && profileModel.userStatus == 6) {
                    emptyErrorView.show(2131231246, 2131756604);
                    hideView();
                    return;
                }
                if (profileModel != null && profileModel.userStatus == 7) {
                    emptyErrorView.show(2131231246, 2131756650);
                    hideView();
                    return;
                }
                // Unlike the status cases above, this case shows no error view; it only hides the
                // content.
                if (profileModel != null && !profileModel.hasRight && relationStatus != RelationStatus.DOUBLE_WATCH) {
                    hideView();
                    return;
                }
                showView();
            }
        });
    }

    private void updateRelationStatus(RelationStatus status) {
        // Stores the new status, then re-runs the visibility decision in refreshTitle.
        this.relationStatus = status;
        refreshTitle();
    }

    public final void refreshView() {
        refreshTitle();
    }

    public final void showView() {
        // Mirror of hideView. It also ends the pull-down state once the header has been rebuilt.
        profileModel.contentVisible = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (titleBarHelper != null) {
                    titleBarHelper.rebindProfileHeader();
                }
                if (headerManager != null) {
                    headerManager.reload();
                }
                if (pullDownListener != null) {
                    pullDownListener.onPullDownFinished();
                }
            }
        });
    }

    /**
     * Comma-separated feed type ids. loadProfileData sends them only in the request for other
     * users.
     */
    private static String typeIdsDefault = "102,103,104,107,110,501,502,601,701,709,1011,2003,2004,2005,2006,2008,2009,2012,2013,2015,2032,2035,2036,2038,8201,6002,4001,4002,4003,4004,4005,2055,2056,2057,2058,2060,2061,2062,2063,150,117,1411,505";

    /**
     * Every starter routes the same way. A special user id opens UserFragment2 with the arguments,
     * and Variables.user_id opens ProfileSubFragment with a new Bundle that holds only "type",
     * dropping name and uid. Any other uid opens this fragment.
     */
    public static void startProfileWithName(Context context, String name, long uid) {
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putString("name", name);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.startFragment(context, UserFragment2.class, args);
        } else if (uid == Variables.user_id) {
            Bundle minifeedBundle = new Bundle();
            minifeedBundle.putString("type", "profile_minifeed");
            TerminalIAcitvity.startFragment(context, ProfileSubFragment.class, minifeedBundle);
        } else {
            TerminalIAcitvity.startFragment(context, ProfileFragment2016.class, args);
        }
    }
    /**
     * Same routing as startProfileWithName, but only the uid is passed.
     */
    public static void startProfileByUid(Context context, long uid) {
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.startFragment(context, UserFragment2.class, args);
        } else if (uid == Variables.user_id) {
            Bundle minifeedBundle = new Bundle();
            minifeedBundle.putString("type", "profile_minifeed");
            TerminalIAcitvity.startFragment(context, ProfileSubFragment.class, minifeedBundle);
        } else {
            TerminalIAcitvity.startFragment(context, ProfileFragment2016.class, args);
        }

    }
    /**
     * Reads uid from the given Bundle. For the own uid that Bundle is replaced, so the caller's
     * other extras are not passed on.
     */
    public static void startProfile(Context context, Bundle args) {
        long l = Variables.user_id;
        long uid = args.getLong("uid");
        Class<?> clazz;
        if (Methods.isSpecialUserId(uid)) {
            clazz=UserFragment2.class;
        } else if (uid == Variables.user_id) {
            args = new Bundle();
            args.putString("type", "profile_minifeed");
            clazz=ProfileSubFragment.class;
        } else {
            clazz=ProfileFragment2016.class;
        }
        TerminalIAcitvity.startFragment(context, clazz, args);
    }
    /**
     * Also passes head_url, which onCreate copies into profileModel.headUrl, turning null into an
     * empty string.
     */
    public static void startProfile(Context context, String name, long uid, String headUrl) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("name", name);
        bundle.putString("head_url", headUrl);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.startFragment(context, UserFragment2.class, bundle);
        } else if (uid == Variables.user_id) {
            Bundle minifeedBundle = new Bundle();
            minifeedBundle.putString("type", "profile_minifeed");
            TerminalIAcitvity.startFragment(context, ProfileSubFragment.class, minifeedBundle);
        } else {
            TerminalIAcitvity.startFragment(context, ProfileFragment2016.class, bundle);
        }
    }

    /**
     * Same as the four-argument startProfile, plus the isShowShareCardMengCeng flag in the
     * arguments.
     */
    private static void startProfileWithCard(Context context, String name, long uid, String headUrl, boolean isShowShareCard) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("name", name);
        bundle.putString("head_url", headUrl);
        bundle.putBoolean("isShowShareCardMengCeng", isShowShareCard);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.startFragment(context, UserFragment2.class, bundle);
        } else if (uid == Variables.user_id) {
            Bundle minifeedBundle = new Bundle();
            minifeedBundle.putString("type", "profile_minifeed");
            TerminalIAcitvity.startFragment(context, ProfileSubFragment.class, minifeedBundle);
        } else {
            TerminalIAcitvity.startFragment(context, ProfileFragment2016.class, bundle);
        }
    }

    /**
     * Same routing and arguments as the four-argument startProfile.
     */
    public static void startProfileWithHeadUrl(Context pContext, String pName, long mUid, String pHeadUrl) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", mUid);
        bundle.putString("name", pName);
        bundle.putString("head_url", pHeadUrl);
        if (Methods.isSpecialUserId(mUid)) {
            TerminalIAcitvity.startFragment(pContext, UserFragment2.class, bundle);
        } else if (mUid == Variables.user_id) {
            Bundle minifeedBundle = new Bundle();
            minifeedBundle.putString("type", "profile_minifeed");
            TerminalIAcitvity.startFragment(pContext, ProfileSubFragment.class, minifeedBundle);
        } else {
            TerminalIAcitvity.startFragment(pContext, ProfileFragment2016.class, bundle);
        }
    }

	@Override
	protected final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent and handed to attachToContainer. activity is cached here
		// because receivers, dialogs and runOnUiThread calls use it later.
		rootView = (ViewGroup) inflater.inflate(2131428260, null);
		attachToContainer(rootView);
		activity = this.getBaseActivity();
		touchLayout = (TouchEventOfUserRelativeLayout) rootView.findViewById(R.id.profile_relativelayout_top);
		// A left slide ends the screen with RESULT_OK (-1) and the name only when a name is known.
		// With an empty name the slide does nothing.
		touchLayout.setOnSlideListener(new TouchEventOfUserRelativeLayout$OnSlideListener() {
			@Override
			public void onSlideLeft() {
				if (!TextUtils.isEmpty(profileModel.user_name)) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("user_new_name",profileModel.user_name);
					getBaseActivity().setResult(-1, resultIntent);
					getBaseActivity().finish();
				}
			}
		});
		// Fires after the first layout, by which time headerView and tabBar, assigned further
		// down, exist. It removes itself so the static heights are recorded once. The API 16 split
		// is needed because removeOnGlobalLayoutListener only exists from JELLY_BEAN on.
		touchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				touchLayoutHeight = touchLayout.getHeight();
				// For example, a 600 px header and a 120 px tab bar give 720.
				topSectionHeight = headerView.getHeight() + tabBar.getHeight();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					touchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					touchLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});
		rootView.findViewById(R.id.header_id_);
		scrollView = (ProfileUserScrollView) rootView.findViewById(R.id.scrollview);
		// Each scroll passes the header's screen top to the title bar. Scrolls before
		// onViewCreated builds headerManager are ignored.
		scrollView.setOnScrollChangedListener(new OnProfileUserScrollChangedListener() {
            @Override
            public final void onUserScrolled() {
                if (headerManager != null) {
                    int headerTop = headerManager.getHeaderScreenTop();
                    if(titleBarHelper!=null)
                        titleBarHelper.onScrollChanged(headerTop);
                }
            }
        });
		headerView = rootView.findViewById(R.id.profile_header_view);
		// Runs once, before the first draw, to give the scroll view the header's measured height.
		// Returning true lets that draw go ahead.
		headerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				headerView.getViewTreeObserver().removeOnPreDrawListener(this);
				scrollView.setDefaultHeadViewheight(headerView.getHeight());
				return true;
			}
		});
		errorContainer = (LinearLayout) rootView.findViewById(R.id.error_container);
		// Must come after activity is set above, because the error view is built with it.
		emptyErrorView = new EmptyErrorView(activity, errorContainer);
        tabBar = rootView.findViewById(R.id.tab_bar);
        tabShortVideo = (TextView) tabBar.findViewById(R.id.tab_short_video);
        tabInfo = (TextView) tabBar.findViewById(R.id.tab_info);
        tabLike = (TextView) tabBar.findViewById(R.id.tab_like);
        tabShortVideoIndicator = (ImageView) tabBar.findViewById(R.id.tab_short_video_indicator);
        tabInfoIndicator = (ImageView) tabBar.findViewById(R.id.tab_info_indicator);
        tabLikeIndicator = (ImageView) tabBar.findViewById(R.id.tab_like_indicator);
		carImage=(AutoAttachRecyclingImageView) rootView.findViewById(R.id.profile_car_img);
		carName=(TextView) rootView.findViewById(R.id.profile_car_name);
		carButton=rootView.findViewById(R.id.car_button);
		// onClick in this class handles the car button and the three tab labels wired below.
		carButton.setOnClickListener(this);
		tabShortVideo.setOnClickListener(this);
		tabInfo.setOnClickListener(this);
		tabLike.setOnClickListener(this);
		// onViewCreated depends on viewPager being found here, since initFragments sets its
		// adapter and initWatchHelper posts to it.
		viewPager = (NoScrollViewpager) rootView.findViewById(R.id.view_pager);
		rootView.findViewById(R.id.replay_image);
		return rootView;
	}

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().getWindow().setSoftInputMode(3);
        setTitleBarShown(false);
        attachToContainer(rootView);
        // Order matters here. headerManager comes before setupPullDownListener, which attaches to
        // it, and titleBarHelper before initWatchHelper, which wires it. initFragments needs the
        // tab views from onCreateView, and registerReceivers runs last.
        headerManager = new ProfilePage2016HeaderManager(touchLayout, profileModel);
        titleBarHelper = new Profile2018TitleBarOperationHelper(profileModel, rootView, this);
        initParams();
        setupPullDownListener();
        initFragments();
        initWatchHelper();
        // Created before any receiver runs; showProgressDialog does nothing until this exists.
        progressDialog = new RenrenConceptProgressDialog(this.activity);
        registerReceivers();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts open instances of this page in shared preferences: it goes up by one here and
        // down by one in onDestroy.
        int profileFragment2016OpenedCount = SharedPrefHelper.getInt("profile_fragment_2016");
        ++ profileFragment2016OpenedCount;
        SharedPrefHelper.saveIntToDefault("profile_fragment_2016", profileFragment2016OpenedCount);
        // The weak reference keeps the handler from holding a destroyed fragment in memory.
        this.headLayoutHandler = new HeadLayoutPositionChangeHandler(new WeakReference<HeadLayoutPositionChangeHandler$TouchEventHandler>(this));
        if (args != null) {
            // The arguments are read only if present, and a missing head_url becomes an empty
            // string.
            profileModel.uid = args.getLong("uid");
            profileModel.user_name = args.getString("name");
            String s = args.getString("head_url");
            profileModel.headUrl = s != null ? s : "";
            args.getSerializable("statistics");
            args.getBoolean("is_select_live_tab");
        }
        // Decided once here; every later step reads the flag rather than comparing uids again.
        this.isSelfProfile = Variables.user_id == profileModel.uid;
        if (this.isSelfProfile) {
            OpLog.forKey("He").addAction("Aa").submit();
        }
        // Shared helper used to parse replies and the cache. loadProfileData also fetches it if it
        // is still null.
        profileDataHelper = ProfileDataHelper.getInstance();
    }

	@Override
    public final void onDestroy() {
        // When the count reads 0 nothing is written; otherwise it drops by one.
        int profileFragment2016OpenedCount = SharedPrefHelper.getInt("profile_fragment_2016");
        if (profileFragment2016OpenedCount != 0)
            SharedPrefHelper.saveIntToDefault("profile_fragment_2016", profileFragment2016OpenedCount - 1);

        // Receivers were registered with this activity, so nothing is unregistered without it.
        // Each field is nulled so a second pass skips it.
        if (this.activity != null) {
            if (this.signatureReceiver != null) {
                this.activity.unregisterReceiver(this.signatureReceiver);
                this.signatureReceiver = null;
            }
            if (this.specificIdReceiver != null) {
                this.activity.unregisterReceiver(this.specificIdReceiver);
                this.specificIdReceiver = null;
            }
            if (this.watchStatusReceiver != null) {
                this.activity.unregisterReceiver(this.watchStatusReceiver);
                this.watchStatusReceiver = null;
            }
            if (this.miniFeedToTalkReceiver != null) {
                this.activity.unregisterReceiver(this.miniFeedToTalkReceiver);
                this.miniFeedToTalkReceiver = null;
            }
            if (this.infoDataReceiver != null) {
                this.activity.unregisterReceiver(this.infoDataReceiver);
                this.infoDataReceiver = null;
            }
        }
        clear();
        // Cancelling keeps the cache task from applying results to this destroyed fragment.
        cancelTask();
        super.onDestroy();
    }

    private void cancelTask() {
        // cancel(true) may interrupt the disk read, and AsyncTask then calls onCancelled instead
        // of onPostExecute. The field is cleared so initWatchHelper can start a fresh task.
        if (profileCacheTask != null) {
            profileCacheTask.cancel(true);
            profileCacheTask = null;
        }
    }

    @Override
    public final boolean onKeyDown(int key, KeyEvent event) {
        // Back is consumed only when a name is known. In that case the result matches the left
        // slide: RESULT_OK with user_new_name.
        if (key == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(profileModel.user_name)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("user_new_name", profileModel.user_name);
                getBaseActivity().setResult(-1, resultIntent);
                getBaseActivity().finish();
                return true;
            }
        }
        return super.onKeyDown(key, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a floating screen this page showed is hidden; profileDataResponse clears the flag
        // when it shows one.
        if (!isFloatingScreenHidden) {
			LiveFloatingScreen.INSTANCE.hideFloatingScreen();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (CommonSettingFragment.cacheCleared) {
            CommonSettingFragment.cacheCleared = false;
        }
        if (!isFloatingScreenHidden) {
            // On return the floating screen is shown again for the room of the current model.
            LiveFloatingScreen.INSTANCE.showFloatingScreen(getBaseActivity(), profileModel.roomId);
        }
    }

    ProfileShortVideoFragment shortVideoFragment;
    ProfileInfoFragment infoFragment;
	ProfileLikeShortVideoFragment likeShortVideoFragment;

	View tabBar;
    private TextView tabShortVideo;
    private TextView tabInfo;
    private TextView tabLike;
    private ImageView tabShortVideoIndicator;
    private ImageView tabInfoIndicator;
    private ImageView tabLikeIndicator;
    private NoScrollViewpager viewPager;
    RRFragmentAdapter pagerAdapter;
    /**
     * The pages in index order; the capacity of 3 matches the tabs added in initFragments.
     */
    ArrayList<BaseFragment> mFragments = new ArrayList<>(3);

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_short_video) {
            // Switches without animation, and onPageSelected then updates selectedTab and the tab
            // styles. The newly shown tab is asked to fit its list or pager height.
            viewPager.setCurrentItem(0, false);
            shortVideoFragment.adjustListHeight();
        } else if (id == R.id.tab_info) {
            viewPager.setCurrentItem(1, false);
            infoFragment.adjustViewPagerHeight();
        } else if (id == R.id.tab_like) {
            viewPager.setCurrentItem(2, false);
            likeShortVideoFragment.adjustViewPagerHeight();
        } else if (id == R.id.car_button) {
            // carId comes from the last liveCarInfo applied by profileDataResponse. That same step
            // is what makes this button visible.
            ServiceProvider.getLiveCarById(Variables.user_id, carId, new INetResponse() {
                @Override
                public final void response(INetRequest request, JsonValue o) {
                    JsonObject jsonObject = (JsonObject) o;
                    // When Methods.noError reports a failed reply, no dialog is shown.
                    if (!Methods.noError(request, jsonObject)) {
                        return;
                    }
                    final LiveRoomMountBean bean = new LiveRoomMountBean();
                    bean.mountName = jsonObject.getString("name");
                    jsonObject.getString("showUrl");
                    bean.mountTag = jsonObject.getString("showGif");
                    bean.mountIcon = jsonObject.getString("description");
                    bean.senderIcon = jsonObject.getString("buttonText");
                    bean.senderName = jsonObject.getString("activityText");
                    bean.duration = (int) jsonObject.getNum("speedPercent");
                    bean.isVisible = jsonObject.getBool("hasCar");
                    bean.level = (int) jsonObject.getNum("type");
                    bean.price = (int) jsonObject.getNum("tokenCount");
                    bean.userName = profileModel.user_name;
                    bean.mountId = profileModel.mainUrl;
                    // The detail dialog and everything after it is built through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final MountDeatilsDialog mountDialog = MountDeatilsDialog.showMountDetails(getBaseActivity(), bean);
                            mountDialog.setOnActionClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Level 1 offers a purchase confirmation. Any other level
                                    // closes the dialog and opens the mount shop web page instead.
                                    if (bean.level != 1) {
                                        mountDialog.dismiss();
                                        LiveCarWebViewFragment.open(activity, "http://livevip.example/car/carshop", "我的碎片", null, true, 1);
                                        return;
                                    }
                                    final ConfirmDialog confirmDialog = new ConfirmDialog(getBaseActivity());
                                    // The title depends on isVisible, read from hasCar. For
                                    // example, price 300 and name Rocket with true gives
                                    // 花费300果即可获得Rocket哦~ (spend 300 to get it); false gives the
                                    // renewal wording.
                                    confirmDialog.withTitle(bean.isVisible ? "花费" + bean.price + "果即可获得" + bean.mountName + "哦~" : "花费" + bean.price + "果即可" + bean.mountName + "续费哦~")
                                            .withCancelText("我再想想")
                                            .withConfirmText("马上续费")
                                            .withConfirmListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v1) {
                                                    confirmDialog.dismiss();
                                                    // The purchase is for Variables.user_id with
                                                    // bean.expireTime; the numeric result picks the
                                                    // feedback.
                                                    ServiceProvider.buyCar(Variables.user_id, bean.expireTime, false, new INetResponse() {
                                                        @Override
                                                        public final void response(INetRequest request, JsonValue o) {
                                                            JsonObject jsonObject1 = (JsonObject) o;
                                                            if (!Methods.noError(request, jsonObject1)) {
                                                                return;
                                                            }
                                                            final int result = (int) jsonObject1.getNum("result");
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // 0 and 4 count as success and close the mount
                                                                    // dialog, and 1 reports that the mount is withdrawn.
                                                                    // 5 asks to retry after clicking too fast, and 2
                                                                    // reports a short balance and opens recharge with
                                                                    // page_from_origin 1000. Other codes do nothing.
                                                                    switch (result) {
                                                                        case 0:
                                                                        case 4:
                                                                            mountDialog.dismiss();
                                                                            AppUtils.showShortToast("购买成功");
                                                                            break;
                                                                        case 1:
                                                                            AppUtils.showShortToast("该坐骑已下架");
                                                                            break;
                                                                        case 5:
                                                                            AppUtils.showShortToast("点击频率过快，请重试");
                                                                            break;
                                                                        case 2:
                                                                            AppUtils.showShortToast("阳光果不够，请先充值");
                                                                            Bundle params = new Bundle();
                                                                            params.putInt("page_from_origin", 1000);
                                                                            TokenMoneyRechargeFragment.launch(activity, params);
                                                                            break;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            })
                                            .show();
                                }
                            });
                        }
                    });
                }
            }, false);
        }
    }

    /**
     * Runs the same view lookup and wiring as onCreateView, so rootView and activity must already
     * be set.
     */
    private void initViews() {
        touchLayout = (TouchEventOfUserRelativeLayout) rootView.findViewById(R.id.profile_relativelayout_top);
        touchLayout.setOnSlideListener(new TouchEventOfUserRelativeLayout$OnSlideListener() {
            @Override
            public void onSlideLeft() {
                if (!TextUtils.isEmpty(profileModel.user_name)) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("user_new_name",profileModel.user_name);
                    getBaseActivity().setResult(-1, resultIntent);
                    getBaseActivity().finish();
                }
            }
        });
        touchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Static heights recorded once per layout, as in onCreateView.
                touchLayoutHeight = touchLayout.getHeight();
                topSectionHeight = headerView.getHeight() + tabBar.getHeight();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    touchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    touchLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        rootView.findViewById(R.id.header_id_);
        scrollView = (ProfileUserScrollView) rootView.findViewById(R.id.scrollview);
        scrollView.setOnScrollChangedListener(new OnProfileUserScrollChangedListener() {
            @Override
            public final void onUserScrolled() {
                if (headerManager != null) {
                    int headerTop = headerManager.getHeaderScreenTop();
                    if (titleBarHelper != null)
                        titleBarHelper.onScrollChanged(headerTop);
                }
            }
        });
        headerView = rootView.findViewById(R.id.profile_header_view);
        headerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                headerView.getViewTreeObserver().removeOnPreDrawListener(this);
                scrollView.setDefaultHeadViewheight(headerView.getHeight());
                return true;
            }
        });
        errorContainer = (LinearLayout) rootView.findViewById(R.id.error_container);
        emptyErrorView = new EmptyErrorView(activity, errorContainer);
        tabBar = rootView.findViewById(R.id.tab_bar);
        tabShortVideo = (TextView) tabBar.findViewById(R.id.tab_short_video);
        tabInfo = (TextView) tabBar.findViewById(R.id.tab_info);
        tabLike = (TextView) tabBar.findViewById(R.id.tab_like);
        tabShortVideoIndicator = (ImageView) tabBar.findViewById(R.id.tab_short_video_indicator);
        tabInfoIndicator = (ImageView) tabBar.findViewById(R.id.tab_info_indicator);
        tabLikeIndicator = (ImageView) tabBar.findViewById(R.id.tab_like_indicator);
		carImage=(AutoAttachRecyclingImageView) rootView.findViewById(R.id.profile_car_img);
		carName=(TextView) rootView.findViewById(R.id.profile_car_name);
		carButton=rootView.findViewById(R.id.car_button);
		carButton.setOnClickListener(this);
		tabShortVideo.setOnClickListener(this);
        tabInfo.setOnClickListener(this);
        tabLike.setOnClickListener(this);
        viewPager = (NoScrollViewpager) rootView.findViewById(R.id.view_pager);
        rootView.findViewById(R.id.replay_image);
    }

    private void adjustContentMinHeight() {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after rootView is attached. The minimum height is the portrait
                // screen height less 80 dp; for example, 1920 px less 240 px at 3x density is 1680
                // px.
                int requiredHeight = Variables.screenHeightForPortrait - Methods.dpToPx(80);
                // Nothing happens when the layout has no profile_content_list.
                if (rootView.findViewById(R.id.profile_content_list) != null) {
                    rootView.findViewById(R.id.profile_content_list).setMinimumHeight(requiredHeight);
                }
            }
        });
    }

    private void setupPullDownListener() {
        // One listener serves both the start of a header pull and the end of every refresh.
        pullDownListener = new OnPullDownActionUpListener() {
            @Override
            public final void onPullDownActionUp() {
                // A pull that arrives while a refresh is running is ignored.
                if (loading)
                    return;
                loading = true;
                if (titleBarHelper != null) {
                    titleBarHelper.showLoading();
                }
                if (watchHelper != null) {
                    watchHelper.refreshWatchStatus();
                }
                // Watch status and profile are both refreshed. loading stays true until
                // refreshTitle or showView ends the pull.
                loadProfileData();
            }

            @Override
            public final void onPullDownFinished() {
                if (titleBarHelper != null) {
                    titleBarHelper.hideLoading();
                }
                loading = false;
            }
        };
        // Attached only when headerManager exists, which onViewCreated ensures by building it
        // first.
        if (headerManager != null) {
            headerManager.setPullDownListener(pullDownListener);
        }
    }

	final void loadProfileData() {
		// Lazy fallback in case this runs before onCreate has set the helper.
		if (profileDataHelper == null)
			profileDataHelper = ProfileDataHelper.getInstance();
		BatchRunChain chain;
		INetRequest request;
		// The own profile sends one request. Other users get a basic-config request first, whose
		// reply sets hasRight through profileNetResponse, then the profile request with the feed
		// type list. Both profile requests answer to profileDataResponse.
		if (profileModel.uid == Variables.user_id) {
			chain = BatchRunChain.create();
			request = ServiceProvider.getProfileWithLog(
					profileModel.uid,
					1152921504606846975L,
					profileDataResponse, true, 1,
					null);
		} else {
			chain = BatchRunChain.create().addRequest(
					ServiceProvider.getBasicConfig(
							profileModel.uid,
							profileNetResponse,
							true));
			request = ServiceProvider.getProfileInfoWithFeedType(
					profileModel.uid,
					1152921504606846975L,
					profileDataResponse, true, 1,
					null, false, typeIdsDefault);
		}
		chain.addRequest(request).end();
	}

    /**
     * Set in onCreate. GetProfileCacheTask also uses it to parse the cached JSON.
     */
    protected ProfileDataHelper profileDataHelper;

    TouchEventOfUserRelativeLayout touchLayout;
    ProfileUserScrollView scrollView;
    private RelativeLayout headerRelativeLayout;
    private LinearLayout errorContainer;
    /**
     * Filter for signatureReceiver; it uses the same action string as signatureAction.
     */
    private IntentFilter signatureFilter = new IntentFilter("com.meltavex.android.mobile.profile.signature");
    private HeadLayoutPositionChangeHandler headLayoutHandler;
    EmptyErrorView emptyErrorView;
    View headerView;

	/**
	 * Each level is read only when present. A missing or empty nobilityAndSaleResponse leaves the
	 * model untouched, and each of its two sub-objects is read only when its key exists and maps
	 * to an object.
	 */
	private void parseNobilityInfo(JsonObject jsonObject) {
		JsonObject nobilityAndSaleResponse = jsonObject.getJsonObject("nobilityAndSaleResponse");
		if (nobilityAndSaleResponse != null) {
			if (nobilityAndSaleResponse.size() > 0) {
				if (nobilityAndSaleResponse.containsKey("planetNobilityUserInfo")) {
					JsonObject planetNobilityUserInfo = nobilityAndSaleResponse
							.getJsonObject("planetNobilityUserInfo");
					if (planetNobilityUserInfo != null) {
						profileModel.nobilityType = (int) planetNobilityUserInfo.getNum("type");
						profileModel.nobilityLogo = planetNobilityUserInfo.getString("logo");
					}
				}
				if (nobilityAndSaleResponse.containsKey("salesmanInfo")) {
					JsonObject salesmanInfo = nobilityAndSaleResponse.getJsonObject("salesmanInfo");
					if (salesmanInfo != null) {
						profileModel.salesmanType = (int) salesmanInfo.getNum("type");
						salesmanInfo.getString("logoUrl");
						profileModel.salesmanDescriptionUrl = salesmanInfo.getString("descriptionUrl");
					}
				}
			}
		}
	}

	/**
	 * Only the first entry of liveVipInfoList is used, and a missing or empty list leaves the
	 * model unchanged. When the newLogo key is present, it replaces liveVipTabLogo.
	 */
	private void parseLiveVipInfo(JsonObject jsonObject) {
		JsonArray liveVipInfoList = jsonObject.getJsonArray("liveVipInfoList");
		// Live Vip
		JsonObject vipInfo = null;
		if (liveVipInfoList != null && liveVipInfoList.size() > 0) {
			vipInfo = (JsonObject) liveVipInfoList.get(0);
		}
		if (vipInfo == null) {
			return;
		}
		profileModel.liveVipState = (int) vipInfo.getNum("liveVipState");
		profileModel.liveVipLogo = vipInfo.getString("liveVipTabLogo");
		if (vipInfo.containsKey("newLogo")) {
			profileModel.liveVipLogo = vipInfo.getString("newLogo");
		}
	}

    /**
     * Written on the UI thread from the liveCarInfo id; it is 0 until a reply with car info
     * arrives.
     */
    long carId;
    AutoAttachRecyclingImageView carImage;
    TextView carName;
    View carButton;
    /**
     * Shared reply handler for both profile requests sent by loadProfileData.
     */
    private INetResponse profileDataResponse = new INetResponse() {
        
        @Override
        public final void response(INetRequest request, JsonValue response) {
            final JsonObject jsonObject = (JsonObject) response;
            // On an error reply the model is kept, and refreshTitle runs so the network or status
            // error can still be shown.
            if (!Methods.noError(request, jsonObject, false)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshView();
                        if (jsonObject == null) {
                        }
                    }
                });
                return;
            }
            
            // parseModel may return a different object, so the field is reassigned and the header
            // gets the new reference. Vip and nobility fields are then written into that same
            // object, which the three tabs receive next.
            profileModel = profileDataHelper.parseModel(jsonObject, profileModel);
            if (headerManager != null) {
                headerManager.setProfileModel(profileModel);
            }
            parseLiveVipInfo(jsonObject);
            parseNobilityInfo(jsonObject);
            shortVideoFragment.setProfileModel(profileModel);
            infoFragment.bindProfile(profileModel);
            likeShortVideoFragment.setProfileModel(profileModel);
            // Visibility is decided only once the model is complete.
            refreshView();
            // 保存数据
            if (isSelfProfile) {
				// Own profile only: the raw reply is saved under the uid key, which
				// GetProfileCacheTask reads as PROFILE_INFO on the next open.
				JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PROFILE_INFO, String.valueOf(profileModel.uid), jsonObject);
            }
            // The floating screen is shown only when it is not already visible and
            // Variables.lastRequestTime is 0. Clearing isFloatingScreenHidden then lets onPause
            // and onResume manage it.
            if (!LiveFloatingScreen.INSTANCE.fSViewIsShow() && Variables.lastRequestTime == 0L) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        isFloatingScreenHidden = false;
						LiveFloatingScreen.INSTANCE.showFloatingScreen(getBaseActivity(), profileModel.roomId);
                    }
                });
            }
            
            final JsonObject liveCarInfo = jsonObject.getJsonObject("liveCarInfo");
            // With car info, the image and button show and carId is kept for the detail request;
            // without it the button is hidden. Both branches run on the UI thread.
            if (liveCarInfo != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadOptions options = new LoadOptions();
                        options.stubImage = 2131232769;
                        carImage.loadImage(liveCarInfo.getString("littleGif"), options, null);
                        carName.setText(liveCarInfo.getString("name"));
                        carId = liveCarInfo.getNum("id");
                        carButton.setVisibility(View.VISIBLE);
                        carName.setVisibility(View.GONE);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        carButton.setVisibility(View.GONE);
                    }
                });
            }
        }
    };
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    private String unusedText;
    private AutoAttachRecyclingImageView unusedImage;
    private View unusedView;
    private int reserved1;
    private int reserved2;
    private int reserved3;
    private String mType;
    private boolean unusedFlag;
    private int unusedInt;
    private ProfileFragment2016$GetProfileCacheTask profileCacheTask;
    private BaseFragment currentFragment = null;
    /**
     * Reply for the basic-config request that only other users' pages send. A non-object or error
     * reply changes nothing.
     */
    private INetResponse profileNetResponse = new INetResponse() {
        @Override
        public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject, false)) {
                    if (profileModel != null) {
                        // has_right must equal 99 to count as granted, and the same test enables
                        // watching in the title bar. The model uid is also overwritten with
                        // user_id from the reply.
                        profileModel.hasRight = jsonObject.getNum("has_right") == 99L;
                        profileModel.uid = jsonObject.getNum("user_id");
                    }
                    if (titleBarHelper != null) {
                        titleBarHelper.setWatchEnabled(jsonObject.getNum("has_right") == 99L);
                    }
                }
            }
        }
    };

    /**
     * Resets all three tabs to the normal color and hides their indicators, then highlights the
     * tab for selectedTab. An index outside 0..2 leaves every tab plain, and text stays 16 sp in
     * both states.
     */
    final void updateTabStyles() {
        tabShortVideo.setTextColor(getBaseActivity().getResources().getColor(2131099997));
        tabShortVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        tabInfo.setTextColor(getBaseActivity().getResources().getColor(2131099997));
        tabInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        tabShortVideoIndicator.setVisibility(View.INVISIBLE);
        tabInfoIndicator.setVisibility(View.INVISIBLE);
        tabLike.setTextColor(getBaseActivity().getResources().getColor(2131099997));
        tabLike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        tabLikeIndicator.setVisibility(View.INVISIBLE);
        if (selectedTab == 0) {
            tabShortVideo.setTextColor(getBaseActivity().getResources().getColor(2131100228));
            tabShortVideo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            tabShortVideoIndicator.setVisibility(View.VISIBLE);
        } else if (selectedTab == 1) {
            tabInfo.setTextColor(getBaseActivity().getResources().getColor(2131100228));
            tabInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            tabInfoIndicator.setVisibility(View.VISIBLE);
        } else if (selectedTab == 2) {
            tabLike.setTextColor(getBaseActivity().getResources().getColor(2131100228));
            tabLike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            tabLikeIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void requestLiveCarInfo() {
        // Same detail, confirm and purchase flow as the car button branch of onClick, for the
        // current carId.
        ServiceProvider.getLiveCarById(Variables.user_id, carId, new INetResponse() {
            @Override
            public final void response(INetRequest request, JsonValue o) {
                JsonObject jsonObject = (JsonObject) o;
                if (!Methods.noError(request, jsonObject)) {
                    return;
                }
                final LiveRoomMountBean bean = new LiveRoomMountBean();
                bean.mountName = jsonObject.getString("name");
                jsonObject.getString("showUrl");
                bean.mountTag = jsonObject.getString("showGif");
                bean.mountIcon = jsonObject.getString("description");
                bean.senderIcon = jsonObject.getString("buttonText");
                bean.senderName = jsonObject.getString("activityText");
                bean.duration = (int) jsonObject.getNum("speedPercent");
                bean.isVisible = jsonObject.getBool("hasCar");
                bean.level = (int) jsonObject.getNum("type");
                bean.price = (int) jsonObject.getNum("tokenCount");
                bean.userName = profileModel.user_name;
                bean.mountId = profileModel.mainUrl;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MountDeatilsDialog mountDialog = MountDeatilsDialog.showMountDetails(getBaseActivity(), bean);
                        mountDialog.setOnActionClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bean.level != 1) {
                                    mountDialog.dismiss();
                                    LiveCarWebViewFragment.open(activity, "http://livevip.example/car/carshop", "我的碎片", null, true, 1);
                                    return;
                                }
                                final ConfirmDialog confirmDialog = new ConfirmDialog(getBaseActivity());
                                confirmDialog.withTitle(bean.isVisible ? "花费" + bean.price + "果即可获得" + bean.mountName + "哦~" : "花费" + bean.price + "果即可" + bean.mountName + "续费哦~")
                                        .withCancelText("我再想想")
                                        .withConfirmText("马上续费")
                                        .withConfirmListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                confirmDialog.dismiss();
                                                ServiceProvider.buyCar(Variables.user_id, bean.expireTime, false, new INetResponse() {
                                                    @Override
                                                    public final void response(INetRequest request, JsonValue o) {
                                                        JsonObject jsonObject = (JsonObject) o;
                                                        if (!Methods.noError(request, jsonObject)) {
                                                            return;
                                                        }
                                                        final int result = (int) jsonObject.getNum("result");
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                switch (result) {
                                                                    case 0:
                                                                    case 4:
                                                                        mountDialog.dismiss();
                                                                        AppUtils.showShortToast("购买成功");
                                                                        break;
                                                                    case 1:
                                                                        AppUtils.showShortToast("该坐骑已下架");
                                                                        break;
                                                                    case 5:
                                                                        AppUtils.showShortToast("点击频率过快，请重试");
                                                                        break;
                                                                    case 2:
                                                                        AppUtils.showShortToast("阳光果不够，请先充值");
                                                                        Bundle params = new Bundle();
                                                                        params.putInt("page_from_origin", 1000);
                                                                        TokenMoneyRechargeFragment.launch(activity, params);
                                                                        break;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        })
                                        .show();
                            }
                        });
                    }
                });
            }
        }, false);
    }

    public final void showProgressDialog(final String pre) {
        // Shows only once the dialog exists and when it is not already showing, so a second call
        // while visible keeps the first message.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(pre);
            progressDialog.show();
        }
    }
}
