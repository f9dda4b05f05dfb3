/*
 * Shows one user's profile content of a single feed type, such as status, blog, share, photo,
 * short video or live video, in a pull-to-refresh list with a tab row for switching types.
 * onCreate reads the arguments and registers the broadcast receivers. createContentView builds two
 * lists: listView, fed by feedAdapter through an animation adapter, and a hidden profileListView
 * fed by profileAdapter. The entry animation or a pull-down fetches profile data, and that
 * response calls requestFeed. requestFeed asks the server for page mPageNo of mType, 40 items at a
 * time. Responses run on the application handler, rebuild or extend the shared feedEvents list,
 * dropping ids already in seenFeedIds, and then updateEmptyState binds that one list into both
 * adapters.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.photo.tag.PhotoTagUpdater$onTagUpdateListener;
import com.meltavex.mini.android.profile.sub.ProfileTypeMenu$OnFeedItemClickListener;
import com.meltavex.mini.android.img.ImageController$ModeAutoChangeListener;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.PageContentFragment;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.newsfeed.NewsfeedAdapter;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedFactory;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedListViewScrollListener;
import com.meltavex.mini.android.newsfeed.video.VideoKSYPlayer;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.photo.tag.PhotoTagUpdater;
import com.meltavex.mini.android.profile.sub.ProfileTypeMenu;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.SwingBottomInAnimationAdapter;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.ShortVideoFragment;
import com.meltavex.mini.android.view.NewsFeedScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The BackTop annotation names returnTop by string, which is why that method is kept under
 * ProGuard. The fragment receives callbacks from the image-mode controller, the photo tag updater,
 * the title-bar scroll listener, both lists' pull-down listeners and the type menu.
 */
@BackTop(method = "returnTop")
public class ProfileSubForOtherFragment extends MiniPublishFragment
        implements View.OnClickListener,
        ImageController$ModeAutoChangeListener,
        PhotoTagUpdater$onTagUpdateListener,
        ProfileListScrollListener$OperateTitleBarListener,
        ProfileListView$OnPullDownListener,
        ProfileTypeMenu$OnFeedItemClickListener,
        ScrollOverListView$OnPullDownListener {

    /**
     * Host activity, assigned in onCreate before registerReceivers runs. It registers and
     * unregisters the receivers, builds both adapters and pushes the follow-up fragments.
     */
    protected BaseActivity hostActivity;
    public boolean hasPendingLoad;
    /**
     * The list the user sees. It is created in createContentView, and setFooterVisible,
     * updateEmptyState and the short-video response dereference it without a null check, so they
     * assume the view already exists.
     */
    protected NewsFeedScrollOverListView listView;
    /**
     * Type menu built in onCreate for userId with this fragment as its item listener. onStop
     * dismisses it.
     */
    private ProfileTypeMenu feedTypeMenu;
    private boolean isLoadingMore;
    /**
     * True when the resolved userId equals the logged-in user's id. It picks the empty-state
     * message and lets onRefresh skip refetching profile data.
     */
    boolean isOwnProfile;
    /**
     * Built in initProfileListView against rootView and listView. updateEmptyState shows or hides
     * it.
     */
    EmptyErrorView emptyErrorView;
    protected ProfileDataHelper profileDataHelper;
    private TextView titleView;
    private FrameLayout rootView;
    private HorizontalScrollView tabScrollView;
    private TextView headerNameText;
    private TextView headerAgeText;
    private TextView headerGenderText;
    private TextView headerSchoolText;
    private TextView headerWorkText;
    private TextView headerHometownText;
    private TextView headerBirthdayText;
    private TextView headerSignatureText;
    private TextView headerVisitText;
    private View headerDivider;
    private View filterDivider;
    private LinearLayout headerTabLayout;
    /**
     * The horizontal row holding the type tabs. It starts GONE, and toggleTypeBar flips it.
     */
    HorizontalScrollView typeScrollView;
    private TextView minifeedTab;
    private TextView statusTab;
    private TextView photoTab;
    private TextView blogTab;
    private TextView shareTab;
    private TextView shortVideoTab;
    private TextView livevideoTab;
    /**
     * The tab drawn with the selected color and icon. initTypeBar makes the minifeed tab selected,
     * and tabClickListener moves the selection.
     */
    TextView selectedTab;
    TextView expandArrow;
    /**
     * Shows the selected tab's text. That same text decides whether the photo filter row is
     * visible.
     */
    protected TextView headerLabel;
    /**
     * The bar that holds the tab row. onTitleBarStateChanged shows it while the title bar is
     * hidden and hides it while the title bar is shown.
     */
    LinearLayout typeBar;
    protected NewsfeedListViewScrollListener scrollListener;
    /**
     * Header inflated GONE in createContentView and added to profileListView. isHeaderVisible
     * measures its position in the window.
     */
    View headerView;
    private LinearLayout infoLayout;
    private View infoDivider;
    LinearLayout photoFilterLayout;
    /**
     * Second list that shares feedEvents through profileAdapter. initProfileListView leaves it
     * GONE, yet it still receives footer and refresh-finish calls.
     */
    ProfileListView profileListView;
    /**
     * Told onRefresh(true) when a refresh of another user's profile starts, and onRefresh(false)
     * after each feedResponse.
     */
    ProfileRefreshListener refreshListener;
    /**
     * Widest title in pixels, computed in createRightView and reused when a tab click rebuilds the
     * title.
     */
    private int titleWidth;
    private int tabScrollX;
    private ProfileViewStubUtils viewStubUtils;
    NewsfeedAdapter profileAdapter;
    /**
     * VIP icon URL copied from the latest minifeed or photo item. convertFeedItems and
     * convertItems stamp it on later items, so it stays empty until such an item has been parsed.
     */
    String vipIconUrl;
    private BroadcastReceiver blogDeleteReceiver;
    private BroadcastReceiver gossipDeleteReceiver;
    private BroadcastReceiver feedDeleteReceiver;
    private BroadcastReceiver shareDeleteReceiver;
    private BroadcastReceiver collectionDeleteReceiver;
    private BroadcastReceiver statusDeleteReceiver;
    private BroadcastReceiver voiceCountReceiver;
    private BroadcastReceiver feedUpdateReceiver;
    protected NewsfeedAdapter feedAdapter;
    ProfileFragment profileFragment;
    private boolean liveTabSelected;
    /**
     * True between onStart and onStop. onModeAutoChange refreshes the adapters only while it is
     * set.
     */
    private boolean isForeground;
    /**
     * Title prefix chosen in createRightView. Tab clicks pair it with the new tab's label.
     */
    private String mName;
    private SwingBottomInAnimationAdapter animationAdapter = null;
    /**
     * Current feed type key. It picks the request in requestFeed, the response array in
     * getTypeApiName and the parse branch in convertFeedItems. parseArgs replaces this default
     * with the "type" argument.
     */
    protected String mType = "profile_minifeed";
    protected long userId = 0L;
    /**
     * One list backs both adapters. Response and broadcast handlers change it inside runnables
     * posted to the application handler, and every change is followed by setData or
     * notifyDataSetChanged.
     */
    ArrayList<NewsfeedEvent> feedEvents = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It goes back to 1 on a tab switch or refresh and goes
     * up by one only after a successful response. For example, after the first page loads it is 2,
     * so onLoadMore asks for page 2.
     */
    int mPageNo = 1;
    ProfileModel profileModel = new ProfileModel();
    /**
     * Set at entry and on pull-down. The next response clears it, ends the refresh animations and
     * empties feedEvents and seenFeedIds before adding the new page. onLoadMore clears it so the
     * response appends instead.
     */
    AtomicBoolean isRefreshing = new AtomicBoolean(false);
    /**
     * Ids already placed in feedEvents, used to drop repeats across pages. It is cleared every
     * time feedEvents is cleared, so a fresh first page is never filtered against stale ids.
     */
    public Set<Long> seenFeedIds = new HashSet<>();
    int currentTabIndex = 1;
    /**
     * Maps a tab view id to its feed type key. initTabIcons fills it once, and tabClickListener
     * looks clicks up in it.
     */
    HashMap<Integer, String> tabTypeMap = new HashMap<>();
    /**
     * Selected and normal tab icons, keyed by tab view id. tabClickListener swaps between them.
     */
    HashMap<Integer, Drawable> tabIconSelected = new HashMap<>();
    HashMap<Integer, Drawable> tabIconNormal = new HashMap<>();
    boolean isPaused = false;
    int currentScrollOffset = -1;
    /** The last AbsListView scroll state the list reported. */
    int scrollState;
    /**
     * Makes initTabIcons fill the maps only once, even if initTypeBar runs again.
     */
    private boolean tabsInitialized = false;
    /**
     * Handles a tab tap. It resolves the tab's type, restyles the old and new tabs, retitles the
     * page, shows or hides the photo filter, requests page 1 of the new type and collapses the tab
     * row.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String type = tabTypeMap.get(v.getId());
            // A view with no mapped type, or the type already shown, does nothing, so tapping the
            // current tab neither reloads nor collapses the row.
            if (TextUtils.isEmpty(type) || type.equals(mType)) {
                return;
            }
            mType = type;
            // Page 1 makes the next response clear feedEvents, so the old type's items are
            // replaced rather than mixed in.
            mPageNo = 1;
            if (selectedTab != null) {
                selectedTab.setTextColor(getResources().getColor(R.color.mini_skin_1));
                selectedTab.setCompoundDrawablesWithIntrinsicBounds(tabIconNormal.get(selectedTab.getId()), null, null, null);
            }
            headerLabel.setText(((TextView) v).getText().toString());
            v.setSelected(true);
            selectedTab = (TextView) v;
            selectedTab.setTextColor(getResources().getColor(R.color.mini_skin_9));
            selectedTab.setCompoundDrawablesWithIntrinsicBounds(
                    tabIconSelected.get(selectedTab.getId()), null, null, null);
            // titleView exists only after createRightView. Without it the title stays as it was.
            if (titleView != null) {
                titleView.setText(ellipsizeWithSuffix(
                        titleView, mName, ((TextView) v).getText().toString(), titleWidth));
            }
            updatePhotoFilterVisibility(headerLabel.getText().toString());
            requestFeed();
            // The row must be visible for a tab to be tapped, so this toggle collapses it.
            toggleTypeBar();
        }
    };
    /**
     * Reused buffer for getLocationInWindow in isHeaderVisible, so no array is allocated per
     * check.
     */
    private int[] locationInWindow = new int[2];
    /**
     * Shared callback for every type except short video. It moves all work onto the application
     * handler, so feedEvents and the lists change in the same place as the receivers' edits.
     */
    private INetResponse feedResponse = new INetResponse() {

        @Override
        public void response(final INetRequest request, final JsonValue value) {
            final JsonObject response = value instanceof JsonObject ? (JsonObject) value : null;
            RenrenApplication.getApplicationHandler().post(new Runnable() {

                @Override
                public void run() {
                    // The footer is shown first. updateEmptyState hides it again when the list
                    // ends up empty.
                    setFooterVisible(true);
                    // Ends a pull-down or entry refresh. Clearing here drops the old items even
                    // when this response fails, in which case the empty state is shown.
                    if (isRefreshing.get()) {
                        isRefreshing.set(false);
                        if (listView != null) {
                            listView.onRefreshComplete();
                        }
                        profileListView.finishRefreshLater();
                        feedEvents.clear();
                        seenFeedIds.clear();
                    }
                    // Page 1 also clears the list outside a refresh, as after a tab switch, so the
                    // new type starts empty.
                    if (mPageNo == 1) {
                        feedEvents.clear();
                        seenFeedIds.clear();
                    }
                    // On success the items come from the array whose key getTypeApiName gives for
                    // mType. The page number advances only here, so a failed load retries the same
                    // page.
                    if (Methods.noError(response).first) {
                        ArrayList<NewsfeedEvent> result = convertFeedItems(
                                response.getJsonArray(getTypeApiName(mType)), userId + "");
                        mPageNo++;
                        feedEvents.addAll(result);
                    }
                    updateEmptyState();
                    if (refreshListener != null) {
                        refreshListener.onRefresh(false);
                    }
                }

            });
        }
    };
    /**
     * Non-object responses are ignored. Otherwise the model is replaced with the parsed one, its
     * name is taken from the "name" argument, and only then is the feed requested, so feed items
     * are stamped with fresh profile data.
     */
    private INetResponse profileResponse = new INetResponse() {
        @Override
        public void response(final INetRequest request, final JsonValue value) {
            final JsonObject response = value instanceof JsonObject ? (JsonObject) value : null;
            if (response != null) {
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        profileModel = profileDataHelper.parseModelSimple(response);
                        profileModel.user_name = args.getString("name");
                        requestFeed();
                    }
                });
            }
        }
    };
    private BroadcastReceiver pendingReceiver = null;
    private BroadcastReceiver refreshFeedReceiver = null;
    private BroadcastReceiver miniFeedToTalkReceiver = null;
    private BroadcastReceiver shortVideoDeleteReceiver = null;
    private BroadcastReceiver commentCountReceiver = null;

    /**
     * Creates every broadcast receiver and registers them on hostActivity, some directly and some
     * through Methods.registerAppReceiver. Each deletion receiver removes the events whose source
     * id matches the broadcast id, then rebinds through updateEmptyState. Called from onCreate
     * once hostActivity is set.
     */
    private void registerReceivers() {
        refreshFeedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // A refresh broadcast loads the current mType at the current mPageNo, without
                // resetting the page or the refresh flag.
                requestFeed();
            }

        };
        shortVideoDeleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as 0.
                final long videoId = intent.getLongExtra("video_id", 0);
                RenrenApplication.getApplicationHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                // An iterator is used so removal is safe while looping. Every
                                // matching event goes, not only the first.
                                ListIterator<NewsfeedEvent> iterator = feedEvents.listIterator();
                                while (iterator.hasNext()) {
                                    NewsfeedEvent event = iterator.next();
                                    NewsfeedItem item = event.mItem;
                                    if (item.getSourceId() == videoId) {
                                        iterator.remove();
                                    }
                                }
                                updateEmptyState();
                            }
                        });
            }
        };
        // Only feedAdapter is notified here, whereas the other refresh receivers notify both
        // adapters.
        feedUpdateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        feedAdapter.notifyDataSetChanged();
                    }
                });
            }

        };
        blogDeleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final long blogId = intent.getLongExtra(
                        "com.meltavex.mini.android.blogID", 0);
                RenrenApplication.getApplicationHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                ListIterator<NewsfeedEvent> iterator = feedEvents
                                        .listIterator();
                                while (iterator.hasNext()) {
                                    NewsfeedEvent event = iterator.next();
                                    NewsfeedItem item = event
                                            .mItem;
                                    if (item.getSourceId() == blogId) {
                                        iterator.remove();
                                    }
                                }
                                updateEmptyState();
                            }
                        });
            }
        };
        gossipDeleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final long gossipId = intent.getLongExtra(
                        "com.meltavex.mini.android.gossipID", 0);
                RenrenApplication.getApplicationHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                ListIterator<NewsfeedEvent> iterator = feedEvents
                                        .listIterator();
                                while (iterator.hasNext()) {
                                    NewsfeedEvent event = iterator.next();
                                    NewsfeedItem item = event
                                            .mItem;
                                    if (item.getSourceId() == gossipId) {
                                        iterator.remove();
                                    }
                                }
                                updateEmptyState();
                            }
                        });
            }
        };
        // Removes an event only when its source id matches and either the broadcast marks a
        // rewritten feed or the item's type is -1 or equals the broadcast type. For example, with
        // feedId 5 and feedType 10, an item with source 5 and type 20 stays unless isRewrittenFeed
        // is true.
        feedDeleteReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                final long feedId = intent.getLongExtra(
                        "com.meltavex.mini.android.feedID", 0);
                final int feedType = intent.getIntExtra(
                        "com.meltavex.mini.android.feedType", 0);
                final boolean rewrittenFeed = intent.getBooleanExtra(
                        "isRewrittenFeed", false);

                RenrenApplication.getApplicationHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                ListIterator<NewsfeedEvent> iterator = feedEvents
                                        .listIterator();
                                while (iterator.hasNext()) {
                                    NewsfeedEvent event = iterator.next();
                                    NewsfeedItem item = event
                                            .mItem;
                                    if (item.getSourceId() == feedId
                                            && (rewrittenFeed || item.getType() == -1
                                            || item.getType() == feedType)) {
                                        iterator.remove();
                                    }
                                }
                                updateEmptyState();
                            }
                        });
            }
        };
        shareDeleteReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                final long shareId = intent.getLongExtra(
                        "com.meltavex.mini.android.shareID", 0);
                RenrenApplication.getApplicationHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                ListIterator<NewsfeedEvent> iterator = feedEvents
                                        .listIterator();
                                while (iterator.hasNext()) {
                                    NewsfeedEvent event = iterator.next();
                                    NewsfeedItem item = event
                                            .mItem;
                                    if (item.getSourceId() == shareId) {
                                        iterator.remove();
                                    }
                                }
                                updateEmptyState();
                            }
                        });
            }
        };
        collectionDeleteReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                final long collectionId = intent.getLongExtra(
                        "com.meltavex.mini.android.collectionID", 0);
                RenrenApplication.getApplicationHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                ListIterator<NewsfeedEvent> iterator = feedEvents
                                        .listIterator();
                                while (iterator.hasNext()) {
                                    NewsfeedEvent event = iterator.next();
                                    NewsfeedItem item = event
                                            .mItem;
                                    if (item.getSourceId() == collectionId) {
                                        iterator.remove();
                                    }
                                }
                                updateEmptyState();
                            }
                        });
            }
        };
        statusDeleteReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                final long statusId = intent.getLongExtra(
                        "com.meltavex.mini.android.statusID", 0);
                RenrenApplication.getApplicationHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                ListIterator<NewsfeedEvent> iterator = feedEvents
                                        .listIterator();
                                while (iterator.hasNext()) {
                                    NewsfeedEvent event = iterator.next();
                                    NewsfeedItem item = event
                                            .mItem;
                                    if (item.getSourceId() == statusId) {
                                        iterator.remove();
                                    }
                                }
                                updateEmptyState();
                            }
                        });
            }
        };
        miniFeedToTalkReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                RenrenApplication.getApplicationHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                feedAdapter.notifyDataSetChanged();
                                profileAdapter.notifyDataSetChanged();
                            }
                        });
            }
        };

        commentCountReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, final Intent intent) {
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        feedAdapter.notifyDataSetChanged();
                        profileAdapter.notifyDataSetChanged();
                    }
                });
            }

        };

        hostActivity.registerReceiver(
                blogDeleteReceiver,
                new IntentFilter("com.meltavex.mini.android.DELETE_PROFILE_BLOG"));
        hostActivity.registerReceiver(
                gossipDeleteReceiver,
                new IntentFilter("com.meltavex.mini.android.DELETE_PROFILE_GOSSIP"));
        Methods.registerAppReceiver(hostActivity,
                feedDeleteReceiver,
                new IntentFilter("com.meltavex.mini.android.DELETE_FEED_ACTION"));
        hostActivity.registerReceiver(
                shareDeleteReceiver,
                new IntentFilter("com.meltavex.mini.android.DELETE_PROFILE_SHARE"));
        hostActivity.registerReceiver(
                collectionDeleteReceiver, new IntentFilter(
                        "com.meltavex.mini.android.DELETE_PROFILE_COLLECTION"));
        hostActivity.registerReceiver(statusDeleteReceiver,
                new IntentFilter(
                        "com.meltavex.mini.android.DELETE_PROFILE_STATUS"));
        hostActivity.registerReceiver(null, new IntentFilter(
                "com.meltavex.mini.android.UPDATE_FEED_ACTION"));
        // Voice-count updates only rebind both adapters through postListRefresh, without touching
        // feedEvents.
        voiceCountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                postListRefresh();
            }
        };
        Methods.registerAppReceiver(hostActivity, voiceCountReceiver, new IntentFilter(
                "UPDATE_FEED_VOICE_COUNT_ACTION"));

        Methods.registerAppReceiver(hostActivity, refreshFeedReceiver, new IntentFilter(
                "com.meltavex.mini.android.REFRESH_FEED_ACTION"));

        Methods.registerAppReceiver(hostActivity, feedUpdateReceiver, new IntentFilter(
                "com.meltavex.mini.android.UPDATE_FEED_ACTION"));

        hostActivity.registerReceiver(miniFeedToTalkReceiver, new IntentFilter(
                "com.meltavex.mini.android.MINI_FEED_TO_TALK_ACTION"));

        Methods.registerAppReceiver(hostActivity, shortVideoDeleteReceiver, new IntentFilter(
                "com.meltavex.mini.android.DELETE_SHORT_VIDEO"));

        Methods.registerAppReceiver(hostActivity, commentCountReceiver, new IntentFilter(
                "CHANGE_FEED_COMMENT_COUNT"));
    }

    /**
     * Turns a short-video array into items and stamps each with the model's head, star, VIP and
     * red-host data. It skips items whose id is already in seenFeedIds. A null or empty array
     * gives an empty list, and with a null profileModel items are kept but not stamped. For
     * example, if page 2 repeats id 7 from page 1, that item is dropped.
     */
    List<NewsfeedItem> convertItems(JsonArray array) {
        List<NewsfeedItem> result = new ArrayList<>();
        if (array != null && array.size() > 0) {
            JsonObject[] objects = new JsonObject[array.size()];
            array.copyTo(objects);
            for (JsonObject object : objects) {
                NewsfeedItem item = NewsfeedFactory.parseVideoFeed(object);
                if (item != null && profileModel != null) {
                    item.setHeadUrl(profileModel.headUrl);
                    item.setStarUser(profileModel.isStar);
                    item.setVip_icon_url(vipIconUrl);
                    item.setVipHeadIconUrl(profileModel.vipIconUrl);
                    item.setRedHost(profileModel.isRedHost);
                }
                if (item != null && !seenFeedIds.contains(item.getId())) {
                    seenFeedIds.add(item.getId());
                    result.add(item);
                }
            }
        }
        return result;
    }

    private long getUserId() {
        return userId;
    }

    /**
     * Sends one request for mType at page mPageNo, 40 per page, answered by feedResponse, except
     * short video, which uses its own callback. A type matching no branch sends nothing.
     * Collection and share call the same service and differ only in the second argument, 1 or 0.
     */
    final void requestFeed() {
        if (mType.equals("profile_gossip")) {
            ServiceProvider.getGossipList(userId, mPageNo, 40, feedResponse, false);
            return;
        }
        if (mType.equals("profile_status")) {
            ServiceProvider.getStatusList(userId, mPageNo, 40, feedResponse, false, true);
            return;
        }
        if (mType.equals("profile_blog")) {
            ServiceProvider.getBlogs(userId, mPageNo, 40, feedResponse, false, true);
            return;
        }
        if (mType.equals("profile_collection")) {
            ServiceProvider.getShares(userId, 1, mPageNo, 40, feedResponse, false, true);
            return;
        }
        if (mType.equals("profile_share")) {
            ServiceProvider.getShares(userId, 0, mPageNo, 40, feedResponse, false, true);
            return;
        }
        if (mType.equals("profile_minifeed")) {
            ServiceProvider.fetchNewsfeed("102,103,104,107,110,501,502,601,701,709,1011,2003,2004,2005,2006,2008,2009,2012,2013,2015,2032,2035,2036,2038,8201,6002,4001,4002,4003,4004,4005,2055,2056,2057,2058,2060,2061,2062,2063,150,117,1411",
                    mPageNo, 40, userId, false, feedResponse, false, false, true, true, null, 0, true);
            return;
        }
        if (mType.equals("profile_photo")) {
            ServiceProvider.getFeedPhotos(userId, mPageNo, feedResponse, 40);
            return;
        }
        if (mType.equals("profile_shortvideo")) {
            requestShortVideos();
            return;
        }
        if (mType.equals("profile_livevideo")) {
            ServiceProvider.getStatusesPage(userId, mPageNo, 40, feedResponse);
        }
    }

    /**
     * Truncates the prefix to the available width minus five times the text size, then appends a
     * fixed joining character and the suffix. For example, at 810 px with 30 px text the prefix
     * gets 660 px, which leaves room for the suffix.
     */
    private static String ellipsizeWithSuffix(TextView view, String prefix,
                                              String suffix, int availablePxWidth) {
        TextPaint paint = view.getPaint();
        return TextUtils.ellipsize(prefix, paint, availablePxWidth - paint.getTextSize() * 5.0F,
                TextUtils.TruncateAt.END) + "\u7684" + suffix;
    }

    /**
     * Packs the arguments parseArgs expects and opens this fragment in a terminal activity. The
     * uid goes under both "uid" and "userId", and parseArgs reads "uid".
     */
    private static void show(Context context, String type, long uid, String name, int hasRight,
                             boolean isMassOrg, ProfileModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putString("type", type);
        bundle.putLong("uid", uid);
        bundle.putLong("userId", uid);
        bundle.putBoolean("is_mass_org", isMassOrg);
        bundle.putString("name", name);
        bundle.putInt("has_right", hasRight);
        TerminalIAcitvity.show(context, ProfileSubForOtherFragment.class, bundle);
    }

    private void setRefreshListener(ProfileRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Posted so it can be called from any thread. Both lists must exist when the runnable runs.
     */
    final void setFooterVisible(final boolean visible) {
        RenrenApplication.getApplicationHandler().post(new Runnable() {

            @Override
            public void run() {
                if (!visible) {
                    listView.setHideFooter();
                    profileListView.setHideFooter();
                } else {
                    listView.setShowFooter();
                    profileListView.setShowFooter();
                }
            }

        });
    }

    /**
     * Does nothing before the view has been created. Otherwise both adapters redraw from the data
     * they already hold.
     */
    void postListRefresh() {
        if (listView == null) {
            return;
        }
        RenrenApplication.getApplicationHandler().post(new Runnable() {

            @Override
            public void run() {
                feedAdapter.notifyDataSetChanged();
                profileAdapter.notifyDataSetChanged();
            }

        });
    }

    private int getCurrentScrollOffset() {
        return currentScrollOffset;
    }

    /**
     * Reads type, uid and model from the arguments. A uid of 0 or below falls back to the
     * logged-in user, so it becomes the user's own profile. The model may come back null, which
     * convertFeedItems later replaces with an empty model.
     */
    private void parseArgs() {
        mType = args.getString("type");
        userId = args.getLong("uid");
        args.getString("name");
        if (userId <= 0L) {
            userId = Variables.user_id;
        }
        isOwnProfile = Variables.user_id == userId;
        profileModel = (ProfileModel) args.getSerializable("model");
        args.getInt("has_right", 1);
    }

    /**
     * True when the header's top edge sits at or below 84 dp plus the status-bar height. The
     * result is measured into locationInWindow.
     */
    private boolean isHeaderVisible() {
        headerView.getLocationInWindow(locationInWindow);
        return locationInWindow[1] >= Methods.dpToPx(84) + Variables.statusBarHeight;
    }

    /**
     * Flips the tab row and swaps the arrow icon. Showing it also shows the filter divider, while
     * hiding it leaves the divider as it is.
     */
    private void toggleTypeBar() {
        if (typeScrollView != null) {
            if (typeScrollView.getVisibility() == View.VISIBLE) {
                typeScrollView.setVisibility(View.GONE);
                expandArrow.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(2131232947), null);
                return;
            }
            typeScrollView.setVisibility(View.VISIBLE);
            filterDivider.setVisibility(View.VISIBLE);
            expandArrow.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(2131232949), null);
        }
    }

    /**
     * Needs listView and headerView, so it runs last in createContentView. It adds the header,
     * binds profileAdapter with its own scroll listener, creates emptyErrorView over listView, and
     * leaves listView visible with profileListView GONE.
     */
    private void initProfileListView() {
        profileListView = (ProfileListView) rootView.findViewById(2131300746);
        profileListView.setOnPullDownListener(this);
        profileListView.setItemsCanFocus(true);
        profileListView.setFadingEdgeLength(0);
        profileListView.setVerticalFadingEdgeEnabled(false);
        profileListView.setSelector(2131100333);
        profileListView.setDivider(null);
        profileListView.setRefreshable(true);
        profileListView.setFooterDividersEnabled(false);
        profileListView.setEndHeight(Methods.dpToPx(0));
        profileListView.setMaxHeight(Methods.dpToPx(100));
        profileListView.setHeadContentHeight(1);
        profileListView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
            }
        });
        profileListView.setShowPullRefreshAnimation(false);
        profileListView.addHeaderView(headerView);
        profileListView.setUpdateProgress(new ProfileSubForOtherFragment$4(this));
        // Uses the inner header view when the layout has one, and the whole header otherwise.
        View header = headerView.findViewById(2131297284);
        if (header != null) {
            profileListView.setProfileHeader(header);
        } else {
            profileListView.setProfileHeader(headerView);
        }
        profileAdapter = new NewsfeedAdapter(hostActivity, profileListView, this);
        profileListView.setAdapter(profileAdapter);
        ProfileListScrollListener listener = new ProfileListScrollListener(profileAdapter);
        profileListView.setOnScrollListener(listener);
        emptyErrorView = new EmptyErrorView(hostActivity, rootView, listView);
        listView.setVisibility(View.VISIBLE);
        profileListView.setVisibility(View.GONE);
    }

    /**
     * A ViewStub leaves the hierarchy once inflated, so a second call finds nothing and returns
     * early.
     */
    private void inflateTypeBar() {
        ViewStub stub = (ViewStub) rootView.findViewById(2131297890);
        if (stub == null) {
            return;
        }
        stub.inflate();
        initTypeBar();
    }

    /**
     * Wires the tab row from the inflated stub. The photo filter and the tab row start hidden, the
     * minifeed tab is styled as selected, and every tab goes through tabClickListener.
     */
    private void initTypeBar() {
        expandArrow = (TextView) rootView.findViewById(2131300587);
        headerLabel = (TextView) rootView.findViewById(2131300593);
        photoFilterLayout = (LinearLayout) rootView.findViewById(2131300620);
        photoFilterLayout.setVisibility(View.GONE);
        filterDivider = rootView.findViewById(R.id.filter_divider);
        typeBar = (LinearLayout) rootView.findViewById(R.id.type_bar);
        typeBar.setOnClickListener(this);
        expandArrow.setOnClickListener(this);
        typeScrollView = (HorizontalScrollView) typeBar
                .findViewById(R.id.type_scroll_view);
        typeScrollView.setVisibility(View.GONE);
        minifeedTab = (TextView) typeScrollView.findViewById(R.id.minifeed_tab);
        statusTab = (TextView) typeScrollView.findViewById(R.id.status_tab);
        blogTab = (TextView) typeScrollView.findViewById(R.id.blog_tab);
        photoTab = (TextView) typeScrollView.findViewById(R.id.photo_tab);
        shareTab = (TextView) typeScrollView.findViewById(R.id.share_tab);
        shortVideoTab = (TextView) typeScrollView.findViewById(R.id.shortvideo_tab);
        livevideoTab = (TextView) typeScrollView.findViewById(R.id.livevideo_tab);
        photoFilterLayout.findViewById(R.id.photo_filter_friends)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        photoFilterLayout.findViewById(R.id.photo_filter_albums)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        minifeedTab.setTextColor(getResources()
                .getColor(R.color.mini_skin_9));
        minifeedTab.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(
                        R.drawable.profile_view_type_selected_minifeed), null,
                null, null);
        selectedTab = minifeedTab;
        minifeedTab.setOnClickListener(tabClickListener);
        statusTab.setOnClickListener(tabClickListener);
        blogTab.setOnClickListener(tabClickListener);
        shareTab.setOnClickListener(tabClickListener);
        shortVideoTab.setOnClickListener(tabClickListener);
        livevideoTab.setOnClickListener(tabClickListener);
        photoTab.setOnClickListener(tabClickListener);
        // Called after the tab listeners are attached, so the maps they read are filled before the
        // user can tap a tab.
        initTabIcons();
    }

    private void initTabIcons() {
        if (tabsInitialized) {
            return;
        }
        tabsInitialized = true;
        tabTypeMap.put(R.id.minifeed_tab, "profile_minifeed");
        tabTypeMap.put(R.id.status_tab, "profile_status");
        tabTypeMap.put(R.id.blog_tab, "profile_blog");
        tabTypeMap.put(R.id.photo_tab, "profile_photo");
        tabTypeMap.put(R.id.share_tab, "profile_share");
        tabTypeMap.put(R.id.shortvideo_tab, "profile_shortvideo");
        tabTypeMap.put(R.id.livevideo_tab, "profile_livevideo");
        // set selected icons
        tabIconSelected.put(R.id.minifeed_tab, getResources().getDrawable(
                R.drawable.profile_view_type_selected_minifeed));
        tabIconSelected.put(R.id.status_tab, getResources().getDrawable(
                R.drawable.profile_view_type_selected_status));
        tabIconSelected.put(R.id.blog_tab, getResources().getDrawable(
                R.drawable.profile_view_type_selected_blog));
        tabIconSelected.put(R.id.photo_tab, getResources().getDrawable(
                R.drawable.profile_view_type_selected_photo));
        tabIconSelected.put(R.id.share_tab, getResources().getDrawable(
                R.drawable.profile_view_type_selected_share));
        tabIconSelected.put(R.id.shortvideo_tab, getResources().getDrawable(
                R.drawable.profile_view_type_selected_shortvideo));
        tabIconSelected.put(R.id.livevideo_tab, getResources().getDrawable(
                R.drawable.profile_view_type_selected_livevideo));
        // set unselected icons
        tabIconNormal.put(R.id.minifeed_tab, getResources().getDrawable(
                R.drawable.profile_view_type_icon_minifeed));
        tabIconNormal.put(R.id.status_tab, getResources().getDrawable(
                R.drawable.profile_view_type_icon_status));
        tabIconNormal.put(R.id.blog_tab, getResources().getDrawable(
                R.drawable.profile_view_type_icon_blog));
        tabIconNormal.put(R.id.photo_tab, getResources().getDrawable(
                R.drawable.profile_view_type_icon_photo));
        tabIconNormal.put(R.id.share_tab, getResources().getDrawable(
                R.drawable.profile_view_type_icon_share));
        tabIconNormal.put(R.id.shortvideo_tab, getResources().getDrawable(
                R.drawable.profile_view_type_icon_shortvideo));
        tabIconNormal.put(R.id.livevideo_tab, getResources().getDrawable(
                R.drawable.profile_view_type_icon_livevideo));
    }

    /**
     * Short videos use this dedicated callback. It reads "video_info_list", converts it with
     * convertItems and wraps each item as an event. It clears and pages exactly like feedResponse,
     * except that refreshListener is not notified.
     */
    private void requestShortVideos() {
        INetResponse shortVideoResponse = new INetResponse() {
            @Override
            public void response(final INetRequest request, final JsonValue value) {
                final JsonObject response = value instanceof JsonObject ? (JsonObject) value : null;
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        setFooterVisible(true);
                        if (isRefreshing.get()) {
                            isRefreshing.set(false);
                            listView.onRefreshComplete();
                            profileListView.finishRefreshLater();
                            feedEvents.clear();
                            seenFeedIds.clear();
                        }
                        if (mPageNo == 1) {
                            feedEvents.clear();
                            seenFeedIds.clear();
                        }
                        if (Methods.noError(response).first) {
                            List<NewsfeedItem> items = convertItems(response.getJsonArray("video_info_list"));
                            mPageNo++;
                            for (NewsfeedItem item : items) {
                                NewsfeedEvent event = NewsfeedEventWrapper.wrap(item, ProfileSubForOtherFragment.this);
                                if (event != null) {
                                    feedEvents.add(event);
                                }
                            }
                        }
                        updateEmptyState();
                    }
                });
            }

        };
        ServiceProvider.requestShortVideos(userId, shortVideoResponse, mPageNo, 40);
    }

    /**
     * Fetches profile data for userId. profileResponse then parses it and requests the feed, so
     * every path through here ends in requestFeed.
     */
    private void requestProfileData() {
        if (profileDataHelper == null) {
            profileDataHelper = ProfileDataHelper.getInstance();
        }
        ProfileDataHelper.requestProfile(userId, profileResponse, false);
    }

    /**
     * Called from onDestroy. Each receiver is unregistered through hostActivity. The last three
     * fields are set to null afterwards, so a repeated call skips them.
     */
    private void unregisterReceivers() {
        if (blogDeleteReceiver != null && hostActivity != null) {
            hostActivity.unregisterReceiver(blogDeleteReceiver);
        }
        if (gossipDeleteReceiver != null && hostActivity != null) {
            hostActivity.unregisterReceiver(gossipDeleteReceiver);
        }
        if (feedDeleteReceiver != null && hostActivity != null) {
            hostActivity.unregisterReceiver(feedDeleteReceiver);
        }
        if (shareDeleteReceiver != null && hostActivity != null) {
            hostActivity.unregisterReceiver(shareDeleteReceiver);
        }
        if (collectionDeleteReceiver != null && hostActivity != null) {
            hostActivity.unregisterReceiver(collectionDeleteReceiver);
        }
        if (statusDeleteReceiver != null && hostActivity != null) {
            hostActivity.unregisterReceiver(statusDeleteReceiver);
        }
        if (refreshFeedReceiver != null && hostActivity != null) {
            hostActivity.unregisterReceiver(refreshFeedReceiver);
        }
        if (feedUpdateReceiver != null) {
            hostActivity.unregisterReceiver(feedUpdateReceiver);
        }
        if (miniFeedToTalkReceiver != null && hostActivity != null) {
            hostActivity.unregisterReceiver(miniFeedToTalkReceiver);
        }
        if (shortVideoDeleteReceiver != null) {
            hostActivity.unregisterReceiver(shortVideoDeleteReceiver);
            shortVideoDeleteReceiver = null;
        }
        if (commentCountReceiver != null) {
            hostActivity.unregisterReceiver(commentCountReceiver);
            commentCountReceiver = null;
        }
        if (voiceCountReceiver != null) {
            hostActivity.unregisterReceiver(voiceCountReceiver);
            voiceCountReceiver = null;
        }
    }

    /**
     * Binds feedEvents into both adapters, then picks the empty-state message. An empty list while
     * offline shows the network message and hides the footers. An empty list on the user's own
     * profile shows the own-profile message, and any other empty list shows the other-user
     * message. A non-empty list hides the error view. Before feedAdapter exists it only hides the
     * footer and the error view.
     */
    private void updateEmptyState() {
        if (feedAdapter != null) {
            feedAdapter.setData(feedEvents);
            profileAdapter.setData(feedEvents);
            if (feedEvents.size() == 0 && !Methods.isNetworkAvailable()) {
                listView.setHideFooter();
                profileListView.setHideFooter();
                setFooterVisible(false);
                emptyErrorView.show(2131231242, 2131755550);
                return;
            }
            if (feedEvents.size() == 0 && isOwnProfile) {
                emptyErrorView.show(2131231230, 2131756476);
                setFooterVisible(false);
                return;
            }
            if (feedEvents.size() == 0) {
                emptyErrorView.show(2131231230, 2131756475);
                setFooterVisible(false);
                return;
            }
            emptyErrorView.hide();
            return;
        }
        setFooterVisible(false);
        emptyErrorView.hide();
    }

    /**
     * The filter row appears only when the label equals the photo tab's fixed label string.
     */
    void updatePhotoFilterVisibility(String label) {
        if (label.equals("\u7167\u7247") && !TextUtils.isEmpty(label)) {
            photoFilterLayout.setVisibility(View.VISIBLE);
        } else {
            photoFilterLayout.setVisibility(View.GONE);
        }
    }

    // Maps a feed type to the key of its list in the server response.
    static String getTypeApiName(String type) {
        if (type.equals("profile_status")) {
            return "status_list";
        }
        if (type.equals("profile_blog")) {
            return "blog_list";
        }
        if (type.equals("profile_share")) {
            return "item_list";
        }
        if (type.equals("profile_collection")) {
            return "item_list";
        }
        if (type.equals("profile_gossip")) {
            return "gossip_list";
        }
        if (type.equals("profile_minifeed")) {
            return "feed_list";
        }
        if (type.equals("profile_photo")) {
            return "feed_list";
        }
        if (type.equals("profile_shortvideo")) {
            return "feed_list";
        }
        if (type.equals("profile_livevideo")) {
            return "live_room_info_list";
        }
        return "";
    }

    private void setFragment(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    /**
     * Registered with the image controller in onStop. It redraws both lists only while
     * isForeground is true.
     */
    @Override
    public final void onModeAutoChange() {
        if (isForeground) {
            RenrenApplication.getApplicationHandler().post(new Runnable() {

                @Override
                public void run() {
                    feedAdapter.notifyDataSetChanged();
                    profileAdapter.notifyDataSetChanged();
                }

            });
        }
    }

    /**
     * Title-bar left button with a fixed label at 15 sp. Its click handler is a separate listener
     * class given this fragment.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup parent) {
        TextView textView = TitleBarUtils.createSelectorTextView(
                hostActivity, "\u76f8\u518c");
        textView.setTextColor(getBaseActivity().getResources().getColor(R.color.mini_skin_2));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        textView.setOnClickListener(new ProfileSubForOtherFragment$13(this));
        return textView;
    }

    /**
     * Order matters here. listView, then headerView and the tab bar, then feedAdapter with its
     * scroll forwarding, and initProfileListView last, because it reads listView and headerView.
     */
    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(2131428652, container, false);
        listView = (NewsFeedScrollOverListView) rootView.findViewById(2131299355);
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        listView.setFocusable(false);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setDividerHeight(0);
        listView.setFooterDividersEnabled(false);
        // Inflated without a parent, because it is attached later as a list header. It stays GONE.
        headerView = inflater.inflate(2131428249, null);
        headerView.setVisibility(View.GONE);
        inflateTypeBar();
        listView.setRefreshable(true);
        feedAdapter = new NewsfeedAdapter(hostActivity, listView, this);
        scrollListener = new NewsfeedListViewScrollListener(feedAdapter);
        // Forwards both scroll callbacks to scrollListener, which works on feedAdapter.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        listView.setScrollingCacheEnabled(false);
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
            }
        });
        // The list shows the animation wrapper, while updateEmptyState still calls setData on
        // feedAdapter itself.
        animationAdapter = new SwingBottomInAnimationAdapter(feedAdapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);
        initProgressBar(rootView);
        initProfileListView();
        return rootView;
    }

    /**
     * Tags are attached to the matching item in feedEvents right away. Only the adapter redraw is
     * posted.
     */
    @Override
    public final void onTagsAdded(long itemId, CommentTag... tags) {
        PhotoTagUpdater.attachTagsToItem(feedEvents, itemId, tags);
        RenrenApplication.getApplicationHandler().post(new Runnable() {

            @Override
            public void run() {
                feedAdapter.notifyDataSetChanged();
                profileAdapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // Starting the entry animation is what begins the first load. It sets the refresh flag,
        // clears any pending load-more on the list, and asks for profile data, whose response then
        // requests the feed.
        isRefreshing.set(true);
        listView.prepareRefresh();
        requestProfileData();
    }

    /**
     * Returns -1 when no model is loaded, otherwise the model's hash.
     */
    public final int getModelHashCode() {
        if (profileModel == null) {
            return -1;
        }
        return profileModel.hashCode();
    }

    /**
     * Shows the tab bar when the title bar hides and hides it when the title bar returns. The
     * visibility checks avoid redundant setVisibility calls.
     */
    @Override
    public final void onTitleBarStateChanged(boolean hidden) {
        if (hidden) {
            if (typeBar != null && typeBar.getVisibility() == View.GONE) {
                typeBar.setVisibility(View.VISIBLE);
                return;
            }
        } else if (typeBar != null && typeBar.getVisibility() == View.VISIBLE) {
            typeBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds wrapped events from a server array according to mType. Each branch parses with its
     * own factory method and sets ownership and relation fields from profileModel. Items with type
     * 0 are then dropped, like data and VIP fields are filled in, and events already in
     * seenFeedIds are skipped. A null or empty array gives an empty list.
     */
    protected final ArrayList<NewsfeedEvent> convertFeedItems(JsonArray array, String sourceUserId) {
        // Makes sure the branches below can read profileModel, even when the arguments had no
        // model and no profile response has arrived yet.
        if (profileModel == null) {
            profileModel = new ProfileModel();
        }
        ArrayList<NewsfeedEvent> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        int size = array.size();
        if (size == 0) {
            return list;
        }
        for (int i = 0; i < size; i++) {
            JsonObject object = (JsonObject) array.get(i);
            NewsfeedItem item = null;
            // Defaults to true and becomes false unless the response's red host flag is 6. It is
            // applied only when the item carries the VIP info object.
            boolean isRedHost = true;
            if ("profile_blog".equals(mType)) {
                item = NewsfeedFactory.parseBlog(object, userId);
                item.fromNewsfeed = false;
                item.fromProfileList = true;
                item.isOwner = isOwnProfile;
                item.relationType = profileModel.relationType;
                item.setActorId(profileModel.uid);
                item.setActorName(object.getString("user_name"));
                item.setRedHost(profileModel.isRedHost);
                // The actor name from the object is overwritten right away by the profile's
                // user_name, so the profile name is the one that sticks.
                item.setActorName(profileModel.user_name);
                item.ownerId = profileModel.uid;
                if (!TextUtils.isEmpty(sourceUserId)) {
                    item.setFromUserId(sourceUserId);
                }
            } else if ("profile_gossip".equals(mType)) {
                item = NewsfeedFactory.parseGossip(object);
                item.fromNewsfeed = false;
                item.fromProfileList = true;
                item.isOwner = isOwnProfile;
                item.relationType = profileModel.relationType;
                item.setRedHost(profileModel.isRedHost);
                item.ownerId = (int) profileModel.uid;
                item.ownerType = profileModel.type;
            } else if ("profile_share".equals(mType)) {
                item = NewsfeedFactory.parseShare(object, 1, profileModel.uid);
                item.fromNewsfeed = false;
                item.fromProfileList = true;
                item.isOwner = isOwnProfile;
                item.relationType = profileModel.relationType;
                item.setRedHost(profileModel.isRedHost);
                item.shareType = 1;
                item.setActorId(profileModel.uid);
                item.setActorName(profileModel.user_name);
                item.ownerId = (int) profileModel.uid;
            } else if ("profile_collection".equals(mType)) {
                item = NewsfeedFactory.parseShare(object, 2, profileModel.uid);
                item.fromNewsfeed = false;
                item.fromProfileList = true;
                item.isOwner = isOwnProfile;
                item.relationType = profileModel.relationType;
                item.setRedHost(profileModel.isRedHost);
                item.shareType = 2;
                item.setActorId(profileModel.uid);
                item.setActorName(profileModel.user_name);
                item.ownerId = (int) profileModel.uid;
            } else if ("profile_status".equals(mType)) {
                item = NewsfeedFactory.parseStatus(object);
                item.setType(9002);
                item.ownerType = profileModel.type;
                item.fromNewsfeed = false;
                item.fromProfileList = true;
                item.isOwner = isOwnProfile;
                item.relationType = profileModel.relationType;
                item.setRedHost(profileModel.isRedHost);
                item.setActorId(profileModel.uid);
                item.ownerId = (int) profileModel.uid;
            } else if (mType.equals("profile_minifeed") || mType.equals("profile_photo")) {
                item = NewsfeedFactory.parseFeed(object);
                item.fromNewsfeed = true;
                item.fromProfileList = false;
                item.isOwner = isOwnProfile;
                item.relationType = profileModel.relationType;
                item.setRedHost(profileModel.isRedHost);
                item.ownerId = profileModel.uid;
                item.setDisplayMode(1);
                vipIconUrl = item.getVipIconUrl();
            } else if ("profile_livevideo".equals(mType)) {
                item = NewsfeedFactory.parseLiveVideo(object);
                item.fromNewsfeed = false;
                item.fromProfileList = true;
                item.isOwner = isOwnProfile;
                item.relationType = profileModel.relationType;
                item.setRedHost(profileModel.isRedHost);
                item.setActorId(profileModel.uid);
                item.setActorName(object.getString("user_name"));
                item.setActorName(profileModel.user_name);
                item.ownerId = profileModel.uid;
                if (!TextUtils.isEmpty(sourceUserId)) {
                    item.setFromUserId(sourceUserId);
                }
            }
            item.setNickName(object.getString("nickName"));
            // Items of type 0 are not added to the list.
            if (item != null && item.getType() != 0) {
                LikeDataImpl likeData = item.getLikeData();
                // A like record with uid 0 takes the item's actor id.
                if (likeData != null && likeData.getUid() == 0L) {
                    likeData.setUid(item.getActorId());
                }
                item.setStarUser(profileModel.isStar);
                item.setHeadUrl(profileModel.headUrl);
                item.setVip_icon_url(vipIconUrl);
                item.setVipHeadIconUrl(profileModel.vipIconUrl);
                // Per-item VIP info, when present, overrides the profile-level values. The star
                // flag is set only when star_icon_flag equals 1.
                if (object.containsKey("userRedAndVipInfoResponse")) {
                    JsonObject vipInfo = object.getJsonObject("userRedAndVipInfoResponse");
                    new StringBuilder("object = ").append(vipInfo.toJsonString());
                    item.setStarUser(vipInfo.getNum("star_icon_flag", 0L) == 1L);
                    if (vipInfo.getNum("red_host_flag", 0L) != 6L) {
                        isRedHost = false;
                    }
                    item.setRedHost(isRedHost);
                    item.setVipHeadIconUrl(vipInfo.getString("vip_head_icon_url"));
                    item.setVip_icon_url(vipInfo.getString("vip_icon_url_new"));
                }
                NewsfeedEventWrapper.getInstance();
                NewsfeedEvent event = NewsfeedEventWrapper.wrap(item, this);
                // Dedupes by event id against everything already loaded since the last clear.
                if (event != null && !seenFeedIds.contains(event.getId())) {
                    seenFeedIds.add(event.getId());
                    list.add(event);
                }
            }
        }
        return list;
    }

    @Override
    public final void onTagRemoved(long tagId) {
        PhotoTagUpdater.removeTagFromItem(feedEvents, tagId);
        RenrenApplication.getApplicationHandler().post(new Runnable() {

            @Override
            public void run() {
                feedAdapter.notifyDataSetChanged();
                profileAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Builds the title. The width is the screen width minus 90 dp, so a 1080 px screen at density
     * 3 gives 810 px. The prefix is a fixed token for the user's own profile, or else one chosen
     * by the model's gender 0 or not, with "TA" when there is no model. The suffix is chosen by
     * mType, and photo, short video and live video get no suffix.
     */
    @Override
    public final View createRightView(Context context, ViewGroup parent) {
        titleView = (TextView) super.createRightView(context, parent);
        int titleMaxWidth = getResources().getDisplayMetrics().widthPixels
                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, getResources()
                .getDisplayMetrics());
        String usedToken;
        if (isOwnProfile) {
            usedToken = "\u6211";
        } else if (args != null) {
            ProfileModel model = (ProfileModel) args.getSerializable("model");
            if (model != null) {
                usedToken = model.gender == 0 ? "\u5979" : "\u4ed6";
            } else {
                usedToken = "TA";
            }
        } else {
            usedToken = "TA";
        }
        String suffix = "";
        if (mType.equals("profile_status")) {
            suffix = "\u72b6\u6001";
        } else if (mType.equals("profile_blog")) {
            suffix = "\u65e5\u5fd7";
        } else if (mType.equals("profile_collection")) {
            suffix = "\u6536\u85cf";
        } else if (mType.equals("profile_share")) {
            suffix = "\u5206\u4eab";
        } else if (mType.endsWith("profile_gossip")) {
            suffix = "\u7559\u8a00";
        } else if (mType.endsWith("profile_minifeed")) {
            suffix = "\u52a8\u6001";
        }
        // Saved so tabClickListener can rebuild the title with the same prefix and width.
        titleWidth = titleMaxWidth;
        mName = usedToken;
        titleView.setText(ellipsizeWithSuffix(titleView, usedToken, suffix, titleMaxWidth));
        return titleView;
    }

    /**
     * Writes the type and the current model into the arguments before the equality check, so even
     * reselecting the current type updates the arguments. A different type replaces this fragment
     * with the class that handles it, reusing the same bundle.
     */
    @Override
    public final void onFeedTypeSelected(String type) {
        Bundle bundle = this.args;
        this.args.putString("type", type);
        this.args.putSerializable("model", profileModel);
        if (type.equals(mType)) {
            return;
        }
        getBaseActivity().popFragment();
        Class<?> fragmentClass = "profile_shortvideo".equals(type) ? ShortVideoFragment.class
                : "profile_pages".equals(type) ? PageContentFragment.class : ProfileSubForOtherFragment.class;
        getBaseActivity().pushFragment(fragmentClass, bundle, null);
    }

    /**
     * One pair of views opens PageContentFragment in fans mode with fansCount, and another pair
     * opens it with followCount and a "from" of 1. Each logs an operation first. The arrow, the
     * type bar and one more view toggle the tab row.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131300577:
            case 2131300578: {
                OpLog.create("Db").setPosition("Db").submit();
                Bundle bundle = new Bundle();
                bundle.putLong("userId", profileModel.uid);
                bundle.putBoolean("isformFans", true);
                bundle.putInt("mFansCount", profileModel.fansCount);
                hostActivity.pushFragment(PageContentFragment.class, bundle, null);
                return;
            }
            case 2131300580:
            case 2131300581: {
                OpLog.create("Db").setPosition("Cb").submit();
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                bundle.putLong("userId", profileModel.uid);
                bundle.putInt("mFansCount", profileModel.followCount);
                bundle.putBoolean("isFromProfileFlow", true);
                hostActivity.pushFragment(PageContentFragment.class, bundle, null);
                return;
            }
            case 2131300586:
            case 2131300587:
            case 2131300881:
                toggleTypeBar();
                return;
            default:
                return;
        }
    }

    /**
     * Sets the soft input mode before super.onCreate. hostActivity must be set before parseArgs
     * and registerReceivers, which use it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getBaseActivity().getWindow().setSoftInputMode(3);
        super.onCreate(savedInstanceState);
        hostActivity = getBaseActivity();
        profileDataHelper = ProfileDataHelper.getInstance();
        parseArgs();
        feedTypeMenu = new ProfileTypeMenu(hostActivity, userId);
        feedTypeMenu.setItemClickListener(this);
        registerReceivers();
    }

    /**
     * Receivers are unregistered before the base teardown while hostActivity is still usable.
     */
    @Override
    public final void onDestroy() {
        unregisterReceivers();
        super.onDestroy();
    }

    /**
     * Stops playback and tears down the player whenever the page leaves the foreground.
     */
    @Override
    public final void onPause() {
        VideoPlayerController.getInstance().stop();
        VideoKSYPlayer.getInstance(hostActivity).destroyPlayer();
        super.onPause();
    }

    /**
     * On the user's own profile only the feed is refetched. Otherwise the listener is told first,
     * and the profile is refetched so its response can request the feed. In both cases page 1 and
     * the refresh flag make the response replace the list.
     */
    @Override
    public final void onRefresh() {
        isRefreshing.set(true);
        mPageNo = 1;
        if (isOwnProfile) {
            requestFeed();
            return;
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(true);
        }
        requestProfileData();
    }

    @Override
    public final void onStart() {
        super.onStart();
        isForeground = true;
        ImageController.getInstance();
        ImageController.refreshAutoMode();
        SettingManager.getInstance().getImageMode();
    }

    /**
     * Registers this fragment for image-mode changes, saves the controller's auto mode to
     * settings, closes the type menu and stops video playback.
     */
    @Override
    public final void onStop() {
        super.onStop();
        Methods.stopSoundIfNotFinished();
        isForeground = false;
        ImageController.getInstance().setModeAutoChangeListener(this);
        SettingManager.getInstance().setImageModeAuto(
                ImageController.getInstance().getImageModeAuto());
        if (feedTypeMenu != null) {
            feedTypeMenu.dismissMenu();
        }
        VideoPlayerController.getInstance().stop();
        VideoKSYPlayer.getInstance(hostActivity).destroyPlayer();
    }

    /**
     * Called by name through the class's BackTop annotation. It scrolls listView to its first row
     * and does nothing before the view exists.
     */
    @ProguardKeep
    public void returnTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Clears the refresh flag so the response appends page mPageNo instead of replacing the list.
     */
    @Override
    public final void onLoadMore() {
        isRefreshing.set(false);
        requestFeed();
    }
}
