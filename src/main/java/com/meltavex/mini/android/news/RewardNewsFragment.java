package com.meltavex.mini.android.news;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.NotificationManager;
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
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.model.RewardNewsModel;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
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

/**
 * Lists reward notifications from a loader over the RewardNewsModel uri, newest first. Pulling
 * down fetches newer items; loading more fetches older ones.
 */
public class RewardNewsFragment extends NewsActivity implements
		LoaderCallbacks, ITitleBar,
		ScrollOverListView$OnPullDownListener {
	ScrollOverListView listView;
	private NewsCurserAdapter adapter;
	/**
	 * Comma-separated type list sent with every fetch, whether refresh or load-more.
	 */
	private static String rewardTypes = "1099,1100,1102,1103," + "1108";
	private TextView titleView;
	/**
	 * Static, so it is shared by every instance in the process. It is reset on each opening, so the
	 * first load of every opening sets hasMore from the cursor and sets the footer text.
	 */
	private static boolean isFirstLoad = true;
	private String TAG;
	private boolean fromPush = false;
	private boolean fromWelcome = false;
	// ListView底部
	private View loadingView;
	private String unusedText;
	/**
	 * Static so the response runnable can read it. It is written on that first load, and again
	 * whenever it is false.
	 */
	public static boolean hasMore;
	private View mEmptyView;
	
	/**
	 * applyTransition always receives true here. Only the animation type depends on the argument:
	 * false gives the back animation, true the default forward one.
	 */
	private void playTransition(boolean enter)
	{
	    AnimationManager$ActivityAnimationType activityAnimationType;
	    if (!enter)
	    {
	        enter = true;
	        activityAnimationType = AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK;
	    }
	    else
	    {
	        activityAnimationType = AnimationManager$ActivityAnimationType.RENREN_DEFAULT;
	    }
	    AnimationManager.applyTransition(this, enter, activityAnimationType);
	}
	
	// 查询newscontentprovider的列
	public static String[] projection = { "_id", "id",
			"type", "user_id", "user_name",
			"head_url", "head_star",
			"official_logo", "official_type",
			"time", "source_id", "owner_id",
			"owner_name", "prefix", "title",
			"sufix", "brief", "latest",
			"user_count", "thumb_url",
			"comment_content", "source_type",
			"source_content", "to_id",
			"to_name", "group_id", "album_id",
			"floor", "ids", "rewardAmount" };

	private static String getRewardTypes() {
		StringBuilder rewardBuilder = new StringBuilder(rewardTypes);
		return rewardBuilder.toString();
	}

	/**
	 * 将Pending的所有类型通知清除,即在通知栏删除应该对用户透明的类型
	 */
	public static void cancelNotifications() {
		// Cancels every id in pendingIdsD, then empties the list, so a second call has nothing
		// left to cancel.
		for (int i = 0; i < NewsConstant.pendingIdsD.size(); i++) {
			NotificationManager notificationManager = (NotificationManager) (RenrenApplication
					.getContext())
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager
					.cancel(NewsConstant.pendingIdsD.get(i));
		}

		NewsConstant.pendingIdsD.removeAllElements();

	}

	private void updateEmptyView() {

		if (adapter.isEmpty()) {
			mEmptyView.setVisibility(View.VISIBLE);
		} else {
			mEmptyView.setVisibility(View.GONE);
		}
	}

	private void handleCursor(Cursor cursor) {

		Methods.logInfo("RewardNewsFragment", ">>onLoadFinished()");
		// Ties the cursor to the model uri, so changes to that content make the loader deliver a
		// fresh cursor.
		if (cursor != null) {
			cursor.setNotificationUri(getContentResolver(),
					RewardNewsModel.getSingleton().getUri());
		}
		adapter.swapCursor(cursor);

		// On the first load an empty list means no footer. After that the flag is recomputed
		// only while it is false.
		boolean recompute = isFirstLoad || !hasMore;
		if (recompute) {
			hasMore = !adapter.isEmpty();
		}
		Methods.logDebugMessage(null, "RewardNews", "onLoadFinished:hasMore="
				+ hasMore);
		if (hasMore) {
			listView.setShowFooter();
			if (recompute) {
				listView.setFooterViewText("查看历史消息");
			}
		} else {
			listView.setHideFooter();
		}
		if (adapter.isEmpty()) {
			mEmptyView.setVisibility(View.VISIBLE);
		} else {
			mEmptyView.setVisibility(View.GONE);
		}
		// 第一次请求已经完成
		if (isFirstLoad) {
			isFirstLoad = false;
		}
	}

	private void loadData(final boolean isLoadMore) {
		RewardNewsFragment$2 responseHandler = new RewardNewsFragment$2(this, isLoadMore);
		// Load-more asks for 30 items from the stored minimum id. Refresh asks for 50 from the
		// stored maximum id.
		int rqCount = 30;
		long nid = 0;
		if (isLoadMore) {
			nid = SettingManager.getInstance().getRewardNewsMinId();

		} else {
			nid = SettingManager.getInstance().getRewardNewsMaxId();
			rqCount = 50;
		}
		Methods.logDebugMessage(null, "RewardNewsFragment", "isLoadMore=" + isLoadMore
				+ ", pageSize=" + rqCount + ", nid=" + nid);
		ServiceProvider.fetchNewsList2(responseHandler, getRewardTypes(),
				nid, false, rqCount, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_chat_news_main_fragment);
		isFirstLoad = true;
		getSupportLoaderManager().initLoader(0, null, this);
		initView();
		if (getIntent() != null) {
			fromPush = getIntent()
					.getBooleanExtra("from_push", false);

				fromWelcome = getIntent().getBooleanExtra(
						"from_welcomScreeen", false);

		}
		// 初始化屏幕参数
		if (Variables.density == 0) {
			Variables.initScreenMetrics(this, false);
		}
		// Opening the screen clears any pending reward notifications.
		cancelNotifications();

	}

	private final void initTitle() {
		((TitleBar) findViewById(R.id.title_bar)).setTitleBarListener(this);
		setTitle("打赏详情");
	}

	private void initView() {
		((TitleBar) findViewById(R.id.title_bar)).setTitleBarListener(this);
		setTitle("打赏详情");
		listView = (ScrollOverListView) findViewById(R.id.chat_news_main_list);
		listView.setOnPullDownListener(this);
		listView.setItemsCanFocus(true);
		// 去除listView上下阴影
		listView.setFadingEdgeLength(0);
		listView.setVerticalFadingEdgeEnabled(false);

		listView.setDivider(null);
		adapter = new NewsCurserAdapter(this, null, true, mHandler, this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ListViewScrollListener(adapter));

		listView.setDisallowFastMoveToTop(true);
		mEmptyView = findViewById(R.id.empty);
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public final View createLeftView(Context context, ViewGroup root) {
		return null;
	}

	@Override
	public final void bindLeftView(ViewGroup root) {

	}

	private View backButton;

	@Override
	public final View createCenterView(final Context context, ViewGroup root) {
		if (backButton == null) {
			backButton = TitleBarUtils.createThemedIconView(context);
			backButton.setOnClickListener(new RewardNewsFragment$3(this));
		}

		return backButton;
	}

	@Override
	public final void bindCenterView(ViewGroup root) {

	}

	@Override
	public final View createRightView(Context context, ViewGroup root) {
		if (titleView == null) {
			titleView = TitleBarUtils.createEllipsizedTextView(context);
			titleView.setText("打赏详情");
		}
		return titleView;
	}

	@Override
	public void finish() {
		super.finish();
		// Closing also clears pending notifications and type 2 notifications, then starts a
		// LocalNewsHelper$3 task on a new thread.
		RewardNewsFragment.cancelNotifications();

		LocalNewsHelper localNewsHelper = LocalNewsHelper.getInstance();
		localNewsHelper.cancelNotificationsByType(2);

		LocalNewsHelper h = LocalNewsHelper.getInstance();
		Thread t = new Thread(new LocalNewsHelper$3(h));
		t.start();
		
		playTransition(false);
		String defaultNewsfeedType;
		defaultNewsfeedType = NewsfeedContentFragment.defaultNewsfeedType;
		// From a push the desktop starts only if it is not ready. From the welcome screen it
		// always starts.
		if (fromPush) {
			// 如果Desktop已经ready了，就不要新做一个了
			if (!DesktopActivityManager.getInstance().isDesktopReady()) {
				DesktopActivityManager.getInstance().startDesktop(this,
						defaultNewsfeedType);
			}

		} else if (fromWelcome) {
			DesktopActivityManager.getInstance().startDesktop(this, defaultNewsfeedType);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {

		CursorLoader cl = new CursorLoader(this, RewardNewsModel
				.getSingleton().getUri(), this.projection, null, null,
				"time DESC");
		return cl;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		handleCursor((Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		adapter.swapCursor(null);
	}

	@Override
	public final void onRefresh() {
		// 手动刷新(向下拉动) 从最新的开始请求
		Methods.logDebugMessage(null, "RewardNewsFragment", "onRefresh");
		loadData(false);
	}

	/**
	 * 手动刷新(向上拉动) 从最后一个开始请求
	 */
	@Override
	public final void onLoadMore() {
		Methods.logDebugMessage(null, "RewardNewsFragment", "onMore");
		loadData(true);
	}

	@Override
	protected void onResume() {
		// Set before super.onResume runs.
		NewsItem.menuEnabled = true;
		super.onResume();
	}

	@Override
	public void startActivity(final Intent intent) {
		super.startActivity(intent);
		// Every activity launched from here gets the forward animation.
		playTransition(true);
	}

	// 后台mark 已读、未读
	private Handler mHandler = new RewardNewsFragment$1(this, Looper.getMainLooper());
	private RenrenConceptDialog conceptDialog;

}
