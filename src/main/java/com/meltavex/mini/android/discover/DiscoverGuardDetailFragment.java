/*
 * Shows the guard list of one user, whose data arrives in the Bundle given to open and is shown
 * inside TerminalIAcitvity. onCreateView reads that Bundle into fields, hands them with the list
 * view to a GuardianListUtil, and wires a pull-down listener. needsRefresh is shared with that
 * listener: a pull sets it, and onResume passes it to refreshIfNeeded and resets it. A title-bar
 * icon opens a single full-screen guide overlay held in guideView, which the listener classes
 * clear when it closes.
 */
package com.meltavex.mini.android.discover;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.guard.GuardianListUtil;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;

public class DiscoverGuardDetailFragment extends BaseFragment {
    /**
     * These four fields are package-private because the listener classes in this package read and
     * write them directly.
     */
    GuardianListUtil guardianList;
    ScrollOverListView listView;
    FullScreenGuideView guideView;
    boolean needsRefresh;
    private LayoutInflater mInflater;
    private FrameLayout rootView;
    /**
     * The fields from here on are filled from args in onCreateView; a missing key leaves 0 for
     * numbers and null for strings, as Bundle's getters return.
     */
    private long mUserId;
    private int userRank;
    private String userImg;
    private String mUserName;
    private Long userStarCount;
    private long userRoomId;
    private int userLiveStar;
    private int star;
    private int userLiveState;
    /**
     * Star-count gap to a higher-ranked entry, put by the rank list's row click; absent when no
     * earlier row has a different count, and then it reads 0.
     */
    private long userStarCountSub;
    private String vipLogoUrl;

    private int userPlanetType;
    private String userPlanetLogoUrl;

    private boolean loadingFlag;
    private ListViewScrollListener scrollListener;

    public DiscoverGuardDetailFragment() {
        needsRefresh = false;
    }

    /**
     * The bundle should carry the keys read by loadUserId and loadUserArgs, since those are the
     * only values this screen gets about the user.
     */
    public static void open(Context context, Bundle bundle) {
        TerminalIAcitvity.show(context, DiscoverGuardDetailFragment.class, bundle);
    }

    /**
     * The list's own auto-refresh is preferred. Nothing is refreshed before the list view has been
     * created; the first load then starts in onEnterAnimationEnd.
     */
    @Override
    public final void refresh() {
        if (listView != null) {
            listView.autoRefresh();
            return;
        }

        if (guardianList == null) {
            return;
        }

        if (pullDownListener != null) {
            pullDownListener.onRefresh();
            return;
        }

        guardianList.refreshIfNeeded(needsRefresh);
        listView.refreshComplete();
    }

    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        ImageView actionView = TitleBarUtils.createRightImageView(context);
        actionView.setImageResource(R.drawable.common_title_icon_action);
        actionView.setOnClickListener(new DiscoverGuardDetailFragment$1(this));
        return actionView;
    }

    /**
     * Field initialisers run during construction, so this listener exists before onCreateView
     * attaches it; it holds this fragment to reach needsRefresh, guardianList and listView.
     */
    private ScrollOverListView$OnPullDownListener pullDownListener = new DiscoverGuardDetailFragment$4(this);

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        // Relies on onCreateView having already built guardianList before the enter animation
        // ends.
        guardianList.refresh();
        super.onEnterAnimationEnd(animation);
    }

    @Override
    protected final View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (FrameLayout) mInflater.inflate(R.layout.discover_guard_detail_layout, null);
        listView = (ScrollOverListView) rootView.findViewById(R.id.discover_guard_list_view);
        listView.setOnPullDownListener(pullDownListener);
        scrollListener = new ListViewScrollListener(null);
        listView.setOnScrollListener(scrollListener);
        this.mInflater = mInflater;
        ThemeManager.getInstance().applyNode(rootView, "setBackgroundColor", R.color.background, int.class);
        // Both loaders must run before the GuardianListUtil is built, since setUid and
        // setGuardInfo take the values they read; before them every field still holds its default.
        loadUserId();
        loadUserArgs();
        guardianList = new GuardianListUtil(3, mInflater, listView, getBaseActivity());
        guardianList.setUid(mUserId);
        guardianList.setGuardInfo(userRank, mUserName, userImg, userStarCount, userLiveStar, star, userRoomId, userStarCountSub, userLiveState, vipLogoUrl, userPlanetType, userPlanetLogoUrl);
        return rootView;
    }

    @Override
    public final void onResume() {
        // guardianList is null until onCreateView runs, so an earlier resume skips the refresh;
        // the flag is reset either way, e.g. after a pull sets it true, the next resume passes
        // true and later resumes pass false.
        if (guardianList != null) {
            guardianList.refreshIfNeeded(needsRefresh);
        }
        needsRefresh = false;
        super.onResume();

    }

    private void loadUserId() {
        if (args != null) {
            mUserId = args.getLong("user_id");
        }
        long user_id = Variables.user_id;
    }

    private void loadUserArgs() {
        // Reads the same keys DiscoverGuardRankAdapter$3 puts when a rank row is clicked;
        // user_live_star carries that entry's redHostFlag and user_live_state its liveVipState.
        if (args != null) {
            userRank = args.getInt("user_rank");
            mUserName = args.getString("user_name");
            userImg = args.getString("user_img");
            userStarCount = args.getLong("user_star_count");
            userRoomId = args.getLong("user_room_id");
            userLiveStar = args.getInt("user_live_star");
            star = args.getInt("user_star");
            userStarCountSub = args.getLong("user_star_count_sub");
            userLiveState = args.getInt("user_live_state");
            vipLogoUrl = args.getString("vip_logo_url");

            userPlanetType = args.getInt("user_planet_type");
            userPlanetLogoUrl = args.getString("user_planet_logo_url");
        }
    }

    public final void showGuideView() {
        // Only one overlay at a time: guideView is non-null while one is shown, and the two
        // listener classes reset it to null when it closes.
        if (guideView != null) return;
        guideView = new FullScreenGuideView(getBaseActivity());
        View inflater = mInflater.inflate(R.layout.discover_guard_detail_guide_view, null);
        ((LinearLayout) inflater.findViewById(R.id.discover_guard_detail_title_rule_layout)).setOnClickListener(new DiscoverGuardDetailFragment$2(this));
        guideView.setOnDismissListener(new DiscoverGuardDetailFragment$3(this));
        guideView.addView2(inflater, Gravity.CENTER, Methods.dpToPx(36), 0, Methods.dpToPx(28), 0, null);
        guideView.setBackgroundColor(RenrenApplication.getContext().getResources().getColor(R.color.generic_layer_1));
        guideView.setDismissOnClick(true);
        guideView.show();
    }

    @Override
    public final String getTitle() {
        return this.getResources().getString(R.string.guard_detail_text);
    }
}
