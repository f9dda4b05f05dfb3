/*
 * Shows the notification list from NotifyNewsModel's URI through a CursorLoader, newest first.
 * Pull-down and load-more call ServiceProvider.fetchNewsList2, and NotifyNewsFragment$2 processes
 * the reply and then resets the list state on the UI thread. Each loaded cursor is registered on
 * the model URI, so the loader reloads when that URI is notified. The static firstLoad and hasData
 * flags are shared by every instance in the process, and NotifyNewsFragment$2$1 reads hasData as
 * well. finish() marks notifications read and can relaunch the desktop when the page was opened
 * from a push or the welcome screen.
 */
package com.meltavex.mini.android.news;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.model.NotifyNewsModel;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

/**
 * 通知消息页面，此Activity不继承NewsFragment
 */
public class NotifyNewsFragment extends NewsActivity implements
        LoaderCallbacks<Cursor>, ScrollOverListView$OnPullDownListener, ITitleBar {

    private String TAG = "NotifyNewsFragment";
    private NewsCurserAdapter adapter;
    ScrollOverListView listView;

    /**
     * Passed to the adapter in initView; it handles the read-state messages described in
     * NotifyNewsFragment$1.
     */
    private Handler mHandler = new NotifyNewsFragment$1(this, Looper.getMainLooper());

    // 页面第一次加载数据
    private static boolean firstLoad = true;
    // 是否有通知数据
    public static boolean hasData = false;
    private View mEmptyView;
    // 请求的通知类型ID
    private static String typeIds = "541,1092,1093,1094,1095,1096,1097";
    /**
     * Set from intent extras in onCreate and read only by finish().
     */
    private boolean fromPush = false;
    private boolean fromWelcome = false;
    private TextView titleView;
    private View rightView;

    // 切换页面动画，进入时用默认动画，返回时用返回动画
    private void playTransition(boolean flag) {
        AnimationManager.applyTransition(this, true, flag ? AnimationManager$ActivityAnimationType.RENREN_DEFAULT : AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
    }

    /**
     * Columns for the CursorLoader query in onCreateLoader.
     */
    public static String projection[] = { "_id", "id", "type", "user_id", "user_name", "head_url",
            "head_star", "official_logo", "official_type", "time", "source_id",
            "owner_id", "owner_name",
            "prefix", "title", "sufix", "brief", "latest",
            "user_count", "thumb_url", "comment_content",
            "source_type", "source_content", "to_id", "to_name", "group_id",
            "album_id", "floor",
            "ids"
    };


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every activity started from this page gets the forward (default) transition.
        playTransition(true);
    }

    public static String getTypeIds() {
        // Returns a new String with the same characters as typeIds.
        return new StringBuilder(typeIds).toString();
    }

    // 对用户呈现空页面
    private void updateEmptyView() {
        // 此时应该显示空页面
        if (adapter.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Called for each load result. Because firstLoad is static, hasData is computed only on the
     * first load in the process, and the footer text is set only then. Later loads reuse that
     * hasData even when the row count changes. For example, if the first load has 0 rows, the
     * footer stays hidden on later loads.
     */
    private void updateCursor(Cursor cursor) {
        Methods.logInfo(TAG, ">>onLoadFinished()");
        if (cursor != null) {
            // Lets the loader observe the model URI, so changes written there trigger a reload.
            cursor.setNotificationUri(getContentResolver(), NotifyNewsModel
                    .getInstance().getUri());
        }
        // The swap must come before the isEmpty checks so that they see the new cursor.
        adapter.swapCursor(cursor);
        if (firstLoad) {
            hasData = !adapter.isEmpty();
        }
        if (hasData) {
            listView.setShowFooter();
            if (firstLoad) {
                listView.setFooterViewText("查看历史消息");
            }
        } else {
            listView.setHideFooter();
        }
        updateEmptyView();
        // Cleared last so that every check above sees the first-load value.
        if (firstLoad) {
            firstLoad = false;
        }
    }

    /**
     * onLoadMore passes true, which sends the stored min time and 30. onRefresh passes false,
     * which sends the max time and 50.
     */
    private void requestNews(final boolean isRefresh) {
        NotifyNewsFragment$2 response = new NotifyNewsFragment$2(this, isRefresh);
        if (isRefresh) {
            ServiceProvider.fetchNewsList2(response, typeIds, SettingManager
                    .getInstance().getNotifyNewsMinTime(), isRefresh, 30,
                    false);
        } else {
            ServiceProvider.fetchNewsList2(response, typeIds, SettingManager
                    .getInstance().getNotifyNewsMaxTime(), isRefresh, 50,
                    false);
        }
    }

    @SuppressWarnings("deprecation")
    private final void initTitle() {
        TitleBar tb = (TitleBar) findViewById(R.id.title_viewgroup);
        tb.setTitleBarListener(this);
        setTitle("通知");
    }

    private void initView() {
        // 初始化titleBar
        initTitle();

        // 初始化ListView
        listView = (ScrollOverListView) findViewById(R.id.common_news_listview);
        // Pull-down and load-more gestures call onRefresh and onLoadMore on this activity.
        listView.setOnPullDownListener(this);
        listView.setItemsCanFocus(true);
        listView.setFadingEdgeLength(0);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setDivider(null);
        // Starts with no cursor; rows arrive through onLoadFinished.
        adapter = new NewsCurserAdapter(this, null, true, mHandler, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListViewScrollListener(adapter));
        listView.setDisallowFastMoveToTop(true);

        // 初始化空页面
        mEmptyView = findViewById(R.id.empty_view);
        // Stays hidden until the first load result decides whether the adapter is empty.
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_common_news);
        // Results reach updateCursor, which relies on adapter and listView set up by initView.
        getSupportLoaderManager().initLoader(0, null, this);
        // 初始化标题和列表
        initView();

        // 判断是否从推送或欢迎页进入
        if (getIntent() != null) {
            fromPush = getIntent().getBooleanExtra("from_push", false);
            fromWelcome = getIntent().getBooleanExtra("from_welcomScreeen",
                    false);
        }

        // 初始化屏幕参数
        if (Variables.density == 0) {
            // Screen metrics are initialised only while Variables.density is still 0.
            Variables.initScreenMetrics(this, false);
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // No selection, so all rows under the URI are loaded, sorted by time descending.
        return new CursorLoader(this, NotifyNewsModel.getInstance().getUri(),
                projection, null, null, "time DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        updateCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor so the reset cursor is no longer used.
        adapter.swapCursor(null);
    }

    @Override
    public final void onRefresh() {
        requestNews(false);

    }

    @Override
    protected void onResume() {
        // Set before super.onResume(), so it is already true during the rest of the resume.
        NewsItem.menuEnabled = true;
        super.onResume();
    }

    @Override
    public void finish() {

        super.finish();
        // Plays the back transition after closing.
        playTransition(false);

        String name = NewsfeedContentFragment.defaultNewsfeedType;
        boolean fromSplash = false;

        // From a push, the desktop is launched only if it is not ready yet. Otherwise the page
        // launches it only when it was opened from the welcome screen.
        if (fromPush) {
            fromSplash = !DesktopActivityManager.getInstance().isDesktopReady();
        } else {
            fromSplash = fromWelcome;
        }

        if (fromSplash) {
            DesktopActivityManager.getInstance().launchDesktop(this, name);
        }
        // Each time the page closes, notifications of type 1 are cancelled and notify items are
        // marked read.
        LocalNewsHelper.getInstance().cancelNotificationsByType(1);

        LocalNewsHelper.getInstance().markNotifyRead();

    }

    @Override
    public final void onLoadMore() {
        requestNews(true);

    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // The title bar gets no left view.
        return null;
    }

    @Override
    public final void bindLeftView(ViewGroup container) {
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        // The back button is created once and cached in rightView, so only one click listener is
        // attached; it is used as the center view.
        if (this.rightView == null) {
            this.rightView = TitleBarUtils.createBackButton(context);
            this.rightView.setOnClickListener(new NotifyNewsFragment$3(this));
        }
        return this.rightView;
    }

    @Override
    public final void bindCenterView(ViewGroup container) {
    }

    @Override
    public final View createRightView(Context context, ViewGroup container) {
        // The title text view is created once and reused as the right view.
        if (this.titleView == null) {
            this.titleView = TitleBarUtils.createTitleTextView(context);
            this.titleView.setText("通知");
        }
        return this.titleView;
    }

}
