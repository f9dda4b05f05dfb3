/*
 * Replaces the titlebar's tab strip with a horizontal list whose cells come from
 * LiveTagTypeAdapter. setTabInfo stores the titles, the page selectable and the starting index,
 * then inflates the container. bindTabViews then wires the adapter and the tap handling. Only
 * after that is the container added to the layout. A tap first moves the adapter's highlighted
 * index, then tells the page selectable, and last calls the optional click listener.
 */
package com.meltavex.mini.android.live.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.titlebarIndicator.TitlebarWithTabLayout;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;

public class LiveContainerTitlebarTabLayout extends TitlebarWithTabLayout {
    private Context context;
    private HListView tabListView;
    private LiveContainerTitlebarTabLayout$OnTabClickListener tabClickListener;
    private LiveTagTypeAdapter tagTypeAdapter;

    public LiveContainerTitlebarTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public LiveContainerTitlebarTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LiveContainerTitlebarTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected final void bindTabViews() {
        // bindTabViews only works after setTabInfo has inflated tabContainer. If it returns here,
        // no adapter is made, so setCurrentIndex does nothing afterwards.
        if (this.tabContainer == null) {
            return;
        }
        // The layout passed to setTabInfo must have an HListView as its root, or this cast throws.
        this.tabListView = (HListView) this.tabContainer;
        this.tabListView.setSelector(R.color.transparent);
        this.tagTypeAdapter = new LiveTagTypeAdapter(this.context, this.tabTitles);
        this.tabListView.setAdapter(this.tagTypeAdapter);
        this.tabListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveContainerTitlebarTabLayout.this.onTabSelected(position);
                // The pager path is told by onPageSelected; a tap tells the page and the listener here.
                if (LiveContainerTitlebarTabLayout.this.onTabSelectable != null) {
                    LiveContainerTitlebarTabLayout.this.onTabSelectable.onTabSelected(position);
                }
                if (LiveContainerTitlebarTabLayout.this.tabClickListener != null) {
                    LiveContainerTitlebarTabLayout.this.tabClickListener.onTabClick();
                }
            }
        });
    }

    @Override
    protected final void onTabSelected(int index) {
        if (this.tabContainer == null) {
            return;
        }
        // This moves only the adapter's highlight; pages are switched by the caller in the tap
        // path.
        setCurrentIndex(index);
    }

    public void setCurrentIndex(int index) {
        // Calls made before bindTabViews has created the adapter are ignored.
        if (this.tagTypeAdapter == null) {
            return;
        }
        this.tagTypeAdapter.setCurrentIndex(index);
    }

    public void setTabClickListener(LiveContainerTitlebarTabLayout$OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    @Override
    public void setTabInfo(String[] titles, int layoutRes, int currentIndex, ITabPageOnSelectable onTabSelectable) {
        this.tabTitles = titles.clone();
        if (this.tabTitles == null) {
            return;
        }
        this.onTabSelectable = onTabSelectable;
        this.selectedTab = currentIndex;
        this.tabContainer = (ViewGroup) this.mInflater.inflate(layoutRes, this.tabLayout, false);
        bindTabViews();
        // The width is the portrait screen width minus 140 dp, the same width
        // LiveContainerTitllebarLineIndicator divides into eighths. A height of -1 is
        // MATCH_PARENT.
        this.tabLayout.addView(this.tabContainer, Variables.screenWidthForPortrait - Methods.dpToPx(140), -1);
        this.tabLayout.invalidate();
        requestLayout();
    }
}
