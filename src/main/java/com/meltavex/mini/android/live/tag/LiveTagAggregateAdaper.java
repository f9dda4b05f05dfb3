/*
 * Shows live rooms as list rows of two, with an optional banner carousel in one row. setItems
 * copies the rooms and rebuildRows groups them into rows. getView then binds each room through
 * LiveAggregateHotViewCtrl with a 1-based rank from computeItemIndex. The banner views live in one
 * shared bannerHolder field, used by getView, updateBannersOnUi, refreshIndicators and
 * advanceBanner. Rows keep a slot for the banner only if setBanners was called before setItems.
 * mCurrentIndex holds the pager's raw page, so the indicator, tap handling and auto-advance all
 * map it to the same banner.
 */
package com.meltavex.mini.android.live.tag;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.InnerViewPager;
import com.meltavex.mini.android.live.LiveAggregateHotViewCtrl;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveRoomListDataSaver;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveTagAggregateAdaper extends BaseAdapter {
    BaseActivity activity;
    ArrayList<LiveTagBannerData> banners;
    LiveTagAggregateAdaper$LiveBannerHolder bannerHolder;
    /**
     * Row index shown as the banner: 2 when there are more than five rooms, otherwise 0.
     */
    public int bannerPosition;
    public LiveBannerAdapter bannerAdapter;
    private Activity context;
    private int lastIndex;
    int itemMargin;
    /**
     * Raw pager page, which can exceed the banner count; readers take it modulo the real count.
     */
    public int mCurrentIndex;
    private LayoutInflater mInflater;
    private List<Object> items;
    private List<List<Object>> rows;
    private int pageSize;
    private int pendingTotal;
    private int viewTypeCount;

    public LiveTagAggregateAdaper(Context context) {
        this.items = new ArrayList();
        this.rows = new ArrayList();
        this.mInflater = null;
        // Two view types, matching getItemViewType: 0 for a room row and 1 for the banner row.
        this.viewTypeCount = 2;
        this.bannerPosition = 0;
        this.banners = new ArrayList<>();
        this.mCurrentIndex = 0;
        this.bannerHolder = null;
        this.activity = (BaseActivity) context;
        this.mInflater = LayoutInflater.from(context);
        // Created once and reused; updateBannersOnUi hands it the current banners each time.
        this.bannerAdapter = new LiveBannerAdapter(this.activity);
    }

    private void bindBannerListeners(final LiveTagAggregateAdaper$LiveBannerHolder holder) {
        holder.viewPager.setOnSingleTouchListener(new InnerViewPager.OnSingleTouchListener() {
            @Override
            public final void onSingleTap() {
                // The page index can run past the banner count, so taking it modulo the real count
                // maps it back. For example, page 7 with 3 banners opens banners.get(1).
                int itemIndex = holder.viewPager.getCurrentItem() % LiveTagAggregateAdaper.this.bannerAdapter.getRealCount();
                BaseWebViewFragment.openIfAllowed(LiveTagAggregateAdaper.this.activity, null, LiveTagAggregateAdaper.this.banners.get(itemIndex).jumpUrl);
            }
        });
        holder.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int arg0) {
                int i = 0;
                // Same modulo mapping as the tap handler. The size check below skips pages that
                // have no entry in the current banners list.
                int banner_index = arg0 % LiveTagAggregateAdaper.this.bannerAdapter.getRealCount();
                if (banner_index >= 0) {
                    if (banner_index >= LiveTagAggregateAdaper.this.banners.size()) {
                        return;
                    }
                    while (i < holder.indicatorLayout.getChildCount()) {
                        ((ImageView) holder.indicatorLayout.getChildAt(i)).setImageResource(i == banner_index ? R.drawable.live_live_banner_indicator_selected : R.drawable.live_live_banner_indicator_unselected);
                        i++;
                    }
                    // The raw page is stored, not the modulo result, so advanceBanner continues
                    // from the page actually shown.
                    LiveTagAggregateAdaper.this.mCurrentIndex = arg0;
                }
            }
        });
    }

    // 1-based position of a live item, not counting the banner row
    private int computeItemIndex(int rowIndex, int subIndex) {
        int idx = rowIndex;
        // Rows after the banner row shift back by one so the banner is not counted. For example,
        // with bannerPosition 2, row 3 becomes idx 2 and its cells get ranks 5 and 6.
        if (idx > this.bannerPosition && hasBanners()) {
            idx--;
        }
        // Only 0 (left cell) and 1 (right cell) are valid; any other value gives -1.
        if (subIndex != 0 && subIndex != 1) {
            return -1;
        }
        return (idx * 2) + subIndex + 1;
    }

    private boolean hasBanners() {
        return this.banners != null && this.banners.size() > 0;
    }

    /**
     * Example with 8 items and banners: bannerPosition becomes 2 and the rows are [0,1] [2,3] [4]
     * [5,6] [7]. With five or fewer items bannerPosition is 0.
     */
    private void rebuildRows() {
        if (this.rows != null) {
            this.rows.clear();
        }
        int totalSize = this.items.size();
        // With more than five rooms the banner sits after the first two rows; otherwise it goes at
        // the top.
        if (totalSize > 5) {
            this.bannerPosition = 2;
        } else {
            this.bannerPosition = 0;
        }
        if (this.items != null) {
            boolean isHavBannerData = !Methods.isCollectionEmpty(this.banners);
            for (int i = 0; i < totalSize; i++) {
                List<Object> rowData = new ArrayList<>();
                // the row at the banner position takes a single item
                if (i == this.bannerPosition * 2 && isHavBannerData) {
                    rowData.add(this.items.get(i));
                    this.rows.add(rowData);
                } else {
                    rowData.add(this.items.get(i));
                    if (i + 1 < totalSize) {
                        rowData.add(this.items.get(i + 1));
                    }
                    this.rows.add(rowData);
                    // This extra step and the loop's own increment together move past both rooms
                    // of the pair. Without banners, every row is a pair except possibly the last.
                    i++;
                }
            }
        }
    }

    private void refreshIndicators() {
        this.itemMargin = Methods.dpToPx(10);
        // The dots are hidden first, so with zero or one banner none are shown.
        this.bannerHolder.indicatorLayout.setVisibility(View.GONE);
        if (this.bannerAdapter == null) {
            return;
        }
        int realCount = this.bannerAdapter.getRealCount();
        if (realCount <= 1) {
            return;
        }
        this.bannerHolder.indicatorLayout.setVisibility(View.VISIBLE);
        // For example, mCurrentIndex 3 with 3 banners selects dot 0.
        int realIndex = this.mCurrentIndex % realCount;
        for (int i = 0; i < realCount; i++) {
            ImageView imageView = new ImageView(this.activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 16 is Gravity.CENTER_VERTICAL.
            params.gravity = 16;
            params.leftMargin = this.itemMargin;
            imageView.setLayoutParams(params);
            imageView.setImageResource(i == realIndex ? R.drawable.live_live_banner_indicator_selected : R.drawable.live_live_banner_indicator_unselected);
            this.bannerHolder.indicatorLayout.addView(imageView, params);
        }
    }

    private void updateBannersOnUi() {
        // Pager and layout changes must happen on the UI thread. runOnUiThread runs the block at
        // once when already on it, and posts it otherwise.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (LiveTagAggregateAdaper.this.banners == null) {
                    return;
                }
                if (LiveTagAggregateAdaper.this.banners.size() == 0) {
                    // A zero height collapses the banner row without removing the row from the
                    // list.
                    LiveTagAggregateAdaper.this.bannerHolder.containerParams.height = 0;
                    LiveTagAggregateAdaper.this.bannerHolder.bannerContainer.setLayoutParams(LiveTagAggregateAdaper.this.bannerHolder.containerParams);
                    return;
                }
                if (LiveTagAggregateAdaper.this.bannerHolder.bannerContainer.getVisibility() != View.VISIBLE) {
                    LiveTagAggregateAdaper.this.bannerHolder.bannerContainer.setVisibility(View.VISIBLE);
                }
                // -2 is WRAP_CONTENT. The 5 dp top margin applies only while banners exist.
                LiveTagAggregateAdaper.this.bannerHolder.containerParams.height = -2;
                LiveTagAggregateAdaper.this.bannerHolder.containerParams.topMargin = Methods.dpToPx(5);
                LiveTagAggregateAdaper.this.bannerHolder.bannerContainer.setLayoutParams(LiveTagAggregateAdaper.this.bannerHolder.containerParams);
                // Old dots are removed here because refreshIndicators only adds new ones.
                LiveTagAggregateAdaper.this.bannerHolder.indicatorLayout.removeAllViews();
                int totalCount = LiveTagAggregateAdaper.this.banners.size();
                // Starting at the page equal to the banner count maps to banner 0 under the modulo
                // used by the listeners. For example, 4 banners start at page 4.
                if (totalCount > 1) {
                    LiveTagAggregateAdaper.this.mCurrentIndex = totalCount;
                }
                // The adapter gets its items before setCurrentItem jumps to mCurrentIndex.
                LiveTagAggregateAdaper.this.bannerHolder.viewPager.setAdapter(LiveTagAggregateAdaper.this.bannerAdapter);
                LiveTagAggregateAdaper.this.bannerAdapter.setItems(LiveTagAggregateAdaper.this.banners);
                LiveTagAggregateAdaper.this.bannerHolder.viewPager.setCurrentItem(LiveTagAggregateAdaper.this.mCurrentIndex);
                LiveTagAggregateAdaper.this.refreshIndicators();
            }
        });
    }

    public final void setItems(List<Object> items) {
        // A null or empty list is ignored, and the current rows stay as they are.
        if (items != null && items.size() > 0) {
            this.items.clear();
            notifyDataSetInvalidated();
            this.items.addAll(items);
            rebuildRows();
            notifyDataSetChanged();
            // The same rooms also replace the contents of the shared LiveRoomListDataSaver.
            LiveRoomListDataSaver.INSTANCE.clearAndAddAll(items);
        }
    }

    public final void setBanners(ArrayList<LiveTagBannerData> banners) {
        // The list is kept by reference. Rows pick up the change at the next setItems, and the
        // carousel at the next bind of the banner row.
        this.banners = banners;
    }

    public final void advanceBanner() {
        // With one banner or none, the carousel does not move.
        if (this.bannerAdapter.getRealCount() <= 1) {
            return;
        }
        // The index keeps growing without wrapping; every reader reduces it modulo the banner
        // count.
        this.mCurrentIndex++;
        if (this.bannerHolder.viewPager != null) {
            this.bannerHolder.viewPager.setCurrentItem(this.mCurrentIndex);
        }
    }

    @Override
    public int getCount() {
        if (this.rows != null) {
            return this.rows.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns a row list of one or two rooms, not a single room.
        return this.rows.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner type is used only at bannerPosition, and only while banners exist.
        return (position != this.bannerPosition || Methods.isCollectionEmpty(this.banners)) ? 0 : 1;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View convertView2;
        LiveTagAggregateAdaper$LiveListLineViewHolder lineHolder;
        int type = getItemViewType(index);
        // A new room row gets its own holder in its tag. A new banner row stores its holder in the
        // shared bannerHolder field.
        if (convertView == null) {
            switch (type) {
                case 0:
                    lineHolder = new LiveTagAggregateAdaper$LiveListLineViewHolder(this);
                    convertView2 = this.mInflater.inflate(R.layout.live_aggregation_roomlist_line_item, parent, false);
                    lineHolder.leftHotView = new LiveAggregateHotViewCtrl(3);
                    lineHolder.rightHotView = new LiveAggregateHotViewCtrl(3);
                    ViewGroup left = (ViewGroup) convertView2.findViewById(R.id.live_aggregation_live_item_left);
                    ViewGroup right = (ViewGroup) convertView2.findViewById(R.id.live_aggregation_live_item_right);
                    lineHolder.leftHotView.bindViewRoot(left);
                    lineHolder.rightHotView.bindViewRoot(right);
                    convertView2.findViewById(R.id.item_ad_layout);
                    lineHolder.dividerView = (ViewGroup) convertView2.findViewById(R.id.live_line_divider);
                    convertView2.setTag(lineHolder);
                    break;
                case 1:
                    this.bannerHolder = new LiveTagAggregateAdaper$LiveBannerHolder(this);
                    convertView = this.mInflater.inflate(R.layout.live_aggregation_banner_item, (ViewGroup) null);
                    this.bannerHolder.viewPager = (InnerViewPager) convertView.findViewById(R.id.pager);
                    this.bannerHolder.bannerContainer = (FrameLayout) convertView.findViewById(R.id.banner_container);
                    this.bannerHolder.indicatorLayout = (LinearLayout) convertView.findViewById(R.id.indicator_layout);
                    this.bannerHolder.containerParams = (LinearLayout.LayoutParams) this.bannerHolder.bannerContainer.getLayoutParams();
                    convertView.setTag(this.bannerHolder);
                    convertView2 = convertView;
                    lineHolder = null;
                    break;
                default:
                    convertView2 = convertView;
                    lineHolder = null;
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    lineHolder = (LiveTagAggregateAdaper$LiveListLineViewHolder) convertView.getTag();
                    convertView2 = convertView;
                    break;
                case 1:
                    // A recycled banner view points bannerHolder back at its own holder, so later
                    // updates reach the view on screen.
                    this.bannerHolder = (LiveTagAggregateAdaper$LiveBannerHolder) convertView.getTag();
                    convertView2 = convertView;
                    lineHolder = null;
                    break;
                default:
                    convertView2 = convertView;
                    lineHolder = null;
                    break;
            }
        }
        switch (type) {
            case 0:
                if (lineHolder == null) {
                    return null;
                }
                // The left cell is always filled, since rebuildRows puts at least one room in
                // every row.
                LiveDataItem item = (LiveDataItem) this.rows.get(index).get(0);
                if (item != null) {
                    lineHolder.leftHotView.bind(item, computeItemIndex(index, 0));
                }
                if (this.rows.get(index).size() > 1) {
                    LiveDataItem itemRight = (LiveDataItem) this.rows.get(index).get(1);
                    lineHolder.rightHotView.bind(itemRight, computeItemIndex(index, 1));
                    // The right cell is made visible again because a recycled view may have hidden
                    // it.
                    convertView2.findViewById(R.id.live_aggregation_live_item_right).setVisibility(View.VISIBLE);
                    lineHolder.dividerView.setVisibility(View.VISIBLE);
                    return convertView2;
                }
                // INVISIBLE (4) keeps the divider's and the right cell's space when the last row has
                // a single item; a recycled row would otherwise still show its earlier right item.
                convertView2.findViewById(R.id.live_aggregation_live_item_right).setVisibility(View.INVISIBLE);
                lineHolder.dividerView.setVisibility(View.INVISIBLE);
                return convertView2;
            case 1:
                LiveTagAggregateAdaper$LiveBannerHolder holder = this.bannerHolder;
                // Each bind of the banner row resets the listeners and reruns updateBannersOnUi.
                // With more than one banner, that returns the pager to banner 0.
                bindBannerListeners(holder);
                updateBannersOnUi();
                return convertView2;
            default:
                return convertView2;
        }
    }

    @Override
    public int getViewTypeCount() {
        return this.viewTypeCount;
    }
}
