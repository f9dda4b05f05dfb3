/*
 * Hosts the profile short-video screen: a top tab bar with publish and like tabs, a close button
 * and a NoScrollViewpager holding one fragment per tab. onCreateView inflates the layout and calls
 * initViews, which binds the views, wires the click and page listeners and finally runs setupPager
 * to build the two fragments and the adapter. currentPage is shared with the page listener, which
 * writes it, and updateTabColors, which reads it to highlight the active tab. Start, resume, pause
 * and stop are passed on to the adapter once it exists.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.view.NoScrollViewpager;

import java.util.ArrayList;
import java.util.List;

public class ProfileShortVideoContainFragment extends BaseFragment
        implements View.OnClickListener {

    private BaseActivity activity;
    /**
     * Package-private so the page listener can hide it; also handed to the publish fragment.
     */
    TextView publishHintView;

    private ImageView closeButton;
    private LinearLayout tabLayout;
    private LinearLayout publishTab;
    private LinearLayout likeTab;
    private TextView publishTabText;
    private TextView likeTabText;
    private NoScrollViewpager viewPager;
    private RRFragmentAdapter pagerAdapter;
    /**
     * Index of the page on show, 0 for publish; set by the page listener on each change.
     */
    int currentPage = 0;
    /**
     * Order is the page order: setupPager adds publish then like, and the adapter reads this list
     * directly.
     */
    List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private ProfilePublishShortVideoFragment publishFragment;
    private ProfileShortVideoLikeFragment likeFragment;
    /**
     * Must match the like fragment's position in fragments, which is 1.
     */
    int likePageIndex = 1;
    private int defaultPage = 0;
    private View mContentView;

    private void setupPager() {
        // Clearing first keeps the list at exactly two entries if setupPager runs again.
        fragments.clear();
        publishFragment = new ProfilePublishShortVideoFragment(viewPager, publishHintView);
        likeFragment = new ProfileShortVideoLikeFragment();
        fragments.add(publishFragment);
        fragments.add(likeFragment);
        // A limit equal to the page count, 2, keeps every page alive while the other is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new ProfileShortVideoContainFragment$2(this, this.getBaseActivity(), null, null);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage, false);
    }

    /**
     * Highlights the tab for currentPage; an index other than 0 or likePageIndex leaves both
     * colours as they were.
     */
    private void updateTabColors() {
        if (currentPage == 0) {
            publishTabText.setTextColor(this.getBaseActivity().getResources()
                    .getColor(R.color.action_bar_item_text_select));
            likeTabText.setTextColor(this.getBaseActivity().getResources()
                    .getColor(R.color.action_bar_title));
        } else if (currentPage == likePageIndex) {
            likeTabText.setTextColor(this.getBaseActivity().getResources()
                    .getColor(R.color.action_bar_item_text_select));
            publishTabText.setTextColor(this.getBaseActivity().getResources()
                    .getColor(R.color.action_bar_title));
        }
    }

    private void initViews() {
        closeButton = (ImageView) mContentView.findViewById(R.id.close_view);
        publishHintView = (TextView) mContentView.findViewById(R.id.nv_hint_count);
        tabLayout = (LinearLayout) mContentView.findViewById(R.id.tab_layout_top);
        publishTab = (LinearLayout) mContentView.findViewById(R.id.publish_layout_category_choose);
        likeTab = (LinearLayout) mContentView.findViewById(R.id.like_layout_category_choose);
        publishTabText = (TextView) mContentView.findViewById(R.id.publish_category_choose);
        likeTabText = (TextView) mContentView.findViewById(R.id.like_category_choose);
        publishTab.setOnClickListener(this);
        likeTab.setOnClickListener(this);
        viewPager = (NoScrollViewpager) mContentView.findViewById(R.id.view_pager);
        publishTab.setOnClickListener(this);
        likeTab.setOnClickListener(this);
        // Runs with currentPage still 0, so the publish tab starts highlighted.
        updateTabColors();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ProfileShortVideoContainFragment$1(this));
        closeButton.setOnClickListener(this);
        // Last, because the publish fragment's constructor takes viewPager and publishHintView,
        // which must already be found.
        setupPager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_layout_category_choose:
                viewPager.setCurrentItem(0);
                // updateTabColors reads currentPage, which the page listener changes when
                // setCurrentItem selects a new page.
                updateTabColors();
                break;
            case R.id.like_layout_category_choose:
                viewPager.setCurrentItem(likePageIndex);
                updateTabColors();
                break;
            case R.id.close_view:
                this.getBaseActivity().goBack();
            default:
                break;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the root element of the layout are not
        // applied.
        mContentView = inflater.inflate(R.layout.contain_profile_short_video_fragment, null);
        this.showTitleBar = false;
        initViews();
        return mContentView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // pagerAdapter stays null until setupPager runs, hence the null check in each lifecycle
        // forward.
        if (pagerAdapter != null) {
            pagerAdapter.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (pagerAdapter != null) {
            pagerAdapter.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (pagerAdapter != null) {
            pagerAdapter.onStop();
        }
    }

}
