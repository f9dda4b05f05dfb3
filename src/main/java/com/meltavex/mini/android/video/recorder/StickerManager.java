/*
 * Runs the recorder's sticker picker panel. It fetches the sticker list and lays it out in a
 * ViewPager as pages of 12 grid cells, with one dot indicator per page. It loads the chosen
 * sticker's chart and then hands its parameters to the selection listener. toggleVisibility starts
 * a list request, unless one is still pending, and shows or hides the panel. The response, on the
 * UI thread, refills stickers and calls loadData, which prepends a favorite entry, refreshes the
 * cached and used flags and rebuilds the pages. Taps go through setCurrentAdapter and loadSticker,
 * which share selectedItem and selectedAdapter so that only one page keeps a highlight, while the
 * load-all button fetches every page's charts silently.
 */
package com.meltavex.mini.android.video.recorder;

import com.meltavex.mini.android.video.StickerGridViewAdapter$SelectStickerCallBack;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.util.DyStickersParam;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.StickerGridViewAdapter;
import com.meltavex.mini.android.video.edit.ViewPagerAdapter;
import com.meltavex.mini.android.video.edit.util.StickerChartLoadCallback;
import com.meltavex.mini.android.video.edit.util.StickerChartLoader;
import com.meltavex.mini.android.video.edit.util.StickerChartUtil;
import com.meltavex.mini.android.video.entity.StickerItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the load-all button's clicks and receives show and dismiss calls from the panel layout
 * it registers with.
 */
public class StickerManager implements View.OnClickListener, TouchOutSideFrameLayout$ViewShowListener {
    private static final String TAG = StickerManager.class.getSimpleName();
    private View placeholderView;
    private TouchOutSideFrameLayout rootView;
    ViewPager viewPager;
    LinearLayout indicatorLayout;
    TextView loadAllButton;
    private StickerGridViewAdapter selectedAdapter;
    Activity mActivity;

    LayoutInflater inflater;
    IStickerSelectedOnClick selectListener;

    /**
     * Full list behind all pages; loadData copies slices of it into each page adapter, so changes
     * here reach the grids only after the pages are rebuilt.
     */
    List<StickerItem> stickers = new ArrayList<StickerItem>();

    /**
     * Number of pages; for example, 25 entries at 12 per page give ceil(25/12) = 3.
     */
    int pageCount;
    int pageSize = 12; /*每一页12个贴纸*/
    /**
     * Index of the highlighted page dot; the page-change listener reads it as the previous page
     * before overwriting it.
     */
    int curIndex = 0;

    /**
     * Looks up its views at once, so the panel must already contain the pager, indicator group and
     * load-all button.
     */
    public StickerManager(Activity activity, TouchOutSideFrameLayout panel, IStickerSelectedOnClick selectListener) {
        this.mActivity = activity;
        this.rootView = panel;
        this.selectListener = selectListener;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(mActivity);
        rootView.findViewById(R.id.sticker_placer);
        viewPager = (ViewPager) rootView.findViewById(R.id.sticker_viewpager);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicator_group);
        loadAllButton = (TextView) rootView.findViewById(R.id.load_sticker_charts);
        loadAllButton.setVisibility(View.GONE);
        rootView.setViewShowListener(this);
        loadAllButton.setOnClickListener(this);
    }


    /**
     * Request id passed with every sticker list request.
     */
    private static final int REQ_ID_GET_STICKERS = 2;

    private boolean isShowing() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Rebuilds every page from stickers and touches views, so it must run on the UI thread; the
     * response handler posts it there.
     */
    private void loadData() {
        // Inserts an entry marked favorite at index 0. The response handler clears and refills
        // stickers before each call, so each rebuild has exactly one such entry.
        StickerItem item = new StickerItem();
        item.isFavorite = true;
        stickers.add(0, item);
        boolean haveNotCached = false;
        for (final StickerItem its : stickers) {
            if (its == null) {
                continue;
            }
            // Clears the highlight, then puts it back on the entry whose play URL equals the
            // current selection's, so a refresh keeps the chosen sticker marked.
            its.isUsed = false;
            // isDownloaded holds whether the chart is already cached. The load-all button depends on it.
            its.isDownloaded = StickerChartUtil.isChartCached(its.androidPlayUrl);
            if (selectedItem != null && !TextUtils.isEmpty(selectedItem.androidPlayUrl) && 
                    !TextUtils.isEmpty(its.androidPlayUrl) &&
                    its.androidPlayUrl.equals(selectedItem.androidPlayUrl)) {
                its.isUsed = true;
            }
            // Favorite entries are not counted, so the load-all button shows only when at least
            // one listed sticker's chart is not cached.
            if (!its.isFavorite && !its.isDownloaded) {
                haveNotCached = true;
            }
        }

        if (haveNotCached) {
            if (loadAllButton.getVisibility() == View.GONE) {
                loadAllButton.setVisibility(View.VISIBLE);
            }
        } else if (loadAllButton.getVisibility() == View.VISIBLE) {
            loadAllButton.setVisibility(View.GONE);
        }

        pageCount = (int) Math.ceil((stickers.size() * 1.0) / pageSize);
        List<View> gridViewList = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.npc_sticker_grid, viewPager, false);

            // Page i gets entries from 12*i up to min(12*(i+1), size); with 25 entries, page 2
            // holds only index 24. The slice is copied, so each adapter owns its list.
            List<StickerItem> subList = stickers.subList(pageSize * i, Math.min((i + 1) * pageSize, stickers.size()));
            final ArrayList<StickerItem> list = new ArrayList<StickerItem>(subList);
            final StickerGridViewAdapter adapter = new StickerGridViewAdapter(mActivity, list);
            // Kept so the load-all button can reach every page's items.
            pageAdapters.add(adapter);
            adapter.setSelectCallback(new StickerGridViewAdapter$SelectStickerCallBack() {
                @Override
                public void onStickerSelected(StickerItem its) {
                    OpLog.create("Ca").setAction("Hi").setValue(its.name + "").commit();
                    // Switching to this page's adapter clears any highlights left on the page used
                    // before.
                    setCurrentAdapter(adapter);
                    loadSticker(its, adapter, false);
                }
            });
            gridView.setAdapter(adapter);
            gridViewList.add(gridView);
        }
        viewPager.setAdapter(new ViewPagerAdapter(gridViewList));
        buildPageIndicators();
    }

    List<StickerGridViewAdapter> pageAdapters = new ArrayList<StickerGridViewAdapter>();

    /*选中的贴图*/
    StickerItem selectedItem;
    boolean requesting = false;

    /**
     * Loads one sticker's chart and reports the result. With silent true, used by load-all, it
     * leaves selectedItem alone and never notifies the listener; only cell state changes.
     */
    final void loadSticker(final StickerItem its, final StickerGridViewAdapter adapter, final boolean silent) {
        // The entry at index 0 is the only one without a play URL (the tap marks any picked item
        // favorite before this runs).
        if (TextUtils.isEmpty(its.androidPlayUrl)) {
            // A tap on an entry with an empty play URL clears the selection and sends null to the
            // listener; a silent call just skips it.
            if (!silent) {
                this.selectedItem = null;
                selectListener.onStickerSelected(null);
            }
            return;
        }
        if (!silent) {
            // Recorded before loading so that the success handler can tell whether this sticker is
            // still the one picked.
            this.selectedItem = its;
        }
        StickerChartLoader.INSTANCE.load(its.androidPlayUrl, new StickerChartLoadCallback() {
            @Override
            public void onLoadStart(final String url) {
                // The adapter receives (true, false) when loading starts, (false, true) on success
                // and (false, false) on failure.
                if (adapter != null) {
                    adapter.updateStickerState(url, true, false);
                }
            }

            @Override
            public void onLoadSuccess(final String url, final DyStickersParam param) {

                // Success work is posted to the application handler; the start and failure
                // callbacks update the adapter directly on the loader's calling thread.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Parameters are delivered only if this sticker is still the selected one.
                        // For example, if A is tapped and then B, and A finishes last, A's result
                        // is not sent.
                        if (selectedItem != null && url.equals(selectedItem.androidPlayUrl)) {
                            if (!silent) {
                                selectListener.onStickerSelected(param);
                            }
                        }
                        if (adapter != null) {
                            adapter.updateStickerState(url, false, true);
                        }
                    }
                });
            }

            @Override
            public void onLoadFailed(final String url) {
                if (adapter != null) {
                    adapter.updateStickerState(url, false, false);
                }
                Methods.showToast("贴纸下载失败，请重试", false);
            }
        });
    }

    /**
     * Expects pageCount to match the pager just set, since it creates one dot per page and starts
     * the highlight on dot 0.
     */
    final void buildPageIndicators() {
        indicatorLayout.removeAllViews();
        curIndex = 0;
        for (int i = 0; i < pageCount; i++) {
            View v = inflater.inflate(R.layout.page_indicator, null);
            indicatorLayout.addView(v);
        }
        // With no pages, no dot is highlighted and no page-change listener is attached.
        if (pageCount > 0) {
            View firstView = indicatorLayout.getChildAt(0);
            View indicator = firstView.findViewById(R.id.indicator_inner);
            indicator.setBackgroundResource(R.drawable.filter_page_indicator_sel_bg);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int index) {
                    // Unhighlights the dot at curIndex, the page shown before, and then highlights
                    // the new page's dot.
                    View cView = indicatorLayout.getChildAt(curIndex);
                    View curIndicator = cView.findViewById(R.id.indicator_inner);
                    curIndicator.setBackgroundResource(R.drawable.filter_page_indicator_unsel_bg);
                    View sView = indicatorLayout.getChildAt(index);
                    View selectdIndicator = sView.findViewById(R.id.indicator_inner);
                    selectdIndicator.setBackgroundResource(R.drawable.filter_page_indicator_sel_bg);
                    curIndex = index;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }
            });
        }
    }

    /**
     * Clears every highlight on the selected page, marks its first item as used and refreshes; it
     * does nothing when no page is selected.
     */
    private void selectFirstInAdapter() {
        if (selectedAdapter != null) {
            int i = 0;
            for (StickerItem its : selectedAdapter.getItems()) {
                if (its.isUsed) {
                    its.isUsed = false;
                }
                if (i++ == 0) {
                    its.isUsed = true;
                }
            }
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Silently loads every item on every page, so the selection and listener stay as they are.
     */
    private void loadAllInAdapters() {
        for (StickerGridViewAdapter adapter : pageAdapters) {
            List<StickerItem> subList = adapter.getItems();
            if (subList != null) {
                for (StickerItem its : subList) {
                    loadSticker(its, adapter, true);
                }
            }
        }
    }

    /**
     * On moving to a different adapter, or to null, it clears isUsed on the old page and refreshes
     * it; a second pick on the same page leaves those flags to that page's adapter.
     */
    final void setCurrentAdapter(StickerGridViewAdapter adapter) {
        if (selectedAdapter != null && selectedAdapter != adapter) {
            for (StickerItem its : selectedAdapter.getItems()) {
                if (its.isUsed) {
                    its.isUsed = false;
                }
            }
            selectedAdapter.notifyDataSetChanged();

        }
        selectedAdapter = adapter;
    }

    /**
     * Looks up the same view references and sets the same listeners as init.
     */
    private void reinitViews() {
        inflater = LayoutInflater.from(mActivity);
        rootView.findViewById(R.id.sticker_placer);
        viewPager = (ViewPager) rootView.findViewById(R.id.sticker_viewpager);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicator_group);
        loadAllButton = (TextView) rootView.findViewById(R.id.load_sticker_charts);
        loadAllButton.setVisibility(View.GONE);
        rootView.setViewShowListener(this);
        loadAllButton.setOnClickListener(this);
    }

    /**
     * 请求贴纸列表的回调函数
     */
    private INetResponseWrapper requestStickerCallback = new INetResponseWrapper() {
        @Override
        public void response(INetRequest request, JsonValue jsonValue) {
            // Clears the pending flag on any response, success or not, so the next toggle can
            // request again, then passes the response to the wrapper's own handling.
            requesting = false;
            super.response(request, jsonValue);
        }

        @Override
        public void onSuccessResponse(INetRequest iNetRequest, final JsonObject jsonObject) {
            // Runs on the UI thread because loadData rebuilds views.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JsonArray jsonArray = jsonObject.getJsonArray("sticker_list");
                    // Cleared even when the list is missing or empty, which leaves only the
                    // favorite entry after loadData.
                    stickers.clear();
                    if (jsonArray != null && jsonArray.size() > 0) {
                        int size = jsonArray.size();

                        for (int i = 0; i < size; i++) {
                            StickerItem item = StickerItem.fromJson((JsonObject) jsonArray.get(i));
                            // Entries that fail to parse or have an empty play URL are dropped.
                            if (item != null && !TextUtils.isEmpty(item.androidPlayUrl)) {
                                stickers.add(item);
                            }
                        }
                    }
                    loadData();
                }
            });

        }
    };

    /**
     * 网络请求获取贴纸
     */
    private void requestStickerList() {
        // Sends the same list request as toggleVisibility but without the pending-request guard.
        ServiceProvider.getStickerList(REQ_ID_GET_STICKERS, 0, 100, false, requestStickerCallback);
    }

    /**
     * Requests the list again on each toggle, closing included, unless a request is still pending;
     * visibility flips at once, without waiting for the response.
     */
    public final void toggleVisibility() {
        if (!requesting) {
            requesting = true;
            ServiceProvider.getStickerList(REQ_ID_GET_STICKERS, 0, 100, false, requestStickerCallback);
        }

        if (rootView.getVisibility() == View.VISIBLE) {
            dismiss();
        } else {
            show();
        }
    }

    public final void clearSelection() {
        setCurrentAdapter(null);
    }

    @Override
    public final void show() {
        rootView.setVisibility(View.VISIBLE);
        // Hides the recorder's overlay while the panel is open; dismiss shows it again.
        if (mActivity instanceof ShortVideoRecorderActivity) {
            ((ShortVideoRecorderActivity) mActivity).hideOverlay();
        }
    }

    @Override
    public final void dismiss() {
        // Uses INVISIBLE, so the panel keeps its layout space; isShowing and toggleVisibility test
        // only for VISIBLE.
        rootView.setVisibility(View.INVISIBLE);
        if (mActivity instanceof ShortVideoRecorderActivity) {
            ((ShortVideoRecorderActivity) mActivity).showOverlay();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_sticker_charts:
                loadAllInAdapters();
                // Hidden as soon as loading starts, since every chart has now been requested.
                loadAllButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
