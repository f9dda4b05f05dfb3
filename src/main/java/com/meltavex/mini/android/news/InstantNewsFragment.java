/*
 * Shows the stored news as a pull-to-load list: at first only rows flagged latest, later all
 * stored rows. onCreate starts loader 0 with the activity as its callbacks, and each result goes
 * through updateNewsCursor. That method records newsCount and uses the shared
 * ProcessUGCNewsHelper.hasData flag to decide whether the footer shows. The first pull-up can
 * restart loader 0 without the latest filter, and later pull-ups ask the server, whose
 * NewsResponse passes the JSON to ProcessUGCNewsHelper and then updates the list on the UI thread.
 * A title-bar button clears all stored news, and finishing marks everything read and resets
 * notification state.
 */
package com.meltavex.mini.android.news;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.model.NewsModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Serves as its own loader callbacks, title-bar view factory and pull listener for the list.
 */
public class InstantNewsFragment extends NewsActivity implements LoaderManager.LoaderCallbacks, ITitleBar, ScrollOverListView$OnPullDownListener {
    private static final String TAG = "InstantNewsFragment";
    /**
     * Used both as the dialog's only item and to recognise the clicked row by its displayed text.
     */
    private static final String clearAllLabel = "清空所有消息";
    /**
     * Static and read only in onMore. While false, the first pull-up shows locally stored history
     * instead of asking the server.
     */
    public static boolean loadMoreFromServer = false;
    /** Set by ProcessUGCNewsHelper when the last page replaced the stored news. */
    static boolean needClearDAO = false;
    private TextView centerTitle;
    ScrollOverListView newsListView;
    private View backButton;
    View clearButton;
    RenrenConceptDialog clearDialog;
    NewsCurserAdapter cursorAdapter;
    View mEmptyView;
    /**
     * Only the first pull-up can take the local-history path; onMore clears this afterwards.
     */
    private boolean firstLoadMore = true;
    /**
     * Set once the widened loader from restartNewsLoader has delivered a result; NewsResponse
     * restarts that loader only while this is false.
     */
    boolean loaderInitialized = false;
    /**
     * Row count of the latest-only cursor, used as the baseline the widened query is compared
     * against to tell whether it found more rows.
     */
    int newsCount = 0;
    /**
     * Main-looper handler handed to the adapter; msg.what chooses whether the NotificationInfo in
     * msg.obj has its item marked read or unread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.none /* 2131300130 */:
                    NotificationInfo info = (NotificationInfo) msg.obj;
                    LocalNewsHelper.getInstance().setNewsRead(info.getNewsItem(), true);
                    return;
                case R.id.normal /* 2131300131 */:
                    NotificationInfo info2 = (NotificationInfo) msg.obj;
                    LocalNewsHelper.getInstance().setNewsRead(info2.getNewsItem(), false);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * forPop picks the animation type: startActivity passes true for the default forward
     * transition, and finish passes false for the default back transition.
     */
    private void playActivityAnimation(boolean forPop) {
        AnimationManager$ActivityAnimationType animType;
        boolean isPop;
        if (!forPop) {
            isPop = true;
            animType = AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK;
        } else {
            isPop = true;
            animType = AnimationManager$ActivityAnimationType.RENREN_DEFAULT;
        }
        AnimationManager.applyTransition(this, isPop, animType);
    }

    /**
     * Dismisses a dialog that is already showing, builds the dialog only once, and sets its single
     * item again on every call.
     */
    private void showClearDialog() {
        if (this.clearDialog != null && this.clearDialog.isShowing()) {
            this.clearDialog.dismiss();
        }
        if (this.clearDialog == null) {
            this.clearDialog = new RenrenConceptDialog$Builder(this).create();
        }
        this.clearDialog.setItems(new String[]{clearAllLabel}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
                // The row is matched by its text, not its position, so only the clear-all item
                // acts.
                if (((TextView) view.findViewById(R.id.text_item)).getText().equals(InstantNewsFragment.clearAllLabel)) {
                    LocalNewsHelper.getInstance().clearNews();
                    InstantNewsFragment.this.mEmptyView.setVisibility(View.VISIBLE);
                    // The empty view and footer are updated right away instead of waiting for a
                    // loader result.
                    InstantNewsFragment.this.newsListView.setHideFooter();
                }
            }
        });
        this.clearDialog.show();
    }

    /**
     * Uses the same id 0 as onCreate, so the loader is replaced and the activity's own
     * onLoadFinished no longer gets results. With no selection, the query returns every stored
     * row, ordered by latest first and then by newest time.
     */
    final void restartNewsLoader() {
        Methods.logInfo(TAG, ">>reStartLoader()");
        getSupportLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return new CursorLoader(InstantNewsFragment.this, NewsModel.getInstance().getUri(), NewsFragment.NEWS_COLUMNS, null, null, "latest DESC, time DESC");
            }

            @Override
            public void onLoadFinished(Loader loader, Object objCursor) {
                Cursor data = (Cursor) objCursor;
                Methods.logInfo(InstantNewsFragment.TAG, ">> onLoadFinished new Loader");
                if (data != null) {
                    // Ties the cursor to the news URI so that changes written through that URI
                    // make the loader reload.
                    data.setNotificationUri(InstantNewsFragment.this.getContentResolver(), NewsModel.getInstance().getUri());
                }
                InstantNewsFragment.this.cursorAdapter.swapCursor(data);
                // An empty result shows the empty view, hides the footer, clears hasData and
                // disables the clear button.
                if (InstantNewsFragment.this.cursorAdapter.isEmpty()) {
                    if (InstantNewsFragment.this.mEmptyView != null && InstantNewsFragment.this.mEmptyView.getVisibility() != View.VISIBLE) {
                        InstantNewsFragment.this.mEmptyView.setVisibility(View.VISIBLE);
                        InstantNewsFragment.this.newsListView.setHideFooter();
                    }
                    ProcessUGCNewsHelper.hasData = false;
                    InstantNewsFragment.this.clearButton.setEnabled(false);
                } else {
                    if (InstantNewsFragment.this.mEmptyView != null && InstantNewsFragment.this.mEmptyView.getVisibility() == View.VISIBLE) {
                        InstantNewsFragment.this.mEmptyView.setVisibility(View.GONE);
                    }
                    InstantNewsFragment.this.clearButton.setEnabled(true);
                }
                // If dropping the latest filter added no rows, there is no history to offer. For
                // example, 5 latest rows and 5 total rows clears hasData, while 5 and 12 leave it
                // as it was.
                if (InstantNewsFragment.this.cursorAdapter.getCount() == InstantNewsFragment.this.newsCount) {
                    ProcessUGCNewsHelper.hasData = false;
                }
                new StringBuilder("onLoadFinished: mCursorAdapter.getCount()=").append(InstantNewsFragment.this.cursorAdapter.getCount()).append(" newsCount=")
                        .append(InstantNewsFragment.this.newsCount);
                Methods.logInfo(InstantNewsFragment.TAG, "ProcessUGCNewsHelper.newsHasMore = " + ProcessUGCNewsHelper.hasData);
                if (ProcessUGCNewsHelper.hasData) {
                    InstantNewsFragment.this.newsListView.setShowFooter();
                } else {
                    InstantNewsFragment.this.newsListView.setHideFooter();
                }
                // Records that the widened loader has delivered, so later server responses do not
                // restart it again.
                if (!InstantNewsFragment.this.loaderInitialized) {
                    InstantNewsFragment.this.loaderInitialized = true;
                }
            }

            @Override
            public void onLoaderReset(Loader loader) {
                // Drops the adapter's cursor when the loader resets.
                InstantNewsFragment.this.cursorAdapter.swapCursor(null);
            }
        });
    }

    /**
     * Handles results of the latest-only loader from onCreateLoader.
     */
    private void updateNewsCursor(Cursor data) {
        Methods.logInfo(TAG, ">>onLoadFinished()");
        if (data != null) {
            data.setNotificationUri(getContentResolver(), NewsModel.getInstance().getUri());
        }
        this.cursorAdapter.swapCursor(data);
        this.clearButton.setEnabled(!this.cursorAdapter.isEmpty());
        // Taken here as the baseline that the widened loader's count is later compared against.
        this.newsCount = this.cursorAdapter.getCount();
        // The history footer is offered only while the latest list has entries
        ProcessUGCNewsHelper.hasData = !this.cursorAdapter.isEmpty();
        if (ProcessUGCNewsHelper.hasData) {
            this.newsListView.setShowFooter();
            this.newsListView.setFooterViewText("查看历史消息");
        } else {
            this.newsListView.setHideFooter();
        }
        // When the list is empty and the empty view is already visible, nothing else changes.
        if (this.cursorAdapter.isEmpty()) {
            if (this.mEmptyView != null && this.mEmptyView.getVisibility() != View.VISIBLE) {
                this.mEmptyView.setVisibility(View.VISIBLE);
                this.newsListView.setHideFooter();
                return;
            }
        } else if (this.mEmptyView != null && this.mEmptyView.getVisibility() == View.VISIBLE) {
            this.mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * refresh is passed both to NewsResponse as loadMore and to the fetch call. onMore always
     * passes true. The id list, 30 and false are passed unchanged.
     */
    private void requestNewsFromServer(boolean refresh) {
        ServiceProvider.fetchNewsList2(new NewsResponse(refresh),
                "16,17,18,19,27,28,1054,1055,1056,1057,1058,1059,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010,170,171,172,173,175,196,197,100011,100012,100013,100014,100015,100016,100017,100018,100019,100020,142,635,1050,1052,100501,100502,100503,100504,100505,543,100032,1106,1107,100033,1109,1110,1111,1116",
                SettingManager.getInstance().getNewsRequestOption(), refresh, 30, false);
    }

    /**
     * Callback for the server request. It stores the parsed news through ProcessUGCNewsHelper,
     * then finishes the list's pending states on the UI thread.
     */
    class NewsResponse implements INetResponse {
        final boolean loadMore;

        NewsResponse(boolean loadMore) {
            this.loadMore = loadMore;
        }

        @Override
        public final void onResponse(INetRequest request, JsonValue jsonValue) {
            // A response that is not a JSON object, or that reports an error, skips processing but
            // still runs the UI step below, so the list's progress state still ends.
            if (jsonValue != null && (jsonValue instanceof JsonObject)) {
                JsonObject json_response = (JsonObject) jsonValue;
                if (Methods.noError(request, json_response)) {
                    ProcessUGCNewsHelper.getInstance().processUGCNews(json_response, RenrenApplication.getContext(), this.loadMore);
                }
            }
            InstantNewsFragment.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InstantNewsFragment.this.newsListView.refreshComplete();
                    // On a load-more response, ends the load-more state. It also restarts the
                    // widened loader if it has not delivered yet, for example when
                    // loadMoreFromServer was already true at the first pull.
                    if (NewsResponse.this.loadMore) {
                        InstantNewsFragment.this.newsListView.loadMoreComplete();
                        if (!InstantNewsFragment.this.loaderInitialized) {
                            InstantNewsFragment.this.restartNewsLoader();
                        }
                    }
                    // hasData may have just been changed by processUGCNews, so the footer is set
                    // again from it.
                    if (ProcessUGCNewsHelper.hasData) {
                        InstantNewsFragment.this.newsListView.setShowFooter();
                    } else {
                        InstantNewsFragment.this.newsListView.setHideFooter();
                    }
                }
            });
        }
    }

    private final void initTitle() {
        ((TitleBar) findViewById(R.id.title_bar)).setTitleBarListener(this);
        setTitle("我的消息");
    }

    /**
     * Creates the adapter with no cursor. It must exist before the first onLoadFinished, because
     * the loader callbacks call swapCursor on it without a null check.
     */
    private void initView() {
        ((TitleBar) findViewById(R.id.title_bar)).setTitleBarListener(this);
        setTitle("我的消息");
        this.newsListView = (ScrollOverListView) findViewById(R.id.news_list);
        this.newsListView.setOnPullDownListener(this);
        this.newsListView.setItemsCanFocus(true);
        this.newsListView.setFadingEdgeLength(0);
        this.newsListView.setVerticalFadingEdgeEnabled(false);
        this.newsListView.setDivider(null);
        this.newsListView.setDisallowFastMoveToTop(true);
        // The pull-down header is hidden, and onRefresh does nothing.
        this.newsListView.setHideHeader();
        this.cursorAdapter = new NewsCurserAdapter(this, null, true, this.mHandler, this);
        this.newsListView.setAdapter(this.cursorAdapter);
        // The scroll listener gets the adapter so it can act on it while the list scrolls.
        this.newsListView.setOnScrollListener(new ListViewScrollListener(this.cursorAdapter));
        this.mEmptyView = findViewById(R.id.empty_view_layout);
    }

    /**
     * Created on first use and cached, so repeated calls from the title bar return the same view.
     * The loader callbacks enable or disable it, depending on whether the list is empty.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        if (this.clearButton == null) {
            this.clearButton = TitleBarUtils.createSelectorTextView(context, "清空");
            this.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClearDialog();
                }
            });
        }
        return this.clearButton;
    }

    @Override
    public final void bindLeftView(ViewGroup container) {
    }

    /**
     * Cached view whose click finishes the activity.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        if (this.backButton == null) {
            this.backButton = TitleBarUtils.createThemedIconView(context);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InstantNewsFragment.this.finish();
                }
            });
        }
        return this.backButton;
    }

    @Override
    public final void bindCenterView(ViewGroup container) {
    }

    /**
     * Cached ellipsized text view that carries the screen title.
     */
    @Override
    public final View createRightView(Context context, ViewGroup container) {
        if (this.centerTitle == null) {
            this.centerTitle = TitleBarUtils.createEllipsizedTextView(context);
            this.centerTitle.setText("我的消息");
        }
        return this.centerTitle;
    }

    @Override
    public final void onRefresh() {
    }

    /**
     * Runs super.finish, the back animation, a deferred mark-all-read, then notification cancel
     * and count reset.
     */
    @Override
    public void finish() {
        super.finish();
        playActivityAnimation(false);
        Handler mHandler = new Handler(Looper.getMainLooper());
        // Marking all news read is posted 500 ms later on the main looper, so it runs after the
        // activity has begun finishing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalNewsHelper.getInstance().markAllNewsRead();
            }
        }, 500L);
        NewsFragment.cancelNotifications();
        NewsFragment.resetLocalCount();
    }

    /**
     * Order: set the layout, register loader 0, wire the title and list, clear notifications and
     * counts, then set up screen metrics if needed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_instant_fragment);
        getSupportLoaderManager().initLoader(0, null, this);
        initTitle();
        initView();
        NewsFragment.cancelNotifications();
        NewsFragment.resetLocalCount();
        // A density of 0 means the screen metrics have not been set up yet.
        if (Variables.density == 0.0f) {
            Variables.initScreenMetrics(this, false);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects only rows with latest=1, newest time first.
        return new CursorLoader(this, NewsModel.getInstance().getUri(), NewsFragment.NEWS_COLUMNS, "latest=1", null, "time DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object objCursor) {
        updateNewsCursor((Cursor) objCursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Methods.logInfo(TAG, ">>onLoadReset()");
        this.cursorAdapter.swapCursor(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NewsItem.menuEnabled = true;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        playActivityAnimation(true);
    }

    /**
     * On the first pull, while loadMoreFromServer is false, history is loaded locally and the
     * load-more state ends at once. Otherwise the server is asked. firstLoadMore is cleared after
     * either branch, so every later pull goes to the server.
     */
    @Override
    public final void onMore() {
        Methods.logInfo(TAG, ">>>onMore()");
        new StringBuilder("onMore: firstLoadMore=").append(this.firstLoadMore).append(" loadMoreFromServer=").append(loadMoreFromServer);
        if (this.firstLoadMore && !loadMoreFromServer) {
            restartNewsLoader();
            this.newsListView.loadMoreComplete();
        } else {
            requestNewsFromServer(true);
        }
        this.firstLoadMore = false;
    }
}
