/*
 * Shows a searchable list of nearby places that the user can pick or check in to, and lets them
 * create a new place named by the search text. createContentView reads the launch arguments and
 * builds the search header, list, footers and adapter; onAnimationStart then calls
 * loadInitialData, which either locates first or uses the passed coordinates before calling
 * loadPage. loadPage fetches a page from ServiceProvider, or parses preloaded poiData on a
 * background thread, then posts the rows to the handler, which fills the adapter and calls
 * refreshListView. Typing calls searchPoi, whose reply triggers onSearchResult to filter the
 * loaded rows and set hint texts. Any ACTION_CLOSE_POI_LIST broadcast finishes the host activity.
 */
package com.meltavex.mini.android.lbs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.LoadMoreViewItem;
import com.meltavex.mini.android.view.LoadMoreViewItem$onLoadListener;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.mini.android.lbs.parser.PoiItemDataModel;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.newnet.HttpManager;

import java.util.ArrayList;

/**
 * onRefresh serves as the refresh callback both directly and through refresh().
 */
public class CheckInListFragment extends LbsBaseFragment implements MenuEvent$RefreshCallback,
		MenuEvent$ReturnTopCallback, ScrollOverListView$OnPullDownListener {
	/**
	 * Static, so it is shared by every instance; readArguments overwrites it on each launch that
	 * has arguments.
	 */
	public static Boolean fromLbsHomeCheckin = false;
	/** 关闭列表fragment */
	private static String ACTION_CLOSE_POI_LIST = "com.meltavex.mini.android.CLOSE_POILISTFRAGMENT_ACION";
	private static int REQUEST_SELECT_POI = 128;
	private static int REQUEST_PHOTO_POI = 129;
	/**
	 * REQUEST_CREATE_POI is passed to CheckInMainFragment.invoke in createPoi and matched in
	 * onActivityResult.
	 */
	private static int REQUEST_CREATE_POI = 256;

	ScrollOverListView poiListView = null;
	private String title;
	View headerView;
	int listType;
	private LinearLayout contentLayout;

	CheckInListAdapter adapter = null;
	LoadMoreViewItem loadMoreView;
	LoadMoreViewItem searchLoadMoreView;
	View emptyTipView;
	String emptyHint;
	private String resultsHint;
	private String noResultsHint;
	public SearchEditText searchInput;

	private String selectedPid;
	private String selectedPoiName;
	long lastLatitude;
	long lastLongitude;
	private boolean searchActive;
	Handler handler = new Handler();
	/**
	 * One-based page counter. Page 1 replaces the adapter rows and later pages append. The
	 * load-more listener increments it and onRefresh resets it.
	 */
	long pageNo = 1;
	/**
	 * Sent with searchPoi requests. onSearchResult and onRefresh reset it to 1.
	 */
	long searchPageNo = 1;
	/**
	 * Rows that refreshListView and onSearchResult remove from the adapter before emptying this
	 * list.
	 */
	ArrayList<Object> pendingItems = new ArrayList<Object>();


	String from = "";
	String poiData = null;
	String lbsData = null;
	private long initialLatitude;
	private long initialLongitude;
	/**
	 * Holds 255000000 unless the arguments carry a photo position. onRefresh re-locates only when
	 * both fields still hold that default.
	 */
	private long photoLatitude = 255000000;
	private long photoLongitude = 255000000;
	long searchLatitude;
	long searchLongitude;
	private int poiType = 0;
	int itemIndex = 0;
	String searchKeyword = null;
	private boolean hasMore;
	/**
	 * loadPage sets this to false on every call. refreshListView shows loadMoreView as the header
	 * only while this flag or the view's own loading state is true.
	 */
	boolean loadingMore = false;
	
	private static String FROM_UPLOAD_PHOTO_PREVIEW = "FromUploadPhotoPreview";
	private static String FROM_RAPID_PUB = "FromRapidPubActivity";
	private static String FROM_LBS_GROUP_CREATE = "FromLbsGroupCreateFill";
	private static String FROM_LBS_GROUP_CHOOSE_POI_TYPE = "FromLbsGroupChoosePoiType";

	private static final int MAX_TEXT_LENGTH = 256;

	/**
	 * Registered in onCreate and unregistered in onDestroy. Because every matching broadcast
	 * finishes the host, sendCloseBroadcast closes every open instance at once.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			close();
		}

	};

	private void initSearchBox(View headerView) {
		// 限制输入框中的字数
		InputFilter lengthfilter = new InputFilter() {

			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				if (source == null) {
					return "";
				}
				// Counts the characters of dest that survive the replacement of [dstart, dend).
				// For example, with 250 characters and an insert at the end, dstart = dend = 250,
				// so the count is 250 and keep is 6. A 10-character paste is then cut to its first
				// 6.
				int destLenght = dstart
						+ (dest.length() - dend);
				int keep = MAX_TEXT_LENGTH - destLenght;
				if (keep <= 0) {
					return "";
				} else if (keep >= end - start) {
					// Returning null tells the framework to accept the source unchanged.
					return null; // keep original
				} else {
					return source.subSequence(start, start + keep);
				}
			}

		};
		searchInput = (SearchEditText) headerView
				.findViewById(R.id.nearbyplace_searchEt);// nearbyplace_searchEt
		searchInput.setFilters(new InputFilter[] { lengthfilter });
		searchInput.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every text change, including the setText("") in onRefresh, starts searchPoi with
				// the whole current text.
				searchPoi(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// 搜索回车键按下
		searchInput.setSingleLine(true);
		searchInput
				.setHint(getResources().getString(R.string.popularlbs_search_et));
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchInput.setImeActionLabel(
				getResources().getString(R.string.popularlbs_search_action),
				EditorInfo.IME_ACTION_SEARCH);
		searchInput.setOnEditorActionListener(new OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The IME search key only filters the rows already loaded, through onSearchResult.
				// It returns true to consume the key. With no adapter it returns false, so the
				// default handling runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (adapter != null) {
						String searchKeyword = getSearchBox().getEditableText()
								.toString();
						onSearchResult(searchKeyword);
						return true;
					}
				}
				return false;
			}

		});
	}

	/**
	 * Does the same registration onCreate does inline. Each registration must be matched by one
	 * unregisterReceiver call on the same host.
	 */
	private void registerCloseReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_CLOSE_POI_LIST);
		getHostActivity().registerReceiver(receiver, filter);
	}
	
	private void unregisterCloseReceiver(){
		getHostActivity().unregisterReceiver(receiver);
	}

	/**
	 * Runs from onAnimationStart. If either initial coordinate still holds the readArguments
	 * default, it locates first and loads on success. Otherwise it copies the coordinates into
	 * latGps/lonGps and loads at once. The failure and cancel callbacks do nothing, so the list
	 * stays empty when locating fails.
	 */
	private void loadInitialData() {

		if (isLoadingVisible()) {
			hideLoadingView();
		}

		if (initialLatitude == 255000000 || initialLongitude == 255000000) {
			locator.startLocate(new BDMapLocationImpl$LocateStatusListener() {

				public void onLocateStart() {
				}
				public void onLocateCancel() {
				}
				public void onLocateFailed(String result) {
				}
				public void onLocateSuccess(double lat, double lon) {
					CheckInListFragment.this.hideLoadingView();
					syncLocationState();
					// Passing poiData lets preloaded arguments replace the network request.
					loadPage(false, poiData, false, 0);
				}

			});
		} else {
			latGps = initialLatitude;
			lonGps = initialLongitude;
			adapter.enableSelectMode(true);
			loadPage(false, poiData, false, 0);
		}

	}

	/**
	 * More than two adapter rows selects resultsHint. A count of 2 or fewer selects noResultsHint.
	 */
	final void updateEmptyTip() {
		if (adapter == null) {
			return;
		}
		setEmptyTip(adapter.getCount() > 2 ? resultsHint : noResultsHint);
	}

	/**
	 * Called repeatedly. Each call installs a fresh listener that searches with the search box
	 * text at the moment of loading.
	 */
	final void setupSearchFooter() {
		searchLoadMoreView.setHintText(getResources().getString(
				R.string.load_more_view_hint));
		searchLoadMoreView.setProgressVisible(false);
		searchLoadMoreView.setBackgroundColor(getResources().getColor(
				R.color.common_bg));
		searchLoadMoreView.setOnLoadListener(new LoadMoreViewItem$onLoadListener() {

			public void onLoadMore() {
				String keyword = getSearchBox().getEditableText().toString();
				searchPoi(keyword);
			}

		});
		searchLoadMoreView.setClickable(false);
		searchLoadMoreView.setFocusable(false);
	}

	/**
	 * Synchronized on the fragment, because it runs both from handler posts and from the
	 * network-error path, which also holds the adapter's lock.
	 */
	final synchronized void refreshListView() {
		adapter.setHeaderView(loadingMore || loadMoreView.isLoading() ? loadMoreView
				: null);
		updateEmptyTip();
		setupSearchFooter();
		// Pending rows must leave the adapter before the list is emptied, or they could no longer
		// be found to remove.
		adapter.removeItems(pendingItems);
		pendingItems.clear();
		HttpProviderWrapper.getInstance();
		HttpManager.setDebugMode(true);
		if (searchLoadMoreView != null)
			searchLoadMoreView.resetLoadState();
	}

	/**
	 * @return the searchBox
	 */
	private SearchEditText getSearchBox() {
		return searchInput;
	}

	/**
	 * 新建pin点
	 */
	private void createPoi() {
		// Precondition: searchKeyword is non-null; the footer click sets it right before calling.
		// A trimmed length of 257 or more shows the limit toast and sends nothing.
		if (searchKeyword.trim().length() > 256) {
			Methods.showToast(
					getResources().getString(R.string.canajinfo_canajinfo_text1)
							+ "256"
							+ getResources().getString(
									R.string.canajinfo_canajinfo_text2), true);
			return;
		}
		// A non-object reply is ignored. A nonzero error_code shows the server message. On success
		// the new pid and names go to CheckInMainFragment, whose result comes back to
		// onActivityResult under REQUEST_CREATE_POI.
		INetResponse response = new INetResponse() {

			public void response(INetRequest arg0, JsonValue arg1) {
				if (arg1 instanceof JsonObject) {
					JsonObject result = (JsonObject)arg1;
					if (result.getNum("error_code") != 0) {
						Methods.showToast(result.getString("error_msg"), false);
						return;
					}
					CheckInMainFragment.invoke(mActivity, latGps, lonGps, 0, need2Deflect, null,
							LbsConst.FROM_LBS_DETAIL_NEW_UPLOAD_SELECT_PLACE, result.getNum("pid"), result.getString("poi_name"), 
							result.getString("street_name"), REQUEST_CREATE_POI);
				}
			}

		};
		ServiceProvider.addPoi(latGps, lonGps, need2Deflect, null, searchKeyword, null, null, response,
				mActivity, false, false);
	}
	
	/**
	 * Passes no coordinates, so readArguments keeps the defaults and loadInitialData locates
	 * before loading.
	 */
	private static void startFragment(Activity context, int type, String titleText) {
		Bundle bundle = new Bundle();
		bundle.putInt("htf", type);
		bundle.putString("title", titleText);
		TerminalIAcitvity.startFragment(context, CheckInListFragment.class, bundle);
	}
	/**
	 * Zero coordinates are left out of the bundle, so readArguments falls back to 255000000 for
	 * them. For example, lat = 0 makes paramLat absent, so loadInitialData locates instead of
	 * using the passed position.
	 */
	public static void startWithLocation(Activity context, long lat, long lon, long photoLat, long photoLon,int isShowDistance,
			String poiData,	String lbsData, String selectedPid, String selectedPoiName, int requestCode, String from, int type, String titleText) {
		Bundle bundle = new Bundle();
		if (lat != 0) {
			bundle.putLong("paramLat", lat);
		}
		if (lon != 0) {
			bundle.putLong("paramLon", lon);
		}
		if (photoLat != 0) {
			bundle.putLong("photoLat", photoLat);
		}
		if (photoLon != 0) {
			bundle.putLong("photoLon", photoLon);
		}
		bundle.putInt("d", isShowDistance);
		bundle.putString("from", from);
		bundle.putString("poiData", poiData);
		bundle.putString("lbsData", lbsData);
		bundle.putInt("htf", type);
		bundle.putString("title", titleText);
		bundle.putString("selectedPid", selectedPid);
		bundle.putString("selectedPname", selectedPoiName);
		TerminalIAcitvity.startFragmentForResult(context, CheckInListFragment.class, bundle, requestCode);
	}


	/**
	 * Must run after readArguments, because from, listType, selectedPid and selectedPoiName come
	 * from the arguments.
	 */
	private void initListViews(LayoutInflater inflater) {
		poiListView = getListView();
		poiListView.setOnPullDownListener(this);
		poiListView.setItemsCanFocus(true);
		poiListView.setVerticalFadingEdgeEnabled(false);
		poiListView.setScrollingCacheEnabled(false);
		// 加载根布局
		headerView = inflater.inflate(R.layout.nearby_place_listview_header,
				null);
		this.initSearchBox(headerView);
		loadMoreView = LoadMoreViewItem.createFromActivity(mActivity);
		loadMoreView.setBackgroundColor(getResources().getColor(
				R.color.common_bg));
		loadMoreView.setOnLoadListener(new LoadMoreViewItem$onLoadListener() {
			public void onLoadMore() {
				String keyword = getSearchBox().getEditableText().toString();
				pageNo++;
				// The first argument is true only while loadingMore is set and the box has text.
				// loadPage clears loadingMore immediately afterwards.
				loadPage(loadingMore && !TextUtils.isEmpty(keyword),
						null, false, 0);
			}

		});
		loadMoreView.setClickable(false);
		loadMoreView.setFocusable(false);

		searchLoadMoreView = LoadMoreViewItem.createFromActivity(mActivity);
		setupSearchFooter();

		emptyTipView = inflater.inflate(
				R.layout.nearby_place_empty_tip_listitem, null);
		emptyTipView.findViewById(R.id.check_in_postion).setVisibility(
				View.GONE);
		emptyTipView.setBackgroundColor(getResources().getColor(
				R.color.common_bg));
		emptyTipView.setClickable(false);
		emptyTipView.setFocusable(false);

		// emptyTipView is the adapter footer. Clicking it with non-empty text creates a place
		// named by that text.
		adapter = new CheckInListAdapter(null, null, null, mActivity, this,
				poiListView, listType, false);
		adapter.setFooterView(emptyTipView);
		adapter.setFooterClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String keyword = getSearchBox().getEditableText().toString();
				if (TextUtils.isEmpty(keyword)) {
					return;
				}
				searchKeyword = keyword;
				createPoi();
			}

		});

		adapter.setSelectedPid(selectedPid);
		adapter.setCurrentPoiName(selectedPoiName);
		poiListView.setAdapter(adapter);
		poiListView.setOnItemClickListener(adapter);
		poiListView.setFooterDividersEnabled(false);
		// Stacks the search header above the list. createContentView puts this layout into the
		// inflated frame.
		contentLayout = new LinearLayout(mActivity);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(headerView);
		contentLayout.addView(poiListView);
		// These four callers pick a place, so rows become selectable. The two group callers also
		// hide the empty tip and distances, and the type-choosing caller turns on group-creation
		// mode.
		if (from != null
				&& (from.equals(FROM_UPLOAD_PHOTO_PREVIEW)
						|| from.equals(FROM_RAPID_PUB)
						|| from.equals(FROM_LBS_GROUP_CREATE)
						|| from.equals(FROM_LBS_GROUP_CHOOSE_POI_TYPE))) {
			adapter.enableSelectMode(true);
		}
		if (from != null
				&& (from.equals(FROM_LBS_GROUP_CREATE) || from
						.equals(FROM_LBS_GROUP_CHOOSE_POI_TYPE))) {
			emptyTipView.setVisibility(View.GONE);
			adapter.enableHideDistance(true);
			if (from.equals(FROM_LBS_GROUP_CHOOSE_POI_TYPE)){
				adapter.enableCreateGroupMode(true);
			}
		}
		poiListView.setOnScrollListener(new ListViewScrollListener(adapter));
	}

	/**
	 * 请求地点列表，poiJson不为空时使用传入的地点数据
	 */
	final void loadPage(final boolean getLocationWithSpecifiedPid, final String poiJson,
			boolean useFallback, int type) {
		// The fallback flag lives on locator, so handleErrorResponse can read it back when error
		// 20401 arrives.
		locator.setUsingFallback(useFallback);
		loadingMore = false;
		final INetResponse response = new INetResponse() {

			public void response(INetRequest request, JsonValue value) {
				if (!(value instanceof JsonObject)) {
					return;
				}
				JsonObject result = (JsonObject) value;
				if (result.getNum("error_code") != 0) {
					handleErrorResponse(result, getLocationWithSpecifiedPid);
					return;
				}
				// Preloaded data arrives as the reply's text under "poi_data".
				JsonValue data = result.containsKey("poi_data") ? JsonParser.parse(result.getString("poi_data")) : result;
				// Missing poi_list or non-object data gives an empty list, which still clears the
				// rows on page 1.
				JsonArray poiList = data instanceof JsonObject ? ((JsonObject) data).getJsonArray("poi_list") : null;
				final ArrayList<Object> places = new ArrayList<Object>();
				for (int i = 0; poiList != null && i < poiList.size(); i++) {
					places.add(PoiItemDataModel.fromJson((JsonObject) poiList.get(i)));
				}
				// The reply may arrive off the main thread, so adapter changes are posted to the
				// handler created with the fragment.
				handler.post(new Runnable() {
					public void run() {
						// Preloaded data or page 1 replaces the rows; for example, pageNo 3
						// appends to pages 1 and 2.
						if (poiJson != null || pageNo == 1) {
							adapter.clear();
						}
						adapter.addAllItems(places);
						refreshListView();
					}
				});
			}

		};
		if (poiJson != null) {
			// Preloaded JSON is wrapped as {"poi_data": poiJson} and sent through the same
			// response on a new thread, so parsing stays off the UI thread and no request is made.
			new Thread() {
				public void run() {
					JsonObject result = new JsonObject();
					result.put("poi_data", poiJson);
					response.response(null, result);
				}
			}.start();
			return;
		}
		// Group callers use the group list endpoint, which also takes poiType.
		if (from != null
				&& (from.equals(FROM_LBS_GROUP_CREATE) || from
						.equals(FROM_LBS_GROUP_CHOOSE_POI_TYPE))) {
			ServiceProvider.getGroupPoiList(pageNo, latGps, lonGps, need2Deflect,
					locateInfoJson, null, response, mActivity, useFallback, false,
					type, poiType);
			return;
		}
		ServiceProvider.getPoiList(pageNo, latGps, lonGps, need2Deflect,
				locateInfoJson, null, response, mActivity, useFallback, false, type);
	}

	// 处理response中的错误
	private void handleErrorResponse(JsonObject ojb,
			final boolean getLocationWithSpecifiedPid) {
		int errorCode = (int) ojb.getNum("error_code");
		final String errorMsg = ojb.getString("error_msg");

		if (errorCode == 20401) { // 无匹配地址 进行fallback 刷新地址
			// With fallback on, each 20401 reply issues another loadPage with fallback unless the
			// locator is still listening. This repeats until a different reply arrives. The lock
			// on the locator buffer keeps concurrent replies from reloading at the same time.
			if (locator.isUsingFallback()) {
				synchronized (locator.getEmptyBuffer()) {
					if (locator.getListening()) {
						return;
					}
					syncLocationState();
					loadPage(false, poiData, locator.isUsingFallback(), 0);
				}
			} else {
				mActivity.runOnUiThread(new Runnable() {

					public void run() {
						CheckInListFragment.this.hideLoadingView();
					}

				});
				Methods.showToast(errorMsg, false);
			}

		} else if (errorCode == -99 || errorCode == -97) { // 网络错误
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					if (getLocationWithSpecifiedPid) {
						synchronized (adapter) {
							refreshListView();
						}
					} else {
						// Retries only when the adapter holds at most one row, and passes true. A
						// second network error on that retry takes the refresh branch instead, so
						// the retry happens only once per chain.
						if (adapter != null
								&& adapter.getCount() <= 1) {
							loadPage(true, poiData, false, 0);
						}
					}
				}
			});

		} else { // 其他错误
			mActivity.runOnUiThread(new Runnable() {

				public void run() {
					CheckInListFragment.this.hideLoadingView();
				}
			});
			Methods.showToast(errorMsg, false);
			locator.setUsingFallback(false);
		}
	}

	private static void sendCloseBroadcast(Context context) {
		Intent intent = new Intent();
		intent.setAction(ACTION_CLOSE_POI_LIST);
		context.sendBroadcast(intent);
	}

	private void close() {
		getHostActivity().finish();
	}

	/**
	 * Filters the rows already in the adapter and sends no request. Group callers match by name
	 * only; others match by name or address.
	 */
	private void onSearchResult(String newText) {
		if (adapter == null) {
			return;
		}
		HttpProviderWrapper.getInstance();
		HttpManager.setDebugMode(true);
		if (loadMoreView != null) {
			loadMoreView.resetLoadState();
		}
		if (from != null
				&& (from.equals(FROM_LBS_GROUP_CREATE) || from
						.equals(FROM_LBS_GROUP_CHOOSE_POI_TYPE))) {
			adapter.filterByName(newText);
		} else {
			adapter.filterByNameOrAddress(newText);
		}

		adapter.setHeaderView(searchLoadMoreView);
		if (from != null
				&& (from.equals(FROM_LBS_GROUP_CREATE) || from
						.equals(FROM_LBS_GROUP_CHOOSE_POI_TYPE))) {
			// Only for group callers with more than two rows: the tip is hidden, and its text
			// joins a resource string, the typed text and a quote.
			if (adapter.getCount() > 2) {
				emptyTipView.setVisibility(View.GONE);
				setEmptyTip(getResources().getString(2131757291)
						+ newText
						+ "\" "
						+ getResources().getString(
								R.string.search_no_results_new_poi_hint));
			}
		} else {

			// In select mode the hint ends with a closing quote; otherwise it ends with another
			// resource string.
			setEmptyTip(adapter.isSelectMode() ? getResources().getString(R.string.popularlbs_search_hot_places_notexist)
					+ newText
					+ "\""
					: getResources().getString(R.string.popularlbs_search_hot_places_notexist)
							+ newText + getResources().getString(2131755262));
		}
		// Empty text restores the normal header through refreshListView; non-empty text keeps the
		// search footer as the header.
		if (TextUtils.isEmpty(newText)) {
			refreshListView();
		} else {
			setupSearchFooter();
			adapter.setHeaderView(searchLoadMoreView);
		}
		setupSearchFooter();
		adapter.removeItems(pendingItems);
		pendingItems.clear();
		// Each filter pass restarts search paging at 1.
		searchPageNo = 1;
	}

	/**
	 * Does nothing before initListViews has inflated emptyTipView.
	 */
	final void setEmptyTip(String text) {

		if (emptyTipView != null) {
			((TextView) emptyTipView.findViewById(R.id.no_nearby_hint))
					.setText(text);
		}
	}

	/**
	 * 搜索
	 */
	private void searchPoi(final String searchKeyword) {
		// The reply body is not read. Each reply turns fallback off and runs onSearchResult on the
		// UI thread with the keyword captured for that request.
		INetResponse response = new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue jsonObject) {
				locator.setUsingFallback(false);
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						onSearchResult(searchKeyword);
					}
				});
			}
		};
		Methods.logInfo(null, "----------search poi list--------");
		ServiceProvider.getPoiList(searchPageNo, latGps, lonGps, need2Deflect,
				locateInfoJson, searchKeyword, response, mActivity, false,
				false, 0);
	}

	/**
	 * Missing coordinates default to 255000000. An empty poiData becomes null so that loadPage
	 * goes to the network. "d" fills need2Deflect and "htf" fills listType.
	 */
	private void readArguments() {
		if (this.args != null) {
			initialLatitude = args.getLong("paramLat", 255000000);
			initialLongitude = args.getLong("paramLon", 255000000);
			poiData = args.getString("poiData");
			if (TextUtils.isEmpty(poiData)) {
				poiData = null;
			}
			lbsData = args.getString("lbsData");
			need2Deflect = args.getInt("d",0);
			from = args.getString("from");
			listType = args.getInt("htf", 0);
			title = args.getString("title");
			selectedPid = args.getString("selectedPid");
			selectedPoiName = args.getString("selectedPname");
			photoLatitude = args.getLong("photoLat", 255000000);
			photoLongitude = args.getLong("photoLon", 255000000);
			poiType = args.getInt("poiType", 0);
			fromLbsHomeCheckin = args.getBoolean("isFromLbsHomeCheckin", false);
		}
	}

	/**
	 * Order matters: arguments, then views, then attaching content. Data loading waits for
	 * onAnimationStart.
	 */
	@Override
	protected final View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle bundle) {
		super.createContentView(inflater, container, bundle);
		FrameLayout layout = (FrameLayout) inflater.inflate(
				R.layout.check_in_main_fragment_layout, container, false);
		readArguments();
		initListViews(inflater);
		// Replaces whatever the inflated layout held with the header-and-list layout.
		layout.removeAllViews();
		layout.addView(contentLayout);
		attachToContainer(layout);
		Methods.logInfo("", "-----hide softonput");
		// Keeps the keyboard hidden when the screen opens, even though the search box is present.
		mActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		return layout;
	}

	/**
	 * Loading starts when the enter animation starts, not when the view is created.
	 */
	@Override
	public final void onAnimationStart(Animation animation) {
		loadInitialData();
	}

	/**
	 * Detaches the adapter and drops the tags of the visible rows, as well as clearing the data.
	 */
	@Override
	public final void clear() {
		if (adapter != null) {
			adapter.clear();
		}
		if (poiListView != null) {
			poiListView.setAdapter(null);
			for (int i = 0; i < poiListView.getChildCount(); i++) {
				poiListView.getChildAt(i).setTag(null);
			}
		}
		if (pendingItems != null) {
			pendingItems.clear();
		}
	}

	/**
	 * Acts only on REQUEST_CREATE_POI with RESULT_OK, data and select mode. It packs the new place
	 * and the current GPS into JSON, returns it with created = true, and finishes the host.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CREATE_POI) {
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			if (data != null) {
				if (adapter.isSelectMode()) {
					Methods.logInfo(null, "========create poi result ok=======");
					JsonObject ojb = new JsonObject();
					ojb.put("lat", data.getLongExtra("lat_gps", 255000000));
					ojb.put("lon", data.getLongExtra("lon_gps", 255000000));
					ojb.put("poi_name", data.getStringExtra("poi_name"));
					ojb.put("street_name", data.getStringExtra("street_name"));
					ojb.put("pid", data.getStringExtra("pid"));
					ojb.put("local_lat", latGps);
					ojb.put("local_lon", lonGps);
					
						Intent i = new Intent();
						i.putExtra("created", true);
						i.putExtra("poiData", ojb.toJsonString());
						mActivity.setResult(Activity.RESULT_OK, i);
						mActivity.finish();
				}
			}
		}
	}

	/**
	 * Loads the hint strings before any view exists. The receiver registered here is unregistered
	 * in onDestroy.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		emptyHint = mActivity.getResources().getString(R.string.popularlbs_search_list_result);
		resultsHint = mActivity.getResources().getString(R.string.search_results_header_hint);
		noResultsHint = mActivity.getResources().getString(R.string.search_no_results_header_hint);
        IntentFilter filter = new IntentFilter();  
		filter.addAction(ACTION_CLOSE_POI_LIST);
		getHostActivity().registerReceiver(receiver, filter);
	}

	/**
	 * Clears the list before unregistering, so no rows or tags outlive the fragment.
	 */
	@Override
	public final void onDestroy() {
		clear();
		getHostActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		if (searchInput != null) {
			Methods.hideKeyboard(searchInput);
		}
		super.onPause();
	}

	public final void onPullDownEnd() {
	}

	/**
	 * Clearing the text also fires searchPoi through the text watcher. Both pages reset to 1. With
	 * no photo position it re-locates and loads fresh data; otherwise it reloads from poiData or
	 * the network.
	 */
	@Override
	public final void onRefresh() {
		searchInput.setText("");
		pageNo = 1;
		searchPageNo = 1;
		adapter.incrementScrollCount();
		setupSearchFooter();
		locator.setLocationReady(false);
		locator.setUsingFallback(false);
		if (photoLongitude == 255000000 && photoLatitude == 255000000) {
			locator.startLocate(new BDMapLocationImpl$LocateStatusListener() {
				public void onLocateStart() {
				}
				public void onLocateCancel() {
				}
				public void onLocateFailed(String result) {
				}
				public void onLocateSuccess(double lat, double lon) {
					syncLocationState();
					// Passes null so that a refresh after locating always queries the network,
					// even when poiData was given.
					loadPage(false, null, locator.isUsingFallback(), 0);
				}
			});
		} else {
			loadPage(false, poiData, false, 0);
		}
	}

	@Override
	public final void refresh() {
		onRefresh();
	}

	/**
	 * An empty or missing title falls back to the select-location string.
	 */
	@Override
	public final String getTitle() {
		if (title != null && !"".equals(title)) {
			return title;
		} else {
			return getResources().getString(R.string.lbs_select_location_title);
		}
		
	}
}
