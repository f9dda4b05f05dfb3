/*
 * Shows a feed of events fetched for a button tag and feed id taken from the arguments, with a
 * title, a share bar, and a discover button that goes back. createContentView builds the views and
 * starts a first-page request. The response handler in $3 parses the reply and hands its results
 * back through runOnUiThread to clearFeeds, appendNewEvents and updateEmptyState here. feedEvents
 * and feedIds are kept in step so each event id is listed once. pageIndex and isRefreshing hold
 * the paging and pull-to-refresh state that the handler reads and changes.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.img.ImageController$ModeAutoChangeListener;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.photo.tag.PhotoTagUpdater;
import com.meltavex.mini.android.photo.tag.PhotoTagUpdater$onTagUpdateListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.NewsFeedScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@BackTop(method = "returnTop")
public class NewsfeedContentRecommendFragment extends MiniPublishFragment implements ImageController$ModeAutoChangeListener, PhotoTagUpdater$onTagUpdateListener, ScrollOverListView$OnPullDownListener {
    private static String TAG = "NewsfeedContentWithoutLoginFragment";
    /**
     * Read from the "button_tag" argument; it is sent with each feed request and logged when the
     * discover layout is clicked.
     */
    String buttonTag;
    NewsfeedAdapter adapter = null;
    private ShareBarView shareBarView;
    /**
     * Events currently shown, in arrival order; feedIds mirrors their ids for duplicate checks,
     * and clearFeeds empties both together.
     */
    List<NewsfeedEvent> feedEvents = new ArrayList();
    Set<Long> feedIds = new HashSet();
    /**
     * Set by each refresh request and cleared by updateEmptyState; while it is true, the success
     * runnable clears old feeds and appendNewEvents scrolls to the top.
     */
    boolean isRefreshing = false;
    /**
     * True between onStart and onStop; image-mode changes redraw the list only while it is set.
     */
    private boolean isForeground;
    NewsFeedScrollOverListView listView = null;
    private FrameLayout discoverLayout;
    private FrameLayout rootView;
    EmptyErrorView emptyErrorView;
    /**
     * Taken from getBaseActivity in onCreate, before super.onCreate, and given to the adapter and
     * the empty-error view.
     */
    BaseActivity activity;
    /**
     * Reset to 1 by each refresh and raised by one after each successful reply, so a refresh
     * followed by one reply leaves it at 2; a reply is cached only while it is 1.
     */
    int pageIndex = 1;
    private boolean hasLoaded = false;
    /**
     * The last "feed_list" array read from a reply or from the cache.
     */
    JsonArray feedList = new JsonArray();
    private TextView titleView;
    private String title;
    private long feedId;

    /**
     * Starts a first-page request in refresh mode, so the reply replaces the list instead of
     * extending it.
     */
    private void refreshFeeds() {
        this.pageIndex = 1;
        this.isRefreshing = true;
        requestFeeds();
    }

    /**
     * Reads the keys that launch writes; Bundle.getLong gives 0 when "feed_id" is absent.
     */
    private void readArguments() {
        if (this.args != null) {
            this.buttonTag = this.args.getString("button_tag");
            this.feedId = this.args.getLong("feed_id");
            this.title = this.args.getString("title");
        }
    }

    /**
     * Hands progress-bar dismissal to $9 through runOnUiThread, so the response handler can call
     * it.
     */
    void loadWhenReady() {
        runOnUiThread(new NewsfeedContentRecommendFragment$9(this));
    }

    /**
     * Copies the array into a JsonObject array and parses each entry with NewsfeedFactory in
     * order. A null or empty array yields an empty list, not null.
     */
    static List<NewsfeedItem> parseFeedItems(JsonArray jsonArray) {
        List<NewsfeedItem> arrayList = new ArrayList<>();
        if (jsonArray != null && jsonArray.size() > 0) {
            JsonObject[] jsonObjectArr = new JsonObject[jsonArray.size()];
            jsonArray.copyInto(jsonObjectArr);
            for (int i = 0; i < jsonObjectArr.length; i++) {
                arrayList.add(NewsfeedFactory.parseNewsfeed(jsonObjectArr[i]));
            }
        }
        return arrayList;
    }

    /**
     * Packs the three values that onCreate reads back and opens this fragment through
     * TerminalIAcitvity.
     */
    private static void launch(Context context, String str, long j, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString("button_tag", str);
        bundle.putLong("feed_id", j);
        bundle.putString("title", str2);
        TerminalIAcitvity.startFragment(context, NewsfeedContentRecommendFragment.class, bundle);
    }

    /**
     * Requests feeds for the current button tag and feed id, with a new $3 as the handler for the
     * reply.
     */
    private void requestFeeds() {
        ServiceProvider.fetchFeedByTag(new NewsfeedContentRecommendFragment$3(this), this.buttonTag, this.feedId, true, false);
    }

    /**
     * First ends a running refresh: the list shows a refresh error when offline and is marked
     * complete otherwise, then the flag is cleared. Then it picks the empty view: no events and
     * offline shows one image/text pair, no events while online shows another, and any events hide
     * the view. For example, 0 events with no network skips the inner branch and reaches the last
     * show call.
     */
    void updateEmptyState() {
        if (this.isRefreshing) {
            if (!Methods.isNetworkAvailable()) {
                this.listView.showRefreshError(getBaseActivity().getResources().getString(2131756355));
            } else {
                this.listView.refreshComplete();
            }
            this.isRefreshing = false;
        }
        if (this.feedEvents.size() != 0 || Methods.isNetworkAvailable()) {
            if (this.feedEvents.size() == 0) {
                this.emptyErrorView.show(2131231230, 2131756475);
            } else {
                this.emptyErrorView.hide();
            }
            return;
        }
        this.emptyErrorView.show(2131231242, 2131755550);
    }

    /**
     * Returns, in order, the events whose ids are not yet in feedIds; it records nothing.
     */
    private List<NewsfeedEvent> filterNewEvents(List<NewsfeedEvent> list) {
        ArrayList arrayList = new ArrayList();
        for (NewsfeedEvent newsfeedEvent : list) {
            if (!containsFeed(newsfeedEvent.getId())) {
                arrayList.add(newsfeedEvent);
            }
        }
        return arrayList;
    }

    /**
     * Adds the events whose ids are not yet shown. The second containsFeed check also drops
     * duplicates within one batch, because feedIds grows as events are added; for example, ids 7,
     * 7, 9 against an empty set add 7 and 9 only.
     */
    void appendNewEvents(List<NewsfeedEvent> list) {
        ArrayList arrayList = new ArrayList();
        for (NewsfeedEvent newsfeedEvent : list) {
            if (!containsFeed(newsfeedEvent.getId())) {
                arrayList.add(newsfeedEvent);
            }
        }
        // The adapter gets the list and the empty view hides only when something new arrived.
        if (arrayList.size() > 0) {
            this.emptyErrorView.hide();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                NewsfeedEvent newsfeedEvent2 = (NewsfeedEvent) it.next();
                if (newsfeedEvent2 != null && !containsFeed(newsfeedEvent2.getId())) {
                    this.feedEvents.add(newsfeedEvent2);
                    this.feedIds.add(Long.valueOf(newsfeedEvent2.getId()));
                }
            }
            this.adapter.setData(this.feedEvents);
            // During a refresh the list jumps back to its first row and any unfinished sound is
            // stopped.
            if (this.isRefreshing) {
                if (this.listView != null) {
                    this.listView.setSelection(0);
                }
                Methods.stopSoundIfNotFinished();
                return;
            }
        } else {
            // Nothing new and nothing shown: the adapter still gets the empty list and the list is
            // redrawn, and the empty view is left to updateEmptyState.
            if (this.feedEvents.size() == 0) {
                this.adapter.setData(this.feedEvents);
                this.listView.invalidate();
                return;
            }
            // Nothing new, but events are already shown, so the empty view is hidden.
            this.emptyErrorView.hide();
        }
    }

    private void scrollToTop() {
        if (this.listView != null) {
            this.listView.setSelection(0);
        }
    }

    /**
     * Empties both collections together so the id set matches the shown events; the null checks
     * let it run at any point in the lifecycle.
     */
    final void clearFeeds() {
        if (this.feedEvents != null) {
            this.feedEvents.clear();
        }
        if (this.feedIds != null) {
            this.feedIds.clear();
        }
    }

    /**
     * Detaches the adapter from its activity, then removes the list's adapter, its row tags and
     * its scroll listener, the same steps onDestroy runs.
     */
    private void releaseListView() {
        if (this.adapter != null) {
            this.adapter.activity = null;
        }
        if (this.listView != null) {
            this.listView.setAdapter(null);
            for (int i = 0; i < this.listView.getChildCount(); i++) {
                this.listView.getChildAt(i).setTag(null);
            }
            this.listView.setOnScrollListener(null);
        }
    }

    /**
     * Duplicate test on event ids, boxed to Long to match the entries of feedIds.
     */
    final boolean containsFeed(long j) {
        return this.feedIds.contains(Long.valueOf(j));
    }

    /**
     * Inflates the share bar without a parent, so the full-width, content-height params built here
     * are the ones that apply when it is added to viewGroup.
     */
    private void addShareBar(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = 48;
        this.shareBarView = (ShareBarView) layoutInflater.inflate(2131428061, null);
        viewGroup.addView(this.shareBarView, layoutParams);
    }

    /**
     * Wires the discover button, the list with its adapter and listeners, and the empty-error
     * view; rootView must already be inflated, since every view is found in it.
     */
    private void initView() {
        this.discoverLayout = (FrameLayout) this.rootView.findViewById(2131296667);
        this.discoverLayout.setVisibility(View.VISIBLE);
        this.discoverLayout.setOnClickListener(new NewsfeedContentRecommendFragment$1(this));
        this.listView = (NewsFeedScrollOverListView) this.rootView.findViewById(2131301059);
        this.adapter = new NewsfeedAdapter(this.activity, this.listView, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setRefreshable(true, 1);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setDividerHeight(0);
        // Rows leaving the screen go to NewsfeedUtils.recycleItemView through $2.
        this.listView.setRecyclerListener(new NewsfeedContentRecommendFragment$2(this));
        this.listView.setScrollingCacheEnabled(false);
        this.emptyErrorView = new EmptyErrorView(this.activity, this.rootView, this.listView);
    }

    /**
     * Ignored while stopped; otherwise the adapter redraw is posted to the UI thread.
     */
    @Override
    public final void onModeAutoChange() {
        if (this.isForeground) {
            runOnUiThread(new NewsfeedContentRecommendFragment$8(this));
        }
    }

    /**
     * Inflates the root, adds the share bar, attaches the root, and shows a progress bar when
     * canShow allows. The first-page refresh starts before the discover button, list, adapter and
     * empty-error view below are assigned.
     */
    @Override
    protected final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (FrameLayout) layoutInflater.inflate(2131428063, viewGroup, false);
        addShareBar(layoutInflater, this.rootView);
        attachToContainer(this.rootView);
        if (canShow()) {
            showProgressBar();
        }
        // Resets pageIndex to 1 and flags a refresh, so the first successful reply clears and then
        // fills the list.
        refreshFeeds();
        this.discoverLayout = (FrameLayout) this.rootView.findViewById(2131296667);
        this.discoverLayout.setVisibility(View.VISIBLE);
        this.discoverLayout.setOnClickListener(new NewsfeedContentRecommendFragment$1(this));
        this.listView = (NewsFeedScrollOverListView) this.rootView.findViewById(2131301059);
        this.adapter = new NewsfeedAdapter(this.activity, this.listView, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setRefreshable(true, 1);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setDividerHeight(0);
        this.listView.setRecyclerListener(new NewsfeedContentRecommendFragment$2(this));
        this.listView.setScrollingCacheEnabled(false);
        // Created after the list exists, since it is given both rootView and listView.
        this.emptyErrorView = new EmptyErrorView(this.activity, this.rootView, this.listView);
        return this.rootView;
    }

    /**
     * Passes the id and tags to PhotoTagUpdater.attachTagsToItem over the shown events, then posts
     * the redraw once the data has changed.
     */
    @Override
    public final void onTagsAdded(long j, CommentTag... commentTagArr) {
        PhotoTagUpdater.attachTagsToItem(this.feedEvents, j, commentTagArr);
        runOnUiThread(new NewsfeedContentRecommendFragment$6(this));
    }

    /**
     * Removes the tag through PhotoTagUpdater over the shown events before posting the redraw.
     */
    @Override
    public final void onTagRemoved(long j) {
        PhotoTagUpdater.removeTagFromItem(this.feedEvents, j);
        runOnUiThread(new NewsfeedContentRecommendFragment$7(this));
    }

    /**
     * Builds the title view once and then reuses it, so the title text is set only on the first
     * call.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        if (this.titleView == null) {
            this.titleView = TitleBarUtils.createEllipsizedTextView(context);
            this.titleView.setText(this.title);
        }
        return this.titleView;
    }

    @Override
    public final void clear() {
        clearFeeds();
    }

    /**
     * Always reports the arguments as unchanged.
     */
    @Override
    public final boolean isArgsChanged(Bundle bundle) {
        return false;
    }

    /**
     * Requests a new layout, then posts two adapter redraws at 10 ms and 100 ms. listView is used
     * without a null check, so the content view must exist by then.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.listView.requestLayout();
        if (this.adapter != null) {
            this.listView.postDelayed(new NewsfeedContentRecommendFragment$4(this), 10);
            this.listView.postDelayed(new NewsfeedContentRecommendFragment$5(this), 100);
        }
    }

    /**
     * Reads the arguments and stores the activity before super.onCreate runs.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        Methods.logInfo("ContactTest", ">>> onCreate()");
        if (this.args != null) {
            this.buttonTag = this.args.getString("button_tag");
            this.feedId = this.args.getLong("feed_id");
            this.title = this.args.getString("title");
        }
        // A static field, so the limit of 20 applies to every NewsfeedEvent user, not only this
        // fragment.
        NewsfeedEvent.DEFAULT_LIMIT = 20;
        this.activity = getBaseActivity();
        super.onCreate(bundle);
    }

    /**
     * Unregisters the share bar's receiver, separates the adapter and the list as releaseListView
     * does, and empties the feeds; after super.onDestroy it stops the shared video player.
     */
    @Override
    public final void onDestroy() {
        if (this.shareBarView != null) {
            this.shareBarView.unregisterReceiver();
        }
        if (this.adapter != null) {
            this.adapter.activity = null;
        }
        if (this.listView != null) {
            this.listView.setAdapter(null);
            for (int i = 0; i < this.listView.getChildCount(); i++) {
                this.listView.getChildAt(i).setTag(null);
            }
            this.listView.setOnScrollListener(null);
        }
        clearFeeds();
        super.onDestroy();
        VideoPlayerController.getInstance().stop();
    }

    /**
     * Stops any unfinished sound before the fragment detaches.
     */
    @Override
    public final void onDetach() {
        Methods.stopSoundIfNotFinished();
        super.onDetach();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the app has left the foreground the publisher is hidden; otherwise only its keyboard is
     * hidden. Sound and video stop before super.onPause either way.
     */
    @Override
    public final void onPause() {
        if (!Methods.isAppInForeground(this.activity)) {
            super.hidePublisher();
        } else {
            Methods.hideKeyboard(super.getPublisher());
        }
        Methods.stopSoundIfNotFinished();
        VideoPlayerController.getInstance().stop();
        super.onPause();
    }

    /**
     * Pull-down handler with the same steps as refreshFeeds: page 1, the refresh flag, and a new
     * request.
     */
    @Override
    public final void onRefresh() {
        this.pageIndex = 1;
        this.isRefreshing = true;
        requestFeeds();
    }

    /**
     * Clears the refresh flag without touching the list; updateEmptyState also clears it when a
     * reply arrives.
     */
    public final void onRefreshFinished() {
        this.isRefreshing = false;
    }

    /**
     * Shows the desktop tab host when the fragment is hosted in NewDesktopActivity, the tab host
     * is hidden and no publisher is visible. It then redraws the list and resumes the publisher.
     * At most one settings flag is cleared: the new-feed tip when it is on with a positive count,
     * otherwise the refresh-needed flag when it is set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if ((getBaseActivity() instanceof NewDesktopActivity) && !((NewDesktopActivity) getBaseActivity()).isTabHostShowing() && !isPublisherVisible()) {
            ((NewDesktopActivity) getBaseActivity()).showTabHost(true);
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (getPublisher() != null) {
            getPublisher().onResume();
        }
        if (SettingManager.getInstance().isShowNewFeedTip() && SettingManager.getInstance().getNewFeedCount() > 0) {
            SettingManager.getInstance().setShowNewFeedTip(false);
        } else if (SettingManager.getInstance().isFeedRefreshNeeded()) {
            SettingManager.getInstance().setFeedRefreshNeeded(false);
        }
    }

    /**
     * Marks the fragment as foreground, resets the image controller and registers for automatic
     * mode changes; onStop undoes the registration.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.isForeground = true;
        ImageController.getInstance();
        ImageController.reset();
        ImageController.getInstance().setModeAutoChangeListener(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // From here onModeAutoChange stops posting redraws, even before the listener is removed.
        this.isForeground = false;
        // While stopped this screen stops listening for image-mode changes, and the current auto
        // mode is saved to settings.
        ImageController.getInstance().setModeAutoChangeListener(null);
        SettingManager.getInstance().setImageModeAuto(ImageController.getInstance().getImageModeAuto());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @ProguardKeep
    public void returnTop() {
        if (this.listView != null) {
            this.listView.setSelection(0);
        }
    }
}
