/*
 * Builds every gift page up front: init cuts the list into slices of eight and gives each slice a
 * four-column GridView with a LiveGiftAdapter. Taps on a cell pass the gift and the cell's
 * right-edge position to the click callback. The pager itself only attaches and detaches these
 * prebuilt views.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.R;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.model.LiveGift;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftPagerAdapter extends PagerAdapter {

    private static int itemSpacing;

    private static final int pageSize = 8;
    private List<GridView> pageViews;
    private FragmentActivity activity;
    private int pageCount;
    private ViewGroup.LayoutParams layoutParams;
    private static int fallbackPageSize = 8;
    private static int fallbackColumns = 4;

    static {
        RenrenApplication.getContext().getResources().getDimension(R.dimen.gift_spacing);
    }

    private static final int columns = 4;
    private static int itemSize = (int) RenrenApplication.getContext().getResources().getDimension(R.dimen
            .live_room_gift_size);
    private static int fallbackItemSize = (int) RenrenApplication.getContext().getResources().getDimension(R
            .dimen.live_room_gift_height);

    // 礼品显示的样式不同标志
    private int from = 0;

    private Context context;
    private List<LiveGift> gifts;

    /**
     * Public entry point: style flag 1 and zero horizontal spacing, with the shared item size as
     * the cell height.
     */
    public LiveGiftPagerAdapter(Context context, List<LiveGift> gifts, int gridHeight, int itemHeight, LiveGiftMallFragment$ILiveGiftCliked cliked) {
        // from must be set before init, which passes it to each LiveGiftAdapter.
        this.from = 1;
        init(context, gifts, pageSize, columns, itemSize, 0, cliked);
    }

    /**
     * Style flag 2, using the gift height dimension as the horizontal spacing.
     */
    private LiveGiftPagerAdapter(Context context, List<LiveGift> gifts, LiveGiftMallFragment$ILiveGiftCliked cliked) {
        this.from = 2;
        init(context, gifts, pageSize, columns, itemSize, fallbackItemSize, cliked);
    }

    private void init(Context context, final List<LiveGift> gifts, int pageSize, final int columns,
                      final int itemHeight, int itemSpacing,
                      final LiveGiftMallFragment$ILiveGiftCliked cliked) {
        this.pageViews = new ArrayList<GridView>();
        this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        // Ceiling division: 10 gifts give 2 pages, and an empty list gives none.
        if(gifts.size() % pageSize == 0){//整除
            pageCount = gifts.size() / pageSize;
        }else{
            pageCount = gifts.size() / pageSize + 1;
        }

        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) View.inflate(context, R.layout.live_gift_grid_view, null);
            gridView.setNumColumns(columns);
            gridView.setHorizontalSpacing(itemSpacing);
            // Slices are views of the caller's list, e.g. 10 gifts give pages 0-8 and 8-10, so
            // that list must not change structurally after construction.
            final List<LiveGift> gifts0 = gifts.subList(i * pageSize, Math.min((i + 1) * pageSize, gifts.size()));
            gridView.setAdapter(new LiveGiftAdapter(context, gifts0, itemHeight, this.from));
            final List<LiveGift> gifts1 = gifts0;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes this page's slice, not the full list.
                    LiveGift gift = gifts1.get(position);
                    int location[] = {0, 0};
                    // The anchor is the tapped cell's right edge in window coordinates.
                    view.getLocationInWindow(location);
                    location[0] += view.getWidth();
                    if (cliked != null) {
                        cliked.onGiftClicked(gift, location);
                    }
                }
            });
            pageViews.add(gridView);
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView view = pageViews.get(position);
        // A view still attached to an earlier ViewPager is removed from it first, because addView
        // rejects a view that already has a parent.
        if (view.getParent() instanceof ViewPager) {
            ((ViewPager) (view.getParent())).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }
}
