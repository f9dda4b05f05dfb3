/*
 * Shows a hot-spot feed split into five tab types (5, 1, 2, 8, 10), with a cover banner pager in
 * the list header. Each type keeps its own item list, counts, total and scroll position;
 * displayList is a copy of the selected type's list that the adapter shows. A tab switch saves the
 * scroll position and slides the indicator. When the slide ends, DailyHotspotFragment$2 rebuilds
 * displayList and loads the type if its loadedMask bit is unset. Requests go out through
 * requestData, and DailyHotspotFragment$4 parses and stores each reply before posting UI updates.
 */
package com.meltavex.mini.android.lookaround;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The annotation names the BackTop method below, which scrolls the list to row 0.
 */
@BackTop(method="BackTop")
public class DailyHotspotFragment  extends BaseFragment
  implements View.OnClickListener, LookAroudScrollListView$OnFlipListener, ScrollOverListView$OnPullDownListener
{
  /**
   * This flag is static, so every instance shares it. onDestroy sets it, onResume clears it, and
   * DailyHotspotFragment$4 drops replies while it is set.
   */
  static boolean destroyed;
  private static final int PAGE_SIZE = 20;
  private static final int PAGE_STEP = 2;
  /**
   * Type 5 counts loaded pages in steps of 2 rather than items: a first page resets it to 2, and
   * each appended page adds 2. hasMoreItems compares it with allTotalCount.
   */
  int allCurCount;
  /**
   * Fixed at 15 for type 5. With steps of 2, hasMoreItems reports more pages until allCurCount
   * reaches 16, which takes 8 page loads.
   */
  private int allTotalCount = 15;
  int allScrollPosition;
  LookAroundFeedAdapter feedAdapter;
  private ViewGroup rootView;
  LayoutInflater mLayoutInflater;
  /**
   * Copy of the selected type's list, rebuilt by refreshDisplayList and nulled in onDestroy.
   */
  ArrayList<LookAroundFeedItem> displayList = new ArrayList();
  /**
   * Per-type item lists. filterAndStoreItems appends an appended page and replaces the list on a
   * first page.
   */
  ArrayList<LookAroundFeedItem> typeAllItems = new ArrayList();
  ArrayList<LookAroundFeedItem> typeOneItems = new ArrayList();
  ArrayList<LookAroundFeedItem> typeTwoItems = new ArrayList();
  ArrayList<LookAroundFeedItem> typeEightItems = new ArrayList();
  ArrayList<LookAroundFeedItem> typeTenItems = new ArrayList();
  /**
   * The selected type; 5 by default, and restoreState resets it to 5 when the argument is not one
   * of the five known types.
   */
  int currentType = 5;
  private TextView tabAll;
  private TextView tabOne;
  private TextView tabTwo;
  private TextView tabEight;
  private TextView tabTen;
  /**
   * First visible row for each type, saved on a tab click and restored after the switch animation.
   */
  int typeOneScrollPosition;
  int typeTwoScrollPosition;
  int typeEightScrollPosition;
  int typeTenScrollPosition;
  private ImageView tabIndicator;
  private FrameLayout pinnedHeader;
  private TextView pinnedTabAll;
  private TextView pinnedTabOne;
  private TextView pinnedTabTwo;
  private TextView pinnedTabEight;
  private TextView pinnedTabTen;
  private ImageView pinnedIndicator;
  /**
   * Both values are in pixels; initTabIndicator sets them and getIndicatorOffset uses them.
   */
  private int screenWidth;
  private int indicatorWidth;
  LookAroudScrollListView listView;
  BaseActivity activity;
  private ImageView titleBarButton;
  /**
   * Totals come from each reply's count field, and counts add up the item counts of the loaded
   * pages. Both drive hasMoreItems and the next page number in requestData.
   */
  private int typeOneTotal;
  private int typeTwoTotal;
  private int typeEightTotal;
  private int typeTenTotal;
  private int typeOneCount;
  private int typeTwoCount;
  private int typeEightCount;
  private int typeTenCount;
  EmptyErrorView emptyView;
  private View headerView;
  View coverView;
  ViewPager coverPager;
  DailyHotspotFragment$CoverPagerAdapter coverAdapter;
  RadioGroup coverDots;
  /**
   * A virtual pager page, not a banner index; updateCoverDots reduces it modulo the banner count.
   */
  int coverPosition = 0;
  /**
   * Seconds between auto-roll steps; multiplied by 1000 for postDelayed and replaced by a positive
   * roll_time from the banner reply.
   */
  int rollSeconds = 3;
  /**
   * A Handler built with no arguments binds to the looper of the thread that creates the fragment;
   * it runs rollRunnable.
   */
  Handler handler = new Handler();
  private int spareCounter;
  /**
   * Tab numbers 1 to 5 stand for types 5, 1, 2, 8 and 10 and place the indicator. previousTab is
   * where the next slide starts.
   */
  private int previousTab = 1;
  private int currentTab = 1;
  private int spareInt;
  /**
   * Reposts itself on every run; removeCallbacks in onDestroy stops it.
   */
  Runnable rollRunnable = new DailyHotspotFragment$10(this);
  private int pendingCount;

  /**
   * Turns each array entry into a banner with its title, thumb_url and url. Entries are cast to
   * JsonObject, so the array must hold only objects.
   */
  List<DailyHotspotFragment$HotSpotCoverBanner> parseCoverBanners(JsonArray jsonArray) {
    ArrayList banners = new ArrayList();
    for (int i = 0; i < jsonArray.size(); i++) {
      JsonObject jsonObject = (JsonObject)jsonArray.get(i);
      DailyHotspotFragment$HotSpotCoverBanner hotSpotCoverBanner = new DailyHotspotFragment$HotSpotCoverBanner(this);
      jsonObject.getNum("id");
      hotSpotCoverBanner.title = jsonObject.getString("title");
      hotSpotCoverBanner.thumbUrl = jsonObject.getString("thumb_url");
      hotSpotCoverBanner.linkUrl = jsonObject.getString("url");
      banners.add(hotSpotCoverBanner);
    }
    return banners;
  }
  
  /**
   * Rebuilds displayList from the selected type's list and then posts the adapter update. Because
   * displayList holds a copy, a stored list can grow without changing what is shown until the next
   * call.
   */
  final void refreshDisplayList() {
    if (this.displayList == null)
      this.displayList = new ArrayList();
    this.displayList.clear();
    if (this.currentType == 5)
    {
      if (this.typeAllItems != null)
        this.displayList.addAll(this.typeAllItems);
    }
    else if (this.currentType == 1)
    {
      if (this.typeOneItems != null)
        this.displayList.addAll(this.typeOneItems);
    }
    else if (this.currentType == 2)
    {
      if (this.typeTwoItems != null)
        this.displayList.addAll(this.typeTwoItems);
    }
    else if (this.currentType == 8)
    {
      if (this.typeEightItems != null)
        this.displayList.addAll(this.typeEightItems);
    }
    else if ((this.currentType == 10) && 
      (this.typeTenItems != null)) {
      this.displayList.addAll(this.typeTenItems);
    }

    // Posts the adapter update through the activity, because this method also runs from
    // filterAndStoreItems on the reply's thread.
    this.activity.runOnUiThread(new DailyHotspotFragment$3(this));
  }
  /**
   * Reports more pages while the stored total exceeds the count so far. For example, type 1 with
   * total 45 and count 40 gives true, and count 45 gives false. An unknown type uses 0 and 0 and
   * gives false.
   */
  final boolean hasMoreItems(int itemType) {
    boolean isShownMore = true;
    int curCount;
    int totalCount;
    if (itemType == 5) {
      curCount = this.allCurCount;
      totalCount = this.allTotalCount;
    } else if (itemType == 1) {
      curCount = this.typeOneCount;
      totalCount = this.typeOneTotal;
    } else if (itemType == 2) {
      curCount = this.typeTwoCount;
      totalCount = this.typeTwoTotal;
    } else if (itemType == 8) {
      curCount = this.typeEightCount;
      totalCount = this.typeEightTotal;
    } else if (itemType == 10) {
      curCount = this.typeTenCount;
      totalCount = this.typeTenTotal;
    } else {
      curCount = 0;
      totalCount = 0;
    }
    if (totalCount <= curCount) {
      isShownMore = false;
    }
    new StringBuilder("curCount is ").append(curCount).append(", totalCount is ").append(totalCount).append(", isShownMore is ")
        .append(isShownMore);
    return isShownMore;
  }

  /**
   * 隐藏 empty view
   */
  final void hideEmptyView() {
    this.runOnUiThread(new DailyHotspotFragment$5(this));
  }

  /**
   * 显示 empty view
   */
  void showEmptyView() {
    this.runOnUiThread(new DailyHotspotFragment$6(this));
  }

  /**
   * Performs the same view lookup and wiring as onViewCreated, without applying the arguments or
   * placing the indicator.
   */
  private void initViews() {
    this.listView = ((LookAroudScrollListView)this.rootView.findViewById(R.id.look_around_hot_spot_list_view));
    this.listView.setOnPullDownListener(this);
    this.listView.setItemsCanFocus(true);
    this.listView.setFadingEdgeLength(0);
    this.listView.setVerticalFadingEdgeEnabled(false);
    this.listView.setSelector(R.color.transparent);
    LayoutInflater inflater = (LayoutInflater)RenrenApplication.getContext().getSystemService("layout_inflater");
    this.headerView = inflater.inflate(R.layout.look_around_hot_spot_head_view, null);
    this.headerView.setTag("look_around_hot_spot_head_view_cover");
    this.listView.addHeaderView(this.headerView);
    this.pinnedHeader = ((FrameLayout)this.rootView.findViewById(R.id.look_around_hot_spot_tab_indicator_pinned_frame));
    this.pinnedTabAll = ((TextView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_all_pinned));
    this.pinnedTabAll.setOnClickListener(this);
    this.pinnedTabOne = ((TextView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_one_pinned));
    this.pinnedTabOne.setOnClickListener(this);
    this.pinnedTabTwo = ((TextView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_two_pinned));
    this.pinnedTabTwo.setOnClickListener(this);
    this.pinnedTabEight = ((TextView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_eight_pinned));
    this.pinnedTabEight.setOnClickListener(this);
    this.pinnedTabTen = ((TextView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_ten_pinned));
    this.pinnedTabTen.setOnClickListener(this);
    this.pinnedIndicator = ((ImageView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_indicator_pinned));
    this.listView.setPinnedHeader(this.pinnedHeader);
    this.feedAdapter = new LookAroundFeedAdapter(this.activity);
    this.listView.setAdapter(this.feedAdapter);
    this.listView.setOnScrollListener(this.feedAdapter);
    this.listView.setOnFlipListener(this);
    this.tabAll = ((TextView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_all));
    this.tabAll.setOnClickListener(this);
    this.tabOne = ((TextView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_one));
    this.tabOne.setOnClickListener(this);
    this.tabTwo = ((TextView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_two));
    this.tabTwo.setOnClickListener(this);
    this.tabEight = ((TextView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_eight));
    this.tabEight.setOnClickListener(this);
    this.tabTen = ((TextView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_ten));
    this.tabTen.setOnClickListener(this);
    this.coverView = this.headerView.findViewById(R.id.look_around_hot_spot_cover_rel);
    this.coverView.setVisibility(View.GONE);
    this.coverPager = ((ViewPager)this.headerView.findViewById(R.id.look_around_hot_spot_cover_view_pager));
    this.coverDots = ((RadioGroup)this.headerView.findViewById(R.id.look_around_hot_spot_cover_dots));
    this.coverAdapter = new DailyHotspotFragment$CoverPagerAdapter(this);
    this.coverPager.setAdapter(this.coverAdapter);
    this.coverPager.setOnPageChangeListener(new DailyHotspotFragment$OnCoverPageChangeListener(this));
    this.coverPager.getParent().requestDisallowInterceptTouchEvent(true);
    this.coverPager.setCurrentItem(0);
    this.tabIndicator = ((ImageView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_indicator));
    attachToContainer(this.rootView);
    this.emptyView = new EmptyErrorView(this.activity, this.rootView, this.listView);
    HotSpotUtil.getInstance().setListener(new DailyHotspotFragment$1(this));
  }

  /**
   * Clears bold on all ten tab views, both header and pinned copies. It then bolds the pair that
   * matches currentType and invalidates every tab view so the change is drawn.
   */
  final void updateTabStyles() {
    this.tabAll.getPaint().setFakeBoldText(false);
    this.tabOne.getPaint().setFakeBoldText(false);
    this.tabTwo.getPaint().setFakeBoldText(false);
    this.tabEight.getPaint().setFakeBoldText(false);
    this.tabTen.getPaint().setFakeBoldText(false);
    this.pinnedTabAll.getPaint().setFakeBoldText(false);
    this.pinnedTabOne.getPaint().setFakeBoldText(false);
    this.pinnedTabTwo.getPaint().setFakeBoldText(false);
    this.pinnedTabEight.getPaint().setFakeBoldText(false);
    this.pinnedTabTen.getPaint().setFakeBoldText(false);
    if (this.currentType == 5) {
      this.pinnedTabAll.getPaint().setFakeBoldText(true);
      this.tabAll.getPaint().setFakeBoldText(true);
    }
    else if (this.currentType == 1) {
      this.pinnedTabOne.getPaint().setFakeBoldText(true);
      this.tabOne.getPaint().setFakeBoldText(true);
    }
    if (this.currentType == 2) {
      this.pinnedTabTwo.getPaint().setFakeBoldText(true);
      this.tabTwo.getPaint().setFakeBoldText(true);
    }
    if (this.currentType == 8) {
      this.pinnedTabEight.getPaint().setFakeBoldText(true);
      this.tabEight.getPaint().setFakeBoldText(true);
    }
    if (this.currentType == 10) {
      this.pinnedTabTen.getPaint().setFakeBoldText(true);
      this.tabTen.getPaint().setFakeBoldText(true);
    }
    this.tabAll.invalidate();
    this.tabOne.invalidate();
    this.tabTwo.invalidate();
    this.tabEight.invalidate();
    this.tabTen.invalidate();
    this.pinnedTabAll.invalidate();
    this.pinnedTabOne.invalidate();
    this.pinnedTabTwo.invalidate();
    this.pinnedTabEight.invalidate();
    this.pinnedTabTen.invalidate();
  }

  /**
   * Selects the saved row for the selected type; a saved value below 0 or above displayList's size
   * falls back to row 0. DailyHotspotFragment$2 calls it after refreshDisplayList, so the size is
   * that of the new list.
   */
  void restoreScrollPosition() {
    int selection = 0;
    if (this.currentType == 5)
      selection = this.allScrollPosition;
    else if (this.currentType == 1)
      selection = this.typeOneScrollPosition;
    else if (this.currentType == 2)
      selection = this.typeTwoScrollPosition;
    else if (this.currentType == 8)
      selection = this.typeEightScrollPosition;
    else if (this.currentType == 10) {
      selection = this.typeTenScrollPosition;
    }
    if ((selection < 0) || (selection > this.displayList.size())) selection = 0;
    this.listView.setSelection(selection);
  }

  /**
   * Stores the list's firstItemIndex under the current type. onClick calls it before changing
   * currentType, so the position belongs to the tab being left.
   */
  private void saveScrollPosition() {
    int scroll = this.listView.firstItemIndex;
    if (this.currentType == 5)
      this.allScrollPosition = scroll;
    else if (this.currentType == 1)
      this.typeOneScrollPosition = scroll;
    else if (this.currentType == 2)
      this.typeTwoScrollPosition = scroll;
    else if (this.currentType == 8)
      this.typeEightScrollPosition = scroll;
    else if (this.currentType == 10)
      this.typeTenScrollPosition = scroll;
  }

  /**
   * Syncs both tab numbers with currentType and places both indicators by left padding, without
   * animation. It sets screenWidth and indicatorWidth first, because getIndicatorOffset needs
   * them.
   */
  private void initTabIndicator()
  {
    if (this.currentType == 5) {
      this.currentTab = 1;
      this.previousTab = 1;
    } else if (this.currentType == 1) {
      this.currentTab = 2;
      this.previousTab = 2;
    } else if (this.currentType == 2) {
      this.currentTab = 3;
      this.previousTab = 3;
    } else if (this.currentType == 8) {
      this.currentTab = 4;
      this.previousTab = 4;
    } else if (this.currentType == 10) {
      this.currentTab = 5;
      this.previousTab = 5;
    }
    this.tabIndicator.setVisibility(View.VISIBLE);
    // The indicator width is 36 dp converted to pixels by DisplayUtil.
    this.indicatorWidth = DisplayUtil.dipToPx(36.0F);
    DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
    this.screenWidth = dm.widthPixels;
    int offset = getIndicatorOffset(this.currentTab);
    // Padding, not a translation, places the indicators here; animateIndicator resets it to 0
    // before it slides them.
    this.tabIndicator.setPadding(offset, 0, 0, 0);
    this.pinnedIndicator.setPadding(offset, 0, 0, 0);
  }

  /**
   * Shows a progress bar when the fragment has one, then requests the selected type. The reply
   * handlers dismiss the bar when they find it showing.
   */
  final void loadMore() {
    if (hasProgressBar()) {
      showProgressBar();
    }
    requestData(true);
  }

  /**
   * Computes the same cursor that requestData builds inline. For type 5 it uses the publish time
   * of the last item whose itemType is not 6, minus 86400000, or -1 when there is no such item.
   * For the other types it uses the next page number, capped at the last page.
   */
  private long getRequestCursor() {
    if (this.currentType == 5) {
      if (this.typeAllItems != null) {
        if (this.typeAllItems.size() == 0) {
          return -1L;
        }
        for (int i = this.typeAllItems.size() - 1; i >= 0; i--) {
          if (this.typeAllItems.get(i).itemType != 6) {
            return this.typeAllItems.get(i).publishTime - 86400000L;
          }
        }
      }
      return -1L;
    }

    int requestCount = 0;
    int totalCount = 0;
    if (this.currentType == 1) {
      requestCount = this.typeOneCount;
      totalCount = this.typeOneTotal;
    } else if (this.currentType == 2) {
      requestCount = this.typeTwoCount;
      totalCount = this.typeTwoTotal;
    } else if (this.currentType == 8) {
      requestCount = this.typeEightCount;
      totalCount = this.typeEightTotal;
    } else if (this.currentType == 10) {
      requestCount = this.typeTenCount;
      totalCount = this.typeTenTotal;
    }
    // Pages hold 20 items and round up. A count of 41 is 3 pages, so the next page is 4, unless
    // the total has fewer pages.
    int currentPages = (requestCount + 20 - 1) / 20;
    int totalPages = (totalCount + 20 - 1) / 20;
    if (totalPages <= 0) {
      totalPages = 1;
    }
    int result = currentPages + 1;
    return result <= totalPages ? result : totalPages;
  }

  /**
   * Requests the cover banners; DailyHotspotFragment$8 receives the reply.
   */
  private void loadCoverBanners() {
    ServiceProvider.getHotsBanner(new DailyHotspotFragment$8(this), false);
  }

  /**
   * Adds one dot image per banner to coverDots, then restarts the roll timer.
   */
  void startAutoRoll() {
    if (this.coverAdapter != null) {
      int back = this.coverAdapter.getRealCount();
      for (int i = 0; i != back; i++) {
        ImageView img = new ImageView(getBaseActivity());
        img.setImageResource(R.drawable.transparency_point_bg);
        img.setPadding(4, 0, 0, 0);
        this.coverDots.addView(img);
      }
    }
    // Removing before posting leaves a single pending roll, however often this is called.
    this.handler.removeCallbacks(this.rollRunnable);
    this.handler.postDelayed(this.rollRunnable, this.rollSeconds * 1000);
  }

  /**
   * Records the type's loaded bit, total and count. It then parses the reply's item_list, sorts
   * newest first, filters, and adds time tips. It returns null when the reply or its item_list is
   * missing or empty. Like the other synchronized methods here, it locks the fragment, so parsing
   * and storing for two replies do not interleave.
   */
  private synchronized ArrayList<LookAroundFeedItem> parseHotList(int requestType, boolean isRefresh, JsonObject jsonResult)
  {
    new StringBuilder("parserHotList: type is ").append(requestType).append(", isAdd is ").append(isRefresh);
    if (jsonResult == null) {
      return null;
    }
    JsonArray itemArray = jsonResult.getJsonArray("item_list");
    if (itemArray == null) {
      return null;
    }
    int size = itemArray.size();
    if ((itemArray != null) && (itemArray.size() > 0)) {
      // lastTime stays -1 on a first page. On an appended page it is the publish time of the last
      // stored item, which is passed to addTimeTips.
      long lastTime = -1L;
      // The reply's count is the type's total; type 5 does not record it and keeps its fixed total
      // of 15.
      int totalCount = (int)jsonResult.getNum("count");
      LookAroundFeedItem lastItem;
      if (requestType == 5) {
        this.loadedMask |= 1;
        if (!isRefresh) {
          this.allCurCount = 2;
        } else {
          this.allCurCount += 2;
          if ((this.typeAllItems != null) && (this.typeAllItems.size() > 0)) {
            lastItem = this.typeAllItems.get(this.typeAllItems.size() - 1);
            lastTime = lastItem.publishTime;
          }
        }
      } else if (requestType == 1) {
        this.typeOneTotal = totalCount;
        this.loadedMask |= 2;
        if (!isRefresh) {
          // The other types count items: for example, a first page of 20 sets 20, and a next page
          // of 18 makes 38.
          this.typeOneCount = size;
        } else {
          this.typeOneCount += size;
          if ((this.typeOneItems != null) && (this.typeOneItems.size() > 0)) {
            lastItem = this.typeOneItems.get(this.typeOneItems.size() - 1);
            lastTime = lastItem.publishTime;
          }
        }
      } else if (requestType == 2) {
        this.typeTwoTotal = totalCount;
        this.loadedMask |= 4;
        if (!isRefresh) {
          this.typeTwoCount = size;
        } else {
          this.typeTwoCount += size;
          if ((this.typeTwoItems != null) && (this.typeTwoItems.size() > 0)) {
            lastItem = this.typeTwoItems.get(this.typeTwoItems.size() - 1);
            lastTime = lastItem.publishTime;
          }
        }
      } else if (requestType == 8) {
        this.typeEightTotal = totalCount;
        this.loadedMask |= 8;
        if (!isRefresh) {
          this.typeEightCount = size;
        } else {
          this.typeEightCount += size;
          if ((this.typeEightItems != null) && (this.typeEightItems.size() > 0)) {
            lastItem = this.typeEightItems.get(this.typeEightItems.size() - 1);
            lastTime = lastItem.publishTime;
          }
        }
      } else if (requestType == 10) {
        this.typeTenTotal = totalCount;
        this.loadedMask |= 0x10;
        if (!isRefresh) {
          this.typeTenCount = size;
        } else {
          this.typeTenCount += size;
          if ((this.typeTenItems != null) && (this.typeTenItems.size() > 0)) {
            lastItem = this.typeTenItems.get(this.typeTenItems.size() - 1);
            lastTime = lastItem.publishTime;
          }
        }
      }
      ArrayList feedList = new ArrayList();
      // size is the array length read above, so every entry gets a slot.
      JsonObject[] itemObjects = new JsonObject[size];
      itemArray.copyInto(itemObjects);
      new StringBuilder("parseFeedItem: totalCount is ").append(totalCount);
      for (JsonObject itemObject : itemObjects) {
        // Entries for which parseFeedItem returns null are skipped, so the list may be shorter
        // than size.
        LookAroundFeedItem feedItem = HotSpotUtil.getInstance().parseFeedItem(itemObject, totalCount);
        if (feedItem != null) {
          feedList.add(feedItem);
        }
      }
      // Sorting comes before filtering and time tips, so both steps see items newest first.
      Collections.sort(feedList, new DailyHotspotFragment$7(this));
      ArrayList<LookAroundFeedItem> filteredList = HotSpotUtil.getInstance().filterInvalidItems(feedList, requestType, isRefresh);
      ArrayList<LookAroundFeedItem> result = HotSpotUtil.getInstance().addTimeTips(filteredList, isRefresh, lastTime);
      // A null from addTimeTips becomes an empty list, so callers get null only from the early
      // returns.
      return result == null ? new ArrayList<LookAroundFeedItem>() : result;
    }
    return null;
  }

  /**
   * Slides both indicators from one tab's offset to another's over 200 ms. Padding is reset to 0
   * first, because the translation is measured from the view's own left edge. fillAfter keeps the
   * indicators at the end position, and DailyHotspotFragment$2 finishes the switch when the slide
   * ends.
   */
  private void animateIndicator(int startTab, int endTab) {
    this.tabIndicator.setPadding(0, 0, 0, 0);
    this.pinnedIndicator.setPadding(0, 0, 0, 0);
    int start = getIndicatorOffset(startTab);
    int end = getIndicatorOffset(endTab);
    Animation animation = new TranslateAnimation(start, end, 0.0F, 0.0F);
    animation.setFillAfter(true);
    animation.setDuration(200L);
    animation.setAnimationListener(new DailyHotspotFragment$2(this));
    this.tabIndicator.startAnimation(animation);
    this.pinnedIndicator.startAnimation(animation);
  }

  /**
   * One bit per type that has loaded at least once; parseHotList and DailyHotspotFragment$1 set
   * the bits, and DailyHotspotFragment$2 reads them.
   */
  int loadedMask = 0;

  /**
   * Stores parsed items in the type's list: appended on a later page, or replacing the list on a
   * first page. It then rebuilds displayList. A null list leaves everything unchanged.
   */
  private synchronized void filterAndStoreItems(int requestType, boolean isRefresh, ArrayList<LookAroundFeedItem> filteredList)
  {
    new StringBuilder("FilterItemList: type is ").append(requestType).append(", isAdd is ").append(isRefresh);
    if (filteredList == null) return;
    if (requestType == 5) {
      if (!isRefresh) {
        this.typeAllItems.clear();
      }
      this.typeAllItems.addAll(filteredList);
    }
    else if (requestType == 1) {
      if (!isRefresh) {
        this.typeOneItems.clear();
      }
      this.typeOneItems.addAll(filteredList);
    }
    else if (requestType == 2) {
      if (!isRefresh) {
        this.typeTwoItems.clear();
      }
      this.typeTwoItems.addAll(filteredList);
    }
    else if (requestType == 8) {
      if (!isRefresh) {
        this.typeEightItems.clear();
      }
      this.typeEightItems.addAll(filteredList);
    }
    else if (requestType == 10) {
      if (!isRefresh) {
        this.typeTenItems.clear();
      }
      this.typeTenItems.addAll(filteredList);
    }
    // The rebuild uses currentType, which may differ from requestType, so a reply for a hidden tab
    // changes only that tab's stored list.
    refreshDisplayList();
  }

  /**
   * Sets the empty view and the footer for the given type. A non-empty list hides the empty view,
   * and the final footer state follows hasMoreItems, which also re-enables load-more when more
   * pages remain.
   */
  void refreshFooter(int itemType)
  {
    if ((this.displayList != null) && (this.displayList.size() > 0)) {
      hideEmptyView();
    }
    if ((this.displayList != null) && (this.displayList.size() == 0)) {
      // When more pages remain, the check below shows the footer again after this hide.
      this.listView.setHideFooter();
    }
    if (hasMoreItems(itemType)) {
      this.listView.setShowFooter();
      this.listView.isLoadingMore = false;
    }
    else
    {
      this.listView.setHideFooter();
    }
  }

  /**
   * DailyHotspotFragment$4 calls this on the reply's thread. A null parse result still reaches
   * filterAndStoreItems as an empty list, so on a first page the type's stored list is cleared.
   */
  synchronized void handleResponse(int currentType, boolean isRefresh, JsonObject data)
  {
    new StringBuilder("handlerNoErrorNetwork: type is ").append(currentType).append(", isAdd is ").append(isRefresh);
    ArrayList filteredList = parseHotList(currentType, isRefresh, data);
    if (filteredList == null) {
      filteredList = new ArrayList();
    }
    filterAndStoreItems(currentType, isRefresh, filteredList);
  }

  /**
   * Maps tab numbers 1 to 5 to the header tab views; any other number gives tabAll.
   */
  private View getTabView(int tabIndex) {
    Object view = this.tabAll;
    if (tabIndex == 1) {
      view = this.tabAll;
    } else if (tabIndex == 2) {
      view = this.tabOne;
    } else if (tabIndex == 3) {
      view = this.tabTwo;
    } else if (tabIndex == 4) {
      view = this.tabEight;
    } else if (tabIndex == 5) {
      view = this.tabTen;
    }
    return (View)view;
  }

  /**
   * Returns the left offset that centres the indicator under a tab: the tab's left edge plus half
   * its spare width. Before layout a view reports 0 for both values, so the result is not positive
   * and the method falls back to equal fifths of the screen. For example, with width 1080,
   * indicator 108 and tab 3: 2×216 + (216−108)/2 = 486.
   */
  private int getIndicatorOffset(int tabIndex)
  {
    int slot = this.screenWidth / 5;
    View view = getTabView(tabIndex);
    int offset = 0;
    if (view != null) {
      int center = (view.getWidth() - this.indicatorWidth) / 2;
      offset = view.getLeft() + center;
    }
    if (offset <= 0) {
      offset = (tabIndex - 1) * slot + (slot - this.indicatorWidth) / 2;
    }
    return offset;
  }

  /**
   * Highlights the dot for the banner at position modulo the banner count; for example, page 302
   * with 3 banners lights dot 2. It does nothing when there are no more dots than that index.
   */
  void updateCoverDots(int position) {
    int realPos = position % this.coverAdapter.getRealCount();
    if ((this.coverDots != null) && (this.coverDots.getChildCount() > realPos)) {
      for (int i = 0; i != this.coverDots.getChildCount(); i++) {
        ((ImageView)this.coverDots.getChildAt(i)).setImageResource(R.drawable.transparency_point_bg);
      }
      ((ImageView)this.coverDots.getChildAt(realPos)).setImageResource(R.drawable.transparency_point_on_bg);
    }
  }

  /**
   * Hides the footer, then loads the selected type.
   */
  private void loadData() {
    this.listView.setHideFooter();
    loadMore();
  }

  /**
   * Reads the first type to show from the fist_page_shown argument (default 5), resets unknown
   * values to 5, and sets currentTab to match. previousTab is left unchanged, so setArgs can slide
   * from the old tab to the new one.
   */
  private void restoreState(Bundle args) {
    if (args == null) return;
    this.currentType = args.getInt("fist_page_shown", 5);
    if ((this.currentType != 5) && (this.currentType != 1) && (this.currentType != 2) && (this.currentType != 8) && (this.currentType != 10))
      this.currentType = 5;
    if (this.currentType == 5)
      this.currentTab = 1;
    else if (this.currentType == 1)
      this.currentTab = 2;
    else if (this.currentType == 2)
      this.currentTab = 3;
    else if (this.currentType == 8)
      this.currentTab = 4;
    else if (this.currentType == 10)
      this.currentTab = 5;
  }

  @ProguardKeep
  public void BackTop()
  {
    if (this.listView != null)
      this.listView.setSelection(0);
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
    // Requests the cover banners, hides the footer, then loads the selected type.
    ServiceProvider.getHotsBanner(new DailyHotspotFragment$8(this), false);
    this.listView.setHideFooter();
    loadMore();
  }

  @Override
  public final View createCenterView(Context context, ViewGroup parent) {
    // Creates the title bar icon once and returns the same view on later calls.
    if (this.titleBarButton == null) {
      this.titleBarButton = TitleBarUtils.createThemedIconView(context);
      this.titleBarButton.setOnClickListener(new DailyHotspotFragment$9(this));
    }
    return this.titleBarButton;
  }

  @Override
  public final boolean isArgsChanged(Bundle args) {
    return false;
  }

  /**
   * Applies new arguments to an existing fragment: it updates currentType and currentTab and
   * slides the indicator from previousTab. DailyHotspotFragment$2 completes the switch when the
   * slide ends.
   */
  @Override
  public final void setArgs(Bundle args)
  {
    super.setArgs(args);
    restoreState(args);
    animateIndicator(this.previousTab, this.currentTab);
    updateTabStyles();
  }

  /**
   * Turns a flip gesture into a tab click. Direction 1 moves one tab left and goes back from the
   * first tab; direction 2 moves right and stops at tab 5. The click then runs through onClick
   * like a tap.
   */
  @Override
  public final void onFlip(int direction)
  {
    if (direction == 1) {
      if (this.currentTab == 1) {
        this.activity.goBack();
      }
      // From tab 1 this reaches 0, which matches no tab below, so no click follows the goBack.
      this.currentTab -= 1;
    } else if (direction == 2) {
      this.currentTab += 1;
      if (this.currentTab >= 6) {
        this.currentTab = 5;
      }
    }
    TextView tab = null;
    if (this.currentTab == 1)
      tab = this.tabAll;
    else if (this.currentTab == 2)
      tab = this.tabOne;
    else if (this.currentTab == 3)
      tab = this.tabTwo;
    else if (this.currentTab == 4)
      tab = this.tabEight;
    else if (this.currentTab == 5)
      tab = this.tabTen;
    else
      return;
    tab.performClick();
  }

  /**
   * A tap on a header tab for the current type only re-bolds the tabs and redraws the list. A new
   * type saves the old scroll position, switches currentType and starts the slide, whose end loads
   * and shows the new type. Pinned tabs forward to the matching header tab.
   */
  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.look_around_hot_spot_tab_all)
    {
      this.currentTab = 1;
      // The position is saved before currentType changes, so it is stored under the type being
      // left.
      saveScrollPosition();
      if (this.currentType == 5) {
        updateTabStyles();
        this.feedAdapter.notifyDataSetChanged();
      }
      else {
        this.currentType = 5;
        animateIndicator(this.previousTab, this.currentTab);
        // previousTab moves at once, so the next slide starts from this tab even if this one has
        // not finished.
        this.previousTab = this.currentTab;
      }
    }
    else if (view.getId() == R.id.look_around_hot_spot_tab_one)
    {
      this.currentTab = 2;
      saveScrollPosition();
      if (this.currentType == 1) {
        updateTabStyles();
        this.feedAdapter.notifyDataSetChanged();
      }
      else {
        this.currentType = 1;
        animateIndicator(this.previousTab, this.currentTab);
        this.previousTab = this.currentTab;
      }
    }
    else if (view.getId() == R.id.look_around_hot_spot_tab_two)
    {
      this.currentTab = 3;
      saveScrollPosition();
      if (this.currentType == 2) {
        updateTabStyles();
        this.feedAdapter.notifyDataSetChanged();
      }
      else {
        this.currentType = 2;
        animateIndicator(this.previousTab, this.currentTab);
        this.previousTab = this.currentTab;
      }
    }
    else if (view.getId() == R.id.look_around_hot_spot_tab_eight)
    {
      this.currentTab = 4;
      saveScrollPosition();
      if (this.currentType == 8) {
        updateTabStyles();
        this.feedAdapter.notifyDataSetChanged();
      }
      else {
        this.currentType = 8;
        animateIndicator(this.previousTab, this.currentTab);
        this.previousTab = this.currentTab;
      }
    }
    else if (view.getId() == R.id.look_around_hot_spot_tab_ten)
    {
      this.currentTab = 5;
      saveScrollPosition();
      if (this.currentType == 10) {
        updateTabStyles();
        this.feedAdapter.notifyDataSetChanged();
      }
      else {
        this.currentType = 10;
        animateIndicator(this.previousTab, this.currentTab);
        this.previousTab = this.currentTab;
      }
    }
    else if (view.getId() == R.id.look_around_hot_spot_tab_all_pinned)
    {
      // The pinned copies do no work of their own: a click on the header tab goes through the same
      // code as a tap.
      this.tabAll.performClick();
    }
    else if (view.getId() == R.id.look_around_hot_spot_tab_one_pinned)
    {
      this.tabOne.performClick();
    }
    else if (view.getId() == R.id.look_around_hot_spot_tab_two_pinned)
    {
      this.tabTwo.performClick();
    }
    else if (view.getId() == R.id.look_around_hot_spot_tab_eight_pinned)
    {
      this.tabEight.performClick();
    }
    else if (view.getId() == R.id.look_around_hot_spot_tab_ten_pinned)
    {
      this.tabTen.performClick();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Caches the base activity, which the view setup, the adapters and the reply handlers use.
    this.activity = getBaseActivity();
  }

  @Override
  protected final View onCreateView(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
    this.mLayoutInflater = inflater;
    // Inflates the layout without a parent; all view lookups happen in onViewCreated.
    this.rootView = ((ViewGroup)this.mLayoutInflater.inflate(R.layout.look_around_hot_spot_fragment_layout, null));
    return this.rootView;
  }

  @Override
  public final void onDestroy() {
    // Sets the static flag first, so feed replies that arrive later are dropped before they touch
    // the released lists.
    destroyed = true;
    if (isProgressBarShowing()) {
      dismissProgressBar();
    }
    // Stops the cover auto-roll so the handler no longer reposts rollRunnable.
    this.handler.removeCallbacks(this.rollRunnable);
    if (this.displayList != null) {
      this.displayList.clear();
      this.displayList = null;
    }
    if (this.typeOneItems != null) {
      this.typeOneItems.clear();
      this.typeOneItems = null;
    }
    if (this.typeTwoItems != null) {
      this.typeTwoItems.clear();
      this.typeTwoItems = null;
    }
    if (this.typeEightItems != null) {
      this.typeEightItems.clear();
      this.typeEightItems = null;
    }
    if (this.typeTenItems != null) {
      this.typeTenItems.clear();
      this.typeTenItems = null;
    }
    if (this.coverAdapter != null) {
      this.coverAdapter.clear();
      this.coverAdapter = null;
    }
    super.onDestroy();
    // Removes the listener that onViewCreated gave HotSpotUtil.
    HotSpotUtil.getInstance().clearListener();
  }

  @Override
  public final void onPause() {
    // Moves the indicators' current tab position into padding and clears their animations, so they
    // stay under the current tab once fillAfter no longer holds them.
    this.tabIndicator.setPadding(getIndicatorOffset(this.currentTab), 0, 0, 0);
    this.pinnedIndicator.setPadding(getIndicatorOffset(this.currentTab), 0, 0, 0);
    this.tabIndicator.clearAnimation();
    this.pinnedIndicator.clearAnimation();
    super.onPause();
  }

  @Override
  public final void onRefresh() {
    // Handles a pull-down: it prepares the list's refresh state, then requests the selected type.
    this.listView.prepareRefresh();
    requestData(true);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Clears the static destroyed flag so feed replies are handled again.
    destroyed = false;
  }

  @Override
  public final void onRestart() {
    super.onRestart();
  }

  /**
   * Finds and wires the list, the header and pinned tabs, and the cover pager, and registers the
   * HotSpotUtil listener. It then applies the arguments and places the indicator. restoreState
   * must run before updateTabStyles and initTabIndicator, because both read currentType.
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.listView = ((LookAroudScrollListView)this.rootView.findViewById(R.id.look_around_hot_spot_list_view));
    this.listView.setOnPullDownListener(this);
    this.listView.setItemsCanFocus(true);
    this.listView.setFadingEdgeLength(0);
    this.listView.setVerticalFadingEdgeEnabled(false);
    this.listView.setSelector(R.color.transparent);
    LayoutInflater inflater = (LayoutInflater)RenrenApplication.getContext().getSystemService("layout_inflater");
    this.headerView = inflater.inflate(R.layout.look_around_hot_spot_head_view, null);
    this.headerView.setTag("look_around_hot_spot_head_view_cover");
    // The header holds the cover pager and the inline tabs. The pinned frame repeats the tabs, and
    // both sets send their clicks to onClick.
    this.listView.addHeaderView(this.headerView);
    this.pinnedHeader = ((FrameLayout)this.rootView.findViewById(R.id.look_around_hot_spot_tab_indicator_pinned_frame));
    this.pinnedTabAll = ((TextView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_all_pinned));
    this.pinnedTabAll.setOnClickListener(this);
    this.pinnedTabOne = ((TextView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_one_pinned));
    this.pinnedTabOne.setOnClickListener(this);
    this.pinnedTabTwo = ((TextView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_two_pinned));
    this.pinnedTabTwo.setOnClickListener(this);
    this.pinnedTabEight = ((TextView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_eight_pinned));
    this.pinnedTabEight.setOnClickListener(this);
    this.pinnedTabTen = ((TextView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_ten_pinned));
    this.pinnedTabTen.setOnClickListener(this);
    this.pinnedIndicator = ((ImageView)this.pinnedHeader.findViewById(R.id.look_around_hot_spot_tab_indicator_pinned));
    this.listView.setPinnedHeader(this.pinnedHeader);
    this.feedAdapter = new LookAroundFeedAdapter(this.activity);
    this.listView.setAdapter(this.feedAdapter);
    // The feed adapter also receives the list's scroll events.
    this.listView.setOnScrollListener(this.feedAdapter);
    this.listView.setOnFlipListener(this);
    this.tabAll = ((TextView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_all));
    this.tabAll.setOnClickListener(this);
    this.tabOne = ((TextView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_one));
    this.tabOne.setOnClickListener(this);
    this.tabTwo = ((TextView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_two));
    this.tabTwo.setOnClickListener(this);
    this.tabEight = ((TextView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_eight));
    this.tabEight.setOnClickListener(this);
    this.tabTen = ((TextView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_ten));
    this.tabTen.setOnClickListener(this);
    this.coverView = this.headerView.findViewById(R.id.look_around_hot_spot_cover_rel);
    // The cover stays hidden until a banner reply with at least one banner shows it.
    this.coverView.setVisibility(View.GONE);
    this.coverPager = ((ViewPager)this.headerView.findViewById(R.id.look_around_hot_spot_cover_view_pager));
    this.coverDots = ((RadioGroup)this.headerView.findViewById(R.id.look_around_hot_spot_cover_dots));
    this.coverAdapter = new DailyHotspotFragment$CoverPagerAdapter(this);
    this.coverPager.setAdapter(this.coverAdapter);
    this.coverPager.setOnPageChangeListener(new DailyHotspotFragment$OnCoverPageChangeListener(this));
    // Asks the pager's parent not to intercept touches, so horizontal swipes reach the pager.
    this.coverPager.getParent().requestDisallowInterceptTouchEvent(true);
    this.coverPager.setCurrentItem(0);
    this.tabIndicator = ((ImageView)this.headerView.findViewById(R.id.look_around_hot_spot_tab_indicator));
    attachToContainer(this.rootView);
    this.emptyView = new EmptyErrorView(this.activity, this.rootView, this.listView);
    // Lets HotSpotUtil read cursors and cached lists from this fragment; onDestroy clears it.
    HotSpotUtil.getInstance().setListener(new DailyHotspotFragment$1(this));
    restoreState(this.args);
    updateTabStyles();
    initTabIndicator();
  }

  @Override
  public final String getTitle()
  {
    return getBaseActivity().getResources().getString(R.string.look_around_hot_spot_title);
  }

  @Override
  public final void onMore()
  {
    // Handles load-more; it passes false where loadMore and onRefresh pass true.
    requestData(false);
  }

  /**
   * Hides the empty view, works out the cursor for the selected type, and sends the request with a
   * new DailyHotspotFragment$4 as the reply listener. Because it is synchronized on the fragment,
   * it waits while a reply is being parsed or stored.
   */
  private synchronized void requestData(boolean isRefresh) {
    hideEmptyView();
    DailyHotspotFragment$4 listener = new DailyHotspotFragment$4(this);
    HotSpotUtil util = HotSpotUtil.getInstance();
    int type = this.currentType;
    long cursor = -1L;
    // type 5 pages by publish time, the other types by page number
    if(this.currentType == 5) {
      // Uses the last item whose itemType is not 6, minus 86400000. With no such item, or an empty
      // list, the cursor stays -1.
      if ((typeAllItems != null) && (typeAllItems.size() != 0)) {
        for (int i = typeAllItems.size() - 1; i >= 0; i--) {
          if (typeAllItems.get(i).itemType != 6) {
            cursor = typeAllItems.get(i).publishTime - 86400000L;
            break;
          }
        }
      }
    } else {
      int count = 0;
      int total = 0;
      if (currentType == 1) {
        count = typeOneCount;
        total = typeOneTotal;
      } else if (currentType == 2) {
        count = typeTwoCount;
        total = typeTwoTotal;
      } else if (currentType == 8) {
        count = typeEightCount;
        total = typeEightTotal;
      } else if (currentType == 10) {
        count = typeTenCount;
        total = typeTenTotal;
      }
      // Page numbers round up by 20: count 0 gives page 1; count 20 with total 45 gives page 2;
      // count 40 with total 40 is capped at 2.
      int currentPage = (count + 20 - 1) / 20;
      int totalPage = (total + 20 - 1) / 20;
      // A total of 0 still allows page 1, so a tab that has never loaded asks for page 1.
      if (totalPage <= 0 ) {
        totalPage = 1;
      }
      int page = currentPage + 1;
      cursor = page <= totalPage? page: totalPage;
    }
    util.requestHotList(isRefresh, type, cursor, listener);
  }
}
