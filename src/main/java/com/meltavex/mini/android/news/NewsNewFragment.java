/*
 * Shows the message page: a list of news rows read through a CursorLoader from a local content
 * uri, topped by four header rows for notices, rewards, birthdays and greetings, each with a
 * one-line summary and a red unread dot. Refresh and load-more send network requests through
 * ServiceProvider and hand the JSON replies to helper singletons; the loaders, whose cursors are
 * tied to their content uris, then deliver fresh cursors that the adapter and the header methods
 * turn into views. Header visibility is the shared state that updateEmptyView, the dot updaters
 * and the greet tip all read, so onCreateView builds every header and the adapter before it starts
 * any loader. Two receivers registered on the activity update the notice dot and restart the greet
 * loader while the page lives. onDestroy zeroes unread counts, cancels pending notifications and
 * unregisters the receivers.
 */
package com.meltavex.mini.android.news;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.RenrenConceptDialog$BinderOnClickListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.GreetDAO;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.model.GreetModel;
import com.meltavex.mini.android.model.NewsModel;
import com.meltavex.mini.android.model.NotifyNewsModel;
import com.meltavex.mini.android.model.RewardNewsModel;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.CommonSettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.CommonHeadView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * The annotation refers to returnTop by its name as a string, so renaming that method breaks the
 * link. The class is also the callback object for the main news loader, the pull-down listener
 * that receives onRefresh and onMore, and the ITitleBar that supplies the title bar views.
 */
@BackTop(method = "returnTop")
public class NewsNewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        ITitleBar, ScrollOverListView$OnPullDownListener {

    /**
     * Type ids sent with every main news request from loadNews, as one comma-separated string.
     */
    private static String newsTypeIds = "16,17,18,19,27,28,1054,1055,1056,1057,1058,1059,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010,170,171,172,173,175,196,197,100011,100012,100013,100014,100015,100016,100017,100018,100019,100020,142,635,1031,1032,1050,1052,100501,100502,100503,100504,100505,543,100032,1106,1107,100033,1109,1110,1111,1116";
    /**
     * Projection of the main news loader.
     */
    private static String[] cursorProjection = {"_id", "id", "type", "user_id", "user_name", "head_url", "head_star",
            "official_logo", "official_type", "time", "source_id", "owner_id", "owner_name", "prefix", "title", "sufix",
            "brief", "latest", "user_count", "thumb_url", "comment_content", "source_type", "source_content", "to_id",
            "to_name", "group_id", "album_id", "floor", "ids", "share_id", "source_owner_id", "share_name",
            "share_time", "share_img", "like_count", "gift_name", "gift_count"};
    private String TAG;
    /**
     * Set in onCreateView by inflating the page layout; initTitle and initView read views from it,
     * so both need onCreateView to have run first, or they dereference null.
     */
    private View rootView;
    /**
     * Static, so it is shared by every instance in the process. Only the first news delivery after
     * the process starts derives hasMoreNews from non-emptiness and sets the footer text; later
     * fragment instances skip both.
     */
    private static boolean isFirstLoad = true;
    private static int pendingLoaderId = 1;
    /**
     * Stays false unless the activity intent is non-null and carries a true "from_push" extra;
     * only onDestroy reads it.
     */
    private boolean openedFromPush = false;
    /**
     * Loader ids in the activity's LoaderManager; each must stay distinct.
     */
    private static final int LOADER_ID_NEWS = 0;
    private static final int LOADER_ID_NOTICE = 1;
    private static final int LOADER_ID_GREET = 2;
    private static final int LOADER_ID_REWARD = 3;

    /**
     * Holds the four header rows first and the adapter rows after them. Its footer is shown or
     * hidden from ProcessUGCNewsHelper.hasData in the loader callback and after each news
     * response.
     */
    ScrollOverListView listView;
    /**
     * Created with a null cursor and filled only through swapCursor. updateEmptyView calls isEmpty
     * on it, so it must exist before any loader callback, receiver or click handler that ends in
     * updateEmptyView can run.
     */
    private NewsCurserAdapter newsAdapter;
    private String cachedText;
    private TextView titleView;
    /**
     * Root views handed to addHeaderView. They stay in the list for the life of the view; hiding a
     * row changes the inner layout below, so each header keeps its list position even when it
     * shows nothing.
     */
    private View noticeHeaderView;
    private View rewardHeaderView;
    private View birthdayHeaderView;
    private View greetHeaderView;
    /**
     * True from onCreateView until the first onResume. While true, updateEmptyView keeps the empty
     * view hidden.
     */
    private boolean isInitializing;

    /**
     * The inner rows whose visibility is the header state: updateEmptyView treats GONE as absent,
     * the dot updaters act only on VISIBLE, and the greet tip counts the visible rows above greet
     * to place its arrow.
     */
    LinearLayout noticeLayout;
    LinearLayout birthdayLayout;
    LinearLayout greetLayout;
    LinearLayout rewardLayout;

    /**
     * Hidden directly when their row is tapped, and set again by the update methods from stored or
     * in-memory counts.
     */
    View noticeDot;
    View birthdayDot;
    View greetDot;
    View rewardDot;

    /**
     * Summary lines. The notice and reward texts come from the newest row of their cursors and the
     * birthday text from the birthday helper; the greet texts are fixed string resources set once.
     */
    TextView noticeTextView;
    private TextView birthdayTextView;
    private TextView greetSubTextView;
    TextView rewardTextView;
    TextView greetTextView;

    /**
     * Overlay views in the page layout, outside the list. The greet loader's delayed runnable
     * shows tipLayout and moves tipArrowView down by the header rows above the greet row; a tap on
     * the overlay hides it.
     */
    RelativeLayout tipLayout;
    ImageView tipArrowView;

    /**
     * Made visible either by updateEmptyView, which checks headers and adapter, or directly by
     * clearAllNews.
     */
    View mEmptyView;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message. The news adapter is given this handler.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Values of what that match no case fall to default and are dropped; the large
            // constants are matched exactly as written.
            switch (message.what) {
                // Removes the item's local record, matched by its source id and type. For this
                // case and the two read-state cases, obj must be a NotificationInfo or the cast
                // throws.
                case 2: {
                    NotificationInfo info = (NotificationInfo) message.obj;
                    LocalNewsHelper.getInstance().markSourceRead(
                            info.getNewsItem().sourceId,
                            info.getNewsItem().type);
                    return;
                }
                // message.obj is not read here. The birthday row is rebuilt from the current
                // setting and helper state.
                case 2131297410:
                    refreshBirthdayHeader();
                    return;
                // Marks the item read; the next case marks it unread.
                case 2131300130: {
                    NotificationInfo info2 = (NotificationInfo) message.obj;
                    LocalNewsHelper.getInstance().setNewsRead(info2.getNewsItem(), true);
                    return;
                }
                case 2131300131: {
                    NotificationInfo info3 = (NotificationInfo) message.obj;
                    LocalNewsHelper.getInstance().setNewsRead(info3.getNewsItem(), false);
                    return;
                }
                default:
                    return;
            }
        }
    };

    /**
     * Broadcast action for greet data changes. Each broadcast restarts the greet loader so the
     * header and its dot follow the new data.
     */
    private static String greetChangeAction = "com.meltavex.greet.dao.change";
    private BroadcastReceiver greetChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is skipped. The action is not checked because the receiver's filter
            // admits only greetChangeAction. restartLoader, unlike initLoader, discards the
            // current greet data and runs the query again.
            if (intent != null) {
                getBaseActivity().getSupportLoaderManager().restartLoader(LOADER_ID_GREET, null,
                        greetLoaderCallbacks);
            }
        }

    };

    /**
     * Shared by the first load, the greet-change broadcast and the greet list result, so every
     * restart runs the same query: ids of greet rows with latest = 1. Only the row count is used;
     * any positive count shows the greet header and refreshes its dot.
     */
    LoaderManager.LoaderCallbacks<Cursor> greetLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Context context = RenrenApplication.getContext();
            Uri baseUri = GreetModel.getInstance().getUri();
            // Only the id column is requested, since the callback reads nothing but the row count.
            String[] projection = new String[]{"id"};
            String selection = "latest = ?";
            String[] selectionArgs = new String[]{"1"};
            return new CursorLoader(context, baseUri, projection, selection,
                    selectionArgs, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // A null cursor takes the else branch below and hides the greet row, with no query
            // result to read.
            if (cursor != null) {
                // Ties the cursor to the greet uri, so a notifyChange on that uri makes the loader
                // reload.
                cursor.setNotificationUri(getBaseActivity().getContentResolver(),
                        GreetModel.getInstance().getUri());
                int size = cursor.getCount();
                if (size > 0) {
                    // The row is made visible before updateGreetDot runs, because that method
                    // changes the dot only while the row is VISIBLE.
                    greetLayout.setVisibility(View.VISIBLE);
                    updateGreetDot();
                    // The tip is shown 300 ms later, posted on the application handler. It comes
                    // back on every greet load with rows until a tap on it sets shouldShowGreetTip
                    // to false.
                    RenrenApplication.getApplicationHandler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The setting is read when the runnable runs, not when the
                                    // load finished, so a tap on the tip during the 300 ms delay
                                    // still suppresses it.
                                    if (SettingManager.getInstance().shouldShowGreetTip()) {
                                        tipLayout.setBackgroundColor(NewsNewFragment.this
                                                .getResources().getColor(
                                                        R.color.white_bg));
                                        // The greet title is hidden while the tip covers the row.
                                        // Only a tap on the tip brings it back.
                                        greetTextView
                                                .setVisibility(View.INVISIBLE);
                                        tipLayout.setVisibility(View.VISIBLE);
                                        // The cast needs tipArrowView to sit directly inside a
                                        // RelativeLayout; any other parent type makes this line
                                        // throw ClassCastException.
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipArrowView
                                                .getLayoutParams();
                                        // each visible header above the greet header moves the tip down by 60dp
                                        int margin = 0;
                                        if (noticeLayout.getVisibility() == View.VISIBLE) {
                                            margin += 60;
                                        }
                                        if (rewardLayout.getVisibility() == View.VISIBLE) {
                                            margin += 60;
                                        }
                                        if (birthdayLayout.getVisibility() == View.VISIBLE) {
                                            margin += 60;
                                        }
                                        // Example: with notice and birthday both visible the
                                        // margin is 120, so the arrow sits 55dp from the left and
                                        // 124dp from the top.
                                        params.setMargins(DisplayUtil
                                                .dipToPx(55.0f), DisplayUtil
                                                .dipToPx(margin + 4), 0, 0);
                                        // Each run sets a new click listener, replacing the one
                                        // set by an earlier greet load.
                                        tipLayout
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        SettingManager.getInstance()
                                                                .setShowGreetTip(false);
                                                        greetTextView
                                                                .setVisibility(View.VISIBLE);
                                                        tipLayout
                                                                .setVisibility(View.GONE);
                                                    }
                                                });
                                    }
                                }
                            }, 300);
                } else {
                    // Zero rows hides the row. The dot is not touched, because updateGreetDot is
                    // not called on this path.
                    greetLayout.setVisibility(View.GONE);
                }
            } else {
                greetLayout.setVisibility(View.GONE);
            }
            // Runs after every delivery, null cursor included, since the greet row may have just
            // changed between GONE and VISIBLE.
            updateEmptyView();
        }

        // Nothing to release: the cursor is read only inside onLoadFinished and no reference to it
        // is kept.
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }

    };

    /**
     * Updates the notice dot from broadcast message counts while the page is open.
     */
    private BroadcastReceiver messageCountReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only type 0 updates are handled; a missing type extra reads as -1 and is ignored.
            // Missing count extras fall back to the stored counts. Example: notify 2 and reward 0
            // give 2, which shows the notice dot, but only while the notice header is visible.
            if ("com.meltavex.mini.android.update_message_count".equals(intent.getAction())) {
                final int type = intent.getIntExtra("extra_int_update_message_type",
                        -1);
                if (type != 0) {
                    return;
                }
                // Runs before the counts are read; the empty-view test depends on header
                // visibility and the adapter, not on these counts.
                updateEmptyView();
                int notifyCount = intent.getIntExtra("notify_news_count",
                        SettingManager.getInstance().getNotifyNewsCount());
                int rewardCount = intent.getIntExtra("reward_news_count",
                        SettingManager.getInstance().getRewardNewsCount());
                // Reward counts add to the notice dot here; the reward dot itself is not changed
                // by this receiver.
                int totalCount = notifyCount + rewardCount;
                updateNoticeDot(totalCount);
            }
        }

    };

    /**
     * Builds the four header rows in the order notice, reward, birthday, greet. Each starts GONE
     * until its loader or the birthday check decides.
     */
    private void addListHeaders() {
        LayoutInflater inflater = (LayoutInflater) getBaseActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null root, so the layout attributes on the XML root are not applied; the
        // list gives the header its own layout params when it is added.
        noticeHeaderView = inflater.inflate(R.layout.news_list_header, null);
        noticeLayout = (LinearLayout) noticeHeaderView
                .findViewById(R.id.item_news_list_rl);
        // Only the inner layout is hidden; the header view itself is still added to the list
        // below.
        noticeLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView profileIv = (AutoAttachRecyclingImageView) noticeHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        TextView msgTextTitle = (TextView) noticeHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        noticeTextView = (TextView) noticeHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        noticeDot = noticeHeaderView
                .findViewById(R.id.item_news_list_red_dot_iv);
        profileIv.setImageResource(R.drawable.news_list_icon_notice);
        // Icon and title are fixed here; only the message text changes later, in
        // onNoticeCursorLoaded.
        msgTextTitle.setText("通知");
        noticeHeaderView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getBaseActivity(),
                        com.meltavex.mini.android.news.NotifyNewsFragment.class);
                getBaseActivity().startActivity(intent);
                // Only the dot is hidden here; the stored notice counts are reset in onDestroy.
                noticeDot.setVisibility(View.GONE);
            }
        });
        // Headers appear in the order they are added, which is the order the greet tip margin
        // assumes.
        listView.addHeaderView(noticeHeaderView);
        rewardHeaderView = inflater.inflate(R.layout.news_list_header, null);
        rewardLayout = (LinearLayout) rewardHeaderView
                .findViewById(R.id.item_news_list_rl);
        rewardLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView rewardIv = (AutoAttachRecyclingImageView) rewardHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        TextView rewardTitle = (TextView) rewardHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        rewardTextView = (TextView) rewardHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        rewardDot = rewardHeaderView.findViewById(R.id.item_news_list_red_dot_iv);
        rewardIv.setImageResource(R.drawable.news_list_icon_reward);
        rewardTitle.setText("人人打赏");
        rewardHeaderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the local dot is hidden on tap; the stored reward count read by
                // onRewardCursorLoaded is left for resetRewardCount.
                Intent intent = new Intent(
                        getBaseActivity(),
                        com.meltavex.mini.android.news.RewardNewsFragment.class);
                getBaseActivity().startActivity(intent);
                rewardDot.setVisibility(View.GONE);
            }
        });
        rewardHeaderView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String[] modes = {"删除"};
                RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                        getBaseActivity());
                // The menu has one entry, so the position is not read and any item click runs the
                // delete steps.
                builder.setTitle("title").setItems(modes,
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView,
                                                    int position, long itemId) {
                                // The single menu entry only hides the row and zeroes the reward
                                // unread counts. The reward records themselves stay.
                                rewardLayout.setVisibility(View.GONE);
                                resetRewardCount();
                                updateEmptyView();
                            }

                        }).setCanceledOnTouchOutside(true);
                Dialog dialog = builder.create();
                dialog.show();
                return false;
            }
        });
        listView.addHeaderView(rewardHeaderView);
        birthdayHeaderView = inflater.inflate(R.layout.news_list_header, null);
        birthdayLayout = (LinearLayout) birthdayHeaderView
                .findViewById(R.id.item_news_list_rl);
        birthdayLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView birthdayIv = (AutoAttachRecyclingImageView) birthdayHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        TextView birthdayTitle = (TextView) birthdayHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        birthdayTextView = (TextView) birthdayHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        birthdayDot = birthdayHeaderView
                .findViewById(R.id.item_news_list_red_dot_iv);
        birthdayIv.setImageResource(R.drawable.news_list_icon_birthday);
        birthdayTitle.setText("生日提醒");
        // Called only after birthdayLayout, birthdayTextView and birthdayDot have been assigned
        // above; calling it earlier would dereference null fields.
        refreshBirthdayHeader();
        birthdayHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsBirthdayFragment.launch(getBaseActivity());
                NewsBirthdayHelper.getInstance().clearNewCount();
                // The dot is hidden directly; refreshBirthdayHeader sets it again from the stored
                // birthday count the next time it runs.
                birthdayDot.setVisibility(View.GONE);
            }
        });
        birthdayHeaderView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[] modes = {"删除"};
                RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                        getBaseActivity());
                builder.setTitle("title").setItems(modes,
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView,
                                                    int position, long itemId) {

                                // A new builder makes the confirm dialog on each menu click, so
                                // nothing from an earlier dialog is reused.
                                new RenrenConceptDialog$Builder(getBaseActivity()).setMessage(
                                        "是否永久删除生日提醒？")
                                        .setPositiveButton("是",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            View button) {
                                                        BaseActivity activity = getBaseActivity();
                                                        int commentId = BaseCommentFragment.TAB_COMMENT;
                                                        Handler handler = mHandler;
                                                        CommonSettingFragment
                                                                .show(
                                                                        activity,
                                                                        commentId);
                                                    }
                                                })
                                        .setNegativeButton("否",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            View button) {
                                                        // Choosing "否" hides the row and clears the birthday
                                                        // helper's data. Choosing "是" only opens the
                                                        // settings page.
                                                        birthdayLayout
                                                                .setVisibility(View.GONE);
                                                        NewsBirthdayHelper
                                                                .getInstance()
                                                                .clearAll();
                                                        updateEmptyView();
                                                    }
                                                }).create().show();
                            }
                        }).setCanceledOnTouchOutside(true);
                Dialog dialog = builder.create();
                dialog.show();
                return false;
            }
        });
        listView.addHeaderView(birthdayHeaderView);
        greetHeaderView = inflater.inflate(R.layout.news_list_header, null);
        greetLayout = (LinearLayout) greetHeaderView
                .findViewById(R.id.item_news_list_rl);
        greetLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView greetTitle = (AutoAttachRecyclingImageView) greetHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        // Kept as a field because the greet tip hides this title and the tip's click listener
        // shows it again.
        greetTextView = (TextView) greetHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        greetSubTextView = (TextView) greetHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        greetDot = greetHeaderView.findViewById(R.id.item_news_list_red_dot_iv);
        greetTitle.setImageResource(R.drawable.news_list_icon_greet);
        greetTextView.setText(getBaseActivity().getString(R.string.renren_greet));
        greetSubTextView.setText(getBaseActivity().getString(R.string.greet_say_hello));
        // Unlike the other three headers, the tap listener sits on the inner greetLayout rather
        // than on greetHeaderView.
        greetLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseActivity(),
                        com.meltavex.mini.android.news.GreetListActivity.class);
                resetGreetCount();
                greetDot.setVisibility(View.GONE);
                // Request code 1 is the value onActivityResult checks before restarting the greet
                // loader.
                getBaseActivity().startActivityForResult(intent, 1);
            }
        });
        listView.addHeaderView(greetHeaderView);
    }

    /**
     * Cancels the notification for each id in NewsConstant.pendingIdsA, then empties the list so
     * the same ids are not cancelled twice. An empty list does nothing.
     */
    private static void cancelNewsNotifications() {
        // The notification service is fetched on each pass. Ids are stored as Integer objects and
        // unboxed for cancel.
        for (int i = 0; i < NewsConstant.pendingIdsA.size(); i++) {
            NotificationManager notificationManager = (NotificationManager) RenrenApplication
                    .getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(NewsConstant.pendingIdsA.get(i).intValue());
        }
        // removeAllElements empties the Vector in place, so later calls find no ids to cancel.
        NewsConstant.pendingIdsA.removeAllElements();
    }

    /**
     * Both branches pass true as the second argument to overrideTransition; only the animation
     * type differs between entering and leaving.
     */
    private void playTransition(boolean enter) {
        if (!enter) {
            AnimationManager.overrideTransition(getBaseActivity(), true,
                    AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
        } else {
            AnimationManager.overrideTransition(getBaseActivity(), enter,
                    AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
        }
    }

    /**
     * The dialog is built on first use and reused after that. Only the confirm button clears news;
     * cancel does nothing.
     */
    private void showClearConfirmDialog() {
        if (menuDialog == null) {
            RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                    getBaseActivity());
            builder.setPositiveBinderButton("确定",
                    new RenrenConceptDialog$BinderOnClickListener() {
                        @Override
                        public final void onBinderClick() {
                            clearAllNews();
                        }
                    });

            builder.setNegativeBinderButton("取消",
                    new RenrenConceptDialog$BinderOnClickListener() {
                        @Override
                        public final void onBinderClick() {
                        }
                    });
            builder.setMessage("确定清空所有消息？");
            // Kept in menuDialog, so later taps on the left title button show the same dialog with
            // the same confirm action.
            menuDialog = builder.create();
        }
        menuDialog.show();
    }

    /**
     * Clears local news and hides the birthday, greet and reward headers; the notice header is
     * left to its loader. The empty view is shown directly, without the checks in updateEmptyView.
     */
    private void clearAllNews() {
        LocalNewsHelper.getInstance().clearAllNotifications();
        birthdayLayout.setVisibility(View.GONE);
        greetLayout.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.GONE);
        // The stored unread news count is zeroed along with the reward counts in the next step.
        SettingManager.getInstance().setUnreadNewsCount(0);
        resetRewardCount();
        // The footer is hidden since an emptied list has nothing further to page through.
        listView.setHideFooter();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void initNoticeLoader() {
        // Uses id 1, the same id onCreateView registers for notices; if that id already holds a
        // loader, initLoader reuses its data instead of querying again.
        getBaseActivity().getSupportLoaderManager().initLoader(LOADER_ID_NOTICE, null,
                new LoaderManager.LoaderCallbacks<Cursor>() {
                    @Override
                    public final Loader<Cursor> onCreateLoader(int id,
                                                               Bundle args) {
                        Uri contentUri = NotifyNewsModel.getInstance().getUri();
                        // Sorted newest first, because onNoticeCursorLoaded reads only the first
                        // row for the summary.
                        return new CursorLoader(RenrenApplication.getContext(),
                                contentUri, NotifyNewsFragment.projection, null, null,
                                "time DESC");
                    }

                    public final void onLoadFinished(
                            Loader<Cursor> loader,
                            Cursor cursor) {
                        if (cursor != null) {
                            // Ties the cursor to the notice uri, so a notifyChange on that uri
                            // makes the loader deliver a fresh cursor.
                            cursor
                                    .setNotificationUri(getBaseActivity()
                                            .getContentResolver(),
                                            NotifyNewsModel
                                                    .getInstance()
                                                    .getUri());
                        }
                        onNoticeCursorLoaded(cursor);
                    }

                    public final void onLoaderReset(
                            Loader<Cursor> loader) {
                    }
                });
    }

    private void initGreetLoader() {
        // Shares greetLoaderCallbacks with the greet receiver and onActivityResult, so all of them
        // run the same greet query.
        getBaseActivity().getSupportLoaderManager().initLoader(LOADER_ID_GREET, null,
                greetLoaderCallbacks);
    }

    /**
     * Zeroes the in-memory count, the stored count and the stored flag. The notify count that
     * onNoticeCursorLoaded reads comes from getNotifyNewsCount, which this does not touch.
     */
    private static void resetNoticeCount() {
        Variables.unreadNoticeCount = 0;
        SettingManager.getInstance().setUnreadNoticeCount(0);
        SettingManager.getInstance()
                .setHasUnreadNotice(false);
    }

    /**
     * Zeroes the in-memory count, the stored count and the stored flag together, so the three stay
     * in step.
     */
    static void resetGreetCount() {
        Variables.unreadGreetCount = 0;
        SettingManager.getInstance().setUnreadGreetCount(0);
        SettingManager.getInstance()
                .setHasUnreadGreet(false);
    }

    /**
     * Unlike the greet and notice resets, this also clears the reward unread marks kept by
     * LocalNewsHelper.
     */
    static void resetRewardCount() {
        Variables.unreadRewardCount = 0;
        SettingManager.getInstance().setUnreadRewardCount(0);
        LocalNewsHelper.getInstance().markRewardRead();
    }

    /**
     * Clears the stored new-news flag and the local unread count together.
     */
    private static void clearLocalNewsState() {
        SettingManager.getInstance()
                .setHasNewNews(false);
        LocalNewsHelper.getInstance().resetUnreadCount();
    }

    /**
     * The header shows only when birthday reminders are enabled and the helper has entries. An
     * empty notify text hides it even then. Its dot follows the stored birthday count, not the
     * helper.
     */
    final void refreshBirthdayHeader() {
        if (SettingManager.getInstance().isBirthdayRemindEnabled()
                && !NewsBirthdayHelper.getInstance().isEmpty()) {
            birthdayLayout.setVisibility(View.VISIBLE);
            // The dot follows the stored birthday count, not how many entries the helper holds.
            int newBirthdayCount = SettingManager.getInstance().getBirthdayNewsCount();
            if (newBirthdayCount > 0) {
                birthdayDot.setVisibility(View.VISIBLE);
            } else {
                birthdayDot.setVisibility(View.GONE);
            }
        } else {
            birthdayLayout.setVisibility(View.GONE);
        }
        String text = NewsBirthdayHelper.getInstance().buildNotifyText();
        if (TextUtils.isEmpty(text)) {
            birthdayLayout.setVisibility(View.GONE);
        } else {
            // The text is set even when the setting check above has already hidden the row; only
            // an empty text hides it here.
            birthdayTextView.setText(text);
        }
    }

	private void initRewardLoader() {
		// Registers id 3 with callbacks that read the reward uri through getSingleton, newest row
		// first.
		getBaseActivity().getSupportLoaderManager().initLoader(LOADER_ID_REWARD, null,
				new LoaderManager.LoaderCallbacks<Cursor>() {
					public final Loader<Cursor> onCreateLoader(
							int id, Bundle args) {
						Uri contentUri = RewardNewsModel.getSingleton().getUri();
						return new CursorLoader(RenrenApplication.getContext(),
								contentUri, RewardNewsFragment.projection, null,
								null, "time DESC");
					}

					public final void onLoadFinished(
							Loader<Cursor> loader,
							Cursor cursor) {
						if (cursor != null) {
							cursor.setNotificationUri(getBaseActivity()
									.getContentResolver(), RewardNewsModel
									.getSingleton().getUri());
						}
						onRewardCursorLoaded(cursor);
					}

					public final void onLoaderReset(
							Loader<Cursor> loader) {
					}
				});
	}

	/**
	 * The empty view shows only when all four header rows are GONE, the news adapter has no rows
	 * and isInitializing is false. An INVISIBLE header counts as present. This reads newsAdapter
	 * and every header layout, so it must not run before they are built.
	 */
	final void updateEmptyView() {
		// Reads mEmptyView once; the condition below reads the four layouts, the adapter and
		// isInitializing.
		View emptyView = this.mEmptyView;
		if ((this.noticeLayout.getVisibility() == View.GONE)
				&& (this.birthdayLayout.getVisibility() == View.GONE)
				&& (this.greetLayout.getVisibility() == View.GONE)
				&& (this.rewardLayout.getVisibility() == View.GONE)
				&& (this.newsAdapter.isEmpty()) && (!this.isInitializing)) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

    /**
     * Sends the same notice and greet requests that loadNews sends on refresh, as one batch. The
     * notice page size is 50. Type 581 is only included while isExtraGreetTypeEnabled is on.
     */
    private void requestNewsList() {
        // batchRun sends both requests as one batch; each reply is handled by its own listener
        // below.
        ServiceProvider.batchRun(ServiceProvider.getNewsList(new INetResponse() {

            @Override
            public final void onResponse(INetRequest request,
                                         JsonValue jsonValue) {
                // instanceof alone already rejects null, so a null reply skips all processing.
                if (jsonValue != null && jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    // Replies that fail Methods.noError are dropped without touching local data.
                    if (Methods.noError(request, jsonObject)) {
                        ProcessUGCNewsHelper.getInstance().processNotifyNews(jsonObject,
                                RenrenApplication.getContext(), false);
                    }
                }
            }
        },
                NotifyNewsFragment.getTypeIds(),
                SettingManager.getInstance()
                        .getNotifyNewsTime(), false, 50, true),
                ServiceProvider.getTypedNewsList(new INetResponse() {

                    @Override
                    public final void onResponse(INetRequest request,
                                                 JsonValue jsonValue) {
                        if (jsonValue instanceof JsonObject) {
                            if (Methods.noError(request,
                                    new JsonObject())) {
                                GetNewsListHelper.getInstance().onNewsResponse(request,
                                        jsonValue, 3, false);

                                try {
                                    DAOFactory.getInstance().getDAO(
                                            DAOFactory$DAOTYPE.GREET);
                                    // The greet count is read here, and the view change is posted
                                    // to the UI thread. If the DAO lookup throws
                                    // NotFoundDAOException, the greet header keeps its current
                                    // state.
                                    int latestCount = GreetDAO
                                            .getLatestCount(getBaseActivity());

                                    final int num = latestCount;
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (num > 0) {
                                                greetLayout
                                                        .setVisibility(View.VISIBLE);
                                            } else {
                                                greetLayout
                                                        .setVisibility(View.GONE);
                                            }
                                        }

                                    });
                                } catch (NotFoundDAOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                },
                        (SettingManager.getInstance().isExtraGreetTypeEnabled() ? "256,581,1088,1089"
                                : "256,1088,1089"),
                        4,
                        SettingManager.getInstance()
                                .getGreetNewsTime(), Variables.lastSyncTimeA,
                        true));
    }

    /**
     * A null or empty cursor, or a first row that does not convert to a news item, gives empty
     * text and hides the reward header. Otherwise the newest row (time DESC) supplies the summary,
     * and the dot follows the stored reward count.
     */
    private void onRewardCursorLoaded(Cursor cursor) {
        String text = "";
        // The && chain stops early: a null cursor is never dereferenced and an empty cursor fails
        // moveToFirst, leaving text empty.
        if ((cursor != null) && (cursor.moveToFirst())
                && (NewsCurserAdapter.cursorToNewsItem(cursor) != null)) {
            // The summary comes from the first row's converted item, which with time DESC is the
            // newest reward.
            text = NewsConstant.getFriendNamesSummary(NewsCurserAdapter
                    .cursorToNewsItem(cursor));
        }
        if (TextUtils.isEmpty(text)) {
            rewardLayout.setVisibility(View.GONE);
        } else {
            rewardTextView.setText(text);
            rewardLayout.setVisibility(View.VISIBLE);
            // The stored reward count decides the dot, not the number of rows in the cursor.
            int rewardCount = SettingManager.getInstance().getRewardNewsCount();
            if (rewardLayout.getVisibility() == View.VISIBLE) {
                if (rewardCount > 0) {
                    rewardDot.setVisibility(View.VISIBLE);
                } else {
                    rewardDot.setVisibility(View.GONE);
                }
            }
        }
        // Runs on every delivery, since the reward row may have just been shown or hidden.
        updateEmptyView();
    }

	/**
	 * Same steps as onLoadFinished for the main news loader.
	 */
	private void onNewsCursorLoaded(Cursor cursor) {
		Methods.logInfo("NewsFragment", ">>onLoadFinished()");
		if (cursor != null) {
			cursor.setNotificationUri(getBaseActivity().getContentResolver(), NewsModel
					.getInstance().getUri());
		}
		this.newsAdapter.swapCursor(cursor);
		if (isFirstLoad) {
			ProcessUGCNewsHelper.hasData = !newsAdapter.isEmpty();
		}
		if (this.newsAdapter.isEmpty()) {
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
		updateEmptyView();
	}

    /**
     * A load-more request asks for 30 items from the stored load-more time. A refresh asks for up
     * to 100 from the stored refresh time, and it also batch-runs the notice and greet requests.
     */
    private void loadNews(final boolean loadMore) {
        long minTimeStamp;
        int pageSize;
        // Captures loadMore, so the response knows whether to stop the load-more indicator as well
        // as the refresh one.
        INetResponse listener = new INetResponse() {

            @Override
            public final void onResponse(INetRequest request,
                                         JsonValue jsonValue) {
                if (jsonValue != null && jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(request, jsonObject)) {
                        // The reply is processed before the UI runnable is posted, so the footer
                        // check below sees any hasData change made here.
                        ProcessUGCNewsHelper.getInstance().processUGCNews(
                                jsonObject, RenrenApplication.getContext(),
                                loadMore);
                    }
                }
                // Runs after every response, error or not, so the pull-to-refresh and load-more
                // indicators always stop. The footer then follows the shared hasMoreNews flag as
                // it stands at that moment.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Stopped for load-more responses too, since both modes share this
                        // listener.
                        listView.notifyRefreshComplete();

                        if (loadMore) {
                            listView.notifyLoadMoreComplete();
                        }
                        // Example: a load-more reply that sets hasData to false hides the footer,
                        // so onMore is not offered again until a later load or reply sets the flag
                        // back to true.
                        if (ProcessUGCNewsHelper.hasData) {
                            listView.setShowFooter();
                        } else {
                            listView.setHideFooter();
                        }
                    }
                });
            }
        };

        if (loadMore) {
            minTimeStamp = SettingManager.getInstance().getNewsLoadMoreTime();
            pageSize = 30;
        } else {
            minTimeStamp = SettingManager.getInstance().getNewsRefreshTime();
            pageSize = 100;
        }

        // The main request is sent in both modes, with the time and page size chosen above.
        ServiceProvider.getNewsList(listener, newsTypeIds, minTimeStamp, loadMore,
                pageSize, false);

        // Only a refresh also refreshes the notice and greet lists; a load-more leaves the header
        // rows to their loaders.
        if (!loadMore) {
            ServiceProvider.batchRun(ServiceProvider.getNewsList(new INetResponse() {

                @Override
                public final void onResponse(INetRequest request,
                                             JsonValue jsonValue) {
                    if (jsonValue != null && jsonValue instanceof JsonObject) {
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        if (Methods.noError(request, jsonObject)) {
                            ProcessUGCNewsHelper.getInstance().processNotifyNews(
                                    jsonObject, RenrenApplication.getContext(),
                                    false);
                        }
                    }
                }
            },
                    NotifyNewsFragment.getTypeIds(),
                    SettingManager.getInstance()
                            .getNotifyNewsTime(), false,
                    50, true),
                    ServiceProvider.getTypedNewsList(new INetResponse() {

                        @Override
                        public final void onResponse(INetRequest request,
                                                     JsonValue jsonValue) {
                            if (jsonValue instanceof JsonObject) {
                                if (Methods.noError(request,
                                        (JsonObject) jsonValue)) {
                                    GetNewsListHelper.getInstance().onNewsResponse(request,
                                            jsonValue, 3, false);

                                    try {
                                        DAOFactory.getInstance().getDAO(
                                                DAOFactory$DAOTYPE.GREET);
                                        // Same rule as in requestNewsList: the view change is
                                        // posted to the UI thread, and a NotFoundDAOException
                                        // leaves the greet header as it is.
                                        int latestCount = GreetDAO
                                                .getLatestCount(getBaseActivity());

                                        final int num = latestCount;
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (num > 0) {
                                                    greetLayout
                                                            .setVisibility(View.VISIBLE);
                                                } else {
                                                    greetLayout
                                                            .setVisibility(View.GONE);
                                                }
                                            }

                                        });
                                    } catch (NotFoundDAOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }

                    },
                            (SettingManager.getInstance().isExtraGreetTypeEnabled() ? "256,581,1088,1089"
                                    : "256,1088,1089"),
                            4,
                            SettingManager.getInstance()
                                    .getGreetNewsTime(), Variables.lastSyncTimeA,
                            true));
        }
    }

    /**
     * A null or empty cursor, or an empty summary, hides the notice header. Otherwise the newest
     * row supplies the summary, and the dot follows the stored notify count.
     */
    private void onNoticeCursorLoaded(Cursor cursor) {
        String text = "";
        // moveToFirst returns false for an empty cursor, so only a non-null cursor with rows
        // yields a summary.
        if ((cursor != null) && (cursor.moveToFirst())) {
            text = NewsConstant.getFriendNamesSummary(NewsCurserAdapter
                    .cursorToNewsItem(cursor));
        }
        // An empty summary hides the notice row, and with it any dot the row held.
        if (TextUtils.isEmpty(text)) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeTextView.setText(text);
            noticeLayout.setVisibility(View.VISIBLE);

            int noticeCount = SettingManager.getInstance()
                    .getNotifyNewsCount();
            // Here the dot follows the notify count alone; the message-count receiver adds the
            // reward count to it.
            updateNoticeDot(noticeCount);
        }
        updateEmptyView();
    }

    /**
     * Walks the subtree depth-first. ViewGroups are only traversed; each leaf drops its image or
     * cancels a pending head load.
     */
    public static void recycleViewTree(View v) {
        // Recursion goes as deep as the view tree, once per nested ViewGroup.
        if (v instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v;
            for (int i = 0; i < parent.getChildCount(); i++) {
                recycleViewTree(parent.getChildAt(i));
            }
        } else {
            // The two checks are separate ifs, so a view that is both types gets both treatments.
            if (v instanceof AutoAttachRecyclingImageView) {
                AutoAttachRecyclingImageView imgView = (AutoAttachRecyclingImageView) v;
                // The drawable is cleared before reset, so the view holds no bitmap when it goes
                // back to the recycler.
                imgView.setImageDrawable(null);
                imgView.reset();
            }
            if (v instanceof CommonHeadView) {
                CommonHeadView commonHeadView = (CommonHeadView) v;
                commonHeadView.cancelLoading();
            }
        }
    }

    private final void initTitle() {
        // The cast needs the title_bar view to be a TitleBar.
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        // Registers this fragment, which implements ITitleBar, as the listener for the title bar.
        titleBar.setTitleBarListener(this);
        setTitle("消息");
    }

    /**
     * Builds the same list, headers and adapter as onCreateView, but starts no loaders and
     * registers no receivers.
     */
    private void initView() {
        setTitle("消息");
        listView = (ScrollOverListView) rootView.findViewById(R.id.news_listview);
        // Pull-down and load-more events reach this fragment as onRefresh and onMore.
        listView.setOnPullDownListener(this);
        // Lets views inside each row take focus, so their own clickable children can respond.
        listView.setItemsCanFocus(true);
        listView.setFadingEdgeLength(0);
        listView.setVerticalFadingEdgeEnabled(false);
        // No divider is drawn; rows supply their own spacing.
        listView.setDivider(null);
        listView.setDisallowFastMoveToTop(true);

        LayoutInflater inflater = (LayoutInflater) getBaseActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        noticeHeaderView = inflater.inflate(R.layout.news_list_header, null);
        noticeLayout = (LinearLayout) noticeHeaderView
                .findViewById(R.id.item_news_list_rl);
        noticeLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView profileIv = (AutoAttachRecyclingImageView) noticeHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        TextView msgTextTitle = (TextView) noticeHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        noticeTextView = (TextView) noticeHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        noticeDot = noticeHeaderView
                .findViewById(R.id.item_news_list_red_dot_iv);
        profileIv.setImageResource(R.drawable.news_list_icon_notice);
        msgTextTitle.setText("通知");
        noticeHeaderView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getBaseActivity(),
                        com.meltavex.mini.android.news.NotifyNewsFragment.class);
                getBaseActivity().startActivity(intent);
                noticeDot.setVisibility(View.GONE);
            }
        });
        listView.addHeaderView(noticeHeaderView);

        rewardHeaderView = inflater.inflate(R.layout.news_list_header, null);
        rewardLayout = (LinearLayout) rewardHeaderView
                .findViewById(R.id.item_news_list_rl);
        rewardLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView rewardIv = (AutoAttachRecyclingImageView) rewardHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        TextView rewardTitle = (TextView) rewardHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        rewardTextView = (TextView) rewardHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        rewardDot = rewardHeaderView.findViewById(R.id.item_news_list_red_dot_iv);
        rewardIv.setImageResource(R.drawable.news_list_icon_reward);
        rewardTitle.setText("人人打赏");
        rewardHeaderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        getBaseActivity(),
                        com.meltavex.mini.android.news.RewardNewsFragment.class);
                getBaseActivity().startActivity(intent);
                rewardDot.setVisibility(View.GONE);
            }
        });
        rewardHeaderView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String[] modes = {"删除"};
                RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                        getBaseActivity());
                builder.setTitle("title").setItems(modes,
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView,
                                                    int position, long itemId) {
                                rewardLayout.setVisibility(View.GONE);
                                resetRewardCount();
                                updateEmptyView();
                            }

                        }).setCanceledOnTouchOutside(true);
                Dialog dialog = builder.create();
                dialog.show();
                return false;
            }
        });
        listView.addHeaderView(rewardHeaderView);

        birthdayHeaderView = inflater.inflate(R.layout.news_list_header, null);
        birthdayLayout = (LinearLayout) birthdayHeaderView
                .findViewById(R.id.item_news_list_rl);
        birthdayLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView birthdayIv = (AutoAttachRecyclingImageView) birthdayHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        TextView birthdayTitle = (TextView) birthdayHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        birthdayTextView = (TextView) birthdayHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        birthdayDot = birthdayHeaderView
                .findViewById(R.id.item_news_list_red_dot_iv);
        birthdayIv.setImageResource(R.drawable.news_list_icon_birthday);
        birthdayTitle.setText("生日提醒");
        refreshBirthdayHeader();
        birthdayHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsBirthdayFragment.launch(getBaseActivity());
                NewsBirthdayHelper.getInstance().clearNewCount();
                birthdayDot.setVisibility(View.GONE);
            }
        });
        birthdayHeaderView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[] modes = {"删除"};
                RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                        getBaseActivity());
                builder.setTitle("title").setItems(modes,
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView,
                                                    int position, long itemId) {

                                new RenrenConceptDialog$Builder(getBaseActivity()).setMessage(
                                        "是否永久删除生日提醒？")
                                        .setPositiveButton("是",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            View button) {
                                                        BaseActivity activity = getBaseActivity();
                                                        int commentId = BaseCommentFragment.TAB_COMMENT;
                                                        Handler handler = mHandler;
                                                        CommonSettingFragment
                                                                .show(
                                                                        activity,
                                                                        commentId);
                                                    }
                                                })
                                        .setNegativeButton("否",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            View button) {
                                                        birthdayLayout
                                                                .setVisibility(View.GONE);
                                                        NewsBirthdayHelper
                                                                .getInstance()
                                                                .clearAll();
                                                        updateEmptyView();
                                                    }
                                                }).create().show();
                            }
                        }).setCanceledOnTouchOutside(true);
                Dialog dialog = builder.create();
                dialog.show();
                return false;
            }
        });
        listView.addHeaderView(birthdayHeaderView);

        greetHeaderView = inflater.inflate(R.layout.news_list_header, null);
        greetLayout = (LinearLayout) greetHeaderView
                .findViewById(R.id.item_news_list_rl);
        greetLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView greetTitle = (AutoAttachRecyclingImageView) greetHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        greetTextView = (TextView) greetHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        greetSubTextView = (TextView) greetHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        greetDot = greetHeaderView.findViewById(R.id.item_news_list_red_dot_iv);
        greetTitle.setImageResource(R.drawable.news_list_icon_greet);
        greetTextView.setText(getBaseActivity().getString(R.string.renren_greet));
        greetSubTextView.setText(getBaseActivity().getString(R.string.greet_say_hello));
        greetLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseActivity(),
                        com.meltavex.mini.android.news.GreetListActivity.class);
                resetGreetCount();
                greetDot.setVisibility(View.GONE);
                getBaseActivity().startActivityForResult(intent, 1);
            }
        });
        listView.addHeaderView(greetHeaderView);

        // Starts with no cursor; rows arrive through the news loader's onLoadFinished.
        newsAdapter = new NewsCurserAdapter(getBaseActivity(), null, true,
                mHandler, getBaseActivity());
        // The adapter is set after all four headers are added, the same order onCreateView keeps.
        listView.setAdapter(newsAdapter);
        // The scroll listener is built around the adapter, so scroll state reaches the adapter's
        // row loading.
        listView.setOnScrollListener(new ListViewScrollListener(newsAdapter));
        // When a row moves to the scrap heap, its images are dropped, so a recycled row holds no
        // bitmap from the row it showed before. The GifView release applies only when the scrapped
        // view itself is a GifView; children go through recycleViewTree.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {

            @Override
            public void onMovedToScrapHeap(View view) {
                if (view instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) view;
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        recycleViewTree(parent.getChildAt(i));
                    }
                } else {
                    if (view instanceof AutoAttachRecyclingImageView) {
                        AutoAttachRecyclingImageView imgView = (AutoAttachRecyclingImageView) view;
                        imgView.setImageDrawable(null);
                        imgView.reset();
                    }
                    if (view instanceof CommonHeadView) {
                        CommonHeadView commonHeadView = (CommonHeadView) view;
                        commonHeadView.cancelLoading();
                    }
                    // GifView is released before its drawable is cleared, so playback stops before
                    // the image is dropped.
                    if (view instanceof GifView) {
                        GifView gifView = (GifView) view;
                        gifView.release();
                        gifView.setImageDrawable(null);
                    }
                }
            }

        });
        // Found in rootView, not the list, so these views do not scroll with the rows.
        mEmptyView = rootView.findViewById(R.id.news_empty_layout);
        tipLayout = (RelativeLayout) rootView.findViewById(R.id.tip_layout);
        tipArrowView = (ImageView) rootView.findViewById(R.id.tip_arrow_iv);

    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE. The dot is only changed while the header is visible,
     * so a hidden header keeps whatever dot state it had.
     */
    final void updateNoticeDot(int count) {
        // The else binds to the inner if: when the notice row is not VISIBLE, neither branch runs
        // and the dot keeps its state.
        if (this.noticeLayout.getVisibility() == View.VISIBLE)
            if (count > 0)
                this.noticeDot.setVisibility(View.VISIBLE);
            else
                this.noticeDot.setVisibility(View.GONE);
    }

    private void updateRewardDot(int count) {
        // Same visible-only rule as updateNoticeDot, for the reward dot and a count supplied by
        // the caller.
        if (this.rewardLayout.getVisibility() == View.VISIBLE)
            if (count > 0)
                this.rewardDot.setVisibility(View.VISIBLE);
            else
                this.rewardDot.setVisibility(View.GONE);
    }

    public final void onScrollToTop() {
        // listView is null until onCreateView runs, so a scroll request before that does nothing.
        if (listView != null) {
            listView.scrollToTop();
        }
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // The left title button asks for confirmation before clearing all messages.
        TextView create = TitleBarUtils.createSelectorTextView(getBaseActivity(), "清空");
        // The text size is given in scaled pixels by the single-argument setTextSize.
        create.setTextSize(15.0f);
        // parseColor turns the hex string into a packed ARGB int with full opacity.
        create.setTextColor(Color.parseColor("#666666"));
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearConfirmDialog();
            }
        });
        return create;
    }

    @Override
    public final void bindLeftView(ViewGroup leftView) {

    }

    /**
     * The dot needs both an unread greet count above 0 and greet notifications enabled. Like the
     * other dots, it is only changed while the greet header is visible.
     */
    public final void updateGreetDot() {
        if (this.greetLayout.getVisibility() == View.VISIBLE) {
            // Reads the in-memory Variables.unreadGreetCount, which resetGreetCount zeroes, so a
            // tap on the greet row keeps the dot off after returning.
            if (Variables.unreadGreetCount > 0
                    && SettingManager.getInstance().isGreetNotificationEnabled()) {
                this.greetDot.setVisibility(View.VISIBLE);
            } else {
                this.greetDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void bindCenterView(ViewGroup centerView) {

    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class sees every result before the greet check below.
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the greet header passes to startActivityForResult. Result 0 is
        // Activity.RESULT_CANCELED, which is also what a finish without setResult returns, so the
        // greet loader is restarted in that case. Other result codes leave the greet header as it
        // is.
        switch (requestCode) {
            case 1:
                if (resultCode == 0) {
                    getBaseActivity().getSupportLoaderManager().restartLoader(LOADER_ID_GREET, null,
                            greetLoaderCallbacks);
                }
            default:
                break;
        }
    }

    /**
     * Main news query, newest first. The listed types are kept out of the main list; 1089 is also
     * among the greet types requested in loadNews and requestNewsList.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id argument is not read, because this object is registered only under
        // LOADER_ID_NEWS.
        Uri uri = NewsModel.getInstance().getUri();
        // The excluded types are written into the SQL as literals, so no selection arguments are
        // passed.
        String selection = "type not in (100100,100026,100027,100101,100028,100506,100507,100060,400155,400156,1089)";
        // Uses the activity as context, while the header loaders use the application context.
        return new CursorLoader(getBaseActivity(), uri, cursorProjection, selection, null,
                "time DESC");
    }

    /**
     * Builds the list, its four header rows and the adapter before any loader starts. initLoader
     * on an id that already exists in the activity's LoaderManager can deliver the cached cursor
     * at once, and every callback touches the adapter or the header views. isInitializing stays
     * true until the first onResume.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // Inflated with a null root, so the page's own XML root gets no parent layout params.
        rootView = inflater.inflate(R.layout.news_fragment_layout, null);
        // Set before any loader starts, so deliveries that arrive before the first onResume cannot
        // show the empty view.
        isInitializing = true;

        // The title is set before the list is built; initTitle is not called on this path.
        setTitle("消息");
        listView = (ScrollOverListView) rootView.findViewById(R.id.news_listview);
        // The fragment handles both pull-down refresh and load-more from this list.
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        listView.setFadingEdgeLength(0);
        listView.setVerticalFadingEdgeEnabled(false);
        // With a null divider the list draws nothing between rows.
        listView.setDivider(null);
        listView.setDisallowFastMoveToTop(true);

        LayoutInflater inflater2 = (LayoutInflater) getBaseActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        noticeHeaderView = inflater2.inflate(R.layout.news_list_header, null);
        noticeLayout = (LinearLayout) noticeHeaderView
                .findViewById(R.id.item_news_list_rl);
        noticeLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView profileIv = (AutoAttachRecyclingImageView) noticeHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        TextView msgTextTitle = (TextView) noticeHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        noticeTextView = (TextView) noticeHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        noticeDot = noticeHeaderView
                .findViewById(R.id.item_news_list_red_dot_iv);
        profileIv.setImageResource(R.drawable.news_list_icon_notice);
        msgTextTitle.setText("通知");
        noticeHeaderView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getBaseActivity(),
                        com.meltavex.mini.android.news.NotifyNewsFragment.class);
                getBaseActivity().startActivity(intent);
                noticeDot.setVisibility(View.GONE);
            }
        });
        // Notice is added first, so it is the top header row.
        listView.addHeaderView(noticeHeaderView);

        rewardHeaderView = inflater2.inflate(R.layout.news_list_header, null);
        rewardLayout = (LinearLayout) rewardHeaderView
                .findViewById(R.id.item_news_list_rl);
        rewardLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView rewardIv = (AutoAttachRecyclingImageView) rewardHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        TextView rewardTitle = (TextView) rewardHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        rewardTextView = (TextView) rewardHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        rewardDot = rewardHeaderView.findViewById(R.id.item_news_list_red_dot_iv);
        rewardIv.setImageResource(R.drawable.news_list_icon_reward);
        rewardTitle.setText("人人打赏");
        rewardHeaderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        getBaseActivity(),
                        com.meltavex.mini.android.news.RewardNewsFragment.class);
                getBaseActivity().startActivity(intent);
                rewardDot.setVisibility(View.GONE);
            }
        });
        rewardHeaderView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String[] modes = {"删除"};
                RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                        getBaseActivity());
                builder.setTitle("title").setItems(modes,
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView,
                                                    int position, long itemId) {
                                rewardLayout.setVisibility(View.GONE);
                                resetRewardCount();
                                updateEmptyView();
                            }

                        }).setCanceledOnTouchOutside(true);
                Dialog dialog = builder.create();
                dialog.show();
                return false;
            }
        });

        // Reward is the second header row, below notice.
        listView.addHeaderView(rewardHeaderView);

        birthdayHeaderView = inflater2.inflate(R.layout.news_list_header, null);
        birthdayLayout = (LinearLayout) birthdayHeaderView
                .findViewById(R.id.item_news_list_rl);
        birthdayLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView birthdayIv = (AutoAttachRecyclingImageView) birthdayHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        TextView birthdayTitle = (TextView) birthdayHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        birthdayTextView = (TextView) birthdayHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        birthdayDot = birthdayHeaderView
                .findViewById(R.id.item_news_list_red_dot_iv);
        birthdayIv.setImageResource(R.drawable.news_list_icon_birthday);
        birthdayTitle.setText("生日提醒");
        refreshBirthdayHeader();
        birthdayHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsBirthdayFragment.launch(getBaseActivity());
                NewsBirthdayHelper.getInstance().clearNewCount();
                birthdayDot.setVisibility(View.GONE);
            }

        });
        birthdayHeaderView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[] modes = {"删除"};
                RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                        getBaseActivity());
                builder.setTitle("title").setItems(modes,
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView,
                                                    int position, long itemId) {

                                new RenrenConceptDialog$Builder(getBaseActivity()).setMessage(
                                        "是否永久删除生日提醒？")
                                        .setPositiveButton("是",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            View button) {
                                                        BaseActivity activity = getBaseActivity();
                                                        int commentId = BaseCommentFragment.TAB_COMMENT;
                                                        Handler handler = mHandler;
                                                        CommonSettingFragment
                                                                .show(
                                                                        activity,
                                                                        commentId);
                                                    }
                                                })
                                        .setNegativeButton("否",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            View button) {
                                                        birthdayLayout
                                                                .setVisibility(View.GONE);
                                                        NewsBirthdayHelper
                                                                .getInstance()
                                                                .clearAll();
                                                        updateEmptyView();
                                                    }
                                                }).create().show();
                            }
                        }).setCanceledOnTouchOutside(true);
                Dialog dialog = builder.create();
                dialog.show();
                return false;
            }
        });
        // Birthday is the third header row, directly above greet.
        listView.addHeaderView(birthdayHeaderView);
        greetHeaderView = inflater2.inflate(R.layout.news_list_header, null);
        greetLayout = (LinearLayout) greetHeaderView
                .findViewById(R.id.item_news_list_rl);
        greetLayout.setVisibility(View.GONE);
        AutoAttachRecyclingImageView greetTitle = (AutoAttachRecyclingImageView) greetHeaderView
                .findViewById(R.id.item_news_list_avatar_iv);
        greetTextView = (TextView) greetHeaderView
                .findViewById(R.id.item_news_list_title_tv);
        greetSubTextView = (TextView) greetHeaderView
                .findViewById(R.id.item_news_list_msg_tv);
        greetDot = greetHeaderView.findViewById(R.id.item_news_list_red_dot_iv);
        greetTitle.setImageResource(R.drawable.news_list_icon_greet);
        greetTextView.setText(getBaseActivity().getString(R.string.renren_greet));
        greetSubTextView.setText(getBaseActivity().getString(R.string.greet_say_hello));
        greetLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseActivity(),
                        com.meltavex.mini.android.news.GreetListActivity.class);
                resetGreetCount();
                // Counts are reset before the greet list opens, so the dot stays off when the page
                // comes back.
                greetDot.setVisibility(View.GONE);
                getBaseActivity().startActivityForResult(intent, 1);
            }
        });
        // Greet is added last, below the three rows the tip margin counts.
        listView.addHeaderView(greetHeaderView);

        // All four headers are added before setAdapter; before API 19 ListView throws if
        // addHeaderView comes after setAdapter. Header order is notice, reward, birthday, greet,
        // and the greet tip margin counts headers above the greet row.
        newsAdapter = new NewsCurserAdapter(getBaseActivity(), null, true,
                mHandler, getBaseActivity());
        listView.setAdapter(newsAdapter);
        listView.setOnScrollListener(new ListViewScrollListener(newsAdapter));
        // Clears images as rows go to the scrap heap; recycleViewTree walks each child of a
        // scrapped ViewGroup.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {

            @Override
            public void onMovedToScrapHeap(View view) {
                if (view instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) view;
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        recycleViewTree(parent.getChildAt(i));
                    }
                } else {
                    if (view instanceof AutoAttachRecyclingImageView) {
                        AutoAttachRecyclingImageView imgView = (AutoAttachRecyclingImageView) view;
                        imgView.setImageDrawable(null);
                        imgView.reset();
                    }
                    if (view instanceof CommonHeadView) {
                        CommonHeadView commonHeadView = (CommonHeadView) view;
                        commonHeadView.cancelLoading();
                    }
                    if (view instanceof GifView) {
                        GifView gifView = (GifView) view;
                        gifView.release();
                        gifView.setImageDrawable(null);
                    }
                }
            }

        });
        // Looked up after the list is built; updateEmptyView and the greet tip need these before
        // any loader can deliver.
        mEmptyView = rootView.findViewById(R.id.news_empty_layout);
        tipLayout = (RelativeLayout) rootView.findViewById(R.id.tip_layout);
        tipArrowView = (ImageView) rootView.findViewById(R.id.tip_arrow_iv);
        // These loaders live in the activity's LoaderManager, not the fragment's, so they outlive
        // this fragment. Ids 0 to 3 must not clash with other loaders of the same activity. When
        // the fragment is created again, the loader already held under an id is reused, not
        // recreated.
        getBaseActivity().getSupportLoaderManager().initLoader(LOADER_ID_NEWS, null, this);

        // Notice loader, id 1; its cursor fills the notice summary and dot through
        // onNoticeCursorLoaded.
        getBaseActivity().getSupportLoaderManager().initLoader(LOADER_ID_NOTICE, null,
                new LoaderManager.LoaderCallbacks<Cursor>() {
                    @Override
                    public final Loader<Cursor> onCreateLoader(int id,
                                                               Bundle args) {
                        Uri contentUri = NotifyNewsModel.getInstance().getUri();
                        return new CursorLoader(RenrenApplication.getContext(),
                                contentUri, NotifyNewsFragment.projection, null, null,
                                "time DESC");
                    }

                    public final void onLoadFinished(
                            Loader<Cursor> loader,
                            Cursor cursor) {
                        if (cursor != null) {
                            cursor
                                    .setNotificationUri(getBaseActivity()
                                            .getContentResolver(),
                                            NotifyNewsModel
                                                    .getInstance()
                                                    .getUri());
                        }
                        onNoticeCursorLoaded(cursor);
                    }

                    public final void onLoaderReset(
                            Loader<Cursor> loader) {
                    }
                });
        // Reward loader, id 3; its cursor fills the reward summary and dot through
        // onRewardCursorLoaded.
        getBaseActivity().getSupportLoaderManager().initLoader(LOADER_ID_REWARD, null,
                new LoaderManager.LoaderCallbacks<Cursor>() {
                    public final Loader<Cursor> onCreateLoader(
                            int id, Bundle args) {
                        Uri contentUri = RewardNewsModel.getSingleton().getUri();
                        return new CursorLoader(RenrenApplication.getContext(),
                                contentUri, RewardNewsFragment.projection, null,
                                null, "time DESC");
                    }

                    public final void onLoadFinished(
                            Loader<Cursor> loader,
                            Cursor cursor) {
                        if (cursor != null) {
                            cursor.setNotificationUri(getBaseActivity()
                                    .getContentResolver(), RewardNewsModel
                                    .getSingleton().getUri());
                        }
                        onRewardCursorLoaded(cursor);
                    }

                    public final void onLoaderReset(
                            Loader<Cursor> loader) {
                    }
                });
        // Greet loader, id 2; started last, after the views its callback reads are in place.
        getBaseActivity().getSupportLoaderManager().initLoader(LOADER_ID_GREET, null,
                greetLoaderCallbacks);
        // Only a true "from_push" extra on the activity intent marks an entry from a notification.
        // onDestroy uses it to decide whether to launch the desktop.
        if (getBaseActivity().getIntent() != null) {
            openedFromPush = getBaseActivity().getIntent().getBooleanExtra("from_push", false);
        }
        // Both receivers are registered on the activity, not the fragment, and are unregistered in
        // onDestroy.
        Methods.registerAppReceiver(getBaseActivity(), messageCountReceiver,
                new IntentFilter("com.meltavex.mini.android.update_message_count"));
        // A density of 0 means the shared screen metrics are not set yet. They are initialized
        // here once.
        if (Variables.density == 0.0f) {
            Variables.initScreenMetrics(getBaseActivity(), false);
        }
        // The greet receiver is registered directly on the activity, while the message-count
        // receiver goes through Methods.registerAppReceiver.
        getBaseActivity().registerReceiver(greetChangeReceiver, new IntentFilter(
                greetChangeAction));
        // Returns the root with the list, headers, empty view and tip views all set up.
        return rootView;
    }

    /**
     * Leaving the page marks all news read, zeroes the greet and notice counts, cancels pending
     * news notifications, clears the new-news flag and records the page as closed, in that order.
     */
    @Override
    public final void onDestroy() {
        // super.onDestroy runs first; the unread-state cleanup and receiver removal follow.
        super.onDestroy();
        // Every news item is marked read when the page goes away, whether or not it was shown.
        LocalNewsHelper.getInstance().markAllNewsRead();
        resetGreetCount();
        resetNoticeCount();
        cancelNewsNotifications();
        clearLocalNewsState();
        // Stores that the news page is no longer open.
        SettingManager.getInstance().setNewsPageOpen(false);

        if (messageCountReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; here that case is only logged.
                getBaseActivity().unregisterReceiver(messageCountReceiver);
            } catch (IllegalArgumentException e) {
                // A failed unregister is only printed; the rest of onDestroy still runs.
                e.printStackTrace();
            }
        }
        // When the page was opened from a push and the desktop is not ready yet, the desktop is
        // launched with the default feed type as this page closes.
        if (openedFromPush && !DesktopActivityManager.getInstance().isDesktopReady()) {
            String newsType = NewsfeedContentFragment.defaultNewsfeedType;
            // The activity is passed as the launch context, together with the default feed type.
            DesktopActivityManager.getInstance().launchDesktop(getBaseActivity(), newsType);
        }
        if (greetChangeReceiver != null) {
            // Removes the greet receiver so no later greet broadcast reaches this destroyed
            // fragment.
            getBaseActivity().unregisterReceiver(greetChangeReceiver);
        }
    }

    /**
     * LoaderManager delivers this on the main thread, so the adapter and footer are changed here
     * directly.
     */
    public void onLoadFinished(Loader<Cursor> loader, Cursor newsCursor) {
        Methods.logInfo("NewsFragment", ">>onLoadFinished()");
        if (newsCursor != null) {
            // Ties the cursor to the news uri, so a notifyChange on that uri makes the loader
            // deliver a fresh cursor.
            newsCursor.setNotificationUri(getBaseActivity().getContentResolver(),
                    NewsModel.getInstance().getUri());
        }
        // swapCursor, unlike changeCursor, does not close the old cursor. The loader owns the
        // cursors it delivers and closes them itself.
        newsAdapter.swapCursor(newsCursor);
        // on the first load, show the footer if news are ready
        if (isFirstLoad) {
            ProcessUGCNewsHelper.hasData = !newsAdapter.isEmpty();
        }
        // an empty news list never has more
        if (newsAdapter.isEmpty()) {
            ProcessUGCNewsHelper.hasData = false;
        }
        // Example: the first load after process start with 5 rows sets hasData true and shows the
        // footer with its text; a later load with 0 rows sets it false and hides the footer.
        if (ProcessUGCNewsHelper.hasData) {
            listView.setShowFooter();
            if (isFirstLoad) {
                listView.setFooterViewText("查看历史消息");
            }
        } else {
            listView.setHideFooter();
        }
        // From here on, even a new instance treats loads as later loads, because the flag is
        // static.
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        updateEmptyView();
    }

    /**
     * Drops the adapter's reference before the loader closes its cursor, so the list never reads a
     * closed cursor.
     */
    public void onLoaderReset(Loader<Cursor> loader) {
        Methods.logInfo("NewsFragment", ">>onLoadReset()");
        newsAdapter.swapCursor(null);
    }

    @Override
    public final void onRefresh() {
        // A pull-down runs a full refresh: the main news request plus the batched notice and greet
        // requests.
        loadNews(false);
    }

    /**
     * updateEmptyView runs before isInitializing is cleared, so the first resume always keeps the
     * empty view hidden. Only later updates, once loaders have reported, can show it.
     */
    @Override
    public final void onResume() {
        // A static switch, turned on every time this page resumes.
        NewsItem.menuEnabled = true;
        // super.onResume runs before the empty-view check and the counter reset below.
        super.onResume();
        updateEmptyView();

        NewsFragment.resetLocalCount();
        // Cleared last, after the first updateEmptyView, so later loader and receiver updates may
        // show the empty view.
        isInitializing = false;
    }

    @ProguardKeep
    public void returnTop() {
        if (listView != null) {
            // Position 0 is the first header row, since header views count as list positions.
            listView.setSelection(0);
        }
    }

    @Override
    public final void onMore() {
        Methods.logInfo("NewsFragment", "onMore");
        // Loads the next page of 30 items from the stored load-more time.
        loadNews(true);
    }

}
