package com.meltavex.mini.android.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.weekstar.DiscoverWeekStarFragment;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

/**
 * The rankings page: popularity, newcomer, gift-star and week-star rankings in four tabs. The
 * "currentIndex" argument picks the tab shown first (the live room opens the week stars, 3).
 */
public class DiscoverRankFragment extends BaseFragment {
    private static final String[] TAB_NAMES = {"人气榜", "新人榜", "礼物榜", "周星榜"};
    private static final int COLOR_SELECTED = Color.rgb(53, 162, 231);
    private static final int COLOR_NORMAL = Color.rgb(160, 160, 160);

    private ViewPager viewPager;
    private final TextView[] tabViews = new TextView[TAB_NAMES.length];
    private final BaseFragment[] fragments = new BaseFragment[TAB_NAMES.length];
    int currentIndex = 0;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (args != null) {
            currentIndex = Math.max(0, Math.min(args.getInt("currentIndex", 0), TAB_NAMES.length - 1));
        }
        return inflater.inflate(R.layout.discover_rank_fragment, null);
    }

    @Override
    public String getTitle() {
        return "排行榜";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.discover_rank_view_pager);
        ViewGroup tabContainer = (ViewGroup) view.findViewById(R.id.discover_rank_tabs);
        View.OnClickListener tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(((Integer) v.getTag()).intValue());
            }
        };
        for (int i = 0; i < TAB_NAMES.length; i++) {
            tabViews[i] = (TextView) tabContainer.getChildAt(i);
            tabViews[i].setText(TAB_NAMES[i]);
            tabViews[i].setTag(Integer.valueOf(i));
            tabViews[i].setTextColor(i == currentIndex ? COLOR_SELECTED : COLOR_NORMAL);
            tabViews[i].setOnClickListener(tabClickListener);
        }
        viewPager.setOffscreenPageLimit(TAB_NAMES.length);
        viewPager.setAdapter(new RRFragmentAdapter(getBaseActivity()) {
            @Override
            public BaseFragment createFragment(int position) {
                if (fragments[position] == null) {
                    fragments[position] = newTabFragment(position);
                }
                return fragments[position];
            }

            @Override
            public int getCount() {
                return TAB_NAMES.length;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        viewPager.setCurrentItem(currentIndex, false);
    }

    private static BaseFragment newTabFragment(int position) {
        switch (position) {
            case 0:
                return DiscoverPopularityFragment.newInstance();
            case 1:
                return DiscoverNewComerRankFragment.createNewComerRank(0);
            case 2:
                return DiscoverGiftStarFragment.newInstance();
            default:
                return DiscoverWeekStarFragment.newInstance();
        }
    }

    final void selectTab(int index) {
        if (index == currentIndex) {
            return;
        }
        tabViews[currentIndex].setTextColor(COLOR_NORMAL);
        currentIndex = index;
        tabViews[currentIndex].setTextColor(COLOR_SELECTED);
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }
}
