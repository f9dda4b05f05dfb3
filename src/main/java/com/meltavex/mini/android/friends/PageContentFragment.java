/*
 * Shows one user's relation list with an optional header of entry rows for recent visitors, new
 * friends and groups. pageType picks the list: 0 for pages (pageList, pageOffset), 1 for
 * publishers (followingList, publishersOffset) and 2 for subscribers (followerList,
 * subscribersOffset). onCreate reads the arguments, and onCreateView and onViewCreated then build
 * the list, header and title from userId, from, isFromFans and the profile model. Pull-down
 * refresh, load-more and animation callbacks all go through loadPage, which either posts a
 * database event for the user's own cached list or requests a 20-item page from ServiceProvider.
 * The static helpers that take a fragment repeat the instance steps (filling lists, badges,
 * dialogs, UI-thread posts) for code that holds only a fragment reference.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileSubFragment;
import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.profile.sub.HasFeedTypeMenu;
import com.meltavex.mini.android.profile.sub.ProfileTypeMenu;
import com.meltavex.mini.android.profile.sub.ProfileTypeMenu$OnFeedItemClickListener;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.ShortVideoFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.List;

@BackTop(method = "returnTopScroll")
public class PageContentFragment extends BaseFragment implements
        HasFeedTypeMenu,ProfileTypeMenu$OnFeedItemClickListener,
        ScrollOverListView$OnPullDownListener{

    private ViewGroup rootView;

    /**
     * Package-visible because FooterUpdate and the static helpers reach it through a fragment
     * reference to stop the refresh indicator and toggle the footer.
     */
    ScrollOverListView listView;
    private View mHeaderView;
    protected LayoutInflater mInflater;

    private boolean isLoading;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    private int lastScrollY;
    private int headerHeight;
    private int footerHeight;


    View containerView;


    int visitorCount;
    private boolean hasMore;
    
    private int newFriendCount;

    /**
     * Created in onCreateView with this fragment, then used both as the list's adapter and as the
     * target of its ListViewScrollListener.
     */
    PageContentFragment$AccountsViewFocusAdapter listAdapter;


    

    private TextView newFriendsLabel;
    private int mPageSize;

    private ImageView newFriendsBadge;
    private TextView unreadCountText;
    private ImageView visitorBadge;
    private int groupCount;
    /**
     * Starts at 1 and is overwritten several times. onCreate sets 0 when a profile model is
     * present and 2 when opened from fans. onCreateView then sets it again from `from`, and
     * onViewCreated sets 0 for from 3 on the user's own list. loadPage and onRefresh branch on the
     * value left after these steps.
     */
    int pageType = 1;
    /** Totals the server reports, and how many of them have been loaded so far, per list. */
    int publisherCount;
    int subscriberCount;
    int pageCount;
    int followingCount;
    int loadedPublisherCount;
    int loadedSubscriberCount;
    int loadedPageCount;
    /** Set once a network page has replaced the cached one, so the cache is not read again. */
    boolean skipDbCache;
    Context mContext;
    protected BaseActivity activity;
    private boolean headerAdded;
    /**
     * Per-type paging positions. publishersOffset and subscribersOffset go to the server as the
     * start index and to fillFriendList as its replace-or-append threshold. pageOffset becomes a
     * 1-based page number in loadFriendPage. In the shown code they are set back to zero only by
     * onRefresh, for the current pageType.
     */
    int publishersOffset = 0;
    int subscribersOffset = 0;
    int pageOffset = 0;
    int extraOffset = 0;
    int extraCount = 0;
    /**
     * Comes from the "userId" argument, or from Variables.user_id when there are no arguments. A
     * value of 0 or the current user's id counts as the user's own list, which is the only case
     * where the database cache is read.
     */
    long userId;
    /**
     * Read from the "from" argument, defaulting to 0. Values 1, 2 and 3 choose pageType, whether
     * the header is added and which header rows and title appear. Any other value leaves pageType
     * as the argument logic set it and adds no header.
     */
    int from;
    int extraIndex = 0;
    /**
     * Built in onViewCreated, so it is null until then. The empty-state helpers check for null
     * before using it.
     */
    EmptyErrorView emptyErrorView;
    FocusAndFansFragment focusAndFansFragment;
    /**
     * True only when the arguments carry a non-null "model". It forces pageType 0, hides the
     * header section and creates the feed type menu.
     */
    boolean hasProfileModel = false;
    boolean isSelf = false;
    private LinearLayout headerSection;
    private TextView titleText;
    private LinearLayout recentVisitsEntry;
    private TextView headerLabel;
    private TextView recentVisitorCountText;
    private LinearLayout groupsEntry;
    private LinearLayout newFriendsEntry;
    /**
     * Each list belongs to one pageType. The fill methods may swap in a new list object rather
     * than change the old one, so code outside this class must not keep a reference to them.
     */
    protected List<FriendItem> pageList = new ArrayList();
    protected List<FriendItem> followingList = new ArrayList();
    protected List<FriendItem> followerList = new ArrayList();
    // 区分下拉刷新和加载更多
    boolean isRefreshing = false;
    /**
     * Set through markTitleBarRestore and used once by the next onResume, which hides the title
     * bar and then clears the flag.
     */
    boolean needsTitleBarRestore = false;
    private LinearLayout groupsSection;

    /**
     * Read from the argument key "isformFans", spelled exactly as stored. It makes pageType 2 and
     * hides the header section in onCreateView.
     */
    boolean isFromFans = false;
    int fansCount = 0;
    private boolean isFromProfileFlow = false;
    protected ProfileModel profileModel = new ProfileModel();
    private int typeMenuIndex;
    private ProfileTypeMenu profileTypeMenu;
    /**
     * A single VisitorCountResponse shared by every getVisitors call made from requestVisitors and
     * onResume.
     */
    private INetResponse responseListener = new VisitorCountResponse(this);

    /**
     * Keeps the parent FocusAndFansFragment. The no-argument constructor below leaves
     * focusAndFansFragment null, so code that reads it must allow for that.
     */
    public PageContentFragment(FocusAndFansFragment focusAndFansFragment) {
        super();
        this.focusAndFansFragment = focusAndFansFragment;

    }

    public PageContentFragment() {
        super();
    }

    /**
     * On the first app visit, the stored recent-visitor count is reset to 0 and the badge is
     * forced hidden. Otherwise, when visibility is true and the count is above zero, the text
     * becomes "(+n)" below 99 and "(99+)" from 99 up: 5 gives "(+5)", while 99 and 120 both give
     * "(99+)". In every other case the text is cleared, but the view's visibility is left as it
     * was.
     */
    final void updateVisitorBadge(boolean visibility) {
        boolean firstApp = VisitorIncSyncUtil.isFirstVisitApp();
        if (firstApp) {
            VisitorIncSyncUtil.setRecentlyVisitorNum(0);
            visibility = false;
        }
        if (visibility) {


            int incNum = VisitorIncSyncUtil.getRecentlyVisitorNum();

            if (incNum > 0) {
                recentVisitorCountText.setVisibility(View.VISIBLE);
                if (incNum < 99) {
                    recentVisitorCountText.setText("(+" + incNum + ")");
            } else if (incNum >= 99) {
                recentVisitorCountText.setText("(99+)");

                    }
            } else {
                recentVisitorCountText.setText("");

                }
        } else {

            recentVisitorCountText.setText("");

        }
    }

    /**
     * Uses the same cap as the visitor badge with the global Variables.unreadBadgeCount: 3 gives
     * "(+3)" and 150 gives "(99+)". A zero count clears the text without hiding the view.
     */
    private void updateUnreadBadge() {
        if (Variables.unreadBadgeCount > 0) {
            unreadCountText.setText(Variables.unreadBadgeCount < 99 ? "(+"
                    + String.valueOf(Variables.unreadBadgeCount) + ")" : "(99+)");
            unreadCountText.setVisibility(View.VISIBLE);
        } else {
            unreadCountText.setText("");
        }
    }

    /**
     * Must run after onViewCreated has found recentVisitsEntry and newFriendsEntry, because both
     * are dereferenced here.
     */
    private void bindEntryClicks() {
        recentVisitsEntry.setOnClickListener(new ProfileEntryClickListener(this));

        newFriendsEntry.setOnClickListener(new PageHeaderClickListener(this));
    }

    /**
     * Keeps the root view so that onResume can pass it to SearchFriendAnimationUtil.hideTitleBar.
     * onCreateView calls this before returning its root.
     */
    @Override
    public final void attachToContainer(ViewGroup root) {
        super.attachToContainer(root);
        this.containerView = root;
    }

    /**
     * Does nothing before onViewCreated has built emptyErrorView. The resource ids are used as
     * they stand.
     */
    private void showEmptyState() {
        if (emptyErrorView != null) {
            emptyErrorView.showImageMessageNoClick(2131231242,
                    getResources().getString(2131755550));
        }
    }

    /**
     * Issues the same visitor request that onResume sends for from 2. The reply goes to the shared
     * responseListener.
     */
    private void requestVisitors() {
        ServiceProvider.getVisitors(userId, 1L, 1L, 2, responseListener,
                false);
    }

    /**
     * The badge is shown only when VisitorIncSyncUtil reports a bubble and the visitors have not
     * yet been marked visited.
     */
    private void updateRecentVisitorCount() {
        boolean visited = VisitorIncSyncUtil.isVisited();
        updateVisitorBadge(VisitorIncSyncUtil.hasBubble() && !visited);
    }

    /**
     * The userId parameter hides the field of the same name, so the id passed in is the one
     * FollowClickListener receives. When follow mode is off and relationship is 3, the message
     * asks to end the relationship; otherwise it asks to cancel the follow. The negative button
     * has no listener and only closes the dialog.
     */
    private void showUnfollowDialog(final long userId, final FriendItem item,
            final int p2) {
        String message;

        if (!SettingManager.getInstance().isFollowMode() && item.relationship == 3) {
            message = "确定解除与ta的关系？";
        } else {
            message = "确定取消对ta的关注？";
        }
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                activity);
        builder.setMessage(message).setNegativeButton(2131755474, null);

        builder.setPositiveButton(2131755572,
                new FollowClickListener(this, item, p2, userId)).create().show();
    }

    /**
     * Turns each JSON object into a FriendItem. Several keys land in fields with other names:
     * headFrameUrl goes to intro, levelColor to summary, the wealth "url" to remark, "rank" to
     * memberLimit and wealthLevel to sequence. loadFocusMemberItem reads remark, memberLimit and
     * sequence back later.
     */
    private void fillFriendList(List<FriendItem> resultList, JsonArray array,
            int num) {
        if (isRefreshing) {
            resultList.clear();
        }
        if (array != null) {
            int len = array.size();


            List<FriendItem> tmpList = new ArrayList();
            for (int i = 0; i < len; i++) {
                JsonObject item = (JsonObject) array.get(i);
                FriendItem TempItem = new FriendItem();
                TempItem.uid = item.getNum("userId");
                TempItem.nickName = item.getString("nickName");
                TempItem.headUrl = item.getString("headUrl");
                TempItem.intro = item.getString("headFrameUrl");
                TempItem.name = item.getString("name");
                TempItem.friendCount = item.getNum("subscriberCount");
                TempItem.relationship = (int) item.getNum("relationship");
                TempItem.univName = item.getString("univName");
                TempItem.ahasRequestB = item.getBool("ahasRequestB");

                // isStar is true only when star_icon_flag equals 1, and isRedHost only when
                // red_host_flag equals 6. A missing flag defaults to 0 and gives false. When the
                // whole object is absent, both fields keep FriendItem's defaults.
                if (item.containsKey("userRedAndVipInfoResponse")) {
                    TempItem.isStar = item
                            .getJsonObject("userRedAndVipInfoResponse")
                            .optNum("star_icon_flag", 0L) == 1L ? true : false;
                    TempItem.isRedHost = item.getJsonObject(
                            "userRedAndVipInfoResponse").optNum("red_host_flag",
                            0L) == 6L ? true : false;
                }

                // checked is reset to 0 for every item and set to 1 only for authed users. The
                // authDescription value is copied into both classification and authDescription.
                TempItem.checked = 0;
                if (item.getBool("authed")) {
                    TempItem.checked = 1;
                    TempItem.classification = item.getString("authDescription");
                    TempItem.authDescription=item.getString("authDescription");
                }

                if (item.containsKey("liveVipInfo")) {
                    JsonObject jo = item.getJsonObject("liveVipInfo");
                    TempItem.rank = (int) jo.optNum("liveVipState", 0L);
                    TempItem.note = jo.getString("liveVipLogo");
                    // When the reply carries newLogoWithMargin, it replaces the liveVipLogo value
                    // already placed in note.
                    if (jo.containsKey("newLogoWithMargin")) {
                        TempItem.note = jo.getString("newLogoWithMargin");
                    }
                }

                if (item.containsKey("userStarLevelInfoMessage")) {
                    JsonObject jo = item
                            .getJsonObject("userStarLevelInfoMessage");
                    TempItem.starLevel = (int) jo.optNum("level", 0L);
                    TempItem.summary = jo.getString("levelColor");
                    TempItem.starStep = (int) jo.optNum("step", 0L);
                }


                if (item.containsKey("userWealthLevelMessage")){
                    JsonObject jo = item
                            .getJsonObject("userWealthLevelMessage");
                    TempItem.sequence = (int) jo.optNum("wealthLevel", 0L);
                    TempItem.remark = jo.getString("url");
                    TempItem.memberLimit = (int) jo.optNum("rank", 0L);
                }
                // Every item parsed here is tagged listType 1.
                TempItem.listType = 1;
                tmpList.add(TempItem);
            }

            // num is the type's offset. Below 20, the parsed page replaces the list even when
            // isRefreshing is false; from 20 up, it is appended. With publishersOffset 0, a
            // 20-item reply leaves 20 items; with offset 20, the same reply grows 20 items to 40.
            // A null array skips this step and leaves the list unchanged.
            if (num < 20) {
                resultList.clear();
            }
            resultList.addAll(tmpList);
        }
    }

    /**
     * The FriendStatusResponse gets both the relation and the friend so that it can handle the
     * privacy reply for that uid.
     */
    private void requestRelation(final FriendItem friend,
            final RelationStatus relation) {
        FriendStatusResponse netResponse = new FriendStatusResponse(this, relation, friend);
        ServiceProvider.requestDetailPrivacy(false, friend.uid, netResponse);
    }

    /**
     * The visited flag, head URL and recent count are always written. The total visitor count is
     * written only when updateVisitorNum is true.
     */
    private static void saveVisitorInfo(boolean updateVisitorNum, boolean visited,
            String headerUrl, int incNum, int recentNum) {
        VisitorIncSyncUtil.setVisited(visited);
        VisitorIncSyncUtil.setVisitorHeadUrl(headerUrl);
        if (updateVisitorNum) {
            VisitorIncSyncUtil.setVisitorNum(incNum);
        }
        VisitorIncSyncUtil.setRecentlyVisitorNum(recentNum);
    }

    /**
     * Stops the pull-down indicator on the calling thread first, then posts PageContentFragment$8
     * with the list and result counts to the UI thread.
     */
    private void finishRefresh(int onresultNum, int refreshList) {
        listView.onRefreshComplete();
        runOnUiThread(new PageContentFragment$8(this, refreshList, onresultNum));

    }

    /**
     * Posts PageContentFragment$9 to the UI thread. showListOnUi does the same for a given
     * fragment.
     */
    private void updateViewState() {
        runOnUiThread(new PageContentFragment$9(this));
    }

    /**
     * Loads the wealth-level image from item.remark into a new AutoAttachRecyclingImageView, and
     * CountLabelImageListener receives the name view. The level badge in holder.countText is drawn
     * from memberLimit and sequence, the rank and wealthLevel values stored by fillFriendList.
     */
    private void loadFocusMemberItem(final TextView nameTextView,
            final FriendItem item,
            final PageContentFragment$FocusMembersItemHolder holder) {
        LoadOptions options = new LoadOptions();
        new AutoAttachRecyclingImageView(activity).loadImage(
                item.remark, options, new CountLabelImageListener(this, nameTextView));
        ProfileIconUtils.getInstance().setLevelBadge(item.memberLimit,
                item.sequence, holder.countText);
    }

    /**
     * The static form of finishRefresh: it stops the indicator on the calling thread and then
     * posts PageContentFragment$8.
     */
    static void finishLoadMoreOnUi(final PageContentFragment fragment, final int onresultNum,
            final int refreshList) {
        fragment.listView.onRefreshComplete();
        fragment.runOnUiThread(new PageContentFragment$8(fragment, refreshList, onresultNum));
    }

    /**
     * The static form of showUnfollowDialog, with the same message choice, buttons and
     * FollowClickListener arguments.
     */
    static void showUnfollowDialogFor(final PageContentFragment fragment, final long userId,
            final FriendItem item, final int p2) {
        String message;
        if (!SettingManager.getInstance().isFollowMode() && item.relationship == 3) {
            message = "确定解除与ta的关系？";
        } else {
            message = "确定取消对ta的关注？";
        }
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                fragment.activity);
        builder.setMessage(message).setNegativeButton(2131755474, null);
        builder.setPositiveButton(2131755572,
                new FollowClickListener(fragment, item, p2, userId)).create().show();
    }

    /**
     * The static form of loadFocusMemberItem, using the fragment's activity for the image view.
     */
    static void loadCountLabel(final PageContentFragment fragment,
            final TextView nameTextView, final FriendItem item,
            final PageContentFragment$FocusMembersItemHolder holder) {
        LoadOptions options = new LoadOptions();
        new AutoAttachRecyclingImageView(fragment.activity).loadImage(
                item.remark, options, new CountLabelImageListener(fragment, nameTextView));
        ProfileIconUtils.getInstance().setLevelBadge(item.memberLimit,
                item.sequence, holder.countText);
    }

    /**
     * The static form of requestRelation.
     */
    static void requestRelationPrivacy(final PageContentFragment fragment,
            final FriendItem friend, final RelationStatus relation) {
        FriendStatusResponse netResponse = new FriendStatusResponse(fragment, relation, friend);
        ServiceProvider.requestDetailPrivacy(false, friend.uid, netResponse);
    }

    /**
     * The static form of fillByPageType. pageType 0 and any other value fall through the switch
     * untouched.
     */
    static void fillByPageTypeFor(final PageContentFragment fragment, final JsonArray array) {
        switch (fragment.pageType) {
        case 1:
            // A null array replaces the list with a new empty list, dropping every loaded item
            // whatever isRefreshing holds.
            if (array == null) {
                List<FriendItem> resultsB = new ArrayList();
                fragment.followingList = new ArrayList<FriendItem>(resultsB);
                break;
            }
            fragment.fillFriendList(fragment.followingList, array,
                    fragment.publishersOffset);
            break;
        case 2:
            if (array == null) {
                List<FriendItem> result = new ArrayList();
                fragment.followerList = new ArrayList<FriendItem>(result);
                break;
            }
            fragment.fillFriendList(fragment.followerList, array,
                    fragment.subscribersOffset);
            break;
        }
    }

    /**
     * Writes the visited flag, head URL and recent count to VisitorIncSyncUtil, in that order.
     */
    static void saveVisitorState(final PageContentFragment fragment,
            final boolean updateVisitorNum, final boolean hasVisitor,
            final boolean visited, final String headerUrl, final int incNum,
            final int recentNum) {
        VisitorIncSyncUtil.setVisited(visited);
        VisitorIncSyncUtil.setVisitorHeadUrl(headerUrl);
        VisitorIncSyncUtil.setRecentlyVisitorNum(recentNum);
    }

    /**
     * The static form of fillFriendListFromArray, with the same clear, null and pageOffset
     * threshold rules.
     */
    static void fillFriendListFromArrayFor(final PageContentFragment fragment, final JsonArray jsonArray) {
        if (fragment.isRefreshing) {
            fragment.pageList.clear();
        }
        if (jsonArray == null) {
            List<FriendItem> friendResult = new ArrayList();
            fragment.pageList = new ArrayList<FriendItem>(friendResult);
            return;
        }
        int len = jsonArray.size();
        List socketGroup = new ArrayList();
        for (int i = 0; i < len; i++) {
            socketGroup.add(FriendFactory.parseFriendByType(
                    (JsonObject) jsonArray.get(i), 1));
        }

        if (fragment.pageOffset <= 20) {
            fragment.pageList = new ArrayList<FriendItem>(socketGroup);
        } else {
            fragment.pageList.addAll(socketGroup);
        }
    }

    /**
     * Always sets the flag and returns true, whatever value is passed in.
     */
    static boolean markTitleBarRestore(final PageContentFragment fragment, final boolean restore) {
        fragment.needsTitleBarRestore = true;
        return true;
    }

    /**
     * Reports true for every instance, including those created without a profileTypeMenu.
     */
    @Override
    public final boolean hasFeedType() {
        return true;
    }

    /**
     * Applies the same argument rules as onCreate. Because the fans check comes after the model
     * check, isFromFans wins when both are set and pageType ends at 2.
     */
    private void parseArguments(final Bundle bundle) {
        if (bundle != null) {
            this.userId = bundle.getLong("userId");
            isFromFans = bundle.getBoolean("isformFans");
            fansCount = bundle.getInt("mFansCount");
            isFromProfileFlow = bundle.getBoolean("isFromProfileFlow");
            from = bundle.getInt("from", 0);
            profileModel = (ProfileModel) bundle
                    .getSerializable("model");
        } else {
            this.userId = Variables.user_id;
        }
        isSelf = userId == Variables.user_id;
        hasProfileModel = bundle != null && bundle.getSerializable("model") != null;

        if (hasProfileModel) {
            pageType = 0;
        }
        if (isFromFans) {
            pageType = 2;
        }
    }

    /**
     * showTitleBar is cleared before the view exists. mContext and activity both hold the same
     * BaseActivity, and the inflater obtained here is the one onCreateView uses.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleBar = false;
        this.mContext = this.getBaseActivity();
        this.activity = this.getBaseActivity();
        this.mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Methods.logInfo("", "--execute pageconteentfragment oncreate");
        // this.args is the BaseFragment argument bundle. When it is null, the list shows the
        // current user and all other flags keep their defaults.
        Bundle args = this.args;
        if (args != null) {
            this.userId = args.getLong("userId");
            isFromFans = args.getBoolean("isformFans");
            fansCount = args.getInt("mFansCount");
            isFromProfileFlow = args.getBoolean("isFromProfileFlow");
            from = args.getInt("from", 0);
            profileModel = (ProfileModel) args
                    .getSerializable("model");
        } else {
            this.userId = Variables.user_id;
        }
        isSelf = userId == Variables.user_id;
        hasProfileModel = args != null && args.getSerializable("model") != null;

        if (hasProfileModel) {
            pageType = 0;
        }
        if (isFromFans) {
            pageType = 2;
        }


        // The type menu exists only with a profile model. onPause dismisses it, and this fragment
        // receives its selections through onFeedTypeSelected.
        if (hasProfileModel) {
            profileTypeMenu = new ProfileTypeMenu(
                    activity, userId);
            profileTypeMenu
                    .setItemClickListener(this);
            pageType = 0;
        }
        activity.getResources().getColor(2131099825);
    }

    /**
     * Inflates through the mInflater from onCreate with no parent, not through the inflater passed
     * in. Every header view reference is looked up here, so the methods that touch header views
     * depend on this having run.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        rootView = (ViewGroup) mInflater.inflate(2131428612,
                null);
        mHeaderView = mInflater.inflate(2131428668, null);
        headerSection = (LinearLayout) mHeaderView
                .findViewById(R.id.header_section);
        listView = (ScrollOverListView) rootView
                .findViewById(R.id.focus_list);
        if (isFromFans) {
            headerSection.setVisibility(View.GONE);
        } else {
            headerSection.setVisibility(View.VISIBLE);
        }
        listAdapter = new PageContentFragment$AccountsViewFocusAdapter(this, (byte) 0);
        listView.setAdapter(listAdapter);
        listView.setOnPullDownListener(this);
        listView.enableAutoFetchMore(true, 1);
        listView.setOnScrollListener(new ListViewScrollListener(listAdapter));
        listView.setFooterDividersEnabled(false);

        groupsSection = (LinearLayout) mHeaderView
                .findViewById(R.id.group_section);
        titleText = (TextView) groupsSection
                .findViewById(R.id.title_text);
        recentVisitsEntry = (LinearLayout) mHeaderView
                .findViewById(R.id.recent_visits_header);
        headerLabel = (TextView) mHeaderView
                .findViewById(R.id.recently_title);
        newFriendsLabel = (TextView) mHeaderView
                .findViewById(R.id.new_friends_header);
        newFriendsEntry = (LinearLayout) mHeaderView
                .findViewById(R.id.new_friends_entry);
        groupsEntry = (LinearLayout) mHeaderView
                .findViewById(R.id.groups_entry);

        recentVisitorCountText = (TextView) mHeaderView
                .findViewById(R.id.unread_count_text);
        unreadCountText = (TextView) mHeaderView
                .findViewById(R.id.unread_count);
        newFriendsBadge = (ImageView) mHeaderView
                .findViewById(R.id.red_dot_new_friends);

        visitorBadge = (ImageView) mHeaderView
                .findViewById(R.id.red_dot);
        // from 1 and 2 add the header and fix pageType at 1 and 2. from 3 hides the header section
        // and switches to pages; onViewCreated may still add the header for the user's own list.
        if (from == 1) {
            pageType = 1;
            listView.addHeaderView(mHeaderView);
        } else if (from == 2) {
            pageType = 2;
            listView.addHeaderView(mHeaderView);
        } else if (from == 3) {
            headerSection.setVisibility(View.GONE);
            pageType = 0;
        }
        // Called before returning, so containerView is already set when onResume may need it.
        attachToContainer(rootView);
        // Runs after the from-based choices, so a profile model hides the header section for any
        // from value. For from 2, onViewCreated shows it again later.
        if (hasProfileModel) {
            headerSection.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Dismisses the feed type menu so it does not stay on screen while the page is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (profileTypeMenu != null) {
            profileTypeMenu.dismissMenu();
        }

    }

    /**
     * Resets only the current type's offset before loading. For example, with pageType 1,
     * publishersOffset becomes 0, loadPage(true) asks the network for items 0 to 19, and the fill
     * clears followingList first.
     */
    @Override
    public final void onRefresh() {
        isRefreshing = true;
        switch (pageType) {
        case 0:
            pageOffset = 0;
            break;
        case 1:
            publishersOffset = 0;
            break;
        case 2:
            subscribersOffset = 0;
            break;
        }
        loadPage(isRefreshing);
    }

    /**
     * Routes 0 to the page loader, and 1 and 2 to the publisher/subscriber loader. Any other
     * pageType loads nothing.
     */
    private void loadPage(final boolean refreshing) {
        switch (pageType) {
        case 0:
            loadFriendPage(refreshing);
            break;
        case 2:
        case 1:
            loadPublisherOrSubscriberPage(refreshing);
            break;
        }
    }


    /**
     * The title bar is hidden at most once per markTitleBarRestore call. For from 2, each resume
     * redraws the unread text with the same cap as updateUnreadBadge and requests a new visitor
     * count.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.needsTitleBarRestore) {
            this.needsTitleBarRestore = false;
            SearchFriendAnimationUtil.hideTitleBar(this.activity,this.view, containerView);

        }
        if (this.from == 2) {
            if (Variables.unreadBadgeCount > 0) {
                unreadCountText.setText(Variables.unreadBadgeCount < 99 ? "(+"
                        + String.valueOf(Variables.unreadBadgeCount) + ")"
                        : "(99+)");
                unreadCountText.setVisibility(View.VISIBLE);
            } else {
                unreadCountText.setText("");
            }
            ServiceProvider.getVisitors(userId, 1L, 1L, 2,
                    responseListener, false);
        }
    }


    /**
     * Title choice: isFromFans wins first, then from 1, 2 or 3; a profile model uses the same
     * title as from 3. Because this runs after onCreateView, the header visibility set here
     * overrides the choices made there.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyErrorView = new EmptyErrorView(activity, rootView, listView);

        if (!hasProfileModel) {
            if (isFromFans) {
                titleText.setText(2131755680);
            } else if (from == 1) {
                titleText.setText(2131756897);
            } else if (from == 2) {
                titleText.setText(2131756896);
            } else if (from == 3) {
                titleText.setText(2131756906);
            }
        } else {
            titleText.setText(2131756906);
        }
        // Only another user's list, opened from the profile flow with from 1, shows just the
        // groups entry. Every other case shows the groups section instead.
        if (isFromProfileFlow && from == 1 && isSelf == false) {
            groupsSection.setVisibility(View.GONE);
            headerLabel.setText("群组");
            recentVisitsEntry.setVisibility(View.GONE);
            newFriendsEntry.setVisibility(View.GONE);
            groupsEntry.setVisibility(View.VISIBLE);
            mHeaderView.findViewById(
                    R.id.view_splite_5)
                    .setVisibility(View.GONE);
        } else {
            headerLabel.setText("我的群组");
            recentVisitsEntry.setVisibility(View.GONE);
            newFriendsEntry.setVisibility(View.GONE);
            groupsSection.setVisibility(View.VISIBLE);
            groupsEntry.setVisibility(View.GONE);
        }
        // from 2 switches to the visitors and new-friends layout. The new-friends entry appears
        // only on the user's own list, and both red-dot badges are shown.
        if (from == 2) {
            headerSection.setVisibility(View.VISIBLE);
            groupsSection.setVisibility(View.GONE);
            recentVisitsEntry.setVisibility(View.VISIBLE);
            headerLabel.setText("最近来访");
            newFriendsLabel.setText("新的朋友");
            if (userId == Variables.user_id) {
                newFriendsEntry.setVisibility(View.VISIBLE);
            } else {
                newFriendsEntry.setVisibility(View.GONE);
            }
            groupsEntry.setVisibility(View.VISIBLE);
            mHeaderView.findViewById(
                    R.id.view_splite_5)
                    .setVisibility(View.GONE);
            mHeaderView.findViewById(
                    R.id.view_splite_6)
                    .setVisibility(View.GONE);
            newFriendsBadge.setVisibility(View.VISIBLE);
            visitorBadge.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);

        }
        // For from 3, the header is added only on the user's own list, with the visitor and
        // new-friends rows hidden. Other users' from-3 lists have no header.
        if (from == 3) {
            if (userId == Variables.user_id) {
                headerSection.setVisibility(View.VISIBLE);
                pageType = 0;
                listView.addHeaderView(mHeaderView);
                recentVisitsEntry.setVisibility(View.GONE);
                newFriendsEntry.setVisibility(View.GONE);
                mHeaderView.findViewById(
                        R.id.view_splite_5)
                        .setVisibility(View.GONE);
            }
        }
        groupsSection
                .setOnClickListener(new SearchClickListener(this));

        // Runs last, after all header rows have their final visibility.
        bindEntryClicks();
    }

    /**
     * Returns early when the type is already stored in the arguments. Otherwise the new type is
     * written into the same bundle, the activity's fragments are cleared, and the fragment chosen
     * from the type is started with that bundle, so it sees the updated "type".
     */
    @Override
    public final void onFeedTypeSelected(final String type) {
        Bundle args = this.args;
        if (type.equals(this.args.getString("type"))) {
            return;
        }
        this.args.putString("type", type);
        this.getBaseActivity().clearFragments();
        Class<? extends BaseFragment> baseFragment;


        if(type=="profile_shortvideo"){
           baseFragment= ShortVideoFragment.class;
        }else if(type=="profile_pages"){
            baseFragment=PageContentFragment.class;
        }else{
            baseFragment=ProfileSubFragment.class;
        }

        this.getBaseActivity().startFragment(baseFragment, args, null);

    }

    /**
     * Clears isRefreshing so the fills append, and passes true so the request always goes to the
     * network. The offsets are not changed here.
     */
    @Override
    public final void onLoadMore() {
        this.isRefreshing = false;
        loadPage(true);
    }

    /**
     * Dismisses any showing progress bar, then loads the current type from the network.
     * isRefreshing keeps its current value, so whether the fill clears or appends depends on the
     * last refresh or load-more.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        if (this.isProgressBarShowing()) {
            this.dismissProgressBar();
        }
        int from_foot = this.listView.firstItemIndex;
        int current = this.listView.firstItemIndex;
        int maxVisibleFeed = this.listView.firstItemIndex;
        loadPage(true);
    }

    /**
     * For the user's own list, a false isRefresh posts PageContentFragment$4 to read the database
     * cache. The network is asked only when isRefresh is true: publishers for pageType 1 and
     * subscribers otherwise, starting at the type's offset with 20 items. Another user's list with
     * isRefresh false loads nothing.
     */
    protected final void loadPublisherOrSubscriberPage(
            final boolean isRefresh) {
        if (userId == 0 || userId == Variables.user_id) {
            if (!isRefresh) {
                DBEvent.sendEvent(new PageContentFragment$4(this, null));
            }
        }

        if (isRefresh) {
            Methods.logInfo("",
                    "------get page from network ==");
            PageContentFragment$5 responseListener = new PageContentFragment$5(this);

            if (pageType == 1) {
                ServiceProvider.getPublisherList(
                        responseListener, userId, publishersOffset, 20, false);
            } else {
                ServiceProvider.getSubscriberList(
                        responseListener, userId, subscribersOffset, 20, false);
            }
        }
    }

    /**
     * Only types 1 and 2 are handled here. pageType 0 fills pageList through
     * fillFriendListFromArray.
     */
    private void fillByPageType(JsonArray array) {
        // A null array empties the list for this type. Otherwise fillFriendList gets the type's
        // offset, which decides between replacing and appending.
        switch (pageType) {
        case 1:
            if (array == null) {
                List<FriendItem> resultsB = new ArrayList();
                this.followingList = new ArrayList<FriendItem>(resultsB);
                break;
            }
            fillFriendList(followingList, array,
                    publishersOffset);
            break;
        case 2:
            if (array == null) {
                List<FriendItem> result = new ArrayList();
                this.followerList = new ArrayList<FriendItem>(result);
                break;
            }
            fillFriendList(followerList, array,
                    subscribersOffset);
            break;
        }
    }

    protected final void loadFriendPage(final boolean isRefresh) {
        // other users' pages are always loaded from the network
        boolean fromNetwork = isRefresh;
        // For the user's own list, a false isRefresh reads only the cache through
        // PageContentFragment$6, and the network is used only on a refresh.
        if (userId == 0 || userId == Variables.user_id) {
            if (!isRefresh) {
                DBEvent.sendEvent(new PageContentFragment$6(this, null));
            }
        } else {
            fromNetwork = true;
        }

        if (fromNetwork) {
            Methods.logInfo("",
                    "------get page from network ==");
            PageContentFragment$7 r = new PageContentFragment$7(this);
            // The offset becomes a 1-based page number: pageOffset 0 and 19 both give page 1, 20
            // gives page 2 and 40 gives page 3.
            ServiceProvider.getPageList(userId, r, pageOffset / 20 + 1, 20, false);
        }
    }

    /**
     * Parses each object with FriendFactory.parseFriendByType using type 1. A null array leaves an
     * empty list.
     */
    private void fillFriendListFromArray(final JsonArray jsonArray) {
        if (isRefreshing) {
            pageList.clear();
        }
        if (jsonArray == null) {
            List<FriendItem> friendResult = new ArrayList();
            pageList = new ArrayList<FriendItem>(friendResult);
            return;
        }
        int len = jsonArray.size();
        List socketGroup = new ArrayList();
        for (int i = 0; i < len; i++) {
            JsonObject item = (JsonObject) jsonArray.get(i);
            socketGroup.add(FriendFactory.parseFriendByType(
                    item, 1));
        }

        // The threshold here includes 20, unlike fillFriendList: pageOffset 0 and 20 both replace
        // the list with the new page, while 40 appends to it.
        if (pageOffset <= 20) {
            pageList = new ArrayList<FriendItem>(socketGroup);
        } else {
            pageList.addAll(socketGroup);
        }
    }

    private void onLoadStateChanged(final boolean loadSate) {

    }

    static void loadStateChangedFor(final PageContentFragment fragment,
            final boolean refreshing) {
    }

    /**
     * Always clears isRefreshing and returns false, whatever value is passed in.
     */
    static boolean clearRefreshing(final PageContentFragment fragment,
            final boolean refreshing) {
        fragment.isRefreshing = false;
        return false;
    }

    static void showListOnUi(final PageContentFragment fragment) {
        fragment.runOnUiThread(new PageContentFragment$9(fragment));
    }

    /**
     * Posts EmptyViewHideRunnable to the UI thread.
     */
    public final void updateListOnUi() {
        runOnUiThread(new EmptyViewHideRunnable(this));
    }

    /**
     * Reads error_msg on the calling thread, so jsonObject must not be null. Both the object and
     * the message are then passed to ProfileRefreshRunnable on the UI thread.
     */
    public final void showErrorMessage(final JsonObject jsonObject) {
        final String error_msg = jsonObject.getString("error_msg");
        runOnUiThread(new ProfileRefreshRunnable(this, jsonObject, error_msg));
    }

    /**
     * Posts EmptyViewMessageRunnable to the UI thread.
     */
    public final void setEmpty() {
        runOnUiThread(new EmptyViewMessageRunnable(this));
    }

    /**
     * The static form of showEmptyState, with the same null check.
     */
    static void showEmptyStateFor(final PageContentFragment fragment) {
        if (fragment.emptyErrorView != null) {
            fragment.emptyErrorView.showImageMessageNoClick(
                    2131231242,
                    fragment.getResources().getString(2131755550));
        }
    }

    /**
     * Returns the "mFansCount" argument, which is 0 when the arguments lack it.
     */
    static int fansCountOf(final PageContentFragment fragment) {
        return fragment.fansCount;
    }

    /**
     * The static form of updateRecentVisitorCount.
     */
    static void refreshVisitorBadge(final PageContentFragment fragment) {
        boolean visited = VisitorIncSyncUtil.isVisited();
        fragment.updateVisitorBadge(VisitorIncSyncUtil.hasBubble() && !visited);
    }

    /** Fills the current type's list from a page of the network or cached reply. */
    static void loadPageArray(final PageContentFragment fragment, final JsonArray array) {
        fragment.fillByPageType(array);
    }

    /** Fills the page list (pageType 0) from a page of the reply. */
    static void appendPageArray(final PageContentFragment fragment, final JsonArray array) {
        fragment.fillFriendListFromArray(array);
    }

    /** Shows the load-more footer while fewer items than the server's total have loaded. */
    static void updateFooterCounts(final PageContentFragment fragment, final int loaded, final int total) {
        // The footer decision is made now and applied on the UI thread. For example, 40 loaded of
        // 45 shows the footer, while 45 of 45, or a total of 0, hides it.
        fragment.runOnUiThread(new FooterUpdate(fragment, loaded < total));
    }

    /**
     * Touches listView, so it must run on the UI thread, which is why updateFooterCounts posts it.
     * The decision is fixed at construction.
     */
    private static final class FooterUpdate implements Runnable {
        private final PageContentFragment fragment;
        private final boolean hasMore;

        FooterUpdate(PageContentFragment fragment, boolean hasMore) {
            this.fragment = fragment;
            this.hasMore = hasMore;
        }

        @Override
        public void run() {
            if (hasMore) {
                fragment.listView.setShowFooter();
            } else {
                fragment.listView.setHideFooter();
            }
        }
    }
}
