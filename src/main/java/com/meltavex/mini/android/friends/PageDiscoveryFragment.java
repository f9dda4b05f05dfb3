/*
 * Shows a paged list of suggested public pages with a search entry above it. Each request fetches
 * 20 rows through ServiceProvider. The response object fills friendItems and hasMore, then posts
 * runnables that push the items into the adapter and update the footer, refresh and error views.
 * The first load starts when the fragment's animation begins, pull-down reloads from page 1, and
 * load-more advances page before requesting. The search click and onResume share
 * pendingSearchAnimation.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class PageDiscoveryFragment extends BaseFragment implements
        ScrollOverListView$OnPullDownListener {
    private LayoutInflater mInflater;
    /**
     * Assigned by attachToContainer during onCreateView, so it is null until the view has been
     * created.
     */
    View containerView3;
    private TextView searchEntry;
    ScrollOverListView listView;
    BaseActivity activity;
    boolean pendingSearchAnimation = false;
    PageDiscoveryFragment$PageDiscoveryListAdapter adapter;
    EmptyErrorView emptyErrorView;
    /**
     * Holds rows accumulated across pages. The response handler replaces or extends this list, and
     * the adapter receives a copy of its elements.
     */
    ArrayList<FriendItem> friendItems = new ArrayList<FriendItem>();
    private View headerView;
    private ImageView headerIcon;
    private TextView headerText;
    
    /**
     * Uses mInflater and listView, so it must run from initViews after both have been assigned.
     */
    private void initHeaderView() {
        headerView = mInflater.inflate(R.layout.people_add_contacts_header, null);
        headerIcon = (ImageView) headerView.findViewById(R.id.add_friends_header_icon);
        headerText = (TextView) headerView.findViewById(R.id.add_friends_header_text);
        headerIcon.setImageResource(R.drawable.common_icon_page);
        headerText.setText("你可能感兴趣的公共主页");
        listView.addHeaderView(headerView);
    }

    /**
     * Holds the 1-based page index sent with each request. It is reset to 1 for a refresh or first
     * load and incremented by onLoadMore.
     */
    private int page = 1;
    private int PAGE_SIZE;
    boolean hasMore = false;

    public static void show(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).pushFragment(PageDiscoveryFragment.class, null, null);
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        ViewGroup contentView = (ViewGroup) inflater.inflate(
                R.layout.page_discovery_fragment_layout, null, false);
        initViews(contentView);
        attachToContainer(contentView);
        return contentView;
    }
    
    private void initViews(ViewGroup contentView) {
    	searchEntry = (TextView) contentView.findViewById(R.id.search_entry);
        listView = (ScrollOverListView) contentView.findViewById(R.id.list_view);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setScrollingCacheEnabled(false);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        listView.setDivider(null);
        initHeaderView();
        // activity is assigned in onCreate, which the fragment lifecycle runs before onCreateView.
        adapter = new PageDiscoveryFragment$PageDiscoveryListAdapter(this, activity);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListViewScrollListener(adapter));
        listView.setAutoLoadMore(true, 1);
        listView.setOnPullDownListener(this);
        emptyErrorView = new EmptyErrorView(activity, contentView, listView);
        searchEntry.setText(R.string.people_search_bar_hint_text);
        searchEntry.setOnClickListener(new PageDiscoveryFragment$1(this));
    }

    @Override
    public final void onResume() {
        if (pendingSearchAnimation) {
            // The flag is cleared first so the title bar is hidden only once per return from
            // search.
            pendingSearchAnimation = false;
            SearchFriendAnimationUtil.hideTitleBar(activity, view, containerView3);
        }
        super.onResume();
    }
    
    // Keeps the container that the search animation works on.
    @Override
    public final void attachToContainer(ViewGroup viewGroup) {
        containerView3 = viewGroup;
    }

    private void loadPageData(final boolean isRefresh, final boolean isLoadMore) {
        // Only a load-more keeps the current page, which onLoadMore has already advanced.
        if (!isLoadMore) {
            page = 1;
        }
        // The response handler compares page_size against this request size of 20 to decide
        // hasMore.
        ServiceProvider.getDiscoveryPageList(new PageDiscoveryFragment$2(this, isLoadMore, isRefresh), page, 20, false);
    }

    static ArrayList<FriendItem> parseFriendItems(JsonArray infoArray) {
        // Copies the JSON array into a sized array, then parses each entry in order. An empty
        // array yields an empty list.
        JsonObject[] infoLists = new JsonObject[infoArray.size()];
        infoArray.copyInto(infoLists);
        ArrayList<FriendItem> friendItemData = new ArrayList<FriendItem>();
        for (JsonObject data : infoLists) {
            FriendItem friendItem = FriendFactory.parsePageDescItem(data);
            friendItemData.add(friendItem);
        }
        return friendItemData;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
    }

    @Override
    public final void onRefresh() {
        loadPageData(true, false);
    }

    @Override
    public final void onLoadMore() {
        page++;
        loadPageData(false, true);
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
        // The progress bar is shown only if the base fragment provides one, and both response
        // runnables dismiss it.
        if (hasProgressBar()) {
            showProgressBar();
        }
        loadPageData(false, false);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.page_discovery_title);
    }

}
