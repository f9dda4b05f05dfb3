/*
 * Drives a discover screen whose list header holds an auto-scrolling banner pager, a label row and
 * a category row, above a multi-column feed that pages by offset and pageSize. onRefresh batches
 * the feed, banner and label requests, and adds categories on the first load or while none are
 * known. Each INetResponse parses its JSON into a list and posts view updates with runOnUiThread.
 * The flags refreshing, loadingMore and scrollToTopPending are set by whatever starts a feed
 * request, and are read by feedResponse, parseFeedList and finishListLoad. A second category row
 * in the root view swaps in when onTitleBarVisibleChanged opens it.
 */
package com.meltavex.mini.android.discover;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView$OnPullDownListener;
import com.meltavex.mini.android.view.BannerViewPagerAdapter$BannerHolder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampOrTagGatherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.BannerViewPagerAdapter;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@BackTop(method = "returnTop")
public class DiscoverContentFragment extends BaseFragment implements DiscoverContentListScrollListener$OperateTitleBarListener, InnerViewPager.OnSingleTouchListener, MultiColumnListView$OnPullDownListener {
    /**
     * Created anew in each onCreateView; onAnimationStart uses it to locate, and onStop stops it.
     */
    private BDMapLocationImpl locationHelper;
    private FrameLayout rootView;
    private View headerView;
    /**
     * True until the first onRefresh, which then also requests the category list.
     */
    private boolean firstLoad = true;

    /**
     * offset is the index of the first feed item requested, and it moves in steps of pageSize.
     * onLoadMore adds 20, a failed load more subtracts it again, and onRefresh or a category tap
     * resets it to 0.
     */
    int pageSize = 20;
    int offset = 0;

    ArrayList<DiscoverContentFeedModel> feedList = new ArrayList<>();
    MultiColumnListView listView;
    DiscoverContentListAdapter listAdapter;
    LayoutInflater mInflater;

    /**
     * Feed request state. refreshing marks a first-page reload, loadingMore marks an appended
     * page, and scrollToTopPending marks a category switch whose result should reposition the
     * list. finishListLoad clears the first two, while scrollToTopPending stays set until
     * onLoadMore.
     */
    boolean refreshing = false;
    boolean loadingMore = false;
    /**
     * Taken from has_more in the last non-empty feed response; it decides which footer
     * finishListLoad shows.
     */
    boolean hasMore = false;
    boolean scrollToTopPending = false;

    /**
     * Category sent with every feed request; it starts at 0 and changes only when a different
     * category is tapped.
     */
    int categoryId = 0;
    /**
     * Name of the selected category; highlightSelectedCategory marks the item whose text equals
     * it.
     */
    String categoryName = "";

    View labelTopDivider;
    View labelBottomDivider;
    LinearLayout labelHeader;
    LinearLayout labelLayout;
    RadioGroup indicatorGroup;
    TextView dateView;
    TextView bannerDescView;
    HorizontalScrollView categoryScroll;
    HorizontalScrollView pinnedCategoryScroll;
    LinearLayout categoryLayout;
    LinearLayout pinnedCategoryLayout;
    /**
     * Parsed response data. Each list is cleared and refilled only on a successful response, and
     * feedList and bannerList are set to null in onDestroy.
     */
    ArrayList<DiscoverLabelDataModel> labelList = new ArrayList<>();
    ArrayList<DiscoverBannerData> bannerList = new ArrayList<>();
    ArrayList<DiscoverContentCategoryDataModel> categoryList = new ArrayList<>();
    /**
     * Last scroll offsets, copied between the header and pinned category rows when they swap.
     */
    int scrollX;
    int scrollY;
    /**
     * Starts as 10 in dp and is converted to pixels in onViewCreated; it is the left padding of
     * each indicator dot.
     */
    int indicatorPadding = 10;
    TextView selectedCategoryView;
    EmptyErrorView emptyView;

    InnerViewPager bannerPager;
    FrameLayout bannerContainer;
    DiscoverBannerAdapter bannerAdapter;
    LinearLayout.LayoutParams bannerLayoutParams;


    /**
     * Status bar height plus 50 dp in pixels, e.g. 72 + 150 = 222 at a density of 3.
     * finishListLoad treats the header category row as scrolled up once its window y is at or
     * below this value.
     */
    int headerOffset = Variables.statusBarHeight + Methods.dpToPx(50);
    int paddingSmall = Methods.dpToPx(10);
    int paddingMedium = Methods.dpToPx(15);

    /**
     * Coordinates as degrees times 1,000,000, written by LocationStatusListener and passed with
     * every feed request. They start from Variables.maxCacheSizeA and maxCacheSizeB.
     */
    long mLatitude = Variables.maxCacheSizeA;
    long mLongitude = Variables.maxCacheSizeB;
    /**
     * Shared buffer. updateLabelViews stores the header category row's adjusted window y in index
     * 1, and finishListLoad reads it to place the list after a category switch.
     */
    int[] locationInWindow = new int[2];

    private void requestLocation() {
        locationHelper.startLocate(new LocationStatusListener(this));
    }

    private void inflateStubViews() {
        ((ViewStub) headerView.findViewById(R.id.category_stub)).inflate();
        categoryScroll = (HorizontalScrollView) headerView.findViewById(R.id.category_scroll);
        categoryLayout = (LinearLayout) headerView.findViewById(R.id.category_menu_layout);
        ((ViewStub) rootView.findViewById(R.id.category_pinned_stub)).inflate();
        pinnedCategoryScroll = (HorizontalScrollView) rootView.findViewById(R.id.category_scroll);
        pinnedCategoryLayout = (LinearLayout) rootView.findViewById(R.id.category_menu_layout);
        pinnedCategoryLayout.setPadding(paddingSmall, paddingMedium, paddingSmall, paddingSmall);
        pinnedCategoryLayout.setVisibility(View.GONE);
    }

    /**
     * Handles every feed response, whether it comes from onRefresh, onLoadMore or a category tap.
     * Success parses the items, dismisses the progress bar, settles the list and may cache the
     * JSON. Failure reads the cache only when no refresh or load more is flagged, rolls back a
     * load more's offset, and still settles the list so footers and flags reset.
     */
    final INetResponse feedResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            JsonObject jsonObject = (JsonObject) response;
            // feedList is null after onDestroy, so a response arriving later is ignored.
            if (feedList == null) {
                return;
            }
            // Read before finishListLoad resets loadingMore, so the cache and rollback decisions
            // below use the mode of this request.
            final boolean wasLoadingMore = loadingMore;

            if (Methods.noError(request, jsonObject)) {
                parseFeedList(jsonObject);
                refreshIfVisible();
                finishListLoad();
                // Cached only when neither loadingMore nor scrollToTopPending is set, keyed by the
                // user id, so loadCachedFeeds later shows a first page.
                if (!wasLoadingMore && !scrollToTopPending)
                    JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.DISCOVER_CONTENT, String.valueOf(Variables.user_id), jsonObject);
            } else {
                if (!loadingMore && !refreshing)
                    loadCachedFeeds();
                if (wasLoadingMore) {
                    // Undoes the step onLoadMore took, e.g. 40 back to 20, so the next load more
                    // asks for the same page again.
                    offset -= pageSize;
                }
                dismissProgressBar();
                finishListLoad();
            }
        }
    };

    /**
     * Rebuilds the label row on the UI thread. All four label views are hidden first and shown
     * again only when labelList has entries, so an empty list leaves the section hidden. On click,
     * each item logs an event and opens PhotoStampOrTagGatherFragment with that label's id, title
     * and type.
     */
    private void updateLabelViews() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                labelLayout.setVisibility(View.GONE);
                labelTopDivider.setVisibility(View.GONE);
                labelHeader.setVisibility(View.GONE);
                labelBottomDivider.setVisibility(View.GONE);
                if (labelList != null && labelList.size() > 0) {
                    labelLayout.setVisibility(View.VISIBLE);
                    labelTopDivider.setVisibility(View.VISIBLE);
                    labelHeader.setVisibility(View.VISIBLE);
                    labelBottomDivider.setVisibility(View.VISIBLE);
                    // Old items are removed first so that repeated responses do not stack
                    // duplicate rows.
                    labelLayout.removeAllViews();
                    for (int i = 0; i < labelList.size(); i++) {
                        DiscoverLabelDataModel label = labelList.get(i);
                        if (label != null) {
                            LinearLayout labelItemView = (LinearLayout) mInflater.inflate(R.layout.discover_tag_item, null);
                            AutoAttachRecyclingImageView icon = (AutoAttachRecyclingImageView) labelItemView.findViewById(R.id.icon);
                            TextView title = (TextView) labelItemView.findViewById(R.id.title);
                            icon.loadImage(label.bannerUrl);
                            title.setText(label.title);

                            labelItemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OpLog.forKey("Bi").withAction("Ba").withExtra(String.valueOf(label.labelId)).submit();
                                    PhotoStampOrTagGatherFragment.startGather(getBaseActivity(), label.labelId, label.title, label.labelType);
                                }
                            });
                            labelLayout.addView(labelItemView);
                        }
                    }
                }

                // remember where the category row sits once the layout has settled
                if (categoryScroll != null) {
                    categoryScroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            categoryScroll.getLocationInWindow(locationInWindow);
                            // Stores y minus headerOffset minus 50 dp. For example, y 900,
                            // headerOffset 222 and 50 dp as 150 px give 528, which finishListLoad
                            // later uses as the list's top offset.
                            locationInWindow[1] = locationInWindow[1] - headerOffset - Methods.dpToPx(50);
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Shows today's date with the pattern "M月d日  E", that is month, day and weekday name in the
     * default locale.
     */
    private void updateDateText() {
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日  E");
        Date curDate = new Date(System.currentTimeMillis());
        dateView.setText(sdf.format(curDate));
    }

    /**
     * On success, replaces bannerList with the parsed items and skips entries that
     * DiscoverBannerData.fromJson returns as null. On an error or a missing list the old entries
     * stay. refreshBanner runs in every case except after onDestroy.
     */
    private INetResponse bannerResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            JsonObject jsonObject = (JsonObject) response;
            if (bannerList == null) {
                return;
            }
            if (Methods.noError(request, jsonObject)) {
                if (jsonObject != null) {
                    JsonArray bannerArray = jsonObject.getJsonArray("list");
                    if (bannerArray != null) {
                        bannerList.clear();
                        JsonObject[] items = new JsonObject[bannerArray.size()];
                        bannerArray.copyTo(items);
                        for (int i = 0; i < items.length; i++) {
                            JsonObject item = items[i];
                            DiscoverBannerData bannerData = DiscoverBannerData.fromJson(item);
                            if (bannerData != null) {
                                bannerList.add(bannerData);
                            }
                        }
                    }
                }
            }
            refreshBanner();
        }
    };

    /**
     * Updates the banner area on the UI thread. With no banners, it collapses the container to
     * height 0 and stops auto-scroll. Otherwise the container wraps its content again, the date is
     * refreshed, the adapter gets the list, the pager returns to mCurrentIndex and fresh dots are
     * drawn.
     */
    private void refreshBanner() {
        getBaseActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (bannerList.size() == 0) {
                    handler.removeCallbacks(autoScrollTask);
                    bannerLayoutParams.height = 0;
                    bannerContainer.setLayoutParams(bannerLayoutParams);
                } else {
                    bannerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bannerContainer.setLayoutParams(bannerLayoutParams);
                    updateDateText();
                    // Cleared here because updateBannerIndicators only adds dots and never removes
                    // them.
                    indicatorGroup.removeAllViews();
                    bannerAdapter.setItems(bannerList);
                    bannerPager.setCurrentItem(mCurrentIndex);
                    updateBannerIndicators();
                }
            }
        });
    }

    /**
     * Replaces labelList only on success, and only when both the response and its tag_user_list
     * array are present. An error or a missing array leaves the current labels and views
     * unchanged.
     */
    private INetResponse labelResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            JsonObject jsonObject = (JsonObject) response;
            if (Methods.noError(request, jsonObject)) {
                if (jsonObject == null) {
                    return;
                }
                JsonArray tag_user_list = jsonObject.getJsonArray("tag_user_list");
                if (tag_user_list == null) {
                    return;
                }
                labelList.clear();
                JsonObject[] items = new JsonObject[tag_user_list.size()];
                tag_user_list.copyTo(items);
                for (int i = 0; i < items.length; i++) {
                    JsonObject item = items[i];
                    DiscoverLabelDataModel label = DiscoverLabelDataModel.fromJson(item);
                    if (label != null) {
                        labelList.add(label);
                    }
                }
                updateLabelViews();
            }
        }
    };

    /**
     * Same pattern for categories. After refilling categoryList it rebuilds both rows: the header
     * row is shown, and the pinned row stays hidden until onTitleBarVisibleChanged opens it.
     */
    private INetResponse categoryResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            JsonObject jsonObject = (JsonObject) response;
            if (Methods.noError(request, jsonObject)) {
                if (jsonObject == null) {
                    return;
                }
                JsonArray category_list = jsonObject.getJsonArray("category_list");
                if (category_list == null) {
                    return;
                }
                categoryList.clear();
                JsonObject[] items = new JsonObject[category_list.size()];
                category_list.copyTo(items);
                for (int i = 0; i < items.length; i++) {
                    JsonObject item = items[i];
                    DiscoverContentCategoryDataModel category = DiscoverContentCategoryDataModel.fromJson(item);
                    if (category != null) {
                        categoryList.add(category);
                    }
                }
                updateCategoryRow(categoryScroll, categoryLayout, true);
                updateCategoryRow(pinnedCategoryScroll, pinnedCategoryLayout, false);
            }
        }
    };

    /**
     * Settles the list on the UI thread after any feed result. It picks the footer by hasMore,
     * ends the loading indicators, clears refreshing and loadingMore and refills the adapter. Then
     * a pending category switch repositions the list, and an empty feed shows the empty view.
     */
    final void finishListLoad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hasMore) {
                    listView.setShowFooter();
                } else {
                    listView.setShowFooterNoMoreComments();
                }
                listView.resetHeaderDelayed();
                listView.onLoadComplete();

                if (refreshing) {
                    refreshing = false;
                }
                if (loadingMore) {
                    loadingMore = false;
                }
                listAdapter.setData(feedList);

                if (scrollToTopPending && !loadingMore) {
                    int[] locationInWindow = new int[2];
                    categoryScroll.getLocationInWindow(locationInWindow);
                    // Repositions only if the header category row has moved up to headerOffset or
                    // above. With a positive stored value such as 528, the last header view is
                    // placed 528 px above the list top; otherwise the first feed item sits
                    // headerOffset pixels from the top.
                    if (locationInWindow[1] <= headerOffset) {
                        if (DiscoverContentFragment.this.locationInWindow[1] > 0) {
                            listView.setSelectionFromTop(listView.getHeaderViewsCount() - 1, -DiscoverContentFragment.this.locationInWindow[1]);
                        } else {
                            listView.setSelectionFromTop(listView.getHeaderViewsCount(), headerOffset);
                        }
                    }
                }
                // An empty feed shows the no-network message when offline and the empty-list
                // message otherwise. Either way it hides the footer and gives the header category
                // row the same padding as the pinned row. A non-empty feed hides the empty view.
                if (feedList.size() == 0 && !Methods.isNetworkAvailable()) {
                    listView.setHideFooter();
                    emptyView.show(R.drawable.common_icon_no_network, R.string.global_text_no_network);
                    categoryLayout.setPadding(paddingSmall, paddingMedium, paddingSmall, paddingSmall);
                } else if (feedList.size() == 0) {
                    emptyView.show(R.drawable.common_icon_empty, R.string.newsfeed_list_empty);
                    categoryLayout.setPadding(paddingSmall, paddingMedium, paddingSmall, paddingSmall);
                    listView.setHideFooter();
                } else {
                    emptyView.hide();
                }
            }
        });

    }

    /**
     * Dismisses the progress bar on the UI thread if it is showing; it is called once feed data is
     * in hand.
     */
    final void refreshIfVisible() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isProgressBarShowing())
                    dismissProgressBar();
            }
        });
    }

    /**
     * Shows the cached first page for the current user. parseFeedList ignores a null result, so
     * with no cache nothing changes; with loadingMore unset, the cached items replace feedList.
     */
    final void loadCachedFeeds() {
        JsonObject jsonObject = (JsonObject) JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.DISCOVER_CONTENT, String.valueOf(Variables.user_id));
        parseFeedList(jsonObject);
        if (jsonObject != null) {
            refreshIfVisible();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listAdapter.setData(feedList);
                }
            });
        }
    }

    /**
     * Raw pager position, not a banner index. BannerPageChangeListener stores it, autoScrollTask
     * increments it, and readers take it modulo getRealCount.
     */
    int mCurrentIndex;
    /**
     * Constructed with no Looper argument, so it posts to the thread that creates the fragment.
     */
    Handler handler = new Handler();
    /**
     * Moves the pager one position forward and reposts itself 3000 ms later. With one banner or
     * none it returns without reposting, which ends the chain until onStart, refreshBanner's page
     * change or BannerPageChangeListener posts it again.
     */
    Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            if (bannerAdapter.getRealCount() <= 1) {
                return;
            }
            mCurrentIndex++;
            if (bannerPager != null) {
                bannerPager.setCurrentItem(mCurrentIndex);
            }
            handler.postDelayed(autoScrollTask, 3000);
        }
    };

    /**
     * Hides the dot row. For two or more banners it then shows one dot per real banner and marks
     * mCurrentIndex modulo the count; for example, position 5 with 3 banners marks dot 2.
     */
    private void updateBannerIndicators() {
        indicatorGroup.setVisibility(View.GONE);
        if (bannerAdapter == null) {
            return;
        }
        int count = bannerAdapter.getRealCount();
        if (count <= 1) {
            return;
        }
        indicatorGroup.setVisibility(View.VISIBLE);
        int select = mCurrentIndex % count;
        for (int i = 0; i < count; i++) {
            ImageView tempImage = new ImageView(getBaseActivity());
            tempImage.setImageResource(i == select ? R.drawable.common_banner_p : R.drawable.common_banner_n);
            tempImage.setPadding(indicatorPadding, 0, 0, 0);
            indicatorGroup.addView(tempImage);
        }
    }

    /**
     * Fills feedList from discovery_list. A null object does nothing, and a missing or empty array
     * settles the list while leaving feedList and hasMore as they were. Otherwise hasMore is true
     * only when has_more is 1, and the list is replaced unless loadingMore is set. Only items with
     * contentType 0 are kept, so a page can add fewer than pageSize items.
     */
    final void parseFeedList(JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JsonArray discovery_list = jsonObject.getJsonArray("discovery_list");
        if (discovery_list == null) {
            finishListLoad();
            return;
        }
        if (discovery_list.size() == 0) {
            finishListLoad();
            return;
        }
        hasMore = jsonObject.getNum("has_more") == 1;
        JsonObject[] items = new JsonObject[discovery_list.size()];
        discovery_list.copyTo(items);
        // loading more appends, everything else replaces the list
        if (!loadingMore && feedList != null) {
            feedList.clear();
        }
        for (int i = 0; i < items.length; i++) {
            DiscoverContentFeedModel feed = DiscoverContentFeedModel.fromJson(items[i]);
            if (feed != null && feed.contentType == 0) {
                feedList.add(feed);
            }
        }
    }

    /**
     * Builds one category row on the UI thread. dividerView is the row's scroll view, and visible
     * decides whether the row is shown; both views stay GONE when categoryList is empty. Each
     * non-empty category name gets an item, and index 0, if its name is non-empty, becomes
     * selectedCategoryView and categoryName.
     */
    private void updateCategoryRow(final View dividerView, final LinearLayout container, final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dividerView.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                if (categoryList != null && categoryList.size() > 0) {
                    if (visible) {
                        dividerView.setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                    }

                    container.removeAllViews();
                    for (int i = 0; i < categoryList.size(); i++) {
                        final DiscoverContentCategoryDataModel category = categoryList.get(i);
                        final String categoryStr = category.categoryName;
                        if (!TextUtils.isEmpty(categoryStr)) {
                            View view = mInflater.inflate(R.layout.feed_discover_category, null);
                            final TextView label = (TextView) view.findViewById(R.id.text);

                            if (i == 0) {
                                selectedCategoryView = label;
                                categoryName = category.categoryName;
                            }

                            if (selectedCategoryView != null) {
                                selectedCategoryView.setBackgroundResource(R.drawable.discover_category_background);
                                selectedCategoryView.setTextColor(getResources().getColor(R.color.white));
                            }

                            label.setText(categoryStr);
                            // Tapping a different category clears the feed, resets paging to the
                            // first page and sets scrollToTopPending. It then restyles the visible
                            // rows and requests that category's feed. Tapping the current category
                            // does nothing.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (categoryId == category.categoryId) {
                                        return;
                                    }
                                    if (feedList != null) {
                                        feedList.clear();
                                    }
                                    refreshing = true;
                                    offset = 0;
                                    scrollToTopPending = true;
                                    categoryId = category.categoryId;
                                    categoryName = category.categoryName;

                                    selectedCategoryView = label;
                                    // Only visible rows are restyled here;
                                    // onTitleBarVisibleChanged restyles a row when it is swapped
                                    // in.
                                    if (pinnedCategoryScroll.getVisibility() == View.VISIBLE) {
                                        highlightSelectedCategory(pinnedCategoryLayout);
                                    }
                                    if (categoryScroll.getVisibility() == View.VISIBLE) {
                                        highlightSelectedCategory(categoryLayout);
                                    }
                                    ServiceProvider.getDiscoverFeedList(pageSize, offset, Variables.user_id, feedResponse, false, categoryId, mLongitude, mLatitude);
                                }
                            });
                            container.addView(view);
                        }
                    }
                }
            }
        });
    }


    /**
     * Gives the selected style to each child whose text equals categoryName, so duplicate names
     * all light up, and gives every other child the plain style. The casts expect each child to be
     * a LinearLayout whose first child is the TextView.
     */
    private void highlightSelectedCategory(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) layout.getChildAt(i);
            TextView textView = (TextView) linearLayout.getChildAt(0);

            if (!TextUtils.isEmpty(textView.getText()) && categoryName.equals(textView.getText().toString())) {
                textView.setBackgroundResource(R.drawable.group_category_selected);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.region_gradient);
                textView.setTextColor(getResources().getColor(R.color.gray_97));
            }
        }
    }

    /**
     * Shows the banner's title under the pager; the text view stays hidden for a null banner or an
     * empty title.
     */
    void updateBannerDesc(final DiscoverBannerData data) {
        bannerDescView.setVisibility(View.GONE);
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.title)) {
            return;
        }
        bannerDescView.setVisibility(View.VISIBLE);
        bannerDescView.setText(data.title);
    }

    /**
     * True until the pinned row's first delayed scroll restore runs; after that, openings scroll
     * the row directly.
     */
    boolean restoreScroll = true;

    private void initView() {
        listAdapter = new DiscoverContentListAdapter(getBaseActivity());
        listView = (MultiColumnListView) rootView.findViewById(R.id.multi_column_list);
        listView.addHeaderView(headerView);
        listView.setOnPullDownListener(this);
        listView.setOffset(Methods.dpToPx(5));
        listView.setAdapter(listAdapter);

        DiscoverContentListScrollListener listener = new DiscoverContentListScrollListener(listAdapter);
        listView.setOnScrollListener(listener);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setItemsCanFocus(true);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        listView.setSelector(R.drawable.common_item_background_gradient);

        emptyView = new EmptyErrorView(getBaseActivity(), rootView, listView);

        bannerPager = (InnerViewPager) headerView.findViewById(R.id.banner_pager);
        indicatorGroup = (RadioGroup) headerView.findViewById(R.id.banner_indicator);
        bannerDescView = (TextView) headerView.findViewById(R.id.banner_desc);
        dateView = (TextView) headerView.findViewById(R.id.banner_date);
        bannerAdapter = new DiscoverBannerAdapter(this, getBaseActivity());
        indicatorPadding = Methods.dpToPx(indicatorPadding);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnSingleTouchListener(this);
        bannerContainer = (FrameLayout) headerView.findViewById(R.id.banner_container);
        bannerLayoutParams = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

        labelHeader = (LinearLayout) headerView.findViewById(R.id.tag_recommend_title);
        labelTopDivider = headerView.findViewById(R.id.label_layout_divider_top);
        labelLayout = (LinearLayout) headerView.findViewById(R.id.label_layout);
        labelBottomDivider = headerView.findViewById(R.id.label_layout_divider_bottom);
        headerView.findViewById(R.id.tag_hot_gather).setOnClickListener(new TagHotGatherClickListener(this));

        ((ViewStub) headerView.findViewById(R.id.category_stub)).inflate();
        categoryScroll = (HorizontalScrollView) headerView.findViewById(R.id.category_scroll);
        categoryLayout = (LinearLayout) headerView.findViewById(R.id.category_menu_layout);

        // pinned category row
        ((ViewStub) rootView.findViewById(R.id.category_pinned_stub)).inflate();
        pinnedCategoryScroll = (HorizontalScrollView) rootView.findViewById(R.id.category_scroll);
        pinnedCategoryLayout = (LinearLayout) rootView.findViewById(R.id.category_menu_layout);
        pinnedCategoryLayout.setPadding(paddingSmall, paddingMedium, paddingSmall, paddingSmall);
        pinnedCategoryLayout.setVisibility(View.GONE);

        listener.titleBarListener = this;
        listener.anchorView = categoryScroll;
    }

    /**
     * rootView is inflated once and reused when the view is recreated, while headerView and the
     * location helper are created on every call. The progress bar is shown when the fragment has
     * one.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = (FrameLayout) inflater.inflate(R.layout.discover_content_layout, null);
        }
        locationHelper = new BDMapLocationImpl(getBaseActivity().getApplicationContext());
        mInflater = inflater;
        headerView = inflater.inflate(R.layout.discover_tag_header_layout, null);
        attachToContainer(rootView);
        if (hasProgressBar()) {
            showProgressBar();
        }
        return rootView;
    }

    /**
     * Wires the list, adapter, scroll listener and empty view. It then looks up the banner, label
     * and category views in the new header, and the pinned category views in rootView.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listAdapter = new DiscoverContentListAdapter(getBaseActivity());
        listView = (MultiColumnListView) rootView.findViewById(R.id.multi_column_list);
        listView.addHeaderView(headerView);
        listView.setOnPullDownListener(this);
        listView.setOffset(Methods.dpToPx(5));
        listView.setAdapter(listAdapter);

        DiscoverContentListScrollListener listener = new DiscoverContentListScrollListener(listAdapter);
        listView.setOnScrollListener(listener);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setItemsCanFocus(true);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        listView.setSelector(R.drawable.common_item_background_gradient);

        emptyView = new EmptyErrorView(getBaseActivity(), rootView, listView);

        bannerPager = (InnerViewPager) headerView.findViewById(R.id.banner_pager);
        indicatorGroup = (RadioGroup) headerView.findViewById(R.id.banner_indicator);
        bannerDescView = (TextView) headerView.findViewById(R.id.banner_desc);
        dateView = (TextView) headerView.findViewById(R.id.banner_date);
        bannerAdapter = new DiscoverBannerAdapter(this, getBaseActivity());
        // Converts the dp value held in indicatorPadding to pixels in place.
        indicatorPadding = Methods.dpToPx(indicatorPadding);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnSingleTouchListener(this);
        bannerContainer = (FrameLayout) headerView.findViewById(R.id.banner_container);
        bannerLayoutParams = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

        labelHeader = (LinearLayout) headerView.findViewById(R.id.tag_recommend_title);
        labelTopDivider = headerView.findViewById(R.id.label_layout_divider_top);
        labelLayout = (LinearLayout) headerView.findViewById(R.id.label_layout);
        labelBottomDivider = headerView.findViewById(R.id.label_layout_divider_bottom);
        headerView.findViewById(R.id.tag_hot_gather).setOnClickListener(new TagHotGatherClickListener(this));

        ((ViewStub) headerView.findViewById(R.id.category_stub)).inflate();
        categoryScroll = (HorizontalScrollView) headerView.findViewById(R.id.category_scroll);
        categoryLayout = (LinearLayout) headerView.findViewById(R.id.category_menu_layout);

        // pinned category row
        ViewStub pinnedStub = (ViewStub) rootView.findViewById(R.id.category_pinned_stub);
        if (pinnedStub != null) {
            pinnedStub.inflate();
        }
        pinnedCategoryScroll = (HorizontalScrollView) rootView.findViewById(R.id.category_scroll);
        pinnedCategoryLayout = (LinearLayout) rootView.findViewById(R.id.category_menu_layout);
        pinnedCategoryLayout.setPadding(paddingSmall, paddingMedium, paddingSmall, paddingSmall);
        pinnedCategoryLayout.setVisibility(View.GONE);

        // The scroll listener gets this fragment as its titleBarListener, answered by
        // onTitleBarVisibleChanged, and gets the header category row as anchorView.
        listener.titleBarListener = this;
        listener.anchorView = categoryScroll;
    }

    /**
     * Shows cached feed items at once, then either refreshes with known coordinates or starts
     * locating first.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        loadCachedFeeds();
        // locate first unless a location is already known
        if (mLatitude != 255000000L && mLongitude != 255000000L) {
            refresh();
        } else {
            locationHelper.startLocate(new LocationStatusListener(this));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Restarts banner auto-scroll 3000 ms after the fragment starts. Removing pending posts first
     * keeps an earlier post from also running.
     */
    @Override
    public final void onStart() {
        super.onStart();
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 3000);
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStop() {
        // Stops locating and banner auto-scroll; onStart restarts the scroll.
        super.onStop();
        locationHelper.onStop();
        handler.removeCallbacks(autoScrollTask);
    }

    /**
     * Reloads from the first page: it sets the adapter again, marks refreshing, resets offset and
     * sends one batch. The batch always holds the feed, banner and label requests, and adds the
     * category request on the first load or while categoryList is empty.
     */
    @Override
    public final void onRefresh() {
        if (listView != null) {
            listView.setAdapter(listAdapter);
        }

        refreshing = true;
        offset = 0;

        // categories are only requested on the first load or while none are known
        if (firstLoad || categoryList == null || categoryList.size() == 0) {
            firstLoad = false;
            INetRequest[] iNetRequests = new INetRequest[4];
            iNetRequests[0] = ServiceProvider.getDiscoverCategoryList(categoryResponse);
            iNetRequests[1] = ServiceProvider.getDiscoverFeedList(pageSize, offset, Variables.user_id, feedResponse, true, categoryId, mLongitude, mLatitude);
            iNetRequests[2] = ServiceProvider.getDiscoverBannerList(bannerResponse, true);
            iNetRequests[3] = ServiceProvider.getDiscoverLabelList(labelResponse);
            ServiceProvider.batchRun(iNetRequests);
        } else {
            INetRequest[] iNetRequests = new INetRequest[3];
            iNetRequests[0] = ServiceProvider.getDiscoverFeedList(pageSize, offset, Variables.user_id, feedResponse, true, categoryId, mLongitude, mLatitude);
            iNetRequests[1] = ServiceProvider.getDiscoverBannerList(bannerResponse, true);
            iNetRequests[2] = ServiceProvider.getDiscoverLabelList(labelResponse);
            ServiceProvider.batchRun(iNetRequests);
        }
    }

    @Override
    public final void onTitleBarVisibleChanged(boolean opened) {
        if (categoryList == null || categoryList.size() == 0) {
            return;
        }

        // Closing brings the header row back at the pinned row's scroll offset. Opening makes the
        // header row INVISIBLE, which keeps its space in the header, and shows the pinned row at
        // the header row's offset.
        if (pinnedCategoryScroll.getVisibility() == View.VISIBLE && !opened) {
            // close
            highlightSelectedCategory(categoryLayout);

            pinnedCategoryScroll.setVisibility(View.GONE);
            pinnedCategoryLayout.setVisibility(View.GONE);

            categoryScroll.setVisibility(View.VISIBLE);

            scrollX = pinnedCategoryScroll.getScrollX();
            scrollY = pinnedCategoryScroll.getScrollY();
            categoryScroll.scrollTo(scrollX, scrollY);
            Methods.logInfo("operate", " " + scrollX + "  " + scrollY);
        } else if (pinnedCategoryScroll.getVisibility() == View.GONE && opened) {
            // open
            highlightSelectedCategory(pinnedCategoryLayout);
            pinnedCategoryLayout.setVisibility(View.VISIBLE);

            categoryScroll.setVisibility(View.INVISIBLE);
            pinnedCategoryScroll.setVisibility(View.VISIBLE);

            scrollX = categoryScroll.getScrollX();
            scrollY = categoryScroll.getScrollY();
            // On the first opening with a positive offset, the scroll is posted through the
            // application handler with a 1 ms delay and restoreScroll is then cleared. In every
            // other case it is applied at once.
            if (restoreScroll && !(scrollX <= 0)) {
                RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pinnedCategoryScroll.scrollTo(scrollX, scrollY);
                        restoreScroll = false;
                    }
                }, 1);
            } else {
                pinnedCategoryScroll.scrollTo(scrollX, scrollY);
            }
            Methods.logInfo("operate", " " + scrollX + "  " + scrollY);
        }
    }

    /**
     * Goes through the list's refreshIfIdle when the list exists, and calls onRefresh directly
     * before the view is set up.
     */
    @Override
    public final void refresh() {
        if (listView != null) {
            listView.refreshIfIdle();
        } else {
            onRefresh();
        }
    }

    /**
     * Advances offset before requesting, e.g. from 0 to 20 for the second page, and feedResponse
     * subtracts it again on failure. scrollToTopPending is cleared so finishListLoad does not
     * reposition the list after appending.
     */
    @Override
    public final void onLoadMore() {
        loadingMore = true;
        offset += pageSize;
        scrollToTopPending = false;
        refreshing = false;
        ServiceProvider.getDiscoverFeedList(pageSize, offset, Variables.user_id, feedResponse, false, categoryId, mLongitude, mLatitude);
    }

    @ProguardKeep
    public void returnTop() {
        if (listView != null) {
            listView.setAdapter(listAdapter);
            listView.setSelection(0);
        }
    }

    /**
     * Maps the raw pager position to a banner index, e.g. position 5 with 2 banners gives 1. It
     * then stops auto-scroll, logs the tap and opens that banner's jumpUrl.
     */
    @Override
    public final void onSingleTap() {
        int index = bannerPager.getCurrentItem() % bannerAdapter.getRealCount();
        handler.removeCallbacks(autoScrollTask);
        OpLog.forKey("Bk").withAction("Aa").submit();
        BaseWebViewFragment.openIfAllowed(getBaseActivity(), null, bannerList.get(index).jumpUrl);
    }

    /**
     * Nulling the two lists makes feedResponse and bannerResponse return early for responses that
     * arrive after destruction.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (feedList != null) {
            feedList.clear();
            feedList = null;
        }
        if (bannerList != null) {
            bannerList.clear();
            bannerList = null;
        }
        handler.removeCallbacks(autoScrollTask);
    }

    /**
     * Pager adapter that loads each DiscoverBannerData image with center crop. With exactly one
     * banner it also installs a click handler that does what onSingleTap does.
     */
    public static class DiscoverBannerAdapter extends BannerViewPagerAdapter {
        final DiscoverContentFragment fragment;

        public DiscoverBannerAdapter(DiscoverContentFragment discoverContentFragment,
                                     Context context) {
            super(context);
            this.fragment = discoverContentFragment;
        }

        @Override
        public final void onBindItem(Object item, BannerViewPagerAdapter$BannerHolder bannerHolder) {
            bannerHolder.imageView.loadImage(((DiscoverBannerData) item).imageUrl);
            bannerHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public final void onPostBindItem(final Object item, BannerViewPagerAdapter$BannerHolder bannerHolder) {
            // a single banner does not scroll, so it handles its own clicks
            if (getRealCount() == 1) {
                bannerHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpLog.forKey("Bk").withAction("Aa").submit();
                        fragment.handler.removeCallbacks(fragment.autoScrollTask);
                        BaseWebViewFragment.openIfAllowed(fragment.getBaseActivity(), null, ((DiscoverBannerData) item).jumpUrl);
                    }
                });
            }
        }
    }
}
