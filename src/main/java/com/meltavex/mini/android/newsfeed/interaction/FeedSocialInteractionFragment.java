/*
 * Hosts the social interaction screen for one feed entry: a tab bar above a ViewPager whose pages
 * are comment and like fragments, or a single contribution page for feed type 1113. Static helpers
 * pack the feed item into a Bundle that is passed to FeedSocialInteractionActivity.launch.
 * onCreate reads the start tab and feed type from args, and onViewCreated then builds the pages,
 * tab holders and titles. selectedTabIdx is shared with the tab-click and page-change listeners,
 * which keep the pager, the tab bar and the log events in step, while child pages push their
 * counts back through receiveCommunication to rewrite the titles.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.IntercomponentCommunicatableFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.utils.DateFormat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FeedSocialInteractionFragment extends IntercomponentCommunicatableFragment {
    private static String TAG = "FeedSocialInteractionFragment";
    private static int TAB_DEFAULT = 0;
    private static int TAB_COMMENT = 1;
    private static int TAB_LIKE = 2;
    private static int TAB_CONTRIBUTION = 3;
    private long entryId;
    /**
     * Index of the page that is shown and highlighted. It is written by onCreate and by the tab
     * and page listeners, and read by the final posted runnable; it is protected so those helper
     * classes can reach it.
     */
    protected int selectedTabIdx;
    private int feedType;
    protected ViewPager mViewPager;
    private RRFragmentAdapter pagerAdapter;
    private FeedCommentInteractionFragment commentFragment;
    private FeedLikeInteractionFragment likeFragment;
    private FeedContributionInteractionFragment contributionFragment;
    protected List<BaseFragment> tabFragments;
    /**
     * One holder per tab, in pager order; updateTabTitles labels holder i with count i.
     */
    private AbsTabViewHolder[] tabViewHolders;
    protected TabBarView tabBar;
    /**
     * Counts pushed by child pages; each stays zero until its page reports, which leaves the bare
     * title.
     */
    private int commentCount;
    private int likeCount;
    private int contributionCount;
    private int tabCount;
    /**
     * Title string ids indexed by tab position. Slot 0 is overwritten with the contribution title
     * for feed type 1113; the array belongs to this instance, so that change stays with this
     * fragment.
     */
    private int[] tabTitleIds = new int[]{R.string.comment, R.string.like};
    private ViewGroup rootView;
    private TabBarView$OnTabClickListener tabClickListener = new FeedSocialInteractionFragment$4(this);
    /**
     * This listener is attached only by the final posted runnable, not when the adapter is set.
     */
    protected ViewPager.OnPageChangeListener pageChangeListener = new FeedSocialInteractionFragment$5(this);

    /**
     * Opens the screen on the first tab.
     */
    public static void start(Activity context, long entryId, NewsfeedItem item) {
        startWithTab(context, entryId, item, 0);
    }

    /**
     * entryId and initTabIdx are stored next to the feed extras, and onCreate later reads
     * initTabIdx as the starting tab.
     */
    public static void startWithTab(Activity context, long entryId, NewsfeedItem item, int initTabIdx) {
        Bundle extras = new Bundle();
        extras.putLong("entryId", entryId);
        extras.putInt("initTabIdx", initTabIdx);
        putFeedExtras(extras, item);
        FeedSocialInteractionActivity.launch(context, FeedSocialInteractionFragment.class, extras);
    }

    private static Bundle putFeedExtras(Bundle extras, NewsfeedItem item) {
        extras.putLong("uid", item.getUserId());
        extras.putString("user_name", item.getUserName());
        extras.putString("head_url", item.getHeadUrl());
        // The friendly time text is computed here, so the screen shows the time as it was at
        // launch.
        extras.putString("time", DateFormat.getFriendlyTime(item.getTime()));
        extras.putString("page_url", item.getPageUrl());
        extras.putLong("origin_page_id", item.getOriginPageId());
        extras.putLong("source_id", item.getSourceId());
        extras.putLong("lbs_id", item.getLbsId());
        extras.putString("pid", item.getPid());
        extras.putString("place_name", item.getPlaceName());
        extras.putString("address", item.getAddress());
        extras.putLong("latitude", item.getLatitude());
        extras.putLong("longitude", item.getLongitude());
        // The log tag is "prof" when the item came from any profile and "feed" otherwise.
        String commentExtra = (item.fromProfile || item.fromOwnProfile) ? "prof" : "feed";
        extras.putString("comment_log", commentExtra);
        extras.putInt("feed_type", item.getType());
        extras.putInt("fromType", BaseCommentFragment.TAB_GIFT);
        extras.putBoolean("from_message", false);
        extras.putInt("share_count", item.getShareCount());
        LikeDataImpl like = item.getLikeData();
        // A zero author id on the like data is replaced with the item's user id; when getLikeData
        // returns null this step is skipped.
        if (like != null) {
            if (like.getAuthorId() == 0) {
                like.setAuthorId(item.getUserId());
            }
        }
        extras.putParcelable("like", item.getLikeData());
        extras.putBoolean("is_dialog", true);
        extras.putBoolean("is_share_flag", item.isShareFlag());
        extras.putInt("privacy", item.getPrivacy());
        extras.putLong("group_id", item.getGroupId());
        extras.putLong("group_album_id", item.getGroupAlbumId());
        extras.putLongArray("attached_photo_ids", item.getAttachedPhotoIds());
        return extras;
    }

    /**
     * Reads the same keys as onCreate; a missing key reads as 0, so the start tab defaults to the
     * first page.
     */
    private void readArguments() {
        if (this.args != null) {
            this.args.getLong("entryId");
            this.selectedTabIdx = this.args.getInt("initTabIdx");
            this.feedType = this.args.getInt("feed_type");
        }
    }

    /**
     * Builds the page list and the adapter by the same rule as onViewCreated; mViewPager must
     * already be found, or setAdapter fails with a NullPointerException.
     */
    private void setupTabs() {
        this.tabFragments = new ArrayList<>();
        this.commentFragment = new FeedCommentInteractionFragment(this.args, this);
        this.likeFragment = new FeedLikeInteractionFragment(this.args, this);
        this.tabFragments.add(this.commentFragment);
        this.tabFragments.add(this.likeFragment);
        // For feed type 1113, both the comment and like pages are dropped, which leaves one
        // contribution page at index 0 that is forced to be the selection.
        if (this.feedType == 1113) {
            this.tabFragments.remove(this.likeFragment);
            this.tabFragments.remove(this.commentFragment);
            this.contributionFragment = new FeedContributionInteractionFragment(this.args, this);
            this.tabFragments.add(this.contributionFragment);
            this.tabTitleIds[0] = R.string.contribution;
            this.selectedTabIdx = 0;
        }
        this.tabCount = this.tabFragments.size();
        this.pagerAdapter = new FeedSocialInteractionFragment$1(this, this.getBaseActivity());
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * Builds the pages without touching the pager; tabFragments must already exist because pages
     * are appended to it.
     */
    private void createTabFragments() {
        this.commentFragment = new FeedCommentInteractionFragment(this.args, this);
        this.likeFragment = new FeedLikeInteractionFragment(this.args, this);
        this.tabFragments.add(this.commentFragment);
        this.tabFragments.add(this.likeFragment);
        if (this.feedType == 1113) {
            this.tabFragments.remove(this.likeFragment);
            this.tabFragments.remove(this.commentFragment);
            this.contributionFragment = new FeedContributionInteractionFragment(this.args, this);
            this.tabFragments.add(this.contributionFragment);
            this.tabTitleIds[0] = R.string.contribution;
            this.selectedTabIdx = 0;
        }
        this.tabCount = this.tabFragments.size();
    }

    /**
     * Relabels every holder from its count. Zero or less gives the bare title, and a count below
     * the tab's threshold is appended as digits. At or above the threshold the count is shown in
     * ten-thousands with one decimal: 12345 on tab 0 gives the title, "1.2" and the ten-thousand
     * word.
     */
    private void updateTabTitles() {
        for (int i = 0; i < this.tabViewHolders.length; i++) {
            AbsTabViewHolder holder = this.tabViewHolders[i];
            int count = 0;
            switch (i) {
                case 0:
                    count = this.commentCount;
                    break;
                case 1:
                    count = this.likeCount;
                    break;
                case 2:
                    count = this.contributionCount;
                    break;
            }
            String title;
            if (count > 0) {
                int threshold = Integer.MAX_VALUE;
                switch (i) {
                    case 0:
                        threshold = 10000;
                        break;
                    case 1:
                        threshold = 1000000;
                        break;
                    case 2:
                        threshold = 10000;
                        break;
                }
                // Likes use a threshold of one million, so 999999 stays as digits while 1000000
                // becomes "100.0" ten-thousands.
                if (count >= threshold) {
                    title = String.format("%s %s %s", new Object[]{getResources().getString(this.tabTitleIds[i]), new DecimalFormat("#.0").format(((double) count) / 10000.0d), getResources().getString(R.string.ten_thousand)});
                } else {
                    title = String.format("%s %d", new Object[]{getResources().getString(this.tabTitleIds[i]), Integer.valueOf(count)});
                }
            } else {
                title = getResources().getString(this.tabTitleIds[i]);
            }
            holder.setLabel(title);
        }
    }

    /**
     * Runs the same view setup as onViewCreated and does nothing until rootView has been inflated.
     */
    private void initViews() {
        if (this.rootView != null) {
            this.tabBar = (TabBarView) this.rootView.findViewById(R.id.interaction_tab_bar);
            this.mViewPager = (ViewPager) this.rootView.findViewById(R.id.viewPager);
            this.tabFragments = new ArrayList<>();
            this.commentFragment = new FeedCommentInteractionFragment(this.args, this);
            this.likeFragment = new FeedLikeInteractionFragment(this.args, this);
            this.tabFragments.add(this.commentFragment);
            this.tabFragments.add(this.likeFragment);
            if (this.feedType == 1113) {
                this.tabFragments.remove(this.likeFragment);
                this.tabFragments.remove(this.commentFragment);
                this.contributionFragment = new FeedContributionInteractionFragment(this.args, this);
                this.tabFragments.add(this.contributionFragment);
                this.tabTitleIds[0] = R.string.contribution;
                this.selectedTabIdx = 0;
            }
            this.tabCount = this.tabFragments.size();
            this.pagerAdapter = new FeedSocialInteractionFragment$1(this, this.getBaseActivity());
            this.mViewPager.setAdapter(this.pagerAdapter);
            this.mViewPager.setOffscreenPageLimit(2);
            if (this.tabViewHolders == null) {
                this.tabViewHolders = new AbsTabViewHolder[this.tabCount];
            }
            for (int i = 0; i < this.tabCount; i++) {
                FeedSocialInteractionFragment$TabViewHolder holder = new FeedSocialInteractionFragment$TabViewHolder(this.getBaseActivity(), this.tabBar);
                this.tabViewHolders[i] = holder;
                this.tabBar.addHolder(holder);
            }
            updateTabTitles();
            // Index 0 needs no call, because addHolder selects the first holder it receives.
            if (this.selectedTabIdx > 0) {
                this.tabBar.setSelectedTabIdx(this.selectedTabIdx);
            }
            reportTabOpLog(this.selectedTabIdx);
            this.tabBar.setOnTabClickListener(this.tabClickListener);
            this.tabBar.setDividerLayoutId(R.layout.item_interaction_tab_divider);
            // Visit every page once with a short delay, then settle on the selected tab
            int i2 = 0;
            for (; i2 < this.tabCount; i2++) {
                this.rootView.postDelayed(new FeedSocialInteractionFragment$2(this, i2), (long) (i2 * 15));
            }
            this.rootView.postDelayed(new FeedSocialInteractionFragment$3(this), (long) (i2 * 15));
        }
    }

    /**
     * Submits one OpLog event under a fixed key with a category for each tab index; an index
     * outside 0 to 2 submits nothing. The method is static, so the listeners can call it with just
     * the index.
     */
    protected static void reportTabOpLog(int tabIdx) {
        switch (tabIdx) {
            case 0:
                OpLog.forKey("An").setCategory("Aa").submit();
                return;
            case 1:
                OpLog.forKey("An").setCategory("Ab").submit();
                return;
            case 2:
                OpLog.forKey("An").setCategory("Ac").submit();
                return;
            default:
                return;
        }
    }

    /**
     * Returns the title that updateTabTitles would give the tab at index, by the same count and
     * threshold rules, without touching any holder.
     */
    private String buildTabTitle(int index) {
        int count = 0;
        switch (index) {
            case 0:
                count = this.commentCount;
                break;
            case 1:
                count = this.likeCount;
                break;
            case 2:
                count = this.contributionCount;
                break;
        }
        if (count > 0) {
            int threshold = Integer.MAX_VALUE;
            switch (index) {
                case 0:
                    threshold = 10000;
                    break;
                case 1:
                    threshold = 1000000;
                    break;
                case 2:
                    threshold = 10000;
                    break;
            }
            if (count >= threshold) {
                return String.format("%s %s %s", new Object[]{getResources().getString(this.tabTitleIds[index]), new DecimalFormat("#.0").format(((double) count) / 10000.0d), getResources().getString(R.string.ten_thousand)});
            }
            return String.format("%s %d", new Object[]{getResources().getString(this.tabTitleIds[index]), Integer.valueOf(count)});
        }
        return getResources().getString(this.tabTitleIds[index]);
    }

    @Override
    public final Bundle receiveCommunication(Object from, Object msg) {
        if ((from instanceof Integer) && (msg instanceof Integer)) {
            switch (((Integer) from).intValue()) {
                case 0:
                    this.commentCount = ((Integer) msg);
                    break;
                case 1:
                    this.likeCount = ((Integer) msg);
                    break;
                case 2:
                    this.contributionCount = ((Integer) msg);
                    break;
            }
            updateTabTitles();
        }
        return null;
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getBaseActivity() != null) {
            // adjustResize | stateAlwaysHidden
            getBaseActivity().getWindow().setSoftInputMode(19);
            getBaseActivity().setTheme(2131821227);
        }
        if (this.args != null) {
            this.args.getLong("entryId");
            this.selectedTabIdx = this.args.getInt("initTabIdx");
            this.feedType = this.args.getInt("feed_type");
        }
        this.showTitleBar = false;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            this.rootView = (ViewGroup) inflater.inflate(R.layout.fragment_feed_social_interaction, null);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.rootView != null) {
            this.tabBar = (TabBarView) this.rootView.findViewById(R.id.interaction_tab_bar);
            this.mViewPager = (ViewPager) this.rootView.findViewById(R.id.viewPager);
            this.tabFragments = new ArrayList<>();
            this.commentFragment = new FeedCommentInteractionFragment(this.args, this);
            this.likeFragment = new FeedLikeInteractionFragment(this.args, this);
            this.tabFragments.add(this.commentFragment);
            this.tabFragments.add(this.likeFragment);
            // Feed type 1113 leaves a single contribution page at index 0 and forces it to be the
            // selection.
            if (this.feedType == 1113) {
                this.tabFragments.remove(this.likeFragment);
                this.tabFragments.remove(this.commentFragment);
                this.contributionFragment = new FeedContributionInteractionFragment(this.args, this);
                this.tabFragments.add(this.contributionFragment);
                this.tabTitleIds[0] = R.string.contribution;
                this.selectedTabIdx = 0;
            }
            this.tabCount = this.tabFragments.size();
            this.pagerAdapter = new FeedSocialInteractionFragment$1(this, this.getBaseActivity());
            this.mViewPager.setAdapter(this.pagerAdapter);
            // A limit of 2 keeps the pages on both sides of the current one alive, which covers
            // every page here, since there are at most two.
            this.mViewPager.setOffscreenPageLimit(2);
            // The holder array is sized to tabCount the first time only.
            if (this.tabViewHolders == null) {
                this.tabViewHolders = new AbsTabViewHolder[this.tabCount];
            }
            for (int i = 0; i < this.tabCount; i++) {
                FeedSocialInteractionFragment$TabViewHolder holder = new FeedSocialInteractionFragment$TabViewHolder(this.getBaseActivity(), this.tabBar);
                this.tabViewHolders[i] = holder;
                // addHolder gives each holder its index and appends its view to the bar; the first
                // holder added is selected.
                this.tabBar.addHolder(holder);
            }
            // No counts have arrived yet, so every tab starts with its bare title.
            updateTabTitles();
            if (this.selectedTabIdx > 0) {
                this.tabBar.setSelectedTabIdx(this.selectedTabIdx);
            }
            // The start tab is logged once here; the later page visits do not log, because the
            // page listener is attached only after them.
            reportTabOpLog(this.selectedTabIdx);
            this.tabBar.setOnTabClickListener(this.tabClickListener);
            // Set after the holders exist, so the bar rebuilds with a divider between each pair of
            // tabs.
            this.tabBar.setDividerLayoutId(R.layout.item_interaction_tab_divider);
            // Visit every page once with a short delay, then settle on the selected tab
            int i2 = 0;
            for (; i2 < this.tabCount; i2++) {
                // Page i is shown at i*15 ms. With two tabs, pages 0 and 1 are shown at 0 and 15
                // ms and the final step runs at 30 ms, after every visit.
                this.rootView.postDelayed(new FeedSocialInteractionFragment$2(this, i2), (long) (i2 * 15));
            }
            this.rootView.postDelayed(new FeedSocialInteractionFragment$3(this), (long) (i2 * 15));
        }
    }
}
