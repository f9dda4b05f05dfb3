/*
 * Shows a pull-down list of recommended public accounts, with a header row and a search entry.
 * onCreateView inflates the layout, initViews wires the list to the adapter and to this fragment
 * as its pull-down listener, and attachToContainer records the root as the search animation
 * anchor. Loading starts in onAnimationStart and on pull-to-refresh, and both go through loadPage.
 * loadPage parses the response in the network callback and posts the list and view updates to the
 * application handler. A row tap reaches the handler field, which opens that account's settings
 * page.
 */
package com.meltavex.mini.android.friends;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.PublicServiceSettingFragment;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.friends.search.SearchFriendManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class PublicAccountFragment extends BaseFragment implements
		ScrollOverListView$OnPullDownListener {
	ScrollOverListView listView;
	EmptyErrorView emptyErrorView;
	PublicAccountFragment$PageDiscoveryListAdapter adapter;
	BaseActivity activity;
	View searchAnchorView;
	/**
	 * Set when the search entry is tapped. onResume checks it and clears it, so the title-bar
	 * animation there runs once per tap.
	 */
	boolean pendingSearchAnimation = false;
	private TextView searchEntry;
	/**
	 * Holds the last loaded page. It is handed to adapter.setItems, which copies it.
	 */
	ArrayList<FriendItem> friendItems = new ArrayList<FriendItem>();
	/**
	 * Reset to 1 by loadPage before each request.
	 */
	private int pageIndex = 1;
	boolean hasMore = false;
	private LayoutInflater mInflater;
	private View headerView;
	private ImageView headerIcon;
	private TextView headerText;
	private Bundle args = new Bundle();
	private long lastUpdateTime;
	private final int PAGE_SIZE = 20;

	@Override
	public final String getTitle() {
		return getResources().getString(R.string.publicaccount);
	}

	private void initHeaderView() {
		headerView = mInflater.inflate(R.layout.friend_list_header_item, null);
		headerIcon = (ImageView) headerView.findViewById(R.id.icon);
		headerText = (TextView) headerView.findViewById(R.id.text);
		headerIcon.setImageResource(R.drawable.myfriend_icon_offical);
		headerText.setText(R.string.top_text);
		listView.addHeaderView(headerView);
	}

	/**
	 * Does nothing unless the context is a BaseActivity.
	 */
	private static void show(Context context) {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).startFragment(
					PublicAccountFragment.class, null, null);
		}
	}

	/**
	 * Copies the array into a JsonObject array of the same size. Each element is then turned into
	 * a FriendItem by FriendFactory.parseServiceItem, in array order.
	 */
	private static ArrayList<FriendItem> parseFriendItems(JsonArray jsonArray) {
		JsonObject[] list = new JsonObject[jsonArray.size()];
		jsonArray.copyTo(list);
		ArrayList<FriendItem> friendList = new ArrayList<FriendItem>();

		for (JsonObject jsonObj : list) {
			friendList.add(FriendFactory.parseServiceItem(jsonObj));
		}
		return friendList;
	}

	public final void refreshTitleBar() {

	}

	@Override
	public final void attachToContainer(ViewGroup viewGroup) {
		super.attachToContainer(viewGroup);
		// The page's root is kept as the anchor the search animations slide.
		this.searchAnchorView = viewGroup;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (hasProgressBar()) {
			showProgressBar();
		}
		// The first load runs when the fragment's animation starts. Both flags are false, so a
		// failure shows the empty/error view rather than a refresh error or a toast.
		loadPage(false, false);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity is captured here because initViews later passes it to the adapter and to
		// EmptyErrorView. onCreate must run before onCreateView.
		this.activity = getBaseActivity();
	}

	@Override
	public final void onResume() {
		if (pendingSearchAnimation) {
			// Cleared before animating, so a later resume without a new search tap does nothing.
			pendingSearchAnimation = false;
			SearchFriendAnimationUtil.hideTitleBar(activity, view,
					searchAnchorView);
		}
		super.onResume();
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Stored before initViews, because initHeaderView inflates the header with it.
		mInflater = inflater;
		ViewGroup viewGroup = (ViewGroup) inflater.inflate(
				R.layout.discovery_page_main, null, false);
		initViews(viewGroup);
		attachToContainer(viewGroup);
		return viewGroup;
	}

	private void initViews(ViewGroup viewGroup) {
		searchEntry = (TextView) (viewGroup.findViewById(R.id.search_entry));

		listView = (ScrollOverListView) viewGroup.findViewById(R.id.pull_refresh_list);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setScrollingCacheEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		listView.setDivider(null);

		// The header is added before setAdapter, the order ListView required before API 19.
		initHeaderView();

		adapter = new PublicAccountFragment$PageDiscoveryListAdapter(this, activity);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ListViewScrollListener(adapter));
		listView.enableAutoFetchMore(true, 1);
		listView.setOnPullDownListener(this);

		emptyErrorView = new EmptyErrorView(activity, viewGroup, listView);
		searchEntry.setText(R.string.publicaccount_hint);
		searchEntry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the animation starts so that onResume knows to run hideTitleBar when
				// the page comes back.
				pendingSearchAnimation = true;
				SearchFriendManager
						.getInstance()
						.setSearchHintText(
								getResources().getString(
										R.string.publicaccount_hint));
				SearchFriendAnimationUtil.hideTitleBarAndShowList(activity,
						view, searchAnchorView,
						6, null);
			}
		});
	}

	@Override
	public final void onRefresh() {
		loadPage(true, false);
	}

	// Opens the settings page of the tapped public account.
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj must be a FriendItem. Its uid is passed as a string to open that account's
			// settings page.
			FriendItem itemAtIndex = (FriendItem) msg.obj;
			PublicServiceSettingFragment.startFragment(activity, String
					.valueOf(itemAtIndex.uid), false);
		}
	};

	/**
	 * isRefresh and isLoadMore choose which list-completion calls run and how a failure is
	 * reported. Requests page pageIndex with PAGE_SIZE entries.
	 */
	private void loadPage(final boolean isRefresh, final boolean isLoadMore) {
		pageIndex = 1;

		ServiceProvider.getRecommendAccounts(new INetResponse() {
			@Override
			public final void onResponse(INetRequest response,
					JsonValue jsonValue) {
				new StringBuilder("getDiscoveryPageList response = ").append(
						jsonValue.toJsonString()).toString();

				final JsonObject jsonObject = (JsonObject) jsonValue;
				Handler applicationHandler;
				Runnable runnable;
				// Methods.noError decides between the success and failure runnables. Both are
				// posted the same way.
				if (Methods.noError(response, jsonObject)) {
					final int i = (int) jsonObject.getNum("list_size");
					final JsonArray jsonArray = jsonObject.getJsonArray(
							"account_list");
					hasMore = false;
					final ArrayList<FriendItem> loadedItems = new ArrayList<FriendItem>();
					// A missing account_list leaves loadedItems empty. The success path then shows
					// the empty-state view.
					if (jsonArray != null) {
						loadedItems.addAll(parseFriendItems(jsonArray));
					}
					// The list and view changes are wrapped in a Runnable posted to the
					// application handler instead of being made inside the network callback.
					applicationHandler = RenrenApplication
							.getApplicationHandler();
					runnable = new Runnable() {
						@Override
						public void run() {
							if (hasProgressBar() && isProgressBarShowing()) {
								dismissProgressBar();
							}
							emptyErrorView.hide();
							// The fragment's list is replaced, not appended to, so each successful
							// load shows only the fetched page.
							friendItems.clear();
							friendItems.addAll(loadedItems);
							adapter.setItems(friendItems);

							if (isRefresh) {
								listView.refreshComplete();
							}
							if (isLoadMore) {
								listView.notifyLoadMoreComplete();
							}
							if (hasMore) {
								listView.setShowFooter();
							} else {
								listView.setHideFooter();
							}
							// For example, an empty account_list leaves the count at 0, and the
							// empty-state icon and text are shown.
							if (adapter.getCount() == 0) {
								emptyErrorView.show(R.drawable.common_icon_no_people, R.string.no_more_public_account);
							}
						}
					};
				} else {
					applicationHandler = RenrenApplication
							.getApplicationHandler();
					runnable = new Runnable() {
						@Override
						public void run() {
							if (hasProgressBar() && isProgressBarShowing()) {
								dismissProgressBar();
							}
							listView.setHideFooter();
							// On failure, the first load shows the error view, a pull-down refresh
							// shows the network message in the list header, and a load-more shows
							// a toast.
							if (!isRefresh && !isLoadMore) {
								emptyErrorView.showAndLogSize();
							} else if (isRefresh) {
								listView.refreshError(getResources().getString(
										R.string.network_exception));
							} else if (isLoadMore) {
								Methods.showToastByNetworkError();
							}
						}
					};
				}
				applicationHandler.post(runnable);
			}
		}, pageIndex, PAGE_SIZE, false);
	}
}
