/*
 * Abstract sectioned friend list adapter. refreshData copies the rows, the group positions, the
 * group labels and the per-position letter maps from the data holder, then redraws. Subclasses
 * build the rows. For separator rows, they initialise separatorHolder and call bindSeparator,
 * which attaches a grid of names (CommonFirstNameAdapter) and a toggle listener
 * (CommonFriendListAdapter$1). Clicking a name scrolls the list through CommonFriendListAdapter$2.
 * The constructor installs a FriendOnscrollListener on the list view, which later receives scroll
 * locking through setScrollEnabled.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import com.meltavex.mini.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class CommonFriendListAdapter extends BaseCommonFriendsListAdapter implements SectionIndexer {
    private int expandedSection;
    public CommonFriendListDataHolder dataHolder;
    protected List<FriendItem> friendItems = new ArrayList();
    /**
     * Group positions are kept as strings. CommonFriendListAdapter$2 matches them with
     * ""+(position-1).
     */
    public List<String> headerKeys = new ArrayList();
    public List<String> sectionKeys = new ArrayList();
    protected CommonFriendListLayoutHolder layoutHolder;
    protected CommonFriendListView listView;
    protected CommonFriendListAdapter$ViewHolderSeprator separatorHolder;
    /**
     * Keyed by the position of a separator item. Each value maps entry keys to names for that
     * section's grid.
     */
    private Map<Integer, Map<Integer, String>> sectionMaps = new TreeMap();
    private FriendOnscrollListener scrollListener;
    private static int sectionIndexCounter;
    /**
     * sectionIndexCounter is 0 when the class initialises, so these four constants are 1 through
     * 4.
     */
    private static int VIEW_TYPE_ITEM = sectionIndexCounter + 1;
    private static int VIEW_TYPE_HEADER = sectionIndexCounter + 2;
    private static int VIEW_TYPE_FOOTER = sectionIndexCounter + 3;
    private static int VIEW_TYPE_SEPARATOR = sectionIndexCounter + 4;

    public CommonFriendListAdapter(Activity activity, CommonFriendListDataHolder commonFriendListDataHolder, CommonFriendListView commonFriendListView, CommonFriendListLayoutHolder commonFriendListLayoutHolder) {
        super(activity);
        this.dataHolder = commonFriendListDataHolder;
        this.layoutHolder = commonFriendListLayoutHolder;
        this.listView = commonFriendListView;
        // The listener is registered at construction, so scroll events reach it from the start.
        this.scrollListener = new FriendOnscrollListener(this.listView, this, commonFriendListDataHolder, commonFriendListLayoutHolder);
        this.listView.setOnScrollListener(this.scrollListener);
    }

    private Map<Integer, String> getSectionMap(int i) {
        return this.sectionMaps.get(Integer.valueOf(i));
    }

    /**
     * Ceiling division by 4, giving the number of grid rows of four. Examples: 9 gives 3, 8 gives
     * 2 and 0 gives 0.
     */
    private static int getPageCount(int count) {
        return count % 4 == 0 ? count / 4 : (count / 4) + 1;
    }

    /**
     * With expanded false, the grid grows to rowCount rows of letterSideWidth each and the method returns true.
     * With expanded true, the grid fills its parent (-1), toggleView's background is cleared and the method
     * returns false. The result is the new expanded flag.
     */
    public static boolean updateSectionLayout(boolean expanded, View toggleView, View rowView, int rowCount) {
        if (!expanded) {
            // Width -2 is WRAP_CONTENT. Weight 1 lets the grid take the spare space in its
            // LinearLayout row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, CommonFriendListLayoutHolder.letterSideWidth * rowCount);
            layoutParams.weight = 1.0F;
            rowView.findViewById(R.id.title_grid_line).setLayoutParams(layoutParams);
            ((ImageView)rowView.findViewById(R.id.title_show_and_hide)).setImageResource(R.drawable.home_item_group_show_hide_selector);
            return true;
        } else {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.weight = 1.0F;
            rowView.findViewById(R.id.title_grid_line).setLayoutParams(layoutParams2);
            toggleView.setBackgroundResource(0);
            ((ImageView)rowView.findViewById(R.id.title_show_and_hide)).setImageResource(R.drawable.home_item_group_show_hide_selector_down);
            return false;
        }
    }

    /**
     * The lock covers the clear and the refill, so the four collections are replaced together
     * before the single redraw.
     */
    public final synchronized void refreshData() {
        this.friendItems.clear();
        this.headerKeys.clear();
        this.sectionKeys.clear();
        this.sectionMaps.clear();
        this.friendItems.addAll(this.dataHolder.getItems());
        this.headerKeys.addAll(this.dataHolder.getGroupPositions());
        this.sectionKeys.addAll(this.dataHolder.getGroupLabels());
        this.sectionMaps.putAll(this.dataHolder.getGroupLetterMap());
        notifyDataSetChanged();
    }

    /**
     * Empties every collection without reading the data holder.
     */
    public final synchronized void clearData() {
        this.friendItems.clear();
        this.headerKeys.clear();
        this.sectionKeys.clear();
        this.sectionMaps.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy.
     */
    public final Map<Integer, Map<Integer, String>> getSectionMaps() {
        return this.sectionMaps;
    }

    public final boolean toggleSection(int section, View toggleView, View rowView, CommonFirstNameAdapter commonFirstNameAdapter, boolean expanded) {
        Map<Integer, String> sectionMap = getSectionMap(section);
        // With no map, or four names or fewer, the grid already fits on one row, so the flag comes
        // back unchanged and nothing is re-laid.
        if (sectionMap == null) {
            return expanded;
        }
        if (sectionMap.size() <= 4) {
            return expanded;
        }
        // Example: 10 names make 3 rows, so a collapsed grid becomes 3 × letterSideWidth tall and
        // the method returns true.
        boolean updateSectionLayout = updateSectionLayout(expanded, toggleView, rowView, getPageCount(sectionMap.size()));
        commonFirstNameAdapter.notifyDataSetChanged();
        return updateSectionLayout;
    }

    /**
     * Attaches the same scroll-to-entry listener that CommonFirstNameAdapter sets on its cells.
     */
    public final void bindNameClick(CommonFirstNameAdapter$NameViewHolder nameViewHolder, int i) {
        CommonFriendListAdapter commonFriendListAdapter = this;
        int i2 = i;
        nameViewHolder.container.setOnClickListener(new CommonFriendListAdapter$2(commonFriendListAdapter,i2));
    }

    public final void setScrollEnabled(boolean locked) {
        // The argument reaches setScrollLocked unchanged.
        this.scrollListener.setScrollLocked(locked);
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException from ArrayList.
     */
    public final FriendItem getFriendItem(int i) {
        return this.friendItems.get(i);
    }

    public int getCount() {
        return this.friendItems.size();
    }

    public Object getItem(int position) {
        return getFriendItem(position);
    }

    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable across refreshData.
        return (long)position;
    }

    /**
     * The row type comes from the item's listType. A null item gives type 0.
     */
    public int getItemViewType(int position) {
        if (getFriendItem(position) != null) {
            return getFriendItem(position).listType;
        }
        return 0;
    }

    /**
     * Linear scan for the first item whose initial char equals section. Example: 65 matches 'A'.
     * Returns -1 when nothing matches.
     */
    public int getPositionForSection(int section) {
        for (int position = 0; position < getCount(); position++) {
            if (getFriendItem(position).initial == section) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Every position reports section 0.
     */
    public int getSectionForPosition(int i) {
        return 0;
    }

    public Object[] getSections() {
        return null;
    }

    public int getViewTypeCount() {
        // Four row layouts can be recycled separately.
        return 4;
    }

    /**
     * separatorHolder must already hold the views of this row, and the section map is looked up by
     * position i. A null or empty map stops right after the title is set, so the grid adapter,
     * arrow and listener from an earlier binding are left untouched.
     */
    protected final void bindSeparator(View view, int i) {
        char c = getFriendItem(i).initial;
        this.separatorHolder.titleView.setText(String.valueOf(c));
        Map<Integer, String> sectionMap = getSectionMap(i);
        if (sectionMap == null) {
            return;
        }
        if (sectionMap.size() == 0) {
            return;
        }
        // Puts the grid in its collapsed state: it fills the parent, the background is cleared and
        // the arrow points down. This matches the false flag that the new toggle listener starts
        // with.
        updateSectionLayout(true, this.separatorHolder.toggleView, view, sectionMap.size());
        // Four names or fewer fit on one row, so the grid is re-laid and the arrow is hidden.
        // toggleSection ignores these sections anyway.
        if (sectionMap.size() <= 4) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.0F;
            this.separatorHolder.gridView.setLayoutParams(layoutParams);
            this.separatorHolder.arrowView.setVisibility(View.INVISIBLE);
        } else {
            this.separatorHolder.arrowView.setVisibility(View.VISIBLE);
        }
        CommonFirstNameAdapter commonFirstNameAdapter = new CommonFirstNameAdapter(this.mContext, this);
        // The names are set before setAdapter so the grid sees the keys on its first layout.
        // setNameMap does not notify.
        commonFirstNameAdapter.setNameMap(sectionMap);
        this.separatorHolder.gridView.setAdapter(commonFirstNameAdapter);
        this.separatorHolder.toggleView.setOnClickListener(new CommonFriendListAdapter$1(this, i, view, commonFirstNameAdapter));
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
