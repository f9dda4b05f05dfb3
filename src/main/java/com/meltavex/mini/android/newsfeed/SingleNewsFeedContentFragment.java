/*
 * Shows one page's news feed in a pull-to-refresh list, fetching it page by page from
 * ServiceProvider and turning each parsed feed item into an event kept in events and eventIds.
 * Pull-down refresh and load-more both go through requestFeeds. Its response callback parses
 * feed_list and then, on the UI thread, merges the events, sets the footer from has_more and ends
 * the list's refresh or load-more state. The refreshing and loadingMore flags, set before each
 * request, decide whether old events are cleared and which completion call runs. Two broadcast
 * receivers registered in createContentView remove or patch shown events, and onDestroy
 * unregisters them; onStart and onStop attach and detach the image-mode listener.
 */
package com.meltavex.mini.android.newsfeed;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.miniPublisher.MiniPublisherView;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SingleNewsFeedContentFragment extends MiniPublishFragment implements NewsFeedImageController.ModeAutoChangeListener, ScrollOverListView$OnPullDownListener {
    /**
     * True while the current request appends the next page; onLoadMore sets it and onRefresh
     * clears it.
     */
    boolean loadingMore;
    /**
     * Load-more label read in onCreate and put back on the footer after a failed request.
     */
    String footerText;
    NewsfeedAdapter adapter;
    /**
     * Id sent to the feed service; when it is empty, requestFeeds sends nothing and only shows a
     * toast.
     */
    protected String pageId;
    /**
     * Picks the service call in requestFeeds and the empty-view texts in showEvents; only 257 and
     * 258 are handled, and the default 0 gets an error toast.
     */
    protected int pageType = 0;
    /**
     * Slot 0 is reset to null as each feed response arrives.
     */
    INetRequest[] requests = new INetRequest[2];
    /**
     * Next page number to request. It starts at 1, is reset to 1 by onRefresh and grows only on a
     * successful response, so a refresh followed by two load-mores asks for pages 1, 2 and 3.
     */
    int pageIndex = 1;
    NewsFeedScrollOverListView listView;
    protected Activity mActivity;
    protected int pageSize = 20;
    private boolean started;
    private FrameLayout rootView;
    private BroadcastReceiver deleteReceiver;
    private BroadcastReceiver updateReceiver;
    /**
     * Ids of the events in events, used by showEvents to drop duplicates across pages; clearEvents
     * empties it together with events.
     */
    Set eventIds = new HashSet();
    /**
     * Shown events in arrival order; this same list is handed to the adapter through setData.
     */
    ArrayList events = new ArrayList();
    private NewsfeedListViewScrollListener scrollListener;
    EmptyErrorView emptyErrorView;
    boolean refreshing;
    private FrameLayout emptyViewContainer;

    /**
     * Turns the feed_list array into items, dropping any whose type NewsfeedFactory does not
     * support; a null or empty array gives an empty list rather than null.
     */
    private List parseFeedItems(JsonArray array) {
        List list = new ArrayList();
        if (array != null && array.size() > 0) {
            JsonObject[] objects = new JsonObject[array.size()];
            // copyInto fills a sized array so the elements can be walked as JsonObject.
            array.copyInto(objects);
            for (JsonObject object : objects) {
                NewsfeedItem item = NewsfeedFactory.parseNewsfeed(object);
                if (NewsfeedFactory.isSupportedType(item.getType())) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Merges a page of events into events, or picks the empty view or a toast when the page is
     * empty. Example: with events holding ids 1 and 2 and a page of ids 2 and 3, only 3 is added,
     * giving 1, 2, 3.
     */
    private void showEvents(List list) {
        if (list != null && list.size() > 0) {
            this.emptyErrorView.hide();
            for (NewsfeedEvent event : (List<NewsfeedEvent>) list) {
                long id = event.getId();
                // skip events that are already shown
                if (!this.eventIds.contains(id)) {
                    this.events.add(event);
                    this.eventIds.add(event.getId());
                }
            }
            this.adapter.setData(this.events);
            this.adapter.notifyDataSetChanged();
            // Only a pull-down refresh jumps back to the top and stops playback; a load-more keeps
            // the scroll position.
            if (this.refreshing && !this.loadingMore) {
                scrollToTop();
                Methods.stopPlayback();
            }
        } else if (this.events.size() == 0) {
            if (this.pageType == 257) {
                this.emptyErrorView.setEmptyText(2131363188);
                this.emptyErrorView.setEmptyIconAndHint(2130838154, 2131363190);
                this.emptyErrorView.showEmpty();
                // For 257 the adapter is also handed the empty list, so the list redraws with no
                // rows under the empty view.
                this.adapter.setData(this.events);
                this.adapter.notifyDataSetChanged();
                this.listView.invalidate();
            } else if (this.pageType == 258) {
                this.emptyErrorView.setEmptyText(2131363192);
                this.emptyErrorView.setEmptyIconAndHint(2130838154, 2131363193);
                this.emptyErrorView.showEmpty();
            }
        } else {
            this.emptyErrorView.hide();
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131362027), true);
        }
    }

    /**
     * Empties events and eventIds together so the duplicate check in showEvents starts fresh; the
     * response runs it on the UI thread just before a refresh's page is merged.
     */
    private void clearEvents() {
        this.events.clear();
        this.eventIds.clear();
        this.adapter.clearData();
    }

    /**
     * Builds the empty/error view once over emptyViewContainer and listView; later calls, such as
     * from onResume, only reset it.
     */
    private void initEmptyView() {
        if (this.emptyErrorView == null) {
            this.emptyErrorView = new EmptyErrorView(this.mActivity, this.emptyViewContainer, this.listView);
        } else {
            this.emptyErrorView.reset();
        }
    }

    /**
     * Sends one feed request for pageIndex and pageSize through the service call chosen by
     * pageType; the response callback does the parsing and all UI updates.
     */
    private INetRequest requestFeeds() {
        INetResponse response = new INetResponse() {
            @Override
            public final void response(INetRequest request, JsonValue value) {
                SingleNewsFeedContentFragment.this.requests[0] = null;
                if (value instanceof JsonObject) {
                    final JsonObject object = (JsonObject) value;
                    if (Methods.isResponseSuccess(request, object)) {
                        // pageIndex only advances on success, so a failed load-more asks for the
                        // same page again.
                        SingleNewsFeedContentFragment.this.pageIndex++;
                        JsonArray array = object.getJsonArray("feed_list");
                        List list = parseFeedItems(array);
                        final List newEvents = new ArrayList();
                        if (list != null && list.size() > 0) {
                            for (NewsfeedItem item : (List<NewsfeedItem>) list) {
                                NewsfeedEventWrapper.getInstance();
                                newEvents.add(NewsfeedEventWrapper.createEvent(item, SingleNewsFeedContentFragment.this));
                            }
                        }
                        // UI changes are posted with runOnUiThread, while parsing and event
                        // creation run in the callback before the post.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A refresh swaps the whole list: the old events are cleared here,
                                // right before the new page is merged, so the old rows stay on
                                // screen until the reply arrives.
                                if (SingleNewsFeedContentFragment.this.refreshing) {
                                    clearEvents();
                                }
                                showEvents(newEvents);
                                // has_more equal to 1 shows the load-more footer; any other value
                                // hides it.
                                setFooterVisible(object.getNum("has_more") == 1L);
                                // Ends whichever gesture started the request; ending a refresh
                                // also dismisses the progress bar that onEnterAnimationEnd may
                                // have shown.
                                if (!SingleNewsFeedContentFragment.this.loadingMore) {
                                    new Date().getTime();
                                    if (isProgressBarShowing()) {
                                        dismissProgressBar();
                                    }
                                    SingleNewsFeedContentFragment.this.listView.onRefreshComplete();
                                } else {
                                    SingleNewsFeedContentFragment.this.listView.onLoadMoreComplete();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only network errors get the error view or tip in this branch.
                                if (isProgressBarShowing()) {
                                    dismissProgressBar();
                                }
                                // Puts the load-more label back on the footer after a failed
                                // request.
                                SingleNewsFeedContentFragment.this.listView.setFooterText(SingleNewsFeedContentFragment.this.footerText);
                                // A failed load-more leaves the footer visible before ending the
                                // load-more state.
                                if (SingleNewsFeedContentFragment.this.loadingMore) {
                                    setFooterVisible(true);
                                    SingleNewsFeedContentFragment.this.listView.onLoadMoreComplete();
                                } else {
                                    SingleNewsFeedContentFragment.this.listView.onRefreshComplete();
                                }
                                if (Methods.isNetworkError(object)) {
                                    // With nothing shown, the full-page network error appears;
                                    // with events shown, the error view is hidden and a tip
                                    // appears, except during a refresh.
                                    if (SingleNewsFeedContentFragment.this.events.size() == 0) {
                                        SingleNewsFeedContentFragment.this.emptyErrorView.prepareNetError();
                                        SingleNewsFeedContentFragment.this.emptyErrorView.showNetError();
                                    } else {
                                        SingleNewsFeedContentFragment.this.emptyErrorView.hide();
                                        if (!SingleNewsFeedContentFragment.this.refreshing) {
                                            Methods.showNetErrorTip();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        };
        // Both page types need a non-empty pageId; any other case sends no request and only shows
        // a toast with the page type.
        if (this.pageType == 257 && !TextUtils.isEmpty(this.pageId)) {
            ServiceProvider.getPageFeedList(this.pageId, this.pageIndex, this.pageSize, 0, response, false);
        } else if (this.pageType == 258 && !TextUtils.isEmpty(this.pageId)) {
            ServiceProvider.getFeedList(this.pageId, this.pageIndex, this.pageSize, 0, false, response, false, false, true, true, null, 0, false);
        } else {
            Methods.showToast("mPapeType is Error : " + this.pageType, false);
        }
        return null;
    }

    /**
     * Scrolls smoothly to the top unless the list already sits there, judging the distance from
     * cached item heights.
     */
    @ProguardKeep
    public void returnTop() {
        int i = 9;
        int i2 = 0;
        if (this.listView != null) {
            // The first visible position is offset by 2 before it is used as a count into
            // itemHeights.
            int firstVisiblePosition = this.listView.getFirstVisiblePosition() - 2;
            // Starts from how far the first visible child is scrolled above the top of the list.
            int i3 = -this.listView.getChildAt(0).getTop();
            int[] itemHeights = this.adapter.getItemHeights();
            // At most 9 heights are summed. Example: first visible position 5 gives 3, so
            // itemHeights[0] to itemHeights[2] are added to the child's offset; position 15 gives
            // 13, capped to 9.
            if (firstVisiblePosition <= 9) {
                i = firstVisiblePosition;
            }
            while (i2 < i) {
                i3 += itemHeights[i2];
                i2++;
            }
            // A total of zero means the top is already showing, so no scroll starts.
            if (i3 != 0) {
                this.listView.smoothScrollToTop();
            }
        }
    }

    @Override
    public final void onLoadMore() {
        this.loadingMore = true;
        this.refreshing = false;
        requestFeeds();
    }

    /**
     * Posts the footer change to the UI thread, so the response callback can call it directly.
     */
    protected final void setFooterVisible(final boolean footerVisible) {
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (footerVisible) {
                    SingleNewsFeedContentFragment.this.listView.setShowFooter();
                } else {
                    SingleNewsFeedContentFragment.this.listView.setHideFooter();
                }
            }
        });
    }

    /**
     * Removes the first event whose id matches DELETE_FEED_ID in the bundle and hands the list to
     * the adapter again.
     */
    public final void removeDeletedFeed(int i, Bundle bundle) {
        long j = bundle.getLong("DELETE_FEED_ID");
        Iterator it = this.events.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            NewsfeedEvent newsfeedEvent = (NewsfeedEvent) it.next();
            if (newsfeedEvent.getId() == j) {
                // Breaks right after removing, because advancing the iterator after a list remove
                // would throw ConcurrentModificationException.
                this.events.remove(newsfeedEvent);
                break;
            }
        }
        this.adapter.setData(this.events);
    }

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        if (canShow()) {
            showProgressBar();
        }
        requestFeeds();
    }

    @Override
    public final void onRefresh() {
        this.pageIndex = 1;
        this.listView.prepareRefresh();
        this.refreshing = true;
        this.loadingMore = false;
        requestFeeds();
    }

    public final void scrollToTop() {
        if (this.listView != null) {
            this.listView.setSelection(0);
        }
    }

    protected final boolean hasTitleBar() {
        return true;
    }

    @Override
    protected final boolean showMiniPublisherInitially() {
        return false;
    }

    @Override
    protected final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (FrameLayout) layoutInflater.inflate(R.layout.v7_single_newsfeed_content, viewGroup, false);
        this.emptyViewContainer = (FrameLayout) this.rootView.findViewById(R.id.single_newsfeed_empty_view_container);
        this.listView = (NewsFeedScrollOverListView) this.rootView.findViewById(R.id.newsfeed_list);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setDividerHeight(0);
        // The footer starts hidden until a response reports has_more.
        setFooterVisible(false);
        this.adapter = new NewsfeedAdapter((BaseActivity) this.mActivity, this.listView, this);
        this.listView.setAdapter(this.adapter);
        this.scrollListener = new NewsfeedListViewScrollListener(this.adapter);
        this.listView.setScrollingCacheEnabled(false);
        this.rootView.setClickable(true);
        // Needs listView and emptyViewContainer already found, since the empty view is built over
        // them.
        initEmptyView();
        initProgressBar(this.emptyViewContainer);
        this.listView.setOnScrollListener(this.scrollListener);
        this.deleteReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                // -1 marks a missing id, so intents without DELETE_FEED_ID are ignored.
                long longExtra = intent.getLongExtra("DELETE_FEED_ID", -1L);
                if (-1 != longExtra) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("DELETE_FEED_ID", longExtra);
                    SingleNewsFeedContentFragment.this.removeDeletedFeed(0, bundle);
                }
            }
        };
        // Patches one shown event after a comment or share: the comment text, comment count and
        // share count each update only when the intent carries them.
        this.updateReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                String stringExtra = intent.getStringExtra("UPDATE_FEED_COMMENT_CONTENT");
                long longExtra = intent.getLongExtra("UPDATE_FEED_TIME", -1L);
                long longExtra2 = intent.getLongExtra("UPDATE_FEED_ID", -1L);
                // Counts are read as int with -1 meaning absent, then widened to long for the
                // checks below.
                long intExtra = intent.getIntExtra("UPDATE_FEED_COMMENT_COUNT", -1);
                long intExtra2 = intent.getIntExtra("UPDATE_FEED_SHARE_COUNT", -1);
                if (SingleNewsFeedContentFragment.this.mActivity != null) {
                    Iterator it = SingleNewsFeedContentFragment.this.events.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        NewsfeedEvent newsfeedEvent = (NewsfeedEvent) it.next();
                        // Only the first event with the matching id is patched; the loop stops
                        // after it.
                        if (newsfeedEvent.getId() == longExtra2) {
                            if (stringExtra != null) {
                                String[] userNames = newsfeedEvent.getItem().getCommentUserNames();
                                String[] contents = newsfeedEvent.getItem().getCommentContents();
                                long[] times = newsfeedEvent.getItem().getCommentTimes();
                                AudioModel[] audios = newsfeedEvent.getItem().getCommentAudios();
                                String[] newUserNames;
                                String[] newContents;
                                long[] newTimes;
                                AudioModel[] newAudios;
                                // keep the first existing comment and append the new one
                                if (userNames != null && userNames.length > 0 && contents != null && contents.length > 0
                                        && times != null && times.length > 0 && audios != null && audios.length > 0) {
                                    // The comment preview then holds at most two entries: existing
                                    // comments A, B, C become A plus the new text, credited to
                                    // Variables.user_name with a null audio.
                                    newUserNames = new String[]{userNames[0], Variables.user_name};
                                    newContents = new String[]{contents[0], stringExtra};
                                    newTimes = new long[]{times[0], longExtra};
                                    newAudios = new AudioModel[]{audios[0], null};
                                } else {
                                    newUserNames = new String[]{Variables.user_name};
                                    newContents = new String[]{stringExtra};
                                    newTimes = new long[]{longExtra};
                                    newAudios = new AudioModel[]{null};
                                }
                                newsfeedEvent.getItem().setCommentUserNames(newUserNames);
                                newsfeedEvent.getItem().setCommentContents(newContents);
                                newsfeedEvent.getItem().setCommentTimes(newTimes);
                                newsfeedEvent.getItem().setCommentAudios(newAudios);
                            }
                            if (intExtra2 != -1) {
                                newsfeedEvent.getItem().setShareCount((int) intExtra2);
                            }
                            if (intExtra != -1) {
                                newsfeedEvent.getItem().setCommentCount((int) intExtra);
                            }
                            // Called after every field is set, so the event picks up all the
                            // patched values before the adapter gets the list.
                            newsfeedEvent.refreshContent();
                            break;
                        }
                    }
                    if (SingleNewsFeedContentFragment.this.adapter != null) {
                        SingleNewsFeedContentFragment.this.adapter.setData(SingleNewsFeedContentFragment.this.events);
                    }
                }
            }
        };
        // Both receivers are registered on mActivity, matching the unregisterReceiver calls on
        // mActivity in onDestroy.
        registerAppReceiver(this.deleteReceiver, new IntentFilter("com.meltavex.mini.android.DELETE_FEED_ACTION"));
        registerAppReceiver(this.updateReceiver, new IntentFilter("com.meltavex.mini.android.UPDATE_FEED_ACTION"));
        return this.rootView;
    }

    /**
     * Only broadcasts sent from within this app reach the receiver.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Methods.registerAppReceiver(this.mActivity, receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!(this.mActivity == null || this.deleteReceiver == null)) {
            this.mActivity.unregisterReceiver(this.deleteReceiver);
        }
        if (this.mActivity != null && this.updateReceiver != null) {
            this.mActivity.unregisterReceiver(this.updateReceiver);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!Methods.isSoftInputShowing(this.mActivity)) {
            hidePublisher();
        } else {
            Methods.hideSoftInput(this.miniPublisherView);
        }
        Methods.stopPlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        initEmptyView();
        if (this.rootView != null) {
            this.rootView.requestLayout();
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (this.miniPublisherView != null) {
            MiniPublisherView miniPublisherView = this.miniPublisherView;
            miniPublisherView.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // started gates onAutoChange, which can fire while the fragment is stopped.
        this.started = true;
        // Registered here and removed in onStop, so the listener is attached only between start
        // and stop.
        NewsFeedImageController.getInstance().setModeAutoChangeListener(this);
        int imageMode = SettingManager.getInstance().getImageMode();
        // A saved mode of -1 is skipped; otherwise a mismatch with the controller's current mode
        // opens the mode-change dialog.
        if (imageMode != -1 && NewsFeedImageController.getInstance().getCurrentImageMode() != imageMode) {
            NewsFeedImageController.getInstance().showModeChangeDialog(getHostActivity());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.started = false;
        NewsFeedImageController.getInstance().removeModeAutoChangeListener(this);
        // Saves the current image mode so that onStart can compare against it next time.
        SettingManager.getInstance().setImageMode(NewsFeedImageController.getInstance().getCurrentImageMode());
    }

    @Override // com.meltavex.mini.android.newsfeed.NewsFeedImageController.ModeAutoChangeListener
    public final void onAutoChange() {
        if (this.started) {
            runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    SingleNewsFeedContentFragment.this.adapter.notifyDataSetChanged();
                    NewsFeedImageController.getInstance().showModeChangeDialog(SingleNewsFeedContentFragment.this.getHostActivity());
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mActivity = getHostActivity();
        this.footerText = this.mActivity.getResources().getString(R.string.wallfeed_load_more);
    }
}
