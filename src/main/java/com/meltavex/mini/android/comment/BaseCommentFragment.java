/*
 * Runs the comment page of a feed item: the item is a list header, and under it a tab strip (gift,
 * comment, like) swaps the list's adapter, while a mini publisher at the bottom posts comments and
 * handles likes. The subclass parses its arguments in readArguments, and createContentView builds
 * the views from them. Only when the enter animation ends does onEnterAnimationEnd pick the first
 * tab, create the gift and like presenters and send the batched requests. Comment replies land in
 * onCommentSuccess or onCommentError, which parse responseJson into commentItems and hand a copy
 * to the comment tab's adapter. Paging state is split between instance fields (pageIndex,
 * isFirstPage) and static NavBean fields such as scrollPosition and hasInitialData, which every
 * instance shares.
 */
package com.meltavex.mini.android.comment;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.comment.adapter.GiftListAdapter;
import com.meltavex.mini.android.comment.adapter.LikeListAdapter;
import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.comment.listener.ICommentView;
import com.meltavex.mini.android.comment.listener.NavListViewScrollListener;
import com.meltavex.mini.android.comment.presenter.GiftPresenter;
import com.meltavex.mini.android.comment.presenter.LikePresenter;
import com.meltavex.mini.android.comment.view.StickNavHostSubject;
import com.meltavex.mini.android.comment.view.StickyNavHost;
import com.meltavex.mini.android.comment.view.StickyNavHost.TabItemClickListener;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.gift.GiftMenuUtils;
import com.meltavex.mini.android.gift.listener.OnSendGiftSuccessListener;
import com.meltavex.mini.android.gift.model.GiftChampionInfo;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.like.AbsLikeDataWrapper;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.like.LikeUser;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHeadView;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedRelationUtil;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedItemLayout;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.photo.AlbumCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;
import com.meltavex.mini.android.shareContent.SharePhotoCommentFragment;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoShareCommentFragment;
import com.meltavex.mini.android.view.NewsFeedScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.util.ArrayList;
import android.view.Gravity;

@BackTop(method = "backTop")
public abstract class BaseCommentFragment extends MiniPublishFragment implements CommentInterface, ICommentView,
        TabItemClickListener, MenuEvent$ExitCallback, MenuEvent$RefreshCallback,
        MenuEvent$ReturnTopCallback, ScrollOverListView$OnPullDownListener {
    /**
     * Page size for the plain comment list: parseCommentResponse treats more pages as present
     * while pageIndex * COUNT is below the total, e.g. page 2 with 45 comments gives 40 < 45, so
     * more, and page 3 gives 60, so none.
     */
    private static int COUNT = 20;
    /**
     * Tab type numbers; they match NavBean types, where 1 is gift, 2 comment and 3 like, as
     * getNavByType and onTabClick map them.
     */
    public static int TAB_GIFT = 1;
    public static int TAB_COMMENT = 2;
    public static int TAB_LIKE = 3;
    public static int TAB_DEFAULT = 4;
    private static int defaultNavType;
    public static int TAB_SHARE = 6;
    /**
     * fromType values that the launchers pass: feeds, profiles, items and pushes open the comment
     * tab, and the default source opens the page as clickType 4 does.
     */
    public static int FROM_NEWSFEED = TAB_COMMENT;
    public static int FROM_FEED = TAB_COMMENT;
    public static int SOURCE_NEWSFEED = TAB_COMMENT;
    public static int SOURCE_USER = TAB_COMMENT;
    public static int SOURCE_ITEM = TAB_COMMENT;
    public static int FROM_TYPE_NEWS = TAB_COMMENT;
    public static int pushFromType = TAB_COMMENT;
    public static int FROM_TYPE_DEFAULT = TAB_DEFAULT;
    public static int defaultSourceType = TAB_DEFAULT;
    /** Gap between the avatars of a like row. */
    public static int likeItemMargin = Methods.dpToPx(8);

    private static int NAV_GIFT = 1;
    private static int NAV_COMMENT = 2;
    private static int NAV_LIKE = 3;
    private static int NAV_FOURTH = 4;
    private static int NAV_FIFTH = 5;
    public static int emptyTextColor;
    private static String emptyErrorText;

    static {
        // Runs when the class loads, so the application context must already be set by then, or
        // getContext() leaves nothing to read resources from.
        Resources res = RenrenApplication.getContext().getResources();
        emptyTextColor = res.getColor(2131100378);
        // Shown as the list footer's error text when a request fails with a network error code in
        // onCommentError.
        emptyErrorText = res.getString(2131756355);
    }

    /**
     * Read from "feed_id"; -1 when the argument is absent.
     */
    public long feedId;
    /**
     * Decides whether the gift tab is shown in initNavAdapters and, with a positive groupId,
     * whether parseCommentResponse uses the group reply format (types 1621 and 1622).
     */
    protected int feedType;
    /**
     * Only checked by onHeadMenuClick4, where a true value stops a second pull-to-refresh from
     * starting.
     */
    public boolean isRefreshing;
    private BroadcastReceiver deleteFeedReceiver;
    private LikeUser likeUser;
    /**
     * Set by initNavAdapters; requestAll sizes its request array from it, so it must be settled
     * before any request is built.
     */
    private boolean hideGiftTab;
    protected ViewGroup rootView;
    protected LinearLayout headerContainer;
    /**
     * A second tab strip built in code and placed at the end of headerContainer by rebuildHeader;
     * it stays hidden until the first comment load succeeds.
     */
    private StickyNavHost floatingNavHost;
    protected NewsfeedHeadView newsfeedHeadView;
    public boolean errorShown;
    public String loadErrorTip;
    /**
     * Must hold the reply being handled before onCommentSuccess or onCommentError runs, as both
     * read it directly.
     */
    protected JsonObject responseJson;
    protected INetResponse commentCallback;
    /**
     * One bean per visible tab in display order; its length is navCount after initNavAdapters.
     */
    private NavBean[] navBeans;
    protected NavBean giftNav;
    private NavBean commentNav;
    protected NavBean likeNav;
    /**
     * Both tab strips observe it, so a selection or a count change set here shows on both at once.
     */
    private StickNavHostSubject navSubject;
    StickyNavHost stickyNavHost;
    private LikePresenter likePresenter;
    private GiftPresenter giftPresenter;
    private View.OnClickListener headerClickListener;
    /**
     * Created in createRightView; setupRelationButton and updateRelationButton restyle it later,
     * and the latter tolerates null.
     */
    TextView relationButton;
    private TextView titleTextView;
    protected NewsFeedScrollOverListView listView;
    ViewGroup headerItemView;
    /** Blank footer that keeps the list tall enough and holds the empty hint. */
    private RelativeLayout emptyFooter;
    private TextView emptyTextView;
    public NewsfeedEvent newsfeedEvent;
    private View footerView;
    protected String headUrl;
    private String headUrlCache;
    private long lastLoadTime;
    protected long relatedId;
    protected String pageUrl;
    public String placeName;
    public String address;
    public String shareLink;
    private int shareCount;
    protected String commentLog;
    protected String commentLogType;
    private String nobilityText;
    private String nobilityUrl;
    private String officialUrl;
    GiftChampionInfo championInfo;
    private View championView;
    private OnSendGiftSuccessListener sendGiftListener;
    /**
     * Handed to the like touch listener when bindLikeUpdater runs, so a later setPassword does not
     * reach an already bound listener.
     */
    private String password;
    /**
     * Built once by createPublisherMode and then reused; later calls only update its hint, counts,
     * draft and listeners.
     */
    public MiniPublisherMode publisherMode;
    private BroadcastReceiver talkReceiver;
    protected EmptyErrorView errorView;
    private View.OnClickListener titleClickListener;
    /**
     * When set, shareComment posts a message to it instead of opening the share publisher for most
     * share targets.
     */
    private Handler handler;
    public String shareTarget;
    public Activity mActivity;
    private long mLatitude;
    private long mLongitude;
    protected long mSourceId;
    public String mTitle;
    public long mUserId;
    /** Owner of the commented item when it differs from mUserId (check-ins); 0 means mUserId. */
    protected long mOwnerId;
    protected int mFeedType;
    protected String mSendText;
    protected int mPage = 1;
    protected boolean mIsLoading;
    public int fromType = -1;
    /**
     * Chooses the first tab in resetNavigation: 1 and 5 open the gift tab (1 also pops up the gift
     * menu), 3 opens likes, anything else comments. Value 4 also shows the header on success and
     * uses the smaller empty-hint margin.
     */
    protected int clickType = 4;
    /**
     * 99 is the open default; any other value blocks sharing when private comments are turned off,
     * and 4 also disables the publisher's extra panel.
     */
    public int privacy = 99;
    private ArrayList<CommentItem> commentItems = new ArrayList<CommentItem>();
    /**
     * Cleared on each successful load alongside the first-page reset of commentItems.
     */
    private ArrayList<CommentItem> cacheItems = new ArrayList<CommentItem>();
    public NewsfeedItem feedItem = new NewsfeedItem();
    /**
     * Lets onCommentSuccess queue its idle handler only once per fragment, on the first success.
     */
    private boolean idleHandlerPending = true;
    /**
     * Starts as a plain LikeDataImpl; bindLikeUpdater replaces it with a wrapper, after which
     * getLikeDataImpl and updateLikeData work through the wrapper.
     */
    public LikeData likeData = new LikeDataImpl();
    /**
     * One-based page of the comment list; reset to 1 by onRefresh and raised by onMore only for
     * the comment tab.
     */
    protected int pageIndex = 1;
    private String time = "";
    /**
     * While true, clearComments empties the list before a load and onCommentSuccess stops voice
     * playback; onMore clears it so the next page appends.
     */
    protected boolean isFirstPage = true;
    public String mUserName = "";
    private String extraHint = "";
    /**
     * When set, the next parsed page scrolls the list to just under the sticky tab strip and
     * clears the flag.
     */
    boolean scrollToBottomPending = false;
    /**
     * -1 means the item is not in a group; a positive value switches comment parsing to the group
     * format and the like button to a click listener.
     */
    protected long groupId = -1L;
    protected long groupAlbumId = -1L;
    public boolean isShareFlag = false;
    public ImageController imageController = ImageController.getInstance();
    public int privacyDefault = 99;
    /**
     * Three tabs by default; initNavAdapters lowers it by one each time it hides the gift tab, so
     * that method must run only once per instance.
     */
    private int navCount = 3;
    public boolean showHeadIcon;
    public boolean showHeadCount;
    private boolean showNobility;
    private String vipUrl;
    /**
     * Lets onStart reload header images only after onStop has cleared them.
     */
    private boolean hasStopped;
    IRelationCallback relationCallback;
    /**
     * Registered in createContentView and removed in onDestroy under one fixed key string.
     */
    private RelationSynchManager$IRelationChangedListener relationChangedListener;

    public BaseCommentFragment() {
        new HeaderClickListener(this);
        showHeadIcon = false;
        showHeadCount = false;
        showNobility = false;
        vipUrl = null;
        hasStopped = false;
        // Created up front so the relation check and relation changes can reach this fragment.
        relationCallback = new RelationCallback(this);
        relationChangedListener = new RelationChangedListener(this);
    }

    /**
     * Called when the enter animation ends: it hides the floating strip, resets the shared NavBean
     * state and selects the tab that clickType asks for.
     */
    private void resetNavigation() {
        floatingNavHost.setVisibility(View.INVISIBLE);
        // -1 means no tab is selected yet, so the following onTabClick always installs an adapter
        // and skips its empty-hint update.
        NavBean.scrollPosition = -1;
        // Both are reset to 0 so onTabClick's fallback, used while the sticky strip is hidden,
        // scrolls to the very top.
        NavBean.maxGiftPage = 0;
        NavBean.maxLikePage = 0;
        int selector = 1;
        if (clickType != 5) {
            switch (clickType) {
                case 1:
                    // Gift entry also pops the gift menu anchored on the list footer; selector
                    // stays 1 so the gift tab opens.
                    GiftMenuUtils.getInstance().showGiftMenu(footerView, mUserId, likeData.getTargetId(),
                            getSendGiftListener(footerView));
                    break;
                case 3:
                    selector = 3;
                    break;
                default:
                    selector = 2;
                    break;
            }
        }
        onTabClick(selector);
    }

    private void loadHeadUrl(long userId) {
        // Asks for the head image of the given user; the reply is handled by
        // BaseCommentFragment$14.
        ServiceProvider.getHeadUrlbyUid(userId, 1, new BaseCommentFragment$14(this));
    }

    /**
     * On the viewer's own item there is no relation to check, so the button goes straight to its
     * menu form; otherwise it waits for the relation check's callback.
     */
    private void loadRelationStatus() {
        if (mUserId == Variables.user_id) {
            setupRelationButton();
            return;
        }
        NewsfeedRelationUtil.checkRelation(mUserId, new NewsfeedRelationCallback(this));
    }

    /**
     * Turns the title-bar text button into a 24dp icon that opens a menu, replacing the text size
     * set in createRightView.
     */
    final void setupRelationButton() {
        relationButton.setVisibility(View.VISIBLE);
        relationButton.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.news_feed_title_bar_right_btn));
        ViewGroup.LayoutParams lp = relationButton.getLayoutParams();
        lp.height = Methods.dpToPx(24);
        lp.width = Methods.dpToPx(24);
        relationButton.setOnClickListener(new MoreClickListener(this));
    }

    /**
     * Run from onEnterAnimationEnd; onDestroy unregisters each receiver only if it is non-null, so
     * a fragment destroyed before the animation ends skips both.
     */
    private void registerReceivers() {
        talkReceiver = new ShareReceiver(this);
        mActivity.registerReceiver(talkReceiver, new IntentFilter(
                "com.meltavex.mini.android.COMMENT_FEED_TO_TALK_ACTION"));
        deleteFeedReceiver = new DeleteFeedReceiver(this);
        Methods.registerAppReceiver(mActivity, deleteFeedReceiver, new IntentFilter(
                "com.meltavex.mini.android.DELETE_FEED_ACTION"));
    }

    /**
     * The header starts hidden; onCommentSuccess shows it again only when clickType is 4. Nothing
     * happens if the binder gave no header view.
     */
    private void setupHeadView() {
        if (headerItemView == null) {
            return;
        }
        setHeadVisible(false);
        newsfeedHeadView = (NewsfeedHeadView) headerItemView.findViewById(R.id.pre_load_head_view);
        // The like area of the feed card is hidden on this page.
        headerItemView.findViewById(R.id.like_content).setVisibility(View.GONE);
    }

    /**
     * Acts only on a first-page load, so a later page appends instead of replacing; it also drops
     * the footer's minimum height and pushes the empty list to the adapter.
     */
    protected final void clearComments() {
        if (!isFirstPage) {
            return;
        }
        if (commentItems != null) {
            commentItems.clear();
            if (footerView != null) {
                footerView.setMinimumHeight(0);
            }
            updateCommentAdapter(commentItems);
        }
    }

    /**
     * Ends the pull-to-refresh animation; safe before the list exists.
     */
    private void finishListRefresh() {
        if (listView == null) {
            return;
        }
        listView.onRefreshComplete();
    }

    private void clearCacheItems() {
        if (cacheItems != null) {
            cacheItems.clear();
        }
    }

    private static void doNothing() {
    }

    /**
     * The sticky strip comes from the layout, the floating one is built here; initNavAdapters must
     * run before navSubject receives navBeans, and this whole method must run before rebuildHeader
     * adds the floating strip to the header.
     */
    private void setupNavHosts() {
        stickyNavHost = (StickyNavHost) rootView.findViewById(R.id.nav_host);
        floatingNavHost = new StickyNavHost(mActivity);

        final StickyNavHost navHost = stickyNavHost;
        final StickyNavHost floatingHost = floatingNavHost;
        initNavAdapters(navHost, floatingHost);

        stickyNavHost.setTabItemClickListener(this);
        floatingNavHost.setTabItemClickListener(this);

        // Only the sticky strip drops its top line; the floating one keeps the default.
        stickyNavHost.setShowTopLine(false);

        navSubject = new StickNavHostSubject();
        navSubject.addObserver(stickyNavHost);
        navSubject.addObserver(floatingNavHost);

        navSubject.setNavBeans(navBeans);
    }

    /**
     * Same mapping as resetNavigation but returned as a tab type: clickType 1 shows the gift menu
     * and falls through to 1, 5 gives 1, 3 gives 3 and any other value 2.
     */
    private int resolveTabType() {
        if (clickType != 5) {
            switch (clickType) {
                case 1:
                    GiftMenuUtils.getInstance().showGiftMenu(footerView, mUserId,
                            likeData.getTargetId(), getSendGiftListener(footerView));
                    break;
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    return 2;
            }
        }
        return 1;
    }

    /**
     * The presenters are created in onEnterAnimationEnd, so requestAll and onMore must not run
     * before then.
     */
    private void initLikePresenter() {
        likePresenter = new LikePresenter(this);
    }

    private void initGiftPresenter() {
        giftPresenter = new GiftPresenter(this);
    }

    /**
     * Adds a white footer about one screen tall so a short or empty list can still scroll its tab
     * strip to the top, with a centered hint inside it.
     */
    private void addEmptyFooter() {
        emptyFooter = new RelativeLayout(getActivity());
        emptyFooter.setBackgroundColor(Color.WHITE);
        // Width -1 is MATCH_PARENT. The height is screen height minus the status bar, a dimension
        // resource, the sticky strip and 80dp; for example 1920 − 60 − 150 − 0 − 240 (80dp at 3x)
        // gives 1470px. The strip has not been laid out yet here, so its height counts as 0.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1,
                (int) (Variables.screenHeightForPortrait - Variables.statusBarHeight
                        - getResources().getDimension(2131165729) - stickyNavHost.getHeight()
                        - Methods.dpToPx(80)));
        emptyFooter.setLayoutParams(params);
        listView.addFooterView(emptyFooter);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        emptyTextView = new TextView(getActivity());
        emptyTextView.setTextSize(15.0F);
        emptyTextView.setTextColor(Color.parseColor("#999999"));
        emptyTextView.setGravity(Gravity.CENTER);
        // The default entry (clickType 4) shows the header above, so the hint sits 70dp down
        // instead of 170dp.
        textParams.topMargin = Methods.dpToPx(clickType == 4 ? 70 : 170);
        // Rule 14 is CENTER_HORIZONTAL and -1 is TRUE.
        textParams.addRule(14, -1);
        emptyTextView.setLayoutParams(textParams);
        emptyFooter.addView(emptyTextView);
        // The hint stays hidden until a tab reports zero items.
        showEmptyHint(false);
    }

    /**
     * Picks the first non-empty text: status text, then the title when the title text is set, then
     * the description, and an empty string otherwise; the item must not be null.
     */
    protected static String getFeedText(final NewsfeedItem feedItem) {
        String text = "";
        if (!TextUtils.isEmpty(feedItem.getStatusText())) {
            return feedItem.getStatusText();
        }
        if (!TextUtils.isEmpty(feedItem.getTitleText())) {
            return feedItem.getTitle();
        }
        return !TextUtils.isEmpty(feedItem.getDescription()) ? feedItem.getDescription() : text;
    }

    private void requestFeedAction(long feedId, String receiverId, int actionType) {
        // The reply goes to CommentDeleteResponse; the current user is sent as the operator.
        ServiceProvider.sendFeedOperation(new CommentDeleteResponse(this), feedId, receiverId, actionType,
                Variables.user_id);
    }

    /**
     * Writes the arguments that readFromBundle reads back, under the same keys; time is stored
     * already formatted as a friendly string, not as the raw timestamp.
     */
    protected static void putFeedArgs(Bundle bundle, NewsfeedItem newsfeedItem, int fromType, int clickType) {
        bundle.putLong("uid", newsfeedItem.getActorId());
        bundle.putString("user_name", newsfeedItem.getActorName());
        bundle.putString("head_url", newsfeedItem.getHeadUrl());
        bundle.putString("time", DateFormat.getFriendlyTime(newsfeedItem.getTime()));
        bundle.putString("page_url", newsfeedItem.getPageUrl());

        bundle.putLong("origin_page_id", newsfeedItem.getOriginPageId());
        bundle.putLong("source_id", newsfeedItem.getSourceId());

        bundle.putLong("lbs_id", newsfeedItem.getLbsId());
        bundle.putString("pid", newsfeedItem.getPid());
        bundle.putString("place_name", newsfeedItem.getPlaceName());
        bundle.putString("address", newsfeedItem.getAddress());
        bundle.putLong("latitude", newsfeedItem.getLatitude());
        bundle.putLong("longitude", newsfeedItem.getLongitude());

        // Feeds opened from a profile or home page are logged as "prof", all others as "feed".
        bundle.putString("comment_log", newsfeedItem.fromProfile || newsfeedItem.fromHomePage ? "prof" : "feed");

        bundle.putInt("feed_type", newsfeedItem.getType());
        bundle.putLong("feed_id", newsfeedItem.getId());
        bundle.putInt("fromType", fromType);
        bundle.putBoolean("from_message", false);

        bundle.putInt("share_count", newsfeedItem.getShareCount());

        LikeDataImpl likeData = newsfeedItem.getLikeData();
        // Gives like data without an author the actor's id; this changes the item's own like
        // object before it is parceled.
        if ((likeData != null) && (likeData.getAuthorId() == 0L)) {
            likeData.setAuthorId(newsfeedItem.getActorId());
        }
        bundle.putParcelable("like", newsfeedItem.getLikeData());

        bundle.putBoolean("is_dialog", false);
        bundle.putBoolean("is_share_flag", newsfeedItem.isShareFlag());
        bundle.putInt("privacy", newsfeedItem.getPrivacy());
        bundle.putInt("click_type", clickType);
        bundle.putString("vip_url", newsfeedItem.getVipUrl());
        bundle.putBoolean("show_nobility_icon", newsfeedItem.showNobilityIcon);
        bundle.putString("nobility_url", newsfeedItem.nobilityUrl);
        bundle.putString("official_url", newsfeedItem.officialUrl);
    }

    /**
     * The gift tab is kept only when NewsfeedUtils.isIgnoredFeedType returns true for the feed
     * type and user; otherwise navCount drops to 2 and giftNav stays null.
     */
    private void initNavAdapters(StickyNavHost navHost, StickyNavHost floatingHost) {
        if (!NewsfeedUtils.isIgnoredFeedType(feedType, mUserId)) {
            navCount--;
            hideGiftTab = true;
        }
        navBeans = new NavBean[navCount];
        for (int i = 0; i < navCount; i++) {
            // without the gift tab the remaining tabs shift one slot forward
            switch (hideGiftTab ? i + 1 : i) {
                // With the gift tab hidden, i = 0 maps to the comment case and i = 1 to likes,
                // giving navBeans [comment, like].
                case 0:
                    navBeans[i] = new NavBean(1, new GiftListAdapter(mActivity));
                    giftNav = navBeans[i];
                    giftNav.sourceId = mSourceId;
                    break;
                case 1: {
                    CommentAdapter adapter = new CommentAdapter(this, mSourceId, getAdapterType(), -1);
                    adapter.setOwnerUid(mUserId);
                    navBeans[i] = new NavBean(2, adapter);
                    commentNav = navBeans[i];
                    break;
                }
                case 2:
                    navBeans[i] = new NavBean(3, new LikeListAdapter(mActivity));
                    likeNav = navBeans[i];
                    likeNav.sourceId = mSourceId;
                    break;
                default:
                    break;
            }
            // Each bean's scroll listener is bound to both strips so either can follow the list's
            // scroll.
            navBeans[i].scrollListener = new NavListViewScrollListener(navBeans[i]);
            navBeans[i].scrollListener.bindViews(navHost, floatingHost);
            // cursor takes the subclass's type name and refreshTime takes the owner's user id, as
            // the fields stand.
            navBeans[i].cursor = getTypeName();
            navBeans[i].refreshTime = mUserId;
        }
    }

    /**
     * Fills the gift champion row in the header; it does nothing when the header has no such row
     * or when info.user_id is 0, meaning no champion.
     */
    void showChampion(GiftChampionInfo info) {
        championView = headerItemView.findViewById(2131300032);
        if (championView != null) {
            if (info.user_id == 0L) {
                return;
            }
            championView.setOnClickListener(new GiftRankingClickListener(this));
            championView.findViewById(2131301240).setVisibility(View.VISIBLE);
            View topView = headerItemView.findViewById(2131300046);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) championView.getLayoutParams();
            layoutParams.setMargins(0,
                    topView != null && topView.getVisibility() == View.VISIBLE ? Methods.dpToPx(20) : 0, 0, 0);
            championView.setLayoutParams(layoutParams);
            championView.setPadding(0, 0, 0, 0);
            RoundedImageView headView = (RoundedImageView) championView.findViewById(2131301242);
            LoadOptions options = new LoadOptions();
            options.stubImage = 2131231207;
            options.imageOnFail = 2131231207;
            int size = Methods.dpToPx(32);
            options.setSize(size, size);
            // A corner radius of half the size makes the 32dp avatar a circle.
            headView.setCornerRadius(size / 2);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.setMargins((int) getResources().getDimension(2131165539), 0, 0, 0);
            params.addRule(15, -1);
            headView.setLayoutParams(params);
            headView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            headView.loadImage(info.head_url, options, null);
            headView.setOnClickListener(createUserClickListener(info.user_id, info.userName));
            ((AutoAttachRecyclingImageView) championView.findViewById(2131301243)).loadImage(info.giftPicUrl);
            TextView textView = (TextView) championView.findViewById(2131301241);
            String sendText = mActivity.getString(2131756942);
            String countText = "" + info.giftTotalCount;
            String unitText = mActivity.getString(2131757198);
            // Total length of the joined text, used to find where the gift name starts. For "Ann"
            // + two-character send text + "12" + one-character unit + "Rose", length is 12, the
            // name span covers 0 to 3 and the ranking span 8 to 12.
            int length = info.userName.length() + sendText.length() + countText.length() + unitText.length()
                    + info.giftName.length();
            SpannableString text = new SpannableString(info.userName + sendText + countText + unitText
                    + info.giftName);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at the edges does not join the
            // span.
            text.setSpan(new GiftChampionSpan(this, info), 0, info.userName.length(), 33);
            text.setSpan(new GiftRankingSpan(this), length - info.giftName.length(), length, 33);
            textView.setText(text);
            // A transparent highlight stops the tapped span from flashing a color.
            textView.setHighlightColor(0);
            // Without LinkMovementMethod, clickable spans in a TextView get no taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            championView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * APPLY_WATCH and SINGLE_WATCH show a disabled label, NO_WATCH a clickable one; any other
     * status clears the text while keeping the last style and clickability.
     */
    final void updateRelationButton(RelationStatus status) {
        if (relationButton != null) {
            String text = "";
            switch (status) {
                case APPLY_WATCH:
                    text = mActivity.getString(2131756160);
                    relationButton.setTextAppearance(RenrenApplication.getContext(), 2131821105);
                    relationButton.setClickable(false);
                    break;
                case SINGLE_WATCH:
                    text = mActivity.getString(2131756166);
                    relationButton.setTextAppearance(RenrenApplication.getContext(), 2131821105);
                    relationButton.setClickable(false);
                    break;
                case NO_WATCH:
                    text = mActivity.getString(2131757159);
                    relationButton.setTextAppearance(RenrenApplication.getContext(), 2131821104);
                    relationButton.setClickable(true);
                    break;
                default:
                    break;
            }
            relationButton.setText(text);
        }
    }

    private static void putClickSource(JsonObject jsonObject, String defPrefix) {
        // e.g. the prefix "comment-" gives source "comment-end".
        jsonObject.put("source", defPrefix + "end");
        jsonObject.put("action", "click");
    }

    private INetRequest requestGiftList(boolean z) {
        // Loads the gift tab's list through the presenter, passing the flag on as the third
        // argument.
        return giftPresenter.loadGiftList(giftNav, false, z);
    }

    /**
     * Uses the selected tab's type so the hint text matches the visible list.
     */
    private void showEmptyHint(boolean empty) {
        this.updateEmptyHint(empty, NavBean.scrollPosition);
    }

    private INetRequest requestLikeList(boolean z) {
        return likePresenter.loadLikeList(likeNav, false, z);
    }

    /**
     * A voice comment gets an AudioModel built from the voice fields that parseCommentResponse
     * stores in the item. The item is only appended here; it reaches the screen at the next
     * updateCommentAdapter.
     */
    @Override
    public void addComment(CommentItem item) {
        if (item.getVideoUrl() != null && !"".equals(item.getVideoUrl())) {
            item.setAudio(new AudioModel(0L, item.getVideoUrl(), item.getParentId(), item.getWidth(),
                    item.getRank(), item.getLevel(), item.getHeight(), item.getId(), true));
        }
        commentItems.add(item);
    }

    private void showPublisher(String s, long l, long l1) {
        // Rebuilds the publisher with the given hint and draft key ids.
        this.setPublisherMode(this.createPublisherMode(s, l, l1));
    }

    /**
     * Looks in the local database by account_id first and falls back to the server, handled by
     * BaseCommentFragment$26; the id must be numeric, as Long.valueOf parses it.
     */
    private void loadPublicAccountHead(String accountId) {
        PublicAccount account = Model.load(PublicAccount.class, "account_id = ?", Long.valueOf(accountId));
        if (account != null) {
            setHeadUrl(account.headUrl);
            return;
        }
        ServiceProvider.getPublicAccountInfo(accountId, new BaseCommentFragment$26(this));
    }

    /**
     * Unknown types fall back to the comment tab.
     */
    private NavBean getNavByType(int type) {
        NavBean navBean;
        switch (type) {
            case 1:
                navBean = giftNav;
                break;
            case 2:
                navBean = commentNav;
                break;
            case 3:
                navBean = likeNav;
                break;
            default:
                navBean = commentNav;
                break;
        }
        return navBean;
    }

    /**
     * Types other than 1, 2 and 3 leave the current text in place.
     */
    private void setEmptyHintText(int selector) {
        switch (selector) {
            case 1:
                this.emptyTextView.setText("快来送出第一个礼物");
                break;
            case 2:
                this.emptyTextView.setText("快来发布第一条评论");
                break;
            case 3:
                this.emptyTextView.setText("快来点赞");
                break;
        }
    }

    /**
     * Wraps likeData in CommentLikeUiUpdater before handing it to LikeManager and the publisher,
     * so all three share one wrapper that updateLikeData can later refill.
     */
    private void bindLikeUpdater(MiniPublisherMode publisherMode) {
        likeData = new BaseCommentFragment$CommentLikeUiUpdater(this, likeData, this, (byte) 0);
        LikeManager.getInstance().register(likeData);
        publisherMode.setLikeData(likeData);

        // Items outside a group use a touch listener tagged with the source and password; group
        // items use a click listener that carries groupId instead.
        if (groupId == -1L) {
            LikeOnTouchListener likeOnTouchListener = new BaseCommentFragment$22(this, likeData, 6);
            likeOnTouchListener.setSource("comment_detail");
            likeOnTouchListener.setPassword(password);
            publisherMode.setLikeTouchListener(likeOnTouchListener);
            return;
        }
        publisherMode.setLikeClickListener(new BaseCommentFragment$23(this, likeData, groupId, 6));
    }

    /**
     * Showing the hint also sets its text for the given tab type; hiding leaves the text as it
     * was.
     */
    private void updateEmptyHint(boolean visible, int selector) {
        if (visible) {
            this.emptyTextView.setVisibility(View.VISIBLE);
            switch (selector) {
                case 1:
                    this.emptyTextView.setText("快来送出第一个礼物");
                    break;
                case 2:
                    this.emptyTextView.setText("快来发布第一条评论");
                    break;
                case 3:
                    this.emptyTextView.setText("快来点赞");
                    break;
            }
        } else {
            this.emptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same view tree as createContentView by way of initView, reading arguments first
     * since the tabs depend on them.
     */
    private View createView(Bundle savedInstanceState) {
        mActivity = getActivity();
        rootView = (ViewGroup) LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        loadErrorTip = RenrenApplication.getContext().getResources().getString(R.string.CommentSettingActivity_1);
        readArguments(savedInstanceState == null ? args : savedInstanceState);
        initView();
        initLikeAndPublisher();
        RelationSynchManager.getInstance();
        RelationSynchManager.addListener("key_base_comment_fragment", relationChangedListener);
        return rootView;
    }

    private INetRequest requestPage(String cursor, boolean force) {
        // Fetches the first page of 10 users for the cursor; the reply is handled by
        // BaseCommentFragment$1.
        return ServiceProvider.fetchUsersByGid(cursor, 1, 10, new BaseCommentFragment$1(this), force);
    }

    /**
     * Sets up the list before the tabs exist; the header container must be added before any
     * adapter is set, which onTabClick does later.
     */
    private void initView() {
        listView = (NewsFeedScrollOverListView) rootView.findViewById(R.id.feed_list);
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        // The list itself takes no focus while its rows may, so buttons inside comment rows stay
        // clickable.
        listView.setFocusable(false);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(false);
        listView.setVerticalFadingEdgeEnabled(false);
        // A cache color hint of 0 stops the list drawing a solid color behind rows while
        // scrolling.
        listView.setCacheColorHint(0);

        listView.setDividerHeight(0);
        listView.setScrollingCacheEnabled(false);

        // Before Lollipop the list gets an explicit selector drawable; newer versions keep the
        // default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            listView.setSelector(R.drawable.list_selector);
        }

        errorView = new EmptyErrorView(mActivity, null, listView);
        headerContainer = new LinearLayout(mActivity);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        listView.addHeaderView(headerContainer);
        listView.setFooterDividersEnabled(false);

        setLoadMore(false);
        footerView = new View(getActivity());
        footerView.setId(R.id.bsform_header_view);
        footerView.setClickable(true);
        listView.addFooterView(footerView);

        initProgressBar(rootView);

        setupNavHosts();
        rebuildHeader();

        addEmptyFooter();

        initCommentViews();
    }

    /**
     * Only the three password error codes open the dialog; it asks for a masked password, and the
     * confirm, cancel and dismiss paths are handled by BaseCommentFragment$11, $12 and $13.
     */
    private void showPasswordDialog(JsonObject jsonObject) {
        int errorCode = (int) jsonObject.getNum("error_code");
        if (errorCode == 20701 || errorCode == 20003 || errorCode == 20105) {
            RenrenConceptDialog passwordDialog = new RenrenConceptDialog$Builder(mActivity).create();
            passwordDialog.setTitle("请输入密码");

            passwordDialog.showEditText("", "", R.drawable.edit_text_bg);
            passwordDialog.getEditText().setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordDialog.setPositiveButton("确定", new BaseCommentFragment$11(this,
                    passwordDialog));

            passwordDialog.setNegativeButton("取消", new BaseCommentFragment$12(this,
                    passwordDialog));
            passwordDialog.setCancelable(true);

            passwordDialog.setOnCancelListener(new BaseCommentFragment$13(
                    this));
            passwordDialog.show();
        }
    }

    /**
     * Created once and cached, so the view passed on the first call stays the one the listener
     * holds; later views are ignored.
     */
    OnSendGiftSuccessListener getSendGiftListener(View view) {
        if (sendGiftListener == null) {
            sendGiftListener = new BaseCommentFragment$20(this, view);
        }
        return sendGiftListener;
    }

    /**
     * Photo, album, video and link pages add the image mode to the log: 3 gives "big", 2 "small",
     * 1 "none"; any other mode or page type adds nothing.
     */
    private void putImageSizeOther(JsonObject jsonObject) {
        boolean isNewsFeed
                = this instanceof PhotoCommentFragment
                || this instanceof SharePhotoCommentFragment
                || this instanceof AlbumCommentFragment
                || this instanceof ShareAlbumCommentFragment
                || this instanceof VideoShareCommentFragment
                || this instanceof ShareLinkCommentFragment;

        if (isNewsFeed) {
            String size = null;
            int hitPolicy = ImageController.getInstance().getImageModeAuto();
            if (3 == hitPolicy) {
                size = "big";
            } else if (2 == hitPolicy) {
                size = "small";
            } else if (1 == hitPolicy) {
                size = "none";
            }

            if (size != null) {
                jsonObject.put("other", size);
            }
        }
    }

    /**
     * Hands the adapter a copy, so later changes to commentItems stay off screen until the next
     * call.
     */
    protected final void updateCommentAdapter(ArrayList<CommentItem> commentItems) {
        ArrayList<CommentItem> items = new ArrayList<CommentItem>();
        items.addAll(commentItems);
        ((CommentAdapter) commentNav.adapter).updateComments(items);
    }

    /**
     * Reads one comment page into commentItems, updates the counts on both strips and the
     * publisher, then refreshes the adapter and the load-more state.
     */
    private void parseCommentResponse(JsonObject jsonObject) {
        int count;
        boolean hasMore;
        // Group replies give total_count, falling back to comment_count when it is 0, and state
        // has_more outright; other replies give only a count, and more pages are inferred from
        // COUNT.
        if (groupId > 0L && (feedType == 1621 || feedType == 1622)) {
            count = (int) jsonObject.getNum("total_count");
            if (count == 0) {
                count = (int) jsonObject.getNum("comment_count");
            }
            hasMore = jsonObject.getBool("has_more");
        } else {
            count = (int) jsonObject.getNum("count");
            hasMore = (pageIndex * COUNT) < count;
        }

        commentNav.loading = hasMore;
        setCommentCount(count);
        onDataUpdated(commentNav);
        getMiniPublisher().setCommentCount(count);

        // With no comments it stops here, so load-more state and the empty hint stay as
        // onDataUpdated left them and the list is not redrawn.
        if (commentNav.count == 0) {
            return;
        }
        showEmptyHint(commentNav.count == 0);
        errorView.hide();
        if (hasMore) {
            setLoadMore(true);
        } else {
            setLoadMore(false);
        }

        // A reply with a count but no comment_list adds nothing and keeps the current adapter
        // contents.
        JsonArray array = jsonObject.getJsonArray("comment_list");
        if (array == null) {
            return;
        }
        int size = array.size();
        if (size > 0) {
            JsonObject[] nodeList = new JsonObject[size];
            array.copyTo(nodeList);

            for (int i = 0; i < size; i++) {
                CommentItem item = new CommentItem();
                item.setUid(nodeList[i].getNum("user_id"));
                item.setId(nodeList[i].getNum("id"));
                item.setName(nodeList[i].getString("user_name"));
                item.setText(nodeList[i].getString("content"));
                item.setTime(nodeList[i].getNum("time"));
                item.setHeadUrl(nodeList[i].getString("head_url"));
                // Reply fields go into CommentItem setters by position, not by name: headFrameUrl
                // into body, commented_photo_id into readTime, is_comment_tag into playCount;
                // readers of these items must use the same mapping.
                if (nodeList[i].containsKey("headFrameUrl")) {
                    item.setBody(nodeList[i].getString("headFrameUrl"));
                }
                item.setWhisper((int) nodeList[i].getNum("whisper"));
                item.setPicUrl(nodeList[i].getString("commented_photo_url"));
                item.setReadTime(nodeList[i].getNum("commented_photo_id"));
                item.setPlayCount((int) nodeList[i].getNum("is_comment_tag"));

                // VIP level goes into lastReadTime, the star flag into ownerUid and the red host
                // flag into replyCount; icon URLs are copied only when the level is non-zero.
                if (nodeList[i].containsKey("userRedAndVipInfoResponse")) {
                    long level = nodeList[i].getJsonObject("userRedAndVipInfoResponse").getNum("vip_level", 0L);
                    if (level != 0L) {
                        item.setVip_head_icon_url(nodeList[i].getJsonObject("userRedAndVipInfoResponse")
                                .getString("vip_head_icon_url"));
                        item.setVip_icon_url_new(nodeList[i].getJsonObject("userRedAndVipInfoResponse")
                                .getString("vip_icon_url_new"));
                    }
                    item.setLastReadTime(level);
                    item.setOwnerUid(nodeList[i].getJsonObject("userRedAndVipInfoResponse").getNum(
                            "star_icon_flag", 0L));
                    item.setReplyCount(nodeList[i].getJsonObject("userRedAndVipInfoResponse")
                            .getNum("red_host_flag", 0L));
                }
                // Live VIP state goes into favoriteCount, its comment color into avatarUrl and its
                // logo into imageUrl.
                if (nodeList[i].containsKey("liveVipInfoResponse")) {
                    item.setFavoriteCount(nodeList[i].getJsonObject("liveVipInfoResponse")
                            .getNum("liveVipState", 0L));
                    item.setAvatarUrl(nodeList[i].getJsonObject("liveVipInfoResponse")
                            .getString("liveVipCommentColor"));
                    item.setImageUrl(nodeList[i].getJsonObject("liveVipInfoResponse").getString("newLogo"));
                }

                // Nobility type and logo go into type and thumbUrl; the salesman logo and type go
                // into quote and status.
                if (nodeList[i].containsKey("nobilityAndSaleResponse")) {
                    JsonObject nobilityAndSale = nodeList[i].getJsonObject("nobilityAndSaleResponse");
                    if (nobilityAndSale != null && nobilityAndSale.containsKey("planetNobilityUserInfo")) {
                        item.setType((int) nobilityAndSale.getJsonObject("planetNobilityUserInfo")
                                .getNum("type"));
                        item.setThumbUrl(nobilityAndSale.getJsonObject("planetNobilityUserInfo")
                                .getString("logo"));
                    }
                    if (nobilityAndSale != null && nobilityAndSale.containsKey("salesmanInfo")) {
                        item.setQuote(nobilityAndSale.getJsonObject("salesmanInfo").getString("logoUrl"));
                        item.setStatus((int) nobilityAndSale.getJsonObject("salesmanInfo").getNum("type"));
                    }
                }

                // Comments in a group are marked played.
                if (groupId > 0L) {
                    item.markPlayed(true);
                }

                // Voice data is stored as voice_id in parentId, voice_count in height, voice_url
                // in videoUrl, voice_length in width, voice_size in rank and voice_rate in level;
                // addComment relies on the same mapping.
                JsonObject voiceObject = nodeList[i].getJsonObject("voice");
                if (voiceObject != null && voiceObject.size() > 0) {
                    item.setParentId(voiceObject.getNum("voice_id"));
                    item.setHeight((int) voiceObject.getNum("voice_count"));
                    item.setVideoUrl(voiceObject.getString("voice_url"));
                    item.setWidth((int) voiceObject.getNum("voice_length"));
                    item.setRank((int) voiceObject.getNum("voice_size"));
                    item.setLevel((int) voiceObject.getNum("voice_rate"));
                }

                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("<font color=\"#388FC3\">").append(item.getName()).append("</font> ");
                stringBuffer.append("<font color='black'>").append(item.getText()).append("</font>");
                if (item.getVideoUrl() != null && !"".equals(item.getVideoUrl())) {
                    item.setAudio(new AudioModel(0L, item.getVideoUrl(),
                            item.getParentId(), item.getWidth(),
                            item.getRank(), item.getLevel(), item.getHeight(),
                            item.getId(), true));
                }
                commentItems.add(item);
            }
        }

        updateCommentAdapter(commentItems);
        // Places the first item just under the sticky strip, 1dp overlapping, as onTabClick does.
        if (scrollToBottomPending) {
            listView.setSelectionFromTop(2, stickyNavHost.getHeight()
                    - Methods.dpToPx(1));
            scrollToBottomPending = false;
        }
    }

    private void returnTopScroll() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    private void setUid(long mUid) {
        this.mUserId = mUid;
    }

    /**
     * An empty name keeps the one already held.
     */
    protected final void setUserName(String mUserName) {
        if (!TextUtils.isEmpty(mUserName)) {
            this.mUserName = mUserName;
        }
    }

    /**
     * Stops the shared player if it is playing, paused or still loading; called when a first page
     * of comments arrives.
     */
    public static void stopVoice() {
        SoundPlayer$State state = SoundPlayer.getInstance().getState();
        if (state == SoundPlayer$State.PLAYING || state == SoundPlayer$State.SUSPENDED
                || state == SoundPlayer$State.LOADING) {
            SoundPlayer.getInstance().stop();
        }
    }

    public final void setSourceId(long mSourceId) {
        this.mSourceId = mSourceId;
    }

    /**
     * Clears first, since the floating strip and header view can sit in only one parent; without a
     * binder the container holds just the floating strip.
     */
    public void rebuildHeader() {
        headerContainer.removeAllViews();
        NewsfeedViewBinder binder = getBinder();
        if (binder != null) {
            headerItemView = binder.rootView;
            setupHeadView();
            // A 10dp bottom gap separates the card from the tabs.
            headerItemView.setPadding(0, 0, 0, Methods.dpToPx(10));
            listView.setHeaderDividersEnabled(true);
            if (headerItemView instanceof NewsfeedItemLayout) {
                ((NewsfeedItemLayout) headerItemView).setFromComment(true);
            }
            headerContainer.addView(headerItemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        headerContainer.addView(floatingNavHost, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void updateHeader() {
    }

    /**
     * Fills the header's head view; the place shown prefers placeName, then address. A missing
     * head URL is fetched asynchronously, through the public account path for public account ids
     * and the user lookup otherwise.
     */
    public void bindHeadView() {
        if (headerItemView == null) {
            return;
        }
        String place = "";
        if (!TextUtils.isEmpty(placeName)) {
            place = placeName;
        } else if (!TextUtils.isEmpty(address)) {
            place = address;
        }
        newsfeedHeadView.setData(headUrl, showHeadCount, showHeadIcon, mUserName, showNobility, nobilityUrl,
                vipUrl, time, place, officialUrl);
        if (TextUtils.isEmpty(headUrl)) {
            if (Utils.isPublicAccount(mUserId)) {
                loadPublicAccountHead(String.valueOf(mUserId));
            } else {
                loadHeadUrl(mUserId);
            }
        }
        newsfeedHeadView.setOnHeaderClickListener(new HeaderClickListener(this));
    }

    protected final ArrayList<CommentItem> getCommentItems() {
        return commentItems;
    }

    public final int getShareCount() {
        return shareCount;
    }

    public final long getSourceId() {
        return mSourceId;
    }

    public int getPageType() {
        return 0;
    }

    public final int getFeedType() {
        return feedType;
    }

    public String getExtraHint() {
        return extraHint;
    }

    /**
     * The publisher must exist before a mode is built, and the like wrapper must be bound before
     * the mode is set, so the publisher receives the wrapped like data.
     */
    protected void initLikeAndPublisher() {
        initMiniPublisher();

        MiniPublisherMode publisherMode = createPublisherMode(null, 0L, 0L);

        bindLikeUpdater(publisherMode);

        setPublisherMode(publisherMode);

        setCommentViewState();
    }

    /**
     * Returns the inner data only when likeData is a wrapper holding a LikeDataImpl, so it is null
     * before bindLikeUpdater runs; exceptions are printed and also give null.
     */
    protected final LikeDataImpl getLikeDataImpl() {
        try {
            if (likeData != null && likeData instanceof AbsLikeDataWrapper) {
                LikeData wrappedData = ((AbsLikeDataWrapper) likeData).getWrappedData();
                if (wrappedData instanceof LikeDataImpl) {
                    return (LikeDataImpl) wrappedData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The subclass's model as JSON text, or null when it has none.
     */
    public final String getXiangText() {
        XiangModel model = getXiangModel();
        return model != null ? model.toJson().toString() : null;
    }

    protected final INetResponse createResponseHandler() {
        return new BaseCommentFragment$25(this);
    }

    /**
     * The order matters here. clearComments runs before parsing, so a first page replaces the old
     * list, while later pages append because clearComments acts only when isFirstPage is set. The
     * static hasInitialData flag lets onDataUpdated show the floating bar.
     */
    protected void onCommentSuccess() {
        // Hides any earlier error and shows the empty footer and floating strip before the data is
        // parsed.
        errorView.hide();
        emptyFooter.setVisibility(View.VISIBLE);
        floatingNavHost.setVisibility(View.VISIBLE);
        NavBean.hasInitialData = true;
        if (clickType == 4) {
            setHeadVisible(true);
        }
        hideLoadingView();
        clearComments();
        clearCacheItems();
        parseCommentResponse(responseJson);
        if (hasProgressBar()) {
            dismissProgressBar();
        }
        finishListRefresh();
        if (listView != null) {
            listView.onLoadMoreComplete();
            // The idle handler is queued only after the first success, so its work runs once the
            // main thread goes idle after the first list has been laid out.
            if (idleHandlerPending) {
                Looper.myQueue().addIdleHandler(new BaseCommentFragment$27(this));
                idleHandlerPending = false;
            }
        }
        if (isFirstPage) {
            stopVoice();
        }
    }

    /**
     * Shows the failure state for a comment request: the footer and floating strip are hidden and
     * the shared hasInitialData flag is cleared.
     */
    protected void onCommentError() {
        emptyFooter.setVisibility(View.GONE);
        floatingNavHost.setVisibility(View.GONE);
        NavBean.hasInitialData = false;
        long errorCode = responseJson.getNum("error_code");
        hideLoadingView();
        if (footerView != null) {
            // Tags the footer as failed for whoever reads the tag later.
            footerView.setTag("error");
        }
        handleError(responseJson);
        // -99 and -97 are handled as network failures; the three password codes ask for a
        // password; 29008 and 200 show the server's message and set errorShown, which later blocks
        // sharing; any other code is left to handleError alone.
        if (errorCode != -99L && errorCode != -97L) {
            if (errorCode == 20701L || errorCode == 20003L || errorCode == 20105L) {
                showPasswordDialog(responseJson);
            } else if (errorCode == 29008L || errorCode == 200L) {
                String errorMsg = responseJson.getString("error_msg");
                clearComments();
                errorView.showError(2131231225, errorMsg);
                errorShown = true;
                listView.setFooterErrorText(errorMsg);
                setLoadMore(false);
            }
        } else {
            clearComments();
            errorView.showNetError(2131231242, 2131755550, getResources().getColor(2131099737));
            listView.setFooterErrorText(emptyErrorText);
            setLoadMore(false);
        }
        finishListRefresh();
        if (hasProgressBar()) {
            dismissProgressBar();
        }
    }

    protected final INetResponse createLoadResponse() {
        return new BaseCommentFragment$28(this);
    }

    public final void doNothingAndSession() {
        // Runs BaseCommentFragment$29 on the UI thread; handleError calls it for error 20001.
        runOnUiThread(new BaseCommentFragment$29(this));
    }

    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public abstract INetRequest createRequest(boolean clear);

    /**
     * The request for the commented item itself, which a page sends ahead of its comments; pages
     * that show the item override it, and the others have none.
     */
    public INetRequest requestFirstPage(boolean refresh) {
        return null;
    }

    /**
     * By default the extra request is the item's own first-page request.
     */
    public INetRequest createExtraRequest(boolean clear) {
        return requestFirstPage(clear);
    }

    /**
     * Sends what the publisher holds as a comment, or as a reply to replyId; pages that post
     * comments override it.
     */
    protected void onPublisherSetup(MiniPublisherMode mode, long replyId) {
    }

    /** The source type that the gift ranking page is opened with; pages with gifts override it. */
    public int getExtraOffset() {
        return 0;
    }

    /** A key unique to this page, used to tell its title bar apart. */
    protected int getTitleOffset() {
        return hashCode();
    }

    public final long getOwnerId() {
        // e.g. mOwnerId 0 and mUserId 7 gives 7; mOwnerId 9 gives 9.
        return mOwnerId != 0 ? mOwnerId : mUserId;
    }

    /** Shows or hides the page's progress bar while a request such as a delete runs. */
    @Override
    public void setLoading(boolean loading) {
        if (!hasProgressBar()) {
            return;
        }
        if (loading) {
            showProgressBar();
        } else {
            dismissProgressBar();
        }
    }

    /** A click on the view opens the profile of the item's owner. */
    protected final void bindUserClick(View view) {
        view.setOnClickListener(createUserClickListener(mUserId, mUserName));
    }

    /** One avatar of a like row: the head image and the count under it. */
    public static class CommentLikeItemViewHolder {
        public AutoAttachRecyclingImageView headImage;
        public TextView countText;

        public CommentLikeItemViewHolder(View view) {
            headImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.ImageView_Header);
            countText = (TextView) view.findViewById(R.id.like_count_text);
        }
    }

    /** Fills one like-row avatar; an empty count hides the count text. */
    public static void bindLikeItem(CommentLikeItemViewHolder holder, HeadListItem item, String headUrl,
            String count, View.OnClickListener clicker) {
        if (holder.headImage != null) {
            holder.headImage.loadImage(headUrl);
            holder.headImage.setOnClickListener(clicker);
        }
        if (holder.countText != null) {
            holder.countText.setVisibility(TextUtils.isEmpty(count) ? View.GONE : View.VISIBLE);
            holder.countText.setText(count);
        }
    }

    /**
     * Builds the comment, like and gift requests, in that order; with the gift tab hidden the
     * array has two slots. Only when force is set are they sent together; otherwise the caller
     * gets them unsent.
     */
    public INetRequest[] requestAll(boolean force) {
        INetRequest[] requests = new INetRequest[hideGiftTab ? 2 : 3];
        requests[0] = createRequest(true);
        requests[1] = requestLikeList(true);
        if (!hideGiftTab) {
            requests[2] = requestGiftList(true);
        }
        if (force) {
            ServiceProvider.batchRun(requests);
        }
        return requests;
    }

    @Override
    public final View createRightView(Context context, ViewGroup group) {
        relationButton = new TextView(getActivity());
        relationButton.setTextSize(13.0F);
        relationButton.setGravity(Gravity.CENTER);
        int width = getResources().getDimensionPixelSize(2131165477);
        int height = getResources().getDimensionPixelSize(2131165476);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = DisplayUtil.dip2px(15.0F);
        relationButton.setLayoutParams(params);
        return relationButton;
    }

    @Override
    protected final View createContentView(LayoutInflater layoutInflater, ViewGroup container,
            Bundle savedInstanceState) {
        mActivity = getActivity();
        rootView = (ViewGroup) LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        loadErrorTip = RenrenApplication.getContext().getResources().getString(R.string.CommentSettingActivity_1);

        // On restore the saved bundle replaces args, and onSaveInstanceState writes only a few
        // keys into it; readFromBundle still reads group and click type from args.
        readArguments(savedInstanceState == null ? args : savedInstanceState);

        listView = (NewsFeedScrollOverListView) rootView.findViewById(R.id.feed_list);
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        listView.setFocusable(false);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setCacheColorHint(0);

        listView.setDividerHeight(0);
        listView.setScrollingCacheEnabled(false);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            listView.setSelector(R.drawable.list_selector);
        }

        errorView = new EmptyErrorView(mActivity, null, listView);

        headerContainer = new LinearLayout(mActivity);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        listView.addHeaderView(headerContainer);
        listView.setFooterDividersEnabled(false);
        footerView = new View(getActivity());
        footerView.setId(R.id.bsform_header_view);
        footerView.setClickable(true);
        listView.addFooterView(footerView);

        initProgressBar(rootView);

        // The tabs must exist before rebuildHeader, which adds the floating strip to the header.
        setupNavHosts();
        rebuildHeader();
        setLoadMore(false);
        // The empty footer goes after footerView, so it is the last row of the list.
        addEmptyFooter();

        initCommentViews();

        initLikeAndPublisher();

        RelationSynchManager.getInstance();
        RelationSynchManager.addListener("key_base_comment_fragment", relationChangedListener);
        return rootView;
    }

    @Override
    public void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        showProgressBar();
        resetNavigation();
        initLikePresenter();
        initGiftPresenter();
        requestAll(true);
        loadRelationStatus();
        registerReceivers();
    }

    /**
     * Creates the comment reply handler once; later calls keep the first one, and the item is not
     * used.
     */
    public void initCommentResponse(CommentItem item) {
        if (commentCallback != null) {
            return;
        }
        commentCallback = new BaseCommentFragment$25(this);
    }

    @Override
    public final void onRefreshComplete(NavBean bean) {
        // Ends pull-to-refresh and shows load-more if the tab says more pages exist.
        listView.onRefreshComplete();
        setLoadMore(bean.loading);
    }

    /**
     * Null data or data without a target id is ignored. Swapping the wrapper's inner data keeps
     * the same wrapper registered with LikeManager, and both like controllers are then told to
     * redraw.
     */
    protected final void updateLikeData(LikeDataImpl likeData) {
        if (likeData != null) {
            if (TextUtils.isEmpty(likeData.getTargetId())) {
                return;
            }
            if (this.likeData instanceof AbsLikeDataWrapper) {
                ((AbsLikeDataWrapper) this.likeData).setWrappedData(likeData);
                if (publisherMode != null && publisherMode.getLikeController() != null) {
                    publisherMode.getLikeController().updateLikeState();
                }
            }
            getMiniPublisher().updateLikeState();
        }
    }

    protected void configPublisherMode(MiniPublisherMode mode, long id) {
    }

    public void onShareModel(ShareModel model) {
    }

    @Override
    public final void sendComment(String name, long l, long l1, int i) {
        // A reply to someone gets the hint "name: "; an empty name gives no hint.
        setPublisherMode(createPublisherMode(TextUtils.isEmpty(name) ? null : name + ": ", l, l1));
    }

    /**
     * Private items cannot be shared while private comments are turned off. Any target other than
     * the publisher's share string goes to the handler as message 0; with no handler, or for that
     * share string, the share publisher opens.
     */
    public void shareComment(String content, Bundle bundle) {
        if (privacy != 99 && !SettingManager.getInstance().isPrivacyCommentEnabled()) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.ppc_forbid_comment),
                    false);
            return;
        }

        boolean shareToFeed = !content.equals(RenrenApplication.getContext().getResources().getString(
                R.string.publisher_share));
        BaseActivity activity = getBaseActivity();
        shareTarget = content;
        if (shareToFeed && handler != null) {
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = "";
            handler.sendMessage(message);
            return;
        }
        String extraHint = this.getExtraHint();
        if (!TextUtils.isEmpty(extraHint)) {
            // e.g. user "Bob" with extra hint "nice" gives "//Bob:nice".
            extraHint = "//" + mUserName + ":" + extraHint;
        }

        ShareModel model = new ShareModel();
        this.onShareModel(model);

        InputPublisherActivity.showSharePublisher(activity, bundle, extraHint, handler,
                mSourceId, mUserId, feedType, model);
    }

    /** After a comment is deleted (CommentDeleteResponse): the list and header counts reload. */
    public void onHeaderBound() {
        refreshData(false);
    }

    /**
     * Reloads every tab; with showProgress it also hides load-more and shows the progress bar
     * until replies arrive.
     */
    public final void refreshData(boolean showProgress) {
        onRefresh();
        if (showProgress) {
            setLoadMore(false);
            if (hasProgressBar()) {
                showProgressBar();
            }
        }
    }

    protected final void setHeadVisible(boolean visible) {
        if (headerItemView != null) {
            if (visible) {
                headerItemView.setVisibility(View.VISIBLE);
                return;
            }
            headerItemView.setVisibility(View.GONE);
        }
    }

    /**
     * Posted to the UI thread through BaseCommentFragment$10, so it is safe to call from network
     * callbacks.
     */
    protected void setLoadMore(boolean loadMore) {
        runOnUiThread(new BaseCommentFragment$10(this, loadMore));
    }

    public final View.OnClickListener createUserClickListener(long userId, String userName) {
        return new UserClickListener(this, userId, userName);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup group) {
        View view = super.createLeftView(context, group);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(
                    RenrenApplication.getContext().getResources().getDrawable(2131231084));
        }
        return view;
    }

    protected abstract void readArguments(Bundle bundle);

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onLoadMoreComplete(NavBean bean) {
        listView.onLoadMoreComplete();
        showEmptyHint(bean.count == 0);
        setLoadMore(bean.loading);
    }

    @ProguardKeep
    public void backTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public final View createCenterView(Context context, ViewGroup group) {
        if (titleTextView == null) {
            titleTextView = TitleBarUtils.createTitleTextView(context);
            titleTextView.setTextColor(getResources().getColor(2131100328));
            bindTitleText(titleTextView);
            if (!TextUtils.isEmpty("详情")) {
                titleTextView.setText("详情");
            }
        }
        String title = getTitle();
        if (title != null) {
            titleTextView.setText(title);
        }
        return titleTextView;
    }

    @Override
    public final void onDataUpdated(NavBean bean) {
        navSubject.updateCount(bean);
        floatingNavHost.setVisibility(NavBean.hasInitialData ? View.VISIBLE : View.GONE);
        if (bean.type == NavBean.scrollPosition) {
            showEmptyHint(bean.count == 0);
        }
    }

    public final void sendText(String str) {
        this.shareComment(str, null);
    }

    /**
     * Returns null for empty text. When the text after the emotion start index is an emotion, the
     * source becomes "ecomment-end", otherwise "comment-end".
     */
    protected final JsonObject createCommentLog(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        JsonObject jsonObject = new JsonObject();
        putClickSource(jsonObject, !Methods.isEmotion(content.substring(Methods.getEmotionStartIndex(content)))
                ? "comment-" : "ecomment-");
        putImageSizeOther(jsonObject);
        return jsonObject;
    }

    @Override
    public void clear() {
    }

    /**
     * commentNav must exist here, as its count is read. The draft key joins the source id and both
     * ids, e.g. source 42 with 0 and 0 gives "42-0-0", so each reply target keeps its own draft.
     */
    protected MiniPublisherMode createPublisherMode(String hint, long l, long l1) {
        if (publisherMode == null) {
            publisherMode = new MiniPublisherMode(101, hint, commentNav.count, shareCount);
        }
        if (!Methods.isOfficialAccount(mUserId)) {
            publisherMode.setAtFriendsInfo(getAtFriendsInfo());
        }
        publisherMode.setHint(hint);
        publisherMode.setCommentCount(commentNav.count);
        publisherMode.setShareCount(shareCount);
        MiniPublisherDraftDAO dao = new MiniPublisherDraftDAO();
        String draftKey = mSourceId + "-" + l + "-" + l1;
        String draft = dao.getDraftByKey(mActivity, draftKey);
        publisherMode.setContent(draft);
        publisherMode.setSaveModeListener(new BaseCommentFragment$15(this, draftKey));
        publisherMode.setSendTextListener(new BaseCommentFragment$16(this, l1, draftKey));
        publisherMode.setSendCoolEmotionListener(new BaseCommentFragment$17(this, l1));
        publisherMode.extraShown = false;
        publisherMode.setExtraEnabled(true);
        publisherMode.setClickCommentListener(new BaseCommentFragment$19(this));
        // Official accounts and privacy 4 lose the extra panel after it was enabled above.
        if (Methods.isOfficialAccount(mUserId) || privacy == 4) {
            publisherMode.setExtraEnabled(false);
        }
        return publisherMode;
    }

    /**
     * Does nothing until the header view exists.
     */
    protected final void setHeadUrl(String url) {
        if (headerItemView == null) {
            return;
        }
        newsfeedHeadView.setHeadUrl(url);
    }

    public void setExtraHint(String extraHint) {
        this.extraHint = extraHint;
    }

    @Override
    public final void onTabClick(int selector) {
        NavBean navBean;
        switch (selector) {
            case 1:
                navBean = giftNav;
                break;
            case 3:
                navBean = likeNav;
                break;
            default:
                navBean = commentNav;
                break;
        }
        navSubject.setSelectedType(selector);
        // Skipped on the first selection, while scrollPosition is still -1 and the hint has no tab
        // yet.
        if (NavBean.scrollPosition != -1) {
            updateEmptyHint(navBean.count == 0, navBean.type);
        }
        if (navBean.type == NavBean.scrollPosition) {
            return;
        }
        NavBean.scrollPosition = navBean.type;
        listView.setAdapter(navBean.adapter);
        listView.setOnScrollListener(navBean.scrollListener);
        if (stickyNavHost.getVisibility() == View.VISIBLE) {
            // A tab never scrolled past the top starts at position 2, right under the sticky
            // strip; otherwise its saved position and offset are restored.
            if (navBean.savedPosition < 2) {
                listView.setSelectionFromTop(2, stickyNavHost.getHeight() - Methods.dpToPx(1));
            } else {
                listView.setSelectionFromTop(navBean.savedPosition, navBean.savedOffset);
            }
        } else {
            // With the sticky strip hidden, the shared fallback fields are used as position and
            // offset; resetNavigation sets both to 0, which means the top.
            listView.setSelectionFromTop(NavBean.maxLikePage, NavBean.maxGiftPage);
        }
        setLoadMore(navBean.loading);
    }

    @Override
    public final NavBean getNavBean(int type) {
        return getNavByType(type);
    }

    public final void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public final void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public final int getCommentCount() {
        return commentNav.count;
    }

    @Override
    public final ListView getListView() {
        return listView;
    }

    public final String getPassword() {
        return password;
    }

    public final String getTime() {
        return time;
    }

    public final long getUid() {
        return mUserId;
    }

    public final String getUserName() {
        return mUserName;
    }

    /**
     * Reads the keys putFeedArgs writes, with their defaults: feed type and id -1, fromType -1,
     * privacy 99. The like parcel needs the LikeDataImpl class loader set before getParcelable,
     * and falls back to empty data when missing.
     */
    protected final void readFromBundle(Bundle bundle) {
        mUserId = bundle.getLong("uid", 0L);
        mUserName = bundle.getString("user_name");
        bundle.getString("page_url");
        headUrl = bundle.getString("head_url");
        time = bundle.getString("time");
        bundle.getLong("origin_page_id");
        mSourceId = bundle.getLong("source_id", 0L);
        shareCount = bundle.getInt("share_count");
        bundle.setClassLoader(LikeDataImpl.class.getClassLoader());
        likeData = (LikeDataImpl) bundle.getParcelable("like");
        if (likeData == null) {
            likeData = new LikeDataImpl();
        }
        bundle.getLong("lbs_id", 0L);
        bundle.getLong("lbs_id", 0L);
        bundle.getString("pid");
        placeName = bundle.getString("place_name");
        address = bundle.getString("address");
        bundle.getLong("latitude", 0L);
        bundle.getLong("longitude", 0L);
        feedType = bundle.getInt("feed_type", -1);
        feedId = bundle.getLong("feed_id", -1L);
        fromType = bundle.getInt("fromType", -1);
        isShareFlag = bundle.getBoolean("is_share_flag", false);
        commentLogType = bundle.getString("comment_log");
        bundle.getSerializable("gameScoreInfo");
        privacy = bundle.getInt("privacy", 99);
        // These three come from args, not the given bundle, so a restored fragment still takes
        // them from its original arguments.
        groupId = args.getLong("group_id", -1L);
        groupAlbumId = args.getLong("group_album_id");
        clickType = args.getInt("click_type", 4);
        vipUrl = bundle.getString("vip_url");
        nobilityUrl = bundle.getString("nobility_url");
        showNobility = bundle.getBoolean("show_nobility_icon", false);
        officialUrl = bundle.getString("official_url");
    }

    public final void onLikeResult(JsonObject jsonObject) {
        // Parses the like reply with the owner's id and applies it on the UI thread through
        // BaseCommentFragment$24.
        final LikeDataImpl likeDataImpl = LikeJsonParser.parseLikeData(jsonObject, mUserId);
        runOnUiThread(new BaseCommentFragment$24(this, likeDataImpl));
    }

    /**
     * Error 20001 triggers the session handling; the result is always false, so callers go on with
     * their own error handling.
     */
    public boolean handleError(JsonObject jsonObject) {
        if (jsonObject.getNum("error_code") == 20001L) {
            doNothingAndSession();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleBarShown(true);
    }

    @Override
    public void onDestroy() {
        if (hasProgressBar()) {
            dismissProgressBar();
        }
        setLoadMore(false);
        RelationSynchManager.getInstance();
        RelationSynchManager.removeListener("key_base_comment_fragment");
        if (talkReceiver != null && mActivity != null) {
            mActivity.unregisterReceiver(talkReceiver);
        }
        if (deleteFeedReceiver != null && mActivity != null) {
            mActivity.unregisterReceiver(deleteFeedReceiver);
        }
        super.onDestroy();
    }

    @ProguardKeep
    public void onHeadMenuClick2() {
        if (errorShown) {
            Methods.showToast(loadErrorTip, false);
            return;
        }
        shareComment(RenrenApplication.getContext().getResources().getString(2131755909), null);
    }

    @ProguardKeep
    public void onHeadMenuClick3() {
        returnTop();
    }

    @ProguardKeep
    public void onHeadMenuClick4() {
        // Starts a pull-to-refresh unless one is already running.
        if (!isRefreshing) {
            listView.startRefresh();
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        clear();
    }

    @Override
    public void onRefresh() {
        isFirstPage = true;
        pageIndex = 1;
        for (NavBean bean : navBeans) {
            bean.isRefresh = true;
            bean.pageIndex = 1;
        }
        requestAll(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLong("uid", mUserId);
        bundle.putString("user_name", mUserName);
        bundle.putLong("source_id", mSourceId);
        bundle.putInt("fromType", fromType);
        bundle.putBoolean("from_message", true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (hasStopped) {
            NewsfeedUtils.reloadImages(headerItemView);
        }
        SettingManager.getInstance().getImageMode();
    }

    @Override
    public final void onStop() {
        super.onStop();
        NewsfeedUtils.clearImages(headerItemView);
        hasStopped = true;
        SettingManager.getInstance().setImageMode(ImageController.getInstance().getImageModeAuto());
    }

    @Override
    public final void refresh() {
        listView.startRefresh();
    }

    @Override
    public void returnTop() {
        if (listView != null && listView.getAdapter() != null) {
            listView.setSelection(0);
        }
    }

    public final void setCommentCount(int count) {
        commentNav.count = count;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    protected final boolean useTitleBar() {
        return true;
    }

    /**
     * Always logs as "comment-end", with the image mode added on media pages.
     */
    public final JsonObject createDefaultCommentLog() {
        JsonObject jsonObject = new JsonObject();
        putClickSource(jsonObject, "comment-");
        putImageSizeOther(jsonObject);
        return jsonObject;
    }

    @Override
    public final void onMore() {
        switch (NavBean.scrollPosition) {
            case 1: {
                giftNav.pageIndex++;
                giftNav.isRefresh = false;
                requestGiftList(false);
                return;
            }
            case 2: {
                pageIndex++;
                isFirstPage = false;
                commentNav.pageIndex++;
                commentNav.isRefresh = false;
                createRequest(false);
                return;
            }
            case 3: {
                likeNav.pageIndex++;
                likeNav.isRefresh = false;
                requestLikeList(false);
                return;
            }
            default:
                return;
        }
    }

    public abstract NewsfeedEvent getNewsfeedEvent();

    protected int getHeaderType() {
        return 0;
    }

    /**
     * Called at the end of view setup, after the tabs, header and footers exist.
     */
    protected abstract void initCommentViews();

    public void onTitleMenuClick() {
    }

    /**
     * Stored on every tab bean as its cursor.
     */
    public abstract String getTypeName();

    /**
     * Null keeps the publisher's @-friends list empty; official accounts never receive one.
     */
    protected AtFriendsInfo getAtFriendsInfo() {
        return null;
    }

    /**
     * Passed to the comment adapter when initNavAdapters builds it.
     */
    protected int getAdapterType() {
        return 0;
    }

    protected abstract Bundle getArgsBundle();

    protected abstract XiangModel getXiangModel();

    /**
     * A null binder leaves the page without an item card, with only the floating strip in the
     * header.
     */
    protected abstract <T extends NewsfeedViewBinder> T getBinder();

    protected boolean useCustomAnimation() {
        return false;
    }
}
