/*
 * Shows who liked a feed item: the top three likers in a header view and everyone else in a
 * pull-to-refresh list, while the local user can add likes that re-rank their own entry. A fetch
 * started by onAnimationStart or onRefresh returns JSON that is parsed into allLikeItems, split
 * into topThreeItems and restLikeItems, and pushed to the header and adapter on the UI thread.
 * Local like changes arrive through the updater's setLiked2 override or a broadcast, and both go
 * to addLikeCount. addLikeCount bumps the self entry, then moveSelfUp bubbles it upward by count.
 * selfIndex, selfItemAdded and nextItemIndex carry state from parsing into those updates, and the
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.meltavex.mini.android.newsfeed.interaction;
import com.meltavex.mini.android.newsfeed.interaction.view.TopThreeView$TopThreeData;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.like.AbsLikeUiUpdater;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.newsfeed.interaction.adapter.FeedLikeListAdapter;
import com.meltavex.mini.android.newsfeed.interaction.view.TopThreeView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.IntercomponentCommunicatableFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the list's pull-down listener, so a pull on likeListView calls onRefresh and
 * onLoadMore here.
 */
public class FeedLikeInteractionFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener{
    private static String VALUE_GID_KEY = "value_gid";
    /**
     * Broadcast action that likeCountReceiver is registered for.
     */
    private static String ACTION_UPDATE_LIKE_COUNT = "action_update_like_count";
    /**
     * Extra read as an int from that broadcast and passed to addLikeCount as the number of likes
     * to add.
     */
    private static String VALUE_LIKE_COUNT_ADDED = "value_like_count_added";
    private int PAGE_SIZE;
    private long groupId;
    private int feedType;

    private View mContentView;

    private RelativeLayout likeButtonLayout;
    private TextView likeCountText;

    private RelativeLayout errorContainer;
    ScrollOverListView likeListView;
    TopThreeView topThreeView; //header view
    FeedLikeListAdapter likeListAdapter;

    EmptyErrorView emptyErrorView;

    private LikeData likeData;
    private String likeTargetId;
    /**
     * Taken from the server's like_count, raised by one when a self entry is created locally, and
     * sent to the parent fragment with code 1 each time it is reported.
     */
    int totalLikeCount;
    /**
     * Index where addLikeCount appends a new self entry, so it must equal allLikeItems.size() at
     * that moment; the success handler resets it to the list size after every parse.
     */
    int nextItemIndex;
    /**
     * Position of the local user's entry in allLikeItems; because topThreeItems is a view of the
     * first three items, the same index is used there when it is below 3.
     */
    int selfIndex;
    /**
     * Only while true does parsing replace allLikeItems and does the success handler push
     * restLikeItems to the adapter.
     */
    boolean isRefreshing = true;
    /**
     * Set only when the server's like_user array itself contains the local user's uid.
     */
    boolean hasSelfInList = false;
    /**
     * Also set when a self entry is synthesized from host_like_count or by addLikeCount, so
     * addLikeCount appends at most one self entry.
     */
    boolean selfItemAdded = false;

    /**
     * Backing list; splitLikeItems turns the other two into subList views of it, so writes through
     * topThreeItems change this list, and any add or clear here must be followed by a new split
     * because older views stop being valid.
     */
    List<FeedLikeListAdapter.LikeItem> allLikeItems = new ArrayList<FeedLikeListAdapter.LikeItem>();
    List<FeedLikeListAdapter.LikeItem> topThreeItems = new ArrayList<FeedLikeListAdapter.LikeItem>();
    List<FeedLikeListAdapter.LikeItem> restLikeItems = new ArrayList<FeedLikeListAdapter.LikeItem>();

    IntercomponentCommunicatableFragment parentFragment;

    /**
     * The bundle goes into the inherited args read in onCreate, and the parent receives like-count
     * updates.
     */
    public FeedLikeInteractionFragment(Bundle bundle, IntercomponentCommunicatableFragment parentFragment) {
        this.args = bundle;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showTitleBar = false;
        // Without args, likeTargetId stays null and fetches run with a null target.
        if (args != null) {
            likeData = (LikeData) args.getParcelable("like");
            feedType = args.getInt("feed_type");
            args.getLong("group_id");
            if (likeData != null) {
                likeTargetId = likeData.getTargetId();
            }
        }
        // Paired with the unregister in onDestroy; the receiver stays live for the fragment's
        // whole life, not only while its view exists.
        getBaseActivity().registerReceiver(likeCountReceiver, new IntentFilter(ACTION_UPDATE_LIKE_COUNT));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // initViews must run before setupLikeListeners, which attaches listeners to views found
        // there.
        mContentView = inflater.inflate(2131427616, null);
        initViews();
        setupLikeListeners();
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getBaseActivity().unregisterReceiver(likeCountReceiver);
    }

    private void setupLikeListeners() {
        likeListView.setOnPullDownListener(this);
        // feed types 1620, 1621 and 1622 cannot be liked from here
        if (feedType != 1620 && feedType != 1621 && feedType != 1622) {
            // Wraps the incoming likeData so that every setLiked2 call, whether liking or
            // unliking, also adds one like to the local user's entry; the wrapper is what
            // LikeManager tracks and what the touch listener drives.
            likeData = new AbsLikeUiUpdater(likeData, null, getBaseActivity()) {
                @Override
                public final void setLiked2(boolean isLiked) {
                    super.setLiked2(isLiked);
                    addLikeCount(1);
                }
            };
            LikeManager.getInstance().register(likeData);
            LikeOnTouchListener likeListener = new LikeOnTouchListener(likeData);
            // One listener instance serves both the button area and the count text, so either
            // touch acts on the same like state.
            likeButtonLayout.setOnTouchListener(likeListener);
            likeCountText.setOnTouchListener(likeListener);
        } else {
            likeButtonLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        errorContainer = (RelativeLayout) mContentView.findViewById(R.id.error_container);
        likeListView = (ScrollOverListView) mContentView.findViewById(R.id.like_list);
        // The header is inflated without a parent and becomes the list's header row, kept apart
        // from the adapter's items.
        topThreeView = (TopThreeView) View.inflate(getBaseActivity(), 2131427741, null);
        likeListView.addHeaderView(topThreeView);
        likeListAdapter = new FeedLikeListAdapter(getBaseActivity());
        likeListView.setAdapter(likeListAdapter);
        emptyErrorView = new EmptyErrorView(getBaseActivity(), errorContainer, true);
        likeButtonLayout = (RelativeLayout) mContentView.findViewById(R.id.like_btn_layout);
        likeCountText = (TextView) mContentView.findViewById(R.id.like_count);
    }

    @Override
    public void onRefresh() {
        // Clearing both self flags lets the next parse find or synthesize the self entry again
        // from the fresh response.
        isRefreshing = true;
        selfItemAdded = false;
        hasSelfInList = false;
        // Same request as onAnimationStart, so a refresh reloads from the first entry instead of
        // appending.
        ServiceProvider.fetchUsersByGid(likeTargetId, 0, 100, likeResponseListener, false);
    }

    @Override
    public void onLoadMore() { }

    /**
     * The callback may run off the UI thread, so every field and view change is posted through
     * runOnUiThread.
     */
    private INetResponseWrapper likeResponseListener = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest request, final JsonObject responseObject) {
            new StringBuilder("赞信息 = ").append(responseObject.toJsonString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the key is missing, the previous totalLikeCount is kept.
                    if (responseObject.containsKey("like_count")) {
                        totalLikeCount = (int) responseObject.getNum("like_count");
                    }
                    // A zero or negative count ends the refresh; the empty state, not the error
                    // one, appears only when nothing was loaded earlier, so an existing list stays
                    // on screen.
                    if (totalLikeCount <= 0) {
                        likeListView.refreshComplete();
                        if (allLikeItems.size() <= 0) {
                            showEmptyState(false);
                        }
                    } else {
                        if (parentFragment != null) {
                            parentFragment.receiveCommunication(1, totalLikeCount);
                        }
                        parseLikeList(responseObject);
                        // Overrides the increment parseLikeList makes for a synthesized self
                        // entry; both give the same value after a refresh.
                        nextItemIndex = allLikeItems.size();
                        // The header is updated on every success, but the list adapter only while
                        // refreshing.
                        topThreeView.setData(buildTopThreeData(), 0);
                        if (isRefreshing) {
                            likeListAdapter.setData(restLikeItems);
                            likeListView.refreshComplete();
                        }
                    }
                }
            });
        }
        @Override
        public final void onErrorResponse(INetRequest request, JsonValue error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An error replaces the view only when no items were ever loaded; otherwise
                    // the old list stays visible.
                    likeListView.refreshComplete();
                    if (allLikeItems.size() <= 0) {
                        showEmptyState(true);
                    }
                }
            });
        }
    };

    /**
     * Copies uid, avatar, name and count of each top item, in list order, into header data; with
     * fewer than three items the header gets fewer entries.
     */
    final List<TopThreeView$TopThreeData> buildTopThreeData() {
        List<TopThreeView$TopThreeData> topThreeData = new ArrayList<TopThreeView$TopThreeData>();
        for (int i = 0; i < topThreeItems.size(); i++) {
            FeedLikeListAdapter.LikeItem item = topThreeItems.get(i);
            TopThreeView$TopThreeData data = new TopThreeView$TopThreeData();
            data.uid = item.userId;
            data.avatarUrl = item.userHeadUrl;
            data.name = item.name;
            data.count = item.count;
            topThreeData.add(data);
        }
        return topThreeData;
    }

    /**
     * A missing or empty like_user array returns early and leaves all lists untouched. Example:
     * four other users and host_like_count 2 give a fifth entry for the local user at index 4 with
     * count 2, and selfIndex 4.
     */
    private void parseLikeList(JsonObject responseObject) {
        JsonArray likeArray = null;
        if (responseObject.containsKey("like_user")) {
            likeArray = responseObject.getJsonArray("like_user");
        }
        if (likeArray != null) {
            if (likeArray.size() <= 0) {
                return;
            }
            List<FeedLikeListAdapter.LikeItem> moreItems = new ArrayList<FeedLikeListAdapter.LikeItem>();
            for (int i = 0; i < likeArray.size(); i++) {
                // Each array element is assumed to be a JSON object.
                JsonObject item = (JsonObject) likeArray.get(i);
                FeedLikeListAdapter.LikeItem likeItem = new FeedLikeListAdapter.LikeItem();
                likeItem.userId = item.getNum("uid");
                likeItem.name = item.getString("name");
                likeItem.userHeadUrl = item.getString("img");
                likeItem.count = (int) item.getNum("liked_count");
                likeItem.coverUrl = item.getString("liked_type_url");
                // Without the nested object, status and type keep the LikeItem defaults.
                if (item.containsKey("userRedAndVipInfoResponse")) {
                    JsonObject userRedAndVipInfoResponse = item.getJsonObject("userRedAndVipInfoResponse");
                    likeItem.status = (int) userRedAndVipInfoResponse.getNum("star_icon_flag");
                    likeItem.type = (int) userRedAndVipInfoResponse.getNum("red_host_flag");
                }
                // If the uid appears more than once, the last match sets selfIndex.
                if (likeItem.userId == Variables.user_id) {
                    hasSelfInList = true;
                    selfIndex = i;
                    selfItemAdded = true;
                }
                moreItems.add(likeItem);
            }
            if (!hasSelfInList) {
                if (responseObject.containsKey("host_like_count")) {
                    int selfLikeCount = (int) responseObject.getNum("host_like_count");
                    if (selfLikeCount > 0) {
                        FeedLikeListAdapter.LikeItem selfLikeItem = new FeedLikeListAdapter.LikeItem();
                        selfLikeItem.userId = Variables.user_id;
                        selfLikeItem.name = Variables.user_name;
                        selfLikeItem.userHeadUrl = Variables.head_url;
                        selfLikeItem.count = selfLikeCount;
                        moreItems.add(selfLikeItem);
                        // selfIndex is the position of the appended entry. The caller then
                        // overwrites nextItemIndex with the list size.
                        selfIndex = moreItems.size() - 1;
                        nextItemIndex ++;
                        selfItemAdded = true;
                    }
                }
            }
            // When not refreshing, the parsed items are dropped and the split is recomputed over
            // the existing list.
            if (isRefreshing) {
                allLikeItems.clear();
                allLikeItems.addAll(moreItems);
            }
            splitLikeItems(allLikeItems);
        }
    }

    /**
     * Example: five items give top three at 0 to 2 and rest at 3 to 4; three or fewer put all in
     * the top three and leave rest empty.
     */
    final void splitLikeItems(List<FeedLikeListAdapter.LikeItem> theItems) {
        topThreeItems = new ArrayList<FeedLikeListAdapter.LikeItem>();
        restLikeItems = new ArrayList<FeedLikeListAdapter.LikeItem>();
        if (theItems.size() <= 3) {
            topThreeItems = theItems.subList(0, theItems.size());
        } else {
            topThreeItems = theItems.subList(0, 3);
            restLikeItems = theItems.subList(3, theItems.size());
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //load likers
        ServiceProvider.fetchUsersByGid(likeTargetId, 0, 100, likeResponseListener, false);
    }

    private void showListView() {
        likeListView.setVisibility(View.VISIBLE);
        emptyErrorView.hide();
    }

    private void showEmptyState(boolean showErrorState) {
        // INVISIBLE keeps the list's layout space while the empty or error view shows in
        // errorContainer.
        likeListView.setVisibility(View.INVISIBLE);
        if (showErrorState) {
            emptyErrorView.showAndLogSize();
        } else {
            emptyErrorView.show(2131231515, 2131755745);
        }
    }

    /**
     * Maps one like_user element to a LikeItem with the same field mapping used inside
     * parseLikeList.
     */
    private FeedLikeListAdapter.LikeItem parseLikeItem(JsonObject item) {
        FeedLikeListAdapter.LikeItem likeItem = new FeedLikeListAdapter.LikeItem();
        likeItem.userId = item.getNum("uid");
        likeItem.name = item.getString("name");
        likeItem.userHeadUrl = item.getString("img");
        likeItem.count = (int) item.getNum("liked_count");
        likeItem.coverUrl = item.getString("liked_type_url");
        if (item.containsKey("userRedAndVipInfoResponse")) {
            JsonObject userRedAndVipInfoResponse = item.getJsonObject("userRedAndVipInfoResponse");
            likeItem.status = (int) userRedAndVipInfoResponse.getNum("star_icon_flag");
            likeItem.type = (int) userRedAndVipInfoResponse.getNum("red_host_flag");
        }
        return likeItem;
    }

    /**
     * Moves the self entry up while its count is strictly greater than the one above, so ties keep
     * their order. Example: counts 5, 3, 2 with self at index 2 raised to 4 swap once with 3 and
     * stop at 5, giving 5, 4, 3 and selfIndex 1.
     */
    private void moveSelfUp() {
        if (selfIndex < 3) {
            //self is within the top three
            FeedLikeListAdapter.LikeItem likeItem = topThreeItems.get(selfIndex);
            // Swaps go through the topThreeItems view and so reorder allLikeItems too; items below
            // the top three do not move, so only the header is redrawn.
            if (selfIndex > 0) {
                for (int i = selfIndex-1; i >= 0; i--) {
                    FeedLikeListAdapter.LikeItem item = topThreeItems.get(i);
                    if (likeItem.count > item.count) {
                        topThreeItems.set(i, likeItem);
                        topThreeItems.set(selfIndex, item);
                        selfIndex--;
                    } else {
                        break;
                    }
                }
            }
            topThreeView.setData(buildTopThreeData(), 0);
        } else {
            FeedLikeListAdapter.LikeItem likeItem = allLikeItems.get(selfIndex);
            // selfIndex is at least 3 here, so the entry above always exists.
            FeedLikeListAdapter.LikeItem theFriendAboveSelf = allLikeItems.get(selfIndex-1);
            if (likeItem.count > theFriendAboveSelf.count) {
                //order changed
                for (int i = selfIndex-1; i >= 0; i--) {
                    FeedLikeListAdapter.LikeItem item = allLikeItems.get(i);
                    if (likeItem.count > item.count) {
                        allLikeItems.set(i, likeItem);
                        allLikeItems.set(selfIndex, item);
                        selfIndex--;
                    } else {
                        break;
                    }
                }
                //self like item has been put to a new position, update the data set
                splitLikeItems(allLikeItems);
                // The header changes only if the entry climbed into the top three.
                if (selfIndex < 3) {
                    //top three place got changed as well
                    topThreeView.setData(buildTopThreeData(), 0);
                }
                likeListAdapter.setData(restLikeItems);
            } else {
                likeListAdapter.setData(restLikeItems);
            }
        }
    }

    /**
     * Update like list when the local user's like count changes
     * @param countAdded number of likes to add to the local user's entry
     */
    private void addLikeCount(int countAdded) {
        // No self entry yet: a zero-count entry is appended and counts as a new liker, raising the
        // total reported to the parent. Example: five items with nextItemIndex 5 put self at index
        // 5 and move nextItemIndex to 6; adding 1 gives count 1 before moveSelfUp compares it with
        // index 4.
        if (!selfItemAdded) {
            //there is no self exists in the liked list, add a new entry
            FeedLikeListAdapter.LikeItem selfLikeItem = new FeedLikeListAdapter.LikeItem();
            selfLikeItem.userId = Variables.user_id;
            selfLikeItem.name = Variables.user_name;
            selfLikeItem.userHeadUrl = Variables.head_url;
            selfLikeItem.count = 0;
            allLikeItems.add(selfLikeItem);
            // The split must be rebuilt after the add because the earlier subList views no longer
            // match the grown list.
            splitLikeItems(allLikeItems);
            selfIndex = nextItemIndex ++;
            totalLikeCount++;
            selfItemAdded = true;
            if (parentFragment != null) {
                parentFragment.receiveCommunication(1, totalLikeCount);
            }
        }
        // Counts and the split change on the caller's thread; only the view updates are posted to
        // the UI thread.
        allLikeItems.get(selfIndex).count += countAdded;
        splitLikeItems(allLikeItems);
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing the list first undoes an empty state shown before any likes existed.
                FeedLikeInteractionFragment.this.showListView();
                FeedLikeInteractionFragment.this.moveSelfUp();
            }
        });
    }

    private BroadcastReceiver likeCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            // Bundle.getInt yields 0 for a missing extra, which still creates a self entry if
            // there is none.
            int countAdded = b.getInt(VALUE_LIKE_COUNT_ADDED);
            addLikeCount(countAdded);
        }
    };
}
