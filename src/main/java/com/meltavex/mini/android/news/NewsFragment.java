/*
 * Shows the messages page: a pull-to-refresh list of news rows from the NewsModel provider, topped
 * by four header rows for notify, reward, birthday and greet items. onCreate builds the views,
 * starts loaders 0 to 3 and registers a count receiver. The loader callbacks fill the list and the
 * headers, and each header change ends in updateEmptyState, which chooses between the content and
 * the empty view. Pull-down and load-more call loadNews, whose responses go through the helpers
 * and stop the list indicators. finish resets counters, cancels notifications and unregisters the
 * receiver.
 */
package com.meltavex.mini.android.news;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.model.NewsModel;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.CommonHeadView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;

public class NewsFragment extends NewsActivity implements LoaderManager.LoaderCallbacks, ITitleBar, ScrollOverListView$OnPullDownListener {
    /**
     * Comma-separated type ids sent with every main list request in loadNews; the notify and greet
     * requests use their own type lists.
     */
    private static String newsTypeIds = "16,17,18,19,27,28,1054,1055,1056,1057,1058,1059,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010,170,171,172,173,175,196,197,100011,100012,100013,100014,100015,100016,100017,100018,100019,100020,142,635,1050,1052,100501,100502,100503,100504,100505,543,100032,1106,1107,100033,1109,1110,1111,1116";
    /**
     * Static, so once the first main-list load in the process sets it false it stays false. A
     * recreated page therefore neither reseeds hasData from the adapter nor sets the footer text
     * again.
     */
    private static boolean isFirstLoad = true;
    /**
     * Loader ids used with initLoader in onCreate. KIND_GREET is 2, the same literal that
     * initGreetLoader and onActivityResult use, so all three refer to one greet loader.
     */
    private static final int KIND_ALL = 0;
    private static final int KIND_NOTIFY = 1;
    private static final int KIND_GREET = 2;
    private static final int KIND_REWARD = 3;
    private static int initialPage = 1;
    /**
     * Column projection for the main list query in onCreateLoader.
     */
    public static String[] NEWS_COLUMNS = {"_id", "id", "type", "user_id", "user_name", "head_url", "head_star", "official_logo", "official_type", "time", "source_id", "owner_id", "owner_name", "prefix", "title", "sufix", "brief", "latest", "user_count", "thumb_url", "comment_content", "source_type", "source_content", "to_id", "to_name", "group_id", "album_id", "floor", "ids", "share_id", "source_owner_id", "share_name", "share_time", "share_img", "like_count", "gift_name", "gift_count"};
    private TextView titleText;
    private NewsCurserAdapter adapter;
    private View backView;
    private View clearView;
    /**
     * Created on first use in showClearDialog and reused after that; its items are rebound each
     * time it is shown.
     */
    RenrenConceptDialog clearDialog;
    ScrollOverListView listView;
    private String pendingKey;
    private View notifyHeader;
    private View rewardHeader;
    private View birthdayHeader;
    private View greetHeader;
    /**
     * Header row containers. Their visibility is what updateEmptyState checks and what
     * NewsFragment$2$1 counts when placing the guide arrow.
     */
    LinearLayout notifyContainer;
    LinearLayout birthdayContainer;
    LinearLayout greetContainer;
    LinearLayout rewardContainer;
    /**
     * Unread dots on the header rows; each one is hidden when its row is tapped.
     */
    View notifyDot;
    View birthdayDot;
    View greetDot;
    View rewardDot;
    TextView notifyContent;
    private TextView birthdayContent;
    private TextView greetContent;
    TextView rewardContent;
    TextView greetTitle;
    RelativeLayout guideLayout;
    ImageView guideArrow;
    private String TAG = NewsFragment.class.getSimpleName();
    /**
     * Read from the from_push intent extra in onCreate; when true, finish starts the desktop if it
     * is not ready yet.
     */
    private boolean fromPush = false;
    private String bannerText;

    private RenrenConceptDialog confirmDialog = null;
    View mEmptyView;

    /**
     * Built on the main looper, so handleMessage in NewsFragment$1 runs on the UI thread and may
     * touch views; onCreate passes it to the adapter.
     */
    Handler mHandler = new NewsFragment$1(this, Looper.getMainLooper());

    /**
     * Kept in a field so onActivityResult can restart loader 2 with the same callbacks that
     * onCreate registered.
     */
    private LoaderManager.LoaderCallbacks<Cursor> greetLoaderCallbacks = new NewsFragment$2(this);

    /**
     * Registered in onCreate and unregistered in finish or onDestroy.
     */
    private BroadcastReceiver updateReceiver = new NewsFragment$16(this);

    /**
     * Inflates the four header rows from one layout and adds them in the order notify, reward,
     * birthday, greet, which is the order NewsFragment$2$1 assumes when it offsets the guide
     * arrow. Each row's container, content text and dot are kept in fields for the loader
     * callbacks to update.
     */
    private void initHeaderViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        this.notifyHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.notifyContainer = (LinearLayout) this.notifyHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView = (AutoAttachRecyclingImageView) this.notifyHeader.findViewById(R.id.news_head);
        TextView title = (TextView) this.notifyHeader.findViewById(R.id.news_title);
        this.notifyContent = (TextView) this.notifyHeader.findViewById(R.id.news_content);
        this.notifyDot = this.notifyHeader.findViewById(R.id.news_notifition_dot);
        headView.setImageResource(R.drawable.common_icon_notify_notify);
        title.setText("通知");
        this.notifyHeader.setOnClickListener(new NewsFragment$5(this));
        this.listView.addHeaderView(this.notifyHeader);
        this.rewardHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.rewardContainer = (LinearLayout) this.rewardHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView2 = (AutoAttachRecyclingImageView) this.rewardHeader.findViewById(R.id.news_head);
        TextView title2 = (TextView) this.rewardHeader.findViewById(R.id.news_title);
        this.rewardContent = (TextView) this.rewardHeader.findViewById(R.id.news_content);
        this.rewardDot = this.rewardHeader.findViewById(R.id.news_notifition_dot);
        headView2.setImageResource(R.drawable.common_icon_notify_indulgence);
        title2.setText("示例打赏");
        this.rewardHeader.setOnClickListener(new NewsFragment$6(this));
        this.rewardHeader.setOnLongClickListener(new NewsFragment$7(this));
        this.listView.addHeaderView(this.rewardHeader);
        this.birthdayHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.birthdayContainer = (LinearLayout) this.birthdayHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView3 = (AutoAttachRecyclingImageView) this.birthdayHeader.findViewById(R.id.news_head);
        TextView title3 = (TextView) this.birthdayHeader.findViewById(R.id.news_title);
        this.birthdayContent = (TextView) this.birthdayHeader.findViewById(R.id.news_content);
        this.birthdayDot = this.birthdayHeader.findViewById(R.id.news_notifition_dot);
        headView3.setImageResource(R.drawable.common_icon_notify_birthday);
        title3.setText("生日提醒");
        // Runs only after birthdayContainer, birthdayContent and birthdayDot are assigned, because
        // refreshBirthday writes all three.
        refreshBirthday();
        this.birthdayHeader.setOnClickListener(new NewsFragment$8(this));
        this.birthdayHeader.setOnLongClickListener(new NewsFragment$9(this));
        this.listView.addHeaderView(this.birthdayHeader);
        this.greetHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.greetContainer = (LinearLayout) this.greetHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView4 = (AutoAttachRecyclingImageView) this.greetHeader.findViewById(R.id.news_head);
        this.greetTitle = (TextView) this.greetHeader.findViewById(R.id.news_title);
        this.greetContent = (TextView) this.greetHeader.findViewById(R.id.news_content);
        this.greetDot = this.greetHeader.findViewById(R.id.news_notifition_dot);
        headView4.setImageResource(R.drawable.common_icon_notify_greet);
        this.greetTitle.setText(getString(R.string.greeting_title));
        this.greetContent.setText(getString(R.string.greeting_empty_text));
        this.greetContainer.setOnClickListener(new NewsFragment$10(this));
        this.listView.addHeaderView(this.greetHeader);
        // The greet row stays hidden until the greet loader reports at least one latest row.
        this.greetContainer.setVisibility(View.GONE);
    }

    /**
     * Cancels each id queued in NewsConstant.pendingIdsA with the system NotificationManager, then
     * empties the vector so the same ids are not cancelled again. With an empty vector only the
     * clear runs.
     */
    public static void cancelNotifications() {
        for (int i = 0; i < NewsConstant.pendingIdsA.size(); i++) {
            NotificationManager mNotificationManager = (NotificationManager) RenrenApplication.getContext().getSystemService("notification");
            mNotificationManager.cancel(NewsConstant.pendingIdsA.get(i).intValue());
        }
        NewsConstant.pendingIdsA.removeAllElements();
    }

    private void initGreetLoader() {
        getSupportLoaderManager().initLoader(2, null, this.greetLoaderCallbacks);
    }

    /**
     * Zeros the notify count both in memory (Variables) and in SettingManager and clears the
     * has-notify flag; finish performs the same three steps inline.
     */
    private static void resetNotifyCount() {
        Variables.newsNotifyCount = 0;
        SettingManager.getInstance().setNewsNotifyCount(0);
        SettingManager.getInstance().setHasNewsNotify(false);
    }

    /**
     * Clears the greet counter in Variables and in SettingManager and the has-greet flag; called
     * when the greet row is opened (NewsFragment$10) and from finish.
     */
    static void resetRewardCount() {
        Variables.greetNewsCount = 0;
        SettingManager.getInstance().setGreetNewsCount(0);
        SettingManager.getInstance().setHasGreetNews(false);
    }

    /**
     * Clears the reward counter in Variables and in SettingManager and drops stored reward items
     * through LocalNewsHelper; called when the reward row is deleted (NewsFragment$7$1) and from
     * clearMessages.
     */
    static void resetGreetCount() {
        Variables.rewardNewsCount = 0;
        SettingManager.getInstance().setRewardCount(0);
        LocalNewsHelper.getInstance().clearRewards();
    }

    /**
     * Clears the local-news flag and cancels local notifications of type 0; called from finish.
     */
    public static void resetLocalCount() {
        SettingManager.getInstance().setHasLocalNews(false);
        LocalNewsHelper.getInstance().cancelNotificationsByType(0);
    }

    final void refreshBirthday() {
        // The row shows only when birthday reminders are enabled, the helper has entries, and
        // buildNotifyText returns non-empty text. The text check runs last and can hide a row the
        // first check showed. While the row stays hidden, the dot is left untouched.
        if (SettingManager.getInstance().isBirthdayRemindEnabled() && !NewsBirthdayHelper.getInstance().isEmpty()) {
            this.birthdayContainer.setVisibility(View.VISIBLE);
            int count = SettingManager.getInstance().getBirthdayNewsCount();
            // The dot follows the stored birthday count: a count of 3 shows it and 0 hides it.
            if (count > 0) {
                this.birthdayDot.setVisibility(View.VISIBLE);
            } else {
                this.birthdayDot.setVisibility(View.GONE);
            }
        } else {
            this.birthdayContainer.setVisibility(View.GONE);
        }
        String text = NewsBirthdayHelper.getInstance().buildNotifyText();
        if (!TextUtils.isEmpty(text)) {
            this.birthdayContent.setText(text);
        } else {
            this.birthdayContainer.setVisibility(View.GONE);
        }
    }

    private void initNotifyLoader() {
        getSupportLoaderManager().initLoader(KIND_NOTIFY, null, new NewsFragment$3(this));
    }

    private void initRewardLoader() {
        getSupportLoaderManager().initLoader(KIND_REWARD, null, new NewsFragment$15(this));
    }

    final void updateEmptyState() {
        // Shows the empty view only when all four header containers are GONE and the adapter is
        // empty; INVISIBLE counts as present. The clear button is enabled exactly when something
        // is listed. Needs adapter and clearView to be set already, so it cannot run before
        // onCreate has built the list and createLeftView has created the button.
        boolean shouldEnabled = false;
        if (this.notifyContainer.getVisibility() != View.GONE || this.birthdayContainer.getVisibility() != View.GONE || this.greetContainer.getVisibility() != View.GONE || this.rewardContainer.getVisibility() != View.GONE || !this.adapter.isEmpty()) {
            this.mEmptyView.setVisibility(View.GONE);
            shouldEnabled = true;
        } else {
            this.mEmptyView.setVisibility(View.VISIBLE);
        }
        this.clearView.setEnabled(shouldEnabled);
    }

    private void loadRemoteNews() {
        // Batches one notify-news request (up to 50 items) and one greet request, each given its
        // own stored time as the since value; this repeats the second half of loadNews(false).
        NewsFragment$17 response = new NewsFragment$17(this);
        long since = SettingManager.getInstance().getNotifyNewsTime();
        INetRequest notifyRequest = ServiceProvider.getNewsList(response, NotifyNewsFragment.getTypeIds(), since, false, 50, true);
        NewsFragment$18 response2 = new NewsFragment$18(this);
        long presenceSince = SettingManager.getInstance().getGreetNewsTime();
        // The greet type list gains 581 only while the extra greet type setting is on.
        INetRequest greetRequest = ServiceProvider.getGreetList(response2, SettingManager.getInstance().isGreetExtraTypeEnabled() ? "256,581,1088,1089" : "256,1088,1089", 4, presenceSince, Variables.greetQueryCount, true);
        ServiceProvider.runBatch(notifyRequest, greetRequest);
    }

    void updateRewardView(Cursor cursor) {
        // Fills the reward row from the first cursor row. A null or empty cursor, a row that
        // yields no news item, or an empty names summary hides the row. Otherwise the summary
        // becomes the content text and the dot shows when the stored reward count is above 0, so a
        // count of 2 shows it. Always ends in updateEmptyState.
        String summary = "";
        if (cursor != null && cursor.moveToFirst() && NewsCurserAdapter.cursorToNewsItem(cursor) != null) {
            summary = NewsConstant.getFriendNamesSummary(NewsCurserAdapter.cursorToNewsItem(cursor));
        }
        if (!TextUtils.isEmpty(summary)) {
            this.rewardContent.setText(summary);
            this.rewardContainer.setVisibility(View.VISIBLE);
            int flag = SettingManager.getInstance().getRewardNewsCount();
            if (this.rewardContainer.getVisibility() == View.VISIBLE) {
                if (flag > 0) {
                    this.rewardDot.setVisibility(View.VISIBLE);
                } else {
                    this.rewardDot.setVisibility(View.GONE);
                }
            }
        } else {
            this.rewardContainer.setVisibility(View.GONE);
        }
        updateEmptyState();
    }

    private void updateNewsList(Cursor cursor) {
        // Same steps as onLoadFinished for the main list cursor.
        Methods.logInfo(this.TAG, ">>onLoadFinished()");
        if (cursor != null) {
            cursor.setNotificationUri(getContentResolver(), NewsModel.getInstance().getUri());
        }
        this.adapter.swapCursor(cursor);
        if (isFirstLoad) {
            ProcessUGCNewsHelper.hasData = !this.adapter.isEmpty();
        }
        if (this.adapter.isEmpty()) {
            ProcessUGCNewsHelper.hasData = false;
        }
        if (ProcessUGCNewsHelper.hasData) {
            this.listView.setShowFooter();
            if (isFirstLoad) {
                this.listView.setFooterViewText("查看历史消息");
            }
        } else {
            this.listView.setHideFooter();
        }
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        updateEmptyState();
    }

    private void loadNews(final boolean moreNews) {
        // The response object carries moreNews so NewsFragment$11 can end the matching list
        // indicator.
        NewsFragment$11 response = new NewsFragment$11(this, moreNews);
        long updateTime;
        int count;
        // Load-more pages back from the earliest stored time, 30 items at a time. A refresh asks
        // for up to 100 items from the latest stored time and also batches the notify and greet
        // requests.
        if (moreNews) {
            updateTime = SettingManager.getInstance().getNewsEarliestTime();
            count = 30;
        } else {
            updateTime = SettingManager.getInstance().getNewsLatestTime();
            count = 100;
        }
        ServiceProvider.getNewsList(response, newsTypeIds, updateTime, moreNews, count, false);
        if (!moreNews) {
            NewsFragment$17 response2 = new NewsFragment$17(this);
            long since = SettingManager.getInstance().getNotifyNewsTime();
            INetRequest notifyRequest = ServiceProvider.getNewsList(response2, NotifyNewsFragment.getTypeIds(), since, false, 50, true);
            NewsFragment$18 response3 = new NewsFragment$18(this);
            long presenceSince = SettingManager.getInstance().getGreetNewsTime();
            INetRequest greetRequest = ServiceProvider.getGreetList(response3, SettingManager.getInstance().isGreetExtraTypeEnabled() ? "256,581,1088,1089" : "256,1088,1089", 4, presenceSince, Variables.greetQueryCount, true);
            ServiceProvider.runBatch(notifyRequest, greetRequest);
        }
    }

    void updateNotifyView(Cursor cursor) {
        // Same rule as updateRewardView for the notify row, except that the dot is set through
        // updateNotifyDot from the stored notify count.
        String summary = "";
        if (cursor != null && cursor.moveToFirst()) {
            summary = NewsConstant.getFriendNamesSummary(NewsCurserAdapter.cursorToNewsItem(cursor));
        }
        if (!TextUtils.isEmpty(summary)) {
            this.notifyContent.setText(summary);
            this.notifyContainer.setVisibility(View.VISIBLE);
            int count = SettingManager.getInstance().getNotifyNewsCount();
            updateNotifyDot(count);
        } else {
            this.notifyContainer.setVisibility(View.GONE);
        }
        updateEmptyState();
    }

    final void updateNotifyDot(int count) {
        // Changes the dot only while the notify row is visible; on a hidden row the dot keeps its
        // last state. NewsFragment$16 calls this with the notify count plus the reward count.
        if (this.notifyContainer.getVisibility() == View.VISIBLE) {
            if (count > 0) {
                this.notifyDot.setVisibility(View.VISIBLE);
            } else {
                this.notifyDot.setVisibility(View.GONE);
            }
        }
    }

    private void updateRewardDot(int count) {
        // Same rule as updateNotifyDot, applied to the reward row and its dot.
        if (this.rewardContainer.getVisibility() == View.VISIBLE) {
            if (count > 0) {
                this.rewardDot.setVisibility(View.VISIBLE);
            } else {
                this.rewardDot.setVisibility(View.GONE);
            }
        }
    }

    // Releases the images held by a list item and its children.
    public static void recycleViews(View item) {
        // Walks the children depth-first. A ViewGroup returns after its children, so it is never
        // tested as an image or head view itself.
        if (item instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) item;
            for (int i = 0; i < parent.getChildCount(); i++) {
                recycleViews(parent.getChildAt(i));
            }
            return;
        }
        if (item instanceof AutoAttachRecyclingImageView) {
            AutoAttachRecyclingImageView imageView = (AutoAttachRecyclingImageView) item;
            imageView.setImageDrawable(null);
            imageView.reset();
        }
        if (item instanceof CommonHeadView) {
            ((CommonHeadView) item).cancelLoading();
        }
    }

    private final void initTitle() {
        // Registers this page as the title bar listener, so the bar builds its views through the
        // create methods below.
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(this);
        setTitle("消息");
    }

    private void initView() {
        // Builds the same views as onCreate: list settings, the four headers, the adapter with the
        // shared handler, scroll and recycler listeners, the empty view and the guide overlay.
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(this);
        setTitle("消息");
        this.listView = (ScrollOverListView) findViewById(R.id.news_list);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFadingEdgeLength(0);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setDivider(null);
        this.listView.setDisallowFastMoveToTop(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        this.notifyHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.notifyContainer = (LinearLayout) this.notifyHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView = (AutoAttachRecyclingImageView) this.notifyHeader.findViewById(R.id.news_head);
        TextView title = (TextView) this.notifyHeader.findViewById(R.id.news_title);
        this.notifyContent = (TextView) this.notifyHeader.findViewById(R.id.news_content);
        this.notifyDot = this.notifyHeader.findViewById(R.id.news_notifition_dot);
        headView.setImageResource(R.drawable.common_icon_notify_notify);
        title.setText("通知");
        this.notifyHeader.setOnClickListener(new NewsFragment$5(this));
        this.listView.addHeaderView(this.notifyHeader);
        this.rewardHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.rewardContainer = (LinearLayout) this.rewardHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView2 = (AutoAttachRecyclingImageView) this.rewardHeader.findViewById(R.id.news_head);
        TextView title2 = (TextView) this.rewardHeader.findViewById(R.id.news_title);
        this.rewardContent = (TextView) this.rewardHeader.findViewById(R.id.news_content);
        this.rewardDot = this.rewardHeader.findViewById(R.id.news_notifition_dot);
        headView2.setImageResource(R.drawable.common_icon_notify_indulgence);
        title2.setText("示例打赏");
        this.rewardHeader.setOnClickListener(new NewsFragment$6(this));
        this.rewardHeader.setOnLongClickListener(new NewsFragment$7(this));
        this.listView.addHeaderView(this.rewardHeader);
        this.birthdayHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.birthdayContainer = (LinearLayout) this.birthdayHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView3 = (AutoAttachRecyclingImageView) this.birthdayHeader.findViewById(R.id.news_head);
        TextView title3 = (TextView) this.birthdayHeader.findViewById(R.id.news_title);
        this.birthdayContent = (TextView) this.birthdayHeader.findViewById(R.id.news_content);
        this.birthdayDot = this.birthdayHeader.findViewById(R.id.news_notifition_dot);
        headView3.setImageResource(R.drawable.common_icon_notify_birthday);
        title3.setText("生日提醒");
        refreshBirthday();
        this.birthdayHeader.setOnClickListener(new NewsFragment$8(this));
        this.birthdayHeader.setOnLongClickListener(new NewsFragment$9(this));
        this.listView.addHeaderView(this.birthdayHeader);
        this.greetHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.greetContainer = (LinearLayout) this.greetHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView4 = (AutoAttachRecyclingImageView) this.greetHeader.findViewById(R.id.news_head);
        this.greetTitle = (TextView) this.greetHeader.findViewById(R.id.news_title);
        this.greetContent = (TextView) this.greetHeader.findViewById(R.id.news_content);
        this.greetDot = this.greetHeader.findViewById(R.id.news_notifition_dot);
        headView4.setImageResource(R.drawable.common_icon_notify_greet);
        this.greetTitle.setText(getString(R.string.greeting_title));
        this.greetContent.setText(getString(R.string.greeting_empty_text));
        this.greetContainer.setOnClickListener(new NewsFragment$10(this));
        this.listView.addHeaderView(this.greetHeader);
        this.greetContainer.setVisibility(View.GONE);
        this.adapter = new NewsCurserAdapter(this, null, true, this.mHandler, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setRecyclerListener(new NewsFragment$4(this));
        this.mEmptyView = findViewById(R.id.empty_view);
        this.guideLayout = (RelativeLayout) findViewById(R.id.notify_guide_layout);
        this.guideArrow = (ImageView) findViewById(R.id.notify_guide_arrow);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup parent) {
        // Created once and reused on later calls, so updateEmptyState always toggles the same
        // button; a tap opens the clear dialog.
        if (this.clearView == null) {
            this.clearView = TitleBarUtils.createTextButton(context, "清空");
            this.clearView.setOnClickListener(new NewsFragment$13(this));
        }
        return this.clearView;
    }

    @Override
    public final void bindLeftView(ViewGroup parent) {
    }

    @Override
    public final View createCenterView(Context context, ViewGroup parent) {
        // The back button built here finishes the page, which runs the cleanup in finish.
        if (this.backView == null) {
            this.backView = TitleBarUtils.createBackButton(context);
            this.backView.setOnClickListener(new NewsFragment$12(this));
        }
        return this.backView;
    }

    @Override
    public final void bindCenterView(ViewGroup parent) {
    }

    @Override
    public final View createRightView(Context context, ViewGroup parent) {
        // The text view is created once, but its colour is reapplied on every call, so a theme
        // change takes effect the next time the title bar asks for the view.
        if (this.titleText == null) {
            this.titleText = TitleBarUtils.createTitleTextView(context);
            this.titleText.setText("我的消息");
        }
        if (ThemeManager.getInstance().isDefaultTheme()) {
            this.titleText.setTextColor(getResources().getColor(R.color.white));
        } else {
            this.titleText.setTextColor(getResources().getColor(R.color.common_top_bar_white_color));
        }
        return this.titleText;
    }

    @Override
    public void finish() {
        // Cleanup order when leaving: the back transition runs after super.finish, then local news
        // is marked read, greet and notify counters are zeroed, queued notifications are
        // cancelled, local state and the page-showing flag are cleared, and the receiver is
        // unregistered.
        super.finish();
        playTransition(false);
        LocalNewsHelper.getInstance().markAllNewsRead();
        resetRewardCount();
        Variables.newsNotifyCount = 0;
        SettingManager.getInstance().setNewsNotifyCount(0);
        SettingManager.getInstance().setHasNewsNotify(false);
        cancelNotifications();
        resetLocalCount();
        SettingManager.getInstance().setNewsPageShowing(false);
        try {
            // Setting the field to null after unregistering lets onDestroy skip a second
            // unregister; the catch covers a receiver that was never registered or was already
            // removed.
            if (this.updateReceiver != null) {
                unregisterReceiver(this.updateReceiver);
                this.updateReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A page opened from a push may have no desktop under it, so the desktop is started with
        // the default feed type when it is not ready.
        if (this.fromPush) {
            boolean isDesktopReady = DesktopActivityManager.getInstance().isDesktopReady();
            if (!isDesktopReady) {
                String newsfeedType = NewsfeedContentFragment.defaultNewsfeedType;
                DesktopActivityManager.getInstance().startDesktop(this, newsfeedType);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the greet row (NewsFragment$10). Result 0, which is RESULT_CANCELED
        // and is what a plain back press returns, restarts greet loader 2 so the greet row is
        // recounted; other results leave the row as it is.
        if (requestCode == 1) {
            switch (resultCode) {
                case 0:
                    getSupportLoaderManager().restartLoader(2, null, this.greetLoaderCallbacks);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Methods.logInfo(this.TAG, ">>onContentChanged() ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built before any loader starts because the loader callbacks write to the list,
        // the header containers and the empty view.
        setContentView(R.layout.news_layout);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(this);
        setTitle("消息");
        this.listView = (ScrollOverListView) findViewById(R.id.news_list);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFadingEdgeLength(0);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setDivider(null);
        this.listView.setDisallowFastMoveToTop(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        this.notifyHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.notifyContainer = (LinearLayout) this.notifyHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView = (AutoAttachRecyclingImageView) this.notifyHeader.findViewById(R.id.news_head);
        TextView title = (TextView) this.notifyHeader.findViewById(R.id.news_title);
        this.notifyContent = (TextView) this.notifyHeader.findViewById(R.id.news_content);
        this.notifyDot = this.notifyHeader.findViewById(R.id.news_notifition_dot);
        headView.setImageResource(R.drawable.common_icon_notify_notify);
        title.setText("通知");
        this.notifyHeader.setOnClickListener(new NewsFragment$5(this));
        this.listView.addHeaderView(this.notifyHeader);
        this.rewardHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.rewardContainer = (LinearLayout) this.rewardHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView2 = (AutoAttachRecyclingImageView) this.rewardHeader.findViewById(R.id.news_head);
        TextView title2 = (TextView) this.rewardHeader.findViewById(R.id.news_title);
        this.rewardContent = (TextView) this.rewardHeader.findViewById(R.id.news_content);
        this.rewardDot = this.rewardHeader.findViewById(R.id.news_notifition_dot);
        headView2.setImageResource(R.drawable.common_icon_notify_indulgence);
        title2.setText("示例打赏");
        this.rewardHeader.setOnClickListener(new NewsFragment$6(this));
        this.rewardHeader.setOnLongClickListener(new NewsFragment$7(this));
        this.listView.addHeaderView(this.rewardHeader);
        this.birthdayHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.birthdayContainer = (LinearLayout) this.birthdayHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView3 = (AutoAttachRecyclingImageView) this.birthdayHeader.findViewById(R.id.news_head);
        TextView title3 = (TextView) this.birthdayHeader.findViewById(R.id.news_title);
        this.birthdayContent = (TextView) this.birthdayHeader.findViewById(R.id.news_content);
        this.birthdayDot = this.birthdayHeader.findViewById(R.id.news_notifition_dot);
        headView3.setImageResource(R.drawable.common_icon_notify_birthday);
        title3.setText("生日提醒");
        refreshBirthday();
        this.birthdayHeader.setOnClickListener(new NewsFragment$8(this));
        this.birthdayHeader.setOnLongClickListener(new NewsFragment$9(this));
        this.listView.addHeaderView(this.birthdayHeader);
        this.greetHeader = inflater.inflate(R.layout.news_place_holder_view, (ViewGroup) null);
        this.greetContainer = (LinearLayout) this.greetHeader.findViewById(R.id.news_item);
        AutoAttachRecyclingImageView headView4 = (AutoAttachRecyclingImageView) this.greetHeader.findViewById(R.id.news_head);
        this.greetTitle = (TextView) this.greetHeader.findViewById(R.id.news_title);
        this.greetContent = (TextView) this.greetHeader.findViewById(R.id.news_content);
        this.greetDot = this.greetHeader.findViewById(R.id.news_notifition_dot);
        headView4.setImageResource(R.drawable.common_icon_notify_greet);
        this.greetTitle.setText(getString(R.string.greeting_title));
        this.greetContent.setText(getString(R.string.greeting_empty_text));
        this.greetContainer.setOnClickListener(new NewsFragment$10(this));
        this.listView.addHeaderView(this.greetHeader);
        this.greetContainer.setVisibility(View.GONE);
        // Every header is added before setAdapter; on older platform versions ListView refuses
        // addHeaderView once an adapter is set.
        this.adapter = new NewsCurserAdapter(this, null, true, this.mHandler, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setRecyclerListener(new NewsFragment$4(this));
        this.mEmptyView = findViewById(R.id.empty_view);
        this.guideLayout = (RelativeLayout) findViewById(R.id.notify_guide_layout);
        this.guideArrow = (ImageView) findViewById(R.id.notify_guide_arrow);
        // Starts the four loaders by id: 0 is the main list with this activity as callbacks, 1 is
        // notify, 3 is reward and 2 is greet. Each id keeps one callbacks object for the page's
        // lifetime.
        getSupportLoaderManager().initLoader(KIND_ALL, null, this);
        getSupportLoaderManager().initLoader(KIND_NOTIFY, null, new NewsFragment$3(this));
        getSupportLoaderManager().initLoader(KIND_REWARD, null, new NewsFragment$15(this));
        getSupportLoaderManager().initLoader(KIND_GREET, null, this.greetLoaderCallbacks);
        if (getIntent() != null) {
            this.fromPush = getIntent().getBooleanExtra("from_push", false);
        }
        // Action matches the one checked in NewsFragment$16; unregistered in finish or onDestroy.
        Methods.registerAppReceiver(this, this.updateReceiver, new IntentFilter("com.meltavex.mini.android.update_message_count"));
        // A density of 0.0 here means the screen metrics have not been set yet in this process.
        if (Variables.density == 0.0f) {
            Variables.initScreenMetrics(this, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The same guarded unregister as in finish; after finish has run, the field is null and
        // this step does nothing.
        try {
            if (this.updateReceiver != null) {
                unregisterReceiver(this.updateReceiver);
                this.updateReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Main list query: every news row except the listed types, newest first.
        return new CursorLoader(this, NewsModel.getInstance().getUri(), NewsFragment.NEWS_COLUMNS, "type not in (100100,100026,100027,100101,100028,100506,100507,100060,400155,400156,1089)", null, "time DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Swaps the new cursor into the adapter; swapCursor hands back the old cursor without
        // closing it, and the loader closes it.
        Cursor cursor = (Cursor) data;
        Methods.logInfo(this.TAG, ">>onLoadFinished()");
        if (cursor != null) {
            cursor.setNotificationUri(getContentResolver(), NewsModel.getInstance().getUri());
        }
        this.adapter.swapCursor(cursor);
        // On the first load of the process, hasData becomes true when rows exist. On any later
        // load an empty adapter clears it, while a non-empty one keeps the value left by the last
        // network response. Example: a first load with 5 rows sets hasData true, shows the footer
        // with "查看历史消息" and turns isFirstLoad off; a later load with 0 rows hides the footer.
        if (isFirstLoad) {
            ProcessUGCNewsHelper.hasData = !this.adapter.isEmpty();
        }
        if (this.adapter.isEmpty()) {
            ProcessUGCNewsHelper.hasData = false;
        }
        if (ProcessUGCNewsHelper.hasData) {
            this.listView.setShowFooter();
            if (isFirstLoad) {
                this.listView.setFooterViewText("查看历史消息");
            }
        } else {
            this.listView.setHideFooter();
        }
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        updateEmptyState();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Methods.logInfo(this.TAG, ">>onLoadReset()");
        // Drops the adapter's cursor before the loader releases it, so the list stops reading from
        // a cursor that is about to close.
        this.adapter.swapCursor(null);
    }

    @Override
    public final void onRefresh() {
        // Pull-down refresh fetches the newest items and also batches the notify and greet
        // requests.
        loadNews(false);
    }

    @Override
    protected void onResume() {
        // Set before super.onResume. The empty state is then recomputed, because header rows may
        // have changed while the page was in the background.
        NewsItem.menuEnabled = true;
        super.onResume();
        updateEmptyState();
    }

    @Override
    public void startActivity(Intent intent) {
        // Every plain startActivity from this page, such as opening the notify or reward list, is
        // followed by the enter transition.
        super.startActivity(intent);
        playTransition(true);
    }

    public final void updateGreetDot() {
        // The greet dot shows only when the in-memory greet count is above 0 and the dot setting
        // is on, so a count of 2 with the setting off hides it. A hidden greet row leaves the dot
        // as it was.
        if (this.greetContainer.getVisibility() == View.VISIBLE) {
            if (Variables.greetNewsCount > 0 && SettingManager.getInstance().isGreetDotEnabled()) {
                this.greetDot.setVisibility(View.VISIBLE);
            } else {
                this.greetDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onLoadMore() {
        Methods.logInfo(this.TAG, "onMore");
        // Load-more asks for older items through loadNews(true), which leaves out the notify and
        // greet requests.
        loadNews(true);
    }

    void clearMessages() {
        // Clears local notifications, hides the birthday, greet and reward rows, then zeros the
        // news count and the reward state. The notify row is left as it is, and the empty view is
        // shown directly rather than through updateEmptyState.
        LocalNewsHelper.getInstance().clearAllNotifications();
        this.birthdayContainer.setVisibility(View.GONE);
        this.greetContainer.setVisibility(View.GONE);
        this.rewardContainer.setVisibility(View.GONE);
        SettingManager.getInstance().setNewsCount(0);
        resetGreetCount();
        this.listView.setHideFooter();
        this.mEmptyView.setVisibility(View.VISIBLE);
    }

    void showClearDialog() {
        // Dismisses the dialog if it is still showing, creates it on first use, and rebinds the
        // single clear item before showing it; NewsFragment$14 clears only when the tapped row
        // carries that item's label.
        if (this.clearDialog != null && this.clearDialog.isShowing()) {
            this.clearDialog.dismiss();
        }
        if (this.clearDialog == null) {
            this.clearDialog = new RenrenConceptDialog$Builder(this).create();
        }
        String[] items = {"清空所有消息"};
        AdapterView.OnItemClickListener clickListener = new NewsFragment$14(this);
        this.clearDialog.setItems(items, clickListener);
        this.clearDialog.show();
    }

    private void playTransition(boolean enter) {
        AnimationManager$ActivityAnimationType type;
        // Leaving uses the back animation type and entering uses the default type;
        // replaceAllAnimation is always true here.
        boolean leaving = !enter;
        boolean replaceAllAnimation = true;
        if (leaving) {
            type = AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK;
        } else {
            type = AnimationManager$ActivityAnimationType.RENREN_DEFAULT;
        }
        AnimationManager.setActivityAnimation(this, replaceAllAnimation, type);
    }
}
