/*
 * Builds a follow/fans screen of three pages behind a three-tab title bar for the user in the
 * "model" argument. onCreate reads the profile, the start tab and whether that user is the
 * signed-in one. createRightView must inflate titleView before onViewCreated, which looks up the
 * tab layout inside it. onViewCreated fills the tab titles, rebuilds pageFragments and attaches
 * FocusAndFansFragment$1, which serves pages from that same list. onTabSelected records the chosen
 * tab and logs picks of the third one.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.view.BaseTitlebarThreeTabLayout;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;

import java.util.ArrayList;
import java.util.List;

public class FocusAndFansFragment extends BaseFragment implements ITabPageOnSelectable {
    /**
     * Package-private so the adapter can read it; position is tab order: 0 following, 1 fans, 2
     * group or relation list.
     */
    List<BaseFragment> pageFragments;
    private PageContentFragment focusPage;
    private PageContentFragment fansPage;
    private MyGroupListFragment groupListFragment;
    private MyRelationListFragment relationListFragment;
    private RRFragmentAdapter pagerAdapter;
    private BaseTitlebarThreeTabLayout tabLayout;
    private View rootView;
    private ProfileModel profileModel;
    private ViewPager mViewPager;
    private LayoutInflater layoutInflater;
    /**
     * One slot per tab, written by updateTabTitle (slots 0 and 1) and directly for slot 2.
     */
    private String[] tabTitles;
    /**
     * Page the pager opens on, taken from the "tabIndex" argument.
     */
    private int tabIndex;
    /**
     * Last tab accepted by onTabSelected; setTabInfo receives it as the highlighted tab, while the
     * pager itself opens on tabIndex.
     */
    private int mCurrentIndex;
    private View titleView;
    private boolean isSelf;
    private boolean hasNewFans;

    /**
     * Three title slots match the three pages; the page list starts empty and is filled in
     * onViewCreated.
     */
    public FocusAndFansFragment() {
        this.tabTitles = new String[3];
        this.mCurrentIndex = 0;
        this.pageFragments = new ArrayList<BaseFragment>();
    }

    /**
     * Appends focus, fans and list pages in that order without clearing, so a second call leaves
     * six entries.
     */
    private void initFragments() {
        final Bundle bundle = new Bundle();
        // Both content pages are PageContentFragment; "from" 1 versus 2 is what tells the follow
        // page from the fans page.
        bundle.putInt("from", 1);
        bundle.putLong("userId", this.profileModel.uid);
        // Both profiles take the follow count from the model; only the other user's page is
        // marked as opened from a profile.
        if (!this.isSelf) {
            bundle.putInt("mFansCount", this.profileModel.followCount);
            bundle.putBoolean("isFromProfileFlow", true);
        } else {
            bundle.putInt("mFansCount", this.profileModel.followCount);
        }
        this.focusPage = new PageContentFragment(this);
        this.focusPage.args = bundle;
        this.pageFragments.add(this.focusPage);
        final Bundle fansArgs = new Bundle();
        fansArgs.putInt("from", 2);
        // Unlike the follow page, the fans page also receives the whole profile model.
        fansArgs.putSerializable("model", this.profileModel);
        int fansCount;
        // Both branches store the same userId and count; only another user's page gets the
        // isformFans flag.
        if (!this.isSelf) {
            fansArgs.putLong("userId", this.profileModel.uid);
            fansArgs.putBoolean("isformFans", true);
            fansCount = this.profileModel.fansCount;
        } else {
            fansArgs.putLong("userId", this.profileModel.uid);
            fansCount = this.profileModel.fansCount;
        }
        fansArgs.putInt("mFansCount", fansCount);
        this.fansPage = new PageContentFragment(this);
        this.fansPage.args = fansArgs;
        this.pageFragments.add(this.fansPage);
        final Bundle groupArgs = new Bundle();
        // The list pages take the id under "uid", not the "userId" key used by the content pages.
        groupArgs.putLong("uid", this.profileModel.uid);
        final List<BaseFragment> pageFragments = this.pageFragments;
        BaseFragment o;
        // Own profile gets a group list, any other profile a relation list tagged with a "from"
        // string.
        if (this.isSelf) {
            this.groupListFragment = new MyGroupListFragment();
            this.groupListFragment.args = groupArgs;
            o = this.groupListFragment;
        } else {
            this.relationListFragment = new MyRelationListFragment();
            this.relationListFragment.args = groupArgs;
            groupArgs.putString("from", "guanzhu");
            o = this.relationListFragment;
        }
        pageFragments.add(o);
    }

    /**
     * Same arguments as the fans block of initFragments; since it appends, its tab position
     * depends on how many pages were added first.
     */
    private void addFansPage() {
        final Bundle bundle = new Bundle();
        bundle.putInt("from", 2);
        bundle.putSerializable("model", this.profileModel);
        int fansCount;
        if (!this.isSelf) {
            bundle.putLong("userId", this.profileModel.uid);
            bundle.putBoolean("isformFans", true);
            fansCount = this.profileModel.fansCount;
        } else {
            bundle.putLong("userId", this.profileModel.uid);
            fansCount = this.profileModel.fansCount;
        }
        bundle.putInt("mFansCount", fansCount);
        this.fansPage = new PageContentFragment(this);
        this.fansPage.args = bundle;
        this.pageFragments.add(this.fansPage);
    }

    private void addFocusPage() {
        final Bundle bundle = new Bundle();
        bundle.putInt("from", 1);
        bundle.putLong("userId", this.profileModel.uid);
        if (!this.isSelf) {
            bundle.putInt("mFansCount", this.profileModel.followCount);
            bundle.putBoolean("isFromProfileFlow", true);
        } else {
            bundle.putInt("mFansCount", this.profileModel.followCount);
        }
        this.focusPage = new PageContentFragment(this);
        this.focusPage.args = bundle;
        this.pageFragments.add(this.focusPage);
    }

    /**
     * Same choice between group and relation list as initFragments, appended at the end of the
     * list.
     */
    private void addListPage() {
        final Bundle bundle = new Bundle();
        bundle.putLong("uid", this.profileModel.uid);
        final List<BaseFragment> pageFragments = this.pageFragments;
        BaseFragment o;
        if (this.isSelf) {
            this.groupListFragment = new MyGroupListFragment();
            this.groupListFragment.args = bundle;
            o = this.groupListFragment;
        } else {
            this.relationListFragment = new MyRelationListFragment();
            this.relationListFragment.args = bundle;
            bundle.putString("from", "guanzhu");
            o = this.relationListFragment;
        }
        pageFragments.add(o);
    }

    /**
     * The adapter must be set before setViewPager so the tab layout sees the pages. A limit of 2
     * keeps every other page alive: from page 0, pages 1 and 2 stay loaded.
     */
    private void setupViewPager() {
        this.pagerAdapter = new FocusAndFansFragment$1(this, this.getBaseActivity(), null, null);
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setViewPager(this.mViewPager);
        this.mViewPager.setCurrentItem(this.tabIndex);
        this.mViewPager.setOffscreenPageLimit(2);
    }

    private void updateGroupTab() {
        // Each tab title ends in a trailing space, as does the group title here.
        this.tabTitles[2] = "群组 ";
        this.tabLayout.requestLayout();
    }

    /**
     * Needs rootView and titleView already inflated, so it only works after onCreateView and
     * createRightView; titles are filled before setTabInfo reads them.
     */
    private void initView() {
        this.mViewPager = (ViewPager)this.rootView.findViewById(R.id.pager);
        this.tabLayout = (BaseTitlebarThreeTabLayout)this.titleView.findViewById(R.id.three_tab_layout);
        this.updateTabTitle(false);
        this.updateTabTitle(true);
        this.tabTitles[2] = "群组 ";
        this.tabLayout.requestLayout();
        this.tabLayout.setTabInfo(this.tabTitles, R.layout.base_titlebar_three_tab_item, this.mCurrentIndex, this);
    }

    /**
     * true writes the fans title (slot 1), false the follow title (slot 0); tabLayout must already
     * be found or requestLayout throws.
     */
    public final void updateTabTitle(final boolean b) {
        if (b) {
            this.tabTitles[1] = "粉丝 ";
        } else {
            this.tabTitles[0] = "关注 ";
        }
        this.tabLayout.requestLayout();
    }

    @Override
    public final View createRightView(final Context context, final ViewGroup viewGroup) {
        // Inflated once and reused, so repeated calls return the same view that onViewCreated
        // searches.
        if (this.titleView == null) {
            this.titleView = this.layoutInflater.inflate(R.layout.base_titlebar_three_tab_frame, null);
        }
        return this.titleView;
    }

    @Override
    public final void onTabSelected(final int mCurrentIndex) {
        // Indices outside 0 to size-1 are ignored: with three pages, 3 or -1 change nothing, and
        // only 2 is logged.
        if (mCurrentIndex < this.pageFragments.size()) {
            if (mCurrentIndex < 0) {
                return;
            }
            this.mCurrentIndex = mCurrentIndex;
            if (this.mCurrentIndex == 2) {
                OpLog.forKey("Hg").withExtra("Aa").submit();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Throws if args lacks a ProfileModel under "model"; every page's arguments are built from
        // it.
        this.profileModel = (ProfileModel)this.args.getSerializable("model");
        this.args.getBoolean("hasNewFans");
        // getInt yields 0 when the key is missing, so the pager then opens on the first page.
        this.tabIndex = this.args.getInt("tabIndex");
        // Decides the page variants: own profile when the model uid equals the signed-in user id.
        this.isSelf = (this.profileModel.uid == Variables.user_id);
    }

    @Override
    protected final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.layoutInflater = layoutInflater;
        this.rootView = layoutInflater.inflate(R.layout.friends_pager_layout, null);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Same steps as initView, so createRightView must already have set titleView.
        this.mViewPager = (ViewPager)this.rootView.findViewById(R.id.pager);
        this.tabLayout = (BaseTitlebarThreeTabLayout)this.titleView.findViewById(R.id.three_tab_layout);
        this.updateTabTitle(false);
        this.updateTabTitle(true);
        this.tabTitles[2] = "群组 ";
        this.tabLayout.requestLayout();
        this.tabLayout.setTabInfo(this.tabTitles, R.layout.base_titlebar_three_tab_item, this.mCurrentIndex, this);
        // Clearing first keeps a recreated view from stacking a second set of pages: without it a
        // second pass would leave six entries for three tabs.
        this.pageFragments.clear();
        final Bundle focusArgs = new Bundle();
        focusArgs.putInt("from", 1);
        focusArgs.putLong("userId", this.profileModel.uid);
        if (!this.isSelf) {
            focusArgs.putInt("mFansCount", this.profileModel.followCount);
            focusArgs.putBoolean("isFromProfileFlow", true);
        } else {
            focusArgs.putInt("mFansCount", this.profileModel.followCount);
        }
        this.focusPage = new PageContentFragment(this);
        this.focusPage.args = focusArgs;
        this.pageFragments.add(this.focusPage);
        final Bundle fansArgs = new Bundle();
        fansArgs.putInt("from", 2);
        fansArgs.putSerializable("model", this.profileModel);
        int fansCount;
        if (!this.isSelf) {
            fansArgs.putLong("userId", this.profileModel.uid);
            fansArgs.putBoolean("isformFans", true);
            fansCount = this.profileModel.fansCount;
        } else {
            fansArgs.putLong("userId", this.profileModel.uid);
            fansCount = this.profileModel.fansCount;
        }
        fansArgs.putInt("mFansCount", fansCount);
        this.fansPage = new PageContentFragment(this);
        this.fansPage.args = fansArgs;
        this.pageFragments.add(this.fansPage);
        final Bundle groupArgs = new Bundle();
        groupArgs.putLong("uid", this.profileModel.uid);
        final List<BaseFragment> pageFragments = this.pageFragments;
        BaseFragment o;
        if (this.isSelf) {
            this.groupListFragment = new MyGroupListFragment();
            this.groupListFragment.args = groupArgs;
            o = this.groupListFragment;
        } else {
            this.relationListFragment = new MyRelationListFragment();
            this.relationListFragment.args = groupArgs;
            groupArgs.putString("from", "guanzhu");
            o = this.relationListFragment;
        }
        pageFragments.add(o);
        // Built only after the list holds all three pages, since the adapter reads the list for
        // its count and pages.
        this.pagerAdapter = new FocusAndFansFragment$1(this, this.getBaseActivity(), null, null);
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setViewPager(this.mViewPager);
        this.mViewPager.setCurrentItem(this.tabIndex);
        this.mViewPager.setOffscreenPageLimit(2);
    }
}
