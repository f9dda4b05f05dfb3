/*
 * Screen for choosing friends to shield, built on BaseCommonFriendListFragment. It loads friends
 * through MyFriendsDataManager in loadData, with $5 as the callback, and lists them through
 * FriendSelectAdapter. Picks are tracked in selectedUids, selectedItems and
 * dataHolder.checkedUidMap, which must stay in step, and updateSelectedView mirrors them in the
 * bottom grid. The confirm button submits the joined uids with ServiceProvider.banFriend, and
 * $11$1 finishes the host activity on success. isRefreshing and shouldAnimateLoad decide whether a
 * load shows a progress bar and whether it reuses friendList or forces a request.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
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
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own item-select listener, registered in getAdapter, and as its own pull-down
 * listener, registered in onViewCreated.
 */
public class ShiledFriendListFragement extends BaseCommonFriendListFragment
                                         implements FriendSelectAdapter$OnFriendItemSelectListener, ScrollOverListView$OnPullDownListener {
    private TextView confirmButton;
    private ViewGroup rootView;
    private String searchKeyword;
    private String split;
    private int searchPageIndex;

    private TextView selectedCountView;

    protected SearchEditText searchEditText;

    TextView emptyTextView;
    
    private int itemSpacing;
    private int itemWidth;

    /**
     * friendAdapter, dataHolder and layoutHolder are created lazily by getAdapter, getDataHolder
     * and getLayoutHolder. getAdapter reads the other two, so they must exist before it runs.
     */
    FriendSelectAdapter friendAdapter;
    CommonFriendListDataHolder dataHolder;
    CommonFriendListLayoutHolder layoutHolder;
    
    EmptyErrorView emptyErrorView;

    LinearLayout selectedContainer;
    HorizontalScrollView selectedScrollView;
    GridView selectedGridView;
    View mEmptyView;
    private AutoAttachRecyclingImageView emptyAvatarView;

    /**
     * Last loaded friends. loadData re-sorts them without a new request unless a refresh is
     * running.
     */
    List<FriendItem> friendList;
    
    private ShiledFriendListFragement$SelectContactGridAdapter selectContactAdapter;

    /**
     * Stays true unless onViewCreated finds cached friends. While it is true, loading waits for
     * the enter animation and shows a progress bar.
     */
    boolean shouldAnimateLoad = true;
    /**
     * Set by onRefresh and cleared by each $5 callback. While it is true, loadData ignores
     * friendList and forces a new request.
     */
    boolean isRefreshing = false;

    /**
     * Chosen uids in pick order, kept parallel to selectedItems. Its size drives the badge, the
     * confirm button and the grid width.
     */
    List<Long> selectedUids = new ArrayList<Long>();
    List<FriendItem> selectedItems = new ArrayList<FriendItem>();

    {
        searchPageIndex = 0;
        friendList = new ArrayList<FriendItem>();
    }

    // Always hides the error view, whatever is passed in.
    public final void showEmptyView(final boolean visiable) {
        runOnUiThread(new ShiledFriendListFragement$9(this, false));
    }

    /**
     * object must not be null; its error_msg is read here and passed to $7 on the UI thread.
     */
    public final void showLoadError(JsonObject object) {
        String errorMessage = object.getString("error_msg");
        runOnUiThread(new ShiledFriendListFragement$7(this, object, errorMessage));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates with the inherited mInflater and no parent, not with the inflater argument. The
        // root must be a FriendsFrameLayout, because onViewCreated casts it to one.
        rootView = (ViewGroup) mInflater.inflate(R.layout.add_shield_friend_layout, null);
        searchEditText = (SearchEditText) rootView.findViewById(R.id.search);
        attachToContainer(rootView);
        return rootView;
    }

    /**
     * Only posts $6, so the adapter data is rebuilt later, not by the time this returns.
     */
    final void refreshAdapter() {
        runOnUiThread(new ShiledFriendListFragement$6(this));
    }

    private void hideKeyboard() {
        // Does nothing until onCreateView has bound searchEditText.
        if (searchEditText != null) {
            IBinder token = searchEditText.getWindowToken();
            InputMethodManager mgr = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(token, 0);
        }
    }   

    @Override
    public final void onPause() {
        hideKeyboard();
        super.onPause();
    }

    @Override
    public final void onAnimationStart(Animation anim) {
        // On a first load the request starts when the enter animation begins. If onViewCreated
        // found cached friends, it cleared the flag and loaded directly, so this call does
        // nothing.
        if (shouldAnimateLoad) {
            loadFriendsAsync();
        }
    }

    private void loadFriendsAsync() {
        runOnUiThread(new ShiledFriendListFragement$1(this));
    }

    @Override
    public final void onFriendItemSelected(FriendItem item) {
        // Only friends already in checkedUidMap can be toggled. A null map, a null item or a uid
        // missing from the map leaves everything unchanged.
        final Map<Long, Boolean> tempMap = dataHolder.checkedUidMap;
        if (tempMap != null) {
            if (item == null) {
                return;
            } else if (tempMap.containsKey(item.uid)) {
                // The new state is the inverse of the map entry: an unchecked (false) friend
                // becomes checked (true).
                Boolean isChecked = !tempMap.get(item.uid);
                if (isChecked) {
                    if (!selectedUids.contains(item.uid)) {
                        selectedUids.add(item.uid);
                        selectedItems.add(item);
                    } else {
                        // The map said unchecked but the uid is already listed, so the uid and its
                        // item are dropped and false is stored, which puts the lists and the map
                        // back in step.
                        isChecked = false;
                        selectedUids.remove(item.uid);
                        removeSelectedById(item.uid);
                    }
                } else {
                    selectedUids.remove(item.uid);
                    // Removes by the FriendItem's equals, unlike the uid matching that
                    // removeSelectedById does above.
                    selectedItems.remove(item);
                }
                tempMap.put(item.uid, isChecked);
                friendAdapter.notifyDataSetChanged();
                updateSelectedView();
            }
        }
    }

    /**
     * Rebuilds the bottom bar from selectedItems and selectedUids: the grid data, confirm button,
     * badge, column count and width, then a delayed scroll and a keyboard hide. Call it after any
     * change to the selection lists.
     */
    final void updateSelectedView() {
        selectContactAdapter.setData(selectedItems);
        selectContactAdapter.notifyDataSetChanged();
        confirmButton.setClickable(selectedUids.size() > 0);
        if (selectedUids.size() > 0) {
            selectedCountView.setVisibility(View.VISIBLE);
            selectedCountView.setText(selectedUids.size() + "");
        } else {
            selectedCountView.setVisibility(View.GONE);
        }
        // One column per pick plus the placeholder, so 3 picks give 4 columns.
        int num = selectedUids.size() + 1;
        selectedGridView.setNumColumns(num);
       
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedGridView.getLayoutParams();  
        // Each column takes the cell width plus the spacing: at 35 dp and 10 dp, 4 columns are 4 ×
        // 45 = 180 dp, in pixels.
        params.width = num * (itemWidth + itemSpacing);  
        selectedGridView.setLayoutParams(params);  
        // $10 runs 10 ms later on the application handler, after this layout change is requested,
        // and scrolls to the grid's new right edge.
        RenrenApplication.getApplicationHandler().postDelayed(new ShiledFriendListFragement$10(this), 10);
        Methods.hideKeyboard(searchEditText);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        layoutHolder.friendListView.setOnPullDownListener(this);
        // Converts 10 dp spacing and a 35 dp cell width to pixels for this display;
        // updateSelectedView sizes the grid from these values.
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
        selectedContainer = (LinearLayout)rootView.findViewById(R.id.select_container);
        FriendsFrameLayout friendLayout  = (FriendsFrameLayout)rootView;
        friendLayout.setSizeChangeCallBack(new ShiledFriendListFragement$2(this));
        selectedScrollView = (HorizontalScrollView)selectedContainer.findViewById(R.id.selected_scroll_view);
        selectedGridView = (GridView) selectedContainer.findViewById(R.id.selected_gv);
        
        confirmButton = (TextView) selectedContainer.findViewById(R.id.finish_button);
        selectedCountView = (TextView)selectedContainer.findViewById(R.id.selected_count);
        
        confirmButton.setClickable(false);
        selectedCountView.setVisibility(View.GONE);
        
        
        confirmButton.setOnClickListener(new ShiledFriendListFragement$3(this));
        selectedScrollView.setSmoothScrollingEnabled(true);
        selectContactAdapter = new ShiledFriendListFragement$SelectContactGridAdapter(this, (byte) 0);
        // setData(null) leaves only the placeholder, so the grid starts with one cell.
        selectContactAdapter.setData(null);
        selectedGridView.setAdapter(selectContactAdapter);
        selectedGridView.setColumnWidth(itemWidth);
        selectedGridView.setClickable(false);
        selectedGridView.setAddStatesFromChildren(true);
        selectedGridView.setVerticalFadingEdgeEnabled(false);
        selectedGridView.setCacheColorHint(0);
        selectedGridView.setScrollingCacheEnabled(false);
        selectedGridView.setDrawingCacheEnabled(false);
        selectedGridView.setAlwaysDrawnWithCacheEnabled(false);
        selectedGridView.setWillNotCacheDrawing(true);
        
        searchEditText.addTextChangedListener(new ShiledFriendListFragement$4(this));
        // The list's layout holder gets the same search view that $4 watches.
        layoutHolder.searchBox = searchEditText;
        emptyErrorView = new EmptyErrorView(activity, rootView,
                layoutHolder.friendListView);
        mEmptyView = rootView.findViewById(R.id.empty);
        emptyAvatarView = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.empty_avatar);
        emptyTextView = (TextView) rootView.findViewById(R.id.empty_text);
        mEmptyView.setVisibility(View.GONE);
        emptyAvatarView.setVisibility(View.GONE); 
        // With cached friends the list loads at once, with no wait for the animation and no
        // progress bar, because $1 checks shouldAnimateLoad.
        if (MyFriendsDataManager.getInstance().hasCachedFriends((MyFriendsDataManager$ILoadFriendListRequest) null)) {
            shouldAnimateLoad = false;
            loadFriendsAsync();
        }
    }

    /**
     * Removes the last selectedItems entry whose uid matches; when none matches, the list is left
     * as it is.
     */
    private void removeSelectedById(long uid) {
        Iterator<FriendItem> iter = selectedItems.iterator();
        FriendItem tempItem = null;
        while (iter.hasNext()) {
            FriendItem toRemove = iter.next();
            if (toRemove.uid == uid) {
                tempItem = toRemove;
            }
        }
        selectedItems.remove(tempItem);
    }

    /**
     * The ArrayList copy keeps later changes to the caller's list out of friendList.
     */
    private void setFriendList(List<FriendItem> list) {
        friendList = new ArrayList<FriendItem>(list);
        dataHolder.setFriendsSorted(friendList);
    }

    private void bindSearchWatcher() {
        // Each call adds one more $4 watcher to the search box.
        searchEditText.addTextChangedListener(new ShiledFriendListFragement$4(this));
    }

    /**
     * Sets up the selected bar: pixel sizes, view lookups, the keyboard callback, the confirm
     * listener and a grid holding only the placeholder. rootView must already be inflated.
     */
    private void initSelectedBar() {
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
        selectedContainer = (LinearLayout) rootView.findViewById(R.id.select_container);
        ((FriendsFrameLayout) rootView).setSizeChangeCallBack(new ShiledFriendListFragement$2(this));
        selectedScrollView = (HorizontalScrollView) selectedContainer.findViewById(R.id.selected_scroll_view);
        selectedGridView = (GridView) selectedContainer.findViewById(R.id.selected_gv);
        confirmButton = (TextView) selectedContainer.findViewById(R.id.finish_button);
        selectedCountView = (TextView) selectedContainer.findViewById(R.id.selected_count);
        confirmButton.setClickable(false);
        selectedCountView.setVisibility(View.GONE);
        confirmButton.setOnClickListener(new ShiledFriendListFragement$3(this));
        selectedScrollView.setSmoothScrollingEnabled(true);
        selectContactAdapter = new ShiledFriendListFragement$SelectContactGridAdapter(this, (byte) 0);
        selectContactAdapter.setData(null);
        selectedGridView.setAdapter(selectContactAdapter);
        selectedGridView.setColumnWidth(itemWidth);
        selectedGridView.setClickable(false);
        selectedGridView.setAddStatesFromChildren(true);
        selectedGridView.setVerticalFadingEdgeEnabled(false);
        selectedGridView.setCacheColorHint(0);
        selectedGridView.setScrollingCacheEnabled(false);
        selectedGridView.setDrawingCacheEnabled(false);
        selectedGridView.setAlwaysDrawnWithCacheEnabled(false);
        selectedGridView.setWillNotCacheDrawing(true);
    }

    /**
     * Finds the empty-state views and hides them; showEmptyState shows them when a search matches
     * nothing.
     */
    private void initEmptyView() {
        mEmptyView = rootView.findViewById(R.id.empty);
        emptyAvatarView = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.empty_avatar);
        emptyTextView = (TextView) rootView.findViewById(R.id.empty_text);
        mEmptyView.setVisibility(View.GONE);
        emptyAvatarView.setVisibility(View.GONE);
    }

    @Override
    public final String getTitle() {
        return "添加屏蔽好友";
    }

    @Override
    public final CommonFriendListAdapter getAdapter() {
        if (friendAdapter == null) {
            friendAdapter = new FriendSelectAdapter(activity, dataHolder, layoutHolder.friendListView, layoutHolder);
            friendAdapter.setOnFriendItemSelectListener(this);
        }
        return friendAdapter;
    }

    @Override
    public final CommonFriendListLayoutHolder getLayoutHolder() {
        if (layoutHolder == null) {
            layoutHolder = new CommonFriendListLayoutHolder();
        }
        return layoutHolder;
    }

    @Override
    public final CommonFriendListDataHolder getDataHolder() {
        if (dataHolder == null) {
            dataHolder = new CommonFriendListDataHolder();
            // setType runs only when the holder is first created.
            dataHolder.setType(12);
        }
        
        return dataHolder;
    }
    
    public final void onPullDownDone() {}


    /**
     * Pull-down refresh. It clears every pick and redraws the empty bar before reloading, and
     * isRefreshing makes loadData request fresh data instead of reusing friendList.
     */
    @Override
    public final void onRefresh() {
        isRefreshing = true;
        selectedUids.clear();
        selectedItems.clear();
        updateSelectedView();
        loadFriendsAsync();
    }
    
    /**
     * Takes one of three paths. It reuses friendList when the list has items and no refresh is
     * running, calls requestFriendList while refreshing, and otherwise calls getFriendListAsync.
     * Both requests report back to $5.
     */
    protected final void loadData() {
        
        if (friendList != null && friendList.size() > 0 && !isRefreshing) {
            dataHolder.setFriendsSorted(friendList);
            refreshAdapter();
            return;
        }
        MyFriendsDataManager$ILoadFriendListRequest mLoadFriendListRequest = new ShiledFriendListFragement$5(this);
        if (isRefreshing) {
            MyFriendsDataManager.getInstance().requestFriendList(mLoadFriendListRequest, false);
            return;
        }
        MyFriendsDataManager.getInstance().getFriendListAsync(mLoadFriendListRequest);
    }

    public final void returnTop() {
        // Does nothing when the list view is absent.
        if (layoutHolder.friendListView != null) {
            layoutHolder.friendListView.setSelection(0);
        }
    }

    /**
     * The header and section keys are cleared at once on the calling thread, while the error view
     * is shown later through $8.
     */
    public final void setEmpty() {
        friendAdapter.headerKeys.clear();
        friendAdapter.sectionKeys.clear();
        runOnUiThread(new ShiledFriendListFragement$8(this));
    }

    /**
     * Shows the no-search-result text or hides the empty view. showEmptyStateFor does the same for
     * the listener classes.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            emptyTextView.setText(R.string.shiled_add_tip_search_none);
            return;
        }
        mEmptyView.setVisibility(View.GONE);
    }

    /**
      * 提交屏蔽好友
      */
     private void submitShield(String uids) {
         // uids is the comma-joined list, and the reply goes to $11.
         INetResponse listener = new ShiledFriendListFragement$11(this);
         ServiceProvider.banFriend(String.valueOf(uids), listener, false);
     }

     // Static helpers used by the listener classes, which cannot reach private members.
     static void removeSelectedItem(ShiledFriendListFragement fragment, long uid) {
         // Same last-match rule as removeSelectedById.
         FriendItem tempItem = null;
         for (FriendItem toRemove : fragment.selectedItems) {
             if (toRemove.uid == uid) {
                 tempItem = toRemove;
             }
         }
         fragment.selectedItems.remove(tempItem);
     }

     /**
      * Entry point used by $3. It builds $11, so a successful reply finishes the host activity.
      */
     static void submitShieldFor(ShiledFriendListFragement fragment, String uids) {
         INetResponse listener = new ShiledFriendListFragement$11(fragment);
         ServiceProvider.banFriend(String.valueOf(uids), listener, false);
     }

     /**
      * dataHolder must already exist; the copy keeps later changes to the caller's list out of
      * friendList.
      */
     static void applyFriendList(ShiledFriendListFragement fragment, List<FriendItem> list) {
         fragment.friendList = new ArrayList<FriendItem>(list);
         fragment.dataHolder.setFriendsSorted(fragment.friendList);
     }

     /**
      * $4 calls this with true when a search finds no friends. onViewCreated must already have
      * bound mEmptyView and emptyTextView.
      */
     static void showEmptyStateFor(ShiledFriendListFragement fragment, boolean show) {
         if (show) {
             fragment.mEmptyView.setVisibility(View.VISIBLE);
             fragment.emptyTextView.setText(R.string.shiled_add_tip_search_none);
             return;
         }
         fragment.mEmptyView.setVisibility(View.GONE);
     }

     // Always clears the refreshing flag, whatever is passed in.
     static boolean resetRefreshing(ShiledFriendListFragement fragment, boolean refreshing) {
         fragment.isRefreshing = false;
         return false;
     }
}
