/*
 * Screen for choosing friends to add to a blacklist. Friends load through MyFriendsDataManager
 * into dataHolder and are shown by a FriendSelectAdapter. Tapping a row updates selectedUids,
 * selectedItems and dataHolder.checkedUidMap together, and refreshSelectedBar mirrors that
 * selection in the bottom grid. The confirm button sends the uids to ServiceProvider.banFriend; on
 * success, the reply handler deletes them locally and closes the activity. getAdapter,
 * getLayoutHolder and getDataHolder create the shared holders on their first call.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.FriendsFrameLayout;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.BaseCommonFriendListFragment;
import com.meltavex.mini.android.friends.CommonFriendListAdapter;
import com.meltavex.mini.android.friends.CommonFriendListDataHolder;
import com.meltavex.mini.android.friends.CommonFriendListLayoutHolder;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.FriendSelectAdapter;
import com.meltavex.mini.android.friends.FriendSelectAdapter$OnFriendItemSelectListener;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddToBlackListFragment extends BaseCommonFriendListFragment
        implements FriendSelectAdapter$OnFriendItemSelectListener,
        ScrollOverListView$OnPullDownListener {

    /**
     * Last loaded friends. loadData reuses this list instead of fetching whenever it is non-empty
     * and no refresh is running.
     */
    List<FriendItem> friendList = new ArrayList<>();
    /**
     * Uids picked so far, kept in step with selectedItems. Its size drives the count badge, the
     * confirm button's clickability and the number of grid columns.
     */
    List<Long> selectedUids = new ArrayList<>();
    /**
     * FriendItems matching selectedUids; they are the source data for the selected grid.
     */
    List<FriendItem> selectedItems = new ArrayList<>();

    protected SearchEditText searchEditText;
    private ViewGroup rootView;

    HorizontalScrollView selectedScroll;
    LinearLayout selectedBar;
    GridView selectedGrid;
    private TextView confirmButton;
    private TextView selectedCountText;
    private int itemWidth;
    private int itemPadding;
    /**
     * Stays true unless onViewCreated finds cached friends. While it is true, the entry animation
     * starts the load and the progress bar may be shown.
     */
    boolean firstLoad = true;
    private String extraKey;
    private int extraValue;
    private String split;

    /**
     * Fills the list either from the cached friendList or from MyFriendsDataManager. A refresh
     * calls requestFriendList with false; otherwise getFriendListAsync is used. Both report to
     * AddToBlackListFragment$5, which stores the list and clears refreshing.
     */
    protected final void loadData() {
        if (this.friendList != null && this.friendList.size() > 0 && !this.refreshing) {
            this.dataHolder.setFriendsSorted(this.friendList);
            updateListOnUiThread();
            return;
        }
        AddToBlackListFragment$5 callback = new AddToBlackListFragment$5(this);
        if (this.refreshing) {
            MyFriendsDataManager.getInstance().requestFriendList(callback, false);
        } else {
            MyFriendsDataManager.getInstance().getFriendListAsync(callback);
        }
    }

    public final void onContentReset() {

    }

    /**
     * Starts the first load when the fragment's animation begins, unless onViewCreated has already
     * loaded from the cache.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        if (this.firstLoad) {
            loadFriendsAsync();
        }
    }

    /**
     * Reads error_msg here and hands both values to AddToBlackListFragment$7, so the view changes
     * run on the UI thread.
     */
    public final void onErrorResponse(JsonObject result) {
        String errorMsg = result.getString("error_msg");
        runOnUiThread(new AddToBlackListFragment$7(this, result, errorMsg));
    }

    EmptyErrorView emptyErrorView;

    /**
     * Removes each selected uid from the local friends DAO after a successful ban. If the DAO
     * cannot be found, the stack trace is printed and the remaining uids are skipped.
     */
    void deleteSelectedFriends() {
        if (this.selectedUids != null) {
            int size = this.selectedUids.size();
            if (size > 0) {
                int i = 0;
                while (true) {
                    int i2 = i;
                    if (i2 < size) {
                        try {
                            ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS)).deleteByUid(this.activity, this.selectedUids.get(i2).longValue());
                            i = i2 + 1;
                        } catch (NotFoundDAOException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Toggles a friend's selection from a list tap. Only uids already present in checkedUidMap are
     * handled; other taps are ignored. An unchecked friend is added, unless its uid is already
     * selected, in which case it is removed. A checked friend is removed. The new state is written
     * back to checkedUidMap, and then the list and the bar are redrawn.
     */
    @Override
    public final void onFriendItemSelected(FriendItem friendItem) {
        boolean addItem;
        Map<Long, Boolean> checkedMap = this.dataHolder.checkedUidMap;
        if (checkedMap != null && friendItem != null && checkedMap.containsKey(Long.valueOf(friendItem.uid))) {
            boolean isChecked = checkedMap.get(Long.valueOf(friendItem.uid)).booleanValue();
            if (!isChecked) {
                if (!this.selectedUids.contains(Long.valueOf(friendItem.uid))) {
                    this.selectedUids.add(Long.valueOf(friendItem.uid));
                    this.selectedItems.add(friendItem);
                    addItem = true;
                } else {
                    this.selectedUids.remove(Long.valueOf(friendItem.uid));
                    removeSelectedByUid(friendItem.uid);
                    addItem = false;
                }
            } else {
                this.selectedUids.remove(Long.valueOf(friendItem.uid));
                this.selectedItems.remove(friendItem);
                addItem = false;
            }
            this.dataHolder.checkedUidMap.put(Long.valueOf(friendItem.uid), Boolean.valueOf(addItem));
            this.friendAdapter.notifyDataSetChanged();
            refreshSelectedBar();
        }
    }

    /**
     * Copies the list, so later changes to the caller's list leave friendList alone, and passes
     * the copy to dataHolder.setFriendsSorted.
     */
    void setFriendList(List<FriendItem> friendItems) {
        this.friendList = new ArrayList<>(friendItems);
        this.dataHolder.setFriendsSorted(this.friendList);
    }

    /**
     * Used by loadData and AddToBlackListFragment$5, so the adapter and progress-bar changes run
     * on the UI thread.
     */
    final void updateListOnUiThread() {
        runOnUiThread(new AddToBlackListFragment$6(this));
    }

    View mEmptyView;
    TextView emptyTextView;
    private AutoAttachRecyclingImageView emptyImageView;

    /**
     * Hides the empty/error view on the UI thread through AddToBlackListFragment$9.
     */
    public final void hideEmptyErrorView(boolean result) {
        runOnUiThread(new AddToBlackListFragment$9(this, false));
    }

    private AddToBlackListFragment$SelectContactGridAdapter gridAdapter;

    /**
     * Redraws the bottom bar from the selection: grid data, confirm-button state, count badge and
     * grid width. For example, three selections give 4 columns. With 10 dp padding and 35 dp width
     * on a density-2 screen, that is (20 + 70) × 4 = 360 px.
     */
    final void refreshSelectedBar() {
        this.gridAdapter.setData(this.selectedItems);
        this.gridAdapter.notifyDataSetChanged();
        // The confirm button is clickable only while at least one uid is selected.
        this.confirmButton.setClickable(this.selectedUids.size() > 0);
        if (this.selectedUids.size() > 0) {
            this.selectedCountText.setVisibility(View.VISIBLE);
            this.selectedCountText.setText(this.selectedUids.size() + "");
        } else {
            this.selectedCountText.setVisibility(View.GONE);
        }
        // one extra column for the trailing "add" placeholder
        int numColumns = this.selectedUids.size() + 1;
        this.selectedGrid.setNumColumns(numColumns);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.selectedGrid.getLayoutParams();
        lp.width = (this.itemPadding + this.itemWidth) * numColumns;
        this.selectedGrid.setLayoutParams(lp);
        // The scroll to the end is delayed so the grid has its new width first. The keyboard is
        // then closed.
        RenrenApplication.getApplicationHandler().postDelayed(new AddToBlackListFragment$10(this), 10L);
        Methods.hideKeyboard(this.searchEditText);
    }

    /**
     * Removes the FriendItem with this uid from selectedItems. If several items match, the last
     * one found is removed. If none match, remove(null) removes nothing, because only non-null
     * items are ever added.
     */
    void removeSelectedByUid(long uid) {
        FriendItem itemToRemove = null;
        for (FriendItem item : this.selectedItems) {
            if (item.uid == uid) {
                itemToRemove = item;
            }
        }
        this.selectedItems.remove(itemToRemove);
    }

    /**
     * Measures the 10 dp padding and 35 dp column width, finds the selected bar's views, and hooks
     * up the keyboard callback and the confirm handler. It gives the grid an adapter holding only
     * the placeholder; onViewCreated performs the same steps inline.
     */
    private void initSelectedBar() {
        this.itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics());
        this.itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35.0f, getResources().getDisplayMetrics());
        this.selectedBar = (LinearLayout) this.rootView.findViewById(R.id.invite_contact_list_selected_bar);
        ((FriendsFrameLayout) this.rootView).setSizeChangeCallBack(new AddToBlackListFragment$2(this));
        this.selectedScroll = (HorizontalScrollView) this.selectedBar.findViewById(R.id.invite_contact_list_selected_scrollview);
        this.selectedGrid = (GridView) this.selectedBar.findViewById(R.id.invite_contact_list_selected_gridview);
        this.confirmButton = (TextView) this.selectedBar.findViewById(R.id.invite_contact_comfirm_botton);
        this.selectedCountText = (TextView) this.selectedBar.findViewById(R.id.invite_contact_comfirm_selected_count);
        this.confirmButton.setClickable(false);
        this.selectedCountText.setVisibility(View.GONE);
        this.confirmButton.setOnClickListener(new AddToBlackListFragment$3(this));
        this.selectedScroll.setSmoothScrollingEnabled(true);
        this.gridAdapter = new AddToBlackListFragment$SelectContactGridAdapter(this, (byte) 0);
        this.gridAdapter.setData(null);
        this.selectedGrid.setAdapter(this.gridAdapter);
        this.selectedGrid.setColumnWidth(this.itemWidth);
        this.selectedGrid.setClickable(false);
        this.selectedGrid.setAddStatesFromChildren(true);
        this.selectedGrid.setVerticalFadingEdgeEnabled(false);
        this.selectedGrid.setCacheColorHint(0);
        this.selectedGrid.setScrollingCacheEnabled(false);
        this.selectedGrid.setDrawingCacheEnabled(false);
        this.selectedGrid.setAlwaysDrawnWithCacheEnabled(false);
        this.selectedGrid.setWillNotCacheDrawing(true);
    }

    /**
     * Attaches the search watcher AddToBlackListFragment$4 to the search box.
     */
    private void bindSearchWatcher() {
        this.searchEditText.addTextChangedListener(new AddToBlackListFragment$4(this));
    }

    /**
     * Finds the search-empty view, its image and its text, and starts the view and image hidden.
     */
    private void initEmptyView() {
        this.mEmptyView = this.rootView.findViewById(R.id.friend_list_search_empty);
        this.emptyImageView = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.friend_list_search_empty_img);
        this.emptyTextView = (TextView) this.rootView.findViewById(R.id.friend_list_search_empty_str);
        this.mEmptyView.setVisibility(View.GONE);
        this.emptyImageView.setVisibility(View.GONE);
    }

    /**
     * Queues AddToBlackListFragment$1 on the UI thread. That runnable may show the progress bar
     * and then calls loadData.
     */
    private void loadFriendsAsync() {
        runOnUiThread(new AddToBlackListFragment$1(this));
    }

    FriendSelectAdapter friendAdapter;

    /**
     * Creates the FriendSelectAdapter on the first call and registers this fragment for row taps,
     * which arrive in onFriendItemSelected.
     */
    @Override
    public final CommonFriendListAdapter getAdapter() {
        if (this.friendAdapter == null) {
            this.friendAdapter = new FriendSelectAdapter(this.activity, this.dataHolder, this.layoutHolder.friendListView, this.layoutHolder);
            this.friendAdapter.setOnFriendItemSelectListener(this);
        }
        return this.friendAdapter;
    }

    CommonFriendListLayoutHolder layoutHolder;

    /**
     * Sends the comma-separated uids to the ban service; AddToBlackListFragment$11 handles the
     * reply.
     */
    void addToBlacklist(String uids) {
        ServiceProvider.banFriend(new AddToBlackListFragment$11(this), uids, false);
    }

    @Override
    public final CommonFriendListLayoutHolder getLayoutHolder() {
        if (this.layoutHolder == null) {
            this.layoutHolder = new CommonFriendListLayoutHolder();
        }
        return this.layoutHolder;
    }

    CommonFriendListDataHolder dataHolder;

    @Override
    public final CommonFriendListDataHolder getDataHolder() {
        if (this.dataHolder == null) {
            this.dataHolder = new CommonFriendListDataHolder();
            this.dataHolder.setType(12);
        }
        return this.dataHolder;
    }

    @Override
    public final String getTitle() {
        return "添加黑名单";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout with the fragment's own mInflater rather than the inflater passed in. It
     * sets a search-by-name hint and hands the root to attachToContainer.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = (ViewGroup) this.mInflater
                .inflate(R.layout.invite_contact_activity, null);
        this.searchEditText = (SearchEditText) this.rootView
                .findViewById(R.id.search_edittext);
        this.searchEditText.setHint("按姓名搜索");
        attachToContainer(this.rootView);
        return this.rootView;
    }

    @Override
    public final void onPause() {
        hideKeyboard();
        super.onPause();
    }

    /**
     * Does nothing until onCreateView has set searchEditText.
     */
    private void hideKeyboard() {
        if (this.searchEditText != null) {
            ((InputMethodManager) this.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.searchEditText.getWindowToken(),
                            0);
        }
    }

    /**
     * True from onRefresh until a callback in AddToBlackListFragment$5 clears it. While true,
     * loadData fetches again instead of reusing friendList, and the first-load progress bar is
     * suppressed.
     */
    boolean refreshing = false;

    /**
     * Pull-to-refresh: drops the current selection and redraws the bar before reloading, so no old
     * uids remain for the confirm button.
     */
    @Override
    public final void onRefresh() {
        refreshing = true;
        selectedUids.clear();
        selectedItems.clear();
        refreshSelectedBar();
        loadFriendsAsync();
    }

    /**
     * Shows the search-empty view with the no-friend tip, or hides it. The search watcher calls
     * this after filtering.
     */
    void showEmptyView(boolean show) {
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            emptyTextView.setText(
                    R.string.friend_list_search_nofriend_tip);
        } else {
            this.mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Wires up the list, the selected bar, the search watcher and the empty views once the view
     * exists. If friends are already cached, firstLoad is cleared and loading starts now rather
     * than on the entry animation.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.layoutHolder.friendListView.setOnPullDownListener(this);
        // The 10 dp gap and 35 dp column are converted to pixels for this screen;
        // refreshSelectedBar uses both to size the grid.
        this.itemPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources()
                        .getDisplayMetrics());
        this.itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35.0f, getResources().getDisplayMetrics());
        this.selectedBar = (LinearLayout) this.rootView.findViewById(R.id.invite_contact_list_selected_bar);
        ((FriendsFrameLayout) this.rootView).setSizeChangeCallBack(new AddToBlackListFragment$2(this));
        this.selectedScroll = (HorizontalScrollView) this.selectedBar.findViewById(R.id.invite_contact_list_selected_scrollview);
        this.selectedGrid = (GridView) this.selectedBar.findViewById(R.id.invite_contact_list_selected_gridview);
        this.confirmButton = (TextView) this.selectedBar.findViewById(R.id.invite_contact_comfirm_botton);
        this.selectedCountText = (TextView) this.selectedBar.findViewById(R.id.invite_contact_comfirm_selected_count);
        this.confirmButton.setClickable(false);
        this.selectedCountText.setVisibility(View.GONE);
        this.confirmButton.setOnClickListener(new AddToBlackListFragment$3(this));
        this.selectedScroll.setSmoothScrollingEnabled(true);
        this.gridAdapter = new AddToBlackListFragment$SelectContactGridAdapter(this, (byte) 0);
        // Passing null gives the grid just the placeholder cell until something is selected.
        this.gridAdapter.setData(null);
        this.selectedGrid.setAdapter(this.gridAdapter);
        this.selectedGrid.setColumnWidth(this.itemWidth);
        this.selectedGrid.setClickable(false);
        this.selectedGrid.setAddStatesFromChildren(true);
        this.selectedGrid.setVerticalFadingEdgeEnabled(false);
        this.selectedGrid.setCacheColorHint(0);
        this.selectedGrid.setScrollingCacheEnabled(false);
        this.selectedGrid.setDrawingCacheEnabled(false);
        this.selectedGrid.setAlwaysDrawnWithCacheEnabled(false);
        this.selectedGrid.setWillNotCacheDrawing(true);
        this.searchEditText.addTextChangedListener(new AddToBlackListFragment$4(this));
        // Shares the search box with the layout holder.
        this.layoutHolder.searchBox = this.searchEditText;
        this.emptyErrorView = new EmptyErrorView(this.activity, this.rootView, this.layoutHolder.friendListView);
        this.mEmptyView = this.rootView.findViewById(R.id.friend_list_search_empty);
        this.emptyImageView = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.friend_list_search_empty_img);
        this.emptyTextView = (TextView) this.rootView.findViewById(R.id.friend_list_search_empty_str);
        this.mEmptyView.setVisibility(View.GONE);
        this.emptyImageView.setVisibility(View.GONE);
        if (MyFriendsDataManager.getInstance().hasCachedFriends((MyFriendsDataManager$ILoadFriendListRequest) null)) {
            this.firstLoad = false;
            loadFriendsAsync();
        }
    }

    /**
     * Scrolls the friend list to its first row. The search watcher calls this after every text
     * change.
     */
    public final void returnTop() {
        if (this.layoutHolder.friendListView != null) {
            this.layoutHolder.friendListView.setSelection(0);
        }
    }

    /**
     * Clears the adapter's header and section keys, then shows the empty/error view on the UI
     * thread. AddToBlackListFragment$5 calls this when a load fails.
     */
    public final void setEmpty() {
        this.friendAdapter.headerKeys.clear();
        this.friendAdapter.sectionKeys.clear();
        runOnUiThread(new AddToBlackListFragment$8(this));
    }

}
