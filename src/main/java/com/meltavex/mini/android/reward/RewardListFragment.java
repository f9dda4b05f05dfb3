/*
 * Shows a paged list of the users who rewarded one resource, identified by the resourceId and
 * resourceType arguments that startForResource packs. onCreateView reads those arguments and
 * builds a pull-to-refresh list with a load-more footer. The list's listener callbacks set the
 * refreshing flag and call requestRewardList, which asks ServiceProvider for pageSize records
 * starting at offset. One shared response callback then runs on the UI thread: it replaces or
 * appends to mItems depending on refreshing, advances offset, and uses the server's count to
 * decide whether the footer stays. The offset, refreshing and noMoreData fields are the state
 * these callbacks share.
 */
package com.meltavex.mini.android.reward;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseListView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RewardListFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    private BaseActivity activity;
    private FrameLayout contentLayout;
    private TextView footerHint;
    private LayoutInflater mInflater;
    private long resourceId;
    private int resourceType;
    private long userId;
    TextView footerText;
    RewardUsrtAdapter adapter;
    EmptyErrorView emptyView;
    LinearLayout footerView;
    RenrenBaseListView listView;
    /**
     * Accumulated rows across all loaded pages; the whole list is handed to the adapter again
     * after every successful response.
     */
    ArrayList<RewardUser> mItems = new ArrayList<>();
    /**
     * Number of records already requested. The response callback adds pageSize after each
     * successful page, and only onRefresh resets it to 0.
     */
    int offset = 0;
    int pageSize = 28;
    private ListViewScrollListener scrollListener;
    private int unusedIndex;
    /**
     * When true, the next successful response replaces mItems instead of appending, so a refresh
     * does not duplicate rows.
     */
    AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Set once the server's count is used up, and cleared again by onRefresh.
     */
    AtomicBoolean noMoreData = new AtomicBoolean(false);
    /**
     * Handles every reward-list request, both first page and later pages, so its behaviour depends
     * on the refreshing flag read at response time.
     */
    private INetResponse responseCallback = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue jsonValue) {
            // Assumes the response body is a JSON object.
            final JsonObject jsonObject = (JsonObject) jsonValue;
            // Adapter, footer and empty view are all touched here, so the work is posted to the UI
            // thread.
            RewardListFragment.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Methods.noError(request, jsonObject)) {
                        boolean hasMoreData = false;
                        if (RewardListFragment.this.refreshing.get()) {
                            // Clearing before the add is what makes a refresh show only the fresh
                            // first page.
                            RewardListFragment.this.mItems.clear();
                        }
                        // Offset is advanced before the count check, so the comparison counts the
                        // page just received.
                        RewardListFragment.this.offset += RewardListFragment.this.pageSize;
                        ArrayList<RewardUser> tempQuanziList = RewardListFragment.this.parseRewardUsers(jsonObject);
                        // More pages remain while count exceeds offset: with count 60, offset 28
                        // leaves 32 (more), offset 56 leaves 4 (more), and offset 84 gives -24, so
                        // the footer hides.
                        if (jsonObject.getNum("count") - RewardListFragment.this.offset >= 1) {
                            hasMoreData = true;
                        }
                        RewardListFragment.this.mItems.addAll(tempQuanziList);
                        RewardListFragment.this.adapter.setItems(RewardListFragment.this.mItems);
                        RewardListFragment.this.adapter.notifyDataSetChanged();
                        RewardListFragment.this.setFooterVisible(hasMoreData);
                        if (!hasMoreData) {
                            RewardListFragment.this.noMoreData.set(true);
                        }
                        RewardListFragment.this.footerView.setVisibility(View.GONE);
                        RewardListFragment.this.emptyView.hide();
                    } else if (Methods.isGeneralError(jsonObject)) {
                        RewardListFragment.this.setFooterVisible(false);
                        // The empty view appears only when nothing is already listed, so a failed
                        // later page keeps the rows already loaded.
                        if (RewardListFragment.this.adapter != null && RewardListFragment.this.adapter.getCount() == 0) {
                            RewardListFragment.this.emptyView.showAndLogSize();
                        }
                    }
                    // Runs after any response, success or failure, so both the pull-down and the
                    // load-more indicators always stop.
                    if (RewardListFragment.this.listView != null) {
                        RewardListFragment.this.listView.refreshComplete();
                        RewardListFragment.this.listView.loadMoreComplete();
                    }
                    RewardListFragment.this.dismissProgressBar();
                }
            });
        }
    };

    /**
     * Needs activity, mInflater and contentLayout set first; onCreateView assigns them before
     * calling this.
     */
    private void initListView() {
        this.listView = new RenrenBaseListView(this.activity);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFocusable(false);
        this.listView.setAddStatesFromChildren(true);
        this.listView.setFocusableInTouchMode(false);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setDivider(null);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        // listView is already assigned above, so the posted footer toggle has a list to act on.
        setFooterVisible(false);
        // Each row view is passed to NewsfeedUtils.recycleView as it enters the scrap heap.
        this.listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                NewsfeedUtils.recycleView(view);
            }
        });
        this.adapter = new RewardUsrtAdapter(this.activity);
        this.scrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(this.scrollListener);
        this.listView.setScrollingCacheEnabled(false);
        // Inflated with no parent; addFooterView attaches it to the list.
        this.footerView = (LinearLayout) this.mInflater.inflate(R.layout.layout_load_more_button_below_list, null);
        this.footerView.findViewById(R.id.loading_indicator);
        this.footerText = (TextView) this.footerView.findViewById(R.id.footer_text);
        this.listView.addFooterView(this.footerView);
        this.listView.setDividerHeight(40);
        this.listView.setSelector(R.drawable.transparent);
        // The footer is added before setAdapter, which older ListView versions require.
        this.listView.setAdapter(this.adapter);
        // Replaces whatever the inflated layout held with the list itself.
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(this.listView);
        ThemeManager.getInstance().applyNode(this.listView, "setBackgroundColor", R.color.page_bg_color, Integer.TYPE);
        ThemeManager.getInstance().applyNode(this.footerView, "setBackgroundColor", R.color.page_bg_color, Integer.TYPE);
    }

    /**
     * Launches this fragment with a single "gidStr" string argument.
     */
    private static void startWithGid(Context context, String gidStr) {
        Bundle args = new Bundle();
        args.putString("gidStr", gidStr);
        TerminalIAcitvity.startFragment(context, RewardListFragment.class, args);
    }

    private void checkScreenBounds() {
        int[] location = new int[2];
        this.contentLayout.getLocationOnScreen(location);
        int screenSizeHeight = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Performs the same argument reads as onCreateView.
     */
    private void loadArguments() {
        this.activity = getBaseActivity();
        this.args.getLong("uid");
        this.resourceId = this.args.getLong("resourceId");
        this.resourceType = this.args.getInt("resourceType");
    }

    /**
     * Sends the current pageSize and offset; offset only moves once the response arrives.
     */
    private void requestRewardList() {
        ServiceProvider.getRewardList(false, this.responseCallback, this.pageSize, this.offset, this.resourceId, this.resourceType);
    }

    /**
     * One reward row: the giver's id, name and avatar URL, plus the amount as the server sent it.
     */
    public class RewardUser {
        public String headUrl;
        public String name;
        public String rewardAmount;
        public long uid;

        public RewardUser() {
        }

        /**
         * Reads the same keys as parseRewardUsers and expects a "fromUserUrls" object to be
         * present.
         */
        public final void fillFromJson(JsonObject obj) {
            this.uid = obj.getNum("fromUserId");
            this.name = obj.getString("fromUserName");
            JsonObject headUrlObj = obj.getJsonObject("fromUserUrls");
            this.headUrl = headUrlObj.getString("head_url");
            this.rewardAmount = obj.getString("rewardAmount");
        }
    }

    private void hideFooterViews() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardListFragment.this.footerView.setVisibility(View.GONE);
                RewardListFragment.this.footerText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns the "ugcRewardRecord" array into rows in server order. If the array is missing, the
     * result is an empty list, yet the caller still advances offset by pageSize.
     */
    private ArrayList<RewardUser> parseRewardUsers(JsonObject obj) {
        ArrayList<RewardUser> list = new ArrayList<>();
        JsonArray rewardRecords = obj.getJsonArray("ugcRewardRecord");
        if (rewardRecords != null) {
            int size = rewardRecords.size();
            for (int i = 0; i < size; i++) {
                RewardUser rewardUser = new RewardUser();
                // Each array element is assumed to be a JSON object.
                JsonObject record = (JsonObject) rewardRecords.get(i);
                rewardUser.uid = record.getNum("fromUserId");
                rewardUser.name = record.getString("fromUserName");
                JsonObject headUrlObj = record.getJsonObject("fromUserUrls");
                rewardUser.headUrl = headUrlObj.getString("head_url");
                rewardUser.rewardAmount = record.getString("rewardAmount");
                list.add(rewardUser);
            }
        }
        return list;
    }

    /**
     * Public entry point; the two keys written here are the ones onCreateView reads.
     */
    public static void startForResource(Context context, long resourceId, int resourceType) {
        Bundle args = new Bundle();
        args.putLong("resourceId", resourceId);
        args.putInt("resourceType", resourceType);
        TerminalIAcitvity.startFragment(context, RewardListFragment.class, args);
    }

    @Override
    public final void onLoadMore() {
        this.refreshing.set(false);
        requestRewardList();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.refreshing.set(true);
        showProgressBar();
        checkScreenBounds();
        requestRewardList();
    }

    @Override
    public final void onRefresh() {
        this.refreshing.set(true);
        this.offset = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardListFragment.this.footerView.setVisibility(View.GONE);
                RewardListFragment.this.footerText.setVisibility(View.GONE);
            }
        });
        this.noMoreData.set(false);
        requestRewardList();
    }

    /**
     * The toggle is posted to the UI thread, so listView must exist by the time it runs.
     */
    protected final void setFooterVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    RewardListFragment.this.listView.setShowFooter();
                } else {
                    RewardListFragment.this.listView.setHideFooter();
                }
            }
        });
    }

    @Override
    public final void clear() {
    }

    @Override
    public final String getTitle() {
        return "打赏列表";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OpLog.create("Xf").submit();
        this.mInflater = inflater;
        this.activity = getBaseActivity();
        this.args.getLong("uid");
        this.resourceId = this.args.getLong("resourceId");
        this.resourceType = this.args.getInt("resourceType");
        this.contentLayout = (FrameLayout) inflater.inflate(R.layout.layout_articles_list, null, false);
        initListView();
        this.emptyView = new EmptyErrorView(this.activity, this.contentLayout, this.listView);
        attachToContainer(this.contentLayout);
        return this.contentLayout;
    }
}
