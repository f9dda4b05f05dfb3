/*
 * Shows one profile's posts of a single kind (feed, status, blog, share, collection, gossip,
 * photo, short video or live video) in one of two lists, and lets the user switch kinds through
 * tab bars or a type menu. It is set up either by startProfile, whose Bundle readArguments reads
 * in onCreate, or by the three-argument constructor, which sets the fields itself. A load either
 * asks for the profile bundle first, whose reply then calls loadFeedPage, or calls loadFeedPage
 * directly. Each reply is parsed on the main handler into feedEvents, deduplicated through
 * seenFeedIds, and pushed to both adapters by updateEmptyState. mPageNo drives paging, and
 * broadcast receivers registered in onCreate and removed in onDestroy drop deleted items or start
 * a refresh.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.photo.tag.PhotoTagUpdater$onTagUpdateListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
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
import com.meltavex.mini.android.live.car.listener.OnGetCarListSimpleListener;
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
import com.meltavex.mini.android.relation.RelationStatus;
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
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 个人主页Fragment
 */
@BackTop(method = "returnTop")
public class ProfileSubFragment extends MiniPublishFragment implements View.OnClickListener,
        ImageController$ModeAutoChangeListener, PhotoTagUpdater$onTagUpdateListener,
        ProfileListScrollListener$OperateTitleBarListener, ProfileListView$OnPullDownListener,
        ProfileTypeMenu$OnFeedItemClickListener, ScrollOverListView$OnPullDownListener {

    /**
     * Assigned in onCreate before registerReceivers runs, because every receiver is registered on
     * it; it stays null until onCreate.
     */
    protected BaseActivity activity;
    /**
     * The main feed list, created in createContentView; postRefreshDone and refreshTitle check it
     * for null because replies can arrive before the view exists.
     */
    protected NewsFeedScrollOverListView listView;
    /**
     * Created in onCreate with the final userId; the title bar icon and both photo tab bars open
     * it with showBelow, and onStop dismisses it.
     */
    ProfileTypeMenu profileTypeMenu;
    /**
     * Read by both photo bar visibility checks: on a profile that is not public, a value of
     * DOUBLE_WATCH is what still lets the photo bar show.
     */
    RelationStatus relationStatus;
    private boolean listReady;
    /**
     * Created in initListView and bound to whichever of the two lists is made visible there, so
     * the empty message appears over the list the user sees.
     */
    EmptyErrorView emptyErrorView;

    /* 个人档数据 */
    protected ProfileDataHelper profileDataHelper;

    protected TextView headerTitleView;
    private FrameLayout rootView;
    /**
     * The header's horizontal tab strip; toggleFilterPanel opens and closes it only when the
     * profile is not the current user's.
     */
    HorizontalScrollView tabScrollView;
    private TextView headerTabFeed;
    private TextView headerTabStatus;
    private TextView headerTabPhoto;
    private TextView headerTabBlog;
    private TextView headerTabShare;
    private TextView headerTabShortVideo;
    private TextView headerTabLive;
    /**
     * Starts as the header feed tab in initHeaderTabs; tabClickListener ignores a click on this
     * view so reselecting the current tab does nothing.
     */
    TextView selectedHeaderTab;
    TextView headerArrow;
    private View headerDivider;

    private View filterDivider;
    LinearLayout headerFooterBar;
    /**
     * The filter bar's tab strip, hidden in initFilterViews and shown or hidden by
     * toggleFilterPanel.
     */
    HorizontalScrollView filterScrollView;
    private TextView filterTabFeed;
    private TextView filterTabStatus;
    private TextView filterTabPhoto;
    private TextView filterTabBlog;
    private TextView filterTabShare;
    private TextView filterTabShortVideo;
    private TextView filterTabLive;
    /**
     * Starts as the filter feed tab in initFilterViews; a click on it is ignored by
     * tabClickListener.
     */
    TextView selectedFilterTab;
    TextView filterArrow;
    protected TextView filterTitleView;
    LinearLayout filterBar;

    /**
     * Created in createContentView; the main list's own scroll listener forwards every event to
     * it, and getScrollOffset treats a non-null value as proof that the list exists.
     */
    protected NewsfeedListViewScrollListener scrollListener;
    View headerView;
    /**
     * The photo bar inside the list header; its visibility is set only through
     * updateHeaderPhotoVisibility.
     */
    LinearLayout photoTabBar;
    View headerStub;
    /**
     * The photo bar inflated from a filter stub in initPhotoTabs; hidden at first and shown or
     * hidden by updatePhotoTabVisibility.
     */
    LinearLayout photoTabBarMain;
    /**
     * The second list, used instead of listView for profiles that are not mass orgs, not the
     * user's own, not a collection and not an owner page (see initListView).
     */
    ProfileListView profileListView;
    ProfileRefreshListener refreshListener;
    ImageView titleBarView;
    ProfileViewStubUtils viewStubUtils;
    /**
     * Adapter of profileListView; updateEmptyState gives it the same feedEvents list as
     * newsfeedAdapter.
     */
    NewsfeedAdapter profileAdapter;
    /**
     * Copied from the last minifeed or photo item parsed and then stamped onto later items in both
     * parseNewsfeedEvents and parseFeedItems.
     */
    String vipIconUrl;

    private BroadcastReceiver deleteBlogReceiver;
    private BroadcastReceiver deleteGossipReceiver;
    private BroadcastReceiver deleteFeedReceiver;
    private BroadcastReceiver deleteShareReceiver;
    private BroadcastReceiver deleteCollectionReceiver;
    private BroadcastReceiver deleteStatusReceiver;
    private BroadcastReceiver updateFeedReceiver;
    private BroadcastReceiver updateFeedActionReceiver;

    protected boolean isMassOrg;
    ProfileHeaderLayout headerLayout;
    /**
     * Adapter of listView; updateEmptyState and the tag callbacks use its null state to tell
     * whether the views exist yet.
     */
    protected NewsfeedAdapter newsfeedAdapter;
    ProfileFragment profileFragment;
    boolean dataLoaded;
    /**
     * True between onStart and onStop; onModeAutoChange does nothing while it is false.
     */
    private boolean isForeground;
    private String mName;

    /**
     * Wraps newsfeedAdapter and is the adapter actually set on listView, so data changes still go
     * through newsfeedAdapter.
     */
    private SwingBottomInAnimationAdapter swingAdapter = null;

    // 动态 //
    protected String mType = "profile_minifeed";

    /**
     * Stays 0 until set by the constructor or readArguments; readArguments replaces any value of 0
     * or below with the current user's id.
     */
    protected long userId = 0L;

    protected boolean isMyCollection = false;
    /**
     * Computed with Methods.isSpecialUserId from userId; it picks listView in initListView and
     * makes onAnimationStart skip the profile bundle.
     */
    boolean isOwnerPage = false;
    /**
     * Set by setHeaderHidden; when true, both photo bar checks keep their bar hidden.
     */
    boolean isHeaderHidden = false;
    /**
     * 动态数据
     */
    ArrayList<NewsfeedEvent> feedEvents = new ArrayList<NewsfeedEvent>();
    /**
     * Next page to request, starting at 1. A successful reply on page 1 clears feedEvents and
     * seenFeedIds before adding, and every successful reply then adds one. Example: refresh sets
     * it to 1, the reply fills page 1 and sets it to 2, and onLoadMore then asks for page 2.
     */
    int mPageNo = 1;
    ProfileModel profileModel = new ProfileModel();
    AtomicBoolean refreshing = new AtomicBoolean(false);
    int pageSize = 3;

    int hasRight = 1;
    // 过滤重复的动态id
    public Set<Long> seenFeedIds = new HashSet<Long>();

    int ownerType = 1;
    // tab -> feed type
    HashMap<Integer, String> typeNameMap = new HashMap<Integer, String>();
    /**
     * Filled once by initTabIcons with the selected-state icon for each tab id.
     */
    HashMap<Integer, Drawable> selectedIconMap = new HashMap<Integer, Drawable>();
    HashMap<Integer, Drawable> normalIconMap = new HashMap<Integer, Drawable>();

    boolean isLoaded = false;
    int pageIndex = -1;
    /** The last AbsListView scroll state the list reported. */
    int scrollState;

    /**
     * True for the no-argument constructor, which reads everything from the Bundle; the
     * three-argument constructor clears it. It also picks the stub in initPhotoTabs, the header
     * set-up in createContentView, and whether returnTop scrolls.
     */
    private boolean isSelfProfileMode = true;
    /**
     * Guards initTabIcons, which both initHeaderTabs and initFilterViews call, so the maps are
     * filled only once.
     */
    private boolean tabsInitialized = false;

    /**
     * Shared by the header and filter tab bars. Both bars use the same tab ids (R.id.tab_feed and
     * so on), so one id-to-type map serves both.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click on the tab that is already selected on either bar causes no reload.
            if (view == selectedHeaderTab || view == selectedFilterTab) {
                return;
            }
            // The map is empty until initTabIcons runs, and any view whose id is not a tab id
            // yields null and is ignored.
            String type = typeNameMap.get(view.getId());
            if (type == null) {
                return;
            }
            onFeedTypeSelected(type);
        }
    };

    /**
     * Reused by isHeaderAboveTop so getLocationInWindow gets a fresh array only once.
     */
    private int[] locationBuffer = new int[2];

    /**
     * Reply handler for every feed request made by loadFeedPage except short videos.
     */
    private INetResponse netResponse = new INetResponse() {
        @Override
        public void response(INetRequest request, JsonValue response) {
            // A reply that is not a JSON object ends the refresh as failed and leaves feedEvents
            // untouched.
            if (!(response instanceof JsonObject)) {
                postRefreshDone(false);
                return;
            }
            final JsonObject responseObject = (JsonObject) response;
            // The list update and the page counter advance run on the main handler, together
            // with the view update.
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Page 1 means a fresh load or refresh, so earlier items and their ids are
                    // dropped; without clearing seenFeedIds, reloaded items would be filtered out
                    // as duplicates.
                    if (mPageNo == 1) {
                        feedEvents.clear();
                        seenFeedIds.clear();
                    }
                    // The JSON key comes from getTypeListName, so the reply is read under the list
                    // name that matches the current type.
                    feedEvents.addAll(parseNewsfeedEvents(
                            responseObject.getJsonArray(getTypeListName(mType)), mType));
                    // Advanced only after a successful parse, so a failed reply leaves the next
                    // load on the same page.
                    mPageNo++;
                    updateEmptyState();
                    postRefreshDone(true);
                }
            });
        }
    };

    public boolean needRefresh = false;

    /**
     * Stores the car URL list in profileModel on success and clears it to null on failure.
     */
    OnGetCarListSimpleListener carListListener = new OnGetCarListSimpleListener() {
        @Override
        public final void onFailure() {
            profileModel.carUrls = null;
        }

        @Override
        public final void onCarUrlList(final List<String> list) {
            // Kept in the model, as oct.ProfileInfoFragment does.
            profileModel.carUrls = list;
        }
    };

    /** 刷新个人档数据 */
    private INetResponse profileNetResponse = new INetResponse() {
        @Override
        public void response(INetRequest request, JsonValue result) {
            // Same handling as netResponse: a non-object reply ends the refresh as failed.
            if (!(result instanceof JsonObject)) {
                postRefreshDone(false);
                return;
            }
            final JsonObject resultObject = (JsonObject) result;
            // Parses the feed list for the current type on the main handler, with the same page-1
            // clearing and page advance as netResponse.
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mPageNo == 1) {
                        feedEvents.clear();
                        seenFeedIds.clear();
                    }
                    feedEvents.addAll(parseNewsfeedEvents(
                            resultObject.getJsonArray(getTypeListName(mType)), mType));
                    mPageNo++;
                    updateEmptyState();
                    postRefreshDone(true);
                }
            });
        }
    };

    /**
     * 获取个人档数据的response
     */
    private INetResponse profileDataResponse = new INetResponse() {
        @Override
        public void response(INetRequest request, JsonValue jsonValue) {
            // A non-object profile reply ends the refresh as failed and no feed page is requested.
            if (!(jsonValue instanceof JsonObject)) {
                postRefreshDone(false);
                return;
            }
            // The photo bar check runs first, then the feed request, so the feed load is chained
            // to a successful profile reply.
            refreshTitle();
            // As on another user's posts page, the profile's reply is what asks for the posts.
            loadFeedPage();
        }
    };

    /**
     * This and the three receivers below start as null and are created in registerReceivers;
     * unregisterReceivers sets them back to null after removing them.
     */
    private BroadcastReceiver voiceCountReceiver = null;
    private BroadcastReceiver refreshFeedReceiver = null;
    private BroadcastReceiver miniFeedToTalkReceiver = null;
    private BroadcastReceiver deleteShortVideoReceiver = null;
    /**
     * 监听评论数量的变化
     */
    private BroadcastReceiver commentCountReceiver = null;

    /**
     * True when the shown profile belongs to the signed-in user (Variables.user_id); it picks the
     * empty message, the title text and which tab panels toggle.
     */
    boolean isSelf;

    /**
     * Used when the fragment is started from a Bundle, as startProfile does; the fields are then
     * filled by readArguments in onCreate.
     */
    public ProfileSubFragment() {
    }

    /**
     * Builds the fragment without a Bundle: clearing isSelfProfileMode makes readArguments return
     * at once, so the uid and type given here are kept.
     */
    public ProfileSubFragment(long uid, boolean isForFeedActivity, String type) {
        isSelfProfileMode = false;
        userId = uid;
        mType = type;
        isSelf = Variables.user_id == userId;
        isOwnerPage = Methods.isSpecialUserId(userId);
        // Pages built through this constructor show no title bar of their own.
        setTitleBarShown(false);
    }

    /**
     * Creates every receiver and registers it on activity, so it must run after activity is set
     * (see onCreate). Each delete receiver removes matching items and then calls updateEmptyState,
     * which pushes the shorter list to both adapters.
     */
    private void registerReceivers() {
        // mPageNo is reset here and again inside onRefresh; either way the reply to the new
        // request clears the old items.
        refreshFeedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPageNo = 1;
                onRefresh();
            }
        };
        deleteShortVideoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent with no "id" extra yields 0, so only items whose id is 0 would be
                // removed.
                long id = intent.getLongExtra("id", 0L);
                // Walking from the end keeps the indexes of items not yet visited valid when one
                // is removed; all matches are removed, not just the first.
                for (int i = feedEvents.size() - 1; i >= 0; i--) {
                    NewsfeedEvent event = feedEvents.get(i);
                    if (event.getId() == id) {
                        // The id leaves seenFeedIds as well, so the same item can be added again
                        // if a later page returns it.
                        seenFeedIds.remove(event.getId());
                        feedEvents.remove(i);
                    }
                }
                updateEmptyState();
            }
        };
        // Only repaints the lists from feedEvents; no request is made.
        updateFeedActionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateEmptyState();
            }
        };
        deleteBlogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra("id", 0L);
                for (int i = feedEvents.size() - 1; i >= 0; i--) {
                    NewsfeedEvent event = feedEvents.get(i);
                    if (event.getId() == id) {
                        seenFeedIds.remove(event.getId());
                        feedEvents.remove(i);
                    }
                }
                updateEmptyState();
            }
        };
        deleteGossipReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra("id", 0L);
                for (int i = feedEvents.size() - 1; i >= 0; i--) {
                    NewsfeedEvent event = feedEvents.get(i);
                    if (event.getId() == id) {
                        seenFeedIds.remove(event.getId());
                        feedEvents.remove(i);
                    }
                }
                updateEmptyState();
            }
        };
        deleteFeedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra("id", 0L);
                for (int i = feedEvents.size() - 1; i >= 0; i--) {
                    NewsfeedEvent event = feedEvents.get(i);
                    if (event.getId() == id) {
                        seenFeedIds.remove(event.getId());
                        feedEvents.remove(i);
                    }
                }
                updateEmptyState();
            }
        };
        deleteShareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra("id", 0L);
                for (int i = feedEvents.size() - 1; i >= 0; i--) {
                    NewsfeedEvent event = feedEvents.get(i);
                    if (event.getId() == id) {
                        seenFeedIds.remove(event.getId());
                        feedEvents.remove(i);
                    }
                }
                updateEmptyState();
            }
        };
        deleteCollectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra("id", 0L);
                for (int i = feedEvents.size() - 1; i >= 0; i--) {
                    NewsfeedEvent event = feedEvents.get(i);
                    if (event.getId() == id) {
                        seenFeedIds.remove(event.getId());
                        feedEvents.remove(i);
                    }
                }
                updateEmptyState();
            }
        };
        deleteStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra("id", 0L);
                for (int i = feedEvents.size() - 1; i >= 0; i--) {
                    NewsfeedEvent event = feedEvents.get(i);
                    if (event.getId() == id) {
                        seenFeedIds.remove(event.getId());
                        feedEvents.remove(i);
                    }
                }
                updateEmptyState();
            }
        };
        // Handled like a refresh: the feed restarts from page 1.
        miniFeedToTalkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPageNo = 1;
                onRefresh();
            }
        };
        // Comment count changes only repaint the lists from feedEvents.
        commentCountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateEmptyState();
            }
        };
        voiceCountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateEmptyState();
            }
        };

        // Some actions are registered directly on the activity and some through
        // Methods.registerAppReceiver; unregisterReceivers removes each one through
        // activity.unregisterReceiver.
        activity.registerReceiver(deleteBlogReceiver, new IntentFilter(
                "com.meltavex.mini.android.DELETE_PROFILE_BLOG"));
        activity.registerReceiver(deleteGossipReceiver, new IntentFilter(
                "com.meltavex.mini.android.DELETE_PROFILE_GOSSIP"));
        Methods.registerAppReceiver(activity, deleteFeedReceiver, new IntentFilter(
                "com.meltavex.mini.android.DELETE_FEED_ACTION"));
        activity.registerReceiver(deleteShareReceiver, new IntentFilter(
                "com.meltavex.mini.android.DELETE_PROFILE_SHARE"));
        activity.registerReceiver(deleteCollectionReceiver, new IntentFilter(
                "com.meltavex.mini.android.DELETE_PROFILE_COLLECTION"));
        activity.registerReceiver(deleteStatusReceiver, new IntentFilter(
                "com.meltavex.mini.android.DELETE_PROFILE_STATUS"));
        Methods.registerAppReceiver(activity, updateFeedReceiver, new IntentFilter(
                "com.meltavex.mini.android.UPDATE_FEED_ACTION"));
        // This action and CHANGE_FEED_COMMENT_COUNT below have no package prefix, so senders must
        // use these exact strings.
        Methods.registerAppReceiver(activity, voiceCountReceiver, new IntentFilter(
                "UPDATE_FEED_VOICE_COUNT_ACTION"));
        Methods.registerAppReceiver(activity, refreshFeedReceiver, new IntentFilter(
                "com.meltavex.mini.android.REFRESH_FEED_ACTION"));
        Methods.registerAppReceiver(activity, updateFeedActionReceiver, new IntentFilter(
                "com.meltavex.mini.android.UPDATE_FEED_ACTION"));
        activity.registerReceiver(miniFeedToTalkReceiver, new IntentFilter(
                "com.meltavex.mini.android.MINI_FEED_TO_TALK_ACTION"));
        Methods.registerAppReceiver(activity, deleteShortVideoReceiver, new IntentFilter(
                "com.meltavex.mini.android.DELETE_SHORT_VIDEO"));
        Methods.registerAppReceiver(activity, commentCountReceiver, new IntentFilter(
                "CHANGE_FEED_COMMENT_COUNT"));
    }

    /**
     * Parses short-video items and stamps each one with header, star, VIP and red-host data from
     * profileModel. Items whose id is already in seenFeedIds are dropped, and new ids are added,
     * so the set stays in step with what is shown. A null or empty array gives an empty list.
     */
    List<NewsfeedItem> parseFeedItems(JsonArray items) {
        List<NewsfeedItem> ret = new ArrayList<NewsfeedItem>();
        if (items != null && items.size() > 0) {
            // Copies the array into JsonObject slots; every element is treated as an object.
            JsonObject[] jsonObjects = new JsonObject[items.size()];
            items.copyInto(jsonObjects);
            for (JsonObject jsonObject : jsonObjects) {
                NewsfeedItem item = NewsfeedFactory.parseVideoFeed(jsonObject);
                // Profile fields are applied only when profileModel exists, since readArguments
                // can set it to null from the Bundle.
                if (item != null && profileModel != null) {
                    item.setHeadUrl(profileModel.headUrl);
                    item.setStar(profileModel.isStar);
                    item.setVip_icon_url(vipIconUrl);
                    item.setVipHeadIconUrl(profileModel.vipIconUrl);
                    item.setRedHost(profileModel.isRedHost);
                }
                // Null items are skipped; an id seen earlier, on this page or an earlier one, is
                // skipped too.
                if (item != null && !seenFeedIds.contains(item.getId())) {
                    seenFeedIds.add(item.getId());
                    ret.add(item);
                }
            }
        }
        return ret;
    }

    /**
     * Sends one request for page mPageNo with a page size of 40, picked by mType. Short videos use
     * their own reply handler, and every other type replies to netResponse. A type not listed here
     * sends no request, so no refresh-done call follows.
     */
    final void loadFeedPage() {
        if (mType.equals("profile_gossip")) {
            ServiceProvider.getGossipList(userId, mPageNo, 40, netResponse, false);
        } else if (mType.equals("profile_status")) {
            ServiceProvider.getStatusList(userId, mPageNo, 40, netResponse, false, true);
        } else if (mType.equals("profile_blog")) {
            ServiceProvider.getBlogList(userId, mPageNo, 40, netResponse, false, true);
        } else if (mType.equals("profile_collection")) {
            // Collections and shares use the same call and differ only in its second argument, 1
            // here and 0 below.
            ServiceProvider.getShareList(userId, 1, mPageNo, 40, netResponse, false, true);
        } else if (mType.equals("profile_share")) {
            ServiceProvider.getShareList(userId, 0, mPageNo, 40, netResponse, false, true);
        } else if (mType.equals("profile_minifeed")) {
            // Passed unchanged as the first argument of getFeedList; changing this list changes
            // which feed entries the minifeed tab asks for.
            String actions = "102,103,104,107,110,501,502,601,701,709,1011,2003,2004,2005,2006,2008,2009,2012,2013,2015,2032,2035,2036,2038,8201,6002,4001,4002,4003,4004,4005,2055,2056,2057,2058,2060,2061,2062,2063,150,117,1411";

            ServiceProvider.getFeedList(actions, mPageNo, 40, userId, false,
                    netResponse, false, false, true, true, null, 0, true);
        } else if (mType.equals("profile_photo")) {
            // The argument order here differs from the other calls: the handler comes before the
            // page size.
            ServiceProvider.getPhotoFeedList(userId, mPageNo, netResponse, 40);
        } else if (mType.equals("profile_shortvideo")) {
            // Short videos go through loadShortVideos, which parses with parseFeedItems instead of
            // parseNewsfeedEvents.
            loadShortVideos();
        } else if (mType.equals("profile_livevideo")) {
            ServiceProvider.getLiveVideoList(userId, mPageNo, 40, netResponse);
        }
    }

    private static String ellipsizeTitle(TextView titleView, String string, String tail,
            int maxWidth) {
        TextPaint paint = titleView.getPaint();
        String ellipsizeStr = TextUtils.ellipsize(string, paint, maxWidth - paint.getTextSize() * 5.0F,
                TextUtils.TruncateAt.END).toString();
        return ellipsizeStr + "的" + tail;
    }

    /** 创建个人档 */
    public static void startProfile(
            Context context,
            String type,
            long uid,
            String name,
            int hasRight,
            boolean isMassOrg,
            ProfileModel model) {
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        args.putString("type", type);
        args.putLong("uid", uid);
        args.putLong("userId", uid);
        args.putBoolean("is_mass_org", isMassOrg);
        args.putString("name", name);
        args.putInt("has_right", hasRight);
        TerminalIAcitvity.startFragment(context, ProfileSubFragment.class, args);
    }

    /**
     * Posts to the main handler, so it can be called from network reply threads; the list's
     * refresh indicator is then closed with the given success flag.
     */
    final void postRefreshDone(final boolean isRefreshDone) {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                // Skipped when the view was never created, which can happen when a reply arrives
                // before createContentView.
                if (listView != null) {
                    listView.onRefreshComplete(isRefreshDone);
                }
            }
        });
    }

    /** 个人档信息变化触发事件 */
    final void refreshTitle() {
        // Before the view exists there is no photo bar to update, so nothing is posted.
        if (listView == null) {
            return;
        }
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (photoTabBar != null) {
                    // On the photo type the title "照片" is passed, which lets the bar show; any
                    // other type passes an empty string and the bar is hidden.
                    updateHeaderPhotoVisibility("profile_photo".equals(mType) ? "照片" : "");
                }
            }
        });
    }

    /**
     * Reads the fields that startProfile puts in the Bundle. Only the Bundle mode reads them; the
     * three-argument constructor has already set them.
     */
    protected void readArguments() {
        // In constructor mode args may hold nothing useful, so every field keeps its constructor
        // value.
        if (!isSelfProfileMode) {
            return;
        }
        mType = args.getString("type");
        userId = args.getLong("uid");
        isOwnerPage = Methods.isSpecialUserId(userId);
        isMassOrg = args.getBoolean("is_mass_org");
        mName = args.getString("name");
        isMyCollection = args.getBoolean("is_my_collection");
        // A uid of 0 or below, including a missing "uid" key, falls back to the signed-in user,
        // which then makes isSelf true.
        if (userId <= 0L) {
            userId = Variables.user_id;
        }
        isSelf = Variables.user_id == userId;
        // May be null when no "model" was stored; parseNewsfeedEvents replaces a null model with
        // an empty one, and parseFeedItems skips the profile fields.
        profileModel = (ProfileModel) args.getSerializable("model");
        hasRight = args.getInt("has_right", 1);
    }

    /**
     * Opens or closes the filter tab strip and swaps its arrow between pull-down and pull-up
     * icons. For the user's own profile it stops there; for others it also toggles the header tab
     * strip the same way.
     */
    private void toggleFilterPanel() {
        if (filterScrollView != null) {
            // 处理下拉菜单
            if (filterScrollView.getVisibility() == View.VISIBLE) {
                filterScrollView.setVisibility(View.GONE);
                filterArrow.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                        .getDrawable(R.drawable.icon_arrow_pulldown), null);
            } else {
                filterScrollView.setVisibility(View.VISIBLE);
                filterDivider.setVisibility(View.VISIBLE);
                filterArrow.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                        .getDrawable(R.drawable.icon_arrow_pullup), null);
            }
        }

        // The header tab strip is toggled only on other users' profiles.
        if (isSelf) {
            return;
        }
        if (tabScrollView != null) {
            if (tabScrollView.getVisibility() == View.VISIBLE) {
                tabScrollView.setVisibility(View.GONE);
                headerArrow
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                                .getDrawable(R.drawable.icon_arrow_pulldown), null);
            } else {
                tabScrollView.setVisibility(View.VISIBLE);
                headerDivider.setVisibility(View.VISIBLE);
                headerArrow.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                        .getDrawable(R.drawable.icon_arrow_pullup), null);

                // Opening the header strip also turns the filter arrow to pull-up, so both arrows
                // agree.
                if (filterArrow != null) {
                    filterArrow.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.icon_arrow_pullup), null);
                }
            }
        }
    }

    /** 初始化个人档List */
    private void initListView() {
        // Configures the second list with pull-down refresh and profileHeader view, then decides
        // which of the two lists is visible.
        profileListView = (ProfileListView) rootView.findViewById(R.id.profile_feed_list);
        profileListView.setOnPullDownListener(this);
        profileListView.setItemsCanFocus(true);
        profileListView.setFadingEdgeLength(0);
        profileListView.setVerticalFadingEdgeEnabled(false);
        profileListView.setSelector(R.color.transparent);
        profileListView.setDivider(null);
        profileListView.setRefreshable(true);
        profileListView.setFooterDividersEnabled(false);
        profileListView.setEndHeight(Methods.dpToPx(0));
        profileListView.setMaxHeight(Methods.dpToPx(100));
        profileListView.setHeadContentHeight(1);
        profileListView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View v) {
            }
        });
        profileListView.setShowPullRefreshAnimation(false);
        profileListView.addHeaderView(headerView);
        profileListView.setUpdateProgress(new ProfileSubFragment$4(this));
        // The inner profile_header view is used when the header layout has one; otherwise the
        // whole header view is passed.
        View header = headerView.findViewById(R.id.profile_header);
        if (header != null) {
            profileListView.setProfileHeader(header);
        } else {
            profileListView.setProfileHeader(headerView);
        }

        // Both lists get their own adapter; updateEmptyState keeps them fed from the same
        // feedEvents.
        profileAdapter = new NewsfeedAdapter(activity, profileListView, this);
        profileListView.setAdapter(profileAdapter);

        ProfileListScrollListener profileScrollListener = new ProfileListScrollListener(
                profileAdapter);
        profileListView.setOnScrollListener(profileScrollListener);

        // Mass orgs, the user's own profile, collections and owner pages use listView; every other
        // profile uses profileListView, whose scroll listener also drives the title bar through
        // onTitleBarStateChanged, anchored on headerFooterBar when it exists.
        if (isMassOrg || isSelf || isMyCollection || isOwnerPage) {
            emptyErrorView = new EmptyErrorView(activity, rootView, listView);
            listView.setVisibility(View.VISIBLE);
            profileListView.setVisibility(View.GONE);
        } else {
            emptyErrorView = new EmptyErrorView(activity, rootView, profileListView);
            listView.setVisibility(View.GONE);
            profileListView.setVisibility(View.VISIBLE);
            if (headerFooterBar != null) {
                profileScrollListener.titleBarAnchorView = headerFooterBar;
            }
            profileScrollListener.titleBarListener = this;
        }
    }

    /**
     * 初始化照片的Tab
     */
    private void initPhotoTabs() {
        // The Bundle mode inflates the stub inside the header filter, the constructor mode the one
        // in the filter area; both lead to the same filter views.
        ViewStub stub = null;
        if (isSelfProfileMode) {
            stub = (ViewStub) rootView.findViewById(R.id.profile_header_filter_photo_stub);
        } else {
            stub = (ViewStub) rootView.findViewById(R.id.profile_filter_photo_stub);
        }
        // A ViewStub is removed from the tree once inflated, so a second call finds no stub and
        // returns without rebinding the filter views.
        if (stub == null) {
            return;
        }
        stub.inflate();
        initFilterViews();
    }

    /**
     * 初始化Tab标签的图片
     */
    private void initTabIcons() {
        // Both tab bars call this; the flag keeps the maps from being rebuilt.
        if (tabsInitialized) {
            return;
        }
        tabsInitialized = true;
        // Maps each tab view id to the feed type string that onFeedTypeSelected receives;
        // tabClickListener uses this map for both bars.
        typeNameMap.put(R.id.tab_feed, "profile_minifeed");
        typeNameMap.put(R.id.tab_status, "profile_status");
        typeNameMap.put(R.id.tab_blog, "profile_blog");
        typeNameMap.put(R.id.tab_photo, "profile_photo");
        typeNameMap.put(R.id.tab_share, "profile_share");
        typeNameMap.put(R.id.tab_shortvideo, "profile_shortvideo");
        typeNameMap.put(R.id.tab_livevideo, "profile_livevideo");

        selectedIconMap.put(R.id.tab_feed, getResources().getDrawable(R.drawable.tab_feed_selected));
        selectedIconMap.put(R.id.tab_status,
                getResources().getDrawable(R.drawable.tab_status_selected));
        selectedIconMap.put(R.id.tab_blog, getResources().getDrawable(R.drawable.tab_blog_selected));
        selectedIconMap
                .put(R.id.tab_photo, getResources().getDrawable(R.drawable.tab_photo_selected));
        selectedIconMap
                .put(R.id.tab_share, getResources().getDrawable(R.drawable.tab_share_selected));
        selectedIconMap.put(R.id.tab_shortvideo,
                getResources().getDrawable(R.drawable.tab_shortvideo_selected));
        selectedIconMap.put(R.id.tab_livevideo,
                getResources().getDrawable(R.drawable.tab_live_selected));

        normalIconMap.put(R.id.tab_feed, getResources().getDrawable(R.drawable.tab_feed_selecting));
        normalIconMap.put(R.id.tab_status,
                getResources().getDrawable(R.drawable.tab_status_selecting));
        normalIconMap.put(R.id.tab_blog, getResources().getDrawable(R.drawable.tab_blog_selecting));
        normalIconMap.put(R.id.tab_photo,
                getResources().getDrawable(R.drawable.tab_photo_selecting));
        normalIconMap
                .put(R.id.tab_share, getResources().getDrawable(R.drawable.tab_share_selecting));
        normalIconMap.put(R.id.tab_shortvideo,
                getResources().getDrawable(R.drawable.tab_shortvideo_selecting));
        normalIconMap.put(R.id.tab_livevideo,
                getResources().getDrawable(R.drawable.tab_live_selecting));
    }

    /**
     * Binds the filter bar views inflated by initPhotoTabs, hides the photo bar and tab strip,
     * marks the feed tab selected and hooks every tab to tabClickListener. filterBar, the filter
     * arrow and filterBar's click route through onClick to toggleFilterPanel.
     */
    private void initFilterViews() {
        filterArrow = (TextView) rootView.findViewById(R.id.filter_title_arrow);
        filterTitleView = (TextView) rootView.findViewById(R.id.filter_title_txt);
        photoTabBarMain = (LinearLayout) rootView.findViewById(R.id.filter_photo_tab_bar);
        photoTabBarMain.setVisibility(View.GONE);
        filterDivider = rootView.findViewById(R.id.tab_divider);
        filterBar = (LinearLayout) rootView.findViewById(R.id.profile_filter_bar);
        filterBar.setOnClickListener(this);
        filterArrow.setOnClickListener(this);
        filterScrollView = (HorizontalScrollView) filterBar.findViewById(R.id.tab_scroll_view);
        filterScrollView.setVisibility(View.GONE);
        filterTabFeed = (TextView) filterScrollView.findViewById(R.id.tab_feed);
        filterTabStatus = (TextView) filterScrollView.findViewById(R.id.tab_status);
        filterTabBlog = (TextView) filterScrollView.findViewById(R.id.tab_blog);
        filterTabPhoto = (TextView) filterScrollView.findViewById(R.id.tab_photo);
        filterTabShare = (TextView) filterScrollView.findViewById(R.id.tab_share);
        filterTabShortVideo = (TextView) filterScrollView.findViewById(R.id.tab_shortvideo);
        filterTabLive = (TextView) filterScrollView.findViewById(R.id.tab_livevideo);

        // The filter bar is shown only on the user's own profile; onTitleBarStateChanged can show
        // it again later.
        if (!isSelf) {
            filterBar.setVisibility(View.GONE);
        }

        // The photo bar's title goes back, and its right button opens the type menu.
        photoTabBarMain.findViewById(R.id.head_title_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        photoTabBarMain.findViewById(R.id.head_right_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileTypeMenu.showBelow(v);
            }
        });

        // The feed tab starts with the selected color and icon; selectedFilterTab is set to match
        // so tabClickListener ignores it.
        filterTabFeed.setTextColor(getResources().getColor(R.color.header_bar_text_color));
        filterTabFeed.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                R.drawable.tab_feed_selected), null, null, null);
        selectedFilterTab = filterTabFeed;

        filterTabFeed.setOnClickListener(tabClickListener);
        filterTabStatus.setOnClickListener(tabClickListener);
        filterTabBlog.setOnClickListener(tabClickListener);
        filterTabShare.setOnClickListener(tabClickListener);
        filterTabShortVideo.setOnClickListener(tabClickListener);
        filterTabLive.setOnClickListener(tabClickListener);
        filterTabPhoto.setOnClickListener(tabClickListener);

        initTabIcons();
    }

    /**
     * Requests short videos with its own handler, which parses through parseFeedItems, wraps each
     * item as an event with NewsfeedEventWrapper.createEvent, and drops items that give no event.
     * Paging, clearing on page 1 and the empty-state update match netResponse.
     */
    private void loadShortVideos() {
        INetResponse shortvideoResponse = new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue result) {
                if (!(result instanceof JsonObject)) {
                    postRefreshDone(false);
                    return;
                }
                final JsonObject resultObject = (JsonObject) result;
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPageNo == 1) {
                            feedEvents.clear();
                            seenFeedIds.clear();
                        }
                        // parseFeedItems already filters against seenFeedIds and adds the new ids.
                        List<NewsfeedItem> items = parseFeedItems(resultObject
                                .getJsonArray(getTypeListName(mType)));
                        for (NewsfeedItem item : items) {
                            NewsfeedEvent event = NewsfeedEventWrapper.createEvent(item,
                                    ProfileSubFragment.this);
                            if (event != null) {
                                feedEvents.add(event);
                            }
                        }
                        mPageNo++;
                        updateEmptyState();
                        postRefreshDone(true);
                    }
                });
            }
        };
        // The handler comes before the page number in this call, unlike the other list calls.
        ServiceProvider.getShortVideoList(userId, shortvideoResponse, mPageNo, 40);
    }

    /** 刷新个人档数据 */
    private void loadProfileData() {
        // Fills the field if onCreate has not, though the request below goes through a static
        // call.
        if (profileDataHelper == null) {
            profileDataHelper = ProfileDataHelper.getInstance();
        }
        // Sends the profile bundle request for userId; a successful profileDataResponse then
        // chains the feed page load.
        ProfileDataHelper.requestProfileBundle(userId, profileDataResponse, profileNetResponse, null);
    }

    /**
     * Removes every receiver registered in registerReceivers; the last three are also set back to
     * null.
     */
    private void unregisterReceivers() {
        if (deleteBlogReceiver != null && activity != null) {
            activity.unregisterReceiver(deleteBlogReceiver);
        }
        if (deleteGossipReceiver != null && activity != null) {
            activity.unregisterReceiver(deleteGossipReceiver);
        }
        if (deleteFeedReceiver != null && activity != null) {
            activity.unregisterReceiver(deleteFeedReceiver);
        }
        if (deleteShareReceiver != null && activity != null) {
            activity.unregisterReceiver(deleteShareReceiver);
        }
        if (deleteCollectionReceiver != null && activity != null) {
            activity.unregisterReceiver(deleteCollectionReceiver);
        }
        if (deleteStatusReceiver != null && activity != null) {
            activity.unregisterReceiver(deleteStatusReceiver);
        }
        if (refreshFeedReceiver != null && activity != null) {
            activity.unregisterReceiver(refreshFeedReceiver);
        }
        if (updateFeedActionReceiver != null) {
            activity.unregisterReceiver(updateFeedActionReceiver);
        }
        if (miniFeedToTalkReceiver != null && activity != null) {
            activity.unregisterReceiver(miniFeedToTalkReceiver);
        }
        if (deleteShortVideoReceiver != null) {
            activity.unregisterReceiver(deleteShortVideoReceiver);
            // Setting these to null makes a second call skip them.
            deleteShortVideoReceiver = null;
        }
        if (commentCountReceiver != null) {
            activity.unregisterReceiver(commentCountReceiver);
            commentCountReceiver = null;
        }
        if (voiceCountReceiver != null) {
            activity.unregisterReceiver(voiceCountReceiver);
            voiceCountReceiver = null;
        }
    }

    /**
     * 初始化Header，用ViewStub来优化UI线程的耗时操作
     */
    private void initHeaderStub() {
        // Inflates the header layout stub only once; after inflation the stub is gone and the
        // method returns early.
        ViewStub stub = (ViewStub) headerView.findViewById(R.id.header_layout_stub);
        if (stub == null) {
            return;
        }
        stub.inflate();
        // The header layout object is created once and reused across calls.
        if (headerLayout == null) {
            headerLayout = new ProfileHeaderLayout(2, headerView, getBaseActivity(), this);
        }
        this.headerStub = headerView.findViewById(R.id.header_layout);
        headerLayout.setUserId(userId);
        final ProfileHeaderLayout layout = headerLayout;
        // userId is narrowed to int for getHeaderUserInfo, along with the signed-in user's id.
        int uid = (int) userId;
        // Only a JSON object reply reaches the header layout's handler; any other reply is
        // ignored.
        ServiceProvider.getHeaderUserInfo(false, new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue value) {
                if (value instanceof JsonObject) {
                    new ProfileHeaderLayout$22(layout).onSuccessResponse(request, (JsonObject) value);
                }
            }
        }, (int) Variables.user_id, uid);
    }

    /**
     * Binds the header's tab strip, photo bar and arrow, marks the feed tab selected and hooks
     * every tab to tabClickListener; the arrow's click goes to onClick and so to
     * toggleFilterPanel.
     */
    private void initHeaderTabs() {
        headerArrow = (TextView) headerView.findViewById(R.id.header_title_arrow);
        headerTitleView = (TextView) headerView.findViewById(R.id.header_title_txt);
        photoTabBar = (LinearLayout) headerView.findViewById(R.id.header_photo_tab_bar);
        photoTabBar.setVisibility(View.GONE);
        headerArrow.setOnClickListener(this);
        headerFooterBar = (LinearLayout) headerView.findViewById(R.id.header_footer_bar);
        headerDivider = headerView.findViewById(R.id.tab_divider);
        tabScrollView = (HorizontalScrollView) headerView.findViewById(R.id.tab_scroll_view);
        headerTabFeed = (TextView) tabScrollView.findViewById(R.id.tab_feed);
        headerTabStatus = (TextView) tabScrollView.findViewById(R.id.tab_status);
        headerTabBlog = (TextView) tabScrollView.findViewById(R.id.tab_blog);
        headerTabPhoto = (TextView) tabScrollView.findViewById(R.id.tab_photo);
        headerTabShare = (TextView) tabScrollView.findViewById(R.id.tab_share);
        headerTabShortVideo = (TextView) tabScrollView.findViewById(R.id.tab_shortvideo);
        headerTabLive = (TextView) tabScrollView.findViewById(R.id.tab_livevideo);

        photoTabBar.findViewById(R.id.head_title_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        photoTabBar.findViewById(R.id.head_right_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileTypeMenu.showBelow(v);
            }
        });

        headerTabFeed.setTextColor(getResources().getColor(R.color.header_bar_text_color));
        headerTabFeed.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                R.drawable.tab_feed_selected), null, null, null);
        selectedHeaderTab = headerTabFeed;

        headerTabFeed.setOnClickListener(tabClickListener);
        headerTabStatus.setOnClickListener(tabClickListener);
        headerTabBlog.setOnClickListener(tabClickListener);
        headerTabShare.setOnClickListener(tabClickListener);
        headerTabShortVideo.setOnClickListener(tabClickListener);
        headerTabLive.setOnClickListener(tabClickListener);
        headerTabPhoto.setOnClickListener(tabClickListener);

        initTabIcons();
    }

    /**
     * Like ProfileSubPhotoFragment.getScrollOffset: the feed list's last scroll state, or -1 before
     * the list exists.
     */
    public final int getScrollOffset() {
        if (scrollListener != null) {
            return scrollState;
        } else {
            return -1;
        }
    }

    public static void loadMoreFeed() {
    }

    /**
     * Gives both adapters feedEvents and shows or hides the empty view. When the list is empty, it
     * shows a self or other-user message and posts a failed refresh; the reply handlers then post
     * a successful one, so the list receives false then true.
     */
    private void updateEmptyState() {
        if (newsfeedAdapter != null) {
            newsfeedAdapter.setData(feedEvents);
            profileAdapter.setData(feedEvents);
            // The user's own profile gets the self message; any other empty profile gets the
            // other-user message.
            if (feedEvents.size() == 0 && isSelf) {
                emptyErrorView.show(R.drawable.common_no_blog, R.string.self_profile_feed_empty);
                postRefreshDone(false);
            } else if (feedEvents.size() == 0) {
                emptyErrorView.show(R.drawable.common_no_blog,
                        R.string.circle_info_other_feed_empty);
                postRefreshDone(false);
            } else {
                emptyErrorView.hide();
            }
        } else {
            // With no adapter yet there is nothing to show, so the refresh just ends as failed.
            postRefreshDone(false);
            emptyErrorView.hide();
        }
    }

    /**
     * Controls the filter photo bar: it shows only for the title "照片", and is kept hidden for
     * another user's non-public profile unless relationStatus is DOUBLE_WATCH, for userType 6 or
     * 7, or while the header is hidden.
     */
    void updatePhotoTabVisibility(String title) {
        if (title.equals("照片") && !TextUtils.isEmpty(title)) {
            // A missing profileModel skips the privacy check and falls through to the next one.
            if (!isSelf && profileModel != null && !profileModel.isPublic
                    && relationStatus != RelationStatus.DOUBLE_WATCH) {
                photoTabBarMain.setVisibility(View.GONE);
            } else if ((profileModel != null && (profileModel.userType == 7 || profileModel.userType == 6))
                    || isHeaderHidden) {
                // 主页隐藏照片标签
                photoTabBarMain.setVisibility(View.GONE);
            } else {
                photoTabBarMain.setVisibility(View.VISIBLE);
            }
        } else {
            photoTabBarMain.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the JSON key under which a reply for each type holds its list. Shares and collections
     * share one key, and the minifeed, photo and short-video types share another.
     */
    static String getTypeListName(String type) {
        if (type.equals("profile_status")) {
            return "status_list";
        } else if (type.equals("profile_blog")) {
            return "blog_list";
        } else if (type.equals("profile_share")) {
            return "item_list";
        } else if (type.equals("profile_collection")) {
            return "item_list";
        } else if (type.equals("profile_gossip")) {
            return "gossip_list";
        } else if (type.equals("profile_minifeed")) {
            return "feed_list";
        } else if (type.equals("profile_photo")) {
            return "feed_list";
        } else if (type.equals("profile_shortvideo")) {
            return "feed_list";
        } else if (type.equals("profile_livevideo")) {
            return "live_room_info_list";
        }
        // Any other type returns an empty string.
        return "";
    }

    /**
     * Same rules as updatePhotoTabVisibility but for the header photo bar, and it never changes
     * the bar on the user's own profile.
     */
    void updateHeaderPhotoVisibility(String title) {
        if (isSelf) {
            return;
        }

        if (title.equals("照片") && !TextUtils.isEmpty(title)) {
            if (profileModel != null && !profileModel.isPublic
                    && relationStatus != RelationStatus.DOUBLE_WATCH) {
                photoTabBar.setVisibility(View.GONE);
            } else if ((profileModel != null && (profileModel.userType == 7 || profileModel.userType == 6))
                    || isHeaderHidden) {
                photoTabBar.setVisibility(View.GONE);
            } else {
                photoTabBar.setVisibility(View.VISIBLE);
            }
        } else {
            photoTabBar.setVisibility(View.GONE);
        }
    }

    /**
     * Repaints both lists on the main handler after an automatic image mode change, but only while
     * in the foreground.
     */
    @Override
    public final void onModeAutoChange() {
        if (isForeground) {
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (newsfeedAdapter != null) {
                        newsfeedAdapter.notifyDataSetChanged();
                    }
                    if (profileAdapter != null) {
                        profileAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public final long getUserId() {
        return userId;
    }

    /**
     * Only another user's page that is not a collection gets a left title icon, which opens the
     * type menu; otherwise no view is added.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        if (!isSelf && !isMyCollection) {
            titleBarView = TitleBarUtils.createDefaultIconView(context);
            titleBarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    profileTypeMenu.showBelow(v);
                }
            });
            addTitleBarNode(titleBarView, R.drawable.sidebar_entry_selector,
                    R.drawable.bg_bottom_light_btn_selector);
            return titleBarView;
        }
        return null;
    }

    /**
     * Builds the main list, picks a header layout by mode, then wires the adapter and scroll
     * listener. initListView runs last because it uses headerView, listView and rootView, which
     * are all set here first.
     */
    @Override
    protected final View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(
                R.layout.profile_fragment_mini_publish_top, container, false);
        listView = (NewsFeedScrollOverListView) rootView.findViewById(R.id.ScrollOverListView);
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        listView.setFocusable(false);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setDividerHeight(0);
        listView.setFooterDividersEnabled(false);

        // Constructor mode: the header goes into listView with its stub and both tab bars, is
        // hidden, and pull-down refresh is off.
        if (!isSelfProfileMode) {
            headerView = inflater.inflate(R.layout.profile_fragment_header_top, null);
            listView.addHeaderView(headerView);
            initHeaderStub();
            initHeaderTabs();
            initPhotoTabs();
            headerView.setVisibility(View.GONE);
            listView.setRefreshable(false);
        } else if (isSelf && !isMassOrg && !isMyCollection) {
            headerView = inflater.inflate(R.layout.profile_fragment_header_top, null);
            headerView.setVisibility(View.GONE);
            initPhotoTabs();
            listView.setRefreshable(true);
        } else {
            // Every other Bundle-mode profile uses the second header layout added to listView.
            headerView = inflater.inflate(R.layout.profile_fragment_header_top2, null);
            listView.addHeaderView(headerView);
        }

        // The same scrollListener gets every event after scrollState is recorded, so
        // getScrollOffset reports the last state the list gave.
        newsfeedAdapter = new NewsfeedAdapter(activity, listView, this);
        scrollListener = new NewsfeedListViewScrollListener(newsfeedAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ProfileSubFragment.this.scrollState = scrollState;
                scrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        listView.setScrollingCacheEnabled(false);
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View v) {
            }
        });
        // listView shows its rows through the animation wrapper around newsfeedAdapter.
        swingAdapter = new SwingBottomInAnimationAdapter(newsfeedAdapter);
        swingAdapter.setListView(listView);
        listView.setAdapter(swingAdapter);
        initMiniPublisher();
        initListView();
        return rootView;
    }

    /**
     * Tags are attached to the matching photo item at once on the calling thread, then both
     * adapters are refreshed on the main handler.
     */
    @Override
    public final void onTagsAdded(long pid, CommentTag... tags) {
        PhotoTagUpdater.attachTagsToItem(feedEvents, pid, tags);
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (newsfeedAdapter != null) {
                    newsfeedAdapter.setData(feedEvents);
                    profileAdapter.setData(feedEvents);
                }
            }
        });
    }

    /**
     * Runs the first load: owner pages, collections and mass orgs ask for the feed directly; every
     * other profile asks for the profile bundle first, whose reply requests the feed.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        refreshing.set(true);
        showProgressBar();
        // This check uses isOwnerPage, while onRefresh uses isSelf for the same choice.
        if (isOwnerPage || isMyCollection || isMassOrg) {
            loadFeedPage();
        } else {
            loadProfileData();
        }
    }

    public final void setRefreshListener(ProfileRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * Returns -1 when there is no model, otherwise the model's hash code.
     */
    public final int getProfileHashCode() {
        return profileModel == null ? -1 : Integer.valueOf(profileModel.hashCode());
    }

    /**
     * Returns true when the header's top in the window is at or below 84 dp plus the status bar.
     * Example: if dpToPx(84) gives 252 px and the status bar is 72 px, the limit is 324, so y =
     * 300 gives false and y = 400 gives true.
     */
    public final boolean isHeaderAboveTop() {
        headerView.getLocationInWindow(locationBuffer);
        if (locationBuffer[1] < Methods.dpToPx(84) + Variables.statusBarHeight) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the filter bar when the title bar is displayed and hides it when not; a bar already in
     * the wanted state, or missing, is left alone.
     */
    @Override
    public final void onTitleBarStateChanged(boolean isDisplayed) {
        if (isDisplayed) {
            if (filterBar != null && filterBar.getVisibility() == View.GONE) {
                filterBar.setVisibility(View.VISIBLE);
                return;
            }
        } else if (filterBar != null && filterBar.getVisibility() == View.VISIBLE) {
            filterBar.setVisibility(View.GONE);
        }
    }

    /** 动态转换成NewsfeedEvent */
    protected final ArrayList<NewsfeedEvent> parseNewsfeedEvents(JsonArray feeds, String feedType) {
        // Every branch below reads profileModel, so a null model is replaced with an empty one
        // first.
        if (profileModel == null) {
            profileModel = new ProfileModel();
        }
        ArrayList<NewsfeedEvent> res = new ArrayList<NewsfeedEvent>();
        // A missing or empty array gives an empty list, which leaves feedEvents as it was except
        // for page-1 clearing.
        if (feeds == null) {
            return res;
        }
        int n = feeds.size();
        if (n == 0) {
            return res;
        }
        for (int i = 0; i < n; i++) {
            JsonObject feedObject = (JsonObject) feeds.get(i);
            NewsfeedItem feed = null;

            // The branch follows mType, not feedType; feedType only sets the from-type. Each
            // branch marks the item as coming from the profile or from the newsfeed, and copies
            // owner, privacy and red-host data from profileModel.
            if ("profile_blog".equals(mType)) {
                feed = NewsfeedFactory.parseBlogFeed(feedObject, userId);
                feed.fromNewsfeed = false;
                feed.fromProfile = true;
                feed.isOwner = isSelf;
                feed.privacyType = profileModel.privacyType;
                feed.setOwnerUid(profileModel.uid);
                feed.setUserName(feedObject.getString("user_name"));
                feed.setRedHost(profileModel.isRedHost);
                feed.setUserName(profileModel.user_name);
                feed.ownerUid = profileModel.uid;
                feed.setFromType(feedType);
            } else if ("profile_gossip".equals(mType)) {
                feed = NewsfeedFactory.parseWhisperFeed(feedObject);
                feed.fromNewsfeed = false;
                feed.fromProfile = true;
                feed.isOwner = isSelf;
                feed.privacyType = profileModel.privacyType;
                feed.setRedHost(profileModel.isRedHost);
                feed.ownerUid = (int) profileModel.uid;
                feed.ownerType = profileModel.type;
            } else if ("profile_share".equals(mType)) {
                feed = NewsfeedFactory.parseFeedItem(feedObject, 1, profileModel.uid);
                feed.fromNewsfeed = false;
                feed.fromProfile = true;
                feed.isOwner = isSelf;
                feed.privacyType = profileModel.privacyType;
                feed.setRedHost(profileModel.isRedHost);
                feed.itemType = 1;
                feed.setOwnerUid(profileModel.uid);
                feed.setUserName(profileModel.user_name);
                feed.ownerUid = (int) profileModel.uid;
            } else if ("profile_collection".equals(mType)) {
                feed = NewsfeedFactory.parseFeedItem(feedObject, 2, profileModel.uid);
                feed.fromNewsfeed = false;
                feed.fromProfile = true;
                feed.isCollection = true;
                feed.isOwner = isSelf;
                feed.privacyType = profileModel.privacyType;
                feed.setRedHost(profileModel.isRedHost);
                feed.itemType = 2;
                feed.setOwnerUid(profileModel.uid);
                feed.setUserName(profileModel.user_name);
                feed.ownerUid = (int) profileModel.uid;
            } else if ("profile_status".equals(mType)) {
                feed = NewsfeedFactory.parseStatusFeed(feedObject);
                // Status items get the fixed type 9002 in place of the parsed one.
                feed.setType(9002);
                feed.ownerType = profileModel.type;
                feed.fromNewsfeed = false;
                feed.fromProfile = true;
                feed.isOwner = isSelf;
                feed.privacyType = profileModel.privacyType;
                feed.setRedHost(profileModel.isRedHost);
                feed.setOwnerUid(profileModel.uid);
                feed.ownerUid = (int) profileModel.uid;
            } else if (mType.equals("profile_minifeed") || mType.equals("profile_photo")) {
                feed = NewsfeedFactory.parseNewsfeed(feedObject);
                feed.fromNewsfeed = true;
                feed.fromProfile = false;
                feed.isOwner = isSelf;
                feed.privacyType = profileModel.privacyType;
                feed.setRedHost(profileModel.isRedHost);
                feed.ownerUid = profileModel.uid;
                feed.setShowType(1);
                // Remembered for stamping later items; this item also gets it at the
                // setVip_icon_url call below.
                vipIconUrl = feed.getVipIconUrl();
            } else if ("profile_livevideo".equals(mType)) {
                feed = NewsfeedFactory.parseLiveFeed(feedObject);
                feed.fromNewsfeed = false;
                feed.fromProfile = true;
                feed.isOwner = isSelf;
                feed.privacyType = profileModel.privacyType;
                feed.setRedHost(profileModel.isRedHost);
                feed.setOwnerUid(profileModel.uid);
                feed.setUserName(feedObject.getString("user_name"));
                feed.setUserName(profileModel.user_name);
                feed.ownerUid = profileModel.uid;
                // The live type sets the from-type only when feedType is not empty.
                if (!TextUtils.isEmpty(feedType)) {
                    feed.setFromType(feedType);
                }
            }

            // Types with no branch above leave feed null, and items whose type is 0 are also
            // dropped.
            if (feed == null || feed.getType() == 0) {
                continue;
            }
            feed.setNickName(feedObject.getString("nickName"));
            // Gossip items get none of the like, star, head or VIP data below.
            if (!"profile_gossip".equals(mType)) {
                LikeDataImpl likeData = feed.getLikeData();
                // A like record with no author id gets this feed's actor id as its author.
                if (likeData != null && likeData.getAuthorId() == 0L) {
                    likeData.setAuthorId(feed.getActorId());
                }
                feed.setStar(profileModel.isStar);
                feed.setHeadUrl(profileModel.headUrl);
                feed.setVip_icon_url(vipIconUrl);
                feed.setVipHeadIconUrl(profileModel.vipIconUrl);
                // Star, red-host and VIP values in the item's own userRedAndVipInfoResponse
                // override the profile-wide ones just set: star when star_icon_flag is 1, red host
                // when red_host_flag is 6.
                if (feedObject.containsKey("userRedAndVipInfoResponse")) {
                    JsonObject jo = feedObject.getJsonObject("userRedAndVipInfoResponse");
                    feed.setStar(jo.getNum("star_icon_flag", 0L) == 1L);
                    feed.setRedHost(jo.getNum("red_host_flag", 0L) == 6L);
                    feed.setVipHeadIconUrl(jo.getString("vip_head_icon_url"));
                    feed.setVip_icon_url(jo.getString("vip_icon_url_new"));
                }
            }
            NewsfeedEventWrapper.getInstance();
            NewsfeedEvent event = NewsfeedEventWrapper.createEvent(feed, this);
            // Items that give no event, or whose event id was already taken on this or an earlier
            // page, are skipped, so one id appears at most once in feedEvents.
            if (event == null || seenFeedIds.contains(event.getId())) {
                continue;
            }
            seenFeedIds.add(event.getId());
            res.add(event);
        }
        return res;
    }

    /**
     * refreshTitle posts its check, and the relation status is stored after the post is queued.
     */
    public final void setRelationStatus(RelationStatus relationStatus) {
        this.refreshTitle();
        this.relationStatus = relationStatus;
    }

    /**
     * The tag is removed at once on the calling thread, then both adapters are refreshed on the
     * main handler.
     */
    @Override
    public final void onTagRemoved(long pid) {
        PhotoTagUpdater.removeTagFromItem(feedEvents, pid);
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (newsfeedAdapter != null) {
                    newsfeedAdapter.setData(feedEvents);
                    profileAdapter.setData(feedEvents);
                }
            }
        });
    }

    /**
     * Builds the right-hand title as name, "的", then the type word, with the name cut to fit.
     * Titles for the user's own plain profile are replaced by "我的动态".
     */
    @Override
    public final View createRightView(Context context, ViewGroup container) {
        TextView v = (TextView) super.createRightView(context, container);
        // Space for the title is the screen width minus 90 dp; the name then gets that width minus
        // five text heights. Example: on a 1080 px screen at density 3 the width is 810, and with
        // 42 px text the name gets 600 px.
        int width = getResources().getDisplayMetrics().widthPixels
                - (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 90.0F, getResources().getDisplayMetrics());
        String userName = "TA";
        if (isSelf) {
            userName = "我";
        } else if (args != null) {
            ProfileModel info = (ProfileModel) args.getSerializable("model");
            if (info != null) {
                // Without a model the name stays "TA"; gender 0 picks "她" and any other value "他".
                userName = info.gender == 0 ? "她" : "他";
            }
        }

        // Special user ids override the name with "主页", or "社团" for mass orgs.
        if (Methods.isSpecialUserId(userId)) {
            userName = "主页";
            if (isMassOrg) {
                userName = "社团";
            }
        }

        String typeStr = "";
        if (mType.equals("profile_status")) {
            typeStr = "状态";
        } else if (mType.equals("profile_blog")) {
            typeStr = "日志";
        } else if (mType.equals("profile_collection")) {
            typeStr = "收藏";
        } else if (mType.equals("profile_share")) {
            typeStr = "分享";
        } else if (mType.endsWith("profile_gossip")) {
            typeStr = "留言";
        } else if (mType.endsWith("profile_minifeed")) {
            typeStr = "新鲜事";
        }

        TextPaint paint = v.getPaint();
        String title = TextUtils.ellipsize(userName, paint, width - paint.getTextSize() * 5.0F,
                TextUtils.TruncateAt.END).toString();
        v.setText(title + "的" + typeStr);
        // Own, non-mass-org, non-collection pages always show "我的动态", whatever the type.
        if (isSelf && !isMassOrg && !isMyCollection) {
            v.setText("我的动态");
        }
        return v;
    }

    /**
     * Handles a type picked from a tab or the type menu by replacing the current page with a fresh
     * fragment for the new type.
     */
    @Override
    public final void onFeedTypeSelected(String newType) {
        Bundle args = this.args;
        // The new type and the current model are written into this fragment's own Bundle before
        // the equality check, so the Bundle changes even when the type is the same.
        this.args.putString("type", newType);
        this.args.putSerializable("model", profileModel);
        // Picking the current type starts nothing.
        if (newType.equals(mType)) {
            return;
        }
        // Existing fragments are cleared first, and the new one gets the same Bundle, which now
        // holds the new type.
        getBaseActivity().clearFragments();
        Class<? extends BaseFragment> clazz = null;
        if ("profile_shortvideo".equals(newType)) {
            clazz = ShortVideoFragment.class;
        } else if ("profile_pages".equals(newType)) {
            clazz = PageContentFragment.class;
        } else {
            clazz = ProfileSubFragment.class;
        }
        getBaseActivity().startFragment(clazz, args, null);
    }

    /**
     * The flag is read by both photo bar checks; the header layout, if built, also gets the
     * restriction.
     */
    public final void setHeaderHidden(boolean isHidden) {
        if (headerLayout != null) {
            headerLayout.setRestricted(isHidden);
        }
        this.isHeaderHidden = isHidden;
    }

    /**
     * Fan and friend counts open PageContentFragment with this profile's uid and count; these
     * cases read profileModel, so it must be set. The arrows and the filter bar all toggle the tab
     * panels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_header_fanslist:
            case R.id.show_header_fanslist_number_of_fans: {
                OpLog.forKey("Db").addTarget("Db").submit();
                Bundle bundle = new Bundle();
                // Fans use fansCount, while friends below pass followCount under the same
                // "mFansCount" key.
                bundle.putLong("userId", profileModel.uid);
                bundle.putBoolean("isformFans", true);
                bundle.putInt("mFansCount", profileModel.fansCount);
                activity.startFragment(PageContentFragment.class, bundle, null);
                break;
            }
            case R.id.show_header_friendlist:
            case R.id.show_header_friendlist_number_of_friends: {
                OpLog.forKey("Db").addTarget("Cb").submit();
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                bundle.putLong("userId", profileModel.uid);
                bundle.putInt("mFansCount", profileModel.followCount);
                bundle.putBoolean("isFromProfileFlow", true);
                activity.startFragment(PageContentFragment.class, bundle, null);
                break;
            }
            case R.id.header_title_arrow:
            case R.id.filter_title_arrow:
            case R.id.profile_filter_bar:
                toggleFilterPanel();
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: activity must exist before registerReceivers, and readArguments must set
     * userId before ProfileTypeMenu is built with it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when this page opens.
        getBaseActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        profileDataHelper = ProfileDataHelper.getInstance();
        readArguments();
        profileTypeMenu = new ProfileTypeMenu(activity, userId);
        profileTypeMenu.setItemClickListener(this);
        registerReceivers();
    }

    /**
     * Receivers are removed before the base class is destroyed, while activity is still set, and
     * the header's live animation is stopped.
     */
    @Override
    public final void onDestroy() {
        unregisterReceivers();
        if (headerLayout != null) {
            headerLayout.stopLiveAnimation();
        }
        super.onDestroy();
    }

    /**
     * Any playing video is stopped and the player released when the page leaves the foreground.
     */
    @Override
    public final void onPause() {
        VideoPlayerController.getInstance().stop();
        VideoKSYPlayer.getInstance(activity).destroyPlayer();
        super.onPause();
    }

    /**
     * 刷新动态
     */
    @Override
    public final void onRefresh() {
        // Restarts from page 1; for another user's profile that is not a collection or mass org,
        // the listener is told and the profile bundle is reloaded, and its reply then loads the
        // feed.
        refreshing.set(true);
        mPageNo = 1;
        if (!isSelf && !isMyCollection && !isMassOrg) {
            if (refreshListener != null) {
                refreshListener.onRefresh(true);
            }
            // 需要重新加载个人信息
            loadProfileData();
        } else {
            loadFeedPage();
        }
    }

    /**
     * Marks the page foreground so onModeAutoChange repaints again, and checks the image mode.
     */
    @Override
    public final void onStart() {
        super.onStart();
        isForeground = true;
        ImageController.getInstance();
        ImageController.checkImageMode();
        SettingManager.getInstance().isImageModeAuto();
    }

    /**
     * Registers this page as the mode listener while going to the background; changes reported
     * before the next onStart are ignored because isForeground is false. It also saves the auto
     * image mode, closes the type menu and stops video.
     */
    @Override
    public final void onStop() {
        super.onStop();
        Methods.stopSoundIfNotFinished();
        isForeground = false;
        ImageController.getInstance().setModeAutoChangeListener(this);
        SettingManager.getInstance().setImageModeAuto(ImageController.getInstance().getImageModeAuto());
        if (profileTypeMenu != null) {
            profileTypeMenu.dismissMenu();
        }
        VideoPlayerController.getInstance().stop();
        VideoKSYPlayer.getInstance(activity).destroyPlayer();
    }

    @ProguardKeep
    public void returnTop() {
        if (listView != null && isSelfProfileMode) {
            listView.setSelection(0);
        }
    }

    public final void setFragment(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    /**
     * 滑动到底部加载更多
     */
    @Override
    public final void onLoadMore() {
        // Requests page mPageNo without resetting it, so the reply appends to the current items.
        refreshing.set(false);
        loadFeedPage();
    }
}
