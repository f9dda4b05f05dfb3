/*
 * Hosts two ranking list pages in a ViewPager under two clickable tabs. onViewCreated builds both
 * AnswerRankingListFragment pages and stores them in fragments, and only then sets the adapter,
 * since the adapter reads that list for its count and its pages. Tab clicks move the pager, and
 * the page listener restyles the tabs, so tabs and pages stay in sync whichever one the user
 * touches.
 */
package com.meltavex.mini.android.livetv.ranking;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  直答榜 fragment
 */
public class AnswerRankingFragment extends BaseFragment {

    private View rootView;
    private BaseActivity baseActivity;

    /**
     * Package-private so the page listener and the tab click handlers can reach them; they are set
     * only in onViewCreated.
     */
    TextView firstTab, secondTab;
    ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity= getBaseActivity();
        this.showTitleBar = false;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_livetv_course_filter,null);
        return rootView;
    }

    /**
     * Read by the pager adapter for both its page count and its pages.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    private AnswerRankingListFragment firstListFragment;
    private AnswerRankingListFragment secondListFragment;

    /**
     * 初始化viewPager
     */
    @Override
    public final void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);

        firstTab = (TextView) rootView.findViewById(R.id.tab_week);
        secondTab = (TextView) rootView.findViewById(R.id.tab_sum);

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        firstListFragment = new AnswerRankingListFragment();
        secondListFragment = new AnswerRankingListFragment();

        fragments.add(firstListFragment);
        fragments.add(secondListFragment);

        viewPager.setAdapter(new AnswerRankingFragment$1(this, baseActivity, null, null));
        // A limit equal to the page count (2) keeps both list pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // Added after the initial selection, so it reacts only to later page changes.
        viewPager.addOnPageChangeListener(new AnswerRankingFragment$2(this));

        firstTab.setOnClickListener(new AnswerRankingFragment$3(this));

        secondTab.setOnClickListener(new AnswerRankingFragment$4(this));


    }

}
