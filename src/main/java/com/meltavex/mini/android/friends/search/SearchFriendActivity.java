/*
 * Runs a friend search screen whose behaviour depends on a numeric search mode, with shared search
 * state kept in the SearchFriendManager singleton. The static launch methods load the manager with
 * mode, location or friend list before starting the activity, and onCreate reads the mode back
 * from the intent, builds the views and registers the activity as the manager's load listener.
 * Typing either filters local friends at once or only toggles the search button, depending on
 * mode; pressing the button or Enter resets paging and starts a network search. Every manager
 * callback that touches views posts that work to the application handler, and a touch-blocking
 * overlay covers the input area while a network search runs.
 */
package com.meltavex.mini.android.friends.search;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.FriendOnTouchListener;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.lbsgroup.create.LbsGroupCreateFragment;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.newnet.HttpManager;

import java.util.List;

public class SearchFriendActivity extends BaseActivity implements SearchFriendManager$SearchFriendLoadListener,
		ScrollOverListView$OnPullDownListener {

	/**
	 * Shown when a search fails or returns no rows; updateEmptyState fills in its image, text and
	 * button.
	 */
	private View mEmptyView;
	private AutoAttachRecyclingImageView emptyImage;
	private TextView emptyText;
	/**
	 * Hidden by default; only updateEmptyState in mode 4 shows it, and only mode 4 gives its click
	 * an effect.
	 */
	private Button actionButton;

	SearchEditText searchInput;
	Button searchButton;
	View tipLayout;
	View retryView;
	TextView tipText;
	private TextView titleText;

	private FrameLayout topContainer;
	private FrameLayout touchLayer;
	View overlayView;

	ScrollOverListView resultList;
	SearchFriendAdapter friendAdapter;
	private ChatSearchAdapter chatAdapter;
	private BDMapLocationImpl locationHelper;

	/**
	 * Starts at 2 but readIntentExtras replaces it, with 0 when the extra is absent. It picks the
	 * adapter, title, typing behaviour and empty-state layout.
	 */
	int searchMode = 2;
	/**
	 * While true, the search button closes the screen and Enter does not submit. Only
	 * updateSearchButton sets it false; onHasMoreChanged sets it back to true after each page
	 * arrives.
	 */
	boolean keywordEmpty = true;
	/**
	 * True once the local friend list is available, so updateSearchState may filter it at once;
	 * set by onStart and onFriendsLoaded.
	 */
	boolean pendingSearch = false;
	/**
	 * Lets onFriendsLoaded know whether text was typed before the friends finished loading, so it
	 * can run the deferred local search.
	 */
	boolean hasKeyword = false;
	String keyword;
	/**
	 * One-based page of network results: resetSearchState sets it to 1 and onLoadMore increments
	 * it.
	 */
	private int pageIndex = 1;
	/**
	 * True while a next-page request is pending; onSearchStarted then skips the overlay and
	 * onHasMoreChanged appends rows instead of replacing them.
	 */
	boolean loadingMore = false;

	private char quoteChar = '"';
	/**
	 * Enter arrives as both a down and an up key event, so this flag lets only the first one
	 * submit. It is cleared when a search fails, a page arrives or Back cancels the overlay.
	 */
	boolean keySubmitted = false;
	/**
	 * Records which adapter is attached, so adapters are swapped only when the mode requires the
	 * other one.
	 */
	boolean usingChatAdapter = false;

	private long userId = Variables.user_id;
	private String userName = "";

	private void showOverlay() {
		if (overlayView != null) {
			overlayView.setVisibility(View.VISIBLE);
		}
	}

	final void hideOverlay() {
		if (overlayView == null) {
			return;
		}
		overlayView.setVisibility(View.GONE);
	}

	/**
	 * Adds the broadcast page id to the friend adapter's id list; a missing extra or any id of 0
	 * or less is ignored.
	 */
	private BroadcastReceiver pageFanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				long pageId = intent.getLongExtra("pageId", 0);
				if (pageId > 0) {
					friendAdapter.addUid(pageId);
				}

			}

		}
	};

	/**
	 * readIntentExtras must run before initViews, because the friend adapter is built with
	 * searchMode. The manager listener is set only after the views exist, since its callbacks
	 * touch them.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_search);
		setAnimationEnabled(false);
		IntentFilter pageFan = new IntentFilter("com.meltavex.mini.android.ui.becomepagefan");
		registerReceiver(pageFanReceiver, pageFan);
		readIntentExtras();
		initViews();

		SearchFriendManager.getInstance().setLoadListener(this);
		// Only these modes create a location helper, hand it to the manager and later stop it in
		// onStop.
		if (searchMode == 5 || searchMode == 11 || searchMode == 4 || searchMode == 0) {
			locationHelper = new BDMapLocationImpl(this.getApplicationContext());
			locationHelper.onCreate();
			SearchFriendManager.getInstance().setLocationService(locationHelper);
		} else if (searchMode == 2) {
			titleText.setText(RenrenApplication.getContext().getResources().getString(R.string.upload_content));
		}
		// Mode 0 also got a location helper above; its title is set here in a separate check.
		if (searchMode == 0) {
			titleText.setText(RenrenApplication.getContext().getResources().getString(2131757354));
		}
		if (searchMode == 5) {
			titleText.setText(RenrenApplication.getContext().getResources().getString(R.string.ShieldListActivitytitle));
			titleText.setGravity(Gravity.CENTER);
		} else if (searchMode == 11) {
			titleText.setText(RenrenApplication.getContext().getResources().getString(R.string.ShieldListActivitytitle));
			titleText.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Clears the shared manager's results and listener, so the singleton keeps no results and no
	 * reference to this activity after it is gone.
	 */
	@Override
	protected void onDestroy() {
		if (pageFanReceiver != null) {
			unregisterReceiver(pageFanReceiver);
		}
		SearchFriendManager.getInstance().clear();
		SearchFriendManager.getInstance().clearLoadListener();
		SearchFriendAnimationUtil.setAnimating(false);

		super.onDestroy();
	}

	/**
	 * With no intent the field defaults stay. With an intent but no extras, the mode becomes 0,
	 * userId keeps the same fallback it starts with, and userName may become null.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			searchMode = intent.getIntExtra("searchMode", 0);
			userId = intent.getLongExtra("userId", Variables.user_id);
			userName = intent.getStringExtra("userName");
		}
	}

	/**
	 * Both adapters are always created; mode 7 starts on the chat adapter and every other mode on
	 * the friend adapter, and refreshAdapterData or onHasMoreChanged may swap them later.
	 */
	private void initViews() {
		searchInput = (SearchEditText) findViewById(R.id.search_edittext);
		searchButton = (Button) findViewById(R.id.search_btn);
		tipLayout = findViewById(R.id.tip_layout);
		retryView = findViewById(R.id.retry_layout);
		tipText = (TextView) findViewById(R.id.tip_text);
		titleText = (TextView) findViewById(R.id.home_title);
		topContainer = (FrameLayout) findViewById(R.id.input_layout);
		touchLayer = (FrameLayout) findViewById(R.id.friend_layout);
		resultList = (ScrollOverListView) findViewById(R.id.result_list);

		friendAdapter = new SearchFriendAdapter(this, searchMode,
				"3G_ANDROID_SEARCH_RECOMMEND");
		chatAdapter = new ChatSearchAdapter(this);
		friendAdapter.setHideActions(SearchFriendAnimationUtil.isAnimating());

		if (searchMode == 7) {
			usingChatAdapter = true;
			resultList.setAdapter(chatAdapter);
			resultList.setOnScrollListener(new ListViewScrollListener(chatAdapter));
		} else {
			resultList.setAdapter(friendAdapter);
			resultList.setOnScrollListener(new ListViewScrollListener(friendAdapter));
		}

		resultList.setHideHeader();
		resultList.setLoadMoreEnabled(true, 1);
		resultList.setOnPullDownListener(this);
		resultList.setVerticalFadingEdgeEnabled(false);
		resultList.setScrollingCacheEnabled(false);
		resultList.setDividerHeight(0);
		resultList.setCacheColorHint(0);
		resultList.setDivider(null);
		resultList.setOnTouchListener(new FriendOnTouchListener(searchInput, this));

		// initEmptyView must run before any search callback, because updateEmptyState and the
		// retry listener use its views. The overlay is added to the input container, so it covers
		// that area.
		initEmptyView();
		attachOverlay(topContainer);
		initSearchInput();
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Taps that Methods.isRepeatedClick reports as repeats are ignored.
				if (Methods.isRepeatedClick()) {
					return;
				}
				hideKeyboard();
				// With no keyword the button acts as a close button: it sorts the stored results
				// and finishes.
				if (keywordEmpty) {
					SearchFriendManager.getInstance().sortSearchResults();
					hideOverlay();
					finish();
					return;
				}
				// Resets paging before the new search, so it starts on page 1 with the earlier
				// displayed results dropped.
				resetSearchState();
				friendAdapter.setSearchType(searchMode);
				SearchFriendManager.getInstance().setMode(searchMode);
				SearchFriendManager.getInstance().searchFromNet(keyword, 1);
			}
		});
		// Retry always sets the manager to mode 11, whatever this screen's mode, and repeats the
		// current keyword from page 1. It then makes itself unclickable until updateSearchState
		// enables it again.
		retryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				hideKeyboard();
				emptyImage.setVisibility(View.GONE);
				emptyText.setText("");
				SearchFriendManager.getInstance().setMode(11);
				SearchFriendManager.getInstance().searchFromNet(keyword, 1);
				tipText.setText(2131756902);
				retryView.setClickable(false);
			}
		});
		// Any touch on the background layer closes the screen; returning true consumes the event.
		touchLayer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				SearchFriendManager.getInstance().sortSearchResults();
				finish();
				return true;
			}
		});
	}

	private void initEmptyView() {
		mEmptyView = findViewById(R.id.empty_layout);
		emptyImage = ((AutoAttachRecyclingImageView) findViewById(R.id.friend_is_empty));
		emptyText = ((TextView) findViewById(R.id.is_empty_text));
		actionButton = (Button) findViewById(R.id.add_group);
		actionButton.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.GONE);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Every listed mode except 4 does nothing. Mode 4 opens group creation, applies
				// the transition now and finishes this activity 500 ms later on the application
				// handler.
				switch (searchMode) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 11:
				case 12:
					break;
				case 4:
					LbsGroupCreateFragment.launch(SearchFriendActivity.this, (Bundle) null);
					RenrenApplication.getApplicationHandler().postDelayed(
							new Runnable() {
								@Override
								public void run() {
									SearchFriendActivity.this.finish();
								}
							}, 500);
					AnimationManager.applyTransition(SearchFriendActivity.this, true,
							AnimationManager$ActivityAnimationType.RENREN_DEFAULT);
					break;
				}
			}
		});
	}

	private void initSearchInput() {
		searchInput.setHint(SearchFriendManager.getInstance().getSearchHintText());
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The keyword is trimmed, so input made only of spaces counts as empty.
				keyword = s.toString().trim();
				// Modes 0, 1 and 7 filter as the user types; the other listed modes only update
				// the button and wait for a submit. A mode not listed here only updates keyword.
				switch (searchMode) {
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 8:
				case 9:
				case 11:
				case 12:
					updateSearchButton();
					break;

				case 0:
				case 1:
				case 7:
					updateSearchState();
					break;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// keep the input on a single line by dropping the character that caused the wrap
				if (searchInput.getLineCount() > 1) {
					String str = s.toString();
					int cur = searchInput.getSelectionStart();
					// With a selection range, the last character of the whole text is dropped.
					if (cur != searchInput.getSelectionEnd()) {
						str = str.substring(0, s.length() - 1);
						searchInput.setText(str);
						searchInput.setSelection(searchInput.getText().length());
						return;
					}
					int len = str.length();
					// With the cursor inside the text, the character just before it is removed.
					// For example, "abcd" with the cursor at 2 gives "a" + "cd" = "acd". A cursor
					// at 0 or at the end drops the last character instead. Each setText fires this
					// watcher again.
					if (cur < len && cur > 0) {
						str = str.substring(0, cur - 1) + str.substring(cur);
						searchInput.setText(str);
						searchInput.setSelection(searchInput.getText().length());
					} else {
						str = str.substring(0, s.length() - 1);
						searchInput.setText(str);
						searchInput.setSelection(searchInput.getText().length());
					}
				}
			}
		});
		// Submits only when the button-driven keyword is non-empty and this key press has not
		// already submitted; every other key is passed on.
		searchInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (!keywordEmpty && !keySubmitted) {
						keySubmitted = true;
						hideKeyboard();
						resetSearchState();
						friendAdapter.setSearchType(searchMode);
						SearchFriendManager.getInstance().setMode(searchMode);
						SearchFriendManager.getInstance().searchFromNet(keyword, 1);
						return true;
					}
					return false;
				}
				return false;
			}
		});
	}

	/**
	 * The overlay is inflated only once and starts hidden. It swallows every touch so the input
	 * beneath cannot be used, and Back while it shows cancels requests in both HTTP clients and
	 * hides it.
	 */
	private void attachOverlay(ViewGroup parent) {
		if (overlayView == null) {
			overlayView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(
					R.layout.refresh_overlay, null);
			overlayView.setFocusable(true);
			overlayView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			overlayView.requestFocus();
			overlayView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (isOverlayShowing()) {
							HttpProviderWrapper.cancelAllRequests();
							HttpManager.cancelRequests(true);
							hideOverlay();
							return true;
						}
					}
					return false;
				}
			});
		}
		overlayView.setVisibility(View.GONE);
		parent.addView(overlayView);
	}

	private void refreshHint() {
		searchInput.setHint(SearchFriendManager.getInstance().getSearchHintText());
	}

	/**
	 * Runs on each keystroke in the live-filter modes and resets paging each time. An empty
	 * keyword hides the tip, list and empty view.
	 */
	private void updateSearchState() {
		resetSearchState();
		if (TextUtils.isEmpty(keyword)) {
			searchInput.hideClearIcon();
			tipLayout.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.GONE);
			hasKeyword = false;
		} else {
			searchInput.showClearIcon();
			tipLayout.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.VISIBLE);
			retryView.setClickable(true);
			// The tip shows at most 15 keyword characters; for example, a 20-character keyword
			// shows its first 15 plus "...".
			String displayKeyword = keyword.length() > 15 ? keyword.substring(0, 15) + "..."
					: keyword;
			tipText.setText(getResources().getString(R.string.search_friend_tip2)
					+ displayKeyword);
			hasKeyword = true;
			// Local filtering waits for the friend list. Until then hasKeyword lets
			// onFriendsLoaded run the same search later.
			if (pendingSearch) {
				SearchFriendManager.getInstance().searchLocalFriends(keyword);
				refreshAdapterData();
			}
		}
		// The tip stays hidden during the entry animation and in mode 7, even with a keyword.
		if (SearchFriendAnimationUtil.isAnimating() || searchMode == 7) {
			tipLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Used by the submit-driven modes: it switches the button label between its close text and its
	 * search text, and keeps keywordEmpty in step with the input.
	 */
	private void updateSearchButton() {
		if (TextUtils.isEmpty(keyword)) {
			searchInput.hideClearIcon();
			searchButton.setText(R.string.buddy_list_find_friend);
			keywordEmpty = true;
		} else {
			searchInput.showClearIcon();
			searchButton.setText(R.string.search_friend_tip3);
			keywordEmpty = false;
		}
	}

	/**
	 * Pull-down refresh does nothing; initViews hides the list header.
	 */
	@Override
	public final void onRefresh() {
	}

	/**
	 * Asks for the next page with the current keyword. loadingMore is set first, so the callbacks
	 * treat the reply as an appended page.
	 */
	@Override
	public final void onLoadMore() {
		loadingMore = true;
		pageIndex++;
		SearchFriendManager.getInstance().searchFromNet(keyword, pageIndex);
	}

	/**
	 * Called before each new search and on each live-filter keystroke, so paging and displayed
	 * results start over and the footer is hidden.
	 */
	final void resetSearchState() {
		pageIndex = 1;
		loadingMore = false;
		SearchFriendManager.getInstance().resetDisplayedResults();
		resultList.setHideFooter();
	}

	/**
	 * A load-more request shows no overlay. Otherwise the overlay appears only if it is attached
	 * and the manager's mode equals this screen's mode. The button stays unclickable until a
	 * failure or a page arrives.
	 */
	@Override
	public final void onSearchStarted() {
		RenrenApplication.getApplicationHandler().post(new Runnable() {
			@Override
			public void run() {
				if (loadingMore) {
					return;
				}
				if ((isOverlayReady())
						&& (searchMode == SearchFriendManager.getInstance().getMode())) {
					showOverlay();
				}
				searchButton.setClickable(false);
			}
		});
	}

	/**
	 * The overlay hides only once the manager reports every search done. In modes 5, 11 and 0 the
	 * network-failure view also waits for that; other modes show it at once.
	 */
	@Override
	public final void onSearchFailed() {
		RenrenApplication.getApplicationHandler().post(new Runnable() {
			@Override
			public void run() {
				if (isOverlayReady() && isOverlayShowing()) {
					if (SearchFriendManager.getInstance().isAllSearchDone()) {
						hideOverlay();
					}
				}
				keySubmitted = false;
				searchButton.setClickable(true);
				if (loadingMore) {
					resultList.notifyLoadMoreComplete();
				}
				resultList.setHideFooter();
				if ((searchMode == 5)
						|| (searchMode == 11)
						|| (searchMode == 0)) {
					if (SearchFriendManager.getInstance().isAllSearchDone()) {
						updateEmptyState(true, true);
					}
					return;
				}
				updateEmptyState(true, true);
			}
		});
	}

	/**
	 * pendingSearch is set on the caller's thread; the local search and adapter refresh are
	 * posted, and run only if text was already typed.
	 */
	@Override
	public final void onFriendsLoaded() {
		pendingSearch = true;
		if (hasKeyword) {
			RenrenApplication.getApplicationHandler().post(new Runnable() {
				@Override
				public void run() {
					SearchFriendManager.getInstance().searchLocalFriends(keyword);
					refreshAdapterData();
				}
			});
		}
	}

	/**
	 * Fills whichever adapter the mode needs from the manager's results, attaching it and its
	 * scroll listener first if the other one was showing.
	 */
	final void refreshAdapterData() {
		if (searchMode == 7) {
			if (!usingChatAdapter) {
				usingChatAdapter = true;
				resultList.setAdapter(chatAdapter);
				resultList.setOnScrollListener(new ListViewScrollListener(chatAdapter));
			}
			chatAdapter.setData(SearchFriendManager.getInstance().getSearchResults());
		} else {
			if (usingChatAdapter) {
				usingChatAdapter = false;
				resultList.setAdapter(friendAdapter);
				resultList.setOnScrollListener(new ListViewScrollListener(friendAdapter));
			}
			friendAdapter.setSearchResults(SearchFriendManager.getInstance().getSearchResults());
		}
	}

	/**
	 * The manager gets its mode and location before the activity starts; only the mode travels in
	 * the intent.
	 */
	public static void launchWithLocation(Activity activity, int mode, double lat, double lng) {
		SearchFriendManager.getInstance().setMode(mode);
		SearchFriendManager.getInstance().setLocation(lat, lng);
		Intent intent = new Intent(activity, SearchFriendActivity.class);
		intent.putExtra("searchMode", mode);
		activity.startActivity(intent);
	}

	/**
	 * A null friend list leaves the manager's stored list unchanged.
	 */
	public static void launchWithFriends(Activity activity, int mode, List<FriendItem> friends) {
		if (friends != null) {
			SearchFriendManager.getInstance().setAllFriends(friends);
		}
		SearchFriendManager.getInstance().setMode(mode);
		Intent intent = new Intent(activity, SearchFriendActivity.class);
		intent.putExtra("searchMode", mode);
		activity.startActivity(intent);
	}

	/**
	 * Besides the friends and mode, stores the user id on the manager and also passes id and name
	 * as extras.
	 */
	public static void launchWithUser(Activity activity, int mode, List<FriendItem> friends,
			long userId, String userName) {
		if (friends != null) {
			SearchFriendManager.getInstance().setAllFriends(friends);
		}
		SearchFriendManager.getInstance().setMode(mode);
		SearchFriendManager.getInstance().setUid(userId);
		Intent intent = new Intent(activity, SearchFriendActivity.class);
		intent.putExtra("searchMode", mode);
		intent.putExtra("userId", userId);
		intent.putExtra("userName", userName);
		activity.startActivity(intent);
	}

	/**
	 * Counts the overlay as ready only when its text view can be found in this activity's view
	 * hierarchy, i.e. the overlay has been attached.
	 */
	final boolean isOverlayReady() {
		if (overlayView == null) {
			return false;
		}
		View overlayChild = findViewById(R.id.refresh_overlay_textView);
		if (overlayChild == null) {
			return false;
		}
		return true;
	}

	final boolean isOverlayShowing() {
		if (isOverlayReady()) {
			if (overlayView.getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * For this request code, a result of 0 (RESULT_CANCELED) removes the returned uid from the
	 * adapter's list; the list is redrawn for any result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10231) {
			if (resultCode == 0) {
				friendAdapter.uidList.remove(data.getLongExtra("uid", 0));
			}
			friendAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Back cancels a running search when the overlay shows; otherwise it sorts the stored results
	 * and closes the screen. Either way the key is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isOverlayShowing()) {
				keySubmitted = false;
				HttpProviderWrapper.cancelAllRequests();
				HttpManager.cancelRequests(true);
				hideOverlay();
			} else {
				SearchFriendManager.getInstance().sortSearchResults();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A type of 0 picks the empty_3/empty_4 string pair and any other type picks empty_1/empty_2.
	 * The keyword goes between them in quotes: prefix, then "keyword", then suffix.
	 */
	final void setEmptyText(String keyword, int type) {
		String prefix;
		String suffix;
		if (type != 0) {
			prefix = getResources().getString(R.string.search_friend_empty_1);
			suffix = getResources().getString(R.string.search_friend_empty_2);
		} else {
			prefix = getResources().getString(R.string.search_friend_empty_3);
			suffix = getResources().getString(R.string.search_friend_empty_4);
		}
		emptyText.setText(prefix + quoteChar + keyword + quoteChar + suffix);
	}

	/**
	 * network true gives the failure image and tip; false gives the no-result message, with extra
	 * layout for modes 0, 1, 4 and 7. Every call shown passes true for isFriendAdapter.
	 */
	private void updateEmptyState(boolean network, boolean isFriendAdapter) {
		if (network) {
			actionButton.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
			emptyImage.setImageResource(R.drawable.message_no_network);
			emptyText.setText(R.string.common_network_failed_tip);
			tipLayout.setVisibility(View.GONE);
		} else {
			actionButton.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
			emptyImage.setImageResource(R.drawable.common_empty_icon);
			setEmptyText(keyword, 1);
			switch (searchMode) {
			case 0:
				if (!isFriendAdapter) {
					emptyImage.setVisibility(View.GONE);
				}
				break;
			case 4:
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText(R.string.lbs_search_group_range);
				setEmptyText(keyword, 0);
				break;
			case 1:
			case 7:
				if (isFriendAdapter) {
					emptyImage.setVisibility(View.VISIBLE);
				} else {
					emptyImage.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
		// The empty view is hidden when the chosen adapter has at least one row and shown when it
		// has none.
		boolean isEmpty = false;
		if (searchMode == 7) {
			if (isFriendAdapter) {
				isEmpty = friendAdapter.getCount() > 0;
			} else {
				isEmpty = chatAdapter.getCount() > 0;
			}
		} else {
			isEmpty = friendAdapter.getCount() > 0;
		}
		if (isEmpty) {
			mEmptyView.setVisibility(View.GONE);
		} else {
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing before searchInput is bound; afterwards it hides the soft keyboard for the
	 * input's window.
	 */
	public final void hideKeyboard() {
		if (searchInput != null) {
			IBinder token = searchInput.getWindowToken();
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService("input_method");
			mInputMethodManager.hideSoftInputFromWindow(token, 0);
		}
	}

	/**
	 * Handles the arrival of a network page. It restores the button to its close state, sets
	 * keywordEmpty to true and clears keySubmitted, so a new submit needs fresh typing in the
	 * button-driven modes.
	 */
	@Override
	public final void onHasMoreChanged(final boolean hasMore) {
		new StringBuilder("SearchFriendActivity onRenrenSearchSuccess hasMore = ")
				.append(hasMore);
		RenrenApplication.getApplicationHandler().post(new Runnable() {
			@Override
			public void run() {
				if (isOverlayReady() && isOverlayShowing()
						&& SearchFriendManager.getInstance().isAllSearchDone()) {
					hideOverlay();
				}
				resultList.setVisibility(View.VISIBLE);
				tipLayout.setVisibility(View.GONE);
				searchButton.setText(R.string.buddy_list_find_friend);
				searchButton.setClickable(true);
				keywordEmpty = true;
				keySubmitted = false;

				// Network pages always go to the friend adapter, so the chat adapter is swapped
				// out here.
				if (usingChatAdapter) {
					usingChatAdapter = false;
					resultList.setAdapter(friendAdapter);
					resultList.setOnScrollListener(new ListViewScrollListener(friendAdapter));
				}
				// A next page is appended; a first page replaces the rows and scrolls to the top.
				if (loadingMore) {
					friendAdapter.appendResults(SearchFriendManager.getInstance()
							.getDisplayedResults());
					resultList.notifyLoadMoreComplete();
				} else {
					friendAdapter.setPlainResults(SearchFriendManager.getInstance()
							.getDisplayedResults());
					if (searchMode == 7) {
						resultList.setAdapter(friendAdapter);
					}
					resultList.setSelection(0);
				}
				// The footer shows only while the manager reports more pages, which lets
				// onLoadMore fire.
				if (hasMore) {
					resultList.setShowFooter();
				} else {
					resultList.setHideFooter();
				}
				// In modes 5, 11 and 0 the empty state waits until the manager reports all
				// searches done.
				if ((searchMode == 5)
						|| (searchMode == 11)
						|| (searchMode == 0)) {
					if (SearchFriendManager.getInstance().isAllSearchDone()) {
						updateEmptyState(false, true);
					}
					return;
				}
				updateEmptyState(false, true);
			}
		});
	}

	@Override
	public final void onLoadCleared() {
	}

	/**
	 * Only modes 5, 11, 4 and 0 have a location helper to stop.
	 */
	@Override
	protected void onStop() {
		if (locationHelper != null) {
			locationHelper.onStop();
		}
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Only the live-filter modes need the local friend list. pendingSearch is false while the
		// list loads and stays false until onFriendsLoaded.
		if ((searchMode == 0) || (searchMode == 1)
				|| (searchMode == 7)) {
			SearchFriendManager manager = SearchFriendManager.getInstance();
			boolean hasLocal = true;
			if (manager.isFriendsEmpty()) {
				// friends are loaded on a worker thread; onFriendsLoaded() reports completion
				manager.ensureFriendsLoaded();
				hasLocal = false;
			}
			pendingSearch = hasLocal;
		}
	}
}
