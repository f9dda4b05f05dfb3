/*
 * Shows one user's profile as a list: the list header carries the cover, head image, counts, info
 * rows and the shared-friend, recent-photo, visitor and group sections, and the rows are feed
 * events fetched page by page. initArgs takes uid and name from the arguments, and initData works
 * out whether this is the viewer's own profile or a special user and registers broadcast
 * receivers. initHeaderViews inflates and looks up views depending on those two flags, and
 * bindData fills them from profileModel. Loading starts in onEnterAnimationEnd: the own profile
 * runs a cache task, while other profiles go through profileDataHelper with the INetResponse
 * fields built in the constructor. refresh repeats that request from page 1, and onLoadMore asks
 * for the next 20 feeds. Much of the follow-up work runs in mHandler and in the numbered
 * UserFragment$ listeners, receivers and response objects.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mini.android.newsfeed.NewsFeedImageController;
import com.meltavex.mini.android.newsfeed.NewsFeedImageController.ModeAutoChangeListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedFactory;
import com.meltavex.mini.android.newsfeed.NewsfeedAdapter;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.profile.innerlist.GroupsAdapter;
import com.meltavex.mini.android.profile.innerlist.LatePhotoAdapter;
import com.meltavex.mini.android.profile.innerlist.SharedFriendsAdaper;
import com.meltavex.mini.android.profile.innerlist.VisitorAdapter;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.CommonSettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.EqualSpaceLayout;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


/**
 * A fragment for one profile page, keyed by profileModel.uid. It is also the image-mode listener
 * for NewsFeedImageController while started, and the cover listener for its own ProfileUpload.
 */
public class UserFragment extends BaseProfileFragment implements ModeAutoChangeListener, ProfileUpload$OnGetCoverListener {

    /**
     * Starts as true in the constructor. Nothing else in this class reads or writes it.
     */
    boolean isFirstLoad;
    /**
     * UserFragment$1 handles the posted messages. onCoverSelected posts message 8, and onStop
     * removes any message 8 still pending.
     */
    Handler mHandler;
    /**
     * Created in the constructor and never replaced. initArgs fills uid, user_name and type, the
     * loaded data fills the rest, and bindData renders from it.
     */
    protected ProfileModel profileModel;
    /**
     * True only when the signed-in Variables.user_id equals the shown uid. It is set in initData
     * and decides which header views, receivers and buttons exist.
     */
    protected boolean isOwnProfile;
    /**
     * Set by refresh() and consumed once by clearFeedOnRefresh. onLoadMore clears it, so a later
     * page never wipes the list.
     */
    protected boolean isRefreshing;
    /**
     * Set by onLoadMore and cleared by refresh() and onLoadFinished, so at most one of the two
     * flags is set after either call.
     */
    protected boolean isLoadMore;
    /**
     * Decided by Methods.isSpecialUser(uid) in initData. When true, the header shows the owner,
     * fans, type and guestbook views instead of visitors, photos and groups.
     */
    protected boolean isSpecialUser;
    protected CoverModel coverModel;
    protected ImageView coverEditButton;
    RoundedImageView headImage;
    RelativeLayout headerView;
    LinearLayout infoView;
    List<NewsfeedEvent> feedItems;
    /**
     * The feed page that onLoadMore asks for. It starts at 1 and refresh() puts it back to 1; this
     * class does not advance it.
     */
    int pageIndex;
    /**
     * The compressed copy of the chosen cover, stored by onCoverSelected before message 8 is
     * posted.
     */
    String coverPath;

    /**
     * Each INetResponse is built once in the constructor and reused for every request of its kind,
     * so every repeated request reports to the same object.
     */
    INetResponse followStatusResponse;
    INetResponse photoCountResponse;
    INetResponse friendCountResponse;
    INetResponse visitCountResponse;
    INetResponse feedResponse;
    /**
     * A raw list read by updateSharedFriends. Its size decides whether the shared friends section
     * stays shown.
     */
    ArrayList sharedFriendsList;
    private INetResponse guestResponse;
    INetResponse albumResponse;
    INetResponse pageResponse;
    /**
     * A two-element x/y buffer that getLocationOnScreen fills in onEnterAnimationEnd.
     */
    int[] location;
    /**
     * 120 dp converted to pixels once, at construction.
     */
    int defaultHeadSize;
    INetResponse profileResponse;

    /**
     * deleteFeed, updateFeed and headChange are created for every profile; uploadState and
     * uploadFinish are created only for the own profile. onDestroy unregisters whichever exist.
     */
    private BroadcastReceiver deleteFeedReceiver;
    private BroadcastReceiver updateFeedReceiver;
    private BroadcastReceiver headChangeReceiver;
    private BroadcastReceiver uploadStateReceiver;
    private BroadcastReceiver uploadFinishReceiver;

    private View titleBarView;
    private TextView titleBarText;
    private ImageView titleBarBackIcon;
    protected CoverViewV2 coverView;
    private ImageView titleBackIcon;
    RelativeLayout sharedFriendsSection;
    private EqualSpaceLayout sharedFriendsLayout;
    TextView sharedFriendsTitle;
    RelativeLayout sharedFriendsContainer;
    protected TextView sharedFriendsCountText;
    private EqualSpaceLayout visitorListLayout;
    private EqualSpaceLayout latePhotoLayout;
    private RelativeLayout latePhotoSection;
    EqualSpaceLayout groupsLayout;
    RelativeLayout groupsSection;
    TextView groupsTitle;
    Button groupsMoreButton;
    LinearLayout ownerSection;
    AutoAttachRecyclingImageView ownerAvatar;
    TextView ownerNameText;
    TextView ownerSubtitleText;
    Button ownerActionButton;
    private LinearLayout albumMenuLayout;
    private LinearLayout diaryMenuLayout;
    private LinearLayout statusMenuLayout;
    private LinearLayout shareMenuLayout;
    private LinearLayout favoriteMenuLayout;
    private LinearLayout friendsMenuLayout;
    private LinearLayout statusEntryLayout;
    private LinearLayout albumEntryLayout;
    private LinearLayout messageEntryLayout;
    private ImageView albumEntryIcon;
    private ImageView messageEntryIcon;
    private TextView nameText;
    private TextView fansText;
    protected LinearLayout followLayout;
    protected LinearLayout messageLayout;
    protected ImageView followIcon;
    private ImageView messageIcon;
    protected TextView followText;
    private TextView messageText;
    private TextView birthdayText;
    private TextView hometownText;
    private TextView descriptionText;
    private TextView signatureText;
    private Button signatureEditButton;
    private TextView albumText;
    private TextView diaryText;
    private TextView statusText;
    private TextView shareText;
    private TextView favoriteText;
    private TextView friendsText;
    private TextView guestbookText;
    protected TextView visitText;
    protected ImageView tabIconLeft;
    protected ImageView tabIconRight;
    private View.OnClickListener albumClickListener;
    private View.OnClickListener diaryClickListener;
    private View.OnClickListener statusClickListener;
    private View.OnClickListener shareClickListener;
    private View.OnClickListener favoriteClickListener;
    private View.OnClickListener friendsClickListener;
    private View.OnClickListener statusEntryClickListener;
    private View.OnClickListener coverClickListener;
    private View.OnClickListener messageClickListener;
    private View.OnClickListener headClickListener;
    protected View.OnClickListener coverAreaClickListener;

    VisitorAdapter visitorAdapter;
    private LatePhotoAdapter latePhotoAdapter;
    GroupsAdapter groupsAdapter;
    SharedFriendsAdaper sharedFriendsAdapter;
    SignatureInfo signatureInfo;
    protected ProfileUpload profileUpload;
    protected MenuHelper menuHelper;
    private UserFragment$GetProfileCacheTask profileCacheTask;
    private CoverTool coverTool;
    /**
     * True between onStart and onStop. onAutoChange ignores image-mode changes while it is false.
     */
    private boolean inForeground;
    private boolean isDataLoaded;
    boolean isPhotoLoading;
    ViewPager pager;
    View tabContainer;
    NewsfeedAdapter feedAdapter;
    boolean canViewFeed;
    /**
     * Always the opposite of inForeground; both are set together in onStart and onStop.
     */
    boolean isPaused;
    ImageView moreButton;

    /**
     * Opens the profile of uid in its own screen; readArguments reads back "uid" and "name".
     */
    public static void show(Context context, long uid, String name) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("name", name);
        TerminalIAcitvity.startFragment(context, UserFragment.class, bundle);
    }

    /**
     * All response handlers and the handler receive this fragment at construction, so they exist
     * before any request can be sent. Page numbering starts at 1.
     */
    public UserFragment() {
        isFirstLoad = true;
        feedItems = new ArrayList();
        pageIndex = 1;
        mHandler = new UserFragment$1(this);
        profileModel = new ProfileModel();
        isOwnProfile = false;
        isRefreshing = false;
        isLoadMore = false;
        isSpecialUser = false;
        followStatusResponse = new UserFragment$7(this);
        photoCountResponse = new UserFragment$27(this);
        friendCountResponse = new UserFragment$28(this);
        visitCountResponse = new UserFragment$29(this);
        feedResponse = new UserFragment$30(this);
        sharedFriendsList = new ArrayList();
        guestResponse = new UserFragment$31(this);
        isDataLoaded = false;
        isPhotoLoading = false;
        albumResponse = new UserFragment$32(this);
        pageResponse = new UserFragment$33(this);
        signatureInfo = new SignatureInfo();
        location = new int[2];
        defaultHeadSize = Methods.dpToPx(120);
        new AtomicBoolean(false);
        profileResponse = new UserFragment$46(this);
    }

    /**
     * Static, and resolved through the application context rather than the fragment, so it uses no
     * fragment or activity state.
     */
    protected static String getString(int resId) {
        return RenrenApplication.getContext().getResources().getString(resId);
    }

    /**
     * Uses the same head-change action as updateHeadImage. It carries local_path instead of
     * new_head_url and isDefaultHead, and leaves Variables.head_url untouched.
     */
    void sendLocalHeadChange(String localPath) {
        Intent intent = new Intent();
        intent.putExtra("uid", profileModel.uid);
        intent.putExtra("local_path", localPath);
        intent.setAction("com.meltavex.mobile.android.ui.head.change");
        this.activity.sendBroadcast(intent);
    }

    /**
     * The image is requested at a square size taken from profile_user_default_head_width, with
     * user_fragment_default_head as the stub. For the own profile with isDefaultHead equal to 1,
     * the default_head resource is set after the load call so that it is what shows. Every other
     * case loads headUrl.
     */
    final void updateHeadImage(final boolean forceBroadcast) {
        if (profileModel != null) {
            LoadOptions loadOptions = new LoadOptions();
            int size = getResources().getDimensionPixelSize(R.dimen.profile_user_default_head_width);
            loadOptions.setSize(size, size);
            loadOptions.stubImage = R.drawable.user_fragment_default_head;
            if (isOwnProfile) {
                if (profileModel.isDefaultHead == 1) {
                    headImage.loadImage("", loadOptions, null);
                    headImage.setImageResource(R.drawable.default_head);
                } else {
                    headImage.loadImage(profileModel.headUrl, loadOptions, null);
                }
            } else {
                headImage.loadImage(profileModel.headUrl, loadOptions, null);
            }
            // Only the own profile broadcasts, and only when forced or when headUrl differs from
            // the shared Variables.head_url. The cache is updated before sending, so a second call
            // with the same URL sends nothing.
            if (isOwnProfile && (forceBroadcast || !profileModel.headUrl.equals(Variables.head_url))) {
                Variables.head_url = profileModel.headUrl;
                final Intent intent = new Intent();
                intent.putExtra("uid", profileModel.uid);
                intent.putExtra("new_head_url", profileModel.headUrl);
                intent.putExtra("isDefaultHead", profileModel.isDefaultHead);
                intent.setAction("com.meltavex.mobile.android.ui.head.change");
                this.activity.sendBroadcast(intent);
            }
        }
    }

    /**
     * The sub page receives the whole serialized model plus type, name and uid, so it can render
     * without a new profile request.
     */
    void openProfileSubPage(String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", profileModel);
        bundle.putString("type", type);
        bundle.putString("name", profileModel.user_name);
        bundle.putLong("uid", profileModel.uid);
        this.activity.pushFragment(ProfileSubFragment.class, bundle, null);
    }

    // Intentionally empty.
    void doNothing() {
    }

    /**
     * Only the own profile asks again. The reply goes to followStatusResponse, the same handler
     * the constructor built for it.
     */
    void refreshOwnProfileInfo() {
        if (isOwnProfile) {
            ServiceProvider.getProfileInfo(profileModel.uid, 4, followStatusResponse);
        }
    }

    /**
     * A one-item dialog; UserFragment$44 handles the tap on that item.
     */
    void showCoverMenu() {
        String[] items = {"选择封面"};
        new RenrenConceptDialog$Builder(getHostActivity()).setItems(items, new UserFragment$44(this)).create().show();
    }

    /**
     * The section can stay visible only when the profile is someone else's, relation is 3 and the
     * list is non-empty. The count in the title comes from shareFriendCount, not from the list.
     * For example, with relation 3, four fetched friends and shareFriendCount 12, the title reads
     * 共同好友(12) and four friends are bound.
     */
    void updateSharedFriends() {
        if (!isOwnProfile) {
            if (profileModel.relation == 3) {
                if (sharedFriendsList.size() > 0) {
                    sharedFriendsTitle.setText("共同好友(" + profileModel.shareFriendCount + ")");
                    sharedFriendsAdapter.setItems(sharedFriendsList);
                } else {
                    sharedFriendsSection.setVisibility(View.GONE);
                }
            } else {
                sharedFriendsSection.setVisibility(View.GONE);
            }
        } else {
            sharedFriendsSection.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for special users, or while the signature, its content or the text view is
     * null. Empty content gives a placeholder on the own profile and blank text elsewhere. Other
     * content goes through Html.fromHtml, so any markup in it is rendered instead of shown
     * literally.
     */
    final void updateSignature() {
        if (signatureInfo != null && signatureInfo.content != null && signatureText != null && !isSpecialUser) {
            if (signatureInfo.content.equals("")) {
                String text = "";
                if (isOwnProfile) {
                    text = "个性签名：  未填写";
                }
                signatureText.setText(text);
            } else {
                signatureText.setText(Html.fromHtml("个性签名：  " + signatureInfo.content));
            }
        }
    }

    /**
     * Special users get their plain name with no suffix or ellipsizing. Everyone else gets a
     * possibly shortened name, or 我 on the own profile, followed by 的新鲜事.
     */
    final void updateTitle() {
        if (isSpecialUser) {
            titleBarText.setText(profileModel.user_name);
            return;
        }
        String replace = profileModel.user_name;
        if (isOwnProfile) {
            replace = "我";
        }
        // Example: a measured width of 600 px with a text size of 40 px leaves 400 px for the name
        // before it is cut off at the end.
        final TextView titleTextView = this.titleBarText;
        final TextPaint paint = titleTextView.getPaint();
        // Leave room for the suffix of about five characters.
        titleTextView.setText(TextUtils.ellipsize(replace, paint, titleTextView.getMeasuredWidth() - 5.0f * paint.getTextSize(), TextUtils.TruncateAt.END) + "的新鲜事");
    }

    /**
     * Empties both the local list and the adapter at most once per refresh(), because it resets
     * isRefreshing itself. Without the reset, every later page would be wiped as well.
     */
    void clearFeedOnRefresh() {
        if (isRefreshing && feedItems != null && feedAdapter != null) {
            feedItems.clear();
            feedAdapter.clearData();
            isRefreshing = false;
        }
    }

    /**
     * Records the statistics event "2" and then opens a single, normal-message chat with this
     * profile's uid and name.
     */
    void openChat() {
        StatisticsManager.recordEvent("2");
        ChatContentFragment.show(this.activity, profileModel.uid, profileModel.user_name, MessageSource.SINGLE,
                ChatAction.NORMAL_MESSAGE);
    }

    /**
     * A feed page arrived: the profile counts as loaded and the header's progress bar goes away.
     */
    void onFeedLoadSuccess() {
        this.isDataLoaded = true;
        hideProgress();
    }

    /**
     * Ends a feed request, first page or later, after success or failure.
     */
    void onLoadFinished() {
        this.isLoadMore = false;
        hideProgress();
    }

    /**
     * The list shows its loading footer only while more pages are left.
     */
    void setHasMore(final boolean hasMore) {
        runOnUiThread(new BaseProfileFragment$3(this, hasMore));
    }

    /**
     * Cached data is about to be bound: the loading views go away first.
     */
    void prepareViews() {
        hideProgress();
        hideLoadingView();
    }

    /**
     * Cached feed items are about to be shown, so the empty state is hidden.
     */
    void prepareFeedViews() {
        this.emptyView.setState(ProfileEmptyView.EmptyType.HIDE);
    }

    /**
     * Redraws the feed rows, e.g. after the signature changed.
     */
    void updateAdapter() {
        if (this.feedAdapter != null) {
            this.feedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for 20 feeds at the current pageIndex, and pageResponse receives them. Clearing
     * isRefreshing here keeps clearFeedOnRefresh from emptying the list when this page arrives.
     */
    @Override
    public final void onLoadMore() {
        this.isRefreshing = false;
        this.isLoadMore = true;
        ProfileDataHelper.requestFeedsByTypes(this.profileModel.uid, this.pageIndex, 20, this.pageResponse, false);
    }

    /**
     * setSelection(0) moves the list to its first position, and resetScroll resets the list view's
     * own scroll handling.
     */
    public final void scrollToTop() {
        if (this.listView != null) {
            this.listView.setSelection(0);
            this.listView.resetScroll();
        }
    }

    /**
     * Loading waits for the enter animation to finish. The own profile cancels any earlier cache
     * task and starts a new one, so the field holds at most one. Other profiles request profile,
     * album, feed, friend count and visit count at once, each with its own response handler.
     * Afterwards, location holds the progress bar's position on screen.
     */
    @Override
    public final void onEnterAnimationEnd(final Animation animation) {
        super.onEnterAnimationEnd(animation);
        if (this.isOwnProfile) {
            if (this.profileCacheTask != null) {
                this.profileCacheTask.cancel(true);
                this.profileCacheTask = null;
            }
            (this.profileCacheTask = new UserFragment$GetProfileCacheTask(this, (byte) 0)).execute(new Long[] { this.profileModel.uid });
        } else {
            this.profileDataHelper.requestProfileData(this.profileModel.uid, this.isSpecialUser, this.feedResponse, this.albumResponse, this.pageResponse, this.friendCountResponse, this.visitCountResponse, this.profileResponse, null, null);
        }
        this.progressBar.getLocationOnScreen(this.location);
    }

    /**
     * The title bar is built once and reused. This first title compares against Variables.user_id
     * directly and cuts names longer than 8 characters. Example: a 10-character name shows its
     * first 8 characters, then ...的新鲜事. updateTitle later replaces this with a text ellipsized by
     * width.
     */
    @Override
    public final View createCenterView(final Context context, final ViewGroup container) {
        if (this.titleBarView == null) {
            this.titleBarView = TitleBarUtils.createTitleBar();
            this.titleBarBackIcon = (ImageView) this.titleBarView.findViewById(R.id.profile_title_back);
            this.titleBarBackIcon.setOnClickListener(new UserFragment$47(this));
            this.titleBarText = (TextView) this.titleBarView.findViewById(R.id.profile_title);
            if (Variables.user_id == this.profileModel.uid) {
                this.titleBarText.setText("我的新鲜事");
            }
            else if (this.profileModel.user_name.length() > 8) {
                this.titleBarText.setText(this.profileModel.user_name.substring(0, 8) + "...的新鲜事");
            }
            else {
                this.titleBarText.setText(this.profileModel.user_name + "的新鲜事");
            }
        }
        return this.titleBarView;
    }

    public final long getUserId() {
        return this.profileModel.uid;
    }

    /**
     * Called by NewsFeedImageController while this fragment is registered, from onStart to onStop.
     * The UI work in UserFragment$45 is posted to the UI thread, and only while inForeground is
     * true.
     */
    @Override
    public final void onAutoChange() {
        if (this.inForeground) {
            this.runOnUiThread(new UserFragment$45(this));
        }
    }

    /**
     * Empties the feed list, drops menuHelper so that bindData builds a new one, and empties the
     * recent-photo list inside the model. onDestroy calls it after the receivers are gone.
     */
    @Override
    public final void clear() {
        if (this.feedItems != null) {
            this.feedItems.clear();
        }
        if (this.menuHelper != null) {
            this.menuHelper = null;
        }
        if (this.profileModel != null && this.profileModel.newPhotoInfo != null) {
            this.profileModel.newPhotoInfo.photos.clear();
        }
    }

    /**
     * Called through the listener that initData gives to profileUpload. The picked file is
     * compressed by CoverTool.compressToCache, and the returned path replaces coverPath before
     * message 8 is posted. If onStop runs before the message is handled, the pending message is
     * removed.
     */
    @Override
    public final void onCoverSelected(final String coverPath) {
        if (this.coverTool == null) {
            this.coverTool = new CoverTool();
        }
        this.coverPath = CoverTool.compressToCache(coverPath, true);
        this.mHandler.sendEmptyMessage(8);
    }

    /**
     * Returns an empty list, never null, for a null or empty array. Every item is tagged with the
     * own-profile flag, the model's relation, the owner uid and source type 1, and is then wrapped
     * as an event that points back to this fragment.
     */
    protected final ArrayList buildFeedList(final JsonArray jsonArray) {
        final ArrayList list = new ArrayList();
        if (jsonArray != null && jsonArray.size() != 0) {
            for (int i = 0; i < jsonArray.size(); ++i) {
                final NewsfeedItem item = NewsfeedFactory.createItem((JsonObject) jsonArray.get(i));
                item.setOwnProfile(this.isOwnProfile);
                item.setRelation(this.profileModel.relation);
                item.setOwnerId(this.profileModel.uid);
                item.setSourceType(1);
                NewsfeedEventWrapper.getInstance();
                list.add(NewsfeedEventWrapper.createEvent(item, this));
            }
        }
        return list;
    }

    /**
     * With no arguments the model keeps its defaults. A missing uid reads as 0, which is
     * Bundle.getLong's default. type is always set to 2.
     */
    @Override
    protected final void initArgs() {
        final Bundle arguments = this.args;
        if (arguments != null) {
            this.profileModel.uid = arguments.getLong("uid");
            this.profileModel.user_name = arguments.getString("name");
            this.profileModel.type = 2;
            arguments.getString("from");
        }
    }

    /**
     * Results are forwarded only once initData has created profileUpload; before that they are
     * dropped.
     */
    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (this.profileUpload != null) {
            this.profileUpload.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * The receivers are unregistered before clear(), so no broadcast reaches the fragment after
     * its data is emptied. Nothing is unregistered without an activity. The two upload receivers
     * are also set to null.
     */
    @Override
    public final void onDestroy() {
        if (this.activity != null) {
            if (this.deleteFeedReceiver != null) {
                this.activity.unregisterReceiver(this.deleteFeedReceiver);
            }
            if (this.updateFeedReceiver != null) {
                this.activity.unregisterReceiver(this.updateFeedReceiver);
            }
            if (this.headChangeReceiver != null) {
                this.activity.unregisterReceiver(this.headChangeReceiver);
            }
            if (this.uploadFinishReceiver != null) {
                this.activity.unregisterReceiver(this.uploadFinishReceiver);
                this.uploadFinishReceiver = null;
            }
            if (this.uploadStateReceiver != null) {
                this.activity.unregisterReceiver(this.uploadStateReceiver);
                this.uploadStateReceiver = null;
            }
        }
        this.clear();
        super.onDestroy();
    }

    /**
     * While bottomLayout is visible, Back opens a dialog asking whether to cancel editing.
     * UserFragment$43 handles yes and UserFragment$42 handles no. The key is consumed. Any other
     * key, or Back when the layout is hidden, goes to the base class.
     */
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.bottomLayout.getVisibility() == View.VISIBLE) {
            new RenrenConceptDialog$Builder(this.getHostActivity()).setMessage("是否取消编辑").setPositiveButton("是", new UserFragment$43(this)).setNegativeButton("否", new UserFragment$42(this)).create().show();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    /**
     * Feed rows are redrawn on every resume. The static CommonSettingFragment.cacheCleared flag is
     * reset before the reload, so only the first fragment to resume after the cache is cleared
     * reloads its cover, head, feed, visitors and groups. Visitors and groups are null-checked
     * because special-user profiles never create those adapters.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.feedAdapter != null) {
            this.feedAdapter.notifyDataSetChanged();
        }
        if (CommonSettingFragment.cacheCleared) {
            CommonSettingFragment.cacheCleared = false;
            if (this.coverView != null) {
                this.coverView.setImageDrawable(null);
                this.coverView.reset();
            }
            if (this.headImage != null) {
                this.headImage.setImageDrawable(null);
                this.headImage.startLoad();
            }
            if (this.feedAdapter != null) {
                this.feedAdapter.notifyDataSetChanged();
            }
            if (this.visitorAdapter != null) {
                this.visitorAdapter.reset();
            }
            if (this.groupsAdapter != null) {
                this.groupsAdapter.reset();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Registers for image-mode changes. If a mode was saved (the value is not -1) and it differs
     * from the controller's current mode, a dialog is shown. onStop saves the current mode, which
     * this check compares against on the next start.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.inForeground = true;
        this.isPaused = false;
        NewsFeedImageController.getInstance().setModeAutoChangeListener(this);
        final int imageMode = SettingManager.getInstance().getImageMode();
        if (imageMode != -1 && NewsFeedImageController.getInstance().getCurrentImageMode() != imageMode) {
            NewsFeedImageController.getInstance().showModeChangeDialog(this.getHostActivity());
        }
    }

    /**
     * Removes any pending message 8, unregisters the image-mode listener and stores the current
     * mode for the next onStart to compare.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.mHandler.removeMessages(8);
        Methods.clearOnStop();
        this.inForeground = false;
        this.isPaused = true;
        NewsFeedImageController.getInstance().removeModeAutoChangeListener(this);
        SettingManager.getInstance().setImageMode(NewsFeedImageController.getInstance().getCurrentImageMode());
    }

    /**
     * Starts again from page 1 with isRefreshing set, so the first page that arrives clears the
     * old feed. Even the own profile uses this network request here rather than the cache task.
     */
    @Override
    public final void refresh() {
        this.isRefreshing = true;
        this.isLoadMore = false;
        this.pageIndex = 1;
        this.profileDataHelper.requestProfileData(this.profileModel.uid, this.isSpecialUser, this.feedResponse, this.albumResponse, this.pageResponse, this.friendCountResponse, this.visitCountResponse, this.profileResponse, null, null);
    }

    @Override
    protected final void initData() {
        // initHeaderViews and bindData branch on isOwnProfile and isSpecialUser, so both must be
        // set before either of them runs.
        this.isOwnProfile = (Variables.user_id == this.profileModel.uid);
        this.isSpecialUser = Methods.isSpecialUser(this.profileModel.uid);
        (this.profileUpload = new ProfileUpload(this.activity)).setCoverListener(this);
        this.deleteFeedReceiver = new UserFragment$2(this);
        this.updateFeedReceiver = new UserFragment$3(this);
        this.headChangeReceiver = new UserFragment$4(this);
        if (this.isOwnProfile) {
            this.uploadStateReceiver = new UserFragment$5(this);
            this.activity.registerReceiver(this.uploadStateReceiver, new IntentFilter("com.meltavex.mini.android.ui.uploadphotoeffect.upload_state"));
            this.uploadFinishReceiver = new UserFragment$6(this);
            this.activity.registerReceiver(this.uploadFinishReceiver, new IntentFilter("com.meltavex.mini.android.ui.uploadphotoeffect.upload_finish"));
        }
        Methods.registerAppReceiver(this.activity, this.deleteFeedReceiver, new IntentFilter("com.meltavex.mini.android.DELETE_FEED_ACTION"));
        Methods.registerAppReceiver(this.activity, this.updateFeedReceiver, new IntentFilter("com.meltavex.mini.android.UPDATE_FEED_ACTION"));
        // These three receivers are registered through Methods.registerAppReceiver for every
        // profile; the upload receivers above are registered on the activity for the own profile
        // only.
        Methods.registerAppReceiver(this.activity, this.headChangeReceiver, signatureFilter);
    }

    @Override
    protected final void initParams() {
        // Turns off the base class's plugin tip for this page.
        this.showPluginTip = false;
    }

    /**
     * The base class builds the list and its NewsfeedAdapter; the feed handlers use it as
     * feedAdapter.
     */
    @Override
    protected final void initListView() {
        super.initListView();
        this.feedAdapter = this.adapter;
    }

    /**
     * Nothing is bound before the profile loads (bindData runs on message 3 and from the cache
     * task); until then the header shows its progress bar.
     */
    @Override
    protected final void bindViews() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The more button opens the profile menu; the own profile has none.
     */
    @Override
    public final View createLeftView(final Context context, final ViewGroup group) {
        if (this.isOwnProfile) {
            return null;
        }
        if (this.moreButton == null) {
            this.moreButton = TitleBarUtils.createDefaultIconView(context);
            this.moreButton.setImageResource(R.drawable.common_icon_more);
        }
        // A new UserFragment$26 is attached on every call, even when the cached button is reused.
        this.moreButton.setOnClickListener(new UserFragment$26(this));
        return this.moreButton;
    }

    @Override
    protected final void initStateViews() {
        // UserFragment$41 becomes the list's scroll listener.
        this.listView.setOnScrollListener(new UserFragment$41(this));
    }

    @Override
    protected final void initHeaderViews() {
        // The whole profile page is the list's header; the base class adds it to listView.
        final ViewGroup rootView = (ViewGroup) View.inflate(this.activity, R.layout.profile_user_fragment_layout, null);
        super.headerView = rootView;
        ThemeManager.getInstance().applyNode(rootView, "setBackgroundColor", R.color.common_bg, Integer.TYPE);
        this.pager = (ViewPager) rootView.findViewById(R.id.profile_view_pager);
        this.tabContainer = rootView.findViewById(R.id.profile_view_pager_layout);
        // headerView and infoView are inflated on their own rather than found in rootView, so
        // their child views are looked up in them.
        this.headerView = (RelativeLayout) View.inflate(this.activity, R.layout.user_header_view, null);
        this.infoView = (LinearLayout) View.inflate(this.activity, R.layout.user_info_view, null);
        this.tabIconLeft = (ImageView)rootView.findViewById(R.id.vp_tab_image_left);
        this.tabIconRight = (ImageView)rootView.findViewById(R.id.vp_tab_image_right);
        this.headImage = (RoundedImageView)this.headerView.findViewById(R.id.user_header_view_head_image);
        this.headImage.setImageResource(R.drawable.user_fragment_default_head);
        this.nameText = (TextView)this.headerView.findViewById(R.id.user_header_view_name);
        this.fansText = (TextView)this.headerView.findViewById(R.id.user_header_view_fans);
        // On the own profile, the fans container gets a 30 dp top margin.
        if (this.isOwnProfile && this.headImage.getLayoutParams() != null) {
            ((RelativeLayout.LayoutParams)this.headerView.findViewById(R.id.user_header_view_fans_container).getLayoutParams()).setMargins(0, Methods.dpToPx(30), 0, 0);
        }
        this.followLayout = (LinearLayout)this.headerView.findViewById(R.id.user_header_view_button_follow_container);
        this.messageLayout = (LinearLayout)this.headerView.findViewById(R.id.user_header_view_button_message_container);
        this.followIcon = (ImageView)this.headerView.findViewById(R.id.user_header_view_button_follow_image);
        this.messageIcon = (ImageView)this.headerView.findViewById(R.id.user_header_view_button_message_image);
        this.followText = (TextView)this.headerView.findViewById(R.id.user_header_view_button_follow_text);
        this.messageText = (TextView)this.headerView.findViewById(R.id.user_header_view_button_message_text);
        this.birthdayText = (TextView)this.infoView.findViewById(R.id.user_info_go_basic_info_birthday);
        this.hometownText = (TextView)this.infoView.findViewById(R.id.user_info_go_basic_info_hometown);
        this.descriptionText = (TextView)this.infoView.findViewById(R.id.user_info_go_detail_info_description);
        this.signatureText = (TextView)this.infoView.findViewById(R.id.user_info_mood_text);
        this.signatureEditButton = (Button)this.infoView.findViewById(R.id.user_info_mood_edit_btn);
        // UserFragment$9 becomes the pager's adapter and UserFragment$10 its page-change listener;
        // both receive this fragment.
        this.pager.setAdapter(new UserFragment$9(this));
        this.pager.setOnPageChangeListener(new UserFragment$10(this));
        this.coverView = (CoverViewV2)rootView.findViewById(R.id.ll_cover_content);
        rootView.findViewById(R.id.profile_cover_layout);
        this.titleBackIcon = (ImageView)rootView.findViewById(R.id.profile_title_back);
        this.coverEditButton = (ImageView)rootView.findViewById(R.id.vp_cover_button_container_edit);
        this.progressBar = (ProgressBar)rootView.findViewById(R.id.progressbar_loading);
        this.sharedFriendsSection = (RelativeLayout)rootView.findViewById(R.id.user_info_shared_friends_container);
        this.sharedFriendsLayout = (EqualSpaceLayout)rootView.findViewById(R.id.user_info_shared_friends_list);
        this.sharedFriendsTitle = (TextView)rootView.findViewById(R.id.user_info_shared_friends_text);
        // The shared friends adapter exists for every profile; updateSharedFriends decides whether
        // its section stays visible.
        this.sharedFriendsAdapter = new SharedFriendsAdaper(this.sharedFriendsLayout, this.activity, this.profileModel.uid);
        this.sharedFriendsContainer = (RelativeLayout)rootView.findViewById(R.id.user_info_shared_friends_and_shared_friends_number_container);
        this.sharedFriendsCountText = (TextView)rootView.findViewById(R.id.user_info_shared_friends_number);
        this.latePhotoSection = (RelativeLayout)rootView.findViewById(R.id.user_info_shared_photo_container);
        // Special users get the owner views only. The visitor, recent-photo and group adapters
        // stay null for them, so code that touches those adapters must check for null or run only
        // for other profiles.
        if (this.isSpecialUser) {
            this.ownerSection = (LinearLayout)rootView.findViewById(R.id.user_info_owner_container);
            this.ownerAvatar = (AutoAttachRecyclingImageView)rootView.findViewById(R.id.user_info_owner_avatar);
            this.ownerNameText = (TextView)rootView.findViewById(R.id.user_info_owner_name);
            this.ownerSubtitleText = (TextView)rootView.findViewById(R.id.user_info_owner_title);
            this.ownerActionButton = (Button)rootView.findViewById(R.id.user_info_owner_action_button);
        }
        else {
            this.visitorListLayout = (EqualSpaceLayout)rootView.findViewById(R.id.user_info_visitor_list);
            this.visitorAdapter = new VisitorAdapter(this.visitorListLayout, this.activity, this.profileModel.uid);
            this.latePhotoLayout = (EqualSpaceLayout)rootView.findViewById(R.id.user_info_shared_photo);
            this.latePhotoAdapter = new LatePhotoAdapter(this.latePhotoLayout, this.activity, this.profileModel.uid, this.profileModel.user_name);
            this.groupsSection = (RelativeLayout)rootView.findViewById(R.id.user_info_group_container);
            this.groupsLayout = (EqualSpaceLayout)rootView.findViewById(R.id.user_info_group_list);
            this.groupsAdapter = new GroupsAdapter(this.groupsLayout, this.activity, this.profileModel.uid, this.profileModel.user_name);
            this.groupsTitle = (TextView)rootView.findViewById(R.id.user_info_group_text);
            this.groupsMoreButton = (Button)rootView.findViewById(R.id.user_info_more_group);
            this.groupsMoreButton.setOnClickListener(new UserFragment$8(this));
        }
        // The back icon is shown in both cases; the own profile gets no more button
        // (createLeftView).
        if (this.isOwnProfile) {
            this.titleBackIcon.setVisibility(View.VISIBLE);
        }
        else {
            this.titleBackIcon.setVisibility(View.VISIBLE);
        }
        // A placeholder cover stays until bindData passes parsed cover info to coverView.
        this.coverView.setImageResource(R.drawable.vp_image_color);
        this.albumMenuLayout = (LinearLayout)rootView.findViewById(R.id.user_info_go_album_button_container);
        this.diaryMenuLayout = (LinearLayout)rootView.findViewById(R.id.user_info_go_diary_button_container);
        this.statusMenuLayout = (LinearLayout)rootView.findViewById(R.id.user_info_go_status_button_container);
        this.shareMenuLayout = (LinearLayout)rootView.findViewById(R.id.user_info_go_share_button_container);
        this.favoriteMenuLayout = (LinearLayout)rootView.findViewById(R.id.user_info_go_favorite_button_container);
        this.friendsMenuLayout = (LinearLayout)rootView.findViewById(R.id.user_info_go_friends_button_container);
        this.statusEntryLayout = (LinearLayout)rootView.findViewById(R.id.user_info_status_entry_button_container);
        this.albumEntryLayout = (LinearLayout)rootView.findViewById(R.id.user_info_album_entry_button_container);
        this.albumEntryIcon = (ImageView)rootView.findViewById(R.id.user_info_album_entry_button_image);
        this.messageEntryLayout = (LinearLayout)rootView.findViewById(R.id.user_info_message_entry_button_container);
        this.messageEntryIcon = (ImageView)rootView.findViewById(R.id.user_info_message_entry_button_image);
        this.diaryText = (TextView)rootView.findViewById(R.id.user_info_go_diary_button_text);
        this.albumText = (TextView)rootView.findViewById(R.id.user_info_go_album_button_text);
        this.statusText = (TextView)rootView.findViewById(R.id.user_info_go_status_button_text);
        this.favoriteText = (TextView)rootView.findViewById(R.id.user_info_go_favorite_button_text);
        this.friendsText = (TextView)rootView.findViewById(R.id.user_info_go_friends_button_text);
        this.shareText = (TextView)rootView.findViewById(R.id.user_info_go_share_button_text);
        this.guestbookText = (TextView)rootView.findViewById(R.id.user_info_message_entry_button_text);
        this.visitText = (TextView)rootView.findViewById(R.id.user_info_visit_text);
        // Special users show the album entry and hide the status menu. Other users' profiles show
        // the message entry. Only the own profile keeps the friends menu.
        if (this.isSpecialUser) {
            this.albumEntryLayout.setVisibility(View.VISIBLE);
            this.albumEntryIcon.setVisibility(View.VISIBLE);
            this.statusMenuLayout.setVisibility(View.GONE);
        }
        else if (!this.isOwnProfile) {
            this.messageEntryIcon.setVisibility(View.VISIBLE);
            this.messageEntryLayout.setVisibility(View.VISIBLE);
        }
        if (!this.isOwnProfile) {
            this.friendsMenuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the back icon is wired here. The other listeners are stored and attached in bindData,
     * so this must run before bindData, or bindData attaches null listeners.
     */
    @Override
    protected final void initListeners() {
        this.titleBackIcon.setOnClickListener(new UserFragment$11(this));
        this.albumClickListener = new UserFragment$12(this);
        this.diaryClickListener = new UserFragment$13(this);
        this.statusClickListener = new UserFragment$14(this);
        this.shareClickListener = new UserFragment$15(this);
        this.favoriteClickListener = new UserFragment$16(this);
        this.friendsClickListener = new UserFragment$17(this);
        this.statusEntryClickListener = new UserFragment$18(this);
        this.headClickListener = new UserFragment$19(this);
        this.coverAreaClickListener = new UserFragment$20(this);
        this.coverClickListener = new UserFragment$21(this);
        this.messageClickListener = new UserFragment$22(this);
    }

    /**
     * Can run more than once: the first call creates menuHelper and later calls refresh it with
     * the current model. Every text is written again on each call, so the latest model always
     * wins.
     */
    protected final void bindData() {
        if (this.menuHelper == null) {
            this.menuHelper = new MenuHelper(this.activity, this.profileModel, this.isSpecialUser, this);
        }
        else {
            this.menuHelper.refreshMenu(this.profileModel);
        }
        this.updateTitle();
        this.updateHeadImage(false);
        if (!TextUtils.isEmpty(this.profileModel.signatureJson)) {
            this.signatureInfo.parseJson(this.profileModel.signatureJson);
            this.updateSignature();
        }
        // Counts are shown as label plus number; for example, an albumCount of 12 shows 相册 12.
        this.albumText.setText("相册 " + this.profileModel.albumCount);
        this.diaryText.setText("日志 " + this.profileModel.diaryCount);
        this.statusText.setText("状态 " + this.profileModel.statusCount);
        this.shareText.setText("分享 " + this.profileModel.shareCount);
        this.favoriteText.setText("收藏 " + this.profileModel.favoriteCount);
        this.friendsText.setText("好友 " + this.profileModel.friendCount);
        // Recent visitors appear only on other, non-special profiles, and the guestbook count only
        // on special ones, matching the views initHeaderViews set up for each case.
        if (!this.isOwnProfile && !this.isSpecialUser) {
            this.visitText.setText("最近来访" + Profile2015Util.formatCount(this.profileModel.visitorCount));
        }
        if (this.isSpecialUser) {
            this.guestbookText.setText("留言" + Profile2015Util.formatCount(this.profileModel.guestbookCount));
        }
        // For special users, the birthday and hometown rows are reused to show the type and the
        // page id, and the description grows to at most two lines.
        if (this.isSpecialUser) {
            this.nameText.setText(this.profileModel.user_name);
            this.fansText.setVisibility(View.VISIBLE);
            this.fansText.setText("粉丝     " + this.profileModel.fansCount);
            this.birthdayText.setText("类型：  " + this.profileModel.classification);
            this.hometownText.setText("主页id：  " + this.profileModel.uid);
            if (!TextUtils.isEmpty(this.profileModel.description)) {
                this.descriptionText.setSingleLine(false);
                this.descriptionText.setMaxLines(2);
                this.descriptionText.setText("主页描述：  " + this.profileModel.description);
            }
            if (!this.isOwnProfile) {
                this.messageLayout.setVisibility(View.VISIBLE);
                this.messageText.setText("留言");
                this.messageIcon.setImageResource(R.drawable.icon_listitem_chat);
                this.messageLayout.setOnClickListener(new UserFragment$39(this));
                // A special user who is already followed has only the message button, widened to
                // 160 dp. Otherwise both buttons are shown at 125 dp each.
                if (this.profileModel.followed) {
                    this.followLayout.setVisibility(View.GONE);
                    ((LinearLayout.LayoutParams) this.messageLayout.getLayoutParams()).width = Methods.dpToPx(160);
                }
                else {
                    this.followLayout.setVisibility(View.VISIBLE);
                    this.followText.setText("关注");
                    ((LinearLayout.LayoutParams) this.followLayout.getLayoutParams()).width = Methods.dpToPx(125);
                    ((LinearLayout.LayoutParams) this.messageLayout.getLayoutParams()).width = Methods.dpToPx(125);
                    this.followIcon.setImageResource(R.drawable.icon_listitem_subscribe);
                    this.followLayout.setOnClickListener(new UserFragment$40(this));
                }
            }
        }
        else {
            this.updateNameText();
            final TextView birthdayText = this.birthdayText;
            final boolean isOwnProfile = this.isOwnProfile;
            final int year = this.profileModel.birthYear;
            final int month = this.profileModel.birthMonth;
            final int day = this.profileModel.birthDay;
            String text;
            // A year below 1900 counts as not set. For example, 1990, 5 and 3 give 生日:  1990年5月3日,
            // while 0 gives a placeholder on the own profile and blank text elsewhere.
            if (year < 1900) {
                text = (isOwnProfile ? "生日:  未填写" : "");
            }
            else {
                text = "生日:  " + year + "年" + month + "月" + day + "日";
            }
            birthdayText.setText(text);
            final String headerInfo = this.profileModel.headerInfo;
            if (TextUtils.isEmpty(headerInfo)) {
                this.fansText.setVisibility(View.GONE);
            }
            else {
                this.fansText.setVisibility(View.VISIBLE);
                this.fansText.setText(Html.fromHtml(headerInfo));
            }
            // Null parts become empty, and province and city are joined with no separator. For
            // example, A and B give 家乡： AB. An empty result on another user's profile hides the
            // row.
            String province = "";
            String city = "";
            if (this.profileModel.homeProvince != null) {
                province = this.profileModel.homeProvince;
            }
            if (this.profileModel.homeCity != null) {
                city = this.profileModel.homeCity;
            }
            String s = province + city;
            if (TextUtils.isEmpty(s)) {
                if (this.isOwnProfile) {
                    s = "家乡：  未填写";
                }
                else {
                    s = "";
                }
            }
            else {
                s = "家乡： " + s;
            }
            if (TextUtils.isEmpty(s)) {
                this.hometownText.setVisibility(View.GONE);
            }
            else {
                this.hometownText.setVisibility(View.VISIBLE);
                this.hometownText.setText(s);
            }
            // For regular users, the description row shows the uid.
            this.descriptionText.setText("人人id：  " + this.profileModel.uid);
            this.updateSignature();
            this.updateActionButtons();
            // Recent photos are shown only on another user's profile with relation 2 and at least
            // one photo. Every other case hides the section.
            if (this.profileModel.newPhotoInfo != null && !this.isOwnProfile) {
                if (this.profileModel.relation == 2) {
                    if (this.profileModel.newPhotoInfo.photos.size() > 0) {
                        this.latePhotoSection.setVisibility(View.VISIBLE);
                        this.latePhotoAdapter.setItems(this.profileModel.newPhotoInfo.photos);
                    }
                    else {
                        this.latePhotoSection.setVisibility(View.GONE);
                    }
                }
                else {
                    this.latePhotoSection.setVisibility(View.GONE);
                }
            }
            else {
                this.latePhotoSection.setVisibility(View.GONE);
            }
            // Shared friends are fetched only for other users whose relation is not 2, and
            // guestResponse handles the reply. Otherwise the section is hidden at once.
            if (!this.isOwnProfile && this.profileModel.relation != 2) {
                ServiceProvider.getSharedFriends(this.profileModel.uid, 10, this.guestResponse, false);
            }
            else {
                this.sharedFriendsSection.setVisibility(View.GONE);
            }
        }
        // The cover is updated only when coverInfo parses to a JSON object.
        if (!TextUtils.isEmpty(this.profileModel.coverInfo)) {
            // A malformed coverData leaves coverModel and the cover view as they were.
            final JsonValue coverJson = JsonParser.parse(this.profileModel.coverInfo);
            if (coverJson instanceof JsonObject) {
                this.coverModel = new CoverModel((JsonObject) coverJson);
                this.coverView.setCoverInfo(this.coverModel);
            }
        }
        // Attaches the listeners that initListeners stored. firstButton and secondButton are the
        // base class's buttons.
        this.albumMenuLayout.setOnClickListener(this.albumClickListener);
        this.signatureEditButton.setOnClickListener(this.albumClickListener);
        this.diaryMenuLayout.setOnClickListener(this.diaryClickListener);
        this.statusMenuLayout.setOnClickListener(this.statusClickListener);
        this.shareMenuLayout.setOnClickListener(this.shareClickListener);
        this.favoriteMenuLayout.setOnClickListener(this.favoriteClickListener);
        this.statusEntryLayout.setOnClickListener(this.statusEntryClickListener);
        this.albumEntryLayout.setOnClickListener(this.coverClickListener);
        this.friendsMenuLayout.setOnClickListener(this.friendsClickListener);
        this.messageEntryLayout.setOnClickListener(this.messageClickListener);
        this.coverView.setOnClickListener(this.coverAreaClickListener);
        this.headerView.setOnClickListener(this.coverAreaClickListener);
        this.infoView.setOnClickListener(this.coverAreaClickListener);
        this.headImage.setOnClickListener(this.headClickListener);
        this.firstButton.setOnClickListener(new UserFragment$23(this));
        this.secondButton.setOnClickListener(new UserFragment$24(this));
        // Only other users' profiles get the cover-edit handler here, and the more button is
        // rewired if it has already been created.
        if (!this.isOwnProfile) {
            this.coverEditButton.setOnClickListener(new UserFragment$25(this));
            if (this.moreButton != null) {
                this.moreButton.setOnClickListener(new UserFragment$26(this));
            }
        }
    }

    /**
     * Does nothing on the own profile. For others, the message button starts as chat and the
     * follow button is enabled. Relation 2 hides follow and widens message to 160 dp with a 10 dp
     * bottom margin. Relation 3 shows both at 125 dp and sets their text, icons and handlers from
     * subscribeState. Any other relation leaves follow's visibility as it was.
     */
    protected final void updateActionButtons() {
        if (!this.isOwnProfile) {
            this.messageLayout.setVisibility(View.VISIBLE);
            this.messageIcon.setImageResource(R.drawable.icon_listitem_chat);
            this.messageText.setText("聊天");
            this.followText.setTextColor(-14309339);
            this.messageLayout.setOnClickListener(new UserFragment$34(this));
            this.followLayout.setEnabled(true);
            if (this.profileModel.relation == 2) {
                this.followLayout.setVisibility(View.GONE);
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.messageLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, Methods.dpToPx(10));
                layoutParams.width = Methods.dpToPx(160);
            }
            else if (this.profileModel.relation == 3) {
                this.followLayout.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) this.followLayout.getLayoutParams()).width = Methods.dpToPx(125);
                ((LinearLayout.LayoutParams) this.messageLayout.getLayoutParams()).width = Methods.dpToPx(125);
                // subscribeState 1 turns the buttons into cancel-subscribe and a link to the main
                // page. Any other value gives subscribe and the main-letter action, each with its
                // own UserFragment$ handler.
                if (this.profileModel.subscribeState == 1) {
                    this.followText.setText(getString(R.string.profile_hot_main_cancel_subscribe));
                    this.followIcon.setImageResource(R.drawable.icon_listitem_subscribed);
                    this.followText.setTextColor(-8816263);
                    this.followLayout.setOnClickListener(new UserFragment$35(this));
                    this.messageText.setText(getString(R.string.profile_hot_main_main_page));
                    this.messageIcon.setImageResource(R.drawable.icon_listitem_enter_account_page);
                    this.messageLayout.setOnClickListener(new UserFragment$36(this));
                }
                else {
                    this.followText.setText(getString(R.string.profile_hot_main_subscribe));
                    this.followText.setTextColor(-14309339);
                    this.followIcon.setImageResource(R.drawable.icon_listitem_subscribe);
                    this.followLayout.setOnClickListener(new UserFragment$37(this));
                    this.messageText.setText(getString(R.string.profile_hot_main_main_letter));
                    this.messageIcon.setImageResource(R.drawable.icon_listitem_chat);
                    this.messageLayout.setOnClickListener(new UserFragment$38(this));
                }
            }
        }
    }

    /**
     * The blacklist suffix takes precedence over the special-follow suffix. For example, a name Mo
     * with blacklistState 1 and isSpecialFollow true shows Mo(黑名单).
     */
    protected final void updateNameText() {
        String replace = this.profileModel.user_name;
        if (this.profileModel.blacklistState == 1) {
            replace += "(黑名单)";
        }
        else if (this.profileModel.isSpecialFollow) {
            replace += "(特别关注)";
        }
        this.nameText.setText(replace);
    }
}
