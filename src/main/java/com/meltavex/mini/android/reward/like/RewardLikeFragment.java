/*
 * Screen with two tabs of users linked to one user by likes, chosen by mType. Each tab is loaded
 * in pages of pageSize through ServiceProvider.requestPopularity and keeps its own item list,
 * offset and total, so switching tabs reuses pages already loaded. onRefresh resets the current
 * tab's offset and onLoadMore continues from it. The response handler RewardLikeFragment$4$1 fills
 * the lists and header counts and advances the offsets. Relation changes made from rows come back
 * through RewardLikeFragment$5 and the adapter's callbacks, and the first load starts in
 * onAnimationStart.
 */
package com.meltavex.mini.android.reward.like;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RewardLikeFragment extends BaseFragment implements View.OnClickListener, ScrollOverListView$OnPullDownListener {
    private static final String TAG = "RewardLikeFragment";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getBaseActivity();
    }

    private ImageView backButton;
    TextView emptyTextView;
    TextView likeCountView;
    private ImageView likedIndicator;
    private RoundedImageView headImageView;
    private RenrenConceptProgressDialog progressDialog;
    LinearLayout emptyLayout;
    private ListViewScrollListener scrollListener;
    private LinearLayout rootView;
    private ImageView myLikeIndicator;
    TextView likedCountView;
    /**
     * True when the next response should replace the tab's list rather than append to it;
     * RewardLikeFragment$4$1 reads it.
     */
    AtomicBoolean isRefreshing = new AtomicBoolean(false);
    private AtomicBoolean hasMoreLoading = new AtomicBoolean(false);
    private TextView userNameView;
    ScrollOverListView listView;
    RewardLikeFragment$RewardLikeAdapter adapter;
    /**
     * Package-visible because the response handler makes it visible after each load.
     */
    View likedTab;
    private View myLikeTab;
    private LayoutInflater mInflater;

    @Override
    public final void onRefresh() {
        this.isRefreshing.set(true);
        if (this.mType == 1) {
            this.myLikeOffset = 0;
        } else {
            this.likedOffset = 0;
        }
        this.hasMoreLoading.set(false);
        loadData();
    }

    /**
     * Start of the next page to request for each tab, advanced by pageSize for each page loaded.
     */
    int myLikeOffset = 0;
    int likedOffset = 0;
    int pageSize = 20;
    // 1: users who liked this user, 2: users this user liked
    int mType = 1;
    /**
     * Accumulated items of each tab; the response handler appends to them and the adapter receives
     * copies.
     */
    ArrayList<RewardLikeItem> myLikeItems = new ArrayList<>();
    ArrayList<RewardLikeItem> likedItems = new ArrayList<>();
    BaseActivity activity;
    long userId;
    /**
     * Always one fraction digit and at least one integer digit, for example 1.2 or 12.0; used for
     * the 万 counts.
     */
    DecimalFormat numberFormat = new DecimalFormat("#####0.0");
    /**
     * Totals from user_total_count for each tab, compared with the list size in onClick to set the
     * footer on a tab switch.
     */
    int myLikeTotalCount = 0;
    int like_user_count = 0;

    @Override
    public final void onAnimationStart(Animation animation) {
        this.isRefreshing.set(true);
        showLoading("数据加载中...");
        loadData();
    }

    /**
     * Requests the privacy details of the item's user; RewardLikeFragment$5 turns the answer into
     * the item's relationship or request flag.
     */
    private void checkRelation(RewardLikeItem rewardLikeItem, RelationStatus relationStatus) {
        ServiceProvider.requestDetailPrivacy(false, rewardLikeItem.uid, new RewardLikeFragment$5(this, relationStatus, rewardLikeItem));
    }

    /**
     * Static form of checkRelation, called by the adapter's follow callback.
     */
    static void checkRelationFor(RewardLikeFragment fragment, RewardLikeItem rewardLikeItem, RelationStatus relationStatus) {
        ServiceProvider.requestDetailPrivacy(false, rewardLikeItem.uid, new RewardLikeFragment$5(fragment, relationStatus, rewardLikeItem));
    }

    /**
     * Requests one page for the current tab, starting at that tab's offset; listResponse receives
     * the result.
     */
    private void loadData() {
        ServiceProvider.requestPopularity(false, this.userId, this.mType == 1 ? this.myLikeOffset : this.likedOffset, this.pageSize, this.mType, this.listResponse);
    }

    /**
     * Does nothing while the dialog is already showing, so the message is not replaced then. It
     * also does nothing before onCreateView has created the dialog.
     */
    private void showLoading(String str) {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(str);
            this.progressDialog.show();
        }
    }

    /**
     * Repeats the view binding and list setup that onCreateView performs.
     */
    private void initViews() {
        this.listView = (ScrollOverListView) this.rootView.findViewById(2131299286);
        this.likedCountView = (TextView) this.rootView.findViewById(2131301163);
        this.likeCountView = (TextView) this.rootView.findViewById(2131298345);
        this.headImageView = (RoundedImageView) this.rootView.findViewById(2131302528);
        this.userNameView = (TextView) this.rootView.findViewById(2131302535);
        this.backButton = (ImageView) this.rootView.findViewById(2131296510);
        this.myLikeTab = this.rootView.findViewById(2131299314);
        this.likedTab = this.rootView.findViewById(2131299274);
        this.emptyLayout = (LinearLayout) this.rootView.findViewById(2131300081);
        this.emptyTextView = (TextView) this.rootView.findViewById(2131302406);
        this.myLikeIndicator = (ImageView) this.rootView.findViewById(2131299313);
        this.likedIndicator = (ImageView) this.rootView.findViewById(2131299271);
        this.myLikeTab.setOnClickListener(this);
        this.likedTab.setOnClickListener(this);
        this.userNameView.setText(Variables.user_name);
        RewardUtils.loadHeadImage(this.headImageView, this.userId);
        this.headImageView.setOnClickListener(new RewardLikeFragment$1(this));
        attachToContainer(this.rootView);
        this.backButton.setOnClickListener(this);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFocusable(false);
        this.listView.setAddStatesFromChildren(true);
        this.listView.setFocusableInTouchMode(false);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setDivider(null);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        setFooterShown(false);
        this.listView.setRecyclerListener(new RewardLikeFragment$2(this));
        this.adapter = new RewardLikeFragment$RewardLikeAdapter(this, this.activity, this.activity, this.userId);
        this.scrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(this.scrollListener);
        this.listView.setScrollingCacheEnabled(false);
        this.listView.setAdapter(this.adapter);
        this.progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
    }

    /**
     * Wraps the footer change in RewardLikeFragment$3 and posts it through runOnUiThread.
     */
    protected final void setFooterShown(boolean footerShown) {
        runOnUiThread(new RewardLikeFragment$3(this, footerShown));
    }

    /**
     * Builds one item for each entry of user_list, and a missing array gives an empty list. count
     * is kept as the string form of the number, and relationship is narrowed to int.
     */
    private static ArrayList<RewardLikeItem> parseUserList(JsonObject jsonObject) {
        ArrayList<RewardLikeItem> arrayList = new ArrayList<>();
        JsonArray userList = jsonObject.getJsonArray("user_list");
        if (userList != null) {
            int size = userList.size();
            for (int i = 0; i < size; i++) {
                RewardLikeItem rewardLikeItem = new RewardLikeItem();
                // Each entry is cast to JsonObject.
                JsonObject userObject = (JsonObject) userList.get(i);
                rewardLikeItem.uid = userObject.getNum("uid");
                rewardLikeItem.userName = userObject.getString("name");
                rewardLikeItem.headUrl = userObject.getString("headUrl");
                rewardLikeItem.count = String.valueOf(userObject.getNum("count"));
                rewardLikeItem.hasRequest = userObject.getBool("ahasRequestB");
                rewardLikeItem.relationship = (int) userObject.getNum("relationship");
                arrayList.add(rewardLikeItem);
            }
        }
        return arrayList;
    }

    /**
     * Same parsing as parseUserList; this is the version the response handler calls.
     */
    static ArrayList<RewardLikeItem> readUserList(RewardLikeFragment fragment, JsonObject jsonObject) {
        ArrayList<RewardLikeItem> arrayList = new ArrayList<>();
        JsonArray userList = jsonObject.getJsonArray("user_list");
        if (userList != null) {
            int size = userList.size();
            for (int i = 0; i < size; i++) {
                RewardLikeItem rewardLikeItem = new RewardLikeItem();
                JsonObject userObject = (JsonObject) userList.get(i);
                rewardLikeItem.uid = userObject.getNum("uid");
                rewardLikeItem.userName = userObject.getString("name");
                rewardLikeItem.headUrl = userObject.getString("headUrl");
                rewardLikeItem.count = String.valueOf(userObject.getNum("count"));
                rewardLikeItem.hasRequest = userObject.getBool("ahasRequestB");
                rewardLikeItem.relationship = (int) userObject.getNum("relationship");
                arrayList.add(rewardLikeItem);
            }
        }
        return arrayList;
    }

    /**
     * One shared handler serves every page request. It reads mType and the offsets when the
     * response is handled, not when the request was sent.
     */
    private INetResponse listResponse = new RewardLikeFragment$4(this);

    /**
     * The response handler calls this first on every response.
     */
    public final void dismissLoading() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // The cases match the ids used for backButton, myLikeTab and likedTab in onCreateView.
        switch (view.getId()) {
            case 2131296510:
                getBaseActivity().goBack();
                return;
            case 2131299314:
                // A click on the tab that is already shown does nothing.
                if (this.mType != 1) {
                    this.mType = 1;
                    this.myLikeIndicator.setVisibility(View.VISIBLE);
                    this.likedIndicator.setVisibility(View.GONE);
                    // An empty tab is loaded from offset 0 with the loading dialog. A tab that
                    // already has items is shown from memory without a request.
                    if (this.myLikeItems == null || this.myLikeItems.size() <= 0) {
                        this.myLikeOffset = 0;
                        showLoading("数据加载中...");
                        loadData();
                        return;
                    }
                    this.emptyLayout.setVisibility(View.GONE);
                    this.listView.setVisibility(View.VISIBLE);
                    // The footer stays visible while fewer items are held than the stored total,
                    // for example 40 of 45.
                    if (this.myLikeItems.size() < this.myLikeTotalCount) {
                        setFooterShown(true);
                    } else {
                        setFooterShown(false);
                    }
                    this.adapter.replaceItems(this.myLikeItems);
                    return;
                }
                return;
            case 2131299274:
                if (this.mType != 2) {
                    this.mType = 2;
                    this.likedIndicator.setVisibility(View.VISIBLE);
                    this.myLikeIndicator.setVisibility(View.GONE);
                    if (this.likedItems == null || this.likedItems.size() <= 0) {
                        this.likedOffset = 0;
                        showLoading("数据加载中...");
                        loadData();
                        return;
                    }
                    this.emptyLayout.setVisibility(View.GONE);
                    this.listView.setVisibility(View.VISIBLE);
                    if (this.likedItems.size() < this.like_user_count) {
                        setFooterShown(true);
                    } else {
                        setFooterShown(false);
                    }
                    this.adapter.replaceItems(this.likedItems);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onLoadMore() {
        this.isRefreshing.set(false);
        loadData();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        getBaseActivity().getWindow().setSoftInputMode(3);
        this.activity = getBaseActivity();
        // The uid comes from the arguments that show puts there, defaulting to the signed-in
        // user's id.
        this.userId = args.getLong("uid", Variables.user_id);
        this.rootView = (LinearLayout) inflater.inflate(2131428329, null);
        this.listView = (ScrollOverListView) this.rootView.findViewById(2131299286);
        this.likedCountView = (TextView) this.rootView.findViewById(2131301163);
        this.likeCountView = (TextView) this.rootView.findViewById(2131298345);
        this.headImageView = (RoundedImageView) this.rootView.findViewById(2131302528);
        this.userNameView = (TextView) this.rootView.findViewById(2131302535);
        this.backButton = (ImageView) this.rootView.findViewById(2131296510);
        this.myLikeTab = this.rootView.findViewById(2131299314);
        this.likedTab = this.rootView.findViewById(2131299274);
        this.emptyLayout = (LinearLayout) this.rootView.findViewById(2131300081);
        this.emptyTextView = (TextView) this.rootView.findViewById(2131302406);
        this.myLikeIndicator = (ImageView) this.rootView.findViewById(2131299313);
        this.likedIndicator = (ImageView) this.rootView.findViewById(2131299271);
        this.myLikeTab.setOnClickListener(this);
        this.likedTab.setOnClickListener(this);
        // The name shown is Variables.user_name, while the avatar is loaded for userId.
        this.userNameView.setText(Variables.user_name);
        RewardUtils.loadHeadImage(this.headImageView, this.userId);
        this.headImageView.setOnClickListener(new RewardLikeFragment$1(this));
        attachToContainer(this.rootView);
        this.backButton.setOnClickListener(this);
        this.listView.setOnPullDownListener(this);
        this.listView.setItemsCanFocus(true);
        this.listView.setFocusable(false);
        this.listView.setAddStatesFromChildren(true);
        this.listView.setFocusableInTouchMode(false);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setDivider(null);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        // The footer starts hidden until a response reports more pages.
        setFooterShown(false);
        this.listView.setRecyclerListener(new RewardLikeFragment$2(this));
        // The activity is passed both as BaseActivity and as Context; the adapter uses it to
        // inflate rows, open profiles and start follows.
        this.adapter = new RewardLikeFragment$RewardLikeAdapter(this, this.activity, this.activity, this.userId);
        this.scrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(this.scrollListener);
        this.listView.setScrollingCacheEnabled(false);
        this.listView.setAdapter(this.adapter);
        this.progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The title bar is hidden because the layout has its own back button and header.
        setTitleBarShown(false);
    }

    /**
     * Opens this fragment in TerminalIAcitvity with the given uid in the arguments that
     * onCreateView reads.
     */
    private static void show(Context context, long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        TerminalIAcitvity.show(context, RewardLikeFragment.class, bundle);
    }

}
