/*
 * Drives the news feed tab: a pull-to-refresh list whose pages load on a background thread, get
 * parsed and filtered, and are merged into the list along with ad slots, publish placeholders,
 * birthday and live-friend entries. All list state lives in the current NewsfeedRequest; the
 * fields events and loadedIds alias that request's collections and must be re-pointed whenever
 * currentRequest changes. A refresh or load-more runs loadFeedList, which may first fetch ad
 * positions and then calls loadFeedDirect. Network replies come back off the main thread, so every
 * view change is posted through runOnUiThread. onCreate registers receivers and handlers,
 * createContentView builds the views and starts the first load, and onDestroy unregisters and
 * clears everything.
 */
package com.meltavex.mini.android.newsfeed;
import com.meltavex.mini.android.img.ImageController$ModeAutoChangeListener;
import com.meltavex.mini.android.ui.view.FullScreenGuideView$ViewDismissListener;
import com.meltavex.mini.android.ui.base.WrapFragmentLayout;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.android.photo.tag.PhotoTagUpdater$onTagUpdateListener;
import com.meltavex.mini.android.queue.QueueCommend;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.FestivalActivityRemind.FestivalActivityRemindManager;
import com.meltavex.mini.android.FestivalActivityRemind.FestivalActivityRemindTip;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsfeedNewDao;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.music.ugc.VoiceStatusController;
import com.meltavex.mini.android.news.NewsBirthdayHelper;
import com.meltavex.mini.android.news.NewsBirthdayItem;
import com.meltavex.mini.android.newsfeed.binder.SingleImageViewBinder;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertFactory;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertType;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertView;
import com.meltavex.mini.android.newsfeed.insert.model.CampusData;
import com.meltavex.mini.android.newsfeed.item.NewsfeedBirthdayRemind;
import com.meltavex.mini.android.newsfeed.item.NewsfeedRecommendLivingFriend;
import com.meltavex.mini.android.newsfeed.newsad.NewsAdManager;
import com.meltavex.mini.android.newsfeed.newsad.TanxAd;
import com.meltavex.mini.android.newsfeed.newsad.TanxAdData;
import com.meltavex.mini.android.newsfeed.video.VideoKSYPlayer;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.photo.tag.PhotoTagUpdater;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.service.GetVoiceIdReceiver;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.soundUGCPublisher.SoundQueueHelper;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.talk.NotifyFeedAction;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.SwingBottomInAnimationAdapter;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.base.WrapFragmentLayout;
import com.meltavex.mini.android.ui.newui.BaseLayout;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.ui.view.FullScreenViewForNewRegisterTask;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.NewsFeedScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.TimeUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The class annotation names returnTop as the method to call for going back to the top. The four
 * interfaces cover image-mode changes, photo tag edits, guide dismissal and the list's pull-down
 * and load-more callbacks.
 */
@BackTop(method = "returnTop")
public class NewsfeedContentFragment extends MiniPublishFragment implements ImageController$ModeAutoChangeListener,
        PhotoTagUpdater$onTagUpdateListener, FullScreenGuideView$ViewDismissListener,
        ScrollOverListView$OnPullDownListener {
    private static String TAG = "tz_NewsfeedContentFragment";
    private static String shownTypes = "102,103,104,107,110,117,150,2003,2004,2005,2006,2009,2032,2035,2036,2055,2056,2057,2058,8025";
    private static String newRegisterEnterAction = "new_register_task_enter_reciver";
    private static String newRegisterStartStatusAction = "new_register_task_start_third_status";
    private static String bindPhoneAction = "bind_phone_number_receiver";
    private static String photoUploadRemindAction = "show_photo_upload_remind_mengceng";
    private static String specialTopicUrl = "http://public.app.example/specialtopic/16";
    /**
     * typesF, passed to defaultRequest below, is the type list sent with every feed request; it is
     * typesB followed by the codes of typesE, so 3912 appears twice in it.
     */
    private static String typesA = "102,103,104,107,110,501,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,701,709,4004,2063,4003,2062,4001,4002,4005";
    private static String typesB = "102,103,104,107,110,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,3912,150,117";
    private static String typesC = "2005,2006,2008,2012,2015,2032,2035,2036,2013,2038";
    private static String typesD = "102,103,104,107,110,501,502,601,1011,2003,2004,2005,2006,2008,2009,2012,2015,701,709,2013,2038";
    private static String typesE = "501,701,709,2063,2062,3912,708,1113,1411";
    private static String typesF = "102,103,104,107,110,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,3912,150,117,501,701,709,2063,2062,3912,708,1113,1411";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. loadFeedDirect uses it both as an elapsed-time limit
     * and as a modulus to find the time of day.
     */
    private static long DAY_MILLIS = 86400000L;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, the minimum gap between two character refresh requests in
     * refreshRpIfNeeded.
     */
    private static long HALF_HOUR_MILLIS = 1800000L;
    /**
     * The message code delayedHandler reacts to by ending the refresh; onDestroy removes any still
     * queued.
     */
    private static final int MSG_REMOVE_REFRESH = 1234;
    /**
     * insertLivingFriend puts the live-friend entry at index min(size, 7), which is at most the
     * eighth row.
     */
    private static final int MAX_FEED_SLOTS = 8;
    /**
     * insertBirthday puts the birthday entry at index min(size, 2), which is at most the third
     * row.
     */
    private static final int MIN_BIRTHDAY_SLOTS = 3;
    /**
     * Resolved from a string resource when the class is loaded; allNewsfeedType is the same value.
     */
    public static final String defaultNewsfeedType = NewsfeedUtils.getString(R.string.newsfeed_title_new);
    public static final String allNewsfeedType = NewsfeedContentFragment.defaultNewsfeedType;
    /**
     * Static and shared by every instance. Weak references let a listener be collected;
     * switchFeedType skips cleared ones, and the shown methods only ever add entries.
     */
    private static List<WeakReference<TypeChangerListener>> typeChangerListeners = new ArrayList<WeakReference<TypeChangerListener>>();
    long loadStartTime;
    BaseActivity activity;
    private PopupWindow popupWindow;
    private int selectedIndex;
    String titleText;
    EmptyErrorView emptyErrorView;
    private String lastFeedType;
    private ImageView leftTitleView;
    private ImageView rightTitleView;
    private TextView titleTextView;
    String liveTitle;
    ListViewScrollListener scrollListener;
    private boolean firstLoadDone;
    private int loadCount;
    private FrameLayout rootLayout;
    PopupWindow liveTipPopup;
    private LayoutInflater inflaterCache;
    private long lastRemindTime;
    private Handler mainHandler;
    Handler delayedHandler;
    private long lastRefreshFeedTime;
    long lastRequestTime;
    long lastRefreshRpTime;
    private boolean scrollFlag;
    View insertHeaderView;
    TextView insertHeaderText;
    LinearLayout insertHeaderLayout;
    private TextView liveTipText;
    private FullScreenViewForNewRegisterTask registerTaskView;
    private ShareBarView shareBarView;
    View loginHintView;
    HorTipsBuilder horTipsBuilder;
    HorTipsManager horTipsManager;
    LinearLayout.LayoutParams listParams;
    FullScreenGuideView guideView;
    private String tipText;
    private int tipIndex;
    private int tipOffset;
    AdBarManager adBarManager;
    private long lastTipTime;
    NewsfeedRecommendLivingFriend livingFriendItem;
    NewsfeedBirthdayRemind birthdayItem;
    boolean isTabRefresh;
    AutoAttachRecyclingImageView floatingImage;
    boolean isForeground;
    SharedPreferences sp;
    private BroadcastReceiver addFeedReceiver = null;
    private BroadcastReceiver deleteVideoReceiver = null;
    private BroadcastReceiver updateFeedReceiver = null;
    private BroadcastReceiver refreshFeedReceiver = null;
    private BroadcastReceiver voiceCountReceiver = null;
    private BroadcastReceiver feedToTalkReceiver = null;
    private BroadcastReceiver bindPhoneReceiver = null;
    private BroadcastReceiver commentCountReceiver = null;
    private BroadcastReceiver planBReceiver = null;
    private BroadcastReceiver liveVideoReceiver = null;
    boolean pendingLiveTip = false;
    long lastScrollTime = 0L;
    long lastClickTime = 0L;
    private BroadcastReceiver updateMessageReceiver = null;
    private BroadcastReceiver voiceIdReceiver = null;
    private BroadcastReceiver pushStampReceiver = null;
    /**
     * The only request this fragment builds: zero focus, tab and sub type, the typesF filter and
     * the default title. allRequests holds just this one.
     */
    NewsfeedRequest defaultRequest = new NewsfeedRequest(0, 0, 0, typesF, defaultNewsfeedType);
    NewsfeedRequest currentRequest = defaultRequest;
    private NewsfeedRequest[] allRequests = new NewsfeedRequest[]{defaultRequest};
    NewsfeedAdapter feedAdapter = null;
    private SwingBottomInAnimationAdapter swingAdapter = null;
    /**
     * These two fields alias currentRequest's collections. switchRequest and createContentView
     * re-point them, and adding to them adds to the request itself.
     */
    List<NewsfeedEvent> events = currentRequest.events;
    Set<Long> loadedIds = currentRequest.loadedIds;
    boolean isRefresh = false;
    boolean isLoadingMore = false;
    public NewsFeedScrollOverListView feedListView = null;
    /**
     * Runs on the main looper whatever thread creates the fragment.
     */
    Handler handler = new NewsfeedContentFragment$18(this, Looper.getMainLooper());
    /**
     * Posted 60 seconds after each refresh so the pull-down spinner stops even if no reply ever
     * arrives. pauseRefresh removes it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (feedListView != null) {
                feedListView.refreshComplete();
            }
        }
    };
    /**
     * Placeholder feeds for publishes still in the queue, keyed by the queue's request object. The
     * map is insertion-ordered, so insertPendingEvents adds them back in the order they were
     * created.
     */
    LinkedHashMap<Object, NewsfeedEvent> pendingEvents = new LinkedHashMap<Object, NewsfeedEvent>();
    LinkedHashMap<Object, NewsfeedEvent> removedEvents = new LinkedHashMap<Object, NewsfeedEvent>();
    /**
     * 1-based row numbers, taken from the "adpos" value of the ad config, where ads go in each
     * page of events.
     */
    List<Integer> adPositions = new ArrayList<Integer>();
    /**
     * swapAdPositions copies ad entries from adSourceArray into adTargetArray at the positions in
     * adPositions. adSwapping is cleared on each swap.
     */
    JsonArray adSourceArray = new JsonArray();
    JsonArray adTargetArray = new JsonArray();
    AtomicBoolean adSwapping = new AtomicBoolean(false);
    boolean adRequested = false;
    private boolean isResumed = false;
    private boolean firstResume = true;
    long lastScrollCheckTime = 0L;
    long lastAdTime = 0L;
    /**
     * Created with the fragment, so it exists before registerReceiver registers it. releaseAdapter
     * unregisters it.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            clearData();
        }
    };
    boolean guideShown = false;
    long pureFeedCost;
    long insertFeedCost;
    boolean videoAutoPlay;
    Dialog liveDialog;
    long liveRoomId;
    long liveUserId;
    boolean showLiveDialog;
    Dialog nameChangeDialog;
    boolean showNameChangeGuide;

    /** Told when the feed list switches to another feed type. */
    interface TypeChangerListener {
        void onTypeChanged(String type);
    }

    /** Drops the placeholder feed of a publish request that failed or was removed. */
    static void removeXiangFeed(NewsfeedContentFragment fragment, Object requestKey) {
        fragment.pendingEvents.remove(requestKey);
        // The map entry goes at once on the calling thread, while the list update is posted to the
        // UI thread because queue callbacks may come from other threads.
        fragment.runOnUiThread(new NewsfeedContentFragment$16(fragment, requestKey));
    }

    /**
     * true shows the empty state, which also hides the list footer; false only hides the error
     * view and leaves the footer alone.
     */
    static void setEmptyLayoutVisible(NewsfeedContentFragment fragment, boolean visible) {
        if (visible) {
            fragment.showEmptyState();
        } else {
            fragment.emptyErrorView.hide();
        }
    }

    /** Shows the new-feed count bar for a while; a count of 0 shows the configured notice. */
    final void updateNewsTips(int count, boolean useSettingsText) {
        // Posted to the UI thread because feed responses arrive on network threads.
        runOnUiThread(new NewsfeedContentFragment$34(this, count, useSettingsText));
    }

    final void hideMessageView() {
        runOnUiThread(new NewsfeedContentFragment$35(this));
    }

    /**
     * true when the stored setting type is 2 and nobody is logged in. Every network call here
     * checks it first, and onResume uses it to show the login hint and turn off pull-to-refresh.
     */
    static boolean shouldBlockRequest() {
        return LoginUtils.getSettingType() == 2 && !SettingManager.getInstance().isLoggedIn();
    }

    /**
     * Kept apart from registerReceiver but unregistered with the others in releaseAdapter; any
     * update-message-count broadcast just redraws the rows.
     */
    private void registerUpdateMessageReceiver() {
        updateMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (feedAdapter != null) {
                    feedAdapter.notifyDataSetChanged();
                }
            }
        };
        Methods.registerAppReceiver(activity, updateMessageReceiver, new IntentFilter("com.meltavex.mini.android.update_message_count"));
    }

    void markRemoved(Object tag) {
        // Only the bookkeeping map loses the entry; the events list is untouched and is simply
        // rebound on the UI thread.
        removedEvents.remove(tag);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                feedAdapter.setData(events);
            }
        });
    }

    /**
     * activity must already be set, which onCreate does first. With a null activity both handlers
     * stay null.
     */
    private void initHandlers() {
        if (activity != null) {
            mainHandler = new Handler(Looper.getMainLooper());
            delayedHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // MSG_REMOVE_REFRESH ends the refresh the same way onStop does.
                    if (msg.what == MSG_REMOVE_REFRESH) {
                        pauseRefresh(true);
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * Needs emptyErrorView, which ensureEmptyView creates in initView, and feedListView. The
     * footer is hidden so the load-more row does not show under the empty message.
     */
    final void showEmptyState() {
        Button emptyRefresh = (Button) emptyErrorView.emptyView.findViewById(R.id.empty_btn);
        if (emptyRefresh != null) {
            emptyRefresh.setText("\u4e0d\uff0c\u6211\u8981\u6539\u53d8");
        }
        emptyErrorView.showImageMessageNoClick(R.drawable.common_icon_empty,
                "玩乐乐易 看新鲜事不易 且行且珍惜");
        emptyErrorView.showButton();
        feedListView.setHideFooter();
    }

    private void initQueueListeners() {
        QueueManager.getInstance();
        // Both queues report publish progress to the feed through these listener objects, one for
        // ordinary posts and one for sound posts.
        QueueCommend.getInstance().setFeedListener(new NewsfeedContentFragment$14(this));
        SoundQueueHelper.getInstance().setFeedListener(new NewsfeedContentFragment$15(this));
    }

    /**
     * Turns each element's data.type into the full type code and keeps only elements that are JSON
     * objects; anything else is dropped from the result. A non-empty string type is used first and
     * the numeric field only when the string is empty; either way the code is written back as a
     * string.
     */
    static JsonArray convertTypes(JsonArray items) {
        JsonArray result = new JsonArray();
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            JsonValue jsonValue = items.get(i);
            if (jsonValue instanceof JsonObject) {
                JsonObject jsonObject = ((JsonObject) jsonValue);
                JsonObject item = jsonObject.getJsonObject("data");
                String type = item.getString("type");
                int typeInt = TextUtils.isEmpty(type) ? (int) item.getNum("type") : Integer
                        .valueOf(item.getString("type"));
                item.put("type", String.valueOf(NewsfeedInsertType.toFullTypeCode(typeInt)));
                result.addValue(jsonObject);
            }
        }
        return result;
    }

    /**
     * Parses raw feed JSON into items and drops those the rules below reject. copyInto puts the
     * elements into a JsonObject array, so every element must be an object. An element with
     * "adzoneid" goes to the advert parser and is skipped if that returns null; under the
     * STATUS_TANX ad mode, type 55500000 goes to the ad parser; all others go to the general feed
     * parser.
     */
    static List<NewsfeedItem> buildItemList(JsonArray array) {
        List<NewsfeedItem> items = new ArrayList<NewsfeedItem>();
        if (array != null && array.size() > 0) {
            JsonObject[] objects = new JsonObject[array.size()];
            array.copyInto(objects);
            boolean skip = false;
            for (int i = 0; i < objects.length; i++) {
                NewsfeedItem item;
                JsonObject jsonValue = objects[i];
                if (jsonValue.containsKey("adzoneid")) {
                    Methods.log("" + jsonValue);
                    item = NewsfeedInsertFactory.parseAdvert(jsonValue.getJsonObject("data"));
                    Methods.log((item != null ? item.getType() + " " : "null"));
                    if (item == null) continue;
                } else if (NewsAdManager.getInstance().getStatus() == NewsAdManager.STATUS_TANX
                        && jsonValue.getNum("type") == 55500000L) {
                    item = TanxAd.parseAd(jsonValue);
                } else {
                    item = NewsfeedFactory.parseNewsfeed(jsonValue);
                }
                // Type 3905 survives only with sub type 1.
                if (item.getType() == 3905 && item.getSubType() != 1) continue;
                // These types are all dropped while the image controller's auto mode reports 1,
                // whatever their sub type.
                if (item.getType() == 8030 || item.getType() == 8031 || item.getType() == 8026
                        || item.getType() == 3901 || item.getType() == 3902
                        || item.getType() == 3906 || item.getType() == 8120
                        || item.getType() == 3905
                        || item.getType() == 34200000
                        || item.getType() == 34000000
                        || item.getType() == 32100000
                        || item.getType() == 34400000
                        || item.getType() == 32300000
                        || item.getType() == 34600000
                        || item.getType() == 34800000
                        || item.getType() == 37200000
                        || item.getType() == 41100000) {
                    if (ImageController.getInstance().getImageModeAuto() == 1) {
                        continue;
                    }
                }
                // 3901 and 3904 also need sub type 1; && binds tighter than ||, so each type is
                // paired with its own check.
                if (item.getType() == 3901 && item.getSubType() != 1 || item.getType() == 3904 && item.getSubType() != 1) {
                    continue;
                }

                // 8120 and 34200000 likewise need sub type 1.
                if (item.getType() == 8120 || item.getType() == 34200000) {
                    if (item.getSubType() != 1) continue;
                }

                // 3906 is kept only for sub types 1 through 6.
                if (item.getType() == 3906 && (item.getSubType() > 6 || item.getSubType() < 1)) {
                    continue;
                }
                if (item.getType() == 3906) {
                    ArrayList<CampusData> campusDatas = item.getCampusList();
                    if (campusDatas != null) {
                        // skip is declared outside the loop, so it is reset here for each campus
                        // list. Example: end states [1, 2] keep the item, [1, 3] drop it. A null
                        // list keeps it.
                        skip = false;
                        // skipped when any campus entry is present with a state other than 1 or 2
                        for (CampusData data : campusDatas) {
                            if (data != null && data.endTime != 1 && data.endTime != 2) {
                                skip = true;
                                break;
                            }
                        }
                        if (skip) {
                            continue;
                        }
                    }
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Replaces the stored copy of the current type's feeds: the old rows are deleted before the
     * new ones go in. Any exception from lookup, delete or insert is printed and swallowed, so
     * callers see no failure.
     */
    void replaceCachedFeeds(JsonArray objects) {
        NewsfeedNewDao dao;
        try {
            dao = (NewsfeedNewDao) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWSFEED);
            dao.deleteNewsfeedsBySort(activity, currentRequest.type);
            dao.insertNewsfeeds(activity, objects, currentRequest.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the index of the first event whose item is unread, or 0. The scan stops at the first
     * event with no item. Example: [read, read, unread] gives 2; [read, no item, unread] gives 0;
     * an empty list, a null list or one where every item is read also gives 0.
     */
    static int findFirstUnreadIndex(List<NewsfeedEvent> events) {
        if (events == null) {
            return 0;
        }
        if (events.size() == 0) {
            return 0;
        }
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).getItem() == null) {
                break;
            }
            if (!events.get(i).getItem().isRead()) {
                return i;
            }
        }
        return 0;
    }

    private static void addTypeChangerListener(TypeChangerListener listener) {
        typeChangerListeners.add(new WeakReference<TypeChangerListener>(listener));
    }

    /**
     * Points the fragment at another request and reloads. Paging and flags are reset, then
     * currentRequest is replaced and events and loadedIds re-pointed before the adapter is
     * rebound, so the list shows the new request's data.
     */
    private void switchRequest(NewsfeedRequest request, boolean shouldRefresh) {
        this.isRefresh = shouldRefresh;
        isLoadingMore = false;
        setPage(1);
        emptyErrorView.hide();
        horTipsBuilder.updateLayout(listParams, false);
        Methods.hideInputMethod();
        this.currentRequest = request;
        this.events = this.currentRequest.events;
        this.loadedIds = this.currentRequest.loadedIds;
        feedAdapter.setData(events);
        setTitle(titleText);
        scrollToTop();
        adBarManager.setDefaultFeed(isDefaultFeedState());
        // When the list is in state 3 and a refresh is wanted, autoRefresh drives the load through
        // the list's pull-down path; otherwise the current flags are reused for a background load.
        if (feedListView.mCurrentState == 3 && shouldRefresh) {
            feedListView.autoRefresh();
            return;
        }
        loadDataAsync(null);
    }

    /**
     * Rebuilds a request from the outgoing request's type, focus, tab and sub_type and compares it
     * with currentRequest. loadFeedDirect uses it to drop replies that arrive after the user has
     * switched feeds.
     */
    boolean isSameRequest(INetRequest request) {
        String types = request.getData().getString("type");
        int focus = (int) request.getData().getNum("focus");
        int tab = (int) request.getData().getNum("tab");
        int sub_type = (int) request.getData().getNum("sub_type");
        NewsfeedRequest r = new NewsfeedRequest(focus, tab, sub_type, types);
        if (this.currentRequest.equals(r)) {
            return true;
        }
        return false;
    }

    /**
     * Sent on every refresh through the application context, so the desktop screen gets it
     * whichever activity is in front.
     */
    private static void sendClearFeedPointBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
        intent.putExtra("from", "clear_new_feed_point");
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Only runs when logged in. The reply's content is not used; any response leads to
     * showFestivalTip, which checks the remind manager for an active tip.
     */
    private void fetchActivityConfig() {
        if (SettingManager.getInstance().isLoggedIn()) {
            ServiceProvider.getActivityConfig(new INetResponse() {
                @Override
                public void response(INetRequest request, JsonValue value) {
                    JsonObject jsonObject = value instanceof JsonObject ? (JsonObject) value : null;
                    showFestivalTip();
                }
            }, false);
        }
    }

    private void removeFloatingImage() {
        // Detaches the view from its parent but keeps the field, so hideFloatingImage can still be
        // called safely afterwards.
        if (floatingImage != null && floatingImage.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatingImage.getParent()).removeView(floatingImage);
        }
    }

    /**
     * Removes any earlier copy first, so one floating image at most is attached. The new one is a
     * 75 dp square, bottom-right, 15 dp from the right and 65 dp from the bottom of the decor
     * view, and is added only when that root is a FrameLayout.
     */
    final void createFloatingImage() {
        removeFloatingImage();
        this.floatingImage = new AutoAttachRecyclingImageView(getBaseActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Methods.dpToPx(75), Methods.dpToPx(75));
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        int rightMargin = Methods.dpToPx(15);
        int bottomMargin = Methods.dpToPx(65);
        lp.setMargins(0, 0, rightMargin, bottomMargin);
        View window = activity.getWindow().getDecorView().getRootView();
        if (window != null && window instanceof FrameLayout) {
            ((FrameLayout) window).addView(floatingImage, lp);
        }
    }

    void showFestivalTip() {
        // The tip is read on the calling thread and handed to the view as its tag; view work goes
        // to the UI thread.
        final FestivalActivityRemindTip remindtip = FestivalActivityRemindManager.getActiveTip();
        if (remindtip != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createFloatingImage();
                    floatingImage.setTag(remindtip);
                    floatingImage.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    final void hideFloatingImage() {
        if (floatingImage != null) {
            floatingImage.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to refresh the character data at most once per half hour. A zero in memory
     * means the stored value has not been read yet, and the stored default is -1. A stored time
     * from an earlier day is reset to -1 and saved again.
     */
    private void refreshRpIfNeeded() {
        if (lastRefreshRpTime == 0L) {
            new StringBuilder("mLastRefreshRPTime = ").append(lastRefreshRpTime).append(" is 0");
            lastRefreshRpTime = SharedPrefHelper.getLong(Variables.user_id + "_last_refresh_rp_time", -1L);
        }
        if (lastRefreshRpTime > 0L) {
            new StringBuilder("mLastRefreshRPTime = ").append(lastRefreshRpTime).append(" big than 0");
            if (!Methods.isToday(lastRefreshRpTime)) {
                new StringBuilder("mLastRefreshRPTime = ").append(lastRefreshRpTime).append(" not today");
                lastRefreshRpTime = -1L;
                SharedPrefHelper.saveLong(Variables.user_id + "_last_refresh_rp_time", lastRefreshRpTime);
            }
        }
        // Example: last refresh 10 minutes ago gives 600,000 < 1,800,000, so nothing is sent; with
        // -1 the difference is huge and the request goes out.
        if (System.currentTimeMillis() - lastRefreshRpTime < HALF_HOUR_MILLIS) {
            new StringBuilder("mLastRefreshRPTime = ").append(lastRefreshRpTime).append(" is in half hour");
            return;
        }
        INetResponse response = new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue value) {
                JsonObject jsonObject = value instanceof JsonObject ? (JsonObject) value : null;
                if (jsonObject != null && jsonObject.containsKey("rich_power_update_time")) {
                    // A non-zero update time in the reply saves now as the last refresh time.
                    saveRpRefreshTime((int) jsonObject.getNum("rich_power_update_time"));
                }
            }
        };
        if (!shouldBlockRequest()) {
            ServiceProvider.refreshCharacter(response, false);
        }
    }

    /**
     * Runs on the UI thread and only hides the header; it never shows it.
     */
    final void showHeaderLater() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!canShowInsert()) {
                    insertHeaderLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The new-feed header is allowed when the list has scrolled past its header rows or a tip is
     * showing. Example: with 2 header views, a first visible position of 3 allows it, and 1 with
     * no tip does not. It is false until the list and tip builder exist.
     */
    final boolean canShowInsert() {
        if (feedListView != null) {
            if (horTipsBuilder == null) {
                return false;
            }
            return feedListView.getFirstVisiblePosition() >= feedListView.getHeaderViewsCount() || horTipsBuilder.isTipShowing();
        }
        return false;
    }

    /**
     * Called from the scroll listener whenever the header may not show, so a stale count is not
     * kept.
     */
    void resetHorTips() {
        if (horTipsBuilder != null) {
            horTipsBuilder.setTipCount(0);
        }
    }

    /**
     * Shows the full-screen guide, with four guards: requests blocked, guide already on screen,
     * guide shown in the last 24 hours, or locked account.
     */
    private void showGuide() {
        if (shouldBlockRequest()) {
            return;
        }
        if (guideView != null && guideView.isShowing()) {
            return;
        }
        if (TimeUtils.isWithinHours(SettingManager.getInstance().getGuideShowTime(0L), System.currentTimeMillis(), 24)) {
            return;
        }
        if (Variables.isAccountLocked) {
            return;
        }
        guideView = new FullScreenGuideView(getBaseActivity());
        guideView.setDismissOnClick(false);
        View guideLayout = VarComponent.getFallbackActivity().getLayoutInflater().inflate(
                R.layout.guide_common_layout, null);
        // Only this button closes the guide: dismiss-on-click is off and onKeyDown swallows keys
        // while guideShown is true.
        guideLayout.findViewById(2131300016).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.dismiss();
                guideShown = false;
            }
        });
        guideView.addView(guideLayout, 17, 0, 0, 0, 0, null);
        guideView.setOnDismissListener(this);
        // guideShown and the saved show time change only when show() reports success, so a failed
        // show can be retried on the next resume.
        if (guideView.show()) {
            guideShown = true;
            SettingManager.getInstance().setGuideShowTime(System.currentTimeMillis());
        }
    }

    private boolean isGuideShowing() {
        return guideView != null && guideView.isShowing();
    }

    private void setSoftInputListener() {
        getInputBar().setOnSoftInputOpenListener(new NewsfeedContentFragment$41(this));
    }

    private NotifyFeedAction.FeedTabType getFeedTabType() {
        if (currentRequest.equals(defaultRequest)) {
            return NotifyFeedAction.FeedTabType.ALL;
        }
        return NotifyFeedAction.FeedTabType.ALL;
    }

    /**
     * Puts publishes still in the queue back into a freshly loaded page, and only on the default
     * feed. Pending entries that match any loaded event through checkEvent are dropped first,
     * since the server already returned them.
     */
    void insertPendingEvents(List<NewsfeedEvent> events) {
        if (!isDefaultFeedCheck()) {
            return;
        }
        if (pendingEvents != null && pendingEvents.size() > 0) {
            // Keys are collected first and removed afterwards, because removing from the map while
            // iterating its keySet would throw ConcurrentModificationException.
            List<Object> eventsToBeRemoved = new ArrayList<Object>();
            for (Object o : pendingEvents.keySet()) {
                NewsfeedEvent event = pendingEvents.get(o);
                for (NewsfeedEvent newEvent : events) {
                    if (newEvent.checkEvent(event)) {
                        eventsToBeRemoved.add(o);
                    }
                }
            }
            for (Object o : eventsToBeRemoved) {
                pendingEvents.remove(o);
            }
            for (Object o : pendingEvents.keySet()) {
                NewsfeedEvent event = pendingEvents.get(o);
                // The check is a plain substring test on the comma-separated type list. Each match
                // goes in at the first unread index of the list as it stands at that moment.
                if (currentRequest.type.contains("" + event.getType())) {
                    events.add(findFirstUnreadIndex(events), event);
                }
            }
        }
    }

    /**
     * Only on a refresh, and only when the live-friend item has a friend list. Example: 3 events
     * puts it last at index 3; 12 events puts it at index 7.
     */
    void insertLivingFriend(List<NewsfeedEvent> events) {
        if (!isRefresh || livingFriendItem == null || livingFriendItem.getItem() == null
                || livingFriendItem.getItem().getLivingFriends() == null) {
            return;
        }
        if (events.size() == 0) {
            events.add(livingFriendItem);
        } else {
            events.add(events.size() < MAX_FEED_SLOTS ? events.size() : MAX_FEED_SLOTS - 1,
                    livingFriendItem);
        }
    }

    /**
     * Same rule as insertLivingFriend, capped at index 2. Example: 1 event puts it at index 1; 10
     * events put it at index 2.
     */
    void insertBirthday(List<NewsfeedEvent> events) {
        if (!isRefresh || birthdayItem == null || birthdayItem.getItem() == null
                || birthdayItem.getItem().getBirthdayList() == null) {
            return;
        }
        if (events.size() == 0) {
            events.add(birthdayItem);
        } else {
            events.add(events.size() < MIN_BIRTHDAY_SLOTS ? events.size()
                    : MIN_BIRTHDAY_SLOTS - 1, birthdayItem);
        }
    }

    /**
     * Returns the not-yet-loaded events with ad rows moved to their slots. Rows are numbered from
     * 1 by their place in the incoming page, loaded ones included. Rows at an ad position are held
     * back and put back at position - 1, but only when the position is within the kept list's size
     * measured before any reinsertion.
     */
    private List<NewsfeedEvent> filterEvents(List<NewsfeedEvent> events) {
        List<NewsfeedEvent> newEvents = new ArrayList<NewsfeedEvent>();
        int i = 1;
        HashMap<Integer, NewsfeedEvent> adEvents = new HashMap<Integer, NewsfeedEvent>();
        for (NewsfeedEvent event : events) {
            if (!isLoaded(event.getId())) {
                if (adPositions.contains(i)) {
                    adEvents.put(i, event);
                } else {
                    newEvents.add(event);
                }
            }
            i++;
        }
        int size = newEvents.size();
        for (int adPosition : adPositions) {
            if (adPosition <= size && adPosition > 0) {
                // Example: adPositions [3] and five new events: e3 is held, the kept list is [e1,
                // e2, e4, e5] of size 4, and since 3 <= 4 e3 goes back at index 2.
                newEvents.add(adPosition - 1, adEvents.get(adPosition));
            }
        }
        return newEvents;
    }

    /**
     * Does the same ad-slot reordering as filterEvents and then appends the result to the current
     * list. The parameter shadows the field, so this.events is the list shown on screen.
     */
    void appendEvents(List<NewsfeedEvent> events) {
        List<NewsfeedEvent> newEvents = new ArrayList<NewsfeedEvent>();
        int i = 1;
        HashMap<Integer, NewsfeedEvent> adEvents = new HashMap<Integer, NewsfeedEvent>();
        for (NewsfeedEvent event : events) {
            if (!isLoaded(event.getId())) {
                if (adPositions.contains(i)) {
                    adEvents.put(i, event);
                } else {
                    newEvents.add(event);
                }
            }
            i++;
        }

        int size = newEvents.size();
        for (int adPosition : adPositions) {
            if (adPosition <= size && adPosition > 0) {
                newEvents.add(adPosition - 1, adEvents.get(adPosition));
            }
        }

        if (newEvents.size() > 0) {
            emptyErrorView.hide();
            horTipsBuilder.updateLayout(listParams, false);
            for (int j = 0; j < newEvents.size(); j++) {
                NewsfeedEvent event = newEvents.get(j);
                // Null entries and ids already loaded are skipped, and every appended id goes into
                // loadedIds, so the two stay in step.
                if (event != null && !isLoaded(event.getId())) {
                    this.events.add(event);
                    loadedIds.add(event.getId());
                }
            }
            feedAdapter.setData(this.events);
            // Only a refresh jumps to the top; a load-more keeps the scroll position.
            if (isRefresh && !isLoadingMore) {
                this.scrollToTop();
                Methods.hideInputMethod();
            }
        } else {
            // An empty page with nothing on screen shows the empty state; with rows already shown
            // it just clears the error view.
            if (this.events.size() == 0) {
                showEmptyState();
                feedAdapter.setData(this.events);
                feedListView.invalidate();
            } else {
                emptyErrorView.hide();
                horTipsBuilder.updateLayout(listParams, false);
            }
        }
    }

    /**
     * Does nothing when commit is false. Otherwise the 60 second fallback is cancelled and the
     * spinner stopped, so it runs at most once per refresh from either path.
     */
    final void pauseRefresh(boolean commit) {
        if (commit) {
            mainHandler.removeCallbacks(refreshRunnable);
            pauseInputBar();
            if (feedListView != null) {
                feedListView.refreshComplete();
            }
        }
    }

    /**
     * Matches the last decimal digit of the user id against the configured tail string by
     * substring. Example: user 1234567 gives "7", which matches "1,3,7".
     */
    private static boolean hasMatchingUserSuffix() {
        String key = SettingManager.getInstance().getGrayUserTails();
        return !TextUtils.isEmpty(key) && key.contains(Long.toString(Variables.user_id % 10L));
    }

    /**
     * The stored guide flag is turned off when it is both enabled and pending and the stored login
     * type is 1. The guide itself is offered when the user name is null, blank or contains the
     * fixed literal.
     */
    private void checkUserNameGuide() {
        if (SettingManager.getInstance().isGuideEnabled() && SettingManager.getInstance().isGuidePending()
                && LoginUtils.getStoredType() == 1) {
            SettingManager.getInstance().setGuideEnabled(false);
        }
        String user_name = Variables.user_name;
        if (user_name == null || "".equals(user_name.trim()) || user_name.contains("新用户")) {
            showGuide();
        }
    }

    /**
     * Built once and kept across resumes. It needs rootLayout and feedListView, so it is called
     * after they exist.
     */
    private void ensureEmptyView() {
        if (this.emptyErrorView == null) {
            this.emptyErrorView = new EmptyErrorView(activity, rootLayout, feedListView);
            emptyErrorView.addRetryButton(R.string.common_network_failure_retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the default feed, a retry when the 360-hour check is due does a full
                    // refresh; otherwise it reloads with the current flags.
                    if (NewsfeedContentFragment.this.currentRequest.equals(defaultRequest)
                            && needsBirthdayCheck()) {
                        NewsfeedContentFragment.this.onRefresh();
                    } else {
                        NewsfeedContentFragment.this.loadDataAsync(null);
                    }
                }
            });
        }
    }

    final void scrollToTop() {
        if (feedListView != null) {
            feedListView.setSelection(0);
        }
    }

    /**
     * Loads the read-voice records only the first time, while the controller has none; a missing
     * DAO is printed and the controller stays empty.
     */
    void ensureVoiceRecords() {
        try {
            if (VoiceStatusController.getInstance().getReadVoiceIds() == null) {
                VoiceStatusController.getInstance().loadReadRecords(this.activity);
            }
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * isDefaultFeedCheck, isDefaultRequest and isDefaultFeedState all make the same test: whether
     * the current request equals the default one.
     */
    final boolean isDefaultFeedCheck() {
        return defaultRequest.equals(currentRequest);
    }

    private boolean isDefaultRequest() {
        return defaultRequest.equals(currentRequest);
    }

    final boolean isDefaultFeedState() {
        return defaultRequest.equals(currentRequest);
    }

    /**
     * true for stored login type 1 when the last check was more than 360 hours (15 days) ago.
     */
    private static boolean needsBirthdayCheck() {
        return LoginUtils.getStoredType() == 1
                && !TimeUtils.isWithinHours(SettingManager.getInstance().getLastCheckTime(), System.currentTimeMillis(), 360);
    }

    /**
     * Copies up to min(ads, positions) ads into the target array, putting the i-th ad at
     * adPositions[i] - 1, but only when that position is above 0 and below the target's current
     * size. Example: 2 ads, positions [3, 8], 5 targets: the first lands at index 2 and the second
     * is skipped. Each insert grows the target, so later checks see the larger size.
     */
    void swapAdPositions() {
        adSwapping.set(false);
        if (adSourceArray.size() > 0 && adPositions.size() > 0) {
            int adFillNum = adSourceArray.size() < adPositions.size() ? adSourceArray.size()
                    : adPositions.size();
            for (int i = 0; i < adFillNum; i++) {
                int positionIndex = adPositions.get(i);
                if (positionIndex < adTargetArray.size() && positionIndex > 0) {
                    Methods.log("" + adSourceArray.get(i));
                    adTargetArray.add(adSourceArray.get(i), positionIndex - 1);
                }
            }
        }
    }

    private List<NewsfeedEvent> getCurrentEvents() {
        return currentRequest.events;
    }

    int getCurrentPage() {
        return currentRequest.page;
    }

    private Set<Long> getCurrentLoadedIds() {
        return currentRequest.loadedIds;
    }

    /**
     * Resets every request to page 1 with no events or ids, and drops pending placeholders; the
     * same work as clear().
     */
    private void clearRequests() {
        if (events != null) {
            events.clear();
        }
        if (loadedIds != null) {
            loadedIds.clear();
        }
        pendingEvents.clear();
        for (NewsfeedRequest r : allRequests) {
            r.events.clear();
            r.page = 1;
            r.loadedIds.clear();
        }
    }

    /**
     * Breaks the links from list and adapter back to the fragment and unregisters receivers. Every
     * receiver is checked for null first, so one that was never created is skipped.
     */
    private void releaseAdapter() {
        if (feedAdapter != null) {
            feedAdapter.activity = null;
        }
        if (feedListView != null) {
            feedListView.setAdapter(null);
            // Clearing the row tags drops any data the rows hold after the adapter is gone.
            for (int i = 0; i < feedListView.getChildCount(); i++) {
                feedListView.getChildAt(i).setTag(null);
            }
            feedListView.setOnScrollListener(null);
            scrollListener = null;
        }
        if (activity != null && deleteVideoReceiver != null) {
            activity.unregisterReceiver(deleteVideoReceiver);
        }
        if (activity != null && addFeedReceiver != null) {
            activity.unregisterReceiver(addFeedReceiver);
        }
        if (activity != null && updateFeedReceiver != null) {
            activity.unregisterReceiver(updateFeedReceiver);
        }
        if (activity != null && refreshFeedReceiver != null) {
            activity.unregisterReceiver(refreshFeedReceiver);
        }
        if (activity != null && voiceCountReceiver != null) {
            activity.unregisterReceiver(voiceCountReceiver);
        }
        if (activity != null && voiceIdReceiver != null) {
            activity.unregisterReceiver(voiceIdReceiver);
        }
        if (activity != null && feedToTalkReceiver != null) {
            activity.unregisterReceiver(feedToTalkReceiver);
        }
        if (activity != null && liveVideoReceiver != null) {
            activity.unregisterReceiver(liveVideoReceiver);
        }
        if (activity != null && updateMessageReceiver != null) {
            activity.unregisterReceiver(updateMessageReceiver);
        }
        if (activity != null && logoutReceiver != null) {
            activity.unregisterReceiver(logoutReceiver);
        }
        if (activity != null && bindPhoneReceiver != null) {
            activity.unregisterReceiver(bindPhoneReceiver);
        }
        if (activity != null && commentCountReceiver != null) {
            activity.unregisterReceiver(commentCountReceiver);
        }
        if (activity != null && planBReceiver != null) {
            activity.unregisterReceiver(planBReceiver);
        }
        if (activity != null && pushStampReceiver != null) {
            activity.unregisterReceiver(pushStampReceiver);
        }
    }

    /**
     * Reads the stored feeds for the current type; null when the DAO cannot be found.
     */
    final JsonArray loadCachedFeeds() {
        try {
            return ((NewsfeedNewDao) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWSFEED))
                    .loadNewsfeedsBySort(activity, currentRequest.type);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A one-button dialog that does not close on an outside touch.
     */
    private void showBetaDialog() {
        RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(activity)
                .setMessage(getResources().getString(R.string.newsfeed_refresh_fail)).setPositiveBinderButton(
                        "知道了", null).create();
        dialog.setCancelOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Clears the stored news-tip flag and text only when a tip is pending, and hides tip 5 only
     * when it is on screen.
     */
    private void resetNewsTip() {
        if (SettingManager.getInstance().hasNewsTip()) {
            SettingManager.getInstance().setHasNewsTip(false);
            SettingManager.getInstance().setNewsTipContent("");
            if (horTipsManager != null && HorTipsManager.tip5Visible) {
                horTipsBuilder.hideNewsTip();
            }
        }
    }

    /**
     * Tells the server how the refresh began. Example: after onTabRefresh the source is
     * "newsget-tab", and after a pull it is "newsget-drag".
     */
    private JsonObject buildSourceParams() {
        JsonObject source = new JsonObject();
        source.put("source", "newsget-" + (isTabRefresh ? "tab" : "drag"));
        source.put("action", "click");
        return source;
    }

    /**
     * Asks for the ad config for this page, stores the ad slots from "newstoflow", then loads the
     * feed. loadFeedDirect is called even when the reply is not an object, so the feed still loads
     * without ad slots.
     */
    private void loadInsertFeedList(int pageNo, final JsonObject source) {
        Methods.logInfo("newsfeed_ad", " >> loadInsertFeedList requestPage: " + pageNo);
        INetResponse loadFeedObserver = new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue value) {
                JsonObject response = value instanceof JsonObject ? (JsonObject) value : null;
                if (response != null) {
                    parseAdPositions(response.getString("newstoflow"));
                }
                loadFeedDirect(source);
            }
        };
        // The value parseAdPositions saved from the last reply, 2 before any reply has been
        // stored.
        int next_request_count = sp.getInt("next_request_count", 2);
        // When requests are blocked, neither the ad config nor the feed is requested on this path.
        if (!shouldBlockRequest()) {
            ServiceProvider.getInsertFeedList(Variables.maxCacheSizeA, Variables.maxCacheSizeB, next_request_count, pageNo, loadFeedObserver);
        }
    }

    private void addInsertHeader(LayoutInflater inflater, FrameLayout parentView) {
        // A 40 dp strip pinned at the top of the root frame, over the list; showRefreshCount and
        // showHeaderLater show and hide it.
        insertHeaderView = inflater.inflate(R.layout.newsfeed_insert_view, null);
        insertHeaderLayout = (LinearLayout) insertHeaderView.findViewById(R.id.insert_layout);
        insertHeaderText = (TextView) insertHeaderView.findViewById(R.id.insert_text);
        FrameLayout.LayoutParams insertParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Methods.dpToPx(40));
        insertParams.gravity = Gravity.TOP | Gravity.LEFT;
        parentView.addView(insertHeaderView, insertParams);
    }

    /**
     * Removes one feed from the list, the loaded ids and the stored cache. -1 is the default the
     * delete broadcasts use when the extra is missing. Playback is stopped before the list
     * changes.
     */
    private void deleteFeedById(long id) {
        if (id == -1L) {
            return;
        }
        VideoPlayerController.getInstance().stop();
        VideoKSYPlayer.getInstance(activity).destroyPlayer();
        for (NewsfeedEvent event : this.events) {
            if (event.getId() == id) {
                events.remove(event);
                this.loadedIds.remove(event.getId());
                // Only the first match is removed. The break also matters because changing the
                // list inside a for-each and then going on would throw
                // ConcurrentModificationException.
                break;
            }
        }
        feedAdapter.setData(events);
        // An empty list gets the empty state; otherwise the error view is cleared.
        if (events.size() == 0) {
            feedListView.setHideFooter();
            showEmptyState();
        } else {
            horTipsBuilder.updateLayout(listParams, false);
            emptyErrorView.hide();
        }
        try {
            ((NewsfeedNewDao) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWSFEED)).deleteNewsfeedById(activity, id);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    final boolean isLoaded(long id) {
        return loadedIds.contains(id);
    }

    private void addLoginHint(LayoutInflater inflater, FrameLayout parentView) {
        // A full-size overlay, hidden until onResume finds requests blocked.
        loginHintView = inflater.inflate(R.layout.login_hint_view, null);
        loginHintView.setVisibility(View.GONE);
        FrameLayout.LayoutParams loginParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loginParams.gravity = Gravity.CENTER;
        parentView.addView(loginHintView, loginParams);
        // Setting any click listener makes the view clickable, so taps on the overlay do not reach
        // the list below.
        loginHintView.findViewById(R.id.login_hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void showPushStamp(JsonObject root) {
        // Shows the pushed image from "imgUrl" in a dialog; the click handler is given the whole
        // payload.
        new NewsfeedPushStampDialog$Builder(getBaseActivity())
                .setUri(root.getString("imgUrl"))
                .setImageClickListener(new NewsfeedContentFragment$13(this, root))
                .build().show();
    }

    void loadDataAsync(final JsonObject source) {
        // Records when the load began and runs loadFeedList off the main thread, so its network
        // setup and callbacks never run on the UI thread.
        new StringBuilder("begin getData ").append(loadStartTime = System.currentTimeMillis());
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFeedList(source);
            }
        }).start();
    }

    /**
     * Picks the load path from the ad manager's status. DEFAULT fetches ad positions first and
     * then the feed, STATUS_TANX requests third-party ads with a follow-up callback, and every
     * other status goes straight to the feed. The character refresh check runs only for refreshes,
     * not load-more. The return value here is null.
     */
    final INetRequest loadFeedList(final JsonObject source) {
        Methods.logInfo(TAG, ">>loadFeedList");
        if (isRefresh) {
            sendClearFeedPointBroadcast();
        }
        int requestPage = currentRequest.page;
        int type = NewsAdManager.getInstance().getStatus();
        if (type == NewsAdManager.DEFAULT) {
            loadInsertFeedList(requestPage, source);
        } else if (type == NewsAdManager.STATUS_TANX) {
            TanxAdData.requestAd(new NewsfeedContentFragment$23(this, source));
        } else {
            loadFeedDirect(source);
        }
        if (!isLoadingMore) {
            refreshRpIfNeeded();
        }
        return null;
    }

    /**
     * Fires the feed request for the current page, 20 rows per page. The wrapper drops replies
     * that are not objects or that belong to a request no longer current, clears isTabRefresh on
     * the UI thread, then hands the reply to the parser.
     */
    final void loadFeedDirect(JsonObject source) {
        final INetResponse feedParser = new NewsfeedContentFragment$24(this);
        INetResponse methodRequestObserver = new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue value) {
                JsonObject response = value instanceof JsonObject ? (JsonObject) value : null;
                if (response == null || !isSameRequest(request)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isTabRefresh = false;
                    }
                });
                feedParser.response(request, value);
            }
        };
        long currentTime = System.currentTimeMillis();
        // Location is asked for on the default feed when more than a day has passed or the time of
        // day went backwards, meaning midnight UTC was crossed. Example: last at 23:00 UTC
        // (82,800,000 into the day) and now 01:00 (3,600,000) gives 3,600,000 < 82,800,000, so it
        // is true.
        boolean requestLocation = (currentTime - lastRefreshFeedTime > DAY_MILLIS || (currentTime % DAY_MILLIS) < (lastRefreshFeedTime % DAY_MILLIS))
                && isDefaultFeedCheck();
        // The refresh time is saved before the request is sent and is kept across launches through
        // the MY_PREF preferences.
        if (isDefaultFeedCheck()) {
            lastRefreshFeedTime = currentTime;
            sp.edit().putLong("refreshFeedTime", lastRefreshFeedTime).commit();
        }
        lastRequestTime = System.currentTimeMillis();
        if (isRefresh) {
            // A refresh sets the upper time bound to the maximum, so the page starts from the
            // newest feeds.
            currentRequest.maxTime = Long.MAX_VALUE;
        }
        if (!shouldBlockRequest()) {
            if (isRefresh) {
                // A refresh sends the feed request in a batch with a second call whose reply
                // content is not used; a load-more sends only the feed request.
                ServiceProvider.batchRun(
                        ServiceProvider.getFeed(currentRequest, currentRequest.page, 20, 0L, methodRequestObserver,
                                requestLocation, true, true, true, source, true),
                        ServiceProvider.wrapResponse(new INetResponse() {
                            @Override
                            public void response(INetRequest request, JsonValue value) {
                            JsonObject jsonObject = value instanceof JsonObject ? (JsonObject) value : null;
                            }
                        }, true));
            } else {
                ServiceProvider.getFeed(currentRequest, currentRequest.page, 20, 0L, methodRequestObserver,
                        requestLocation, false, true, true, source, true);
            }
            // The birthday entry is rebuilt from the helper's list on every unblocked load, for
            // insertBirthday to place on the next refresh.
            Vector<NewsBirthdayItem> birthdayItems = NewsBirthdayHelper.getInstance().loadBirthdayList();
            NewsfeedItem item = new NewsfeedItem();
            item.setBirthdayList(birthdayItems);
            birthdayItem = new NewsfeedBirthdayRemind(item, null);
        }
    }

    /**
     * Starts a full refresh: playback stops, the insert cache is emptied, paging goes back to page
     * 1 and the flags are set for a refresh before the background load starts.
     */
    private void refreshWithObject(JsonObject source) {
        VideoPlayerController.getInstance().stop();
        VideoKSYPlayer.getInstance(this.activity).destroyPlayer();
        NewsfeedInsertView.getInsertCache().clear();
        sendClearFeedPointBroadcast();
        setPage(1);
        resetInputBar();
        isRefresh = true;
        isLoadingMore = false;
        if (NewsAdManager.getInstance().getStatus() > 0 && !shouldBlockRequest() && isResumed) {
            NewsAdManager.getInstance();
        }
        adBarManager.onRefresh();
        loadDataAsync(source);
        // The fallback that ends the spinner 60 seconds later if the load never finishes.
        mainHandler.postDelayed(refreshRunnable, 60000L);
        resetNewsTip();
    }

    /**
     * Runs on logout. It empties only the current request's lists and the adapter; other requests
     * and pending placeholders are left alone.
     */
    void clearData() {
        events.clear();
        loadedIds.clear();
        feedAdapter.clearData();
    }

    private void addShareBar(LayoutInflater inflater, ViewGroup parentView) {
        // Added to the root frame at the top, above the list.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 48;
        shareBarView = (ShareBarView) inflater.inflate(2131428061, null);
        parentView.addView(shareBarView, params);
    }

    /**
     * Built once per fragment. The popup wraps its content and takes no focus or outside touches.
     */
    private void initLiveTip(Context context) {
        if (this.liveTipPopup == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View textEntryView = inflater.inflate(R.layout.min_model_live_tip, null);
            liveTipText = (TextView) textEntryView.findViewById(R.id.tip);
            liveTipPopup = new PopupWindow(textEntryView, -2, -2);
            liveTipPopup.setFocusable(false);
            liveTipPopup.setOutsideTouchable(false);
            liveTipPopup.setBackgroundDrawable(new BitmapDrawable());
            // Tapping the tip closes it and clears pendingLiveTip, so onResume does not show it
            // again.
            textEntryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveTipPopup != null && liveTipPopup.isShowing()) {
                        liveTipPopup.dismiss();
                    }
                    pendingLiveTip = false;
                }
            });
        }
    }

    /**
     * In both branches a current request other than the default is switched back to the default
     * feed without a refresh; the flag only decides whether the method returns early.
     */
    void switchTabIfNeeded(boolean refresh) {
        if (refresh) {
            if (!currentRequest.equals(defaultRequest)) {
                this.resetToDefaultFeed(false);
                return;
            }
        } else if (!currentRequest.equals(defaultRequest)) {
            this.resetToDefaultFeed(false);
        }
    }

    /**
     * The shouldRefresh argument is not passed on; the switch is always made without a refresh.
     */
    final void resetToDefaultFeed(boolean shouldRefresh) {
        switchFeedType(defaultNewsfeedType, false);
    }

    /**
     * Wires the list after createContentView has inflated rootLayout. The ad bar, tip manager and
     * tip builder need the list, the adapter is wrapped by the bottom-in animation adapter, and
     * ensureEmptyView runs last because the error view takes the list.
     */
    private void initView() {
        getBaseActivity().findViewById(R.id.title).setBackgroundDrawable(null);
        feedListView = (NewsFeedScrollOverListView) rootLayout.findViewById(R.id.feed_list);
        if (NewsAdManager.getInstance().getStatus() > 0 && !shouldBlockRequest() && isResumed) {
            NewsAdManager.getInstance();
        }
        feedListView.setOnPullDownListener(this);
        feedListView.setItemsCanFocus(true);
        feedListView.setVerticalFadingEdgeEnabled(false);
        feedListView.setHeaderDividersEnabled(false);
        feedListView.setDividerHeight(0);
        adBarManager = new AdBarManager(activity, feedListView);
        horTipsManager = new HorTipsManager(feedListView, activity);
        horTipsBuilder = new HorTipsBuilder(activity, horTipsManager);
        listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        horTipsBuilder.init();
        // The tip builder starts from the stored new-feed count.
        horTipsBuilder.setTipCount(SettingManager.getInstance().getNewFeedCount());
        setFooterVisible(false);
        feedAdapter = new NewsfeedAdapter(activity, feedListView, this);
        swingAdapter = new SwingBottomInAnimationAdapter(feedAdapter);
        swingAdapter.setListView(feedListView);
        feedListView.setAdapter(swingAdapter);
        feedListView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
            }
        });
        scrollListener = new NewsfeedListViewScrollListener(feedAdapter);
        // The wrapper forwards to scrollListener only while it exists, because releaseAdapter sets
        // it to null, and it clears the tip count whenever the new-feed header may not show.
        feedListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (!canShowInsert()) {
                    resetHorTips();
                }
            }
        });
        feedListView.setScrollingCacheEnabled(false);
        ensureEmptyView();
        checkUserNameGuide();
        setSoftInputListener();
    }

    /**
     * Reads ad settings in the form "key:value|key:value". Example: "adnum:2|adpos:3,8" stores 2
     * as next_request_count and sets adPositions to [3, 8]. An empty string stores 0 and leaves no
     * ad slots.
     */
    void parseAdPositions(String newsToFlow) {
        adPositions.clear();
        if (TextUtils.isEmpty(newsToFlow)) {
            sp.edit().putInt("next_request_count", 0).commit();
            return;
        }
        Methods.logInfo("newsfeed_ad", newsToFlow);
        String[] vals = newsToFlow.split("\\|");
        Map<String, String> vars = new HashMap<String, String>();
        for (int i = 0; i < vals.length; i++) {
            String[] keyValuePair = vals[i].trim().split(":");
            vars.put(keyValuePair[0], keyValuePair[1]);
        }
        int count = Integer.valueOf(vars.get("adnum"));
        sp.edit().putInt("next_request_count", count).commit();
        String[] positions = vars.get("adpos").split(",");
        for (int i = 0; i < positions.length; i++) {
            adPositions.add(Integer.valueOf(positions[i]));
        }
    }

    /**
     * Each call starts a new Timer, whose task runs 1.5 seconds later on the timer's own thread,
     * not the UI thread.
     */
    void scheduleDelayedRefresh(final int count) {
        new Timer().schedule(new NewsfeedContentFragment$17(this, count), 1500L);
    }

    /**
     * Acts on whichever request is current when it is called.
     */
    final void setPage(int page) {
        currentRequest.page = page;
    }

    /**
     * A time of 0 is ignored. The first non-zero time for a user turns on the character tip and
     * badge once; after that, only the local refresh time is saved, and the server's timestamp is
     * not stored.
     */
    void saveRpRefreshTime(int ts) {
        if (ts != 0) {
            if (SharedPrefHelper.getBoolean(Variables.user_id + "_is_first_refresh_rp", true)) {
                SettingManager.getInstance().setShowRpTip(true);
                SettingManager.getInstance().setShowRpBadge(true);
                SharedPrefHelper.saveBoolean(Variables.user_id + "_is_first_refresh_rp", false);
            }
            lastRefreshRpTime = System.currentTimeMillis();
            SharedPrefHelper.saveLong(Variables.user_id + "_last_refresh_rp_time", lastRefreshRpTime);
        }
    }

    /**
     * Does nothing when the type equals the current request's type, apart from hiding the footer.
     * Otherwise listeners are told, the adapter and its animation are reset, and the fragment
     * switches to defaultRequest, the only request it has.
     */
    private void switchFeedType(String type, boolean shouldRefresh) {
        setFooterVisible(false);
        if (!currentRequest.type.equals(type)) {
            for (WeakReference<TypeChangerListener> ref : typeChangerListeners) {
                if (ref.get() != null) {
                    ref.get().onTypeChanged(type);
                }
            }
            feedAdapter.setData(new ArrayList<NewsfeedEvent>());
            if (swingAdapter != null) {
                swingAdapter.reset();
            }
            switchRequest(this.defaultRequest, shouldRefresh);
        }
    }

    /**
     * Creates and registers the fragment's broadcast receivers and adds it as a photo tag
     * listener. releaseAdapter unregisters them and clear() empties the lists they act on.
     */
    private void registerReceiver() {
        PhotoTagUpdater.getInstance().addListener(this);
        addFeedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The two delete broadcasts carry the id under different extras, DELETE_FEED_ID
                // and feedId.
                deleteFeedById(intent.getLongExtra("DELETE_FEED_ID", -1L));
            }
        };
        deleteVideoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                deleteFeedById(intent.getLongExtra("feedId", -1L));
            }
        };
        refreshFeedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A photo upload refreshes only the default feed, reporting the source as
                // photo_upload and the action as auto.
                if (!isDefaultFeedState()) {
                    return;
                }
                JsonObject source = new JsonObject();
                source.put("source", "photo_upload");
                source.put("action", "auto");
                refreshWithObject(source);
            }
        };
        bindPhoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (feedAdapter != null) {
                    feedAdapter.notifyDataSetChanged();
                }
            }
        };
        updateFeedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (feedAdapter != null) {
                    feedAdapter.notifyDataSetChanged();
                }
            }
        };
        voiceCountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (feedAdapter != null) {
                    feedAdapter.notifyDataSetChanged();
                }
            }
        };
        feedToTalkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        liveVideoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A start saves the URL as the tip title and marks the tip pending; it appears now
                // if the fragment is resumed, otherwise onResume shows it. An exit closes a
                // visible tip.
                boolean isExit = intent.getBooleanExtra("isExit", false);
                if (!isExit) {
                    liveTitle = intent.getStringExtra("url");
                    pendingLiveTip = true;
                    if (isResumed) {
                        showLiveTip();
                    }
                } else if (liveTipPopup != null && liveTipPopup.isShowing()) {
                    liveTipPopup.dismiss();
                    pendingLiveTip = false;
                }
            }
        };
        commentCountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (feedAdapter != null) {
                    feedAdapter.notifyDataSetChanged();
                }
            }
        };
        planBReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        voiceIdReceiver = new GetVoiceIdReceiver();
        // A tag stamp push (type 20002) over the chat connection: CommonMessageAction broadcasts it as push_tag.
        pushStampReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("show".equals(intent.getStringExtra("pushTagBubbleStatus"))) {
                    // The pushed text carries its JSON between "[" and "]", as PushCommonNewsDataHolder reads it.
                    String message = intent.getStringExtra("push_tag_message");
                    showPushStamp((JsonObject) JsonParser.parseString(message.substring(message.indexOf("[") + 1, message.indexOf("]"))));
                }
            }
        };
        Methods.registerAppReceiver(activity, pushStampReceiver, new IntentFilter("com.meltavex.mini.android.push_tag"));
        Methods.registerAppReceiver(activity, addFeedReceiver, new IntentFilter("com.meltavex.mini.android.DELETE_FEED_ACTION"));
        Methods.registerAppReceiver(activity, deleteVideoReceiver, new IntentFilter("com.meltavex.mini.android.DELETE_SHORT_VIDEO"));
        Methods.registerAppReceiver(activity, updateFeedReceiver, new IntentFilter("com.meltavex.mini.android.UPDATE_FEED_ACTION"));
        Methods.registerAppReceiver(activity, refreshFeedReceiver, new IntentFilter("com.meltavex.mini.android.REFRESH_FEED_ACTION"));
        Methods.registerAppReceiver(activity, voiceCountReceiver, new IntentFilter("UPDATE_FEED_VOICE_COUNT_ACTION"));
        Methods.registerAppReceiver(activity, voiceIdReceiver, new IntentFilter("com.meltavex.mini.android.music.ugc.get_voice_id_action"));
        Methods.registerAppReceiver(activity, feedToTalkReceiver, new IntentFilter("com.meltavex.mini.android.FEED_TO_TALK_ACTION"));
        Methods.registerAppReceiver(activity, liveVideoReceiver, new IntentFilter("com.meltavex.android.NEWS_FEED_SHOW_LIVE_VIDEO"));
        Methods.registerAppReceiver(activity, bindPhoneReceiver, new IntentFilter("bind_phone_number_receiver"));
        IntentFilter filter = new IntentFilter("com.meltavex.mini.android.broadcast_logout");
        Methods.registerAppReceiver(activity, logoutReceiver, filter);
        Methods.registerAppReceiver(activity, commentCountReceiver, new IntentFilter("CHANGE_FEED_COMMENT_COUNT"));
        Methods.registerAppReceiver(activity, planBReceiver, new IntentFilter("planB_login_success_open_detail"));
    }

    /**
     * Shows the new-feed header. A count of 0 or less is dropped unless nothing is true, and
     * nothing shows the header without changing its text. Example: count 5 sets the text to "5".
     * Nothing is shown while canShowInsert is false.
     */
    final void showRefreshCount(final int count, final boolean nothing) {
        if (count <= 0 && !nothing) {
            return;
        }
        if (!canShowInsert()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                insertHeaderLayout.setVisibility(View.VISIBLE);
                if (!nothing) {
                    insertHeaderText.setText(String.valueOf(count));
                }
            }
        });
    }

    /**
     * The tab flag makes buildSourceParams report "tab" until loadFeedDirect clears it on the
     * first matching reply.
     */
    public final void onTabRefresh() {
        isTabRefresh = true;
        feedListView.autoRefresh();
        resetNewsTip();
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onModeAutoChange() {
        // Only redraws while the fragment is between onStart and onStop.
        if (isForeground) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    feedAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // The view is built once and reused; addTitleBarNode runs on every call with the normal
        // and pressed drawables.
        if (leftTitleView == null) {
            leftTitleView = TitleBarUtils.createIconView(context);
            OpLog.forKey("Aa").withKey("Aa").commit();
            leftTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        addTitleBarNode(leftTitleView, R.drawable.title_search_button, R.drawable.title_search_button_press);
        return leftTitleView;
    }

    @Override
    protected final boolean showMiniPublisherInitially() {
        return false;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Everything initView looks up must be in rootLayout first: the floating image, share bar,
        // insert header and login hint are added before it runs.
        rootLayout = (FrameLayout) inflater.inflate(R.layout.dynamics_container_layout, container,
                false);
        createFloatingImage();
        addShareBar(inflater, rootLayout);
        addInsertHeader(inflater, rootLayout);
        addLoginHint(inflater, rootLayout);
        initView();
        // The aliases are reset to the current request before the first load.
        events = currentRequest.events;
        loadedIds = currentRequest.loadedIds;
        // The first load starts through the list's own refresh, skipped while requests are
        // blocked.
        if (!shouldBlockRequest()) {
            feedListView.autoRefresh();
        }
        initLiveTip(getBaseActivity());
        return rootLayout;
    }

    @Override
    public final void onTagsAdded(long itemId, CommentTag... tags) {
        // The tags change in the list on the calling thread; only the rebind goes to the UI
        // thread.
        PhotoTagUpdater.attachTagsToItem(events, itemId, tags);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                feedAdapter.setData(events);
            }
        });
    }

    @Override
    public final void onArgsChanged(boolean commit, Bundle arg) {
        super.onArgsChanged(commit, arg);
        // super stores the new arguments in args, which is read here.
        if (args == null) {
            return;
        }
        String type = args.getString("newsfeed_type");
        if (type != null) {
            // Asking for the current type reloads it: autoRefresh when the list is in state 3,
            // otherwise onRefresh directly. A different type switches feeds, refreshing if the
            // arguments set isRefresh.
            if (type.equals(currentRequest.type)) {
                if (feedListView.mCurrentState == 3) {
                    feedListView.autoRefresh();
                    return;
                }
                onRefresh();
                return;
            }
            switchFeedType(type, args.getBoolean("isRefresh", false));
        }
    }

    public final void showLiveTip() {
        // Titles longer than 10 characters are cut. Example: a 15-character title shows its first
        // 10 followed by "...". The popup sits at the bottom-left, offset by the first tab's width
        // and by its height plus 10.
        String subString = !TextUtils.isEmpty(liveTitle) ? liveTitle.length() > 10 ? liveTitle
                .substring(0, 10) + "..." : liveTitle
                : "";
        liveTipText.setText("【正在直播】 " + subString);
        BaseLayout mainLayout = (BaseLayout) getBaseActivity().findViewById(R.id.main_layout);
        if (liveTipPopup != null) {
            liveTipPopup.showAtLocation(mainLayout.getTabHost().getChildAt(0), Gravity.BOTTOM | Gravity.LEFT,
                    mainLayout.getTabHost().getChildAt(0).getWidth(),
                    mainLayout.getTabHost().getChildAt(0).getHeight() + 10);
        }
    }

    protected final void setFooterVisible(boolean visible) {
        if (visible) {
            feedListView.setShowFooter();
            return;
        }
        feedListView.setHideFooter();
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        if (rightTitleView == null) {
            rightTitleView = TitleBarUtils.createRightImageView(context);
            rightTitleView.setOnClickListener(new NewsfeedContentFragment$39(this));
        }
        addTitleBarNode(rightTitleView, R.drawable.feed_right_title_bar,
                R.drawable.feed_right_title_bar_press);
        return rightTitleView;
    }

    @Override
    public final void onTagRemoved(long itemId) {
        PhotoTagUpdater.removeTagFromItem(events, itemId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                feedAdapter.setData(events);
            }
        });
    }

    @Override
    public final void onFragmentResult(int requestCode, Bundle bundle) {
        // A missing key gives 0 rather than -1, which passes the id check and just finds no
        // matching feed.
        deleteFeedById(bundle.getLong("DELETE_FEED_ID"));
    }

    @Override
    public final void clear() {
        if (events != null) {
            events.clear();
        }
        if (loadedIds != null) {
            loadedIds.clear();
        }
        pendingEvents.clear();
        for (NewsfeedRequest r : allRequests) {
            r.events.clear();
            r.page = 1;
            r.loadedIds.clear();
        }
    }

    @Override
    public final boolean isArgsChanged(Bundle args) {
        return false;
    }

    public final void loadFloatingImage(final AutoAttachRecyclingImageView floatingImage, String url) {
        // WebP is turned off, GIFs are allowed and the popup icon is shown if loading fails; the
        // callback object gets the view.
        LoadOptions loadOption = new LoadOptions();
        loadOption.setRequestWebp(false);
        loadOption.imageOnFail = R.drawable.popup_icon;
        loadOption.resContext = RenrenApplication.getContext();
        loadOption.isGif = true;
        floatingImage.loadImage(url, loadOption, new NewsfeedContentFragment$32(this, floatingImage));
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // adBarManager is created in initView, so this needs the view to have been built.
        adBarManager.onConfigurationChanged(newConfig, isDefaultFeedState());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Methods.logInfo("ContactTest", ">>> onCreate()");
        // A static value, so setting it changes the limit for every user of NewsfeedEvent.
        NewsfeedEvent.DEFAULT_LIMIT = 20;
        // activity is set before super.onCreate and before the receiver and handler setup below,
        // all of which use it.
        activity = getBaseActivity();
        super.onCreate(bundle);
        titleText = getBaseActivity().getResources().getString(2131756355);
        isRefresh = false;
        isLoadingMore = false;
        lastRequestTime = 0L;
        sp = activity.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        // Restores the last default-feed refresh time that loadFeedDirect saves, for the location
        // check.
        lastRefreshFeedTime = sp.getLong("refreshFeedTime", 0L);
        if (args != null) {
            args.getString("newsfeed_type");
            isRefresh = args.getBoolean("isRefresh", false);
            new StringBuilder("isRefresh ").append(isRefresh);
        }
        // Receivers are registered here, before the view exists, so their handlers check
        // feedAdapter for null.
        registerReceiver();
        registerUpdateMessageReceiver();
        initHandlers();
        initQueueListeners();
    }

    @Override
    public final void onDestroy() {
        if (shareBarView != null) {
            shareBarView.unregisterReceiver();
        }
        releaseAdapter();
        removeFloatingImage();
        clear();
        super.onDestroy();
        VideoPlayerController.getInstance().stop();
        VideoKSYPlayer.getInstance(activity).destroyPlayer();
        delayedHandler.removeMessages(MSG_REMOVE_REFRESH);
    }

    @Override
    public final void onDetach() {
        Methods.hideInputMethod();
        super.onDetach();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While guideShown is true every key is swallowed, Back included, until the guide's own
        // button closes it. A guide on screen but not flagged is dismissed by the key instead.
        if (guideShown) {
            return true;
        }
        if (guideView != null && guideView.isShowing()) {
            guideView.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        // Cleared first so a live-video broadcast that arrives while paused only marks the tip
        // pending.
        this.isResumed = false;
        // With the app in the background the input bar is reset; in the foreground only the
        // keyboard is hidden.
        if (!Methods.isAppInForeground(activity)) {
            super.resetInputBar();
        } else {
            Methods.hideKeyboard(super.getInputBar());
        }
        if (liveTipPopup != null && liveTipPopup.isShowing()) {
            liveTipPopup.dismiss();
        }
        hideFloatingImage();
        Methods.hideInputMethod();
        VideoPlayerController.getInstance().stop();
        VideoKSYPlayer.getInstance(activity).destroyPlayer();
        super.onPause();
    }

    @Override
    public final void onRefresh() {
        refreshWithObject(buildSourceParams());
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
        if (firstResume) {
            firstResume = false;
            if (NewsAdManager.getInstance().getStatus() > 0 && !shouldBlockRequest()) {
                NewsAdManager.getInstance();
            }
        }
        // While requests are blocked the login overlay is shown, pull-down is turned off and the
        // rest of the resume work is skipped.
        if (shouldBlockRequest()) {
            loginHintView.setVisibility(View.VISIBLE);
            feedListView.setRefreshable(false);
            return;
        }
        loginHintView.setVisibility(View.GONE);
        feedListView.setRefreshable(true);
        if (pendingLiveTip) {
            showLiveTip();
        }
        SingleImageViewBinder.skipLoad = false;
        ensureEmptyView();
        fetchActivityConfig();
        if (getBaseActivity() instanceof NewDesktopActivity && !((NewDesktopActivity) getBaseActivity()).isTabHostShowing()
                && !isInputBarShowing()) {
            ((NewDesktopActivity) getBaseActivity()).showTabHost(true);
        }
        if (feedAdapter != null) {
            feedAdapter.notifyDataSetChanged();
        }
        adBarManager.onResume();
        if (getInputBar() != null) {
            getInputBar().onResume();
        }
        if (horTipsBuilder != null) {
            horTipsBuilder.refreshTips();
            horTipsBuilder.showPendingTips();
        }
        // Only one header cause is handled per resume: a stored new-feed count first, then a
        // nothing-new notice, and otherwise a header already on screen is checked again.
        if (SettingManager.getInstance().hasNewFeedTip() && SettingManager.getInstance().getNewFeedCount() > 0) {
            showRefreshCount(SettingManager.getInstance().getNewFeedCount(), false);
            SettingManager.getInstance().setHasNewFeedTip(false);
        } else if (SettingManager.getInstance().hasNothingNewTip()) {
            showRefreshCount(0, true);
            SettingManager.getInstance().setHasNothingNewTip(false);
        } else if (insertHeaderView.getVisibility() == View.VISIBLE) {
            showHeaderLater();
        }
        // The same name test as checkUserNameGuide; showGuide's 24-hour check stops it from
        // showing again on every resume.
        String user_name = Variables.user_name;
        if (user_name == null || "".equals(user_name.trim()) || user_name.contains("新用户")) {
            showGuide();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // isForeground is what onModeAutoChange checks.
        this.isForeground = true;
        ImageController.getInstance().getImageModeAuto();
        SettingManager.getInstance().loadImageSettings();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.isForeground = false;
        // On stop the current image mode is saved to the settings, and any refresh in progress is
        // ended.
        ImageController.getInstance().setModeAutoChangeListener(this);
        SettingManager.getInstance().setImageMode(ImageController.getInstance().getImageModeSetting());
        pauseRefresh(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The title bar is shown as soon as the view exists.
        setTitleBarShown(true);
    }

    public final void refresh() {
        feedListView.autoRefresh();
    }

    /**
     * The method the class annotation names; it jumps the list to its first row.
     */
    @ProguardKeep
    public void returnTop() {
        if (feedListView != null) {
            feedListView.setSelection(0);
        }
    }

    @Override
    public final void onLoadMore() {
        // With isRefresh false, loadFeedList skips the clear-point broadcast, and isLoadingMore
        // skips the character refresh. Unlike a refresh, this runs loadFeedList on the calling
        // thread, not through loadDataAsync.
        isLoadingMore = true;
        isRefresh = false;
        loadFeedList(null);
    }
}
