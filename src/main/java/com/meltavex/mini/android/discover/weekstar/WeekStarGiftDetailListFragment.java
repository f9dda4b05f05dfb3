/*
 * Shows two tabs of week star rankings for one gift, with each tab backed by its own
 * WeekStarGiftDetailListSingleFragment page in a ViewPager. onCreateView reads the gift id, the
 * gift name and the starting tab from args. onViewCreated then wires the tabs, builds an adapter
 * that creates each page once and caches it, and selects the starting page. A tab click moves the
 * pager, and a page swipe clicks the matching tab, so the blue highlight follows either kind of
 * input. refresh, which also runs on resume, reloads only the visible page.
 */
package com.meltavex.mini.android.discover.weekstar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

public class WeekStarGiftDetailListFragment extends BaseFragment {
    /**
     * Keys into the launch bundle read in onCreateView; the page fragments use the same "GIFT_ID"
     * literal.
     */
    private static String giftIdKey = "GIFT_ID";
    private static String giftNameKey = "GIFT_NAME";
    private static final String weekStarRankTitle = "周星榜";
    private static String subWeekIndexKey = "SUB_WEEK_INDEX";
    private static int pageFirst;
    private static int pageSecond = 1;

    /**
     * Pages indexed by tab position 0 or 1, filled lazily by the adapter so that refresh reaches
     * the same instance the pager shows.
     */
    WeekStarGiftDetailListSingleFragment[] pageFragments;
    private int initialIndex = 0;
    String giftId;
    private String giftName;
    private BaseActivity activity;
    private ViewGroup rootView;
    private RRFragmentAdapter pagerAdapter;
    ViewPager viewPager;
    TextView[] tabViews = new TextView[2];
    /**
     * Index of the highlighted tab; it starts at 0 whatever initialIndex is.
     */
    int mCurrentIndex = 0;
    private View.OnClickListener tabClickListener = null;

    public static void launch(Context context, Bundle args)
    {
        // The args bundle given here becomes the fragment's args and is read in onCreateView.
        TerminalIAcitvity.startFragment(context,
                WeekStarGiftDetailListFragment.class, args);
    }

    private void initViews() {
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        tabViews[0] = (TextView) rootView.findViewById(R.id.txt_defaulte);
        // The tag carries the tab index that the click listener reads back.
        tabViews[0].setTag(0);
        tabViews[1] = (TextView) rootView.findViewById(R.id.txt_global);
        tabViews[1].setTag(1);

        tabClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                // Clicking the tab that is already current does nothing; otherwise the old tab
                // turns grey, the pager moves and the new tab turns blue.
                if (position != mCurrentIndex) {
                    tabViews[mCurrentIndex].setTextColor(Color
                            .rgb(160, 160, 160));
                    viewPager.setCurrentItem(position);
                    mCurrentIndex = position;
                    tabViews[mCurrentIndex].setTextColor(Color.rgb(53, 162,
                            231));
                }
            }
        };

        tabViews[0].setOnClickListener(tabClickListener);
        tabViews[1].setOnClickListener(tabClickListener);

        // Only the first tab is lit here, because initialIndex is applied later in onViewCreated
        // through the pager's selection listener.
        tabViews[mCurrentIndex].setTextColor(Color.rgb(53, 162, 231));

    }

    @Override
    public final void refresh() {
        // An entry stays null until the adapter has asked for that position.
        if( pageFragments[mCurrentIndex]!=null){
            pageFragments[mCurrentIndex].refresh();
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // The args are read here, before onViewCreated, so giftId is set when the adapter creates
        // the pages.
        rootView = (ViewGroup)inflater.inflate(R.layout.week_star_gift_detail_list_fragment_layout, null, false);
        activity = getBaseActivity();
        giftId = args.getString(giftIdKey);
        giftName = args.getString(giftNameKey);
        // Falls back to the first tab when the key is absent.
        initialIndex = args.getInt(subWeekIndexKey, 0);

        return rootView;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the visible page every time this fragment resumes.
        refresh();
    }

    @Override
    public final String getTitle() {
        return giftName + weekStarRankTitle;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        // Any index outside 0..1 falls back to the first tab; for example, 5 becomes 0.
        if (initialIndex < 0 || initialIndex > 1) {
            initialIndex = 0;
        }

        // A limit of 2 keeps both pages alive, so a swipe never recreates a page and loses its
        // list.
        viewPager.setOffscreenPageLimit(2);
        pageFragments = new WeekStarGiftDetailListSingleFragment[2];
        pagerAdapter = new RRFragmentAdapter(activity) {
            @Override
            public final BaseFragment createFragment(int position) {
                if (pageFragments[position] == null) {
                    // The position doubles as the page type: 0 for the default ranking and 1 for
                    // the other one.
                    pageFragments[position] = WeekStarGiftDetailListSingleFragment.newInstance(position,giftId);
                }
                return pageFragments[position];
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(tabViews[position]!=null){
                    // Routes a swipe through the tab click handler so the highlight and
                    // mCurrentIndex follow the page.
                    tabViews[position].performClick();
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the starting page without animation.
        viewPager.setCurrentItem(initialIndex, false);

    }

}
