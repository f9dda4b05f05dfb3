/*
 * Shows a user's profile page. The page has a header with name, level, tag and live VIP badge, and
 * a one-page view pager holding a ProfileSubFragment. When another user's page is open, a bottom
 * bar offers follow, message, gift and guard actions. onViewCreated runs setup in a fixed order:
 * arguments give the uid and isSelf, a cache task fills the header quickly, views are found, the
 * pager is built, listeners are bound and broadcast receivers are registered. Fresh data comes
 * from ServiceProvider.getProfileInfo, whose reply in profileResponse parses into profileModel,
 * redraws the header and, for the user's own page, rewrites the cache. Follow state flows from
 * ProfileWatchHelper through onWatchStatusChanged into relationStatus, which drives the follow
 * button and the menu type, and static helpers choose which screen opens for a uid.
 */
package com.meltavex.mini.android.profile;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.CommonShareDialog;
import com.meltavex.mini.android.chat.GreetFragment;
import com.meltavex.mini.android.friends.PageContentFragment;
import com.meltavex.mini.android.gift.ui.SecretGiftFragment;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.util.UrlConcatUtil;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampGatherFrameLayout;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampGatherFrameLayout;
import com.meltavex.mini.android.profile.info.ProfileInfoFragment;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.publisher.photo.PhotoManager$BasePickListener;
import com.meltavex.mini.android.publisher.photo.PhotoManager$PickListener;
import com.meltavex.mini.android.publisher.photo.PhotoManager$TakeListener;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.CommonSettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.OpLogItem$Builder;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.DiscoverViewPager;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.io.Serializable;
import java.util.ArrayList;
import android.util.TypedValue;

public class ProfileFragment extends BaseFragment
        implements View.OnClickListener, ProfileWatchHelper$UpdateWatchTvListener, ITitleBar {
    /**
     * Broadcast action carrying a new signature. It is matched through signatureFilter and
     * registered only on the user's own page.
     */
    private static String SIGNATURE_ACTION = "com.meltavex.android.mobile.profile.signature";
    private static boolean sNeedsRefresh;
    /**
     * Action for specific-id changes, registered only on the user's own page.
     */
    private static String SPECIFIC_ID_CHANGE_ACTION = "com.meltavex.android.mobile.profile.specificid.change";
    /**
     * Action whose intent holds a RelationStatus under watch_status. It is registered only on
     * other users' pages, to keep the follow button in step.
     */
    private static String WATCH_STATUS_ACTION = "com.meltavex.android.mobile.profile.udpate.watch.status";
    /**
     * Set in onCreateView from getBaseActivity. Receivers are registered on it and removed from it
     * in onDestroy.
     */
    BaseActivity activity;
    private RRFragmentAdapter pagerAdapter;
    private BroadcastReceiver shareToTalkReceiver;
    /**
     * Created in onViewCreated. showProgressMessage and dismissProgress do nothing while it is
     * null.
     */
    protected RenrenConceptProgressDialog progressDialog;
    SelectorTextView followButton;
    /**
     * Shared helper set in onCreateView. It turns profile JSON into ProfileModel fields for the
     * cache tasks and profileResponse.
     */
    protected ProfileDataHelper profileDataHelper;
    private PhotoManager$PickListener pickListener;
    private Boolean stateFlag;
    /**
     * Built in loadProfileCache for the viewed uid. It reports back through onWatchStatusChanged
     * and onProfileValueLoaded.
     */
    public ProfileWatchHelper watchHelper;
    /**
     * Shown while the sub-fragment refreshes, and hidden half a second after each profile reply.
     */
    ProgressBar updateProgressBar;
    TextView userNameText;
    TextView levelText;
    TextView tagText;
    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;
    private SelectorTextView sendMessageButton;
    private LinearLayout sendMessageLayout;
    LinearLayout bottomBar;
    private SelectorTextView presentButton;
    private LinearLayout presentLayout;
    private LinearLayout followLayout;
    private LinearLayout sendGiftButtonLayout;
    private boolean bottomBarShown;
    private SelectorTextView sendGiftButton;
    RelativeLayout giftTipLayout;
    AutoAttachRecyclingImageView liveVipImage;
    public String pageUrl;
    /**
     * Created in parseArguments. updateMenuState hands it the model with the current menuType
     * before showing the menu.
     */
    private Profile2015MenuHelper menuHelper;
    boolean isInviteSent;
    /**
     * Optional JSON from the statistics argument. It is passed through to every getProfileInfo
     * call made by this fragment and its cache tasks.
     */
    JsonObject statistics;
    private PhotoStampGatherFrameLayout rootLayout;
    private LinearLayout reportLayout;
    ImageView menuButton;
    private SelectorImageView backButton;
    private BroadcastReceiver signatureReceiver;
    private BroadcastReceiver specificIdReceiver;
    private BroadcastReceiver watchStatusReceiver;
    private DiscoverViewPager viewPager;
    private SoftInputAndScreenOrientationChangeManager softInputManager;
    /**
     * Own-page cache task. loadProfileCache cancels any earlier one before starting another, and
     * cancelTask stops it on destroy.
     */
    private ProfileFragment$GetProfileCacheTask profileCacheTask;
    /**
     * Cache task for other users' pages, managed the same way as profileCacheTask.
     */
    private ProfileFragment$GetObjectInfoForSubjectProfileCacheTask subjectCacheTask;
    private PhotoManager$TakeListener takeListener;
    private boolean refreshPending;
    private BroadcastReceiver infoDataReceiver;
    private String mType;
    /**
     * Follow relation with the viewed user. It starts at NO_WATCH and changes through
     * onWatchStatusChanged or the watch-status broadcast.
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    /**
     * Read from settings when the fragment is constructed. setAllowWatch changes it and copies it
     * into profileModel.
     */
    public boolean allowWatch = SettingManager.getInstance().getAllowWatch();
    /**
     * 15 dp in pixels. It is the root layout's offset and is added to the gift tip's right margin.
     */
    private int headerOffset = Methods.dpToPx(15);
    /**
     * Pending flags from the watch helper. In updateMenuState applyPending and then agreePending
     * take priority over relationStatus.
     */
    public boolean applyPending = false;
    private boolean agreePending = false;
    /**
     * Reply to the relation check from the message buttons. A result of 1 opens a single chat, and
     * any other result opens the greet screen. The reply arrives off the UI thread, so the screen
     * change is posted to it. A reply that fails Methods.noError, or is not a JSON object, is
     * dropped.
     */
    private INetResponse greetResponse = new INetResponse() {
        @Override
        public final void response(INetRequest request, JsonValue value) {
            if (value instanceof JsonObject) {
                JsonObject object = (JsonObject) value;
                if (Methods.noError(request, object, true)) {
                    final boolean canChat = object.getNum("result") == 1L;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (canChat) {
                                ChatContentFragment.show(getBaseActivity(), profileModel.uid, profileModel.user_name,
                                        MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
                                return;
                            }
                            GreetFragment.show(getBaseActivity(), profileModel.uid);
                        }
                    });
                }
            }
        }
    };
    /**
     * Passed to the info page when the name or level is clicked.
     */
    protected EmotionModel emotionModel = new EmotionModel();
    /**
     * Model of the viewed user. It is filled from the arguments, the own-page cache and each
     * profile reply, and it is shared with the menu helper.
     */
    protected ProfileModel profileModel = new ProfileModel();
    /**
     * Filled by the subject cache task with the signed-in user's cached profile when another
     * user's page is open.
     */
    protected ProfileModel subjectModel = new ProfileModel();
    /**
     * Updated by the signature broadcast. Its toString value becomes profileModel.introJson.
     */
    SignatureInfo signatureInfo = new SignatureInfo();
    private boolean firstShown = false;
    /**
     * True when the viewed uid equals the signed-in user id. It is set in parseArguments and
     * chooses the cache task, the receivers, the menu behaviour and the bottom bar.
     */
    protected boolean isSelf = false;
    private boolean selectLiveTab = false;
    private IntentFilter signatureFilter = new IntentFilter(SIGNATURE_ACTION);
    /**
     * The single pager page, created in setupViewPager. Watch callbacks that call into it need
     * that setup done first.
     */
    ProfileSubFragment subFragment;
    /**
     * Page used by getScrollOffset and isCurrentPageAtTop. It is set to the first entry of
     * mFragments.
     */
    private BaseFragment currentFragment;
    ArrayList<BaseFragment> mFragments;
    private int currentIndex;
    private INetResponse giftResponse;
    private boolean needsWatchRefresh;
    /**
     * Becomes true after the first profile reply, whether that reply succeeded or failed.
     */
    boolean profileLoaded;
    INetResponse profileResponse;
    /**
     * Set once a follow-status reply has result 1. After that, loadFollowStatus returns early.
     */
    boolean followStatusLoaded;
    /**
     * Time of the last gift button press in milliseconds, kept by shouldHandleClick.
     */
    private long lastClickTime;

    public ProfileFragment() {
        Boolean.valueOf(false);
        this.subFragment = null;
        this.currentFragment = null;
        this.mFragments = new ArrayList<>(1);
        this.currentIndex = 0;

        // Reply to the relation check from the gift buttons. A result of 1 opens the secret gift
        // screen for the viewed user, and any other result shows a toast that a gift can't be sent
        // now. The screen change or toast is posted to the UI thread.
        this.giftResponse = new INetResponse() {
            @Override
            public final void response(INetRequest request, JsonValue value) {
                if (value instanceof JsonObject) {
                    JsonObject object = (JsonObject) value;
                    if (Methods.noError(request, object, true)) {
                        final boolean result = object.getNum("result") == 1L;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result) {
                                    SecretGiftFragment.launch(activity, profileModel.uid, profileModel.user_name, 1);
                                    return;
                                }
                                Methods.showToast("暂时无法给对方送礼物哦~", false);
                            }
                        });
                    }
                }
            }
        };

        new PhotoManager$TakeListener() {
            @Override
            public final void onTaken(ArrayList<PhotoInfoModel> list) {
            }
        };

        new PhotoManager$BasePickListener() {
            @Override
            public final void onPicked(ArrayList<PhotoInfoModel> list) {
            }
        };

        // Starts true, so the first refreshWatchButton call fetches status from the watch helper
        // instead of drawing the button.
        this.needsWatchRefresh = true;
        this.profileLoaded = false;

        // Reply for every getProfileInfo call from this fragment, its receivers and its cache
        // tasks. On success it parses into profileModel, loads the VIP badge, redraws the header
        // and, on the user's own page, saves the raw JSON as the PROFILE_USER cache. On failure it
        // only marks profileLoaded. In both cases the progress bar is hidden 500 ms later.
        this.profileResponse = new INetResponse() {
            @Override
            public final void response(INetRequest request, JsonValue value) {
                final JsonObject object = (JsonObject) value;
                if (!Methods.noError(request, object, false)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!profileLoaded) {
                                profileLoaded = true;
                            }
                            if (object == null) {
                            }
                        }
                    });
                } else {
                    // Parsing runs on the reply thread. handleLiveVipInfo and refreshProfileHeader
                    // each post their own view work to the UI thread.
                    profileDataHelper.parseModel(object, profileModel);
                    handleLiveVipInfo(object);
                    if (!profileLoaded) {
                        profileLoaded = true;
                    }
                    // 刷新个人资料的用户页头部
                    refreshProfileHeader();
                    if (isSelf) {
                        // The cache key is the uid as a decimal string, the same key the own-page
                        // cache task builds with String.valueOf.
                        JasonFileUtil.saveCache(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, String.valueOf(profileModel.uid),
                                object);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The delay keeps the bar visible for 500 ms after the reply before it is
                        // made INVISIBLE.
                        updateProgressBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateProgressBar.setVisibility(View.INVISIBLE);
                            }
                        }, 500L);
                    }
                });
            }
        };

        this.followStatusLoaded = false;
        this.lastClickTime = 0L;
    }

    /**
     * Registers receivers according to isSelf. The own page listens for signature, specific-id and
     * info-data broadcasts. Another user's page listens for watch-status and share-to-talk
     * broadcasts. The last receiver of each branch is registered by the shared call at the end.
     * onDestroy unregisters each one that was created.
     */
    private void registerReceivers() {
        BaseActivity targetActivity;
        BroadcastReceiver receiver;
        IntentFilter filter;
        if (this.isSelf) {
            this.signatureReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing uid extra reads as -1, and the intent is ignored unless that
                    // equals the page uid.
                    long uid = intent.getLongExtra("uid", -1L);
                    String signature = intent.getStringExtra("content");
                    if (profileModel != null && uid == profileModel.uid) {
                        if (signatureInfo == null) {
                            signatureInfo = new SignatureInfo();
                        }
                        signatureInfo.content = signature;
                        if (profileModel != null) {
                            // The signature is stored as intro JSON. On the own page the shared
                            // cached model is updated as well.
                            profileModel.introJson = signatureInfo.toString();
                            if (isSelf) {
                                ProfileDataHelper.setCachedModel(profileModel);
                            }
                        }
                    }
                }
            };

            this.specificIdReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    TextUtils.isEmpty(intent.getStringExtra("specificId"));
                }
            };

            this.infoDataReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Refetches the profile, then removes the sticky broadcast so that it is not
                    // delivered again to a later registration.
                    ServiceProvider.getProfileInfo(profileModel.uid, -287293242L, profileResponse, false, 1, statistics);
                    getBaseActivity().removeStickyBroadcast(intent);
                }
            };
            Methods.registerAppReceiver(this.activity, this.specificIdReceiver, new IntentFilter(SPECIFIC_ID_CHANGE_ACTION));
            Methods.registerAppReceiver(this.activity, this.signatureReceiver, this.signatureFilter);
            targetActivity = this.activity;
            receiver = this.infoDataReceiver;
            filter = new IntentFilter("com.meltavex.android.mobile.profile.info.data");
        } else {
            this.watchStatusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    RelationStatus watchStatus = (RelationStatus) intent.getExtras().getSerializable("watch_status");
                    // Only a non-null status updates the field, the sub-fragment and the follow
                    // button.
                    if (watchStatus != null) {
                        relationStatus = watchStatus;
                        subFragment.setRelationStatus(relationStatus);
                        refreshWatchButton();
                    }
                }
            };
            Methods.registerAppReceiver(this.activity, this.watchStatusReceiver, new IntentFilter(WATCH_STATUS_ACTION));

            this.shareToTalkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Handles only shares made from this page. The hash_code extra must equal the
                    // hash of the page string built for the viewed uid, and a missing extra reads
                    // as 0.
                    if (("http://page.profile.example/" + profileModel.uid).hashCode()
                            != intent.getIntExtra("hash_code", 0)) {
                        return;
                    }
                    MessageHistory message = (MessageHistory) intent.getSerializableExtra("feed_message");
                    CommonShareDialog dialog = new CommonShareDialog(activity);
                    String targetType = intent.getStringExtra("target_type");
                    // target_type chooses contacts, room or session. Any other value returns
                    // without showing the dialog.
                    if ("contacts".equals(targetType)) {
                        dialog.shareToContacts(message, (ArrayList) intent.getSerializableExtra("contact"));
                    } else if ("room".equals(targetType)) {
                        dialog.shareToRoom(message, (Room) intent.getSerializableExtra("room"));
                    } else if ("session".equals(targetType)) {
                        dialog.shareToSession(message, (Session) intent.getSerializableExtra("session"));
                    } else {
                        return;
                    }
                    dialog.show();
                }
            };
            targetActivity = this.activity;
            receiver = this.shareToTalkReceiver;
            filter = new IntentFilter("com.meltavex.mini.android.INNERWEB_SHARE_TO_TALK_ACTION");
        }
        Methods.registerAppReceiver(targetActivity, receiver, filter);
    }

    /**
     * Builds the one-page pager: a ProfileSubFragment for the viewed uid, linked back to this
     * fragment. Its refresh callbacks swap the menu button for the progress bar. The adapter
     * serves pages straight from mFragments and turns off each page's own title bar.
     */
    private void setupViewPager() {
        this.subFragment = new ProfileSubFragment(this.profileModel.uid, false, this.mType);
        this.subFragment.setFragment(this);
        this.subFragment.setRefreshListener(new ProfileRefreshListener() {
            @Override
            public final void onRefresh(boolean isRefreshing) {
                // While refreshing, the menu button is hidden and its click listener removed, so
                // it can't be pressed. Both come back when refreshing ends.
                if (isRefreshing) {
                    menuButton.setVisibility(View.INVISIBLE);
                    updateProgressBar.setVisibility(View.VISIBLE);
                    menuButton.setOnClickListener(null);
                } else {
                    updateProgressBar.setVisibility(View.GONE);
                    menuButton.setVisibility(View.VISIBLE);
                    menuButton.setOnClickListener(ProfileFragment.this);
                }
            }
        });
        this.mFragments.add(this.subFragment);
        if (this.mFragments.size() - 1 < 0) {
            this.currentIndex = 0;
        }
        // currentFragment is the sub-fragment just added as the first page.
        this.currentFragment = this.mFragments.get(0);
        this.viewPager.setOffscreenPageLimit(1);

        this.pagerAdapter = new RRFragmentAdapter(this.getBaseActivity(), null, null) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public final BaseFragment createFragment(int position) {
                // 隐藏标题栏
                mFragments.get(position).showTitleBar = false;
                return mFragments.get(position);
            }
        };

        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(0);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    // 1 秒内的重复点击不处理
    private boolean shouldHandleClick() {
        // Every press updates lastClickTime, so presses that keep coming under a second apart keep
        // being dropped. For example, with presses at 5000, 5800 and 6600 ms after a long pause,
        // the first passes, and the other two are dropped because each is within 1000 ms of the
        // one before.
        long now = System.currentTimeMillis();
        if (now - this.lastClickTime < 1000L) {
            this.lastClickTime = now;
            return false;
        }
        this.lastClickTime = now;
        return true;
    }

    /**
     * Sends button and layout clicks to onClick, closes the gift tip on any touch, and hides the
     * bottom bar while the soft keyboard is shown. It needs the views from findViews and the soft
     * input manager, which is why onViewCreated calls it after both exist.
     */
    private void bindClickListeners() {
        this.sendMessageButton.setOnClickListener(this);
        this.sendMessageLayout.setOnClickListener(this);
        this.followButton.setOnClickListener(this);
        this.presentButton.setOnClickListener(this);
        this.presentLayout.setOnClickListener(this);
        this.followLayout.setOnClickListener(this);
        this.sendGiftButton.setOnClickListener(this);
        this.sendGiftButtonLayout.setOnClickListener(this);
        this.giftTipLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                giftTipLayout.setVisibility(View.GONE);
                // Returning false leaves the touch unconsumed, so the tip closes and the touch
                // still goes on to other views.
                return false;
            }
        });
        if (this.isSelf) {
            this.menuButton.setOnClickListener(null);
        } else {
            this.menuButton.setOnClickListener(this);
        }
        this.menuButton.setOnClickListener(this);
        this.reportLayout.setOnClickListener(this);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a known user name, back returns RESULT_OK (-1) with the name under
                // user_new_name and finishes. Without a name it goes back normally.
                if (!TextUtils.isEmpty(profileModel.user_name)) {
                    Intent intent = new Intent();
                    intent.putExtra("user_new_name", profileModel.user_name);
                    getBaseActivity().setResult(-1, intent);
                    getBaseActivity().finish();
                    return;
                }
                getBaseActivity().goBack();
            }
        });
        this.liveVipImage.setOnClickListener(this);
        this.softInputManager.setOnSoftInputListener(new OnSoftInputWithDifferListener() {
            @Override
            public final void onSoftInputShow() {
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onSoftInputHide() {
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onSoftInputDifferShow() {
            }

            @Override
            public final void onSoftInputDifferHide() {
            }

            @Override
            public final void onSoftInputDifferIncrease() {
            }

            @Override
            public final void onSoftInputDifferDecrease() {
            }
        });
    }

    /**
     * Reads uid, name, head URL, an optional statistics JSON and the live-tab flag from the
     * arguments. It then sets isSelf by comparing the uid with the signed-in user id. A missing
     * head URL becomes an empty string. On the own page a log entry is submitted.
     */
    private void parseArguments() {
        this.menuHelper = new Profile2015MenuHelper(this.activity, this.profileModel, this.isSelf, this);
        this.pageUrl = "http://page.profile.example/" + this.profileModel.uid;
        this.mType = "profile_minifeed";
        if (this.args != null) {
            this.profileModel.uid = this.args.getLong("uid");
            this.profileModel.user_name = this.args.getString("name");
            String headUrl = this.args.getString("head_url");
            this.profileModel.headUrl = headUrl == null ? "" : headUrl;
            Serializable serializable = this.args.getSerializable("statistics");
            // Only a JsonObject is accepted. Any other serializable value leaves statistics
            // unchanged.
            if (serializable instanceof JsonObject) {
                this.statistics = (JsonObject) serializable;
            }
            this.selectLiveTab = this.args.getBoolean("is_select_live_tab");
        }
        this.isSelf = Variables.user_id == this.profileModel.uid;
        if (this.isSelf) {
            OpLog.create("He").setCategory("Aa").submit();
        }
    }

    /**
     * Opens the profile screen for the uid in the bundle, or for the signed-in user when there is
     * no bundle. Special ids go to UserFragment2. The user's own id goes to ProfileSubFragment
     * with a new bundle holding only the minifeed type. Anyone else goes to ProfileFragment2016
     * with the given bundle.
     */
    private static void startProfileActivity(Context context, Bundle bundle) {
        long uid = Variables.user_id;
        if (bundle != null) {
            uid = bundle.getLong("uid");
        }
        Class fragmentClass;
        if (Methods.isSpecialUserId(uid)) {
            fragmentClass = UserFragment2.class;
        } else if (uid == Variables.user_id) {
            bundle = new Bundle();
            bundle.putString("type", "profile_minifeed");
            fragmentClass = ProfileSubFragment.class;
        } else {
            fragmentClass = ProfileFragment2016.class;
        }
        TerminalIAcitvity.show(context, fragmentClass, bundle);
    }

    /**
     * Same routing, with the name and head URL in the bundle. The own-profile case drops them and
     * sends only the minifeed type.
     */
    private static void startProfileWithInfo(Context context, String name, long uid, String headUrl) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("name", name);
        bundle.putString("head_url", headUrl);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.show(context, UserFragment2.class, bundle);
            return;
        }
        if (uid == Variables.user_id) {
            Bundle argument = new Bundle();
            argument.putString("type", "profile_minifeed");
            TerminalIAcitvity.show(context, ProfileSubFragment.class, argument);
            return;
        }
        TerminalIAcitvity.show(context, ProfileFragment2016.class, bundle);
    }

    /**
     * Adds the share-card flag to the bundle. It reaches UserFragment2 or ProfileFragment2016, but
     * the own-profile screen gets only the minifeed type.
     */
    private static void startProfileWithShareCard(Context context, String name, long uid, String headUrl,
            boolean showShareCard) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("name", name);
        bundle.putString("head_url", headUrl);
        bundle.putBoolean("isShowShareCardMengCeng", showShareCard);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.show(context, UserFragment2.class, bundle);
            return;
        }
        if (uid == Variables.user_id) {
            Bundle argument = new Bundle();
            argument.putString("type", "profile_minifeed");
            TerminalIAcitvity.show(context, ProfileSubFragment.class, argument);
            return;
        }
        TerminalIAcitvity.show(context, ProfileFragment2016.class, bundle);
    }

    /**
     * Creates the watch helper for the viewed uid, then starts one cache task. The own page uses
     * the task keyed by the viewed uid. Other pages use the subject task keyed by the signed-in
     * user id and also fetch watch status. An earlier task of the same kind is cancelled first, so
     * two results can't both write the models. Each task ends with a getProfileInfo call, so this
     * also starts the network load.
     */
    private void loadProfileCache() {
        this.watchHelper = new ProfileWatchHelper(this.allowWatch, this.getBaseActivity(), this.profileModel.uid);
        this.watchHelper.setUpdateWatchTvListener(this);
        if (this.isSelf) {
            if (this.profileCacheTask != null) {
                this.profileCacheTask.cancel(true);
                this.profileCacheTask = null;
            }
            this.profileCacheTask = new ProfileFragment$GetProfileCacheTask(this, (byte) 0);
            this.profileCacheTask.execute(new Long[]{Long.valueOf(this.profileModel.uid)});
            return;
        }
        if (this.subjectCacheTask != null) {
            this.subjectCacheTask.cancel(true);
            this.subjectCacheTask = null;
        }
        this.subjectCacheTask = new ProfileFragment$GetObjectInfoForSubjectProfileCacheTask(this, (byte) 0);
        this.subjectCacheTask.execute(new Long[]{Long.valueOf(Variables.user_id)});
        this.watchHelper.refreshWatchStatus();
    }

    /**
     * Asks the current page for its scroll offset. Returns -1 when the page type has none.
     */
    private int getScrollOffset() {
        if (this.currentFragment instanceof ProfileSubPhotoFragment) {
            return ((ProfileSubPhotoFragment) this.currentFragment).getScrollOffset();
        }
        if (this.currentFragment instanceof ProfileSubFragment) {
            return ((ProfileSubFragment) this.currentFragment).getScrollOffset();
        }
        return -1;
    }

    /**
     * Returns -1 when there is no model, otherwise the model's own hash.
     */
    private int getModelHash() {
        if (this.profileModel == null) {
            return -1;
        }
        return this.profileModel.hashCode();
    }

    /**
     * On other users' pages, slides the bottom bar in once the sub-fragment has data and the bar
     * is still GONE. Account types 7 and 6 are skipped. The hide animation is cancelled first so
     * that it can't undo the show.
     */
    private void showFloatingBar() {
        if (!this.isSelf && this.profileModel.accountType != 7) {
            if (this.profileModel.accountType == 6) {
                return;
            }
            if (this.subFragment.dataLoaded && this.bottomBar.getVisibility() == View.GONE) {
                this.hideAnimator.cancel();
                this.showAnimator.start();
                this.bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets profileModel.menuType from the pending flags first, then from relationStatus, and opens
     * the menu. Nothing happens on the own page or while the menu helper is null. For example,
     * with both flags false and SINGLE_WATCH the type is 8, and with applyPending true it is 10
     * whatever the relation. DOUBLE_WATCH gives 9 and also copies allowWatch into the model.
     */
    private void updateMenuState() {
        if (this.menuHelper != null && !this.isSelf) {
            if (this.applyPending) {
                this.profileModel.menuType = 10;
            } else if (this.agreePending) {
                this.profileModel.menuType = 11;
            } else {
                switch (this.relationStatus) {
                    case NO_WATCH:
                    case APPLY_WATCH:
                    case SINGLE_WATCHED:
                        this.profileModel.menuType = 7;
                        break;
                    case APPLY_WATCHED:
                        this.profileModel.menuType = 12;
                        break;
                    case SINGLE_WATCH:
                        this.profileModel.menuType = 8;
                        break;
                    case DOUBLE_WATCH:
                        this.profileModel.menuType = 9;
                        this.profileModel.allowWatch = this.allowWatch;
                        break;
                    default:
                        break;
                }
            }
            this.menuHelper.setModel(this.profileModel);
            this.menuHelper.showMenuDialog();
        }
    }

    /**
     * Redraws the header from profileModel. The work is posted to the UI thread, so cache tasks
     * and network callbacks can call this method.
     */
    void refreshProfileHeader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int maxWidth;
                if (isSelf) {
                    // The own page keeps 135 dp for the rest of the header row and other pages
                    // keep 200 dp. For example, if 135 dp is 405 px on a 1080 px screen, the name
                    // gets at most 675 px.
                    maxWidth = Variables.screenWidthForPortrait - Methods.dpToPx(135);
                } else {
                    maxWidth = Variables.screenWidthForPortrait - Methods.dpToPx(200);
                }
                if (!TextUtils.isEmpty(profileModel.user_name)) {
                    userNameText.setMaxWidth(maxWidth);
                    userNameText.setText(profileModel.user_name);
                }
                ProfileIconUtils.getInstance();
                ProfileIconUtils.setNameAndGenderIcon(userNameText, profileModel);
                ProfileIconUtils.getInstance().setConsumeLevelDefault(profileModel.consumeLevelModel, levelText);
                // The tag view is made visible only when the model has a tag and the tag is
                // enabled.
                if (profileModel.hasUsefulTag && profileModel.usefulTagEnabled) {
                    tagText.setVisibility(View.VISIBLE);
                    ProfileIconUtils.getInstance().setUsefulTag(profileModel.usefulTagName,
                            profileModel.usefulTagColor, tagText);
                }
                // 特殊帐号不显示菜单按钮
                setMenuButtonVisible(profileModel.accountType != 6 && profileModel.accountType != 7);
            }
        });
    }

    /**
     * On other users' pages, asks for follow status when watching is allowed or the users follow
     * each other. A reply with result 1 sets followStatusLoaded, so later calls return at once. It
     * is called from the DOUBLE_WATCH case of refreshWatchButton.
     */
    private void loadFollowStatus() {
        if (!this.isSelf) {
            if (this.followStatusLoaded) {
                return;
            }
            if (!this.allowWatch && this.relationStatus != RelationStatus.DOUBLE_WATCH) {
                return;
            }
            INetResponse response = new INetResponse() {
                @Override
                public final void response(INetRequest request, JsonValue value) {
                    JsonObject object = (JsonObject) value;
                    if (object != null && Methods.noError(request, object) && object.getNum("result") == 1L) {
                        followStatusLoaded = true;
                    }
                }
            };
            ServiceProvider.getFollowStatus(Long.valueOf(this.profileModel.uid), response);
        }
    }

    /**
     * Same routing as startProfileWithInfo, with name and head URL in the bundle.
     */
    private static void startProfileByUser(Context context, String name, long uid, String headUrl) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("name", name);
        bundle.putString("head_url", headUrl);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.show(context, UserFragment2.class, bundle);
            return;
        }
        if (uid == Variables.user_id) {
            Bundle argument = new Bundle();
            argument.putString("type", "profile_minifeed");
            TerminalIAcitvity.show(context, ProfileSubFragment.class, argument);
            return;
        }
        TerminalIAcitvity.show(context, ProfileFragment2016.class, bundle);
    }

    /**
     * Public entry that opens a profile by uid alone, with the same three-way routing as the other
     * start helpers.
     */
    public static void startProfileByUid(Context context, long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.show(context, UserFragment2.class, bundle);
            return;
        }
        if (uid == Variables.user_id) {
            // 本人
            Bundle argument = new Bundle();
            argument.putString("type", "profile_minifeed");
            TerminalIAcitvity.show(context, ProfileSubFragment.class, argument);
            return;
        }
        // 其他人
        TerminalIAcitvity.show(context, ProfileFragment2016.class, bundle);
    }

    /**
     * On other users' pages, shows or hides the menu button and attaches or removes its click
     * listener together, so a hidden button can't be pressed. On the own page it does nothing.
     * INVISIBLE keeps the button's space in the layout.
     */
    final void setMenuButtonVisible(boolean visible) {
        if (!this.isSelf) {
            this.menuButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            this.menuButton.setOnClickListener(visible ? this : null);
        }
    }

    /**
     * Loads the badge from the first liveVipInfoList entry, using newLogo when that key exists and
     * liveVipTabLogo otherwise. An absent or empty list leaves the badge as it was. It is called
     * on the reply thread, so the image load is posted to the UI thread.
     */
    private void handleLiveVipInfo(JsonObject object) {
        JsonArray array = object.getJsonArray("liveVipInfoList");
        final JsonObject vipInfo;
        if (array != null && array.size() > 0) {
            vipInfo = (JsonObject) array.get(0);
        } else {
            vipInfo = null;
        }
        if (vipInfo == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String logo = vipInfo.getString("liveVipTabLogo");
                String url = vipInfo.containsKey("newLogo") ? vipInfo.getString("newLogo") : logo;
                liveVipImage.loadImage(url);
            }
        });
    }

    /**
     * Cancels both cache tasks and may interrupt them, then drops them. AsyncTask then calls
     * onCancelled instead of onPostExecute, so neither task writes the models after destroy.
     */
    private void cancelTask() {
        if (this.profileCacheTask != null) {
            this.profileCacheTask.cancel(true);
            this.profileCacheTask = null;
        }
        if (this.subjectCacheTask != null) {
            this.subjectCacheTask.cancel(true);
            this.subjectCacheTask = null;
        }
    }

    /**
     * Same routing with only uid and name in the bundle.
     */
    private static void startProfileByName(Context context, String name, long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("name", name);
        if (Methods.isSpecialUserId(uid)) {
            TerminalIAcitvity.show(context, UserFragment2.class, bundle);
            return;
        }
        if (uid == Variables.user_id) {
            Bundle argument = new Bundle();
            argument.putString("type", "profile_minifeed");
            TerminalIAcitvity.show(context, ProfileSubFragment.class, argument);
            return;
        }
        TerminalIAcitvity.show(context, ProfileFragment2016.class, bundle);
    }

    /**
     * Shows the gift tip once and clears the setting at the same moment, so later pages keep it
     * hidden. It must run after findViews, which sets the tip to GONE.
     */
    private void init() {
        if (SettingManager.getInstance().shouldShowGiftTip()) {
            this.giftTipLayout.setVisibility(View.VISIBLE);
            SettingManager.getInstance().setShowGiftTip(false);
        }
    }

    /**
     * Looks up the header, bottom bar and gift tip views, and starts the bottom bar and menu
     * button hidden. Name and level clicks go to onClick.
     */
    private void findViews(View view) {
        this.sendMessageButton = (SelectorTextView) view.findViewById(2131300608);
        this.sendMessageLayout = (LinearLayout) view.findViewById(2131300609);
        this.bottomBar = (LinearLayout) view.findViewById(2131300883);
        // Needs bottomBar, so it comes right after that lookup.
        this.setBottomBarVisible(false);
        this.followButton = (SelectorTextView) view.findViewById(2131300588);
        this.presentButton = (SelectorTextView) view.findViewById(2131300599);
        this.presentLayout = (LinearLayout) view.findViewById(2131300598);
        this.followLayout = (LinearLayout) view.findViewById(2131300589);
        this.sendGiftButton = (SelectorTextView) view.findViewById(2131300606);
        this.sendGiftButtonLayout = (LinearLayout) view.findViewById(2131300607);
        this.giftTipLayout = (RelativeLayout) view.findViewById(2131301623);
        this.giftTipLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.giftTipLayout.getLayoutParams();
        // The right margin is an eighth of the portrait screen width, using integer division, plus
        // headerOffset. For example, 1080 / 4 / 2 + 45 = 180 px with a 45 px offset.
        layoutParams.setMargins(0, 0, Variables.screenWidthForPortrait / 4 / 2 + this.headerOffset, 0);
        this.giftTipLayout.setLayoutParams(layoutParams);
        this.backButton = (SelectorImageView) view.findViewById(2131300600);
        this.reportLayout = (LinearLayout) view.findViewById(2131300597);
        this.menuButton = (ImageView) view.findViewById(2131300596);
        this.updateProgressBar = (ProgressBar) view.findViewById(2131300826);
        this.userNameText = (TextView) view.findViewById(2131300917);
        this.userNameText.setVisibility(View.VISIBLE);
        this.levelText = (TextView) view.findViewById(2131299446);
        this.tagText = (TextView) view.findViewById(2131299572);
        this.levelText.setOnClickListener(this);
        this.userNameText.setOnClickListener(this);
        // getDimension already returns pixels, so the size is set in raw pixels and not scaled
        // again.
        this.userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(2131165430));
        if (this.isSelf) {
            this.menuButton.setVisibility(View.INVISIBLE);
            this.bottomBar.setVisibility(View.GONE);
        } else {
            this.menuButton.setVisibility(View.VISIBLE);
        }
        // On other pages the menu stays hidden until refreshProfileHeader shows it, based on the
        // account type.
        this.setMenuButtonVisible(false);
        this.rootLayout.setOnScrollTouchListener(new PhotoStampGatherFrameLayout.OnScrollTouchListener() {
            @Override
            public final void onScrollUp() {
            }

            @Override
            public final void onScrollDown() {
            }
        });
        this.liveVipImage = (AutoAttachRecyclingImageView) view.findViewById(2131300822);
    }

    public static void returnTop() {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
    }

    /**
     * Callback from the watch helper. It stores the status and pending flags and clears
     * needsWatchRefresh, so the refreshWatchButton call that follows draws the button instead of
     * fetching again. It also passes the state to the sub-fragment. fansDelta changes the local
     * fan count, so 120 fans and a delta of -1 give 119.
     */
    @Override
    public final void onWatchStatusChanged(RelationStatus status, boolean applyPending, boolean agreePending,
            int fansDelta) {
        this.relationStatus = status;
        this.applyPending = applyPending;
        this.agreePending = agreePending;
        this.needsWatchRefresh = false;
        this.refreshWatchButton();
        this.subFragment.setHeaderHidden(agreePending);
        this.subFragment.setRelationStatus(status);
        if (fansDelta != 0) {
            this.profileModel.fansCount = this.profileModel.fansCount + fansDelta;
        }
    }

    /**
     * needsWatchRefresh switches this between two jobs. When it is true, the method asks the watch
     * helper for fresh status and returns. The helper's callback clears the flag and calls back
     * in, and that call sets the flag again and draws the button on the UI thread. So the button
     * is drawn only right after a status update.
     */
    public final void refreshWatchButton() {
        if (this.needsWatchRefresh) {
            this.watchHelper.refreshWatchStatus();
            return;
        }
        this.needsWatchRefresh = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSelf) {
                    return;
                }
                switch (relationStatus) {
                    // NO_WATCH and SINGLE_WATCHED share the plain follow label and icon.
                    case NO_WATCH:
                    case SINGLE_WATCHED:
                        followButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                getResources().getDrawable(2131233305), null, null);
                        followButton.setText("关注");
                        break;
                    case APPLY_WATCH:
                        followButton.setText("申请中...");
                        followButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                getResources().getDrawable(2131233419), null, null);
                        break;
                    case APPLY_WATCHED:
                        followButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                getResources().getDrawable(2131233419), null, null);
                        followButton.setText(2131755385);
                        break;
                    case SINGLE_WATCH:
                        followButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                getResources().getDrawable(2131233419), null, null);
                        followButton.setText("已关注");
                        break;
                    case DOUBLE_WATCH:
                        // A mutual follow also starts the follow-status request, which
                        // loadFollowStatus sends at most until one reply succeeds.
                        loadFollowStatus();
                        followButton.setText("互相关注");
                        followButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                getResources().getDrawable(2131233263), null, null);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Asks the current page type for its own header check. Returns false for any other page type.
     */
    public final boolean isCurrentPageAtTop() {
        if (this.currentFragment instanceof ProfileSubFragment) {
            return ((ProfileSubFragment) this.currentFragment).isHeaderAboveTop();
        }
        if (this.currentFragment instanceof ProfileSubPhotoFragment) {
            return ((ProfileSubPhotoFragment) this.currentFragment).isHeaderVisible();
        }
        if (this.currentFragment instanceof ProfileLiveFragment) {
            return ((ProfileLiveFragment) this.currentFragment).isHeaderHidden();
        }
        return false;
    }

    /**
     * Posted to the UI thread so that reply callbacks can call it. It does nothing when the dialog
     * is null or not showing.
     */
    public final void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reports that a new argument bundle never changes this page.
     */
    @Override
    public final boolean isArgsChanged(Bundle bundle) {
        return false;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar gives up its space. It needs bottomBar from
     * findViews.
     */
    public final void setBottomBarVisible(boolean visible) {
        this.bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the field and the model, then hands the model to the menu helper. menuHelper is
     * created in parseArguments, so this must not be called before that.
     */
    public final void setAllowWatch(boolean allowWatch) {
        this.allowWatch = allowWatch;
        if (this.profileModel != null) {
            this.profileModel.allowWatch = allowWatch;
        }
        this.menuHelper.setModel(this.profileModel);
    }

    /**
     * Shows the dialog only if it exists and is not already showing. A call made while it is
     * showing keeps the earlier message.
     */
    public final void showProgressMessage(String message) {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(message);
            this.progressDialog.show();
        }
    }

    /**
     * Watch helper callback that stores the watch count in the model.
     */
    @Override
    public final void onProfileValueLoaded(int watchCount) {
        this.profileModel.watchCount = watchCount;
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Dispatches on the view id. Each button from findViews shares its case with its surrounding
     * layout, so both start the same action.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The name or level text opens the info page with the emotion model.
            case 2131299446:
            case 2131300917:
                ProfileInfoFragment.startProfileActivityWithSource(this.getBaseActivity(), this.profileModel.uid,
                        this.profileModel.specificId, this.profileModel.user_name, this.emotionModel, "prof");
                break;
            // Opens PageContentFragment with isformFans set and the fans count. The log category
            // differs between the own page and other pages.
            case 2131300577: {
                OpLogItem$Builder builder;
                String category;
                if (this.isSelf) {
                    builder = OpLog.create("Db");
                    category = "Da";
                } else {
                    builder = OpLog.create("Db");
                    category = "Db";
                }
                builder.setCategory(category).submit();
                Bundle bundle = new Bundle();
                bundle.putLong("userId", this.profileModel.uid);
                bundle.putBoolean("isformFans", true);
                bundle.putInt("mFansCount", this.profileModel.fansCount);
                this.activity.startFragment(PageContentFragment.class, bundle, null);
                return;
            }
            // Opens PageContentFragment from the profile flow, passing followCount under the
            // mFansCount key.
            case 2131300580: {
                OpLogItem$Builder builder;
                String category;
                if (this.isSelf) {
                    builder = OpLog.create("Db");
                    category = "Ca";
                } else {
                    builder = OpLog.create("Db");
                    category = "Cb";
                }
                builder.setCategory(category).submit();
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                bundle.putLong("userId", this.profileModel.uid);
                bundle.putInt("mFansCount", this.profileModel.followCount);
                bundle.putBoolean("isFromProfileFlow", true);
                this.activity.startFragment(PageContentFragment.class, bundle, null);
                return;
            }
            case 2131300588:
            case 2131300589:
                // After the watch helper acts, the update_ui_after_flow_in_profile broadcast is
                // sent when relationStatus reads NO_WATCH and the activity exists.
                this.watchHelper.handleWatchAction();
                if (this.relationStatus == RelationStatus.NO_WATCH && this.activity != null) {
                    this.activity.sendBroadcast(new Intent("update_ui_after_flow_in_profile"));
                    return;
                }
                break;
            case 2131300596:
                // The menu button opens the menu for the current relation and pending flags.
                this.updateMenuState();
                return;
            case 2131300597:
                return;
            case 2131300598:
            case 2131300599:
                OpLog.create("Dk").setCategory("Aa").submit();
                // The guard buttons log a press and open the buy-guard flow from the signed-in
                // user to the viewed user.
                UrlConcatUtil.showBuyGuard(this.getBaseActivity(), Variables.user_id, this.profileModel.uid, 4);
                return;
            case 2131300602:
                ProfileAlbumFragmentV2.startProfileAlbum(this.getBaseActivity(), this.profileModel.uid);
                return;
            case 2131300606:
            case 2131300607:
                // Gift presses are debounced. A relation check then decides, in giftResponse,
                // whether the gift screen opens.
                if (!this.shouldHandleClick()) {
                    return;
                }
                OpLog.create("Di").setCategory("Aa").submit();
                ServiceProvider.checkRelation(String.valueOf(this.profileModel.uid), this.giftResponse, false);
                return;
            case 2131300608:
            case 2131300609:
                // Mutual followers open a chat directly. Everyone else goes through a relation
                // check that is answered in greetResponse.
                if (this.relationStatus == RelationStatus.DOUBLE_WATCH) {
                    ChatContentFragment.show(this.getBaseActivity(), this.profileModel.uid, this.profileModel.user_name,
                            MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
                    return;
                }
                ServiceProvider.checkRelation(String.valueOf(this.profileModel.uid), this.greetResponse, false);
                return;
            case 2131300822:
                // The VIP badge opens the VIP type page for the signed-in user, not for the viewed
                // one.
                BaseWebViewFragment.openUrl(this.getBaseActivity(), null,
                        "http://livevip.profile.example/vip/getVipType?userId=" + Variables.user_id + "&viewtype=0");
                return;
            default:
                return;
        }
    }

    /**
     * Inflates the root layout, links it to this fragment and stores the activity and data helper,
     * which the later setup in onViewCreated relies on.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootLayout = (PhotoStampGatherFrameLayout) inflater.inflate(2131428204, null);
        this.attachToContainer(this.rootLayout);
        this.rootLayout.setOffset(this.headerOffset);
        this.rootLayout.fragment = this;
        this.activity = this.getBaseActivity();
        this.profileDataHelper = ProfileDataHelper.getInstance();
        return this.rootLayout;
    }

    /**
     * Unregisters each receiver that was created and stops the camera service started in
     * onViewCreated. It also stops video playback and cancels the cache tasks before the base
     * teardown.
     */
    @Override
    public final void onDestroy() {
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
            if (this.shareToTalkReceiver != null) {
                this.activity.unregisterReceiver(this.shareToTalkReceiver);
                this.shareToTalkReceiver = null;
            }
            if (this.infoDataReceiver != null) {
                this.activity.unregisterReceiver(this.infoDataReceiver);
                this.infoDataReceiver = null;
            }
        }
        this.activity.stopCameraService();
        this.clear();
        VideoPlayerController.getInstance().stop();
        this.cancelTask();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key with a known name finishes with RESULT_OK and the name under user_new_name,
        // the same as the back button. Otherwise the base class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(this.profileModel.user_name)) {
            Intent intent = new Intent();
            intent.putExtra("user_new_name", this.profileModel.user_name);
            this.getBaseActivity().setResult(-1, intent);
            this.getBaseActivity().finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only resets the settings' cache-cleared flag; nothing is reloaded here.
        if (CommonSettingFragment.cacheCleared) {
            CommonSettingFragment.cacheCleared = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Runs setup in dependency order. Arguments set uid and isSelf, the cache task starts, views
     * are found, and the gift tip and pager are set up. The dialog and the soft input manager are
     * then created, the manager before bindClickListeners uses it, and receivers are registered
     * last.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewPager = (DiscoverViewPager) view.findViewById(2131302711);
        this.getBaseActivity().getWindow().setSoftInputMode(3);
        this.setTitleBarShown(false);
        this.attachToContainer(this.rootLayout);
        this.parseArguments();
        // The task starts before findViews, but its onPostExecute is delivered on the UI thread
        // only after this method returns, by which point the views exist.
        this.loadProfileCache();
        this.findViews(view);
        this.init();
        this.setupViewPager();
        this.progressDialog = new RenrenConceptProgressDialog(this.activity);
        this.softInputManager = new SoftInputAndScreenOrientationChangeManager(this.activity);
        this.bindClickListeners();
        this.registerReceivers();
        // Started here and stopped in onDestroy.
        this.activity.startCameraService();
    }
}
