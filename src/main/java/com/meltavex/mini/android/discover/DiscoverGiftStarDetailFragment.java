/*
 * Shows a ranked list of users for one gift, opened through launch with the gift id, name and a
 * from value in its arguments. onCreate caches the activity, and onCreateView inflates the root
 * layout. onViewCreated then reads the arguments, wires the adapter, list and listeners, builds
 * the response callback, shows progress, sets the title and sends the first request. Each response
 * parses records into infoList, clearing it first when the shared loading flag marks a pull-down
 * refresh, then posts list, footer and empty-state updates to the UI thread. updateEmptyState
 * picks the hidden, empty or network-error view from the row count, the outcome and from.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.reward.MyGiftFragment;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGiftStarDetailFragment extends BaseFragment {
    /**
     * Bundle keys written by launch and read back from args when the view is created.
     */
    private static final String GIFT_NAME = "gift_name";
    private static final String GIFT_ID_KEY = "gift_id";
    private static final String FROM_KEY = "from";
    private static int instanceCount = 0;
    DiscoverGiftStarDetailRankAdapter rankAdapter;
    ScrollOverListView listView;
    BaseActivity baseActivity;
    EmptyErrorView emptyErrorView;
    private ListViewScrollListener scrollListener;
    private long giftId;
    private String giftName;
    int from = 0;
    /**
     * Ranking rows shared by three users: the response callback fills it, the adapter receives it
     * through setData, and updateEmptyState checks its size.
     */
    List<DiscoverGiftStarDetailInfo> infoList = new ArrayList();
    /**
     * Null until onViewCreated or initResponseCallback assigns it, so requestData should run only
     * after that.
     */
    private INetResponse responseCallback = null;
    // true for a pull-down refresh, false for loading more
    boolean loading = false;
    /**
     * Both gestures issue the same request for giftId. Only the loading flag differs, and it
     * decides whether the list is cleared and whether refreshComplete is called.
     */
    private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {
        @Override // com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener
        public final void onRefresh() {
            DiscoverGiftStarDetailFragment.this.loading = true;
            DiscoverGiftStarDetailFragment.this.requestData();
        }

        @Override // com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener
        public final void onLoadMore() {
            DiscoverGiftStarDetailFragment.this.loading = false;
            DiscoverGiftStarDetailFragment.this.requestData();
        }
    };
    private static int defaultFrom = 1;
    private FrameLayout rootLayout;
    private ImageView titleBarImage;

    /**
     * A missing key yields Bundle defaults of 0 or null, so from falls back to 0 and the generic
     * empty text is used.
     */
    private void readArguments() {
        if (this.args != null) {
            this.giftId = this.args.getLong(GIFT_ID_KEY);
            this.giftName = this.args.getString(GIFT_NAME);
            this.from = this.args.getInt("from");
        }
    }

    /**
     * Packs the gift id, name and from value into a Bundle and opens this fragment through
     * TerminalIAcitvity.
     */
    public static void launch(BaseActivity baseActivity, long giftId, String giftName, int from) {
        Bundle bundle = new Bundle();
        bundle.putLong(GIFT_ID_KEY, giftId);
        bundle.putString(GIFT_NAME, giftName);
        bundle.putInt("from", from);
        TerminalIAcitvity.show(baseActivity, DiscoverGiftStarDetailFragment.class, bundle);
    }

    /**
     * Needs baseActivity and rootLayout set first, because the adapter is built with the activity
     * and the list is looked up inside the root layout.
     */
    private void initListView() {
        this.rankAdapter = new DiscoverGiftStarDetailRankAdapter(this.baseActivity);
        this.listView = (ScrollOverListView) this.rootLayout.findViewById(R.id.listview);
        this.listView.setAdapter(this.rankAdapter);
        this.listView.setOnPullDownListener(this.pullDownListener);
        this.scrollListener = new ListViewScrollListener(this.rankAdapter);
        this.listView.setOnScrollListener(this.scrollListener);
    }

    /**
     * Builds the empty/error view over rootLayout, which updateEmptyState later shows or hides.
     */
    private void initEmptyView() {
        this.emptyErrorView = new EmptyErrorView(getBaseActivity(), this.rootLayout);
        attachToContainer(this.rootLayout);
    }

    /**
     * Assigns a three-way response handler of the same form that onViewCreated builds inline.
     */
    private void initResponseCallback() {
        this.responseCallback = new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                // Responses that are not JSON objects are ignored, leaving any progress bar and
                // refresh header as they are.
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    // error code 1203 is shown like an empty result instead of an error
                    if (jsonObject != null && jsonObject.containsKey("error_code") && jsonObject.getNum("error_code") == 1203L) {
                        // This branch leaves infoList unchanged, even on a refresh, and only
                        // redraws from it. updateEmptyState(false) then shows the empty message if
                        // it holds no rows.
                        DiscoverGiftStarDetailFragment.this.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                if (DiscoverGiftStarDetailFragment.this.hasProgressBar() && DiscoverGiftStarDetailFragment.this.isProgressBarShowing()) {
                                    DiscoverGiftStarDetailFragment.this.dismissProgressBar();
                                }
                                if (DiscoverGiftStarDetailFragment.this.loading) {
                                    DiscoverGiftStarDetailFragment.this.listView.refreshComplete();
                                }
                                DiscoverGiftStarDetailFragment.this.rankAdapter.setData(DiscoverGiftStarDetailFragment.this.infoList);
                                DiscoverGiftStarDetailFragment.this.listView.notifyLoadMoreComplete(false, 1);
                                DiscoverGiftStarDetailFragment.this.listView.setShowFooterNoMoreComments(R.string.discover_gift_star_detail_empty);
                                DiscoverGiftStarDetailFragment.this.listView.setFooterErrorRes(R.string.discover_gift_star_detail_empty, R.string.vc_0_0_1_common_icon_neterror_smile);
                                DiscoverGiftStarDetailFragment.this.updateEmptyState(false);
                            }
                        });
                    } else if (Methods.noError(iNetRequest, jsonObject)) {
                        // Parsing runs before posting to the UI thread. With loading true the list
                        // is cleared first; otherwise rows are appended.
                        DiscoverGiftStarDetailFragment.this.parseInfoList(jsonObject.getJsonArray("giftLovestStatRecordList"), DiscoverGiftStarDetailFragment.this.loading);
                        DiscoverGiftStarDetailFragment.this.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                if (DiscoverGiftStarDetailFragment.this.hasProgressBar() && DiscoverGiftStarDetailFragment.this.isProgressBarShowing()) {
                                    DiscoverGiftStarDetailFragment.this.dismissProgressBar();
                                }
                                if (DiscoverGiftStarDetailFragment.this.loading) {
                                    DiscoverGiftStarDetailFragment.this.listView.refreshComplete();
                                }
                                // Hands the updated list to the adapter; the footer uses the
                                // empty-detail string for the end of the list.
                                DiscoverGiftStarDetailFragment.this.rankAdapter.setData(DiscoverGiftStarDetailFragment.this.infoList);
                                DiscoverGiftStarDetailFragment.this.listView.notifyLoadMoreComplete(false, 1);
                                DiscoverGiftStarDetailFragment.this.listView.setShowFooterNoMoreComments(R.string.discover_gift_star_detail_empty);
                                DiscoverGiftStarDetailFragment.this.listView.setFooterErrorRes(R.string.discover_gift_star_detail_empty, R.string.vc_0_0_1_common_icon_neterror_smile);
                                DiscoverGiftStarDetailFragment.this.updateEmptyState(false);
                            }
                        });
                    } else {
                        // The failure branch leaves infoList and the adapter untouched.
                        // updateEmptyState(true) shows the network error only when no rows exist
                        // yet.
                        DiscoverGiftStarDetailFragment.this.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                if (DiscoverGiftStarDetailFragment.this.hasProgressBar() && DiscoverGiftStarDetailFragment.this.isProgressBarShowing()) {
                                    DiscoverGiftStarDetailFragment.this.dismissProgressBar();
                                }
                                if (DiscoverGiftStarDetailFragment.this.loading) {
                                    DiscoverGiftStarDetailFragment.this.listView.refreshComplete();
                                }
                                DiscoverGiftStarDetailFragment.this.listView.setFooterErrorRes(R.string.discover_gift_star_detail_empty, R.string.vc_0_0_1_common_icon_neterror_smile);
                                DiscoverGiftStarDetailFragment.this.updateEmptyState(true);
                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * The call passes only the callback, a false flag and giftId, so refresh and load more issue
     * identical calls.
     */
    final void requestData() {
        ServiceProvider.getCommonPublishers(this.responseCallback, false, this.giftId);
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final View createRightView(Context context, ViewGroup group) {
        // Created once and cached, so later title-bar builds reuse the same view and its click
        // listener.
        if (this.titleBarImage == null) {
            this.titleBarImage = TitleBarUtils.createRightImageView(context);
            // With the gift entry turned off in settings, the view is hidden with GONE but still
            // returned.
            if (!SettingManager.getInstance().isGiftEntryEnabled()) {
                this.titleBarImage.setVisibility(View.GONE);
            } else {
                this.titleBarImage.setImageResource(R.drawable.title_bar_icon_default_user_header);
                this.titleBarImage.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        // Logs the tap before opening MyGiftFragment with no arguments.
                        OpLog.forKey("Bv").withSubKey("Aa").submit();
                        DiscoverGiftStarDetailFragment.this.baseActivity.startFragment(MyGiftFragment.class, null, null);
                    }
                });
            }
        }
        return this.titleBarImage;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cached here because the adapter and the title-bar click handler both use it, and
        // onCreate runs before onViewCreated.
        this.baseActivity = getBaseActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without a parent; rootLayout must exist before onViewCreated looks up the list
        // and builds the empty view inside it.
        this.rootLayout = (FrameLayout) inflater.inflate(R.layout.discover_gift_star_detail_frag, null, false);
        return this.rootLayout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RelationSynchManager.getInstance();
        // Drops any relation-sync listener registered under this list key when the fragment is
        // destroyed.
        RelationSynchManager.removeListener("gift_star_detail_list");
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without args, giftId stays 0, giftName null and from 0.
        if (this.args != null) {
            this.giftId = this.args.getLong(GIFT_ID_KEY);
            this.giftName = this.args.getString(GIFT_NAME);
            this.from = this.args.getInt("from");
        }
        // Adapter, list and scroll listener are wired before the request, so every response branch
        // finds listView and rankAdapter set.
        this.rankAdapter = new DiscoverGiftStarDetailRankAdapter(this.baseActivity);
        this.listView = (ScrollOverListView) this.rootLayout.findViewById(R.id.listview);
        this.listView.setAdapter(this.rankAdapter);
        this.listView.setOnPullDownListener(this.pullDownListener);
        this.scrollListener = new ListViewScrollListener(this.rankAdapter);
        this.listView.setOnScrollListener(this.scrollListener);
        this.emptyErrorView = new EmptyErrorView(getBaseActivity(), this.rootLayout);
        attachToContainer(this.rootLayout);
        // Must be assigned before requestData at the end of this method, since the request hands
        // this field to the service.
        this.responseCallback = new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    // error code 1203 is shown like an empty result instead of an error
                    if (jsonObject != null && jsonObject.containsKey("error_code") && jsonObject.getNum("error_code") == 1203L) {
                        DiscoverGiftStarDetailFragment.this.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                if (DiscoverGiftStarDetailFragment.this.hasProgressBar() && DiscoverGiftStarDetailFragment.this.isProgressBarShowing()) {
                                    DiscoverGiftStarDetailFragment.this.dismissProgressBar();
                                }
                                if (DiscoverGiftStarDetailFragment.this.loading) {
                                    DiscoverGiftStarDetailFragment.this.listView.refreshComplete();
                                }
                                DiscoverGiftStarDetailFragment.this.rankAdapter.setData(DiscoverGiftStarDetailFragment.this.infoList);
                                DiscoverGiftStarDetailFragment.this.listView.notifyLoadMoreComplete(false, 1);
                                DiscoverGiftStarDetailFragment.this.listView.setShowFooterNoMoreComments(R.string.discover_gift_star_detail_empty);
                                DiscoverGiftStarDetailFragment.this.listView.setFooterErrorRes(R.string.discover_gift_star_detail_empty, R.string.vc_0_0_1_common_icon_neterror_smile);
                                DiscoverGiftStarDetailFragment.this.updateEmptyState(false);
                            }
                        });
                    } else if (Methods.noError(iNetRequest, jsonObject)) {
                        // loading is read when the response arrives, not when the request was
                        // sent, so a gesture made in between decides how this response is merged.
                        DiscoverGiftStarDetailFragment.this.parseInfoList(jsonObject.getJsonArray("giftLovestStatRecordList"), DiscoverGiftStarDetailFragment.this.loading);
                        DiscoverGiftStarDetailFragment.this.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                if (DiscoverGiftStarDetailFragment.this.hasProgressBar() && DiscoverGiftStarDetailFragment.this.isProgressBarShowing()) {
                                    DiscoverGiftStarDetailFragment.this.dismissProgressBar();
                                }
                                // refreshComplete runs only after a pull-down refresh; the first
                                // load after opening has loading false and skips it.
                                if (DiscoverGiftStarDetailFragment.this.loading) {
                                    DiscoverGiftStarDetailFragment.this.listView.refreshComplete();
                                }
                                DiscoverGiftStarDetailFragment.this.rankAdapter.setData(DiscoverGiftStarDetailFragment.this.infoList);
                                DiscoverGiftStarDetailFragment.this.listView.notifyLoadMoreComplete(false, 1);
                                DiscoverGiftStarDetailFragment.this.listView.setShowFooterNoMoreComments(R.string.discover_gift_star_detail_empty);
                                DiscoverGiftStarDetailFragment.this.listView.setFooterErrorRes(R.string.discover_gift_star_detail_empty, R.string.vc_0_0_1_common_icon_neterror_smile);
                                DiscoverGiftStarDetailFragment.this.updateEmptyState(false);
                            }
                        });
                    } else {
                        DiscoverGiftStarDetailFragment.this.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                if (DiscoverGiftStarDetailFragment.this.hasProgressBar() && DiscoverGiftStarDetailFragment.this.isProgressBarShowing()) {
                                    DiscoverGiftStarDetailFragment.this.dismissProgressBar();
                                }
                                if (DiscoverGiftStarDetailFragment.this.loading) {
                                    DiscoverGiftStarDetailFragment.this.listView.refreshComplete();
                                }
                                DiscoverGiftStarDetailFragment.this.listView.setFooterErrorRes(R.string.discover_gift_star_detail_empty, R.string.vc_0_0_1_common_icon_neterror_smile);
                                DiscoverGiftStarDetailFragment.this.updateEmptyState(true);
                            }
                        });
                    }
                }
            }
        };
        // The progress bar shown here is dismissed by whichever response branch runs.
        if (hasProgressBar()) {
            showProgressBar();
        }
        // A null giftName becomes the text "null" before the fixed suffix, per Java string
        // concatenation.
        setTitle(this.giftName + "周榜");
        // The first load runs with loading false, so parsed rows are appended to the still-empty
        // list.
        requestData();
    }

    /**
     * Example: with 3 stored rows and a 2-element array, clear true leaves 2 rows and clear false
     * leaves 5. A null or empty array still clears the list when asked.
     */
    private void parseInfoList(JsonArray jsonArray, boolean clear) {
        if (clear) {
            this.infoList.clear();
        }
        if (jsonArray == null || jsonArray.size() <= 0) {
            return;
        }
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            // Passing the array position means fallback ranks restart at 1 for every response,
            // even when appending. An element that is not a JsonObject fails the cast with
            // ClassCastException, and null results are skipped.
            DiscoverGiftStarDetailInfo info = DiscoverGiftStarDetailInfo.parse((JsonObject) jsonArray.get(i), i);
            if (info != null) {
                this.infoList.add(info);
            }
        }
    }

    /**
     * Example: an empty list after a successful call with from 1 shows the no-like icon with the
     * fans text; with from 0 it shows the detail-empty text; after a failure it shows the network
     * error. A non-empty list just hides the view, whatever isError is.
     */
    private void updateEmptyState(boolean isError) {
        if (this.infoList.size() != 0) {
            this.emptyErrorView.hide();
            return;
        }
        if (isError) {
            this.emptyErrorView.showNetError();
            this.listView.setHideFooter();
        } else if (this.from == 1) {
            this.emptyErrorView.show(R.drawable.common_icon_nolike, R.string.discover_gift_star_tab_rank_fans_false);
            this.listView.setHideFooter();
        } else {
            this.emptyErrorView.show(R.drawable.common_icon_nolike, R.string.discover_gift_star_detail_empty);
            this.listView.setHideFooter();
        }
    }
}
