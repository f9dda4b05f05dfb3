/*
 * Hosts the live section: a ViewPager of pages under a horizontal tab strip. onCreateView wires
 * the views and listeners and then requests up to 20 tags. Both response paths fill tagItems with
 * the two default tags, add any server tags after them, and call populateTabsFor. That call builds
 * one page per tag, installs a new pager adapter and rebinds the strip. selectedIndex is the
 * shared state: it is read from args, moved by the pager listener, clamped on rebuild and read by
 * TabAdapter for styling. Lifecycle calls and refreshData reach the pages only after a rebuild has
 * set pagerAdapter and currentFragment.
 */
package com.meltavex.mini.android.live.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.DiscoverRankFragment;
import com.meltavex.mini.android.discover.DiscoverRelationshipFragment;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.live.LiveAggregatePageFragment;
import com.meltavex.mini.android.live.lbs.LBSLiveAggregatePageFragment;
import com.meltavex.mini.android.live.tag.LiveTagItem;
import com.meltavex.mini.android.live.tag.LiveTagPageFragment;
import com.meltavex.mini.android.live.trailer.LiveTrailerContentFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;

import java.util.ArrayList;
import java.util.List;

public class LiveContainerFragment extends BaseFragment {
    private static final int MAX_VISIBLE_TABS = 5;
    /**
     * Cached from getBaseActivity in onCreateView; it is used for runOnUiThread, building tab
     * views and registering the receiver.
     */
    BaseActivity activity;
    /**
     * The page that refreshData forwards to; it is set on rebuild and by the tab-selection
     * callback.
     */
    BaseFragment currentFragment;
    private PopupWindow popupWindow;
    private String[] tabTitles;
    RRFragmentAdapter pagerAdapter;
    /**
     * Tag count at the last rebuild; TabAdapter picks its width rule from it.
     */
    int tabCount;
    /**
     * Holds only the last tag page created in a rebuild; earlier ones are reachable only through
     * pages.
     */
    LiveTagPageFragment tagPageFragment;
    private Bundle extraArgs;
    HListView tabListView;
    LiveContainerFragment$TabAdapter tabAdapter;
    private ITabPageOnSelectable tabSelectListener;
    private View headerView;
    SelectorImageView relationshipButton;
    private SelectorImageView rankButton;
    LiveAggregatePageFragment aggregatePage;
    LBSLiveAggregatePageFragment lbsAggregatePage;
    private LiveTrailerContentFragment trailerPage;
    private View mContentView;
    /**
     * Measures tab titles for the centring offset in the page-change listener; onCreateView sets
     * its text size to 17.
     */
    Paint mPaint;
    ViewPager mViewPager;
    /**
     * One page per tab, in the same order as tagItems after a rebuild; both pager adapters read
     * from this list directly.
     */
    List<BaseFragment> pages;
    /**
     * The tabs themselves: the defaults at 0 and 1, then the server tags. It is only changed in
     * runnables posted to the UI thread.
     */
    ArrayList<LiveTagItem> tagItems;
    /**
     * Index of the selected tab. It starts at 0, or at the extra_show_tab_type_top argument.
     */
    int selectedIndex;
    private View.OnClickListener buttonClickListener;

    private BroadcastReceiver loginReceiver;

    /**
     * Rebuilds pages from tagItems. Id 1 becomes a LiveAggregatePageFragment, id 2 an
     * LBSLiveAggregatePageFragment, and any other id a LiveTagPageFragment given the id and
     * position. It requires selectedIndex to be below tagItems.size(), otherwise pages.get throws;
     * populateTabsFor adds a clamp for that.
     */
    private void populateTabs() {
        BaseFragment page;
        this.pages.clear();
        this.tabCount = this.tagItems.size();
        String[] titles = new String[this.tabCount];
        int i = 0;
        while (i < this.tabCount) {
            if (this.tagItems.get(i).id == 1) {
                this.aggregatePage = new LiveAggregatePageFragment();
                page = this.aggregatePage;
            } else if (this.tagItems.get(i).id == 2) {
                this.lbsAggregatePage = new LBSLiveAggregatePageFragment();
                page = this.lbsAggregatePage;
            } else {
                this.tagPageFragment = new LiveTagPageFragment(this.tagItems.get(i).id, i);
                page = this.tagPageFragment;
            }
            this.pages.add(page);
            titles[i] = this.tagItems.get(i).title;
            i++;
        }
        // The offscreen limit equals the page count, so the pager keeps every page alive once it
        // has been created.
        this.mViewPager.setOffscreenPageLimit(this.pages.size());
        this.pagerAdapter = new LiveContainerFragment$8(this, getBaseActivity(), null, null);
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.tabListView.setAdapter(this.tabAdapter);
        this.tabListView.requestLayout();
        // false switches to the page without animation.
        this.mViewPager.setCurrentItem(this.selectedIndex, false);
        this.currentFragment = this.pages.get(this.selectedIndex);
    }

    /**
     * Attaches the shared click listener to both header buttons; both buttons must have been
     * looked up first.
     */
    private void bindButtons() {
        this.relationshipButton.setOnClickListener(this.buttonClickListener);
        this.rankButton.setOnClickListener(this.buttonClickListener);
    }

    /**
     * Appends rather than replaces, so callers clear tagItems first. That puts the defaults at
     * indices 0 and 1 with ids 1 and 2, which the rebuild maps to the two aggregate pages.
     */
    final void addDefaultTags() {
        LiveTagItem tagItem1 = new LiveTagItem();
        tagItem1.title = "直播";
        tagItem1.id = 1;
        LiveTagItem tagItem2 = new LiveTagItem();
        tagItem2.title = "附近";
        tagItem2.id = 2;
        this.tagItems.add(tagItem1);
        this.tagItems.add(tagItem2);
    }

    /**
     * Posts LiveContainerFragment$9, the same fallback as reloadTagsFor.
     */
    private void reloadTags() {
        this.activity.runOnUiThread(new LiveContainerFragment$9(this));
    }

    private void openRankPage() {
        TerminalIAcitvity.startFragment(getBaseActivity(), DiscoverRankFragment.class, null);
    }

    private void openRelationshipPage() {
        TerminalIAcitvity.startFragment(getBaseActivity(), DiscoverRelationshipFragment.class, null);
    }

    /**
     * Sends the same tag request as onCreateView, and LiveContainerFragment$7 handles the reply.
     */
    private void fetchTags() {
        ServiceProvider.getTagByCategoryId(new LiveContainerFragment$7(this), 0, 20, false);
    }

    /**
     * Static entry used by the button click listener to open the rank page in a TerminalIAcitvity.
     */
    static void launchRankPage(LiveContainerFragment fragment) {
        TerminalIAcitvity.startFragment(fragment.getBaseActivity(), DiscoverRankFragment.class, null);
    }

    /**
     * Static entry used by the button click listener to open the relationship page.
     */
    static void launchRelationshipPage(LiveContainerFragment fragment) {
        TerminalIAcitvity.startFragment(fragment.getBaseActivity(), DiscoverRelationshipFragment.class, null);
    }

    /**
     * Alternative setup with three fixed pages (aggregate, location-based, trailer) behind
     * LiveContainerFragment$3. It keeps two offscreen pages and needs selectedIndex to be between
     * 0 and 2.
     */
    private void initViewPager() {
        this.aggregatePage = new LiveAggregatePageFragment();
        this.lbsAggregatePage = new LBSLiveAggregatePageFragment();
        this.trailerPage = new LiveTrailerContentFragment();
        this.pages.add(this.aggregatePage);
        this.pages.add(this.lbsAggregatePage);
        this.pages.add(this.trailerPage);
        this.pagerAdapter = new LiveContainerFragment$3(this, getBaseActivity(), null, null);
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.mViewPager.setCurrentItem(this.selectedIndex);
        this.mViewPager.setOffscreenPageLimit(2);
        this.currentFragment = this.pages.get(this.selectedIndex);
    }

    /**
     * Performs the same view lookup and wiring that onCreateView does inline; mContentView and
     * buttonClickListener must already be set.
     */
    private void initViews() {
        this.relationshipButton = (SelectorImageView) this.mContentView.findViewById(R.id.livetag_relationship_btn);
        this.rankButton = (SelectorImageView) this.mContentView.findViewById(R.id.rank);
        this.mContentView.findViewById(R.id.livetag_header);
        this.mViewPager = (ViewPager) this.mContentView.findViewById(R.id.livetag_viewpager);
        this.tabListView = (HListView) this.mContentView.findViewById(R.id.livetag_tabs);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.tabListView.getLayoutParams();
        // The strip gets the portrait screen width minus 105 dp, and TabAdapter divides this same
        // width when three to five tabs share it evenly.
        layoutParams.width = Variables.screenWidthForPortrait - Methods.dpToPx(105);
        this.tabListView.setLayoutParams(layoutParams);
        if (SettingManager.getInstance().isRelationshipEntryEnabled()) {
            this.relationshipButton.setVisibility(View.VISIBLE);
        } else {
            this.relationshipButton.setVisibility(View.GONE);
        }
        this.relationshipButton.setOnClickListener(this.buttonClickListener);
        this.rankButton.setOnClickListener(this.buttonClickListener);
        this.tabListView.setOnItemClickListener(new LiveContainerFragment$1(this));
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.mViewPager.addOnPageChangeListener(new LiveContainerFragment$2(this));
    }

    /**
     * Posts the fallback rebuild to the UI thread, because the tag list and the views are only
     * changed there.
     */
    static void reloadTagsFor(LiveContainerFragment fragment) {
        fragment.activity.runOnUiThread(new LiveContainerFragment$9(fragment));
    }

    /**
     * Static rebuild run by both UI-thread runnables. For example, tags with ids 1, 2 and 57 give
     * an aggregate page, a location-based page and LiveTagPageFragment(57, 2).
     */
    static void populateTabsFor(LiveContainerFragment fragment) {
        BaseFragment page;
        fragment.pages.clear();
        fragment.tabCount = fragment.tagItems.size();
        String[] titles = new String[fragment.tabCount];
        int i = 0;
        while (i < fragment.tabCount) {
            if (fragment.tagItems.get(i).id == 1) {
                fragment.aggregatePage = new LiveAggregatePageFragment();
                page = fragment.aggregatePage;
            } else if (fragment.tagItems.get(i).id == 2) {
                fragment.lbsAggregatePage = new LBSLiveAggregatePageFragment();
                page = fragment.lbsAggregatePage;
            } else {
                fragment.tagPageFragment = new LiveTagPageFragment(fragment.tagItems.get(i).id, i);
                page = fragment.tagPageFragment;
            }
            fragment.pages.add(page);
            titles[i] = fragment.tagItems.get(i).title;
            i++;
        }
        fragment.mViewPager.setOffscreenPageLimit(fragment.pages.size());
        fragment.pagerAdapter = new LiveContainerFragment$8(fragment, fragment.getBaseActivity(), null, null);
        fragment.mViewPager.setAdapter(fragment.pagerAdapter);
        fragment.tabListView.setAdapter(fragment.tabAdapter);
        fragment.tabListView.requestLayout();
        // Clamps to the last page, so args asking for tab 4 with three tags select tab 2. Both
        // callers add the two defaults first, so pages has at least two entries here.
        if (fragment.selectedIndex >= fragment.pages.size()) {
            fragment.selectedIndex = fragment.pages.size() - 1;
        }
        fragment.mViewPager.setCurrentItem(fragment.selectedIndex, false);
        // This keeps refreshData aimed at the page now shown.
        fragment.currentFragment = fragment.pages.get(fragment.selectedIndex);
    }

    /**
     * Creates the empty lists and listeners before any view exists; selectedIndex starts at 0
     * until onCreateView reads args.
     */
    public LiveContainerFragment() {
        String[] strArr = {"直播", "附近", "节目"};
        this.pages = new ArrayList<>();
        this.tagItems = new ArrayList<>();
        this.selectedIndex = 0;
        this.buttonClickListener = new LiveContainerFragment$4(this);
        new LiveContainerFragment$5(this);
        this.loginReceiver = new LiveContainerFragment$6(this);
    }

    @Override
    public final void refreshData() {
        // Does nothing until a rebuild or tab selection has set currentFragment.
        if (this.currentFragment != null) {
            this.currentFragment.refreshData();
        }
    }

    @Override
    public final boolean isArgsChanged(Bundle bundle) {
        return false;
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.activity = getBaseActivity();
        this.mContentView = layoutInflater.inflate(R.layout.fragment_live_aggregate, null);
        this.tabAdapter = new LiveContainerFragment$TabAdapter(this, (byte) 0);
        this.mPaint = new Paint();
        this.mPaint.setTextSize(17.0f);
        this.showTitleBar = false;
        this.extraArgs = this.args;
        if (this.extraArgs != null) {
            // Out-of-range values are clamped later, in populateTabsFor.
            this.selectedIndex = this.extraArgs.getInt("extra_show_tab_type_top", 0);
        }
        this.relationshipButton = (SelectorImageView) this.mContentView.findViewById(R.id.livetag_relationship_btn);
        this.rankButton = (SelectorImageView) this.mContentView.findViewById(R.id.rank);
        this.mContentView.findViewById(R.id.livetag_header);
        this.mViewPager = (ViewPager) this.mContentView.findViewById(R.id.livetag_viewpager);
        this.tabListView = (HListView) this.mContentView.findViewById(R.id.livetag_tabs);
        // The cast expects the strip's parent in this layout to be a RelativeLayout; any other
        // parent would throw a ClassCastException.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.tabListView.getLayoutParams();
        layoutParams2.width = Variables.screenWidthForPortrait - Methods.dpToPx(105);
        this.tabListView.setLayoutParams(layoutParams2);
        if (SettingManager.getInstance().isRelationshipEntryEnabled()) {
            this.relationshipButton.setVisibility(View.VISIBLE);
        } else {
            this.relationshipButton.setVisibility(View.GONE);
        }
        this.relationshipButton.setOnClickListener(this.buttonClickListener);
        this.rankButton.setOnClickListener(this.buttonClickListener);
        this.tabListView.setOnItemClickListener(new LiveContainerFragment$1(this));
        // On first creation pagerAdapter is still null; the adapter that serves pages is installed
        // by populateTabsFor once tags arrive.
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.mViewPager.addOnPageChangeListener(new LiveContainerFragment$2(this));
        ServiceProvider.getTagByCategoryId(new LiveContainerFragment$7(this), 0, 20, false);
        // When this broadcast arrives, loginReceiver makes the relationship button visible.
        IntentFilter intentFilter = new IntentFilter("planB_login_success_open_detail");
        Methods.registerAppReceiver(this.activity, this.loginReceiver, intentFilter);
        return this.mContentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.loginReceiver != null) {
            // This pairs with the registration in onCreateView.
            this.activity.unregisterReceiver(this.loginReceiver);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // pagerAdapter stays null until tags arrive, so lifecycle forwarding is skipped before
        // then; the three calls below use the same guard.
        if (this.pagerAdapter != null) {
            this.pagerAdapter.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.pagerAdapter != null) {
            this.pagerAdapter.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.pagerAdapter != null) {
            this.pagerAdapter.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.pagerAdapter != null) {
            this.pagerAdapter.onStop();
        }
    }
}
