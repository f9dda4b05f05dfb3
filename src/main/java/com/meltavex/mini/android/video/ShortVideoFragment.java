/*
 * Shows one user's short videos as a pull-to-refresh, paged feed list and removes entries when a
 * delete broadcast names them. onCreate reads the user id from the arguments, registers the delete
 * receiver and builds the type menu; createContentView wires the list to a NewsfeedAdapter.
 * onAnimationStart, onRefresh and onLoadMore set the isRefreshing/isLoadingMore pair and call
 * requestFeed. Each successful response advances pageIndex and is parsed on the UI thread into
 * events, which appendEvents filters against loadedEventIds. Video playback is stopped on pause
 * and on refresh, and the ImageController auto mode is saved in onStop and compared in onStart.
 */
package com.meltavex.mini.android.video;
import com.meltavex.mini.android.profile.sub.ProfileTypeMenu$OnFeedItemClickListener;
import com.meltavex.mini.android.img.ImageController$ModeAutoChangeListener;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.PageContentFragment;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.newsfeed.NewsfeedAdapter;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedFactory;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedListViewScrollListener;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileSubFragment;
import com.meltavex.mini.android.profile.sub.HasFeedTypeMenu;
import com.meltavex.mini.android.profile.sub.ProfileTypeMenu;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.SwingBottomInAnimationAdapter;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.NewsFeedScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as the list's pull-down listener, the type menu's item listener and the ImageController
 * mode listener, so all three call back into this one instance.
 */
public class ShortVideoFragment extends MiniPublishFragment implements ImageController$ModeAutoChangeListener, HasFeedTypeMenu, ProfileTypeMenu$OnFeedItemClickListener, ScrollOverListView$OnPullDownListener {
    private static final String TAG = "ShortVideoFragment";
    /**
     * Page size of 20, the same value passed as a literal to getShortVideoList and used in the
     * footer check.
     */
    private static final int pageSize = 20;
    protected Activity mActivity;
    /**
     * onRefresh sets this flag and clears isLoadingMore, and onLoadMore does the reverse; both are
     * false for the first load started by onAnimationStart.
     */
    boolean isRefreshing;
    boolean isLoadingMore;
    /**
     * Events in list order as handed to the adapter; appendEvents adds to it, while clearData and
     * the delete receiver remove from it.
     */
    ArrayList<NewsfeedEvent> feedEvents = new ArrayList<>();
    /**
     * Ids appended since the last clearData, used by appendEvents to drop events that a later page
     * returns again.
     */
    Set<Long> loadedEventIds = new HashSet();
    /**
     * One-based page to request next: onRefresh resets it to 1, and each successful response
     * increments it before its items are parsed.
     */
    int pageIndex = 1;
    /**
     * Zero means not yet set; requestFeed then falls back to Variables.user_id.
     */
    long mUserId = 0;
    private long lastRefreshTime;
    NewsFeedScrollOverListView listView;
    EmptyErrorView emptyView;
    NewsfeedAdapter adapter;
    NewsfeedListViewScrollListener scrollListener;
    private FrameLayout rootView;
    private boolean isForeground;
    private boolean hasLoaded;
    /**
     * Read in onCreate and put back on the list footer after a general request error.
     */
    String footerText;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver deleteReceiver = new DeleteFeedReceiver(this);
    ProfileTypeMenu feedTypeMenu;
    /**
     * Cleared in onCreate when there are no arguments, in which case no type menu is built and
     * createLeftView falls back to the default view.
     */
    private boolean hasTypeMenu = true;
    private boolean isOwnProfile;
    private SwingBottomInAnimationAdapter animationAdapter;

    // Removes a deleted short video from the own list on the UI thread
    class DeleteFeedReceiver extends BroadcastReceiver {
        final ShortVideoFragment fragment;

        DeleteFeedReceiver(ShortVideoFragment shortVideoFragment) {
            this.fragment = shortVideoFragment;
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the intent carries no id; the search below then removes nothing
            // unless an event has id -1, but the adapter is still refreshed.
            final long eventId = intent.getLongExtra("DELETE_FEED_ID", -1L);
            // Posting to the UI thread keeps the change to feedEvents on the thread where the
            // adapter reads it.
            this.fragment.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Acts only once onCreate has set mActivity and only when the list belongs to
                    // the signed-in user.
                    if (fragment.mActivity != null && fragment.mUserId == Variables.user_id) {
                        NewsfeedEvent deletedEvent = null;
                        // The match is removed after the loop rather than inside it, because
                        // removing from the list during the for-each loop would throw
                        // ConcurrentModificationException; only the first event with the id is
                        // removed.
                        for (NewsfeedEvent event : fragment.feedEvents) {
                            if (event.getId() == eventId) {
                                deletedEvent = event;
                                break;
                            }
                        }
                        if (deletedEvent != null) {
                            fragment.feedEvents.remove(deletedEvent);
                        }
                        if (fragment.adapter != null) {
                            fragment.adapter.setData(fragment.feedEvents);
                        }
                    }
                }
            });
        }
    }

    /**
     * Copies the JSON array into an object array, parses each entry with parseVideoFeed and drops
     * entries that parse to null; a null or empty array yields an empty list, never null.
     */
    private static List<NewsfeedItem> parseItems(JsonArray jsonArray) {
        ArrayList arrayList = new ArrayList();
        if (jsonArray != null && jsonArray.size() > 0) {
            JsonObject[] jsonObjectArr = new JsonObject[jsonArray.size()];
            jsonArray.copyTo(jsonObjectArr);
            for (JsonObject jsonObject : jsonObjectArr) {
                NewsfeedItem newsfeedItem = NewsfeedFactory.parseVideoFeed(jsonObject);
                if (newsfeedItem != null) {
                    arrayList.add(newsfeedItem);
                }
            }
        }
        return arrayList;
    }

    /**
     * Redraws the list only between onStart and onStop, so a mode change while the fragment is
     * stopped is caught by the comparison in onStart instead.
     */
    @Override
    public final void onModeAutoChange() {
        if (this.isForeground) {
            runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    ShortVideoFragment.this.adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Posts the footer change to the UI thread, so it takes effect after the calling code finishes
     * and may be called from any thread.
     */
    final void setFooterVisible(final boolean z) {
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (z) {
                    ShortVideoFragment.this.listView.setShowFooter();
                } else {
                    ShortVideoFragment.this.listView.setHideFooter();
                }
            }
        });
    }

    /**
     * Handles three cases: new events (hide the empty view and append unseen ids), no events with
     * an empty list (show the empty view with its button), and no events on a non-empty list
     * (toast). For example, if ids 5, 6 and 7 arrive while 5 is already loaded, only 6 and 7 are
     * appended.
     */
    private void appendEvents(List<NewsfeedEvent> list) {
        if (list != null && list.size() > 0) {
            this.emptyView.hide();
            for (NewsfeedEvent newsfeedEvent : list) {
                if (!isEventLoaded(newsfeedEvent.getId())) {
                    this.feedEvents.add(newsfeedEvent);
                    this.loadedEventIds.add(Long.valueOf(newsfeedEvent.getId()));
                }
            }
            this.adapter.setData(this.feedEvents);
            // After a pull refresh the list jumps back to the top and any unfinished sound is
            // stopped; loads that continue the list keep their scroll position.
            if (this.isRefreshing && !this.isLoadingMore) {
                if (this.listView != null) {
                    this.listView.setSelection(0);
                }
                Methods.stopSoundIfNotFinished();
                return;
            }
            return;
        }
        // A refresh that returns nothing reaches here, because requestFeed cleared the data before
        // calling this method.
        if (this.feedEvents.size() == 0) {
            this.emptyView.show(2131231241, 2131756430);
            this.emptyView.showButton();
            this.adapter.setData(this.feedEvents);
            this.listView.invalidate();
            return;
        }
        // Reached when a page adds nothing to a list that already has events, so the existing rows
        // stay and only a toast is shown.
        this.emptyView.hide();
        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755231), true);
    }

    /**
     * Creates the empty view once, around rootView and listView, so both must already be inflated;
     * onResume calls it again as a guard.
     */
    private void ensureEmptyView() {
        if (this.emptyView == null) {
            this.emptyView = new EmptyErrorView(this.mActivity, this.rootView, this.listView);
        }
    }

    private void scrollToTop() {
        if (this.listView != null) {
            this.listView.setSelection(0);
        }
    }

    /**
     * Requests page pageIndex of 20 items for mUserId; the callback posts all UI work through
     * runOnUiThread, and the response decides whether the list is replaced or extended from the
     * two flags.
     */
    private void requestFeed() {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // A null or non-object response is ignored entirely, so neither the progress bar
                // nor the pull or load-more state is finished for it.
                if (jsonValue != null && (jsonValue instanceof JsonObject)) {
                    final JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        // Advancing here, before parsing, means the next onLoadMore asks for the
                        // following page even while this page is still being appended.
                        ShortVideoFragment.this.pageIndex++;
                        if (jsonObject != null) {
                            ShortVideoFragment.this.runOnUiThread(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    List<NewsfeedItem> parseItems = parseItems(jsonObject.getJsonArray("shortvideo_list"));
                                    List<NewsfeedEvent> arrayList = new ArrayList<>();
                                    if (parseItems != null && parseItems.size() > 0) {
                                        Methods.logInfo(TAG, "itemList.size = " + parseItems.size());
                                        for (NewsfeedItem newsfeedItem : parseItems) {
                                            NewsfeedEventWrapper.getInstance();
                                            NewsfeedEvent createEvent = NewsfeedEventWrapper.createEvent(newsfeedItem, ShortVideoFragment.this);
                                            if (createEvent != null) {
                                                arrayList.add(createEvent);
                                            }
                                        }
                                    }
                                    // Old data is cleared only once the new page has arrived, so
                                    // the previous list stays visible while a refresh is in
                                    // flight.
                                    if (ShortVideoFragment.this.isRefreshing) {
                                        ShortVideoFragment.this.clearData();
                                    }
                                    ShortVideoFragment.this.appendEvents(arrayList);
                                    // pageIndex has already been advanced for this response, so
                                    // the footer stays visible only while the reported count
                                    // exceeds the number of pages loaded so far times 20.
                                    ShortVideoFragment.this.setFooterVisible(jsonObject.getNum("count") > (ShortVideoFragment.this.pageIndex - 1) * 20);
                                    // With count 45, the second page leaves pageIndex at 3 so 45 >
                                    // 40 keeps the footer, and the third makes it 4 so 45 > 60
                                    // fails and hides it. After that, a first load or refresh ends
                                    // the pull-down state and the progress bar, while a load-more
                                    // ends only the load-more state.
                                    if (!ShortVideoFragment.this.isLoadingMore) {
                                        long currentTimeMillis = new Date().getTime();
                                        ShortVideoFragment.this.listView.notifyRefreshComplete();
                                        if (ShortVideoFragment.this.isProgressBarShowing()) {
                                            ShortVideoFragment.this.dismissProgressBar();
                                            Methods.logInfo(TAG, "dismissProgressBar");
                                            return;
                                        }
                                        return;
                                    }
                                    ShortVideoFragment.this.listView.notifyLoadMoreComplete();
                                }
                            });
                            return;
                        }
                    } else {
                        // pageIndex is not advanced on errors, so a later load-more asks for the
                        // same page again; only general errors are handled below.
                        ShortVideoFragment.this.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                if (Methods.isGeneralError(jsonObject)) {
                                    if (ShortVideoFragment.this.isProgressBarShowing()) {
                                        ShortVideoFragment.this.dismissProgressBar();
                                    }
                                    // Puts the footer text read in onCreate back on the list
                                    // footer, and a failed load-more shows the footer again and
                                    // ends its loading state.
                                    ShortVideoFragment.this.listView.setFooterText(ShortVideoFragment.this.footerText);
                                    if (ShortVideoFragment.this.isLoadingMore) {
                                        ShortVideoFragment.this.setFooterVisible(true);
                                        ShortVideoFragment.this.listView.notifyLoadMoreComplete();
                                    }
                                    // With nothing loaded the empty view is shown without its
                                    // button; otherwise the rows stay, and a network toast appears
                                    // only for failures outside a refresh.
                                    if (ShortVideoFragment.this.feedEvents.size() == 0) {
                                        ShortVideoFragment.this.emptyView.showAndLogSize();
                                        ShortVideoFragment.this.emptyView.hideButton();
                                    } else {
                                        ShortVideoFragment.this.emptyView.hide();
                                        if (!ShortVideoFragment.this.isRefreshing) {
                                            Methods.showToastByNetworkError();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        };
        if (this.mUserId == 0) {
            this.mUserId = Variables.user_id;
        }
        // The page asked for here is the one this response increments past.
        ServiceProvider.getShortVideoList(this.mUserId, response, this.pageIndex, 20);
    }

    private boolean isEventLoaded(long j) {
        return this.loadedEventIds.contains(Long.valueOf(j));
    }

    /**
     * Clears the event list, the id set and the adapter together, so events from a refreshed first
     * page are not dropped as duplicates.
     */
    private void clearData() {
        this.feedEvents.clear();
        this.loadedEventIds.clear();
        this.adapter.clearData();
    }

    private void removeFeedEvent(long j) {
    }

    /**
     * Repeats the wiring done in createContentView against rootView, which must already be
     * inflated or findViewById throws NullPointerException; it builds a new adapter and scroll
     * listener in place of the old ones.
     */
    private void initView() {
        this.listView = (NewsFeedScrollOverListView) this.rootView.findViewById(2131301059);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setDividerHeight(0);
        setFooterVisible(false);
        // The list view is given the animation wrapper, but data is pushed into this inner adapter
        // through setData and clearData.
        this.adapter = new NewsfeedAdapter((BaseActivity) this.mActivity, this.listView, this);
        this.animationAdapter = new SwingBottomInAnimationAdapter(this.adapter);
        this.animationAdapter.setListView(this.listView);
        this.listView.setAdapter(this.animationAdapter);
        this.scrollListener = new NewsfeedListViewScrollListener(this.adapter);
        this.listView.setScrollingCacheEnabled(false);
        this.rootView.setClickable(true);
        ensureEmptyView();
        attachToContainer(this.rootView);
        // Each scroll event reports the first visible index, the visible count and the header
        // count to VideoPlayerController before forwarding to the feed scroll listener.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override // android.widget.AbsListView.OnScrollListener
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
                int headerViewsCount = ShortVideoFragment.this.listView.getHeaderViewsCount();
                VideoPlayerController.getInstance().onListScroll(i, i2, headerViewsCount);
                ShortVideoFragment.this.scrollListener.onScroll(absListView, i, i2, i3);
            }

            @Override // android.widget.AbsListView.OnScrollListener
            public void onScrollStateChanged(AbsListView absListView, int i) {
                ShortVideoFragment.this.scrollListener.onScrollStateChanged(absListView, i);
            }
        });
    }

    @Override
    public final boolean hasFeedType() {
        return this.hasTypeMenu;
    }

    /**
     * Shows the menu icon only when onCreate built a type menu; tapping it opens the menu below
     * the icon.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        if (this.feedTypeMenu != null) {
            final ImageView createDrawableIconView = TitleBarUtils.createDrawableIconView(context, 2131231143);
            createDrawableIconView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    ShortVideoFragment.this.feedTypeMenu.showBelow(createDrawableIconView);
                }
            });
            return createDrawableIconView;
        }
        return super.createLeftView(context, viewGroup);
    }

    /**
     * Inflates the layout and wires the list, adapter, animation wrapper, empty view and scroll
     * handling; the adapter is given mActivity, which onCreate sets.
     */
    @Override
    protected final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (FrameLayout) layoutInflater.inflate(2131427963, viewGroup, false);
        this.listView = (NewsFeedScrollOverListView) this.rootView.findViewById(2131301059);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setDividerHeight(0);
        setFooterVisible(false);
        this.adapter = new NewsfeedAdapter((BaseActivity) this.mActivity, this.listView, this);
        this.animationAdapter = new SwingBottomInAnimationAdapter(this.adapter);
        this.animationAdapter.setListView(this.listView);
        this.listView.setAdapter(this.animationAdapter);
        this.scrollListener = new NewsfeedListViewScrollListener(this.adapter);
        this.listView.setScrollingCacheEnabled(false);
        this.rootView.setClickable(true);
        ensureEmptyView();
        attachToContainer(this.rootView);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override // android.widget.AbsListView.OnScrollListener
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
                int headerViewsCount = ShortVideoFragment.this.listView.getHeaderViewsCount();
                VideoPlayerController.getInstance().onListScroll(i, i2, headerViewsCount);
                ShortVideoFragment.this.scrollListener.onScroll(absListView, i, i2, i3);
            }

            @Override // android.widget.AbsListView.OnScrollListener
            public void onScrollStateChanged(AbsListView absListView, int i) {
                ShortVideoFragment.this.scrollListener.onScrollStateChanged(absListView, i);
            }
        });
        return this.rootView;
    }

    /**
     * Starts the first load here; both flags are still false, so its response neither clears data
     * nor ends a load-more.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        if (isProgressBarReady()) {
            showProgressBar();
        }
        requestFeed();
    }

    /**
     * Selecting the current type does nothing; otherwise the new type is stored in the shared
     * arguments bundle and the matching fragment is started with it after clearing the back stack.
     */
    @Override
    public final void onFeedTypeSelected(String str) {
        if (this.args == null) {
            return;
        }
        Bundle bundle = this.args;
        if (str.equals(this.args.getString("type"))) {
            return;
        }
        this.args.putString("type", str);
        getBaseActivity().clearFragments();
        Class cls = str == "profile_shortvideo" ? ShortVideoFragment.class : str == "profile_pages" ? PageContentFragment.class : ProfileSubFragment.class;
        getBaseActivity().startFragment(cls, bundle, null);
    }

    /**
     * Sets mActivity and the footer text, registers the delete receiver, then decides the user and
     * ownership from the arguments.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mActivity = getBaseActivity();
        this.footerText = this.mActivity.getResources().getString(2131756355);
        Methods.registerAppReceiver(this.mActivity, this.deleteReceiver, new IntentFilter("com.meltavex.mini.android.DELETE_SHORT_VIDEO"));
        boolean z = true;
        if (this.args != null) {
            // A missing uid reads as 0, which makes isOwnProfile false unless user_id is 0;
            // requestFeed later replaces that 0 with Variables.user_id.
            this.mUserId = this.args.getLong("uid");
            if (this.mUserId != Variables.user_id) {
                z = false;
            }
            this.isOwnProfile = z;
        } else {
            this.hasTypeMenu = false;
            this.mUserId = Variables.user_id;
            this.isOwnProfile = true;
        }
        if (this.hasTypeMenu) {
            this.feedTypeMenu = new ProfileTypeMenu(this.mActivity, this.mUserId);
            this.feedTypeMenu.setItemClickListener(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.mActivity != null && this.deleteReceiver != null) {
            try {
                this.mActivity.unregisterReceiver(this.deleteReceiver);
            } catch (IllegalArgumentException e) {
                // the receiver may not have been registered
            }
        }
    }

    /**
     * The publisher is hidden when the app went to the background; otherwise only its keyboard is
     * hidden. Video and sound are stopped in both cases.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (!Methods.isAppInForeground(this.mActivity)) {
            super.hidePublisher();
        } else {
            Methods.hideKeyboard(super.getPublisher());
        }
        VideoPlayerController.getInstance().stop();
        Methods.stopSoundIfNotFinished();
    }

    /**
     * Resets to the first page before requesting, so the response replaces the list; the player is
     * stopped after the request is sent.
     */
    @Override
    public final void onRefresh() {
        this.pageIndex = 1;
        showActionBar();
        this.isRefreshing = true;
        this.isLoadingMore = false;
        requestFeed();
        VideoPlayerController.getInstance().stop();
    }

    /**
     * Forces a relayout and redraw so rows reflect changes made while the fragment was paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ensureEmptyView();
        if (this.rootView != null) {
            this.rootView.requestLayout();
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (getPublisher() != null) {
            getPublisher().onResume();
        }
    }

    /**
     * Marks the fragment foreground, resets ImageController and redraws if the auto mode saved in
     * onStop differs from the current one; a saved value of -1 skips the comparison. Registering
     * as listener last catches later changes.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.isForeground = true;
        ImageController.getInstance();
        ImageController.reset();
        int savedImageMode = SettingManager.getInstance().getImageModeAuto();
        if (savedImageMode != -1 && ImageController.getInstance().getImageModeAuto() != savedImageMode) {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
        ImageController.getInstance().setModeAutoChangeListener(this);
    }

    /**
     * Saving the current auto mode here gives onStart the value to compare against next time.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.isForeground = false;
        SettingManager.getInstance().setImageModeAuto(ImageController.getInstance().getImageModeAuto());
        if (this.feedTypeMenu != null) {
            this.feedTypeMenu.dismissMenu();
        }
    }

    /**
     * The own-profile title comes first; for other users, a profile model with gender 0 selects
     * the first gendered title, any other gender the second, and a missing model or missing
     * arguments the neutral one.
     */
    @Override
    public final String getTitle() {
        if (this.isOwnProfile) {
            return "我的视频";
        }
        if (this.args != null) {
            ProfileModel profileModel = (ProfileModel) this.args.getSerializable("model");
            if (profileModel != null) {
                if (profileModel.gender == 0) {
                    return "她的视频";
                }
                return "他的视频";
            }
            return "TA的视频";
        }
        return "TA的视频";
    }

    /**
     * Leaves pageIndex alone, because each successful response has already advanced it to the next
     * page.
     */
    @Override
    public final void onLoadMore() {
        this.isLoadingMore = true;
        this.isRefreshing = false;
        requestFeed();
    }
}
