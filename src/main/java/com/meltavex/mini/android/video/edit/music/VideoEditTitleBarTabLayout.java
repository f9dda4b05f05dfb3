/*
 * A title-bar tab strip whose tabs are a horizontal list of category labels. setTabInfo copies the
 * titles and inflates the given layout as the tab container, then bindTabViews attaches a
 * VideoEditMusicTypeAdapter to that container. A tap on a label goes through onTabSelected, which
 * moves the highlight and then forwards the index to the optional listener. setCurrentIndex does
 * nothing until bindTabViews has created the adapter.
 */
package com.meltavex.mini.android.video.edit.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.titlebarIndicator.TitlebarWithTabLayout;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;

public class VideoEditTitleBarTabLayout extends TitlebarWithTabLayout {
    private Context context;
    private HListView mTabList;
    private VideoEditTitleBarTabLayout$OnVideoMusicTabClickListener tabClickListener;
    private VideoEditMusicTypeAdapter typeAdapter;

    public VideoEditTitleBarTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setTabInfo(String[] strArr, int i, int i2, ITabPageOnSelectable iTabPageOnSelectable) {
        // A null strArr makes clone() throw; the copy keeps later changes to the caller's array
        // out of the adapter.
        this.tabTitles = strArr.clone();
        if (this.tabTitles != null) {
            this.onTabSelectable = iTabPageOnSelectable;
            // The adapter's highlight still starts at index 0, whatever i2 is, until
            // setCurrentIndex is called.
            this.selectedTab = i2;
            // bindTabViews casts this container to HListView, so the layout's root must be one.
            this.tabContainer = (ViewGroup) this.mInflater.inflate(i, this.tabLayout, false);
            bindTabViews();
            // Added at the full portrait screen width, with -1 as the MATCH_PARENT height.
            this.tabLayout.addView(this.tabContainer, Variables.screenWidthForPortrait, -1);
            this.tabLayout.invalidate();
            requestLayout();
        }
    }

    @Override
    protected final void bindTabViews() {
        if (this.tabContainer != null) {
            this.mTabList = (HListView) this.tabContainer;
            VideoEditMusicTypeAdapter videoEditMusicTypeAdapter = new VideoEditMusicTypeAdapter(this.context, this.tabTitles);
            this.typeAdapter = videoEditMusicTypeAdapter;
            this.mTabList.setAdapter(videoEditMusicTypeAdapter);
            // Taps go through onTabSelected so that the highlight and the listener update
            // together.
            this.mTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    VideoEditTitleBarTabLayout.this.onTabSelected(i);
                }
            });
        }
    }

    public VideoEditTitleBarTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public VideoEditTitleBarTabLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
    }

    /**
     * Ignored until a tab container exists; the listener is skipped when it is null.
     */
    @Override
    protected final void onTabSelected(int i) {
        if (this.tabContainer != null) {
            setCurrentIndex(i);
            if (this.tabClickListener != null) {
                this.tabClickListener.onTabSelected(i);
            }
        }
    }

    /**
     * Moves the highlight without notifying the tab listener.
     */
    public void setCurrentIndex(int i) {
        if (this.typeAdapter != null) {
            this.typeAdapter.setCurrentIndex(i);
        }
    }

    /**
     * onTabSelected reads this field at tap time, so it may be set before or after setTabInfo.
     */
    public void setTabClickListener(VideoEditTitleBarTabLayout$OnVideoMusicTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }
}
