/*
 * ListView adapter for the live hot list. setData copies a flat item list into dataList and groups
 * it into rowList, mostly two items per row, with single-entry rows at the positions where a
 * trailer strip, a new-player pager and a tag pager appear. getItemViewType picks the special
 * types by row position and whether each list is non-empty. getView inflates or reuses a holder
 * per type and binds it. Trailer and star rows are filled by runnables on the UI thread. Pager
 * state lives in currentPageIndex and trailerPage, which the listener and runnable classes share.
 * The grouping depends on the trailer, player and tag lists as they stand when setData runs.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.live.model.LiveAggregateTag;
import com.meltavex.mini.android.live.model.NewPlayer;
import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveAggregateHotItemAdapter extends BaseAdapter {
    /**
     * Shared by the tag pager and the new-player pager. The page listeners write it, the fill code
     * restores it on rebind, and replacing any of the tag, player or trailer lists resets it to 0.
     */
    int currentPageIndex = 0;
    /**
     * setNewPlayers stores the caller's list here, not a copy. When the list is non-empty, the
     * new-player row is added at the next regrouping.
     */
    ArrayList<NewPlayer> newPlayerList = new ArrayList<NewPlayer>();
    /**
     * The 4-item trailer page to show. nextTrailerPage advances it, and the second animation stage
     * wraps it to 0 once it passes the list end.
     */
    int trailerPage = 0;
    ArrayList<LiveTrailerItem> trailerList = new ArrayList<LiveTrailerItem>();
    BaseActivity baseActivity;

    private List<Object> dataList = new ArrayList<Object>();
    /**
     * One list per ListView row, holding one or two entries from dataList; getCount and getItem
     * read it directly.
     */
    private List<List<Object>> rowList = new ArrayList<List<Object>>();
    LayoutInflater mInflater = null;
    private Activity context;
    private static int DEFAULT_HEADER_COUNT = 4;
    private static int DEFAULT_NEW_PLAYER_INDEX = 7;
    private static int DEFAULT_TRAILER_INDEX = 11;
    private int newPlayerCount;
    private int trailerCount;
    private int headerOffset;
    private int tagCount;
    /**
     * When true, every row pairs two items and has view type 0, so no special rows appear.
     */
    private boolean singleViewMode = false;
    /**
     * getViewTypeCount returns this value. The default 4 covers types 0-3, and single-view mode
     * lowers it to 1.
     */
    private int viewTypeCount = 4;
    private LiveAggregateHotItemAdapter$IUnLoginClickHeadViewCallBack unLoginCallBack;
    /**
     * Starts as a synchronized wrapper; setTagList replaces it with the caller's plain list.
     */
    private List<LiveAggregateTag> tagList = Collections.synchronizedList(new ArrayList<LiveAggregateTag>());
    /**
     * False only when built with the boolean constructor. It decides whether setData writes to
     * LiveRoomListDataSaver and is passed to every row controller.
     */
    private boolean saveToCache = true;
    /**
     * A single instance, set on the trailer header view on every bind.
     */
    private View.OnClickListener clickListener = new LiveAggregateHotItemAdapter$7(this);
    private void setTagList(ArrayList<LiveAggregateTag> tagList) {
        this.tagList = tagList;
        // Reset because the old page index may exceed the new tag pages.
        currentPageIndex = 0;
    }
    private void applyClickListener(View view) {
        view.setOnClickListener(clickListener);
    }
    /**
     * Posts the trailer runnable only for a non-empty list; a null list is skipped as well.
     * runOnUiThread runs it at once when called on the UI thread and queues it otherwise.
     */
    private void bindTrailerRow(View view, LiveAggregateHotItemAdapter$LiveTrailerHolder holder) {
        if (trailerList != null) {
            if (trailerList.size() == 0) {
                return;
            }
            baseActivity.runOnUiThread(new LiveAggregateHotItemAdapter$8(this, holder, view));
        }
    }
    private void bindStarPersonHolder(LiveAggregateHotItemAdapter$LiveStarPersonHolder holder) {
        TextView moreTextView = null;
        moreTextView.setOnClickListener(new LiveAggregateHotItemAdapter$5(this));
    }

    /**
     * Installs the listener that keeps currentPageIndex and the indicator dots in step with the
     * pager.
     */
    private void bindTagHolder(LiveAggregateHotItemAdapter$LiveTagHolder holder) {
        holder.viewPager.setOnPageChangeListener(new LiveAggregateHotItemAdapter$2(this, holder));
    }

    /**
     * Besides the page listener, the whole container opens the star list when clicked.
     */
    private void bindNewPlayerHolder(LiveAggregateHotItemAdapter$NewPlayerHolder holder) {
        holder.viewPager.setOnPageChangeListener(new LiveAggregateHotItemAdapter$3(this, holder));
        holder.container.setOnClickListener(new LiveAggregateHotItemAdapter$4(this));
    }
    /**
     * Maps a row and a column to a 1-based data position by undoing the rows taken by special
     * blocks. Example: row 10 with trailers and new players gives index 8, so column 0 returns 2 *
     * 8 + 0 + 1 = 17. A special row is never adjusted for its own block.
     */
    private int getDataIndex(int row, int col) {
        // Starts from the ListView row and subtracts one for each special row that lies above it.
        int index = row;
        int trailerOffset = hasTrailers() ? 1 : 0;
        int newPlayerOffset = hasNewPlayers() ? 1 : 0;
        if (hasTrailers() && row > 4) {
            index--;
        }
        if (hasNewPlayers() && row > trailerOffset + 7) {
            index--;
        }
        if (hasTags() && row > trailerOffset + 11 + newPlayerOffset) {
            index--;
        }
        // Any column other than 0 or 1 yields -1.
        if (col == 0 || col == 1) {
            return 2 * index + col + 1;
        }
        return -1;
    }
    // Special rows (trailers, new players, tags) hold a single item; all other rows pair two items.
    private void rebuildRows() {
        if (rowList != null) {
            rowList.clear();
        }
        // size is the number of flat items, not rows.
        int size = dataList.size();
        if (dataList != null) {
            int trailerOffset = !Methods.isCollectionEmpty(trailerList) ? 1 : 0;
            int newPlayerOffset = !Methods.isCollectionEmpty(newPlayerList) ? 1 : 0;
            for (int i = 0; i < size; ) {
                List<Object> cell = new ArrayList<Object>();
                // With only a trailer list, data index 8 starts a single-entry row. Indexes 0..7
                // fill rows 0..3, so this is row 4, the row getItemViewType gives the trailer
                // type. Each special block present shifts the later trigger indexes by one.
                if ((i == 8 && trailerOffset != 0
                        || i == trailerOffset + 14 && newPlayerOffset != 0
                        || i == trailerOffset + 22 + newPlayerOffset && !Methods.isCollectionEmpty(tagList))
                        && !singleViewMode) {
                    cell.add(dataList.get(i));
                    rowList.add(cell);
                    i++;
                    continue;
                }
                cell.add(dataList.get(i));
                // An odd trailing item yields a one-entry row, whose right half getView hides.
                if (i + 1 < size) {
                    cell.add(dataList.get(i + 1));
                }
                rowList.add(cell);
                i += 2;
            }
        }
    }
    /**
     * Null counts as empty in all three checks.
     */
    private boolean hasTrailers() {
        return trailerList != null && trailerList.size() > 0;
    }
    private boolean hasNewPlayers() {
        return newPlayerList != null && newPlayerList.size() > 0;
    }
    private boolean hasTags() {
        return tagList != null && tagList.size() > 0;
    }

    /**
     * Fills the string resource's format with the viewer total first, then the like total.
     */
    private String formatItemText(LiveDataItem item) {
        return String.format(baseActivity.getResources().getString(2131756176), item.viewerTotalCount, item.likeTotalCount);
    }
    /**
     * Only a non-null empty list returns early. A null list still posts the runnable, which then
     * hides the row.
     */
    private void fillStarPersonHolder(LiveAggregateHotItemAdapter$LiveStarPersonHolder holder) {
        if (newPlayerList != null && newPlayerList.size() <= 0) {
            return;
        }
        baseActivity.runOnUiThread(new LiveAggregateHotItemAdapter$6(this, holder));
    }
    private void fillTagHolder(LiveAggregateHotItemAdapter$LiveTagHolder holder) {
        // The container starts hidden, so an empty tag list leaves the row collapsed.
        holder.indicatorContainer.setVisibility(View.GONE);
        if (tagList != null && tagList.size() <= 0) {
            return;
        }
        if (tagList != null && tagList.size() > 0) {
            holder.indicatorContainer.setVisibility(View.VISIBLE);
            // A new pager adapter is built on every fill from the current tagList.
            LiveAggregateTagPagerAdapter pagerAdapter = new LiveAggregateTagPagerAdapter(baseActivity, tagList);
            holder.viewPager.setAdapter(pagerAdapter);
            // Each dot is 4 dp square with 5 dp margins on the left and right.
            RadioGroup.LayoutParams radioParam = new RadioGroup.LayoutParams(DisplayUtil.dipToPx(4), DisplayUtil.dipToPx(4));
            radioParam.setMargins(DisplayUtil.dipToPx(5), 0, DisplayUtil.dipToPx(5), 0);
            // Clearing the check and the old buttons prevents dots from piling up when a recycled
            // holder is filled again.
            holder.indicatorGroup.clearCheck();
            holder.indicatorGroup.removeAllViews();
            // A single page gets no dots. The group is made INVISIBLE, so the row keeps its
            // height.
            if (pagerAdapter.getCount() >= 2) {
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    RadioButton radioButton = new RadioButton(baseActivity);
                    radioButton.setBackgroundResource(2131232286);
                    // Ids equal page positions, so check(currentPageIndex) and the page listener
                    // mark the matching dot.
                    radioButton.setId(i);
                    radioButton.setClickable(false);
                    holder.indicatorGroup.addView(radioButton, radioParam);
                }
                holder.indicatorGroup.check(currentPageIndex);
                holder.indicatorGroup.setVisibility(View.VISIBLE);
            } else {
                holder.indicatorGroup.setVisibility(View.INVISIBLE);
            }
            // Restores the shared page after the new pager adapter replaced the old one.
            holder.viewPager.setCurrentItem(currentPageIndex);
        }
    }
    private void fillNewPlayerHolder(LiveAggregateHotItemAdapter$NewPlayerHolder holder) {
        // Follows the same steps as fillTagHolder, but hides or shows the whole container and
        // builds the pages from newPlayerList.
        holder.container.setVisibility(View.GONE);
        if (newPlayerList != null && newPlayerList.size() <= 0) {
            return;
        }
        if (newPlayerList != null && newPlayerList.size() > 0) {
            holder.container.setVisibility(View.VISIBLE);
            LiveAggregateNewPlayerPagerAdapter pagerAdapter = new LiveAggregateNewPlayerPagerAdapter(baseActivity, newPlayerList);
            holder.viewPager.setAdapter(pagerAdapter);
            RadioGroup.LayoutParams radioParam = new RadioGroup.LayoutParams(DisplayUtil.dipToPx(4), DisplayUtil.dipToPx(4));
            radioParam.setMargins(DisplayUtil.dipToPx(5), 0, DisplayUtil.dipToPx(5), 0);
            holder.indicatorGroup.clearCheck();
            holder.indicatorGroup.removeAllViews();
            if (pagerAdapter.getCount() >= 2) {
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    RadioButton radioButton = new RadioButton(baseActivity);
                    radioButton.setBackgroundResource(2131232286);
                    radioButton.setId(i);
                    radioButton.setClickable(false);
                    holder.indicatorGroup.addView(radioButton, radioParam);
                }
                holder.indicatorGroup.check(currentPageIndex);
                holder.indicatorGroup.setVisibility(View.VISIBLE);
            } else {
                holder.indicatorGroup.setVisibility(View.INVISIBLE);
            }
            holder.viewPager.setCurrentItem(currentPageIndex);
        }
    }
    /**
     * Compares pos + 1 with 4, trailerOffset + 7 and trailerOffset + 11 + newPlayerOffset. With
     * only trailers present, it returns true for pos 3.
     */
    private boolean isTrailerSlot(int pos) {
        int trailerOffset = !Methods.isCollectionEmpty(trailerList) ? 1 : 0;
        int newPlayerOffset = !Methods.isCollectionEmpty(newPlayerList) ? 1 : 0;
        if (pos + 1 == 4 && !Methods.isCollectionEmpty(trailerList)) {
            return true;
        }
        if (pos + 1 == trailerOffset + 7 && !Methods.isCollectionEmpty(newPlayerList)) {
            return true;
        }
        return pos + 1 == trailerOffset + 11 + newPlayerOffset && !Methods.isCollectionEmpty(tagList);
    }
    /**
     * Null or empty input is ignored, so the current rows stay. Otherwise the items are copied
     * into dataList, rows are regrouped the same way as in rebuildRows, the ListView is notified,
     * and the caller's list is also written to LiveRoomListDataSaver unless caching is off.
     */
    public final void setData(List<Object> objects) {
        if (objects != null && objects.size() > 0) {
            dataList.clear();
            // Invalidating before refilling tells the ListView the old rows are gone before the
            // new ones are counted.
            notifyDataSetInvalidated();
            dataList.addAll(objects);
            if (rowList != null) {
                rowList.clear();
            }
            int size = dataList.size();
            if (dataList != null) {
                // Reads trailerList, newPlayerList and tagList as they are now. setNewPlayers and
                // setTrailers must come before this call for the single-entry rows to line up with
                // getItemViewType.
                int trailerOffset = !Methods.isCollectionEmpty(trailerList) ? 1 : 0;
                int newPlayerOffset = !Methods.isCollectionEmpty(newPlayerList) ? 1 : 0;
                for (int i = 0; i < size; ) {
                    List<Object> cell = new ArrayList<Object>();
                    if ((i == 8 && trailerOffset != 0
                            || i == trailerOffset + 14 && newPlayerOffset != 0
                            || i == trailerOffset + 22 + newPlayerOffset && !Methods.isCollectionEmpty(tagList))
                            && !singleViewMode) {
                        cell.add(dataList.get(i));
                        rowList.add(cell);
                        i++;
                        continue;
                    }
                    cell.add(dataList.get(i));
                    if (i + 1 < size) {
                        cell.add(dataList.get(i + 1));
                    }
                    rowList.add(cell);
                    i += 2;
                }
            }
            notifyDataSetChanged();
            // The caller's list is passed to the saver, not dataList.
            if (saveToCache) {
                LiveRoomListDataSaver.INSTANCE.clearAndAddAll(objects);
            }
        }
    }
    /**
     * Stores the list and resets the page but does not notify, so the rows change only on the next
     * setData.
     */
    public final void setNewPlayers(ArrayList<NewPlayer> list) {
        newPlayerList = list;
        currentPageIndex = 0;
    }
    public final void setTrailers(ArrayList<LiveTrailerItem> list) {
        trailerList = list;
        currentPageIndex = 0;
    }
    /**
     * The ListView reads getViewTypeCount when the adapter is set, so this must be called before
     * the adapter is attached. It also affects only rows grouped after the call.
     */
    public final void disableMultiViewMode() {
        viewTypeCount = 1;
        singleViewMode = true;
    }
    /**
     * With 4 or fewer trailers there is only one page, so the page stays 0 and nothing is redrawn.
     * Otherwise the page only grows here, and the second animation stage wraps it. With 9
     * trailers, pages go 0, 1, 2, then 3 wraps to 0 because 12 >= 9.
     */
    public final void nextTrailerPage() {
        if (4 >= trailerList.size()) {
            trailerPage = 0;
            return;
        }
        trailerPage++;
        notifyDataSetChanged();
    }
    /**
     * The context is cast to BaseActivity, so any other Context type fails here.
     */
    public LiveAggregateHotItemAdapter(Context context) {
        baseActivity = (BaseActivity) context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Runs the one-argument constructor first, then keeps the callback.
     */
    public LiveAggregateHotItemAdapter(Context context, LiveAggregateHotItemAdapter$IUnLoginClickHeadViewCallBack iUnLoginClickHeadViewCallBack) {
        this(context);
        unLoginCallBack = iUnLoginClickHeadViewCallBack;
    }

    /**
     * This constructor sets saveToCache to false, so setData skips LiveRoomListDataSaver and every
     * row controller is built with false.
     */
    public LiveAggregateHotItemAdapter(Context context, boolean z) {
        baseActivity = (BaseActivity) context;
        mInflater = LayoutInflater.from(context);
        saveToCache = false;
    }

    /**
     * Counts rows, not items. For example, 9 items with no special rows give 5 rows.
     */
    public int getCount() {
        if (rowList != null)
            return rowList.size();
        else
            return 0;
    }

    /**
     * Returns the row's list of one or two entries, not a single item.
     */
    public Object getItem(int pos) {
        return rowList.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    /**
     * With all three blocks present, the trailer row is at 4, the new-player row at 8 and the tag
     * row at 13. These are the same rows where the grouping in setData places its single-entry
     * rows.
     */
    @Override
    public int getItemViewType(int pos) {
        if (singleViewMode) {
            return 0;
        }
        int trailerOffset = !Methods.isCollectionEmpty(trailerList) ? 1 : 0;
        int newPlayerOffset = !Methods.isCollectionEmpty(newPlayerList) ? 1 : 0;
        if (pos == 4 && !Methods.isCollectionEmpty(trailerList)) {
            return 3;
        }
        if (pos == trailerOffset + 7 && !Methods.isCollectionEmpty(newPlayerList)) {
            return 2;
        }
        if (pos == trailerOffset + 11 + newPlayerOffset && !Methods.isCollectionEmpty(tagList)) {
            return 1;
        }
        return 0;
    }

    public View getView(final int pos, View convertView, ViewGroup viewGroup) {
        View newView = convertView;
        LiveAggregateHotItemAdapter$LiveListLineViewHolder listLineViewHolder = null;
        LiveAggregateHotItemAdapter$LiveTagHolder tagHolder = null;
        LiveAggregateHotItemAdapter$NewPlayerHolder newPlayerHolder = null;
        LiveAggregateHotItemAdapter$LiveTrailerHolder trailerHolder = null;
        int viewType = getItemViewType(pos);
        // A null convertView means a fresh row. The holder is built, its views are looked up once,
        // and it is stored as the view's tag for reuse.
        if (convertView == null) {
            switch (viewType) {
                case 0: {
                    listLineViewHolder = new LiveAggregateHotItemAdapter$LiveListLineViewHolder(this);
                    // Inflated with the list as parent but not attached, so the row keeps the
                    // layout params from its XML.
                    newView = mInflater.inflate(2131427763, viewGroup, false);
                    listLineViewHolder.leftCtrl = new LiveAggregateHotViewCtrl(0, saveToCache);
                    listLineViewHolder.rightCtrl = new LiveAggregateHotViewCtrl(0, saveToCache);
                    ViewGroup leftRoot = (ViewGroup) newView.findViewById(2131299450);
                    ViewGroup rightRoot = (ViewGroup) newView.findViewById(2131299452);
                    listLineViewHolder.leftCtrl.bindViewRoot(leftRoot);
                    listLineViewHolder.rightCtrl.bindViewRoot(rightRoot);
                    newView.findViewById(2131299451);
                    listLineViewHolder.rightContainer = (ViewGroup)newView.findViewById(2131299453);
                    listLineViewHolder.lineView = newView.findViewById(2131299454);
                    newView.setTag(listLineViewHolder);
                    break;
                }
                case 1:
                    tagHolder = new LiveAggregateHotItemAdapter$LiveTagHolder(this);
                    // Special rows are inflated with a null parent, so their root layout params
                    // from XML are dropped and the ListView supplies its own.
                    newView = mInflater.inflate(2131427765, null);
                    newView.findViewById(2131299540);
                    tagHolder.indicatorContainer = (LinearLayout) newView.findViewById(2131299547);
                    tagHolder.viewPager = (ViewPager) newView.findViewById(2131299394);
                    tagHolder.indicatorGroup = (RadioGroup) newView.findViewById(2131299393);
                    newView.setTag(tagHolder);
                    break;
                case 2:
                    newPlayerHolder = new LiveAggregateHotItemAdapter$NewPlayerHolder(this);
                    newView = mInflater.inflate(2131427760, null);
                    newView.findViewById(2131299540);
                    newPlayerHolder.container = (LinearLayout) newView.findViewById(2131299547);
                    newPlayerHolder.viewPager = (ViewPager) newView.findViewById(2131299394);
                    newPlayerHolder.indicatorGroup = (RadioGroup) newView.findViewById(2131299393);
                    newView.setTag(newPlayerHolder);
                    break;
                case 3:
                    trailerHolder = new LiveAggregateHotItemAdapter$LiveTrailerHolder(this);
                    newView = mInflater.inflate(2131427759, null);
                    newView.findViewById(2131299390);
                    // The four slot roots are passed to init in order, matching items[index % 4]
                    // in the trailer runnables.
                    trailerHolder.items[0].init(newView.findViewById(2131299378));
                    trailerHolder.items[1].init(newView.findViewById(2131299379));
                    trailerHolder.items[2].init(newView.findViewById(2131299380));
                    trailerHolder.items[3].init(newView.findViewById(2131299381));
                    newView.setTag(trailerHolder);
                    break;
            }

        } else {
            // The ListView recycles views only within the same view type, so each tag cast matches
            // the holder created for that type.
            switch (viewType) {
                case 0:
                    listLineViewHolder = (LiveAggregateHotItemAdapter$LiveListLineViewHolder) convertView.getTag();
                    break;
                case 1:
                    tagHolder = (LiveAggregateHotItemAdapter$LiveTagHolder) convertView.getTag();
                    break;
                case 2:
                    newPlayerHolder = (LiveAggregateHotItemAdapter$NewPlayerHolder) convertView.getTag();
                    break;
                case 3:
                    trailerHolder = (LiveAggregateHotItemAdapter$LiveTrailerHolder) convertView.getTag();
                    break;
            }
        }
        switch (viewType) {
            case 0: {
                if (listLineViewHolder == null) {
                    return null;
                }
                // Column 0 always exists because every row built in setData holds at least one
                // entry.
                LiveDataItem leftItem = (LiveDataItem) rowList.get(pos).get(0);
                if (leftItem != null) {
                    // Each controller gets its item, the 1-based position from getDataIndex, and
                    // the full dataList.
                    listLineViewHolder.leftCtrl.bind(leftItem, getDataIndex(pos, 0));
                    listLineViewHolder.leftCtrl.setItems(dataList);
                    rowList.get(pos);
                }

                if (rowList.get(pos).size() > 1) {

                    final View lineView = listLineViewHolder.lineView;
                    // Every bind of a two-item row registers a new even-width listener, and each
                    // one removes itself after its first layout pass.
                    lineView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new LiveAggregateHotItemAdapter$1(LiveAggregateHotItemAdapter.this,lineView));

                    LiveDataItem rightItem = (LiveDataItem) rowList.get(pos).get(1);
                    listLineViewHolder.rightCtrl.bind(rightItem, getDataIndex(pos, 1));
                    listLineViewHolder.rightContainer.setVisibility(View.VISIBLE);
                    listLineViewHolder.rightCtrl.setItems(dataList);

                } else {
                    // INVISIBLE rather than GONE keeps the right half's space, so a lone item
                    // keeps its column width.
                    listLineViewHolder.rightContainer.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 1: {
                // The listener is replaced on every bind so it refers to this row's holder.
                tagHolder.viewPager.setOnPageChangeListener(new LiveAggregateHotItemAdapter$2(this, tagHolder));
                tagHolder.indicatorContainer.setVisibility(View.GONE);
                // A non-null empty tag list leaves the container hidden and returns before any
                // pager is built.
                if (tagList != null && tagList.size() <= 0) {
                    return newView;
                }
                if (tagList != null && tagList.size() > 0) {
                    tagHolder.indicatorContainer.setVisibility(View.VISIBLE);
                    LiveAggregateTagPagerAdapter pagerAdapter = new LiveAggregateTagPagerAdapter(baseActivity, tagList);
                    tagHolder.viewPager.setAdapter(pagerAdapter);
                    RadioGroup.LayoutParams radioParam = new RadioGroup.LayoutParams(DisplayUtil.dipToPx(4), DisplayUtil.dipToPx(4));
                    radioParam.setMargins(DisplayUtil.dipToPx(5), 0, DisplayUtil.dipToPx(5), 0);
                    tagHolder.indicatorGroup.clearCheck();
                    tagHolder.indicatorGroup.removeAllViews();
                    if (pagerAdapter.getCount() >= 2) {
                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                            RadioButton radioButton = new RadioButton(baseActivity);
                            radioButton.setBackgroundResource(2131232286);
                            radioButton.setId(i);
                            radioButton.setClickable(false);
                            tagHolder.indicatorGroup.addView(radioButton, radioParam);
                        }
                        tagHolder.indicatorGroup.check(currentPageIndex);
                        tagHolder.indicatorGroup.setVisibility(View.VISIBLE);
                    } else {
                        tagHolder.indicatorGroup.setVisibility(View.INVISIBLE);
                    }
                    tagHolder.viewPager.setCurrentItem(currentPageIndex);
                }
                break;
            }
            case 2: {
                // Listeners are replaced on every bind, then fillNewPlayerHolder hides or fills
                // the row.
                newPlayerHolder.viewPager.setOnPageChangeListener(new LiveAggregateHotItemAdapter$3(this, newPlayerHolder));
                newPlayerHolder.container.setOnClickListener(new LiveAggregateHotItemAdapter$4(LiveAggregateHotItemAdapter.this));
                fillNewPlayerHolder(newPlayerHolder);
                break;
            }
            case 3: {

                // The header listener is set on every bind, but the header is shown only when
                // trailers exist.
                newView.findViewById(2131299389).setOnClickListener(clickListener);
                if (trailerList != null && trailerList.size() != 0) {
                    newView.findViewById(2131299389).setVisibility(View.VISIBLE);
                    if (trailerList == null) {
                        return newView;
                    }
                    if (trailerList.size() == 0) {
                        return newView;
                    }

                    // getView runs on the UI thread, so runOnUiThread executes the runnable at
                    // once and the slots are filled before getView returns.
                    baseActivity.runOnUiThread(new LiveAggregateHotItemAdapter$8(this, trailerHolder, newView));
                } else {
                    // With no trailers the header is GONE; the slots keep whatever they last
                    // showed.
                    newView.findViewById(2131299389).setVisibility(View.GONE);
                }

                break;
            }
        }

        return newView;
    }
    /**
     * Must stay in step with the type numbers 0-3 returned by getItemViewType while multi-view
     * mode is on.
     */
    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }
}
