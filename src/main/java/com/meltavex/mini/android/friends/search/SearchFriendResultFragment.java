/*
 * Shows one kind of search result in a paged list: friends, public pages, groups near a location,
 * or official accounts, picked by the search_mode argument. onCreate reads the arguments and
 * registers a receiver for page-fan broadcasts, onCreateView builds the list with its header,
 * adapter and hidden empty view, and onAnimationStart sends the first request. Each onLoadMore
 * raises pageIndex and asks for the next 20 items. The response handlers write loadedCount,
 * hasMore, hasError and errorMessage on this fragment, post the parsed rows to the adapter, then
 * post $6, which redraws the empty view, footer and error toast from those fields.
 */
package com.meltavex.mini.android.friends.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

public class SearchFriendResultFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    BaseActivity activity;
    /**
     * Shared with the response runnables, which append or replace its rows, and with $6, which
     * reads its count.
     */
    SearchFriendAdapter adapter;
    AutoAttachRecyclingImageView emptyImage;
    private Button emptyButton;
    TextView emptyText;
    String errorMessage;
    private FrameLayout rootLayout;
    private View headerView;
    private ImageView headerImage;
    private TextView headerText;
    ScrollOverListView listView;
    /**
     * Rows received so far over all pages. The friend, page and account handlers add 20, the page
     * size, to it and compare the result against the server total to set hasMore.
     */
    int loadedCount = 0;
    /**
     * Page number that starts at 1 and is raised before each load-more request; the group search
     * sends it minus 1, so its pages count from 0.
     */
    private int pageIndex = 1;
    /**
     * Created with the fragment so that onCreate can register it and onDestroy can unregister the
     * same instance.
     */
    private BroadcastReceiver fanReceiver = new SearchFriendResultFragment$7(this);
    private int headerState;
    /**
     * hasError and hasMore are set by the response handlers and read by $6 when it redraws.
     */
    boolean hasError = false;
    boolean hasMore = false;
    private LayoutInflater mInflater;
    View mEmptyView;
    /**
     * Both coordinates are replaced in onCreate by the arguments, which give 0.0 when launch was
     * used without a location.
     */
    private double mLatitude = 2.55E8D;
    private double mLongitude = 2.55E8D;
    /**
     * Wraps the search key in the header and no-match texts.
     */
    char quoteChar = '\"';
    String searchKey;
    /**
     * 2 is friends, 3 public pages, 4 nearby groups and 6 official accounts; requestData sends
     * nothing for other values.
     */
    int searchMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getBaseActivity();
        this.mInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        IntentFilter intentFilter = new IntentFilter("com.meltavex.mini.android.ui.becomepagefan");
        // Registered here and unregistered in onDestroy; while this list is open, the receiver
        // lets $7 mark a page as fanned.
        this.activity.registerReceiver(this.fanReceiver, intentFilter);
        // These keys match those written by launch and launchWithLocation.
        this.searchKey = this.args.getString("search_key");
        this.searchMode = this.args.getInt("search_mode");
        this.mLatitude = this.args.getDouble("latitude");
        this.mLongitude = this.args.getDouble("longtitude");
    }

    /**
     * Builds the screen in a FrameLayout. The list with its header fills it, and the empty view is
     * added on top, hidden until $6 finds no rows. The progress bar is set up last over the same
     * root.
     */
    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.rootLayout = (FrameLayout) layoutInflater.inflate(R.layout.search_result_list, null, false);
        this.rootLayout.setBackgroundColor(getResources().getColor(R.color.newsfeed_background_color));
        this.listView = new ScrollOverListView(this.activity);
        this.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.listView.setItemsCanFocus(true);
        this.listView.setAddStatesFromChildren(true);
        this.listView.setFocusableInTouchMode(true);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setDivider(null);
        this.listView.setOnPullDownListener(this);
        // The pull-down header stays hidden, and onRefresh does nothing.
        this.listView.setHideHeader();
        View header = this.mInflater.inflate(R.layout.profile_page_header_view, null);
        this.headerView = header;
        this.headerImage = (ImageView) header.findViewById(R.id.head_icon);
        this.headerText = (TextView) this.headerView.findViewById(R.id.head_title);
        this.headerImage.setImageResource(R.drawable.search_friend);
        // The header text quotes the search key and names the result kind for modes 2, 3, 4 and 6;
        // any other mode keeps the layout's own text.
        switch (this.searchMode) {
            case 2:
                this.headerText.setText("人人网与" + this.quoteChar + this.searchKey + this.quoteChar + "相关的人");
                break;
            case 3:
                this.headerText.setText("人人网与" + this.quoteChar + this.searchKey + this.quoteChar + "相关的公共主页");
                break;
            case 4:
                this.headerText.setText("人人网与" + this.quoteChar + this.searchKey + this.quoteChar + "相关的群");
                break;
            default:
                break;
            case 6:
                this.headerText.setText("人人网与" + this.quoteChar + this.searchKey + this.quoteChar + "相关的公众号");
                break;
        }
        this.listView.addHeaderView(header);
        this.adapter = new SearchFriendAdapter(this.activity, 1, "3G_ANDROID_SEARCH_RESULT");
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.enableAutoFetchMore(true, 1);
        this.rootLayout.addView(this.listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.mEmptyView = this.mInflater.inflate(R.layout.emptyview, null);
        this.emptyImage = (AutoAttachRecyclingImageView) this.mEmptyView.findViewById(R.id.emptyview_image);
        this.emptyText = (TextView) this.mEmptyView.findViewById(R.id.emptyview_text);
        this.emptyButton = (Button) this.mEmptyView.findViewById(R.id.emptyview_button);
        this.emptyButton.setVisibility(View.GONE);
        this.mEmptyView.setVisibility(View.GONE);
        this.rootLayout.addView(this.mEmptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The listener acts only in mode 4, where it opens group creation.
        this.emptyButton.setOnClickListener(new SearchFriendResultFragment$1(this));
        // Sets up the progress bar that onAnimationStart shows and $6 dismisses.
        initProgressBar(this.rootLayout);
        return this.rootLayout;
    }

    /**
     * Only request code 10231 is handled. A result code of 0, which is Activity.RESULT_CANCELED,
     * removes the returned uid from the adapter's requestedUids before redrawing; any other result
     * only redraws.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 10231) {
            return;
        }
        if (resultCode == 0) {
            this.adapter.requestedUids.remove(Long.valueOf(data.getLongExtra("uid", 0L)));
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * pageIndex is raised before the request, so the first load-more asks for page 2 and appends
     * its rows.
     */
    @Override // com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener
    public final void onLoadMore() {
        this.pageIndex++;
        requestData(true);
    }

    /**
     * Left empty: refreshing sends no request.
     */
    @Override // com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener
    public final void onRefresh() {
    }

    /**
     * Balances the registerReceiver call in onCreate before the base class tears down.
     */
    @Override
    public final void onDestroy() {
        if (this.fanReceiver != null) {
            this.activity.unregisterReceiver(this.fanReceiver);
        }
        super.onDestroy();
    }

    /**
     * Dispatches on searchMode. The flag reaches the response handler as isLoadMore, so true
     * appends the rows and false replaces them.
     */
    private void requestData(boolean isAppendFooter) {
        switch (this.searchMode) {
            case 2:
                requestFriendPage(isAppendFooter);
                return;
            case 3:
                requestPublicPageList(isAppendFooter);
                return;
            case 4:
                requestNearbyGroups(isAppendFooter);
                return;
            case 6:
                requestOfficialAccounts(isAppendFooter);
                return;
            default:
                return;
        }
    }

    /**
     * Each search asks for 20 rows, the page size the response handlers add to loadedCount in
     * their hasMore checks.
     */
    private void requestPublicPageList(boolean isAppendFooter) {
        ServiceProvider.searchPages(this.searchKey, new SearchFriendResultFragment$3(this, isAppendFooter), this.pageIndex, 20, false);
    }

    private void requestFriendPage(boolean isAppendFooter) {
        ServiceProvider.searchFriends(this.searchKey, new SearchFriendResultFragment$2(this, isAppendFooter), this.pageIndex, 20, false);
    }

    private void requestNearbyGroups(boolean isAppendFooter) {
        // The coordinates are sent as strings built by concatenation, and the page is zero-based:
        // the first request, with pageIndex 1, sends 0.
        ServiceProvider.searchLbsGroups(new SearchFriendResultFragment$4(this, isAppendFooter), this.searchKey, "" + this.mLatitude, "" + this.mLongitude, this.pageIndex - 1, 20, false);
    }

    private void requestOfficialAccounts(boolean isAppendFooter) {
        ServiceProvider.searchAccounts(this.searchKey, new SearchFriendResultFragment$5(this, isAppendFooter), this.pageIndex, 20, false, "1,2");
    }

    private void postUpdateView() {
        RenrenApplication.getApplicationHandler().post(new SearchFriendResultFragment$6(this));
    }

    private void initHeaderView() {
        this.headerView = this.mInflater.inflate(R.layout.profile_page_header_view, null);
        this.headerImage = (ImageView) this.headerView.findViewById(R.id.head_icon);
        this.headerText = (TextView) this.headerView.findViewById(R.id.head_title);
        this.headerImage.setImageResource(R.drawable.search_friend);
        switch (this.searchMode) {
            case 2:
                this.headerText.setText("人人网与" + this.quoteChar + this.searchKey + this.quoteChar + "相关的人");
                break;
            case 3:
                this.headerText.setText("人人网与" + this.quoteChar + this.searchKey + this.quoteChar + "相关的公共主页");
                break;
            case 4:
                this.headerText.setText("人人网与" + this.quoteChar + this.searchKey + this.quoteChar + "相关的群");
                break;
            default:
                break;
            case 6:
                this.headerText.setText("人人网与" + this.quoteChar + this.searchKey + this.quoteChar + "相关的公众号");
                break;
        }
        this.listView.addHeaderView(this.headerView);
    }

    private void initEmptyView() {
        this.mEmptyView = this.mInflater.inflate(R.layout.emptyview, null);
        this.emptyImage = (AutoAttachRecyclingImageView) this.mEmptyView.findViewById(R.id.emptyview_image);
        this.emptyText = (TextView) this.mEmptyView.findViewById(R.id.emptyview_text);
        this.emptyButton = (Button) this.mEmptyView.findViewById(R.id.emptyview_button);
        this.emptyButton.setVisibility(View.GONE);
        this.mEmptyView.setVisibility(View.GONE);
        this.rootLayout.addView(this.mEmptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.emptyButton.setOnClickListener(new SearchFriendResultFragment$1(this));
    }

    private void showEmptyMessage(String keyword) {
        this.emptyText.setText(getResources().getString(R.string.NoResultMatched1) + this.quoteChar + keyword + this.quoteChar + getResources().getString(R.string.NoResultMatched2));
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.search_person_rst_title);
    }

    /**
     * The first request is sent when the fragment's animation starts, with false so the rows
     * replace the list. The progress bar is shown only if one was set up.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        if (hasProgressBar()) {
            showProgressBar();
        }
        requestData(false);
    }

    private void readArguments() {
        this.searchKey = this.args.getString("search_key");
        this.searchMode = this.args.getInt("search_mode");
        this.mLatitude = this.args.getDouble("latitude");
        this.mLongitude = this.args.getDouble("longtitude");
    }

    /**
     * A null or empty keyword opens nothing. Inside a BaseActivity the fragment is pushed with
     * pushFragment; otherwise a TerminalIAcitvity is started to host it. Both carry the same
     * argument bundle.
     */
    public static void launchWithLocation(Context mContext, String keyword, int searchMode, double latitude, double longtitude) {
        if (!TextUtils.isEmpty(keyword)) {
            Bundle bundle = new Bundle();
            bundle.putString("search_key", keyword);
            // a search with a location always runs as the group search
            bundle.putInt("search_mode", 4);
            bundle.putDouble("latitude", latitude);
            // The key is spelled as onCreate reads it.
            bundle.putDouble("longtitude", longtitude);
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).pushFragment(SearchFriendResultFragment.class, bundle, null);
            } else {
                TerminalIAcitvity.startFragment(mContext, SearchFriendResultFragment.class, bundle);
            }
        }
    }

    /**
     * Works like launchWithLocation but uses the caller's mode and puts in no coordinates, so
     * onCreate reads 0.0 for both. A group search opened this way sends "0.0" as latitude and
     * longitude.
     */
    public static void launch(Context mContext, String keyword, int searchMode) {
        if (!TextUtils.isEmpty(keyword)) {
            Bundle bundle = new Bundle();
            bundle.putString("search_key", keyword);
            bundle.putInt("search_mode", searchMode);
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).pushFragment(SearchFriendResultFragment.class, bundle, null);
            } else {
                TerminalIAcitvity.startFragment(mContext, SearchFriendResultFragment.class, bundle);
            }
        }
    }
}
