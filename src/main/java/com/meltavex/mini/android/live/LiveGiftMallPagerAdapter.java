/*
 * Spreads a gift list across a ViewPager with one GridView per page of pageSize gifts, each backed
 * by its own LiveMallGiftAdapter. setGifts resizes the page lists and re-slices the gifts, and
 * each page's tag records whether it is new, shown or destroyed. instantiateItem fills new pages,
 * and getItemPosition reports any page not currently shown as gone so the pager rebuilds it. A tap
 * on a cell either starts an animation download, opens a portrait-only dialog for chest, type 8
 * alternate or type 9 gifts, or passes the gift and an anchor point to the click listener.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.R;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavex.mini.android.live.giftanim.allGiftFileController.ApngAnimationUtil;
import com.meltavex.mini.android.live.giftanim.allGiftFileController.GiftFileDownloadService;
import com.meltavex.mini.android.live.manager.LiveRoomTreasureBoxDialog;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftMallPagerAdapter extends PagerAdapter {
    /**
     * Values stored in each GridView's tag to track its state in the pager.
     */
    private static final int pageStateDestroyed = 0;
    private static final int pageStateShown = 1;
    private static final int pageStateNew = 2;

    private static int fallbackPageSize = 8;
    private static int fallbackRows = 7;
    private static int fallbackColumns = 4;
    private static int fallbackSpan = 7;
    /**
     * Gifts per page and grid columns are shared by all instances, and pageSize drives every slice
     * and page count below.
     */
    public static int pageSize = 8;

    public static int columnCount = 4;

    LiveGiftMallFragment$ILiveGiftCliked clickListener;
    LiveGiftMallFragment$IOpenChristMasDg christmasListener;

    Context context;

    private int pageCount = 0;
    /**
     * pageViews and gridAdapters run in parallel: index i holds page i and its adapter.
     */
    private List<GridView> pageViews = new ArrayList<>();
    private List<LiveMallGiftAdapter> gridAdapters = new ArrayList<>();
    private List<LiveGift> gifts = new ArrayList<>();
    long roomId;
    long ownerId;

    public LiveGiftMallPagerAdapter(Context context, LiveGiftMallFragment$ILiveGiftCliked cliked, LiveGiftMallFragment$IOpenChristMasDg dg, long roomId, long ownerId) {
        this.clickListener = cliked;
        this.christmasListener = dg;
        this.context = context;
        this.roomId = roomId;
        this.ownerId = ownerId;
    }

    private GridView createGridView() {
        GridView gridView = (GridView) View.inflate(context, R.layout.ilve_gift_mall_grid_view, null);
        gridView.setNumColumns(columnCount);
        LiveMallGiftAdapter adapter = new LiveMallGiftAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The gift comes from the adapter's current slice, and a null result ends the tap.
                LiveGift gift = adapter.getGiftAt(position);
                if (gift == null) {
                    return;
                }

                if (gift.actionType == 0 && gift.refresh == 1) {  //下载礼物动图
                    ArrayList<String> arrayList = ApngAnimationUtil.parseUrlList(gift.actionThreeUrl);
                    // A non-empty url list starts the download, marks the gift as downloading and
                    // consumes the tap; an empty list only refreshes the grid and falls through to
                    // normal click handling.
                    if (arrayList.size() > 0) {
                        GiftFileDownloadService.downloadSingle(context, arrayList);
                        gift.actionType = 1;
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }

                // Taps are ignored while a refreshable gift is marked as downloading.
                if (gift.actionType == 1 && gift.refresh == 1) {
                    return;
                }

                // The anchor point is the price label's right edge in window coordinates, e.g. a
                // label at x 120 with width 60 gives x 180.
                int location[] = {0, 0};
                TextView giftPrice = (TextView) view.findViewById(R.id.item_price_text);
                giftPrice.getLocationInWindow(location);
                location[0] += giftPrice.getWidth();

                if (gift.giftType == LiveGift.GIFT_TYPE_CHEST && !TextUtils.isEmpty(gift.actUrl)) {//神秘宝箱
                    OpLog.forKey("Bl").setValue("Ob").submit();
                    // The dialog opens only in portrait; landscape shows a toast instead.
                    if (LiveVideoUtils.isPortrait(context)) {
                        LiveRoomTreasureBoxDialog dialog = new LiveRoomTreasureBoxDialog((Activity) context, gift
                                .actUrl, roomId, ownerId);
                        dialog.show();
                    } else {
                        Methods.showToast("横屏模式下暂不支持开宝箱哟~", true);
                    }
                } else if (gift.giftType == LiveGift.GIFT_TYPE_8_ALT && !TextUtils.isEmpty(gift.actUrl)) {
                    if (LiveVideoUtils.isPortrait(context)) {
                        if (christmasListener != null) {
                            christmasListener.openDialog(gift.actUrl, roomId, ownerId);
                        }
                    } else {
                        Methods.showToast("横屏模式下暂不支持开宝箱哟~", true);
                    }
                } else if (gift.giftType == LiveGift.GIFT_TYPE_9 && !TextUtils.isEmpty(gift.actUrl)) {// 发红包
                    if (LiveVideoUtils.isPortrait(context)) {
                        // Unlike the chest dialog above, this one gets 0 as owner and an extra
                        // false argument.
                        LiveRoomTreasureBoxDialog dialog = new LiveRoomTreasureBoxDialog((Activity) context, gift
                                .actUrl, roomId, 0L, false);
                        dialog.show();
                    } else {
                        Methods.showToast("横屏模式下暂不支持发红包哟~", true);
                    }
                } else if (clickListener != null) {
                    clickListener.onGiftClicked(gift, location);
                }
            }
        });
        gridAdapters.add(adapter);
        // A new page gets its gift slice in instantiateItem rather than here.
        gridView.setTag(pageStateNew);
        return gridView;
    }

    private void updateAdapters(int length) {
        for (int i = 0; i < length; i++) {
            // Slice for page i. Example: 17 gifts with pageSize 8 give page 0 items 0-8, page 1
            // items 8-16 and page 2 items 16-17.
            gridAdapters.get(i).setGifts(gifts.subList(i * pageSize, Math.min((i + 1) * pageSize, gifts.size())));
        }
    }

    public final void setGifts(List<LiveGift> gifts, ViewPager pager) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        // Ceiling division: 17 gifts give 3 pages, 16 give 2, and an empty list gives 0.
        int pages = gifts.size() % pageSize == 0 ? gifts.size() / pageSize : gifts.size() / pageSize + 1;
        Methods.logInfo("giftListResponse", " " + pages + "  " + pageCount + "  " + pageViews.size());
        if (pages > pageCount) {
            for (int i = pageCount; i < pages; i++) {
                pageViews.add(createGridView());
            }
            // Only the pages that already existed are refreshed here; the added ones are still
            // tagged new and get their slice when instantiated.
            updateAdapters(pageCount);
            pageCount = pages;
            notifyDataSetChanged();
        } else if (pages < pageCount) {
            // The pager is detached while trailing pages are removed from the end, then reattached
            // so it rebuilds against the shorter list.
            pager.setAdapter(null);
            for (int i = pageCount - 1; i >= pages && i < pageViews.size(); i--) {
                pageViews.remove(i);
                // Each removed adapter unregisters its receivers before it is dropped.
                if (gridAdapters.get(i) != null)
                    gridAdapters.get(i).unregisterReceivers();

                gridAdapters.remove(i);
            }
            pageCount = pages;
            pager.setAdapter(this);
            updateAdapters(pageCount);
            notifyDataSetChanged();
        } else {
            updateAdapters(pageCount);
        }
    }

    public final void notifyAllAdapters() {
        for (int i = 0; i < gridAdapters.size(); i++) {
            gridAdapters.get(i).notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Bounds check, because shrinking can remove a page before the pager destroys it.
        if (position < pageViews.size()) {
            pageViews.get(position).setTag(pageStateDestroyed);
            container.removeView(pageViews.get(position));
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pageViews.indexOf((GridView) object);
        // A page no longer in the list, or not currently shown, is reported gone so the pager
        // instantiates it again.
        if (index == -1 || (Integer) ((GridView) object).getTag() != pageStateShown) {
            return PagerAdapter.POSITION_NONE;
        }
        return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        GridView grid = pageViews.get(position);
        // Only pages never shown are filled here; the others keep the slice setGifts gave them.
        if ((Integer) grid.getTag() == pageStateNew) {
            gridAdapters.get(position).setGifts(gifts.subList(position * pageSize, Math.min((position + 1) * pageSize,
                    gifts.size())));
        }
        grid.setTag(pageStateShown);
        container.addView(grid);
        return grid;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
